package com.ibm.tss;

/**
 * Exceptions thrown from the Transaction Services Subsystem.
 * 
 */
public class TSSException extends Exception {
    
    /**
     * Return code associated to the exception.
     */
    private String rc = null;  
    
    /**
     * Placed between the message and the rc only when both are present.
     */
    private static final String HEX_SEPERATOR = ": rc = ";  // Separator used to hex numbers imbedded in a message
    private static final String HEX_RC = "0x";              // Prefix for converting rc to hex representation

    /**
     * Create a new TSSException without a detail message.
     */
    public TSSException() {
        super();
    }
    
    /**
     * Create a new TSSException with a detail message
     * @param message    Message embedded in the exception.
     */
    public TSSException(String message) {
        super(message);
    }
    
    /**
     * Create a new TSSException with a return 
     * code associated to the exception.
     * @param errorCode    TSS Error code to identify the exception.
     */
    public TSSException(int errorCode) {
        super();

        // For example, 255 gives "0xff"; a negative code gives its 32-bit form, so -1 gives
        // "0xffffffff".
        rc = HEX_RC + Integer.toHexString(errorCode);
    }
    
    /**
     * Create a new TSSException with a detail message 
     * and a return code associated to the exception.
     * @param message    Message embedded in the exception.
     * @param errorCode    TSS Error code to identify the exception.
     */
    public TSSException(String message, int errorCode) {
        super(message);

        rc = HEX_RC + Integer.toHexString(errorCode);
    }
    
    /**
     * Provides a description of the exception including 
     * the return code (if any) associated to the exception.
     */
    public String toString() {
        // Output forms are message only, rc only, or "msg: rc = 0x1f"; with neither it is the
        // empty string.
        StringBuffer sb = new StringBuffer(40);
        if ( getMessage() != null ){
            sb.append( getMessage() );
            if ( rc != null ){
                sb.append( HEX_SEPERATOR );
            }
        }
        if ( rc != null ) {
            sb.append( rc );
        }
        return sb.toString();
    }

}
