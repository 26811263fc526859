/*
 * Forwards calls on a remote scanner device control over Java RMI to the server object that its
 * RemoteRef points to, and hands back the server's result or exception. A static initializer picks
 * one wire protocol for the whole class. The first is the reflective RemoteRef.invoke(Remote,
 * Method, Object[], long), keyed by a per-method hash. The second is the newCall/invoke/done
 * sequence, keyed by an index into the operations table plus the interface hash. Each remote
 * method checks that shared flag, marshals its arguments in declaration order, and unwraps or
 * decodes the reply. Checked exceptions other than RemoteException and JposException are wrapped
 * in UnexpectedException.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;

/**
 * The ref field used by every method below is inherited from RemoteStub and is set by the
 * one-argument constructor.
 */
public final class RemoteScannerControl_Stub
    extends java.rmi.server.RemoteStub
    implements RemoteScannerControl14, RemoteDeviceControl, java.rmi.Remote {
    /**
     * Signatures of the 33 remote operations, in name order. An entry's position is the operation
     * number that the operation-number protocol passes to newCall, so checkHealth is 0 and
     * setPowerNotify is 32. Inserting or reordering an entry shifts every later number, and each
     * method's newCall index would then point at the wrong signature.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void checkHealth(int)"),
	new java.rmi.server.Operation("void claim(int)"),
	new java.rmi.server.Operation("void clearInput()"),
	new java.rmi.server.Operation("void close()"),
	new java.rmi.server.Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
	new java.rmi.server.Operation("boolean getAutoDisable()"),
	new java.rmi.server.Operation("int getCapPowerReporting()"),
	new java.rmi.server.Operation("java.lang.String getCheckHealthText()"),
	new java.rmi.server.Operation("boolean getClaimed()"),
	new java.rmi.server.Operation("int getDataCount()"),
	new java.rmi.server.Operation("boolean getDataEventEnabled()"),
	new java.rmi.server.Operation("boolean getDecodeData()"),
	new java.rmi.server.Operation("boolean getDeviceEnabled()"),
	new java.rmi.server.Operation("java.lang.String getDeviceServiceDescription()"),
	new java.rmi.server.Operation("int getDeviceServiceVersion()"),
	new java.rmi.server.Operation("boolean getFreezeEvents()"),
	new java.rmi.server.Operation("java.lang.String getPhysicalDeviceDescription()"),
	new java.rmi.server.Operation("java.lang.String getPhysicalDeviceName()"),
	new java.rmi.server.Operation("int getPowerNotify()"),
	new java.rmi.server.Operation("int getPowerState()"),
	new java.rmi.server.Operation("byte getScanData()[]"),
	new java.rmi.server.Operation("byte getScanDataLabel()[]"),
	new java.rmi.server.Operation("int getScanDataType()"),
	new java.rmi.server.Operation("int getState()"),
	new java.rmi.server.Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new java.rmi.server.Operation("void pingClient()"),
	new java.rmi.server.Operation("void release()"),
	new java.rmi.server.Operation("void setAutoDisable(boolean)"),
	new java.rmi.server.Operation("void setDataEventEnabled(boolean)"),
	new java.rmi.server.Operation("void setDecodeData(boolean)"),
	new java.rmi.server.Operation("void setDeviceEnabled(boolean)"),
	new java.rmi.server.Operation("void setFreezeEvents(boolean)"),
	new java.rmi.server.Operation("void setPowerNotify(int)")
    };
    
    /**
     * Sent with every call on the operation-number protocol so the receiving side can check that
     * both ends agree on this set of operations. The reflective path does not use it.
     */
    private static final long interfaceHash = -2857861130610686896L;
    /**
     * Fixed serial version for the stub itself, which is serialized whenever a reference to the
     * remote scanner is passed by value.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set by the static initializer and read by every remote method to choose the protocol. It
     * stays true only when RemoteRef has the four-argument invoke and every interface method
     * looked up below was found.
     */
    private static boolean useNewInvoke;
    /**
     * One reflected interface method per operation, passed to RemoteRef.invoke on the reflective
     * path; the numeric suffix matches the entry's position in operations. All of them stay null
     * when the reflective invoke is missing, because the lookups run only after that probe
     * succeeds.
     */
    private static java.lang.reflect.Method $method_checkHealth_0;
    private static java.lang.reflect.Method $method_claim_1;
    private static java.lang.reflect.Method $method_clearInput_2;
    private static java.lang.reflect.Method $method_close_3;
    private static java.lang.reflect.Method $method_directIO_4;
    private static java.lang.reflect.Method $method_getAutoDisable_5;
    private static java.lang.reflect.Method $method_getCapPowerReporting_6;
    private static java.lang.reflect.Method $method_getCheckHealthText_7;
    private static java.lang.reflect.Method $method_getClaimed_8;
    private static java.lang.reflect.Method $method_getDataCount_9;
    private static java.lang.reflect.Method $method_getDataEventEnabled_10;
    private static java.lang.reflect.Method $method_getDecodeData_11;
    private static java.lang.reflect.Method $method_getDeviceEnabled_12;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_13;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_14;
    private static java.lang.reflect.Method $method_getFreezeEvents_15;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_16;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_17;
    private static java.lang.reflect.Method $method_getPowerNotify_18;
    private static java.lang.reflect.Method $method_getPowerState_19;
    private static java.lang.reflect.Method $method_getScanData_20;
    private static java.lang.reflect.Method $method_getScanDataLabel_21;
    private static java.lang.reflect.Method $method_getScanDataType_22;
    private static java.lang.reflect.Method $method_getState_23;
    private static java.lang.reflect.Method $method_open_24;
    private static java.lang.reflect.Method $method_pingClient_25;
    private static java.lang.reflect.Method $method_release_26;
    private static java.lang.reflect.Method $method_setAutoDisable_27;
    private static java.lang.reflect.Method $method_setDataEventEnabled_28;
    private static java.lang.reflect.Method $method_setDecodeData_29;
    private static java.lang.reflect.Method $method_setDeviceEnabled_30;
    private static java.lang.reflect.Method $method_setFreezeEvents_31;
    private static java.lang.reflect.Method $method_setPowerNotify_32;
    /**
     * Class cache that only the static initializer uses. Each ternary loads a class through
     * classForName the first time it is named and reuses the field after that, so
     * RemoteDeviceControl, named by many lookups, is resolved once.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class remoteDeviceControlClass;
    static Class remoteScannerControl12Class;
    static Class remoteMutableNumberClass;
    static Class serializableClass;
    static Class remoteScannerControl13Class;
    static Class stringClass;
    static Class remoteEventCallbacksClass;
    
    static {
	// A NoSuchMethodException from any statement in this block, whether the RemoteRef probe or an
	// interface lookup, lands in the catch below. A missing class does not: classForName turns it
	// into a NoClassDefFoundError, which escapes the initializer and leaves the stub class
	// uninitialized.
	try {
	    // The method-based invoke protocol is used only if RemoteRef offers invoke(Remote, Method, Object[], long)
	    ((remoteRefClass != null) ? remoteRefClass : (remoteRefClass = RemoteScannerControl_Stub.classForName("java.rmi.server.RemoteRef"))).getMethod("invoke", new java.lang.Class[] { (remoteClass != null) ? remoteClass : (remoteClass = RemoteScannerControl_Stub.classForName("java.rmi.Remote")), (methodClass != null) ? methodClass : (methodClass = RemoteScannerControl_Stub.classForName("java.lang.reflect.Method")), (objectArrayClass != null) ? objectArrayClass : (objectArrayClass = RemoteScannerControl_Stub.classForName("[Ljava.lang.Object;")), Long.TYPE });
	    // The flag is set before the interface lookups, so a lookup that fails afterwards still
	    // flips it back to false in the catch; any fields already assigned are then never read.
	    useNewInvoke = true;
	    // Each Method is taken from the interface that declares it, which is RemoteDeviceControl,
	    // RemoteScannerControl12 or RemoteScannerControl13. The parameter types must match
	    // exactly: getMethod would not find checkHealth if Integer.class were given instead of
	    // int.class.
	    $method_checkHealth_0 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new java.lang.Class[] { int.class });
	    $method_claim_1 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new java.lang.Class[] { int.class });
	    // clearInput has no parameters, so an empty Class array is passed; every getter below
	    // follows the same pattern.
	    $method_clearInput_2 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("clearInput", new java.lang.Class[] {  });
	    $method_close_3 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new java.lang.Class[] {  });
	    // The middle parameter is resolved to RemoteMutableNumber and the last to
	    // java.io.Serializable, so the lookup finds only a directIO whose declared types are
	    // exactly these three.
	    $method_directIO_4 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new java.lang.Class[] { int.class, (remoteMutableNumberClass != null) ? remoteMutableNumberClass : (remoteMutableNumberClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteMutableNumber")), (serializableClass != null) ? serializableClass : (serializableClass = RemoteScannerControl_Stub.classForName("java.io.Serializable")) });
	    $method_getAutoDisable_5 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("getAutoDisable", new java.lang.Class[] {  });
	    // This is the first of four lookups made on RemoteScannerControl13 instead of
	    // RemoteScannerControl12. The other three are getPowerNotify, getPowerState and
	    // setPowerNotify.
	    $method_getCapPowerReporting_6 = ((remoteScannerControl13Class != null) ? remoteScannerControl13Class : (remoteScannerControl13Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl13"))).getMethod("getCapPowerReporting", new java.lang.Class[] {  });
	    $method_getCheckHealthText_7 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new java.lang.Class[] {  });
	    $method_getClaimed_8 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new java.lang.Class[] {  });
	    $method_getDataCount_9 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("getDataCount", new java.lang.Class[] {  });
	    $method_getDataEventEnabled_10 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("getDataEventEnabled", new java.lang.Class[] {  });
	    $method_getDecodeData_11 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("getDecodeData", new java.lang.Class[] {  });
	    $method_getDeviceEnabled_12 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new java.lang.Class[] {  });
	    $method_getDeviceServiceDescription_13 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new java.lang.Class[] {  });
	    $method_getDeviceServiceVersion_14 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new java.lang.Class[] {  });
	    $method_getFreezeEvents_15 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new java.lang.Class[] {  });
	    $method_getPhysicalDeviceDescription_16 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new java.lang.Class[] {  });
	    $method_getPhysicalDeviceName_17 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new java.lang.Class[] {  });
	    $method_getPowerNotify_18 = ((remoteScannerControl13Class != null) ? remoteScannerControl13Class : (remoteScannerControl13Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl13"))).getMethod("getPowerNotify", new java.lang.Class[] {  });
	    $method_getPowerState_19 = ((remoteScannerControl13Class != null) ? remoteScannerControl13Class : (remoteScannerControl13Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl13"))).getMethod("getPowerState", new java.lang.Class[] {  });
	    $method_getScanData_20 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("getScanData", new java.lang.Class[] {  });
	    $method_getScanDataLabel_21 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("getScanDataLabel", new java.lang.Class[] {  });
	    $method_getScanDataType_22 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("getScanDataType", new java.lang.Class[] {  });
	    $method_getState_23 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new java.lang.Class[] {  });
	    // open is the only lookup that needs String and RemoteEventCallbacks, so those two cache
	    // fields are filled only here.
	    $method_open_24 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new java.lang.Class[] { (stringClass != null) ? stringClass : (stringClass = RemoteScannerControl_Stub.classForName("java.lang.String")), (remoteEventCallbacksClass != null) ? remoteEventCallbacksClass : (remoteEventCallbacksClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteEventCallbacks")) });
	    $method_pingClient_25 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new java.lang.Class[] {  });
	    $method_release_26 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new java.lang.Class[] {  });
	    $method_setAutoDisable_27 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("setAutoDisable", new java.lang.Class[] { boolean.class });
	    $method_setDataEventEnabled_28 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("setDataEventEnabled", new java.lang.Class[] { boolean.class });
	    $method_setDecodeData_29 = ((remoteScannerControl12Class != null) ? remoteScannerControl12Class : (remoteScannerControl12Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl12"))).getMethod("setDecodeData", new java.lang.Class[] { boolean.class });
	    $method_setDeviceEnabled_30 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new java.lang.Class[] { boolean.class });
	    $method_setFreezeEvents_31 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new java.lang.Class[] { boolean.class });
	    $method_setPowerNotify_32 = ((remoteScannerControl13Class != null) ? remoteScannerControl13Class : (remoteScannerControl13Class = RemoteScannerControl_Stub.classForName("com.ibm.retail.AEF.io.RemoteScannerControl13"))).getMethod("setPowerNotify", new java.lang.Class[] { int.class });
	} catch (java.lang.NoSuchMethodException e) {
	    // Every method now uses the operation-number protocol, and the $method fields are not
	    // consulted.
	    useNewInvoke = false;
	}
    }
    
    /**
     * Leaves ref unset; calling a remote method before a reference is supplied has no target to
     * reach.
     */
    public RemoteScannerControl_Stub() {
    }
    
    /**
     * Binds the stub to the server object identified by _ref, through which every remote call
     * below is sent.
     */
    public RemoteScannerControl_Stub(java.rmi.server.RemoteRef _ref) {
	super(_ref);
    }
    
    /**
     * Sends checkHealth with its int argument. On the reflective path the int is boxed into the
     * argument array; on the other path it is written raw with writeInt, and the receiver must
     * read it back the same way. Nothing is returned, so only a thrown exception tells the caller
     * that something failed.
     */
    public void checkHealth(int par0)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		// The long literal is this method's hash, which identifies checkHealth to the receiving
		// side; it must stay paired with $method_checkHealth_0.
		ref.invoke(this, $method_checkHealth_0, new java.lang.Object[] { Integer.valueOf(par0) }, 5310000997066366062L);
	    } else {
                // Operation 0 is the first entry in operations, "void checkHealth(int)".
                RemoteCall call =  ref.newCall(this, operations, 0, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt(par0);
		} catch (IOException iOException) {
		    // An I/O failure while writing arguments becomes a MarshalException, which is a
		    // RemoteException subtype, so it passes unchanged through the RemoteException clause
		    // below.
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		// invoke sends the call and waits for the reply, and done then releases the call. On this
		// void path done follows invoke directly, so an exception from invoke skips it.
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    // RuntimeException, RemoteException and JposException are each rethrown as they are. They
	    // must be caught before the final Exception clause, which would otherwise wrap them.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // The reflective invoke is declared to throw Exception, so any other checked exception it
	    // raises is wrapped here. This keeps the method within its declared throws clause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends claim with one int, marshalled exactly like checkHealth: boxed on the reflective path,
     * written with writeInt on the other.
     */
    public void claim(int par0)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_claim_1, new java.lang.Object[] { Integer.valueOf(par0) }, -7967699946375992880L);
	    } else {
                // Operation 1, "void claim(int)".
                RemoteCall call =  ref.newCall(this, operations, 1, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt(par0);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No-argument call. The reflective path passes null rather than an empty array, and the other
     * path writes nothing between newCall and invoke.
     */
    public void clearInput()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_clearInput_2, null, 4307519785235364821L);
	    } else {
                // Operation 2; the call is released with done right after invoke returns.
                RemoteCall call =  ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same shape as clearInput but declared on RemoteDeviceControl; operation 3 on the
     * operation-number path.
     */
    public void close()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_close_3, null, -4742752445160157748L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 3, interfaceHash);
                ref.invoke(call);
                ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends an int followed by two objects. On the operation-number path the objects are written
     * with writeObject after the int, in parameter order, and the receiver must read them back in
     * that same order.
     */
    public void directIO(int par0, RemoteMutableNumber par1, java.io.Serializable par2)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		// Only the int needs boxing with Integer.valueOf; the RemoteMutableNumber and the
		// Serializable go into the array as given.
		ref.invoke(this, $method_directIO_4, new java.lang.Object[] { Integer.valueOf(par0), par1, par2 }, 1691139454469177447L);
	    } else {
                // Operation 4, "void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber,
                // java.io.Serializable)".
                RemoteCall call =  ref.newCall(this, operations, 4, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt(par0);
		    out.writeObject(par1);
		    out.writeObject(par2);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean getter. The reflective path receives a boxed Boolean and unwraps it; the other path
     * reads a raw boolean from the call's input stream. b is used only on the operation-number
     * path, and readBoolean overwrites its false default before it is returned.
     */
    public boolean getAutoDisable()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    boolean b = false;
	    if (useNewInvoke) {
		// No arguments are sent, so null stands for the argument array; the reply comes back as an
		// Object.
		java.lang.Object obj = ref.invoke(this, $method_getAutoDisable_5, null, -6394258989152413670L);
		return ((java.lang.Boolean)obj).booleanValue();
	    } else {
                // Operation 5, "boolean getAutoDisable()".
                RemoteCall call =  ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // The reply must hold one boolean written with writeBoolean. A short or broken stream
		    // raises the IOException turned into UnmarshalException below.
		    b = objectInput.readBoolean();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    // done sits in finally so the call is released whether the read succeeds or fails,
		    // unlike the void methods, where done follows invoke.
		    ref.done(call);
		}
		return b;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int getter declared on RemoteScannerControl13, operation 6. Decoding mirrors getAutoDisable,
     * with Integer and readInt in place of Boolean and readBoolean.
     */
    public int getCapPowerReporting()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    int i = 0;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getCapPowerReporting_6, null, -8556731077296890237L);
		// The server's int result arrives boxed, so it is cast to Integer before being unwrapped.
		return ((java.lang.Integer)obj).intValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 6, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // The reply must carry a raw int written with writeInt for this read to line up.
		    i = objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return i;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * String getter. The operation-number path reads an object and casts it, so readObject can
     * also fail with ClassNotFoundException, which is converted to UnmarshalException as well. A
     * null string from the server comes back as null on either path.
     */
    public java.lang.String getCheckHealthText()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    java.lang.String string = null;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getCheckHealthText_7, null, -1008507534864314892L);
		return (java.lang.String) obj;
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 7, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // If the reply is not a String, the cast throws ClassCastException, a RuntimeException
		    // that is rethrown without wrapping.
		    string = (java.lang.String) objectInput.readObject();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} catch (ClassNotFoundException classNotFoundException) {
		    throw new UnmarshalException("error unmarshalling return", classNotFoundException);
		} finally {
		    ref.done(call);
		}
		return string;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean getter for the claimed state, operation 8, decoded the same way as getAutoDisable.
     */
    public boolean getClaimed()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    boolean b = false;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getClaimed_8, null, 3830579513443942783L);
		return ((java.lang.Boolean)obj).booleanValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 8, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // Same single-boolean reply layout as every other boolean getter here.
		    b = objectInput.readBoolean();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return b;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int getter declared on RemoteScannerControl12, operation 9.
     */
    public int getDataCount()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    int i = 0;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getDataCount_9, null, 5328148590058116621L);
		return ((java.lang.Integer)obj).intValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 9, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // One raw int is expected; the call is released in the finally that follows, even if
		    // this read fails.
		    i = objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return i;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean getter, operation 10; its setter counterpart is setDataEventEnabled, operation 28.
     */
    public boolean getDataEventEnabled()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    boolean b = false;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getDataEventEnabled_10, null, 9025869131809285062L);
		return ((java.lang.Boolean)obj).booleanValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 10, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    b = objectInput.readBoolean();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return b;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean getter, operation 11; its counterpart setDecodeData is operation 29.
     */
    public boolean getDecodeData()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    boolean b = false;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getDecodeData_11, null, -1902842740840868719L);
		return ((java.lang.Boolean)obj).booleanValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 11, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    b = objectInput.readBoolean();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return b;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean getter declared on RemoteDeviceControl, operation 12; it pairs with
     * setDeviceEnabled, operation 30.
     */
    public boolean getDeviceEnabled()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    boolean b = false;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getDeviceEnabled_12, null, 7884264897127946545L);
		// Unboxing expects a Boolean from the reflective invoke; any other type fails the cast as
		// a ClassCastException, which is rethrown unwrapped.
		return ((java.lang.Boolean)obj).booleanValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 12, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    b = objectInput.readBoolean();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return b;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * String getter, operation 13, using the same two-exception unmarshalling as
     * getCheckHealthText.
     */
    public java.lang.String getDeviceServiceDescription()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    java.lang.String string = null;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getDeviceServiceDescription_13, null, -4738270092026062322L);
		return (java.lang.String) obj;
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 13, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // The value is read as an object because a String is serialized, not written as a
		    // primitive.
		    string = (java.lang.String) objectInput.readObject();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} catch (ClassNotFoundException classNotFoundException) {
		    throw new UnmarshalException("error unmarshalling return", classNotFoundException);
		} finally {
		    ref.done(call);
		}
		return string;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int getter, operation 14, declared on RemoteDeviceControl.
     */
    public int getDeviceServiceVersion()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    int i = 0;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getDeviceServiceVersion_14, null, 4801591821662518099L);
		// The boxed Integer from the reflective invoke is unwrapped to the primitive return type.
		return ((java.lang.Integer)obj).intValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 14, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    i = objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return i;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean getter, operation 15; its counterpart setFreezeEvents is operation 31.
     */
    public boolean getFreezeEvents()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    boolean b = false;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getFreezeEvents_15, null, -7757083268933793451L);
		return ((java.lang.Boolean)obj).booleanValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 15, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // One raw boolean is expected, as written by writeBoolean on the sending side.
		    b = objectInput.readBoolean();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return b;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * String getter, operation 16, decoded like getDeviceServiceDescription.
     */
    public java.lang.String getPhysicalDeviceDescription()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    java.lang.String string = null;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getPhysicalDeviceDescription_16, null, -3302057025558817579L);
		return (java.lang.String) obj;
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 16, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // Both IOException and ClassNotFoundException from this read are reported as
		    // UnmarshalException.
		    string = (java.lang.String) objectInput.readObject();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} catch (ClassNotFoundException classNotFoundException) {
		    throw new UnmarshalException("error unmarshalling return", classNotFoundException);
		} finally {
		    ref.done(call);
		}
		return string;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * String getter, operation 17, the last of the string getters.
     */
    public java.lang.String getPhysicalDeviceName()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    java.lang.String string = null;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getPhysicalDeviceName_17, null, -1115749967077393786L);
		return (java.lang.String) obj;
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 17, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // The call is released in the finally below whether or not this cast and read succeed.
		    string = (java.lang.String) objectInput.readObject();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} catch (ClassNotFoundException classNotFoundException) {
		    throw new UnmarshalException("error unmarshalling return", classNotFoundException);
		} finally {
		    ref.done(call);
		}
		return string;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int getter declared on RemoteScannerControl13, operation 18; its counterpart setPowerNotify
     * is operation 32.
     */
    public int getPowerNotify()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    int i = 0;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getPowerNotify_18, null, 6620525865758225831L);
		return ((java.lang.Integer)obj).intValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 18, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // A raw int reply is expected here, matching the int return type.
		    i = objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return i;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int getter declared on RemoteScannerControl13, operation 19.
     */
    public int getPowerState()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    int i = 0;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getPowerState_19, null, -3728788755570864299L);
		return ((java.lang.Integer)obj).intValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 19, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // The value read here is what the operation-number path returns; the local default of
		    // 0 is replaced on a successful read.
		    i = objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return i;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Byte-array getter, operation 20. Arrays are objects in Java serialization, so the
     * operation-number path uses readObject and a cast to byte[] instead of a primitive read. The
     * operations entry writes the array return as "byte getScanData()[]".
     */
    public byte[] getScanData()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    byte[] data = null;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getScanData_20, null, 2091019147427360223L);
		// The reflective invoke returns the array as an Object, which is cast directly.
		return (byte[]) obj;
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 20, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // A null array from the server stays null; an object of any other type fails the cast
		    // as a ClassCastException.
		    data = (byte[]) objectInput.readObject();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} catch (ClassNotFoundException classNotFoundException) {
		    throw new UnmarshalException("error unmarshalling return", classNotFoundException);
		} finally {
		    ref.done(call);
		}
		return data;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Byte-array getter, operation 21, decoded exactly like getScanData.
     */
    public byte[] getScanDataLabel()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    byte[] data = null;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getScanDataLabel_21, null, -4447743131083692051L);
		return (byte[]) obj;
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 21, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // Read as an object and cast, for the same reason as in getScanData.
		    data = (byte[]) objectInput.readObject();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} catch (ClassNotFoundException classNotFoundException) {
		    throw new UnmarshalException("error unmarshalling return", classNotFoundException);
		} finally {
		    ref.done(call);
		}
		return data;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int getter declared on RemoteScannerControl12, operation 22.
     */
    public int getScanDataType()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    int i = 0;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getScanDataType_22, null, 8516403248460450718L);
		// The Integer result is unwrapped; its meaning is defined by the server side, not by this
		// stub.
		return ((java.lang.Integer)obj).intValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 22, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    i = objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return i;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int getter declared on RemoteDeviceControl, operation 23.
     */
    public int getState()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    int i = 0;
	    if (useNewInvoke) {
		java.lang.Object obj = ref.invoke(this, $method_getState_23, null, 905183520575560769L);
		return ((java.lang.Integer)obj).intValue();
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 23, interfaceHash);
                ref.invoke(call);
                try {
		    java.io.ObjectInput objectInput = call.getInputStream();
		    // A raw int reply is expected, released in the finally below.
		    i = objectInput.readInt();
		} catch (IOException iOException) {
		    throw new UnmarshalException("error unmarshalling return", iOException);
		} finally {
		    ref.done(call);
		}
		return i;
	    }
        } catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends a String and a RemoteEventCallbacks, operation 24. Both are written with writeObject
     * in parameter order on the operation-number path, and both go into the array as given on the
     * reflective path.
     */
    public void open(java.lang.String par0, RemoteEventCallbacks par1)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_open_24, new java.lang.Object[] { par0, par1 }, -2415887218385402784L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 24, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // Writing order must match the reading order on the receiving side: the String first,
		    // then the callbacks object.
		    out.writeObject(par0);
		    out.writeObject(par1);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Declares only RemoteException, so unlike every other method here it has no JposException
     * clause. A JposException coming back from the server would fall into the final catch and
     * reach the caller wrapped in UnexpectedException. It is operation 25.
     */
    public void pingClient()
	throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// No arguments and no result; only the exception path carries information.
		ref.invoke(this, $method_pingClient_25, null, 8432377978486078303L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 25, interfaceHash);
                ref.invoke(call);
                ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No-argument call declared on RemoteDeviceControl, operation 26, shaped like close.
     */
    public void release()
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_release_26, null, 8576058822482212403L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 26, interfaceHash);
                ref.invoke(call);
                ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean setter, operation 27. The reflective path boxes the flag in a Boolean, and the other
     * path writes it with writeBoolean. Nothing is read back, so success only means the call
     * returned without an exception.
     */
    public void setAutoDisable(boolean par0)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		// The boxed flag becomes the single element of the argument array passed to invoke.
		ref.invoke(this, $method_setAutoDisable_27, new java.lang.Object[] { new Boolean(par0) }, 2796818063088189438L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 27, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeBoolean(par0);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean setter, operation 28, marshalled like setAutoDisable.
     */
    public void setDataEventEnabled(boolean par0)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setDataEventEnabled_28, new java.lang.Object[] { new Boolean(par0) }, -91619464101829148L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 28, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // A single raw boolean is the whole argument payload for this operation.
		    out.writeBoolean(par0);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean setter, operation 29; getDecodeData reads the value back.
     */
    public void setDecodeData(boolean par0)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setDecodeData_29, new java.lang.Object[] { new Boolean(par0) }, -602125272454235445L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 29, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // Same one-boolean payload as the other setters.
		    out.writeBoolean(par0);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean setter declared on RemoteDeviceControl, operation 30; getDeviceEnabled reads the
     * value back.
     */
    public void setDeviceEnabled(boolean par0)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setDeviceEnabled_30, new java.lang.Object[] { new Boolean(par0) }, -8592372050372271680L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 30, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // A write failure here becomes MarshalException before any request is sent by invoke.
		    out.writeBoolean(par0);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Boolean setter declared on RemoteDeviceControl, operation 31.
     */
    public void setFreezeEvents(boolean par0)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setFreezeEvents_31, new java.lang.Object[] { new Boolean(par0) }, 3341393572402809068L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 31, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // One raw boolean, written the same way as in the other boolean setters.
		    out.writeBoolean(par0);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Int setter declared on RemoteScannerControl13. It is operation 32, the last entry in
     * operations, and is marshalled like checkHealth.
     */
    public void setPowerNotify(int par0)
	throws java.rmi.RemoteException, jpos.JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_setPowerNotify_32, new java.lang.Object[] { Integer.valueOf(par0) }, -7500966315516310591L);
	    } else {
                RemoteCall call =  ref.newCall(this, operations, 32, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // A single raw int is the whole argument payload; getPowerNotify reads the value back.
		    out.writeInt(par0);
		} catch (IOException iOException) {
		    throw new MarshalException("error marshalling arguments", iOException);
		}
		// As in every void method, done runs only after invoke returns normally.
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Loads a class by name with Class.forName. Array names use the descriptor form:
     * "[Ljava.lang.Object;" yields Object[].class, which is how the Object[] parameter of
     * RemoteRef.invoke is named in the probe.
     */
    static Class classForName(java.lang.String name) {
	try {
	    return java.lang.Class.forName(name);
	} catch (java.lang.ClassNotFoundException x) {
	    // NoClassDefFoundError is an Error, so the static initializer's NoSuchMethodException
	    // handler does not catch it; only the original message is kept.
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }
}
