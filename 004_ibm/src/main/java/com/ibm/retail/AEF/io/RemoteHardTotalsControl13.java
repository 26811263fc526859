package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 RemoteHardTotalsControl13 is the remote interface of the server proxy object
 for hard totals devices
*/
interface RemoteHardTotalsControl13
	extends RemoteHardTotalsControl12
{
	/**
	 * These power members come with JavaPOS 1.3; RemoteHardTotalsControl14 adds nothing.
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
