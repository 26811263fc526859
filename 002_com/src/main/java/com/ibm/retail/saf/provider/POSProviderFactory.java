package com.ibm.retail.saf.provider;

import java.rmi.RemoteException;

/**
 * This API is used to create the provider connection. No provider methods should be used prior to calling this API.
 * 
 */
public interface POSProviderFactory {

    // -----------------------------------------------------------------
    // Public methods of the POSProviderFactory object
    // -----------------------------------------------------------------

    /**
     * Creates a connection to a POS provider for the client machine. The POSProvider object returned should be used to access the current POS
     * provider.
     * 
     * @param pdr the ProviderRequest reflecting the POS provider request
     * @return the POSProvider object
     */
    public POSProvider makePOSProvider(ProviderRequest pdr) throws RemoteException, POSException;

}
