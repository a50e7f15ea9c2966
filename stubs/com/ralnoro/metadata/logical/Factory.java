// Stand-in for the logical type layer's factory: holds the scratch store that exports read.
package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.MdObjectStore;

public class Factory {
  private static final Factory INSTANCE = new Factory();
  private MdObjectStore m_scratchStore = new MdObjectStore();

  public static Factory getInstance() {
    return INSTANCE;
  }

  public MdObjectStore getScratchStore() {
    return m_scratchStore;
  }
}
