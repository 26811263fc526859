package com.ibm.OS4690;

public class ToneHandlerException extends HandlerException {

	private int m_nErrRetCode;
	private String m_strExcMsg = "";
	

	public ToneHandlerException() {
		super();
	}

	public ToneHandlerException(String message) {
		super(message);
		// A null message would make the appends in the setters produce text starting with "null".
		m_strExcMsg = message;
	}

	/**
	 * Sets the default return code and appends to the exception message
	 */
	public void setDefaultRC() {
		// Return code for an unknown error; it matches ToneParser.getDeviceDefaultRetCode().
		m_nErrRetCode = TONE_RC_DEFAULT;
		// Each setter appends its text, so calling several setters builds up the message while
		// only the last return code is kept.
		m_strExcMsg += "\nAn unknown exception occurred.";
	}

	/**
	 * Sets the Unimplemented function call return code and appends to the exception message
	 */
	public void setUnimplementedFunctionRC() {
		m_nErrRetCode = TONE_RC_UNIMPLEMENTED_FUNCTION;
		m_strExcMsg += "\nAn unimplemented function was invoked.";
	}

	/**
	 * Sets the offline device return code and appends to the exception message
	 */
	public void setDeviceOfflineRC() {
		m_nErrRetCode = TONE_RC_OFFLINE;
		m_strExcMsg += "\nDevice is offline.";
	}

	/**
	 * Sets the No Such Device return code and appends to the exception message
	 */
	public void setNoSuchDeviceRC() {
		m_nErrRetCode = RC_NO_SUCH_DEVICE;
		m_strExcMsg += "\nNo such device: Tone";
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
