/*
 * Adds the power-reporting members, which RemoteMSRControl serves only from services implementing
 * MSRService13.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteMSRControl13 extends RemoteMSRControl12 
{
    int getCapPowerReporting() throws JposException, RemoteException;
    int getPowerNotify() throws JposException, RemoteException;
    void setPowerNotify (int notify) throws JposException, RemoteException;
    int getPowerState() throws JposException, RemoteException;
}
