/*
 * Serial port handler that ignores configuration, answers resume with 0 and never reports data
 * available; getHandlerException supplies a SerialPortHandlerException carrying the given message.
 */
package com.ibm.OS4690;

/**
 * Default serial port handler.
 *
 */
public class DefaultSerialPortHandler  extends DMDefaultHandler
                                       implements SerialPortHandler
{
  public HandlerException
  getHandlerException(String p_message)
  {
    return new SerialPortHandlerException(p_message);
  }

  public void config(int portNumber,
		   			    boolean isInputData,
		   			    SerialPortSpecialBuffer serialPortSpecialBuffer)
  {
  }
    

  public int resume(boolean isHandler)
  {
	  return 0;
  }
  
  public boolean isDataAvailable() 
  {
	  return false;
  }

  
}
