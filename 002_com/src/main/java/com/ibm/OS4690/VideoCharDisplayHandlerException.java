package com.ibm.OS4690;

public class VideoCharDisplayHandlerException extends HandlerException {

	private int m_nErrRetCode;
	private String m_strExcMsg;

	public VideoCharDisplayHandlerException() {
		super();
		// Starts as "" so the setters' appends give just the added text, without "null".
		m_strExcMsg = "";
	}

	public VideoCharDisplayHandlerException(String msg) {
		super(msg);
		m_strExcMsg = msg;
	}

	/**
	 * Sets the default return code and appends to the exception message
	 */
	public void setDefaultRC() {
		// Return code for an unknown error; it matches
		// VideoCharDisplayParser.getDeviceDefaultRetCode().
		m_nErrRetCode = VDISP_RC_DEFAULT;
		m_strExcMsg += "\nAn unknown exception occurred.";
	}

	/**
	 * Sets the Unimplemented function call return code and appends to the
	 * exception message
	 */
	public void setUnimplementedFunctionRC() {
		m_nErrRetCode = VDISP_RC_UNIMPLEMENTED_FUNCTION;
		m_strExcMsg += "\nAn unimplemented function was invoked.";
	}

	/**
	 * Sets the offline device return code and appends to the exception message
	 */
	public void setDeviceOfflineRC() {
		m_nErrRetCode = VDISP_RC_OFFLINE;
		m_strExcMsg += "\nDevice is offline.";
	}

	/**
	 * Sets the No Such Device return code and appends to the exception message
	 */
	public void setNoSuchDeviceRC() {
		// Same value as ToneHandlerException.setNoSuchDeviceRC(); only the device name in the
		// message differs.
		m_nErrRetCode = RC_NO_SUCH_DEVICE;
		m_strExcMsg += "\nNo such device: Video";
	}

	/**
	 * Determines the exception code applicable to the exception thrown
	 * 
	 * @return return code associating the appropriate exception code.
	 */
	public int getReturnCode() {
		return m_nErrRetCode;
	}

	/**
	 * Determines the exception message applicable to the exception thrown
	 * 
	 * @return message informing the exception type
	 */
	public String getMessage() {
		return m_strExcMsg;
	}

}
