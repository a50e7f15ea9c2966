// Stand-in for the scheduler API's deployed job, over its metadata object.
package com.ralnoro.scheduler.api.oma;

import com.ralnoro.metadata.remote.File;
import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.Job;
import com.ralnoro.metadata.remote.ServerComponent;

import java.util.List;

public class DeployedJob {
  private JFJob m_jfjob;

  public DeployedJob(JFJob jfjob) {
    m_jfjob = jfjob;
  }

  public String getName() {
    return m_jfjob.getName();
  }

  public JFJob getDeployedJobObject() {
    return m_jfjob;
  }

  public File getSourceCode() {
    return m_jfjob.getSourceCode();
  }

  public File getJCL() {
    return m_jfjob.getJCL();
  }

  public Job getJobObject() {
    return m_jfjob.getAssociatedJob();
  }

  public ServerComponent getBatchServer() {
    List targets = m_jfjob.getTargetSpecifications();
    return targets.isEmpty() ? null : (ServerComponent) targets.get(0);
  }
}
