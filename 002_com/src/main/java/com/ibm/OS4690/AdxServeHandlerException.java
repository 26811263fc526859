package com.ibm.OS4690;

public class AdxServeHandlerException extends HandlerException
{
    // ERROR RETURN CODE AND STRING MEMBERS
    private int m_nErrRetCode;
    /**
     * Starts empty so the set*RC methods can append their text even when the no-argument
     * constructor was used.
     */
    private String m_strExcMsg = "";

    // CONSTRUCTORS
    public AdxServeHandlerException ()
    {
        super ();
    }

    public AdxServeHandlerException (String strExcMsg)
    {
        super (strExcMsg);
        m_strExcMsg = strExcMsg;
    }

    // SET THE RETURN CODE TO DEFAULT
    public void setDefaultRC ()
    {
        // Each set*RC method appends one line to the message; only the last return code set is
        // kept.
        m_nErrRetCode = ADXSERVE_RC_DEFAULT;
        m_strExcMsg = m_strExcMsg + "\nAn unknown exception occurred.";
    }

    // SET THE RETURN CODE TO UNIMPLEMENTED FUNCTION
    public void setUnimplementedFunctionRC ()
    {
        m_nErrRetCode = ADXSERVE_RC_UNIMPLEMENTED_FUNCTION;
        m_strExcMsg += "\nAn unimplemented function was invoked.";
    }

    // SET THE RETURN CODE TO DEVICE IS OFFLINE
    public void setDeviceOfflineRC ()
    {
        m_nErrRetCode = ADXSERVE_RC_OFFLINE;
        m_strExcMsg += "\nDevice is offline.";
    }

    // SET THE RETURN CODE TO NO SUCH DEVICE
    public void setNoSuchDeviceRC ()
    {
        // This code is the same value ANDisplayHandlerException uses for no such device.
        m_nErrRetCode = RC_NO_SUCH_DEVICE;
        m_strExcMsg += "\nNo such device: ADXSERVE";
    }

    // GET THE RETURN CODE
    public int getReturnCode ()
    {
        return m_nErrRetCode;
    }

    // GET THE ASSOCIATED MESSAGE TEXT
    public String getMessage ()
    {
        return m_strExcMsg;
    }
}
