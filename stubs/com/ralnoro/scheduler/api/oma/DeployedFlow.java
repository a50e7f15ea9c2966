// Stand-in for the scheduler API's deployed flow, over its metadata object.
package com.ralnoro.scheduler.api.oma;

import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DeployedFlow {
  private JFJob m_jfjob;
  private MdObjectStore m_store;

  public DeployedFlow(JFJob jfjob, MdObjectStore store) {
    m_jfjob = jfjob;
    m_store = store;
  }

  public JFJob getMetadataObject() {
    return m_jfjob;
  }

  public List getJobs() throws RemoteException {
    List jobs = new Vector();
    for (Iterator i = m_jfjob.getJobs().iterator(); i.hasNext();) {
      JFJob member = (JFJob) i.next();
      if (member.getJobs().isEmpty())
        jobs.add(new DeployedJob(member));
      else
        jobs.add(new DeployedFlow(member, m_store));
    }
    return jobs;
  }

  public List getListofFlows() throws MdException, RemoteException {
    List flows = new Vector();
    for (Iterator i = m_store.getObjects().iterator(); i.hasNext();) {
      Object object = i.next();
      if (object instanceof JFJob
          && ((JFJob) object).getJobs().contains(m_jfjob))
        flows.add(object);
    }
    return flows;
  }
}
