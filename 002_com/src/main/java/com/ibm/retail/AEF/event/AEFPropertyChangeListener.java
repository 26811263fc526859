package com.ibm.retail.AEF.event;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This remote interface is notified when a property has been changed.
 * <p> 
 */
public interface AEFPropertyChangeListener extends Remote {

		/**
		 * As a Remote interface, each notification may cross a process boundary and fail with
		 * RemoteException.
		 */
		public void propertyChanged(AEFPropertyChangeEvent c)
			throws RemoteException;

}
