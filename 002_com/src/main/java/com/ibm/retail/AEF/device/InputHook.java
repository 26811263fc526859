package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.io.DeviceHook;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.services.BaseService;

/**
 * This is the marker interface for all hooks which block input from hardware devices, such
 * as <a href="com.ibm.retail.si.server.OperatorKeylock.html">
 * <code>com.ibm.retail.si.server.OperatorKeylock</code></a>, <a href="
 * com.ibm.retail.si.server.CashDrawer.html"><code>com.ibm.retail.si.server.CashDrawer</code></a>
 * and the <a href="com.ibm.retail.si.server.POSKeyboard.html">
 * <code>com.ibm.retail.si.server.POSKeyboard</code></a>.
 */
public interface InputHook extends DeviceHook {

    /**
     * Lock the device from input.
     * 
     * @param locked the locked state for the device
     * @exception AEFException if a general AEFException occurs
     * @exception RemoteException if a remote exception occurs
     */
    public abstract void setInputLocked(boolean locked) 
        throws AEFException, RemoteException;

    /**
     * Get the real service reference for the device
     * 
     * @return the real service reference for the device
     * @exception JposException if a generic JPOS error occurs
     */
    public abstract BaseService getService() throws JposException;

    /**
     * Get the AEF session
     * 
     * @return the AEF session
     */
    public abstract AEFSession getSession();
    
    /**
     * @param enabled the requested enabled state
     * @throws JposException
     * @see jpos.BaseControl#setDeviceEnabled(boolean)
     */
    public void setDeviceEnabled(boolean enabled) throws JposException;

    /**
     * @return the enabled state of the device
     * @throws JposException
     * 
     * @see jpos.BaseControl#getDeviceEnabled()
     */
    public boolean getDeviceEnabled() throws JposException;
}
