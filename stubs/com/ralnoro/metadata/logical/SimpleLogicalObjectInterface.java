// Stand-in for the logical type layer's logical object.
package com.ralnoro.metadata.logical;

public interface SimpleLogicalObjectInterface {
  String getName();
}
