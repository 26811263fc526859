/*
 * Forwards each POS keyboard control call to a remote object through the RemoteRef inherited from
 * RemoteStub, returning the remote result or rethrowing the remote failure. A static initializer
 * checks once whether RemoteRef offers invoke(Remote, Method, Object[], long). When it does, each
 * method passes a reflected Method, its boxed arguments and a per-method hash to that call.
 * Otherwise each method opens a RemoteCall by index into the operations table, writes its
 * arguments, invokes, reads any result and calls done. Both paths end in the same exception
 * sorting: runtime, remote and JposException errors keep their type, and other checked exceptions
 * are wrapped in UnexpectedException. Instances hold only the inherited ref; the tables and the
 * protocol flag are static and fixed once the class is loaded.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/** RMI stub for the remote POS keyboard control. */
public final class RemotePOSKeyboardControl_Stub
    extends RemoteStub
    implements RemotePOSKeyboardControl14, RemoteDeviceControl, Remote
{
    /**
     * Operation descriptors for the older call protocol. The position of each entry is the
     * operation number passed to newCall, so checkHealth is 0, claim is 1 and setPowerNotify is
     * 32. Inserting or reordering an entry shifts every later number, and each method's hard-coded
     * index would then name a different remote operation.
     */
    private static final Operation[] operations = new Operation[] {
	new Operation("void checkHealth(int)"),
	new Operation("void claim(int)"),
	new Operation("void clearInput()"),
	new Operation("void close()"),
	new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
	new Operation("boolean getAutoDisable()"),
	new Operation("boolean getCapKeyUp()"),
	new Operation("int getCapPowerReporting()"),
	new Operation("java.lang.String getCheckHealthText()"),
	new Operation("boolean getClaimed()"),
	new Operation("int getDataCount()"),
	new Operation("boolean getDataEventEnabled()"),
	new Operation("boolean getDeviceEnabled()"),
	new Operation("java.lang.String getDeviceServiceDescription()"),
	new Operation("int getDeviceServiceVersion()"),
	new Operation("int getEventTypes()"),
	new Operation("boolean getFreezeEvents()"),
	new Operation("int getPOSKeyData()"),
	new Operation("int getPOSKeyEventType()"),
	new Operation("java.lang.String getPhysicalDeviceDescription()"),
	new Operation("java.lang.String getPhysicalDeviceName()"),
	new Operation("int getPowerNotify()"),
	new Operation("int getPowerState()"),
	new Operation("int getState()"),
	new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new Operation("void pingClient()"),
	new Operation("void release()"),
	new Operation("void setAutoDisable(boolean)"),
	new Operation("void setDataEventEnabled(boolean)"),
	new Operation("void setDeviceEnabled(boolean)"),
	new Operation("void setEventTypes(int)"),
	new Operation("void setFreezeEvents(boolean)"),
	new Operation("void setPowerNotify(int)")
    };
    
    /**
     * Passed with every newCall on the older protocol so both sides can confirm they agree on the
     * interface layout. The reflective path does not use it; it sends a per-method hash instead.
     */
    private static final long interfaceHash = 4730092136447723692L;
    /**
     * Version tag for the serialized form of the stub, which RMI writes whenever this object is
     * passed to another JVM.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set once by the static initializer. It is true only when the four-argument RemoteRef.invoke
     * exists and every Method lookup after the probe succeeded. Every method checks it on every
     * call to choose its protocol.
     */
    private static boolean useNewInvoke;
    /**
     * Reflected interface methods handed to RemoteRef.invoke on the newer path. They are read only
     * when useNewInvoke is true; on the older path the operations indexes are used instead.
     */
    private static java.lang.reflect.Method $method_checkHealth_0;
    private static java.lang.reflect.Method $method_claim_1;
    private static java.lang.reflect.Method $method_clearInput_2;
    private static java.lang.reflect.Method $method_close_3;
    private static java.lang.reflect.Method $method_directIO_4;
    private static java.lang.reflect.Method $method_getAutoDisable_5;
    private static java.lang.reflect.Method $method_getCapKeyUp_6;
    private static java.lang.reflect.Method $method_getCapPowerReporting_7;
    private static java.lang.reflect.Method $method_getCheckHealthText_8;
    private static java.lang.reflect.Method $method_getClaimed_9;
    private static java.lang.reflect.Method $method_getDataCount_10;
    private static java.lang.reflect.Method $method_getDataEventEnabled_11;
    private static java.lang.reflect.Method $method_getDeviceEnabled_12;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_13;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_14;
    private static java.lang.reflect.Method $method_getEventTypes_15;
    private static java.lang.reflect.Method $method_getFreezeEvents_16;
    private static java.lang.reflect.Method $method_getPOSKeyData_17;
    private static java.lang.reflect.Method $method_getPOSKeyEventType_18;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_19;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_20;
    private static java.lang.reflect.Method $method_getPowerNotify_21;
    private static java.lang.reflect.Method $method_getPowerState_22;
    private static java.lang.reflect.Method $method_getState_23;
    private static java.lang.reflect.Method $method_open_24;
    private static java.lang.reflect.Method $method_pingClient_25;
    private static java.lang.reflect.Method $method_release_26;
    private static java.lang.reflect.Method $method_setAutoDisable_27;
    private static java.lang.reflect.Method $method_setDataEventEnabled_28;
    private static java.lang.reflect.Method $method_setDeviceEnabled_29;
    private static java.lang.reflect.Method $method_setEventTypes_30;
    private static java.lang.reflect.Method $method_setFreezeEvents_31;
    private static java.lang.reflect.Method $method_setPowerNotify_32;
    
    static {
	// Any NoSuchMethodException in this block, from the probe or from a later lookup, lands in the
	// single catch below and selects the older protocol.
	try {
	    // Probe only: the returned Method is discarded, and reaching the next line means RemoteRef
	    // has invoke(Remote, Method, Object[], long).
	    classForName("java.rmi.server.RemoteRef").getMethod("invoke", new Class[] {
		classForName("java.rmi.Remote"), classForName("java.lang.reflect.Method"), classForName("[Ljava.lang.Object;"), long.class
	    });
	    // Set before the lookups, so a lookup that fails afterwards still turns it back to false
	    // in the catch.
	    useNewInvoke = true;
	    // Each Method is fetched from the interface named in its string, which must declare or
	    // inherit the method with exactly these parameter types. Here Integer.TYPE matches the
	    // primitive int, not java.lang.Integer. A parameter mismatch raises NoSuchMethodException.
	    // A missing interface class raises NoClassDefFoundError from classForName, which this
	    // block does not catch.
	    $method_checkHealth_0 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("checkHealth", new Class[] {
		Integer.TYPE
	    });
	    $method_claim_1 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("claim", new Class[] {
		Integer.TYPE
	    });
	    // clearInput and the other keyboard-specific members are looked up on
	    // RemotePOSKeyboardControl12, while the common device members use RemoteDeviceControl.
	    $method_clearInput_2 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("clearInput", new Class[] {});
	    $method_close_3 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("close", new Class[] {});
	    $method_directIO_4 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("directIO", new Class[] {
		Integer.TYPE, classForName("com.ibm.retail.AEF.io.RemoteMutableNumber"), classForName("java.io.Serializable")
	    });
	    $method_getAutoDisable_5 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("getAutoDisable", new Class[] {});
	    $method_getCapKeyUp_6 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("getCapKeyUp", new Class[] {});
	    // The power members (getCapPowerReporting, getPowerNotify, getPowerState, setPowerNotify)
	    // are looked up on RemotePOSKeyboardControl13.
	    $method_getCapPowerReporting_7 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl13").getMethod("getCapPowerReporting", new Class[] {});
	    $method_getCheckHealthText_8 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getCheckHealthText", new Class[] {});
	    $method_getClaimed_9 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getClaimed", new Class[] {});
	    $method_getDataCount_10 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("getDataCount", new Class[] {});
	    $method_getDataEventEnabled_11 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("getDataEventEnabled", new Class[] {});
	    $method_getDeviceEnabled_12 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getDeviceEnabled", new Class[] {});
	    $method_getDeviceServiceDescription_13 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getDeviceServiceDescription", new Class[] {});
	    $method_getDeviceServiceVersion_14 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getDeviceServiceVersion", new Class[] {});
	    $method_getEventTypes_15 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("getEventTypes", new Class[] {});
	    $method_getFreezeEvents_16 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getFreezeEvents", new Class[] {});
	    $method_getPOSKeyData_17 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("getPOSKeyData", new Class[] {});
	    $method_getPOSKeyEventType_18 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("getPOSKeyEventType", new Class[] {});
	    $method_getPhysicalDeviceDescription_19 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getPhysicalDeviceDescription", new Class[] {});
	    $method_getPhysicalDeviceName_20 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getPhysicalDeviceName", new Class[] {});
	    $method_getPowerNotify_21 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl13").getMethod("getPowerNotify", new Class[] {});
	    $method_getPowerState_22 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl13").getMethod("getPowerState", new Class[] {});
	    $method_getState_23 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("getState", new Class[] {});
	    // open has two object parameters, so both Class entries come from classForName rather than
	    // from primitive TYPE constants.
	    $method_open_24 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("open", new Class[] {
		classForName("java.lang.String"), classForName("com.ibm.retail.AEF.io.RemoteEventCallbacks")
	    });
	    $method_pingClient_25 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("pingClient", new Class[] {});
	    $method_release_26 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("release", new Class[] {});
	    // Boolean setters pass Boolean.TYPE so getMethod matches the primitive boolean parameter.
	    $method_setAutoDisable_27 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("setAutoDisable", new Class[] {
		Boolean.TYPE
	    });
	    $method_setDataEventEnabled_28 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("setDataEventEnabled", new Class[] {
		Boolean.TYPE
	    });
	    $method_setDeviceEnabled_29 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("setDeviceEnabled", new Class[] {
		Boolean.TYPE
	    });
	    $method_setEventTypes_30 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl12").getMethod("setEventTypes", new Class[] {
		Integer.TYPE
	    });
	    $method_setFreezeEvents_31 = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl").getMethod("setFreezeEvents", new Class[] {
		Boolean.TYPE
	    });
	    $method_setPowerNotify_32 = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl13").getMethod("setPowerNotify", new Class[] {
		Integer.TYPE
	    });
	} catch (NoSuchMethodException e) {
	    // Older protocol chosen: from now on every method builds RemoteCall objects from the
	    // operations table instead of using the reflected fields.
	    useNewInvoke = false;
	}
    }
    
    // constructors
    public RemotePOSKeyboardControl_Stub() {
	// Leaves the inherited ref null, so any remote method call needs the reference restored first,
	// as RemoteObject does when the stub is deserialized.
	super();
    }
    
    public RemotePOSKeyboardControl_Stub(RemoteRef ref) {
	// Binds the stub to the given reference; every method below dispatches through it.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of checkHealth(int)
    public void checkHealth(int param_int_1)
	throws RemoteException, JposException
    {
	// Every method follows this shape: choose the protocol, send, then sort exceptions. For
	// checkHealth(3) on the newer path, 3 is boxed into a one-element Integer array. On the older
	// path, 3 is written with writeInt to operation 0's output stream.
	try {
	    if (useNewInvoke) {
		// The long literal is the method hash that RemoteRef.invoke sends to identify the target
		// method. Each method has its own, and it must stay with the Method it accompanies.
		ref.invoke(this, $method_checkHealth_0, new Object[] {
		    new Integer(param_int_1)
		}, 5310000997066366062L);
	    } else {
		// Operation number 0 selects the first entry of operations, "void checkHealth(int)". The
		// index and the entry must stay aligned.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param_int_1);
		} catch (IOException ex) {
		    // An IOException while writing arguments becomes MarshalException, which is a
		    // RemoteException. The catch below rethrows it unchanged, and invoke is never reached.
		    throw new MarshalException("error marshalling arguments", ex);
		}
		// invoke sends the call and waits for the outcome, throwing the remote failure if there is
		// one. done then lets the reference clean up or reuse the connection.
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    // The catch order matters. RuntimeException, RemoteException and JposException are tested
	    // before the final Exception clause, so they keep their type and only undeclared checked
	    // exceptions are wrapped.
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    // A JposException raised by the remote device arrives here and is rethrown as is, as the
	    // throws clause allows.
	    throw je;
	}
	catch (Exception c) {
	    // Any other checked exception cannot be declared by this signature. It is wrapped in
	    // UnexpectedException, a RemoteException subtype, so callers only ever see the declared
	    // exception types.
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of claim(int)
    public void claim(int param_int_1)
	throws RemoteException, JposException
    {
	// Same flow as checkHealth, with claim's own method hash on the newer path and operation
	// number 1 on the older one.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_claim_1, new Object[] {
		    new Integer(param_int_1)
		}, -7967699946375992880L);
	    } else {
		// Index 1 matches "void claim(int)" in operations; the single int is written before
		// invoke.
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError. Because
     * that is an Error, the initializer's NoSuchMethodException catch does not intercept it, and
     * class initialization fails with it.
     */
    static Class classForName (String s) {
        try {
            
            // The one-argument Class.forName uses this class's own loader, so the named interfaces
            // must be visible from it.
            return Class.forName(s);
            
        } catch (ClassNotFoundException e) {
            
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    // implementation of clearInput()
    public void clearInput()
	throws RemoteException, JposException
    {
	// No arguments: the newer path passes null instead of an argument array, and the older path
	// skips the output stream and goes straight to invoke and done on operation 2.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_clearInput_2, null, 4307519785235364821L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of close()
    public void close()
	throws RemoteException, JposException
    {
	// Same no-argument flow as clearInput, on operation 3. A remote JposException from closing
	// propagates unchanged through the catch below.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_close_3, null, -4742752445160157748L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of directIO(int, RemoteMutableNumber, Serializable)
    public void directIO(int param_int_1, RemoteMutableNumber param_RemoteMutableNumber_2, Serializable param_Serializable_3)
	throws RemoteException, JposException
    {
	// Three arguments, sent in declaration order. On the older path the int, the
	// RemoteMutableNumber and the Serializable are written in that sequence, because the receiving
	// side reads them back in the same order. Null object arguments are sent as null, with no
	// check in the stub.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_directIO_4, new Object[] {
		    new Integer(param_int_1),
		    param_RemoteMutableNumber_2,
		    param_Serializable_3
		}, 1691139454469177447L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param_int_1);
		    // writeObject throws an IOException, reported as MarshalException, if an argument
		    // cannot be written to the RMI stream.
		    out.writeObject(param_RemoteMutableNumber_2);
		    out.writeObject(param_Serializable_3);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getAutoDisable()
    public boolean getAutoDisable()
	throws RemoteException, JposException
    {
	// Getters add a result step. The newer invoke returns the value boxed, so a boolean arrives as
	// Boolean and is unboxed here. A null or wrongly typed result would raise NullPointerException
	// or ClassCastException, and the first catch rethrows it as is.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getAutoDisable_5, null, -6394258989152413670L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
		ref.invoke(call);
		// The result is read only after invoke has returned normally; a remote failure skips the
		// read entirely.
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException ex) {
		    // A read failure becomes UnmarshalException. Being a RemoteException, it is rethrown
		    // unchanged by the outer catch.
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    // done runs in finally, so the call's connection is released whether readBoolean
		    // succeeds or throws.
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getCapKeyUp()
    public boolean getCapKeyUp()
	throws RemoteException, JposException
    {
	// Boolean getter on operation 6, with the same invoke, read and finally-done sequence as
	// getAutoDisable.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCapKeyUp_6, null, -9109603953021546209L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getCapPowerReporting()
    public int getCapPowerReporting()
	throws RemoteException, JposException
    {
	// Int getter. The newer path casts the result to Integer and unboxes it. The older path reads
	// four bytes with readInt from operation 7's stream.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCapPowerReporting_7, null, -8556731077296890237L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getCheckHealthText()
    public String getCheckHealthText()
	throws RemoteException, JposException
    {
	// String results travel as objects, so the older path uses readObject and a cast. A null
	// string comes back as null, while a non-String object would fail the cast with
	// ClassCastException.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getCheckHealthText_8, null, -1008507534864314892L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String) in.readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getClaimed()
    public boolean getClaimed()
	throws RemoteException, JposException
    {
	// Boolean getter on operation 9. The older path expects exactly one boolean in the reply,
	// matching readBoolean here.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getClaimed_9, null, 3830579513443942783L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getDataCount()
    public int getDataCount()
	throws RemoteException, JposException
    {
	// Int getter on operation 10. No argument is written, so newCall is followed directly by
	// invoke and then the read.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDataCount_10, null, 5328148590058116621L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getDataEventEnabled()
    public boolean getDataEventEnabled()
	throws RemoteException, JposException
    {
	// Boolean getter on operation 11, paired with setDataEventEnabled on operation 28.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDataEventEnabled_11, null, 9025869131809285062L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getDeviceEnabled()
    public boolean getDeviceEnabled()
	throws RemoteException, JposException
    {
	// Boolean getter on operation 12, paired with setDeviceEnabled on operation 29.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDeviceEnabled_12, null, 7884264897127946545L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getDeviceServiceDescription()
    public String getDeviceServiceDescription()
	throws RemoteException, JposException
    {
	// String getter on operation 13, with the same two unmarshalling failure cases as
	// getCheckHealthText.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDeviceServiceDescription_13, null, -4738270092026062322L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String) in.readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getDeviceServiceVersion()
    public int getDeviceServiceVersion()
	throws RemoteException, JposException
    {
	// Int getter on operation 14. The value is returned exactly as received, with no
	// interpretation in the stub.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getDeviceServiceVersion_14, null, 4801591821662518099L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getEventTypes()
    public int getEventTypes()
	throws RemoteException, JposException
    {
	// Int getter on operation 15, paired with setEventTypes on operation 30.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getEventTypes_15, null, 9189890704784813874L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getFreezeEvents()
    public boolean getFreezeEvents()
	throws RemoteException, JposException
    {
	// Boolean getter on operation 16, paired with setFreezeEvents on operation 31.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getFreezeEvents_16, null, -7757083268933793451L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readBoolean();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getPOSKeyData()
    public int getPOSKeyData()
	throws RemoteException, JposException
    {
	// Int getter on operation 17. Reading this together with getPOSKeyEventType (operation 18)
	// takes two independent round trips.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPOSKeyData_17, null, 7618258690243532833L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getPOSKeyEventType()
    public int getPOSKeyEventType()
	throws RemoteException, JposException
    {
	// Int getter on operation 18, looked up on RemotePOSKeyboardControl12 like getPOSKeyData.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPOSKeyEventType_18, null, 8552642680959646906L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getPhysicalDeviceDescription()
    public String getPhysicalDeviceDescription()
	throws RemoteException, JposException
    {
	// String getter on operation 19; null and cast behaviour are the same as for
	// getCheckHealthText.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPhysicalDeviceDescription_19, null, -3302057025558817579L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String) in.readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getPhysicalDeviceName()
    public String getPhysicalDeviceName()
	throws RemoteException, JposException
    {
	// String getter on operation 20, following the readObject, cast and finally-done pattern.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPhysicalDeviceName_20, null, -1115749967077393786L);
		return ((String) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return (String) in.readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getPowerNotify()
    public int getPowerNotify()
	throws RemoteException, JposException
    {
	// Int getter on operation 21, paired with setPowerNotify on operation 32.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPowerNotify_21, null, 6620525865758225831L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getPowerState()
    public int getPowerState()
	throws RemoteException, JposException
    {
	// Int getter on operation 22, resolved against RemotePOSKeyboardControl13 on the newer path.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getPowerState_22, null, -3728788755570864299L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of getState()
    public int getState()
	throws RemoteException, JposException
    {
	// Int getter on operation 23, resolved against RemoteDeviceControl on the newer path.
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getState_23, null, 905183520575560769L);
		return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
		ref.invoke(call);
		try {
		    ObjectInput in = call.getInputStream();
		    return in.readInt();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    ref.done(call);
		}
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of open(String, RemoteEventCallbacks)
    public void open(String param_String_1, RemoteEventCallbacks param_RemoteEventCallbacks_2)
	throws RemoteException, JposException
    {
	// Sends the name string and the callbacks object. On the older path both go through
	// writeObject in that order as operation 24, and any null is sent as null.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_open_24, new Object[] {
		    param_String_1,
		    param_RemoteEventCallbacks_2
		}, -2415887218385402784L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(param_String_1);
		    out.writeObject(param_RemoteEventCallbacks_2);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of pingClient()
    public void pingClient()
	throws RemoteException
    {
	// Declares only RemoteException, so there is no JposException clause. Any other checked
	// exception, a JposException included, reaches the final catch and is wrapped in
	// UnexpectedException.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_pingClient_25, null, 8432377978486078303L);
	    } else {
		// Operation 25, with no arguments and no result: newCall, invoke and done only.
		RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (Exception c) {
	    // The wrap keeps the method within its throws clause, which names only RemoteException.
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of release()
    public void release()
	throws RemoteException, JposException
    {
	// No-argument call on operation 26, with the same flow as close.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_release_26, null, 8576058822482212403L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of setAutoDisable(boolean)
    public void setAutoDisable(boolean param_boolean_1)
	throws RemoteException, JposException
    {
	// Boolean setters box the value in a Boolean for the newer path and use writeBoolean on the
	// older one. Nothing is read back, so done follows invoke directly.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setAutoDisable_27, new Object[] {
		    new Boolean(param_boolean_1)
		}, 2796818063088189438L);
	    } else {
		// Operation 27 matches "void setAutoDisable(boolean)"; one boolean is written before
		// invoke.
		RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of setDataEventEnabled(boolean)
    public void setDataEventEnabled(boolean param_boolean_1)
	throws RemoteException, JposException
    {
	// Boolean setter on operation 28, with the same marshalling as setAutoDisable.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setDataEventEnabled_28, new Object[] {
		    new Boolean(param_boolean_1)
		}, -91619464101829148L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of setDeviceEnabled(boolean)
    public void setDeviceEnabled(boolean param_boolean_1)
	throws RemoteException, JposException
    {
	// Boolean setter on operation 29; a MarshalException from writeBoolean stops the call before
	// invoke.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setDeviceEnabled_29, new Object[] {
		    new Boolean(param_boolean_1)
		}, -8592372050372271680L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of setEventTypes(int)
    public void setEventTypes(int param_int_1)
	throws RemoteException, JposException
    {
	// Int setter on operation 30: the argument is boxed in an Integer on the newer path and
	// written with writeInt on the older one.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setEventTypes_30, new Object[] {
		    new Integer(param_int_1)
		}, -5489952781343341752L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of setFreezeEvents(boolean)
    public void setFreezeEvents(boolean param_boolean_1)
	throws RemoteException, JposException
    {
	// Boolean setter on operation 31, with the same marshalling as setAutoDisable.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setFreezeEvents_31, new Object[] {
		    new Boolean(param_boolean_1)
		}, 3341393572402809068L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(param_boolean_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
    
    // implementation of setPowerNotify(int)
    public void setPowerNotify(int param_int_1)
	throws RemoteException, JposException
    {
	// Last entry of operations, index 32. An operation appended after it would take index 33 and
	// leave all existing numbers unchanged.
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setPowerNotify_32, new Object[] {
		    new Integer(param_int_1)
		}, -7500966315516310591L);
	    } else {
		// The int is written before invoke. Nothing is read afterwards, so done follows invoke
		// directly.
		RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeInt(param_int_1);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException re) {
	    throw re;
	}
	catch (JposException je) {
	    throw je;
	}
	catch (Exception c) {
	    throw new UnexpectedException(
		"undeclared checked exception", c);
	}
    }
}
