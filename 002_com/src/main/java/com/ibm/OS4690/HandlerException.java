package com.ibm.OS4690;

/**
 * Generic exception class for DeviceHandlers.  All DeviceHandlers must catch
 * the exception for the device they are envoking and throw this generec exception.
 * Users should handle this exception by REASON CODE, which is device specific.
 */
public abstract class HandlerException extends Exception 
    implements DeviceManagerExceptions
{
  /**
   * Subclasses choose the return code through the set...RC methods, not through the constructor.
   */
  public HandlerException()
  {
  }

  public HandlerException(String reason)
  {
      super(reason);
  }

  /**
   * Used to throw the default exception for the device being accessed
   */
  public abstract void setDefaultRC();
  
  /**
   * Used to throw the unimplemented function exceptionn for the device being acceseeed
   */
  public abstract void setUnimplementedFunctionRC();
  
  /**
   * Used to throw the device offline exception for hte device being accessed
   */
  public abstract void setDeviceOfflineRC();
  
  /**
   * Used to reset the exception by updating the return code, when the cause of the error
   * does not require any action by the device. 
   * The example is NO_SUCH_DEVICE 
   */
  public abstract void setNoSuchDeviceRC();
  /**
   * Returns the reason code for this exception.
   */
  public abstract int getReturnCode();
  
  /**
   * Abstract here, so each device subclass must build its own message.
   */
  public abstract String getMessage();
}
