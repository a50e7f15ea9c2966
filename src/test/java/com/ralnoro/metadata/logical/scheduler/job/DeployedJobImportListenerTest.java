/*
 * Tests the deployed job import listener against an in-memory target store that holds one app
 * server and one batch server. It checks the items and connection types the listener reports, its
 * refusal of project repositories, the writing of each job's source and JCL from package content
 * into a temporary folder, and the re-pointing of a job at the batch server its content names.
 * item() stores the target job under B1.<name> and its source text under A1.<name>, and
 * operation() re-initializes the listener with a fresh operation.
 */
package com.ralnoro.metadata.logical.scheduler.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.job.JobConnectionType;
import com.ralnoro.metadata.logical.scheduler.batchservers.BatchServerContextValidator;
import com.ralnoro.metadata.logical.scheduler.common.DeploymentDirectoryConnectionType;
import com.ralnoro.metadata.logical.server.AppServerConnectionType;
import com.ralnoro.metadata.promotion.DefaultContentHandler;
import com.ralnoro.metadata.promotion.DefaultImportItem;
import com.ralnoro.metadata.promotion.DefaultImportOperation;
import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.MetadataPromotionException;
import com.ralnoro.metadata.remote.Directory;
import com.ralnoro.metadata.remote.File;
import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.Job;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.ServerComponent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeployedJobImportListenerTest {
  private static final TransportableTypeInterface TYPE = new TransportableTypeInterface() {
  };
  @Rule
  public TemporaryFolder m_folder = new TemporaryFolder();
  private MdObjectStore m_store = new MdObjectStore();
  private ServerComponent m_appServer = new ServerComponent(m_store, "B1.AS",
      "AppServer", "AppServer", 0, 1, null);
  private ServerComponent m_batchServer = new ServerComponent(m_store,
      "B1.BS", "Batch", "BatchServer.Java", 3, 1, m_appServer);
  private DefaultContentHandler m_content = new DefaultContentHandler(9200);
  private DeployedJobImportListener m_listener = new DeployedJobImportListener(
      TYPE);

  private DefaultImportOperation operation(DefaultContentHandler content) {
    DefaultImportOperation operation = new DefaultImportOperation(m_store,
        "B1", 0, content, Logger.getLogger("test"));
    m_listener.initialize(operation);
    return operation;
  }

  private File file(String name, String ext, String dir) {
    File file = new File(name, ext);
    if (dir != null)
      file.getDirectories().add(new Directory("Dir", dir));
    return file;
  }

  // A job in the target store with its source file, and the import item that points at it.
  private DefaultImportItem item(String name, File source, int userDefined) {
    JFJob jfjob = new JFJob(m_store, "B1." + name, name);
    jfjob.setAppServer(m_appServer);
    jfjob.getTargetSpecifications().add(m_batchServer);
    jfjob.setSourceCode(source);
    jfjob.setAssociatedJob(new Job(userDefined));
    DefaultImportItem item = (DefaultImportItem) m_listener.createImportItem(
        name, "A1." + name, TYPE);
    // The item carries only the source id A1.<name>; this target id B1.<name> is what ties it to
    // the stored job.
    item.setTargetID("B1." + name);
    m_content.addContent("A1." + name, "###SCHJOBSRC###", "data " + name
        + ";\n");
    return item;
  }

  private String read(String path) throws Exception {
    return Files.readString(Paths.get(m_folder.getRoot().getPath(), path));
  }

  @Test
  public void testSetUp() throws Exception {
    ImportItemInterface item = m_listener.createImportItem("Job", "A1.J1",
        TYPE);
    assertTrue(item instanceof DeployedJobImportItem);
    assertEquals("A1.J1", item.getID());
    assertEquals(Arrays.asList(AppServerConnectionType.class,
        JobConnectionType.class, DeploymentDirectoryConnectionType.class),
        Arrays.asList(m_listener.getConnectionTypes()));
    DefaultImportOperation operation = operation(m_content);
    assertTrue(m_listener.getValidatorInterfaces().get(0) instanceof BatchServerContextValidator);
    assertTrue(m_listener.getNameValidatorInterface() instanceof DeployedJobImportNameValidator);
    // An empty list in a normal repository passes with 0, while the same call after
    // setProjectRepository(true) must throw.
    assertEquals(0, m_listener.analyzeObjectsToImport(operation, new Vector()));
    operation.setProjectRepository(true);
    try {
      m_listener.analyzeObjectsToImport(operation, new Vector());
      fail();
    } catch (MetadataPromotionException e) {
      assertEquals(ResourceBundle.getBundle(
          DeployedJobImportListener.class.getName()).getString(
          "DeployedJobImportListener.ProjectRepos.txt"), e.getMessage());
    }
  }

  @Test
  public void testImportContentWritesSourceAndJCL() throws Exception {
    String dir = m_folder.getRoot().getPath();
    DefaultImportItem user = item("User", file("user", "sas", dir), 1);
    ((JFJob) m_store.get("B1.User")).setJCL(file("user", "jcl", dir));
    m_content.addContent("A1.User", "###SCHJOBJCL###", "//USER JOB\n");
    DefaultImportItem noSource = item("NoSource", null, 0);
    DefaultImportItem other = item("Other", file("other", ".sas", dir), 0);
    DefaultImportOperation operation = operation(m_content);

    // User writes both user.sas and user.jcl. NoSource has no source file, so it is skipped
    // without raising the code above 0.
    assertEquals(0, m_listener.importContent(operation, Arrays.asList(user,
        noSource)));
    assertEquals("data User;\n", read("user.sas"));
    assertEquals("//USER JOB\n", read("user.jcl"));
    // Other's job is not user-defined and its extension carries its own dot. The file is still
    // written as other.sas with no doubled dot, yet the call must return 4, a warning.
    assertEquals(4, m_listener.importContent(operation, Arrays.asList(other)));
    assertEquals("data Other;\n", read("other.sas"));
  }

  @Test
  public void testImportContentFailuresGiveEight() throws Exception {
    String dir = m_folder.getRoot().getPath();
    DefaultImportItem noDirectory = item("NoDir", file("nodir", "sas", null), 1);
    DefaultImportItem other = item("Other", file("other", "sas", dir), 0);
    // The absent subfolder is never created, and Files.writeString does not create parent folders,
    // so this write fails and the call gives 8.
    DefaultImportItem missing = item("Missing", file("missing", "sas", dir
        + "/absent"), 1);
    DefaultImportOperation operation = operation(m_content);

    // NoDir fails while Other alone gives 4, so the expected 8 shows that the worst code among the
    // items wins.
    assertEquals(8, m_listener.importContent(operation, Arrays.asList(
        noDirectory, other)));
    assertEquals(8, m_listener.importContent(operation, Arrays.asList(missing)));
  }

  @Test
  public void testUpdateObjectsPointsJobAtBatchServer() throws Exception {
    ServerComponent other = new ServerComponent(m_store, "B1.BS2", "Batch2",
        "BatchServer.Java", 4, 1, m_appServer);
    ServerComponent lineFeed = new ServerComponent(m_store, "B1.BS3",
        "Batch3", "BatchServer.Java", '\n', 1, m_appServer);
    DefaultImportItem textItem = item("Text", null, 1);
    JFJob text = (JFJob) m_store.get("B1.Text");
    // A char plus a String concatenates, so the content is U+0004, then the class identifier, then
    // CR LF. Subtype 4 with class BatchServer.Java selects other, so the trailing CR LF must not
    // spoil the match.
    m_content.addContent("A1.Text", "###SCHJOB###", (char) 4
        + "BatchServer.Java\r\n");
    assertEquals(0, m_listener.updateObjects(operation(m_content), Arrays
        .asList(textItem)));
    // The job's batch server list is replaced rather than added to, so m_batchServer is gone.
    assertEquals(Arrays.asList(other), text.getTargetSpecifications());

    DefaultContentHandler binary = new DefaultContentHandler(9100);
    // In this 9100 package the content starts with CR LF, and the expected server has subtype '\n'
    // (10), so the leading pair must count as that one subtype character.
    binary.addContent("A1.Binary", "###SCHJOB###", "\r\nBatchServer.Java");
    DefaultImportItem binaryItem = item("Binary", null, 1);
    JFJob binaryJob = (JFJob) m_store.get("B1.Binary");
    assertEquals(0, m_listener.updateObjects(operation(binary), Arrays
        .asList(binaryItem)));
    assertEquals(Arrays.asList(lineFeed), binaryJob.getTargetSpecifications());
  }

  @Test
  public void testUpdateObjectsWithoutMatchNamesTypeServerAndJob()
      throws Exception {
    DefaultImportItem item = item("Job", null, 1);
    // No server of subtype 7 exists under m_appServer, so updateObjects finds nothing to point the
    // job at.
    m_content.addContent("A1.Job", "###SCHJOB###", (char) 7
        + "BatchServer.Java");
    try {
      m_listener.updateObjects(operation(m_content), Arrays.asList(item));
      fail();
    } catch (MetadataPromotionException e) {
      // The message must name the server type in readable form, the app server and the job;
      // passing it as the assertion message shows its text when the check fails.
      assertTrue(e.getMessage(), e.getMessage().contains("Java Batch Server")
          && e.getMessage().contains("AppServer")
          && e.getMessage().contains("Job"));
    }
  }
}
