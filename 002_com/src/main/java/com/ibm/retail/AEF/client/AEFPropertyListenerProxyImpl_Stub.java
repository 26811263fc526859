/*
 * Client-side RMI stub that forwards seven calls (three listener adds, one event delivery and
 * three listener removes) to a remote object through the inherited RemoteRef. The static
 * initializer checks once whether RemoteRef offers the four-argument invoke and, if so, caches a
 * reflected Method for each call. Each public method then takes one of two paths. One path passes
 * the cached Method, its arguments and a per-method hash to that invoke. The other opens a
 * RemoteCall by operation index and interfaceHash, writes the arguments itself, invokes it and
 * closes it. On both paths runtime and remote exceptions pass through unchanged, and any other
 * checked exception is wrapped in UnexpectedException.
 */
package com.ibm.retail.AEF.client;

import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;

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

public final class AEFPropertyListenerProxyImpl_Stub
    extends RemoteStub
    implements AEFPropertyListenerProxy, AEFPropertyChangeListener, Remote
{
    /**
     * The array position is the operation number passed to newCall on the older path: 0 to 2 are
     * the adds, 3 is propertyChanged and 4 to 6 are the removes. Reordering entries would make the
     * receiver run a different method than the caller asked for.
     */
    private static final Operation[] operations = new Operation[] {
	new Operation("void addAEFPropertyChangeListener()"),
	new Operation("void addAEFPropertyChangeListener(java.lang.String)"),
	new Operation("void addAEFPropertyChangeListener(java.lang.String, java.lang.String)"),
	new Operation("void propertyChanged(com.ibm.retail.AEF.event.AEFPropertyChangeEvent)"),
	new Operation("void removeAEFPropertyChangeListener()"),
	new Operation("void removeAEFPropertyChangeListener(java.lang.String)"),
	new Operation("void removeAEFPropertyChangeListener(java.lang.String, java.lang.String)")
    };
    
    /**
     * Sent with every older-path call so the receiving side can reject a stub built against a
     * different interface.
     */
    private static final long interfaceHash = -9025245601466330996L;
    private static final long serialVersionUID = 2;
    
    /**
     * Written only by the static initializer. It chooses, for every call on every instance,
     * between the reflective invoke and the newCall/invoke/done sequence.
     */
    private static boolean useNewInvoke;
    /**
     * These stay null unless the static initializer reaches them, and they are read only when
     * useNewInvoke is true.
     */
    private static Method $method_addAEFPropertyChangeListener_0;
    private static Method $method_addAEFPropertyChangeListener_1;
    private static Method $method_addAEFPropertyChangeListener_2;
    private static Method $method_propertyChanged_3;
    private static Method $method_removeAEFPropertyChangeListener_4;
    private static Method $method_removeAEFPropertyChangeListener_5;
    private static Method $method_removeAEFPropertyChangeListener_6;
    
    /**
     * Class objects are cached here on first use, so each name passes through loadClass at most
     * once across the whole initializer.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class proxyClass;
    static Class stringClass;
    static Class listenerClass;
    static Class eventClass;
    
    static {
	try {
	    Class c = (remoteRefClass != null) ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
	    // Probes for RemoteRef.invoke(Remote, Method, Object[], long); a NoSuchMethodException
	    // here skips all the Method lookups below.
	    c.getMethod("invoke",
				 new Class[] {
			             remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote")),
				     methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method")),
				     objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;")),
				     Long.TYPE
				 });
	    // Set before the lookups that follow, so a NoSuchMethodException from any of them still
	    // lands in the catch and turns the flag back to false.
	    useNewInvoke = true;
	    $method_addAEFPropertyChangeListener_0 =
			((proxyClass != null) ? proxyClass : (proxyClass = loadClass("com.ibm.retail.AEF.client.AEFPropertyListenerProxy"))).
							getMethod("addAEFPropertyChangeListener", new Class[] {});
	    $method_addAEFPropertyChangeListener_1 =
		((proxyClass != null) ? proxyClass : (proxyClass = loadClass("com.ibm.retail.AEF.client.AEFPropertyListenerProxy"))).
			getMethod("addAEFPropertyChangeListener", new Class[] {
				(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) });
	    $method_addAEFPropertyChangeListener_2 =
		((proxyClass != null) ? proxyClass : (proxyClass = loadClass("com.ibm.retail.AEF.client.AEFPropertyListenerProxy"))).
			getMethod("addAEFPropertyChangeListener", new Class[] {
				(stringClass != null) ?  stringClass : (stringClass = loadClass("java.lang.String")),
				(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) });
	    // Looked up on the listener interface rather than the proxy interface, because
	    // propertyChanged comes from AEFPropertyChangeListener.
	    $method_propertyChanged_3 =
		((listenerClass != null) ? listenerClass : (listenerClass = loadClass("com.ibm.retail.AEF.event.AEFPropertyChangeListener"))).
			getMethod("propertyChanged", new Class[] {
				((eventClass != null) ? eventClass : (eventClass = loadClass("com.ibm.retail.AEF.event.AEFPropertyChangeEvent"))) });
	    $method_removeAEFPropertyChangeListener_4 =
		((proxyClass != null) ? proxyClass : (proxyClass = loadClass("com.ibm.retail.AEF.client.AEFPropertyListenerProxy"))).
			getMethod("removeAEFPropertyChangeListener", new Class[] {});
	    $method_removeAEFPropertyChangeListener_5 =
		((proxyClass != null) ? proxyClass : (proxyClass = loadClass("com.ibm.retail.AEF.client.AEFPropertyListenerProxy"))).
			getMethod("removeAEFPropertyChangeListener", new Class[] {
				(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) });
	    $method_removeAEFPropertyChangeListener_6 =
		((proxyClass != null) ? proxyClass : (proxyClass = loadClass("com.ibm.retail.AEF.client.AEFPropertyListenerProxy"))).
			getMethod("removeAEFPropertyChangeListener", new Class[] {
				(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
				(stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")) });
	} catch (NoSuchMethodException e) {
	    // Falling back leaves every call on the operation-number path, so the Method fields are
	    // never dereferenced.
	    useNewInvoke = false;
	}
    }
    
    /** Initialize stub for instantiation from subclasses. */
    public AEFPropertyListenerProxyImpl_Stub() {}
    
    /**
     * Construct a client stub referencing the given remote reference instance.
     * @param ref the remote reference
     */
    public AEFPropertyListenerProxyImpl_Stub(RemoteRef ref) {
	// The reference is stored in the inherited ref field, which every method below calls through;
	// the no-argument constructor leaves it unset.
	super(ref);
    }
    
    public void addAEFPropertyChangeListener()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// No arguments are passed, so null stands in for the argument array; the long is the
		// method hash the receiving side matches to pick this method.
		ref.invoke(this, $method_addAEFPropertyChangeListener_0, null,
			   -8866536699272422517L);
	    } else {
		// Index 0 selects "void addAEFPropertyChangeListener()" in operations.
		RemoteCall call = ref.newCall(this, operations, 0,
					      interfaceHash);
		ref.invoke(call);
		// done must follow invoke to finish the call; with no arguments, nothing is written to the
		// output stream first.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Reached only by checked exceptions that are neither remote nor runtime, since those two
	    // are rethrown by the earlier clauses.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void addAEFPropertyChangeListener(String name)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_addAEFPropertyChangeListener_1, 
			   new Object[] {name},
			   1725687766995621302L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1,
					      interfaceHash);
		try {
		    ObjectOutput outstream = call.getOutputStream();
		    // The argument is written before invoke, because the call is sent when invoke runs.
		    outstream.writeObject(name);
		} catch (IOException exc) {
		    // MarshalException is a RemoteException, so the catch(RemoteException) clause below
		    // rethrows it unchanged instead of wrapping it.
		    throw new MarshalException("error marshalling arguments", exc);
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
    
    public void addAEFPropertyChangeListener(String classname,
					      String name)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_addAEFPropertyChangeListener_2,
			   new Object[] {classname, name},
			   -5487845509880148981L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2,
					      interfaceHash);
		try {
		    ObjectOutput outstream = call.getOutputStream();
		    // classname is written first and name second; the receiving side must read them in
		    // this same order.
		    outstream.writeObject(classname);
		    outstream.writeObject(name);
		} catch (IOException exc) {
		    throw new MarshalException("error marshalling arguments", exc);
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
    
    public void propertyChanged(AEFPropertyChangeEvent evt)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The event object is sent as an argument, so it must be serializable on both paths.
		ref.invoke(this, $method_propertyChanged_3, 
			   new Object[] {evt},
			   7720763177264581549L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 3,
					      interfaceHash);
		try {
		    ObjectOutput outstream = call.getOutputStream();
		    outstream.writeObject(evt);
		} catch (IOException exc) {
		    throw new MarshalException("error marshalling arguments", exc);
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
    
    public void removeAEFPropertyChangeListener()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// Same pattern as the no-argument add, but with removal's own method hash and, on the
		// older path, operation index 4.
		ref.invoke(this, $method_removeAEFPropertyChangeListener_4,
			   null,
			   5538785018153987645L);
	    } else {
		RemoteCall call = ref.newCall(this,
					       operations, 4,
					       interfaceHash);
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
    
    public void removeAEFPropertyChangeListener(String name)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeAEFPropertyChangeListener_5,
			   new Object[] {name},
			   3508400302678971176L);
	    } else {
		RemoteCall call = ref.newCall(this,
					       operations, 5,
					       interfaceHash);
		try {
		    ObjectOutput outstream = call.getOutputStream();
		    outstream.writeObject(name);
		} catch (IOException exc) {
		    throw new MarshalException("error marshalling arguments", exc);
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
    
    public void removeAEFPropertyChangeListener(String classname,
						 String name)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeAEFPropertyChangeListener_6,
			   new Object[] {classname, name},
			   3363742908814563083L);
	    } else {
		// Index 6 is the two-string remove, which matches the last entry in operations.
		RemoteCall call = ref.newCall(this, operations, 6,
					      interfaceHash);
		try {
		    ObjectOutput outstream = call.getOutputStream();
		    outstream.writeObject(classname);
		    outstream.writeObject(name);
		} catch (IOException exc) {
		    throw new MarshalException("error marshalling arguments", exc);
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
    
    /**
     * ClassNotFoundException becomes NoClassDefFoundError, an Error the static block does not
     * catch, so a missing class fails class initialization instead of falling back.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
