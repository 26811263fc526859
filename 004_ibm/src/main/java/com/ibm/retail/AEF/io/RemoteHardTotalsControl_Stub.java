/*
 * Client-side RMI stub for a hard-totals device control: each public method forwards its call
 * through the inherited RemoteRef and returns the remote result or rethrows the remote failure. A
 * static initializer checks whether RemoteRef offers the reflective invoke taking a Method, an
 * Object array and a long. If it does, the initializer caches one Method per operation and sets
 * useNewInvoke. Otherwise every call falls back to newCall with an index into the operations
 * table, writes its arguments by hand, then calls invoke and done. Both paths share one exception
 * policy, and an operation's table index, its $method suffix and its newCall index must agree.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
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

import jpos.JposException;

/**
 * Holds no per-instance state beyond the ref inherited from RemoteStub, so one stub can be shared
 * by callers. Every method reads only that ref and the static tables set up once below.
 */
public final class RemoteHardTotalsControl_Stub
    extends RemoteStub
    implements RemoteHardTotalsControl14, RemoteDeviceControl, Remote
{
    /**
     * Fixes the serialized form's version number, so a stub written by one build reads back in
     * another build carrying the same value. Changing it makes stubs passed between such builds
     * fail to deserialize.
     */
    private static final long serialVersionUID = 2;
    
    // True when RemoteRef offers invoke(Remote, Method, Object[], long); otherwise the operations table is used.
    private static boolean useNewInvoke;
    /**
     * These fields are filled by the static initializer and read only when useNewInvoke is true.
     * The numeric suffix equals the operation's position in operations; for example,
     * $method_getState_27 pairs with index 27, whose signature is "int getState()". Keep the
     * suffix, the table entry and the newCall index in step when editing.
     */
    private static Method $method_beginTrans_0;
    private static Method $method_checkHealth_1;
    private static Method $method_claim_2;
    private static Method $method_claimFile_3;
    private static Method $method_close_4;
    private static Method $method_commitTrans_5;
    private static Method $method_create_6;
    private static Method $method_delete_7;
    private static Method $method_directIO_8;
    private static Method $method_find_9;
    private static Method $method_findByIndex_10;
    private static Method $method_getCapErrorDetection_11;
    private static Method $method_getCapPowerReporting_12;
    private static Method $method_getCapSingleFile_13;
    private static Method $method_getCapTransactions_14;
    private static Method $method_getCheckHealthText_15;
    private static Method $method_getClaimed_16;
    private static Method $method_getDeviceEnabled_17;
    private static Method $method_getDeviceServiceDescription_18;
    private static Method $method_getDeviceServiceVersion_19;
    private static Method $method_getFreeData_20;
    private static Method $method_getFreezeEvents_21;
    private static Method $method_getNumberOfFiles_22;
    private static Method $method_getPhysicalDeviceDescription_23;
    private static Method $method_getPhysicalDeviceName_24;
    private static Method $method_getPowerNotify_25;
    private static Method $method_getPowerState_26;
    private static Method $method_getState_27;
    private static Method $method_getTotalsSize_28;
    private static Method $method_getTransactionInProgress_29;
    private static Method $method_open_30;
    private static Method $method_pingClient_31;
    private static Method $method_read_32;
    private static Method $method_recalculateValidationData_33;
    private static Method $method_release_34;
    private static Method $method_releaseFile_35;
    private static Method $method_rename_36;
    private static Method $method_rollback_37;
    private static Method $method_setAll_38;
    private static Method $method_setDeviceEnabled_39;
    private static Method $method_setFreezeEvents_40;
    private static Method $method_setPowerNotify_41;
    private static Method $method_validateData_42;
    private static Method $method_write_43;
    /**
     * These are lazily filled Class caches. Each ternary in the static initializer loads a class
     * through classForName the first time it is needed and reuses the cached value afterwards. So
     * String, int[], byte[] and the interface classes are each resolved once, however many lookups
     * name them.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class remoteHardTotalsControl12Class;
    static Class remoteDeviceControlClass;
    static Class stringClass;
    static Class intArrayClass;
    static Class remoteMutableNumberClass;
    static Class serializableClass;
    static Class stringArrayClass;
    static Class remoteHardTotalsControl13Class;
    static Class remoteEventCallbacksClass;
    static Class byteArrayClass;

    static  {
	// The first lookup only probes for the four-argument invoke and discards the Method it finds.
	// If the probe throws NoSuchMethodException, control jumps straight to the catch and none of
	// the per-operation Method fields is assigned.
	try {
	    ((remoteRefClass != null) ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[] { ((remoteClass != null) ? remoteClass : (remoteClass = classForName("java.rmi.Remote"))), ((methodClass != null) ? methodClass : (methodClass = classForName("java.lang.reflect.Method"))), ((objectArrayClass != null) ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))), Long.TYPE});
	    // The flag is set before the per-method lookups. If any later getMethod throws
	    // NoSuchMethodException, the catch turns the flag back off. A partially filled set of
	    // Method fields is therefore never used, because those fields are read only while the flag
	    // is true.
	    useNewInvoke = true;
	    // beginTrans takes no parameters, so the lookup passes an empty Class array. getMethod
	    // matches on name and exact parameter types, so an empty array finds only the no-argument
	    // form.
	    $method_beginTrans_0 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("beginTrans", new Class[] {  });
	    $method_checkHealth_1 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new Class[] { Integer.TYPE });
	    $method_claim_2 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new Class[] { Integer.TYPE });
	    $method_claimFile_3 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("claimFile", new Class[] { Integer.TYPE, Integer.TYPE });
	    $method_close_4 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[] {  });
	    $method_commitTrans_5 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("commitTrans", new Class[] {  });
	    // The parameter types must match the interface signature exactly and in order: String,
	    // int[], int, boolean. int[] is resolved from its binary name "[I", and the primitives are
	    // given as Integer.TYPE and Boolean.TYPE rather than as wrapper classes.
	    $method_create_6 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("create", new Class[] { ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((intArrayClass != null) ? intArrayClass : (intArrayClass = classForName("[I"))), Integer.TYPE, Boolean.TYPE });
	    $method_delete_7 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("delete", new Class[] { ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))) });
	    // directIO is looked up on RemoteDeviceControl with three types: the primitive int,
	    // RemoteMutableNumber and java.io.Serializable. The lookup fails if the declared second or
	    // third type differs, even when it is a subtype or supertype.
	    $method_directIO_8 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new Class[] { Integer.TYPE, ((remoteMutableNumberClass != null) ? remoteMutableNumberClass : (remoteMutableNumberClass = classForName("com.ibm.retail.AEF.io.RemoteMutableNumber"))), ((serializableClass != null) ? serializableClass : (serializableClass = classForName("java.io.Serializable"))) });
	    // find lists the int[] type twice, once for each array parameter. The cached intArrayClass
	    // is loaded on the first occurrence and reused for the second.
	    $method_find_9 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("find", new Class[] { ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((intArrayClass != null) ? intArrayClass : (intArrayClass = classForName("[I"))), ((intArrayClass != null) ? intArrayClass : (intArrayClass = classForName("[I"))) });
	    // "[Ljava.lang.String;" is the binary name of String[], the array form Class.forName
	    // expects.
	    $method_findByIndex_10 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("findByIndex", new Class[] { Integer.TYPE, ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"))) });
	    $method_getCapErrorDetection_11 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("getCapErrorDetection", new Class[] {  });
	    // getCapPowerReporting, getPowerNotify, getPowerState and setPowerNotify are looked up on
	    // RemoteHardTotalsControl13. The other hard-totals operations use
	    // RemoteHardTotalsControl12, and the device operations use RemoteDeviceControl.
	    $method_getCapPowerReporting_12 = ((remoteHardTotalsControl13Class != null) ? remoteHardTotalsControl13Class : (remoteHardTotalsControl13Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl13"))).getMethod("getCapPowerReporting", new Class[] {  });
	    $method_getCapSingleFile_13 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("getCapSingleFile", new Class[] {  });
	    $method_getCapTransactions_14 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("getCapTransactions", new Class[] {  });
	    $method_getCheckHealthText_15 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new Class[] {  });
	    $method_getClaimed_16 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[] {  });
	    $method_getDeviceEnabled_17 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new Class[] {  });
	    $method_getDeviceServiceDescription_18 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new Class[] {  });
	    $method_getDeviceServiceVersion_19 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new Class[] {  });
	    $method_getFreeData_20 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("getFreeData", new Class[] {  });
	    $method_getFreezeEvents_21 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new Class[] {  });
	    $method_getNumberOfFiles_22 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("getNumberOfFiles", new Class[] {  });
	    $method_getPhysicalDeviceDescription_23 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new Class[] {  });
	    $method_getPhysicalDeviceName_24 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new Class[] {  });
	    $method_getPowerNotify_25 = ((remoteHardTotalsControl13Class != null) ? remoteHardTotalsControl13Class : (remoteHardTotalsControl13Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl13"))).getMethod("getPowerNotify", new Class[] {  });
	    $method_getPowerState_26 = ((remoteHardTotalsControl13Class != null) ? remoteHardTotalsControl13Class : (remoteHardTotalsControl13Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl13"))).getMethod("getPowerState", new Class[] {  });
	    $method_getState_27 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new Class[] {  });
	    $method_getTotalsSize_28 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("getTotalsSize", new Class[] {  });
	    $method_getTransactionInProgress_29 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("getTransactionInProgress", new Class[] {  });
	    // open takes a String and a RemoteEventCallbacks. The callbacks class is loaded here only
	    // for this single lookup.
	    $method_open_30 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new Class[] { ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((remoteEventCallbacksClass != null) ? remoteEventCallbacksClass : (remoteEventCallbacksClass = classForName("com.ibm.retail.AEF.io.RemoteEventCallbacks"))) });
	    $method_pingClient_31 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new Class[] {  });
	    // read and write share the shape int, byte[], int, int, with byte[] resolved from "[B".
	    // Both lookups reuse the same byteArrayClass cache.
	    $method_read_32 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("read", new Class[] { Integer.TYPE, ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = classForName("[B"))), Integer.TYPE, Integer.TYPE });
	    $method_recalculateValidationData_33 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("recalculateValidationData", new Class[] { Integer.TYPE });
	    $method_release_34 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new Class[] {  });
	    $method_releaseFile_35 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("releaseFile", new Class[] { Integer.TYPE });
	    $method_rename_36 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("rename", new Class[] { Integer.TYPE, ((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))) });
	    $method_rollback_37 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("rollback", new Class[] {  });
	    // setAll's second parameter is the primitive byte, given as Byte.TYPE. A lookup with
	    // Byte.class would not match it.
	    $method_setAll_38 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("setAll", new Class[] { Integer.TYPE, Byte.TYPE });
	    $method_setDeviceEnabled_39 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new Class[] { Boolean.TYPE });
	    $method_setFreezeEvents_40 = ((remoteDeviceControlClass != null) ? remoteDeviceControlClass : (remoteDeviceControlClass = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new Class[] { Boolean.TYPE });
	    $method_setPowerNotify_41 = ((remoteHardTotalsControl13Class != null) ? remoteHardTotalsControl13Class : (remoteHardTotalsControl13Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl13"))).getMethod("setPowerNotify", new Class[] { Integer.TYPE });
	    $method_validateData_42 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("validateData", new Class[] { Integer.TYPE });
	    $method_write_43 = ((remoteHardTotalsControl12Class != null) ? remoteHardTotalsControl12Class : (remoteHardTotalsControl12Class = classForName("com.ibm.retail.AEF.io.RemoteHardTotalsControl12"))).getMethod("write", new Class[] { Integer.TYPE, ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = classForName("[B"))), Integer.TYPE, Integer.TYPE });
	} catch (NoSuchMethodException e) {
	    // This catch is reached when RemoteRef lacks the reflective invoke or when any later
	    // interface method lookup fails. Every stub method then takes the operations-table path. A
	    // missing class is not handled here: classForName throws NoClassDefFoundError, which
	    // escapes this catch and aborts class initialization.
	    useNewInvoke = false;
	}
    }
    
    /**
     * Constructor for serialization.
     */
    public RemoteHardTotalsControl_Stub() {
    }
    
    /**
     * Constructs a remote stub object with the specified remote reference.
     */
    public RemoteHardTotalsControl_Stub(RemoteRef ref) {
	// The ref given here becomes the inherited ref field that every forwarding method calls
	// through. The no-argument constructor instead leaves ref to be restored when the stub is
	// deserialized.
	super(ref);
    }
    
    /**
     * This value is passed unchanged as the interface-hash argument of each newCall on the
     * fallback path. This class never computes or inspects it.
     */
    private static final long interfaceHash = -7894548406537252027L;
    
    /**
     * The Operation signatures are listed in the order the fallback path indexes them: beginTrans
     * is 0 and write is 43, 44 entries in all. The index passed to newCall selects the entry.
     * Inserting or reordering an entry shifts every later method, so each newCall index and
     * $method suffix must move with it.
     */
    private static final Operation[] operations = {
	new Operation("void beginTrans()"), 
	new Operation("void checkHealth(int)"), 
	new Operation("void claim(int)"), 
	new Operation("void claimFile(int, int)"), 
	new Operation("void close()"), 
	new Operation("void commitTrans()"), 
	new Operation("void create(java.lang.String, int[], int, boolean)"), 
	new Operation("void delete(java.lang.String)"), 
	new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"), 
	new Operation("void find(java.lang.String, int[], int[])"), 
	new Operation("void findByIndex(int, java.lang.String[])"), 
	new Operation("boolean getCapErrorDetection()"), 
	new Operation("int getCapPowerReporting()"), 
	new Operation("boolean getCapSingleFile()"), 
	new Operation("boolean getCapTransactions()"), 
	new Operation("java.lang.String getCheckHealthText()"), 
	new Operation("boolean getClaimed()"), 
	new Operation("boolean getDeviceEnabled()"), 
	new Operation("java.lang.String getDeviceServiceDescription()"), 
	new Operation("int getDeviceServiceVersion()"), 
	new Operation("int getFreeData()"), 
	new Operation("boolean getFreezeEvents()"), 
	new Operation("int getNumberOfFiles()"), 
	new Operation("java.lang.String getPhysicalDeviceDescription()"), 
	new Operation("java.lang.String getPhysicalDeviceName()"), 
	new Operation("int getPowerNotify()"), 
	new Operation("int getPowerState()"), 
	new Operation("int getState()"), 
	new Operation("int getTotalsSize()"), 
	new Operation("boolean getTransactionInProgress()"), 
	new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"), 
	new Operation("void pingClient()"), 
	new Operation("void read(int, byte[], int, int)"), 
	new Operation("void recalculateValidationData(int)"), 
	new Operation("void release()"), 
	new Operation("void releaseFile(int)"), 
	new Operation("void rename(int, java.lang.String)"), 
	new Operation("void rollback()"), 
	new Operation("void setAll(int, byte)"), 
	new Operation("void setDeviceEnabled(boolean)"), 
	new Operation("void setFreezeEvents(boolean)"), 
	new Operation("void setPowerNotify(int)"), 
	new Operation("void validateData(int)"), 
	new Operation("void write(int, byte[], int, int)")
    };
    
    public void beginTrans()
	throws RemoteException, JposException
    {
	// This is the shape shared by operations with neither arguments nor a result. On the
	// reflective path the Method goes straight to ref.invoke with a null argument array. On the
	// fallback path, newCall opens call 0, invoke sends it and done releases it.
	try {
	    if (useNewInvoke) {
		// The long literal is the per-method hash that this form of RemoteRef.invoke takes. Each
		// operation carries its own, and the stub passes it along without checking it.
		ref.invoke(this, $method_beginTrans_0, null, 1933546694706743189L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 0, interfaceHash);
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void checkHealth(int i)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// The int is boxed into a one-element Object array for the reflective path. The fallback
		// path instead writes it raw with writeInt; for example, checkHealth(2) puts a single
		// four-byte int 2 on the stream of call 1.
		ref.invoke(this, $method_checkHealth_1, new Object[] { new Integer(i) }, 5310000997066366062L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		} catch (IOException e) {
		    // A failure while writing arguments becomes MarshalException before invoke runs, so
		    // the request is not sent. Being a RemoteException, it passes through the outer
		    // RemoteException clause unchanged.
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void claim(int i)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// claim has the same single-int shape as checkHealth but its own Method, hash and table
		// index 2. Copying one method body into another requires changing all three together.
		ref.invoke(this, $method_claim_2, new Object[] { new Integer(i) }, -7967699946375992880L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void claimFile(int i, int j)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// Arguments go out in parameter order on both paths. For example, claimFile(3, 5) passes
		// the array {3, 5} to invoke, or writes 3 then 5 on the stream of call 3.
		ref.invoke(this, $method_claimFile_3, new Object[] { new Integer(i), new Integer(j) }, 4621975563059285389L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 3, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		    objectoutput.writeInt(j);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. A missing class therefore escapes
     * the static initializer's NoSuchMethodException handler and fails class initialization,
     * instead of quietly selecting the fallback path.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    public void close()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// close uses the no-argument pattern at index 4. The stub keeps no open or closed state of
		// its own, so calls made after close still go out through the same ref.
		ref.invoke(this, $method_close_4, null, -4742752445160157748L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void commitTrans()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// commitTrans at index 5 is a separate round trip from beginTrans. The stub does not
		// record whether beginTrans was called and sends commitTrans in whatever order the calls
		// arrive.
		ref.invoke(this, $method_commitTrans_5, null, 1384983115632950344L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 5, interfaceHash);
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void create(String s, int handles[], int i, boolean flag)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// The four parameters become the array {s, handles, Integer(i), Boolean(flag)}. The
		// primitives are boxed because invoke takes Object[], and the positions must line up with
		// the parameter types used in the $method_create_6 lookup.
		ref.invoke(this, $method_create_6, new Object[] { s, handles, new Integer(i), new Boolean(flag) }, 9157507769728094483L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 6, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    // On the fallback path, object arguments go through writeObject and primitives through
		    // writeInt and writeBoolean, in parameter order. A null s or handles is written as a
		    // null reference rather than rejected by the stub.
		    objectoutput.writeObject(s);
		    objectoutput.writeObject(handles);
		    objectoutput.writeInt(i);
		    objectoutput.writeBoolean(flag);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		// For void operations, done follows invoke directly and no reply stream is opened. Nothing
		// from the reply is copied into handles or any other argument by this stub.
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void delete(String s)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// A single-element array {s} is built even when s is null. The reflective invoke receives
		// that array, not a null argument list.
		ref.invoke(this, $method_delete_7, new Object[] { s }, -5341333926771897608L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 7, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeObject(s);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void directIO(int i, RemoteMutableNumber remotemutablenumber, Serializable serializable)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// directIO sends the command int, the RemoteMutableNumber and the Serializable payload. On
		// the fallback path the last two go through writeObject. An argument the stream cannot
		// serialize raises an IOException there, which surfaces to the caller as MarshalException.
		ref.invoke(this, $method_directIO_8, new Object[] { new Integer(i), remotemutablenumber, serializable }, 1691139454469177447L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 8, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		    objectoutput.writeObject(remotemutablenumber);
		    objectoutput.writeObject(serializable);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void find(String s, int handles[], int sizes[])
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// find passes a name and then two int arrays, handles before sizes. The order in the
		// Object array and in the writeObject calls must stay handles then sizes, to match "void
		// find(java.lang.String, int[], int[])" at index 9.
		ref.invoke(this, $method_find_9, new Object[] { s, handles, sizes }, 3921391926075376605L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 9, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeObject(s);
		    objectoutput.writeObject(handles);
		    objectoutput.writeObject(sizes);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void findByIndex(int i, String names[])
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// The index goes first as a raw int and the String array second as one object. This
		// matches "void findByIndex(int, java.lang.String[])" at index 10.
		ref.invoke(this, $method_findByIndex_10, new Object[] { new Integer(i), names }, -5964680044254070228L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 10, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		    objectoutput.writeObject(names);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean getCapErrorDetection()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// Calls that return a value take their result from ref.invoke as an Object and unbox it. A
		// Boolean is expected here. A null result would raise NullPointerException on unboxing,
		// and a result of another type would raise ClassCastException; the RuntimeException clause
		// rethrows both unchanged.
		Object object = ref.invoke(this, $method_getCapErrorDetection_11, null, -5279396671752706437L);
		return ((Boolean) object).booleanValue();
	    }
	    // Because the branch above returns, the fallback needs no else. newCall and invoke run
	    // first, and only then is the reply stream opened for the result.
	    RemoteCall remotecall = ref.newCall(this, operations, 11, interfaceHash);
	    ref.invoke(remotecall);
	    boolean flag;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		// The result is read as a raw boolean, matching the "boolean" return type in the table
		// entry at index 11.
		flag = objectinput.readBoolean();
	    } catch (IOException e) {
		// A read failure becomes UnmarshalException, a RemoteException that the outer clause
		// passes through.
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		// done runs in finally, so the call is released whether the read succeeds or throws. The
		// void methods call done only after invoke returns normally.
		ref.done(remotecall);
	    }
	    return flag;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getCapPowerReporting()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getCapPowerReporting_12, null, -8556731077296890237L);
		// Integer results are cast and then unboxed with intValue. The fallback path reads the
		// same value with readInt from the reply of call 12.
		return ((Integer) object).intValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 12, interfaceHash);
	    ref.invoke(remotecall);
	    int i;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return i;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean getCapSingleFile()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// The stub caches no results, so each call to getCapSingleFile is a fresh round trip,
		// using index 13 on the fallback path.
		Object object = ref.invoke(this, $method_getCapSingleFile_13, null, -1891030479805155639L);
		return ((Boolean) object).booleanValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 13, interfaceHash);
	    ref.invoke(remotecall);
	    boolean flag;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		flag = objectinput.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return flag;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean getCapTransactions()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// This value is also fetched fresh each time. A caller that checks it and then calls
		// beginTrans makes two separate round trips: index 14, then index 0.
		Object object = ref.invoke(this, $method_getCapTransactions_14, null, 3684908850645546998L);
		return ((Boolean) object).booleanValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 14, interfaceHash);
	    ref.invoke(remotecall);
	    boolean flag;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		flag = objectinput.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return flag;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String getCheckHealthText()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getCheckHealthText_15, null, -1008507534864314892L);
		// A String result needs only a cast. Unlike the primitive getters, a null result is
		// returned as null rather than failing on unboxing.
		return (String) object;
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 15, interfaceHash);
	    ref.invoke(remotecall);
	    String s;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		// Object results come through readObject, which can also throw ClassNotFoundException. The
		// extra catch below maps that to UnmarshalException as well.
		s = (String) objectinput.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return s;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean getClaimed()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// The stub asks for the claimed state on every call. It does not remember the outcome of
		// earlier claim or release calls made through it.
		Object object = ref.invoke(this, $method_getClaimed_16, null, 3830579513443942783L);
		return ((Boolean) object).booleanValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 16, interfaceHash);
	    ref.invoke(remotecall);
	    boolean flag;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		flag = objectinput.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return flag;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean getDeviceEnabled()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// This reads the flag that setDeviceEnabled (index 39) sends, but as its own round trip at
		// index 17. The stub holds no copy of the flag.
		Object object = ref.invoke(this, $method_getDeviceEnabled_17, null, 7884264897127946545L);
		return ((Boolean) object).booleanValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 17, interfaceHash);
	    ref.invoke(remotecall);
	    boolean flag;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		flag = objectinput.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return flag;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String getDeviceServiceDescription()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getDeviceServiceDescription_18, null, -4738270092026062322L);
		return (String) object;
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 18, interfaceHash);
	    ref.invoke(remotecall);
	    String s;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		// The readObject result is cast to String. A reply of another type throws
		// ClassCastException, which passes through the RuntimeException clause rather than being
		// turned into UnmarshalException.
		s = (String) objectinput.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return s;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getDeviceServiceVersion()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getDeviceServiceVersion_19, null, 4801591821662518099L);
		// The version comes back as a plain int, through intValue or readInt. The stub passes it
		// on without interpreting it.
		return ((Integer) object).intValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 19, interfaceHash);
	    ref.invoke(remotecall);
	    int i;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return i;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getFreeData()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getFreeData_20, null, 4405437915227687744L);
		// getFreeData is an int getter at index 20. Its fallback reads exactly one int from the
		// reply before done releases the call.
		return ((Integer) object).intValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 20, interfaceHash);
	    ref.invoke(remotecall);
	    int i;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return i;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean getFreezeEvents()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getFreezeEvents_21, null, -7757083268933793451L);
		// getFreezeEvents is the boolean read-back for setFreezeEvents at index 40. Here it
		// travels as index 21, with its own hash on the reflective path.
		return ((Boolean) object).booleanValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 21, interfaceHash);
	    ref.invoke(remotecall);
	    boolean flag;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		flag = objectinput.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return flag;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getNumberOfFiles()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getNumberOfFiles_22, null, 7900910110163288836L);
		// getNumberOfFiles uses the int-result pattern at index 22. Its value is fetched fresh on
		// each call, so two calls can return different counts if the remote side changes in
		// between.
		return ((Integer) object).intValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 22, interfaceHash);
	    ref.invoke(remotecall);
	    int i;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return i;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String getPhysicalDeviceDescription()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getPhysicalDeviceDescription_23, null, -3302057025558817579L);
		// getPhysicalDeviceDescription uses the String pattern at index 23. On the reflective path
		// a null result is returned as null.
		return (String) object;
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 23, interfaceHash);
	    ref.invoke(remotecall);
	    String s;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		s = (String) objectinput.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return s;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public String getPhysicalDeviceName()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getPhysicalDeviceName_24, null, -1115749967077393786L);
		// getPhysicalDeviceName uses the String pattern at index 24. Both ClassNotFoundException
		// and IOException from the read become UnmarshalException.
		return (String) object;
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 24, interfaceHash);
	    ref.invoke(remotecall);
	    String s;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		s = (String) objectinput.readObject();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } catch (ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return s;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getPowerNotify()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getPowerNotify_25, null, 6620525865758225831L);
		// getPowerNotify is looked up on RemoteHardTotalsControl13. On the fallback path it is
		// index 25 and reads one int.
		return ((Integer) object).intValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 25, interfaceHash);
	    ref.invoke(remotecall);
	    int i;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return i;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getPowerState()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getPowerState_26, null, -3728788755570864299L);
		// getPowerState also comes from RemoteHardTotalsControl13. Its fallback call at index 26
		// reads one int from the reply.
		return ((Integer) object).intValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 26, interfaceHash);
	    ref.invoke(remotecall);
	    int i;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return i;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getState()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getState_27, null, 905183520575560769L);
		// For example, when the reflective invoke is missing, getState opens call 27, invokes it,
		// reads one int such as 2 with readInt, calls done in finally, and returns 2.
		return ((Integer) object).intValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 27, interfaceHash);
	    ref.invoke(remotecall);
	    int i;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return i;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int getTotalsSize()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getTotalsSize_28, null, -3855699223648115103L);
		// getTotalsSize is an int getter at index 28. An IOException while reading it becomes
		// UnmarshalException after done has released the call.
		return ((Integer) object).intValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 28, interfaceHash);
	    ref.invoke(remotecall);
	    int i;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		i = objectinput.readInt();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return i;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public boolean getTransactionInProgress()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		Object object = ref.invoke(this, $method_getTransactionInProgress_29, null, -5973331358532728774L);
		// getTransactionInProgress is read fresh at index 29. The stub does not derive it from the
		// beginTrans, commitTrans or rollback calls passed through it.
		return ((Boolean) object).booleanValue();
	    }
	    RemoteCall remotecall = ref.newCall(this, operations, 29, interfaceHash);
	    ref.invoke(remotecall);
	    boolean flag;
	    try {
		ObjectInput objectinput = remotecall.getInputStream();
		flag = objectinput.readBoolean();
	    } catch (IOException e) {
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		ref.done(remotecall);
	    }
	    return flag;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void open(String s, RemoteEventCallbacks remoteeventcallbacks)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// open sends the name string and the callbacks object as its two arguments. On the
		// fallback path both go through writeObject, in that order, at index 30.
		ref.invoke(this, $method_open_30, new Object[] { s, remoteeventcallbacks }, -2415887218385402784L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 30, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeObject(s);
		    objectoutput.writeObject(remoteeventcallbacks);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void pingClient()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// pingClient declares only RemoteException, so its catch chain has no JposException
		// clause. Any checked exception other than RemoteException reaching here, JposException
		// included, falls to the last clause and is wrapped in UnexpectedException.
		ref.invoke(this, $method_pingClient_31, null, 8432377978486078303L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 31, interfaceHash);
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void read(int i, byte buffer[], int j, int k)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// read passes an int, the byte array and two more ints, in the same order on both paths.
		// For example, read(1, buf, 0, 16) sends 1, buf, 0 and 16 on call 32.
		ref.invoke(this, $method_read_32, new Object[] { new Integer(i), buffer, new Integer(j), new Integer(k) }, 542812958623773896L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 32, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		    // The byte array goes through writeObject as one object, so its full length is
		    // marshalled whatever the following ints hold. A null buffer is written as a null
		    // reference.
		    objectoutput.writeObject(buffer);
		    objectoutput.writeInt(j);
		    objectoutput.writeInt(k);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void recalculateValidationData(int i)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// recalculateValidationData sends its single int at index 33, using the same one-int
		// pattern as validateData at index 42.
		ref.invoke(this, $method_recalculateValidationData_33, new Object[] { new Integer(i) }, 5995537002162084569L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 33, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void release()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// release uses the no-argument pattern at index 34. Like close, it changes nothing in the
		// stub itself.
		ref.invoke(this, $method_release_34, null, 8576058822482212403L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 34, interfaceHash);
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void releaseFile(int i)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// releaseFile sends one int at index 35. It is independent of claimFile at index 3,
		// because the stub tracks no claimed files.
		ref.invoke(this, $method_releaseFile_35, new Object[] { new Integer(i) }, 5949799414878123824L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 35, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void rename(int i, String s)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// rename sends the int first and then the String, matching "void rename(int,
		// java.lang.String)" at index 36. Swapping the two writes would misalign the stream.
		ref.invoke(this, $method_rename_36, new Object[] { new Integer(i), s }, 2721136128669231772L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 36, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		    objectoutput.writeObject(s);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void rollback()
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// rollback uses the no-argument pattern at index 37. It is sent even when no beginTrans
		// preceded it through this stub.
		ref.invoke(this, $method_rollback_37, null, -2202008398766919932L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 37, interfaceHash);
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setAll(int i, byte value)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// The byte is boxed as a Byte for the reflective path and written with writeByte on the
		// fallback path. For example, setAll(2, (byte) 0) sends the int 2 and then the single byte
		// 0 on call 38.
		ref.invoke(this, $method_setAll_38, new Object[] { new Integer(i), new Byte(value) }, 5312296197699342439L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 38, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		    objectoutput.writeByte(value);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setDeviceEnabled(boolean flag)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// The boolean is boxed as a Boolean in the argument array. On the fallback path it is
		// written with writeBoolean at index 39.
		ref.invoke(this, $method_setDeviceEnabled_39, new Object[] { new Boolean(flag) }, -8592372050372271680L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 39, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeBoolean(flag);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setFreezeEvents(boolean flag)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// setFreezeEvents follows the same one-boolean shape at index 40. It pairs with
		// getFreezeEvents at index 21.
		ref.invoke(this, $method_setFreezeEvents_40, new Object[] { new Boolean(flag) }, 3341393572402809068L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 40, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeBoolean(flag);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setPowerNotify(int i)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// setPowerNotify is looked up on RemoteHardTotalsControl13. It writes a single int at
		// index 41.
		ref.invoke(this, $method_setPowerNotify_41, new Object[] { new Integer(i) }, -7500966315516310591L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 41, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void validateData(int i)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// validateData sends one int at index 42. Errors reported by the remote side arrive as
		// JposException and pass through unchanged.
		ref.invoke(this, $method_validateData_42, new Object[] { new Integer(i) }, -7228920874814618057L);
	    } else {
		RemoteCall remotecall = ref.newCall(this, operations, 42, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void write(int i, byte buffer[], int j, int k)
	throws RemoteException, JposException
    {
	try {
	    if (useNewInvoke) {
		// write mirrors read's argument layout: int, byte array, int, int. The array is marshalled
		// at its full length.
		ref.invoke(this, $method_write_43, new Object[] { new Integer(i), buffer, new Integer(j), new Integer(k) }, 7871618092055801877L);
	    } else {
		// write is the last table entry, at index 43. A new operation needs an Operation appended
		// at index 44, a matching $method field and lookup in the static initializer, and a method
		// using that index and the Method.
		RemoteCall remotecall = ref.newCall(this, operations, 43, interfaceHash);
		try {
		    ObjectOutput objectoutput = remotecall.getOutputStream();
		    objectoutput.writeInt(i);
		    objectoutput.writeObject(buffer);
		    objectoutput.writeInt(j);
		    objectoutput.writeInt(k);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(remotecall);
		ref.done(remotecall);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
