// Stand-in for the promotion framework's import item; the host sets the target id.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

public class DefaultImportItem implements ImportItemInterface {
  protected String m_name;
  protected String m_id;
  protected TransportableTypeInterface m_type;
  private String m_targetID;

  public DefaultImportItem(String name, String id,
      TransportableTypeInterface type) {
    m_name = name;
    m_id = id;
    m_type = type;
  }

  public String getID() {
    return m_id;
  }

  public String getTargetID() {
    return m_targetID;
  }

  public void setTargetID(String targetID) {
    m_targetID = targetID;
  }
}
