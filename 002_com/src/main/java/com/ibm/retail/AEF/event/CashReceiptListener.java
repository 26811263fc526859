package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/**
 * The listener interface for receiving cash receipt
 * events. POS code intended to process CashReceiptEvents
 * should implement the following methods of this interface.
 *
 * public void linePrinted(CashReceiptEvent e)
 */
public interface CashReceiptListener  extends POSAppEventListener {

	/**
	 * Called when printing for one or more line(s) on a receipt has completed
	 * @param c	receipt event data
	 */
	void linePrinted(CashReceiptEvent c) throws RemoteException;

}
