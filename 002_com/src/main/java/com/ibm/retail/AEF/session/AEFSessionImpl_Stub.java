package com.ibm.retail.AEF.session;

import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.data.ApplicationDataConnector;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.OptionsEvent;
import com.ibm.retail.AEF.event.OptionsListener;
import com.ibm.retail.AEF.util.AEFEventQueueRunnable;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetSocketAddress;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Extending RemoteStub gives each instance the RemoteRef field ref that every method below
 * forwards through. Implementing both AEFSession and OptionsListener lets one stub stand for the
 * remote object under either interface.
 */
final public class AEFSessionImpl_Stub 	extends RemoteStub implements AEFSession, OptionsListener, Remote {
    /**
     * Operation descriptors for the older call path, in alphabetical order by method name. Each
     * method passes its own position in this array to newCall; for example, getTraceBuffer passes
     * 10 and waitUntilReady passes 31. Inserting or reordering an entry shifts every later index,
     * so each caller's index and the remote side's list must change along with it.
     */
    private static final Operation[] operations = { 
	new Operation("void addSessionStatusListener(com.ibm.retail.AEF.session.SessionStatusListener)"),
	new Operation("void addSessionTraceSocketHandler(java.lang.String, int)"),
	new Operation("void addToEventQueue(com.ibm.retail.AEF.util.AEFEventQueueRunnable)"),
	new Operation("void dumpSessionTrace()"),
	new Operation("com.ibm.retail.AEF.data.ApplicationDataConnector getApplicationDataConnector()"),
	new Operation("java.net.InetSocketAddress getHealthServerAddress()"),
	new Operation("com.ibm.retail.AEF.automation.POSAutomationProvider getPOSAutomationProvider()"),
	new Operation("com.ibm.retail.AEF.data.POSDataProvider getPOSDataProvider()"),
	new Operation("int getSessionTraceLevel()"),
	new Operation("java.lang.String getTerminalNumber()"),
	new Operation("java.lang.String getTraceBuffer()[]"),
	new Operation("com.ibm.retail.AEF.workstation.Workstation getWorkstation()"),
	new Operation("boolean isApplicationActive()"),
	new Operation("boolean isAutoDumpSessionTrace()"),
	new Operation("boolean isAvailable()"),
	new Operation("boolean isReady()"),
	new Operation("boolean isReserved()"),
	new Operation("boolean isSessionTraceEnabled(int)"),
	new Operation("boolean isTSSSession()"),
	new Operation("boolean isVirtualSession()"),
	new Operation("void optionsLoaded(com.ibm.retail.AEF.event.OptionsEvent)"),
	new Operation("void reference()"),
	new Operation("void release()"),
	new Operation("void removeSessionStatusListener(com.ibm.retail.AEF.session.SessionStatusListener)"),
	new Operation("void removeSessionTraceSocketHandler()"),
	new Operation("void sessionTrace(int, java.lang.String)"),
	new Operation("void setSessionTraceLevel(int)"),
	new Operation("void startApplication()"),
	new Operation("void stopApplication()"),
	new Operation("void terminate()"),
	new Operation("void waitForPendingEvents()"),
	new Operation("boolean waitUntilReady(int)")
    };
    
    /**
     * Passed to every newCall on the older path together with the operation index. It must equal
     * the value the remote side holds for the interface, or older-path calls do not reach the
     * intended method.
     */
    private static final long interfaceHash = 2793659140344830655L;
    
    /**
     * Fixes the version of the serialized form, because the stub is itself serialized when it is
     * passed between JVMs. A reader holding a different value rejects the stream.
     */
    private static final long serialVersionUID = 2;
    
