package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * RemoteToneIndicator interface.
 *
 */
interface RemoteToneIndicatorControl13
   extends RemoteToneIndicatorControl12
{
    /**
     * @see jpos.services.ToneIndicatorService13#getCapPowerReporting
     */
    int getCapPowerReporting() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService13#getPowerNotify
     */
    int getPowerNotify() throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService13#setPowerNotify
     */
    void setPowerNotify(int powerNotify) throws JposException, RemoteException;
    /**
     * @see jpos.services.ToneIndicatorService13#getPowerState
     */
    int getPowerState() throws JposException, RemoteException;
}
