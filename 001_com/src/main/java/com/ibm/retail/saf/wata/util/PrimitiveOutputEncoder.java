/*
 * Writes an int as four big-endian bytes, so 258 becomes 00 00 01 02, and flushes at once; readInt
 * reverses it.
 */
package com.ibm.retail.saf.wata.util;

import java.io.IOException;
import java.io.OutputStream;

public class PrimitiveOutputEncoder {
  public static void writeInt(OutputStream out, int value) throws IOException {
    byte[] bytes = new byte[4];
    bytes[3] = (byte) (value >>> 0);
    bytes[2] = (byte) (value >>> 8);
    bytes[1] = (byte) (value >>> 16);
    bytes[0] = (byte) (value >>> 24);
    out.write(bytes);
    out.flush();
  }
}
