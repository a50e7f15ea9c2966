/*
 * Wraps a deployed scheduler flow as an export item so that promotion can find the objects related
 * to it. The constructor loads the flow's JFJob from the scratch store, using the repository
 * derived from the item's id, and holds it as a DeployedFlow. getRelatedObjects then turns either
 * the flow's members or the flows listed by getListofFlows into logical objects.
 */
package com.ralnoro.metadata.logical.scheduler.flow;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.RelatedObjectsInterface;
import com.ralnoro.metadata.logical.SimpleLogicalObjectInterface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.common.PrivateObjectImportUtility;
import com.ralnoro.metadata.promotion.DefaultExportItem;
import com.ralnoro.metadata.promotion.PromotionUtil;
import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.scheduler.api.oma.DeployedFlow;
import com.ralnoro.scheduler.api.oma.DeployedJob;
import com.ralnoro.scheduler.api.oma.MetaUtilities;
import com.ralnoro.scheduler.model.SchedulerException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DeployedFlowExportItem extends DefaultExportItem implements
    RelatedObjectsInterface {
  /**
   * Stays null when the constructor's lookup failed, and getRelatedObjects then returns null
   * rather than a list.
   */
  private DeployedFlow m_flow;

  public DeployedFlowExportItem(String name, String id,
      TransportableTypeInterface type) {
    super(name, id, type);
    // Any scheduler, remote or metadata failure during the lookup is swallowed, so construction
    // never fails and only m_flow records the problem.
    try {
      MdObjectStore store = Factory.getInstance().getScratchStore();
      String repos = PromotionUtil.getRepositoryID(id);
      JFJob jfjob = MetaUtilities.getJFJob(id, store, repos);
      m_flow = new DeployedFlow(jfjob, store);
    } catch (SchedulerException se) {
      m_flow = null;
    } catch (RemoteException re) {
      m_flow = null;
    } catch (MdException mde) {
      m_flow = null;
    }
  }

  public List getRelatedObjects(final int relationshipType)
      throws LogicalTypeException {
    List objectList = new Vector();
    // The null return happens before the relationship type is checked, so a failed lookup gives
    // null for every type.
    if (m_flow == null)
      return null;
    // Type 0 collects the flow's members and type 1 collects the flows from getListofFlows; any
    // other type falls through to an empty list.
    if (relationshipType == 0) {
      try {
        List jobs = m_flow.getJobs();
        for (Iterator i = jobs.iterator(); i.hasNext();) {
          Object obj = i.next();
          // Members may be jobs or nested flows; other entries are skipped, and so is any member
          // for which no logical object is found.
          if (obj instanceof DeployedJob) {
            SimpleLogicalObjectInterface logicalMember = PrivateObjectImportUtility
                .getLogicalFromJOMAObject(((DeployedJob) obj)
                    .getDeployedJobObject());
            if (logicalMember != null) {
              objectList.add(logicalMember);
            }
          } else if (obj instanceof DeployedFlow) {
            SimpleLogicalObjectInterface logicalMember = PrivateObjectImportUtility
                .getLogicalFromJOMAObject(((DeployedFlow) obj)
                    .getMetadataObject());
            if (logicalMember != null) {
              objectList.add(logicalMember);
            }
          }
        }
      } catch (RemoteException re) {
        throw new LogicalTypeException(re);
      }
    } else if (relationshipType == 1) {
      try {
        // Each entry is cast to JFJob, so a non-JFJob entry raises ClassCastException instead of
        // being skipped.
        List flows = m_flow.getListofFlows();
        int num = flows.size();
        for (int j = 0; j < num; j++) {
          JFJob usedByFlow = (JFJob) (flows.get(j));
          SimpleLogicalObjectInterface logicalUser = PrivateObjectImportUtility
              .getLogicalFromJOMAObject(usedByFlow);
          if (logicalUser != null) {
            objectList.add(logicalUser);
          }
        }
      } catch (MdException mde) {
        throw new LogicalTypeException(mde);
      } catch (RemoteException re) {
        throw new LogicalTypeException(re);
      }
    }
    // Holds only non-null logical objects, and is empty when no entry converted or the type was
    // not 0 or 1.
    return objectList;
  }
}
