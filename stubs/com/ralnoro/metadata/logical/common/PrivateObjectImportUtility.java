// Stand-in for the logical type layer's mapping of metadata objects to logical objects.
package com.ralnoro.metadata.logical.common;

import com.ralnoro.metadata.logical.SimpleLogicalObjectInterface;
import com.ralnoro.metadata.remote.JFJob;

public class PrivateObjectImportUtility {
  // A deployed job or flow has a logical object; anything else has none.
  public static SimpleLogicalObjectInterface getLogicalFromJOMAObject(
      Object object) {
    if (!(object instanceof JFJob))
      return null;
    final JFJob jfjob = (JFJob) object;
    return new SimpleLogicalObjectInterface() {
      public String getName() {
        return jfjob.getName();
      }
    };
  }
}
