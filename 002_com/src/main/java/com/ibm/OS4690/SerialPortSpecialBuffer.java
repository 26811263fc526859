/*
 * Wraps a byte buffer holding a comma-separated serial configuration string and returns its fields
 * by 1-based position: baud rate, stop bits, parity and data bits.
 */
package com.ibm.OS4690;

import java.util.StringTokenizer;

public class SerialPortSpecialBuffer {
   private DMBuffer dmbuf;

   public SerialPortSpecialBuffer(byte[] buf) {
      this(new DMBuffer(buf, true, buf.length));
   }

   public SerialPortSpecialBuffer(DMBuffer dmbuf) {
      this.dmbuf = dmbuf;
   }

   public String getBaudRateField() {
      return getConfigStringToken(1);
   }

   public String getNumStopBitsField() {
      return getConfigStringToken(2);
   }

   public String getParityField() {
      return getConfigStringToken(3);
   }

   public String getNumDataBitsField() {
      return getConfigStringToken(4);
   }

   /**
    * The method walks tokens up to idx. For "9600,1,N,8", idx 3 gives "N". If there are fewer
    * tokens than idx, the last one read is returned, so idx 6 gives "8". An idx below 1 or an
    * empty string gives "".
    */
   public String getConfigStringToken(int idx) {
      String token = "";
                                              // Comma-separated configuration string
      StringTokenizer st = new StringTokenizer(getConfigString(), ",");
      int itok = 1;
                                              // Loop through tokens up to the 1-based index
      while (itok <= idx && st.hasMoreTokens()) {
                                              // Set token to next substring
         token = st.nextToken();
         itok++;
      }
      return token;
   }

   private String getConfigString() {
      // The whole data length is decoded, so any trailing bytes become part of the last token.
      int len = dmbuf.getDataLength();
      return dmbuf.getString(0, len);
   }

}
