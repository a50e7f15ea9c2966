// Stand-in for the logical type layer's application server connection type.
package com.ralnoro.metadata.logical.server;

public class AppServerConnectionType {
}
