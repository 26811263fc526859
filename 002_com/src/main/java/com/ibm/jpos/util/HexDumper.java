package com.ibm.jpos.util;

/**
 * Appends a hex dump of data (its first length characters; -1 for all) under a title to out,
 * 16 characters a line: offset, hex codes, printable characters.
 */
public class HexDumper
{
   public HexDumper(String title, StringBuffer data, int length, StringBuffer out)
   {
      // A negative length, or one past the end of data, dumps the whole buffer.
      int n = (length < 0 || length > data.length()) ? data.length() : length;
      out.append(title).append('\n');
      for (int line = 0; line < n; line += 16) {
         StringBuffer text = new StringBuffer();
         out.append(String.format("%04x ", line));
         for (int i = line; i < line + 16; i++) {
            if (i < n) {
               char c = data.charAt(i);
               // Only the low byte is shown, so a char above 0xFF shows part of its value; 0x20AC
               // prints as "ac".
               out.append(String.format(" %02x", (int) c & 0xFF));
               text.append(c >= 0x20 && c < 0x7F ? c : '.');
            } else
               out.append("   ");
         }
         out.append("  ").append(text).append('\n');
      }
   }
}
