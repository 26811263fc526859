/*
 * Declares the bump bar operations a remote caller can invoke on a device control, on top of
 * RemoteDeviceControl. RemoteBumpBarControl implements them, through RemoteBumpBarControl14, by
 * forwarding each call to a BumpBarService13.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * RemoteBumpBarControl13 defines the remote interface to a bump bar device.
 */
interface RemoteBumpBarControl13 extends RemoteDeviceControl
{
    //-----------------------------------------------------------------------
    // BumpBarService
    //-----------------------------------------------------------------------

    public int getCapPowerReporting () throws JposException, RemoteException;

    /**
     * Every method here declares RemoteException alongside JposException; the implementation uses
     * RemoteException to report a zombie control.
     */
    public boolean getCapTone () throws JposException, RemoteException;

    public boolean getAsyncMode () throws JposException, RemoteException;

    /**
     * Each writable property has its getter declared just before its setter: asyncMode,
     * autoToneDuration, autoToneFrequency, currentUnitID, dataEventEnabled, powerNotify and
     * timeout.
     */
    public void setAsyncMode (boolean asyncMode)
        throws JposException, RemoteException;

    public int getAutoToneDuration () throws JposException, RemoteException;

    public void setAutoToneDuration (int duration)
        throws JposException, RemoteException;

    public int getAutoToneFrequency () throws JposException, RemoteException;

    public void setAutoToneFrequency (int frequency)
        throws JposException, RemoteException;

    public int getBumpBarDataCount () throws JposException, RemoteException;

    public int getCurrentUnitID () throws JposException, RemoteException;

    public void setCurrentUnitID (int unitId)
        throws JposException, RemoteException;

    public int getDataCount () throws JposException, RemoteException;

    public boolean getDataEventEnabled () throws JposException, RemoteException;

    public void setDataEventEnabled (boolean enabled)
        throws JposException, RemoteException;

    public String getErrorString () throws JposException, RemoteException;

    public int getErrorUnits () throws JposException, RemoteException;

    public String getEventString () throws JposException, RemoteException;

    public int getEventUnitID () throws JposException, RemoteException;

    public int getEventUnits () throws JposException, RemoteException;

    public int getKeys () throws JposException, RemoteException;

    public int getOutputID () throws JposException, RemoteException;

    public int getPowerNotify () throws JposException, RemoteException;

    public void setPowerNotify (int powerNotify)
        throws JposException, RemoteException;

    public int getPowerState () throws JposException, RemoteException;

    public int getTimeout () throws JposException, RemoteException;

    public void setTimeout (int timeout) throws JposException, RemoteException;

    public int getUnitsOnline () throws JposException, RemoteException;

    /**
     * All sound parameters are plain ints in the order frequency, duration, numOfCycles,
     * interSoundWaitTime and volume, the same order the implementation passes them on.
     */
    public void bumpBarSound (int frequency, int duration, int numOfCycles,
            int interSoundWaitTime, int volume)
        throws JposException, RemoteException;

    public void clearInput () throws JposException, RemoteException;

    public void clearOutput () throws JposException, RemoteException;

    /**
     * The three int arguments are forwarded in this order, so callers must keep scanCode, vkey and
     * shiftState in place.
     */
    public void setKeyTranslation (int scanCode, int vkey, int shiftState)
        throws JposException, RemoteException;

}
