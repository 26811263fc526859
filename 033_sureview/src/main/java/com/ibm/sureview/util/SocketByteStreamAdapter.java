/*
 * Socket callbacks: formatHeader parses a header into a byte count, and format handles a buffer.
 */
package com.ibm.sureview.util;

public interface SocketByteStreamAdapter {

   public int formatHeader(byte[] header);
   public void format(byte[] buf);
   public void setSocket(ConfigurableByteStreamSocket socket);
   public void setPropertyName(String name);

}
