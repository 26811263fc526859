/*
 * Adds one call that turns on multi-JVM mode and may raise RemoteException.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;

public interface DeviceManagerInterfaceMultiJVM extends DeviceManagerInterface {
    public void enableMultiJVM() throws RemoteException;
}
