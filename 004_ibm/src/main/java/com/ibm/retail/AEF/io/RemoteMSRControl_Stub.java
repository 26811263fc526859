/*
 * Forwards every method of the remote MSR and device-control interfaces across Java RMI through
 * the RemoteRef inherited from RemoteStub, so a caller can use the far-side control as if it were
 * a local object. A static initializer chooses once, for the whole class, between two call paths.
 * When RemoteRef offers invoke(Remote, Method, Object[], long), each method passes a cached
 * reflective Method, its boxed arguments and a fixed per-method hash. Otherwise it opens a
 * RemoteCall by index into the operations table plus interfaceHash, writes the arguments to the
 * call's stream, invokes, reads any result and releases the call with done. The table, the $method
 * fields and the indexes passed to newCall must stay aligned, because the far side picks the
 * method by that index or hash.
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

public final class RemoteMSRControl_Stub extends RemoteStub implements RemoteMSRControl14, RemoteDeviceControl, Remote {
    /**
     * The position of each signature here is the operation number that the operation-index path
     * passes to newCall, and the numeric suffix on each $method field names the same position, so
     * checkHealth is 0 and setTracksToRead is 51. Entries are ordered by method name. Inserting,
     * removing or reordering one entry shifts the number of every entry after it, so both ends of
     * the call must agree on the whole list. Array return types are written after the parameter
     * list, as in the entry for getTrack1Data.
     */
    private static final Operation[] operations = {
        new Operation("void checkHealth(int)"),
        new Operation("void claim(int)"),
        new Operation("void clearInput()"),
        new Operation("void close()"),
        new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
        new Operation("java.lang.String getAccountNumber()"),
        new Operation("boolean getAutoDisable()"),
        new Operation("boolean getCapISO()"),
        new Operation("boolean getCapJISOne()"),
        new Operation("boolean getCapJISTwo()"),
        new Operation("int getCapPowerReporting()"),
        new Operation("java.lang.String getCheckHealthText()"),
        new Operation("boolean getClaimed()"),
        new Operation("int getDataCount()"),
        new Operation("boolean getDataEventEnabled()"),
        new Operation("boolean getDecodeData()"),
        new Operation("boolean getDeviceEnabled()"),
        new Operation("java.lang.String getDeviceServiceDescription()"),
        new Operation("int getDeviceServiceVersion()"),
        new Operation("int getErrorReportingType()"),
        new Operation("java.lang.String getExpirationDate()"),
        new Operation("java.lang.String getFirstName()"),
        new Operation("boolean getFreezeEvents()"),
        new Operation("java.lang.String getMiddleInitial()"),
        new Operation("boolean getParseDecodeData()"),
        new Operation("java.lang.String getPhysicalDeviceDescription()"),
        new Operation("java.lang.String getPhysicalDeviceName()"),
        new Operation("int getPowerNotify()"),
        new Operation("int getPowerState()"),
        new Operation("java.lang.String getServiceCode()"),
        new Operation("int getState()"),
        new Operation("java.lang.String getSuffix()"),
        new Operation("java.lang.String getSurname()"),
        new Operation("java.lang.String getTitle()"),
        new Operation("byte getTrack1Data()[]"),
        new Operation("byte getTrack1DiscretionaryData()[]"),
        new Operation("byte getTrack2Data()[]"),
        new Operation("byte getTrack2DiscretionaryData()[]"),
        new Operation("byte getTrack3Data()[]"),
        new Operation("int getTracksToRead()"),
        new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
        new Operation("void pingClient()"),
        new Operation("void release()"),
        new Operation("void setAutoDisable(boolean)"),
        new Operation("void setDataEventEnabled(boolean)"),
        new Operation("void setDecodeData(boolean)"),
        new Operation("void setDeviceEnabled(boolean)"),
        new Operation("void setErrorReportingType(int)"),
        new Operation("void setFreezeEvents(boolean)"),
        new Operation("void setParseDecodeData(boolean)"),
        new Operation("void setPowerNotify(int)"),
        new Operation("void setTracksToRead(int)")
    };
    
    /**
     * Sent with every operation-index call alongside the operation number. It stands for the whole
     * set of operations, so a receiver built for a different set can refuse the call instead of
     * running the wrong method. It changes together with the operations table, never on its own.
     */
    private static final long interfaceHash = -3450249184132743632L;
    
    /**
     * Fixed serialization version for this stub class. Stub instances are written into object
     * streams when a reference to the remote control is passed between virtual machines, and a
     * reader whose class has a different value rejects the stream with InvalidClassException.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only by the static initializer. It is true when RemoteRef has the four-argument
     * invoke and every Method lookup succeeds, and false when any lookup throws
     * NoSuchMethodException. Every forwarding method reads it on each call to pick its path, and
     * nothing changes it after class initialization.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective handles for the method-hash path, one for each entry of operations with the same
     * numeric suffix. Each is looked up on the interface that declares the method:
     * RemoteDeviceControl, RemoteMSRControl12 or RemoteMSRControl13. They are read only when
     * useNewInvoke is true, so the operation-index path never depends on them.
     */
    private static Method $method_checkHealth_0;
    private static Method $method_claim_1;
    private static Method $method_clearInput_2;
    private static Method $method_close_3;
    private static Method $method_directIO_4;
    private static Method $method_getAccountNumber_5;
    private static Method $method_getAutoDisable_6;
    private static Method $method_getCapISO_7;
    private static Method $method_getCapJISOne_8;
    private static Method $method_getCapJISTwo_9;
    private static Method $method_getCapPowerReporting_10;
    private static Method $method_getCheckHealthText_11;
    private static Method $method_getClaimed_12;
    private static Method $method_getDataCount_13;
    private static Method $method_getDataEventEnabled_14;
    private static Method $method_getDecodeData_15;
    private static Method $method_getDeviceEnabled_16;
    private static Method $method_getDeviceServiceDescription_17;
    private static Method $method_getDeviceServiceVersion_18;
    private static Method $method_getErrorReportingType_19;
    private static Method $method_getExpirationDate_20;
    private static Method $method_getFirstName_21;
    private static Method $method_getFreezeEvents_22;
    private static Method $method_getMiddleInitial_23;
    private static Method $method_getParseDecodeData_24;
    private static Method $method_getPhysicalDeviceDescription_25;
    private static Method $method_getPhysicalDeviceName_26;
    private static Method $method_getPowerNotify_27;
    private static Method $method_getPowerState_28;
    private static Method $method_getServiceCode_29;
    private static Method $method_getState_30;
    private static Method $method_getSuffix_31;
    private static Method $method_getSurname_32;
    private static Method $method_getTitle_33;
    private static Method $method_getTrack1Data_34;
    private static Method $method_getTrack1DiscretionaryData_35;
    private static Method $method_getTrack2Data_36;
    private static Method $method_getTrack2DiscretionaryData_37;
    private static Method $method_getTrack3Data_38;
    private static Method $method_getTracksToRead_39;
    private static Method $method_open_40;
    private static Method $method_pingClient_41;
    private static Method $method_release_42;
    private static Method $method_setAutoDisable_43;
    private static Method $method_setDataEventEnabled_44;
    private static Method $method_setDecodeData_45;
    private static Method $method_setDeviceEnabled_46;
    private static Method $method_setErrorReportingType_47;
    private static Method $method_setFreezeEvents_48;
    private static Method $method_setParseDecodeData_49;
    private static Method $method_setPowerNotify_50;
    private static Method $method_setTracksToRead_51;
    /**
     * Class caches used only by the static initializer. Each is tested for null, loaded through
     * loadClass on first need and then reused, so RemoteMSRControl12, for example, is resolved by
     * name once although more than twenty lookups need it.
     */
    static Class class$java$rmi$server$RemoteRef;
    static Class class$java$rmi$Remote;
    static Class class$java$lang$reflect$Method;
    static Class array$Ljava$lang$Object;
    static Class class$com$ibm$retail$AEF$io$RemoteDeviceControl;
    static Class class$com$ibm$retail$AEF$io$RemoteMSRControl12;
    static Class class$com$ibm$retail$AEF$io$RemoteMutableNumber;
    static Class class$java$io$Serializable;
    static Class class$com$ibm$retail$AEF$io$RemoteMSRControl13;
    static Class class$java$lang$String;
    static Class class$com$ibm$retail$AEF$io$RemoteEventCallbacks;
    
    /**
     * Leaves the inherited remote reference unset. This form serves a stub that is read back from
     * an object stream, where RemoteObject's deserialization supplies the reference before any
     * method is called.
     */
    public RemoteMSRControl_Stub() {
        super();
    }
    
    /**
     * Binds the stub to a live reference. Every forwarding method below sends its call through
     * this ref, which RemoteStub holds as a protected field.
     */
    public RemoteMSRControl_Stub(final RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Forwards checkHealth as operation 0, which is declared on RemoteDeviceControl. On the
     * method-hash path the int travels boxed as an Integer; on the operation-index path it is
     * written as four big-endian bytes by writeInt, so i = 5 goes out as 00 00 00 05.
     */
    public void checkHealth(final int i) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // The Object[] holds exactly one element because the signature has one parameter.
                // The long literal is the hash the far side uses to recognise checkHealth(int),
                // and any value invoke returns is ignored because the method is void.
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_checkHealth_0, new Object[] { new Integer(i) }, 5310000997066366062L);
            }
            else {
                // Opens a call for operations[0], tagged with interfaceHash. Arguments have to be
                // written to the call before ref.invoke, because invoke sends what has been
                // written and then waits for the reply.
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 0, RemoteMSRControl_Stub.interfaceHash);
                try {
                    // The receiver reads this slot back as an int, so the write type has to match
                    // the int parameter in the operations entry.
                    call.getOutputStream().writeInt(i);
                }
                catch (IOException ex) {
                    // A write failure becomes MarshalException. It is a RemoteException, so the
                    // outer RemoteException clause rethrows it as it is instead of wrapping it
                    // again.
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                // The call is released only after invoke has returned, because a void method has
                // no reply to read.
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            // RuntimeException, RemoteException and JposException are rethrown unchanged, so
            // callers see the far side's JposException and transport failures as the exact types
            // the signature declares. The RuntimeException clause has to come first, so unchecked
            // failures are never wrapped.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            // Any other checked exception cannot be declared by this signature, so it is wrapped
            // in UnexpectedException. That type is itself a RemoteException and fits the throws
            // clause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards claim as operation 1 on RemoteDeviceControl, with the same single-int layout as
     * checkHealth. Only the operation number, the Method handle and the hash differ. Changing the
     * parameter type therefore means updating the boxing, the writeInt, the operations entry and
     * the getMethod lookup together.
     */
    public void claim(final int i) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // Boxing to Integer is needed because the reflective invoke takes an Object[]. The
                // literal has to match the value the far side expects for claim(int).
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_claim_1, new Object[] { new Integer(i) }, -7967699946375992880L);
            }
            else {
                // Index 1 selects "void claim(int)" in operations. Passing any other index would
                // make the receiver dispatch a different method against the same argument bytes.
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 1, RemoteMSRControl_Stub.interfaceHash);
                try {
                    call.getOutputStream().writeInt(i);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                // As in checkHealth, the call is released only once invoke has returned.
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Resolves a class by name for the static initializer's caches using Class.forName, which uses
     * the class loader that defined this stub. A missing class becomes NoClassDefFoundError
     * carrying the original message. That is an Error, so the initializer's NoSuchMethodException
     * handler does not catch it: class initialization fails and the stub type cannot be used at
     * all.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Forwards clearInput as operation 2, looked up on RemoteMSRControl12. It takes no arguments,
     * so the method-hash path passes null as the argument array and the operation-index path
     * writes nothing before invoke.
     */
    public void clearInput() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // Null rather than an empty array stands for no arguments here, as in every other
                // parameterless method of this stub.
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_clearInput_2, null, 4307519785235364821L);
            }
            else {
                // No marshalling step and no MarshalException handler are needed, because nothing
                // is written into the call.
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 2, RemoteMSRControl_Stub.interfaceHash);
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards close as operation 3 on RemoteDeviceControl. It is parameterless and void, so each
     * path only sends the call and waits, and the far side's result reaches the caller only as a
     * thrown exception.
     */
    public void close() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // The hash and the cached handle are the only things that tell the far side this
                // is close.
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_close_3, null, -4742752445160157748L);
            }
            else {
                // As in clearInput, the call is opened, invoked and released with nothing written
                // or read.
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 3, RemoteMSRControl_Stub.interfaceHash);
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards directIO as operation 4 on RemoteDeviceControl, with three arguments. Both paths
     * keep declaration order: the boxed array holds int, number, payload, and the operation-index
     * path writes them to the stream in that same sequence. For n = 7 the stream carries 00 00 00
     * 07, then the serialized number object, then the serialized payload.
     */
    public void directIO(final int n, final RemoteMutableNumber remoteMutableNumber, final Serializable serializable) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // The int is boxed and the two object arguments go in as they are; the reflective
                // invoke marshals them in array order.
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_directIO_4, new Object[] { new Integer(n), remoteMutableNumber, serializable }, 1691139454469177447L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 4, RemoteMSRControl_Stub.interfaceHash);
                try {
                    // All three writes go to the one stream the call owns, so their order on the
                    // wire is the order of these statements.
                    final ObjectOutput outputStream = call.getOutputStream();
                    // Written as a primitive, so the receiver has to read it with readInt before
                    // it reads any object.
                    outputStream.writeInt(n);
                    // Written with writeObject, so the object stream handles a null argument by
                    // recording a null reference.
                    outputStream.writeObject(remoteMutableNumber);
                    // The payload is typed only as Serializable, so any serializable value can
                    // travel here, and its class has to be loadable on the far side for the read
                    // there to succeed.
                    outputStream.writeObject(serializable);
                }
                catch (IOException ex) {
                    // Covers a failure on any of the three writes, including a payload that cannot
                    // be serialized. It is reported as MarshalException before the call is sent.
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getAccountNumber as operation 5 on RemoteMSRControl12 and returns a String. Unlike
     * the void methods, the method-hash branch returns the result of invoke directly, so a null
     * reply reaches the caller as null.
     */
    public String getAccountNumber() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // The cast turns the Object that invoke returns into a String. A reply of another
                // type raises ClassCastException, which the RuntimeException clause passes on.
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getAccountNumber_5, null, 5169082640888249564L);
            }
            // No else is needed, because the method-hash branch has already returned.
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 5, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                // The reply stream can be read only after invoke has returned.
                final ObjectInput inputStream = call.getInputStream();
                // Reads one serialized object, which may be null, and casts it to String.
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                // Both an I/O failure and a reply whose class cannot be found become
                // UnmarshalException, which passes through the outer clauses as a RemoteException.
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                // The finally releases the call whether the read succeeds or throws, and it runs
                // after the return value has been taken from the stream.
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            // The same three pass-through clauses guard both paths, so the cast failures described
            // above surface unchanged.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getAutoDisable as operation 6 on RemoteMSRControl12 and returns a boolean. The
     * reply is a primitive, so the read cannot throw ClassNotFoundException, and only an
     * IOException handler is present.
     */
    public boolean getAutoDisable() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // Casting Object to boolean casts to Boolean and then unboxes it. A null reply
                // fails here with NullPointerException, which the RuntimeException clause
                // rethrows.
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getAutoDisable_6, null, -6394258989152413670L);
            }
            // Index 6 matches "boolean getAutoDisable()" in operations.
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 6, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // readBoolean consumes one byte and returns true for any non-zero value, so a byte
                // of 01 yields true and 00 yields false.
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                // Raised, for example, when the reply stream ends before the boolean byte.
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                // Releases the call even when readBoolean throws.
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getCapISO as operation 7 on RemoteMSRControl12. Its shape is the same as
     * getAutoDisable: there are no arguments, and a one-byte boolean reply comes back on the
     * operation-index path.
     */
    public boolean getCapISO() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getCapISO_7, null, 8593548170209693257L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 7, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // Only IOException can arise from a primitive read, so there is no
                // ClassNotFoundException handler.
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getCapJISOne as operation 8 on RemoteMSRControl12, with the same boolean reply
     * handling as getCapISO.
     */
    public boolean getCapJISOne() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // Unboxes a Boolean from invoke; a null reply would fail with
                // NullPointerException.
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getCapJISOne_8, null, 6567716022684454291L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 8, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getCapJISTwo as operation 9 on RemoteMSRControl12. It sits just before the first
     * int getter in the table, so its index is one below getCapPowerReporting's.
     */
    public boolean getCapJISTwo() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getCapJISTwo_9, null, -5241632882774389406L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 9, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // Reads the single boolean byte that the far side wrote as its reply.
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getCapPowerReporting as operation 10. Its Method handle is looked up on
     * RemoteMSRControl13, not RemoteMSRControl12. If that lookup fails, the initializer turns
     * useNewInvoke off and this method keeps working through the operation-index path, which never
     * uses the handle.
     */
    public int getCapPowerReporting() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // Casting to int unboxes an Integer, so the reply has to be an Integer. A null
                // reply raises NullPointerException.
                return (int)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getCapPowerReporting_10, null, -8556731077296890237L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 10, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // readInt assembles four big-endian bytes, so a reply of 00 00 01 00 yields 256.
                return inputStream.readInt();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                // The call is released in every case once the reply has been attempted.
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getCheckHealthText as operation 11 on RemoteDeviceControl and returns a String read
     * as a serialized object.
     */
    public String getCheckHealthText() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getCheckHealthText_11, null, -1008507534864314892L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 11, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // The cast accepts null, so an empty reply reaches the caller as null and not as
                // an error.
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                // Unlike the primitive getters, an object read can also fail to resolve the
                // reply's class, so that case is wrapped here as well.
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getClaimed as operation 12 on RemoteDeviceControl and returns a boolean.
     */
    public boolean getClaimed() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getClaimed_12, null, 3830579513443942783L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 12, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // One byte is read, non-zero meaning true.
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getDataCount as operation 13 on RemoteMSRControl12. Traced on the operation-index
     * path: newCall selects operations[13], "int getDataCount()"; invoke sends it with
     * interfaceHash; readInt then decodes the four reply bytes, so 00 00 00 02 returns 2.
     */
    public int getDataCount() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (int)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getDataCount_13, null, 5328148590058116621L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 13, RemoteMSRControl_Stub.interfaceHash);
            // Sends the call and waits; the reply bytes are read only after this returns.
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // Reads exactly four bytes. A shorter reply throws EOFException, an IOException,
                // which becomes UnmarshalException below.
                return inputStream.readInt();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getDataEventEnabled as operation 14 on RemoteMSRControl12, with a boolean reply.
     */
    public boolean getDataEventEnabled() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // The boolean unboxing rule applies: a null reply fails with NullPointerException.
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getDataEventEnabled_14, null, 9025869131809285062L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 14, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getDecodeData as operation 15 on RemoteMSRControl12. Its partner setter is
     * operation 45, and the two are numbered independently because the table is ordered by name.
     */
    public boolean getDecodeData() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getDecodeData_15, null, -1902842740840868719L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 15, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // Reads the single boolean reply byte.
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getDeviceEnabled as operation 16. The handle is taken from RemoteDeviceControl,
     * whereas most MSR-specific getters around it come from RemoteMSRControl12.
     */
    public boolean getDeviceEnabled() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getDeviceEnabled_16, null, 7884264897127946545L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 16, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getDeviceServiceDescription as operation 17 on RemoteDeviceControl and returns a
     * String.
     */
    public String getDeviceServiceDescription() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getDeviceServiceDescription_17, null, -4738270092026062322L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 17, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // The reply is a serialized String and may be null.
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getDeviceServiceVersion as operation 18 on RemoteDeviceControl and returns an int
     * decoded by readInt.
     */
    public int getDeviceServiceVersion() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (int)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getDeviceServiceVersion_18, null, 4801591821662518099L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 18, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // Four big-endian bytes are read; 00 00 00 0C, for example, yields 12.
                return inputStream.readInt();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getErrorReportingType as operation 19. Its handle is looked up on
     * RemoteMSRControl12 rather than RemoteDeviceControl, and so is the handle for
     * setErrorReportingType.
     */
    public int getErrorReportingType() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (int)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getErrorReportingType_19, null, 3151376593602238664L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 19, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readInt();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getExpirationDate as operation 20 on RemoteMSRControl12 and returns the String the
     * far side serialized.
     */
    public String getExpirationDate() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getExpirationDate_20, null, -2718860681646926689L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 20, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // Any class other than String in the reply fails the cast with ClassCastException,
                // which is passed on unchanged.
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getFirstName as operation 21 on RemoteMSRControl12, with the same String reply
     * handling as getAccountNumber.
     */
    public String getFirstName() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getFirstName_21, null, 2277501878751089388L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 21, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getFreezeEvents as operation 22 on RemoteDeviceControl and returns a boolean.
     */
    public boolean getFreezeEvents() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getFreezeEvents_22, null, -7757083268933793451L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 22, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getMiddleInitial as operation 23 on RemoteMSRControl12. The reply is a String
     * object, so it may be null.
     */
    public String getMiddleInitial() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getMiddleInitial_23, null, 9103681126133400065L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 23, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getParseDecodeData as operation 24 on RemoteMSRControl12, with a one-byte boolean
     * reply on the operation-index path.
     */
    public boolean getParseDecodeData() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (boolean)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getParseDecodeData_24, null, 2874950611736117882L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 24, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readBoolean();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getPhysicalDeviceDescription as operation 25 on RemoteDeviceControl and returns a
     * String.
     */
    public String getPhysicalDeviceDescription() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getPhysicalDeviceDescription_25, null, -3302057025558817579L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 25, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getPhysicalDeviceName as operation 26 on RemoteDeviceControl. It shares the String
     * reply handling, with wrapping of both IOException and ClassNotFoundException.
     */
    public String getPhysicalDeviceName() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getPhysicalDeviceName_26, null, -1115749967077393786L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 26, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getPowerNotify as operation 27, one of the four members whose handle comes from
     * RemoteMSRControl13, and returns an int.
     */
    public int getPowerNotify() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // Unboxes an Integer from invoke; a reply of another type fails the cast.
                return (int)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getPowerNotify_27, null, 6620525865758225831L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 27, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readInt();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getPowerState as operation 28 on RemoteMSRControl13 and returns an int read as four
     * bytes.
     */
    public int getPowerState() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (int)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getPowerState_28, null, -3728788755570864299L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 28, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return inputStream.readInt();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getServiceCode as operation 29 on RemoteMSRControl12 and returns a String.
     */
    public String getServiceCode() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getServiceCode_29, null, -4759595949720788937L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 29, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getState as operation 30 on RemoteDeviceControl and returns an int.
     */
    public int getState() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (int)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getState_30, null, 905183520575560769L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 30, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // The int is decoded from four reply bytes; the call is then released in the
                // finally.
                return inputStream.readInt();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getSuffix as operation 31 on RemoteMSRControl12, with String reply handling.
     */
    public String getSuffix() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getSuffix_31, null, -1029882420366594317L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 31, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getSurname as operation 32 on RemoteMSRControl12, with String reply handling.
     */
    public String getSurname() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getSurname_32, null, 1590695778294726781L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 32, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getTitle as operation 33, the last String getter in the table; the byte[] getters
     * follow from index 34.
     */
    public String getTitle() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (String)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getTitle_33, null, -177104979743084081L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 33, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (String)inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getTrack1Data as operation 34 on RemoteMSRControl12. The byte array comes back as
     * one serialized object rather than as raw bytes, so the reply carries its own length and the
     * stub needs no separate length read.
     */
    public byte[] getTrack1Data() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // Casts the invoke result to byte[]; a null reply stays null.
                return (byte[])this.ref.invoke(this, RemoteMSRControl_Stub.$method_getTrack1Data_34, null, 2589236068246914819L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 34, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // readObject returns the whole array at once, and the cast fails with
                // ClassCastException if the far side sent anything but a byte array.
                return (byte[])inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                // Releases the call after the array has been read or the read has failed.
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getTrack1DiscretionaryData as operation 35 on RemoteMSRControl12, with the same
     * byte[] object reply as getTrack1Data.
     */
    public byte[] getTrack1DiscretionaryData() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (byte[])this.ref.invoke(this, RemoteMSRControl_Stub.$method_getTrack1DiscretionaryData_35, null, 251229374955035225L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 35, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (byte[])inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getTrack2Data as operation 36 on RemoteMSRControl12; the reply is a serialized byte
     * array, possibly null.
     */
    public byte[] getTrack2Data() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (byte[])this.ref.invoke(this, RemoteMSRControl_Stub.$method_getTrack2Data_36, null, -195526148898537670L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 36, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (byte[])inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getTrack2DiscretionaryData as operation 37 on RemoteMSRControl12, with byte[] reply
     * handling.
     */
    public byte[] getTrack2DiscretionaryData() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (byte[])this.ref.invoke(this, RemoteMSRControl_Stub.$method_getTrack2DiscretionaryData_37, null, -1265404399019118009L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 37, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (byte[])inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getTrack3Data as operation 38 on RemoteMSRControl12. Unlike tracks 1 and 2, the
     * table has no discretionary-data entry for track 3.
     */
    public byte[] getTrack3Data() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (byte[])this.ref.invoke(this, RemoteMSRControl_Stub.$method_getTrack3Data_38, null, -8181859902051866749L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 38, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                return (byte[])inputStream.readObject();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch (ClassNotFoundException ex2) {
                throw new UnmarshalException("error unmarshalling return", ex2);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards getTracksToRead as operation 39 on RemoteMSRControl12 and returns an int. It is the
     * last getter before open in the name-ordered table.
     */
    public int getTracksToRead() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                return (int)this.ref.invoke(this, RemoteMSRControl_Stub.$method_getTracksToRead_39, null, 7808839577400641309L);
            }
            final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 39, RemoteMSRControl_Stub.interfaceHash);
            this.ref.invoke(call);
            try {
                final ObjectInput inputStream = call.getInputStream();
                // Decodes four big-endian bytes; 00 00 00 03, for example, returns 3.
                return inputStream.readInt();
            }
            catch (IOException ex) {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally {
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards open as operation 40 on RemoteDeviceControl with a String and a
     * RemoteEventCallbacks. Both paths keep this order: the array lists the String first, and the
     * stream receives the String first, then the callbacks object.
     */
    public void open(final String s, final RemoteEventCallbacks remoteEventCallbacks) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // Both arguments are already objects, so neither needs boxing before it goes into
                // the array.
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_open_40, new Object[] { s, remoteEventCallbacks }, -2415887218385402784L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 40, RemoteMSRControl_Stub.interfaceHash);
                try {
                    // The same stream receives both writes, so their order on the wire follows
                    // these statements.
                    final ObjectOutput outputStream = call.getOutputStream();
                    // Written as an object, so a null String travels as a null reference.
                    outputStream.writeObject(s);
                    // The callbacks object goes second and is read second by the receiver;
                    // swapping these two writes would hand each value to the wrong parameter.
                    outputStream.writeObject(remoteEventCallbacks);
                }
                catch (IOException ex) {
                    // Any failure while writing either object is reported before the call is sent.
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards pingClient as operation 41 on RemoteDeviceControl. This is the only method here
     * that does not declare JposException, so its handlers have no JposException clause.
     */
    public void pingClient() throws RemoteException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // This call carries no arguments and expects no result.
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_pingClient_41, null, 8432377978486078303L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 41, RemoteMSRControl_Stub.interfaceHash);
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            // Only runtime and remote failures pass through unchanged here.
            throw e;
        }
        catch (Exception e) {
            // Because no JposException clause precedes this one, a JposException arriving from the
            // far side would be wrapped in UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards release as operation 42 on RemoteDeviceControl; like close, it sends no arguments
     * and reads no reply.
     */
    public void release() throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_release_42, null, 8576058822482212403L);
            }
            else {
                // Index 42 selects "void release()", which comes right after pingClient in the
                // table.
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 42, RemoteMSRControl_Stub.interfaceHash);
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setAutoDisable as operation 43 on RemoteMSRControl12. On the method-hash path the
     * boolean is boxed into a Boolean; on the operation-index path writeBoolean sends one byte, 01
     * for true and 00 for false.
     */
    public void setAutoDisable(final boolean b) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // A Boolean wrapper is needed because the reflective invoke takes an Object[]; the
                // handle for this setter was looked up with Boolean.TYPE.
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setAutoDisable_43, new Object[] { new Boolean(b) }, 2796818063088189438L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 43, RemoteMSRControl_Stub.interfaceHash);
                try {
                    // The single byte written here has to match the receiver's readBoolean for
                    // parameter 0.
                    call.getOutputStream().writeBoolean(b);
                }
                catch (IOException ex) {
                    // A failed write stops the call before invoke, so nothing reaches the far
                    // side.
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setDataEventEnabled as operation 44 on RemoteMSRControl12, with the same one-byte
     * boolean layout as setAutoDisable.
     */
    public void setDataEventEnabled(final boolean b) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setDataEventEnabled_44, new Object[] { new Boolean(b) }, -91619464101829148L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 44, RemoteMSRControl_Stub.interfaceHash);
                try {
                    call.getOutputStream().writeBoolean(b);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setDecodeData as operation 45 on RemoteMSRControl12; its argument is boxed on one
     * path and written as one byte on the other.
     */
    public void setDecodeData(final boolean b) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setDecodeData_45, new Object[] { new Boolean(b) }, -602125272454235445L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 45, RemoteMSRControl_Stub.interfaceHash);
                try {
                    call.getOutputStream().writeBoolean(b);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setDeviceEnabled as operation 46. Its handle comes from RemoteDeviceControl, unlike
     * the neighbouring boolean setters, which come from RemoteMSRControl12.
     */
    public void setDeviceEnabled(final boolean b) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setDeviceEnabled_46, new Object[] { new Boolean(b) }, -8592372050372271680L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 46, RemoteMSRControl_Stub.interfaceHash);
                try {
                    // Writes the boolean as a single byte before the call is sent.
                    call.getOutputStream().writeBoolean(b);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setErrorReportingType as operation 47 on RemoteMSRControl12. Its int argument is
     * boxed as an Integer on one path and written with writeInt on the other.
     */
    public void setErrorReportingType(final int n) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setErrorReportingType_47, new Object[] { new Integer(n) }, -1056582380885222898L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 47, RemoteMSRControl_Stub.interfaceHash);
                try {
                    // For n = 1, the four bytes 00 00 00 01 go out as the only argument.
                    call.getOutputStream().writeInt(n);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setFreezeEvents as operation 48 on RemoteDeviceControl, using the one-byte boolean
     * layout.
     */
    public void setFreezeEvents(final boolean b) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setFreezeEvents_48, new Object[] { new Boolean(b) }, 3341393572402809068L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 48, RemoteMSRControl_Stub.interfaceHash);
                try {
                    call.getOutputStream().writeBoolean(b);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setParseDecodeData as operation 49 on RemoteMSRControl12, using the one-byte
     * boolean layout.
     */
    public void setParseDecodeData(final boolean b) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setParseDecodeData_49, new Object[] { new Boolean(b) }, -5868382310214776058L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 49, RemoteMSRControl_Stub.interfaceHash);
                try {
                    call.getOutputStream().writeBoolean(b);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setPowerNotify as operation 50. It is the last of the four handles looked up on
     * RemoteMSRControl13, and its int argument uses the same layout as setErrorReportingType.
     */
    public void setPowerNotify(final int n) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                // The hash literal identifies setPowerNotify(int) to the far side; the boxed
                // Integer is its only argument.
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setPowerNotify_50, new Object[] { new Integer(n) }, -7500966315516310591L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 50, RemoteMSRControl_Stub.interfaceHash);
                try {
                    call.getOutputStream().writeInt(n);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards setTracksToRead as operation 51, the last entry in operations, on
     * RemoteMSRControl12 with a single int argument.
     */
    public void setTracksToRead(final int n) throws RemoteException, JposException {
        try {
            if (RemoteMSRControl_Stub.useNewInvoke) {
                this.ref.invoke(this, RemoteMSRControl_Stub.$method_setTracksToRead_51, new Object[] { new Integer(n) }, -528073025557808478L);
            }
            else {
                final RemoteCall call = this.ref.newCall(this, RemoteMSRControl_Stub.operations, 51, RemoteMSRControl_Stub.interfaceHash);
                try {
                    // For n = 3, writeInt sends 00 00 00 03.
                    call.getOutputStream().writeInt(n);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                this.ref.invoke(call);
                this.ref.done(call);
            }
        }
        catch (RuntimeException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (JposException e) {
            throw e;
        }
        catch (Exception e) {
            // As in every method, a checked exception the signature does not declare reaches the
            // caller wrapped in UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    static {
        // Runs once during class initialization, before any forwarding method can run. It settles
        // useNewInvoke and fills the Method handles that every later call relies on.
        try {
            // The method-based invoke is used only when RemoteRef.invoke(Remote, Method, Object[], long) exists
            final Class remoteRefClass = (RemoteMSRControl_Stub.class$java$rmi$server$RemoteRef != null) ? RemoteMSRControl_Stub.class$java$rmi$server$RemoteRef : (RemoteMSRControl_Stub.class$java$rmi$server$RemoteRef = loadClass("java.rmi.server.RemoteRef"));
            // These are the parameter types of the four-argument invoke: Remote, Method, Object[]
            // and the primitive long. The last is taken from Long.TYPE because primitive classes
            // cannot be loaded by name.
            final Class[] invokeParamTypes = new Class[4];
            invokeParamTypes[0] = ((RemoteMSRControl_Stub.class$java$rmi$Remote != null) ? RemoteMSRControl_Stub.class$java$rmi$Remote : (RemoteMSRControl_Stub.class$java$rmi$Remote = loadClass("java.rmi.Remote")));
            invokeParamTypes[1] = ((RemoteMSRControl_Stub.class$java$lang$reflect$Method != null) ? RemoteMSRControl_Stub.class$java$lang$reflect$Method : (RemoteMSRControl_Stub.class$java$lang$reflect$Method = loadClass("java.lang.reflect.Method")));
            // This string is the binary name of Object[] in the form that Class.forName accepts.
            invokeParamTypes[2] = ((RemoteMSRControl_Stub.array$Ljava$lang$Object != null) ? RemoteMSRControl_Stub.array$Ljava$lang$Object : (RemoteMSRControl_Stub.array$Ljava$lang$Object = loadClass("[Ljava.lang.Object;")));
            invokeParamTypes[3] = Long.TYPE;
            // Only the existence check matters, and the returned Method is discarded. If RemoteRef
            // lacks this method, NoSuchMethodException jumps straight to the handler and none of
            // the handles below are filled.
            remoteRefClass.getMethod("invoke", invokeParamTypes);
            // The flag is set before the lookups below. If any of them throws
            // NoSuchMethodException, the handler sets it back to false, so the method-hash path
            // runs only when every handle is present.
            RemoteMSRControl_Stub.useNewInvoke = true;
            // Each handle comes from the interface named in its lookup. checkHealth and claim pass
            // Integer.TYPE so that getMethod matches their int parameter exactly.
            RemoteMSRControl_Stub.$method_checkHealth_0 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", Integer.TYPE);
            RemoteMSRControl_Stub.$method_claim_1 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", Integer.TYPE);
            // clearInput is looked up with no parameter types, matching its empty parameter list.
            RemoteMSRControl_Stub.$method_clearInput_2 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("clearInput");
            RemoteMSRControl_Stub.$method_close_3 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close");
            // directIO's three parameter types are collected in declaration order, because
            // getMethod matches the types exactly and in position.
            final Class directIODeclaringClass = (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            final Class[] directIOParamTypes = new Class[3];
            directIOParamTypes[0] = Integer.TYPE;
            directIOParamTypes[1] = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMutableNumber != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMutableNumber : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMutableNumber = loadClass("com.ibm.retail.AEF.io.RemoteMutableNumber")));
            directIOParamTypes[2] = ((RemoteMSRControl_Stub.class$java$io$Serializable != null) ? RemoteMSRControl_Stub.class$java$io$Serializable : (RemoteMSRControl_Stub.class$java$io$Serializable = loadClass("java.io.Serializable")));
            // These types have to stay in step with the operations entry for directIO and with the
            // write order in directIO, or the lookup fails and the whole class falls back to the
            // operation-index path.
            RemoteMSRControl_Stub.$method_directIO_4 = directIODeclaringClass.getMethod("directIO", directIOParamTypes);
            RemoteMSRControl_Stub.$method_getAccountNumber_5 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getAccountNumber");
            RemoteMSRControl_Stub.$method_getAutoDisable_6 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getAutoDisable");
            RemoteMSRControl_Stub.$method_getCapISO_7 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getCapISO");
            RemoteMSRControl_Stub.$method_getCapJISOne_8 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getCapJISOne");
            RemoteMSRControl_Stub.$method_getCapJISTwo_9 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getCapJISTwo");
            // getCapPowerReporting, getPowerNotify, getPowerState and setPowerNotify are the only
            // handles looked up on RemoteMSRControl13; every other handle comes from
            // RemoteMSRControl12 or RemoteDeviceControl.
            RemoteMSRControl_Stub.$method_getCapPowerReporting_10 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl13"))).getMethod("getCapPowerReporting");
            RemoteMSRControl_Stub.$method_getCheckHealthText_11 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText");
            RemoteMSRControl_Stub.$method_getClaimed_12 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed");
            RemoteMSRControl_Stub.$method_getDataCount_13 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getDataCount");
            RemoteMSRControl_Stub.$method_getDataEventEnabled_14 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getDataEventEnabled");
            RemoteMSRControl_Stub.$method_getDecodeData_15 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getDecodeData");
            RemoteMSRControl_Stub.$method_getDeviceEnabled_16 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled");
            RemoteMSRControl_Stub.$method_getDeviceServiceDescription_17 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription");
            RemoteMSRControl_Stub.$method_getDeviceServiceVersion_18 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion");
            // The error-reporting getter and setter are both resolved on RemoteMSRControl12, not
            // on RemoteDeviceControl.
            RemoteMSRControl_Stub.$method_getErrorReportingType_19 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getErrorReportingType");
            RemoteMSRControl_Stub.$method_getExpirationDate_20 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getExpirationDate");
            RemoteMSRControl_Stub.$method_getFirstName_21 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getFirstName");
            RemoteMSRControl_Stub.$method_getFreezeEvents_22 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents");
            RemoteMSRControl_Stub.$method_getMiddleInitial_23 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getMiddleInitial");
            RemoteMSRControl_Stub.$method_getParseDecodeData_24 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getParseDecodeData");
            RemoteMSRControl_Stub.$method_getPhysicalDeviceDescription_25 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription");
            RemoteMSRControl_Stub.$method_getPhysicalDeviceName_26 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName");
            RemoteMSRControl_Stub.$method_getPowerNotify_27 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl13"))).getMethod("getPowerNotify");
            RemoteMSRControl_Stub.$method_getPowerState_28 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl13"))).getMethod("getPowerState");
            RemoteMSRControl_Stub.$method_getServiceCode_29 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getServiceCode");
            RemoteMSRControl_Stub.$method_getState_30 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState");
            RemoteMSRControl_Stub.$method_getSuffix_31 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getSuffix");
            RemoteMSRControl_Stub.$method_getSurname_32 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getSurname");
            RemoteMSRControl_Stub.$method_getTitle_33 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getTitle");
            RemoteMSRControl_Stub.$method_getTrack1Data_34 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getTrack1Data");
            RemoteMSRControl_Stub.$method_getTrack1DiscretionaryData_35 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getTrack1DiscretionaryData");
            RemoteMSRControl_Stub.$method_getTrack2Data_36 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getTrack2Data");
            RemoteMSRControl_Stub.$method_getTrack2DiscretionaryData_37 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getTrack2DiscretionaryData");
            RemoteMSRControl_Stub.$method_getTrack3Data_38 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getTrack3Data");
            RemoteMSRControl_Stub.$method_getTracksToRead_39 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("getTracksToRead");
            // open's parameter types are String followed by RemoteEventCallbacks, the same order
            // in which open writes its arguments.
            final Class openDeclaringClass = (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            final Class[] openParamTypes = new Class[2];
            openParamTypes[0] = ((RemoteMSRControl_Stub.class$java$lang$String != null) ? RemoteMSRControl_Stub.class$java$lang$String : (RemoteMSRControl_Stub.class$java$lang$String = loadClass("java.lang.String")));
            openParamTypes[1] = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteEventCallbacks != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteEventCallbacks : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteEventCallbacks = loadClass("com.ibm.retail.AEF.io.RemoteEventCallbacks")));
            // If open's signature changes, this lookup throws NoSuchMethodException and every
            // method switches to the operation-index path.
            RemoteMSRControl_Stub.$method_open_40 = openDeclaringClass.getMethod("open", openParamTypes);
            RemoteMSRControl_Stub.$method_pingClient_41 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient");
            RemoteMSRControl_Stub.$method_release_42 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release");
            // The boolean setters build a one-element array holding Boolean.TYPE, so the lookup
            // matches setAutoDisable(boolean) and not an overload that takes a Boolean object.
            final Class setAutoDisableDeclaringClass = (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"));
            final Class[] setAutoDisableParamTypes = new Class[1];
            setAutoDisableParamTypes[0] = Boolean.TYPE;
            RemoteMSRControl_Stub.$method_setAutoDisable_43 = setAutoDisableDeclaringClass.getMethod("setAutoDisable", setAutoDisableParamTypes);
            final Class setDataEventEnabledDeclaringClass = (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"));
            final Class[] setDataEventEnabledParamTypes = new Class[1];
            setDataEventEnabledParamTypes[0] = Boolean.TYPE;
            RemoteMSRControl_Stub.$method_setDataEventEnabled_44 = setDataEventEnabledDeclaringClass.getMethod("setDataEventEnabled", setDataEventEnabledParamTypes);
            final Class setDecodeDataDeclaringClass = (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"));
            final Class[] setDecodeDataParamTypes = new Class[1];
            setDecodeDataParamTypes[0] = Boolean.TYPE;
            RemoteMSRControl_Stub.$method_setDecodeData_45 = setDecodeDataDeclaringClass.getMethod("setDecodeData", setDecodeDataParamTypes);
            final Class setDeviceEnabledDeclaringClass = (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            final Class[] setDeviceEnabledParamTypes = new Class[1];
            setDeviceEnabledParamTypes[0] = Boolean.TYPE;
            RemoteMSRControl_Stub.$method_setDeviceEnabled_46 = setDeviceEnabledDeclaringClass.getMethod("setDeviceEnabled", setDeviceEnabledParamTypes);
            // The int setters pass Integer.TYPE directly through getMethod's varargs parameter
            // instead of building an explicit array.
            RemoteMSRControl_Stub.$method_setErrorReportingType_47 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("setErrorReportingType", Integer.TYPE);
            final Class setFreezeEventsDeclaringClass = (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteDeviceControl = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            final Class[] setFreezeEventsParamTypes = new Class[1];
            setFreezeEventsParamTypes[0] = Boolean.TYPE;
            RemoteMSRControl_Stub.$method_setFreezeEvents_48 = setFreezeEventsDeclaringClass.getMethod("setFreezeEvents", setFreezeEventsParamTypes);
            final Class setParseDecodeDataDeclaringClass = (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"));
            final Class[] setParseDecodeDataParamTypes = new Class[1];
            setParseDecodeDataParamTypes[0] = Boolean.TYPE;
            RemoteMSRControl_Stub.$method_setParseDecodeData_49 = setParseDecodeDataDeclaringClass.getMethod("setParseDecodeData", setParseDecodeDataParamTypes);
            // setPowerNotify is resolved on RemoteMSRControl13, the same interface as the
            // power-reporting getters.
            RemoteMSRControl_Stub.$method_setPowerNotify_50 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl13 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl13"))).getMethod("setPowerNotify", Integer.TYPE);
            RemoteMSRControl_Stub.$method_setTracksToRead_51 = ((RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 != null) ? RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 : (RemoteMSRControl_Stub.class$com$ibm$retail$AEF$io$RemoteMSRControl12 = loadClass("com.ibm.retail.AEF.io.RemoteMSRControl12"))).getMethod("setTracksToRead", Integer.TYPE);
        }
        catch (NoSuchMethodException ex) {
            // Reached when the four-argument invoke or any interface method is missing. Every
            // forwarding method then uses the operation-index path, which needs only operations
            // and interfaceHash. Handles assigned before the failure stay set but are never read.
            RemoteMSRControl_Stub.useNewInvoke = false;
        }
    }
}
