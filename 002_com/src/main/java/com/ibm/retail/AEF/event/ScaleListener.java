package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/** 
 * An event listener implementation for POSAppEvents that receive weight
 * data from attached scale devices.
 * 
 * @see ScaleEvent
 */

public interface ScaleListener extends POSAppEventListener
{
    /**
	 * Called when an item has been weighed.
	 *
	 * @param evt The ScaleEvent carrying the weight data
	 * @exception RemoteException for remote client problems
	 */
	public void itemWeighed(ScaleEvent evt)
		throws RemoteException;

}
