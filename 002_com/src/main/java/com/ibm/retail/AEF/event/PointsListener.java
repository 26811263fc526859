package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/** 
 * This interface is used to register to receive events when items are pointsed
 * at the POS.
 */


public interface PointsListener extends POSAppEventListener
{
	/**
	 * Called once per points event. A RemoteException causes this listener to be unregistered.
	 */
	public void pointsOccurred(PointsEvent event)
		throws RemoteException;

}
