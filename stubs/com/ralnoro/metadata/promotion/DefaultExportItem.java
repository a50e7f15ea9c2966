// Stand-in for the promotion framework's export item.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

public class DefaultExportItem {
  protected String m_name;
  protected String m_id;
  protected TransportableTypeInterface m_type;

  public DefaultExportItem(String name, String id,
      TransportableTypeInterface type) {
    m_name = name;
    m_id = id;
    m_type = type;
  }
}
