/*
 * Callback contract for transaction status events; the delivery method may throw RemoteException
 * back to its caller.
 */
package com.ibm.retail.AEF.event;

public interface TransactionStatusListener extends com.ibm.retail.AEF.event.POSAppEventListener {

    /**
     * transactionStatusEventOccurred
     * @param - event
    */
    public void transactionStatusEventOccurred(TransactionStatusEvent event) throws java.rmi.RemoteException;
}
