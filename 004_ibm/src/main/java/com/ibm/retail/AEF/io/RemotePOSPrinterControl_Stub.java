/*
 * Client-side proxy for a remote POS printer. Each call is turned into a Java RMI request on the
 * inherited RemoteRef, and the reply is decoded and handed back. Every public method has the same
 * two-way shape. If the static initializer found the four-argument RemoteRef.invoke and every
 * reflected Method, the call goes through that invoke with boxed arguments and a per-method hash.
 * Otherwise it uses the older newCall, invoke and done sequence: arguments are written by hand,
 * and the call is identified by an index into operations plus interfaceHash. The static state is
 * filled once during class initialization and only read afterwards, and every method sorts
 * exceptions the same way.
 */
package com.ibm.retail.AEF.io;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteStub;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import jpos.JposException;
import java.io.DataOutput;

/**
 * Remote stub for the POS printer control. Declares the remote operation
 * table, the interface hash and serial version, and the cached reflective
 * method handles and class references used by the stub.
 */
public final class RemotePOSPrinterControl_Stub extends RemoteStub
        implements RemotePOSPrinterControl14, RemoteDeviceControl, Remote {
    /**
     * Signature table for the older call path. Each entry's position is the operation number that
     * a method below passes to ref.newCall, so entry 0 is beginInsertion and entry 148 is
     * validateData. The entries are in alphabetical order, and the numbers hard-coded in the
     * methods depend on that order. Inserting, removing or moving one entry shifts every later
     * index, so the numbers below would then point at different signatures. The strings only label
     * the operations; the actual arguments are written to the call stream separately by each
     * method.
     */
    private static final Operation[] operations = {
        new Operation("void beginInsertion(int)"),
        new Operation("void beginRemoval(int)"),
        new Operation("void checkHealth(int)"),
        new Operation("void claim(int)"),
        new Operation("void clearOutput()"),
        new Operation("void close()"),
        new Operation("void cutPaper(int)"),
        new Operation("void directIO(int, "
            + "com.ibm.retail.AEF.io.RemoteMutableNumber, "
            + "java.io.Serializable)"),
        new Operation("void endInsertion()"),
        new Operation("void endRemoval()"),
        new Operation("boolean getAsyncMode()"),
        new Operation("int getCapCharacterSet()"),
        new Operation("boolean getCapConcurrentJrnRec()"),
        new Operation("boolean getCapConcurrentJrnSlp()"),
        new Operation("boolean getCapConcurrentRecSlp()"),
        new Operation("boolean getCapCoverSensor()"),
        new Operation("boolean getCapJrn2Color()"),
        new Operation("boolean getCapJrnBold()"),
        new Operation("boolean getCapJrnDhigh()"),
        new Operation("boolean getCapJrnDwide()"),
        new Operation("boolean getCapJrnDwideDhigh()"),
        new Operation("boolean getCapJrnEmptySensor()"),
        new Operation("boolean getCapJrnItalic()"),
        new Operation("boolean getCapJrnNearEndSensor()"),
        new Operation("boolean getCapJrnPresent()"),
        new Operation("boolean getCapJrnUnderline()"),
        new Operation("int getCapPowerReporting()"),
        new Operation("boolean getCapRec2Color()"),
        new Operation("boolean getCapRecBarCode()"),
        new Operation("boolean getCapRecBitmap()"),
        new Operation("boolean getCapRecBold()"),
        new Operation("boolean getCapRecDhigh()"),
        new Operation("boolean getCapRecDwide()"),
        new Operation("boolean getCapRecDwideDhigh()"),
        new Operation("boolean getCapRecEmptySensor()"),
        new Operation("boolean getCapRecItalic()"),
        new Operation("boolean getCapRecLeft90()"),
        new Operation("boolean getCapRecNearEndSensor()"),
        new Operation("boolean getCapRecPapercut()"),
        new Operation("boolean getCapRecPresent()"),
        new Operation("boolean getCapRecRight90()"),
        new Operation("boolean getCapRecRotate180()"),
        new Operation("boolean getCapRecStamp()"),
        new Operation("boolean getCapRecUnderline()"),
        new Operation("boolean getCapSlp2Color()"),
        new Operation("boolean getCapSlpBarCode()"),
        new Operation("boolean getCapSlpBitmap()"),
        new Operation("boolean getCapSlpBold()"),
        new Operation("boolean getCapSlpDhigh()"),
        new Operation("boolean getCapSlpDwide()"),
        new Operation("boolean getCapSlpDwideDhigh()"),
        new Operation("boolean getCapSlpEmptySensor()"),
        new Operation("boolean getCapSlpFullslip()"),
        new Operation("boolean getCapSlpItalic()"),
        new Operation("boolean getCapSlpLeft90()"),
        new Operation("boolean getCapSlpNearEndSensor()"),
        new Operation("boolean getCapSlpPresent()"),
        new Operation("boolean getCapSlpRight90()"),
        new Operation("boolean getCapSlpRotate180()"),
        new Operation("boolean getCapSlpUnderline()"),
        new Operation("boolean getCapTransaction()"),
        new Operation("int getCharacterSet()"),
        new Operation("java.lang.String getCharacterSetList()"),
        new Operation("java.lang.String getCheckHealthText()"),
        new Operation("boolean getClaimed()"),
        new Operation("boolean getCoverOpen()"),
        new Operation("boolean getDeviceEnabled()"),
        new Operation("java.lang.String getDeviceServiceDescription()"),
        new Operation("int getDeviceServiceVersion()"),
        new Operation("int getErrorLevel()"),
        new Operation("int getErrorStation()"),
        new Operation("java.lang.String getErrorString()"),
        new Operation("boolean getFlagWhenIdle()"),
        new Operation("java.lang.String getFontTypefaceList()"),
        new Operation("boolean getFreezeEvents()"),
        new Operation("boolean getJrnEmpty()"),
        new Operation("boolean getJrnLetterQuality()"),
        new Operation("int getJrnLineChars()"),
        new Operation("java.lang.String getJrnLineCharsList()"),
        new Operation("int getJrnLineHeight()"),
        new Operation("int getJrnLineSpacing()"),
        new Operation("int getJrnLineWidth()"),
        new Operation("boolean getJrnNearEnd()"),
        new Operation("int getMapMode()"),
        new Operation("int getOutputID()"),
        new Operation("java.lang.String getPhysicalDeviceDescription()"),
        new Operation("java.lang.String getPhysicalDeviceName()"),
        new Operation("int getPowerNotify()"),
        new Operation("int getPowerState()"),
        new Operation("java.lang.String getRecBarCodeRotationList()"),
        new Operation("boolean getRecEmpty()"),
        new Operation("boolean getRecLetterQuality()"),
        new Operation("int getRecLineChars()"),
        new Operation("java.lang.String getRecLineCharsList()"),
        new Operation("int getRecLineHeight()"),
        new Operation("int getRecLineSpacing()"),
        new Operation("int getRecLineWidth()"),
        new Operation("int getRecLinesToPaperCut()"),
        new Operation("boolean getRecNearEnd()"),
        new Operation("int getRecSidewaysMaxChars()"),
        new Operation("int getRecSidewaysMaxLines()"),
        new Operation("int getRotateSpecial()"),
        new Operation("java.lang.String getSlpBarCodeRotationList()"),
        new Operation("boolean getSlpEmpty()"),
        new Operation("boolean getSlpLetterQuality()"),
        new Operation("int getSlpLineChars()"),
        new Operation("java.lang.String getSlpLineCharsList()"),
        new Operation("int getSlpLineHeight()"),
        new Operation("int getSlpLineSpacing()"),
        new Operation("int getSlpLineWidth()"),
        new Operation("int getSlpLinesNearEndToEnd()"),
        new Operation("int getSlpMaxLines()"),
        new Operation("boolean getSlpNearEnd()"),
        new Operation("int getSlpSidewaysMaxChars()"),
        new Operation("int getSlpSidewaysMaxLines()"),
        new Operation("int getState()"),
        new Operation("void open(java.lang.String, "
            + "com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
        new Operation("void pingClient()"),
        new Operation("void printBarCode(int, java.lang.String, int, int, int, "
                + "int, int)"),
        new Operation("void printBitmap(int, java.lang.String, int, int)"),
        new Operation("void printImmediate(int, java.lang.String)"),
        new Operation("void printNormal(int, java.lang.String)"),
        new Operation("void printTwoNormal(int, java.lang.String, "
                + "java.lang.String)"),
        new Operation("void release()"),
        new Operation("void rotatePrint(int, int)"),
        new Operation("void setAsyncMode(boolean)"),
        new Operation("void setBitmap(int, int, java.lang.String, int, int)"),
        new Operation("void setCharacterSet(int)"),
        new Operation("void setDeviceEnabled(boolean)"),
        new Operation("void setFlagWhenIdle(boolean)"),
        new Operation("void setFreezeEvents(boolean)"),
        new Operation("void setJrnLetterQuality(boolean)"),
        new Operation("void setJrnLineChars(int)"),
        new Operation("void setJrnLineHeight(int)"),
        new Operation("void setJrnLineSpacing(int)"),
        new Operation("void setLogo(int, java.lang.String)"),
        new Operation("void setMapMode(int)"),
        new Operation("void setPowerNotify(int)"),
        new Operation("void setRecLetterQuality(boolean)"),
        new Operation("void setRecLineChars(int)"),
        new Operation("void setRecLineHeight(int)"),
        new Operation("void setRecLineSpacing(int)"),
        new Operation("void setRotateSpecial(int)"),
        new Operation("void setSlpLetterQuality(boolean)"),
        new Operation("void setSlpLineChars(int)"),
        new Operation("void setSlpLineHeight(int)"),
        new Operation("void setSlpLineSpacing(int)"),
        new Operation("void transactionPrint(int, int)"),
        new Operation("void validateData(int, java.lang.String)")
    };
    
    /**
     * Interface hash passed with every ref.newCall on the older path, together with the operation
     * number. The Method-based path does not use it; that path sends a separate hash per method
     * instead. It belongs with the operations table above, and the two are changed together.
     */
    private static final long interfaceHash = -7601375955686722247L;
    
    /**
     * Serialization version of the stub class. The stub is Serializable through RemoteStub, so
     * changing this value makes stubs serialized under the old value fail to deserialize into this
     * class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Chooses the invocation style for every method of every instance, because it is static. It
     * ends up true only if the static block runs to its end. It is set right after the
     * four-argument RemoteRef.invoke is found, and any later NoSuchMethodException from a
     * getMethod lookup resets it to false. When it is false, no Method field is read, so any
     * Method fields filled before the failure are simply left unused.
     */
    private static boolean useNewInvoke;
    /**
     * Reflected interface methods, one per operations entry, with the numeric suffix matching the
     * operation number from _0 to _148. Only the static block writes them. On the newer path each
     * is passed to ref.invoke together with its own hash literal.
     */
    private static Method $method_beginInsertion_0;
    private static Method $method_beginRemoval_1;
    /**
     * checkHealth, claim, close, directIO, open, pingClient, release, the device-state getters,
     * setDeviceEnabled and setFreezeEvents are looked up on RemoteDeviceControl. The four power
     * methods come from RemotePOSPrinterControl13, and every other method comes from
     * RemotePOSPrinterControl12.
     */
    private static Method $method_checkHealth_2;
    private static Method $method_claim_3;
    private static Method $method_clearOutput_4;
    private static Method $method_close_5;
    private static Method $method_cutPaper_6;
    private static Method $method_directIO_7;
    private static Method $method_endInsertion_8;
    private static Method $method_endRemoval_9;
    private static Method $method_getAsyncMode_10;
    private static Method $method_getCapCharacterSet_11;
    private static Method $method_getCapConcurrentJrnRec_12;
    private static Method $method_getCapConcurrentJrnSlp_13;
    private static Method $method_getCapConcurrentRecSlp_14;
    private static Method $method_getCapCoverSensor_15;
    private static Method $method_getCapJrn2Color_16;
    private static Method $method_getCapJrnBold_17;
    private static Method $method_getCapJrnDhigh_18;
    private static Method $method_getCapJrnDwide_19;
    private static Method $method_getCapJrnDwideDhigh_20;
    private static Method $method_getCapJrnEmptySensor_21;
    private static Method $method_getCapJrnItalic_22;
    private static Method $method_getCapJrnNearEndSensor_23;
    private static Method $method_getCapJrnPresent_24;
    private static Method $method_getCapJrnUnderline_25;
    /**
     * Looked up on RemotePOSPrinterControl13, like getPowerNotify, getPowerState and
     * setPowerNotify. The interface named in the lookup must declare or inherit the method. If it
     * does not, getMethod throws NoSuchMethodException and the whole stub falls back to the older
     * call path.
     */
    private static Method $method_getCapPowerReporting_26;
    private static Method $method_getCapRec2Color_27;
    private static Method $method_getCapRecBarCode_28;
    private static Method $method_getCapRecBitmap_29;
    private static Method $method_getCapRecBold_30;
    private static Method $method_getCapRecDhigh_31;
    private static Method $method_getCapRecDwide_32;
    private static Method $method_getCapRecDwideDhigh_33;
    private static Method $method_getCapRecEmptySensor_34;
    private static Method $method_getCapRecItalic_35;
    private static Method $method_getCapRecLeft90_36;
    private static Method $method_getCapRecNearEndSensor_37;
    private static Method $method_getCapRecPapercut_38;
    private static Method $method_getCapRecPresent_39;
    private static Method $method_getCapRecRight90_40;
    private static Method $method_getCapRecRotate180_41;
    private static Method $method_getCapRecStamp_42;
    private static Method $method_getCapRecUnderline_43;
    private static Method $method_getCapSlp2Color_44;
    private static Method $method_getCapSlpBarCode_45;
    private static Method $method_getCapSlpBitmap_46;
    private static Method $method_getCapSlpBold_47;
    private static Method $method_getCapSlpDhigh_48;
    private static Method $method_getCapSlpDwide_49;
    private static Method $method_getCapSlpDwideDhigh_50;
    private static Method $method_getCapSlpEmptySensor_51;
    private static Method $method_getCapSlpFullslip_52;
    private static Method $method_getCapSlpItalic_53;
    private static Method $method_getCapSlpLeft90_54;
    private static Method $method_getCapSlpNearEndSensor_55;
    private static Method $method_getCapSlpPresent_56;
    private static Method $method_getCapSlpRight90_57;
    private static Method $method_getCapSlpRotate180_58;
    private static Method $method_getCapSlpUnderline_59;
    private static Method $method_getCapTransaction_60;
    private static Method $method_getCharacterSet_61;
    private static Method $method_getCharacterSetList_62;
    private static Method $method_getCheckHealthText_63;
    private static Method $method_getClaimed_64;
    private static Method $method_getCoverOpen_65;
    private static Method $method_getDeviceEnabled_66;
    private static Method $method_getDeviceServiceDescription_67;
    private static Method $method_getDeviceServiceVersion_68;
    private static Method $method_getErrorLevel_69;
    private static Method $method_getErrorStation_70;
    private static Method $method_getErrorString_71;
    private static Method $method_getFlagWhenIdle_72;
    private static Method $method_getFontTypefaceList_73;
    private static Method $method_getFreezeEvents_74;
    private static Method $method_getJrnEmpty_75;
    private static Method $method_getJrnLetterQuality_76;
    private static Method $method_getJrnLineChars_77;
    private static Method $method_getJrnLineCharsList_78;
    private static Method $method_getJrnLineHeight_79;
    private static Method $method_getJrnLineSpacing_80;
    private static Method $method_getJrnLineWidth_81;
    private static Method $method_getJrnNearEnd_82;
    private static Method $method_getMapMode_83;
    private static Method $method_getOutputID_84;
    private static Method $method_getPhysicalDeviceDescription_85;
    private static Method $method_getPhysicalDeviceName_86;
    /**
     * Comes from RemotePOSPrinterControl13, the same interface as getCapPowerReporting, not from
     * RemotePOSPrinterControl12.
     */
    private static Method $method_getPowerNotify_87;
    private static Method $method_getPowerState_88;
    private static Method $method_getRecBarCodeRotationList_89;
    private static Method $method_getRecEmpty_90;
    private static Method $method_getRecLetterQuality_91;
    private static Method $method_getRecLineChars_92;
    private static Method $method_getRecLineCharsList_93;
    private static Method $method_getRecLineHeight_94;
    private static Method $method_getRecLineSpacing_95;
    private static Method $method_getRecLineWidth_96;
    private static Method $method_getRecLinesToPaperCut_97;
    private static Method $method_getRecNearEnd_98;
    private static Method $method_getRecSidewaysMaxChars_99;
    private static Method $method_getRecSidewaysMaxLines_100;
    private static Method $method_getRotateSpecial_101;
    private static Method $method_getSlpBarCodeRotationList_102;
    private static Method $method_getSlpEmpty_103;
    private static Method $method_getSlpLetterQuality_104;
    private static Method $method_getSlpLineChars_105;
    private static Method $method_getSlpLineCharsList_106;
    private static Method $method_getSlpLineHeight_107;
    private static Method $method_getSlpLineSpacing_108;
    private static Method $method_getSlpLineWidth_109;
    private static Method $method_getSlpLinesNearEndToEnd_110;
    private static Method $method_getSlpMaxLines_111;
    private static Method $method_getSlpNearEnd_112;
    private static Method $method_getSlpSidewaysMaxChars_113;
    private static Method $method_getSlpSidewaysMaxLines_114;
    private static Method $method_getState_115;
    private static Method $method_open_116;
    private static Method $method_pingClient_117;
    private static Method $method_printBarCode_118;
    private static Method $method_printBitmap_119;
    private static Method $method_printImmediate_120;
    private static Method $method_printNormal_121;
    private static Method $method_printTwoNormal_122;
    private static Method $method_release_123;
    private static Method $method_rotatePrint_124;
    private static Method $method_setAsyncMode_125;
    private static Method $method_setBitmap_126;
    private static Method $method_setCharacterSet_127;
    private static Method $method_setDeviceEnabled_128;
    private static Method $method_setFlagWhenIdle_129;
    private static Method $method_setFreezeEvents_130;
    private static Method $method_setJrnLetterQuality_131;
    private static Method $method_setJrnLineChars_132;
    private static Method $method_setJrnLineHeight_133;
    private static Method $method_setJrnLineSpacing_134;
    private static Method $method_setLogo_135;
    private static Method $method_setMapMode_136;
    /**
     * The only setter taken from RemotePOSPrinterControl13; the other setters come from
     * RemotePOSPrinterControl12 or RemoteDeviceControl.
     */
    private static Method $method_setPowerNotify_137;
    private static Method $method_setRecLetterQuality_138;
    private static Method $method_setRecLineChars_139;
    private static Method $method_setRecLineHeight_140;
    private static Method $method_setRecLineSpacing_141;
    private static Method $method_setRotateSpecial_142;
    private static Method $method_setSlpLetterQuality_143;
    private static Method $method_setSlpLineChars_144;
    private static Method $method_setSlpLineHeight_145;
    private static Method $method_setSlpLineSpacing_146;
    private static Method $method_transactionPrint_147;
    private static Method $method_validateData_148;
    /**
     * Class caches used only inside the static block. Each is filled on first need through class$
     * and reused by every later lookup that names the same type. Because of the repeated null
     * checks, each distinct type costs one Class.forName no matter how often it appears.
     */
    static Class class$java$rmi$server$RemoteRef;
    static Class class$java$rmi$Remote;
    static Class class$java$lang$reflect$Method;
    /**
     * Holds the Class for Object[], loaded through the array descriptor form "[Ljava.lang.Object;"
     * that Class.forName accepts. It describes the third parameter of the four-argument
     * RemoteRef.invoke that the static block probes for.
     */
    static Class array$Ljava$lang$Object;
    /**
     * Interfaces whose methods are reflected. A Method object remembers the interface it was
     * obtained from, and that object is what the newer path hands to ref.invoke.
     */
    static Class class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12;
    static Class class$com$ibm$retail$AEF$io$RemoteDeviceControl;
    /**
     * RemoteMutableNumber and Serializable are the object parameter types of directIO. getMethod
     * needs them to match the exact parameter list int, RemoteMutableNumber, Serializable.
     */
    static Class class$com$ibm$retail$AEF$io$RemoteMutableNumber;
    static Class class$java$io$Serializable;
    static Class class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13;
    /**
     * String is a parameter type of open, the print methods, setBitmap, setLogo and validateData.
     * RemoteEventCallbacks is needed only for open.
     */
    static Class class$java$lang$String;
    static Class class$com$ibm$retail$AEF$io$RemoteEventCallbacks;
  
  /**
   * Runs once when the class is initialized, before any stub method can run, and decides between
   * the two invocation styles. Its catch handles only NoSuchMethodException. A class that cannot
   * be found makes class$ throw NoClassDefFoundError instead, which escapes the block, so class
   * initialization fails rather than falling back to the older path.
   */
  static
  {
    try
    {
      // Each cache is tested for null before class$ is called, so a class is loaded at most once
      // however many lookups name it.
      if (class$java$rmi$server$RemoteRef == null) { class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"); }
      // Probes for RemoteRef.invoke(Remote, Method, Object[], long). The returned Method is
      // discarded; only whether the lookup succeeds matters. If it throws NoSuchMethodException,
      // control jumps to the catch before any Method field is set, and every stub method uses the
      // older call path.
      class$java$rmi$server$RemoteRef.getMethod("invoke", new Class[] { class$java$rmi$Remote == null ? class$java$rmi$Remote = class$("java.rmi.Remote") : class$java$rmi$Remote, class$java$lang$reflect$Method == null ? class$java$lang$reflect$Method = class$("java.lang.reflect.Method") : class$java$lang$reflect$Method, array$Ljava$lang$Object == null ? array$Ljava$lang$Object = class$("[Ljava.lang.Object;") : array$Ljava$lang$Object, Long.TYPE });
      // Set before the per-method lookups, not after them. A failure in any of the 149 getMethod
      // calls below still reaches the catch, which clears the flag again, so true survives only if
      // every lookup succeeds.
      useNewInvoke = true;
      // This check-then-load pattern comes before every lookup. Once the RemotePOSPrinterControl12
      // cache is filled here, the later checks for it find it non-null and skip the load.
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // Integer.TYPE is the primitive int class, so this finds beginInsertion(int) and not a
      // method taking Integer. The Class array must match the interface's parameter list exactly,
      // in both order and primitiveness.
      $method_beginInsertion_0 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("beginInsertion", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_beginRemoval_1 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("beginRemoval", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_checkHealth_2 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("checkHealth", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_claim_3 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("claim", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_clearOutput_4 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("clearOutput", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_close_5 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("close", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_cutPaper_6 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("cutPaper", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      // directIO's lookup loads RemoteMutableNumber and Serializable inline, each through a
      // conditional that fills its cache on first use within the same expression.
      $method_directIO_7 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("directIO", new Class[] { Integer.TYPE, class$com$ibm$retail$AEF$io$RemoteMutableNumber == null ? class$com$ibm$retail$AEF$io$RemoteMutableNumber = class$("com.ibm.retail.AEF.io.RemoteMutableNumber") : class$com$ibm$retail$AEF$io$RemoteMutableNumber, class$java$io$Serializable == null ? class$java$io$Serializable = class$("java.io.Serializable") : class$java$io$Serializable });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_endInsertion_8 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("endInsertion", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_endRemoval_9 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("endRemoval", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getAsyncMode_10 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getAsyncMode", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapCharacterSet_11 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapCharacterSet", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapConcurrentJrnRec_12 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapConcurrentJrnRec", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapConcurrentJrnSlp_13 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapConcurrentJrnSlp", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapConcurrentRecSlp_14 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapConcurrentRecSlp", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapCoverSensor_15 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapCoverSensor", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrn2Color_16 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrn2Color", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnBold_17 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnBold", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnDhigh_18 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnDhigh", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnDwide_19 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnDwide", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnDwideDhigh_20 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnDwideDhigh", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnEmptySensor_21 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnEmptySensor", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnItalic_22 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnItalic", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnNearEndSensor_23 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnNearEndSensor", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnPresent_24 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnPresent", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapJrnUnderline_25 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapJrnUnderline", new Class[0]);
      // First use of the RemotePOSPrinterControl13 cache. It is loaded here and reused for
      // getPowerNotify, getPowerState and setPowerNotify.
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl13"); }
      $method_getCapPowerReporting_26 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13.getMethod("getCapPowerReporting", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRec2Color_27 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRec2Color", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecBarCode_28 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecBarCode", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecBitmap_29 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecBitmap", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecBold_30 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecBold", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecDhigh_31 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecDhigh", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecDwide_32 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecDwide", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecDwideDhigh_33 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecDwideDhigh", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecEmptySensor_34 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecEmptySensor", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecItalic_35 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecItalic", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecLeft90_36 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecLeft90", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecNearEndSensor_37 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecNearEndSensor", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecPapercut_38 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecPapercut", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecPresent_39 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecPresent", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecRight90_40 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecRight90", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecRotate180_41 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecRotate180", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecStamp_42 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecStamp", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapRecUnderline_43 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapRecUnderline", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlp2Color_44 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlp2Color", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpBarCode_45 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpBarCode", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpBitmap_46 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpBitmap", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpBold_47 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpBold", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpDhigh_48 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpDhigh", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpDwide_49 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpDwide", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpDwideDhigh_50 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpDwideDhigh", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpEmptySensor_51 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpEmptySensor", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpFullslip_52 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpFullslip", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpItalic_53 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpItalic", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpLeft90_54 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpLeft90", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpNearEndSensor_55 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpNearEndSensor", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpPresent_56 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpPresent", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpRight90_57 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpRight90", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpRotate180_58 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpRotate180", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapSlpUnderline_59 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapSlpUnderline", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCapTransaction_60 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCapTransaction", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCharacterSet_61 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCharacterSet", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCharacterSetList_62 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCharacterSetList", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getCheckHealthText_63 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getCheckHealthText", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getClaimed_64 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getClaimed", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getCoverOpen_65 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getCoverOpen", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getDeviceEnabled_66 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getDeviceEnabled", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getDeviceServiceDescription_67 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getDeviceServiceDescription", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getDeviceServiceVersion_68 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getDeviceServiceVersion", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getErrorLevel_69 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getErrorLevel", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getErrorStation_70 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getErrorStation", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getErrorString_71 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getErrorString", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getFlagWhenIdle_72 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getFlagWhenIdle", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getFontTypefaceList_73 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getFontTypefaceList", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getFreezeEvents_74 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getFreezeEvents", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getJrnEmpty_75 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getJrnEmpty", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getJrnLetterQuality_76 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getJrnLetterQuality", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getJrnLineChars_77 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getJrnLineChars", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getJrnLineCharsList_78 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getJrnLineCharsList", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getJrnLineHeight_79 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getJrnLineHeight", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getJrnLineSpacing_80 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getJrnLineSpacing", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getJrnLineWidth_81 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getJrnLineWidth", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getJrnNearEnd_82 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getJrnNearEnd", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getMapMode_83 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getMapMode", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getOutputID_84 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getOutputID", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getPhysicalDeviceDescription_85 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getPhysicalDeviceDescription", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getPhysicalDeviceName_86 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getPhysicalDeviceName", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl13"); }
      $method_getPowerNotify_87 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13.getMethod("getPowerNotify", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl13"); }
      $method_getPowerState_88 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13.getMethod("getPowerState", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecBarCodeRotationList_89 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecBarCodeRotationList", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecEmpty_90 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecEmpty", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecLetterQuality_91 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecLetterQuality", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecLineChars_92 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecLineChars", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecLineCharsList_93 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecLineCharsList", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecLineHeight_94 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecLineHeight", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecLineSpacing_95 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecLineSpacing", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecLineWidth_96 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecLineWidth", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecLinesToPaperCut_97 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecLinesToPaperCut", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecNearEnd_98 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecNearEnd", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecSidewaysMaxChars_99 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecSidewaysMaxChars", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRecSidewaysMaxLines_100 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRecSidewaysMaxLines", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getRotateSpecial_101 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getRotateSpecial", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpBarCodeRotationList_102 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpBarCodeRotationList", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpEmpty_103 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpEmpty", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpLetterQuality_104 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpLetterQuality", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpLineChars_105 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpLineChars", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpLineCharsList_106 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpLineCharsList", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpLineHeight_107 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpLineHeight", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpLineSpacing_108 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpLineSpacing", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpLineWidth_109 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpLineWidth", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpLinesNearEndToEnd_110 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpLinesNearEndToEnd", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpMaxLines_111 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpMaxLines", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpNearEnd_112 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpNearEnd", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpSidewaysMaxChars_113 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpSidewaysMaxChars", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_getSlpSidewaysMaxLines_114 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("getSlpSidewaysMaxLines", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_getState_115 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("getState", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      // open takes a String and a RemoteEventCallbacks. Each Class comes from its cache, or is
      // loaded right here if this is the first lookup that needs it.
      $method_open_116 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("open", new Class[] { class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, class$com$ibm$retail$AEF$io$RemoteEventCallbacks == null ? class$com$ibm$retail$AEF$io$RemoteEventCallbacks = class$("com.ibm.retail.AEF.io.RemoteEventCallbacks") : class$com$ibm$retail$AEF$io$RemoteEventCallbacks });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_pingClient_117 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("pingClient", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // printBarCode has seven parameters: an int, a String, then five ints. The Class array lists
      // them in exactly that order.
      $method_printBarCode_118 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printBarCode", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_printBitmap_119 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printBitmap", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_printImmediate_120 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printImmediate", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_printNormal_121 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printNormal", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // String appears twice. The first conditional fills the cache if needed, and the second
      // simply reads it.
      $method_printTwoNormal_122 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printTwoNormal", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_release_123 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("release", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_rotatePrint_124 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("rotatePrint", new Class[] { Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setAsyncMode_125 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setAsyncMode", new Class[] { Boolean.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setBitmap_126 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setBitmap", new Class[] { Integer.TYPE, Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setCharacterSet_127 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setCharacterSet", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      // Boolean.TYPE selects a primitive boolean parameter, matching setDeviceEnabled(boolean)
      // rather than a Boolean overload.
      $method_setDeviceEnabled_128 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("setDeviceEnabled", new Class[] { Boolean.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setFlagWhenIdle_129 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setFlagWhenIdle", new Class[] { Boolean.TYPE });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_setFreezeEvents_130 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("setFreezeEvents", new Class[] { Boolean.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setJrnLetterQuality_131 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setJrnLetterQuality", new Class[] { Boolean.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setJrnLineChars_132 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setJrnLineChars", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setJrnLineHeight_133 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setJrnLineHeight", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setJrnLineSpacing_134 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setJrnLineSpacing", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setLogo_135 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setLogo", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setMapMode_136 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setMapMode", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl13"); }
      $method_setPowerNotify_137 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13.getMethod("setPowerNotify", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setRecLetterQuality_138 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setRecLetterQuality", new Class[] { Boolean.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setRecLineChars_139 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setRecLineChars", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setRecLineHeight_140 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setRecLineHeight", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setRecLineSpacing_141 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setRecLineSpacing", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setRotateSpecial_142 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setRotateSpecial", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setSlpLetterQuality_143 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setSlpLetterQuality", new Class[] { Boolean.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setSlpLineChars_144 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setSlpLineChars", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setSlpLineHeight_145 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setSlpLineHeight", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setSlpLineSpacing_146 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setSlpLineSpacing", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_transactionPrint_147 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("transactionPrint", new Class[] { Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // Last lookup. If the try completes without exception, useNewInvoke stays true and every
      // Method field is filled.
      $method_validateData_148 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("validateData", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
    }
    catch (NoSuchMethodException e)
    {
      // Reached when the four-argument invoke or any interface method is missing. Because the flag
      // is static, every stub instance in this class loader then takes the newCall path.
      useNewInvoke = false;
    }
  }
  
  /**
   * Creates a stub with no remote reference. Every method dereferences the inherited ref, so a
   * stub created this way cannot make calls until ref is supplied, as RemoteObject's
   * deserialization does when a stub is read from a stream.
   */
  public RemotePOSPrinterControl_Stub() {}
  
  /**
   * Wraps the given reference, which the superclass keeps as ref. Every call made on this stub is
   * sent through it.
   */
  public RemotePOSPrinterControl_Stub(RemoteRef ref) {
    super(ref);
  }
  
  /**
   * Sends beginInsertion with its timeout as operation 0 and returns when the remote call
   * completes. Apart from an exception, nothing comes back. On the newer path the int is boxed, so
   * a timeout of 5000 travels as Integer 5000 inside the argument array. On the older path it is
   * written as four big-endian bytes by writeInt.
   */
  public void beginInsertion(int timeout) throws RemoteException, JposException {
    try {
      // Tested on every call. The flag cannot change after class initialization, so one stub never
      // mixes the two styles.
      if (useNewInvoke) {
        // The long literal is the per-method hash that RemoteRef.invoke requires alongside the
        // Method, and it stays paired with $method_beginInsertion_0. The returned object is
        // ignored because the method is void.
        ref.invoke(this, $method_beginInsertion_0, new Object[] { new Integer(timeout) }, 4608642336942185875L);
      } else {
        // Operation number 0 selects "void beginInsertion(int)" in operations. newCall opens the
        // call before any argument is written to it.
        RemoteCall remoteCall = ref.newCall(this, operations, 0, interfaceHash);
        try {
          // Arguments go into the call's output stream here, before ref.invoke(remoteCall) is
          // reached further down.
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(timeout);
        } catch (IOException iOException) {
          // MarshalException is a RemoteException, so this wrapped IOException leaves through the
          // RemoteException branch below instead of being wrapped a second time as
          // UnexpectedException.
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        // RemoteRef.invoke(RemoteCall) is declared to throw Exception. An exception reported for
        // the remote method, such as JposException, surfaces here and is sorted by the catches
        // below.
        ref.invoke(remoteCall);
        // Releases the call after a normal return from invoke. This line is skipped when invoke
        // throws.
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      // Unchecked exceptions are rethrown first, so the final Exception branch cannot wrap them.
      throw runtimeException;
    } catch (RemoteException remoteException) {
      // Also covers the MarshalException created above, and the UnmarshalException that the
      // getters create.
      throw remoteException;
    } catch (JposException jposException) {
      // JposException is declared by the interface method, so it reaches the caller unchanged.
      throw jposException;
    } catch (Exception exception) {
      // Any other checked exception is not allowed by the signature, so it is wrapped in
      // UnexpectedException, which is itself a RemoteException.
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Sends beginRemoval(timeout) as operation 1, with the same shape as beginInsertion but its own
   * Method field and hash. The timeout is boxed on the newer path and written with writeInt on the
   * older one. No reply value is read; normal completion or a rethrown exception is the only
   * outcome.
   */
  public void beginRemoval(int timeout) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_beginRemoval_1, new Object[] { new Integer(timeout) }, -1107047253888109234L);
      } else {
        // Index 1 has to remain the position of "void beginRemoval(int)" in operations for this
        // call to be labelled correctly.
        RemoteCall remoteCall = ref.newCall(this, operations, 1, interfaceHash);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(timeout);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Sends checkHealth(level) as operation 2. Its Method was looked up on RemoteDeviceControl
   * rather than on the printer interface. level is the only argument: a level of 1 becomes Integer
   * 1 on the newer path and four bytes on the older one. No reply is read here; getCheckHealthText
   * is a separate remote call.
   */
  public void checkHealth(int level) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_checkHealth_2, new Object[] { new Integer(level) }, 5310000997066366062L);
      } else {
        RemoteCall remoteCall = ref.newCall(this, operations, 2, interfaceHash);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(level);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Sends claim(timeout) as operation 3, looked up on RemoteDeviceControl. The stub returns only
   * after the remote invocation finishes or throws. A JposException from the remote method is
   * rethrown unchanged, while a failure writing the int becomes MarshalException.
   */
  public void claim(int timeout) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_claim_3, new Object[] { new Integer(timeout) }, -7967699946375992880L);
      } else {
        RemoteCall remoteCall = ref.newCall(this, operations, 3, interfaceHash);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(timeout);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Loads a class by binary name for the static block's caches. ClassNotFoundException is turned
   * into NoClassDefFoundError, an Error that the static block's NoSuchMethodException handler does
   * not catch, so stub class initialization fails instead of silently falling back. Array types
   * use descriptor syntax, as in "[Ljava.lang.Object;".
   */
  static Class class$(String className) {
    try {
      // The one-argument Class.forName uses the class loader that defined this stub, so every
      // named interface must be visible to that loader.
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    } 
  }
  
  /**
   * Sends clearOutput as operation 4 with no arguments. The newer path passes null instead of an
   * argument array, and the older path opens and invokes the call without writing to its output
   * stream.
   */
  public void clearOutput() throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // null stands for no arguments. Every parameterless method below follows the same
        // convention.
        ref.invoke(this, $method_clearOutput_4, null, -1419795807396741772L);
      } else {
        RemoteCall remoteCall = ref.newCall(this, operations, 4, interfaceHash);
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Sends close as operation 5 with no arguments; its Method is looked up on RemoteDeviceControl.
   * As in every void method, the older path calls ref.done only after invoke returns normally.
   */
  public void close() throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_close_5, null, -4742752445160157748L);
      } else {
        RemoteCall remoteCall = ref.newCall(this, operations, 5, interfaceHash);
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Sends cutPaper(percentage) as operation 6. The stub does not check the range, so a value such
   * as 150 is sent exactly like 100 or 50. Any rejection would come back from the call as an
   * exception and be sorted by the catches.
   */
  public void cutPaper(int percentage) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_cutPaper_6, new Object[] { new Integer(percentage) }, -7242167419717359905L);
      } else {
        RemoteCall remoteCall = ref.newCall(this, operations, 6, interfaceHash);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(percentage);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Sends directIO as operation 7, with an int command and two object arguments; its Method is
   * looked up on RemoteDeviceControl. On the older path data and object are serialized with
   * writeObject, and null is written as a null reference. If either object graph cannot be
   * serialized, the IOException becomes MarshalException. No reply is read, so this method copies
   * nothing back into data.
   */
  public void directIO(int command, RemoteMutableNumber data, Serializable object) throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        // Only command is boxed. data and object go into the array as the references passed in.
        ref.invoke(this, $method_directIO_7, new Object[] { new Integer(command), data, object }, 1691139454469177447L);
      } else {
        RemoteCall remoteCall = ref.newCall(this, operations, 7, interfaceHash);
        try {
          ObjectOutput objectOutput = remoteCall.getOutputStream();
          objectOutput.writeInt(command);
          // The two objects follow command in parameter order, matching the signature of
          // operations entry 7.
          objectOutput.writeObject(data);
          objectOutput.writeObject(object);
        } catch (IOException iOException) {
          throw new MarshalException("error marshalling arguments", iOException);
        } 
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Sends endInsertion as operation 8 with no arguments. As with beginInsertion, the only result
   * is normal completion or an exception.
   */
  public void endInsertion() throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_endInsertion_8, null, -2362731266722691997L);
      } else {
        RemoteCall remoteCall = ref.newCall(this, operations, 8, interfaceHash);
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Sends endRemoval as operation 9 with no arguments, the same flow as endInsertion with its own
   * Method field and hash.
   */
  public void endRemoval() throws RemoteException, JposException {
    try {
      if (useNewInvoke) {
        ref.invoke(this, $method_endRemoval_9, null, -3654275623328890206L);
      } else {
        RemoteCall remoteCall = ref.newCall(this, operations, 9, interfaceHash);
        ref.invoke(remoteCall);
        ref.done(remoteCall);
      } 
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 10. On the newer path ref.invoke returns the value boxed as
   * Boolean, and booleanValue unwraps it. On the older path readBoolean takes one byte after
   * invoke, where 0 means false and any other value, such as 1, means true.
   */
  public boolean getAsyncMode() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getAsyncMode_10, null, -5835464497481722987L)).booleanValue(); 
      // Reached only when useNewInvoke is false, because the newer branch returns directly.
      RemoteCall remoteCall = ref.newCall(this, operations, 10, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        // The reply can be read only after ref.invoke(remoteCall) has run. The read sits inside
        // its own try so that a stream failure becomes UnmarshalException.
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        // UnmarshalException is a RemoteException, so it passes through the RemoteException branch
        // without further wrapping.
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        // done runs whether or not the read succeeds, so the call is released before the result is
        // returned or the exception propagates.
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches an int as operation 11. The newer path unboxes an Integer. The older path reads four
   * big-endian bytes with readInt, so the bytes 00 00 03 E5 come back as 997.
   */
  public int getCapCharacterSet() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Integer)ref.invoke(this, $method_getCapCharacterSet_11, null, -1617090311277028072L)).intValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 11, interfaceHash);
      ref.invoke(remoteCall);
      int result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readInt();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 12, with the same structure as getAsyncMode. If the newer path
   * returned something other than a Boolean, the cast would throw ClassCastException, which leaves
   * through the RuntimeException branch untouched.
   */
  public boolean getCapConcurrentJrnRec() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapConcurrentJrnRec_12, null, -5185714088468524667L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 12, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 13. readBoolean consumes exactly one byte on the older path,
   * and the finally block releases the call even when that read fails.
   */
  public boolean getCapConcurrentJrnSlp() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapConcurrentJrnSlp_13, null, -2404100568637695053L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 13, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 14, the position of "boolean getCapConcurrentRecSlp()" in
   * operations. If the hash literal and the Method field were ever swapped with a neighbour's, the
   * request would name a different remote method, so each pair belongs together.
   */
  public boolean getCapConcurrentRecSlp() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapConcurrentRecSlp_14, null, -8973962086367800668L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 14, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 15. A null reply on the newer path would make booleanValue
   * throw NullPointerException, which is a RuntimeException and reaches the caller as is.
   */
  public boolean getCapCoverSensor() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapCoverSensor_15, null, 2525690520968075243L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 15, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 16 through the same newer and older branches. The result is
   * kept in a local declared before the inner try so that it can be returned after the finally
   * block has run.
   */
  public boolean getCapJrn2Color() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrn2Color_16, null, -1802402196838463185L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 16, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 17. The older path returns false for a reply byte of 00 and
   * true for 01.
   */
  public boolean getCapJrnBold() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnBold_17, null, 7745892567390175240L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 17, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 18. Its Method was looked up on RemotePOSPrinterControl12, like
   * the other getCapJrn methods.
   */
  public boolean getCapJrnDhigh() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnDhigh_18, null, -588427872547342551L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 18, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 19. The older path writes no arguments; newCall is followed
   * directly by invoke, because the operations entry takes none.
   */
  public boolean getCapJrnDwide() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnDwide_19, null, -5307574057504272665L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 19, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 20. As everywhere in the older path, a read that runs out of
   * stream throws an IOException, which becomes UnmarshalException after done has released the
   * call.
   */
  public boolean getCapJrnDwideDhigh() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnDwideDhigh_20, null, 8273103288973006909L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 20, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 21. Both paths produce the same primitive result: unwrapped
   * from Boolean on the newer path, decoded from one byte on the older one.
   */
  public boolean getCapJrnEmptySensor() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnEmptySensor_21, null, 12174449136558389L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 21, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 22. The catch chain treats JposException like the other
   * declared types and rethrows it unchanged.
   */
  public boolean getCapJrnItalic() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnItalic_22, null, -9101212708062199564L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 22, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 23, the position of "boolean getCapJrnNearEndSensor()" in
   * operations.
   */
  public boolean getCapJrnNearEndSensor() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnNearEndSensor_23, null, -5594488277729768242L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 23, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 24. No state is kept between calls, so each call reaches the
   * remote side again rather than reusing an earlier answer.
   */
  public boolean getCapJrnPresent() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnPresent_24, null, -434243176923281116L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 24, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }
  
  /**
   * Fetches a boolean as operation 25, the last getCapJrn getter. The next method,
   * getCapPowerReporting, is the first one whose Method comes from RemotePOSPrinterControl13.
   */
  public boolean getCapJrnUnderline() throws RemoteException, JposException {
    try {
      if (useNewInvoke)
        return ((Boolean)ref.invoke(this, $method_getCapJrnUnderline_25, null, 3985139730983168646L)).booleanValue(); 
      RemoteCall remoteCall = ref.newCall(this, operations, 25, interfaceHash);
      ref.invoke(remoteCall);
      boolean result;
      try {
        ObjectInput objectInput = remoteCall.getInputStream();
        result = objectInput.readBoolean();
      } catch (IOException iOException) {
        throw new UnmarshalException("error unmarshalling return", iOException);
      } finally {
        ref.done(remoteCall);
      } 
      return result;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (JposException jposException) {
      throw jposException;
    } catch (Exception exception) {
      throw new UnexpectedException("undeclared checked exception", exception);
    } 
  }

	/**
	 * Get CapPowerReporting from the remote device
	 * @return capPowerReporting
	 */
	public int getCapPowerReporting() throws RemoteException, JposException {
		// Fetches an int as operation 26 using the Method reflected from
		// RemotePOSPrinterControl13. Apart from that lookup it behaves like getCapCharacterSet: an
		// unboxed Integer on the newer path, and four bytes read with readInt on the older one.
		try {
            if (useNewInvoke) {
                // The reply is held in obj before unboxing. A null reply would make intValue throw
                // NullPointerException, which passes through the RuntimeException branch.
                Object obj = ref.invoke(this, $method_getCapPowerReporting_26, null, -8556731077296890237L);
                return ((Integer)obj).intValue();
            }
			RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				// Returning from inside the try still runs the finally block, so done is called
				// after the int is read and before the value reaches the caller.
				return in.readInt();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRec2Color from the remote device
	 * @return capRec2Color
	 */
	public boolean getCapRec2Color() throws RemoteException, JposException {
		// Fetches a boolean as operation 27. With readBoolean, a reply byte of 00 gives false and
		// 01 gives true; on the newer path the Boolean is unwrapped directly.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRec2Color_27, null, 6879296806212927082L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecBarCode from the remote device
	 * @return capRecBarCode
	 */
	public boolean getCapRecBarCode() throws RemoteException, JposException {
		// Fetches a boolean as operation 28, the position of "boolean getCapRecBarCode()" in
		// operations, paired with its own hash on the newer path.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecBarCode_28, null, 4908335364754804965L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecBitmap from the remote device
	 * @return capRecBitmap
	 */
	public boolean getCapRecBitmap() throws RemoteException, JposException {
		// Fetches a boolean as operation 29. Like every getter, it declares RemoteException and
		// JposException, so any other checked failure becomes UnexpectedException.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecBitmap_29, null, 8951189904962919967L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecBold from the remote device
	 * @return capRecBold
	 */
	public boolean getCapRecBold() throws RemoteException, JposException {
		// Fetches a boolean as operation 30. The older path opens the call, invokes it, reads one
		// byte and releases the call in finally, in that order.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecBold_30, null, 7691251329774216291L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecDhigh from the remote device
	 * @return capRecDhigh
	 */
	public boolean getCapRecDhigh() throws RemoteException, JposException {
		// Fetches a boolean as operation 31. The value is read straight from the stream inside the
		// try, and the finally block still releases the call after the return value is computed.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecDhigh_31, null, 5063963277067065777L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecDwide from the remote device
	 * @return capRecDwide
	 */
	public boolean getCapRecDwide() throws RemoteException, JposException {
		// Fetches a boolean as operation 32. A ClassCastException from an unexpected reply type on
		// the newer path is rethrown unchanged by the RuntimeException branch.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecDwide_32, null, 4512709710089143372L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecDwideDhigh from the remote device
	 * @return capRecDwideDhigh
	 */
	public boolean getCapRecDwideDhigh() throws RemoteException, JposException {
		// Fetches a boolean as operation 33, the position of "boolean getCapRecDwideDhigh()" in
		// operations.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecDwideDhigh_33, null, -4095934986556778483L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecEmptySensor from the remote device
	 * @return capRecEmptySensor
	 */
	public boolean getCapRecEmptySensor() throws RemoteException, JposException {
		// Fetches a boolean as operation 34. Each call makes a fresh remote request; nothing is
		// cached in the stub.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecEmptySensor_34, null, 7910078757955811125L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecItalic from the remote device
	 * @return capRecItalic
	 */
	public boolean getCapRecItalic() throws RemoteException, JposException {
		// Fetches a boolean as operation 35. A stream failure while reading surfaces as
		// UnmarshalException, a RemoteException, with the original IOException as its cause.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecItalic_35, null, 1078830968927372997L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecLeft90 from the remote device
	 * @return capRecLeft90
	 */
	public boolean getCapRecLeft90() throws RemoteException, JposException {
		// Fetches a boolean as operation 36 through the same two branches, with its own Method
		// field and hash.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecLeft90_36, null, 8175887826916136502L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecNearEndSensor from the remote device
	 * @return capRecNearEndSensor
	 */
	public boolean getCapRecNearEndSensor() throws RemoteException, JposException {
		// Fetches a boolean as operation 37. Nothing is written to the call before invoke because
		// the operation takes no arguments.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecNearEndSensor_37, null, 3076485589472466864L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecPapercut from the remote device
	 * @return capRecPapercut
	 */
	public boolean getCapRecPapercut() throws RemoteException, JposException {
		// Fetches a boolean as operation 38. On the older path, done is called in finally whether
		// readBoolean succeeds or throws.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecPapercut_38, null, 2519663933508064889L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecPresent from the remote device
	 * @return capRecPresent
	 */
	public boolean getCapRecPresent() throws RemoteException, JposException {
		// Fetches a boolean as operation 39, the position of "boolean getCapRecPresent()" in
		// operations.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecPresent_39, null, 5015909178836381665L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecRight90 from the remote device
	 * @return capRecRight90
	 */
	public boolean getCapRecRight90() throws RemoteException, JposException {
		// Fetches a boolean as operation 40. A JposException raised by the remote method reaches
		// the caller unchanged through the JposException branch.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecRight90_40, null, 3706827274359642774L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecRotate180 from the remote device
	 * @return capRecRotate180
	 */
	public boolean getCapRecRotate180() throws RemoteException, JposException {
		// Fetches a boolean as operation 41. Index 41 and the hash literal belong to this
		// signature only; copying this method for another getter means changing both.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecRotate180_41, null, 7331440011793968687L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecStamp from the remote device
	 * @return capRecStamp
	 */
	public boolean getCapRecStamp() throws RemoteException, JposException {
		// Fetches a boolean as operation 42. A reply byte of 00 yields false and any nonzero byte
		// yields true.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecStamp_42, null, -5630703877894292862L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapRecUnderline from the remote device
	 * @return capRecUnderline
	 */
	public boolean getCapRecUnderline() throws RemoteException, JposException {
		// Fetches a boolean as operation 43, the last getCapRec getter. The getCapSlp getters that
		// follow repeat the same pattern with indices 44 to 59.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapRecUnderline_43, null, -989330868634140785L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlp2Color from the remote device
	 * @return capSlp2Color
	 */
	public boolean getCapSlp2Color() throws RemoteException, JposException {
		// Fetches a boolean as operation 44. Its Method comes from RemotePOSPrinterControl12, like
		// all the getCapSlp getters.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlp2Color_44, null, -4087850857529734805L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpBarCode from the remote device
	 * @return capSlpBarCode
	 */
	public boolean getCapSlpBarCode() throws RemoteException, JposException {
		// Fetches a boolean as operation 45. A null reply on the newer path would throw
		// NullPointerException during unboxing, which leaves through the RuntimeException branch.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpBarCode_45, null, 2391386120127781809L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpBitmap from the remote device
	 * @return capSlpBitmap
	 */
	public boolean getCapSlpBitmap() throws RemoteException, JposException {
		// Fetches a boolean as operation 46. Any exception other than RuntimeException,
		// RemoteException or JposException is wrapped in UnexpectedException before it leaves.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpBitmap_46, null, -1769254614372950782L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpBold from the remote device
	 * @return capSlpBold
	 */
	public boolean getCapSlpBold() throws RemoteException, JposException {
		// Fetches a boolean as operation 47, the position of "boolean getCapSlpBold()" in
		// operations.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpBold_47, null, 1426926149977908838L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpDhigh from the remote device
	 * @return capSlpDhigh
	 */
	public boolean getCapSlpDhigh() throws RemoteException, JposException {
		// Fetches a boolean as operation 48. On the older path the result is read only after
		// invoke and before done.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpDhigh_48, null, -8574246770251542071L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpDwide from the remote device
	 * @return capSlpDwide
	 */
	public boolean getCapSlpDwide() throws RemoteException, JposException {
		// Fetches a boolean as operation 49. The finally block releases the call even when the
		// read fails, so no call is left open on that path.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpDwide_49, null, 412990297616548711L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}
	/**
	 * Get CapSlpDwideDhigh from the remote device
	 * @return capSlpDwideDhigh
	 */
	public boolean getCapSlpDwideDhigh() throws RemoteException, JposException {
		// Fetches a boolean as operation 50, paired with its own hash literal on the newer path.
		try {
            if (useNewInvoke) {
                Object obj = ref.invoke(this, $method_getCapSlpDwideDhigh_50, null, 7559695892951088368L);
                return ((Boolean)obj).booleanValue();
            }
			RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
			ref.invoke(call);
			try {
				ObjectInput in = call.getInputStream();
				return in.readBoolean();
			} catch (java.io.IOException ex) {
				throw new UnmarshalException("error unmarshalling return", ex);
			} finally {
				ref.done(call);
			}
		} catch (RuntimeException rethrowException) {
			throw rethrowException;
		} catch (RemoteException rethrowException) {
			throw rethrowException;
		} catch (JposException rethrowException) {
			throw rethrowException;
		} catch (Exception ex) {
			throw new UnexpectedException("undeclared checked exception", ex);
		}
	}

    /**
     * Fetches a boolean as operation 51. The reply is read inside a try whose finally calls
     * ref.done, so the call is released before either the value or an UnmarshalException leaves.
     */
    public boolean getCapSlpEmptySensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The result local is kept final and immediately unboxed as a Boolean; any other
                // type would throw ClassCastException and pass through unchanged.
                final Object result = ref.invoke(this, $method_getCapSlpEmptySensor_51, null, 8103760026741343150L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 52, the position of "boolean getCapSlpFullslip()" in
     * operations.
     */
    public boolean getCapSlpFullslip() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpFullslip_52, null, 4137548079924164086L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 53. Nothing is written before invoke on the older path
     * because the operation takes no arguments.
     */
    public boolean getCapSlpItalic() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpItalic_53, null, 1980755869811869288L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 53, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 54. A reply byte of 00 gives false and 01 gives true on the
     * older path.
     */
    public boolean getCapSlpLeft90() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpLeft90_54, null, -8529933302889070110L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 54, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 55. A JposException from the remote side is rethrown
     * unchanged by its own catch.
     */
    public boolean getCapSlpNearEndSensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpNearEndSensor_55, null, 4166010269864307054L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 55, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 56. Each call goes to the remote side again; the stub keeps
     * no copy of earlier results.
     */
    public boolean getCapSlpPresent() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpPresent_56, null, -2560374143283880011L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 56, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 57. An IOException while reading becomes UnmarshalException,
     * and done still runs.
     */
    public boolean getCapSlpRight90() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpRight90_57, null, -2494779994158056761L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 57, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 58, the position of "boolean getCapSlpRotate180()" in
     * operations.
     */
    public boolean getCapSlpRotate180() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpRotate180_58, null, 5355973297545625352L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 58, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 59, the last getCapSlp getter, with its own Method field and
     * hash literal.
     */
    public boolean getCapSlpUnderline() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapSlpUnderline_59, null, -6902160157268175989L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 59, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 60. Like the getCap getters before it, its Method comes from
     * RemotePOSPrinterControl12.
     */
    public boolean getCapTransaction() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCapTransaction_60, null, -1506511331927318620L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 60, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches an int as operation 61. The older path reads four big-endian bytes, so 00 00 01 B5
     * is returned as 437; the newer path unboxes an Integer.
     */
    public int getCharacterSet() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCharacterSet_61, null, 6581651803084410456L);
                return ((Integer) result).intValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 61, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a String as operation 62. The older path reads an object with readObject, which can
     * also throw ClassNotFoundException; that is turned into UnmarshalException exactly like an
     * IOException. A null reply passes through the String cast, so the caller can receive null.
     */
    public String getCharacterSetList() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCharacterSetList_62, null, 1066389642033205982L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 62, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                // A non-String reply would throw ClassCastException here, inside the try, and it
                // still passes through unchanged after done runs.
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a String as operation 63, looked up on RemoteDeviceControl. Like the other String
     * getters, it handles both IOException and ClassNotFoundException from readObject, and it
     * returns null if the remote side sent null.
     */
    public String getCheckHealthText() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCheckHealthText_63, null, -1008507534864314892L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 63, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 64, looked up on RemoteDeviceControl, using the same one-byte
     * read as the capability getters on the older path.
     */
    public boolean getClaimed() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getClaimed_64, null, 3830579513443942783L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 64, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 65. Its Method comes from RemotePOSPrinterControl12 even
     * though it sits among device-control getters in alphabetical order.
     */
    public boolean getCoverOpen() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getCoverOpen_65, null, 2813011608737916020L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 65, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 66, looked up on RemoteDeviceControl. It is the getter paired
     * with setDeviceEnabled, operation 128.
     */
    public boolean getDeviceEnabled() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getDeviceEnabled_66, null, 7884264897127946545L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 66, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a String as operation 67, looked up on RemoteDeviceControl. A null reply is returned
     * as null, because the cast does not reject it.
     */
    public String getDeviceServiceDescription() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getDeviceServiceDescription_67, null,
                        -4738270092026062322L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 67, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches an int as operation 68, looked up on RemoteDeviceControl. On the older path readInt
     * turns 00 00 00 0C into 12.
     */
    public int getDeviceServiceVersion() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getDeviceServiceVersion_68, null, 4801591821662518099L);
                return ((Integer) result).intValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 68, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches an int as operation 69. The stub returns the number unchanged; any meaning of the
     * value is left to the caller.
     */
    public int getErrorLevel() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getErrorLevel_69, null, -5140697990150603876L);
                return ((Integer) result).intValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 69, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches an int as operation 70, read as four big-endian bytes on the older path and unboxed
     * from Integer on the newer one.
     */
    public int getErrorStation() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getErrorStation_70, null, 7689053437970260094L);
                return ((Integer) result).intValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 70, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a String as operation 71. As in every String getter, ClassNotFoundException from
     * readObject is handled separately from IOException, but both become UnmarshalException.
     */
    public String getErrorString() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getErrorString_71, null, 2395507786653291906L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 71, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 72. It is the getter paired with setFlagWhenIdle, operation
     * 129.
     */
    public boolean getFlagWhenIdle() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getFlagWhenIdle_72, null, 8105431341413453008L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 72, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a String as operation 73. A null reply reaches the caller as null rather than as an
     * exception.
     */
    public String getFontTypefaceList() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getFontTypefaceList_73, null, 3041051520734907795L);
                return (String) result;
            }
            final RemoteCall call = ref.newCall(this, operations, 73, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                final Object value = in.readObject();
                return (String) value;
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 74, looked up on RemoteDeviceControl. It is paired with
     * setFreezeEvents, operation 130.
     */
    public boolean getFreezeEvents() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getFreezeEvents_74, null, -7757083268933793451L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 74, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
     * Fetches a boolean as operation 75, the first getJrn getter, using the usual one-byte read on
     * the older path.
     */
    public boolean getJrnEmpty() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                final Object result = ref.invoke(this, $method_getJrnEmpty_75, null, -9123379939109641283L);
                return ((Boolean) result).booleanValue();
            }
            final RemoteCall call = ref.newCall(this, operations, 75, interfaceHash);
            ref.invoke(call);
            try {
                final ObjectInput in = call.getInputStream();
                return in.readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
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
	 * Fetches a boolean as operation 76. Here the older path sits in an explicit else branch, and
	 * the result is assigned inside the try and returned after the finally block has released the
	 * call.
	 */
	@Override
	public boolean getJrnLetterQuality() throws RemoteException, JposException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_getJrnLetterQuality_76,
					    null, 1615390371784510135L);
		return ((Boolean) $result).booleanValue();
	    } else {
		RemoteCall call = ref.newCall(this, operations, 76,
					      interfaceHash);
		ref.invoke(call);
		// Declared before the try so that it is still in scope after the finally block has run.
		boolean $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readBoolean();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (jpos.JposException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
    }
	}
	
	/**
	 * Fetches an int as operation 77. Here too the value is stored in $result and returned after
	 * done. With readInt, 00 00 00 2A gives 42.
	 */
	@Override
	    public int getJrnLineChars() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineChars_77,
						    null, 4929077135880829133L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 77,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	/**
	 * Fetches a String as operation 78. The raw object is stored first and cast only after the
	 * finally block, so a wrong reply type throws ClassCastException after the call has already
	 * been released.
	 */
	@Override
	public String getJrnLineCharsList() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineCharsList_78,
						    null, -326529956576435418L);
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 78,
						      interfaceHash);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			// A null reply passes this cast and is returned as null.
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	
	/**
	 * Fetches an int as operation 79, with the result held in $result until after done.
	 */
	@Override
	public int getJrnLineHeight() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineHeight_79,
						    null, -7895146027584080526L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 79,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 80. The older path reads four big-endian bytes; the newer path
	 * unboxes an Integer, where a null reply would throw NullPointerException.
	 */
	@Override
	public int getJrnLineSpacing() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineSpacing_80,
						    null, 6418011143377955739L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 80,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	
	/**
	 * Fetches an int as operation 81, the position of "int getJrnLineWidth()" in operations.
	 */
	@Override
	public int getJrnLineWidth() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnLineWidth_81,
						    null, -7307965873291248124L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 81,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	/**
	 * Fetches a boolean as operation 82. The blank lines before the try have no effect; the flow
	 * is the same as getJrnLetterQuality.
	 */
	@Override
	public boolean getJrnNearEnd() throws RemoteException,
			JposException {
	
	
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getJrnNearEnd_82,
						    null, 8437302541289128424L);
			return ((Boolean) $result).booleanValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 82,
						      interfaceHash);
			ref.invoke(call);
			boolean $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readBoolean();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 83. The stub converts nothing; whatever int the remote side
	 * sends is returned as is.
	 */
	@Override
	public int getMapMode() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getMapMode_83,
						    null, 9156490993276328907L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 83,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	/**
	 * Fetches an int as operation 84, read after invoke and returned after done on the older path.
	 */
	@Override
	public int getOutputID() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getOutputID_84,
						    null, -8152560542044857353L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 84,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches a String as operation 85, looked up on RemoteDeviceControl. The raw object is cast
	 * after the call is released, and null passes through.
	 */
	@Override
	public String getPhysicalDeviceDescription()
			throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getPhysicalDeviceDescription_85,
						    null, -3302057025558817579L);
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 85,
						      interfaceHash);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches a String as operation 86, looked up on RemoteDeviceControl. It mirrors
	 * getPhysicalDeviceDescription with its own index and hash.
	 */
	@Override
	public String getPhysicalDeviceName() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getPhysicalDeviceName_86,
						    null, -1115749967077393786L);
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 86,
						      interfaceHash);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	
	/**
	 * Fetches an int as operation 87 using the Method reflected from RemotePOSPrinterControl13. It
	 * is paired with setPowerNotify, operation 137.
	 */
	@Override
	public int getPowerNotify() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getPowerNotify_87,
						    null, 6620525865758225831L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 87,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 88, also reflected from RemotePOSPrinterControl13. The older
	 * path reads four bytes, so 00 00 07 D1 becomes 2001.
	 */
	@Override
	public int getPowerState() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getPowerState_88,
						    null, -3728788755570864299L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 88,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches a String as operation 89. ClassNotFoundException and IOException from readObject
	 * both become UnmarshalException, and the cast runs after done.
	 */
	@Override
	public String getRecBarCodeRotationList() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecBarCodeRotationList_89,
						    null, -1242171048262818668L);
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 89,
						      interfaceHash);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches a boolean as operation 90, with the value stored in $result and returned after the
	 * call is released.
	 */
	@Override
	public boolean getRecEmpty() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecEmpty_90,
						    null, 3092126502076302399L);
			return ((Boolean) $result).booleanValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 90,
						      interfaceHash);
			ref.invoke(call);
			boolean $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readBoolean();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches a boolean as operation 91. It is paired with setRecLetterQuality, operation 138.
	 */
	@Override
	public boolean getRecLetterQuality() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLetterQuality_91,
						    null, 7370839380797892250L);
			return ((Boolean) $result).booleanValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 91,
						      interfaceHash);
			ref.invoke(call);
			boolean $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readBoolean();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	
	/**
	 * Fetches an int as operation 92. It is paired with setRecLineChars, operation 139.
	 */
	@Override
	public int getRecLineChars() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineChars_92,
						    null, -3502611617618744222L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 92,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches a String as operation 93. A null reply is returned as null, and a reply of another
	 * type throws ClassCastException after done.
	 */
	@Override
	public String getRecLineCharsList() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineCharsList_93,
						    null, 8306783531621137896L);
			return (String) $result;
		    } else {
			RemoteCall call = ref.newCall(this, operations, 93,
						      interfaceHash);
			ref.invoke(call);
			Object $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readObject();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} catch (ClassNotFoundException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return (String) $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 94. It is paired with setRecLineHeight, operation 140.
	 */
	@Override
	public int getRecLineHeight() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineHeight_94,
						    null, 508784926285552254L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 94,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 95. It is paired with setRecLineSpacing, operation 141.
	 */
	@Override
	public int getRecLineSpacing() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineSpacing_95,
						    null, 2603622541241364917L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 95,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 96. There is no setter counterpart among the operations, so this
	 * value is read-only through the stub.
	 */
	@Override
	public int getRecLineWidth() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecLineWidth_96,
						    null, -92388963514356615L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 96,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 97, read as four big-endian bytes on the older path.
	 */
	@Override
	public int getRecLinesToPaperCut() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getRecLinesToPaperCut_97,
							    null, 2520382278715980378L);
				return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 97,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches a boolean as operation 98. A reply byte of 00 yields false and a nonzero byte yields
	 * true.
	 */
	@Override
	public boolean getRecNearEnd() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getRecNearEnd_98,
							    null, -1424032016600030318L);
				return ((Boolean) $result).booleanValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 98,
						      interfaceHash);
			ref.invoke(call);
			boolean $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readBoolean();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 99, the position of "int getRecSidewaysMaxChars()" in
	 * operations.
	 */
	@Override
	public int getRecSidewaysMaxChars() throws RemoteException, JposException {
		try {
		    if (useNewInvoke) {
			Object $result = ref.invoke(this, $method_getRecSidewaysMaxChars_99,
						    null, 2296026237552617878L);
			return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 99,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}
	/**
	 * Fetches an int as operation 100, paired with its own hash literal on the newer path.
	 */
	@Override
	public int getRecSidewaysMaxLines() throws RemoteException,
			JposException {
		try {
		    if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getRecSidewaysMaxLines_100,
							    null, -864635270553542121L);
				return ((Integer) $result).intValue();
		    } else {
			RemoteCall call = ref.newCall(this, operations, 100,
						      interfaceHash);
			ref.invoke(call);
			int $result;
			try {
			    ObjectInput in = call.getInputStream();
			    $result = in.readInt();
			} catch (IOException e) {
			    throw new UnmarshalException("error unmarshalling return", e);
			} finally {
			    ref.done(call);
			}
			return $result;
		    }
		} catch (RuntimeException e) {
		    throw e;
		} catch (RemoteException e) {
		    throw e;
		} catch (jpos.JposException e) {
		    throw e;
		} catch (Exception e) {
		    throw new UnexpectedException("undeclared checked exception", e);
	    }
		}

	/**
	 * Fetches an int as operation 101. The read happens inside the try, and the return still runs
	 * the finally block that calls done. It is paired with setRotateSpecial, operation 142.
	 */
	public int getRotateSpecial() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getRotateSpecial_101, null, -756389419987583118L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 101, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches a String as operation 102. Here the cast is applied inside the try, so a wrong type
	 * throws before the finally block, which still releases the call.
	 */
	public String getSlpBarCodeRotationList() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpBarCodeRotationList_102, null, -365368054754424688L);
				return (String) $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 102, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return (String) in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches a boolean as operation 103, read directly from the stream and returned after done.
	 */
	public boolean getSlpEmpty() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpEmpty_103, null, 1306973187975953503L);
				return ((Boolean) $result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 103, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches a boolean as operation 104. It is paired with setSlpLetterQuality, operation 143.
	 */
	public boolean getSlpLetterQuality() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLetterQuality_104, null, 8617944147562473331L);
				return ((Boolean) $result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 104, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 105. It is paired with setSlpLineChars, operation 144. The older
	 * path turns 00 00 00 50 into 80.
	 */
	public int getSlpLineChars() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineChars_105, null, -2873943310562857440L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 105, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches a String as operation 106. A null reply passes through the cast and reaches the
	 * caller as null.
	 */
	public String getSlpLineCharsList() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineCharsList_106, null, 3514274472906062337L);
				return (String) $result;
			} else {
				RemoteCall call = ref.newCall(this, operations, 106, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return (String) in.readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (ClassNotFoundException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 107. It is paired with setSlpLineHeight, operation 145.
	 */
	public int getSlpLineHeight() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineHeight_107, null, 8809214602922039466L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 107, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 108. It is paired with setSlpLineSpacing, operation 146.
	 */
	public int getSlpLineSpacing() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineSpacing_108, null, 8736810332208978066L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 108, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 109. There is no setter operation for it.
	 */
	public int getSlpLineWidth() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLineWidth_109, null, 711609240052585949L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 109, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 110, the position of "int getSlpLinesNearEndToEnd()" in
	 * operations.
	 */
	public int getSlpLinesNearEndToEnd() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpLinesNearEndToEnd_110, null, 8702428951572679625L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 110, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 111, read with readInt on the older path and unboxed on the
	 * newer one.
	 */
	public int getSlpMaxLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpMaxLines_111, null, 6694410237418469045L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 111, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches a boolean as operation 112. A stream failure while reading becomes
	 * UnmarshalException after the call is released.
	 */
	public boolean getSlpNearEnd() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpNearEnd_112, null, -1261642493958096050L);
				return ((Boolean) $result).booleanValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 112, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readBoolean();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 113, with its own Method field and hash literal.
	 */
	public int getSlpSidewaysMaxChars() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpSidewaysMaxChars_113, null, 4274022544752709854L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 113, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 114, the last of the getSlp getters.
	 */
	public int getSlpSidewaysMaxLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getSlpSidewaysMaxLines_114, null, 8304597514741421707L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 114, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Fetches an int as operation 115, looked up on RemoteDeviceControl. The returned state number
	 * is passed back unchanged.
	 */
	public int getState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object $result = ref.invoke(this, $method_getState_115, null, 905183520575560769L);
				return ((Integer) $result).intValue();
			} else {
				RemoteCall call = ref.newCall(this, operations, 115, interfaceHash);
				ref.invoke(call);
				try {
					ObjectInput in = call.getInputStream();
					return in.readInt();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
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
	 * Sends open as operation 116, with a logical device name and a callback object; its Method is
	 * looked up on RemoteDeviceControl. On the older path both arguments are written with
	 * writeObject in parameter order, and null is written as a null reference. cb is handed to
	 * writeObject like any other object; the stub does nothing else with it.
	 */
	public void open(String logicalDeviceName, RemoteEventCallbacks cb) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_open_116, new Object[] {logicalDeviceName, cb},
						-2415887218385402784L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 116, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeObject(logicalDeviceName);
					out.writeObject(cb);
				} catch (IOException e) {
					// Covers failures serializing either argument, including an object graph that
					// cannot be serialized. The resulting MarshalException leaves through the
					// RemoteException branch.
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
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
	 * Sends pingClient as operation 117 with no arguments. Its signature declares only
	 * RemoteException, so there is no JposException branch. A JposException arriving from
	 * ref.invoke would fall into the last branch and be wrapped in UnexpectedException.
	 */
	public void pingClient() throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_pingClient_117, null, 8432377978486078303L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 117, interfaceHash);
				ref.invoke(call);
				ref.done(call);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * Sends printBarCode as operation 118 with seven arguments. On the newer path the six ints are
	 * boxed around the String, for example station 2 becomes Integer 2. On the older path they are
	 * written in the same order: writeInt for station, writeObject for data, then writeInt for
	 * each of the five remaining ints.
	 */
	public void printBarCode(int station, String data, int barCodeType, int height, int width, int alignment,
			int textPosition) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_printBarCode_118, new Object[] {new Integer(station), data,
						new Integer(barCodeType), new Integer(height), new Integer(width), new Integer(alignment),
						new Integer(textPosition)}, 3706023823409143559L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 118, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					// The write order must follow the parameter list of operations entry 118;
					// swapping two writeInt calls would send the values under the wrong parameters
					// with no error.
					out.writeInt(station);
					out.writeObject(data);
					out.writeInt(barCodeType);
					out.writeInt(height);
					out.writeInt(width);
					out.writeInt(alignment);
					out.writeInt(textPosition);
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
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
	 * Sends printBitmap as operation 119: station, fileName, width and alignment, with fileName
	 * written as an object and the rest as four-byte ints on the older path. The stub does not
	 * read or check the file; only the name is sent.
	 */
	public void printBitmap(int station, String fileName, int width, int alignment) throws RemoteException,
			JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_printBitmap_119, new Object[] {new Integer(station), fileName,
						new Integer(width), new Integer(alignment)}, 7044775595586425931L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 119, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(station);
					out.writeObject(fileName);
					out.writeInt(width);
					out.writeInt(alignment);
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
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
	 * Sends printImmediate as operation 120 with a station int and a data String. A null data is
	 * written as a null reference, not rejected by the stub.
	 */
	public void printImmediate(int station, String data) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_printImmediate_120, new Object[] {new Integer(station), data},
						-8986283989043150153L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 120, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(station);
					out.writeObject(data);
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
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
	 * Sends printNormal as operation 121 with the same argument layout as printImmediate: writeInt
	 * for station, then writeObject for data.
	 */
	public void printNormal(int station, String data) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_printNormal_121, new Object[] {new Integer(station), data},
						-625149461943728782L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 121, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(station);
					out.writeObject(data);
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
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
	 * Sends printTwoNormal as operation 122 with stationList and two Strings, written in parameter
	 * order. Either String may be null; the stub writes whatever reference it receives.
	 */
	public void printTwoNormal(int stationList, String slip1, String slip2) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_printTwoNormal_122, new Object[] {new Integer(stationList), slip1,
						slip2}, -2280794297676600096L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 122, interfaceHash);
				try {
					ObjectOutput out = call.getOutputStream();
					out.writeInt(stationList);
					out.writeObject(slip1);
					out.writeObject(slip2);
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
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
	 * Sends release as operation 123 with no arguments; its Method is looked up on
	 * RemoteDeviceControl. Only completion or an exception comes back.
	 */
	public void release() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_release_123, null, 8576058822482212403L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 123, interfaceHash);
				ref.invoke(call);
				ref.done(call);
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
	 * Sends rotatePrint as operation 124 with two ints, station and rotation, boxed on the newer
	 * path and written as eight bytes in total on the older path.
	 */
	public void rotatePrint(int station, int rotation) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_rotatePrint_124, new Object[] {new Integer(station),
						new Integer(rotation)}, -5966471945215485943L);
			} else {
				RemoteCall call = ref.newCall(this, operations, 124, interfaceHash);
				try {
					// The stream is held as DataOutput, which ObjectOutput extends. Only writeInt
					// is needed here, so the narrower type is enough.
					DataOutput out = call.getOutputStream();
					out.writeInt(station);
					out.writeInt(rotation);
				} catch (IOException e) {
					throw new MarshalException("error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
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
	 * Sends setAsyncMode as operation 125. On the newer path the boolean is boxed as a new
	 * Boolean; on the older path writeBoolean writes one byte, 1 for true and 0 for false. It is
	 * paired with getAsyncMode, operation 10.
	 */
	public void setAsyncMode(boolean asyncMode)
			throws RemoteException, JposException
	{
			try {
				if (useNewInvoke) 
				{
					ref.invoke (this, $method_setAsyncMode_125, new Object [] { new Boolean (asyncMode) }, 8572626672913650999L );
				} else 
				{
					RemoteCall call = ref.newCall (this, operations, 125, interfaceHash );
					try { ObjectOutput objectOutput = call.getOutputStream ();
					objectOutput.writeBoolean (asyncMode);
					}
					catch (IOException ex) {
						throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			}
			catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception);
			}
	}
	
	/**
	 * Sends setBitmap as operation 126 with five arguments. On the older path they are written in
	 * order: bitmapNumber and station as ints, fileName as an object, then width and alignment as
	 * ints. Only fileName's text travels; the stub reads no file.
	 */
	public void setBitmap(int bitmapNumber,int station,String fileName,int width,int alignment) throws RemoteException, JposException
	{
			try
			{
				if (useNewInvoke) 
				{
					ref.invoke(this, $method_setBitmap_126, new Object [] {new Integer (bitmapNumber),new Integer (station),fileName,new Integer (width),new Integer (alignment)}, 8703052929475310716L);
				}else
				{
					RemoteCall call = ref.newCall (this, operations, 126, interfaceHash);
					try 
					{ ObjectOutput objectOutput = call.getOutputStream ();
					objectOutput.writeInt (bitmapNumber);objectOutput.writeInt (station);objectOutput.writeObject (fileName);objectOutput.writeInt (width);objectOutput.writeInt (alignment);
					} catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			} catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception);}
	}
	
	/**
	 * Sends setCharacterSet as operation 127 with one int, for example 437 written as 00 00 01 B5
	 * on the older path. It is paired with getCharacterSet, operation 61.
	 */
	public void setCharacterSet(int characterSet) throws RemoteException, JposException
	{
			try 
			{
				if (useNewInvoke) 
				{
					ref.invoke (this, $method_setCharacterSet_127, new Object [] { new Integer (characterSet) }, 5094297919091928768L );
				}else
				{
					RemoteCall call = ref.newCall (this, operations, 127, interfaceHash);
					try { ObjectOutput objectOutput = call.getOutputStream ();
					objectOutput.writeInt (characterSet); } 
					catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			}catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) 
			{ throw new UnexpectedException ("undeclared checked exception", exception);
			}
	}
	
	/**
	 * Sends setDeviceEnabled as operation 128, looked up on RemoteDeviceControl. The boolean is
	 * written as a single byte on the older path and boxed as Boolean on the newer one.
	 */
	public void setDeviceEnabled(boolean deviceEnabled) throws RemoteException, JposException
	{
			try 
			{
				if (useNewInvoke) 
				{
					ref.invoke (this, $method_setDeviceEnabled_128, new Object [] { new Boolean (deviceEnabled) }, -8592372050372271680L );
				}	else
				{
					RemoteCall call = ref.newCall (this, operations, 128, interfaceHash);
					try 
					{ ObjectOutput objectOutput = call.getOutputStream ();
					objectOutput.writeBoolean (deviceEnabled); } 
					catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			}	catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) 
			{ throw new UnexpectedException ("undeclared checked exception", exception);
			}
	}
	
	/**
	 * Sends setFlagWhenIdle as operation 129 with one boolean. The value is sent as given, with no
	 * check against the current state.
	 */
	public void setFlagWhenIdle(boolean flagWhenIdle) throws RemoteException, JposException
	{
			try {
				if (useNewInvoke) 
				{
					ref.invoke (this, $method_setFlagWhenIdle_129, new Object [] { new Boolean (flagWhenIdle) }, -5719264585483607331L );
				}	else 
				{
					RemoteCall call = ref.newCall (this, operations, 129, interfaceHash);
					try { ObjectOutput objectOutput = call.getOutputStream ();
					objectOutput.writeBoolean (flagWhenIdle); } 
					catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			} catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) {
				throw new UnexpectedException ("undeclared checked exception", exception);
			}
	}
	
	/**
	 * Sends setFreezeEvents as operation 130, looked up on RemoteDeviceControl. Despite the
	 * compressed layout, the flow is the usual one: box or write the boolean, invoke, then done
	 * after a normal return.
	 */
	public void setFreezeEvents(boolean freezeEvents) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setFreezeEvents_130, new Object [] {new Boolean( freezeEvents) }, 3341393572402809068L ); }
	else { RemoteCall call = ref.newCall (this, operations, 130, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeBoolean (freezeEvents); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setJrnLetterQuality as operation 131 with one boolean, written by writeBoolean on the
	 * older path.
	 */
	public void setJrnLetterQuality(boolean letterQuality) throws RemoteException, JposException
	{
			try
			{
				if (useNewInvoke) 
				{
					ref.invoke (this, $method_setJrnLetterQuality_131, new Object [] { new Boolean (letterQuality) }, -4673157054222837323L );
				}else
				{
					RemoteCall call = ref.newCall (this, operations, 131, interfaceHash);
					try 
					{ ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeBoolean (letterQuality); }  
					catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
					ref.invoke (call);
					ref.done (call);
				}
			}
			catch (RuntimeException runtimeException) { throw runtimeException; }
			catch (RemoteException remoteException) { throw remoteException; }
			catch (JposException ex1) { throw ex1; }
			catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception); }
	}
	
	/**
	 * Sends setJrnLineChars as operation 132 with one int. The stub applies no range check, so 0
	 * or a negative count is sent unchanged.
	 */
	public void setJrnLineChars(int lineChars) throws RemoteException, JposException {
	try { if (useNewInvoke) { ref.invoke (this, $method_setJrnLineChars_132, new Object [] {  new Integer( lineChars) }, 286265737746675311L ); }
	else { RemoteCall call = ref.newCall (this, operations, 132, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineChars); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) { throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception); }
	}
	/**
	 * Sends setJrnLineHeight as operation 133 with one int, boxed on the newer path and written as
	 * four bytes on the older one.
	 */
	public void setJrnLineHeight(int lineHeight) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setJrnLineHeight_133, new Object [] {  new Integer( lineHeight) }, 5454047623049635018L ); }
	else { RemoteCall call = ref.newCall (this, operations, 133, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineHeight); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setJrnLineSpacing as operation 134 with one int; only completion or an exception comes
	 * back.
	 */
	public void setJrnLineSpacing(int lineSpacing) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setJrnLineSpacing_134, new Object [] {  new Integer( lineSpacing) }, 3872335784638550447L ); }
	else { RemoteCall call = ref.newCall (this, operations, 134, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineSpacing); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setLogo as operation 135 with a location int and a data String, written in that order
	 * on the older path. A null data is written as a null reference.
	 */
	public void setLogo(int location, String data) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setLogo_135, new Object [] {  new Integer( location),data }, -2706617024659028086L ); }
	else { RemoteCall call = ref.newCall (this, operations, 135, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (location);
	objectOutput.writeObject (data); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setMapMode as operation 136 with one int. It is paired with getMapMode, operation 83.
	 */
	public void setMapMode(int mapMode) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setMapMode_136, new Object [] {  new Integer( mapMode) }, 5064645925460866549L ); }
	else { RemoteCall call = ref.newCall (this, operations, 136, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (mapMode); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setPowerNotify as operation 137, whose Method is reflected from
	 * RemotePOSPrinterControl13, with one int argument.
	 */
	public void setPowerNotify(int powerNotify) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setPowerNotify_137, new Object [] {  new Integer( powerNotify) }, -7500966315516310591L ); }
	else { RemoteCall call = ref.newCall (this, operations, 137, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (powerNotify); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setRecLetterQuality as operation 138. The boolean becomes one byte on the older path,
	 * 01 for true and 00 for false.
	 */
	public void setRecLetterQuality(boolean letterQuality) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRecLetterQuality_138, new Object [] {  new Boolean( letterQuality) }, 7891870578133319659L ); }
	else { RemoteCall call = ref.newCall (this, operations, 138, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeBoolean (letterQuality);
	 }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setRecLineChars as operation 139 with one int, written unchanged; for example 42
	 * becomes 00 00 00 2A.
	 */
	public void setRecLineChars(int lineChars) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRecLineChars_139, new Object [] {  new Integer( lineChars) }, -5427821962333876333L ); }
	else { RemoteCall call = ref.newCall (this, operations, 139, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineChars); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setRecLineHeight as operation 140 with one int argument.
	 */
	public void setRecLineHeight(int lineHeight) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRecLineHeight_140, new Object [] {  new Integer( lineHeight) }, -3477368428920184370L ); }
	else { RemoteCall call = ref.newCall (this, operations, 140, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineHeight); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setRecLineSpacing as operation 141 with one int argument, boxed or written as four
	 * bytes depending on the path.
	 */
	public void setRecLineSpacing(int lineSpacing) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRecLineSpacing_141, new Object [] {  new Integer( lineSpacing) }, 8110508963034568601L ); }
	else { RemoteCall call = ref.newCall (this, operations, 141, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineSpacing); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setRotateSpecial as operation 142 with one int. It is paired with getRotateSpecial,
	 * operation 101.
	 */
	public void setRotateSpecial(int rotateSpecial) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setRotateSpecial_142, new Object [] {  new Integer( rotateSpecial) }, 7201632278895288361L ); }
	else { RemoteCall call = ref.newCall (this, operations, 142, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (rotateSpecial); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setSlpLetterQuality as operation 143 with one boolean, written as a single byte on the
	 * older path.
	 */
	public void setSlpLetterQuality(boolean letterQuality) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setSlpLetterQuality_143, new Object [] {  new Boolean( letterQuality) }, -3837793770191555000L ); }
	else { RemoteCall call = ref.newCall (this, operations, 143, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeBoolean (letterQuality);
	 }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setSlpLineChars as operation 144 with one int argument.
	 */
	public void setSlpLineChars(int lineChars) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setSlpLineChars_144, new Object [] {  new Integer( lineChars) }, -8186062153692902515L ); }
	else { RemoteCall call = ref.newCall (this, operations, 144, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineChars); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setSlpLineHeight as operation 145 with one int argument.
	 */
	public void setSlpLineHeight(int lineHeight) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setSlpLineHeight_145, new Object [] {  new Integer( lineHeight) }, 5801912722856878268L ); }
	else { RemoteCall call = ref.newCall (this, operations, 145, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineHeight); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
	/**
	 * Sends setSlpLineSpacing as operation 146 with one int argument; it is the last of the
	 * setters.
	 */
	public void setSlpLineSpacing(int lineSpacing) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_setSlpLineSpacing_146, new Object [] {  new Integer( lineSpacing) }, -82705816694514000L ); }
	else { RemoteCall call = ref.newCall (this, operations, 146, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (lineSpacing); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}

	
	/**
	 * Sends transactionPrint as operation 147 with station and control ints, boxed on the newer
	 * path and written through DataOutput as eight bytes on the older one.
	 */
	public void transactionPrint(int station, int control) throws RemoteException, JposException
	{
		try
		{
			if (useNewInvoke) 
			{
				ref.invoke (this, $method_transactionPrint_147, new Object [] {new Integer (station), new Integer (control) }, -4828017114343496960L);
			}else
			{
				RemoteCall call = ref.newCall (this, operations, 147, interfaceHash);
				try 
				{ 
					// Held as DataOutput because only two writeInt calls are needed. station is
					// written before control, matching the signature of entry 147.
					DataOutput dataOutput = call.getOutputStream ();dataOutput.writeInt (station);dataOutput.writeInt (control);
				}catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
				ref.invoke (call);
				ref.done (call);
		  }
	   } 
	catch (RuntimeException runtimeException) { throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException ("undeclared checked exception", exception); }}
	
	/**
	 * Sends validateData as operation 148, the last operations entry, with a station int and a
	 * data String. A null data is written as a null reference; only completion or an exception
	 * comes back.
	 */
	public void validateData(int station, String data) throws RemoteException, JposException {
	try { if (useNewInvoke) {
	ref.invoke (this, $method_validateData_148, new Object [] { new Integer( station),data }, -8176080364412606387L ); }
	else { RemoteCall call = ref.newCall (this, operations, 148, interfaceHash);
	try { ObjectOutput objectOutput = call.getOutputStream (); objectOutput.writeInt (station);
	objectOutput.writeObject (data); }
	catch (IOException ex) { throw new MarshalException ("error marshalling arguments", ex); }
	ref.invoke (call); ref.done (call); } } catch (RuntimeException runtimeException) {
	throw runtimeException; }
	catch (RemoteException remoteException) { throw remoteException; }
	catch (JposException ex1) { throw ex1; }
	catch (Exception exception) { throw new UnexpectedException
	("undeclared checked exception", exception); }
	}
}