    // true when RemoteRef offers the reflective invoke(Remote, Method, Object[], long)
    private static boolean useNewInvoke;
    /**
     * One cached Method per remote method, filled in by the static initializer and used only while
     * useNewInvoke is true. The numeric suffix equals that method's index in operations, so _0
     * pairs with entry 0 and _31 with entry 31.
     */
    private static java.lang.reflect.Method $method_addSessionStatusListener_0;
    private static java.lang.reflect.Method $method_addSessionTraceSocketHandler_1;
    private static java.lang.reflect.Method $method_addToEventQueue_2;
    private static java.lang.reflect.Method $method_dumpSessionTrace_3;
    private static java.lang.reflect.Method $method_getApplicationDataConnector_4;
    private static java.lang.reflect.Method $method_getHealthServerAddress_5;
    private static java.lang.reflect.Method $method_getPOSAutomationProvider_6;
    private static java.lang.reflect.Method $method_getPOSDataProvider_7;
    private static java.lang.reflect.Method $method_getSessionTraceLevel_8;
    private static java.lang.reflect.Method $method_getTerminalNumber_9;
    private static java.lang.reflect.Method $method_getTraceBuffer_10;
    private static java.lang.reflect.Method $method_getWorkstation_11;
    private static java.lang.reflect.Method $method_isApplicationActive_12;
    private static java.lang.reflect.Method $method_isAutoDumpSessionTrace_13;
    private static java.lang.reflect.Method $method_isAvailable_14;
    private static java.lang.reflect.Method $method_isReady_15;
    private static java.lang.reflect.Method $method_isReserved_16;
    private static java.lang.reflect.Method $method_isSessionTraceEnabled_17;
    private static java.lang.reflect.Method $method_isTSSSession_18;
    private static java.lang.reflect.Method $method_isVirtualSession_19;
    /**
     * Resolved from OptionsListener instead of AEFSession, because optionsLoaded is declared
     * there.
     */
    private static java.lang.reflect.Method $method_optionsLoaded_20;
    private static java.lang.reflect.Method $method_reference_21;
    private static java.lang.reflect.Method $method_release_22;
    private static java.lang.reflect.Method $method_removeSessionStatusListener_23;
    private static java.lang.reflect.Method $method_removeSessionTraceSocketHandler_24;
    private static java.lang.reflect.Method $method_sessionTrace_25;
    private static java.lang.reflect.Method $method_setSessionTraceLevel_26;
    private static java.lang.reflect.Method $method_startApplication_27;
    private static java.lang.reflect.Method $method_stopApplication_28;
    private static java.lang.reflect.Method $method_terminate_29;
    private static java.lang.reflect.Method $method_waitForPendingEvents_30;
    private static java.lang.reflect.Method $method_waitUntilReady_31;
    
