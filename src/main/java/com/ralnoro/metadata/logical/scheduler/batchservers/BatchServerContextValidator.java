package com.ralnoro.metadata.logical.scheduler.batchservers;

/**
 * Validator of the batch server context, registered by the deployed job import listener.
 */
public class BatchServerContextValidator {
}
