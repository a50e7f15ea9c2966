// Stand-in for the metadata client's server component, kept in a store under its id.
package com.ralnoro.metadata.remote;

public class ServerComponent {
  private String m_name;
  private String m_classIdentifier;
  private int m_subtype;
  private int m_os;
  private ServerComponent m_appServer;

  public ServerComponent(MdObjectStore store, String id, String name,
      String classIdentifier, int subtype, int os, ServerComponent appServer) {
    m_name = name;
    m_classIdentifier = classIdentifier;
    m_subtype = subtype;
    m_os = os;
    m_appServer = appServer;
    store.add(id, this);
  }

  public String getName() {
    return m_name;
  }

  public String getClassIdentifier() {
    return m_classIdentifier;
  }

  public int getSubtype() {
    return m_subtype;
  }

  public int getOS() {
    return m_os;
  }

  public ServerComponent getAppServer() {
    return m_appServer;
  }
}
