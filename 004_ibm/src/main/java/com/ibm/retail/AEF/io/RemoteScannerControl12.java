/*
 * Declares the version 1.2 scanner operations offered remotely, building on RemoteDeviceControl.
 * Every method may throw JposException for device errors or RemoteException for remote transport
 * or dead-connection cases.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * RemoteScannerControl13 extends this interface, and RemoteScannerControl implements these methods
 * by casting to ScannerService12.
 */
interface RemoteScannerControl12 extends RemoteDeviceControl {
	boolean getAutoDisable() throws JposException, RemoteException;

	void setAutoDisable(boolean autoDisable) throws JposException, RemoteException;

	int getDataCount() throws JposException, RemoteException;

	boolean getDataEventEnabled() throws JposException, RemoteException;

	void setDataEventEnabled(boolean enabled) throws JposException, RemoteException;

	boolean getDecodeData() throws JposException, RemoteException;

	void setDecodeData(boolean decode) throws JposException, RemoteException;

	byte[] getScanData() throws JposException, RemoteException;

	byte[] getScanDataLabel() throws JposException, RemoteException;

	int getScanDataType() throws JposException, RemoteException;

	void clearInput() throws JposException, RemoteException;
}
