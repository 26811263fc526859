/*
 * Client-side RMI proxy for a remote PIN pad and device control: each public method forwards one
 * call to the server object through the inherited RemoteRef ref and hands back the reply. The
 * static initializer runs once per class load, probes RemoteRef for the four-argument reflective
 * invoke and resolves a Method for each remote method; the shared static flag $useNewInvoke then
 * selects one wire path for all instances. One path passes the Method, boxed arguments and a
 * per-method hash; the other opens a RemoteCall by operation index into $operations, writes
 * arguments, invokes, reads any result and calls done.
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
 * Final proxy class; its public methods satisfy RemotePINPadControl14 and RemoteDeviceControl by
 * forwarding to the server, and the class keeps no per-instance state beyond the RemoteRef
 * inherited from RemoteStub.
 */
public final class RemotePINPadControl_Stub
    extends RemoteStub
    implements RemotePINPadControl14, RemoteDeviceControl, Remote {
    /**
     * RemoteStub is Serializable, so this stub can itself be marshalled; the fixed value 2 is the
     * stream class version both ends must agree on when the stub travels between machines.
     */
    private static final long serialVersionUID = 2;

    /**
     * Reflective handle for beginEFTTransaction(String, int), resolved on RemotePINPadControl13;
     * read only when $useNewInvoke is true and stays null if resolution stopped early.
     */
    private static Method $method_beginEFTTransaction_0;

    /**
     * Reflective handle for checkHealth(int), resolved on RemoteDeviceControl rather than the PIN
     * pad interface; pairs with entry 1 of $operations on the other path.
     */
    private static Method $method_checkHealth_1;

    /**
     * Reflective handle for claim(int) from RemoteDeviceControl; pairs with operation index 2.
     */
    private static Method $method_claim_2;

    /**
     * Reflective handle for the no-argument clearInput() on RemotePINPadControl13; pairs with
     * operation index 3.
     */
    private static Method $method_clearInput_3;

    /**
     * Reflective handle for close() from RemoteDeviceControl; pairs with operation index 4.
     */
    private static Method $method_close_4;

    /**
     * Reflective handle for computeMAC(String, String[]) on RemotePINPadControl13; the String[]
     * parameter type is found through the "[Ljava.lang.String;" class name.
     */
    private static Method $method_computeMAC_5;

    /**
     * Reflective handle for directIO(int, RemoteMutableNumber, Serializable) from
     * RemoteDeviceControl; the lookup needs all three parameter types to match exactly.
     */
    private static Method $method_directIO_6;

    /**
     * Reflective handle for enablePINEntry() on RemotePINPadControl13; pairs with operation index
     * 7.
     */
    private static Method $method_enablePINEntry_7;

    /**
     * Reflective handle for endEFTTransaction(int) on RemotePINPadControl13; pairs with operation
     * index 8.
     */
    private static Method $method_endEFTTransaction_8;

    /**
     * Reflective handle for getAccountNumber() on RemotePINPadControl13; its reply arrives as an
     * Object and is cast to String.
     */
    private static Method $method_getAccountNumber_9;

    /**
     * Reflective handle for getAdditionalSecurityInformation() on RemotePINPadControl13; pairs
     * with operation index 10.
     */
    private static Method $method_getAdditionalSecurityInformation_10;

    /**
     * Reflective handle for getAmount() on RemotePINPadControl13; the reflective reply is a boxed
     * Long that the caller unboxes.
     */
    private static Method $method_getAmount_11;

    /**
     * Reflective handle for getAvailableLanguagesList() on RemotePINPadControl13; pairs with
     * operation index 12.
     */
    private static Method $method_getAvailableLanguagesList_12;

    /**
     * Reflective handle for getAvailablePromptsList() on RemotePINPadControl13; pairs with
     * operation index 13.
     */
    private static Method $method_getAvailablePromptsList_13;

    /**
     * Reflective handle for getCapDisplay() on RemotePINPadControl13; the reply is a boxed Integer
     * on the reflective path.
     */
    private static Method $method_getCapDisplay_14;

    /**
     * Reflective handle for getCapKeyboard() on RemotePINPadControl13; the reply is a boxed
     * Boolean on the reflective path.
     */
    private static Method $method_getCapKeyboard_15;

    /**
     * Reflective handle for getCapLanguage() on RemotePINPadControl13; pairs with operation index
     * 16.
     */
    private static Method $method_getCapLanguage_16;

    /**
     * Reflective handle for getCapMACCalculation() on RemotePINPadControl13; pairs with operation
     * index 17.
     */
    private static Method $method_getCapMACCalculation_17;

    /**
     * Reflective handle for getCapPowerReporting() on RemotePINPadControl13, not on
     * RemoteDeviceControl; pairs with operation index 18.
     */
    private static Method $method_getCapPowerReporting_18;

    /**
     * Reflective handle for getCapTone() on RemotePINPadControl13; pairs with operation index 19.
     */
    private static Method $method_getCapTone_19;

    /**
     * Reflective handle for getCheckHealthText() from RemoteDeviceControl; pairs with operation
     * index 20.
     */
    private static Method $method_getCheckHealthText_20;

    /**
     * Reflective handle for getClaimed() from RemoteDeviceControl; pairs with operation index 21.
     */
    private static Method $method_getClaimed_21;

    /**
     * Reflective handle for getDataCount() on RemotePINPadControl13; pairs with operation index
     * 22.
     */
    private static Method $method_getDataCount_22;

    /**
     * Reflective handle for getDataEventEnabled() on RemotePINPadControl13, while its setter at
     * index 50 is also resolved there.
     */
    private static Method $method_getDataEventEnabled_23;

    /**
     * Reflective handle for getDeviceEnabled() from RemoteDeviceControl; pairs with operation
     * index 24.
     */
    private static Method $method_getDeviceEnabled_24;

    /**
     * Reflective handle for getDeviceServiceDescription() from RemoteDeviceControl; pairs with
     * operation index 25.
     */
    private static Method $method_getDeviceServiceDescription_25;

    /**
     * Reflective handle for getDeviceServiceVersion() from RemoteDeviceControl; the reply is an
     * int.
     */
    private static Method $method_getDeviceServiceVersion_26;

    /**
     * Reflective handle for getEncryptedPIN() on RemotePINPadControl13; pairs with operation index
     * 27.
     */
    private static Method $method_getEncryptedPIN_27;

    /**
     * Reflective handle for getFreezeEvents() from RemoteDeviceControl; pairs with operation index
     * 28.
     */
    private static Method $method_getFreezeEvents_28;

    /**
     * Reflective handle for getMaximumPINLength() on RemotePINPadControl13; pairs with operation
     * index 29.
     */
    private static Method $method_getMaximumPINLength_29;

    /**
     * Reflective handle for getMerchantID() on RemotePINPadControl13; pairs with operation index
     * 30.
     */
    private static Method $method_getMerchantID_30;

    /**
     * Reflective handle for getMinimumPINLength() on RemotePINPadControl13; pairs with operation
     * index 31.
     */
    private static Method $method_getMinimumPINLength_31;

    /**
     * Reflective handle for getPINEntryEnabled() on RemotePINPadControl13; pairs with operation
     * index 32.
     */
    private static Method $method_getPINEntryEnabled_32;

    /**
     * Reflective handle for getPhysicalDeviceDescription() from RemoteDeviceControl; pairs with
     * operation index 33.
     */
    private static Method $method_getPhysicalDeviceDescription_33;

    /**
     * Reflective handle for getPhysicalDeviceName() from RemoteDeviceControl; pairs with operation
     * index 34.
     */
    private static Method $method_getPhysicalDeviceName_34;

    /**
     * Reflective handle for getPowerNotify() on RemotePINPadControl13; pairs with operation index
     * 35.
     */
    private static Method $method_getPowerNotify_35;

    /**
     * Reflective handle for getPowerState() on RemotePINPadControl13; pairs with operation index
     * 36.
     */
    private static Method $method_getPowerState_36;

    /**
     * Reflective handle for getPrompt() on RemotePINPadControl13; pairs with operation index 37.
     */
    private static Method $method_getPrompt_37;

    /**
     * Reflective handle for getPromptLanguage() on RemotePINPadControl13; pairs with operation
     * index 38.
     */
    private static Method $method_getPromptLanguage_38;

    /**
     * Reflective handle for getState() from RemoteDeviceControl; pairs with operation index 39.
     */
    private static Method $method_getState_39;

    /**
     * Reflective handle for getTerminalID() on RemotePINPadControl13; pairs with operation index
     * 40.
     */
    private static Method $method_getTerminalID_40;

    /**
     * Reflective handle for getTrack1Data() on RemotePINPadControl13; the reply is cast to byte[].
     */
    private static Method $method_getTrack1Data_41;

    /**
     * Reflective handle for getTrack2Data() on RemotePINPadControl13; pairs with operation index
     * 42.
     */
    private static Method $method_getTrack2Data_42;

    /**
     * Reflective handle for getTrack3Data() on RemotePINPadControl13; pairs with operation index
     * 43.
     */
    private static Method $method_getTrack3Data_43;

    /**
     * Reflective handle for getTransactionType() on RemotePINPadControl13; pairs with operation
     * index 44.
     */
    private static Method $method_getTransactionType_44;

    /**
     * Reflective handle for open(String, RemoteEventCallbacks) from RemoteDeviceControl; pairs
     * with operation index 45.
     */
    private static Method $method_open_45;

    /**
     * Reflective handle for pingClient() from RemoteDeviceControl; pairs with operation index 46.
     */
    private static Method $method_pingClient_46;

    /**
     * Reflective handle for release() from RemoteDeviceControl; pairs with operation index 47.
     */
    private static Method $method_release_47;

    /**
     * Reflective handle for setAccountNumber(String) on RemotePINPadControl13; pairs with
     * operation index 48.
     */
    private static Method $method_setAccountNumber_48;

    /**
     * Reflective handle for setAmount(long) on RemotePINPadControl13; looked up with Long.TYPE, so
     * a method taking a boxed Long would not match.
     */
    private static Method $method_setAmount_49;

    /**
     * Reflective handle for setDataEventEnabled(boolean) on RemotePINPadControl13; pairs with
     * operation index 50.
     */
    private static Method $method_setDataEventEnabled_50;

    /**
     * Reflective handle for setDeviceEnabled(boolean) from RemoteDeviceControl; pairs with
     * operation index 51.
     */
    private static Method $method_setDeviceEnabled_51;

    /**
     * Reflective handle for setFreezeEvents(boolean) from RemoteDeviceControl; pairs with
     * operation index 52.
     */
    private static Method $method_setFreezeEvents_52;

    /**
     * Reflective handle for setMaximumPINLength(int) on RemotePINPadControl13; pairs with
     * operation index 53.
     */
    private static Method $method_setMaximumPINLength_53;

    /**
     * Reflective handle for setMerchantID(String) on RemotePINPadControl13; pairs with operation
     * index 54.
     */
    private static Method $method_setMerchantID_54;

    /**
     * Reflective handle for setMinimumPINLength(int) on RemotePINPadControl13; pairs with
     * operation index 55.
     */
    private static Method $method_setMinimumPINLength_55;

    /**
     * Reflective handle for setPowerNotify(int) on RemotePINPadControl13; pairs with operation
     * index 56.
     */
    private static Method $method_setPowerNotify_56;

    /**
     * Reflective handle for setPrompt(int) on RemotePINPadControl13; pairs with operation index
     * 57.
     */
    private static Method $method_setPrompt_57;

    /**
     * Reflective handle for setPromptLanguage(String) on RemotePINPadControl13; pairs with
     * operation index 58.
     */
    private static Method $method_setPromptLanguage_58;

    /**
     * Reflective handle for setTerminalID(String) on RemotePINPadControl13; pairs with operation
     * index 59.
     */
    private static Method $method_setTerminalID_59;

    /**
     * Reflective handle for setTrack1Data(byte[]) on RemotePINPadControl13; the byte[] type is
     * found through the "[B" class name.
     */
    private static Method $method_setTrack1Data_60;

    /**
     * Reflective handle for setTrack2Data(byte[]) on RemotePINPadControl13; pairs with operation
     * index 61.
     */
    private static Method $method_setTrack2Data_61;

    /**
     * Reflective handle for setTrack3Data(byte[]) on RemotePINPadControl13; pairs with operation
     * index 62.
     */
    private static Method $method_setTrack3Data_62;

    /**
     * Reflective handle for setTransactionType(int) on RemotePINPadControl13; pairs with operation
     * index 63.
     */
    private static Method $method_setTransactionType_63;

    /**
     * Reflective handle for updateKey(int, String) on RemotePINPadControl13; pairs with operation
     * index 64.
     */
    private static Method $method_updateKey_64;

    /**
     * Reflective handle for verifyMAC(String) on RemotePINPadControl13; it is the last lookup, so
     * it is set only if every lookup before it succeeded.
     */
    private static Method $method_verifyMAC_65;

    // Lazily resolved Class objects used by the static initializer.
    static Class remoteRefClass;

    /**
     * Cached Class for java.rmi.Remote, the first parameter type of the probed RemoteRef.invoke
     * signature.
     */
    static Class remoteClass;

    /**
     * Cached Class for java.lang.reflect.Method, the second parameter type of the probed invoke.
     */
    static Class methodClass;

    /**
     * Cached Class for Object[], obtained by its binary name "[Ljava.lang.Object;" because
     * Class.forName takes array types in that form.
     */
    static Class objectArrayClass;

    /**
     * Cached Class for RemotePINPadControl13; the PIN pad specific methods are resolved on it,
     * while the shared device methods come from deviceControlClass.
     */
    static Class pinPadControl13Class;

    /**
     * Cached Class for String, reused by every lookup whose signature has a String parameter once
     * the first one has stored it.
     */
    static Class stringClass;

    /**
     * Cached Class for RemoteDeviceControl, which declares the general device methods such as
     * claim, open and release.
     */
    static Class deviceControlClass;

    /**
     * Cached Class for String[], needed only for the computeMAC lookup.
     */
    static Class stringArrayClass;

    /**
     * Cached Class for RemoteMutableNumber, needed only for the directIO lookup.
     */
    static Class mutableNumberClass;

    /**
     * Cached Class for java.io.Serializable, the third directIO parameter type.
     */
    static Class serializableClass;

    /**
     * Cached Class for RemoteEventCallbacks, the second parameter type of open.
     */
    static Class eventCallbacksClass;

    /**
     * Cached Class for byte[], named "[B", shared by the three setTrack data lookups.
     */
    static Class byteArrayClass;

    // Uses the reflective RemoteRef.invoke when available, otherwise falls
    // back to the operation-index call protocol.
    static {
        // The probe comes first: getMethod throws NoSuchMethodException when RemoteRef has no
        // invoke(Remote, Method, Object[], long), so control jumps to the catch before any flag is
        // set to true.
        try {
            (remoteRefClass != null ? remoteRefClass :
            (remoteRefClass = class$("java.rmi.server.RemoteRef"))).getMethod("invoke",
                    new Class[]{remoteClass != null ?
                                remoteClass : (remoteClass =
                                               class$("java.rmi.Remote")),
                                methodClass != null ?
                                methodClass : (methodClass =
                                               class$("java.lang.reflect.Method")),
                                objectArrayClass != null ?
                                objectArrayClass : (objectArrayClass =
                                                    class$("[Ljava.lang.Object;")),
                                Long.TYPE});
            // Set before the method lookups, so if any later getMethod fails the catch below
            // resets it and no call uses a half-filled set of Method fields.
            $useNewInvoke = true;
            // Each lookup uses the "field != null ? field : (field = class$(...))" form, so a
            // Class is resolved by name at its first use and the stored value is reused later; a
            // missing class raises NoClassDefFoundError from class$, which this catch does not
            // handle, so class initialization fails.
            $method_beginEFTTransaction_0 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("beginEFTTransaction",
                            new Class[]{stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String")),
                                        Integer.TYPE});
            // checkHealth is looked up on RemoteDeviceControl; asking RemotePINPadControl13 for it
            // would throw NoSuchMethodException unless that interface also exposes it, and the
            // catch would then switch every call to the operation-index path.
            $method_checkHealth_1 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth",
                            new Class[]{Integer.TYPE});
            $method_claim_2 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim",
                            new Class[]{Integer.TYPE});
            $method_clearInput_3 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("clearInput",
                            new Class[0]);
            $method_close_4 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close",
                            new Class[0]);
            // Parameter types must match exactly: computeMAC is found with String and String[], so
            // a change to its remote signature must also change this list, the $operations entry
            // at index 5 and the marshalling order in computeMAC.
            $method_computeMAC_5 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("computeMAC",
                            new Class[]{stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String")),
                                        stringArrayClass != null ?
                                        stringArrayClass :
                                        (stringArrayClass =
                                         class$("[Ljava.lang.String;"))});
            // directIO's third type is Serializable, the declared type in the interface; getMethod
            // matches on declared types, not on the runtime type of the argument later passed.
            $method_directIO_6 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO",
                            new Class[]{Integer.TYPE,
                                        mutableNumberClass != null ?
                                        mutableNumberClass :
                                        (mutableNumberClass =
                                         class$("com.ibm.retail.AEF.io.RemoteMutableNumber")),
                                        serializableClass != null ?
                                        serializableClass :
                                        (serializableClass =
                                         class$("java.io.Serializable"))});
            $method_enablePINEntry_7 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("enablePINEntry",
                            new Class[0]);
            $method_endEFTTransaction_8 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("endEFTTransaction",
                            new Class[]{Integer.TYPE});
            $method_getAccountNumber_9 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getAccountNumber",
                            new Class[0]);
            $method_getAdditionalSecurityInformation_10 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getAdditionalSecurityInformation",
                            new Class[0]);
            $method_getAmount_11 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getAmount",
                            new Class[0]);
            $method_getAvailableLanguagesList_12 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getAvailableLanguagesList",
                            new Class[0]);
            $method_getAvailablePromptsList_13 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getAvailablePromptsList",
                            new Class[0]);
            $method_getCapDisplay_14 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getCapDisplay",
                            new Class[0]);
            $method_getCapKeyboard_15 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getCapKeyboard",
                            new Class[0]);
            $method_getCapLanguage_16 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getCapLanguage",
                            new Class[0]);
            $method_getCapMACCalculation_17 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getCapMACCalculation",
                            new Class[0]);
            $method_getCapPowerReporting_18 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getCapPowerReporting",
                            new Class[0]);
            $method_getCapTone_19 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getCapTone",
                            new Class[0]);
            $method_getCheckHealthText_20 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText",
                            new Class[0]);
            $method_getClaimed_21 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed",
                            new Class[0]);
            $method_getDataCount_22 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getDataCount",
                            new Class[0]);
            $method_getDataEventEnabled_23 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getDataEventEnabled",
                            new Class[0]);
            $method_getDeviceEnabled_24 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled",
                            new Class[0]);
            $method_getDeviceServiceDescription_25 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription",
                            new Class[0]);
            $method_getDeviceServiceVersion_26 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion",
                            new Class[0]);
            $method_getEncryptedPIN_27 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getEncryptedPIN",
                            new Class[0]);
            $method_getFreezeEvents_28 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents",
                            new Class[0]);
            $method_getMaximumPINLength_29 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getMaximumPINLength",
                            new Class[0]);
            $method_getMerchantID_30 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getMerchantID",
                            new Class[0]);
            $method_getMinimumPINLength_31 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getMinimumPINLength",
                            new Class[0]);
            $method_getPINEntryEnabled_32 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getPINEntryEnabled",
                            new Class[0]);
            $method_getPhysicalDeviceDescription_33 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription",
                            new Class[0]);
            $method_getPhysicalDeviceName_34 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName",
                            new Class[0]);
            $method_getPowerNotify_35 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getPowerNotify",
                            new Class[0]);
            $method_getPowerState_36 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getPowerState",
                            new Class[0]);
            $method_getPrompt_37 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getPrompt",
                            new Class[0]);
            $method_getPromptLanguage_38 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getPromptLanguage",
                            new Class[0]);
            $method_getState_39 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState",
                            new Class[0]);
            $method_getTerminalID_40 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getTerminalID",
                            new Class[0]);
            $method_getTrack1Data_41 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getTrack1Data",
                            new Class[0]);
            $method_getTrack2Data_42 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getTrack2Data",
                            new Class[0]);
            $method_getTrack3Data_43 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getTrack3Data",
                            new Class[0]);
            $method_getTransactionType_44 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("getTransactionType",
                            new Class[0]);
            // open needs RemoteEventCallbacks, whose class is resolved here for the first time; if
            // that class cannot be loaded the whole stub class fails to initialize.
            $method_open_45 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open",
                            new Class[]{stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String")),
                                        eventCallbacksClass != null ?
                                        eventCallbacksClass :
                                        (eventCallbacksClass =
                                         class$("com.ibm.retail.AEF.io.RemoteEventCallbacks"))});
            $method_pingClient_46 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient",
                            new Class[0]);
            $method_release_47 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release",
                            new Class[0]);
            $method_setAccountNumber_48 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setAccountNumber",
                            new Class[]{stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String"))});
            // Long.TYPE, Integer.TYPE and Boolean.TYPE are the primitive class objects, so these
            // lookups match methods taking long, int and boolean rather than their wrapper
            // classes.
            $method_setAmount_49 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setAmount",
                            new Class[]{Long.TYPE});
            $method_setDataEventEnabled_50 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setDataEventEnabled",
                            new Class[]{Boolean.TYPE});
            $method_setDeviceEnabled_51 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled",
                            new Class[]{Boolean.TYPE});
            $method_setFreezeEvents_52 =
                    (deviceControlClass != null ? deviceControlClass : (deviceControlClass = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents",
                            new Class[]{Boolean.TYPE});
            $method_setMaximumPINLength_53 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setMaximumPINLength",
                            new Class[]{Integer.TYPE});
            $method_setMerchantID_54 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setMerchantID",
                            new Class[]{stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String"))});
            $method_setMinimumPINLength_55 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setMinimumPINLength",
                            new Class[]{Integer.TYPE});
            $method_setPowerNotify_56 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setPowerNotify",
                            new Class[]{Integer.TYPE});
            $method_setPrompt_57 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setPrompt",
                            new Class[]{Integer.TYPE});
            $method_setPromptLanguage_58 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setPromptLanguage",
                            new Class[]{stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String"))});
            $method_setTerminalID_59 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setTerminalID",
                            new Class[]{stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String"))});
            // byteArrayClass is resolved here and then reused by the two following track data
            // lookups.
            $method_setTrack1Data_60 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setTrack1Data",
                            new Class[]{byteArrayClass != null ?
                                        byteArrayClass :
                                        (byteArrayClass =
                                         class$("[B"))});
            $method_setTrack2Data_61 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setTrack2Data",
                            new Class[]{byteArrayClass != null ?
                                        byteArrayClass :
                                        (byteArrayClass =
                                         class$("[B"))});
            $method_setTrack3Data_62 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setTrack3Data",
                            new Class[]{byteArrayClass != null ?
                                        byteArrayClass :
                                        (byteArrayClass =
                                         class$("[B"))});
            $method_setTransactionType_63 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("setTransactionType",
                            new Class[]{Integer.TYPE});
            $method_updateKey_64 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("updateKey",
                            new Class[]{Integer.TYPE,
                                        stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String"))});
            $method_verifyMAC_65 =
                    (pinPadControl13Class != null ? pinPadControl13Class : (pinPadControl13Class = class$("com.ibm.retail.AEF.io.RemotePINPadControl13"))).getMethod("verifyMAC",
                            new Class[]{stringClass != null ?
                                        stringClass :
                                        (stringClass =
                                         class$("java.lang.String"))});
        } catch (NoSuchMethodException e) {
            // Reached when the probe or any later lookup finds no such method; from then on every
            // call in the class goes through newCall with $operations and the interface hash.
            $useNewInvoke = false;
        }
    }

    /**
     * Same value that every newCall call below passes as a literal; the server checks it against
     * its own interface hash, so a change here must also be made at every newCall call.
     */
    private static final long $interfaceHash = 1503046193856886410L;

    /**
     * Operation descriptors indexed by position: the index passed to newCall picks the entry, so
     * getAccountNumber passes 9 and $operations[9] reads "java.lang.String getAccountNumber()".
     * Inserting or reordering an entry shifts every later index and must be matched in each method
     * and on the server.
     */
    private static final Operation[] $operations =
        {new Operation("void beginEFTTransaction(java.lang.String, int)"),
         new Operation("void checkHealth(int)"),
         new Operation("void claim(int)"), new Operation("void clearInput()"),
         new Operation("void close()"),
         new Operation("void computeMAC(java.lang.String, java.lang.String[])"),
         new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
         new Operation("void enablePINEntry()"),
         new Operation("void endEFTTransaction(int)"),
         new Operation("java.lang.String getAccountNumber()"),
         new Operation("java.lang.String getAdditionalSecurityInformation()"),
         new Operation("long getAmount()"),
         new Operation("java.lang.String getAvailableLanguagesList()"),
         new Operation("java.lang.String getAvailablePromptsList()"),
         new Operation("int getCapDisplay()"),
         new Operation("boolean getCapKeyboard()"),
         new Operation("int getCapLanguage()"),
         new Operation("boolean getCapMACCalculation()"),
         new Operation("int getCapPowerReporting()"),
         new Operation("boolean getCapTone()"),
         new Operation("java.lang.String getCheckHealthText()"),
         new Operation("boolean getClaimed()"),
         new Operation("int getDataCount()"),
         new Operation("boolean getDataEventEnabled()"),
         new Operation("boolean getDeviceEnabled()"),
         new Operation("java.lang.String getDeviceServiceDescription()"),
         new Operation("int getDeviceServiceVersion()"),
         new Operation("java.lang.String getEncryptedPIN()"),
         new Operation("boolean getFreezeEvents()"),
         new Operation("int getMaximumPINLength()"),
         new Operation("java.lang.String getMerchantID()"),
         new Operation("int getMinimumPINLength()"),
         new Operation("boolean getPINEntryEnabled()"),
         new Operation("java.lang.String getPhysicalDeviceDescription()"),
         new Operation("java.lang.String getPhysicalDeviceName()"),
         new Operation("int getPowerNotify()"),
         new Operation("int getPowerState()"), new Operation("int getPrompt()"),
         new Operation("java.lang.String getPromptLanguage()"),
         new Operation("int getState()"),
         new Operation("java.lang.String getTerminalID()"),
         new Operation("byte getTrack1Data()[]"),
         new Operation("byte getTrack2Data()[]"),
         new Operation("byte getTrack3Data()[]"),
         new Operation("int getTransactionType()"),
         new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
         new Operation("void pingClient()"),
         new Operation("void release()"),
         new Operation("void setAccountNumber(java.lang.String)"),
         new Operation("void setAmount(long)"),
         new Operation("void setDataEventEnabled(boolean)"),
         new Operation("void setDeviceEnabled(boolean)"),
         new Operation("void setFreezeEvents(boolean)"),
         new Operation("void setMaximumPINLength(int)"),
         new Operation("void setMerchantID(java.lang.String)"),
         new Operation("void setMinimumPINLength(int)"),
         new Operation("void setPowerNotify(int)"),
         new Operation("void setPrompt(int)"),
         new Operation("void setPromptLanguage(java.lang.String)"),
         new Operation("void setTerminalID(java.lang.String)"),
         new Operation("void setTrack1Data(byte[])"),
         new Operation("void setTrack2Data(byte[])"),
         new Operation("void setTrack3Data(byte[])"),
         new Operation("void setTransactionType(int)"),
         new Operation("void updateKey(int, java.lang.String)"),
         new Operation("void verifyMAC(java.lang.String)")};

    /**
     * Shared by all instances and written only by the static initializer; true means the
     * reflective invoke is used, false means the operation-index protocol.
     */
    private static boolean $useNewInvoke;

    /**
     * Creates a stub without supplying a RemoteRef; every method below forwards through ref, so
     * one must be in place before any remote call.
     */
    public RemotePINPadControl_Stub() {
    }

    /**
     * Wraps the given reference to the server object; the stub keeps it as the inherited ref field
     * and routes every call through it.
     */
    public RemotePINPadControl_Stub(RemoteRef ref) {
        // RemoteStub stores the reference as ref, which both invoke paths below dereference on
        // every call.
        super(ref);
    }

    /**
     * Forwards beginEFTTransaction with a String and an int; on the reflective path the int is
     * boxed into an Integer, on the other path it is written raw after the String, and no result
     * is read because the method is void.
     */
    public void beginEFTTransaction(String param1,
                                    int param2) throws RemoteException,
                                                       JposException {
        try {
            // Read on each call, but fixed once the class is initialized, so all calls from this
            // JVM take the same path.
            if ($useNewInvoke) {
                // The long argument is this method's own hash, which the server uses to find the
                // method; it differs per method, unlike the interface hash passed to newCall.
                ref.invoke(this, $method_beginEFTTransaction_0,
                           new Object[]{
                           param1, new Integer(param2)},
                           -3928110002291508606L);
            } else {
                // Operation index 0 selects "void beginEFTTransaction(java.lang.String, int)" from
                // $operations, and the interface hash lets the server reject a stub that does not
                // match.
                RemoteCall call = ref.newCall(this, $operations, 0,
                                              1503046193856886410L);
                try {
                    // Arguments must be written in declaration order, since the server reads them
                    // in that order; for ("A", 7) the String goes out as an object and then 7 as
                    // the four bytes 00 00 00 07.
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    out.writeInt(param2);
                } catch (IOException ex) {
                    // An IOException while writing becomes MarshalException, a RemoteException, so
                    // the RemoteException catch below rethrows it unchanged.
                    throw new MarshalException("error marshalling arguments",
                                               ex);
                }
                // Sends the call and waits for the reply; a JposException thrown by the server
                // comes back out of this call and reaches the JposException catch.
                ref.invoke(call);

                // Releases the call once the void reply has arrived; no input stream is read
                // because there is no return value.
                ref.done(call);
            }
        } catch (RuntimeException ex) {
            // Runtime failures, such as a ClassCastException from a reply of the wrong type, pass
            // through without wrapping.
            throw ex;
        } catch (RemoteException ex) {
            // Network and marshalling failures keep their RemoteException type so callers can tell
            // them apart from device errors.
            throw ex;
        } catch (JposException ex) {
            // JposException is declared by the interface, so the device error reaches the caller
            // with its own type.
            throw ex;
        } catch (Exception ex) {
            // Only a checked exception the method does not declare reaches here; it is wrapped so
            // the caller sees a RemoteException subtype instead of an undeclared exception.
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards checkHealth with one int as operation 1; the reflective path boxes it into an
     * Integer, the other path writes four raw bytes with writeInt, and nothing is read back.
     */
    public void checkHealth(int param1) throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_checkHealth_1,
                           new Object[]{new Integer(param1)},
                           5310000997066366062L);
            } else {
                // Index 1 must keep matching "void checkHealth(int)" in $operations, or the server
                // would dispatch to a different method.
                RemoteCall call = ref.newCall(this, $operations, 1,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards claim with one int as operation 2, boxing it on the reflective path and writing it
     * with writeInt on the other; the call returns only after the server replies or an exception
     * arrives.
     */
    public void claim(int param1) throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_claim_2,
                           new Object[]{new Integer(param1)},
                           -7967699946375992880L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 2,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // A single int argument, for example 1000, is sent as 00 00 03 E8; the server
                    // must read exactly one int for index 2.
                    out.writeInt(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Loads a class by name for the static initializer; a ClassNotFoundException is turned into
     * NoClassDefFoundError, carrying only its message, so callers need no checked catch.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Forwards the no-argument clearInput as operation 3; the reflective path passes null as the
     * argument array, and the other path opens a call with no output stream because there is
     * nothing to write.
     */
    public void clearInput() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_clearInput_3, null,
                           4307519785235364821L);
            } else {
                // With no arguments the call is invoked straight after newCall, with no
                // getOutputStream step.
                RemoteCall call = ref.newCall(this, $operations, 3,
                                              1503046193856886410L);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards close as operation 4 with no arguments and no result; both paths only report
     * failure through the exceptions rethrown below.
     */
    public void close() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_close_4, null,
                           -4742752445160157748L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 4,
                                              1503046193856886410L);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards computeMAC with a String and a String[] as operation 5; on the fallback path both
     * are written with writeObject, first the String and then the array, and nothing is read back.
     */
    public void computeMAC(String param1,
                           String[] param2) throws RemoteException,
                                                   JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_computeMAC_5,
                           new Object[]{param1, param2},
                           8014417880747623146L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 5,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    // The array goes out as one serialized object, so its length and elements
                    // travel together and the server reads a single object for the second
                    // argument.
                    out.writeObject(param2);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards directIO as operation 6 with an int, a RemoteMutableNumber and a Serializable; the
     * int is boxed or written raw, the other two go out as objects in declaration order, and
     * nothing is read back.
     */
    public void directIO(int param1, RemoteMutableNumber param2,
                         Serializable param3) throws RemoteException,
                                                     JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_directIO_6,
                           new Object[]{
                           new Integer(param1), param2, param3},
                           1691139454469177447L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 6,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                    // Written after the int and before the third argument; swapping any two writes
                    // would break what the server reads for index 6.
                    out.writeObject(param2);
                    out.writeObject(param3);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards the no-argument enablePINEntry as operation 7; only the exceptions below report
     * failure because the method returns nothing.
     */
    public void enablePINEntry() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_enablePINEntry_7, null,
                           -2967308103445286331L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 7,
                                              1503046193856886410L);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards endEFTTransaction with one int as operation 8, boxing it on the reflective path and
     * writing four raw bytes on the other; nothing is read back.
     */
    public void endEFTTransaction(int param1) throws RemoteException,
                                                     JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_endEFTTransaction_8,
                           new Object[]{new Integer(param1)},
                           7082697987025035606L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 8,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 9; the reflective path casts invoke's Object result, and
     * the other path reads one serialized object from the call's input stream and casts it, so a
     * reply of any other type throws ClassCastException.
     */
    public String getAccountNumber() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                // On this path invoke both sends the call and returns the decoded reply, so no
                // done call is needed.
                Object $result =
                    ref.invoke(this, $method_getAccountNumber_9, null,
                               5169082640888249564L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 9,
                                              1503046193856886410L);
                // The reply is read only after invoke returns; reading first would find no data on
                // the input stream.
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // readObject can also throw ClassNotFoundException when the reply names a
                    // class this JVM cannot load, hence the second catch below.
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    // A failure while reading becomes UnmarshalException, a RemoteException, so it
                    // leaves through the RemoteException catch unchanged.
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    // In finally, so the call is released after a normal return, a cast failure or
                    // an unmarshalling error alike.
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 10; the fallback path reads one object and casts it, and
     * done runs in finally whatever the outcome.
     */
    public String getAdditionalSecurityInformation() throws RemoteException,
                                                            JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getAdditionalSecurityInformation_10,
                               null, -1332823018955035253L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 10,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a long through operation 11; the reflective path unboxes a Long, and the other path
     * reads eight raw bytes with readLong, which is why only IOException is caught there.
     */
    public long getAmount() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getAmount_11, null,
                               -2703621256412078445L);
                // A reply that is not a Long throws ClassCastException, and a null reply throws
                // NullPointerException on unboxing; both pass the RuntimeException catch
                // unchanged.
                return ((Long)$result).longValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 11,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    // readLong reads primitive bytes rather than an object, so no class lookup can
                    // fail and ClassNotFoundException cannot arise here.
                    return in.readLong();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 12, reading one object on the fallback path and casting
     * it; done runs in finally.
     */
    public String getAvailableLanguagesList() throws RemoteException,
                                                     JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getAvailableLanguagesList_12,
                               null, -5833369170018316745L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 12,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 13 in the same way as the other String getters; only the
     * index and the method hash differ.
     */
    public String getAvailablePromptsList() throws RemoteException,
                                                   JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getAvailablePromptsList_13,
                               null, 5991309380642258206L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 13,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 14; the reflective path unboxes an Integer, the fallback
     * reads four raw bytes with readInt, and done runs in finally.
     */
    public int getCapDisplay() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getCapDisplay_14, null,
                               7236841289080302202L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 14,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean through operation 15; the reflective path unboxes a Boolean, and the
     * fallback reads the single byte written by writeBoolean, where any nonzero byte means true.
     */
    public boolean getCapKeyboard() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getCapKeyboard_15, null,
                               -5600225254738487531L);
                return ((Boolean)$result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 15,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 16: unboxed from Integer on one path, read with readInt on
     * the other.
     */
    public int getCapLanguage() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getCapLanguage_16, null,
                               -6045157221655414712L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 16,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean through operation 17, unboxing a Boolean or reading one byte with
     * readBoolean; done runs in finally.
     */
    public boolean getCapMACCalculation() throws RemoteException,
                                                 JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getCapMACCalculation_17,
                               null, -3345033461038997653L);
                return ((Boolean)$result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 17,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 18; a short stream during readInt raises an IOException,
     * reported as UnmarshalException.
     */
    public int getCapPowerReporting() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getCapPowerReporting_18,
                               null, -8556731077296890237L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 18,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean through operation 19; on the reflective path a null reply would throw
     * NullPointerException when unboxed.
     */
    public boolean getCapTone() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getCapTone_19, null,
                               -9087060264919353001L);
                return ((Boolean)$result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 19,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 20, an entry resolved on RemoteDeviceControl; the
     * fallback reads one object and casts it.
     */
    public String getCheckHealthText() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getCheckHealthText_20,
                               null, -1008507534864314892L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 20,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean through operation 21, unboxing a Boolean on the reflective path or reading
     * one byte on the fallback.
     */
    public boolean getClaimed() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getClaimed_21, null,
                               3830579513443942783L);
                return ((Boolean)$result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 21,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 22: Integer unboxing on one path, readInt on the other,
     * with done in finally.
     */
    public int getDataCount() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getDataCount_22, null,
                               5328148590058116621L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 22,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean through operation 23; the matching setter is operation 50.
     */
    public boolean getDataEventEnabled() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getDataEventEnabled_23,
                               null, 9025869131809285062L);
                return ((Boolean)$result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 23,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean through operation 24; the matching setter is operation 51.
     */
    public boolean getDeviceEnabled() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getDeviceEnabled_24,
                               null, 7884264897127946545L);
                return ((Boolean)$result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 24,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 25, reading one object on the fallback path and casting
     * it to String.
     */
    public String getDeviceServiceDescription() throws RemoteException,
                                                       JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getDeviceServiceDescription_25,
                               null, -4738270092026062322L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 25,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 26; the fallback reads exactly four bytes, so the server
     * must have written an int, not an object.
     */
    public int getDeviceServiceVersion() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getDeviceServiceVersion_26,
                               null, 4801591821662518099L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 26,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 27; on the fallback path both IOException and
     * ClassNotFoundException from readObject become UnmarshalException.
     */
    public String getEncryptedPIN() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getEncryptedPIN_27, null,
                               -7089842465648613793L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 27,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean through operation 28; the matching setter is operation 52.
     */
    public boolean getFreezeEvents() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getFreezeEvents_28, null,
                               -7757083268933793451L);
                return ((Boolean)$result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 28,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 29; the matching setter is operation 53.
     */
    public int getMaximumPINLength() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getMaximumPINLength_29,
                               null, -8253634263588728628L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 29,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 30; the matching setter is operation 54.
     */
    public String getMerchantID() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getMerchantID_30, null,
                               -24319493739022450L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 30,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 31; the matching setter is operation 55.
     */
    public int getMinimumPINLength() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getMinimumPINLength_31,
                               null, -4658703747906438314L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 31,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a boolean through operation 32, unboxing a Boolean or reading one byte; there is no
     * setter in this stub, enablePINEntry at index 7 being the nearest call.
     */
    public boolean getPINEntryEnabled() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getPINEntryEnabled_32,
                               null, -5886163063443543144L);
                return ((Boolean)$result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 32,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 33 from the RemoteDeviceControl group, reading and
     * casting one object on the fallback path.
     */
    public String getPhysicalDeviceDescription() throws RemoteException,
                                                        JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getPhysicalDeviceDescription_33,
                               null, -3302057025558817579L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 33,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 34, with the same two-path decoding as the other String
     * getters.
     */
    public String getPhysicalDeviceName() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getPhysicalDeviceName_34,
                               null, -1115749967077393786L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 34,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 35; the matching setter is operation 56.
     */
    public int getPowerNotify() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getPowerNotify_35, null,
                               6620525865758225831L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 35,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 36, unboxing on one path and reading four bytes on the
     * other; there is no matching setter.
     */
    public int getPowerState() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getPowerState_36, null,
                               -3728788755570864299L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 36,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 37; the matching setter is operation 57.
     */
    public int getPrompt() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getPrompt_37, null,
                               -8151525968525554930L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 37,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 38; the matching setter is operation 58.
     */
    public String getPromptLanguage() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getPromptLanguage_38,
                               null, 261147014584612975L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 38,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 39 from the RemoteDeviceControl group, unboxing or reading
     * four bytes.
     */
    public int getState() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getState_39, null,
                               905183520575560769L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 39,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a String through operation 40; the matching setter is operation 59.
     */
    public String getTerminalID() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getTerminalID_40, null,
                               3960192197181596572L);
                return (String)$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 40,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (String)$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a byte[] through operation 41; the array arrives as one serialized object on the
     * fallback path, so readObject and a cast are used instead of a primitive read.
     */
    public byte[] getTrack1Data() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getTrack1Data_41, null,
                               2589236068246914819L);
                // The reply is only cast, not copied here, so the caller gets the array object the
                // RMI layer produced.
                return (byte[])$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 41,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (byte[])$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a byte[] through operation 42, cast from one deserialized object; the matching
     * setter is operation 61.
     */
    public byte[] getTrack2Data() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getTrack2Data_42, null,
                               -195526148898537670L);
                return (byte[])$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 42,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (byte[])$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches a byte[] through operation 43; the matching setter is operation 62.
     */
    public byte[] getTrack3Data() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getTrack3Data_43, null,
                               -8181859902051866749L);
                return (byte[])$result;
            } else {
                RemoteCall call = ref.newCall(this, $operations, 43,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return (byte[])$result;
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Fetches an int through operation 44; the matching setter is operation 63.
     */
    public int getTransactionType() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                Object $result =
                    ref.invoke(this, $method_getTransactionType_44,
                               null, -4239951975537949286L);
                return ((Integer)$result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, $operations, 44,
                                              1503046193856886410L);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    return in.readInt();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling return",
                                                 ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (JposException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards open as operation 45 with a String and a RemoteEventCallbacks, writing both as
     * objects in that order on the fallback path and reading nothing back.
     */
    public void open(String param1,
                     RemoteEventCallbacks param2) throws RemoteException,
                                                         JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_open_45,
                           new Object[]{param1, param2},
                           -2415887218385402784L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 45,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                    // The callbacks object is marshalled like any other argument; how RMI sends it
                    // depends on whether its runtime class is an exported remote object.
                    out.writeObject(param2);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards pingClient as operation 46; this is the only method here that declares no
     * JposException, so a JposException from the server lands in the final catch and is wrapped in
     * UnexpectedException.
     */
    public void pingClient() throws RemoteException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_pingClient_46, null,
                           8432377978486078303L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 46,
                                              1503046193856886410L);
                ref.invoke(call);

                ref.done(call);
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards release as operation 47 with no arguments and no result.
     */
    public void release() throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_release_47, null,
                           8576058822482212403L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 47,
                                              1503046193856886410L);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one String as operation 48, wrapping it in a one-element array on the reflective path
     * and writing it with writeObject on the other.
     */
    public void setAccountNumber(String param1) throws RemoteException,
                                                       JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setAccountNumber_48,
                           new Object[]{
                           param1}, 8791887637068757667L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 48,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one long as operation 49; the reflective path boxes it into a Long, and the fallback
     * writes eight bytes, so 1250 goes out as 00 00 00 00 00 00 04 E2.
     */
    public void setAmount(long param1) throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setAmount_49,
                           new Object[]{new Long(param1)},
                           -5639448352823708258L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 49,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeLong(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one boolean as operation 50; the reflective path boxes it into a Boolean, and the
     * fallback writes one byte, 1 for true and 0 for false.
     */
    public void setDataEventEnabled(boolean param1) throws RemoteException,
                                                           JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setDataEventEnabled_50,
                           new Object[]{
                           new Boolean(param1)}, -91619464101829148L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 50,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one boolean as operation 51, read back by getDeviceEnabled at index 24; boxed on one
     * path, written as one byte on the other.
     */
    public void setDeviceEnabled(boolean param1) throws RemoteException,
                                                        JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setDeviceEnabled_51,
                           new Object[]{
                           new Boolean(param1)}, -8592372050372271680L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 51,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one boolean as operation 52; the server side must read a single boolean for this
     * index.
     */
    public void setFreezeEvents(boolean param1) throws RemoteException,
                                                       JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setFreezeEvents_52,
                           new Object[]{
                           new Boolean(param1)}, 3341393572402809068L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 52,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one int as operation 53, boxed into an Integer or written as four bytes with writeInt.
     */
    public void setMaximumPINLength(int param1) throws RemoteException,
                                                       JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setMaximumPINLength_53,
                           new Object[]{new Integer(param1)},
                           8227215628670551472L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 53,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one String as operation 54, written as one serialized object on the fallback path.
     */
    public void setMerchantID(String param1) throws RemoteException,
                                                    JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setMerchantID_54,
                           new Object[]{
                           param1}, -8171312913356181727L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 54,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one int as operation 55; for 4 the fallback writes 00 00 00 04.
     */
    public void setMinimumPINLength(int param1) throws RemoteException,
                                                       JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setMinimumPINLength_55,
                           new Object[]{new Integer(param1)},
                           5132256173585794351L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 55,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one int as operation 56, boxed on the reflective path and written raw on the other.
     */
    public void setPowerNotify(int param1) throws RemoteException,
                                                  JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setPowerNotify_56,
                           new Object[]{
                           new Integer(param1)}, -7500966315516310591L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 56,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one int as operation 57; the value is passed through unchecked, so any range limits
     * apply on the server.
     */
    public void setPrompt(int param1) throws RemoteException, JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setPrompt_57,
                           new Object[]{
                           new Integer(param1)}, -7314010118218994446L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 57,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one String as operation 58 with writeObject on the fallback path.
     */
    public void setPromptLanguage(String param1) throws RemoteException,
                                                        JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setPromptLanguage_58,
                           new Object[]{
                           param1}, 8034841842651703209L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 58,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one String as operation 59; the matching getter is operation 40.
     */
    public void setTerminalID(String param1) throws RemoteException,
                                                    JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setTerminalID_59,
                           new Object[]{
                           param1}, 653676262246762549L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 59,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one byte[] as operation 60; the array is passed as a single element of the argument
     * array or written as one object, so its length travels with it.
     */
    public void setTrack1Data(byte[] param1) throws RemoteException,
                                                    JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setTrack1Data_60,
                           new Object[]{
                           param1}, -642008810938844080L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 60,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one byte[] as operation 61, written as one serialized object on the fallback path.
     */
    public void setTrack2Data(byte[] param1) throws RemoteException,
                                                    JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setTrack2Data_61,
                           new Object[]{
                           param1}, 964139021814984427L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 61,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one byte[] as operation 62; the matching getter is operation 43.
     */
    public void setTrack3Data(byte[] param1) throws RemoteException,
                                                    JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setTrack3Data_62,
                           new Object[]{
                           param1}, -6675922106842737735L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 62,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Sends one int as operation 63; the matching getter is operation 44.
     */
    public void setTransactionType(int param1) throws RemoteException,
                                                      JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_setTransactionType_63,
                           new Object[]{
                           new Integer(param1)}, 8447417002652040700L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 63,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards updateKey as operation 64 with an int and a String; the fallback writes the int as
     * four raw bytes first and the String as an object second, and that order must match the
     * server's reads.
     */
    public void updateKey(int param1, String param2) throws RemoteException,
                                                            JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_updateKey_64,
                           new Object[]{
                           new Integer(param1), param2},
                           -1992109683006790202L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 64,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(param1);
                    out.writeObject(param2);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Forwards verifyMAC as operation 65, the last entry of $operations, with one String written
     * as an object; nothing is returned, so only the exceptions below report failure.
     */
    public void verifyMAC(String param1) throws RemoteException,
                                                JposException {
        try {
            if ($useNewInvoke) {
                ref.invoke(this, $method_verifyMAC_65,
                           new Object[]{
                           param1}, -8650598964976364319L);
            } else {
                RemoteCall call = ref.newCall(this, $operations, 65,
                                              1503046193856886410L);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(param1);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments",
                                               ex);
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
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
}
