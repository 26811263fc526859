/*
 * Adds the power-reporting operations of POSKeyboardService13 on top of the 1.2 keyboard
 * interface.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemotePOSKeyboardControl13 
    extends RemotePOSKeyboardControl12 
{
    int getCapPowerReporting()
        throws JposException, RemoteException;
    int getPowerNotify()
        throws JposException, RemoteException;
    void setPowerNotify(int powerNotify)
        throws JposException, RemoteException;
    int getPowerState()
        throws JposException, RemoteException;
}
