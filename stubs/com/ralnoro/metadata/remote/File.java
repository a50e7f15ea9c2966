// Stand-in for the metadata client's file, with the directories it is in.
package com.ralnoro.metadata.remote;

import java.util.List;
import java.util.Vector;

public class File {
  private String m_fileName;
  private String m_fileExtension;
  private List m_directories = new Vector();

  public File(String fileName, String fileExtension) {
    m_fileName = fileName;
    m_fileExtension = fileExtension;
  }

  public String getFileName() {
    return m_fileName;
  }

  public String getFileExtension() {
    return m_fileExtension;
  }

  public List getDirectories() {
    return m_directories;
  }
}
