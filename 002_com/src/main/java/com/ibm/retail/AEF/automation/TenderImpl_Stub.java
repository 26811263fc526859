/*
 * Client-side RMI proxy for a remote tender line item. Each method forwards its call through the
 * RemoteRef inherited from RemoteStub and returns the server's reply cast to the declared type.
 * The static initializer checks whether RemoteRef offers the reflective invoke(Remote, Method,
 * Object[], long) and, if it does, resolves the LineItem Method objects. The flag it sets picks,
 * for every call, between that path and the older newCall/invoke/done protocol, which indexes the
 * operations table and marshals arguments by hand. Runtime and remote exceptions pass through
 * unchanged, and undeclared checked exceptions are wrapped in UnexpectedException.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Every Method lookup below is made on the LineItem interface, so only LineItem operations are
 * forwarded.
 */
public final class TenderImpl_Stub extends RemoteStub implements Tender, LineItem, Remote {

    private static final long serialVersionUID = 2L;
	/**
	 * Entry order matters: the index each method passes to newCall (0 to 6) selects its entry
	 * here, so reordering entries would send calls to the wrong server operation.
	 */
	private static final Operation[] operations = {
		new Operation("com.ibm.retail.AEF.automation.Identifier getIdentifier()"), 
		new Operation("com.ibm.retail.AEF.automation.LineItemInfo getInfo()"), 
		new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"), 
		new Operation("void setIdentifier(com.ibm.retail.AEF.automation.Identifier)"), 
		new Operation("void setInfo(com.ibm.retail.AEF.automation.LineItemInfo)"), 
		new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"), 
		new Operation("java.util.ArrayList voidLineItem()")
	};
	
	/**
	 * Passed to newCall on the fallback path only; the reflective path never reads it.
	 */
	private static final long interfaceHash = -8737360760850681182L;
	/**
	 * Set once by the static initializer. It is true only if the invoke overload and all seven
	 * LineItem methods were found, because any NoSuchMethodException resets it to false.
	 */
	private static boolean useNewInvoke;
	/**
	 * These Method fields are resolved once in the static initializer and are read only while
	 * useNewInvoke is true.
	 */
	private static java.lang.reflect.Method $method_getIdentifier_0;
	private static java.lang.reflect.Method $method_getInfo_1;
	private static java.lang.reflect.Method $method_getSession_2;
	private static java.lang.reflect.Method $method_setIdentifier_3;
	private static java.lang.reflect.Method $method_setInfo_4;
	private static java.lang.reflect.Method $method_setSession_5;
	private static java.lang.reflect.Method $method_voidLineItem_6;
	static {
		try {
			// These locals start null, so each ternary below loads its class on first use and
			// reuses it afterwards; for example, LineItem is loaded once and reused for the other
			// six lookups.
			Class localRefClass = null;
			Class localClassRemote = null;
			Class localClassMethod = null;
			Class localClassObjectArray = null;
			Class localClassLineItem = null;
			Class localClassIdentifier = null;
			Class localClassLineItemInfo = null;
			Class localClassAEFSession = null;
			(localRefClass != null ? localRefClass
					: (localRefClass = loadClass("java.rmi.server.RemoteRef")))
					.getMethod("invoke", new Class[] {
							(localClassRemote != null ? localClassRemote
									: (localClassRemote = loadClass("java.rmi.Remote"))),
							(localClassMethod != null ? localClassMethod
									: (localClassMethod = loadClass("java.lang.reflect.Method"))),
							(localClassObjectArray != null ? localClassObjectArray
									: (localClassObjectArray = loadClass("[Ljava.lang.Object;"))),
							Long.TYPE });
			// Reaching this line means getMethod found the four-argument invoke overload; the
			// returned Method is discarded, and the probe matters only because it did not throw.
			useNewInvoke = true;

			// Each lookup gives exact parameter types, so a renamed or retyped LineItem method
			// makes getMethod throw, and the whole stub then falls back to the older protocol.
			$method_getIdentifier_0 = (localClassLineItem != null ? localClassLineItem
					: (localClassLineItem = loadClass("com.ibm.retail.AEF.automation.LineItem")))
					.getMethod("getIdentifier",
							new Class[] {});
			$method_getInfo_1 = (localClassLineItem != null ? localClassLineItem
					: (localClassLineItem = loadClass("com.ibm.retail.AEF.automation.LineItem")))
					.getMethod("getInfo", new Class[] {});
			$method_getSession_2 = (localClassLineItem != null ? localClassLineItem
					: (localClassLineItem = loadClass("com.ibm.retail.AEF.automation.LineItem")))
					.getMethod("getSession", new Class[] {});
			$method_setIdentifier_3 = (localClassLineItem != null ? localClassLineItem
					: (localClassLineItem = loadClass("com.ibm.retail.AEF.automation.LineItem")))
					.getMethod(
							"setIdentifier",
							new Class[] {(localClassIdentifier != null ? localClassIdentifier
									: (localClassIdentifier = loadClass("com.ibm.retail.AEF.automation.Identifier")))});
			$method_setInfo_4 = (localClassLineItem != null ? localClassLineItem
					: (localClassLineItem = loadClass("com.ibm.retail.AEF.automation.LineItem")))
					.getMethod(
							"setInfo",
							new Class[] {(localClassLineItemInfo != null ? localClassLineItemInfo
									: (localClassLineItemInfo = loadClass("com.ibm.retail.AEF.automation.LineItemInfo")))});
			$method_setSession_5 = (localClassLineItem != null ? localClassLineItem
					: (localClassLineItem = loadClass("com.ibm.retail.AEF.automation.LineItem")))
					.getMethod(
							"setSession",
							new Class[] {(localClassAEFSession != null ? localClassAEFSession
									: (localClassAEFSession = loadClass("com.ibm.retail.AEF.session.AEFSession")))});
			$method_voidLineItem_6 = (localClassLineItem != null ? localClassLineItem
					: (localClassLineItem = loadClass("com.ibm.retail.AEF.automation.LineItem")))
					.getMethod("voidLineItem",
							new Class[] {});

		} catch (NoSuchMethodException ex) {
			// A missing method, whether the invoke overload or a LineItem method, switches every
			// call to the newCall path. A missing class escapes class initialization as the
			// NoClassDefFoundError raised by loadClass.
			useNewInvoke = false;
		}
	}
	
