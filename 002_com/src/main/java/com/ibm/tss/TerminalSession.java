package com.ibm.tss;

import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.retail.css.TerminalApplicationServices;

/**
 * Device constants are bit flags, such as SCALE 0x2000 or CASH_DRAWER 0x4000, for
 * isDeviceUseAllowed; PRINTER 0x000E spans three bits.
 */
public interface TerminalSession {

    /**
     * Indicates the application has not initialized
     * to an indicator that input/output operations can 
     * be performed by the application to the devices 
     * within the terminal.
     */
    public static final int TSSTATUS_INITIALIZING = 0x01;

    /**
     * Indicates the application has initialized and is running.
     */
    public static final int TSSTATUS_RUNNING = 0x02;

    /**
     * Indicates the application is waiting for the transaction
     * handler to get an input message to process.
     */
    public static final int TSSTATUS_WAITING = 0x03;

    /**
     * Indiciates the application has output data that needs to 
     * be written to the devices  in its production or to the 
     * programmetic interfaces.
     * <p>
     * NOTE: This terminal is in limbo in most instances when 
     * entering this state.<br>  
     */
    public static final int TSSTATUS_TERMINATING = 0x04;

    /**
     * Indicates the terminal has ended processing
     */
    public static final int TSSTATUS_TERMINATED = 0x05;

    /**
     * Indicates the application is ready for an external process 
     * to interact with it.  The I/O for this terminal will not be
     * started until a read is performed by an application.
     */
    public static final int TSSTATUS_READY = 0x06;

    /**
     * Indicates an unknown State.
     */
    public static final int TSSTATUS_UNKNOWN = 0x07;
    
    /**
     * I/O Processor isn't used by any application.
     */
    public static final int IO_PROCESSOR = 0x0080;   
    
    /**
     * Attendant display 
     */
    public static final int ANDISPLAY1 = 0x0040;  
 
    /**
     * Customer display 
     */
    public static final int ANDISPLAY2 = 0x0020;    

    /**
     * Receipt printer
     */
    public static final int PRINTER = 0x000E; 

        
    /**
     * Magnetic stripe reader  
     */
    public static final int MSR = 0x0001;          
    /**
     * a customer display   
     */
    public static final int ANDISPLAY3 = 0x8000;
        
    /**
     * Drawer
     */
    public static final int CASH_DRAWER = 0x4000;        
    
    /**
     * Scale     
     */
    public static final int SCALE = 0x2000; 

    
    
    /**
     * Tone                   
     */
    public static final int TONE = 0x1000;
    

    
    /**
     * VideoDisplay                 
     */
    public static final int VIDEO = 0x0800;
    
    
    
    /**
     * I/O subsystem Async 0                           
     */
    public static final int SERIAL1 = 0x0400;
    
    
    /**
     * I/O subsystem Async 1                           
     */
    public static final int SERIAL2 = 0x0200;

    
    
    /**
     * I/O subsystem Async 2                           
     */
    public static final int SERIAL3 = 0x0100;
    

    
    /**
     * I/O subsystem Async 3                           
     */
    public static final int SERIAL4 = 0x800000;
    
    /**
     * NVRAM access
     */
    public static final int NVRAM = 0x400000;

    /**
     * Returns the terminal number associated to the session.
     * 
     * @return Identifies the terminal number for the thread that this
     *   instance of the terminal session is communicating with.
     */
    public int getTerminalNumber();

    /**
     *  Returns resource information for this session. This is not implemented on the virtual 
     *  environment.
     * 
     * <p><h3>LAP Notes</h3><p>
     * This DeviceManagerInterface object will return <code>null</code> unless you are running
     * the application in a real OS4690 environment. It will also return <code>null</code>
     * if you retrieve the application from the onLoadFromFlash() method on the virtual 
     * implementation running on the real 4690.
     * @return DeviceManagerInterface Instance of class implementing the interface - OR- <code>null</code>
     */
    public DeviceManagerInterface getDeviceManager();

    /**
     * Returns the process identifier for the process 
     * that has been started.   This provides a unique 
     * identifier for the running process.
     * 
     * @return Process identifier for the process that 
     * has been started.
     * @exception TSSException If the terminal doesn't support this or the 
     *  application hasn't been started.
     */
    public int getProcessID() throws TSSException;

    /**
     * Returns the active status for the process 
     * that has been started.
     * 
     * @see #TSSTATUS_INITIALIZING 
     * @see #TSSTATUS_RUNNING 
     * @see #TSSTATUS_WAITING 
     * @see #TSSTATUS_TERMINATING 
     * @see #TSSTATUS_TERMINATED 
     * 
     * @return Status of the process that 
     * has been started.
     */
    public int getStatus();

    /**
     * Starts the underlying process that has been
     * assigned to this terminal.   A read on the 
     * transaction handler becomes valid once this
     * is called.   
     * 
     * NOTE:
     * There is no ability to reset
     * the system to properly restart an application.
     * This method should be called once and only once
     * for the duration of a single JVM invocation. 
     * The port code was serialized on implementation
     * where this can occur.  When this happens, this
     * thread will refrain from processing until the 
     * user code restores the starting point for the 
     * thread back to the point that needs to be restarted.
     * 
     * @exception TSSException Hardware terminal based error.
     */
    public void startApplication()  throws TSSException;
    
    /**
     * Identifies whether a particular device is allowed to be 
     * used by the payment clerk application.   The result of 
     * this method may vary throughout the duration of the 
     * application execution.   Therefore, this can be called as 
     * needed to determine device applicability.<br>
     * 
     * @param device Device number to use for the validation.
     * 
     * @return true - device may be used; false - device should not be used.
     */
    public boolean isDeviceUseAllowed(int device);
    
    /**
     * Gives access to terminal status for this session; it may throw when status cannot be read.
     */
    public TerminalApplicationServices getTerminalApplicationServices() throws TSSException;

    /**
     * Add a callback handler for when the application terminates.
     */
    public void addTerminationListener(TerminationListener l);
    
    /**
     * Called with the process id of the application that ended.
     */
    public interface TerminationListener {
    	/**
    	 * Notification that the application has terminated.
    	 */
    	public void applicationTerminated(int processId);
    }
}
