/*
 * Client-side proxy for a remote cash drawer control: each public method forwards its call through
 * the inherited RemoteRef ref to the remote object, then returns the reply or rethrows the remote
 * exception. The static initializer checks once whether RemoteRef offers the reflective
 * invoke(Remote, Method, Object[], long) and whether every interface Method can be found. If both
 * succeed, useNewInvoke is set and each call passes boxed arguments plus a per-method hash.
 * Otherwise each call opens a RemoteCall by its position in operations, writes its arguments,
 * invokes, reads any return value and calls done. Both paths share one exception policy.
 */
package com.ibm.retail.AEF.io;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Serves every method of RemoteCashDrawerControl14 and RemoteDeviceControl by forwarding it
 * through the inherited ref, so the caller sees the remote interface and never the transport.
 */
public final class RemoteCashDrawerControl_Stub
    extends RemoteStub
    implements RemoteCashDrawerControl14, RemoteDeviceControl, Remote
{
    /**
     * Fixes the serialized form of the stub, which is itself serialized when it is handed between
     * virtual machines as a remote reference.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Reflective handles used only when useNewInvoke is true; if the static initializer stops
     * early they may be left null, and the operations path is taken instead.
     */
    private static java.lang.reflect.Method $method_checkHealth_0;
    private static java.lang.reflect.Method $method_claim_1;
    private static java.lang.reflect.Method $method_close_2;
    private static java.lang.reflect.Method $method_directIO_3;
    private static java.lang.reflect.Method $method_getCapPowerReporting_4;
    private static java.lang.reflect.Method $method_getCapStatus_5;
    private static java.lang.reflect.Method $method_getCheckHealthText_6;
    private static java.lang.reflect.Method $method_getClaimed_7;
    private static java.lang.reflect.Method $method_getDeviceEnabled_8;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_9;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_10;
    private static java.lang.reflect.Method $method_getDrawerOpened_11;
    private static java.lang.reflect.Method $method_getFreezeEvents_12;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_13;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_14;
    private static java.lang.reflect.Method $method_getPowerNotify_15;
    private static java.lang.reflect.Method $method_getPowerState_16;
    private static java.lang.reflect.Method $method_getState_17;
    private static java.lang.reflect.Method $method_open_18;
    private static java.lang.reflect.Method $method_openDrawer_19;
    private static java.lang.reflect.Method $method_pingClient_20;
    private static java.lang.reflect.Method $method_release_21;
    private static java.lang.reflect.Method $method_setDeviceEnabled_22;
    private static java.lang.reflect.Method $method_setFreezeEvents_23;
    private static java.lang.reflect.Method $method_setPowerNotify_24;
    private static java.lang.reflect.Method $method_waitForDrawerClose_25;
    
    static {
	// One try covers both the probe and all lookups, so any missing method turns the whole
	// reflective path off rather than leaving some handles null while it is enabled.
	try {
            (RemoteRef.class).getMethod("invoke", new Class[]{Remote.class, java.lang.reflect.Method.class, Object[].class, Long.TYPE});
	    // Set before the lookups so that if any later getMethod throws, the catch clears it again
	    // and no call ever reaches a null handle.
	    useNewInvoke = true;
	    // getMethod needs exact parameter types, so int parameters are given as Integer.TYPE, not
	    // Integer.class; a mismatch ends up in the catch below.
	    $method_checkHealth_0 = (RemoteDeviceControl.class).getMethod("checkHealth", new Class[]{Integer.TYPE});
	    $method_claim_1 = (RemoteDeviceControl.class).getMethod("claim", new Class[]{Integer.TYPE});
	    $method_close_2 = (RemoteDeviceControl.class).getMethod("close", new Class[]{});
	    $method_directIO_3 = (RemoteDeviceControl.class).getMethod("directIO", new Class[]{Integer.TYPE, RemoteMutableNumber.class, Serializable.class});
	    // Power-related methods are looked up on RemoteCashDrawerControl13, and drawer-related
	    // ones on RemoteCashDrawerControl12; all others come from RemoteDeviceControl.
	    $method_getCapPowerReporting_4 = (RemoteCashDrawerControl13.class).getMethod("getCapPowerReporting", new Class[]{});
	    $method_getCapStatus_5 = (RemoteCashDrawerControl12.class).getMethod("getCapStatus", new Class[]{});
	    $method_getCheckHealthText_6 = (RemoteDeviceControl.class).getMethod("getCheckHealthText", new Class[]{});
	    $method_getClaimed_7 = (RemoteDeviceControl.class).getMethod("getClaimed", new Class[]{});
	    $method_getDeviceEnabled_8 = (RemoteDeviceControl.class).getMethod("getDeviceEnabled", new Class[]{});
	    $method_getDeviceServiceDescription_9 = (RemoteDeviceControl.class).getMethod("getDeviceServiceDescription", new Class[]{});
	    $method_getDeviceServiceVersion_10 = (RemoteDeviceControl.class).getMethod("getDeviceServiceVersion", new Class[]{});
	    $method_getDrawerOpened_11 = (RemoteCashDrawerControl12.class).getMethod("getDrawerOpened", new Class[]{});
	    $method_getFreezeEvents_12 = (RemoteDeviceControl.class).getMethod("getFreezeEvents", new Class[]{});
	    $method_getPhysicalDeviceDescription_13 = (RemoteDeviceControl.class).getMethod("getPhysicalDeviceDescription", new Class[]{});
	    $method_getPhysicalDeviceName_14 = (RemoteDeviceControl.class).getMethod("getPhysicalDeviceName", new Class[]{});
	    $method_getPowerNotify_15 = (RemoteCashDrawerControl13.class).getMethod("getPowerNotify", new Class[]{});
	    $method_getPowerState_16 = (RemoteCashDrawerControl13.class).getMethod("getPowerState", new Class[]{});
	    $method_getState_17 = (RemoteDeviceControl.class).getMethod("getState", new Class[]{});
	    // The second parameter type is RemoteEventCallbacks itself, so the lookup matches only the
	    // overload that takes exactly that interface.
	    $method_open_18 = (RemoteDeviceControl.class).getMethod("open", new Class[]{String.class, RemoteEventCallbacks.class});
	    $method_openDrawer_19 = (RemoteCashDrawerControl12.class).getMethod("openDrawer", new Class[]{});
	    $method_pingClient_20 = (RemoteDeviceControl.class).getMethod("pingClient", new Class[]{});
	    $method_release_21 = (RemoteDeviceControl.class).getMethod("release", new Class[]{});
	    $method_setDeviceEnabled_22 = (RemoteDeviceControl.class).getMethod("setDeviceEnabled", new Class[]{Boolean.TYPE});
	    $method_setFreezeEvents_23 = (RemoteDeviceControl.class).getMethod("setFreezeEvents", new Class[]{Boolean.TYPE});
	    $method_setPowerNotify_24 = (RemoteCashDrawerControl13.class).getMethod("setPowerNotify", new Class[]{Integer.TYPE});
	    // Four int parameters in order, matching the four writeInt calls on the operations path of
	    // waitForDrawerClose.
	    $method_waitForDrawerClose_25 = (RemoteCashDrawerControl12.class).getMethod("waitForDrawerClose", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	} catch (java.lang.NoSuchMethodException e) {
	    // Fallback: every method then uses newCall with its index into operations and
	    // interfaceHash.
	    useNewInvoke = false;
	}
    }
    /**
     * Sent with every newCall on the operations path so the receiving end can check that caller
     * and callee agree on the interface; it must stay fixed while the operation list is unchanged.
     */
    private static final long interfaceHash = -7104703388229016200L;
    /**
     * The array position is the operation number passed to newCall: checkHealth is 0 and
     * waitForDrawerClose is 25, in name order. Inserting an entry shifts every later index, so
     * each hard-coded number in the methods below would have to move with it.
     */
    private static final Operation[] operations = {
	new Operation("void checkHealth(int)"),
	new Operation("void claim(int)"),
	new Operation("void close()"),
	new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
	new Operation("int getCapPowerReporting()"),
	new Operation("boolean getCapStatus()"),
	new Operation("java.lang.String getCheckHealthText()"),
	new Operation("boolean getClaimed()"),
	new Operation("boolean getDeviceEnabled()"),
	new Operation("java.lang.String getDeviceServiceDescription()"),
	new Operation("int getDeviceServiceVersion()"),
	new Operation("boolean getDrawerOpened()"),
	new Operation("boolean getFreezeEvents()"),
	new Operation("java.lang.String getPhysicalDeviceDescription()"),
	new Operation("java.lang.String getPhysicalDeviceName()"),
	new Operation("int getPowerNotify()"),
	new Operation("int getPowerState()"),
	new Operation("int getState()"),
	new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new Operation("void openDrawer()"),
	new Operation("void pingClient()"),
	new Operation("void release()"),
	new Operation("void setDeviceEnabled(boolean)"),
	new Operation("void setFreezeEvents(boolean)"),
	new Operation("void setPowerNotify(int)"),
	new Operation("void waitForDrawerClose(int, int, int, int)")
    };
    
    /**
     * Leaves ref unset. RemoteObject deserialization fills it in when a stub arrives in serialized
     * form, and no call can be made before then.
     */
    public RemoteCashDrawerControl_Stub() {
	super();
    }
    /**
     * Binds the stub to the given reference, through which every method below sends its call.
     */
    public RemoteCashDrawerControl_Stub(RemoteRef ref) {
	super(ref);
    }
    /**
     * Sends the int level unchanged; the device-side result is read later with getCheckHealthText,
     * not returned here.
     */
    public void checkHealth(int $param_int_1)
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// The int is boxed into an Object[], and the long passed last is this method's hash, which
		// the receiving side uses to pick the target method.
		ref.invoke(this, $method_checkHealth_0, new Object[]{new Integer($param_int_1)}, 5310000997066366062L);
	    } else {
		// Operation 0 matches the first entry of operations.
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // Primitive ints go out with writeInt rather than writeObject, which keeps the wire
		    // form a bare four-byte value.
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    // MarshalException is a RemoteException, so it leaves this method through the
		    // RemoteException catch unchanged rather than being wrapped.
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		// For a void method done follows invoke directly, since there is no reply to read.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // ref.invoke is declared to throw Exception, so any checked type not declared here is
	    // wrapped, keeping the method within its throws list.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Same pattern as checkHealth with operation 1; the int argument is boxed on the reflective
     * path and written with writeInt otherwise.
     */
    public void claim(int $param_int_1)
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_claim_1, new Object[]{new Integer($param_int_1)}, -7967699946375992880L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Declared after the static block with no initializer, so the value the block assigned is not
     * reset when class initialization reaches this line.
     */
    private static boolean useNewInvoke;
    /**
     * No arguments, so the reflective path passes null for the argument array and the operations
     * path opens the call and invokes it without writing to the output stream.
     */
    public void close()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_close_2, null, -4742752445160157748L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * On the operations path the int goes first, then the two objects in parameter order. The
     * receiving side reads them back in that same order, so the write order is fixed.
     */
    public void directIO(int $param_int_1, RemoteMutableNumber $param_RemoteMutableNumber_2, Serializable $param_Serializable_3)
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// All three arguments go into one Object[] in declared order; only the int needs boxing.
		ref.invoke(this, $method_directIO_3, new Object[]{new Integer($param_int_1), $param_RemoteMutableNumber_2, $param_Serializable_3}, 1691139454469177447L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    // writeObject serializes the number argument itself. Whatever the remote side changes
		    // in it is not written back into this caller's object by this stub.
		    out.writeObject($param_RemoteMutableNumber_2);
		    out.writeObject($param_Serializable_3);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * The reflective path returns the reply as an Object that holds an Integer, which is unboxed
     * here; the operations path reads a raw int from the call's input stream.
     */
    public int getCapPowerReporting()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCapPowerReporting_4, null, -8556731077296890237L);
		return ((Integer) $result).intValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		// invoke must finish before getInputStream, because the reply is only readable after the
		// call has been carried out.
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    // done runs in finally, so the call is released even when readInt fails and an
		    // UnmarshalException is thrown instead.
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 5; the boolean reply is unboxed from Boolean on one path and read with readBoolean
     * on the other.
     */
    public boolean getCapStatus()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCapStatus_5, null, 7001277807234711813L);
		return ((Boolean) $result).booleanValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * String replies are read with readObject and cast, so on this path both IOException and
     * ClassNotFoundException are turned into UnmarshalException.
     */
    public String getCheckHealthText()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCheckHealthText_6, null, -1008507534864314892L);
		return ((String) $result);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((String) $result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 7; mirrors getCapStatus, returning the boolean the remote side reports.
     */
    public boolean getClaimed()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getClaimed_7, null, 3830579513443942783L);
		return ((Boolean) $result).booleanValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 8; same boolean read and release pattern, with done in finally.
     */
    public boolean getDeviceEnabled()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDeviceEnabled_8, null, 7884264897127946545L);
		return ((Boolean) $result).booleanValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 9; returns the String reply, or null if the remote side sent null, since casting
     * null to String succeeds.
     */
    public String getDeviceServiceDescription()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDeviceServiceDescription_9, null, -4738270092026062322L);
		return ((String) $result);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((String) $result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 10; the int reply is read exactly as in getCapPowerReporting.
     */
    public int getDeviceServiceVersion()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDeviceServiceVersion_10, null, 4801591821662518099L);
		return ((Integer) $result).intValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 11, looked up on RemoteCashDrawerControl12; returns the boolean drawer state as
     * the remote side reports it at the time of the call.
     */
    public boolean getDrawerOpened()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDrawerOpened_11, null, -558610791611385332L);
		return ((Boolean) $result).booleanValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 12; boolean reply unboxed or read with readBoolean.
     */
    public boolean getFreezeEvents()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getFreezeEvents_12, null, -7757083268933793451L);
		return ((Boolean) $result).booleanValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 13; String reply handled like getCheckHealthText, including the
     * ClassNotFoundException mapping.
     */
    public String getPhysicalDeviceDescription()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPhysicalDeviceDescription_13, null, -3302057025558817579L);
		return ((String) $result);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((String) $result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 14; same String reply pattern as operation 13.
     */
    public String getPhysicalDeviceName()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPhysicalDeviceName_14, null, -1115749967077393786L);
		return ((String) $result);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    Object $result = in.readObject();
		    return ((String) $result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 15, looked up on RemoteCashDrawerControl13; returns the int as received.
     */
    public int getPowerNotify()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPowerNotify_15, null, 6620525865758225831L);
		return ((Integer) $result).intValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 16; int reply, with the call released in finally on the operations path.
     */
    public int getPowerState()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPowerState_16, null, -3728788755570864299L);
		return ((Integer) $result).intValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 17; int reply, same read and release order as the other int getters.
     */
    public int getState()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getState_17, null, 905183520575560769L);
		return ((Integer) $result).intValue();
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Both arguments are objects and go out with writeObject, name first, then the callbacks
     * reference.
     */
    public void open(String $param_String_1, RemoteEventCallbacks $param_RemoteEventCallbacks_2)
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// On the reflective path no boxing is needed; both references go into the argument array
		// as they are.
		ref.invoke(this, $method_open_18, new Object[]{$param_String_1, $param_RemoteEventCallbacks_2}, -2415887218385402784L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    out.writeObject($param_RemoteEventCallbacks_2);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 19; takes no arguments and returns nothing, so only the call itself crosses to the
     * remote side.
     */
    public void openDrawer()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_openDrawer_19, null, -8893552891198244932L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Unlike the others, this method does not declare JposException and has no catch for it, so a
     * JposException raised by invoke would reach the last clause and come back wrapped in
     * UnexpectedException.
     */
    public void pingClient()
	throws java.rmi.RemoteException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_pingClient_20, null, 8432377978486078303L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 21; no arguments, no reply, same exception policy as close.
     */
    public void release()
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_release_21, null, 8576058822482212403L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * The boolean is boxed with new Boolean for the reflective path and written with writeBoolean
     * for operation 22.
     */
    public void setDeviceEnabled(boolean $param_boolean_1)
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setDeviceEnabled_22, new Object[]{new Boolean($param_boolean_1)}, -8592372050372271680L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 23; argument handling is identical to setDeviceEnabled, only the index and hash
     * differ.
     */
    public void setFreezeEvents(boolean $param_boolean_1)
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setFreezeEvents_23, new Object[]{new Boolean($param_boolean_1)}, 3341393572402809068L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Operation 24; the int goes out boxed or through writeInt, like claim.
     */
    public void setPowerNotify(int $param_int_1)
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setPowerNotify_24, new Object[]{new Integer($param_int_1)}, -7500966315516310591L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    /**
     * Four ints travel as they are, in declared order; for example, arguments 1, 2, 3, 4 are boxed
     * into a four-element array, or written as four consecutive writeInt calls.
     */
    public void waitForDrawerClose(int $param_int_1, int $param_int_2, int $param_int_3, int $param_int_4)
	throws java.rmi.RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// Each of the four ints is boxed separately, so the array length equals the number of
		// parameters in the looked-up Method.
		ref.invoke(this, $method_waitForDrawerClose_25, new Object[]{new Integer($param_int_1), new Integer($param_int_2), new Integer($param_int_3), new Integer($param_int_4)}, -7363534710542245070L);
	    } else {
		// Operation 25 is the last entry of operations.
		java.rmi.server.RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // The write order must match the parameter order, because the values carry no names on
		    // the wire and are read back only by position.
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
}