	/**
	 * Leaves the inherited ref unset; the RemoteRef constructor below is the one that binds the
	 * stub to a server object.
	 */
	public TenderImpl_Stub() {	}

	/**
	 * Every method below sends its call through the ref stored here.
	 */
	public TenderImpl_Stub(RemoteRef ref) {		super(ref);	}
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so the NoSuchMethodException
	 * handler in the static block does not catch it.
	 */
	static Class loadClass(String className) {
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException localClassNotFoundException) {
			throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
	}
	/**
	 * The reply is cast to Identifier, so a reply of another type fails with ClassCastException,
	 * which is rethrown unchanged as a RuntimeException.
	 */
	public com.ibm.retail.AEF.automation.Identifier getIdentifier()
			throws RemoteException {
		try {
			if (useNewInvoke) {
				// The arguments are null because the method takes none, and the long literal is
				// the method-hash argument that RemoteRef.invoke expects.
				java.lang.Object result = ref.invoke(this,
						$method_getIdentifier_0, null,
						-863766631687774122L);

				return ((com.ibm.retail.AEF.automation.Identifier) result);
			}
			// Index 0 is the getIdentifier entry in operations, and since there is nothing to
			// marshal, the call is sent straight away.
			RemoteCall localRemoteCall = ref.newCall(this, operations, 0,
					interfaceHash);

			ref.invoke(localRemoteCall);
			try {
				java.io.ObjectInput localObjectInput = localRemoteCall
						.getInputStream();
				java.lang.Object result = localObjectInput.readObject();
				return ((com.ibm.retail.AEF.automation.Identifier) result);
			} catch (java.io.IOException localIOException) {
				// An I/O or class-loading failure while reading the reply becomes
				// UnmarshalException, a RemoteException, so callers see only the declared
				// exception type.
				throw new UnmarshalException("error unmarshalling return",
						localIOException);
			} catch (ClassNotFoundException localClassNotFoundException) {
				throw new UnmarshalException("error unmarshalling return",
						localClassNotFoundException);
			} finally {
				// Runs whether the reply was read or the read failed, so the call is released in
				// both cases.
				ref.done(localRemoteCall);
			}
		} catch (RuntimeException localRuntimeException) {
			// Runtime and remote exceptions are caught first so that the final Exception branch
			// wraps only checked exceptions that the method does not declare.
			throw localRuntimeException;
		} catch (RemoteException localRemoteException) {
			throw localRemoteException;
		} catch (Exception localException) {
			// For example, a checked exception that is not declared here and comes back from the
			// call ends up in this branch.
			throw new UnexpectedException("undeclared checked exception",
					localException);
		}
	}
	
