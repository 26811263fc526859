package com.ibm.OS4690;

/**
 * The registration surface a device manager offers to JPOS services. Each setter names the handler
 * that gets traffic for one device.
 */
public interface DeviceManagerInterface {

    /**
     * The IOP handler is registered here and returned by getIOPHandler.
     */
    public void setIOPHandler(IOPHandler target);
    public void setExtendedIOPHandler(ExtendedIOPHandler target);
    /**
     * There are three alphanumeric display slots, and each takes its own handler instance.
     */
    public void setANDisplay1Handler(ANDisplayHandler target);
    public void setANDisplay2Handler(ANDisplayHandler target);
    public void setANDisplay3Handler(ANDisplayHandler target);
    public void setCashReceiptMonitor(CashReceiptMonitor target);
    public void setMSRHandler(MSRHandler handler);
    public void setPOSPrinterHandler(POSPrinterHandler handler);
    public void setJavaInvocationHandler(JavaInvocationHandler handler);
    
    /**
     * Notify DeviceManager that JPOS is finished registering all
     * the handlers it will register
     */
    public void setDeviceRegistrationComplete();

    /**
     * Send a trigger to the DeviceManager that notifies it there is iop
     * data available.
     * 
     * The DeviceManager will perform the read from the IOP if it is not
     * already blocked in a read.
     * 
     * If the DeviceManager is blocked in a read, it will read the data and notify
     * the handler when the data is available.
     * 
     * The DeviceManager will *NOT* notify the handler that data is available.
     * 
     * If the DeviceManager is blocked in another operation it will trigger the
     * read after it unblocks in the operation it is performing.
     */
    public void IOPDataAvailable();

    /**
     * Send a trigger to the DeviceManager that notifies it that there is MSR
     * data abvailable.
     */
    public abstract void MSRDataAvailable();
    
    /**
     * Send a trigger to the DeviceManager that notifies it that there is POS Printer
     * data abvailable.
     */
    public abstract void POSPrinterDataAvailable(int priority);
    
    /**
     * The DM recieved an event callback from a device and generates
     * this information such that it can notify the registered handler
     * iff an application has read from the device 
     */
    public abstract void dataAvailable(int handlerId);
    
    /**
     * The DM has completed an asynchronous operation
     * 
     * @param asyncResultId the result id of the completed operation
     * @param tag the handler internal tag 
     */
    public abstract void asyncOperationComplete(int asyncResultId, AsyncOperationTag tag);
    
    /**
     * The DM encountered an error with an asynchronous operation
     * 
     * @param asyncResultId the result id of the error
     * @param tag the handler internal tag
     */
    public abstract void asyncOperationError(int asyncResultId, AsyncOperationTag tag, HandlerException ex);
    
    /**
     * The DM has canceled an asynchronous operation
     * 
     * @param asyncResultId the result id of the cancellation
     */
    public abstract void asyncOperationCancelled(int asyncResultId, AsyncOperationTag tag);
    
    /**
     * Listeners are told once the service calls setDeviceRegistrationComplete.
     */
    public abstract void addDMDeviceRegistrationCompleteListener(DMDeviceRegistrationCompleteListener listener);

    public void setNVRAMHandler(NVRAMHandler nvramHandler);

    public void setCashDrawerHandler(CashDrawerHandler cashDwrHandler);
    
    public void setToneHandler(ToneHandler toneHandler);

    public void setScaleHandler(ScaleHandler scaleHandler);
    
    /**
     * Four serial-port slots. The parameter names show that ports 3 and 4 are meant for the
     * handlers of the alphanumeric serial ports.
     */
    public void setSerialPort1Handler (SerialPortHandler serialPort1Handler);
    public void setSerialPort2Handler (SerialPortHandler serialPort2Handler);
    public void setSerialPort3Handler (SerialPortHandler anSerialPort1Handler);
    public void setSerialPort4Handler (SerialPortHandler anSerialPort2Handler);

    /**
     * Sets the VideoCharDisplayHandler.
     * @param videoDisplayHandler the video char display handler to register
     */
    public abstract void setVideoCharDisplayHandler(
            VideoCharDisplayHandler videoDisplayHandler);
    
    /**
     * Sets the AdxServe handler
     */
    public void setAdxServeHandler(AdxServeHandler handler);

    /**
     * Returns the IOP handler that setIOPHandler registered.
     */
    public abstract IOPHandler getIOPHandler();


}
