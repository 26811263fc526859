/*
 * Adds the four version 1.3 power reporting members to the 1.2 scanner set, and
 * RemoteScannerControl serves them through ScannerService13.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteScannerControl13 extends RemoteScannerControl12 {

	int getCapPowerReporting() throws JposException, RemoteException;

	int getPowerNotify() throws JposException, RemoteException;

	void setPowerNotify(int powerNotify) throws JposException, RemoteException;

	int getPowerState() throws JposException, RemoteException;
}
