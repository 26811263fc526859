/*
 * Client-side RMI proxy for a remote tone-indicator device: each remote method forwards one call
 * through the inherited RemoteRef to the server object and returns its result or rethrows its
 * exception. A static initializer checks once whether RemoteRef offers the reflective
 * invoke(Remote, Method, Object[], long) form. If it does, every method passes a cached
 * java.lang.reflect.Method, its boxed arguments and a per-method long. Otherwise each method opens
 * a RemoteCall by operation index, writes its arguments to the call's output stream, invokes,
 * reads any return value and calls done. The operations table, interfaceHash, the path flag and
 * the 44 cached Method handles are static state shared by all instances. Every method except
 * pingClient, which declares no JposException, sorts failures the same way: runtime, remote and
 * jpos.JposException exceptions pass through, and any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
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
 * A final stub whose instances hold only the inherited ref; all per-method data is static. Its
 * reflective lookups run against RemoteDeviceControl, RemoteToneIndicatorControl12 and
 * RemoteToneIndicatorControl13. If a method can no longer be found on the interface named in its
 * lookup, getMethod throws NoSuchMethodException and the whole stub drops to the operation-number
 * path.
 */
public final class RemoteToneIndicatorControl_Stub
    extends RemoteStub
    implements RemoteToneIndicatorControl14, RemoteDeviceControl, Remote
{
    /**
     * Operation table for the older call protocol; a method's position here is the index it passes
     * to newCall, so checkHealth is 0 and soundImmediate is 43. Entries are sorted by name, and
     * the remote side identifies an operation by its index. Inserting an entry in the middle
     * shifts every later index, so calls would then reach the wrong remote operation.
     */
    private static final Operation[] operations = {
	new Operation("void checkHealth(int)"),
	new Operation("void claim(int)"),
	new Operation("void clearOutput()"),
	new Operation("void close()"),
	new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
	new Operation("boolean getAsyncMode()"),
	new Operation("boolean getCapPitch()"),
	new Operation("int getCapPowerReporting()"),
	new Operation("boolean getCapVolume()"),
	new Operation("java.lang.String getCheckHealthText()"),
	new Operation("boolean getClaimed()"),
	new Operation("boolean getDeviceEnabled()"),
	new Operation("java.lang.String getDeviceServiceDescription()"),
	new Operation("int getDeviceServiceVersion()"),
	new Operation("boolean getFreezeEvents()"),
	new Operation("int getInterToneWait()"),
	new Operation("int getOutputID()"),
	new Operation("java.lang.String getPhysicalDeviceDescription()"),
	new Operation("java.lang.String getPhysicalDeviceName()"),
	new Operation("int getPowerNotify()"),
	new Operation("int getPowerState()"),
	new Operation("int getState()"),
	new Operation("int getTone1Duration()"),
	new Operation("int getTone1Pitch()"),
	new Operation("int getTone1Volume()"),
	new Operation("int getTone2Duration()"),
	new Operation("int getTone2Pitch()"),
	new Operation("int getTone2Volume()"),
	new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new Operation("void pingClient()"),
	new Operation("void release()"),
	new Operation("void setAsyncMode(boolean)"),
	new Operation("void setDeviceEnabled(boolean)"),
	new Operation("void setFreezeEvents(boolean)"),
	new Operation("void setInterToneWait(int)"),
	new Operation("void setPowerNotify(int)"),
	new Operation("void setTone1Duration(int)"),
	new Operation("void setTone1Pitch(int)"),
	new Operation("void setTone1Volume(int)"),
	new Operation("void setTone2Duration(int)"),
	new Operation("void setTone2Pitch(int)"),
	new Operation("void setTone2Volume(int)"),
	new Operation("void sound(int, int)"),
	new Operation("void soundImmediate()")
    };
    
    /**
     * Sent with every newCall on the operation-number path, together with the operation index, so
     * the remote side can recognise the interface the indices belong to; it has to agree with the
     * value the server side holds.
     */
    private static final long interfaceHash = -2768050763493174378L;
    /**
     * Fixed serial version for the stub, which is Serializable through RemoteStub; a stub written
     * by one side reads back on the other only while both hold this same value.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Set once in the static initializer and never changed afterwards; true routes every call
     * through the reflective invoke, false through newCall with the operations table. Because it
     * is static, all instances in one JVM use the same path.
     */
    private static boolean useNewInvoke;
    /**
     * Cached reflective handles, one per remote method; each numeric suffix equals that method's
     * index in operations, so $method_sound_42 pairs with "void sound(int, int)". They are read
     * only when useNewInvoke is true, so handles left over from a lookup that later failed are
     * ignored.
     */
    private static java.lang.reflect.Method $method_checkHealth_0;
    private static java.lang.reflect.Method $method_claim_1;
    private static java.lang.reflect.Method $method_clearOutput_2;
    private static java.lang.reflect.Method $method_close_3;
    private static java.lang.reflect.Method $method_directIO_4;
    private static java.lang.reflect.Method $method_getAsyncMode_5;
    private static java.lang.reflect.Method $method_getCapPitch_6;
    private static java.lang.reflect.Method $method_getCapPowerReporting_7;
    private static java.lang.reflect.Method $method_getCapVolume_8;
    private static java.lang.reflect.Method $method_getCheckHealthText_9;
    private static java.lang.reflect.Method $method_getClaimed_10;
    private static java.lang.reflect.Method $method_getDeviceEnabled_11;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_12;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_13;
    private static java.lang.reflect.Method $method_getFreezeEvents_14;
    private static java.lang.reflect.Method $method_getInterToneWait_15;
    private static java.lang.reflect.Method $method_getOutputID_16;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_17;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_18;
    private static java.lang.reflect.Method $method_getPowerNotify_19;
    private static java.lang.reflect.Method $method_getPowerState_20;
    private static java.lang.reflect.Method $method_getState_21;
    private static java.lang.reflect.Method $method_getTone1Duration_22;
    private static java.lang.reflect.Method $method_getTone1Pitch_23;
    private static java.lang.reflect.Method $method_getTone1Volume_24;
    private static java.lang.reflect.Method $method_getTone2Duration_25;
    private static java.lang.reflect.Method $method_getTone2Pitch_26;
    private static java.lang.reflect.Method $method_getTone2Volume_27;
    private static java.lang.reflect.Method $method_open_28;
    private static java.lang.reflect.Method $method_pingClient_29;
    private static java.lang.reflect.Method $method_release_30;
    private static java.lang.reflect.Method $method_setAsyncMode_31;
    private static java.lang.reflect.Method $method_setDeviceEnabled_32;
    private static java.lang.reflect.Method $method_setFreezeEvents_33;
    private static java.lang.reflect.Method $method_setInterToneWait_34;
    private static java.lang.reflect.Method $method_setPowerNotify_35;
    private static java.lang.reflect.Method $method_setTone1Duration_36;
    private static java.lang.reflect.Method $method_setTone1Pitch_37;
    private static java.lang.reflect.Method $method_setTone1Volume_38;
    private static java.lang.reflect.Method $method_setTone2Duration_39;
    private static java.lang.reflect.Method $method_setTone2Pitch_40;
    private static java.lang.reflect.Method $method_setTone2Volume_41;
    private static java.lang.reflect.Method $method_sound_42;
    private static java.lang.reflect.Method $method_soundImmediate_43;
    
    /**
     * Lazily filled Class caches for the static initializer; each ternary both tests a field for
     * null and assigns it, so every interface or parameter type goes through classForName only
     * once. They have package access and hold nothing beyond these loaded types.
     */
    static java.lang.Class remoteClass;
    static java.lang.Class objectArrayClass;
    static java.lang.Class remoteRefClass;
    static java.lang.Class methodClass;
    static java.lang.Class deviceControlClass;
    static java.lang.Class toneIndicatorControl12Class;
    static java.lang.Class mutableNumberClass;
    static java.lang.Class serializableClass;
    static java.lang.Class toneIndicatorControl13Class;

    /**
     * These two types are looked up only to match the two-argument open signature.
     */
    static java.lang.Class stringClass;
    static java.lang.Class eventCallbacksClass;

    // Use the reflective invoke path when RemoteRef offers invoke(Remote, Method, Object[], long);
    // otherwise fall back to the operation-number protocol.
    static 
    {
	// A NoSuchMethodException from any getMethod in this block, whether the probe or one of the 44
	// lookups, lands in the single catch below. A missing class instead raises
	// NoClassDefFoundError from classForName, which is not caught here and stops this class from
	// initialising.
	try
	{
	    // RemoteRef is loaded first because the probe below asks that type for its four-argument
	    // invoke.
	    if (remoteRefClass == null) {remoteRefClass = classForName("java.rmi.server.RemoteRef");}
	    // The probe only tests that the method exists, and the Method it returns is discarded. The
	    // parameter types are Remote, Method, Object[] (loaded by its binary name) and the
	    // primitive long.
	    remoteRefClass.getMethod("invoke", new Class[] {(remoteClass != null      ? remoteClass      : (remoteClass      = classForName("java.rmi.Remote"))), (methodClass  != null ? methodClass  : (methodClass  = classForName("java.lang.reflect.Method"))), (objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))), long.class});
	    // The flag is set before the per-method lookups, so a lookup that then fails has to undo
	    // it in the catch.
	    useNewInvoke = true;
	    // Each handle is taken from the interface the method belongs to, and the parameter types
	    // must match exactly: checkHealth resolves with int.class, and an Integer.class lookup
	    // would throw NoSuchMethodException.
	    $method_checkHealth_0 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new Class[] {int.class});
	    $method_claim_1 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new Class[] {int.class});
	    // clearOutput and the other tone operations (pitch, volume, duration, inter-tone wait,
	    // async mode, output ID, sound) resolve against RemoteToneIndicatorControl12.
	    $method_clearOutput_2 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("clearOutput", new Class[] {});
	    $method_close_3 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[] {});
	    // getMethod matches directIO by its declared parameter list, int, RemoteMutableNumber and
	    // Serializable, not by the runtime types of later arguments.
	    $method_directIO_4 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new Class[] {int.class, (mutableNumberClass != null     ? mutableNumberClass     : (mutableNumberClass     = classForName("com.ibm.retail.AEF.io.RemoteMutableNumber"))), (serializableClass != null    ? serializableClass    : (serializableClass    = classForName("java.io.Serializable")))});
	    $method_getAsyncMode_5 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getAsyncMode", new Class[] {});
	    $method_getCapPitch_6 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getCapPitch", new Class[] {});
	    // The power members (getCapPowerReporting, getPowerNotify, getPowerState, setPowerNotify)
	    // are the ones resolved against RemoteToneIndicatorControl13.
	    $method_getCapPowerReporting_7 = (toneIndicatorControl13Class != null         ? toneIndicatorControl13Class         : (toneIndicatorControl13Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl13"))).getMethod("getCapPowerReporting", new Class[] {});
	    $method_getCapVolume_8 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getCapVolume", new Class[] {});
	    $method_getCheckHealthText_9 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new Class[] {});
	    $method_getClaimed_10 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[] {});
	    $method_getDeviceEnabled_11 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new Class[] {});
	    $method_getDeviceServiceDescription_12 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new Class[] {});
	    $method_getDeviceServiceVersion_13 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new Class[] {});
	    $method_getFreezeEvents_14 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new Class[] {});
	    $method_getInterToneWait_15 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getInterToneWait", new Class[] {});
	    $method_getOutputID_16 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getOutputID", new Class[] {});
	    $method_getPhysicalDeviceDescription_17 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new Class[] {});
	    $method_getPhysicalDeviceName_18 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new Class[] {});
	    $method_getPowerNotify_19 = (toneIndicatorControl13Class != null         ? toneIndicatorControl13Class         : (toneIndicatorControl13Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl13"))).getMethod("getPowerNotify", new Class[] {});
	    $method_getPowerState_20 = (toneIndicatorControl13Class != null         ? toneIndicatorControl13Class         : (toneIndicatorControl13Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl13"))).getMethod("getPowerState", new Class[] {});
	    $method_getState_21 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new Class[] {});
	    $method_getTone1Duration_22 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getTone1Duration", new Class[] {});
	    $method_getTone1Pitch_23 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getTone1Pitch", new Class[] {});
	    $method_getTone1Volume_24 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getTone1Volume", new Class[] {});
	    $method_getTone2Duration_25 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getTone2Duration", new Class[] {});
	    $method_getTone2Pitch_26 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getTone2Pitch", new Class[] {});
	    $method_getTone2Volume_27 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("getTone2Volume", new Class[] {});
	    // open is matched with (String, RemoteEventCallbacks); these are the only lookups that use
	    // stringClass and eventCallbacksClass.
	    $method_open_28 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new Class[] {(stringClass != null           ? stringClass           : (stringClass           = classForName("java.lang.String"))), (eventCallbacksClass != null    ? eventCallbacksClass    : (eventCallbacksClass    = classForName("com.ibm.retail.AEF.io.RemoteEventCallbacks")))});
	    $method_pingClient_29 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new Class[] {});
	    $method_release_30 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new Class[] {});
	    $method_setAsyncMode_31 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("setAsyncMode", new Class[] {boolean.class});
	    $method_setDeviceEnabled_32 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new Class[] {boolean.class});
	    $method_setFreezeEvents_33 = (deviceControlClass != null           ? deviceControlClass           : (deviceControlClass           = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new Class[] {boolean.class});
	    $method_setInterToneWait_34 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("setInterToneWait", new Class[] {int.class});
	    $method_setPowerNotify_35 = (toneIndicatorControl13Class != null         ? toneIndicatorControl13Class         : (toneIndicatorControl13Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl13"))).getMethod("setPowerNotify", new Class[] {int.class});
	    $method_setTone1Duration_36 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("setTone1Duration", new Class[] {int.class});
	    $method_setTone1Pitch_37 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("setTone1Pitch", new Class[] {int.class});
	    $method_setTone1Volume_38 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("setTone1Volume", new Class[] {int.class});
	    $method_setTone2Duration_39 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("setTone2Duration", new Class[] {int.class});
	    $method_setTone2Pitch_40 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("setTone2Pitch", new Class[] {int.class});
	    $method_setTone2Volume_41 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("setTone2Volume", new Class[] {int.class});
	    $method_sound_42 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("sound", new Class[] {int.class, int.class});
	    $method_soundImmediate_43 = (toneIndicatorControl12Class != null         ? toneIndicatorControl12Class         : (toneIndicatorControl12Class         = classForName("com.ibm.retail.AEF.io.RemoteToneIndicatorControl12"))).getMethod("soundImmediate", new Class[] {});
	}
	catch (NoSuchMethodException e)
	{
	    // Reached when the probe or any single method lookup fails. Clearing the flag here sends
	    // every method down the operation-number path, even those whose handles were already
	    // found.
	    useNewInvoke = false;
	}
    }
    
    
    /**
     * The no-arg form leaves the inherited ref null, so no remote method can be called on such an
     * instance until ref is set another way, as RemoteObject deserialization does when a stub is
     * read back.
     */
    public RemoteToneIndicatorControl_Stub() {
    }
    
    
    /**
     * Binds the stub to the given RemoteRef, which then carries every call this instance makes to
     * the remote object.
     */
    public RemoteToneIndicatorControl_Stub(final RemoteRef ref) {
	super(ref);
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void checkHealth(int level)
	throws jpos.JposException, RemoteException
    {
        // One try covers both call paths, so their exceptions are sorted by the same catch clauses
        // below.
        try
	{
	    // Reads the flag fixed at class initialisation; this branch never probes RemoteRef again.
	    if (useNewInvoke)
	    {
		// The reflective form takes objects, so level is boxed into an Integer. The long literal
		// differs for every method in this class and tells the remote side which method to run.
		ref.invoke(this, $method_checkHealth_0, new Object[] {new Integer(level)}, 5310000997066366062L);
	    }
	    else
	    {

		// Opens a call for index 0, the position of "void checkHealth(int)" in operations, tagged
		// with interfaceHash.
		final RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try
		{
		    final ObjectOutput arguments02 = call.getOutputStream();
		    // The single int is written raw. The receiving end reads arguments in the same order
		    // and encoding, so replacing writeInt with writeObject would desynchronise the stream.
		    arguments02.writeInt(level);
		}
		catch (IOException ex)
		{
		    // An IOException while writing is rethrown as MarshalException; since that is a
		    // RemoteException, it passes the RemoteException clause below unchanged instead of
		    // being wrapped.
		    throw new MarshalException("error marshalling arguments", ex);
		}
		// Sends the call and waits for the reply; an exception raised by the remote method
		// surfaces from this call.
		ref.invoke(call);
		// Releases the call; nothing is read back because the method returns void.
		ref.done(call);
	    }
	}
	catch (RuntimeException ex)
	{
	    // Runtime exceptions are caught first so the final Exception clause cannot wrap them.
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    throw ex;
	}
	catch (jpos.JposException ex)
	{
	    // The device's declared JposException reaches the caller as the remote side threw it.
	    throw ex;
	}
	catch (Exception ex02)
	{
	    // Any other checked exception, such as one the reflective invoke reports although this
	    // method does not declare it, is wrapped in UnexpectedException. That is itself a
	    // RemoteException, so callers only see declared types.
	    throw new UnexpectedException("undeclared checked exception", ex02);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void claim(int timeout)
	throws jpos.JposException, RemoteException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// timeout is boxed on the reflective path and is not range-checked here, so any int,
		// negative values included, goes to the remote side unchanged.
		ref.invoke(this, $method_claim_1, new Object[] {new Integer(timeout)}, -7967699946375992880L);
	    }
	    else
	    {

		// Index 1 matches "void claim(int)" in operations.
		final RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try
		{
		    final ObjectOutput arguments12 = call.getOutputStream();
		    // Writes timeout as a raw four-byte int, the same encoding checkHealth uses for its
		    // level.
		    arguments12.writeInt(timeout);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    throw ex;
	}
	catch (jpos.JposException ex)
	{
	    throw ex;
	}
	catch (Exception ex02)
	{
	    throw new UnexpectedException("undeclared checked exception", ex02);
	}
    }
    
    
    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static java.lang.Class classForName(String className) {
	try {
	    // The one-argument Class.forName loads through the class loader of this stub class.
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // The checked ClassNotFoundException becomes NoClassDefFoundError, an Error, so it escapes
	    // the static initializer's NoSuchMethodException catch and leaves this class
	    // uninitialised. Every later use of the class then fails with NoClassDefFoundError as
	    // well.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void clearOutput()
	throws jpos.JposException, RemoteException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// With no parameters, the argument array is passed as null rather than as an empty array.
		ref.invoke(this, $method_clearOutput_2, null, -1419795807396741772L);
	    }
	    else
	    {

		// Index 2 for "void clearOutput()"; no output stream is opened because there is nothing to
		// marshal before invoking.
		final RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    throw ex;
	}
	catch (jpos.JposException ex)
	{
	    throw ex;
	}
	catch (Exception ex02)
	{
	    throw new UnexpectedException("undeclared checked exception", ex02);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void close()
	throws jpos.JposException, RemoteException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Like clearOutput, the reflective call carries a null argument array.
		ref.invoke(this, $method_close_3, null, -4742752445160157748L);
	    }
	    else
	    {

		// Index 3; with no arguments, the call goes straight from newCall to invoke and done.
		final RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    throw ex;
	}
	catch (jpos.JposException ex)
	{
	    throw ex;
	}
	catch (Exception ex02)
	{
	    throw new UnexpectedException("undeclared checked exception", ex02);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void directIO(int arg1, RemoteMutableNumber arg2, java.io.Serializable arg3)
	throws jpos.JposException, RemoteException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// arg1 is boxed, while arg2 and arg3 are already objects and go into the array as given,
		// null included.
		ref.invoke(this, $method_directIO_4, new Object[] {new Integer(arg1), arg2, arg3}, 1691139454469177447L);
	    }
	    else
	    {

		// Index 4 for the three-argument directIO entry.
		final RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		try
		{
		    final ObjectOutput arguments42 = call.getOutputStream();
		    // Arguments are written in declaration order, the int raw and then both objects by
		    // serialization; the remote reader must take them back in this same order.
		    arguments42.writeInt(arg1);
		    arguments42.writeObject(arg2);
		    // arg3 goes through object serialization, so its runtime class must be serializable
		    // all the way down; a null is written as a null reference.
		    arguments42.writeObject(arg3);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (RemoteException ex)
	{
	    throw ex;
	}
	catch (jpos.JposException ex)
	{
	    throw ex;
	}
	catch (Exception ex02)
	{
	    throw new UnexpectedException("undeclared checked exception", ex02);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public boolean getAsyncMode()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// The reflective invoke returns Object, so the value is cast to Boolean and unboxed into
		// the primitive result.
		return (boolean) (java.lang.Boolean) ref.invoke(this, $method_getAsyncMode_5, null, -5835464497481722987L);
	    }

	    // No else is needed because the reflective branch has already returned; only the
	    // operation-number path gets here.
	    final RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
	    // invoke must come before getInputStream, since the return value can be read only after
	    // the remote call has completed.
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result52 = call.getInputStream();
		// The result arrives as a raw boolean, matching the remote side writing a primitive.
		return result52.readBoolean();
	    }
	    catch (IOException ex)
	    {
		// A read failure becomes UnmarshalException, a RemoteException, so it reaches the caller
		// without further wrapping.
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	    {
		// done sits in finally so the call is released whether the read returns or throws.
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public boolean getCapPitch()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Same cast-and-unbox return handling as getAsyncMode, with this method's own long.
		return (boolean) (java.lang.Boolean) ref.invoke(this, $method_getCapPitch_6, null, 6773887368848660112L);
	    }
	    // Index 6 for "boolean getCapPitch()".
	    final RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result62 = call.getInputStream();
		// Reads exactly one raw boolean; nothing else is taken from the stream.
		return result62.readBoolean();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl13
    public int getCapPowerReporting()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// An int result comes back as an Integer and is unboxed here.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getCapPowerReporting_7, null, -8556731077296890237L);
	    }
	    // Index 7, the first int-returning entry in operations.
	    final RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result72 = call.getInputStream();
		// readInt consumes four bytes; a stream that ends early raises an IOException, which is
		// reported as UnmarshalException.
		return result72.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public boolean getCapVolume()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// The boolean capability comes back boxed and is unboxed the same way as getCapPitch.
		return (boolean) (java.lang.Boolean) ref.invoke(this, $method_getCapVolume_8, null, 3295958508608466538L);
	    }
	    // Index 8 for "boolean getCapVolume()".
	    final RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result82 = call.getInputStream();
		return result82.readBoolean();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public java.lang.String getCheckHealthText()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// A String result needs only a cast, with no unboxing, so a null from the remote side is
		// returned as null.
		return (java.lang.String) ref.invoke(this, $method_getCheckHealthText_9, null, -1008507534864314892L);
	    }
	    // Index 9, the first entry whose return value is an object rather than a primitive.
	    final RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result92 = call.getInputStream();
		// Objects come back through readObject, which can fail with an IOException or with
		// ClassNotFoundException, hence the two catches below.
		return (java.lang.String) result92.readObject();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    catch (java.lang.ClassNotFoundException ex02)
	    {
		// A class that cannot be resolved while reading is reported with the same
		// UnmarshalException message as a stream failure.
		throw new UnmarshalException("error unmarshalling return", ex02);
	    }
	    finally
	      {
		// done stays in finally so the call is released even when either unmarshalling catch
		// fires.
		ref.done(call);
	    }
	}
	catch (RuntimeException ex03)
	{
	    throw ex03;
	}
	catch (RemoteException ex04)
	{
	    throw ex04;
	}
	catch (jpos.JposException ex05)
	{
	    throw ex05;
	}
	catch (Exception ex06)
	{
	    throw new UnexpectedException("undeclared checked exception", ex06);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public boolean getClaimed()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Unboxes the claimed flag from the Boolean returned by the reflective invoke.
		return (boolean) (java.lang.Boolean) ref.invoke(this, $method_getClaimed_10, null, 3830579513443942783L);
	    }
	    // Index 10 for "boolean getClaimed()".
	    final RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result102 = call.getInputStream();
		// One raw boolean is read back as the claimed state.
		return result102.readBoolean();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public boolean getDeviceEnabled()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boolean result, cast and unboxed like the other flag getters.
		return (boolean) (java.lang.Boolean) ref.invoke(this, $method_getDeviceEnabled_11, null, 7884264897127946545L);
	    }
	    // Index 11 for "boolean getDeviceEnabled()".
	    final RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result112 = call.getInputStream();
		return result112.readBoolean();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public java.lang.String getDeviceServiceDescription()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// The description comes back as an object and is only cast to String.
		return (java.lang.String) ref.invoke(this, $method_getDeviceServiceDescription_12, null, -4738270092026062322L);
	    }
	    // Index 12 for "java.lang.String getDeviceServiceDescription()".
	    final RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result122 = call.getInputStream();
		// Read with readObject, because a String is not a primitive on the wire.
		return (java.lang.String) result122.readObject();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    catch (java.lang.ClassNotFoundException ex02)
	    {
		throw new UnmarshalException("error unmarshalling return", ex02);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex03)
	{
	    throw ex03;
	}
	catch (RemoteException ex04)
	{
	    throw ex04;
	}
	catch (jpos.JposException ex05)
	{
	    throw ex05;
	}
	catch (Exception ex06)
	{
	    throw new UnexpectedException("undeclared checked exception", ex06);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public int getDeviceServiceVersion()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// The version number is an Integer on the reflective path and is unboxed to int.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getDeviceServiceVersion_13, null, 4801591821662518099L);
	    }
	    // Index 13 for "int getDeviceServiceVersion()".
	    final RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result132 = call.getInputStream();
		// Reads the version as a raw four-byte int.
		return result132.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public boolean getFreezeEvents()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boolean result, unboxed.
		return (boolean) (java.lang.Boolean) ref.invoke(this, $method_getFreezeEvents_14, null, -7757083268933793451L);
	    }
	    // Index 14 for "boolean getFreezeEvents()".
	    final RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result142 = call.getInputStream();
		return result142.readBoolean();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public int getInterToneWait()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// The wait value is returned boxed and unboxed here; no conversion of units happens in the
		// stub.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getInterToneWait_15, null, -6958494623049208143L);
	    }
	    // Index 15 for "int getInterToneWait()".
	    final RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result152 = call.getInputStream();
		return result152.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public int getOutputID()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Integer result, unboxed to int.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getOutputID_16, null, -8152560542044857353L);
	    }
	    // Index 16 for "int getOutputID()".
	    final RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result162 = call.getInputStream();
		// One raw int is read as the output ID.
		return result162.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public java.lang.String getPhysicalDeviceDescription()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// String result, cast only.
		return (java.lang.String) ref.invoke(this, $method_getPhysicalDeviceDescription_17, null, -3302057025558817579L);
	    }
	    // Index 17 for "java.lang.String getPhysicalDeviceDescription()".
	    final RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result172 = call.getInputStream();
		return (java.lang.String) result172.readObject();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    catch (java.lang.ClassNotFoundException ex02)
	    {
		// An unresolvable class in the returned stream ends up as UnmarshalException, as it does
		// for the other String getters.
		throw new UnmarshalException("error unmarshalling return", ex02);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex03)
	{
	    throw ex03;
	}
	catch (RemoteException ex04)
	{
	    throw ex04;
	}
	catch (jpos.JposException ex05)
	{
	    throw ex05;
	}
	catch (Exception ex06)
	{
	    throw new UnexpectedException("undeclared checked exception", ex06);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public java.lang.String getPhysicalDeviceName()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// String result, cast only; a null name is passed through.
		return (java.lang.String) ref.invoke(this, $method_getPhysicalDeviceName_18, null, -1115749967077393786L);
	    }
	    // Index 18 for "java.lang.String getPhysicalDeviceName()".
	    final RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result182 = call.getInputStream();
		// The name is read back with readObject and cast to String.
		return (java.lang.String) result182.readObject();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    catch (java.lang.ClassNotFoundException ex02)
	    {
		throw new UnmarshalException("error unmarshalling return", ex02);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex03)
	{
	    throw ex03;
	}
	catch (RemoteException ex04)
	{
	    throw ex04;
	}
	catch (jpos.JposException ex05)
	{
	    throw ex05;
	}
	catch (Exception ex06)
	{
	    throw new UnexpectedException("undeclared checked exception", ex06);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl13
    public int getPowerNotify()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Uses the handle resolved against RemoteToneIndicatorControl13; the result is unboxed
		// from Integer.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getPowerNotify_19, null, 6620525865758225831L);
	    }
	    // Index 19 for "int getPowerNotify()".
	    final RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result192 = call.getInputStream();
		return result192.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl13
    public int getPowerState()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Integer result from the RemoteToneIndicatorControl13 handle, unboxed.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getPowerState_20, null, -3728788755570864299L);
	    }
	    // Index 20 for "int getPowerState()".
	    final RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result202 = call.getInputStream();
		// Reads the power state as one raw int.
		return result202.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public int getState()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Integer result, unboxed; the stub does not interpret the state value.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getState_21, null, 905183520575560769L);
	    }
	    // Index 21 for "int getState()".
	    final RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result212 = call.getInputStream();
		// One raw int is read as the state.
		return result212.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public int getTone1Duration()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// First of the six tone getters, all of which return a boxed Integer that is unboxed here.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getTone1Duration_22, null, -2669064472877434460L);
	    }
	    // Index 22 for "int getTone1Duration()".
	    final RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result222 = call.getInputStream();
		return result222.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public int getTone1Pitch()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Integer result, unboxed.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getTone1Pitch_23, null, -8256681627254859683L);
	    }
	    // Index 23 for "int getTone1Pitch()".
	    final RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result232 = call.getInputStream();
		return result232.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public int getTone1Volume()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Integer result, unboxed.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getTone1Volume_24, null, 5945703595831937072L);
	    }
	    // Index 24 for "int getTone1Volume()".
	    final RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result242 = call.getInputStream();
		return result242.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public int getTone2Duration()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Integer result, unboxed.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getTone2Duration_25, null, -2029855579369543913L);
	    }
	    // Index 25 for "int getTone2Duration()".
	    final RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result252 = call.getInputStream();
		return result252.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public int getTone2Pitch()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Integer result, unboxed.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getTone2Pitch_26, null, 174808945340971961L);
	    }
	    // Index 26 for "int getTone2Pitch()".
	    final RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result262 = call.getInputStream();
		return result262.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public int getTone2Volume()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Integer result, unboxed.
		return (int) (java.lang.Integer) ref.invoke(this, $method_getTone2Volume_27, null, 3875315930320959906L);
	    }
	    // Index 27 for "int getTone2Volume()", the last getter in operations.
	    final RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
	    ref.invoke(call);
	    try
	    {
		final ObjectInput result272 = call.getInputStream();
		return result272.readInt();
	    }
	    catch (IOException ex)
	    {
		throw new UnmarshalException("error unmarshalling return", ex);
	    }
	    finally
	      {
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void open(java.lang.String arg1, RemoteEventCallbacks arg2)
	throws jpos.JposException, RemoteException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Both arguments are objects and go into the array unchanged, including a null name or
		// null callbacks.
		ref.invoke(this, $method_open_28, new Object[] {arg1, arg2}, -2415887218385402784L);
	    }
	    else
	    {

		// Index 28 for "void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)".
		final RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
		try
		{
		    final ObjectOutput arguments282 = call.getOutputStream();
		    // The name string is written first and the callbacks object second, matching the
		    // signature order the remote side reads.
		    arguments282.writeObject(arg1);
		    // The callbacks object is written through object serialization like any other
		    // argument.
		    arguments282.writeObject(arg2);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void pingClient()
	throws RemoteException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// No arguments, so the argument array is null.
		ref.invoke(this, $method_pingClient_29, null, 8432377978486078303L);
	    }
	    else
	    {

		// Index 29 for "void pingClient()".
		final RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (RemoteException ex02)
	{
	    throw ex02;
	}
	catch (Exception ex03)
	{
	    // pingClient has no JposException clause, so a JposException arriving from the remote side
	    // is wrapped in UnexpectedException here rather than passed through.
	    throw new UnexpectedException("undeclared checked exception", ex03);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void release()
	throws jpos.JposException, RemoteException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// No arguments; the argument array is null.
		ref.invoke(this, $method_release_30, null, 8576058822482212403L);
	    }
	    else
	    {

		// Index 30 for "void release()".
		final RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (RemoteException ex02)
	{
	    throw ex02;
	}
	catch (jpos.JposException ex03)
	{
	    throw ex03;
	}
	catch (Exception ex04)
	{
	    throw new UnexpectedException("undeclared checked exception", ex04);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void setAsyncMode(boolean arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// The boolean is boxed into a Boolean for the reflective argument array.
		ref.invoke(this, $method_setAsyncMode_31, new Object[] {new Boolean(arg1)}, 8572626672913650999L);
	    }
	    else
	    {

		// Index 31 for "void setAsyncMode(boolean)".
		final RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
		try
		{
		    final ObjectOutput arguments312 = call.getOutputStream();
		    // Written as a raw boolean, one byte on the stream.
		    arguments312.writeBoolean(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void setDeviceEnabled(boolean arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boxes the enable flag for the reflective argument array.
		ref.invoke(this, $method_setDeviceEnabled_32, new Object[] {new Boolean(arg1)}, -8592372050372271680L);
	    }
	    else
	    {

		// Index 32 for "void setDeviceEnabled(boolean)".
		final RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
		try
		{
		    final ObjectOutput arguments322 = call.getOutputStream();
		    // One raw boolean is the only argument written.
		    arguments322.writeBoolean(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteDeviceControl
    public void setFreezeEvents(boolean arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boxes the freeze flag for the reflective argument array.
		ref.invoke(this, $method_setFreezeEvents_33, new Object[] {new Boolean(arg1)}, 3341393572402809068L);
	    }
	    else
	    {

		// Index 33 for "void setFreezeEvents(boolean)".
		final RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
		try
		{
		    final ObjectOutput arguments332 = call.getOutputStream();
		    arguments332.writeBoolean(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void setInterToneWait(int arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boxes the wait value; like the other setters, the stub passes it on without checking its
		// range.
		ref.invoke(this, $method_setInterToneWait_34, new Object[] {new Integer(arg1)}, 1736122162757798879L);
	    }
	    else
	    {

		// Index 34 for "void setInterToneWait(int)".
		final RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
		try
		{
		    final ObjectOutput arguments342 = call.getOutputStream();
		    arguments342.writeInt(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl13
    public void setPowerNotify(int arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Uses the RemoteToneIndicatorControl13 handle and boxes the argument.
		ref.invoke(this, $method_setPowerNotify_35, new Object[] {new Integer(arg1)}, -7500966315516310591L);
	    }
	    else
	    {

		// Index 35 for "void setPowerNotify(int)".
		final RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
		try
		{
		    final ObjectOutput arguments352 = call.getOutputStream();
		    arguments352.writeInt(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void setTone1Duration(int arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// First of the six tone setters, each of which boxes its single int argument.
		ref.invoke(this, $method_setTone1Duration_36, new Object[] {new Integer(arg1)}, -8358035594908307266L);
	    }
	    else
	    {

		// Index 36 for "void setTone1Duration(int)".
		final RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
		try
		{
		    final ObjectOutput arguments362 = call.getOutputStream();
		    arguments362.writeInt(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void setTone1Pitch(int arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boxes the pitch value.
		ref.invoke(this, $method_setTone1Pitch_37, new Object[] {new Integer(arg1)}, -4902365537972918590L);
	    }
	    else
	    {

		// Index 37 for "void setTone1Pitch(int)".
		final RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
		try
		{
		    final ObjectOutput arguments372 = call.getOutputStream();
		    arguments372.writeInt(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void setTone1Volume(int arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boxes the volume value.
		ref.invoke(this, $method_setTone1Volume_38, new Object[] {new Integer(arg1)}, 3962918473417171273L);
	    }
	    else
	    {

		// Index 38 for "void setTone1Volume(int)".
		final RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
		try
		{
		    final ObjectOutput arguments382 = call.getOutputStream();
		    arguments382.writeInt(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void setTone2Duration(int arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boxes the duration value.
		ref.invoke(this, $method_setTone2Duration_39, new Object[] {new Integer(arg1)}, 3605614584423825609L);
	    }
	    else
	    {

		// Index 39 for "void setTone2Duration(int)".
		final RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
		try
		{
		    final ObjectOutput arguments392 = call.getOutputStream();
		    arguments392.writeInt(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void setTone2Pitch(int arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boxes the pitch value.
		ref.invoke(this, $method_setTone2Pitch_40, new Object[] {new Integer(arg1)}, 1940536682773283365L);
	    }
	    else
	    {

		// Index 40 for "void setTone2Pitch(int)".
		final RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
		try
		{
		    final ObjectOutput arguments402 = call.getOutputStream();
		    arguments402.writeInt(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void setTone2Volume(int arg1)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Boxes the volume value.
		ref.invoke(this, $method_setTone2Volume_41, new Object[] {new Integer(arg1)}, 4783156144112971292L);
	    }
	    else
	    {

		// Index 41 for "void setTone2Volume(int)", the last setter in operations.
		final RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
		try
		{
		    final ObjectOutput arguments412 = call.getOutputStream();
		    arguments412.writeInt(arg1);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void sound(int arg1, int arg2)
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// Both ints are boxed, and their order in the array must follow the parameter order.
		ref.invoke(this, $method_sound_42, new Object[] {new Integer(arg1), new Integer(arg2)}, 7352407771073676637L);
	    }
	    else
	    {

		// Index 42 for "void sound(int, int)".
		final RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
		try
		{
		    final ObjectOutput arguments422 = call.getOutputStream();
		    // arg1 is written before arg2; swapping the two writes would swap the values the
		    // remote method receives, because both are plain ints.
		    arguments422.writeInt(arg1);
		    arguments422.writeInt(arg2);
		}
		catch (IOException ex)
		{
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex02)
	{
	    throw ex02;
	}
	catch (RemoteException ex03)
	{
	    throw ex03;
	}
	catch (jpos.JposException ex04)
	{
	    throw ex04;
	}
	catch (Exception ex05)
	{
	    throw new UnexpectedException("undeclared checked exception", ex05);
	}
    }
    
    
// from com.ibm.retail.AEF.io.RemoteToneIndicatorControl12
    public void soundImmediate()
	throws RemoteException, jpos.JposException
    {
        try
	{
	    if (useNewInvoke)
	    {
		// No arguments; the argument array is null.
		ref.invoke(this, $method_soundImmediate_43, null, -1890424030104375727L);
	    }
	    else
	    {

		// Index 43, the final entry in operations.
		final RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	}
	catch (RuntimeException ex)
	{
	    throw ex;
	}
	catch (RemoteException ex02)
	{
	    throw ex02;
	}
	catch (jpos.JposException ex03)
	{
	    throw ex03;
	}
	catch (Exception ex04)
	{
	    // Any undeclared checked exception is wrapped in UnexpectedException, as in the other void
	    // methods.
	    throw new UnexpectedException("undeclared checked exception", ex04);
	}
    }
}
