package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 RemoteKeylockControl13 is the remote interface of the server proxy object
 for keylock devices
*/
interface RemoteKeylockControl13
	extends RemoteKeylockControl12
{
	/**
	 * These power members come with JavaPOS 1.3; RemoteKeylockControl14 adds nothing.
	 */
	int getCapPowerReporting()
		throws JposException, RemoteException;

	int getPowerNotify()
		throws JposException, RemoteException;

	int getPowerState()
		throws JposException, RemoteException;

	void setPowerNotify(int powerNotify)
		throws JposException, RemoteException;
}
