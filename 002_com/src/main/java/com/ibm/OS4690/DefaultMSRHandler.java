/*
 * MSR handler whose open always fails with a device-offline exception; the rest return fixed
 * values: device locked, status 0, no data, and read claims the full buffer without filling it.
 */
package com.ibm.OS4690;

/**
 * Default MSR handler; opening it always fails.
 */
public class DefaultMSRHandler  implements MSRHandler
{
//Methods required for MSRHandler interface
  public void open() throws MSRHandlerException 
  {
      String  errorMessage = new String("Default MSR handler is in use");

      MSRHandlerException  msrException = 
                     new MSRHandlerException (errorMessage);
      // Marks the exception with the device-offline return code before it is thrown.
      msrException.setDeviceOfflineRC();
      throw msrException;
  }
  
  public void close() throws MSRHandlerException 
  {
  }
  
  public int read(byte[] buffer) throws MSRHandlerException 
  {
      return buffer.length;
  }
    
  public void lock(boolean bOn) throws MSRHandlerException 
  {
  }
  public int getStatus() throws MSRHandlerException 
  {
	  return 0;
  }
  
  public boolean isDeviceLocked()
  {
	  return true;
  }
  
  public boolean isMSRDataAvailable()
  {
	  return false;
  }

  
  
}
