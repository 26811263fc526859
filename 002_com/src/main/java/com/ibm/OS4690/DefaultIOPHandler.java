/*
 * IOP handler that never opens: open always throws an IOPHandlerException marked with the
 * open-error code, and the other methods return fixed answers or do nothing. The device reads as
 * locked, not purged, not in priority mode and without data.
 */
package com.ibm.OS4690;

/**
 * Default IOP handler.
 */
public class DefaultIOPHandler implements IOPHandler
{
	
    /**
     * Sets the return code on the exception before throwing, so callers can test the code and not
     * just the message.
     */
    public   void open() throws IOPHandlerException 
    {
      String  errorMessage = new String("Default IOP handler is in use");

      IOPHandlerException  iopException = 
                     new IOPHandlerException ( errorMessage );
      iopException.setIOPOpenErrorRC();
      throw iopException;
    }
 
    public  void configureBuffers(short p_protocol, int p_bufferSize)
    {
    }
	
	public  void
	close()
	{
	}
	
 	public boolean isDeviceLocked()
 	{
 		return true;	
 	}
 	
  	/*
  	 * 	@return	boolean value indicating if the device is in
  	 *			 priority mode.
  	 */
  	public  boolean
  	isDeviceInPriorityMode()
  	{
  		
  		return(false);
  	}
  	public  short
  	getLastStateRead ()
  	{
  		return 6;
  	}

  	
	public void loadInputStateTable(byte[] pstt)
			throws IOPHandlerException 
    {
	}
	public void loadFormatTable(byte[] ptable)
    	throws IOPHandlerException 
    {
	}
	
	public void loadModuloTable(byte[] ptable)
	throws IOPHandlerException 
    {
    }

	  public void lockDevice(boolean bLock)
	  {
	  }
	  
      /**
       * Returns the buffer length as if filled, leaving the bytes unchanged; a null buffer raises
       * NullPointerException.
       */
      public int read ( byte []rByte )
        throws IOPHandlerException
	  {
    	  return rByte.length;
	  }

  public boolean isDevicePurged() {

    return false;
  }
  public void unlock() throws IOPHandlerException
    {
    }
  public void unlock( short p_delay )
    throws IOPHandlerException
    {
    }
  public void unlock( short p_delay, boolean bothBranches )
    throws IOPHandlerException
    {
    }
  public  boolean isIOPDataAvailable()
  {
	  return false;
  }
  
  public  void setKeyBoardData(String keyString, short event)
  {
	  
  }


}
