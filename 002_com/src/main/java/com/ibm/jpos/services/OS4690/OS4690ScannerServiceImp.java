package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.ScannerServiceImp;
import com.ibm.jpos.services.ScannerServiceState;
import com.ibm.jpos.util.Debug;
import com.ibm.jpos.util.JposEventContainer;
import com.ibm.poss.PosDef;
import com.ibm.poss.Scanner;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import jpos.JposConst;
import jpos.JposException;
import jpos.ScannerConst;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;

/**
 * Abstract base for OS/4690 scanner services: opens a pipe named after the driver, reads scan data
 * from it on a monitor thread and switches the scanner on or off through native SPECIAL calls.
 */
public abstract class OS4690ScannerServiceImp extends OS4690DeviceServiceImp 
    implements ScannerServiceImp, PosDef, Scanner, ScannerConst, Def4690, Def4690IBMScanner
{   

    
    
    ScannerServiceState m_ssServiceState;
    DeviceServiceAbstraction m_saServiceAbstraction;
    EventQueueManager m_seqmEQManager;
    EventCallbacks m_ecHandler;
    private Object m_esEventSource;
    DeviceInfo m_diDInfo;
    DevCmd m_dcDevCmd;
    ScannerMonitorThread m_st;
    JposException errorEventException;
    /**
     * Starts empty so that enableScanner can build its data from it before a pipe has been
     * created.
     */
    String m_strPipeName = ""; 
    InputStream  m_isInPipe;
    private static final int CLAIM_WAIT = 500;
    
    protected static Debug m_dbObj = new Debug(false);
    
    /**
     * Constructor for use in subclasses.
     * <P>
     * The constructor completes the following items:
     * <OL>
     * <LI>Assigns {@link #m_ssServiceState m_ssServiceState} by casting the device service state
     * of the passed service abstraction.</LI>
     * <LI>Assigns {@link #m_saServiceAbstraction m_saServiceAbstraction} the passed service abstraction.</LI>
     * <LI>Assigns {@link #m_diDInfo m_diDInfo} the result of {@link #getDI()}</LI>
  	 * <LI>Assigns a new DevCmd object to {@link #m_dcDevCmd m_dcDevCmd} 
  	 * and initializes it by calling the method {@link #initDC(DevCmd)}.</LI>
     * </OL>
     */
    protected OS4690ScannerServiceImp (DeviceServiceAbstraction dsa) throws JposException {
        super(dsa);
        debugMsg("Constructor", "Entry");
        m_ssServiceState = (ScannerServiceState)dsa.getDeviceServiceState();
        m_saServiceAbstraction = dsa;
        m_diDInfo = getDI();
        // m_seqmEQManager and m_ecHandler are still null at this point, so the command object
        // copies nulls for them; claim and open set them later without refreshing it.
        m_dcDevCmd = new DevCmd();
        initDC(m_dcDevCmd);
        debugMsg("Constructor", "Exit");
    }

   /**
	 * Typesafe accessor to DeviceInfo for easier coding
	 */
    DeviceInfo getDI(){
    	debugMsg("GetDI", "Entry");
    	DeviceInfo rv = super.getDeviceInfo();
    	debugMsg("GetDI", "Exit");
    	return rv;
    }
	
	/**
	  * Fills the given command object with the device info, event queue manager,
	  * service abstraction and callback handler of this service.
	  */
	 void initDC(DevCmd dc) {
	 	dc.devInfo = getDI();
	 	dc.serviceEventQueueManager = m_seqmEQManager;
	 	dc.serviceAbstraction = m_saServiceAbstraction;
	 	dc.callbackHandler = m_ecHandler;
	 }
	 
    ScannerServiceState  getSSS(){
    	return m_ssServiceState;
    }
    
    Object getEventSource(){
    	return m_esEventSource;
    }

    /**
	 * Service specific method to delete the service.
	 * Overrides the base in DeviceServiceImp.
	 * @exception JposException Service specific exceptions
	 */
	 public synchronized void deleteImp()  throws JposException{
		debugMsg("deleteImp", "Entry");
		super.deleteImp();
		debugMsg("deleteImp", "Exit");
	 }
	 

  
    
    /**
    * Returns the OS4690 device class for this service.
     * @return String of the OS4690 device class.
     */
    protected final String getOS4690DeviceClass() {
        return "PosScanner";
    }
    
    
   
        /* Properties */    
    /**
    * Set AutoDisable Property
    * @param autodisable value of the property
	* @exception Jpos Exception
    */
    public void setAutoDisable(boolean autodisable) throws JposException {
    }
    
    /**
    * Set DataEventEnabled property
    * @param dataEventEnabled value of the property
	* @exception Jpos Exception
    */
    public void setDataEventEnabled( boolean dataEventEnabled) throws JposException{
    }
    
    /**
    * Set DecodeData property
    * @param decodeData value of the property
	* @exception Jpos Exception
    */
    public void setDecodeData( boolean decodeData) throws JposException{
    }
    
    public void clearInput() throws JposException{
    }

	public void setDeviceEnabled(boolean enable) throws JposException {
		
        	debugMsg("setDeviceEnabled", "Entry");
			super.setDeviceEnabled(enable);
			// The base state is updated before the driver call, so when the native call fails the
			// base state already holds the new value.
			enableScanner(enable);
			debugMsg("setDeviceEnabled", "Exit");
			
	}
		
    
    /**
    * This procedure will open an instance of the Scanner device. The device is left disabled
    * and the service state is set to idle.
    * <p>
    * @param logicalName The logical device name to be associated with physical device name in the
    * logical service registry.
    * @param eventSource The event callbacks used for event queuing.
    * @exception JposException Error occurred during open.
    */
    public void open(String logicalName, EventCallbacks eventSource) throws JposException {

        debugMsg("open", "Entry");
        
        super.open(logicalName, eventSource);
        
        m_ssServiceState = (ScannerServiceState)getDeviceServiceState();
        m_esEventSource = eventSource.getEventSource();
        // The state is set to 3 while the callbacks are stored and the device is forced disabled,
        // then back to 2 once open is done.
        m_ssServiceState.setState(JposConst.JPOS_S_BUSY);
        m_ecHandler = eventSource;
        m_ssServiceState.setDeviceEnabled(false);
        m_ssServiceState.setState(JposConst.JPOS_S_IDLE);
        debugMsg("open", "Exit");
    }
    
    
   
    /**
    * Assign current service instance to this application. Before shareable devices can be used,
    * they must be claimed.
    * The following actions are taken during claim processing.
    * <OL>
    * <li>The base claim is performed and the event queue manager is obtained.
    * <li>If the driver is open, the scanner pipe is created and the scanner is enabled.
    * </OL>
    * @param timeout value in milliseconds for claim duration.
    * @exception JposException Error occurred during claim.
    */
    public void claim(int timeout) throws JposException {
        
    	debugMsg("claim", "Entry");
    	
    	super.claim(timeout);
    	// The queue manager is only available after the base claim, and postScnEvent drops events
    	// while it is null.
    	m_seqmEQManager = m_saServiceAbstraction.getEventQueueManager();
    	m_ssServiceState.setState(JposConst.JPOS_S_IDLE);
    	
    	// The pipe and monitor thread are only set up when the driver is already open; otherwise
    	// claim returns without them.
    	if (getDI().getDriverOpenState()){
    		doPostOpenProcess();
	    	}

		//Pause briefly before returning from claim
		try{
			// An interrupt during this pause is swallowed, so claim still returns normally.
			Thread.sleep(CLAIM_WAIT);
		}catch(InterruptedException e){};
		
		debugMsg("claim", "Exit");
	}
        
  

	/**
	 * Creates the scanner pipe via special call #X'53', opens the input stream on it,
	 * starts the monitor thread and enables the scanner.
	 */
	void doPostOpenProcess() throws JposException {

		byte specialData[] = null;  // support data to pass on Special
		// The driver file number that the SPECIAL call is issued against.
		int dmf = getDI().getFnum();
		debugMsg("DoPostOpenProcess", "Entry");
			
    	int specialFlg = 0x53;  // Create Pipe
    	
			// Colons in the driver name become underscores, so a driver name "SC:1" gives the pipe
			// "PI:SC_1".
			m_strPipeName = new String("PI:" + getDI().driverName.replace(':', '_'));
	
    	specialData = m_strPipeName.getBytes();
    	// The length is the char count, which matches the byte count only while the name is
    	// single-byte text.
    	int datalen = m_strPipeName.length();
    	
    	try {
        	debugMsg("DoPostOpenProcess", "Attempting to create the pipe " + m_strPipeName);
 			Native4690.special (
       		 	(short)specialFlg,
         		m_dcDevCmd.specialFlag,
         		dmf,
         		specialData,
         		datalen,
         		m_dcDevCmd.specialParmBuf,
         		m_dcDevCmd.specialPbufSiz
        		);
    		debugMsg("DoPostOpenProcess", "Pipe was created successfully ");
    		// On a repeat open the existing stream is kept, so the pipe is opened once per service
    		// instance.
    		if( m_isInPipe == null ){  //allow for opening devices more than once
    				try {
    					debugMsg("DoPostOpenProcess", "Attempting to create the input stream ");
        				m_isInPipe = new FileInputStream(m_strPipeName);
        				debugMsg("DoPostOpenProcess", "Input stream was created successfully");
    				} catch(FileNotFoundException fnfe){ 
    					debugMsg("DoPostOpenProcess", "Couldn't connect to Scanner pipe '"+m_strPipeName+"'");
    					m_isInPipe = null;
    		            throw new JposException(JposConst.JPOS_E_FAILURE, "Driver not found : " + fnfe.getMessage());
    				}
    			}
    	} catch(Exception e){ 
    		debugMsg("DoPostOpenProcess", "Couldn't connect to Scanner pipe '"+m_strPipeName+"'");
    		debugMsg("DoPostOpenProcess", "Return from OS is " + e.getMessage());
    		m_isInPipe = null;
            throw new JposException(JposConst.JPOS_E_FAILURE, "Driver not found : " + e.getMessage());
    	}
    	
    	// Locked on this so that a concurrent stopThread or a second open cannot start two monitor
    	// threads.
    	synchronized(this) { //multiple device opens
    		if((m_st==null) && (m_isInPipe!=null)) {
    			m_st = new ScannerMonitorThread(this, m_isInPipe);
    			m_st.start();
    		}
    	}

		// Mark the device online and enable the scanner
		setOnLine(true);
		enableScanner(true);
		
		debugMsg("DoPostOpenProcess", "Exit");
	}    

	/**
	 * This method enables and disables the scanner at the driver level
	 * @param on whether to Enable or Disable the scanner. <code>true</code> specifies an enable,
	 * a <code>false</code> value will disable the scanner.
	 */
    void enableScanner(boolean on) throws JposException {
    	
    	int specialFlg = 0;
    	byte[] specialData = null;
    	int dmfname = getDI().getFnum();
    	
    	// 0x51 disables and 0x50 enables the scanner at driver level; both send the pipe name as
    	// data.
    	if(!on)
    		specialFlg = 0x51;
    	else
    		specialFlg = 0x50;
    	
		specialData = m_strPipeName.getBytes();
		int datalen = m_strPipeName.length();            	
    	debugMsg("EnableScanner", "Entry");
    	
    	try{
        	Native4690.special (
	       		 	(short)specialFlg,
	         		m_dcDevCmd.specialFlag,
	         		dmfname,
	         		specialData,
	         		datalen,
	         		m_dcDevCmd.specialParmBuf,
	         		m_dcDevCmd.specialPbufSiz
        			);
    	}catch(Exception e) {
    		debugMsg("enableScanner", "Native SPECIAL call return from OS is " + e.getMessage());
    		 throw new JposException(JposConst.JPOS_E_FAILURE, "Unable to enable device : " + e.getMessage());
    	}
    	debugMsg("EnableScanner", "Exit");
    }	
    
    /**
     * Sets the <I>OnLine</I> boolean value as needed when the service
     * is opened or Scanner is disabled/enabled.
     * 
     */
    void setOnLine(boolean on){
    	
   		// Tolerates a missing DeviceInfo, in which case the online flag is not changed.
   		if( getDI() != null )
   			getDI().setOnline(on);
    }
    
    
    /**
    * Return a claimed service instance to the available pool
    */
    public void release() throws JposException {
 
        //stop monitoring for events
        stopThread();
        super.release();
       
    }
    
    /**
    * The procedure is to release all resources and close service for use.
    */
    public synchronized void close() throws JposException {
    	
        debugMsg("close", "Entry");
        
        super.close();
    	// State and event source are cleared before the thread stops, so the monitor thread may
    	// briefly run against null fields.
    	m_ssServiceState = null;
    	m_esEventSource = null;

    	
       //stop monitoring for events
       stopThread();
       //close the scanner pipe
       if(m_isInPipe != null) {
		try{
			m_isInPipe.close();
		}catch(IOException e){} 
		m_isInPipe = null;
       }
       
        debugMsg("close", "Exit");
        
    }


    /**
     * All sub classes will receive calls to this method
     * when the method <code>directIO</code> is called on the Service.
     * <P>
     * The scan info request command is handled by {@link #requestScanInfo requestScanInfo}.
     * Anything else is handed to {@link #setDefaultResponse setDefaultResponse}
     * which sets the response to an unsupported command error.
     * </P>
     * @param command identifies the command to be executed against this service.
     * @param data in / out data to be used by this command.
   	 * @param ret return buffer object to contain return data from the command and the return
   	 * code.
     */
    public void directIO(int command, int[] data, Object ret) throws JposException{
       
        // Both buffers are required, and a null data buffer is reported before a null return
        // buffer.
        if (data == null)
        {
            if (ret == null)
            {
                throw new JposException(JposConst.JPOS_E_ILLEGAL, "Data Buffer and Return Buffer objects are null."); 
            }
            else
            {
                throw new JposException(JposConst.JPOS_E_ILLEGAL, "Data Buffer object is null."); 
            }
        }
        
        if (ret == null)
        {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Return Buffer object is null."); 
        }
            
        switch (command)
        {
            // Command 129 is passed on unchanged as the SPECIAL function code.
            case 129:	// request scan info
                // The return object must be a ReturnBuffer, or the cast throws ClassCastException.
                requestScanInfo(command, data, (ReturnBuffer) ret);
                break;
            default:
                //this method is implemented in this class to set a default 
                //service response.
                setDefaultResponse((ReturnBuffer)ret);
                break;
        
        }//switch
        
    }
    /**
	 * This request enables an application to send a control string defined by the bar code reader manufacturer.
	 * The intention is that the bar code reader manufacturer will define specific control strings to perform a 
	 * variety of functions.  The control string is passed to the bar code reader. If it recognizes the control
	 * string, it performs the function you requested.  Optionally, responses may be passed back.
	 * @param function to send to bar code requestor.
	 * @param data to be processed
	 * @param ret return buffer receiving the response data and return code
	 * @exception JposException Service specific exceptions
	 */
	public void requestScanInfo(int function, int[] data, ReturnBuffer ret) throws JposException {
		
		int direction = 0;
		int rc = 0;
		int dmf = getDI().getFnum();
		// The first data element must be the character '0', which is 48; otherwise the call
		// returns -10.
		int funcVal = '0';
		int specialFlg = 0;
		byte[] param;
		byte[] responseData = null;
		int responseDataLen = 1000;
		int len = data.length;         
		
		param = new byte[data.length];
		
		for(int i=0; i<data.length; i++)            
			param[i] = (byte)data[i];
			
		specialFlg = function;
		
		// An empty data array returns -2 before param[0] is read, which keeps it from throwing an
		// index error.
		if(len <= 0)
		{
			ret.setReturnBuff("");
			ret.setReturnCode(-2); // Length Error occurred on function
			return;
		}
		else if(param[0] != funcVal)
		{
			ret.setReturnBuff("");
			ret.setReturnCode(-10); // Function code error occurred
			return;                
		}

		ret.clearReturnBuff();
		
		responseData = new byte[responseDataLen];
		
		responseData[0] = '\0';
		responseData[1] = '\0';
		responseData[2] = '\0';
		responseData[3] = '\0';            

		try
		{
			// A return code of 1 means the 1000-byte buffer was too small, and the first two bytes
			// hold the needed size in little-endian order.
			rc = Native4690.special ((short)specialFlg, direction, dmf, param, param.length,
			responseData, responseData.length);
			if(rc==1)	// partial data     
			{
			    // it had more data than we allowed.  Get the needed 
			    // size from the first two bytes and allocate it
				byte lowByte = (byte) (responseData[0] & 0xFF);
			    byte highByte = (byte) (responseData[1] & 0xFF);                    
			    // build data length
			    responseDataLen = (short)((((short)highByte << 8) & 0xFF00) | ((short)lowByte & 0xFF));
			    // increase the buffer size to the known size or data
			    responseData = new byte[responseDataLen+10];

	 			responseData[0] = '\0';
				responseData[1] = '\0';
				responseData[2] = '\0';
				responseData[3] = '\0';            
			    // call again    
			    rc = Native4690.special ((short)specialFlg, direction, dmf, param, param.length,
			    responseData, responseDataLen+10);
			 }            
		}
		catch( FlexosException oe )
		{
		    // handle the os failure from non-os failure
		    // non-os failures become -11
		    rc = oe.getReturnCode();
		    
		    // Only codes with no bits outside 0xF000FFFF count as OS errors; any other
		    // FlexosException becomes -11.
		    if( ( rc | 0xf000ffff) == 0xf000ffff)
		    {
				// Normalize return code values
				if( (rc & 0xf000f000) == 0xf000f000)
				{
					// Codes with both F nibbles set are remapped into the 0x80A7xxxx range, and
					// the buffer is cleared.
					ret.setReturnCode(0x80a70000 | (rc & 0x0fffffff)); 
					ret.setReturnBuff("");
				}
				else
				{
					// Otherwise only the low 12 bits are kept, and whatever the buffer holds is
					// still returned.
					rc &= 0xfff;
					ret.setReturnCode(rc);
					ret.setReturnBuff(responseData);                	
				}
				return;						
		    }
		
		    ret.setReturnBuff("");
		    ret.setReturnCode(-11);                
		    return;	// return code
		}
		
		// A code with 0xF000 in its low word is mapped into the 0x80A7xxxx range, which makes it
		// negative, so the buffer is cleared below.
		if ( (rc & 0xf000) == 0xf000)     
		{
			// Normalize return code values
			rc = (0x80a70000 | rc);
		}
		                
		if( rc < 0 ) // invalidate buff on error
		    ret.setReturnBuff("");
		else if( rc >= 0)  // always fill buffer if valid return
		    ret.setReturnBuff(responseData);

		ret.setReturnCode(rc);
		return;                                                
	}


	/**
	 * This method is called when an attempt was made to use a command not supported
	 * in the <code>directIO</code> method.
	 * <P>
	 * It sets the value in the return buff to "" and the return code to <CODE>-12</CODE>.
	 * </P>
	 * @param rb Return buffer to set the values on.
	 */
	public void setDefaultResponse(ReturnBuffer rb) {
		
		rb.setReturnBuff("");
		// -12 marks an unsupported directIO command, next to -2, -10 and -11 from requestScanInfo.
		rb.setReturnCode(-12); // Unsupported DirectIO command
	}
    
    /**
     * Stops the monitor thread - package level and should not ever be called,
     * except when determined necessary by the classes itself.
     *
     */
    void stopThread(){
    	synchronized (this) {
			if (m_st != null) {
				// The thread is only asked to stop and is not joined, so it may still be running
				// when this returns.
				m_st.setStopFlag();
				m_st = null;
			}
		}    	
    }
    
     /**
      * isCallback chooses between posting a JposEventContainer and posting a plain JposEvent; a
      * mismatched object throws ClassCastException.
      */
     void postScnEvent (Object evtObj, boolean isCallback)
	{
		if (this.m_seqmEQManager == null)
			return; //If queue is null just return.
		if (isCallback)
			this.m_seqmEQManager.postEvent((JposEventContainer) evtObj);
		else
			this.m_seqmEQManager.postEvent((JposEvent) evtObj);
	}
     
	/**
	 * Common method to send debugging messages. Formats the prefix.
	 * @param method String identifying the source method of the message
	 * @param msg The string containing the debug messge.
	 */
	 static void debugMsg(String method, String msg) {
		m_dbObj.println("OS4690ScannerServiceImp:"+method +" "+msg);
	}
	 
     
} //End Class
