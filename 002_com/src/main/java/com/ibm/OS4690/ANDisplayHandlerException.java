package com.ibm.OS4690;

public class ANDisplayHandlerException extends HandlerException
{
    // ERROR RETURN CODE AND STRING MEMBERS
    private int m_nErrRetCode;
    /**
     * Starts empty so the set*RC methods can append their text even when the no-argument
     * constructor was used.
     */
    private String m_strExcMsg = "";
    
    // CONSTRUCTORS
    public ANDisplayHandlerException ()
    {
	super ();
    }
    
    public ANDisplayHandlerException (String strExcMsg)
    {
	super (strExcMsg);
	m_strExcMsg = strExcMsg;
    }
    
    // SET THE RETURN CODE TO DEFAULT
    public void setDefaultRC ()
    {
	// Each set*RC method appends one line to the message, so calling several stacks their texts
	// while only the last return code is kept.
	m_nErrRetCode = AND_RC_DEFAULT;
	m_strExcMsg = m_strExcMsg + "\nAn unknown exception occurred.";
    }
    
    // SET THE RETURN CODE TO UNIMPLEMENTED FUNCTION
    public void setUnimplementedFunctionRC ()
    {
	m_nErrRetCode = AND_RC_UNIMPLEMENTED_FUNCTION;
	m_strExcMsg += "\nAn unimplemented function was invoked.";
    }
    
    // SET THE RETURN CODE TO DEVICE OFFLINE
    public void setDeviceOfflineRC ()
    {
	m_nErrRetCode = AND_RC_OFFLINE;
	m_strExcMsg += "\nDisplay is not online.";
    }
    
    // SET THE RETURN CODE TO INVALID CURSOR POSITION
    public void setInvalidCursorPositionRC ()
    {
	m_nErrRetCode = AND_RC_INVALID_POSITION;
	m_strExcMsg += "\nAn invalid cursor position was specified.";
    }
    
    // SET THE RETURN CODE TO HARDWARE FAILURE
    public void setHardwareFailureRC ()
    {
	m_nErrRetCode = AND_RC_HARDWARE_FAILURE;
	m_strExcMsg += "\nA hardware failure occurred.";
    }
    
    // SET THE RETURN CODE TO NO SUCH DEVICE
    public void setNoSuchDeviceRC ()
    {
	// This code is the same value AdxServeHandlerException uses for no such device, unlike the
	// other codes here.
	m_nErrRetCode = RC_NO_SUCH_DEVICE;
	m_strExcMsg += "\nNo such device: ANDisplay";
    }
    
    // GET THE RETURN CODE
    public int getReturnCode ()
    {
	return m_nErrRetCode;
    }
    
    // GET THE ASSOCIATED MESSAGE TEXT
    public String getMessage ()
    {
	// Returns the accumulated text rather than the superclass message, so appended return-code
	// lines are included.
	return m_strExcMsg;
    }
}
