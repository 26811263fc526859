package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.session.SessionStatusEvent;
import com.ibm.retail.AEF.session.SessionStatusListener;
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

public final class SessionStatusListenerProxy_Stub extends RemoteStub implements AEFListenerProxyInterface,
		SessionStatusListener, Remote {
	/**
	 * The no-argument RemoteStub constructor leaves ref null, so calls through an instance built
	 * this way reach a null this.ref.
	 */
	public SessionStatusListenerProxy_Stub() {
	}

	public SessionStatusListenerProxy_Stub(RemoteRef ref) {
		super(ref);
	}

	public void removeListener() throws AEFException, RemoteException {
		try {
			if (useNewInvoke) {
				// null stands for an empty argument list; the skeleton maps this hash to operation
				// 0.
				this.ref.invoke(this, methodRemoveListener, null, 4898959557980095070L);
			} else {
				// Fallback path: index 0 is removeListener's position in operations, and done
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
			// Any other checked exception, one not in the throws clause, is wrapped in
			// UnexpectedException, which is itself a RemoteException.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void sessionEnded(SessionStatusEvent event) throws RemoteException {
		try {
			if (useNewInvoke) {
				// The one-element array matches the single parameter of sessionEnded; the skeleton
				// maps this hash to operation 1.
				this.ref.invoke(this, methodSessionEnded, new Object[] { event }, -3798089090154290924L);
			} else {
				RemoteCall call = this.ref.newCall(this, operations, 1, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					// writeObject serializes the event, so an event that cannot be serialized
					// fails here with MarshalException before any invoke is attempted.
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
			// A MarshalException from the marshalling block lands here, since it extends
			// RemoteException, and is rethrown as is.
			throw e;
		} catch (Exception e) {
			// Unlike removeListener there is no AEFException clause, because this method declares
			// only RemoteException.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void sessionReady(SessionStatusEvent event) throws RemoteException {
		try {
			if (useNewInvoke) {
				// Same two paths as sessionEnded, with the hash the skeleton maps to operation 2.
				this.ref.invoke(this, methodSessionReady, new Object[] { event }, -2358454190735967L);
			} else {
				RemoteCall call = this.ref.newCall(this, operations, 2, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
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
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void sessionStatusChanged(SessionStatusEvent event) throws RemoteException {
		try {
			if (useNewInvoke) {
				// Same two paths again; the skeleton maps this hash to operation 3.
				this.ref.invoke(this, methodSessionStatusChanged, new Object[] { event },
						-1561367538382497237L);
			} else {
				RemoteCall call = this.ref.newCall(this, operations, 3, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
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
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The order of entries fixes operation numbers 0 to 3 used by newCall and by the skeleton;
	 * reordering one array without the other sends calls to the wrong method.
	 */
	private static final Operation[] operations = { new Operation("void removeListener()"),
			new Operation("void sessionEnded(com.ibm.retail.AEF.session.SessionStatusEvent)"),
			new Operation("void sessionReady(com.ibm.retail.AEF.session.SessionStatusEvent)"),
			new Operation("void sessionStatusChanged(com.ibm.retail.AEF.session.SessionStatusEvent)") };
	private static final long interfaceHash = 6166232712614070388L;
	private static final long serialVersionUID = 2L;
	/**
	 * Set only by the static initializer; false, its default, selects the newCall, invoke and done
	 * path.
	 */
	private static boolean useNewInvoke;
	private static Method methodRemoveListener;
	private static Method methodSessionEnded;
	private static Method methodSessionReady;
	private static Method methodSessionStatusChanged;
	/**
	 * Class objects cached by the ternaries in the static initializer, so each name is loaded at
	 * most once.
	 */
	static Class remoteRefClass;
	static Class remoteClass;
	static Class methodClass;
	static Class objectArrayClass;
	static Class aefListenerProxyInterfaceClass;
	static Class sessionStatusListenerClass;
	static Class sessionStatusEventClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, which the NoSuchMethodException handler
	 * below does not catch, so initialization of the stub class fails.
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
			// Only probes for the method; if it is absent the catch runs at once, leaving
			// useNewInvoke false and the Method fields null.
			refClass.getMethod(
					"invoke",
					new Class[] { remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote")),
							methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method")),
							objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")),
							Long.TYPE });
			// Set before the interface methods are looked up; if any lookup throws
			// NoSuchMethodException, the catch resets it to false so the older path is used
			// instead.
			useNewInvoke = true;
			Class proxyInterface = aefListenerProxyInterfaceClass != null ? aefListenerProxyInterfaceClass : (aefListenerProxyInterfaceClass = loadClass("com.ibm.retail.AEF.client.AEFListenerProxyInterface"));

			methodRemoveListener = proxyInterface.getMethod("removeListener", new Class[0]);
			Class endedListener = sessionStatusListenerClass != null ? sessionStatusListenerClass : (sessionStatusListenerClass = loadClass("com.ibm.retail.AEF.session.SessionStatusListener"));

			methodSessionEnded = endedListener.getMethod("sessionEnded",
					new Class[] { sessionStatusEventClass != null ? sessionStatusEventClass : (sessionStatusEventClass = loadClass("com.ibm.retail.AEF.session.SessionStatusEvent")) });

			// The listener class was cached by the previous lookup, so this reuses it instead of
			// loading it again.
			Class readyListener = sessionStatusListenerClass != null ? sessionStatusListenerClass : (sessionStatusListenerClass = loadClass("com.ibm.retail.AEF.session.SessionStatusListener"));

			methodSessionReady = readyListener.getMethod("sessionReady",
					new Class[] { sessionStatusEventClass != null ? sessionStatusEventClass : (sessionStatusEventClass = loadClass("com.ibm.retail.AEF.session.SessionStatusEvent")) });

			Class changedListener = sessionStatusListenerClass != null ? sessionStatusListenerClass : (sessionStatusListenerClass = loadClass("com.ibm.retail.AEF.session.SessionStatusListener"));

			methodSessionStatusChanged = changedListener.getMethod(
					"sessionStatusChanged",
					new Class[] { sessionStatusEventClass != null ? sessionStatusEventClass
							: (sessionStatusEventClass = loadClass("com.ibm.retail.AEF.session.SessionStatusEvent")) });
		} catch (NoSuchMethodException e) {
			useNewInvoke = false;
		}
	}
}
