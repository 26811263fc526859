/*
 * Carries an MSR device error as a numeric return code plus message text. Callers construct it,
 * then call one setter, which records a code and appends a newline and a fixed sentence to the
 * message. Calling several setters keeps the last code but accumulates every sentence.
 * getReturnCode and getMessage read the result back.
 */
package com.ibm.OS4690;

public class MSRHandlerException extends HandlerException implements
        DeviceManagerExceptions {
    /**
     * Stays 0 until a setter runs, for either constructor.
     */
    private int m_nErrRetCode;
    /**
     * Starts empty so setters used after the no-argument constructor append to "" rather than to a
     * null message.
     */
    private String m_strExcMsg="";
    public MSRHandlerException() {
        super();
    }

    public MSRHandlerException(String pstrExcMsg) {
        super(pstrExcMsg);
        // Kept here too, so the overridden getMessage returns the constructor text followed by any
        // setter sentences.
        m_strExcMsg=pstrExcMsg;
    }

    public void setDeviceOfflineRC() {
        m_nErrRetCode=MSR_RC_OFFLINE;
        m_strExcMsg+="\n"+"The MSR driver is offline.";
    }

    public void setDeviceNotAttachedRC() {
        m_nErrRetCode=MSR_RC_DEVICE_NOT_ATTACHED;
        m_strExcMsg+="\n"+"The MSR is not attached.";
    }

    public void setUnableToReadRC() {
        m_nErrRetCode=MSR_RC_UNABLE_TO_READ;
        m_strExcMsg+="\n"+"A read was attempted, but no data was available, or the MSR was locked.";
    }

    /**
     * Records the same code as setDeviceNotAttachedRC; only the appended wording differs.
     */
    public void setDevNotAttachedRC() {
        m_nErrRetCode=MSR_RC_DEVICE_NOT_ATTACHED;
        m_strExcMsg+="\n"+"The device is not attached.";
        
    }

    public void setKBOrDualTrkNotAttachedRC() {
        m_nErrRetCode=MSR_RC_KB_OR_DUALTRK_NOT_ATT;
        m_strExcMsg+="\n"+"The keyboard or the Dual-Track MSR is not attached.";

    }

    public void setDataNotCompleteRC() {
        m_nErrRetCode=MSR_RC_DATA_INCOMPLETE;
        m_strExcMsg+="\n"+"Too much or too little data was received from the card.";

    }

    public void setDevAlreadyOpenedRC() {
        m_nErrRetCode=MSR_RC_DEVICE_OPEN;
        m_strExcMsg+="\n"+"The MSR is already open.";

    }

    public void setBufferTooSmallRC() {
        m_nErrRetCode=MSR_RC_BUFFER_TOO_SMALL;
        m_strExcMsg+="\n"+"The data buffer provided is not enough to handle data available.";

    }

    public void setDefaultRC() {
        m_nErrRetCode=MSR_RC_DEFAULT;
        m_strExcMsg+="\n"+"Some unknown exception occurred.";

    }

    public void setUnimplementedFunctionRC() {
        m_nErrRetCode=MSR_RC_UNIMPLEMENTED_FUNCTION;
        m_strExcMsg+="\n"+"Function not implemented.";
    }
    
	public void setNoSuchDeviceRC() {
		m_nErrRetCode=RC_NO_SUCH_DEVICE;
		m_strExcMsg+="\n"+"No such device: MSR";
	}
    public int getReturnCode() {
        return m_nErrRetCode;
    }
    
	/**
	 * Returns the accumulated text instead of the superclass message, so it is "" after the
	 * no-argument constructor until a setter runs.
	 */
	public String getMessage(){
		return m_strExcMsg;
    }
}
