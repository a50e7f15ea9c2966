// Stand-in for the scheduler API's command helpers. OS codes: 0 Windows, 1 Unix, 2 z/OS.
package com.ralnoro.scheduler.api.oma;

import com.ralnoro.iom.SAS.IFileService;
import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.ServerComponent;
import com.ralnoro.scheduler.model.SchedulerException;

import java.io.IOException;
import java.util.Iterator;

public class CommandUtilities {
  public static int getTargetOSForBatchServer(ServerComponent batchServer)
      throws SchedulerException {
    if (batchServer == null)
      throw new SchedulerException("No batch server");
    return batchServer.getOS();
  }

  public static String createFullPath(String directory, String name, int os) {
    return directory + (os == 0 ? "\\" : "/") + name;
  }

  public static void saveToRemoteFile(IFileService service, String path,
      int os, String content) throws IOException {
    if (os == 0)
      content = content.replace("\r\n", "\n").replace("\n", "\r\n");
    service.writeFile(path, content);
  }

  public static ServerComponent findServerComponentForJob(JFJob job,
      String classId, int subtype) throws SchedulerException {
    for (Iterator i = job.getStore().getObjects().iterator(); i.hasNext();) {
      Object object = i.next();
      if (object instanceof ServerComponent) {
        ServerComponent server = (ServerComponent) object;
        if (classId.equals(server.getClassIdentifier())
            && server.getSubtype() == subtype
            && server.getAppServer() == job.getAppServer())
          return server;
      }
    }
    return null;
  }

  public static String getAppServerName(JFJob job) {
    return job.getAppServer() == null ? null : job.getAppServer().getName();
  }
}
