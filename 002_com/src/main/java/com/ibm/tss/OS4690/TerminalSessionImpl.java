package com.ibm.tss.OS4690;

import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.css.TerminalApplicationServices;
import com.ibm.retail.css.platform.TerminalApplicationServicesImpl;
import com.ibm.tss.TSSException;
import com.ibm.tss.TerminalSession;
import com.ibm.tss.simulator.DefaultPOSApplicationImpl;
import com.ibm.tss.simulator.DeviceManagerImpl;
import com.ibm.tss.simulator.POSApplication;

import java.lang.reflect.Constructor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TerminalSession class for TSS Simulator. We have real and simulated implementations
 */
public class TerminalSessionImpl implements TerminalSession {

    private static Log log = LogFactory.getLog(TerminalSessionImpl.class);
    
    protected String terminalNumber;            // terminal number as a string
    protected int terminalNumberInt;            // terminal number as an integer
    protected int pid;                          // process id
    protected int status;                       // status, 6 = ready, 2 = up and running
    protected String applicationName;           // name of the application, full package and class
    protected DeviceManagerInterface deviceManager;
    protected POSApplication posapp;            // the application object we create
    
    // following is for passing the terminal session to the app constructor
    public static Class[] parmTypes = {TerminalSession.class};

    public TerminalSessionImpl(int number, String appName) throws TSSException {
        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: +Enter TerminalSessionImpl()"));
        terminalNumberInt = number;
        terminalNumber = String.valueOf(terminalNumberInt);
        applicationName = appName;
        // Status 6 means ready; it becomes 2 only after startApplication succeeds.
        status = TSSTATUS_READY;
        // The application must exist before the device manager is built, because the device
        // manager is created with it.
        posapp = createApplication(appName);  // load the POS application class
        deviceManager = DeviceManagerImpl.createDeviceManager(this, posapp);
        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: -Exit TerminalSessionImpl()"));
        }

    public void startApplication() throws TSSException {
        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: Session received startApplication"));
        // If the application throws, status stays at 6 and the exception reaches the caller.
        posapp.startApplication();
        status = TSSTATUS_RUNNING;
    }
    
    /**
     * Nothing is released here, so the application and device manager outlive a stopped session.
     */
    public void shutdown() {
    }
    
    public DeviceManagerInterface getDeviceManager() {
        return deviceManager;
    }

    public int getProcessID() {
        return pid;
    }

    /**
     * Records the process id the terminal session driver reports for the session's application.
     */
    public void changeApplicationPid(int pid) {
        this.pid = pid;
    }

    public int getTerminalNumber() {
        return terminalNumberInt;
    }

    public int getStatus() {
        return status;
    }

    public POSApplication getApplication() {
        return posapp;
    }

    
    /**
     * This method determines the class that will be instantiated by the POS application.
     * The application in the config file may be named as the class name alone, as in
     * com.ibm.retailTS.OS4690.POSApplicationImpl, or it may have a tail. We truncate
     * at the first blank if there is a tail. The tail may contain additional parms
     * that the application can use. 
     * We pass this processed name to the getConstructor method and see if that class
     * exists and can be loaded. If it can be loaded then we create a new instance
     * of it.
     * If the application class cannot be loaded or if there is any other error, then
     * the default internal app is loaded. 
     * @param className
     * @return the POSApplication object to use 
     */
    protected POSApplication createApplication(String className) {
        Object obj = null;
        POSApplication theApp = null;
        String classNameNoTail = className;
        // look for the tail part of the className. This will start with a space.
        int startTail = className.indexOf(" ");
        // The check uses "> 0" rather than ">= 0", so a name that begins with a blank is passed on
        // whole and fails to load. For "a.B parm" the class name becomes "a.B".
        if (startTail > 0) {
            // this means that there is a tail to the className that we will 
            // ignore. cut the className off
            classNameNoTail = className.substring(0, startTail);
        }
        try {
            // The class must have a public constructor that takes a single TerminalSession,
            // matching parmTypes; it receives this session before the constructor has finished.
            Object[] parms = {this};
            Class objClass = Class.forName(classNameNoTail);
            Constructor objConstructor = objClass.getConstructor(parmTypes);
            if (objConstructor != null)
                obj = objConstructor.newInstance(parms);
        } catch (Exception e) {
            // Any load or construction failure is only logged, and the default application is used
            // instead.
            log.error(new AEFMessage(terminalNumber, "*SIMULATOR: invalid POS application class name: " + classNameNoTail));
        }
        // If at this point we got an exception, obj is still null. That is OK, 
        // it just means that we will load the default app. If we were able to
        // load the app, then cast it to POSApplication
        if (obj == null) {
            // The default application is used when loading failed or when the loaded class does
            // not implement POSApplication, so this method never returns null.
            theApp = new DefaultPOSApplicationImpl(this);
        } else if (obj instanceof POSApplication)
            theApp = (POSApplication) obj;
        else
            theApp = new DefaultPOSApplicationImpl(this);
        return theApp;
    }

    /**
     * A device may be used when the terminal status reports it redirected.
     */
    public boolean isDeviceUseAllowed(int device) {
        try {
            return (getTerminalApplicationServices().getTerminalStatus().getRedirectedDevices() & device) != 0;
        } catch (TSSException e) {
            log.error(new AEFMessage(terminalNumber, "*SIMULATOR: cannot read the terminal status"), e);
            return false;
        }
    }

    public TerminalApplicationServices getTerminalApplicationServices() throws TSSException {
        // A new services object is created on each call.
        return new TerminalApplicationServicesImpl(terminalNumberInt);
    }

    public void addTerminationListener(com.ibm.tss.TerminalSession.TerminationListener listener) {}
}
