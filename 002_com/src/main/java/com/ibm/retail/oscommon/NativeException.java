/*
 * Carries a platform return code, kept as given and shown in hex in the message.
 */
package com.ibm.retail.oscommon;

public class NativeException extends java.lang.Exception 
{
    private int rc;

    public NativeException(int rc)
    {
        super("error code=0x" + Integer.toHexString(rc));
        this.rc = rc;
    }

    public int getReturnCode()
    {
        return rc;
    }
}
