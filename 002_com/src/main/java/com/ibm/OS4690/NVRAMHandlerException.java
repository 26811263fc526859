/*
 * Carries an NVRAM error as a return code plus message text. A code comes either from the two
 * int-taking constructors or from a setter, which also appends a fixed sentence. getMessage
 * returns the local text, which toString also uses.
 */
package com.ibm.OS4690;

public class NVRAMHandlerException extends HandlerException {
	private int m_nErrRetCode;
	private String m_strExcMsg = "";
	private static final String HEX_SEPARATOR = ": rc = ";
	private static final String HEX_RC = "0x";

	public NVRAMHandlerException() {
		super();
	}
	public NVRAMHandlerException(String pstrExcMsg) {
		super(pstrExcMsg);
		m_strExcMsg = pstrExcMsg;
	}
	/**
	 * With only a code, the superclass and the local text both get the same placeholder sentence.
	 */
	public NVRAMHandlerException(int pnRetCode) {
		super("\nA return code was set with no text.");
		m_nErrRetCode = pnRetCode;
		m_strExcMsg += "\nA return code was set with no text.";
	}
	public NVRAMHandlerException(String pstrExcMsg, int pnRetCode) {
		super(pstrExcMsg);
		m_nErrRetCode = pnRetCode;
		m_strExcMsg = pstrExcMsg;
	}
	/**
	 * Because getMessage returns m_strExcMsg, a message "X" yields "X: rc = X", and a null message
	 * yields "". The numeric code never appears here.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(40);
		
		if (getMessage() != null) {
			buf.append(getMessage());
			if (m_strExcMsg != null){
				buf.append(HEX_SEPARATOR);
			}
		}
		
			if(m_strExcMsg != null){
			buf.append(m_strExcMsg);			
				}
			return buf.toString();
		
	}


	public void setDefaultRC() {
		m_nErrRetCode = NVRAM_RC_DEFAULT;
		m_strExcMsg += "\nAn unknown exception occurred.";
	}

	public void setUnimplementedFunctionRC() {
		m_nErrRetCode = NVRAM_RC_UNIMPLEMENTED_FUNCTION;
		m_strExcMsg += "\nAn unimplemented function was invoked.";
	}

	public void setDeviceOfflineRC() {
		m_nErrRetCode = NVRAM_RC_OFFLINE;
		m_strExcMsg += "\nDevice is offline.";
	}

	public void setNoSuchDeviceRC() {
		m_nErrRetCode = RC_NO_SUCH_DEVICE;
		m_strExcMsg += "\nNo such device: NVRAM";
	}
	
	public int getReturnCode() {
		return m_nErrRetCode;
	}
	public String getMessage() {
		return m_strExcMsg;
	}
}
