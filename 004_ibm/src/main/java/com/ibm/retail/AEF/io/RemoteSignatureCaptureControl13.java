package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * Adds the power methods, which the implementing class reaches only through a version 13 service.
 */
interface RemoteSignatureCaptureControl13 extends RemoteSignatureCaptureControl12 {

    /**
     * Get Device Power Reporting capabilities.
     */
    int getCapPowerReporting()
			throws JposException, RemoteException;

    /**
     * Get Device Power Notification behavior.
     */
    int getPowerNotify()
			throws JposException, RemoteException;

    /**
     * Set Device Power Notification behavior.
     */
    void setPowerNotify(int powerNotify)
			throws JposException, RemoteException;

    /**
     * Get Device Power State.
     */
    int getPowerState()
			throws JposException, RemoteException;

}
