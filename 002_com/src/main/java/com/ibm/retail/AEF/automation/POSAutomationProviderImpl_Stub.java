/*
 * Forwards every POSAutomationProvider call over Java RMI to a remote implementation and returns
 * the unmarshalled result. A static initializer picks one of two call paths for the whole class.
 * The first is the reflective RemoteRef.invoke(Remote, Method, Object[], long), which uses cached
 * Method objects and a per-method long. The second is the older newCall/invoke/done sequence,
 * which selects the method by its index into the operations table and moves arguments and results
 * through the call's object streams. After either path, each public method sorts exceptions the
 * same way: runtime, remote and declared AEFException failures pass through, and other checked
 * exceptions are wrapped in UnexpectedException. The operations table, the numbered Method fields
 * and the index each method passes to newCall must stay aligned position by position.
 */
package com.ibm.retail.AEF.automation;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class POSAutomationProviderImpl_Stub
    extends RemoteStub
    implements POSAutomationProvider, Remote
{
    /**
     * Signature table for the older call path. newCall receives this array together with an index,
     * so entry n must describe the method whose body passes n. For example, getProperty passes 6
     * and its signature sits at position 6. Inserting, removing or reordering an entry shifts the
     * meaning of every later index, so the table and the method bodies have to change together.
     * There are 34 entries, indices 0 through 33.
     */
    private static final Operation[] operations = {
	new Operation("void cancelOverride()"),
	new Operation("void forceLogoff()"),
	new Operation("com.ibm.retail.AEF.util.AEFErrorCallback getCallback()"),
	new Operation("int getErrorHandlingMode()"),
	new Operation("int getMaxErrorToHandle()"),
	new Operation("com.ibm.retail.AEF.automation.Operator getOperator()"),
	new Operation("java.lang.String getProperty(java.lang.String)"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
	new Operation("java.lang.String getTerminalNumber()"),
	new Operation("boolean getTrainingMode()"),
	new Operation("com.ibm.retail.AEF.automation.Transaction getTransaction()"),
	new Operation("void initialize(int)"),
	new Operation("void logoff()"),
	new Operation("com.ibm.retail.AEF.automation.Operator logon()"),
	new Operation("com.ibm.retail.AEF.automation.Operator logon(com.ibm.retail.AEF.automation.OperatorIdentifier)"),
	new Operation("com.ibm.retail.AEF.automation.Operator logon(java.lang.String, java.lang.String)"),
	new Operation("void managerOverride()"),
	new Operation("void managerOverride(java.lang.String)"),
	new Operation("void operatorOverride(java.lang.String)"),
	new Operation("java.lang.Object performAction(com.ibm.retail.AEF.automation.ActionRequest)"),
	new Operation("void registerCallback(com.ibm.retail.AEF.util.AEFErrorCallback)"),
	new Operation("com.ibm.retail.AEF.automation.SuspendedTransactionInfo retrieveSuspendedTransactionList()[]"),
	new Operation("com.ibm.retail.AEF.automation.SuspendedTransactionInfo retrieveSuspendedTransactionList(int)[]"),
	new Operation("com.ibm.retail.AEF.automation.Transaction retrieveTransaction(int, int)"),
	new Operation("void setOperator(com.ibm.retail.AEF.automation.Operator)"),
	new Operation("void setProperty(java.lang.String, java.lang.String)"),
	new Operation("void setProperty(java.lang.String[], java.lang.String[])"),
	new Operation("void setTrainingMode(boolean)"),
	new Operation("void setTransaction(com.ibm.retail.AEF.automation.Transaction)"),
	new Operation("com.ibm.retail.AEF.automation.SalesTransaction startTransaction()"),
	new Operation("com.ibm.retail.AEF.automation.Transaction startTransaction(com.ibm.retail.AEF.automation.TransactionIdentifier)"),
	new Operation("com.ibm.retail.AEF.automation.Transaction suspendCurrentTransaction()"),
	new Operation("com.ibm.retail.AEF.automation.Transaction suspendCurrentTransaction(java.lang.String)"),
	new Operation("void voidCurrentTransaction()")
    };
        
    /**
     * Passed unchanged with every newCall on the older path, alongside the operation index. Unlike
     * the per-method literals used on the reflective path, this one value is shared by all 34
     * operations of the interface.
     */
    private static final long interfaceHash = 5912580291058935145L;
    
    /**
     * Fixed stream identifier for this class, since the stub is Serializable through RemoteObject
     * and can be sent between processes.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written once by the static initializer and read at the top of every method to choose the
     * call path. It ends up true only when RemoteRef offers the four-argument invoke and every
     * interface method lookup below succeeds.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles for the reflective path, one per interface method. Each carries the same
     * number as the operations entry for its signature, so cancelOverride is 0 in both places.
     * They are read only when useNewInvoke is true; otherwise some or all of them may stay null.
     */
    private static java.lang.reflect.Method $method_cancelOverride_0;
    private static java.lang.reflect.Method $method_forceLogoff_1;
    private static java.lang.reflect.Method $method_getCallback_2;
    private static java.lang.reflect.Method $method_getErrorHandlingMode_3;
    private static java.lang.reflect.Method $method_getMaxErrorToHandle_4;
    private static java.lang.reflect.Method $method_getOperator_5;
    private static java.lang.reflect.Method $method_getProperty_6;
    private static java.lang.reflect.Method $method_getSession_7;
    private static java.lang.reflect.Method $method_getTerminalNumber_8;
    private static java.lang.reflect.Method $method_getTrainingMode_9;
    private static java.lang.reflect.Method $method_getTransaction_10;
    private static java.lang.reflect.Method $method_initialize_11;
    private static java.lang.reflect.Method $method_logoff_12;
    private static java.lang.reflect.Method $method_logon_13;
    private static java.lang.reflect.Method $method_logon_14;
    private static java.lang.reflect.Method $method_logon_15;
    private static java.lang.reflect.Method $method_managerOverride_16;
    private static java.lang.reflect.Method $method_managerOverride_17;
    private static java.lang.reflect.Method $method_operatorOverride_18;
    private static java.lang.reflect.Method $method_performAction_19;
    private static java.lang.reflect.Method $method_registerCallback_20;
    private static java.lang.reflect.Method $method_retrieveSuspendedTransactionList_21;
    private static java.lang.reflect.Method $method_retrieveSuspendedTransactionList_22;
    private static java.lang.reflect.Method $method_retrieveTransaction_23;
    private static java.lang.reflect.Method $method_setOperator_24;
    private static java.lang.reflect.Method $method_setProperty_25;
    private static java.lang.reflect.Method $method_setProperty_26;
    private static java.lang.reflect.Method $method_setTrainingMode_27;
    private static java.lang.reflect.Method $method_setTransaction_28;
    private static java.lang.reflect.Method $method_startTransaction_29;
    private static java.lang.reflect.Method $method_startTransaction_30;
    private static java.lang.reflect.Method $method_suspendCurrentTransaction_31;
    private static java.lang.reflect.Method $method_suspendCurrentTransaction_32;
    private static java.lang.reflect.Method $method_voidCurrentTransaction_33;
    
    static {
	// Every lookup in this block is done by class name at class-initialization time, so a missing
	// class or method is detected before any stub method can run.
	try {
	    Class<?> cl;
	    cl = Class.forName("java.rmi.server.RemoteRef");
	    // Probes RemoteRef for the four-argument invoke. If it is absent, getMethod throws
	    // NoSuchMethodException, which skips all the interface lookups and lands in the catch that
	    // selects the older path.
	    cl.getMethod("invoke",  new Class[] { 
		Class.forName("java.rmi.Remote"),
		Class.forName("java.lang.reflect.Method"),
		Class.forName("[Ljava.lang.Object;"),
		long.class});
	    // Set before the interface lookups on purpose. A NoSuchMethodException from any later
	    // lookup still reaches the catch and resets the flag to false, so a partly filled set of
	    // Method fields is never used.
	    useNewInvoke = true;
	    // point to the method objects of the mathod surrogates 
	    cl = Class.forName("com.ibm.retail.AEF.automation.POSAutomationProvider");
            $method_cancelOverride_0 = cl.getMethod("cancelOverride", new Class[] {});
            $method_forceLogoff_1 = cl.getMethod("forceLogoff", new Class[] {});
            $method_getCallback_2 = cl.getMethod("getCallback", new Class[] {});
            $method_getErrorHandlingMode_3 = cl.getMethod("getErrorHandlingMode", new Class[] {});
            $method_getMaxErrorToHandle_4 = cl.getMethod("getMaxErrorToHandle", new Class[] {});
            $method_getOperator_5 = cl.getMethod("getOperator", new Class[] {});
            $method_getProperty_6 = cl.getMethod("getProperty", new Class[] {Class.forName("java.lang.String")});
            $method_getSession_7 = cl.getMethod("getSession", new Class[] {});
            $method_getTerminalNumber_8 = cl.getMethod("getTerminalNumber", new Class[] {});
            $method_getTrainingMode_9 = cl.getMethod("getTrainingMode", new Class[] {});
            $method_getTransaction_10 = cl.getMethod("getTransaction", new Class[] {});
            $method_initialize_11 = cl.getMethod("initialize", new Class[] {Integer.TYPE});
            $method_logoff_12 = cl.getMethod("logoff", new Class[] {});
            $method_logon_13 = cl.getMethod("logon", new Class[] {});
            $method_logon_14 = cl.getMethod("logon", new Class[] {Class.forName("com.ibm.retail.AEF.automation.OperatorIdentifier")});
            $method_logon_15 = cl.getMethod("logon", new Class[] {Class.forName("java.lang.String"), Class.forName("java.lang.String")});
            $method_managerOverride_16 = cl.getMethod("managerOverride", new Class[] {});
            $method_managerOverride_17 = cl.getMethod("managerOverride", new Class[] {Class.forName("java.lang.String")});
            $method_operatorOverride_18 = cl.getMethod("operatorOverride", new Class[] {Class.forName("java.lang.String")});
            $method_performAction_19 = cl.getMethod("performAction", new Class[] {Class.forName("com.ibm.retail.AEF.automation.ActionRequest")});
            $method_registerCallback_20 = cl.getMethod("registerCallback", new Class[] {Class.forName("com.ibm.retail.AEF.util.AEFErrorCallback")});
            $method_retrieveSuspendedTransactionList_21 = cl.getMethod("retrieveSuspendedTransactionList", new Class[] {});
            $method_retrieveSuspendedTransactionList_22 = cl.getMethod("retrieveSuspendedTransactionList", new Class[] {Integer.TYPE});
            $method_retrieveTransaction_23 = cl.getMethod("retrieveTransaction", new Class[] {Integer.TYPE, Integer.TYPE});
            $method_setOperator_24 = cl.getMethod("setOperator", new Class[] {Class.forName("com.ibm.retail.AEF.automation.Operator")});
            $method_setProperty_25 = cl.getMethod("setProperty", new Class[] {Class.forName("java.lang.String"), Class.forName("java.lang.String")});
            // "[Ljava.lang.String;" is the JVM binary name of String[], so this lookup binds the
            // array overload of setProperty rather than the two-String overload found just above.
            $method_setProperty_26 = cl.getMethod("setProperty", new Class[] {Class.forName("[Ljava.lang.String;"), Class.forName("[Ljava.lang.String;")});
            $method_setTrainingMode_27 = cl.getMethod("setTrainingMode", new Class[] {Boolean.TYPE});
            $method_setTransaction_28 = cl.getMethod("setTransaction", new Class[] {Class.forName("com.ibm.retail.AEF.automation.Transaction")});
            $method_startTransaction_29 = cl.getMethod("startTransaction", new Class[] {});
            $method_startTransaction_30 = cl.getMethod("startTransaction", new Class[] {Class.forName("com.ibm.retail.AEF.automation.TransactionIdentifier")});
            $method_suspendCurrentTransaction_31 = cl.getMethod("suspendCurrentTransaction", new Class[] {});
            $method_suspendCurrentTransaction_32 = cl.getMethod("suspendCurrentTransaction", new Class[] {Class.forName("java.lang.String")});
            $method_voidCurrentTransaction_33 = cl.getMethod("voidCurrentTransaction", new Class[] {});
	} catch (NoSuchMethodException e) {
	    // Covers both a RemoteRef without the four-argument invoke and an interface method that
	    // cannot be found. Either way, all stub methods use newCall with the operations table.
	    useNewInvoke = false;
	} catch (ClassNotFoundException e) {
	    // A class named in this block that cannot be loaded is turned into an Error. The static
	    // initializer then fails and the stub class is unusable, instead of failing later on a
	    // single call.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /**
     * Leaves the inherited ref unset. Every method below dereferences ref on both paths, so a
     * reference has to be in place before the first call.
     */
    public POSAutomationProviderImpl_Stub() {
	super();
    }
    
    /**
     * Stores the given RemoteRef as the inherited ref. Every method uses it for the reflective
     * invoke or for newCall, invoke and done.
     */
    public POSAutomationProviderImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * No arguments and no result. The reflective path passes null instead of an empty argument
     * array and discards what invoke returns. The older path opens the call at index 0, invokes it
     * and releases it without touching either stream.
     */
    public void cancelOverride() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		// The long literal identifies cancelOverride to the remote reference on the reflective
		// path. Each method passes its own literal next to its own Method object, so copying a
		// body to a new method means replacing both.
		ref.invoke(this, $method_cancelOverride_0, null, 7324521752548776277L);
		
	    } else {
		// Order matters on the older path: newCall opens the call for operation 0 under
		// interfaceHash, invoke sends it and waits for the reply, and done lets the reference
		// clean up or reuse the connection.
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    // Catch order matters. RuntimeException and RemoteException are rethrown before the
	    // generic Exception clause, so MarshalException, UnmarshalException and other
	    // RemoteException subclasses reach the caller unchanged. Only a checked exception outside
	    // the throws clause is wrapped here.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same no-argument, no-result shape as cancelOverride, but selected by its own Method field
     * and literal on the reflective path and by index 1 on the older path.
     */
    public void forceLogoff() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_forceLogoff_1, null, -6941796892734583554L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Returns the callback object produced by the remote side, at operation index 2. The throws
     * clause has no AEFException, so the catch list below also lacks that clause.
     */
    public com.ibm.retail.AEF.util.AEFErrorCallback getCallback() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCallback_2, null, 5193468453538168303L);
		// The reflective invoke returns a plain Object, which is cast here. A result of another
		// type surfaces as ClassCastException and passes through the RuntimeException clause
		// unwrapped.
		return ((com.ibm.retail.AEF.util.AEFErrorCallback) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
		ref.invoke(call);
		try {
		    // The reply is read only after ref.invoke returns, because invoke carries out the
		    // exchange that fills the call's input stream.
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.util.AEFErrorCallback) $result);
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // done sits in finally here, so the call is released whether the read succeeds or
		    // throws.
		    ref.done(call);
		}
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    // For this method only runtime and remote exceptions pass through. Every other checked
	    // exception, whatever its type, is wrapped in UnexpectedException by the next clause.
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int result at operation index 4 minus one, that is index 3. The reflective path gets a boxed
     * Integer and unboxes it. The older path reads the value with readInt, so it travels as a raw
     * int rather than as a serialized object.
     */
    public int getErrorHandlingMode() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getErrorHandlingMode_3, null, 196961901675863108L);
		return ((Integer) $result).intValue();
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same int-return handling as getErrorHandlingMode: unboxing on the reflective path, readInt
     * on the older path. Here the operation index is 4.
     */
    public int getMaxErrorToHandle() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getMaxErrorToHandle_4, null, -8547979665522033100L);
		return ((Integer) $result).intValue();
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Operator result at operation index 5. No AEFException is declared, so only runtime and
     * remote exceptions reach the caller unwrapped.
     */
    public com.ibm.retail.AEF.automation.Operator getOperator() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getOperator_5, null, 7017566879031169277L);
		return ((com.ibm.retail.AEF.automation.Operator) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    // readObject rebuilds whatever concrete class the remote side sent. The cast to
		    // Operator then decides whether the caller gets it or a ClassCastException.
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Operator) $result);
		} catch (java.io.IOException e) {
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
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The one String argument is wrapped in a one-element array on the reflective path and written
     * with writeObject on the older path, at index 6. A null argument is carried as null either
     * way.
     */
    public java.lang.String getProperty(java.lang.String $param_String_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getProperty_6, 
                               new Object[] {$param_String_1}, 77249282285080913L);
		return ((java.lang.String) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		// The argument has to be fully written before invoke, which sends the call and then waits
		// for the reply that is read below.
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((java.lang.String) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * AEFSession result at operation index 7, read as an object and cast. No AEFException is
     * declared for this method.
     */
    public com.ibm.retail.AEF.session.AEFSession getSession() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getSession_7, null, -782399022299317386L);
		return ((com.ibm.retail.AEF.session.AEFSession) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.session.AEFSession) $result);
		} catch (java.io.IOException e) {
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
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The terminal number comes back as a String object, not as an int, so it uses readObject and
     * a cast at operation index 8.
     */
    public java.lang.String getTerminalNumber() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getTerminalNumber_8, null, 2577807344954384400L);
		return ((java.lang.String) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 8, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((java.lang.String) $result);
		} catch (java.io.IOException e) {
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
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean result at index 9. The reflective path unboxes a Boolean, and the older path reads a
     * raw value with readBoolean, so only IOException needs catching there.
     */
    public boolean getTrainingMode() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getTrainingMode_9, null, -6538001973089988495L);
		return ((Boolean) $result).booleanValue();
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 9, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (java.io.IOException e) {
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
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Transaction result at index 10. The concrete class sent back must be loadable here;
     * otherwise readObject's ClassNotFoundException turns into UnmarshalException.
     */
    public com.ibm.retail.AEF.automation.Transaction getTransaction() throws RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getTransaction_10, null, 3315603886262072795L);
		return ((com.ibm.retail.AEF.automation.Transaction) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 10, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Transaction) $result);
		} catch (java.io.IOException e) {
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
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The int argument is boxed on the reflective path because invoke takes an Object array. The
     * older path writes it raw with writeInt at index 11. Nothing is returned.
     */
    public void initialize(int $param_int_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_initialize_11, 
                               new Object[] {new Integer($param_int_1)}, 35512203801309217L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 11, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No-argument, no-result call at index 12. Like the other void methods, it reads no reply
     * stream on the older path.
     */
    public void logoff() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_logoff_12, null, 9108702593057026131L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 12, interfaceHash);
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * First of three logon overloads, which differ only in their Method field, literal and
     * operation index: 13, 14 and 15. This one sends nothing and reads back an Operator.
     */
    public com.ibm.retail.AEF.automation.Operator logon() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_logon_13, null, 4545042532096299356L);
		return ((com.ibm.retail.AEF.automation.Operator) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 13, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Operator) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The OperatorIdentifier is written with writeObject on the older path, at index 14. If it
     * cannot be serialized, writeObject throws an IOException, which becomes MarshalException
     * before the call is sent.
     */
    public com.ibm.retail.AEF.automation.Operator logon(com.ibm.retail.AEF.automation.OperatorIdentifier $param_OperatorIdentifier_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_logon_14, 
                               new Object[] {$param_OperatorIdentifier_1}, 2566556526682094138L);
		return ((com.ibm.retail.AEF.automation.Operator) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 14, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_OperatorIdentifier_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Operator) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The two Strings are placed in the argument array and written to the stream in declaration
     * order, at index 15. The reply is decoded by position, so swapping either pair would swap the
     * values seen remotely.
     */
    public com.ibm.retail.AEF.automation.Operator logon(java.lang.String $param_String_1, java.lang.String $param_String_2) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_logon_15, 
                               new Object[] {$param_String_1, $param_String_2}, 7003285742240557392L);
		return ((com.ibm.retail.AEF.automation.Operator) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 15, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    out.writeObject($param_String_2);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Operator) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No-argument managerOverride at index 16, separate from the String overload only by its
     * Method field, literal and index.
     */
    public void managerOverride() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_managerOverride_16, null, 8312725068749102196L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 16, interfaceHash);
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * String overload of managerOverride at index 17. The argument is written before invoke, and
     * there is no reply to read.
     */
    public void managerOverride(java.lang.String $param_String_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_managerOverride_17, 
                               new Object[] {$param_String_1}, -8398149168911156511L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 17, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Single String argument, no result, operation index 18. Its marshalling and exception
     * handling match managerOverride(String).
     */
    public void operatorOverride(java.lang.String $param_String_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_operatorOverride_18, 
                               new Object[] {$param_String_1}, 7653732970243677152L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 18, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The result is returned as a plain Object on both paths: straight from ref.invoke on the
     * reflective path, and straight from readObject at index 19 on the older path. The caller has
     * to check its type.
     */
    public java.lang.Object performAction(com.ibm.retail.AEF.automation.ActionRequest $param_ActionRequest_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		return ref.invoke(this, $method_performAction_19, 
                               new Object[] {$param_ActionRequest_1}, -1332014970054733027L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 19, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_ActionRequest_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readObject();
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The callback is sent as an argument at index 20, written with writeObject on the older path.
     * No AEFException is declared, so only runtime and remote exceptions pass through unwrapped.
     */
    public void registerCallback(com.ibm.retail.AEF.util.AEFErrorCallback $param_AEFErrorCallback_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_registerCallback_20, 
                               new Object[] {$param_AEFErrorCallback_1}, -5314018193960211763L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 20, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_AEFErrorCallback_1);
		} catch (java.io.IOException e) {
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
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The whole SuspendedTransactionInfo array comes back as one serialized object at index 21 and
     * is cast once. A null reply passes the cast and reaches the caller as null.
     */
    public com.ibm.retail.AEF.automation.SuspendedTransactionInfo[] retrieveSuspendedTransactionList() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_retrieveSuspendedTransactionList_21, null, -3828505219221059303L);
		return ((com.ibm.retail.AEF.automation.SuspendedTransactionInfo[]) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 21, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.SuspendedTransactionInfo[]) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The int argument travels boxed on the reflective path and raw through writeInt at index 22.
     * The array result is handled the same way as in the no-argument overload.
     */
    public com.ibm.retail.AEF.automation.SuspendedTransactionInfo[] retrieveSuspendedTransactionList(int $param_int_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_retrieveSuspendedTransactionList_22, 
                               new Object[] {new Integer($param_int_1)}, 6401715655430716917L);
		return ((com.ibm.retail.AEF.automation.SuspendedTransactionInfo[]) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 22, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.SuspendedTransactionInfo[]) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Two ints are boxed into the argument array in order, or written with two writeInt calls in
     * the same order, at index 23. The Transaction reply is read with readObject and cast.
     */
    public com.ibm.retail.AEF.automation.Transaction retrieveTransaction(int $param_int_1, int $param_int_2) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_retrieveTransaction_23, 
                               new Object[] {new Integer($param_int_1), new Integer($param_int_2)}, -9114902662011682369L);
		return ((com.ibm.retail.AEF.automation.Transaction) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 23, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Transaction) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The Operator is sent as an argument at index 24, and nothing is read back. No AEFException
     * clause applies to this method.
     */
    public void setOperator(com.ibm.retail.AEF.automation.Operator $param_Operator_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setOperator_24, 
                               new Object[] {$param_Operator_1}, -1143846967633496080L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 24, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_Operator_1);
		} catch (java.io.IOException e) {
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
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Two Strings are written first then second at index 25, with no reply. This is the scalar
     * overload, resolved apart from the array version by its own Method field and index.
     */
    public void setProperty(java.lang.String $param_String_1, java.lang.String $param_String_2) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setProperty_25, 
                               new Object[] {$param_String_1, $param_String_2}, 3451428662662065661L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 25, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    out.writeObject($param_String_2);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Each String array is written as a single object, so both arrays cross whole at index 26. No
     * length or null check is made here, so arrays of different lengths reach the remote side
     * unchanged.
     */
    public void setProperty(java.lang.String[] $param_arrayOf_String_1, java.lang.String[] $param_arrayOf_String_2) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setProperty_26, 
                               new Object[] {$param_arrayOf_String_1, $param_arrayOf_String_2}, -968339152077515698L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 26, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_arrayOf_String_1);
		    out.writeObject($param_arrayOf_String_2);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The boolean argument is boxed with new Boolean on the reflective path and written raw with
     * writeBoolean on the older path, at index 27.
     */
    public void setTrainingMode(boolean $param_boolean_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setTrainingMode_27, 
                               new Object[] {new Boolean($param_boolean_1)}, 3377283548266523252L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 27, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The Transaction is sent as an argument at index 28, and no reply is read. Only runtime and
     * remote exceptions pass through unwrapped.
     */
    public void setTransaction(com.ibm.retail.AEF.automation.Transaction $param_Transaction_1) throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setTransaction_28, 
                               new Object[] {$param_Transaction_1}, 229133548835128295L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 28, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_Transaction_1);
		} catch (java.io.IOException e) {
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
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The no-argument overload returns the narrower SalesTransaction type, at index 29. Its cast
     * therefore rejects any other Transaction class with ClassCastException.
     */
    public com.ibm.retail.AEF.automation.SalesTransaction startTransaction() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_startTransaction_29, null, 3104308808177199275L);
		return ((com.ibm.retail.AEF.automation.SalesTransaction) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 29, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.SalesTransaction) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The TransactionIdentifier is written before invoke at index 30, and the reply is cast to
     * Transaction. That is broader than the SalesTransaction returned by the no-argument overload.
     */
    public com.ibm.retail.AEF.automation.Transaction startTransaction(com.ibm.retail.AEF.automation.TransactionIdentifier $param_TransactionIdentifier_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_startTransaction_30, 
                               new Object[] {$param_TransactionIdentifier_1}, -3624227075036601859L);
		return ((com.ibm.retail.AEF.automation.Transaction) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 30, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_TransactionIdentifier_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Transaction) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No argument; the Transaction reply is read at index 31. This is one of two
     * suspendCurrentTransaction overloads, kept apart by Method field, literal and index.
     */
    public com.ibm.retail.AEF.automation.Transaction suspendCurrentTransaction() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_suspendCurrentTransaction_31, null, -8791689268310235448L);
		return ((com.ibm.retail.AEF.automation.Transaction) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 31, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Transaction) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The String argument is written before invoke at index 32, and the Transaction reply is read
     * back and cast.
     */
    public com.ibm.retail.AEF.automation.Transaction suspendCurrentTransaction(java.lang.String $param_String_1) throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_suspendCurrentTransaction_32, 
                               new Object[] {$param_String_1}, -5011002793063230578L);
		return ((com.ibm.retail.AEF.automation.Transaction) $result);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 32, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((com.ibm.retail.AEF.automation.Transaction) $result);
		} catch (java.io.IOException e) {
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
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Last entry of the operations table, at index 33. A method added after it would take index 34
     * and need a matching table entry, a Method field and a lookup in the static initializer.
     */
    public void voidCurrentTransaction() throws com.ibm.retail.si.util.AEFException, RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_voidCurrentTransaction_33, null, 7561865027260898321L);
		
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this, operations, 33, interfaceHash);
		ref.invoke(call);
		ref.done(call);
		
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.ibm.retail.si.util.AEFException e ) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
}
