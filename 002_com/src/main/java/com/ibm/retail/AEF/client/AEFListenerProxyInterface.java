/*
 * Remote interface with one operation, removeListener, which may throw RemoteException or
 * AEFException.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AEFListenerProxyInterface extends Remote
{
    public void removeListener() throws RemoteException, AEFException;
}
