/*
 * Client-side RMI stub that sends operatorEventOccurred and removeListener calls to a remote
 * OperatorListenerProxy through the inherited RemoteRef. The static initializer decides once which
 * path to use. The reflective invoke passes a cached Method and a per-method hash. The legacy
 * RemoteCall protocol instead indexes into operations under interfaceHash.
 * OperatorListenerProxy_Skel maps the same hashes and operation numbers back to the server
 * methods, so the two must change together. Neither call returns a value.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.OperatorEvent;
import com.ibm.retail.AEF.event.OperatorListener;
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

/**
 * Wrapper for OperatorListener RMI access.
 */
public final class OperatorListenerProxy_Stub
    extends RemoteStub
    implements AEFListenerProxyInterface, OperatorListener, Remote
{
    /**
     * Positions must match the switch in OperatorListenerProxy_Skel: 0 is operatorEventOccurred
     * and 1 is removeListener.
     */
    private static final Operation[] operations = {
	new Operation("void operatorEventOccurred(com.ibm.retail.AEF.event.OperatorEvent)"),
	new Operation("void removeListener()")
    };
    
    /**
     * Must equal interfaceHash in OperatorListenerProxy_Skel, which otherwise rejects legacy calls
     * with SkeletonMismatchException.
     */
    private static final long interfaceHash = 933988670727020655L;

    private static final long serialVersionUID = 2;
    
    /**
     * True only when the static block finds RemoteRef.invoke(Remote, Method, Object[], long) and
     * both Methods; it picks the path in each call.
     */
    private static boolean useNewInvoke;
    private static Method $method_operatorEventOccurred_0;
    private static Method $method_removeListener_1;
    
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class operatorListenerClass;
    static Class operatorEventClass;
    static Class aefListenerProxyInterfaceClass;
    
    // Use the reflective RemoteRef.invoke when available, otherwise fall back to the older call protocol.
    static {
	try {
	    Class cl;
	    (((cl = remoteRefClass) != null) ? cl :
	     (remoteRefClass = classForName("java.rmi.server.RemoteRef")))
		.getMethod("invoke", new Class[] {
		    ((cl = remoteClass) != null) ? cl : (remoteClass =
			classForName("java.rmi.Remote")),
		    ((cl = methodClass) != null) ? cl : (methodClass =
			classForName("java.lang.reflect.Method")),
		    ((cl = objectArrayClass) != null) ? cl : (objectArrayClass =
			classForName("[Ljava.lang.Object;")),
	            long.class
		});
	    useNewInvoke = true;
	    $method_operatorEventOccurred_0 =
		((((cl = operatorListenerClass) != null) ? cl : (operatorListenerClass =
		    classForName("com.ibm.retail.AEF.event.OperatorListener")))
                .getMethod("operatorEventOccurred", new Class[] {
		    ((cl = operatorEventClass) != null) ? cl : (operatorEventClass =
			classForName("com.ibm.retail.AEF.event.OperatorEvent"))
		}));
	    // Looked up on AEFListenerProxyInterface; a failed lookup here also sets useNewInvoke to
	    // false through the catch below.
	    $method_removeListener_1 =
		((((cl = aefListenerProxyInterfaceClass) != null) ? cl : (aefListenerProxyInterfaceClass =
		    classForName("com.ibm.retail.AEF.client.AEFListenerProxyInterface")))
                .getMethod("removeListener", new Class[] {
		}));

	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    /** Constructs an instance of <code>OperatorListenerProxy_Stub</code>. */
    public OperatorListenerProxy_Stub() {
	super();
    }
    
    /** Constructs an instance of <code>OperatorListenerProxy_Stub</code> with a remote reference. */
    public OperatorListenerProxy_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so that a missing class fails class
     * initialization rather than reaching the NoSuchMethodException handler.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /** 
     * operatorEventOccurred handler. 
     */
    public void operatorEventOccurred(OperatorEvent arg1)
	throws RemoteException
    {
	try {
	    
	    if (useNewInvoke) {
		// The hash argument is the value OperatorListenerProxy_Skel.dispatch maps to operation 0
		// when no operation number is given.
		ref.invoke(this, $method_operatorEventOccurred_0,
		                        new Object[] { arg1 },
	                                -6403546275192470385L);
	    } else {
		// Legacy path: operation 0 with interfaceHash, which the skeleton checks before it reads
		// the event.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(arg1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// Releases the call once invoke returns; a void method has no result to read.
		ref.done(call);
	    }
	    
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Only RemoteException is declared, so other checked exceptions are wrapped.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /** 
     * removeListener handler. 
     */
    public void removeListener()
	throws AEFException, RemoteException
    {
	try {
	    
	    if (useNewInvoke) {
		// The hash is the one the skeleton maps to operation 1, and null is passed because
		// removeListener takes no arguments.
		ref.invoke(this, $method_removeListener_1,
		                        null,
	                                4898959557980095070L);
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
	    // removeListener declares AEFException, so it passes through unwrapped.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
