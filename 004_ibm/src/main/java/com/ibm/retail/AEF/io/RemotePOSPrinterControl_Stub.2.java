package com.ibm.retail.AEF.io;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.RemoteStub;

/**
 * Client-side proxy for a remote POS printer. Each call is forwarded through the inherited remote
 * reference using the Method objects resolved once in the static block below.
 */
public final class RemotePOSPrinterControl_Stub
  extends RemoteStub
  implements RemotePOSPrinterControl14, RemoteDeviceControl, Remote
{
  /**
   * Chooses between the two invocation paths of java.rmi.server.RemoteRef. When true, calls go
   * through invoke(Remote, Method, Object[], long), where the long is the method hash that
   * identifies the call on the server.
   */
  private static boolean useNewInvoke;
  /**
   * Each $method_ field holds the reflective Method for one remote operation, taken from the
   * interface that declares it.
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
  /**
   * Resolved like the other fields. It takes a String and a RemoteEventCallbacks, so the server
   * can send events back through that callback object.
   */
  private static Method $method_open_116;
  
  /**
   * Runs once, when the class is first initialised, and must finish before any stub method can
   * rely on useNewInvoke or the $method_ fields.
   */
  static
  {
    try
    {
      // Each class$ lookup stores its Class in a static cache field and only loads the class while
      // that field is still null. The repeated checks below therefore load each class at most
      // once.
      if (class$java$rmi$server$RemoteRef == null) { class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"); }
      // Probes whether RemoteRef offers the hash-based invoke overload. The returned Method is
      // discarded; only the absence or presence of the overload matters.
      class$java$rmi$server$RemoteRef.getMethod("invoke", new Class[] { class$java$rmi$Remote == null ? class$java$rmi$Remote = class$("java.rmi.Remote") : class$java$rmi$Remote, class$java$lang$reflect$Method == null ? class$java$lang$reflect$Method = class$("java.lang.reflect.Method") : class$java$lang$reflect$Method, array$Ljava$lang$Object == null ? array$Ljava$lang$Object = class$("[Ljava.lang.Object;") : array$Ljava$lang$Object, Long.TYPE });
      // Reached only if the probe above found the overload. If a later lookup fails, the catch
      // block below resets this to false.
      useNewInvoke = true;
      // Methods are resolved on the declaring interface rather than on this stub. The Method
      // identity, and the hash derived from its signature, must match what the server exports.
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // Parameter lists use primitive Class objects such as Integer.TYPE. getMethod matches exact
      // declared types, so Integer.class here would not find beginInsertion(int).
      $method_beginInsertion_0 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("beginInsertion", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_beginRemoval_1 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("beginRemoval", new Class[] { Integer.TYPE });
      // Generic device operations such as checkHealth, claim, close, open and release are declared
      // on RemoteDeviceControl. Printer operations are declared on RemotePOSPrinterControl12 or
      // RemotePOSPrinterControl13, so each lookup must name the right interface.
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_checkHealth_2 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("checkHealth", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_claim_3 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("claim", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // An empty Class array selects the no-argument overload. Passing null would have the same
      // effect under Class.getMethod, but the empty array keeps all lookups alike.
      $method_clearOutput_4 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("clearOutput", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_close_5 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("close", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_cutPaper_6 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("cutPaper", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      // directIO takes an int, a RemoteMutableNumber and a Serializable. Its data argument must
      // therefore be serialisable to cross the remote boundary.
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
      // Power-reporting members are looked up on RemotePOSPrinterControl13, not
      // RemotePOSPrinterControl12. If they are moved to another interface without updating this
      // lookup, initialisation falls into the catch block.
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl13 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl13"); }
      // If this lookup fails, every field after it in the block stays null and useNewInvoke
      // becomes false.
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
      // getPowerNotify and getPowerState are likewise resolved on RemotePOSPrinterControl13.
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
      // open(String, RemoteEventCallbacks) takes a second type-specific cache field for
      // RemoteEventCallbacks. The shared String cache is filled by whichever lookup first needs
      // String.
      $method_open_116 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("open", new Class[] { class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, class$com$ibm$retail$AEF$io$RemoteEventCallbacks == null ? class$com$ibm$retail$AEF$io$RemoteEventCallbacks = class$("com.ibm.retail.AEF.io.RemoteEventCallbacks") : class$com$ibm$retail$AEF$io$RemoteEventCallbacks });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      // pingClient takes no arguments. It is declared on RemoteDeviceControl, so every device stub
      // can reach it.
      $method_pingClient_117 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("pingClient", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // printBarCode takes an int, then a String, then five ints. The order and count of the types
      // must match the interface declaration, or the lookup throws and disables the hash-based
      // path for the whole class.
      $method_printBarCode_118 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printBarCode", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_printBitmap_119 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printBitmap", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_printImmediate_120 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printImmediate", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_printNormal_121 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printNormal", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // printTwoNormal names String twice. The inline conditional fills the String cache on its
      // first use, and the second occurrence reads the cached value.
      $method_printTwoNormal_122 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("printTwoNormal", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      $method_release_123 = class$com$ibm$retail$AEF$io$RemoteDeviceControl.getMethod("release", new Class[0]);
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_rotatePrint_124 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("rotatePrint", new Class[] { Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setAsyncMode_125 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setAsyncMode", new Class[] { Boolean.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // setBitmap takes int, int, String, int, int. The String sits third, unlike printBitmap,
      // where it is second.
      $method_setBitmap_126 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setBitmap", new Class[] { Integer.TYPE, Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String, Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      $method_setCharacterSet_127 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("setCharacterSet", new Class[] { Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemoteDeviceControl == null) { class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"); }
      // setDeviceEnabled, setFreezeEvents and the letter-quality setters take the primitive
      // boolean, so their lookups use Boolean.TYPE.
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
      // setPowerNotify is the only setter resolved on RemotePOSPrinterControl13.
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
      // transactionPrint takes two ints.
      $method_transactionPrint_147 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("transactionPrint", new Class[] { Integer.TYPE, Integer.TYPE });
      if (class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 == null) { class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12 = class$("com.ibm.retail.AEF.io.RemotePOSPrinterControl12"); }
      // This is the last lookup. Only when it succeeds are all of the $method_ fields non-null and
      // useNewInvoke left true.
      $method_validateData_148 = class$com$ibm$retail$AEF$io$RemotePOSPrinterControl12.getMethod("validateData", new Class[] { Integer.TYPE, class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String });
    }
    catch (NoSuchMethodException e)
    {
      // Reached when the hash-based invoke overload is absent, or when any interface lookup above
      // fails. Method fields that were assigned before the failure keep their values; the rest
      // stay null.
      useNewInvoke = false;
    }
  }
}
