// Stand-in for the metadata client's job.
package com.ralnoro.metadata.remote;

public class Job {
  private int m_isUserDefined;

  public Job(int isUserDefined) {
    m_isUserDefined = isUserDefined;
  }

  public int getIsUserDefined() {
    return m_isUserDefined;
  }
}
