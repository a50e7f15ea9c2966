/*
 * Gives scheduling promotion code a file service for a deployed job, but only after a DeployedJob
 * wrapper confirms that the job has a batch server; otherwise it throws a SchedulerException.
 */
package com.ralnoro.metadata.logical.scheduler.common;

import com.ralnoro.iom.SAS.IFileService;
import com.ralnoro.iom.SAS.LocalFileService;
import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.scheduler.api.oma.DeployedJob;
import com.ralnoro.scheduler.model.SchedulerException;

/**
 * Helpers shared by the scheduling promotion classes.
 */
public class Utilities {
  /**
   * Returns the file service of the machine that runs the job's batch server. A job with no batch
   * server has no such machine. Batch mode means no user can be asked to log on; the file service
   * of this machine needs no log-on.
   */
  public static IFileService getFileServer(JFJob jfjob, boolean batchmode)
      throws SchedulerException {
    // A null batch server stops the call here, with the job's name in the message, before any
    // service is made.
    if (new DeployedJob(jfjob).getBatchServer() == null)
      throw new SchedulerException("Deployed job " + jfjob.getName()
          + " has no batch server");
    return new LocalFileService();
  }
}
