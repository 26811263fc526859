package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 RemoteKeylockControl12 is the remote interface of the server proxy object
 for keylock devices
*/
interface RemoteKeylockControl12
	extends RemoteDeviceControl
{
	int getKeyPosition()
		throws JposException, RemoteException;

	int getPositionCount()
		throws JposException, RemoteException;

	/**
	 * Blocks the remote call until the key reaches keyPosition or timeout runs out.
	 */
	void waitForKeylockChange(int keyPosition, int timeout)
		throws JposException, RemoteException;
}
