package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The DMRegistry interface provides methods to register and deregister
 * DMProxy objects and to access the proxy registry.
 */
public abstract interface DMRegistry extends Remote
{
    /**
     * This returns the registry that callers use to pick a proxy for each request.
     */
    public DMProxyRegistry getProxyRegistry() throws RemoteException;

    /**
     * Register a proxy object
     * that is used to directly forward requests to the target device
     * manager.
     *
     * @param proxy the proxy to use to forward requests
     *
     * @throws RemoteException
     * 
     * @see DMProxy
     */
    public void register(DMProxy proxy) throws RemoteException;

    /**
     * Deregister a proxy object from this registry. The proxy
     * must have previously been registered with {@link #register(DMProxy) register}.
     *
     * @param proxy the proxy to deregister
     */
    public void deregister(DMProxy proxy) throws RemoteException;
    
    /**
     * This is declared apart from register and takes the proxy rather than a device ID.
     */
    public void deviceRegistrationComplete(DMProxy proxy) throws RemoteException;
}
