// Stand-in for the logical type layer's checked exception.
package com.ralnoro.metadata.logical;

public class LogicalTypeException extends Exception {
  public LogicalTypeException(Throwable cause) {
    super(cause);
  }
}
