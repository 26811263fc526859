/*
 * Forwards the JavaPOS 1.4 keylock service calls to a remote device control. Key position and
 * position count are read through the 1.2 remote interface, waitForKeylockChange runs through that
 * same interface, and the power-reporting properties go through the 1.3 one. Every method maps
 * errors the same way: a failed cast becomes JPOS_E_ILLEGAL, a RemoteException becomes
 * JPOS_E_OFFLINE, and other failures become JPOS_E_CLOSED when no remote control is set, else
 * JPOS_E_FAILURE. The remote control class is resolved by name once and cached in a static field.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.KeylockService14;

class ProxyKeylockService extends ProxyDeviceService implements KeylockService14 {

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n" +
        "5639-P49 \n" +
        "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Shared across instances; it stays null until getRemoteDeviceControlClass first runs and is
     * reused afterwards without synchronization.
     */
    static Class remoteKeylockControlClass;

    /**
     * Only way to obtain an instance, since the constructor is private; a JposException from
     * superclass set-up propagates unchanged.
     */
    static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry)
        throws JposException {
        return new ProxyKeylockService(logicalDeviceName, jposEntry);
    }

    private ProxyKeylockService(String logicalDeviceName, JposEntry jposEntry)
        throws JposException {
        super(logicalDeviceName, jposEntry);
    }

    /**
     * Loads the class lazily and caches it; a missing class raises NoClassDefFoundError from
     * classForName instead of returning null.
     */
    protected Class getRemoteDeviceControlClass() {
        return remoteKeylockControlClass == null ?
            (remoteKeylockControlClass = classForName("com.ibm.retail.AEF.io.RemoteKeylockControl")) :
            remoteKeylockControlClass;
    }

    /**
     * In the JavaPOS version encoding (major * 1000000 + minor * 1000 + build), 1004000 is 1.4.0,
     * matching KeylockService14.
     */
    protected int getProxyDeviceServiceVersion() {
        return 1004000;
    }

    /**
     * Each read asks the remote control; no last-known position is kept locally, so a broken
     * connection yields JPOS_E_OFFLINE rather than a stale value.
     */
    public int getKeyPosition()
        throws JposException {
        try {
        	return ((RemoteKeylockControl12)getRemoteDeviceControl()).getKeyPosition();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    public int getPositionCount()
        throws JposException {
        try {
        	return ((RemoteKeylockControl12)getRemoteDeviceControl()).getPositionCount();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * The wait happens inside the remote call, so the calling thread is held for as long as that
     * call takes; keyPosition and timeout are passed as given, and a JposException thrown by the
     * remote side reaches the caller unchanged.
     */
    public void waitForKeylockChange(int keyPosition, int timeout)
        throws JposException {
        try {
        	((RemoteKeylockControl12)getRemoteDeviceControl()).waitForKeylockChange(
                keyPosition,
                timeout);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            // Checked after the failure: if no remote control is set, casting null succeeds, but
            // the call throws NullPointerException, which lands here and is reported as
            // JPOS_E_CLOSED.
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * These 1.3 properties need the remote object to implement RemoteKeylockControl13; a control
     * that implements only the 1.2 interface makes the cast fail, and callers get JPOS_E_ILLEGAL
     * while the 1.2 methods above keep working.
     */
    public int getCapPowerReporting() throws JposException {

        // Keylock 1.3 methods

        try {
            return ((RemoteKeylockControl13) getRemoteDeviceControl()).getCapPowerReporting();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    public int getPowerNotify() throws JposException {

        // Keylock 1.3 methods

        try {
            return ((RemoteKeylockControl13) getRemoteDeviceControl()).getPowerNotify();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    public void setPowerNotify(final int powerNotify) throws JposException {

        // Keylock 1.3 methods

        try {
            ((RemoteKeylockControl13) getRemoteDeviceControl()).setPowerNotify(powerNotify);
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    public int getPowerState() throws JposException {

        // Keylock 1.3 methods

        try {
            return ((RemoteKeylockControl13) getRemoteDeviceControl()).getPowerState();
        }
        catch (JposException jx) {
            throw jx;
        }
        catch (ClassCastException ccx) {
            throw new JposException(JPOS_E_ILLEGAL, "illegal method");
        }
        catch (RemoteException rx) {
            throw new JposException(JPOS_E_OFFLINE);
        }
        catch (Exception x) {
            if (getRemoteDeviceControl() == null)
                throw new JposException(JPOS_E_CLOSED);
            else
                throw new JposException(JPOS_E_FAILURE, x.toString(), x);
        }
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error, so
     * getRemoteDeviceControlClass needs no throws clause and the forwarding methods' catch
     * (Exception) blocks do not catch it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfx) {
            throw new NoClassDefFoundError(cnfx.getMessage());
        }
    }

}
