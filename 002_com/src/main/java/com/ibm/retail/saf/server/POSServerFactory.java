package com.ibm.retail.saf.server;

import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSProvider;
import com.ibm.retail.saf.provider.ProviderRequest;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote factory; each call hands back a POSProvider chosen by the given request.
 */
public interface POSServerFactory extends Remote {

    /** Get an instance of POSServer.
     * Gets an instance of POSServer for use.
     */
    public POSProvider makePOSServer(ProviderRequest request) 
    throws POSException, RemoteException;
}
