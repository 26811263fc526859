/*
 * Converts between packed-decimal bytes, which hold two decimal digits per byte with the high
 * nibble first, and strings of digits. getPackedDecimalAsString turns a byte range into text, and
 * stringToPackedDecimal packs a digit string into a new array. Both methods are static and share
 * no state.
 */
package com.ibm.sureview.util;

public class PackedDecimal {
  private static final String copyrightNotice = "Licensed Materials - Property of Example Company " +
                                                "Restricted Materials of Example Company " +
                                                "5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Example Company 1999, 2003  " +
                                                "All Rights Reserved. " +
                                                "US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by " +
                                                "GSA ADP Schedule Contract with Example Company.";

  protected PackedDecimal() {
  }

  /**
   * Each byte gives exactly two characters, so the result is twice byteLength long. Nibbles 10 to
   * 15, such as a sign nibble, become "_". For example, bytes 0x12, 0x3C give "123_".
   */
  public static String getPackedDecimalAsString(byte[] packedBytes, int byteIndex, int byteLength) {
    StringBuffer resultBuffer = new StringBuffer();
    int byteIndexEnd = byteIndex + byteLength;

    for (int i = byteIndex; i < byteIndexEnd; i++ ) {
      byte testByte = packedBytes[i];
      // Masking before dividing keeps the sign extension of negative bytes out of the result. For
      // example, 0xC3 (-61) gives 12, not a negative value.
      int leftNibble = (testByte & 0xF0) / 16;

      if ( leftNibble < 10 ) {
         resultBuffer.append(String.valueOf(leftNibble));
      }
      else {
           resultBuffer.append("_");
         }

      int rightNibble = (testByte & 0x0F);

      if ( rightNibble < 10 ) {
           resultBuffer.append(String.valueOf(rightNibble));
         }
      else {
           resultBuffer.append("_");
         }

     }

    return (resultBuffer.toString());
  }

  public static byte[] stringToPackedDecimal(String unpackedString) {
    int stringLength = unpackedString.length();
    String workString = unpackedString;

    // Odd length: pad with a leading zero so the digits pair up
    if ((stringLength * 10 / 2) != ((stringLength / 2) * 10)) {
        workString = (new StringBuffer()).append("0").append(unpackedString).toString();
        stringLength++;
      }

    byte[] result = new byte[stringLength / 2];
    int j = 0;
    for (int i = 0; i < stringLength; i += 2) {
       // parseInt throws NumberFormatException on any character that is not a digit. For example,
       // "123" is padded to "0123" and packs to 0x01, 0x23.
       int leftHalf = Integer.parseInt(workString.substring(i, i + 1));
       int rightHalf = Integer.parseInt(workString.substring(i + 1, i + 2));
       Integer bothHalf = new Integer((leftHalf * 16) + rightHalf);
       // byteValue keeps the low 8 bits, so 0x99 (153) is stored as -103 with the same bit
       // pattern.
       result[j] = bothHalf.byteValue();
       j++;
     }

    return (result);
  }

}
