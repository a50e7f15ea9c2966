// Stand-in for the scheduler model's table of batch server kinds.
package com.ralnoro.scheduler.model;

public class BatchServerInfo {
  private static final String[] CLASS_IDS = { null, "BatchServer.DataStep",
      "BatchServer.Java", "BatchServer.Generic" };
  private static final String[] TYPE_NAMES = { "Unknown Batch Server",
      "Data Step Batch Server", "Java Batch Server", "Generic Batch Server" };

  public static int getType(String classId) {
    for (int i = 1; i < CLASS_IDS.length; i++) {
      if (CLASS_IDS[i].equals(classId))
        return i;
    }
    return 0;
  }

  public static String getTypeName(int type) {
    return TYPE_NAMES[type];
  }
}
