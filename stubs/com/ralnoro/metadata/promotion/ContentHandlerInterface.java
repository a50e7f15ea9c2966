// Stand-in for the promotion framework's package content handler.
package com.ralnoro.metadata.promotion;

import com.ralnoro.services.TransportException;

import java.util.Map;

public interface ContentHandlerInterface {
  int getPackageVersion();

  Map getTextContent(String id) throws TransportException;

  Map getBinaryContent(String id) throws TransportException;
}
