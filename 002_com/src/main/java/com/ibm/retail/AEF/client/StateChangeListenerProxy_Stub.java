package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class StateChangeListenerProxy_Stub extends RemoteStub implements AEFListenerProxyInterface,
		StateChangeListener, Remote {
	/**
	 * The no-argument RemoteStub constructor leaves ref null, so calls through such an instance
	 * reach a null this.ref.
	 */
	public StateChangeListenerProxy_Stub() {
	}

	public StateChangeListenerProxy_Stub(RemoteRef ref) {
		super(ref);
	}

	public void removeListener() throws AEFException, RemoteException {
		try {
			if (useNewInvoke) {
				// No arguments are sent; the skeleton maps this hash to operation 0.
				this.ref.invoke(this, methodRemoveListener, null, 4898959557980095070L);
			} else {
				// Fallback path: operation 0 is removeListener's position in operations, and done
				// follows invoke to finish the call.
				RemoteCall call = this.ref.newCall(this, operations, 0, interfaceHash);
				this.ref.invoke(call);
				this.ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (AEFException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void stateChanged(StateChangeEvent event) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The skeleton maps this hash to operation 1, the single-argument stateChanged.
				this.ref.invoke(this, methodStateChanged, new Object[] { event }, 5854686336029110744L);
			} else {
				RemoteCall call = this.ref.newCall(this, operations, 1, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					// The event is serialized here; an IOException, including one for an event
					// that cannot be serialized, becomes MarshalException before invoke runs.
					out.writeObject(event);
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				this.ref.invoke(call);
				this.ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			// MarshalException from the marshalling block is a RemoteException and is rethrown
			// here as is.
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Entry order fixes operation numbers 0 and 1 and must match the skeleton's array.
	 */
	private static final Operation[] operations = { new Operation("void removeListener()"),
			new Operation("void stateChanged(com.ibm.retail.AEF.event.StateChangeEvent)") };
	private static final long interfaceHash = 4016918706724538864L;
	private static final long serialVersionUID = 2L;
	/**
	 * false by default and after the catch below, which selects the newCall, invoke and done path.
	 */
	private static boolean useNewInvoke;
	private static Method methodRemoveListener;
	private static Method methodStateChanged;
	static Class remoteRefClass;
	static Class remoteClass;
	static Class methodClass;
	static Class objectArrayClass;
	static Class aefListenerProxyInterfaceClass;
	static Class stateChangeListenerClass;
	static Class stateChangeEventClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, which escapes the NoSuchMethodException
	 * handler and fails class initialization.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Uses the method-based invoke when RemoteRef provides it, otherwise falls back to operation numbers
	static {
		try {
			Class refClass = remoteRefClass != null ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
			// Only probes for the method; if it is absent the catch runs at once and the Method
			// fields stay null.
			refClass.getMethod(
					"invoke",
					new Class[] { remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote")),
							methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method")),
							objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")),
							Long.TYPE });
			// Set before the interface lookups; a NoSuchMethodException from either lookup resets
			// it to false in the catch.
			useNewInvoke = true;
			Class proxyInterface = aefListenerProxyInterfaceClass != null ? aefListenerProxyInterfaceClass : (aefListenerProxyInterfaceClass = loadClass("com.ibm.retail.AEF.client.AEFListenerProxyInterface"));

			methodRemoveListener = proxyInterface.getMethod("removeListener", new Class[0]);
			Class listenerInterface = stateChangeListenerClass != null ? stateChangeListenerClass : (stateChangeListenerClass = loadClass("com.ibm.retail.AEF.event.StateChangeListener"));

			methodStateChanged = listenerInterface.getMethod("stateChanged",
					new Class[] { stateChangeEventClass != null ? stateChangeEventClass : (stateChangeEventClass = loadClass("com.ibm.retail.AEF.event.StateChangeEvent")) });
		} catch (NoSuchMethodException e) {
			useNewInvoke = false;
		}
	}
}
