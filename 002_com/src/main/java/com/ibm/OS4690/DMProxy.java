/*
 * Remote interface through which a device manager proxy reports its role and ID, receives requests
 * and is told that its registration is complete; every call may throw RemoteException.
 */
package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface DMProxy extends Remote 
{
	public boolean isPrimary() throws RemoteException;
	public boolean isTSS() throws RemoteException;
	public int getID() throws RemoteException;
	public void handleRequest(DMRequest req) throws RemoteException;
	/**
	 * Used to distinguish an actual working object from a surrogate. 
	 */
	public void checkAlive() throws RemoteException;
	public void registrationComplete(int ID) throws RemoteException;
	/**
	 * Proxy lifecycle states; STATE_UNKNOWN is -1 and the other states run from 1 to 3.
	 */
	public static final int STATE_UNKNOWN = -1;
	public static final int STATE_NEVER_SEEN = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_ABENDED = 3;

}
