package com.ibm.retail.AEF.io;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteStub;

/**
 * Remote stub for the POS printer control. Declares the remote operation
 * table, the interface hash and serial version, and the cached reflective
 * method handles and class references used by the stub.
 */
public final class RemotePOSPrinterControl_Stub extends RemoteStub
        implements RemotePOSPrinterControl14, RemoteDeviceControl, Remote {
    /**
     * Operation table for the older stub call protocol. An operation's position in this array is
     * its operation number on the wire. The receiving side must list the same signatures in the
     * same order. Inserting, removing or reordering an entry shifts every later number, so calls
     * would reach the wrong remote method. The order is alphabetical by method name, matching the
     * numeric suffixes on the Method fields below. For example, "void open(java.lang.String,
     * com.ibm.retail.AEF.io.RemoteEventCallbacks)" is entry 116, paired with $method_open_116.
     * Each signature string must spell parameter types with fully qualified names and ", "
     * separators, exactly as the other side spells them.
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
     * Hash of the whole remote interface, sent with each call under the older protocol so the
     * receiving side can reject a stub built against a different method set. It holds only for the
     * exact operation list above. Any change to a remote signature makes this value stale, and
     * calls then fail rather than run the wrong method.
     */
    private static final long interfaceHash = -7601375955686722247L;
    
    /**
     * Fixed serial version so stub instances serialized on one side still deserialize on the
     * other. Changing it breaks passing this stub between peers that hold different copies of the
     * class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Selects the call path. When true, calls go through the per-method Method handles and a
     * per-method hash. When false, calls use the operations table and interfaceHash above. It is
     * static, so one choice applies to every instance of this stub in the JVM, and it defaults to
     * false until set.
     */
    private static boolean useNewInvoke;
    /**
     * Cached reflective handles, one per remote method. The number after each name is the same
     * index as the matching entry in the operations table, so both paths identify a method the
     * same way. Handles start as null. Any handle still null when the newer call path is chosen
     * cannot name its method. Add, rename or renumber these only together with the operations
     * table, keeping the suffix equal to the table position.
     */
    private static Method $method_beginInsertion_0;
    private static Method $method_beginRemoval_1;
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
     * Cached Class references, each holding one type used to build parameter-type arrays for
     * reflective method lookup and calls. They start as null and are package-visible static
     * fields, not final. Code that reads one must fill it first, for example from its name, or it
     * will pass null where a Class is expected.
     */
    static Class class$java$rmi$server$RemoteRef;
    static Class class$java$rmi$Remote;
    static Class class$java$lang$reflect$Method;
    /**
     * Class reference for Object[]. It is named with the array descriptor form, not a class name,
     * and is used where a method signature takes an argument array.
     */
    static Class array$Ljava$lang$Object;
    /**
     * Class references for RemotePOSPrinterControl12 and RemoteDeviceControl. These are interfaces
     * that declare the remote methods being looked up, so each Method handle must be resolved
     * against the interface that declares it.
     */
    static Class class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12;
    static Class class$com$ibm$retail$AEF$io$RemoteDeviceControl;
    /**
     * Parameter types of directIO (entry 7 in the operations table). These must match the declared
     * parameter types exactly, or the reflective lookup for that method fails.
     */
    static Class class$com$ibm$retail$AEF$io$RemoteMutableNumber;
    static Class class$java$io$Serializable;
    /**
     * Class reference for RemotePOSPrinterControl13, kept next to the other interface references.
     * Methods declared on that interface are resolved against it.
     */
    static Class class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13;
    /**
     * Class references for the parameter types of open (entry 116 in the operations table), a
     * String and a RemoteEventCallbacks. These must match the declared parameter types exactly for
     * the lookup to succeed.
     */
    static Class class$java$lang$String;
    static Class class$com$ibm$retail$AEF$io$RemoteEventCallbacks;
}
