// Stand-in for the promotion framework's id helper.
package com.ralnoro.metadata.promotion;

public class PromotionUtil {
  // The repository part of an id: what stands before its dot.
  public static String getRepositoryID(String id) {
    int dot = id.indexOf('.');
    return dot < 0 ? id : id.substring(0, dot);
  }
}
