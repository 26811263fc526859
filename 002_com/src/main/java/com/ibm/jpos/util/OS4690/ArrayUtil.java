/*
 * Little-endian packing: bytesToInt reads b[offset] as the lowest byte, so the bytes 0x34, 0x12,
 * 0, 0 give 0x1234. The writers store values in the same order. Each method needs the full width
 * from offset, or it throws ArrayIndexOutOfBoundsException.
 */
package com.ibm.jpos.util.OS4690;

/**
 * Integers in the byte buffers of the terminal drivers, low byte first.
 */
public class ArrayUtil
{
   public static int bytesToInt(byte[] b, int offset)
   {
      return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8
         | (b[offset + 2] & 0xFF) << 16 | (b[offset + 3] & 0xFF) << 24;
   }

   public static short bytesToShort(byte[] b, int offset)
   {
      return (short) ((b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8);
   }

   public static void intToBytes(int value, byte[] b, int offset)
   {
      for (int i = 0; i < 4; i++)
         b[offset + i] = (byte) (value >> (8 * i));
   }

   public static void shortToBytes(short value, byte[] b, int offset)
   {
      b[offset] = (byte) value;
      b[offset + 1] = (byte) (value >> 8);
   }
}
