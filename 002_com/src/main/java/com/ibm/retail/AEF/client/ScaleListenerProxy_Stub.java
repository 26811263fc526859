/*
 * Client-side RMI stub that sends itemWeighed and removeListener calls to a remote
 * ScaleListenerProxy, whose ScaleListenerProxy_Skel accepts both addressing forms used here. When
 * the probe in the static block succeeds, calls carry a reflected Method and a per-method hash;
 * otherwise they carry an opnum and interfaceHash. Exceptions are passed through or wrapped as in
 * the report stub.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.ScaleEvent;
import com.ibm.retail.AEF.event.ScaleListener;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ScaleListenerProxy_Stub extends RemoteStub implements AEFListenerProxyInterface, ScaleListener, Remote
{
    /**
     * Positions here are the opnums the fallback path sends, and ScaleListenerProxy_Skel lists the
     * same operations in the same order, so both tables must change together.
     */
    private static final Operation[] operations = {
	new Operation("void itemWeighed(com.ibm.retail.AEF.event.ScaleEvent)"),
	new Operation("void removeListener()")
    };
    
    /**
     * Sent only on the fallback path; the skeleton throws SkeletonMismatchException if it differs
     * from its own value.
     */
    private static final long interfaceHash = 2468855002530505975L;
    private static final long serialVersionUID = 2;
    
    private static boolean useNewInvoke;
    private static Method $method_itemWeighed_0;
    private static Method $method_removeListener_1;

    static {
	try {
	    java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {
		java.rmi.Remote.class,
		java.lang.reflect.Method.class,
		java.lang.Object[].class,
		long.class
	    });
	    useNewInvoke = true;
	    $method_itemWeighed_0 = com.ibm.retail.AEF.event.ScaleListener.class.getMethod("itemWeighed", new Class[] {com.ibm.retail.AEF.event.ScaleEvent.class});
	    $method_removeListener_1 = com.ibm.retail.AEF.client.AEFListenerProxyInterface.class.getMethod("removeListener", new Class[] {});
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public ScaleListenerProxy_Stub() {
	super();
    }
    
    public ScaleListenerProxy_Stub(RemoteRef ref) {
	super(ref);
    }

    // methods from remote interfaces
    public void itemWeighed(ScaleEvent event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		// The event travels in a one-element array, and the hash is the one the skeleton maps to
		// case 0.
		ref.invoke(this, $method_itemWeighed_0, new Object[] {event}, 7340212545406289364L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // A null event is written and read back as null; an IOException here becomes a
		    // MarshalException, a RemoteException that the outer catch rethrows as is.
		    out.writeObject(event);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    public void removeListener() throws AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		// There are no arguments, so null is passed instead of an argument array.
		ref.invoke(this, $method_removeListener_1, null, 4898959557980095070L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (AEFException e) {
	    // Declared by this method, so it reaches the caller as thrown rather than wrapped in
	    // UnexpectedException.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
