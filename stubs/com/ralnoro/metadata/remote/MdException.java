// Stand-in for the metadata client's checked exception.
package com.ralnoro.metadata.remote;

public class MdException extends Exception {
  public MdException(String message) {
    super(message);
  }
}
