package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.workstation.KeyCode;
import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Internal interface component.
 */
public interface KeyConsumerProxyInterface extends Remote {

	/** Remove the consumer on the server-side. */
	public void removeConsumer() throws RemoteException, AEFException;

	/** keyPress is called when a key has been pressed. */
	public boolean keyPress(KeyCode key) throws RemoteException;
}
