package com.ibm.OS4690;

/**
 * Default POS printer handler; opening it always fails.
 */
public class DefaultPOSPrinterHandler implements POSPrinterHandler
{
    
  //  ----------------------------------------------------------------------
  //  Methods required for POSPrinterHandler interface
  //  ----------------------------------------------------------------------
    /*
     * Always fails with a device offline error.
     */  
	public  void open(int port)  throws POSPrinterHandlerException 
	{
	      // Open always throws device offline, so callers treat the printer as unavailable.
	      String  errorMessage = new String("Default POSPrinter Handler is in use");
	      POSPrinterHandlerException  posPrinterHandlerException = 
	                     new POSPrinterHandlerException (errorMessage);
	      posPrinterHandlerException.setDeviceOfflineRC();
	      throw posPrinterHandlerException;
	}
     
	public void close(int option, boolean cancelIO ) throws POSPrinterHandlerException
  {
	}
	
  /**
   * The write is dropped and the tag is not completed here.
   */
  public void asyncWrite(int option, byte[] tbuf, AsyncOperationTag tag)
                    throws POSPrinterHandlerException     
  {
  }
  
  
  public void resume(boolean notifyOperator, byte[] iiBuffer) throws POSPrinterHandlerException 
  {
  }

  /*
   * @param tbuf - the buffer to read into
   * @return the length of the buffer
   */   
  public int read(int option, byte[] tbuf) throws POSPrinterHandlerException 
  {
      // Reports the whole buffer as read without filling it.
      return tbuf.length;
  }
  
  public int getStatus(int status) throws POSPrinterHandlerException
  {
	 // Status 0 is returned for every status selector.
	 return 0;
  }
  
  public void setStatus(int status, int theNewStatus )
  throws POSPrinterHandlerException
{
}

  public boolean isPOSPrinterDataAvailable()
  {
	  return false;
  }
}
