package com.ibm.retail.AEF.io;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 RemoteClient is the remote interface of an object on the client side
 that the server can call back into
*/
public interface RemoteClient
extends Remote
{
	/**
	 execute a ping
	*/
	void ping ()
		throws RemoteException;
}
