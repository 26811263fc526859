/*
 * Client-side RMI stub that forwards removeListener and reportDataAvailable to a remote object
 * through the inherited RemoteRef. The static block checks whether RemoteRef offers the invoke
 * form that takes a Method and a per-method hash. If it does, each call uses that form with the
 * reflected Methods; otherwise it falls back to newCall, invoke and done with an index into the
 * operations table. Runtime and remote exceptions pass through unchanged, and any other checked
 * exception the interface does not declare is wrapped in UnexpectedException.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.ReportEvent;
import com.ibm.retail.AEF.event.ReportListener;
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

public final class ReportListenerProxy_Stub extends RemoteStub implements AEFListenerProxyInterface, ReportListener, Remote
{
    /**
     * Only the fallback path reads this table, and it picks entries by position: index 0 is
     * removeListener and index 1 is reportDataAvailable, so reordering changes which operation is
     * requested.
     */
    private static final Operation[] operations = {
	new Operation("void removeListener()"),
	new Operation("void reportDataAvailable(com.ibm.retail.AEF.event.ReportEvent)")
    };
    
    private static final long interfaceHash = -7624264986543465657L;
    private static final long serialVersionUID = 2;
    
    private static boolean useNewInvoke;
    private static Method $method_removeListener_0;
    private static Method $method_reportDataAvailable_1;

    static {
	try {
	    java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {
		java.rmi.Remote.class,
		java.lang.reflect.Method.class,
		java.lang.Object[].class,
		long.class
	    });
	    // Set before the two getMethod lookups so that if either lookup fails, the catch resets it
	    // and calls take the fallback path instead of invoking with a null Method.
	    useNewInvoke = true;
	    $method_removeListener_0 = com.ibm.retail.AEF.client.AEFListenerProxyInterface.class.getMethod("removeListener", new Class[] {});
	    $method_reportDataAvailable_1 = com.ibm.retail.AEF.event.ReportListener.class.getMethod("reportDataAvailable", new Class[] {com.ibm.retail.AEF.event.ReportEvent.class});
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public ReportListenerProxy_Stub() {
	super();
    }
    
    public ReportListenerProxy_Stub(RemoteRef ref) {
	super(ref);
    }

    // methods from remote interfaces
    public void removeListener() throws AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeListener_0, null, 4898959557980095070L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		ref.invoke(call);
		ref.done(call);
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

    public void reportDataAvailable(ReportEvent event) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_reportDataAvailable_1, new Object[] {event}, 7915182030072504093L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // An IOException while serializing the event becomes a MarshalException, which is a
		    // RemoteException and so leaves through the outer catch unchanged.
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
	    // AEFException is not declared by this method, so unlike in removeListener it is not
	    // rethrown on its own and would be wrapped here.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
