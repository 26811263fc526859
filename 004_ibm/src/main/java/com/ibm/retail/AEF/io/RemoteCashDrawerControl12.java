package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 RemoteCashDrawerControl12 is the remote interface of the server proxy object
 for cash drawer devices
*/
interface RemoteCashDrawerControl12
	extends RemoteDeviceControl
{
	/**
	 * gets the CapStatus property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if the remote call fails
	 * @return capStatus
	 */
	boolean getCapStatus ()
		throws JposException, RemoteException;
	
	/**
	 * gets the DrawerOpened property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if the remote call fails
	 * @return DrawerOpened
	 */
	boolean getDrawerOpened ()
		throws JposException, RemoteException;
	
	/**
	 * opens the drawer through the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if the remote call fails
	 */
	void openDrawer ()
		throws JposException, RemoteException;
	
	/**
	 * waits for the drawer to be closed through the device service
	 * @param beepTimeout beepTimeout
	 * @param lateTimeout lateTimeout
	 * @param beepFrequency beepFrequency
	 * @param beepDuration beepDuration
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if the remote call fails
	 */
	void waitForDrawerClose 
	(
		int beepTimeout, 
		int lateTimeout,
		int beepFrequency,
		int beepDuration
	)
		throws JposException, RemoteException;
}
