/*
 * Client-side RMI stub that forwards keyPress and removeConsumer calls on a KeyConsumerProxy to a
 * remote server object through the inherited RemoteRef. A static initializer checks once whether
 * RemoteRef offers the reflective four-argument invoke. If it does, each call passes a cached
 * Method plus a per-method hash. Otherwise each call opens a RemoteCall by index into operations
 * under interfaceHash and streams arguments and results by hand. Runtime, remote and declared
 * checked exceptions pass through unchanged, and any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.workstation.KeyCode;
import com.ibm.retail.AEF.workstation.KeyConsumer;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.lang.reflect.Method;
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
 * Wrapper for KeyConsumer RMI access.
 */
public final class KeyConsumerProxy_Stub
    extends RemoteStub
    implements KeyConsumerProxyInterface, KeyConsumer, Remote
{
    /**
     * Index order matters on the legacy path: keyPress is operation 0 and removeConsumer is
     * operation 1, matching the numbers passed to newCall below.
     */
    private static final Operation[] operations = {
	new Operation("boolean keyPress(com.ibm.retail.AEF.workstation.KeyCode)"),
	new Operation("void removeConsumer()")
    };
    
    /**
     * Sent with every legacy call so the server side can confirm that the stub and its dispatcher
     * agree on the interface.
     */
    private static final long interfaceHash = -7311676477455962123L;

    private static final long serialVersionUID = 2;
    
    /**
     * Set only by the static initializer: true when the reflective invoke and both Methods are
     * found, false when getMethod throws NoSuchMethodException.
     */
    private static boolean useNewInvoke;
    private static Method $method_keyPress_0;
    private static Method $method_removeConsumer_1;
    
    /**
     * Lazily cached class objects; each ternary in the static block loads a class only while its
     * field is still null.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class keyConsumerClass;
    static Class keyCodeClass;
    static Class keyConsumerProxyInterfaceClass;
    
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
	    // This is set before the Method lookups, so a NoSuchMethodException from either lookup
	    // still resets the flag to false in the catch.
	    useNewInvoke = true;
	    $method_keyPress_0 =
		((((cl = keyConsumerClass) != null) ? cl : (keyConsumerClass =
		    classForName("com.ibm.retail.AEF.workstation.KeyConsumer")))
                .getMethod("keyPress", new Class[] {
		    ((cl = keyCodeClass) != null) ? cl : (keyCodeClass =
			classForName("com.ibm.retail.AEF.workstation.KeyCode"))
		}));
	    $method_removeConsumer_1 =
		((((cl = keyConsumerProxyInterfaceClass) != null) ? cl : (keyConsumerProxyInterfaceClass =
		    classForName("com.ibm.retail.AEF.client.KeyConsumerProxyInterface")))
                .getMethod("removeConsumer", new Class[] {
		}));

	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    /** Constructs an instance of <code>KeyConsumerProxy_Stub</code>. */
    public KeyConsumerProxy_Stub() {
	super();
    }
    
    /** Constructs an instance of <code>KeyConsumerProxy_Stub</code> with a remote reference. */
    public KeyConsumerProxy_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so a missing class escapes
     * the NoSuchMethodException handler and fails class initialization instead.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /** 
     * keyPress handler. 
     */
    public boolean keyPress(KeyCode arg1)
	throws RemoteException
    {
	try {
	    
	    if (useNewInvoke) {
		// The last argument is the method hash that identifies keyPress to the server. The
		// reflective invoke returns the primitive boolean boxed, hence the Boolean cast below.
		Object result = ref.invoke(this, $method_keyPress_0,
		                        new Object[] { arg1 },
	                                5699181827969463661L);
		return ((Boolean) result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(arg1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		// Sends the call; the result stream can be read only after this returns.
		ref.invoke(call);
		boolean $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Releases the call whether or not the boolean could be read.
		    ref.done(call);
		}
		return $result;
	    }
	    
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // keyPress declares only RemoteException, so any other checked exception is wrapped rather
	    // than thrown undeclared.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /** 
     * removeConsumer handler. 
     */
    public void removeConsumer()
	throws AEFException, RemoteException
    {
	try {
	    
	    if (useNewInvoke) {
		// Passes null as the argument array because removeConsumer takes no arguments.
		ref.invoke(this, $method_removeConsumer_1,
		                        null,
	                                -399762274241954350L);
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
	    // removeConsumer declares AEFException, so it passes through instead of being wrapped.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
