/*
 * Forwards each line-display and device-control call made on the client to a remote object over
 * Java RMI, and returns the remote result or rethrows its exception. The static initializer runs
 * once at class load and picks one of two paths for every call. The first is the reflective
 * RemoteRef.invoke(Remote, Method, Object[], long). The second is the older RemoteCall sequence
 * built from the operations table and interfaceHash. On the reflective path a method boxes its
 * primitives into an Object array and casts the returned object back. On the older path it writes
 * the arguments in declaration order to the call's output stream, invokes, reads any return value
 * from the input stream and then releases the call with done. All methods share the static tables
 * and the ref inherited from RemoteObject, and rethrow runtime and remote failures (and
 * JposException where declared) while wrapping anything else as UnexpectedException.
 */
package com.ibm.retail.AEF.io;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * This is the client-side class used to execute stub methods.
 */
public final class RemoteLineDisplayControl_Stub extends RemoteStub implements RemoteLineDisplayControl14, RemoteDeviceControl, Remote
{
	// Operation descriptors used when creating new RemoteCall objects.
    private static final Operation[] operations = {
		new Operation("void checkHealth(int)"),
		new Operation("void claim(int)"),
		new Operation("void clearDescriptors()"),
		new Operation("void clearText()"),
		new Operation("void close()"),
		new Operation("void createWindow(int, int, int, int, int, int)"),
		new Operation("void destroyWindow()"),
		new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
		new Operation("void displayText(java.lang.String, int)"),
		new Operation("void displayTextAt(int, int, java.lang.String, int)"),
		new Operation("int getCapBlink()"),
		new Operation("boolean getCapBrightness()"),
		new Operation("int getCapCharacterSet()"),
		new Operation("boolean getCapDescriptors()"),
		new Operation("boolean getCapHMarquee()"),
		new Operation("boolean getCapICharWait()"),
		new Operation("int getCapPowerReporting()"),
		new Operation("boolean getCapVMarquee()"),
		new Operation("int getCharacterSet()"),
		new Operation("java.lang.String getCharacterSetList()"),
		new Operation("java.lang.String getCheckHealthText()"),
		new Operation("boolean getClaimed()"),
		new Operation("int getColumns()"),
		new Operation("int getCurrentWindow()"),
		new Operation("int getCursorColumn()"),
		new Operation("int getCursorRow()"),
		new Operation("boolean getCursorUpdate()"),
		new Operation("int getDeviceBrightness()"),
		new Operation("int getDeviceColumns()"),
		new Operation("int getDeviceDescriptors()"),
		new Operation("boolean getDeviceEnabled()"),
		new Operation("int getDeviceRows()"),
		new Operation("java.lang.String getDeviceServiceDescription()"),
		new Operation("int getDeviceServiceVersion()"),
		new Operation("int getDeviceWindows()"),
		new Operation("boolean getFreezeEvents()"),
		new Operation("int getInterCharacterWait()"),
		new Operation("int getMarqueeFormat()"),
		new Operation("int getMarqueeRepeatWait()"),
		new Operation("int getMarqueeType()"),
		new Operation("int getMarqueeUnitWait()"),
		new Operation("java.lang.String getPhysicalDeviceDescription()"),
		new Operation("java.lang.String getPhysicalDeviceName()"),
		new Operation("int getPowerNotify()"),
		new Operation("int getPowerState()"),
		new Operation("int getRows()"),
		new Operation("int getState()"),
		new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
		new Operation("void pingClient()"),
		new Operation("void refreshWindow(int)"),
		new Operation("void release()"),
		new Operation("void scrollText(int, int)"),
		new Operation("void setCharacterSet(int)"),
		new Operation("void setCurrentWindow(int)"),
		new Operation("void setCursorColumn(int)"),
		new Operation("void setCursorRow(int)"),
		new Operation("void setCursorUpdate(boolean)"),
		new Operation("void setDescriptor(int, int)"),
		new Operation("void setDeviceBrightness(int)"),
		new Operation("void setDeviceEnabled(boolean)"),
		new Operation("void setFreezeEvents(boolean)"),
		new Operation("void setInterCharacterWait(int)"),
		new Operation("void setMarqueeFormat(int)"),
		new Operation("void setMarqueeRepeatWait(int)"),
		new Operation("void setMarqueeType(int)"),
		new Operation("void setMarqueeUnitWait(int)"),
		new Operation("void setPowerNotify(int)"),
    };
    /**
     * Sent with every newCall on the older path, together with an operation index. The receiving
     * side reads that index against its own operation table, so this value and the order of the
     * operations array must stay in step with that side.
     */
    private static final long interfaceHash = 7376444715004604303L;
    /**
     * Stubs are serializable through RemoteObject, so this value fixes the serialized class
     * identity. Changing it makes stubs serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2;
    /**
     * Written only by the static initializer. It stays true only when the four-argument
     * RemoteRef.invoke exists and every $method_ lookup succeeded, and it is reset to false if any
     * of them raised NoSuchMethodException. Every stub method branches on it, and the $method_
     * fields are read only when it is true.
     */
    private static boolean useNewInvoke;
    /**
     * Reflective Method handles, one per remote operation, all assigned in the static initializer.
     * The numeric suffix equals the index of the same operation in the operations table: for
     * example, $method_displayText_8 and operations[8] both name displayText(String, int).
     */
    private static java.lang.reflect.Method $method_checkHealth_0;
    private static java.lang.reflect.Method $method_claim_1;
    private static java.lang.reflect.Method $method_clearDescriptors_2;
    private static java.lang.reflect.Method $method_clearText_3;
    private static java.lang.reflect.Method $method_close_4;
    private static java.lang.reflect.Method $method_createWindow_5;
    private static java.lang.reflect.Method $method_destroyWindow_6;
    private static java.lang.reflect.Method $method_directIO_7;
    private static java.lang.reflect.Method $method_displayText_8;
    private static java.lang.reflect.Method $method_displayTextAt_9;
    /**
     * The getters from here on return an int, a boolean or a String. That return type decides
     * which cast the reflective path uses and which read call the older path uses.
     */
    private static java.lang.reflect.Method $method_getCapBlink_10;
    private static java.lang.reflect.Method $method_getCapBrightness_11;
    private static java.lang.reflect.Method $method_getCapCharacterSet_12;
    private static java.lang.reflect.Method $method_getCapDescriptors_13;
    private static java.lang.reflect.Method $method_getCapHMarquee_14;
    private static java.lang.reflect.Method $method_getCapICharWait_15;
    private static java.lang.reflect.Method $method_getCapPowerReporting_16;
    private static java.lang.reflect.Method $method_getCapVMarquee_17;
    private static java.lang.reflect.Method $method_getCharacterSet_18;
    private static java.lang.reflect.Method $method_getCharacterSetList_19;
    private static java.lang.reflect.Method $method_getCheckHealthText_20;
    private static java.lang.reflect.Method $method_getClaimed_21;
    private static java.lang.reflect.Method $method_getColumns_22;
    private static java.lang.reflect.Method $method_getCurrentWindow_23;
    private static java.lang.reflect.Method $method_getCursorColumn_24;
    private static java.lang.reflect.Method $method_getCursorRow_25;
    private static java.lang.reflect.Method $method_getCursorUpdate_26;
    private static java.lang.reflect.Method $method_getDeviceBrightness_27;
    private static java.lang.reflect.Method $method_getDeviceColumns_28;
    private static java.lang.reflect.Method $method_getDeviceDescriptors_29;
    private static java.lang.reflect.Method $method_getDeviceEnabled_30;
    private static java.lang.reflect.Method $method_getDeviceRows_31;
    private static java.lang.reflect.Method $method_getDeviceServiceDescription_32;
    private static java.lang.reflect.Method $method_getDeviceServiceVersion_33;
    private static java.lang.reflect.Method $method_getDeviceWindows_34;
    private static java.lang.reflect.Method $method_getFreezeEvents_35;
    private static java.lang.reflect.Method $method_getInterCharacterWait_36;
    private static java.lang.reflect.Method $method_getMarqueeFormat_37;
    private static java.lang.reflect.Method $method_getMarqueeRepeatWait_38;
    private static java.lang.reflect.Method $method_getMarqueeType_39;
    private static java.lang.reflect.Method $method_getMarqueeUnitWait_40;
    private static java.lang.reflect.Method $method_getPhysicalDeviceDescription_41;
    private static java.lang.reflect.Method $method_getPhysicalDeviceName_42;
    private static java.lang.reflect.Method $method_getPowerNotify_43;
    private static java.lang.reflect.Method $method_getPowerState_44;
    private static java.lang.reflect.Method $method_getRows_45;
    private static java.lang.reflect.Method $method_getState_46;
    /**
     * The handle for open is looked up with two parameter types, String and RemoteEventCallbacks,
     * so both classes must load before the lookup can run.
     */
    private static java.lang.reflect.Method $method_open_47;
    private static java.lang.reflect.Method $method_pingClient_48;
    private static java.lang.reflect.Method $method_refreshWindow_49;
    private static java.lang.reflect.Method $method_release_50;
    private static java.lang.reflect.Method $method_scrollText_51;
    private static java.lang.reflect.Method $method_setCharacterSet_52;
    private static java.lang.reflect.Method $method_setCurrentWindow_53;
    private static java.lang.reflect.Method $method_setCursorColumn_54;
    private static java.lang.reflect.Method $method_setCursorRow_55;
    private static java.lang.reflect.Method $method_setCursorUpdate_56;
    private static java.lang.reflect.Method $method_setDescriptor_57;
    private static java.lang.reflect.Method $method_setDeviceBrightness_58;
    private static java.lang.reflect.Method $method_setDeviceEnabled_59;
    private static java.lang.reflect.Method $method_setFreezeEvents_60;
    private static java.lang.reflect.Method $method_setInterCharacterWait_61;
    private static java.lang.reflect.Method $method_setMarqueeFormat_62;
    private static java.lang.reflect.Method $method_setMarqueeRepeatWait_63;
    private static java.lang.reflect.Method $method_setMarqueeType_64;
    private static java.lang.reflect.Method $method_setMarqueeUnitWait_65;
    /**
     * The last of the 67 handles, numbered 0 through 66, matching the 67 entries of the operations
     * array.
     */
    private static java.lang.reflect.Method $method_setPowerNotify_66;
    /**
     * Lazily filled class caches. Each use tests the field for null and calls $class$ only when it
     * is still empty, so a name is resolved at most once per field during initialization.
     */
    static java.lang.Class $class$java$rmi$server$RemoteRef;
    static java.lang.Class $class$java$rmi$Remote;
    static java.lang.Class $class$java$lang$reflect$Method;
    /**
     * Holds the Object[] class. It is loaded by the binary name "[Ljava.lang.Object;" because
     * Class.forName accepts array types only in that form.
     */
    static java.lang.Class $array$java$lang$Object;
    static java.lang.Class $class$com$ibm$retail$AEF$io$RemoteDeviceControl;
    /**
     * The type that most display operations are looked up on. If getMethod cannot find a name with
     * the exact parameter list on it, NoSuchMethodException is raised and the stub falls back to
     * the older path.
     */
    static java.lang.Class $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12;
    static java.lang.Class $class$com$ibm$retail$AEF$io$RemoteMutableNumber;
    static java.lang.Class $class$java$io$Serializable;
    static java.lang.Class $class$java$lang$String;
    /**
     * Used only for the three power-related lookups (getCapPowerReporting, getPowerNotify,
     * getPowerState and setPowerNotify), so those handles come from this interface rather than
     * from the one ending in 12.
     */
    static java.lang.Class $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13;
    static java.lang.Class $class$com$ibm$retail$AEF$io$RemoteEventCallbacks;
    static {
		// One catch covers the probe and all 67 lookups, so a single missing method disables the
		// reflective path for every call. A class that cannot be loaded is not caught here:
		// $class$ throws NoClassDefFoundError and class initialization fails.
		try {
			// Holds the RemoteRef class so that the probe below can ask it for the four-argument
			// invoke overload.
			java.lang.Class cl;
			// Loads RemoteRef by name through $class$ on first use and stores it in its cache
			// field. The later ternaries repeat this pattern for every other class.
			cl = $class$java$rmi$server$RemoteRef != null ? $class$java$rmi$server$RemoteRef : ($class$java$rmi$server$RemoteRef = $class$("java.rmi.server.RemoteRef"));
			// Use the method-based invoke when RemoteRef offers it, else fall back to the operation-number protocol.
			cl.getMethod("invoke", new java.lang.Class[] {$class$java$rmi$Remote != null ? $class$java$rmi$Remote : ($class$java$rmi$Remote = $class$("java.rmi.Remote")), $class$java$lang$reflect$Method != null ? $class$java$lang$reflect$Method : ($class$java$lang$reflect$Method = $class$("java.lang.reflect.Method")), $array$java$lang$Object != null ? $array$java$lang$Object : ($array$java$lang$Object = $class$("[Ljava.lang.Object;")), long.class});
			// The flag is raised before the lookups run. If any later getMethod throws, the catch
			// resets it, so a partly filled set of Method handles is never used.
			useNewInvoke = true;
			// Lookup needs the exact primitive parameter type. checkHealth is matched with
			// int.class, so a method declared with an Integer parameter would not be found and
			// would switch the stub to the older path.
			$method_checkHealth_0 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth", new java.lang.Class[] {int.class});
			// Like checkHealth, claim is resolved on RemoteDeviceControl with a single int
			// parameter.
			$method_claim_1 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim", new java.lang.Class[] {int.class});
			// An empty Class array asks for the no-argument overload of clearDescriptors.
			$method_clearDescriptors_2 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("clearDescriptors", new java.lang.Class[] {});
			$method_clearText_3 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("clearText", new java.lang.Class[] {});
			$method_close_4 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new java.lang.Class[] {});
			// Six int.class entries, in the same order as the six Integer values that createWindow
			// later packs into its argument array.
			$method_createWindow_5 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("createWindow", new java.lang.Class[] {int.class, int.class, int.class, int.class, int.class, int.class});
			$method_destroyWindow_6 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("destroyWindow", new java.lang.Class[] {});
			// The middle parameter type is RemoteMutableNumber and the last is Serializable. Both
			// classes are loaded and cached here, before getMethod can resolve directIO.
			$method_directIO_7 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO", new java.lang.Class[] {int.class, $class$com$ibm$retail$AEF$io$RemoteMutableNumber != null ? $class$com$ibm$retail$AEF$io$RemoteMutableNumber : ($class$com$ibm$retail$AEF$io$RemoteMutableNumber = $class$("com.ibm.retail.AEF.io.RemoteMutableNumber")), $class$java$io$Serializable != null ? $class$java$io$Serializable : ($class$java$io$Serializable = $class$("java.io.Serializable"))});
			// String is loaded through the same cache, which displayTextAt and open then reuse.
			$method_displayText_8 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("displayText", new java.lang.Class[] {$class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = $class$("java.lang.String")), int.class});
			$method_displayTextAt_9 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("displayTextAt", new java.lang.Class[] {int.class, int.class, $class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = $class$("java.lang.String")), int.class});
			$method_getCapBlink_10 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCapBlink", new java.lang.Class[] {});
			$method_getCapBrightness_11 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCapBrightness", new java.lang.Class[] {});
			$method_getCapCharacterSet_12 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCapCharacterSet", new java.lang.Class[] {});
			$method_getCapDescriptors_13 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCapDescriptors", new java.lang.Class[] {});
			$method_getCapHMarquee_14 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCapHMarquee", new java.lang.Class[] {});
			$method_getCapICharWait_15 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCapICharWait", new java.lang.Class[] {});
			// Resolved on RemoteLineDisplayControl13, which loads and caches that interface on
			// first use here.
			$method_getCapPowerReporting_16 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl13"))).getMethod("getCapPowerReporting", new java.lang.Class[] {});
			$method_getCapVMarquee_17 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCapVMarquee", new java.lang.Class[] {});
			$method_getCharacterSet_18 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCharacterSet", new java.lang.Class[] {});
			$method_getCharacterSetList_19 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCharacterSetList", new java.lang.Class[] {});
			$method_getCheckHealthText_20 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText", new java.lang.Class[] {});
			$method_getClaimed_21 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new java.lang.Class[] {});
			$method_getColumns_22 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getColumns", new java.lang.Class[] {});
			$method_getCurrentWindow_23 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCurrentWindow", new java.lang.Class[] {});
			$method_getCursorColumn_24 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCursorColumn", new java.lang.Class[] {});
			$method_getCursorRow_25 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCursorRow", new java.lang.Class[] {});
			$method_getCursorUpdate_26 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getCursorUpdate", new java.lang.Class[] {});
			$method_getDeviceBrightness_27 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getDeviceBrightness", new java.lang.Class[] {});
			$method_getDeviceColumns_28 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getDeviceColumns", new java.lang.Class[] {});
			$method_getDeviceDescriptors_29 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getDeviceDescriptors", new java.lang.Class[] {});
			$method_getDeviceEnabled_30 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled", new java.lang.Class[] {});
			$method_getDeviceRows_31 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getDeviceRows", new java.lang.Class[] {});
			$method_getDeviceServiceDescription_32 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription", new java.lang.Class[] {});
			$method_getDeviceServiceVersion_33 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion", new java.lang.Class[] {});
			$method_getDeviceWindows_34 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getDeviceWindows", new java.lang.Class[] {});
			$method_getFreezeEvents_35 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents", new java.lang.Class[] {});
			$method_getInterCharacterWait_36 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getInterCharacterWait", new java.lang.Class[] {});
			$method_getMarqueeFormat_37 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getMarqueeFormat", new java.lang.Class[] {});
			$method_getMarqueeRepeatWait_38 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getMarqueeRepeatWait", new java.lang.Class[] {});
			$method_getMarqueeType_39 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getMarqueeType", new java.lang.Class[] {});
			$method_getMarqueeUnitWait_40 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getMarqueeUnitWait", new java.lang.Class[] {});
			$method_getPhysicalDeviceDescription_41 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription", new java.lang.Class[] {});
			$method_getPhysicalDeviceName_42 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName", new java.lang.Class[] {});
			$method_getPowerNotify_43 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl13"))).getMethod("getPowerNotify", new java.lang.Class[] {});
			$method_getPowerState_44 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl13"))).getMethod("getPowerState", new java.lang.Class[] {});
			$method_getRows_45 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("getRows", new java.lang.Class[] {});
			$method_getState_46 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new java.lang.Class[] {});
			// open is resolved with a String and a RemoteEventCallbacks parameter. These are the
			// two references the method later passes unboxed.
			$method_open_47 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open", new java.lang.Class[] {$class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = $class$("java.lang.String")), $class$com$ibm$retail$AEF$io$RemoteEventCallbacks != null ? $class$com$ibm$retail$AEF$io$RemoteEventCallbacks : ($class$com$ibm$retail$AEF$io$RemoteEventCallbacks = $class$("com.ibm.retail.AEF.io.RemoteEventCallbacks"))});
			$method_pingClient_48 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new java.lang.Class[] {});
			$method_refreshWindow_49 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("refreshWindow", new java.lang.Class[] {int.class});
			$method_release_50 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new java.lang.Class[] {});
			$method_scrollText_51 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("scrollText", new java.lang.Class[] {int.class, int.class});
			$method_setCharacterSet_52 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setCharacterSet", new java.lang.Class[] {int.class});
			$method_setCurrentWindow_53 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setCurrentWindow", new java.lang.Class[] {int.class});
			$method_setCursorColumn_54 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setCursorColumn", new java.lang.Class[] {int.class});
			$method_setCursorRow_55 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setCursorRow", new java.lang.Class[] {int.class});
			// boolean.class matches the primitive parameter of setCursorUpdate. The caller's value
			// is later boxed into a Boolean for the reflective call.
			$method_setCursorUpdate_56 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setCursorUpdate", new java.lang.Class[] {boolean.class});
			$method_setDescriptor_57 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setDescriptor", new java.lang.Class[] {int.class, int.class});
			$method_setDeviceBrightness_58 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setDeviceBrightness", new java.lang.Class[] {int.class});
			$method_setDeviceEnabled_59 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled", new java.lang.Class[] {boolean.class});
			$method_setFreezeEvents_60 =
			($class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? $class$com$ibm$retail$AEF$io$RemoteDeviceControl : ($class$com$ibm$retail$AEF$io$RemoteDeviceControl = $class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents", new java.lang.Class[] {boolean.class});
			$method_setInterCharacterWait_61 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setInterCharacterWait", new java.lang.Class[] {int.class});
			$method_setMarqueeFormat_62 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setMarqueeFormat", new java.lang.Class[] {int.class});
			$method_setMarqueeRepeatWait_63 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setMarqueeRepeatWait", new java.lang.Class[] {int.class});
			$method_setMarqueeType_64 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setMarqueeType", new java.lang.Class[] {int.class});
			$method_setMarqueeUnitWait_65 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl12 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl12"))).getMethod("setMarqueeUnitWait", new java.lang.Class[] {int.class});
			// The final lookup. If the code reaches the end of this block without an exception,
			// useNewInvoke stays true for the life of the class.
			$method_setPowerNotify_66 =
			($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 != null ? $class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 : ($class$com$ibm$retail$AEF$io$RemoteLineDisplayControl13 = $class$("com.ibm.retail.AEF.io.RemoteLineDisplayControl13"))).getMethod("setPowerNotify", new java.lang.Class[] {int.class});
		} catch (NoSuchMethodException e) {
			// From here on every call uses the newCall, invoke and done sequence. Any $method_
			// fields that were assigned before the failure are never read.
			useNewInvoke = false;
		}
    }



    /** The default constructor that calls the super class for its initialization */
    public RemoteLineDisplayControl_Stub() {
    }



    /** This constructor takes a RemoteRef argument and calls super with it. */
    public RemoteLineDisplayControl_Stub(RemoteRef ref) {
		// The ref passed here is stored by the superclass and is what every stub method dispatches
		// through.
		super(ref);
    }



    /** This is the stub method for calls to Remote object */
    public void checkHealth(int level)
		throws jpos.JposException, RemoteException
	{
		// The catches below apply to both paths. MarshalException and UnmarshalException are
		// RemoteExceptions, so they reach the caller through the RemoteException clause without
		// being wrapped.
		try {
			// The branch is the same for every call, because useNewInvoke is only written during
			// static initialization.
			if (useNewInvoke) {
				// The level is boxed into a one-element Object array. The long argument is the
				// hash that RemoteRef sends to identify checkHealth(int) to the remote side, in
				// place of an operation index.
				ref.invoke(this, $method_checkHealth_0, new java.lang.Object[] {new java.lang.Integer(level)}, 5310000997066366062L);
			} else {
				// Index 0 selects operations[0], "void checkHealth(int)". On the older protocol
				// the index and interfaceHash together name the operation.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 0, interfaceHash);
				try {
					// The level is written as a raw four-byte int in the single argument slot, so
					// the remote side must read exactly one int.
					call.getOutputStream().writeInt(level);
				} catch (java.io.IOException e) {
					// An IOException is wrapped as MarshalException so that it leaves through the
					// RemoteException catch rather than being wrapped a second time as
					// UnexpectedException.
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				// invoke sends the request and waits for the reply. A JposException thrown
				// remotely is rethrown from this call and reaches the JposException catch
				// unchanged.
				ref.invoke(call);
				// done lets the reference clean up or reuse the connection. In this void method it
				// runs only when invoke returned normally.
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			// RuntimeException is caught first so unchecked failures leave as they are instead of
			// falling into the generic Exception clause at the end.
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			// ref.invoke is declared to throw Exception. This clause turns any checked exception
			// outside the declared pair into UnexpectedException, so the throws clause holds.
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void claim(int timeout)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The timeout is boxed as Integer. The reflective path carries no operation index,
				// only the Method handle and its hash.
				ref.invoke(this, $method_claim_1, new java.lang.Object[] {new java.lang.Integer(timeout)}, -7967699946375992880L);
			} else {
				// Index 1 is operations[1], "void claim(int)". Inserting an entry ahead of it in
				// the table would send claim under a different operation number.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 1, interfaceHash);
				try {
					// One int is written and, since claim returns nothing, nothing is read back
					// after invoke.
					call.getOutputStream().writeInt(timeout);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			// This is the only path by which a checked exception outside JposException and
			// RemoteException can leave claim.
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static java.lang.Class $class$(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
    }


    /** This is the stub method for calls to Remote object */
    public void clearDescriptors()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// With no parameters, null is passed for the argument array instead of an empty
				// array.
				ref.invoke(this, $method_clearDescriptors_2, null, -4575370876296944125L);
			} else {
				// Index 2, "void clearDescriptors()". With no arguments there is no marshalling
				// step, so this method cannot raise MarshalException itself.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 2, interfaceHash);
				ref.invoke(call);
				// Runs only if invoke did not throw. An exception from invoke skips it and goes
				// straight to the catches.
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void clearText()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The call is argument-free like clearDescriptors: a null argument array, with
				// only the Method handle and hash telling the two apart.
				ref.invoke(this, $method_clearText_3, null, -702606975789233110L);
			} else {
				// Index 3 selects "void clearText()". Nothing is written between newCall and
				// invoke.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 3, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void close()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// close is looked up on RemoteDeviceControl but is sent exactly like the
				// display-specific calls.
				ref.invoke(this, $method_close_4, null, -4742752445160157748L);
			} else {
				// Index 4, "void close()". This stub keeps no per-instance state besides the
				// inherited ref, so it changes nothing locally after close.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 4, interfaceHash);
				ref.invoke(call);
				// Releases the call only after a normal return from invoke.
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void createWindow(int viewportRow, int viewportColumn, int viewportHeight, int viewportWidth, int windowHeight, int windowWidth)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Six ints are boxed in parameter order: viewportRow, viewportColumn,
				// viewportHeight, viewportWidth, windowHeight, windowWidth. The reflective path
				// matches them positionally against the six int.class types used in the lookup.
				ref.invoke(this, $method_createWindow_5, new java.lang.Object[] {new java.lang.Integer(viewportRow), new java.lang.Integer(viewportColumn), new java.lang.Integer(viewportHeight), new java.lang.Integer(viewportWidth), new java.lang.Integer(windowHeight), new java.lang.Integer(windowWidth)}, -1921513277480477022L);
			} else {
				// Index 5 is "void createWindow(int, int, int, int, int, int)", the only operation
				// in the table with six arguments.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 5, interfaceHash);
				try {
					// A DataOutput view of the stream is enough here, because only primitives are
					// written.
					java.io.DataOutput out = call.getOutputStream();
					// The write order must follow the declared order. For a viewport at row 0,
					// column 0 with height 2 and width 20, the stream holds 0, 0, 2, 20 and then
					// the two window sizes; swapping two writes would swap those values on the
					// remote side.
					out.writeInt(viewportRow);
					out.writeInt(viewportColumn);
					out.writeInt(viewportHeight);
					out.writeInt(viewportWidth);
					out.writeInt(windowHeight);
					out.writeInt(windowWidth);
				} catch (java.io.IOException e) {
					// Any failure while writing the six ints is reported as one MarshalException,
					// and invoke is never reached.
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void destroyWindow()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Argument-free, so the array is null and only the Method handle and its hash
				// identify the call.
				ref.invoke(this, $method_destroyWindow_6, null, -7296792204194341863L);
			} else {
				// Index 6, "void destroyWindow()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 6, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void directIO(int command, RemoteMutableNumber data, java.io.Serializable object)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The command is boxed. data and object are placed in the array as references, so
				// either one may be null.
				ref.invoke(this, $method_directIO_7, new java.lang.Object[] {new java.lang.Integer(command), data, object}, 1691139454469177447L);
			} else {
				// Index 7, "void directIO(int, RemoteMutableNumber, Serializable)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 7, interfaceHash);
				try {
					// ObjectOutput is needed here, unlike the int-only setters, because two of the
					// three arguments are objects.
					java.io.ObjectOutput out = call.getOutputStream();
					out.writeInt(command);
					// data is serialized by writeObject. This method reads nothing from the call's
					// input stream afterwards.
					out.writeObject(data);
					// object only has to be Serializable at compile time. If its object graph
					// holds a part that cannot be serialized, writing fails with an IOException
					// and the catch below turns it into MarshalException.
					out.writeObject(object);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void displayText(java.lang.String data, int attribute)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The text comes first and the attribute second, boxed as Integer, matching the
				// order of displayText(String, int).
				ref.invoke(this, $method_displayText_8, new java.lang.Object[] {data, new java.lang.Integer(attribute)}, -6576514328477054237L);
			} else {
				// Index 8 selects "void displayText(java.lang.String, int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 8, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The String is written as an object, so a null text is sent as a null
					// reference rather than failing at this point.
					out.writeObject(data);
					// The attribute follows the text as a raw int, in the second slot.
					out.writeInt(attribute);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void displayTextAt(int row, int column, java.lang.String data, int attribute)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Four arguments with the String third. The array order mirrors the parameter
				// types used for the lookup in the static initializer.
				ref.invoke(this, $method_displayTextAt_9, new java.lang.Object[] {new java.lang.Integer(row), new java.lang.Integer(column), data, new java.lang.Integer(attribute)}, -1169432072464937718L);
			} else {
				// Index 9 selects "void displayTextAt(int, int, java.lang.String, int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 9, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// Row and column come before the text. For row 1, column 5, text "A" and
					// attribute 0, the stream holds int 1, int 5, the serialized string, then int
					// 0.
					out.writeInt(row);
					out.writeInt(column);
					out.writeObject(data);
					// The attribute is written last, after the object. A mismatch in order on
					// either side would shift every later value.
					out.writeInt(attribute);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getCapBlink()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The reflective path returns the int boxed as an Object, and the cast to Integer
				// followed by intValue recovers it.
				return ((java.lang.Integer) ref.invoke(this, $method_getCapBlink_10, null, 4944950381539494489L)).intValue();
			} else {
				// Index 10 selects "int getCapBlink()". This is the first getter, so from here the
				// older path also reads a reply.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 10, interfaceHash);
				ref.invoke(call);
				try {
					// The reply is only available on the call's input stream after invoke has
					// returned, so the read has to come after invoke.
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					// done is in a finally block so the call is released whether readInt succeeds
					// or throws. The void methods instead call it only after a normal invoke.
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getCapBrightness()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// A boolean reply arrives boxed, and it is cast to Boolean and unboxed with
				// booleanValue.
				return ((java.lang.Boolean) ref.invoke(this, $method_getCapBrightness_11, null, -7615347485978118076L)).booleanValue();
			} else {
				// Index 11 selects "boolean getCapBrightness()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 11, interfaceHash);
				ref.invoke(call);
				try {
					// readBoolean consumes one byte, so the remote side must have written the
					// result as a boolean and not as an int.
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					// A short or corrupt reply shows up as an IOException here and leaves as
					// UnmarshalException, after the finally block has called done.
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getCapCharacterSet()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Same int-return pattern as getCapBlink, with a different Method handle and hash.
				return ((java.lang.Integer) ref.invoke(this, $method_getCapCharacterSet_12, null, -1617090311277028072L)).intValue();
			} else {
				// Index 12 selects "int getCapCharacterSet()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 12, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getCapDescriptors()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The Boolean cast must match the remote return type. An Integer reply would raise
				// ClassCastException, which the RuntimeException clause passes on unwrapped.
				return ((java.lang.Boolean) ref.invoke(this, $method_getCapDescriptors_13, null, 7446789305927848185L)).booleanValue();
			} else {
				// Index 13 selects "boolean getCapDescriptors()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 13, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getCapHMarquee()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Boolean) ref.invoke(this, $method_getCapHMarquee_14, null, -521069101451564669L)).booleanValue();
			} else {
				// Index 14 selects "boolean getCapHMarquee()". Its vertical counterpart sits at
				// index 17, because the table is ordered by name.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 14, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getCapICharWait()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Boolean) ref.invoke(this, $method_getCapICharWait_15, null, -1348126146483762182L)).booleanValue();
			} else {
				// Index 15 selects "boolean getCapICharWait()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 15, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getCapPowerReporting()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The Method handle comes from RemoteLineDisplayControl13 rather than 12, but the
				// call has the same shape as the other int getters.
				return ((java.lang.Integer) ref.invoke(this, $method_getCapPowerReporting_16, null, -8556731077296890237L)).intValue();
			} else {
				// Index 16 selects "int getCapPowerReporting()". On the older path the declaring
				// interface plays no part; only the index and interfaceHash are sent.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 16, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getCapVMarquee()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Boolean) ref.invoke(this, $method_getCapVMarquee_17, null, 7807155435999770440L)).booleanValue();
			} else {
				// Index 17 selects "boolean getCapVMarquee()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 17, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getCharacterSet()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getCharacterSet_18, null, 6581651803084410456L)).intValue();
			} else {
				// Index 18 selects "int getCharacterSet()". Its setter sits at index 52.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 18, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public java.lang.String getCharacterSetList()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// A String reply needs only a cast, and a null result passes through as null.
				return (java.lang.String) ref.invoke(this, $method_getCharacterSetList_19, null, 1066389642033205982L);
			} else {
				// Index 19 selects "java.lang.String getCharacterSetList()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 19, interfaceHash);
				ref.invoke(call);
				try {
					// Strings come back through readObject, unlike the primitive getters, so the
					// result is deserialized and then cast.
					return (java.lang.String)call.getInputStream().readObject();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					// ClassNotFoundException can only come from readObject, which is why only the
					// String getters have this clause. It is reported as the same
					// UnmarshalException as an I/O failure.
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public java.lang.String getCheckHealthText()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The result is returned as delivered, with no check on its content.
				return (java.lang.String) ref.invoke(this, $method_getCheckHealthText_20, null, -1008507534864314892L);
			} else {
				// Index 20 selects "java.lang.String getCheckHealthText()". checkHealth itself is
				// at index 0.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 20, interfaceHash);
				ref.invoke(call);
				try {
					return (java.lang.String)call.getInputStream().readObject();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getClaimed()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Boolean) ref.invoke(this, $method_getClaimed_21, null, 3830579513443942783L)).booleanValue();
			} else {
				// Index 21 selects "boolean getClaimed()". claim and release, at indices 1 and 50,
				// go through the same ref.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 21, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getColumns()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Same int getter pattern: the reflective reply is unboxed, and the older reply is
				// read with readInt before done.
				return ((java.lang.Integer) ref.invoke(this, $method_getColumns_22, null, -5530889258713351358L)).intValue();
			} else {
				// Index 22 selects "int getColumns()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 22, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getCurrentWindow()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getCurrentWindow_23, null, 5542588277026101004L)).intValue();
			} else {
				// Index 23 selects "int getCurrentWindow()". setCurrentWindow writes the same kind
				// of value at index 53.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 23, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getCursorColumn()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getCursorColumn_24, null, -2521959248243544617L)).intValue();
			} else {
				// Index 24 selects "int getCursorColumn()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 24, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getCursorRow()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getCursorRow_25, null, 8390860034740033382L)).intValue();
			} else {
				// Index 25 selects "int getCursorRow()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 25, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getCursorUpdate()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Boolean) ref.invoke(this, $method_getCursorUpdate_26, null, -5265336629759441087L)).booleanValue();
			} else {
				// Index 26 selects "boolean getCursorUpdate()". Its setter is at index 56 and
				// writes the value with writeBoolean.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 26, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getDeviceBrightness()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getDeviceBrightness_27, null, -5659104922959065566L)).intValue();
			} else {
				// Index 27 selects "int getDeviceBrightness()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 27, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getDeviceColumns()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getDeviceColumns_28, null, -4851088544347712170L)).intValue();
			} else {
				// Index 28 selects "int getDeviceColumns()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 28, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getDeviceDescriptors()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getDeviceDescriptors_29, null, -1143290230680878703L)).intValue();
			} else {
				// Index 29 selects "int getDeviceDescriptors()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 29, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getDeviceEnabled()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Boolean) ref.invoke(this, $method_getDeviceEnabled_30, null, 7884264897127946545L)).booleanValue();
			} else {
				// Index 30 selects "boolean getDeviceEnabled()". This handle was resolved on
				// RemoteDeviceControl.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 30, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getDeviceRows()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getDeviceRows_31, null, 665531071391079951L)).intValue();
			} else {
				// Index 31 selects "int getDeviceRows()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 31, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public java.lang.String getDeviceServiceDescription()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Same String pattern as getCharacterSetList. No UnmarshalException is possible on
				// this branch, because the reply is decoded inside ref.invoke.
				return (java.lang.String) ref.invoke(this, $method_getDeviceServiceDescription_32, null, -4738270092026062322L);
			} else {
				// Index 32 selects "java.lang.String getDeviceServiceDescription()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 32, interfaceHash);
				ref.invoke(call);
				try {
					// The cast to String follows readObject. A reply of another type would raise
					// ClassCastException after done has run in finally.
					return (java.lang.String)call.getInputStream().readObject();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getDeviceServiceVersion()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getDeviceServiceVersion_33, null, 4801591821662518099L)).intValue();
			} else {
				// Index 33 selects "int getDeviceServiceVersion()". The value is returned exactly
				// as read, with no decoding in this stub.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 33, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getDeviceWindows()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getDeviceWindows_34, null, 6206103616557165907L)).intValue();
			} else {
				// Index 34 selects "int getDeviceWindows()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 34, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public boolean getFreezeEvents()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Boolean) ref.invoke(this, $method_getFreezeEvents_35, null, -7757083268933793451L)).booleanValue();
			} else {
				// Index 35 selects "boolean getFreezeEvents()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 35, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getInterCharacterWait()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getInterCharacterWait_36, null, -8313915475864563144L)).intValue();
			} else {
				// Index 36 selects "int getInterCharacterWait()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 36, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getMarqueeFormat()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getMarqueeFormat_37, null, 3545208542170977145L)).intValue();
			} else {
				// Index 37 selects "int getMarqueeFormat()". The four marquee getters occupy
				// indices 37 to 40 in name order.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 37, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getMarqueeRepeatWait()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getMarqueeRepeatWait_38, null, 8352816931034236315L)).intValue();
			} else {
				// Index 38 selects "int getMarqueeRepeatWait()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 38, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getMarqueeType()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getMarqueeType_39, null, -6938873770164963447L)).intValue();
			} else {
				// Index 39 selects "int getMarqueeType()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 39, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getMarqueeUnitWait()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getMarqueeUnitWait_40, null, 5597428499665967372L)).intValue();
			} else {
				// Index 40 selects "int getMarqueeUnitWait()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 40, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public java.lang.String getPhysicalDeviceDescription()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return (java.lang.String) ref.invoke(this, $method_getPhysicalDeviceDescription_41, null, -3302057025558817579L);
			} else {
				// Index 41 selects "java.lang.String getPhysicalDeviceDescription()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 41, interfaceHash);
				ref.invoke(call);
				try {
					return (java.lang.String)call.getInputStream().readObject();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public java.lang.String getPhysicalDeviceName()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return (java.lang.String) ref.invoke(this, $method_getPhysicalDeviceName_42, null, -1115749967077393786L);
			} else {
				// Index 42 selects "java.lang.String getPhysicalDeviceName()". This is the last
				// String getter in the table.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 42, interfaceHash);
				ref.invoke(call);
				try {
					return (java.lang.String)call.getInputStream().readObject();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getPowerNotify()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Uses the handle looked up on RemoteLineDisplayControl13.
				return ((java.lang.Integer) ref.invoke(this, $method_getPowerNotify_43, null, 6620525865758225831L)).intValue();
			} else {
				// Index 43 selects "int getPowerNotify()". Its setter is the last table entry, at
				// index 66.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 43, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getPowerState()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getPowerState_44, null, -3728788755570864299L)).intValue();
			} else {
				// Index 44 selects "int getPowerState()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 44, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getRows()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getRows_45, null, 6000168302077962449L)).intValue();
			} else {
				// Index 45 selects "int getRows()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 45, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public int getState()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				return ((java.lang.Integer) ref.invoke(this, $method_getState_46, null, 905183520575560769L)).intValue();
			} else {
				// Index 46 selects "int getState()", the last getter. Indices 47 and up are
				// commands and setters.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 46, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
				} catch (java.io.IOException e) {
					throw new java.rmi.UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void open(java.lang.String logicalName, RemoteEventCallbacks callbacks)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Both arguments are references and are placed in the array unchanged, with no
				// boxing.
				ref.invoke(this, $method_open_47, new java.lang.Object[] {logicalName, callbacks}, -2415887218385402784L);
			} else {
				// Index 47 selects "void open(java.lang.String,
				// com.ibm.retail.AEF.io.RemoteEventCallbacks)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 47, interfaceHash);
				try {
					java.io.ObjectOutput out = call.getOutputStream();
					// The logical name is written first, as an object, so a null name goes out as
					// a null reference.
					out.writeObject(logicalName);
					// The callbacks object follows the name. If it cannot be written, the failure
					// is raised as MarshalException and the call is never sent.
					out.writeObject(callbacks);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void pingClient()
		throws RemoteException
	{
		try {
			if (useNewInvoke) {
				// pingClient takes no arguments and declares no JposException, so it is the
				// simplest call in the stub.
				ref.invoke(this, $method_pingClient_48, null, 8432377978486078303L);
			} else {
				// Index 48 selects "void pingClient()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 48, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (Exception e) {
			// There is no JposException clause here because pingClient declares only
			// RemoteException. Any other checked exception from invoke is wrapped as
			// UnexpectedException.
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void refreshWindow(int window)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The window number is boxed as the single argument.
				ref.invoke(this, $method_refreshWindow_49, new java.lang.Object[] {new java.lang.Integer(window)}, -7250622251384911919L);
			} else {
				// Index 49 selects "void refreshWindow(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 49, interfaceHash);
				try {
					call.getOutputStream().writeInt(window);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void release()
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// No arguments, so null replaces the array, as in close and clearText.
				ref.invoke(this, $method_release_50, null, 8576058822482212403L);
			} else {
				// Index 50 selects "void release()".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 50, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void scrollText(int direction, int units)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Direction first, then units, both boxed as Integer in declared order.
				ref.invoke(this, $method_scrollText_51, new java.lang.Object[] {new java.lang.Integer(direction), new java.lang.Integer(units)}, -6861699696263413391L);
			} else {
				// Index 51 selects "void scrollText(int, int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 51, interfaceHash);
				try {
					java.io.DataOutput out = call.getOutputStream();
					// For a direction code d and 3 units, the stream holds d and then 3. Reversing
					// the two writes would swap their meaning on the remote side.
					out.writeInt(direction);
					out.writeInt(units);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setCharacterSet(int characterSet)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// One boxed int. Like every setter here, it returns nothing, so the reply is never
				// read.
				ref.invoke(this, $method_setCharacterSet_52, new java.lang.Object[] {new java.lang.Integer(characterSet)}, 5094297919091928768L);
			} else {
				// Index 52 selects "void setCharacterSet(int)". The value is sent without any
				// range check in this stub.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 52, interfaceHash);
				try {
					call.getOutputStream().writeInt(characterSet);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setCurrentWindow(int currentWindow)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setCurrentWindow_53, new java.lang.Object[] {new java.lang.Integer(currentWindow)}, 7541893466434906444L);
			} else {
				// Index 53 selects "void setCurrentWindow(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 53, interfaceHash);
				try {
					call.getOutputStream().writeInt(currentWindow);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setCursorColumn(int cursorColumn)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setCursorColumn_54, new java.lang.Object[] {new java.lang.Integer(cursorColumn)}, -6206205426246209516L);
			} else {
				// Index 54 selects "void setCursorColumn(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 54, interfaceHash);
				try {
					call.getOutputStream().writeInt(cursorColumn);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setCursorRow(int cursorRow)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setCursorRow_55, new java.lang.Object[] {new java.lang.Integer(cursorRow)}, -8018718384923611954L);
			} else {
				// Index 55 selects "void setCursorRow(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 55, interfaceHash);
				try {
					call.getOutputStream().writeInt(cursorRow);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setCursorUpdate(boolean cursorUpdate)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The boolean is boxed as Boolean, matching the boolean.class used in the lookup.
				ref.invoke(this, $method_setCursorUpdate_56, new java.lang.Object[] {new java.lang.Boolean(cursorUpdate)}, 5499729788150511421L);
			} else {
				// Index 56 selects "void setCursorUpdate(boolean)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 56, interfaceHash);
				try {
					// Written as a single byte with writeBoolean, so the remote side must read it
					// with readBoolean.
					call.getOutputStream().writeBoolean(cursorUpdate);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setDescriptor(int descriptor, int attribute)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Descriptor then attribute, both boxed, in the order of setDescriptor(int, int).
				ref.invoke(this, $method_setDescriptor_57, new java.lang.Object[] {new java.lang.Integer(descriptor), new java.lang.Integer(attribute)}, -2556990338179679166L);
			} else {
				// Index 57 selects "void setDescriptor(int, int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 57, interfaceHash);
				try {
					java.io.DataOutput out = call.getOutputStream();
					// For descriptor 2 and attribute 1, the stream holds int 2 followed by int 1.
					out.writeInt(descriptor);
					out.writeInt(attribute);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setDeviceBrightness(int deviceBrightness)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setDeviceBrightness_58, new java.lang.Object[] {new java.lang.Integer(deviceBrightness)}, 9107927616071223541L);
			} else {
				// Index 58 selects "void setDeviceBrightness(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 58, interfaceHash);
				try {
					call.getOutputStream().writeInt(deviceBrightness);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setDeviceEnabled(boolean deviceEnabled)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// Boxed as Boolean. The handle comes from RemoteDeviceControl, not from the
				// display interface.
				ref.invoke(this, $method_setDeviceEnabled_59, new java.lang.Object[] {new java.lang.Boolean(deviceEnabled)}, -8592372050372271680L);
			} else {
				// Index 59 selects "void setDeviceEnabled(boolean)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 59, interfaceHash);
				try {
					// One byte carries the flag.
					call.getOutputStream().writeBoolean(deviceEnabled);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setFreezeEvents(boolean freezeEvents)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setFreezeEvents_60, new java.lang.Object[] {new java.lang.Boolean(freezeEvents)}, 3341393572402809068L);
			} else {
				// Index 60 selects "void setFreezeEvents(boolean)". Like the other boolean
				// setters, it writes a single byte.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 60, interfaceHash);
				try {
					call.getOutputStream().writeBoolean(freezeEvents);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setInterCharacterWait(int interCharacterWait)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setInterCharacterWait_61, new java.lang.Object[] {new java.lang.Integer(interCharacterWait)}, 1231450681106364468L);
			} else {
				// Index 61 selects "void setInterCharacterWait(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 61, interfaceHash);
				try {
					call.getOutputStream().writeInt(interCharacterWait);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setMarqueeFormat(int marqueeFormat)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setMarqueeFormat_62, new java.lang.Object[] {new java.lang.Integer(marqueeFormat)}, -9001057047563611502L);
			} else {
				// Index 62 selects "void setMarqueeFormat(int)". The four marquee setters take
				// indices 62 to 65 in name order.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 62, interfaceHash);
				try {
					call.getOutputStream().writeInt(marqueeFormat);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setMarqueeRepeatWait(int marqueeRepeatWait)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setMarqueeRepeatWait_63, new java.lang.Object[] {new java.lang.Integer(marqueeRepeatWait)}, 1918201823845275978L);
			} else {
				// Index 63 selects "void setMarqueeRepeatWait(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 63, interfaceHash);
				try {
					call.getOutputStream().writeInt(marqueeRepeatWait);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setMarqueeType(int marqueeType)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setMarqueeType_64, new java.lang.Object[] {new java.lang.Integer(marqueeType)}, 949870916528500957L);
			} else {
				// Index 64 selects "void setMarqueeType(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 64, interfaceHash);
				try {
					call.getOutputStream().writeInt(marqueeType);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setMarqueeUnitWait(int marqueeUnitWait)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_setMarqueeUnitWait_65, new java.lang.Object[] {new java.lang.Integer(marqueeUnitWait)}, -3175941885282395466L);
			} else {
				// Index 65 selects "void setMarqueeUnitWait(int)".
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 65, interfaceHash);
				try {
					call.getOutputStream().writeInt(marqueeUnitWait);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}



    /** This is the stub method for calls to Remote object */
    public void setPowerNotify(int powerNotify)
		throws jpos.JposException, RemoteException
	{
		try {
			if (useNewInvoke) {
				// The handle for this call was the last one assigned in the static initializer.
				ref.invoke(this, $method_setPowerNotify_66, new java.lang.Object[] {new java.lang.Integer(powerNotify)}, -7500966315516310591L);
			} else {
				// Index 66 is the last entry, "void setPowerNotify(int)". A new operation added to
				// the table without matching indices everywhere would move this number.
				RemoteCall call = ref.newCall((RemoteObject) this, operations, 66, interfaceHash);
				try {
					call.getOutputStream().writeInt(powerNotify);
				} catch (java.io.IOException e) {
					throw new java.rmi.MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (RemoteException e) {
			throw e;
		}
		catch (jpos.JposException e) {
			throw e;
		}
		catch (Exception e) {
			// Same wrapping rule as every other method that declares JposException. Only checked
			// exceptions outside the throws clause end up here.
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

}
