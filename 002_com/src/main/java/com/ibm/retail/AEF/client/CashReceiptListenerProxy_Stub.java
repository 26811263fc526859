/*
 * Client-side RMI stub for a remote CashReceiptListenerProxy, offering linePrinted and
 * removeListener. A static initializer checks once whether RemoteRef has the four-argument invoke
 * and caches the two reflected Methods. Each call then uses either that invoke with a per-method
 * hash or the newCall/invoke/done sequence keyed by operation index and interfaceHash. The hashes
 * and operation order here must match CashReceiptListenerProxy_Skel, which maps them back to
 * methods.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.retail.AEF.event.CashReceiptListener;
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

/**
 *   PURPOSE: Stub implementation to handle remote cash receipt events
 */
public final class CashReceiptListenerProxy_Stub extends RemoteStub
	implements AEFListenerProxyInterface, CashReceiptListener, Remote
{
	/**
	 * Positions are the operation numbers sent on the older path and must line up with the
	 * skeleton's array, where 0 is linePrinted and 1 is removeListener.
	 */
	private static final Operation[] operations = {
		new Operation("void linePrinted(com.ibm.retail.AEF.event.CashReceiptEvent)"),
		new Operation("void removeListener()")
	};

	/**
	 * Equal to the skeleton's interfaceHash; if the two differ, the skeleton throws
	 * SkeletonMismatchException on every older-path call.
	 */
	private static final long interfaceHash = 4482546108046732364L;
	private static final long serialVersionUID = 2L;
	private static boolean useNewInvoke;
	private static Method linePrintedMethod0;
	private static Method removeListenerMethod1;

	static Class objectArrayClass;
	static Class methodClass;
	static Class remoteClass;
	static Class remoteRefClass;
	static Class listenerClass;
	static Class eventClass;
	static Class listenerProxyInterfaceClass;

	public CashReceiptListenerProxy_Stub()
	{
	}

	public CashReceiptListenerProxy_Stub(RemoteRef removeref)
	{
		super(removeref);
	}

	static 
	{
		try
		{
			// Use the newer RemoteRef.invoke(Remote, Method, Object[], long) when it is available
			Class class_remoteRef = remoteRefClass == null ? (remoteRefClass = loadClass("java.rmi.server.RemoteRef")) : remoteRefClass;
			Class class_remote = remoteClass == null ? (remoteClass = loadClass("java.rmi.Remote")) : remoteClass;
			Class class_method = methodClass == null ? (methodClass = loadClass("java.lang.reflect.Method")) : methodClass;
			Class class_objectArray = objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass;
			Class params[] = new Class[] {
				class_remote, class_method, class_objectArray, Long.TYPE
			};
			// The result is discarded; the call matters only because it throws
			// NoSuchMethodException when this invoke is absent, which sends control to the catch.
			class_remoteRef.getMethod("invoke", params);
			useNewInvoke = true;
			linePrintedMethod0 = (listenerClass != null ? listenerClass : (listenerClass = loadClass("com.ibm.retail.AEF.event.CashReceiptListener"))).getMethod("linePrinted", new Class[] {
				eventClass != null ? eventClass : (eventClass = loadClass("com.ibm.retail.AEF.event.CashReceiptEvent"))
			});

			// removeListener is looked up on AEFListenerProxyInterface, which declares it, while
			// linePrinted comes from CashReceiptListener.
			removeListenerMethod1 = (listenerProxyInterfaceClass != null ? listenerProxyInterfaceClass : (listenerProxyInterfaceClass = loadClass("com.ibm.retail.AEF.client.AEFListenerProxyInterface"))).getMethod("removeListener", new Class[0]);
		}
		catch(NoSuchMethodException e)
		{
			// Any NoSuchMethodException, from the probe or from either lookup, leaves both calls
			// on the operation-number path.
			useNewInvoke = false;
		}
	}

	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			// This Error is not caught by the static block, so a missing class stops this stub
			// class from initializing.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	public void linePrinted(CashReceiptEvent cashreceiptevent)
		throws RemoteException
	{
		try
		{
			if(useNewInvoke)
			{
				// The skeleton maps this hash, 5459904725255763685L, to operation 0, which is
				// linePrinted.
				ref.invoke(this, linePrintedMethod0, new Object[] {
					cashreceiptevent
				}, 5459904725255763685L);
			} else
			{
				RemoteCall remotecall = ref.newCall(this, operations, 0, interfaceHash);
				try
				{
					ObjectOutput objectoutput = remotecall.getOutputStream();
					objectoutput.writeObject(cashreceiptevent);
				}
				catch(IOException ioexception)
				{
					// MarshalException is a RemoteException, so the clause below rethrows it
					// unchanged.
					throw new MarshalException("error marshalling arguments", ioexception);
				}
				ref.invoke(remotecall);
				ref.done(remotecall);
			}
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public void removeListener()
		throws AEFException, RemoteException
	{
		try
		{
			if(useNewInvoke)
			{
				// The skeleton maps this hash to operation 1, which is removeListener; there are
				// no arguments, so null is passed.
				ref.invoke(this, removeListenerMethod1, null, 4898959557980095070L);
			} else
			{
				RemoteCall remotecall = ref.newCall(this, operations, 1, interfaceHash);
				ref.invoke(remotecall);
				ref.done(remotecall);
			}
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(AEFException aefexception)
		{
			throw aefexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}
}
