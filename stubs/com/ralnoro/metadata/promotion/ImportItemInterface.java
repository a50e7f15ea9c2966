// Stand-in for the promotion framework's import item.
package com.ralnoro.metadata.promotion;

public interface ImportItemInterface {
  String getID();

  String getTargetID();
}
