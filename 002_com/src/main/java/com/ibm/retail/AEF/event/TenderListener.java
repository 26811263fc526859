package com.ibm.retail.AEF.event;

import java.rmi.RemoteException;

/**
 * TenderListener specifies the listener interface for receiving
 * TenderEvents.
 */
public interface TenderListener extends POSAppEventListener {

    /**
     * Invoked when a tender event occurs.
     * @param tenderEvent contains the information for the tender event
     * @exception RemoteException May be thrown if java.rmi.Remote is used.
     */
    public void tenderAccepted(TenderEvent tenderEvent) throws RemoteException;

}
