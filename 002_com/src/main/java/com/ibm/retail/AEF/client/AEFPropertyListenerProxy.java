package com.ibm.retail.AEF.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * AEF Property Listener Proxy interface.
 * A client application needs a proxy object for an
 * event listener.  This interface is
 * the way that the client tells AEF that the proxy object
 * should be fed events.
 * 
 */
public interface AEFPropertyListenerProxy extends Remote
{
    /**
     * Add an AEF Property Change Listener.
     * The proxy listener will get all property changes
     * for all categories and all properties.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void addAEFPropertyChangeListener() throws RemoteException;
    
    /**
     * Remove an AEF Property Change Listener.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void removeAEFPropertyChangeListener() throws RemoteException;
    
    /**
     * Add an AEF Property Change Listener.
     * The proxy listener will get all property changes
     * for the specified category and all properties.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void addAEFPropertyChangeListener( String category ) throws RemoteException;
    
    /**
     * Remove an AEF Property Change Listener for the specified category.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void removeAEFPropertyChangeListener( String category ) throws RemoteException;
    
    /**
     * Add an AEF Property Change Listener.
     * The proxy listener will get property changes
     * for the specified property category and specified property.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void addAEFPropertyChangeListener( String category, String property ) throws RemoteException;

    /**
     * Remove an AEF Property Change Listener for the specified
     * category and property.
     * @exception  RemoteException  Thrown if the remote call fails.
     */
    public void removeAEFPropertyChangeListener( String category, String property ) throws RemoteException;

}
