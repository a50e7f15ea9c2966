// Stand-in for the I/O library's adapter: an InputStream over another.
package com.ralnoro.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class InputStreamAdapter extends FilterInputStream {
  public InputStreamAdapter(InputStream in) {
    super(in);
  }
}
