// Stand-in for the metadata client's deployed job or flow, kept in a store under its id.
package com.ralnoro.metadata.remote;

import java.util.List;
import java.util.Vector;

public class JFJob {
  private MdObjectStore m_store;
  private String m_name;
  private List m_targetSpecifications = new Vector();
  private List m_jobs = new Vector();
  private File m_sourceCode;
  private File m_jcl;
  private Job m_job;
  private ServerComponent m_appServer;

  public JFJob(MdObjectStore store, String id, String name) {
    m_store = store;
    m_name = name;
    store.add(id, this);
  }

  public MdObjectStore getStore() {
    return m_store;
  }

  public String getName() {
    return m_name;
  }

  public List getTargetSpecifications() {
    return m_targetSpecifications;
  }

  public List getJobs() {
    return m_jobs;
  }

  public File getSourceCode() {
    return m_sourceCode;
  }

  public void setSourceCode(File sourceCode) {
    m_sourceCode = sourceCode;
  }

  public File getJCL() {
    return m_jcl;
  }

  public void setJCL(File jcl) {
    m_jcl = jcl;
  }

  public Job getAssociatedJob() {
    return m_job;
  }

  public void setAssociatedJob(Job job) {
    m_job = job;
  }

  public ServerComponent getAppServer() {
    return m_appServer;
  }

  public void setAppServer(ServerComponent appServer) {
    m_appServer = appServer;
  }
}
