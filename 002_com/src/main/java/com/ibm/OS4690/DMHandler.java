/*
 * Device operations a handler supplies: open, close, and read and write of byte arrays that return
 * an int.
 */
package com.ibm.OS4690;

public interface DMHandler {

    public void open()
      throws HandlerException;

    public void close();

    public int read(byte[] data)
      throws HandlerException;

    public int write(byte[] data)
      throws HandlerException;

}
