// Plays the promotion host: builds a small repository, exports a flow and imports its jobs.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.SimpleLogicalObjectInterface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.scheduler.flow.DeployedFlowExportItem;
import com.ralnoro.metadata.logical.scheduler.job.DeployedJobImportListener;
import com.ralnoro.metadata.remote.Directory;
import com.ralnoro.metadata.remote.File;
import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.Job;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.ServerComponent;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class ExampleHost {
  private static final TransportableTypeInterface TYPE = new TransportableTypeInterface() {
  };

  private static File file(String name, String ext, java.io.File dir) {
    File file = new File(name, ext);
    file.getDirectories().add(new Directory(dir.getName(), dir.getAbsolutePath()));
    return file;
  }

  private static JFJob job(MdObjectStore store, String id, String name,
      ServerComponent appServer, ServerComponent batchServer) {
    JFJob jfjob = new JFJob(store, id, name);
    jfjob.setAppServer(appServer);
    jfjob.getTargetSpecifications().add(batchServer);
    return jfjob;
  }

  private static void printRelated(String name, String id, int type)
      throws Exception {
    System.out.print("Related objects of " + name + ", type " + type + ":");
    List related = new DeployedFlowExportItem(name, id, TYPE)
        .getRelatedObjects(type);
    for (Iterator i = related.iterator(); i.hasNext();)
      System.out.print(" " + ((SimpleLogicalObjectInterface) i.next()).getName());
    System.out.println();
  }

  public static void main(String[] args) throws Exception {
    BasicConfigurator.configure();
    java.io.File srcDir = new java.io.File("target/example/src");
    java.io.File jclDir = new java.io.File("target/example/jcl");
    srcDir.mkdirs();
    jclDir.mkdirs();

    MdObjectStore store = Factory.getInstance().getScratchStore();
    ServerComponent appServer = new ServerComponent(store, "A1.AS",
        "ExampleApp", "AppServer", 0, 1, null);
    ServerComponent dataStep = new ServerComponent(store, "A1.BS1",
        "DataStepBatch", "BatchServer.DataStep", 1, 1, appServer);
    new ServerComponent(store, "A1.BS2", "JavaBatch", "BatchServer.Java", 2,
        1, appServer);
    JFJob load = job(store, "A1.J1", "LoadSales", appServer, dataStep);
    load.setAssociatedJob(new Job(1));
    load.setSourceCode(file("load", "sas", srcDir));
    load.setJCL(file("load", ".jcl", jclDir));
    JFJob summarize = job(store, "A1.J2", "Summarize", appServer, dataStep);
    summarize.setAssociatedJob(new Job(0));
    summarize.setSourceCode(file("summarize", ".sas", srcDir));
    JFJob reports = new JFJob(store, "A1.F2", "NightlyReports");
    reports.getJobs().add(job(store, "A1.J3", "Report", appServer, dataStep));
    JFJob nightly = new JFJob(store, "A1.F1", "Nightly");
    nightly.getJobs().addAll(Arrays.asList(load, summarize, reports));

    printRelated("Nightly", "A1.F1", 0);
    printRelated("NightlyReports", "A1.F2", 1);

    DefaultContentHandler content = new DefaultContentHandler(9200);
    content.addContent("A1.J1", "###SCHJOBSRC###", "data sales; set raw.sales; run;\n");
    content.addContent("A1.J1", "###SCHJOBJCL###", "//LOAD JOB (ACCT),'LOAD'\n");
    content.addContent("A1.J2", "###SCHJOBSRC###", "proc means data=sales; run;\n");
    content.addContent("A1.J1", "###SCHJOB###", (char) 2 + "BatchServer.Java");
    content.addContent("A1.J2", "###SCHJOB###", (char) 2 + "BatchServer.Java");
    DefaultImportOperation operation = new DefaultImportOperation(store, "A1",
        0, content, Logger.getLogger(ExampleHost.class));
    operation.setBatchProcess(true);
    DeployedJobImportListener listener = new DeployedJobImportListener(TYPE);
    List items = Arrays.asList(listener.createImportItem("LoadSales", "A1.J1",
        TYPE), listener.createImportItem("Summarize", "A1.J2", TYPE));
    for (Iterator i = items.iterator(); i.hasNext();) {
      DefaultImportItem item = (DefaultImportItem) i.next();
      item.setTargetID(item.getID());
    }
    listener.initialize(operation);
    listener.analyzeObjectsToImport(operation, items);
    System.out.println("importContent: " + listener.importContent(operation, items));
    java.io.File[] dirs = { srcDir, jclDir };
    for (int d = 0; d < dirs.length; d++) {
      java.io.File[] written = dirs[d].listFiles();
      for (int f = 0; f < written.length; f++)
        System.out.println("Written: " + written[f].getPath());
    }
    listener.updateObjects(operation, items);
    JFJob[] jobs = { load, summarize };
    for (int j = 0; j < jobs.length; j++)
      System.out.println(jobs[j].getName() + " batch server: "
          + ((ServerComponent) jobs[j].getTargetSpecifications().get(0)).getName());
  }
}
