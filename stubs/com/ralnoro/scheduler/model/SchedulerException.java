// Stand-in for the scheduler API's checked exception.
package com.ralnoro.scheduler.model;

public class SchedulerException extends Exception {
  public SchedulerException(String message) {
    super(message);
  }
}
