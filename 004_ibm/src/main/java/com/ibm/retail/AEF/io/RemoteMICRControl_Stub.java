/*
 * Client-side RMI proxy that forwards each MICR and device-control call to a remote object through
 * the inherited RemoteRef and hands back the decoded reply. A static initializer decides once,
 * when the class loads, whether RemoteRef offers the four-argument reflective invoke. If it does,
 * each method passes a cached java.lang.reflect.Method and a per-method hash. Otherwise the method
 * opens a RemoteCall by its index into the operations table, then writes the arguments and reads
 * the result by hand. Both paths share one exception policy: runtime, remote and JposException
 * failures pass through unchanged, and other checked exceptions are wrapped.
 */
package com.ibm.retail.AEF.io;

import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Being final, no subclass can change how calls are marshalled. It declares RemoteMICRControl14
 * and RemoteDeviceControl, but the reflective lookups below resolve the MICR methods on
 * RemoteMICRControl12 and RemoteMICRControl13. A maintainer adding a method must update four
 * things together: the operations entry, the Method field, the lookup in the static block, and a
 * forwarding method that uses the matching index and hash.
 */
public final class RemoteMICRControl_Stub extends RemoteStub implements RemoteMICRControl14, RemoteDeviceControl, Remote {

    /**
     * Operation descriptors for the fallback protocol, sorted alphabetically by method name. A
     * method's position here is the opnum passed to newCall, so entry 0 is beginInsertion and
     * entry 41 is setPowerNotify. Inserting or reordering an entry shifts every later index, so
     * the remote side would run the wrong method for those calls. Each string is a full signature
     * with fully qualified parameter and return types.
     */
    private static final Operation[] operations = {
        new Operation("void beginInsertion(int)"),
        new Operation("void beginRemoval(int)"),
        new Operation("void checkHealth(int)"),
        new Operation("void claim(int)"),
        new Operation("void clearInput()"),
        new Operation("void close()"),
        new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
        new Operation("void endInsertion()"),
        new Operation("void endRemoval()"),
        new Operation("java.lang.String getAccountNumber()"),
        new Operation("java.lang.String getAmount()"),
        new Operation("boolean getAutoDisable()"),
        new Operation("java.lang.String getBankNumber()"),
        new Operation("int getCapPowerReporting()"),
        new Operation("boolean getCapValidationDevice()"),
        new Operation("java.lang.String getCheckHealthText()"),
        new Operation("int getCheckType()"),
        new Operation("boolean getClaimed()"),
        new Operation("int getCountryCode()"),
        new Operation("int getDataCount()"),
        new Operation("boolean getDataEventEnabled()"),
        new Operation("boolean getDeviceEnabled()"),
        new Operation("java.lang.String getDeviceServiceDescription()"),
        new Operation("int getDeviceServiceVersion()"),
        new Operation("java.lang.String getEPC()"),
        new Operation("boolean getFreezeEvents()"),
        new Operation("java.lang.String getPhysicalDeviceDescription()"),
        new Operation("java.lang.String getPhysicalDeviceName()"),
        new Operation("int getPowerNotify()"),
        new Operation("int getPowerState()"),
        new Operation("java.lang.String getRawData()"),
        new Operation("java.lang.String getSerialNumber()"),
        new Operation("int getState()"),
        new Operation("java.lang.String getTransitNumber()"),
        new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
        new Operation("void pingClient()"),
        new Operation("void release()"),
        new Operation("void setAutoDisable(boolean)"),
        new Operation("void setDataEventEnabled(boolean)"),
        new Operation("void setDeviceEnabled(boolean)"),
        new Operation("void setFreezeEvents(boolean)"),
        new Operation("void setPowerNotify(int)")
    };

    /**
     * A single hash for the whole method table, sent with every fallback newCall so both ends can
     * check that they agree on that table. It is read only when useNewInvoke is false.
     */
    private static final long interfaceHash = -8769385654143019267L;

    /**
     * Serialization version of the stub itself; stubs are serialized whenever a remote reference
     * is passed, so changing this value makes them unreadable by peers that expect 2.
     */
    private static final long serialVersionUID = 2;

