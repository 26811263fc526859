/*
 * Fallback DMHandler whose open always fails: it gets an exception from the subclass through
 * getHandlerException, sets the device-offline return code on it and throws it, while the other
 * methods do nothing or return 0.
 */
package com.ibm.OS4690;

public abstract class DMDefaultHandler implements DMHandler {

    public abstract HandlerException getHandlerException(String msg);
    
    public void open()
      throws HandlerException {
        HandlerException he = getHandlerException(new String("Default handler is being used "+
                "-- no handler has been set for this device."));
        he.setDeviceOfflineRC();
        throw he;
    }

    public void close() {
    }

    public int get() {
        return 0;
    }

    public void set(int setWait) {
    }

    public int read(byte[] data) {
        return 0;
    }

    public int write(byte[] data) {
        return 0;
    }

}
