/*
 * Callback interface whose discountApplied receives each DiscountEvent dispatched by
 * DiscountListenerSupport.
 */
package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

public interface DiscountListener extends POSAppEventListener
{
    public void discountApplied(DiscountEvent e) throws RemoteException;
}
