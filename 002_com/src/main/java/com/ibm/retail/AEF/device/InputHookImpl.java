package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.services.BaseService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This abstract class provides the basic semantics for the <i>Intermediate Device Service</i>
 * (IDS) hooking which locks input to devices.
 */
public abstract class InputHookImpl 
    implements InputHook {
    // get reference to this class's log
    private static Log log = 
        LogFactory.getLog(com.ibm.retail.AEF.device.InputHookImpl.class);
    /** perf trace information */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /** the session */
    protected AEFSession session;

    /** the consumed array used to indicate implementation consumption of calls */
    protected boolean[] consumed;

    /** lock override for when one device locks another */
    protected boolean lockOverride;

    /** value to restore after lock is released */
    protected boolean restoreValue;

    /** base service for this hook */
    protected BaseService baseService;

    /** logical name for this hook */
    protected String logicalName;

    /**
     * @return the copyright notice
     */
    static String copyright() {
        return "\n\n" + "(C) Copyright Sample Vendor 2003." + " All Rights Reserved.\n"
                + "\n";
    }

    /**
     * @see com.ibm.retail.AEF.device.InputHook#setInputLocked(boolean)
     */
    public void setInputLocked(boolean locked) 
        throws AEFException, RemoteException {
        if (log.isDebugEnabled())
            log.debug(new AEFMessage(getSession().getTerminalNumber(), 
                logicalName + ": InputHookImpl.setInputLocked(" + locked + ")"));
        try {
            // The service counts as locked when it is disabled, so the lock state is the opposite
            // of the enabled state.
            boolean serviceLocked = !getService().getDeviceEnabled();
            boolean lockTarget = locked;
            if (locked) {
                // save current enabled state and lock; a repeated lock keeps the saved state
                if (!lockOverride)
                    restoreValue = !serviceLocked;
                lockOverride = true;
            } else {
                // when lock is released, restore the saved enabled state and stop overriding
                if (lockOverride)
                    lockTarget = !restoreValue;
                lockOverride = false;
            }
            // The service is only changed when its state differs, so locking a device that is
            // already disabled makes no call.
            if (serviceLocked != lockTarget) {
                // set server's enabled state opposite to target lock state
                getService().setDeviceEnabled(!lockTarget);
            }
        } catch (JposException jpe) {
            // JavaPOS errors reach the caller as AEFException -259 with the original as cause.
            throw new AEFException(-259, 0, jpe);
        }
    }

    /**
     * @see jpos.services.BaseService14#getDeviceEnabled()
     */
    public boolean getDeviceEnabled() throws JposException {
        boolean retVal = false;

        // Without an override false is returned and consumed is not set, so the real service
        // answers and its value is used.
        if (lockOverride) {
            retVal = restoreValue;
            // if device is locked, do not pass request from client
            // to IntermediateService
            consumed[0] = true;
            if (log.isDebugEnabled())
                try {
                    log.debug(new AEFMessage(getSession().getTerminalNumber(), 
                        logicalName + ": InputHookImpl.getDeviceEnabled() returning " + retVal));
                } catch (RemoteException re) {
                    // ignore
                }
        }

        return retVal;
    }

    /**
     * @see jpos.services.BaseService14#setDeviceEnabled(boolean)
     */
    public void setDeviceEnabled(boolean enabled) 
        throws JposException {

        if (log.isDebugEnabled())
            try {
                log.debug(new AEFMessage(getSession().getTerminalNumber(), 
                    logicalName + ": InputHookImpl.setDeviceEnabled(" + enabled + ")"));
            } catch (RemoteException re) {
                // ignore
            }

        // While locked the client's change is only recorded, so the device stays in its locked
        // state and the value applies on release.
        if (lockOverride) {
            restoreValue = enabled;
            // if device is locked, do not pass request from client
            // to IntermediateService
            consumed[0] = true;
        }

    }

    /**
     * @see com.ibm.retail.AEF.device.InputHook#getService()
     */
    public BaseService getService() 
        throws JposException {
        return baseService;
    }

    /**
     * @see com.ibm.retail.AEF.device.InputHook#getSession()
     */
    public AEFSession getSession() {
        return session;
    }
}
