// Stand-in for the metadata client's directory: a name and the path it stands for.
package com.ralnoro.metadata.remote;

public class Directory {
  private String m_name;
  private String m_directoryName;

  public Directory(String name, String directoryName) {
    m_name = name;
    m_directoryName = directoryName;
  }

  public String getName() {
    return m_name;
  }

  public String getDirectoryName() {
    return m_directoryName;
  }
}
