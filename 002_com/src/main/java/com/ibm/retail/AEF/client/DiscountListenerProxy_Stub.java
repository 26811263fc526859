/*
 * Client-side proxy that forwards discountApplied and removeListener calls to a remote
 * DiscountListenerProxy through the RemoteRef held by RemoteStub. The static initializer checks
 * whether RemoteRef offers invoke(Remote, Method, Object[], long) and looks up both interface
 * methods. Each call then uses that reflective invoke with a method hash, or falls back to newCall
 * with an operation index and interfaceHash. Checked exceptions that are not declared are wrapped
 * in UnexpectedException.
 */
package com.ibm.retail.AEF.client;

public final class DiscountListenerProxy_Stub
    extends java.rmi.server.RemoteStub
    implements com.ibm.retail.AEF.client.AEFListenerProxyInterface, com.ibm.retail.AEF.event.DiscountListener, java.rmi.Remote
{
    /**
     * The order here sets the index passed to newCall: 0 for discountApplied and 1 for
     * removeListener, the same order the skeleton uses.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void discountApplied(com.ibm.retail.AEF.event.DiscountEvent)"),
	new java.rmi.server.Operation("void removeListener()")
    };
    private static final long interfaceHash = 938987328315168351L;
    private static final long serialVersionUID = 2;
    
    /**
     * True only when RemoteRef has the reflective invoke and both method lookups succeed.
     */
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_discountApplied_0;
    private static java.lang.reflect.Method $method_removeListener_1;

    /**
     * Class objects are cached by the static initializer, and each is loaded through class$ only
     * while it is still null.
     */
    static java.lang.Class s_class$java$rmi$server$RemoteRef;
    static java.lang.Class s_class$java$rmi$Remote;
    static java.lang.Class s_class$java$lang$reflect$Method;
    static java.lang.Class s_class$java$lang$Object;
    static java.lang.Class s_class$com$ibm$retail$AEF$event$DiscountListener;
    static java.lang.Class s_class$com$ibm$retail$AEF$event$DiscountEvent;
    static java.lang.Class s_class$com$ibm$retail$AEF$client$AEFListenerProxyInterface;

    static {
	try {
	    if (s_class$java$rmi$server$RemoteRef == null)
		s_class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef");

	    Class localRef = s_class$java$rmi$server$RemoteRef;

	    if (s_class$java$rmi$Remote == null)
		s_class$java$rmi$Remote= class$("java.rmi.Remote");
	    if (s_class$java$lang$reflect$Method == null)
		s_class$java$lang$reflect$Method = class$("java.lang.reflect.Method");
	    // Despite the field name, this loads the Object array class, which is the third parameter
	    // type of the reflective invoke.
	    if (s_class$java$lang$Object == null)
		s_class$java$lang$Object = class$("[Ljava.lang.Object;");
	        
	    // Use the reflective invoke when the runtime's RemoteRef supports it
	    localRef.getMethod("invoke", new Class[]
				   {
				       s_class$java$rmi$Remote,
				       s_class$java$lang$reflect$Method,
				       s_class$java$lang$Object,
				       Long.TYPE});

            // This is reached only if the lookup above found the method. A NoSuchMethodException
            // from either lookup below still lands in the catch and clears the flag.
            useNewInvoke = true;
	    java.lang.Class cl;
            if (s_class$com$ibm$retail$AEF$event$DiscountListener == null)
		s_class$com$ibm$retail$AEF$event$DiscountListener = class$("com.ibm.retail.AEF.event.DiscountListener");

	    cl = s_class$com$ibm$retail$AEF$event$DiscountListener;
	    $method_discountApplied_0 = cl.getMethod("discountApplied", new java.lang.Class[] {
		(s_class$com$ibm$retail$AEF$event$DiscountEvent == null ? s_class$com$ibm$retail$AEF$event$DiscountEvent = class$("com.ibm.retail.AEF.event.DiscountEvent") : s_class$com$ibm$retail$AEF$event$DiscountEvent)
	    });
	    
	    if (s_class$com$ibm$retail$AEF$client$AEFListenerProxyInterface == null)
		s_class$com$ibm$retail$AEF$client$AEFListenerProxyInterface = class$("com.ibm.retail.AEF.client.AEFListenerProxyInterface");
	    
	    cl = s_class$com$ibm$retail$AEF$client$AEFListenerProxyInterface;
	    $method_removeListener_1 = cl.getMethod("removeListener", new java.lang.Class[] {
	    });
	} catch (java.lang.NoSuchMethodException e) {
	    // Both methods then take the newCall path.
	    useNewInvoke = false;
	}
    }
    
    public DiscountListenerProxy_Stub() {
    }
    
    public DiscountListenerProxy_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError, which the static initializer's
     * NoSuchMethodException catch does not handle.
     */
    static java.lang.Class class$(java.lang.String className)
    {
	try {
	    return Class.forName(className);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }

    public void discountApplied(com.ibm.retail.AEF.event.DiscountEvent param__$0_0) throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
                    ref.invoke(this, $method_discountApplied_0,
            			new java.lang.Object[] {param__$0_0},
            			-1511114841609213832L);
	    } else {
		// Fallback path: operation 0 selects discountApplied, and interfaceHash lets the receiver
		// check the interface.
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(param__$0_0);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		// done is reached only when invoke returns normally.
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    // RuntimeException and RemoteException pass through unchanged, and any other checked
	    // exception is wrapped.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }

    public void removeListener() throws com.ibm.retail.si.util.AEFException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
                    ref.invoke(this, $method_removeListener_1,
            			null,
            			4898959557980095070L);
	    } else {
		// With no arguments, the call goes straight from newCall to invoke.
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e) {
	    // AEFException is declared by removeListener, so it is rethrown as is rather than wrapped.
	    throw e;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
	}
    }
}
