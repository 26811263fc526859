/*
 * Extended IOP handler that never opens: open always throws an IOPHandlerException marked with the
 * open-error code, and the other methods return fixed answers or do nothing. It reports the device
 * as locked, not purged, not in priority mode and without data, and read and write claim the whole
 * buffer without touching it.
 */
package com.ibm.OS4690;

public class DefaultExtendedIOPHandler implements ExtendedIOPHandler
{
      

    /**
     * The return code is set before throwing, so callers can test the open-error code rather than
     * the message text.
     */
    public   void open() throws IOPHandlerException 
    {
      String  errorMessage = new String("Default Extended IOP Handler is in use");

      IOPHandlerException  iopException = 
                     new IOPHandlerException ( errorMessage );
      iopException.setIOPOpenErrorRC();
      throw iopException;
    }
 
    public  void lockDevice(boolean bLockDevice){}
    

    /**
     * Fixed -1 whatever the device state.
     */
    public int getStatus() throws IOPHandlerException
    {
    	return -1;
    }      

    public void unlock( short p_delay, byte branch, byte log) throws IOPHandlerException    
    {
    }
    

    public  void configureBuffers(short protocolType, int bufferSize){}

	/**
	 * Reports the full buffer length as transferred; a null buffer raises NullPointerException.
	 */
	public int read ( byte[] arrbuf )
    	throws IOPHandlerException       
	{
		return arrbuf.length;
	}
  
	public int write ( byte[] arrbuf )
    	throws IOPHandlerException       
	{
		return arrbuf.length;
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
  	/**
  	 * Fixed value 6, independent of any state read.
  	 */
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
{}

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
