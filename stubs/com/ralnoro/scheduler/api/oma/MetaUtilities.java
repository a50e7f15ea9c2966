// Stand-in for the scheduler API's metadata helpers.
package com.ralnoro.scheduler.api.oma;

import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.scheduler.model.SchedulerException;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

public class MetaUtilities {
  public static JFJob getJFJob(String id, MdObjectStore store, String repos)
      throws SchedulerException, MdException, RemoteException {
    Object object = store.get(id);
    if (!(object instanceof JFJob))
      throw new MdException("No deployed job or flow with id " + id);
    return (JFJob) object;
  }

  // The store holds whole objects, so the template loads nothing more.
  public static JFJob getJFJob(String id, String template,
      MdObjectStore store, String repos) throws SchedulerException,
      MdException, RemoteException {
    return getJFJob(id, store, repos);
  }

  public static ResourceBundle getMyResourceBundle(Class c) {
    return ResourceBundle.getBundle(c.getName());
  }

  public static String messageString(String format, Object... args) {
    return MessageFormat.format(format, args);
  }

  public static String replaceString(String s, String from, String to) {
    return s.replace(from, to);
  }
}
