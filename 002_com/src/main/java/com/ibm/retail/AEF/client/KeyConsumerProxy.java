package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.AEF.workstation.KeyCode;
import com.ibm.retail.AEF.workstation.KeyConsumer;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>KeyConsumer</code> interface for the <code>Workstation</code> interface is implemented
 * on the client side.  This class represents the internal interface
 * component that may be used on the client side of the RMI interface to communicate the same
 * behavior.
 */
public class KeyConsumerProxy
	extends AEFRemoteObject
		implements KeyConsumerProxyInterface, KeyConsumer {

	/** Common log facility from Apache Commons Logging */
	private static Log log;

	/** Performance trace facility */
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/** Indicates the time to wait for results being returned from the server. */
	public static int SOCKET_READ_TIMEOUT = 0;

	/**
	 * Indicates the time to wait for the current workstation to be connected to the workstation
	 * service.
	 */
	public static int SOCKET_CONNECT_TIMEOUT = 0;

	protected Workstation workstation; // the workstation proxy

	protected KeyConsumer consumer; // the keyconsumer implementation

	static {
		log = LogFactory.getLog(KeyConsumerProxy.class);
		// Both timeouts are read once, at class load, keyed by this class name. A later change to
		// these public fields affects only proxies constructed afterwards.
		SOCKET_READ_TIMEOUT = getClientSocketReadTimeout(KeyConsumerProxy.class.getName());
		SOCKET_CONNECT_TIMEOUT = getClientSocketConnectTimeout(KeyConsumerProxy.class.getName());
	}

	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	/** Registers this proxy as a key consumer of the given workstation. */
	public KeyConsumerProxy(Workstation workstation, KeyConsumer consumer)
			throws java.rmi.RemoteException, AEFException {
		super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);

		this.workstation = workstation;
		this.consumer = consumer;

		// Registration comes last, after both fields are set, so a keyPress that arrives
		// immediately can already reach consumer. If registration throws, the constructor fails
		// and the proxy is not returned.
		workstation.addKeyConsumer(this);
	}

	/** Removes this consumer from the server workstation. */
	public void removeConsumer() throws RemoteException, AEFException {
		workstation.removeKeyConsumer(this);
	}

	/** keyPress method is called when a key has been pressed. */
	public boolean keyPress(KeyCode key) throws RemoteException {
		// Delegates to the wrapped consumer. Its boolean is sent back unchanged as the remote
		// call's result.
		return consumer.keyPress(key);
	}
}
