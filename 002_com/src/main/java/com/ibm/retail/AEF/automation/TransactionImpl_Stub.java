/*
 * Client-side proxy for a remote Transaction: each interface method sends its arguments to the
 * server over Java RMI and returns the unmarshalled result. A static probe picks, once per class
 * load, between two call paths that all methods share. The first is the reflective
 * RemoteRef.invoke(Remote, Method, Object[], long) when it exists. The second is the older
 * newCall, getOutputStream, invoke, getInputStream, done sequence, keyed by an index into the
 * operations table and the interface hash. Every method handles errors the same way: runtime and
 * remote exceptions pass through, IO failures become MarshalException or UnmarshalException, and
 * other checked exceptions are wrapped in UnexpectedException.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.io.ObjectInput;
import java.io.ObjectOutput;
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
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements Transaction so callers use it like any Transaction; the inherited ref field carries
 * every call to the remote object.
 */
final public class TransactionImpl_Stub
    extends RemoteStub
    implements Transaction, Remote {

    /**
     * Fixed serial version for the stub itself, which is Serializable through RemoteStub; changing
     * it breaks deserialization by peers holding the old value.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Reflective handles for the ten Transaction methods, filled by the static block; they stay
     * null when the probe fails and are read only on the _useNewInvoke path.
     */
    private static Method $method_addLineItem_0;
    private static Method $method_addLineItemList_1;
    private static Method $method_getIsActive_2;
    private static Method $method_getLineItemArrays_3;
    private static Method $method_getLineItems_4;
    private static Method $method_getSession_5;
    private static Method $method_getTransactionInfo_6;
    private static Method $method_setIsActive_7;
    private static Method $method_setSession_8;
    private static Method $method_voidTransaction_9;

    static {
	try {
	    // Probe for the reflective RemoteRef.invoke variant; fall back to the operation-based protocol if absent
	    (java.rmi.server.RemoteRef.class).getMethod("invoke", new java.lang.Class[] {java.rmi.Remote.class, java.lang.reflect.Method.class, java.lang.Object[].class, Long.TYPE});
	    // The flag is set before the lookups below, so if any Transaction method lookup fails, the
	    // catch still resets it to false and the reflective path never runs with a null Method.
	    _useNewInvoke = true;
	    // getMethod matches by name and exact parameter classes, so these must track the
	    // Transaction signatures; a primitive boolean needs Boolean.TYPE, as for setIsActive, not
	    // Boolean.class.
	    $method_addLineItem_0 = (Transaction.class).getMethod("addLineItem", new java.lang.Class[] {LineItem.class});
	    $method_addLineItemList_1 = (Transaction.class).getMethod("addLineItemList", new java.lang.Class[] {ArrayList.class});
	    $method_getIsActive_2 = (Transaction.class).getMethod("getIsActive", new java.lang.Class[] {});
	    $method_getLineItemArrays_3 = (Transaction.class).getMethod("getLineItemArrays", new java.lang.Class[] {});
	    $method_getLineItems_4 = (Transaction.class).getMethod("getLineItems", new java.lang.Class[] {});
	    $method_getSession_5 = (Transaction.class).getMethod("getSession", new java.lang.Class[] {});
	    $method_getTransactionInfo_6 = (Transaction.class).getMethod("getTransactionInfo", new java.lang.Class[] {});
	    $method_setIsActive_7 = (Transaction.class).getMethod("setIsActive", new java.lang.Class[] {Boolean.TYPE});
	    $method_setSession_8 = (Transaction.class).getMethod("setSession", new java.lang.Class[] {AEFSession.class});
	    $method_voidTransaction_9 = (Transaction.class).getMethod("voidTransaction", new java.lang.Class[] {});
	} catch (NoSuchMethodException e) {
	    _useNewInvoke = false;
	}
    }

    /**
     * Has no initializer and must not get one: static initializers run in textual order, so an
     * explicit "= false" here would run after the static block and overwrite the probe result.
     */
    private static boolean _useNewInvoke;
    /**
     * Operation descriptors for the fallback path; newCall receives an index into this array, so
     * its order must stay aligned with the indices 0 to 9 passed below (addLineItem is 0,
     * voidTransaction is 9) and with the Method field suffixes.
     */
    private static final Operation[] operations = {
	new Operation("void addLineItem(com.ibm.retail.AEF.automation.LineItem)"),
	new Operation("void addLineItemList(java.util.ArrayList)"),
	new Operation("boolean getIsActive()"),
	new Operation("java.util.ArrayList getLineItemArrays()"),
	new Operation("java.util.Iterator getLineItems()"),
	new Operation("com.ibm.retail.AEF.session.AEFSession getSession()"),
	new Operation("com.ibm.retail.AEF.automation.TransactionInfo getTransactionInfo()"),
	new Operation("void setIsActive(boolean)"),
	new Operation("void setSession(com.ibm.retail.AEF.session.AEFSession)"),
	new Operation("void voidTransaction()")
    };
    /**
     * Passed unchanged with every fallback newCall to identify the remote interface to the server.
     */
    private static final long interfaceHash = 1852372153774485499L;

    /**
     * Creates a stub with no remote reference; every method below dereferences ref, so one must be
     * in place before use.
     */
    public TransactionImpl_Stub() {
    }

    /**
     * Binds the stub to the reference that carries all its calls.
     */
    public TransactionImpl_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Sends lineItem as the single argument and returns once the remote call completes; on the
     * fallback path it is written to the call's output stream before invoke, and done releases the
     * call afterwards.
     */
    public void addLineItem(LineItem lineItem)
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		// The long constant is the per-method identifier RemoteRef.invoke requires; each method
		// passes its own, which must stay paired with the matching Method field.
		ref.invoke(this, $method_addLineItem_0, new java.lang.Object[] {lineItem}, -5762942888929486860L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput output = call.getOutputStream();
		    output.writeObject(lineItem);
		} catch (java.io.IOException e) {
		    // A write failure becomes MarshalException, a RemoteException, so the catch below
		    // rethrows it unchanged.
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    // This catch must stay ahead of the Exception catch, or runtime exceptions would be
	    // wrapped too.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Only checked exceptions outside the throws clause reach here; wrapping them keeps the
	    // declared signature valid.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Same flow as addLineItem, with the whole list written as one object at operation index 1.
     */
    public void addLineItemList(ArrayList lineItems)
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		ref.invoke(this, $method_addLineItemList_1, new java.lang.Object[] {lineItems}, -5646211388077831131L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput output = call.getOutputStream();
		    output.writeObject(lineItems);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * The reflective path returns the boolean boxed and unboxes it here, while the fallback path
     * reads the primitive with readBoolean.
     */
    public boolean getIsActive()
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		java.lang.Object $result = ref.invoke(this, $method_getIsActive_2, null, 5416186598446468945L);
		return ((java.lang.Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		// invoke must finish before the input stream is read, because the return value exists only
		// after the server replies.
		ref.invoke(call);
		try {
		    ObjectInput input = call.getInputStream();
		    return input.readBoolean();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // done runs in finally so the call is released whether the read succeeds or throws.
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Fetches an ArrayList at operation index 3; readObject can also throw ClassNotFoundException
     * when a class in the stream is missing locally, and that is reported as UnmarshalException
     * like an IO failure.
     */
    public ArrayList getLineItemArrays()
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		java.lang.Object $result = ref.invoke(this, $method_getLineItemArrays_3, null, -6484651203932011116L);
		return ((ArrayList) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput input = call.getInputStream();
		    java.lang.Object $result = input.readObject();
		    return ((ArrayList) $result);
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Same read path as getLineItemArrays at index 4; if the server returns another type, the cast
     * throws ClassCastException, which passes through unchanged.
     */
    public Iterator getLineItems()
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		java.lang.Object $result = ref.invoke(this, $method_getLineItems_4, null, 8002113860111271680L);
		return ((Iterator) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput input = call.getInputStream();
		    java.lang.Object $result = input.readObject();
		    return ((Iterator) $result);
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Same read path, index 5, cast to AEFSession.
     */
    public AEFSession getSession()
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		java.lang.Object $result = ref.invoke(this, $method_getSession_5, null, -782399022299317386L);
		return ((AEFSession) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput input = call.getInputStream();
		    java.lang.Object $result = input.readObject();
		    return ((AEFSession) $result);
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Same read path, index 6, cast to TransactionInfo.
     */
    public TransactionInfo getTransactionInfo()
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		java.lang.Object $result = ref.invoke(this, $method_getTransactionInfo_6, null, -8838842929531603660L);
		return ((TransactionInfo) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput input = call.getInputStream();
		    java.lang.Object $result = input.readObject();
		    return ((TransactionInfo) $result);
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * The reflective path boxes setActive because the argument array holds objects; the fallback
     * path writes the primitive with writeBoolean at index 7.
     */
    public void setIsActive(boolean setActive)
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		java.lang.Boolean $param_boolean_1 = new java.lang.Boolean(setActive);
		ref.invoke(this, $method_setIsActive_7, new java.lang.Object[] {$param_boolean_1}, 4882109911002992211L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		try {
		    ObjectOutput output = call.getOutputStream();
		    output.writeBoolean(setActive);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Writes the session as one object at index 8, like addLineItem.
     */
    public void setSession(AEFSession session)
	throws RemoteException {

	try {
	    if (_useNewInvoke) {
		ref.invoke(this, $method_setSession_8, new java.lang.Object[] {session}, 5344321759212927192L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		try {
		    ObjectOutput output = call.getOutputStream();
		    output.writeObject(session);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * The only method declaring AEFException: it is caught and rethrown before the generic
     * Exception catch, so a server-side AEFException reaches the caller as itself rather than
     * wrapped; index 9, with no arguments and no return.
     */
    public void voidTransaction()
	throws AEFException, RemoteException {

	try {
	    if (_useNewInvoke) {
		ref.invoke(this, $method_voidTransaction_9, null, -7826110610501681911L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (AEFException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

}
