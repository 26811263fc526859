/*
 * Relays state-change events from a POSDataProvider to a wrapped StateChangeListener. Constructing
 * the proxy registers it with the provider. stateChanged hands each event to the inherited
 * dispatchEvent with the listener and the cached stateChanged Method. removeListener unregisters
 * the proxy. The proxy itself is the registration key, so removeListener only undoes the
 * registration of the instance it is called on.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StateChangeListenerProxy extends AEFEventListenerProxy implements AEFListenerProxyInterface,
		StateChangeListener {
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	public StateChangeListenerProxy(POSDataProvider dataProvider, StateChangeListener listener) throws RemoteException,
			AEFException {

		// Both fields are assigned before registering, so an event delivered as soon as
		// addStateChangeListener returns finds the listener set.
		this.dataProvider = dataProvider;
		this.listener = listener;

		dataProvider.addStateChangeListener(this);
	}

	public void removeListener() throws RemoteException, AEFException {
		// Passes this, the same object registered in the constructor, so the provider can match
		// the earlier registration.
		dataProvider.removeStateChangeListener(this);
	}

	public void stateChanged(StateChangeEvent evt) throws RemoteException {
		dispatchEvent(evt, listener, listenerMethod);
	}

	protected POSDataProvider dataProvider;
	protected StateChangeListener listener;
	/**
	 * Static fields start null, so each ternary loads the class the first time and stores it in a
	 * cache field declared below; those later declarations have no initializer and so do not reset
	 * it.
	 */
	private static Log log = LogFactory.getLog(StateChangeListenerProxy.stateChangeListenerProxyClass == null ? StateChangeListenerProxy.stateChangeListenerProxyClass = loadClass("com.ibm.retail.AEF.client.StateChangeListenerProxy")
			: StateChangeListenerProxy.stateChangeListenerProxyClass);
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
	/**
	 * Resolved once when the class is initialized; if StateChangeEvent or StateChangeListener
	 * cannot be loaded, NoClassDefFoundError from loadClass fails that initialization.
	 */
	protected static Method listenerMethod = AEFEventListenerProxy.getListenerMethod(
			StateChangeListenerProxy.stateChangeEventClass == null ? StateChangeListenerProxy.stateChangeEventClass = loadClass("com.ibm.retail.AEF.event.StateChangeEvent")
					: StateChangeListenerProxy.stateChangeEventClass,
			StateChangeListenerProxy.stateChangeListenerClass == null ? StateChangeListenerProxy.stateChangeListenerClass = loadClass("com.ibm.retail.AEF.event.StateChangeListener")
					: StateChangeListenerProxy.stateChangeListenerClass, "stateChanged");
	static Class stateChangeListenerProxyClass;
	static Class stateChangeEventClass;
	static Class stateChangeListenerClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
