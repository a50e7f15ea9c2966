// Stand-in for the logical type layer's source of related objects.
package com.ralnoro.metadata.logical;

import java.util.List;

public interface RelatedObjectsInterface {
  List getRelatedObjects(int relationshipType) throws LogicalTypeException;
}