    /**
     * Written only by the static initializer. It is true when RemoteRef has invoke(Remote, Method,
     * Object[], long) and every Method lookup below succeeded, and false otherwise. Every remote
     * method branches on it, and the reflective fields are read only on the true branch.
     */
    private static boolean useNewInvoke;
    /**
     * Cached reflective handles, one per remote method, whose numeric suffix equals the method's
     * position in operations. Some or all may stay null when useNewInvoke ends up false, which is
     * harmless because they are then never read.
     */
    private static java.lang.reflect.Method $method_beginInsertion_0;
    private static java.lang.reflect.Method $method_beginRemoval_1;
    private static java.lang.reflect.Method $method_checkHealth_2;
    private static java.lang.reflect.Method $method_claim_3;
    private static java.lang.reflect.Method $method_clearInput_4;
    private static java.lang.reflect.Method $method_close_5;
    private static java.lang.reflect.Method $method_directIO_6;
    private static java.lang.reflect.Method $method_endInsertion_7;
    private static java.lang.reflect.Method $method_endRemoval_8;
    private static java.lang.reflect.Method $method_getAccountNumber_9;
    private static java.lang.reflect.Method $method_getAmount_10;
    private static java.lang.reflect.Method $method_getAutoDisable_11;
    private static java.lang.reflect.Method $method_getBankNumber_12;
    private static java.lang.reflect.Method $method_getCapPowerReporting_13;
    private static java.lang.reflect.Method $method_getCapValidationDevice_14;
    private static java.lang.reflect.Method $method_getCheckHealthText_15;
    private static java.lang.reflect.Method $method_getCheckType_16;
    private static java.lang.reflect.Method $method_getClaimed_17;
    private static java.lang.reflect.Method $method_getCountryCode_18;
    private static java.lang.reflect.Method $method_getDataCount_19;
    private static java.lang.reflect.Method $method_getDataEventEnabled_20;
    private static java.lang.reflect.Method $method_getDeviceEnabled_21;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_22;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_23;
    private static java.lang.reflect.Method $method_getEPC_24;
    private static java.lang.reflect.Method $method_getFreezeEvents_25;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_26;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_27;
    private static java.lang.reflect.Method $method_getPowerNotify_28;
    private static java.lang.reflect.Method $method_getPowerState_29;
    private static java.lang.reflect.Method $method_getRawData_30;
    private static java.lang.reflect.Method $method_getSerialNumber_31;
    private static java.lang.reflect.Method $method_getState_32;
    private static java.lang.reflect.Method $method_getTransitNumber_33;
    private static java.lang.reflect.Method $method_open_34;
    private static java.lang.reflect.Method $method_pingClient_35;
    private static java.lang.reflect.Method $method_release_36;
    private static java.lang.reflect.Method $method_setAutoDisable_37;
    private static java.lang.reflect.Method $method_setDataEventEnabled_38;
    private static java.lang.reflect.Method $method_setDeviceEnabled_39;
    private static java.lang.reflect.Method $method_setFreezeEvents_40;
    private static java.lang.reflect.Method $method_setPowerNotify_41;

    /**
     * Lazily filled Class cache shared by the static initializer. Each use is written as a null
     * check or a load, so a class named many times, such as RemoteDeviceControl, goes through
     * loadClass only on its first use.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    /**
     * Holds the interface that most MICR lookups resolve against: insertion and removal,
     * clearInput, the check data getters and the event and disable flags.
     */
    static Class remoteMICRControl12Class;
    /**
     * Holds the interface for the generic device methods: open, close, claim, release,
     * checkHealth, directIO, pingClient and the common device properties.
     */
    static Class remoteDeviceControlClass;
    /**
     * Needed only to build the parameter list of directIO, together with serializableClass.
     */
    static Class remoteMutableNumberClass;
    static Class serializableClass;
    /**
     * Holds the interface for the four power-related lookups: getCapPowerReporting,
     * getPowerNotify, getPowerState and setPowerNotify.
     */
    static Class remoteMICRControl13Class;
    /**
     * Needed only to build the parameter list of open, together with remoteEventCallbacksClass.
     */
    static Class stringClass;
    static Class remoteEventCallbacksClass;

