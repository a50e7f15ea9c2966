package com.ralnoro.metadata.logical.scheduler.common;

/**
 * Connection type of a deployment directory, one of the deployed job import listener's
 * connection types.
 */
public class DeploymentDirectoryConnectionType {
}
