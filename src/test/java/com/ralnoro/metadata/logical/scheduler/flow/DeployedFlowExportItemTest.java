/*
 * Tests how a deployed flow export item finds related logical objects among nested flows built in
 * the factory's scratch store. Relationship type 0 should give a flow's direct members in
 * insertion order, type 1 the flows that contain it, any other type an empty list, and an id
 * missing from the store null.
 */
package com.ralnoro.metadata.logical.scheduler.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.SimpleLogicalObjectInterface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.MdObjectStore;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class DeployedFlowExportItemTest {
  private static final TransportableTypeInterface TYPE = new TransportableTypeInterface() {
  };

  private static List names(List logicalObjects) {
    List names = new Vector();
    for (Iterator i = logicalObjects.iterator(); i.hasNext();)
      names.add(((SimpleLogicalObjectInterface) i.next()).getName());
    return names;
  }

  @Test
  public void testRelatedObjects() throws Exception {
    MdObjectStore store = Factory.getInstance().getScratchStore();
    JFJob outer = new JFJob(store, "A1.F1", "Outer");
    JFJob inner = new JFJob(store, "A1.F2", "Inner");
    inner.getJobs().add(new JFJob(store, "A1.J2", "InnerJob"));
    outer.getJobs().add(new JFJob(store, "A1.J1", "Job"));
    // Inner is added after Job, so type 0 on Outer expects Job then Inner. InnerJob sits one level
    // down and must not appear.
    outer.getJobs().add(inner);

    DeployedFlowExportItem outerItem = new DeployedFlowExportItem("Outer",
        "A1.F1", TYPE);
    assertEquals(Arrays.asList("Job", "Inner"), names(outerItem
        .getRelatedObjects(0)));
    assertEquals(Arrays.asList("Outer"), names(new DeployedFlowExportItem(
        "Inner", "A1.F2", TYPE).getRelatedObjects(1)));
    assertEquals(0, outerItem.getRelatedObjects(2).size());
  }

  @Test
  public void testUnknownFlowGivesNull() throws Exception {
    // This id is never stored, so null is expected here, not the empty list that type 2 gives.
    assertNull(new DeployedFlowExportItem("None", "A1.NONE", TYPE)
        .getRelatedObjects(0));
  }
}
