/*
 * Exception for NVRAM handler failures; each constructor passes its message and error code
 * straight to TSSException.
 */
package com.ibm.tss;

public class NVRAMHandlerException extends TSSException {

    public NVRAMHandlerException() {
        super();
    }
    
    public NVRAMHandlerException(String message) {
        super(message);
    }
    
    public NVRAMHandlerException(int errorCode) {
        super(errorCode);
    }
    
    public NVRAMHandlerException(String message, int errorCode) {
        super(message, errorCode);
    }
}