    /**
     * initialize cache of Method objects for calling remote methods
     */
    static {
        // Probes first for the four-argument RemoteRef.invoke and throws the result away; only
        // whether getMethod throws matters. If it throws NoSuchMethodException, no Method field is
        // assigned and the stub runs entirely on the operations-based protocol.
        try {
            (remoteRefClass != null ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"))).getMethod("invoke", new Class[] {
                (remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote"))),
                (methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method"))),
                (objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;"))),
                Long.TYPE
            });

            // The flag is set before the Method lookups. If any later getMethod throws
            // NoSuchMethodException, the catch below turns the flag off again and the partly
            // filled fields are ignored.
            useNewInvoke = true;
            // Each lookup names the exact parameter types. Primitive int and boolean parameters
            // use Integer.TYPE and Boolean.TYPE, because asking for the wrapper class would not
            // match the interface method.
            $method_beginInsertion_0 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("beginInsertion", new Class[] { Integer.TYPE });
            $method_beginRemoval_1 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("beginRemoval", new Class[] { Integer.TYPE });
            $method_checkHealth_2 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new Class[] { Integer.TYPE });
            $method_claim_3 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new Class[] { Integer.TYPE });
            $method_clearInput_4 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("clearInput", new Class[] {});
            $method_close_5 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[] {});
            // directIO is the only lookup with three parameters: a primitive int, a
            // RemoteMutableNumber and a Serializable, in the same order as entry 6 of operations.
            $method_directIO_6 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new Class[] {
                Integer.TYPE,
                (remoteMutableNumberClass != null ? remoteMutableNumberClass : (remoteMutableNumberClass = loadClass("com.ibm.retail.AEF.io.RemoteMutableNumber"))),
                (serializableClass != null ? serializableClass : (serializableClass = loadClass("java.io.Serializable")))
            });

