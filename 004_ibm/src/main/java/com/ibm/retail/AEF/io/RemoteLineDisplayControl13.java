/*
 * Adds the JavaPOS 1.3 power-reporting calls to the 1.2 line display interface: a capability
 * getter, a notify get/set pair, and the current power state.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteLineDisplayControl13 extends RemoteLineDisplayControl12
{

public int getCapPowerReporting() throws JposException,RemoteException;

public int getPowerNotify() throws JposException,RemoteException;

public void setPowerNotify(int powerNotify) throws JposException,RemoteException;

public int getPowerState() throws JposException,RemoteException;

}
