// Stand-in for the server's file service: the one write that the scheduler API uses.
package com.ralnoro.iom.SAS;

import java.io.IOException;

public interface IFileService {
  void writeFile(String path, String content) throws IOException;
}
