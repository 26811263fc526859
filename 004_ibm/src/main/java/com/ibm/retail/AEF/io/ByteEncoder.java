package com.ibm.retail.AEF.io;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Maps a JavaPOS character set number (a code page, or 997 Unicode,
 * 998 ASCII, 999 ANSI) to the Java encoding for the bytes a device
 * takes, and tells lead bytes of double-byte code pages.
 */
class ByteEncoder
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  ByteEncoder(int characterSet)
    throws UnsupportedEncodingException
  {
    this.characterSet = characterSet;
    switch (characterSet)
    {
      case 997: encoding = "UTF-16BE"; break;
      case 998: encoding = "US-ASCII"; break;
      case 999: encoding = "windows-1252"; break;
      case 932: encoding = "MS932"; break;
      // E.g. 437 gives "Cp437"; 932 is mapped to "MS932" explicitly.
      default:  encoding = "Cp" + characterSet; break;
    }
    // Checked here so that an unknown character set fails when the encoder is made, not on first
    // use.
    if (!Charset.isSupported(encoding))
      throw new UnsupportedEncodingException(encoding);
  }

  String getEncoding()
  {
    return encoding;
  }

  /**
   * True for the double-byte (DBCS) code pages: Japanese, Simplified and
   * Traditional Chinese, Korean.
   */
  boolean isDBCSCodePage()
  {
    switch (characterSet)
    {
      case 932: case 942: case 943:
      case 936: case 946: case 1381: case 1386:
      case 949: case 944: case 1363:
      case 950: case 948: case 1370:
        return true;
      default:
        return false;
    }
  }

  /**
   * True if b is the first byte of a double-byte character in this code page.
   */
  boolean isDBCSLeadByte(byte b)
  {
    if (!isDBCSCodePage())
      return false;
    // Makes the signed byte 0..255; (byte)0x81 is -127.
    int i = b & 0xff;
    if (characterSet == 932 || characterSet == 942 || characterSet == 943)
      return (i >= 0x81 && i <= 0x9f) || (i >= 0xe0 && i <= 0xfc);
    return i >= 0x81 && i <= 0xfe;
  }

  private final int characterSet;
  private final String encoding;
}
