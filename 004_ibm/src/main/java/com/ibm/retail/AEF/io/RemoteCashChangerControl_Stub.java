/*
 * Client-side RMI proxy for a remote cash changer control. Each public method turns a local call
 * into one round trip through the inherited RemoteRef and hands back the reply or the remote
 * exception. The static initializer runs once at class load and sets the flag useNewInvoke. That
 * flag picks one of two wire paths for every method: the reflective RemoteRef.invoke with a cached
 * Method handle and a per-method hash, or a RemoteCall built from the operations table, where
 * arguments are written and results read in a fixed order. All methods rethrow runtime and remote
 * exceptions unchanged, and those that declare JposException rethrow it too. Any other checked
 * exception is wrapped in UnexpectedException.
 */
package com.ibm.retail.AEF.io;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Being final, the class cannot be subclassed, so the marshalling below is the only behaviour a
 * caller gets. It implements the remote interfaces so it can stand wherever a
 * RemoteCashChangerControl14 or RemoteDeviceControl is expected. It keeps no device state of its
 * own: every value comes from a fresh remote call over the inherited ref.
 */
public final class RemoteCashChangerControl_Stub extends RemoteStub implements RemoteCashChangerControl14, RemoteDeviceControl, Remote {
    /**
     * Signature table for the fallback path. A method's position here is the operation number it
     * passes to newCall, so checkHealth is 0, claim is 1 and setPowerNotify is 43, for 44 entries
     * in all. The order must stay exactly as it is and must agree with the server's table.
     * Inserting an entry in the middle shifts every later index, and calls then reach a different
     * remote method.
     */
    private static final Operation[] operations = { new Operation("void checkHealth(int)"), new Operation("void claim(int)"), new Operation("void close()"), new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"), new Operation("void dispenseCash(java.lang.String)"), new Operation("void dispenseChange(int)"), new Operation("boolean getAsyncMode()"), new Operation("int getAsyncResultCode()"), new Operation("int getAsyncResultCodeExtended()"), new Operation("boolean getCapDiscrepancy()"), new Operation("boolean getCapEmptySensor()"), new Operation("boolean getCapFullSensor()"), new Operation("boolean getCapNearEmptySensor()"), new Operation("boolean getCapNearFullSensor()"), new Operation("int getCapPowerReporting()"), new Operation("java.lang.String getCheckHealthText()"), new Operation("boolean getClaimed()"), new Operation("java.lang.String getCurrencyCashList()"), new Operation("java.lang.String getCurrencyCode()"), new Operation("java.lang.String getCurrencyCodeList()"), new Operation("int getCurrentExit()"), new Operation("boolean getDeviceEnabled()"), new Operation("int getDeviceExits()"), new Operation("java.lang.String getDeviceServiceDescription()"), new Operation("int getDeviceServiceVersion()"), new Operation("int getDeviceStatus()"), new Operation("java.lang.String getExitCashList()"), new Operation("boolean getFreezeEvents()"), new Operation("int getFullStatus()"), new Operation("java.lang.String getPhysicalDeviceDescription()"), new Operation("java.lang.String getPhysicalDeviceName()"), new Operation("int getPowerNotify()"), new Operation("int getPowerState()"), new Operation("int getState()"), new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"), new Operation("void pingClient()"), new Operation("void readCashCounts(java.lang.String[], boolean[])"), new Operation("void release()"), new Operation("void setAsyncMode(boolean)"), new Operation("void setCurrencyCode(java.lang.String)"), new Operation("void setCurrentExit(int)"), new Operation("void setDeviceEnabled(boolean)"), new Operation("void setFreezeEvents(boolean)"), new Operation("void setPowerNotify(int)") };
    /**
     * Passed with every newCall on the fallback path, so both ends can check they agree on the
     * same set of operations. The reflective path never reads it, because each call there carries
     * its own per-method hash instead.
     */
    private static final long interfaceHash = 5700316675563087399L;
    /**
     * The stub is serializable through RemoteStub, so it can be handed to other JVMs. This fixed
     * value keeps serialized stubs readable for as long as the class stays compatible.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Written only by the static initializer, before any instance exists, and only read
     * afterwards, so all instances take the same path. It defaults to false and stays true only
     * when the invoke probe and all 44 handle lookups succeed.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles for the remote methods, one per operations entry, with the same trailing
     * index as that entry's position. Only the static initializer fills them, and methods read
     * them only when useNewInvoke is true. On the fallback path some may be null or only partly
     * assigned, and no method reads them then.
     */
    private static java.lang.reflect.Method $method_checkHealth_0;
    private static java.lang.reflect.Method $method_claim_1;
    private static java.lang.reflect.Method $method_close_2;
    private static java.lang.reflect.Method $method_directIO_3;
    private static java.lang.reflect.Method $method_dispenseCash_4;
    private static java.lang.reflect.Method $method_dispenseChange_5;
    private static java.lang.reflect.Method $method_getAsyncMode_6;
    private static java.lang.reflect.Method $method_getAsyncResultCode_7;
    private static java.lang.reflect.Method $method_getAsyncResultCodeExtended_8;
    private static java.lang.reflect.Method $method_getCapDiscrepancy_9;
    private static java.lang.reflect.Method $method_getCapEmptySensor_10;
    private static java.lang.reflect.Method $method_getCapFullSensor_11;
    private static java.lang.reflect.Method $method_getCapNearEmptySensor_12;
    private static java.lang.reflect.Method $method_getCapNearFullSensor_13;
    private static java.lang.reflect.Method $method_getCapPowerReporting_14;
    private static java.lang.reflect.Method $method_getCheckHealthText_15;
    private static java.lang.reflect.Method $method_getClaimed_16;
    private static java.lang.reflect.Method $method_getCurrencyCashList_17;
    private static java.lang.reflect.Method $method_getCurrencyCode_18;
    private static java.lang.reflect.Method $method_getCurrencyCodeList_19;
    private static java.lang.reflect.Method $method_getCurrentExit_20;
    private static java.lang.reflect.Method $method_getDeviceEnabled_21;
    private static java.lang.reflect.Method $method_getDeviceExits_22;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_23;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_24;
    private static java.lang.reflect.Method $method_getDeviceStatus_25;
    private static java.lang.reflect.Method $method_getExitCashList_26;
    private static java.lang.reflect.Method $method_getFreezeEvents_27;
    private static java.lang.reflect.Method $method_getFullStatus_28;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_29;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_30;
    private static java.lang.reflect.Method $method_getPowerNotify_31;
    private static java.lang.reflect.Method $method_getPowerState_32;
    private static java.lang.reflect.Method $method_getState_33;
    private static java.lang.reflect.Method $method_open_34;
    private static java.lang.reflect.Method $method_pingClient_35;
    private static java.lang.reflect.Method $method_readCashCounts_36;
    private static java.lang.reflect.Method $method_release_37;
    private static java.lang.reflect.Method $method_setAsyncMode_38;
    private static java.lang.reflect.Method $method_setCurrencyCode_39;
    private static java.lang.reflect.Method $method_setCurrentExit_40;
    private static java.lang.reflect.Method $method_setDeviceEnabled_41;
    private static java.lang.reflect.Method $method_setFreezeEvents_42;
    private static java.lang.reflect.Method $method_setPowerNotify_43;
    /**
     * Lazily filled Class caches used by the static initializer. Each stays null until class$
     * first loads that name and is then reused, so a type named in several lookups, such as String
     * or RemoteDeviceControl, is loaded only once.
     */
    static java.lang.Class class$java$rmi$server$RemoteRef;
    static java.lang.Class class$java$rmi$Remote;
    static java.lang.Class class$java$lang$reflect$Method;
    /**
     * Holds the Object[] class, which is the third parameter type of the invoke overload the
     * static initializer probes for.
     */
    static java.lang.Class class$java$lang$Object$_A;
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteDeviceControl;
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteMutableNumber;
    static java.lang.Class class$java$io$Serializable;
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteCashChangerControl12;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteCashChangerControl13;
    static java.lang.Class class$com$ibm$retail$AEF$io$RemoteEventCallbacks;
    /**
     * Array classes for the two parameters of readCashCounts.
     */
    static java.lang.Class class$java$lang$String$_A;
    static java.lang.Class class$boolean$_A;

    /**
     * Leaves the inherited ref null, so any remote method called on such an instance throws
     * NullPointerException at its first use of ref until a ref is restored, as RemoteObject
     * deserialization does.
     */
    public RemoteCashChangerControl_Stub() {
    }

    /**
     * The usual constructor. The given RemoteRef is kept in the inherited ref field and every
     * method routes through it, so one stub instance always addresses the single remote object
     * behind that ref.
     */
    public RemoteCashChangerControl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Remote operation 0; it sends the level and returns nothing. With level 1, the reflective
     * path passes a one-element Object[] holding an Integer of value 1, while the fallback path
     * writes the raw int 1 to the call stream, so no boxed object travels on that path.
     */
    public void checkHealth(int level) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The long literal is this method's hash, which the RMI runtime uses to find the
                // matching server method. It must equal the hash the server computes for
                // checkHealth(int), or the call is rejected or lands on the wrong method.
                ref.invoke(this,$method_checkHealth_0,new Object[] {new Integer(level)},5310000997066366062L);
            } else {
                // Index 0 is checkHealth's position in operations. The index and the table must
                // agree, or the server dispatches a different method with these bytes as its
                // arguments.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // Arguments are written in declaration order with the writer matching each
                    // primitive type, because the server reads them back in that same order and
                    // with the same types.
                    out.writeInt(level);
                }
                catch (java.io.IOException e) {
                    // An I/O failure while writing means the request was never completed, so it is
                    // reported as MarshalException. That is a RemoteException, and the outer
                    // handler rethrows it unchanged.
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                // invoke sends the request and blocks for the reply. An exception thrown on the
                // server, such as JposException, is rethrown from this call, so done is reached
                // only after a normal return; this void call has no result to read in between.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            // RuntimeException is caught first so that unchecked failures, such as a
            // NullPointerException from a stub with no ref, pass through unchanged instead of
            // being wrapped by the final Exception handler.
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            // Any checked exception the method does not declare is wrapped here so the throws
            // clause still holds, with the original kept as the cause for diagnosis.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 1, with the timeout as its only argument. The stub passes the value
     * unchanged, including zero or negative values, and leaves any meaning to the server. Success
     * means only that the remote call returned without throwing.
     */
    public void claim(int timeout) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Each method carries its own hash literal, unlike interfaceHash, which all
                // methods share. A hash copied from another method would route this call to that
                // other method on the server.
                ref.invoke(this,$method_claim_1,new Object[] {new Integer(timeout)},-7967699946375992880L);
            } else {
                // Index 1 selects void claim(int) in operations.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(timeout);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Loads a class by name with Class.forName and turns ClassNotFoundException into
     * NoClassDefFoundError. Because that is an Error, the static initializer's
     * NoSuchMethodException handler does not catch it, so a missing interface class makes class
     * initialization fail instead of falling back to the table path.
     */
    static java.lang.Class class$(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Remote operation 2 takes no arguments, so both paths skip marshalling. The reflective path
     * passes null as the argument array, and the fallback path goes straight from newCall to
     * invoke.
     */
    public void close() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_close_2,null,-4742752445160157748L);
            } else {
                // With nothing to write, the output stream is never requested; invoke alone sends
                // the bare request for operation 2.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 3, with three arguments sent in declaration order. For command 7 with data
     * d and object o, the reflective path sends the array {Integer 7, d, o}, while the fallback
     * path writes the int 7 and then d and o through writeObject.
     */
    public void directIO(int command, RemoteMutableNumber data, Serializable object) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_directIO_3,new Object[] {new Integer(command),data,object},1691139454469177447L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(command);
                    // Both objects go through writeObject, and a null reference is written as
                    // null. A NotSerializableException from either one is an IOException, so it
                    // becomes MarshalException below.
                    out.writeObject(data);
                    out.writeObject(object);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                // No reply is read for directIO. The method returns once invoke completes,
                // whatever the server did with data.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 4 sends cashCounts as a String object. The stub does not check its content,
     * so an empty or null string reaches the server as it is.
     */
    public void dispenseCash(String cashCounts) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_dispenseCash_4,new Object[] {cashCounts},-8704127435891968576L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // writeObject, not a primitive writer, because String is an object type. The
                    // server must read it back with readObject at the same position.
                    out.writeObject(cashCounts);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 5. The amount is written as a four-byte int, so any int, zero or negative
     * included, is sent unchanged. For an amount of 250, the reflective path wraps it as an
     * Integer of value 250, and the fallback path writes the int 250.
     */
    public void dispenseChange(int amount) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_dispenseChange_5,new Object[] {new Integer(amount)},-2115059707698438372L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(amount);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 6, and the first method that must read a result. The reflective path
     * unboxes the Boolean returned by invoke. The fallback path reads one boolean from the reply
     * stream after invoke.
     */
    public boolean getAsyncMode() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                // The cast and booleanValue expect invoke to return a non-null Boolean. A null
                // would throw NullPointerException, which the RuntimeException handler passes
                // through.
                result = ((Boolean)ref.invoke(this,$method_getAsyncMode_6,null,-5835464497481722987L)).booleanValue();
            } else {
                // Index 6 selects boolean getAsyncMode() in operations.
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                // invoke must come before getInputStream. It sends the request and waits for the
                // reply, and only then does the input stream hold the return value.
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    // A read failure after a successful remote call is reported as
                    // UnmarshalException, which tells the caller the server may already have
                    // carried out the operation.
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    // done is in finally so the remote reference can clean up or reuse the
                    // connection whether the read succeeds or throws.
                    ref.done(call);
                }
            }
            // result is definitely assigned here, because each branch above either sets it or
            // throws.
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 7 returns an int. The reflective path unboxes the Integer from invoke, and
     * the fallback path reads four bytes with readInt. The value is returned as received, with no
     * range check.
     */
    public int getAsyncResultCode() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getAsyncResultCode_7,null,5023993311326789613L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 8, read the same way as getAsyncResultCode but at the next index. Both
     * replies are a single int, so swapping the two indexes or hashes would quietly return each
     * other's value rather than fail.
     */
    public int getAsyncResultCodeExtended() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getAsyncResultCodeExtended_8,null,990572672000566879L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 9, a boolean getter. The type read must match what the server writes: a
     * reply too short for the read type ends in an EOF-type IOException, which becomes
     * UnmarshalException.
     */
    public boolean getCapDiscrepancy() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                result = ((Boolean)ref.invoke(this,$method_getCapDiscrepancy_9,null,-4199806856749625756L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 10. Operations 9 through 13 are five boolean getters in a row with
     * identical reply shapes, so only their hashes on one path and their indexes on the other tell
     * them apart.
     */
    public boolean getCapEmptySensor() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                result = ((Boolean)ref.invoke(this,$method_getCapEmptySensor_10,null,632834579354572898L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 11, with one boolean read from the reply. Its reflective handle is looked
     * up on RemoteCashChangerControl12 in the static initializer.
     */
    public boolean getCapFullSensor() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                result = ((Boolean)ref.invoke(this,$method_getCapFullSensor_11,null,5074984630202054558L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 12, with a boolean reply. On either path a transport failure surfaces as a
     * RemoteException from invoke before any value is read, so no partial result is ever returned.
     */
    public boolean getCapNearEmptySensor() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                result = ((Boolean)ref.invoke(this,$method_getCapNearEmptySensor_12,null,3419928120696304658L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 13, the last of the five consecutive boolean getters.
     */
    public boolean getCapNearFullSensor() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                result = ((Boolean)ref.invoke(this,$method_getCapNearFullSensor_13,null,1801143475719995398L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 14 returns an int. Its handle comes from RemoteCashChangerControl13, not
     * 12, so if that interface lacks the method, the NoSuchMethodException sends every method of
     * this class down the fallback path.
     */
    public int getCapPowerReporting() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getCapPowerReporting_14,null,-8556731077296890237L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 15, the first String getter. The fallback path reads the reply with
     * readObject and casts it, so it needs a second handler for ClassNotFoundException, which
     * readObject can throw and readInt cannot.
     */
    public String getCheckHealthText() throws RemoteException, JposException {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this,$method_getCheckHealthText_15,null,-1008507534864314892L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // A null reply is returned as null. A reply of another type throws
                    // ClassCastException, which passes through as a RuntimeException.
                    result = (String)in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    // Both read failures become the same UnmarshalException with the cause kept,
                    // so callers need to catch only RemoteException.
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 16, with a boolean reply; its reflective handle is looked up on
     * RemoteDeviceControl.
     */
    public boolean getClaimed() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                result = ((Boolean)ref.invoke(this,$method_getClaimed_16,null,3830579513443942783L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 17 returns the String the server sends, read with readObject and cast. The
     * stub does not parse or check the content.
     */
    public String getCurrencyCashList() throws RemoteException, JposException {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this,$method_getCurrencyCashList_17,null,5198750203153344420L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = (String)in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 18 returns a String. The stub keeps no copy of anything passed to
     * setCurrencyCode at operation 39, so every read is a separate remote call.
     */
    public String getCurrencyCode() throws RemoteException, JposException {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this,$method_getCurrencyCode_18,null,-2123956345990747795L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = (String)in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 19, with one String reply read as an object. A null from the server is
     * returned as null.
     */
    public String getCurrencyCodeList() throws RemoteException, JposException {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this,$method_getCurrencyCodeList_19,null,-5339506705433028843L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = (String)in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 20, with an int reply; setCurrentExit is operation 40. Each call is a full
     * round trip, because the stub caches nothing between calls.
     */
    public int getCurrentExit() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getCurrentExit_20,null,-253036157054136859L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 21, with a boolean reply; its handle comes from RemoteDeviceControl, and
     * setDeviceEnabled is operation 41.
     */
    public boolean getDeviceEnabled() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                result = ((Boolean)ref.invoke(this,$method_getDeviceEnabled_21,null,7884264897127946545L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 22 returns an int read with readInt. The value reaches the caller with no
     * bound check.
     */
    public int getDeviceExits() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getDeviceExits_22,null,-6589153657254050012L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 23 returns a String. As with the other object replies, done runs in finally
     * even when readObject fails on a class the client cannot load.
     */
    public String getDeviceServiceDescription() throws RemoteException, JposException {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this,$method_getDeviceServiceDescription_23,null,-4738270092026062322L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = (String)in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 24, with an int reply: the reflective path unboxes an Integer, and the
     * fallback path reads four bytes.
     */
    public int getDeviceServiceVersion() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getDeviceServiceVersion_24,null,4801591821662518099L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 25, with an int reply; its handle is looked up on
     * RemoteCashChangerControl12.
     */
    public int getDeviceStatus() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getDeviceStatus_25,null,7526414649412911434L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 26, with a String reply cast from readObject.
     */
    public String getExitCashList() throws RemoteException, JposException {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this,$method_getExitCashList_26,null,-4601688382459498154L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = (String)in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 27, with a boolean reply; setFreezeEvents is operation 42.
     */
    public boolean getFreezeEvents() throws RemoteException, JposException {
        try {
            boolean result;
            if (useNewInvoke) {
                result = ((Boolean)ref.invoke(this,$method_getFreezeEvents_27,null,-7757083268933793451L)).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readBoolean();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 28, with an int reply read exactly like getDeviceStatus's but at a
     * different index.
     */
    public int getFullStatus() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getFullStatus_28,null,-2038706797754156680L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 29, with a String reply; its handle comes from RemoteDeviceControl.
     */
    public String getPhysicalDeviceDescription() throws RemoteException, JposException {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this,$method_getPhysicalDeviceDescription_29,null,-3302057025558817579L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = (String)in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 30, with a String reply. A reply object that is not a String fails at the
     * cast with ClassCastException.
     */
    public String getPhysicalDeviceName() throws RemoteException, JposException {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this,$method_getPhysicalDeviceName_30,null,-1115749967077393786L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = (String)in.readObject();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                catch (java.lang.ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 31, with an int reply. Its handle comes from RemoteCashChangerControl13, as
     * do the handles for getPowerState and setPowerNotify.
     */
    public int getPowerNotify() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getPowerNotify_31,null,6620525865758225831L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 32, with an int reply.
     */
    public int getPowerState() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getPowerState_32,null,-3728788755570864299L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 33, with an int reply; its handle is looked up on RemoteDeviceControl.
     */
    public int getState() throws RemoteException, JposException {
        try {
            int result;
            if (useNewInvoke) {
                result = ((Integer)ref.invoke(this,$method_getState_33,null,905183520575560769L)).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling return", e);
                }
                finally {
                    ref.done(call);
                }
            }
            return result;
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 34 sends logicalName and then callbacks, both through writeObject. The stub
     * keeps neither value, so the only effect on the client side is the single round trip.
     */
    public void open(String logicalName, RemoteEventCallbacks callbacks) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_open_34,new Object[] {logicalName,callbacks},-2415887218385402784L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // logicalName goes first to match the parameter order of open(String,
                    // RemoteEventCallbacks). The server reads the two objects in that order.
                    out.writeObject(logicalName);
                    out.writeObject(callbacks);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 35, with no arguments and no reply. Unlike the other methods, it does not
     * declare JposException and has no handler for it, so a JposException raised by the call would
     * reach the final handler and be wrapped in UnexpectedException.
     */
    public void pingClient() throws RemoteException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_pingClient_35,null,8432377978486078303L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 36 sends the two arrays as objects, cashCounts first and then discrepancy.
     * The stub reads no reply for this call and writes nothing into either array itself.
     */
    public void readCashCounts(String[] cashCounts, boolean[] discrepancy) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_readCashCounts_36,new Object[] {cashCounts,discrepancy},-6727435985721084967L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // Arrays go through writeObject, so their elements are serialized with them,
                    // and a null array is written as a null reference.
                    out.writeObject(cashCounts);
                    out.writeObject(discrepancy);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 37, with no arguments and no reply. The stub keeps no claim state, so
     * getClaimed always asks the server.
     */
    public void release() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_release_37,null,8576058822482212403L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 38. For true, the reflective path sends a one-element array holding a
     * Boolean of value true, and the fallback path writes a single byte with writeBoolean.
     */
    public void setAsyncMode(boolean asyncMode) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_setAsyncMode_38,new Object[] {new Boolean(asyncMode)},8572626672913650999L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(asyncMode);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 39 writes the code as a String object. The stub neither checks it against
     * getCurrencyCodeList nor caches it.
     */
    public void setCurrencyCode(String currencyCode) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_setCurrencyCode_39,new Object[] {currencyCode},-557412716893542505L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(currencyCode);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 40, with one int argument. For exit 2, the fallback path writes the int 2
     * after newCall and before invoke; writing after invoke would be too late, because invoke
     * sends the request.
     */
    public void setCurrentExit(int currentExit) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_setCurrentExit_40,new Object[] {new Integer(currentExit)},-4009282385742758643L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(currentExit);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 41, with one boolean argument sent as a byte on the fallback path; its
     * handle comes from RemoteDeviceControl.
     */
    public void setDeviceEnabled(boolean deviceEnabled) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_setDeviceEnabled_41,new Object[] {new Boolean(deviceEnabled)},-8592372050372271680L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(deviceEnabled);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 42, with one boolean argument; its handle comes from RemoteDeviceControl.
     */
    public void setFreezeEvents(boolean freezeEvents) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_setFreezeEvents_42,new Object[] {new Boolean(freezeEvents)},3341393572402809068L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(freezeEvents);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Remote operation 43, the last entry in operations, with one int argument; its handle comes
     * from RemoteCashChangerControl13.
     */
    public void setPowerNotify(int powerNotify) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                ref.invoke(this,$method_setPowerNotify_43,new Object[] {new Integer(powerNotify)},-7500966315516310591L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(powerNotify);
                }
                catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException re) {
            throw re;
        } catch (RemoteException re) {
            throw re;
        } catch (JposException jpe) {
            throw jpe;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    static {
        // Use the reflective RemoteRef.invoke when the runtime has it, else fall back to the operations table.
        try
        {
            // Loads RemoteRef through the class cache, then builds the parameter list Remote,
            // Method, Object[], long for the reflective invoke overload.
            java.lang.Class cl = (class$java$rmi$server$RemoteRef == null) ? (class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef")) : class$java$rmi$server$RemoteRef;
            java.lang.Class[] params = new Class[] { (class$java$rmi$Remote == null) ? (class$java$rmi$Remote = class$("java.rmi.Remote")) : class$java$rmi$Remote, (class$java$lang$reflect$Method == null) ? (class$java$lang$reflect$Method = class$("java.lang.reflect.Method")) : class$java$lang$reflect$Method, (class$java$lang$Object$_A == null) ? (class$java$lang$Object$_A = class$("[Ljava.lang.Object;")) : class$java$lang$Object$_A, long.class };
            // Only whether this throws matters, so the returned Method is discarded. If the
            // overload is absent, NoSuchMethodException jumps straight to the catch with
            // useNewInvoke still false.
            cl.getMethod("invoke", params);
            // Set before the lookups below. If any of them then throws NoSuchMethodException, the
            // catch resets the flag, so the reflective path is used only when every handle was
            // found.
            useNewInvoke = true;

            // Each handle is looked up on the interface named here, with exact parameter types.
            // Integer.TYPE denotes the primitive int, so a method taking an Integer object would
            // not match.
            $method_checkHealth_0 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new Class[] { Integer.TYPE }));
            $method_claim_1 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new Class[] { Integer.TYPE }));
            $method_close_2 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[0]));
            // directIO's lookup needs three parameter types, and the RemoteMutableNumber and
            // Serializable classes are loaded into their caches on first use here.
            $method_directIO_3 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new Class[] { Integer.TYPE, (class$com$ibm$retail$AEF$io$RemoteMutableNumber == null) ? (class$com$ibm$retail$AEF$io$RemoteMutableNumber = class$("com.ibm.retail.AEF.io.RemoteMutableNumber")) : class$com$ibm$retail$AEF$io$RemoteMutableNumber, (class$java$io$Serializable == null) ? (class$java$io$Serializable = class$("java.io.Serializable")) : class$java$io$Serializable }));
            // First lookup against RemoteCashChangerControl12. The class is loaded once here and
            // reused through its cache field by every later lookup on it.
            $method_dispenseCash_4 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("dispenseCash", new Class[] { (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String }));
            $method_dispenseChange_5 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("dispenseChange", new Class[] { Integer.TYPE }));
            $method_getAsyncMode_6 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getAsyncMode", new Class[0]));
            $method_getAsyncResultCode_7 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getAsyncResultCode", new Class[0]));
            $method_getAsyncResultCodeExtended_8 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getAsyncResultCodeExtended", new Class[0]));
            $method_getCapDiscrepancy_9 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCapDiscrepancy", new Class[0]));
            $method_getCapEmptySensor_10 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCapEmptySensor", new Class[0]));
            $method_getCapFullSensor_11 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCapFullSensor", new Class[0]));
            $method_getCapNearEmptySensor_12 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCapNearEmptySensor", new Class[0]));
            $method_getCapNearFullSensor_13 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCapNearFullSensor", new Class[0]));
            // First lookup against RemoteCashChangerControl13, which supplies the handles at
            // indexes 14, 31, 32 and 43.
            $method_getCapPowerReporting_14 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl13"))).getMethod("getCapPowerReporting", new Class[0]));
            $method_getCheckHealthText_15 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new Class[0]));
            $method_getClaimed_16 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[0]));
            $method_getCurrencyCashList_17 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCurrencyCashList", new Class[0]));
            $method_getCurrencyCode_18 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCurrencyCode", new Class[0]));
            $method_getCurrencyCodeList_19 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCurrencyCodeList", new Class[0]));
            $method_getCurrentExit_20 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getCurrentExit", new Class[0]));
            $method_getDeviceEnabled_21 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new Class[0]));
            $method_getDeviceExits_22 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getDeviceExits", new Class[0]));
            $method_getDeviceServiceDescription_23 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new Class[0]));
            $method_getDeviceServiceVersion_24 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new Class[0]));
            $method_getDeviceStatus_25 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getDeviceStatus", new Class[0]));
            $method_getExitCashList_26 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getExitCashList", new Class[0]));
            $method_getFreezeEvents_27 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new Class[0]));
            $method_getFullStatus_28 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("getFullStatus", new Class[0]));
            $method_getPhysicalDeviceDescription_29 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new Class[0]));
            $method_getPhysicalDeviceName_30 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new Class[0]));
            $method_getPowerNotify_31 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl13"))).getMethod("getPowerNotify", new Class[0]));
            $method_getPowerState_32 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl13"))).getMethod("getPowerState", new Class[0]));
            $method_getState_33 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new Class[0]));
            // open needs the String and RemoteEventCallbacks parameter classes. The String cache
            // was filled by the dispenseCash lookup, so only RemoteEventCallbacks is loaded here.
            $method_open_34 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new Class[] { (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, (class$com$ibm$retail$AEF$io$RemoteEventCallbacks == null) ? (class$com$ibm$retail$AEF$io$RemoteEventCallbacks = class$("com.ibm.retail.AEF.io.RemoteEventCallbacks")) : class$com$ibm$retail$AEF$io$RemoteEventCallbacks }));
            $method_pingClient_35 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new Class[0]));
            // The array parameter types are loaded by their binary names, [Ljava.lang.String; and
            // [Z, which Class.forName accepts for array classes.
            $method_readCashCounts_36 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("readCashCounts", new Class[] { (class$java$lang$String$_A == null) ? (class$java$lang$String$_A = class$("[Ljava.lang.String;")) : class$java$lang$String$_A, (class$boolean$_A == null) ? (class$boolean$_A = class$("[Z")) : class$boolean$_A }));
            $method_release_37 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new Class[0]));
            $method_setAsyncMode_38 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("setAsyncMode", new Class[] { Boolean.TYPE }));
            $method_setCurrencyCode_39 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("setCurrencyCode", new Class[] { (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String }));
            $method_setCurrentExit_40 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl12 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl12"))).getMethod("setCurrentExit", new Class[] { Integer.TYPE }));
            $method_setDeviceEnabled_41 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new Class[] { Boolean.TYPE }));
            $method_setFreezeEvents_42 = (((class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = 
                    class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new Class[] { Boolean.TYPE }));
            $method_setPowerNotify_43 = (((class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 != null) ? class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 : (class$com$ibm$retail$AEF$io$RemoteCashChangerControl13 = 
                    class$("com.ibm.retail.AEF.io.RemoteCashChangerControl13"))).getMethod("setPowerNotify", new Class[] { Integer.TYPE }));
        }
        catch (java.lang.NoSuchMethodException e) {
            // With the flag false, every method builds a RemoteCall from operations and
            // interfaceHash. Handles already assigned stay set but are never read.
            useNewInvoke = false;
        }
    }
}
