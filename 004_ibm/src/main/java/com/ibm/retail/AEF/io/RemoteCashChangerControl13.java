/*
 * Adds the power reporting members to the 1.2 cash changer interface: a capability query, the
 * notify setting with its setter, and the current power state.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteCashChangerControl13 extends RemoteCashChangerControl12 {

public int getCapPowerReporting() throws JposException, RemoteException;
public int getPowerNotify() throws JposException, RemoteException;
public void setPowerNotify(int powerNotify) throws JposException, RemoteException;
public int getPowerState() throws JposException, RemoteException;
}
