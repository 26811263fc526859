package com.ibm.retail.AEF.io;

import java.util.zip.Adler32;

/**
* Extends java.util.zip.Adler32 and adds method getBytes().
* The 32 bit checksum value is reduced to two bytes by
* xoring its two 16 bit halves.
**/
public class Checksum4690 extends Adler32
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of IBM" +
    "\n5639-P49 " +
    "\n(C) Copyright IBM Corp. 2004. All Rights Reserved." +
    "\nUS Government Users Restricted Rights - " +
    "Use, duplication or\ndisclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.\n\n";


  /**
  * Returns a non-null array of bytes that represent this checksum.
  * The checksum value from getValue() is reduced to two bytes, low byte first.
  * 
  * @return The non-null array of bytes that represent this checksum.
  **/
  public byte[] getBytes()
  {
    byte[] ret = new byte[2];
    
    long cs = getValue();
    
    // workcs is computed but not used.
    int workcs = (int) ((cs >> 0) & 0xffffffff);

    // The two 16-bit halves are XOR-ed into one short. For example, 0x12345678 gives 0x1234 ^
    // 0x5678 = 0x444C.
    short smallcs = (short) (((short) (cs >>> 16) ^ (short) cs) & 0x0000ffff);
    
    shortToBytes(smallcs, ret);

    return ret;
  }



  /**
   * byteArray must hold at least two bytes. The low byte is written first, so 0x444C becomes
   * {0x4C, 0x44}.
   */
  public static void shortToBytes (short x, byte[] byteArray)
  {
    for (int i = 0; i < 2; i++)
    {
      byteArray[i] = (byte) (x & 0xFF);
      x >>= 8;
    }
  }


}
