/*
 * Reads one length-prefixed block, a big-endian 4-byte size followed by exactly that many bytes,
 * as SizedOutputEncoder writes it.
 */
package com.ibm.retail.saf.wata.util;

import java.io.IOException;
import java.io.InputStream;

public class SizedInputDecoder {
  private InputStream in;

  public SizedInputDecoder(InputStream in) throws IOException {
    this.in = in;
  }

  public byte[] read() throws IOException {
    byte[] buffer = new byte[PrimitiveInputDecoder.readInt(in)];
    PrimitiveInputDecoder.readFully(in, buffer);
    return buffer;
  }
}
