/*
 * Reads exact byte counts and big-endian 4-byte integers from a stream, in the layout
 * PrimitiveOutputEncoder writes.
 */
package com.ibm.retail.saf.wata.util;

import java.io.IOException;
import java.io.InputStream;

public class PrimitiveInputDecoder {
  public static void readFully(InputStream in, byte[] buffer) throws IOException {
    int read = 0;
    int out = 0;
    // read may return fewer bytes than asked for, so this loops. Reaching end of stream before the
    // buffer is full is an error.
    while (out < buffer.length) {
      read = in.read(buffer, out, buffer.length - out);
      if (read == -1) throw new IOException("Unable to read full sized input stream");
      out += read;
    }
  }

  public static int readInt(InputStream in) throws IOException {
    byte[] bytes = new byte[4];
    readFully(in, bytes);
    // Masking stops sign extension: bytes 00 00 01 02 give 258.
    return ((bytes[3] & 0xff) <<  0) + ((bytes[2] & 0xff) <<  8) + ((bytes[1] & 0xff) << 16) + ((bytes[0] & 0xff) << 24);
  }
}