    /**
     * Class objects that start null and are set the first time a conditional expression in the
     * static initializer needs them. Each name therefore goes through loadClass at most once,
     * however many lookups use it.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class aefSessionClass;
    static Class sessionStatusListenerClass;
    static Class stringClass;
    static Class aefEventQueueRunnableClass;
    static Class optionsListenerClass;
    static Class optionsEventClass;
    static {
	// Any NoSuchMethodException in this block lands in the single catch below and switches every
	// method to the older path. That covers the probe for RemoteRef.invoke as well as a failure to
	// resolve any one of the session methods.
	try {
	    // Serves as a probe. The lookup throws NoSuchMethodException when RemoteRef has no
	    // invoke(Remote, Method, Object[], long), and only when it succeeds does control reach the
	    // assignment of true below.
	    java.lang.reflect.Method $method_invoke_32 = 
		(remoteRefClass != null ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[] { (remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote"))), (methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method"))), (objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;"))), Long.TYPE });
	    // Set before the session methods are looked up, so a later failed lookup still resets the
	    // flag to false in the catch, even though the probe succeeded.
	    useNewInvoke = true;
	    // Each lookup names the exact parameter types of the interface method. A type list that
	    // does not match the interface throws NoSuchMethodException and forces the older path for
	    // all methods, not just this one.
	    $method_addSessionStatusListener_0 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("addSessionStatusListener", new Class[] { (sessionStatusListenerClass != null ? sessionStatusListenerClass : (sessionStatusListenerClass = loadClass("com.ibm.retail.AEF.session.SessionStatusListener"))) });
	    // The int parameter is looked up with Integer.TYPE, the primitive int class, not Integer,
	    // so the list matches the declared signature (String, int).
	    $method_addSessionTraceSocketHandler_1 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("addSessionTraceSocketHandler", new Class[] { (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), Integer.TYPE });
	    $method_addToEventQueue_2 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("addToEventQueue", new Class[] { (aefEventQueueRunnableClass != null ? aefEventQueueRunnableClass : (aefEventQueueRunnableClass = loadClass("com.ibm.retail.AEF.util.AEFEventQueueRunnable"))) });
	    $method_dumpSessionTrace_3 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("dumpSessionTrace", new Class[] {  });
	    $method_getApplicationDataConnector_4 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("getApplicationDataConnector", new Class[] {  });
	    $method_getHealthServerAddress_5 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("getHealthServerAddress", new Class[] {  });
	    $method_getPOSAutomationProvider_6 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("getPOSAutomationProvider", new Class[] {  });
	    $method_getPOSDataProvider_7 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("getPOSDataProvider", new Class[] {  });
	    $method_getSessionTraceLevel_8 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("getSessionTraceLevel", new Class[] {  });
	    $method_getTerminalNumber_9 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("getTerminalNumber", new Class[] {  });
	    $method_getTraceBuffer_10 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("getTraceBuffer", new Class[] {  });
	    $method_getWorkstation_11 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("getWorkstation", new Class[] {  });
	    $method_isApplicationActive_12 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("isApplicationActive", new Class[] {  });
	    $method_isAutoDumpSessionTrace_13 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("isAutoDumpSessionTrace", new Class[] {  });
	    $method_isAvailable_14 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("isAvailable", new Class[] {  });
	    $method_isReady_15 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("isReady", new Class[] {  });
	    $method_isReserved_16 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("isReserved", new Class[] {  });
	    $method_isSessionTraceEnabled_17 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("isSessionTraceEnabled", new Class[] { Integer.TYPE });
	    $method_isTSSSession_18 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("isTSSSession", new Class[] {  });
	    $method_isVirtualSession_19 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("isVirtualSession", new Class[] {  });
	    $method_optionsLoaded_20 = 
		(optionsListenerClass != null ? optionsListenerClass : (optionsListenerClass = loadClass("com.ibm.retail.AEF.event.OptionsListener"))).getMethod("optionsLoaded", new Class[] { (optionsEventClass != null ? optionsEventClass : (optionsEventClass = loadClass("com.ibm.retail.AEF.event.OptionsEvent"))) });
	    $method_reference_21 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("reference", new Class[] {  });
	    $method_release_22 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("release", new Class[] {  });
	    $method_removeSessionStatusListener_23 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("removeSessionStatusListener", new Class[] { (sessionStatusListenerClass != null ? sessionStatusListenerClass : (sessionStatusListenerClass = loadClass("com.ibm.retail.AEF.session.SessionStatusListener"))) });
	    $method_removeSessionTraceSocketHandler_24 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("removeSessionTraceSocketHandler", new Class[] {  });
	    $method_sessionTrace_25 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("sessionTrace", new Class[] { Integer.TYPE, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))) });
	    $method_setSessionTraceLevel_26 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("setSessionTraceLevel", new Class[] { Integer.TYPE });
	    $method_startApplication_27 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("startApplication", new Class[] {  });
	    $method_stopApplication_28 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("stopApplication", new Class[] {  });
	    $method_terminate_29 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("terminate", new Class[] {  });
	    $method_waitForPendingEvents_30 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("waitForPendingEvents", new Class[] {  });
	    $method_waitUntilReady_31 = 
		(aefSessionClass != null ? aefSessionClass : (aefSessionClass = loadClass("com.ibm.retail.AEF.session.AEFSession"))).getMethod("waitUntilReady", new Class[] { Integer.TYPE });
	} catch (NoSuchMethodException e) {
	    // From here on, every method builds a RemoteCall from its operation index. Method fields
	    // that were assigned before the failure stay set, but no path reads them while the flag is
	    // false.
	    useNewInvoke = false;
	}
    }
    
    /**
     * Leaves ref unset, so the methods can forward calls only once a RemoteRef is in place.
     * RemoteObject puts one there when it deserializes a stub.
     */
    public AEFSessionImpl_Stub() {
	super();
    }
    
