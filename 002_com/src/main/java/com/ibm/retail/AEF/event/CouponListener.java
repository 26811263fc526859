package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/**
 * The listener interface for receiving coupon events.
 * POS code intended to process CouponEvents
 * should implement the following method of this interface.
 *
 * public void couponApplied(CouponEvent e)
 */
public interface CouponListener extends POSAppEventListener {
    
	/**
	 * Called upon application of a coupon
	 * @param evt	coupon event data
	 */
	void couponApplied(CouponEvent evt) throws RemoteException;
}
