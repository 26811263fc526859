/*
 * Writes a block as a 4-byte big-endian length followed by its bytes, so a 3-byte buffer puts 7
 * bytes on the stream.
 */
package com.ibm.retail.saf.wata.util;

import java.io.IOException;
import java.io.OutputStream;

public class SizedOutputEncoder {
  OutputStream out;

  public SizedOutputEncoder(OutputStream out) {
    this.out = out;
  }

  public void write(byte[] buffer) throws IOException {
    int size = buffer.length;
    PrimitiveOutputEncoder.writeInt(out, size);
    out.write(buffer);
    out.flush();
  }
}
