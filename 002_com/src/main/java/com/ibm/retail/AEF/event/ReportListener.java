package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/** 
 * An event listener implementation for POSAppEvents that receive reports
 * from attached devices.
 * 
 * @see ReportEvent
 */

public interface ReportListener extends POSAppEventListener
{
	/**
	 * Called when report data is available.
	 *
	 * @param evt The ReportEvent carrying the report data
	 * @exception RemoteException for remote client problems
	 */
	public void reportDataAvailable(ReportEvent evt)
		throws RemoteException;

}
