package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/**
 * The listener interface for receiving customer 
 * events. POS code intended to process CustomerEvents
 * should implement the following method of this interface.
 *
 * public void customerCardEntered(CustomerEvent e)
 */
public interface CustomerListener extends POSAppEventListener {

	/**
	 * Called when a customer card has been entered at the POS
	 * @param c	customer data
	 */
	void customerCardEntered(CustomerEvent c) throws RemoteException;

}
