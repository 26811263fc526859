/*
 * Fills the terminal session contract with fixed answers: only the terminal number and application
 * name given to the constructor are stored, the process id and status read as 0, the device
 * manager and application services as null, and no device use is allowed. Starting, shutting down
 * and adding listeners do nothing.
 */
package com.ibm.tss.OS4690;

import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.retail.css.TerminalApplicationServices;
import com.ibm.tss.TSSException;
import com.ibm.tss.TerminalSession;

public class TerminalSessionRealImpl implements TerminalSession {

    private int terminalNumber;
    private int pid;
    private int status;
    private String applicationName;
    private DeviceManagerInterface deviceManager;
    
    /**
     * No application or device manager is created here, so getDeviceManager stays null after
     * construction, and nothing here throws despite the declared TSSException.
     */
    public TerminalSessionRealImpl(int number, String appName) throws TSSException {
        terminalNumber = number;
        applicationName = appName;
    }

    public void startApplication() throws TSSException {
    }

    /* (non-Javadoc)
     * @see com.ibm.tss.TerminalSession#getDeviceManager()
     */
    public DeviceManagerInterface getDeviceManager() {
        return deviceManager;
    }

    /* (non-Javadoc)
     * @see com.ibm.tss.TerminalSession#getProcessID()
     */
    public int getProcessID() {
        return pid;
    }

    /* (non-Javadoc)
     * @see com.ibm.tss.TerminalSession#getTerminalNumber()
     */
    public int getTerminalNumber() {
        return terminalNumber;
    }


    /* (non-Javadoc)
     * @see com.ibm.tss.TerminalSession#getStatus()
     */
    public int getStatus() {
        return status;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tss.TerminalSession#shutdown()
     */
    public void shutdown() {
       
    }

    /* (non-Javadoc)
     * @see com.ibm.tss.TerminalSession#isDeviceUseAllowed(int)
     */
    public boolean isDeviceUseAllowed(int device) {
        // Returns false for every device number, including combined masks.
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.tss.TerminalSession#getTerminalApplicationServices()
     */
    public TerminalApplicationServices getTerminalApplicationServices() throws TSSException {
        // Callers that chain calls on this result, such as getTerminalStatus, throw
        // NullPointerException.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.tss.TerminalSession#addTerminationListener(com.ibm.tss.TerminalSession.TerminationListener)
     */
    public void addTerminationListener(com.ibm.tss.TerminalSession.TerminationListener listener) {   
    }   
}
