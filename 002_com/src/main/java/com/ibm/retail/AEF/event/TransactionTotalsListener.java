/*
 * Callback contract for transaction totals events; totalsChanged may throw RemoteException back to
 * its caller.
 */
package com.ibm.retail.AEF.event;

public interface TransactionTotalsListener extends com.ibm.retail.AEF.event.POSAppEventListener {

    /**
     * totalsChanged
     * @param - event
    */
    public void totalsChanged(TransactionTotalsEvent event) throws java.rmi.RemoteException;

}
