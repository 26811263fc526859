/*
 * Client-side proxy that forwards every order-display and device-control call to a remote object
 * through the RemoteRef held in the inherited ref field. A static initializer decides once, for
 * all instances, which of two call paths every method takes. On the reflective path each method
 * boxes its arguments into an Object array and hands ref.invoke a cached Method plus a per-method
 * hash. On the stream path each method opens a RemoteCall by its index into the operations table,
 * writes its arguments to the call's stream in declared order, invokes it, reads any result and
 * then calls done. Both paths share one exception policy: RuntimeException, RemoteException and
 * JposException reach the caller unchanged, and other checked exceptions are wrapped in
 * UnexpectedException. No order between calls such as open, claim and close is checked here, so
 * any such rule is up to the remote side.
 */
package com.ibm.retail.AEF.io;

import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Callers can hold the stub as either RemoteRemoteOrderDisplayControl14 or RemoteDeviceControl,
 * and RemoteStub supplies the ref field and the serialization of that reference; since the class
 * is final, the per-method marshalling below cannot be overridden by a subclass.
 */
public final class RemoteRemoteOrderDisplayControl_Stub
    extends RemoteStub
    implements RemoteRemoteOrderDisplayControl14, RemoteDeviceControl, Remote
{
    /**
     * Method table for the stream path: each method passes a literal index into this array to
     * newCall (checkHealth 0, claim 1, clearInput 2, up to videoSound 75), so the 76 entries, kept
     * in alphabetical order by name, must stay in step with those literals; inserting, removing or
     * reordering an entry makes every later index point at a different signature.
     */
    private static final Operation[] operations = {
	new Operation("void checkHealth(int)"),
	new Operation("void claim(int)"),
	new Operation("void clearInput()"),
	new Operation("void clearOutput()"),
	new Operation("void clearVideo(int, int)"),
	new Operation("void clearVideoRegion(int, int, int, int, int, int)"),
	new Operation("void close()"),
	new Operation("void controlClock(int, int, int, int, int, int, int, int, int, int)"),
	new Operation("void controlCursor(int, int)"),
	new Operation("void copyVideoRegion(int, int, int, int, int, int, int)"),
	new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
	new Operation("void displayData(int, int, int, int, java.lang.String)"),
	new Operation("void drawBox(int, int, int, int, int, int, int)"),
	new Operation("void freeVideoRegion(int, int)"),
	new Operation("boolean getAsyncMode()"),
	new Operation("int getAutoToneDuration()"),
	new Operation("int getAutoToneFrequency()"),
	new Operation("int getCapPowerReporting()"),
	new Operation("boolean getCapSelectCharacterSet()"),
	new Operation("boolean getCapTone()"),
	new Operation("boolean getCapTouch()"),
	new Operation("boolean getCapTransaction()"),
	new Operation("int getCharacterSet()"),
	new Operation("java.lang.String getCharacterSetList()"),
	new Operation("java.lang.String getCheckHealthText()"),
	new Operation("boolean getClaimed()"),
	new Operation("int getClocks()"),
	new Operation("int getCurrentUnitID()"),
	new Operation("int getDataCount()"),
	new Operation("boolean getDataEventEnabled()"),
	new Operation("boolean getDeviceEnabled()"),
	new Operation("java.lang.String getDeviceServiceDescription()"),
	new Operation("int getDeviceServiceVersion()"),
	new Operation("java.lang.String getErrorString()"),
	new Operation("int getErrorUnits()"),
	new Operation("java.lang.String getEventString()"),
	new Operation("int getEventType()"),
	new Operation("int getEventUnitID()"),
	new Operation("int getEventUnits()"),
	new Operation("boolean getFreezeEvents()"),
	new Operation("int getOutputID()"),
	new Operation("java.lang.String getPhysicalDeviceDescription()"),
	new Operation("java.lang.String getPhysicalDeviceName()"),
	new Operation("int getPowerNotify()"),
	new Operation("int getPowerState()"),
	new Operation("int getState()"),
	new Operation("int getSystemClocks()"),
	new Operation("int getSystemVideoSaveBuffers()"),
	new Operation("int getTimeout()"),
	new Operation("int getUnitsOnline()"),
	new Operation("int getVideoDataCount()"),
	new Operation("int getVideoMode()"),
	new Operation("java.lang.String getVideoModesList()"),
	new Operation("int getVideoSaveBuffers()"),
	new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
	new Operation("void pingClient()"),
	new Operation("void release()"),
	new Operation("void resetVideo(int)"),
	new Operation("void restoreVideoRegion(int, int, int, int)"),
	new Operation("void saveVideoRegion(int, int, int, int, int, int)"),
	new Operation("void selectChararacterSet(int, int)"),
	new Operation("void setAsyncMode(boolean)"),
	new Operation("void setAutoToneDuration(int)"),
	new Operation("void setAutoToneFrequency(int)"),
	new Operation("void setCurrentUnitID(int)"),
	new Operation("void setCursor(int, int, int)"),
	new Operation("void setDataEventEnabled(boolean)"),
	new Operation("void setDeviceEnabled(boolean)"),
	new Operation("void setEventType(int)"),
	new Operation("void setFreezeEvents(boolean)"),
	new Operation("void setPowerNotify(int)"),
	new Operation("void setTimeout(int)"),
	new Operation("void setVideoMode(int)"),
	new Operation("void transactionDisplay(int, int)"),
	new Operation("void updateVideoRegionAttribute(int, int, int, int, int, int, int)"),
	new Operation("void videoSound(int, int, int, int, int)")
    };
    
    /**
     * Passed with every stream-path newCall together with the operation index, so the receiving
     * side can tell which layout of the operations table the index refers to; changing the table
     * without changing this value, or the reverse, breaks that agreement.
     */
    private static final long interfaceHash = -3163578274005476792L;
    
    /**
     * Stubs are serialized whenever this remote reference is passed or returned over RMI; the
     * fixed value lets instances written by one build be read by another as long as the class
     * stays compatible.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only by the static block and read at the start of every method to choose the path;
     * it ends up true only when the RemoteRef.invoke lookup and all 76 Method lookups finish
     * without NoSuchMethodException.
     */
    private static boolean useNewInvoke;
    
    /**
     * Method handles for the reflective path, one per remote method; the numeric suffix equals the
     * index the same method passes to newCall on the stream path, and each handle is read only by
     * its own method.
     */
    private static java.lang.reflect.Method $method_checkHealth_0;
    private static java.lang.reflect.Method $method_claim_1;
    private static java.lang.reflect.Method $method_clearInput_2;
    private static java.lang.reflect.Method $method_clearOutput_3;
    private static java.lang.reflect.Method $method_clearVideo_4;
    private static java.lang.reflect.Method $method_clearVideoRegion_5;
    private static java.lang.reflect.Method $method_close_6;
    private static java.lang.reflect.Method $method_controlClock_7;
    private static java.lang.reflect.Method $method_controlCursor_8;
    private static java.lang.reflect.Method $method_copyVideoRegion_9;
    private static java.lang.reflect.Method $method_directIO_10;
    private static java.lang.reflect.Method $method_displayData_11;
    private static java.lang.reflect.Method $method_drawBox_12;
    private static java.lang.reflect.Method $method_freeVideoRegion_13;
    private static java.lang.reflect.Method $method_getAsyncMode_14;
    private static java.lang.reflect.Method $method_getAutoToneDuration_15;
    private static java.lang.reflect.Method $method_getAutoToneFrequency_16;
    private static java.lang.reflect.Method $method_getCapPowerReporting_17;
    private static java.lang.reflect.Method $method_getCapSelectCharacterSet_18;
    private static java.lang.reflect.Method $method_getCapTone_19;
    private static java.lang.reflect.Method $method_getCapTouch_20;
    private static java.lang.reflect.Method $method_getCapTransaction_21;
    private static java.lang.reflect.Method $method_getCharacterSet_22;
    private static java.lang.reflect.Method $method_getCharacterSetList_23;
    private static java.lang.reflect.Method $method_getCheckHealthText_24;
    private static java.lang.reflect.Method $method_getClaimed_25;
    private static java.lang.reflect.Method $method_getClocks_26;
    private static java.lang.reflect.Method $method_getCurrentUnitID_27;
    private static java.lang.reflect.Method $method_getDataCount_28;
    private static java.lang.reflect.Method $method_getDataEventEnabled_29;
    private static java.lang.reflect.Method $method_getDeviceEnabled_30;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_31;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_32;
    private static java.lang.reflect.Method $method_getErrorString_33;
    private static java.lang.reflect.Method $method_getErrorUnits_34;
    private static java.lang.reflect.Method $method_getEventString_35;
    private static java.lang.reflect.Method $method_getEventType_36;
    private static java.lang.reflect.Method $method_getEventUnitID_37;
    private static java.lang.reflect.Method $method_getEventUnits_38;
    private static java.lang.reflect.Method $method_getFreezeEvents_39;
    private static java.lang.reflect.Method $method_getOutputID_40;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_41;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_42;
    private static java.lang.reflect.Method $method_getPowerNotify_43;
    private static java.lang.reflect.Method $method_getPowerState_44;
    private static java.lang.reflect.Method $method_getState_45;
    private static java.lang.reflect.Method $method_getSystemClocks_46;
    private static java.lang.reflect.Method $method_getSystemVideoSaveBuffers_47;
    private static java.lang.reflect.Method $method_getTimeout_48;
    private static java.lang.reflect.Method $method_getUnitsOnline_49;
    private static java.lang.reflect.Method $method_getVideoDataCount_50;
    private static java.lang.reflect.Method $method_getVideoMode_51;
    private static java.lang.reflect.Method $method_getVideoModesList_52;
    private static java.lang.reflect.Method $method_getVideoSaveBuffers_53;
    /**
     * Unlike most handles, open and directIO take object parameters, so their lookups need Class
     * objects for String, RemoteEventCallbacks, RemoteMutableNumber and Serializable rather than
     * only primitive TYPE constants.
     */
    private static java.lang.reflect.Method $method_open_54;
    private static java.lang.reflect.Method $method_pingClient_55;
    private static java.lang.reflect.Method $method_release_56;
    private static java.lang.reflect.Method $method_resetVideo_57;
    private static java.lang.reflect.Method $method_restoreVideoRegion_58;
    private static java.lang.reflect.Method $method_saveVideoRegion_59;
    private static java.lang.reflect.Method $method_selectChararacterSet_60;
    private static java.lang.reflect.Method $method_setAsyncMode_61;
    private static java.lang.reflect.Method $method_setAutoToneDuration_62;
    private static java.lang.reflect.Method $method_setAutoToneFrequency_63;
    private static java.lang.reflect.Method $method_setCurrentUnitID_64;
    private static java.lang.reflect.Method $method_setCursor_65;
    private static java.lang.reflect.Method $method_setDataEventEnabled_66;
    private static java.lang.reflect.Method $method_setDeviceEnabled_67;
    private static java.lang.reflect.Method $method_setEventType_68;
    private static java.lang.reflect.Method $method_setFreezeEvents_69;
    private static java.lang.reflect.Method $method_setPowerNotify_70;
    private static java.lang.reflect.Method $method_setTimeout_71;
    private static java.lang.reflect.Method $method_setVideoMode_72;
    private static java.lang.reflect.Method $method_transactionDisplay_73;
    private static java.lang.reflect.Method $method_updateVideoRegionAttribute_74;
    private static java.lang.reflect.Method $method_videoSound_75;
    
    /**
     * Lazily filled Class caches: every use site tests the field for null and otherwise loads the
     * class once through classForName, so the many lookups in the static block share one Class
     * object per name.
     */
    static Class class$java$rmi$server$RemoteRef;
    static Class class$java$rmi$Remote;
    static Class class$java$lang$reflect$Method;
    /**
     * Holds the Class for Object[], loaded through its binary name, because the third parameter of
     * the reflective RemoteRef.invoke is an Object array.
     */
    static Class array$Ljava$lang$Object;
    static Class class$com$ibm$retail$AEF$io$RemoteDeviceControl;
    static Class class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13;
    static Class class$com$ibm$retail$AEF$io$RemoteMutableNumber;
    static Class class$java$io$Serializable;
    static Class class$java$lang$String;
    static Class class$com$ibm$retail$AEF$io$RemoteEventCallbacks;
    
    static {
	// Any NoSuchMethodException thrown in this block, whether from the RemoteRef probe or from one
	// of the 76 interface lookups, lands in the single catch below and switches every method to
	// the stream path.
	try {
	    // Use the reflective RemoteRef.invoke if the runtime offers it, otherwise fall back to the stream protocol.
	    Class cl = (class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = classForName("java.rmi.server.RemoteRef")));
			// Parameter list of RemoteRef.invoke(Remote, Method, Object[], long); Long.TYPE is the
			// primitive long, so the probe matches only a signature taking a primitive, not a
			// boxed Long.
			Class[] params = {(class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = classForName("java.rmi.Remote"))), (class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = classForName("java.lang.reflect.Method"))), (array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = classForName("[Ljava.lang.Object;"))), Long.TYPE};
	    // Only success or failure matters here: the returned Method is discarded, and a missing
	    // method throws before the flag below is set.
	    cl.getMethod("invoke", params);
	    // Set before the per-method lookups; if one of them fails afterwards, the catch overwrites
	    // it with false, so true survives only when every lookup succeeds.
	    useNewInvoke = true;
	    
	    // Generic device methods such as checkHealth, claim, close, directIO, open, pingClient and
	    // release are resolved on RemoteDeviceControl and the display-specific ones on
	    // RemoteRemoteOrderDisplayControl13; the Method handed to ref.invoke is the one obtained
	    // from whichever interface is named in its lookup.
	    $method_checkHealth_0 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new Class[] {Integer.TYPE});
	    $method_claim_1 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new Class[] {Integer.TYPE});
	    $method_clearInput_2 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("clearInput", new Class[] {});
	    $method_clearOutput_3 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("clearOutput", new Class[] {});
	    $method_clearVideo_4 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("clearVideo", new Class[] {Integer.TYPE, Integer.TYPE});
	    $method_clearVideoRegion_5 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("clearVideoRegion", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	    $method_close_6 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[] {});
	    $method_controlClock_7 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("controlClock", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	    $method_controlCursor_8 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("controlCursor", new Class[] {Integer.TYPE, Integer.TYPE});
	    $method_copyVideoRegion_9 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("copyVideoRegion", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	    // getMethod matches parameter types exactly: int, RemoteMutableNumber and Serializable in
	    // that order; any difference from the interface declaration throws NoSuchMethodException
	    // and sends every method to the stream path.
	    $method_directIO_10 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new Class[] {Integer.TYPE, (class$com$ibm$retail$AEF$io$RemoteMutableNumber != null ? class$com$ibm$retail$AEF$io$RemoteMutableNumber : (class$com$ibm$retail$AEF$io$RemoteMutableNumber = classForName("com.ibm.retail.AEF.io.RemoteMutableNumber"))), (class$java$io$Serializable != null ? class$java$io$Serializable : (class$java$io$Serializable = classForName("java.io.Serializable")))});
	    // Four primitive ints followed by String; the same order is written to the stream on the
	    // legacy path, so the two lists must agree with the operations entry at index 11.
	    $method_displayData_11 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("displayData", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = classForName("java.lang.String")))});
	    $method_drawBox_12 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("drawBox", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	    $method_freeVideoRegion_13 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("freeVideoRegion", new Class[] {Integer.TYPE, Integer.TYPE});
	    $method_getAsyncMode_14 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getAsyncMode", new Class[] {});
	    $method_getAutoToneDuration_15 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getAutoToneDuration", new Class[] {});
	    $method_getAutoToneFrequency_16 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getAutoToneFrequency", new Class[] {});
	    $method_getCapPowerReporting_17 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getCapPowerReporting", new Class[] {});
	    $method_getCapSelectCharacterSet_18 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getCapSelectCharacterSet", new Class[] {});
	    $method_getCapTone_19 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getCapTone", new Class[] {});
	    $method_getCapTouch_20 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getCapTouch", new Class[] {});
	    $method_getCapTransaction_21 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getCapTransaction", new Class[] {});
	    $method_getCharacterSet_22 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getCharacterSet", new Class[] {});
	    $method_getCharacterSetList_23 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getCharacterSetList", new Class[] {});
	    $method_getCheckHealthText_24 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new Class[] {});
	    $method_getClaimed_25 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[] {});
	    $method_getClocks_26 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getClocks", new Class[] {});
	    $method_getCurrentUnitID_27 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getCurrentUnitID", new Class[] {});
	    $method_getDataCount_28 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getDataCount", new Class[] {});
	    $method_getDataEventEnabled_29 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getDataEventEnabled", new Class[] {});
	    $method_getDeviceEnabled_30 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new Class[] {});
	    $method_getDeviceServiceDescription_31 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new Class[] {});
	    $method_getDeviceServiceVersion_32 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new Class[] {});
	    $method_getErrorString_33 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getErrorString", new Class[] {});
	    $method_getErrorUnits_34 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getErrorUnits", new Class[] {});
	    $method_getEventString_35 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getEventString", new Class[] {});
	    $method_getEventType_36 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getEventType", new Class[] {});
	    $method_getEventUnitID_37 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getEventUnitID", new Class[] {});
	    $method_getEventUnits_38 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getEventUnits", new Class[] {});
	    $method_getFreezeEvents_39 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new Class[] {});
	    $method_getOutputID_40 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getOutputID", new Class[] {});
	    $method_getPhysicalDeviceDescription_41 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new Class[] {});
	    $method_getPhysicalDeviceName_42 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new Class[] {});
	    $method_getPowerNotify_43 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getPowerNotify", new Class[] {});
	    $method_getPowerState_44 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getPowerState", new Class[] {});
	    $method_getState_45 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new Class[] {});
	    $method_getSystemClocks_46 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getSystemClocks", new Class[] {});
	    $method_getSystemVideoSaveBuffers_47 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getSystemVideoSaveBuffers", new Class[] {});
	    $method_getTimeout_48 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getTimeout", new Class[] {});
	    $method_getUnitsOnline_49 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getUnitsOnline", new Class[] {});
	    $method_getVideoDataCount_50 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getVideoDataCount", new Class[] {});
	    $method_getVideoMode_51 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getVideoMode", new Class[] {});
	    $method_getVideoModesList_52 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getVideoModesList", new Class[] {});
	    $method_getVideoSaveBuffers_53 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("getVideoSaveBuffers", new Class[] {});
	    // The Class objects for String and RemoteEventCallbacks come from the shared caches, so
	    // String loaded for displayData is reused here rather than loaded again.
	    $method_open_54 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new Class[] {(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = classForName("java.lang.String"))), (class$com$ibm$retail$AEF$io$RemoteEventCallbacks != null ? class$com$ibm$retail$AEF$io$RemoteEventCallbacks : (class$com$ibm$retail$AEF$io$RemoteEventCallbacks = classForName("com.ibm.retail.AEF.io.RemoteEventCallbacks")))});
	    $method_pingClient_55 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new Class[] {});
	    $method_release_56 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new Class[] {});
	    $method_resetVideo_57 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("resetVideo", new Class[] {Integer.TYPE});
	    $method_restoreVideoRegion_58 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("restoreVideoRegion", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	    $method_saveVideoRegion_59 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("saveVideoRegion", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	    // getMethod compares names character for character, so this string has to agree with the
	    // name the interface declares, just as the operations entry at index 60 must.
	    $method_selectChararacterSet_60 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("selectChararacterSet", new Class[] {Integer.TYPE, Integer.TYPE});
	    // Boolean.TYPE is the primitive boolean, matching a parameter declared as boolean; a
	    // Boolean wrapper parameter would not match and the lookup would fail.
	    $method_setAsyncMode_61 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setAsyncMode", new Class[] {Boolean.TYPE});
	    $method_setAutoToneDuration_62 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setAutoToneDuration", new Class[] {Integer.TYPE});
	    $method_setAutoToneFrequency_63 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setAutoToneFrequency", new Class[] {Integer.TYPE});
	    $method_setCurrentUnitID_64 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setCurrentUnitID", new Class[] {Integer.TYPE});
	    $method_setCursor_65 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setCursor", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE});
	    $method_setDataEventEnabled_66 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setDataEventEnabled", new Class[] {Boolean.TYPE});
	    $method_setDeviceEnabled_67 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new Class[] {Boolean.TYPE});
	    $method_setEventType_68 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setEventType", new Class[] {Integer.TYPE});
	    $method_setFreezeEvents_69 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = classForName("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new Class[] {Boolean.TYPE});
	    $method_setPowerNotify_70 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setPowerNotify", new Class[] {Integer.TYPE});
	    $method_setTimeout_71 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setTimeout", new Class[] {Integer.TYPE});
	    $method_setVideoMode_72 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("setVideoMode", new Class[] {Integer.TYPE});
	    $method_transactionDisplay_73 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("transactionDisplay", new Class[] {Integer.TYPE, Integer.TYPE});
	    $method_updateVideoRegionAttribute_74 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("updateVideoRegionAttribute", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	    $method_videoSound_75 = (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 != null ? class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 : (class$com$ibm$retail$AEF$io$RemoteRemoteOrderDisplayControl13 = classForName("com.ibm.retail.AEF.io.RemoteRemoteOrderDisplayControl13"))).getMethod("videoSound", new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
	} catch (NoSuchMethodException e) {
	    // Reached when RemoteRef lacks the reflective invoke or any interface lookup fails;
	    // handles assigned before the failure stay set but are never read, because every method
	    // tests this flag first.
	    useNewInvoke = false;
	}
    }
    
    /**
     * Leaves ref unset so the stub can be rebuilt during deserialization, where RemoteObject
     * restores the reference; every method below dereferences ref, so a stub built this way and
     * never given a reference cannot make calls.
     */
    public RemoteRemoteOrderDisplayControl_Stub() {
    }
    
    /**
     * Normal construction: RemoteStub stores the supplied RemoteRef in ref, which every method
     * uses both for newCall and for the reflective invoke.
     */
    public RemoteRemoteOrderDisplayControl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Sends checkHealth with one int; the reflective path boxes it into a one-element array, and
     * the stream path writes it as four big-endian bytes at operation index 0, so an argument of 2
     * travels as 00 00 00 02.
     */
    public void checkHealth(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		// The long literal is this method's hash in the form RemoteRef.invoke expects; it stays
		// paired with $method_checkHealth_0 and has to agree with what the remote side computes
		// for the same signature.
		ref.invoke(this, $method_checkHealth_0, args,
			   5310000997066366062L);
	    } else {
		// Stream path: newCall opens a call for entry 0 of operations tagged with interfaceHash;
		// arguments must be written to its stream before ref.invoke(call) sends it.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 0, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    // DataOutput is enough because only primitives are written; the order of writes is the
		    // order the receiving side reads them back.
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
		    // A failed write becomes MarshalException, which is a RemoteException, so the outer
		    // catch passes it on without wrapping it again.
		    throw new MarshalException("error marshalling arguments",
					       ex);
		}
		// Sends the call and waits for its outcome; an exception raised by the remote method is
		// rethrown from here and goes through the catch chain below.
		ref.invoke(call);
		// Releases the call once it has completed; a void method has no result to read, so nothing
		// happens between invoke and done.
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    // RuntimeExceptions are caught first so the final catch-all for Exception can never turn
	    // them into UnexpectedException.
	    throw ex;
	} catch (RemoteException ex) {
	    // Covers transport failures as well as the MarshalException and UnmarshalException raised
	    // in this method, all of which reach the caller unchanged.
	    throw ex;
	} catch (JposException ex) {
	    // The device error type declared by the interface is passed on unchanged rather than being
	    // treated as unexpected.
	    throw ex;
	} catch (Exception ex) {
	    // Anything left is a checked exception the interface doesn't declare, such as one arriving
	    // through the Exception that RemoteRef.invoke is declared to throw; wrapping it in
	    // UnexpectedException, itself a RemoteException, lets it fit this method's throws clause.
	    throw new UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    /**
     * Same shape as checkHealth with one int argument, but at operation index 1 and with its own
     * hash; the two stay in step with $method_claim_1.
     */
    public void claim(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		// The hash is unique to claim(int); reusing another method's value would make the remote
		// side dispatch a different method.
		ref.invoke(this, $method_claim_1, args, -7967699946375992880L);
	    } else {
		// Index 1 picks "void claim(int)" from the operations table.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 1, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * Shared loader for the class caches: wraps Class.forName and turns a checked
     * ClassNotFoundException into NoClassDefFoundError, so the ternary expressions in the static
     * block need no try.
     */
    static Class classForName(String name) {
	try {
	    // Resolves through Class.forName's default loader; a name missing from it fails here
	    // rather than at the first remote call.
	    return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	    // NoClassDefFoundError is an Error, not a NoSuchMethodException, so it escapes the static
	    // block's catch and the class fails to initialize instead of falling back to the stream
	    // path.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    
    /**
     * A call with no arguments: the reflective path passes null instead of an empty array, and the
     * stream path writes nothing, going straight from newCall at index 2 to invoke.
     */
    public void clearInput() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		// null as the argument array is how ref.invoke is told the method takes no parameters.
		ref.invoke(this, $method_clearInput_2, null,
			   4307519785235364821L);
	    } else {
		// With nothing to marshal there is no MarshalException branch; the only failures come from
		// invoke itself.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 2, interfaceHash);
		// invoke then done runs the same way as in every void method, with no result stream
		// opened.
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
     * Mirrors clearInput: no arguments, operation index 3, and its own hash paired with
     * $method_clearOutput_3.
     */
    public void clearOutput() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_clearOutput_3, null,
			   -1419795807396741772L);
	    } else {
		// Index 3 selects "void clearOutput()"; it is adjacent to clearInput's index 2 only
		// because of the alphabetical table order.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 3, interfaceHash);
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
     * Two ints travel in declared order; on the stream path they take 8 bytes at index 4, so
     * arguments (1, 2) go out as 00 00 00 01 00 00 00 02.
     */
    public void clearVideo(int $param_int_1, int $param_int_2)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		// Array positions mirror parameter positions: args[0] holds the first int and args[1] the
		// second, matching the Method's parameter list.
		Object[] args = new Object[2];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		ref.invoke(this, $method_clearVideo_4, args,
			   -1181783734457819427L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 4, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    // Write order must match the receiving side's read order, because swapping the two
		    // writeInt calls would swap the values with no error raised.
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		} catch (java.io.IOException ex) {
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
     * Six ints travel in declared order; args has length 6 and the stream path writes 24 bytes at
     * operation index 5.
     */
    public void clearVideoRegion(int $param_int_1, int $param_int_2,
				 int $param_int_3, int $param_int_4,
				 int $param_int_5, int $param_int_6)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		// Each primitive is boxed as Integer because the reflective invoke carries arguments only
		// as Objects.
		Object[] args = new Object[6];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		args[4] = new Integer($param_int_5);
		args[5] = new Integer($param_int_6);
		ref.invoke(this, $method_clearVideoRegion_5, args,
			   -3257604111695172695L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 5, interfaceHash);
		try {
		    // Six consecutive writeInt calls, one per parameter, in the order the operations entry
		    // at index 5 lists them.
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		    out.writeInt($param_int_5);
		    out.writeInt($param_int_6);
		} catch (java.io.IOException ex) {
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
     * No arguments, operation index 6; the Method comes from RemoteDeviceControl, not the display
     * interface.
     */
    public void close() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		// The hash literal pairs with $method_close_6 and is distinct from every other method's.
		ref.invoke(this, $method_close_6, null, -4742752445160157748L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 6, interfaceHash);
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
     * Ten ints, the largest argument list here: args has length 10 (indices 0 through 9), and on
     * the stream path the values go out as 40 bytes at operation index 7.
     */
    public void controlClock(int $param_int_1, int $param_int_2,
			     int $param_int_3, int $param_int_4,
			     int $param_int_5, int $param_int_6,
			     int $param_int_7, int $param_int_8,
			     int $param_int_9, int $param_int_10)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		// The array length must equal the parameter count of the looked-up Method; the element at
		// index k holds parameter k+1.
		Object[] args = new Object[10];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		args[4] = new Integer($param_int_5);
		args[5] = new Integer($param_int_6);
		args[6] = new Integer($param_int_7);
		args[7] = new Integer($param_int_8);
		args[8] = new Integer($param_int_9);
		args[9] = new Integer($param_int_10);
		ref.invoke(this, $method_controlClock_7, args,
			   -3672616030406955533L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 7, interfaceHash);
		try {
		    // Ten writeInt calls in declared order; dropping or repeating one would shift every
		    // later value on the receiving side.
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		    out.writeInt($param_int_5);
		    out.writeInt($param_int_6);
		    out.writeInt($param_int_7);
		    out.writeInt($param_int_8);
		    out.writeInt($param_int_9);
		    out.writeInt($param_int_10);
		} catch (java.io.IOException ex) {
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
     * Two ints at operation index 8, written in declared order as 8 bytes on the stream path.
     */
    public void controlCursor(int $param_int_1, int $param_int_2)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[2];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		ref.invoke(this, $method_controlCursor_8, args,
			   -1594807965616550231L);
	    } else {
		// Index 8 selects "void controlCursor(int, int)" in the operations table.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 8, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		} catch (java.io.IOException ex) {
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
     * Seven ints at operation index 9; args has length 7 and the stream path writes 28 bytes.
     */
    public void copyVideoRegion(int $param_int_1, int $param_int_2,
				int $param_int_3, int $param_int_4,
				int $param_int_5, int $param_int_6,
				int $param_int_7)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		// The array is sized to the seven parameters before boxing; each value keeps its position.
		Object[] args = new Object[7];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		args[4] = new Integer($param_int_5);
		args[5] = new Integer($param_int_6);
		args[6] = new Integer($param_int_7);
		ref.invoke(this, $method_copyVideoRegion_9, args,
			   -8333737695964848520L);
	    } else {
		// newCall for index 9 must be followed by exactly seven int writes to match "void
		// copyVideoRegion(int, int, int, int, int, int, int)".
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 9, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		    out.writeInt($param_int_5);
		    out.writeInt($param_int_6);
		    out.writeInt($param_int_7);
		} catch (java.io.IOException ex) {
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
     * Mixed arguments: an int, a RemoteMutableNumber and a Serializable; the two objects are
     * placed in the array as they are on the reflective path and serialized with writeObject on
     * the stream path at operation index 10.
     */
    public void directIO(int $param_int_1,
			 RemoteMutableNumber $param_RemoteMutableNumber_2,
			 Serializable $param_Serializable_3)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[3];
				args[0] = new Integer($param_int_1);
		// Object arguments are stored without boxing; the RMI layer marshals them when the call is
		// sent.
		args[1] = $param_RemoteMutableNumber_2;
		args[2] = $param_Serializable_3;
		ref.invoke(this, $method_directIO_10, args,
			   1691139454469177447L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 10, interfaceHash);
		try {
		    // ObjectOutput is used here because writeObject is needed for the two object
		    // arguments; RemoteCall.getOutputStream returns that type, so the same stream also
		    // takes the int.
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    // The RemoteMutableNumber goes through Java serialization; a null argument is written
		    // as a serialized null rather than failing.
		    out.writeObject($param_RemoteMutableNumber_2);
		    out.writeObject($param_Serializable_3);
		} catch (java.io.IOException ex) {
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
     * Four ints then a String, at operation index 11; the String goes through writeObject, so a
     * null text is carried as null.
     */
    public void displayData(int $param_int_1, int $param_int_2,
			    int $param_int_3, int $param_int_4,
			    String $param_String_5)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[5];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		// The String is put in the array as it is, since it is already an Object.
		args[4] = $param_String_5;
		ref.invoke(this, $method_displayData_11, args,
			   1151323309107123598L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 11, interfaceHash);
		try {
		    // ObjectOutput is needed for the String; the four ints are still written as raw 4-byte
		    // values before it.
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		    // The String is written last, matching its last position in "void displayData(int,
		    // int, int, int, java.lang.String)".
		    out.writeObject($param_String_5);
		} catch (java.io.IOException ex) {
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
     * Seven ints at operation index 12, written in declared order as 28 bytes on the stream path.
     */
    public void drawBox(int $param_int_1, int $param_int_2,
			int $param_int_3, int $param_int_4, int $param_int_5,
			int $param_int_6, int $param_int_7)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[7];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		args[4] = new Integer($param_int_5);
		args[5] = new Integer($param_int_6);
		args[6] = new Integer($param_int_7);
		ref.invoke(this, $method_drawBox_12, args,
			   1227478185464212475L);
	    } else {
		// Index 12 corresponds to "void drawBox(int, int, int, int, int, int, int)"; the seven
		// writes below must match that count.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 12, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		    out.writeInt($param_int_5);
		    out.writeInt($param_int_6);
		    out.writeInt($param_int_7);
		} catch (java.io.IOException ex) {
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
     * Two ints at operation index 13; arguments (3, 0) would travel as 00 00 00 03 00 00 00 00.
     */
    public void freeVideoRegion(int $param_int_1, int $param_int_2)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[2];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		ref.invoke(this, $method_freeVideoRegion_13, args,
			   6873098512397672452L);
	    } else {
		// Index 13 selects "void freeVideoRegion(int, int)".
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 13, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		} catch (java.io.IOException ex) {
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
     * First of the getters: no arguments go out, and the result comes back boxed on the reflective
     * path or as one raw byte on the stream path at operation index 14.
     */
    public boolean getAsyncMode() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		// The reflective invoke returns the remote method's result as an Object, here a Boolean.
		$result = ref.invoke(this, $method_getAsyncMode_14, null,
			   -5835464497481722987L);
				// The cast unboxes the result; a result of another type raises ClassCastException,
				// which the RuntimeException arm rethrows unchanged.
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 14, interfaceHash);
		// The call is sent before any reading, so the input stream holds the result only after
		// invoke returns.
		ref.invoke(call);
		try {
		    // getInputStream gives an ObjectInput, which can read both primitives and objects.
		    java.io.ObjectInput in = call.getInputStream();
				    // readBoolean reads one byte and returns true for any nonzero value.
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
		    // A failed read becomes UnmarshalException, a RemoteException, so the outer catch
		    // passes it through unchanged.
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} finally {
		    // done sits in finally so the call is released whether the read returns a value or
		    // throws.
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
     * Int getter at operation index 15: the reflective path unboxes an Integer, and the stream
     * path reads four big-endian bytes, so 00 00 01 F4 comes back as 500.
     */
    public int getAutoToneDuration() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getAutoToneDuration_15,
				     null, -6098381878041191401L);
				// Unboxes the Integer result; a different result type would fail with
				// ClassCastException and be rethrown unchanged.
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 15, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    // readInt consumes exactly four bytes; a stream ending early raises an
				    // IOException that becomes UnmarshalException.
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 16, read the same way as getAutoToneDuration but with its own
     * hash and Method.
     */
    public int getAutoToneFrequency() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getAutoToneFrequency_16,
				     null, 7269918397941701263L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 16, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    // Four bytes read as a signed int, so FF FF FF FF comes back as -1.
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 17; its Method is looked up on the display interface and its
     * hash is paired with $method_getCapPowerReporting_17.
     */
    public int getCapPowerReporting()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getCapPowerReporting_17,
				     null, -8556731077296890237L);
				// Unboxing happens before the return, so a ClassCastException from a mismatched
				// result is raised inside the try and rethrown by the RuntimeException arm.
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 17, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Boolean getter at operation index 18; the reflective path unboxes a Boolean and the stream
     * path reads one byte.
     */
    public boolean getCapSelectCharacterSet()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this,
				     $method_getCapSelectCharacterSet_18,
				     null, 1511142396502213864L);
				// A result of any type other than Boolean fails the cast and reaches the caller as
				// ClassCastException.
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 18, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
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
     * Boolean getter at operation index 19; reading and error handling follow getAsyncMode
     * exactly, with only the index, Method and hash changed.
     */
    public boolean getCapTone() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getCapTone_19, null,
				     -9087060264919353001L);
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 19, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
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
     * Boolean getter at operation index 20, using $method_getCapTouch_20 and its own hash on the
     * reflective path.
     */
    public boolean getCapTouch() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getCapTouch_20, null,
				     8500382852342127767L);
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 20, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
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
     * Boolean getter at operation index 21; done runs in finally after the one-byte read, as in
     * the other getters.
     */
    public boolean getCapTransaction()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getCapTransaction_21,
				     null, -1506511331927318620L);
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 21, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 22; the value is returned as the remote side sent it, with no
     * range check here.
     */
    public int getCharacterSet() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getCharacterSet_22, null,
				     6581651803084410456L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 22, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * First String getter, at operation index 23: the stream path reads a serialized object and
     * casts it, so it must also handle ClassNotFoundException.
     */
    public String getCharacterSetList()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this,
				     $method_getCharacterSetList_23, null,
				     1066389642033205982L);
				// The cast accepts null, so a null result from the remote side is returned as
				// null.
				return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 23, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    // readObject deserializes whatever object was sent; an object that is not a
				    // String raises ClassCastException, which is rethrown unchanged.
				    return (String) in.readObject();
		} catch (java.io.IOException ex) {
		    throw new UnmarshalException("error unmarshalling return",
						 ex);
		} catch (ClassNotFoundException ex) {
		    // readObject can fail to resolve the sent object's class; that is reported as
		    // UnmarshalException like an I/O failure.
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
     * String getter at operation index 24, resolved on RemoteDeviceControl; reading follows
     * getCharacterSetList.
     */
    public String getCheckHealthText()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getCheckHealthText_24,
				     null, -1008507534864314892L);
				return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 24, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    // Same deserialize-and-cast step; the finally block still releases the call if
				    // it throws.
				    return (String) in.readObject();
		} catch (java.io.IOException ex) {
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
     * Boolean getter at operation index 25, resolved on RemoteDeviceControl.
     */
    public boolean getClaimed() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getClaimed_25, null,
				     3830579513443942783L);
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 25, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 26; reads four big-endian bytes on the stream path.
     */
    public int getClocks() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getClocks_26, null,
				     7002401464865049186L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 26, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 27, with its hash paired with $method_getCurrentUnitID_27.
     */
    public int getCurrentUnitID() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getCurrentUnitID_27, null,
				     2953301711401625742L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 27, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 28; the reflective result is unboxed from Integer.
     */
    public int getDataCount() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getDataCount_28, null,
				     5328148590058116621L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 28, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Boolean getter at operation index 29, resolved on the display interface rather than
     * RemoteDeviceControl.
     */
    public boolean getDataEventEnabled()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getDataEventEnabled_29,
				     null, 9025869131809285062L);
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 29, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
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
     * Boolean getter at operation index 30, resolved on RemoteDeviceControl.
     */
    public boolean getDeviceEnabled()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getDeviceEnabled_30, null,
				     7884264897127946545L);
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 30, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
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
     * String getter at operation index 31, resolved on RemoteDeviceControl; a null result comes
     * back as null.
     */
    public String getDeviceServiceDescription()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this,
				     $method_getDeviceServiceDescription_31,
				     null, -4738270092026062322L);
				return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 31, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return (String) in.readObject();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 32, resolved on RemoteDeviceControl; the four-byte value is
     * returned as sent.
     */
    public int getDeviceServiceVersion()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this,
				     $method_getDeviceServiceVersion_32,
				     null, 4801591821662518099L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 32, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * String getter at operation index 33; both IOException and ClassNotFoundException from the
     * read become UnmarshalException.
     */
    public String getErrorString() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getErrorString_33, null,
				     2395507786653291906L);
				return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 33, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return (String) in.readObject();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 34, read as four big-endian bytes on the stream path.
     */
    public int getErrorUnits() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getErrorUnits_34, null,
				     6969670975735944652L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 34, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * String getter at operation index 35, read by deserializing one object and casting it.
     */
    public String getEventString() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getEventString_35, null,
				     5141960252730638208L);
				return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 35, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return (String) in.readObject();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 36; its hash literal is unique among all methods here.
     */
    public int getEventType() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getEventType_36, null,
				     93607977763393587L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 36, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 37, paired with $method_getEventUnitID_37.
     */
    public int getEventUnitID() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getEventUnitID_37, null,
				     -5302210959516846498L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 37, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 38; unboxing and reading follow the other int getters.
     */
    public int getEventUnits() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getEventUnits_38, null,
				     6796571573394260334L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 38, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Boolean getter at operation index 39, resolved on RemoteDeviceControl.
     */
    public boolean getFreezeEvents() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getFreezeEvents_39, null,
				     -7757083268933793451L);
				return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 39, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readBoolean();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 40; done is released in finally after the read.
     */
    public int getOutputID() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getOutputID_40, null,
				     -8152560542044857353L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 40, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * String getter at operation index 41, resolved on RemoteDeviceControl.
     */
    public String getPhysicalDeviceDescription()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result
		    = ref.invoke(this,
				 $method_getPhysicalDeviceDescription_41,
				 null, -3302057025558817579L);
				return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 41, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return (String) in.readObject();
		} catch (java.io.IOException ex) {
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
     * String getter at operation index 42, resolved on RemoteDeviceControl; reading is identical
     * to getPhysicalDeviceDescription apart from index, Method and hash.
     */
    public String getPhysicalDeviceName()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this,
				     $method_getPhysicalDeviceName_42, null,
				     -1115749967077393786L);
				return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 42, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return (String) in.readObject();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 43, resolved on the display interface.
     */
    public int getPowerNotify() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getPowerNotify_43, null,
				     6620525865758225831L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 43, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 44, with its own hash and Method.
     */
    public int getPowerState() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getPowerState_44, null,
				     -3728788755570864299L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 44, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 45, resolved on RemoteDeviceControl.
     */
    public int getState() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getState_45, null,
				     905183520575560769L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 45, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 46; four bytes read as a signed int.
     */
    public int getSystemClocks() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getSystemClocks_46, null,
				     609035585488244623L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 46, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 47; reading follows the other int getters.
     */
    public int getSystemVideoSaveBuffers()
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result
		    = ref.invoke(this,
				 $method_getSystemVideoSaveBuffers_47,
				 null, -3946689152632537688L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 47, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 48, paired with $method_getTimeout_48.
     */
    public int getTimeout() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getTimeout_48, null,
				     7399486609691760507L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 48, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 49; the value is returned as the remote side sent it.
     */
    public int getUnitsOnline() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getUnitsOnline_49, null,
				     1600502772191584706L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 49, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 50, resolved on the display interface.
     */
    public int getVideoDataCount() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getVideoDataCount_50,
				     null, 941930261413123780L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 50, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 51; a non-Integer reflective result would fail the cast.
     */
    public int getVideoMode() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getVideoMode_51, null,
				     -809533950260039166L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 51, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * String getter at operation index 52; deserializes one object and casts it to String.
     */
    public String getVideoModesList() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getVideoModesList_52,
				     null, 2029092053024083969L);
				return (String) $result;
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 52, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return (String) in.readObject();
		} catch (java.io.IOException ex) {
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
     * Int getter at operation index 53, the last getter in the table before open at index 54.
     */
    public int getVideoSaveBuffers() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result;
		$result = ref.invoke(this, $method_getVideoSaveBuffers_53,
				     null, -1078799434917380266L);
				return ((Integer) $result).intValue();
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 53, interfaceHash);
		ref.invoke(call);
		try {
		    java.io.ObjectInput in = call.getInputStream();
				    return in.readInt();
		} catch (java.io.IOException ex) {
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
     * Takes a String and a RemoteEventCallbacks at operation index 54; both are objects, so
     * neither is boxed, and the stream path writes both with writeObject.
     */
    public void open(String $param_String_1,
		     RemoteEventCallbacks $param_RemoteEventCallbacks_2)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[2];
				// Object arguments go into the array unchanged, in parameter order.
				args[0] = $param_String_1;
		args[1] = $param_RemoteEventCallbacks_2;
		ref.invoke(this, $method_open_54, args, -2415887218385402784L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 54, interfaceHash);
		try {
		    // ObjectOutput is required because both arguments are written as objects.
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject($param_String_1);
		    // The callbacks argument is written after the String, matching "void
		    // open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)".
		    out.writeObject($param_RemoteEventCallbacks_2);
		} catch (java.io.IOException ex) {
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
     * No arguments at operation index 55; the throws clause lists only RemoteException, so the
     * catch chain has no JposException arm.
     */
    public void pingClient() throws RemoteException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_pingClient_55, null,
			   8432377978486078303L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 55, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    // Unchecked exceptions still pass first so the catch-all below does not wrap them.
	    throw ex;
	} catch (RemoteException ex) {
	    // Transport failures and other RemoteExceptions pass unchanged.
	    throw ex;
	} catch (Exception ex) {
	    // Without a JposException arm, any JposException arriving here would be wrapped in
	    // UnexpectedException along with other undeclared checked exceptions.
	    throw new UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    /**
     * No arguments at operation index 56, resolved on RemoteDeviceControl; same shape as close.
     */
    public void release() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		ref.invoke(this, $method_release_56, null,
			   8576058822482212403L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 56, interfaceHash);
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
     * One int at operation index 57, boxed on the reflective path and written as four bytes on the
     * stream path.
     */
    public void resetVideo(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		ref.invoke(this, $method_resetVideo_57, args,
			   -6982348989914130018L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 57, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * Four ints at operation index 58; args has length 4 and the stream path writes 16 bytes.
     */
    public void restoreVideoRegion(int $param_int_1, int $param_int_2,
				   int $param_int_3, int $param_int_4)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[4];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		ref.invoke(this, $method_restoreVideoRegion_58, args,
			   4492977103634262721L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 58, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		} catch (java.io.IOException ex) {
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
     * Six ints at operation index 59, written as 24 bytes in declared order.
     */
    public void saveVideoRegion(int $param_int_1, int $param_int_2,
				int $param_int_3, int $param_int_4,
				int $param_int_5, int $param_int_6)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[6];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		args[4] = new Integer($param_int_5);
		args[5] = new Integer($param_int_6);
		ref.invoke(this, $method_saveVideoRegion_59, args,
			   -627438843912291105L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 59, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		    out.writeInt($param_int_5);
		    out.writeInt($param_int_6);
		} catch (java.io.IOException ex) {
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
     * Two ints at operation index 60; the name matches the operations entry and the looked-up
     * Method.
     */
    public void selectChararacterSet(int $param_int_1, int $param_int_2)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[2];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		ref.invoke(this, $method_selectChararacterSet_60, args,
			   201518068867130707L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 60, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		} catch (java.io.IOException ex) {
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
     * One boolean at operation index 61; the reflective path boxes it as Boolean and the stream
     * path writes one byte.
     */
    public void setAsyncMode(boolean $param_boolean_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				// Boxing as Boolean matches the primitive boolean parameter the Method was looked
				// up with.
				args[0] = new Boolean($param_boolean_1);
		ref.invoke(this, $method_setAsyncMode_61, args,
			   8572626672913650999L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 61, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    // writeBoolean writes 1 for true and 0 for false, a single byte.
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException ex) {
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
     * One int at operation index 62; the value is passed through without any range check here.
     */
    public void setAutoToneDuration(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		ref.invoke(this, $method_setAutoToneDuration_62, args,
			   -4630402746955146855L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 62, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * One int at operation index 63, paired with $method_setAutoToneFrequency_63.
     */
    public void setAutoToneFrequency(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		ref.invoke(this, $method_setAutoToneFrequency_63, args,
			   -5250749017072413771L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 63, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * One int at operation index 64; boxing and writing follow the other single-int setters.
     */
    public void setCurrentUnitID(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		ref.invoke(this, $method_setCurrentUnitID_64, args,
			   -4072096565932042943L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 64, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * Three ints at operation index 65; args has length 3 and the stream path writes 12 bytes.
     */
    public void setCursor(int $param_int_1, int $param_int_2,
			  int $param_int_3)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[3];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		ref.invoke(this, $method_setCursor_65, args,
			   -6538513059519678051L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 65, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		} catch (java.io.IOException ex) {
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
     * One boolean at operation index 66, written as a single byte on the stream path.
     */
    public void setDataEventEnabled(boolean $param_boolean_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Boolean($param_boolean_1);
		ref.invoke(this, $method_setDataEventEnabled_66, args,
			   -91619464101829148L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 66, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException ex) {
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
     * One boolean at operation index 67, resolved on RemoteDeviceControl.
     */
    public void setDeviceEnabled(boolean $param_boolean_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Boolean($param_boolean_1);
		ref.invoke(this, $method_setDeviceEnabled_67, args,
			   -8592372050372271680L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 67, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException ex) {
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
     * One int at operation index 68; the value travels as four big-endian bytes.
     */
    public void setEventType(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		ref.invoke(this, $method_setEventType_68, args,
			   -7853009420400222589L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 68, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * One boolean at operation index 69, resolved on RemoteDeviceControl; true travels as the byte
     * 01.
     */
    public void setFreezeEvents(boolean $param_boolean_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Boolean($param_boolean_1);
		ref.invoke(this, $method_setFreezeEvents_69, args,
			   3341393572402809068L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 69, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeBoolean($param_boolean_1);
		} catch (java.io.IOException ex) {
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
     * One int at operation index 70, boxed as Integer on the reflective path.
     */
    public void setPowerNotify(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		ref.invoke(this, $method_setPowerNotify_70, args,
			   -7500966315516310591L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 70, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * One int at operation index 71; a negative argument such as -1 goes out as FF FF FF FF.
     */
    public void setTimeout(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		ref.invoke(this, $method_setTimeout_71, args,
			   492242819486562172L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 71, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * One int at operation index 72, paired with $method_setVideoMode_72.
     */
    public void setVideoMode(int $param_int_1)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[1];
				args[0] = new Integer($param_int_1);
		ref.invoke(this, $method_setVideoMode_72, args,
			   2296930497083913934L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 72, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		} catch (java.io.IOException ex) {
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
     * Two ints at operation index 73, written as 8 bytes in declared order.
     */
    public void transactionDisplay(int $param_int_1, int $param_int_2)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[2];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		ref.invoke(this, $method_transactionDisplay_73, args,
			   7658949512005617018L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 73, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		} catch (java.io.IOException ex) {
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
     * Seven ints at operation index 74; args has length 7 and the stream path writes 28 bytes.
     */
    public void updateVideoRegionAttribute(int $param_int_1,
					   int $param_int_2,
					   int $param_int_3,
					   int $param_int_4,
					   int $param_int_5,
					   int $param_int_6,
					   int $param_int_7)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[7];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		args[4] = new Integer($param_int_5);
		args[5] = new Integer($param_int_6);
		args[6] = new Integer($param_int_7);
		ref.invoke(this, $method_updateVideoRegionAttribute_74, args,
			   9170233925225618078L);
	    } else {
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 74, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		    out.writeInt($param_int_5);
		    out.writeInt($param_int_6);
		    out.writeInt($param_int_7);
		} catch (java.io.IOException ex) {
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
     * Five ints at operation index 75, the last entry in operations; args has length 5 and the
     * stream path writes 20 bytes.
     */
    public void videoSound(int $param_int_1, int $param_int_2,
			   int $param_int_3, int $param_int_4,
			   int $param_int_5)
	throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object[] args = new Object[5];
				args[0] = new Integer($param_int_1);
		args[1] = new Integer($param_int_2);
		args[2] = new Integer($param_int_3);
		args[3] = new Integer($param_int_4);
		args[4] = new Integer($param_int_5);
		ref.invoke(this, $method_videoSound_75, args,
			   -2354963722171292282L);
	    } else {
		// Index 75 is the final slot of the 76-entry table; adding a method after it would need a
		// new entry and a new index 76.
		RemoteCall call = ref.newCall((RemoteObject) this,
					      operations, 75, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		    out.writeInt($param_int_3);
		    out.writeInt($param_int_4);
		    out.writeInt($param_int_5);
		} catch (java.io.IOException ex) {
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
