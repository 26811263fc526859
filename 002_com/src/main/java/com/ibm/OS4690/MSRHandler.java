/*
 * Contract for an MSR handler: open, close, read into a caller buffer, lock and query status; the
 * two boolean queries declare no MSRHandlerException.
 */
package com.ibm.OS4690;

public interface MSRHandler
{
   void open()         throws MSRHandlerException;
   void close()        throws MSRHandlerException;
   int  read(byte[] b) throws MSRHandlerException;
   void lock(boolean lock) throws MSRHandlerException;
   int  getStatus()    throws MSRHandlerException;
   boolean isDeviceLocked();
   boolean isMSRDataAvailable();
}
