package com.ibm.retail.saf.provider;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The <b>POSProvider</b> Interface is an API reference to a localized, or remote, enterprise service running on the POS. It is the object
 * returned by a POSProviderFactory.
 */
public interface POSProvider extends Remote {

    /**
     * Determines whether the POS is active.
     * 
     * @return true if the POS is available.
     */
    public boolean isPOSActive() throws POSException, RecoveryException, RemoteException;

    /**
     * Releases references to the provider.
     */
    public void release() throws POSException, RemoteException;

    /**
     * Returns the status of the current POS.
     * 
     * @return POSStatus
     */
    public POSStatus getPOSStatus() throws POSException, RemoteException;

}
