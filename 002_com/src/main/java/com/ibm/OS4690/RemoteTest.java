/*
 * An RMI remote object with no remote methods; constructing it exports it.
 */
package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteTest extends UnicastRemoteObject implements Remote {
	public RemoteTest() throws RemoteException {
	}
}