            $method_endInsertion_7 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("endInsertion", new Class[] {});
            $method_endRemoval_8 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("endRemoval", new Class[] {});
            $method_getAccountNumber_9 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getAccountNumber", new Class[] {});
            $method_getAmount_10 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getAmount", new Class[] {});
            $method_getAutoDisable_11 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getAutoDisable", new Class[] {});
            $method_getBankNumber_12 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getBankNumber", new Class[] {});
            $method_getCapPowerReporting_13 = (remoteMICRControl13Class != null ? remoteMICRControl13Class : (remoteMICRControl13Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl13"))).getMethod("getCapPowerReporting", new Class[] {});
            $method_getCapValidationDevice_14 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getCapValidationDevice", new Class[] {});
            $method_getCheckHealthText_15 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new Class[] {});
            $method_getCheckType_16 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getCheckType", new Class[] {});
            $method_getClaimed_17 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[] {});
            $method_getCountryCode_18 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getCountryCode", new Class[] {});
            $method_getDataCount_19 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getDataCount", new Class[] {});
            $method_getDataEventEnabled_20 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getDataEventEnabled", new Class[] {});
            $method_getDeviceEnabled_21 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new Class[] {});
            $method_getDeviceServiceDescription_22 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new Class[] {});
            $method_getDeviceServiceVersion_23 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new Class[] {});
            $method_getEPC_24 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getEPC", new Class[] {});
            $method_getFreezeEvents_25 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new Class[] {});
            $method_getPhysicalDeviceDescription_26 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new Class[] {});
            $method_getPhysicalDeviceName_27 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new Class[] {});
            $method_getPowerNotify_28 = (remoteMICRControl13Class != null ? remoteMICRControl13Class : (remoteMICRControl13Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl13"))).getMethod("getPowerNotify", new Class[] {});
            $method_getPowerState_29 = (remoteMICRControl13Class != null ? remoteMICRControl13Class : (remoteMICRControl13Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl13"))).getMethod("getPowerState", new Class[] {});
            $method_getRawData_30 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getRawData", new Class[] {});
            $method_getSerialNumber_31 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getSerialNumber", new Class[] {});
            $method_getState_32 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new Class[] {});
            $method_getTransitNumber_33 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("getTransitNumber", new Class[] {});
            // open is the only lookup whose parameters are all reference types: a String followed
            // by a RemoteEventCallbacks, matching entry 34 of operations.
            $method_open_34 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new Class[] {
                (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),
                (remoteEventCallbacksClass != null ? remoteEventCallbacksClass : (remoteEventCallbacksClass = loadClass("com.ibm.retail.AEF.io.RemoteEventCallbacks")))
            });

            $method_pingClient_35 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new Class[] {});
            $method_release_36 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new Class[] {});
            $method_setAutoDisable_37 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("setAutoDisable", new Class[] { Boolean.TYPE });
            $method_setDataEventEnabled_38 = (remoteMICRControl12Class != null ? remoteMICRControl12Class : (remoteMICRControl12Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl12"))).getMethod("setDataEventEnabled", new Class[] { Boolean.TYPE });
            $method_setDeviceEnabled_39 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new Class[] { Boolean.TYPE });
            $method_setFreezeEvents_40 = (remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new Class[] { Boolean.TYPE });
            $method_setPowerNotify_41 = (remoteMICRControl13Class != null ? remoteMICRControl13Class : (remoteMICRControl13Class = loadClass("com.ibm.retail.AEF.io.RemoteMICRControl13"))).getMethod("setPowerNotify", new Class[] { Integer.TYPE });
        } catch (NoSuchMethodException e) {
            // Only NoSuchMethodException is caught here. A missing class makes loadClass throw
            // NoClassDefFoundError, which escapes the initializer, so the class fails to
            // initialize instead of falling back.
            useNewInvoke = false;
        }

    }

    /**
     * The no-argument form leaves the inherited ref unset. Every remote method dereferences ref,
     * so a stub built this way needs its reference restored, for example by deserialization,
     * before any call.
     */
    public RemoteMICRControl_Stub() {
        super();
    }

    /**
     * Binds the stub to the live reference that carries every call; both protocol paths of every
     * method go through this ref.
     */
    public RemoteMICRControl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Forwards beginInsertion with its int argument as opnum 0. On the reflective path the int is
     * boxed into a one-element Object array. On the fallback path it is written raw with writeInt.
     * No value is returned, so the reply stream is never opened.
     */
    public void beginInsertion(int p0) throws RemoteException, JposException {
        try {
            // Read on every call, but fixed since class initialization. Both branches make the
            // same remote call and differ only in how it is framed.
            if (useNewInvoke) {
                // The long is the per-method hash that names beginInsertion to the remote
                // dispatcher on this path. It belongs to the method's signature, not to its
                // position in operations.
                ref.invoke(this, $method_beginInsertion_0, new java.lang.Object[] { new Integer(p0) }, 4608642336942185875L);
            } else {
                // Opens a call for operations[0]. The index and interfaceHash together select the
                // method on the older protocol.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // Arguments must be written in parameter order before invoke. An IOException
                    // here becomes MarshalException, a RemoteException, which the outer handler
                    // rethrows unchanged.
                    out.writeInt(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                // Sends the request and waits for the reply; an exception raised by the remote
                // implementation surfaces from this call.
                ref.invoke(call);
                // Releases the call's resources. It is reached only when invoke returned normally.
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other checked exception, which the interface does not declare, is wrapped in
            // java.rmi.UnexpectedException. That type is itself a RemoteException, so callers
            // still see only the declared types.
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Same shape as beginInsertion but sent as opnum 1 with its own method hash. The int travels
     * boxed on the reflective path and through writeInt otherwise, and nothing is read back.
     */
    public void beginRemoval(int p0) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_beginRemoval_1, new java.lang.Object[] { new Integer(p0) }, -1107047253888109234L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards checkHealth from RemoteDeviceControl as opnum 2 with one int argument. It returns
     * nothing, and any JposException raised remotely reaches the caller as thrown.
     */
    public void checkHealth(int p0) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_checkHealth_2, new java.lang.Object[] { new Integer(p0) }, 5310000997066366062L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards claim as opnum 3 with one int argument, marshalled the same way as checkHealth;
     * like every void method here, it never reads a reply stream.
     */
    public void claim(int p0) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_claim_3, new java.lang.Object[] { new Integer(p0) }, -7967699946375992880L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Resolves a class by name with Class.forName and turns a ClassNotFoundException into
     * NoClassDefFoundError with the same message. The static initializer cannot throw checked
     * exceptions, and this lets it call loadClass inline. Array types use the JVM descriptor form,
     * as in the Object[] lookup above.
     */
    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    /**
     * Forwards clearInput as opnum 4. With no arguments, the reflective path passes null as the
     * parameter array and the fallback path never touches the output stream.
     */
    public void clearInput() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_clearInput_4, null, 4307519785235364821L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards close as opnum 5, with no arguments and no reply value; failures surface only as
     * exceptions.
     */
    public void close() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_close_5, null, -4742752445160157748L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards directIO as opnum 6. The int is boxed or written with writeInt, while p1 and p2
     * both go through writeObject. A value that cannot be serialized makes writeObject throw, and
     * that is reported as MarshalException. No reply is read.
     */
    public void directIO(int p0, RemoteMutableNumber p1, Serializable p2) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_directIO_6, new java.lang.Object[] { new Integer(p0), p1, p2 }, 1691139454469177447L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(p0);
                    // p1 is written before p2; the receiver reads objects in this same order, so
                    // swapping these lines would bind each value to the wrong parameter.
                    out.writeObject(p1);
                    out.writeObject(p2);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards endInsertion as opnum 7, with no arguments and no return value, the counterpart of
     * beginInsertion at opnum 0.
     */
    public void endInsertion() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_endInsertion_7, null, -2362731266722691997L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards endRemoval as opnum 8, with no arguments and no return value, the counterpart of
     * beginRemoval at opnum 1.
     */
    public void endRemoval() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_endRemoval_8, null, -3654275623328890206L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 9. The reflective path casts the Object that invoke returns. The
     * fallback path runs invoke, then reads one object from the reply stream and casts it. A null
     * sent by the remote side comes back as null on both paths.
     */
    public String getAccountNumber() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getAccountNumber_9, null, 5169082640888249564L);
            }

            RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);

            // The reply stream can be read only after invoke has completed the round trip.
            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                // A reply that is not a String raises ClassCastException, a RuntimeException,
                // which the outer handler passes through untouched.
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                // Both ClassNotFoundException and IOException while decoding the reply become
                // UnmarshalException, so the caller sees a RemoteException instead of a raw stream
                // error.
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                // Runs in finally, so the call is released whether the reply decodes, fails to
                // decode, or the return completes.
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches getAmount as opnum 10. The value arrives as a String exactly as the remote side
     * produced it; this method does no numeric parsing.
     */
    public String getAmount() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getAmount_10, null, -1768642745652987910L);
            }

            RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean as opnum 11. On the reflective path it arrives boxed and is unboxed with
     * booleanValue, so a null reply would throw NullPointerException. On the fallback path
     * readBoolean reads a raw boolean, so only IOException needs handling.
     */
    public boolean getAutoDisable() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getAutoDisable_11, null, -6394258989152413670L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches the bank number String as opnum 12, with the same decode-and-release sequence as
     * getAccountNumber.
     */
    public String getBankNumber() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getBankNumber_12, null, 2184736595917019732L);
            }

            RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int as opnum 13, resolved on RemoteMICRControl13. The reflective path unboxes an
     * Integer with intValue, and the fallback path reads a raw int with readInt.
     */
    public int getCapPowerReporting() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getCapPowerReporting_13, null, -8556731077296890237L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean as opnum 14 from RemoteMICRControl12, decoded exactly as getAutoDisable
     * does.
     */
    public boolean getCapValidationDevice() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapValidationDevice_14, null, -2612989586103776901L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 15, resolved on RemoteDeviceControl. The value reflects whatever
     * the remote side holds when the call arrives; nothing is cached in the stub.
     */
    public String getCheckHealthText() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getCheckHealthText_15, null, -1008507534864314892L);
            }

            RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int as opnum 16, unboxed or read with readInt. This stub does not map the value
     * to named constants.
     */
    public int getCheckType() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getCheckType_16, null, -9098772363440952615L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches the claimed flag as opnum 17. Every read is a fresh round trip, so two calls can
     * disagree if another client changes the remote state in between.
     */
    public boolean getClaimed() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getClaimed_17, null, 3830579513443942783L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int as opnum 18, decoded like getCheckType. An IOException while reading it
     * becomes UnmarshalException.
     */
    public int getCountryCode() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getCountryCode_18, null, 4373820135394523973L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int as opnum 19, decoded like the other int getters, with done always run in
     * finally.
     */
    public int getDataCount() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getDataCount_19, null, 5328148590058116621L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean as opnum 20 from RemoteMICRControl12, unboxed on the reflective path and
     * read with readBoolean otherwise.
     */
    public boolean getDataEventEnabled() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getDataEventEnabled_20, null, 9025869131809285062L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean as opnum 21 from RemoteDeviceControl, decoded the same way as the other
     * boolean getters.
     */
    public boolean getDeviceEnabled() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getDeviceEnabled_21, null, 7884264897127946545L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 22, using the readObject-and-cast decoding shared by all String
     * getters.
     */
    public String getDeviceServiceDescription() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getDeviceServiceDescription_22, null, -4738270092026062322L);
            }

            RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int as opnum 23. The value is returned as a plain int and is not decoded or
     * checked here.
     */
    public int getDeviceServiceVersion() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getDeviceServiceVersion_23, null, 4801591821662518099L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 24 from RemoteMICRControl12, decoded like the other String
     * getters.
     */
    public String getEPC() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getEPC_24, null, -1467894866074462593L);
            }

            RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean as opnum 25 from RemoteDeviceControl. It is a read only; setFreezeEvents
     * at opnum 40 changes the value.
     */
    public boolean getFreezeEvents() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getFreezeEvents_25, null, -7757083268933793451L)).booleanValue();
            }

            RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 26, decoded with readObject and a cast on the fallback path.
     */
    public String getPhysicalDeviceDescription() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getPhysicalDeviceDescription_26, null, -3302057025558817579L);
            }

            RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 27, the neighbour of getPhysicalDeviceDescription in both the
     * operations table and the hash list.
     */
    public String getPhysicalDeviceName() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getPhysicalDeviceName_27, null, -1115749967077393786L);
            }

            RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int as opnum 28, resolved on RemoteMICRControl13. It pairs with setPowerNotify at
     * opnum 41.
     */
    public int getPowerNotify() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getPowerNotify_28, null, 6620525865758225831L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int as opnum 29 from RemoteMICRControl13, unboxed or read with readInt like the
     * other int getters.
     */
    public int getPowerState() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getPowerState_29, null, -3728788755570864299L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 30. The value is passed through as received, with no trimming or
     * parsing.
     */
    public String getRawData() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getRawData_30, null, 8161670969838380197L);
            }

            RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 31, with done run in finally after readObject.
     */
    public String getSerialNumber() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getSerialNumber_31, null, 5572660119597412281L);
            }

            RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int as opnum 32, resolved on RemoteDeviceControl rather than on a MICR interface.
     */
    public int getState() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getState_32, null, 905183520575560769L)).intValue();
            }

            RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String as opnum 33, the last getter in the operations table.
     */
    public String getTransitNumber() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return (String) ref.invoke(this, $method_getTransitNumber_33, null, 6559477435484014057L);
            }

            RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);

            ref.invoke(call);
            try {
                java.io.ObjectInput in = call.getInputStream();
                return (String) in.readObject();
            } catch (ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards open as opnum 34, with the String and the RemoteEventCallbacks written through
     * writeObject in parameter order. If p1 is an exported remote object, RMI serialization sends
     * its stub instead of the object itself.
     */
    public void open(String p0, RemoteEventCallbacks p1) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_open_34, new java.lang.Object[] { p0, p1 }, -2415887218385402784L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(p0);
                    out.writeObject(p1);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards pingClient as opnum 35, with no arguments and no result. It declares only
     * RemoteException, so its handler has no JposException clause. A JposException, or any other
     * checked exception besides RemoteException, is therefore wrapped in UnexpectedException.
     */
    public void pingClient() throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_pingClient_35, null, 8432377978486078303L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards release as opnum 36, with no arguments; like close, it reports failure only through
     * exceptions.
     */
    public void release() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_release_36, null, 8576058822482212403L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards setAutoDisable as opnum 37. The boolean is boxed with Boolean.valueOf on the
     * reflective path and written with writeBoolean on the fallback path.
     */
    public void setAutoDisable(boolean p0) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setAutoDisable_37, new java.lang.Object[] { Boolean.valueOf(p0) }, 2796818063088189438L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards setDataEventEnabled as opnum 38, marshalling its boolean exactly as setAutoDisable
     * does; it returns nothing.
     */
    public void setDataEventEnabled(boolean p0) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setDataEventEnabled_38, new java.lang.Object[] { Boolean.valueOf(p0) }, -91619464101829148L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards setDeviceEnabled as opnum 39. The method is resolved on RemoteDeviceControl, and
     * its boolean travels like the other setters.
     */
    public void setDeviceEnabled(boolean p0) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setDeviceEnabled_39, new java.lang.Object[] { Boolean.valueOf(p0) }, -8592372050372271680L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards setFreezeEvents as opnum 40, with one boolean argument and no reply value.
     */
    public void setFreezeEvents(boolean p0) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setFreezeEvents_40, new java.lang.Object[] { Boolean.valueOf(p0) }, 3341393572402809068L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards setPowerNotify as opnum 41, the last entry in operations, resolved on
     * RemoteMICRControl13. Its int is boxed with new Integer, so each call allocates a new
     * wrapper, unlike the Boolean.valueOf setters.
     */
    public void setPowerNotify(int p0) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_setPowerNotify_41, new java.lang.Object[] { new Integer(p0) }, -7500966315516310591L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(p0);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
}
