// Stand-in for a batch server machine's file system: writes to this machine's disk.
package com.ralnoro.iom.SAS;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LocalFileService implements IFileService {
  public void writeFile(String path, String content) throws IOException {
    Files.writeString(Paths.get(path), content);
  }
}
