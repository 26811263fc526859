package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 RemoteCashDrawerControl13 is the remote interface of the server proxy object
 for cash drawer devices
*/
interface RemoteCashDrawerControl13
	extends RemoteCashDrawerControl12
{
	/**
	 * gets the CapPowerReporting property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if the remote call fails
	 * @return the power reporting capability
	 */
	int getCapPowerReporting ()
		throws JposException, RemoteException;
	
	/**
	 * gets the PowerNotify property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if the remote call fails
	 * @return powerNotify
	 */
	int getPowerNotify ()
		throws JposException, RemoteException;
	
	/**
	 * sets the PowerNotify property of the device service
	 * @param powerNotify powerNotify
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if the remote call fails
	 */
	void setPowerNotify (int powerNotify)
		throws JposException, RemoteException;
	
	/**
	 * gets the PowerState property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if the remote call fails
	 * @return powerState
	 */
	int getPowerState ()
		throws JposException, RemoteException;
}
