package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/**
 * The implementor of this listener observes <code>WorkstationStatusEvent</code> events. These events are raised when the
 * workstation status changes. When the
 * <code>workstationStatusChanged()</code> method is called by the event system, the listener should perform its assigned task.
 */
public interface WorkstationStatusListener extends com.ibm.retail.AEF.event.POSAppEventListener {
	/**
	 * 
	 * @param evt WorkstationStatusEvent
	 * @exception java.rmi.RemoteException
	 */
	public void workstationStatusChanged(WorkstationStatusEvent evt) throws RemoteException;
}