	/**
	 * Uses the same two paths as getIdentifier, with Method slot 1 and operations index 1, and
	 * casts the reply to LineItemInfo.
	 */
	public com.ibm.retail.AEF.automation.LineItemInfo getInfo()
			throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.Object result = ref.invoke(this,
						$method_getInfo_1, null, -3666464981108534992L);

				return ((com.ibm.retail.AEF.automation.LineItemInfo) result);
			}
			// Index 1 must stay aligned with the getInfo entry in operations.
			RemoteCall localRemoteCall = ref.newCall(this, operations, 1,
					interfaceHash);

			ref.invoke(localRemoteCall);
			try {
				java.io.ObjectInput localObjectInput = localRemoteCall
						.getInputStream();
				java.lang.Object result = localObjectInput.readObject();
				return ((com.ibm.retail.AEF.automation.LineItemInfo) result);
			} catch (java.io.IOException localIOException) {
				throw new UnmarshalException("error unmarshalling return",
						localIOException);
			} catch (ClassNotFoundException localClassNotFoundException) {
				throw new UnmarshalException("error unmarshalling return",
						localClassNotFoundException);
			} finally {
				ref.done(localRemoteCall);
			}
		} catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		} catch (RemoteException localRemoteException) {
			throw localRemoteException;
		} catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception",
					localException);
		}
	}
	
	/**
	 * Uses the same pattern with index 2, and casts the reply to AEFSession.
	 */
	public com.ibm.retail.AEF.session.AEFSession getSession()
			throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.Object result = ref.invoke(this,
						$method_getSession_2, null,
						-782399022299317386L);

				return ((com.ibm.retail.AEF.session.AEFSession) result);
			}
			RemoteCall localRemoteCall = ref.newCall(this, operations, 2,
					interfaceHash);

			ref.invoke(localRemoteCall);
			try {
				java.io.ObjectInput localObjectInput = localRemoteCall
						.getInputStream();
				java.lang.Object result = localObjectInput.readObject();
				return ((com.ibm.retail.AEF.session.AEFSession) result);
			} catch (java.io.IOException localIOException) {
				throw new UnmarshalException("error unmarshalling return",
						localIOException);
			} catch (ClassNotFoundException localClassNotFoundException) {
				throw new UnmarshalException("error unmarshalling return",
						localClassNotFoundException);
			} finally {
				ref.done(localRemoteCall);
			}
		} catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		} catch (RemoteException localRemoteException) {
			throw localRemoteException;
		} catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception",
					localException);
		}
	}
	
	/**
	 * Sends the identifier to the remote item and reads no reply; a null identifier is sent as a
	 * null argument on either path.
	 */
	public void setIdentifier(com.ibm.retail.AEF.automation.Identifier identifier)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				// A one-element array matches the single Identifier parameter resolved for
				// setIdentifier_3.
				java.lang.Object[] args = { identifier };

				ref.invoke(this, $method_setIdentifier_3, args,
						-3668506915399527302L);

				return;
			}
			RemoteCall localRemoteCall = ref.newCall(this, operations, 3,
					interfaceHash);

			// The argument has to be written to the call's output stream before invoke sends the
			// call; a write failure becomes MarshalException.
			try {
				java.io.ObjectOutput localObjectOutput = localRemoteCall
						.getOutputStream();
				localObjectOutput.writeObject(identifier);

			} catch (java.io.IOException localIOException1) {
				throw new MarshalException("error marshalling arguments",
						localIOException1);
			}

			ref.invoke(localRemoteCall);
			// No reply is read for a void method, so done follows directly once invoke returns
			// normally.
			ref.done(localRemoteCall);
		} catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		} catch (RemoteException localRemoteException) {
			throw localRemoteException;
		} catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception",
					localException);
		}
	}
	
	/**
	 * Follows the same marshalling steps as setIdentifier, with Method slot 4 and operations index
	 * 4.
	 */
	public void setInfo(com.ibm.retail.AEF.automation.LineItemInfo info)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.Object[] args = {
						info
				};

				ref.invoke(this, $method_setInfo_4, args,
						1436748756700599141L);

				return;
			}
			RemoteCall localRemoteCall = ref.newCall(this, operations, 4,
					interfaceHash);

			try {
				java.io.ObjectOutput localObjectOutput = localRemoteCall
						.getOutputStream();
				localObjectOutput.writeObject(info);

			} catch (java.io.IOException localIOException1) {
				throw new MarshalException("error marshalling arguments",
						localIOException1);
			}

			ref.invoke(localRemoteCall);
			ref.done(localRemoteCall);
		} catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		} catch (RemoteException localRemoteException) {
			throw localRemoteException;
		} catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception",
					localException);
		}
	}
	
	/**
	 * Follows the same marshalling steps as setIdentifier, with Method slot 5 and operations index
	 * 5.
	 */
	public void setSession(com.ibm.retail.AEF.session.AEFSession session)
			throws RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.Object[] args = { session };

				ref.invoke(this, $method_setSession_5, args,
						5344321759212927192L);

				return;
			}
			RemoteCall localRemoteCall = ref.newCall(this, operations, 5,
					interfaceHash);

			try {
				java.io.ObjectOutput localObjectOutput = localRemoteCall
						.getOutputStream();
				localObjectOutput.writeObject(session);

			} catch (java.io.IOException localIOException1) {
				throw new MarshalException("error marshalling arguments",
						localIOException1);
			}

			ref.invoke(localRemoteCall);
			ref.done(localRemoteCall);
		} catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		} catch (RemoteException localRemoteException) {
			throw localRemoteException;
		} catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception",
					localException);
		}
	}
	
	/**
	 * Returns the ArrayList the remote item replies with after voiding itself, cast to ArrayList.
	 */
	public java.util.ArrayList voidLineItem() throws AEFException,
			RemoteException {
		try {
			if (useNewInvoke) {
				java.lang.Object result = ref.invoke(this,
						$method_voidLineItem_6, null,
						8445140791577070141L);

				return ((java.util.ArrayList) result);
			}
			RemoteCall localRemoteCall = ref.newCall(this, operations, 6,
					interfaceHash);

			ref.invoke(localRemoteCall);
			try {
				java.io.ObjectInput localObjectInput = localRemoteCall
						.getInputStream();
				java.lang.Object result = localObjectInput.readObject();
				return ((java.util.ArrayList) result);
			} catch (java.io.IOException localIOException) {
				throw new UnmarshalException("error unmarshalling return",
						localIOException);
			} catch (ClassNotFoundException localClassNotFoundException) {
				throw new UnmarshalException("error unmarshalling return",
						localClassNotFoundException);
			} finally {
				ref.done(localRemoteCall);
			}
		} catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		} catch (RemoteException localRemoteException) {
			throw localRemoteException;
		} catch (AEFException localAEFException) {
			// Rethrowing here keeps the declared AEFException unwrapped; without this branch it
			// would fall into the Exception branch and reach the caller as UnexpectedException.
			throw localAEFException;
		} catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception",
					localException);
		}
	}
}
