package com.ibm.OS4690;

public class CashDrawerHandlerException extends HandlerException
{

	/** The Oems return code */
	private int m_nErrRetCode;
	
	/** The exception message */
	private String m_strExcMsg = "";
	/**
	 * Constructor for CashDrawerHandlerException.
	 */
	public CashDrawerHandlerException()
	{
		super();
	}

	/**
	 * Constructor for CashDrawerHandlerException.
	 * @param message the exception message
	 */
	public CashDrawerHandlerException(String message)
	{
		super(message);
		m_strExcMsg = message;
	}
	
	public void setDefaultRC()
	{
		m_nErrRetCode = DRAWER_RC_DEFAULT;
		// Each setter appends to the message, so calling two setters leaves both texts.
		m_strExcMsg += "\nAn unknown exception occurred.";
	}
	
	public void setUnimplementedFunctionRC()
	{
		m_nErrRetCode = DRAWER_RC_UNIMPLEMENTED_FUNCTION;
		m_strExcMsg += "\nAn unimplemented function was invoked.";
	}
		
	public void setDeviceOfflineRC()
	{
		m_nErrRetCode = DRAWER_RC_OFFLINE;
		m_strExcMsg += "\nDevice is offline.";
	}
	
	public void setNoSuchDeviceRC()
	{
		m_nErrRetCode = RC_NO_SUCH_DEVICE;
		m_strExcMsg += "\nNo such device: Cash Drawer";
	}
	
	public void setHardwareFailureRC()
	{
		m_nErrRetCode = DRAWER_RC_HARDWARE_FAILURE;
		m_strExcMsg += "\nA hardware failure occurred.";
	}

	/**
	 * Gets the return code of this Exception
	 * @throws None
	 * @return int the return code(OEMS)
	 */
	public int getReturnCode()
	{
		return m_nErrRetCode;
	}
	
	/**
	 * Gets the message that describes this Exception
	 * @throws None
	 * @return String the exception message
	 */
	public String getMessage()
	{
		return m_strExcMsg;
	}
}