    /**
     * Binds the stub to ref, the live reference that every method below sends its call through.
     */
    public AEFSessionImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Forwards the listener to the remote session. On the older path the listener is written with
     * writeObject, so it must be serializable or a remote object; otherwise marshalling fails and
     * the caller gets MarshalException.
     */
    public void addSessionStatusListener(SessionStatusListener $param_SessionStatusListener_1)
	throws RemoteException
    {
	// The catch clauses rethrow RuntimeException and RemoteException unchanged and wrap every
	// other checked Exception. Java requires these more specific clauses to come before the
	// Exception clause.
	try {
	    // On the reflective path, the RemoteRef does the whole job: it takes the cached Method,
	    // the argument array and this method's fixed long, marshals the arguments, performs the
	    // remote call and releases the connection.
	    if (useNewInvoke) {
		ref.invoke(this, $method_addSessionStatusListener_0, new Object[] { $param_SessionStatusListener_1 }, 7905665516173898213L);
	    } else {
		// Older path: opens a call for operation 0. The arguments must then be written to its
		// output stream in declared order before ref.invoke sends them.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_SessionStatusListener_1);
		} catch (IOException e) {
		    // Stream failures while writing arguments become MarshalException, a subclass of
		    // RemoteException, so they reach the caller through the declared RemoteException.
		    throw new MarshalException("error marshalling arguments", e);
		}
		// A void method has no result to read, so ref.done follows ref.invoke directly and
		// releases the call.
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Any checked exception that this method does not declare is wrapped in
	    // UnexpectedException. That class is itself a RemoteException, so the throws clause still
	    // holds.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Declares IOException, and the catch below rethrows any IOException unchanged. Because
     * RemoteException extends IOException, that one clause also passes remote failures through, so
     * this method needs no separate RemoteException clause.
     */
    public void addSessionTraceSocketHandler(String $param_String_1, int $param_int_2)
	throws IOException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The int argument is boxed into an Integer so it fits the Object array. The reflective
		// invoke matches it back to the int parameter of the cached Method.
		ref.invoke
		    (this, $method_addSessionTraceSocketHandler_1,
		     new Object[] { $param_String_1,
				    new Integer($param_int_2) },
		     5881084221948045124L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The String is written first and the int second, matching the parameter order that
		    // operation 1 declares. Swapping the two writes would make the remote side misread
		    // both values.
		    out.writeObject($param_String_1);
		    out.writeInt($param_int_2);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends the runnable to the remote session. On the older path it is written with writeObject,
     * so marshalling succeeds only if the object is serializable or remote.
     */
    public void addToEventQueue(AEFEventQueueRunnable $param_AEFEventQueueRunnable_1) throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_addToEventQueue_2, new Object[] { $param_AEFEventQueueRunnable_1 }, -6177512580048674041L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AEFEventQueueRunnable_1);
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
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError and keeps the original message. Being
     * an Error, it is not caught by the static initializer's NoSuchMethodException handler, so a
     * missing class makes this stub's class fail to initialize instead of quietly switching paths.
     */
    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /**
     * With no arguments, the reflective path passes null for the argument array, and the older
     * path writes nothing between newCall and invoke.
     */
    public void dumpSessionTrace() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_dumpSessionTrace_3, null, 5318884806384847429L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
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
     * Returns whatever object the remote side sends back, cast to ApplicationDataConnector. A
     * result of another type throws ClassCastException, which passes through unchanged as a
     * RuntimeException.
     */
    public ApplicationDataConnector getApplicationDataConnector() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getApplicationDataConnector_4, null, 6135090008908413135L);
		return ((ApplicationDataConnector) $result);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
		// The result stream can be read only after ref.invoke has carried out the remote call and
		// received the reply.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((ApplicationDataConnector) $result);
		} catch (IOException e) {
		    // IOException and ClassNotFoundException raised while reading the result both become
		    // UnmarshalException. The caller therefore only ever sees a RemoteException for a
		    // result that cannot be decoded.
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Placed in finally so the call is released whether the result is read, fails to
		    // decode or has the wrong type.
		    ref.done(call);
		}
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
     * Adds AEFException to the exceptions that pass through unchanged. When the remote method
     * throws an AEFException, the caller receives that exception itself on either path.
     */
    public InetSocketAddress getHealthServerAddress() throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getHealthServerAddress_5, null, -4817594024986133406L);
		return ((InetSocketAddress) $result);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((InetSocketAddress) $result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
    
    /**
     * Works the same way as getApplicationDataConnector but uses operation 6, and casts the
     * decoded result to POSAutomationProvider.
     */
    public POSAutomationProvider getPOSAutomationProvider() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPOSAutomationProvider_6, null, -7231338625359542016L);
		return ((POSAutomationProvider) $result);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((POSAutomationProvider) $result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 7. Because the result is decoded with readObject, the class of the returned object
     * must be loadable in this JVM; if it is not, the call ends in UnmarshalException.
     */
    public POSDataProvider getPOSDataProvider() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPOSDataProvider_7, null, -5374577735985210946L);
		return ((POSDataProvider) $result);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((POSDataProvider) $result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * A primitive result arrives differently on each path. The reflective invoke returns a boxed
     * Integer that is unboxed here, while the older path reads a raw int from the stream with
     * readInt.
     */
    public int getSessionTraceLevel() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getSessionTraceLevel_8, null, -3140303957912143085L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 8, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // readInt cannot throw ClassNotFoundException, so only IOException needs mapping to
		    // UnmarshalException here.
		    return in.readInt();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 9. A null result from the remote side passes the String cast and is returned as
     * null.
     */
    public String getTerminalNumber() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getTerminalNumber_9, null, 2577807344954384400L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 9, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((String) $result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 10. The whole String array comes back as one object from readObject, and its
     * length is whatever the remote side sends.
     */
    public String[] getTraceBuffer() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getTraceBuffer_10, null, 6981194397659323469L);
		return ((String[]) $result);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 10, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((String[]) $result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 11. The decoded result is cast to Workstation before it is returned.
     */
    public Workstation getWorkstation() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getWorkstation_11, null, -7663685005916995586L);
		return ((Workstation) $result);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 11, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((Workstation) $result);
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * A boolean result comes back as a boxed Boolean on the reflective path and as a raw boolean
     * from readBoolean on the older path. Both paths give the caller the same value.
     */
    public boolean isApplicationActive() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_isApplicationActive_12, null, -8902630148573834020L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 12, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 13. The boolean result is handled the same way as in isApplicationActive.
     */
    public boolean isAutoDumpSessionTrace() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_isAutoDumpSessionTrace_13, null, -194797829013752252L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 13, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 14. It sends no arguments and returns the remote boolean.
     */
    public boolean isAvailable() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_isAvailable_14, null, -4336976199642666352L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 14, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 15. It only queries the remote side, unlike waitUntilReady, which also sends an
     * int.
     */
    public boolean isReady() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_isReady_15, null, 5601281247722995301L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 15, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 16. Same boolean handling as the other no-argument queries.
     */
    public boolean isReserved() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_isReserved_16, null, -1320013336902989514L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 16, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * This method both sends an argument and returns a value, so the older path does both halves
     * in order: writeInt before ref.invoke, then readBoolean after it.
     */
    public boolean isSessionTraceEnabled(int $param_int_1) throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_isSessionTraceEnabled_17, new Object[] { new Integer($param_int_1) }, -6697992161998833183L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 17, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // Written as a raw int to match the int parameter in operation 17's descriptor. The
		    // reflective path sends the same value boxed.
		    out.writeInt($param_int_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 18. It sends no arguments and returns the remote boolean.
     */
    public boolean isTSSSession() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_isTSSSession_18, null, 8438735534245242397L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 18, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Operation 19. Same handling as isTSSSession.
     */
    public boolean isVirtualSession() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_isVirtualSession_19, null, -84984170542075559L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 19, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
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
     * Fulfils OptionsListener by forwarding the event to the remote object. The event is written
     * with writeObject, so it must be serializable for the call to marshal.
     */
    public void optionsLoaded(OptionsEvent $param_OptionsEvent_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_optionsLoaded_20, new Object[] { $param_OptionsEvent_1 }, 6129210532817577954L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 20, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_OptionsEvent_1);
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
    
    /**
     * Operation 21. There are no arguments and no result, so the call's only outcomes are normal
     * return or one of the exceptions handled below.
     */
    public void reference() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_reference_21, null, -7129600130474346973L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 21, interfaceHash);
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
     * Operation 22. Like getHealthServerAddress, it lets an AEFException from the remote method
     * reach the caller unchanged.
     */
    public void release() throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_release_22, null, 8576058822482212403L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 22, interfaceHash);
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
    
    /**
     * The listener is serialized again for this call. Whether it matches a listener added earlier
     * is decided entirely on the remote side.
     */
    public void removeSessionStatusListener(SessionStatusListener $param_SessionStatusListener_1)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeSessionStatusListener_23, new Object[] { $param_SessionStatusListener_1 }, -2293784198997690968L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 23, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_SessionStatusListener_1);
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
    
    /**
     * Operation 24. Unlike addSessionTraceSocketHandler, this method declares only
     * RemoteException, so any other checked exception is wrapped.
     */
    public void removeSessionTraceSocketHandler() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_removeSessionTraceSocketHandler_24, null, 3781522174792522420L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 24, interfaceHash);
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
     * Writes the int before the String, the reverse of addSessionTraceSocketHandler, because each
     * operation follows its own declared parameter order.
     */
    public void sessionTrace(int $param_int_1, String $param_String_2)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The argument array holds the boxed int first and the String second, in the same order as
		// the parameters of sessionTrace(int, String).
		ref.invoke(this, $method_sessionTrace_25, new Object[] { new Integer($param_int_1), $param_String_2 }, 4147953473171399587L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 25, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeObject($param_String_2);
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
    
    /**
     * Operation 26. The level is sent as a raw int on the older path and as a boxed Integer on the
     * reflective path.
     */
    public void setSessionTraceLevel(int $param_int_1) throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setSessionTraceLevel_26, new Object[] { new Integer($param_int_1) }, 1837057695614570988L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 26, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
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
    
    /**
     * Operation 27. An AEFException from the remote method passes through unchanged, as it does in
     * stopApplication and terminate.
     */
    public void startApplication() throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_startApplication_27, null, -7001011821075594363L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 27, interfaceHash);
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
    
    /**
     * Operation 28. Uses the same catch order as startApplication.
     */
    public void stopApplication() throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_stopApplication_28, null, 6694817219020924106L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 28, interfaceHash);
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
    
    /**
     * Operation 29. Uses the same exception policy as startApplication and stopApplication.
     */
    public void terminate() throws AEFException, RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_terminate_29, null, -4555015157637028329L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 29, interfaceHash);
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
    
    /**
     * ref.invoke blocks until the remote method replies, so this returns only after the remote
     * waitForPendingEvents has returned. No timeout is applied here.
     */
    public void waitForPendingEvents() throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_waitForPendingEvents_30, null, -2131650002215436065L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 30, interfaceHash);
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
     * Sends the int and returns the remote boolean. Any waiting happens on the remote side while
     * ref.invoke blocks the calling thread, so a long remote wait keeps this thread blocked for
     * the same time.
     */
    public boolean waitUntilReady(int $param_int_1) throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_waitUntilReady_31, new Object[] { new Integer($param_int_1) }, 7359457614200435743L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 31, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		// The int must be fully written before ref.invoke sends the call, and the reply can be
		// read only after invoke returns.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Placed in finally so the call is released even when reading the boolean reply fails.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
