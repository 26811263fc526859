package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 RemoteClientImpl is where the RemoteClient is implemented.  it simply
 provides a means to invoke a callback from the server into
 the client
*/
class RemoteClientImpl
extends UnicastRemoteObject
implements RemoteClient
{
	/**
	 default constructor
	*/
	RemoteClientImpl ()
		throws RemoteException
	{
	}

	/**
	 * does nothing; a call that completes shows the connection is working
	*/
	public void ping ()
		throws RemoteException
	{
	}
}
