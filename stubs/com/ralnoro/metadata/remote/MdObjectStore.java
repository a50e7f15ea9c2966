// Stand-in for the metadata client's object store: an in-memory repository of objects by id.
package com.ralnoro.metadata.remote;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MdObjectStore {
  private Map m_objects = new LinkedHashMap();

  public void add(String id, Object object) {
    m_objects.put(id, object);
  }

  public Object get(String id) {
    return m_objects.get(id);
  }

  public Collection getObjects() {
    return m_objects.values();
  }
}
