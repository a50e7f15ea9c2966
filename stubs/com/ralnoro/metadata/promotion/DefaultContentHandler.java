// Stand-in for the promotion framework's content handler: a package's content kept per item id.
package com.ralnoro.metadata.promotion;

import com.ralnoro.io.InputStreamAdapter;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultContentHandler implements ContentHandlerInterface {
  private int m_packageVersion;
  private Map m_content = new HashMap();

  public DefaultContentHandler(int packageVersion) {
    m_packageVersion = packageVersion;
  }

  public void addContent(String id, String key, String content) {
    Map entries = (Map) m_content.get(id);
    if (entries == null) {
      entries = new LinkedHashMap();
      m_content.put(id, entries);
    }
    entries.put(key, content);
  }

  public int getPackageVersion() {
    return m_packageVersion;
  }

  // Each entry as a Reader, new on every call.
  public Map getTextContent(String id) {
    return getContent(id, false);
  }

  // Each entry as an InputStreamAdapter over its bytes, new on every call.
  public Map getBinaryContent(String id) {
    return getContent(id, true);
  }

  private Map getContent(String id, boolean binary) {
    Map result = new LinkedHashMap();
    Map entries = (Map) m_content.get(id);
    if (entries == null)
      return result;
    for (Iterator i = entries.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      String content = (String) entry.getValue();
      result.put(entry.getKey(), binary ? (Object) new InputStreamAdapter(
          new ByteArrayInputStream(content.getBytes())) : new StringReader(
          content));
    }
    return result;
  }
}
