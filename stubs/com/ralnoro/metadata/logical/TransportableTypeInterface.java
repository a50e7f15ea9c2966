// Stand-in for the logical type layer's type of a transportable object.
package com.ralnoro.metadata.logical;

public interface TransportableTypeInterface {
}
