/*
 * Reads and writes 1-, 2- and 4-byte integers at an offset in a byte array, always least
 * significant byte first (little-endian). Getters assemble a value from masked bytes, and putters
 * split it with shifts and narrowing casts, so each put method round-trips with its matching get
 * method. No bounds checks are made, so an offset too near the array end raises
 * ArrayIndexOutOfBoundsException.
 */
package com.ibm.retail.oscommon.util;

/*------------------------------------------------------------------------
 * This class implements the SIZEOF_SCALAR externals
 *------------------------------------------------------------------------*/

public class Scalar
{
   /**
    * Byte widths of the scalars handled here; a LONG is 4 bytes, the width getLong and putLong
    * use.
    */
   public static final int SIZEOF_CHAR =	1;
   public static final int SIZEOF_SHORT =	2;
   public static final int SIZEOF_LONG =	4;

   /*---------------------------------------------------------------------
   * GetSignedCharFromOffset
   *---------------------------------------------------------------------*/
   public static byte getChar (byte[] pSource, int iOffset)
   {
      // Simply return the signed byte
      return pSource[iOffset];
   }

   /*---------------------------------------------------------------------
   * GetUnsignedCharFromOffset
   *---------------------------------------------------------------------*/
   public static int getUChar (byte[] pSource, int iOffset)
   {
      // do an unsigned AND of the value against 0xFF
      return ((int)pSource[iOffset]) & 0xFF;
   }

   /*---------------------------------------------------------------------
   * GetSignedShortFromOffset
   *---------------------------------------------------------------------*/
   public static short getShort (byte[] pSource, int iOffset)
   {
      // Each byte is masked with 0xFF before shifting so a negative byte's sign extension cannot
      // set upper bits; bytes {0x34, 0x12} give 0x1234, and {0xFF, 0xFF} give 0xFFFF, which the
      // short cast turns into -1.
      return (short)(((pSource[iOffset] & 0xFF)) |  ((pSource[iOffset + 1] & 0xFF) << 8)   );
   }

   /*---------------------------------------------------------------------
   * GetUnsignedShortFromOffset
   *---------------------------------------------------------------------*/
   public static int getUShort (byte[] pSource, int iOffset)
   {
      // Same little-endian pair kept as an int, so the range is 0..65535; {0xFF, 0xFF} gives 65535
      // rather than -1.
      return (((pSource[iOffset] & 0xFF)) |  ((pSource[iOffset + 1] & 0xFF) << 8)   ) & 0xFFFF;
   }

   /*---------------------------------------------------------------------
   * GetSignedLongFromOffset
   *---------------------------------------------------------------------*/
   public static int getLong (byte[] pSource, int iOffset)
   {
      // The last byte shifted by 24 reaches the int's sign bit, so bytes {0x00, 0x00, 0x00, 0x80}
      // give Integer.MIN_VALUE.
      return ((pSource[iOffset] & 0xFF)) | 
             ((pSource[iOffset + 1] & 0xFF) << 8) | 
             ((pSource[iOffset + 2] & 0xFF) << 16) | 
             ((pSource[iOffset + 3] & 0xFF) << 24);
   }

   /*---------------------------------------------------------------------
   * GetUnsignedLongFromOffset
   *---------------------------------------------------------------------*/
   public static long getULong (byte[] pSource, int iOffset)
   {
      // Masking the widened int with 0xFFFFFFFFL removes sign extension, so {0xFF, 0xFF, 0xFF,
      // 0xFF} gives 4294967295 rather than -1.
      return (((pSource[iOffset] & 0xFF)) | 
              ((pSource[iOffset + 1] & 0xFF) << 8) | 
              ((pSource[iOffset + 2] & 0xFF) << 16) | 
              ((pSource[iOffset + 3] & 0xFF) << 24)) & 0xFFFFFFFFL;
   }

   /*---------------------------------------------------------------------
   * SetCharIntoOffset
   *---------------------------------------------------------------------*/
   public static void putChar (byte[] pTarget, int iOffset, int iValue)
   {
      pTarget[iOffset] = (byte)iValue;
   }

   /*---------------------------------------------------------------------
   * SetShortIntoOffset
   *---------------------------------------------------------------------*/
   public static void putShort (byte[] pTarget, int iOffset, int iValue)
   {
      // Bits above 16 are dropped; 0x12345 is stored as {0x45, 0x23}.
      pTarget[iOffset] = (byte)iValue;
      pTarget[iOffset + 1] = (byte)(iValue >> 8);
   }

   /*---------------------------------------------------------------------
   * SetLongIntoOffset
   *---------------------------------------------------------------------*/
   public static void putLong (byte[] pTarget, int iOffset, int iValue)
   {
      pTarget[iOffset] = (byte)iValue;
      pTarget[iOffset + 1] = (byte)(iValue >> 8);
      pTarget[iOffset + 2] = (byte)(iValue >> 16);
      pTarget[iOffset + 3] = (byte)(iValue >> 24);
   }

   /*---------------------------------------------------------------------
   * SetLongIntoOffset
   *---------------------------------------------------------------------*/
   public static void putLong (byte[] pTarget, int iOffset, long iValue)
   {
      // Keeps the low 32 bits, so an unsigned value up to 0xFFFFFFFF reads back intact through
      // getULong.
      putLong (pTarget, iOffset, (int)iValue);
   }
}
