/*
 * Remote contract for registering a DMProxy with an int argument.
 */
package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface DMHandlerRegistry extends Remote {
    public boolean register(DMProxy proxy, int registeredDevices) throws RemoteException;
}
