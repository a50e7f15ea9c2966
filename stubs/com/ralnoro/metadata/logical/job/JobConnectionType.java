// Stand-in for the logical type layer's job connection type.
package com.ralnoro.metadata.logical.job;

public class JobConnectionType {
}
