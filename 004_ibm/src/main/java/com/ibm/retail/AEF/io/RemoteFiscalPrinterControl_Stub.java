/*
 * Forwards each fiscal-printer and device-control call made on this object to a remote
 * implementation through the RemoteRef held in the inherited ref field, so callers can use it as a
 * RemoteFiscalPrinterControl14. A static initializer decides once, in useNewInvoke, whether
 * RemoteRef supports invoke(Remote, Method, Object[], long), and if so resolves one Method per
 * operation. Each method then either makes that reflective call with its own hash, or opens a
 * RemoteCall by opnum and interfaceHash, streams its arguments, invokes and calls done. Opnums
 * index the operations table, so table order, field suffixes and opnums must stay aligned.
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

/**
 * Holds no state beyond the inherited ref, and every method builds a fresh call. Ordering between
 * calls, such as beginFiscalReceipt before endFiscalReceipt, is therefore left to the caller and
 * the remote object. The stub never checks it.
 */
public final class RemoteFiscalPrinterControl_Stub
	extends RemoteStub
	implements RemoteFiscalPrinterControl14, RemoteDeviceControl, Remote
{
	//--- implicit information for dynamic stub support
    private static final Operation[] operations = {
		new Operation("void beginFiscalDocument(int)"),
		new Operation("void beginFiscalReceipt(boolean)"),
		new Operation("void beginFixedOutput(int, int)"),
		new Operation("void beginInsertion(int)"),
		new Operation("void beginItemList(int)"),
		new Operation("void beginNonFiscal()"),
		new Operation("void beginRemoval(int)"),
		new Operation("void beginTraining()"),
		new Operation("void checkHealth(int)"),
		new Operation("void claim(int)"),
		new Operation("void clearError()"),
		new Operation("void clearOutput()"),
		new Operation("void close()"),
		new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, java.io.Serializable)"),
		new Operation("void endFiscalDocument()"),
		new Operation("void endFiscalReceipt(boolean)"),
		new Operation("void endFixedOutput()"),
		new Operation("void endInsertion()"),
		new Operation("void endItemList()"),
		new Operation("void endNonFiscal()"),
		new Operation("void endRemoval()"),
		new Operation("void endTraining()"),
		new Operation("int getAmountDecimalPlace()"),
		new Operation("boolean getAsyncMode()"),
		new Operation("boolean getCapAdditionalLines()"),
		new Operation("boolean getCapAmountAdjustment()"),
		new Operation("boolean getCapAmountNotPaid()"),
		new Operation("boolean getCapCheckTotal()"),
		new Operation("boolean getCapCoverSensor()"),
		new Operation("boolean getCapDoubleWidth()"),
		new Operation("boolean getCapDuplicateReceipt()"),
		new Operation("boolean getCapFixedOutput()"),
		new Operation("boolean getCapHasVatTable()"),
		new Operation("boolean getCapIndependentHeader()"),
		new Operation("boolean getCapItemList()"),
		new Operation("boolean getCapJrnEmptySensor()"),
		new Operation("boolean getCapJrnNearEndSensor()"),
		new Operation("boolean getCapJrnPresent()"),
		new Operation("boolean getCapNonFiscalMode()"),
		new Operation("boolean getCapOrderAdjustmentFirst()"),
		new Operation("boolean getCapPercentAdjustment()"),
		new Operation("boolean getCapPositiveAdjustment()"),
		new Operation("boolean getCapPowerLossReport()"),
		new Operation("int getCapPowerReporting()"),
		new Operation("boolean getCapPredefinedPaymentLines()"),
		new Operation("boolean getCapRecEmptySensor()"),
		new Operation("boolean getCapRecNearEndSensor()"),
		new Operation("boolean getCapRecPresent()"),
		new Operation("boolean getCapReceiptNotPaid()"),
		new Operation("boolean getCapRemainingFiscalMemory()"),
		new Operation("boolean getCapReservedWord()"),
		new Operation("boolean getCapSetHeader()"),
		new Operation("boolean getCapSetPOSID()"),
		new Operation("boolean getCapSetStoreFiscalID()"),
		new Operation("boolean getCapSetTrailer()"),
		new Operation("boolean getCapSetVatTable()"),
		new Operation("boolean getCapSlpEmptySensor()"),
		new Operation("boolean getCapSlpFiscalDocument()"),
		new Operation("boolean getCapSlpFullSlip()"),
		new Operation("boolean getCapSlpNearEndSensor()"),
		new Operation("boolean getCapSlpPresent()"),
		new Operation("boolean getCapSlpValidation()"),
		new Operation("boolean getCapSubAmountAdjustment()"),
		new Operation("boolean getCapSubPercentAdjustment()"),
		new Operation("boolean getCapSubtotal()"),
		new Operation("boolean getCapTrainingMode()"),
		new Operation("boolean getCapValidateJournal()"),
		new Operation("boolean getCapXReport()"),
		new Operation("java.lang.String getCheckHealthText()"),
		new Operation("boolean getCheckTotal()"),
		new Operation("boolean getClaimed()"),
		new Operation("int getCountryCode()"),
		new Operation("boolean getCoverOpen()"),
		new Operation("void getData(int, int[], java.lang.String[])"),
		new Operation("void getDate(java.lang.String[])"),
		new Operation("boolean getDayOpened()"),
		new Operation("int getDescriptionLength()"),
		new Operation("boolean getDeviceEnabled()"),
		new Operation("java.lang.String getDeviceServiceDescription()"),
		new Operation("int getDeviceServiceVersion()"),
		new Operation("boolean getDuplicateReceipt()"),
		new Operation("int getErrorLevel()"),
		new Operation("int getErrorOutID()"),
		new Operation("int getErrorState()"),
		new Operation("int getErrorStation()"),
		new Operation("java.lang.String getErrorString()"),
		new Operation("boolean getFlagWhenIdle()"),
		new Operation("boolean getFreezeEvents()"),
		new Operation("boolean getJrnEmpty()"),
		new Operation("boolean getJrnNearEnd()"),
		new Operation("int getMessageLength()"),
		new Operation("int getNumHeaderLines()"),
		new Operation("int getNumTrailerLines()"),
		new Operation("int getNumVatRates()"),
		new Operation("int getOutputID()"),
		new Operation("java.lang.String getPhysicalDeviceDescription()"),
		new Operation("java.lang.String getPhysicalDeviceName()"),
		new Operation("int getPowerNotify()"),
		new Operation("int getPowerState()"),
		new Operation("java.lang.String getPredefinedPaymentLines()"),
		new Operation("int getPrinterState()"),
		new Operation("int getQuantityDecimalPlaces()"),
		new Operation("int getQuantityLength()"),
		new Operation("boolean getRecEmpty()"),
		new Operation("boolean getRecNearEnd()"),
		new Operation("int getRemainingFiscalMemory()"),
		new Operation("java.lang.String getReservedWord()"),
		new Operation("int getSlipSelection()"),
		new Operation("boolean getSlpEmpty()"),
		new Operation("boolean getSlpNearEnd()"),
		new Operation("int getState()"),
		new Operation("void getTotalizer(int, int, java.lang.String[])"),
		new Operation("boolean getTrainingModeActive()"),
		new Operation("void getVatEntry(int, int, int[])"),
		new Operation("void open(java.lang.String, com.ibm.retail.AEF.io.RemoteEventCallbacks)"),
		new Operation("void pingClient()"),
		new Operation("void printDuplicateReceipt()"),
		new Operation("void printFiscalDocumentLine(java.lang.String)"),
		new Operation("void printFixedOutput(int, int, java.lang.String)"),
		new Operation("void printNormal(int, java.lang.String)"),
		new Operation("void printPeriodicTotalsReport(java.lang.String, java.lang.String)"),
		new Operation("void printPowerLossReport()"),
		new Operation("void printRecItem(java.lang.String, long, int, int, long, java.lang.String)"),
		new Operation("void printRecItemAdjustment(int, java.lang.String, long, int)"),
		new Operation("void printRecMessage(java.lang.String)"),
		new Operation("void printRecNotPaid(java.lang.String, long)"),
		new Operation("void printRecRefund(java.lang.String, long, int)"),
		new Operation("void printRecSubtotal(long)"),
		new Operation("void printRecSubtotalAdjustment(int, java.lang.String, long)"),
		new Operation("void printRecTotal(long, long, java.lang.String)"),
		new Operation("void printRecVoid(java.lang.String)"),
		new Operation("void printRecVoidItem(java.lang.String, long, int, int, long, int)"),
		new Operation("void printReport(int, java.lang.String, java.lang.String)"),
		new Operation("void printXReport()"),
		new Operation("void printZReport()"),
		new Operation("void release()"),
		new Operation("void resetPrinter()"),
		new Operation("void setAsyncMode(boolean)"),
		new Operation("void setCheckTotal(boolean)"),
		new Operation("void setDate(java.lang.String)"),
		new Operation("void setDeviceEnabled(boolean)"),
		new Operation("void setDuplicateReceipt(boolean)"),
		new Operation("void setFlagWhenIdle(boolean)"),
		new Operation("void setFreezeEvents(boolean)"),
		new Operation("void setHeaderLine(int, java.lang.String, boolean)"),
		new Operation("void setPOSID(java.lang.String, java.lang.String)"),
		new Operation("void setPowerNotify(int)"),
		new Operation("void setSlipSelection(int)"),
		new Operation("void setStoreFiscalID(java.lang.String)"),
		new Operation("void setTrailerLine(int, java.lang.String, boolean)"),
		new Operation("void setVatTable()"),
		new Operation("void setVatValue(int, java.lang.String)"),
		new Operation("void verifyItem(java.lang.String, int)"),
    };
    
    /**
     * Passed with the opnum to every ref.newCall on the older path; the reflective path does not
     * use it and sends a per-method hash instead. The operations table above is indexed by the
     * same opnums: entry 27, for example, is "boolean getCapCheckTotal()". Inserting or reordering
     * an entry shifts every later opnum, and calls then reach the wrong remote operation.
     */
    private static final long interfaceHash = 1229751339119313513L;
    /**
     * Version of the stub's serialized form, which travels by value as a RemoteObject. Changing it
     * makes stubs serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2;

	/**
	 * Written only by the static initializer and read at the top of each remote method. It stays
	 * false unless the RemoteRef probe and every Method lookup below succeed, so a single failed
	 * lookup sends all calls down the opnum path.
	 */
	private static boolean useNewInvoke = false;
    /**
     * One Method per remote operation, filled only by the static initializer and read only when
     * useNewInvoke is true. The numeric suffix equals the operation's index in operations; for
     * example, _13 is directIO and opnum 13.
     */
    private static java.lang.reflect.Method $method_beginFiscalDocument_0;
    private static java.lang.reflect.Method $method_beginFiscalReceipt_1;
    private static java.lang.reflect.Method $method_beginFixedOutput_2;
    private static java.lang.reflect.Method $method_beginInsertion_3;
    private static java.lang.reflect.Method $method_beginItemList_4;
    private static java.lang.reflect.Method $method_beginNonFiscal_5;
    private static java.lang.reflect.Method $method_beginRemoval_6;
    private static java.lang.reflect.Method $method_beginTraining_7;
    private static java.lang.reflect.Method $method_checkHealth_8;
    private static java.lang.reflect.Method $method_claim_9;
    private static java.lang.reflect.Method $method_clearError_10;
    private static java.lang.reflect.Method $method_clearOutput_11;
    private static java.lang.reflect.Method $method_close_12;
    private static java.lang.reflect.Method $method_directIO_13;
    private static java.lang.reflect.Method $method_endFiscalDocument_14;
    private static java.lang.reflect.Method $method_endFiscalReceipt_15;
    private static java.lang.reflect.Method $method_endFixedOutput_16;
    private static java.lang.reflect.Method $method_endInsertion_17;
    private static java.lang.reflect.Method $method_endItemList_18;
    private static java.lang.reflect.Method $method_endNonFiscal_19;
    private static java.lang.reflect.Method $method_endRemoval_20;
    private static java.lang.reflect.Method $method_endTraining_21;
    private static java.lang.reflect.Method $method_getAmountDecimalPlace_22;
    private static java.lang.reflect.Method $method_getAsyncMode_23;
    private static java.lang.reflect.Method $method_getCapAdditionalLines_24;
    private static java.lang.reflect.Method $method_getCapAmountAdjustment_25;
    private static java.lang.reflect.Method $method_getCapAmountNotPaid_26;
    private static Method $method_getCapCheckTotal_27;
    private static Method $method_getCapCoverSensor_28;
    private static Method $method_getCapDoubleWidth_29;
    private static Method $method_getCapDuplicateReceipt_30;
    private static Method $method_getCapFixedOutput_31;
    private static Method $method_getCapHasVatTable_32;
    private static Method $method_getCapIndependentHeader_33;
    private static Method $method_getCapItemList_34;
    private static Method $method_getCapJrnEmptySensor_35;
    private static Method $method_getCapJrnNearEndSensor_36;
    private static Method $method_getCapJrnPresent_37;
    private static Method $method_getCapNonFiscalMode_38;
    private static Method $method_getCapOrderAdjustmentFirst_39;
    private static Method $method_getCapPercentAdjustment_40;
    private static Method $method_getCapPositiveAdjustment_41;
    private static Method $method_getCapPowerLossReport_42;
    private static Method $method_getCapPowerReporting_43;
    private static Method $method_getCapPredefinedPaymentLines_44;
    private static Method $method_getCapRecEmptySensor_45;
    private static Method $method_getCapRecNearEndSensor_46;
    private static Method $method_getCapRecPresent_47;
    private static Method $method_getCapReceiptNotPaid_48;
    private static Method $method_getCapRemainingFiscalMemory_49;
    private static Method $method_getCapReservedWord_50;
    private static Method $method_getCapSetHeader_51;
    private static Method $method_getCapSetPOSID_52;
    private static Method $method_getCapSetStoreFiscalID_53;
    private static Method $method_getCapSetTrailer_54;
    private static Method $method_getCapSetVatTable_55;
    private static Method $method_getCapSlpEmptySensor_56;
    private static Method $method_getCapSlpFiscalDocument_57;
    private static Method $method_getCapSlpFullSlip_58;
    private static Method $method_getCapSlpNearEndSensor_59;
    private static Method $method_getCapSlpPresent_60;
    private static Method $method_getCapSlpValidation_61;
    private static Method $method_getCapSubAmountAdjustment_62;
    private static Method $method_getCapSubPercentAdjustment_63;
    private static Method $method_getCapSubtotal_64;
    private static Method $method_getCapTrainingMode_65;
    private static Method $method_getCapValidateJournal_66;
    private static Method $method_getCapXReport_67;
    private static Method $method_getCheckHealthText_68;
    private static Method $method_getCheckTotal_69;
    private static Method $method_getClaimed_70;
    private static Method $method_getCountryCode_71;
    private static Method $method_getCoverOpen_72;
    private static Method $method_getData_73;
    private static Method $method_getDate_74;
    private static Method $method_getDayOpened_75;
    private static Method $method_getDescriptionLength_76;
    private static Method $method_getDeviceEnabled_77;
    private static Method $method_getDeviceServiceDescription_78;
    private static Method $method_getDeviceServiceVersion_79;
    private static Method $method_getDuplicateReceipt_80;
    private static Method $method_getErrorLevel_81;
    private static Method $method_getErrorOutID_82;
    private static Method $method_getErrorState_83;
    private static Method $method_getErrorStation_84;
    private static Method $method_getErrorString_85;
    private static Method $method_getFlagWhenIdle_86;
    private static Method $method_getFreezeEvents_87;
    private static Method $method_getJrnEmpty_88;
    private static Method $method_getJrnNearEnd_89;
    private static Method $method_getMessageLength_90;
    private static Method $method_getNumHeaderLines_91;
    private static Method $method_getNumTrailerLines_92;
    private static Method $method_getNumVatRates_93;
    private static Method $method_getOutputID_94;
    private static Method $method_getPhysicalDeviceDescription_95;
    private static Method $method_getPhysicalDeviceName_96;
    private static Method $method_getPowerNotify_97;
    private static Method $method_getPowerState_98;
    private static Method $method_getPredefinedPaymentLines_99;
    private static Method $method_getPrinterState_100;
    private static Method $method_getQuantityDecimalPlaces_101;
    private static Method $method_getQuantityLength_102;
    private static Method $method_getRecEmpty_103;
    private static Method $method_getRecNearEnd_104;
    private static Method $method_getRemainingFiscalMemory_105;
    private static Method $method_getReservedWord_106;
    private static Method $method_getSlipSelection_107;
    private static Method $method_getSlpEmpty_108;
    private static Method $method_getSlpNearEnd_109;
    private static Method $method_getState_110;
    private static Method $method_getTotalizer_111;
    private static Method $method_getTrainingModeActive_112;
    private static Method $method_getVatEntry_113;
    private static Method $method_open_114;
    private static Method $method_pingClient_115;
    private static Method $method_printDuplicateReceipt_116;
    private static Method $method_printFiscalDocumentLine_117;
    private static Method $method_printFixedOutput_118;
    private static Method $method_printNormal_119;
    private static Method $method_printPeriodicTotalsReport_120;
    private static Method $method_printPowerLossReport_121;
    private static Method $method_printRecItem_122;
    private static Method $method_printRecItemAdjustment_123;
    private static Method $method_printRecMessage_124;
    private static Method $method_printRecNotPaid_125;
    private static Method $method_printRecRefund_126;
    private static Method $method_printRecSubtotal_127;
    private static Method $method_printRecSubtotalAdjustment_128;
    private static Method $method_printRecTotal_129;
    private static Method $method_printRecVoid_130;
    private static Method $method_printRecVoidItem_131;
    private static Method $method_printReport_132;
    private static Method $method_printXReport_133;
    private static Method $method_printZReport_134;
    private static Method $method_release_135;
    private static Method $method_resetPrinter_136;
    private static Method $method_setAsyncMode_137;
    private static Method $method_setCheckTotal_138;
    private static Method $method_setDate_139;
    private static Method $method_setDeviceEnabled_140;
    private static Method $method_setDuplicateReceipt_141;
    private static Method $method_setFlagWhenIdle_142;
    private static Method $method_setFreezeEvents_143;
    private static Method $method_setHeaderLine_144;
    private static Method $method_setPOSID_145;
    private static Method $method_setPowerNotify_146;
    private static Method $method_setSlipSelection_147;
    private static Method $method_setStoreFiscalID_148;
    private static Method $method_setTrailerLine_149;
    private static Method $method_setVatTable_150;
    private static Method $method_setVatValue_151;
    private static Method $method_verifyItem_152;

	static Class array$I;
	static Class class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13;
	static Class class$java$lang$String;
	static Class class$com$ibm$retail$AEF$io$RemoteDeviceControl;
	static Class array$Ljava$lang$String;
	static Class class$java$rmi$server$RemoteRef;
	static Class class$java$rmi$Remote;
	static Class class$java$lang$reflect$Method;
	static Class class$java$io$Serializable;
	static Class class$com$ibm$retail$AEF$io$RemoteMutableNumber;
	static Class class$com$ibm$retail$AEF$io$RemoteEventCallbacks;
	static Class array$Ljava$lang$Object;

	static
	{
		// Catches only NoSuchMethodException, whether it comes from the RemoteRef probe or from
		// any later lookup; that exception jumps straight to the catch at the end of the block.
		try
		{
			// The newer RemoteRef.invoke(Remote, Method, Object[], long) is only present on newer runtimes
			(class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"))).getMethod("invoke",
				new Class[] {class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = class$("java.rmi.Remote")),
					class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = class$("java.lang.reflect.Method")),
					array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")),
					java.lang.Long.TYPE});
			// Set as soon as the probe succeeds, before the 153 lookups, so the catch must reset
			// it whenever a later getMethod fails. The flag ends true only if every statement in
			// this block completes.
			useNewInvoke = true;

			// Each lookup names the interface that declares the method and its exact parameter
			// classes. Integer.TYPE is int.class, so a method declared with an Integer parameter
			// would not match and would disable the reflective path.
			$method_beginFiscalDocument_0 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginFiscalDocument",
				new Class[] {java.lang.Integer.TYPE});

			// Boolean.TYPE stands for boolean. The same cached interface field is tested here, so
			// RemoteFiscalPrinterControl13 is loaded only on the first lookup and reused
			// afterwards.
			$method_beginFiscalReceipt_1 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginFiscalReceipt",
				new Class[] {java.lang.Boolean.TYPE});

			// Parameter arrays list types in declared order. For beginFixedOutput that is int,
			// int, the order in which the two Integers are later packed into the argument array.
			$method_beginFixedOutput_2 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginFixedOutput",
				new Class[] {java.lang.Integer.TYPE, java.lang.Integer.TYPE});

			$method_beginInsertion_3 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginInsertion",
				new Class[] {java.lang.Integer.TYPE});

			$method_beginItemList_4 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginItemList",
				new Class[] {java.lang.Integer.TYPE});

			// An empty Class array selects the no-argument method. The matching stub methods later
			// pass null, not an empty Object array, to ref.invoke.
			$method_beginNonFiscal_5 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginNonFiscal", new Class[] {});

			$method_beginRemoval_6 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginRemoval",
				new Class[] {java.lang.Integer.TYPE});

			$method_beginTraining_7 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginTraining", new Class[] {});

			// checkHealth is looked up on RemoteDeviceControl, as are the other device-wide
			// operations such as claim, close, open and release. Moving one of them to a different
			// interface means changing its lookup here.
			$method_checkHealth_8 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth",
				new Class[] {java.lang.Integer.TYPE});

			$method_claim_9 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim",
				new Class[] {java.lang.Integer.TYPE});

			$method_clearError_10 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("clearError", new Class[] {});

			$method_clearOutput_11 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("clearOutput", new Class[] {});

			$method_close_12 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[] {});

			// directIO's third parameter is matched as Serializable itself, not a subtype.
			// RemoteMutableNumber is loaded through class$ and cached on first use.
			$method_directIO_13 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("directIO",
				new Class[] {java.lang.Integer.TYPE,
					class$com$ibm$retail$AEF$io$RemoteMutableNumber != null
						? class$com$ibm$retail$AEF$io$RemoteMutableNumber
						: (class$com$ibm$retail$AEF$io$RemoteMutableNumber = class$("com.ibm.retail.AEF.io.RemoteMutableNumber")),
					class$java$io$Serializable != null ? class$java$io$Serializable : (class$java$io$Serializable = class$("java.io.Serializable"))});

			$method_endFiscalDocument_14 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("endFiscalDocument", new Class[] {});

			$method_endFiscalReceipt_15 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("endFiscalReceipt",
				new Class[] {java.lang.Boolean.TYPE});

			$method_endFixedOutput_16 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("endFixedOutput", new Class[] {});

			$method_endInsertion_17 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("endInsertion", new Class[] {});

			$method_endItemList_18 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("endItemList", new Class[] {});

			$method_endNonFiscal_19 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("endNonFiscal", new Class[] {});

			$method_endRemoval_20 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("endRemoval", new Class[] {});

			$method_endTraining_21 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("endTraining", new Class[] {});

			$method_getAmountDecimalPlace_22 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getAmountDecimalPlace",
				new Class[] {});

			$method_getAsyncMode_23 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getAsyncMode",
				new Class[] {});

			$method_getCapAdditionalLines_24 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapAdditionalLines",
				new Class[] {});

			$method_getCapAmountAdjustment_25 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapAmountAdjustment",
				new Class[] {});

			$method_getCapAmountNotPaid_26 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapAmountNotPaid",
				new Class[] {});

			$method_getCapCheckTotal_27 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapCheckTotal",
				new Class[] {});

			$method_getCapCoverSensor_28 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapCoverSensor",
				new Class[] {});

			$method_getCapDoubleWidth_29 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapDoubleWidth",
				new Class[] {});

			$method_getCapDuplicateReceipt_30 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapDuplicateReceipt",
				new Class[] {});

			$method_getCapFixedOutput_31 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapFixedOutput",
				new Class[] {});

			$method_getCapHasVatTable_32 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapHasVatTable",
				new Class[] {});

			$method_getCapIndependentHeader_33 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapIndependentHeader",
				new Class[] {});

			$method_getCapItemList_34 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapItemList",
				new Class[] {});

			$method_getCapJrnEmptySensor_35 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapJrnEmptySensor",
				new Class[] {});

			$method_getCapJrnNearEndSensor_36 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapJrnNearEndSensor",
				new Class[] {});

			$method_getCapJrnPresent_37 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapJrnPresent",
				new Class[] {});

			$method_getCapNonFiscalMode_38 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapNonFiscalMode",
				new Class[] {});

			$method_getCapOrderAdjustmentFirst_39 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapOrderAdjustmentFirst",
				new Class[] {});

			$method_getCapPercentAdjustment_40 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapPercentAdjustment",
				new Class[] {});

			$method_getCapPositiveAdjustment_41 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapPositiveAdjustment",
				new Class[] {});

			$method_getCapPowerLossReport_42 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapPowerLossReport",
				new Class[] {});

			$method_getCapPowerReporting_43 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapPowerReporting",
				new Class[] {});

			$method_getCapPredefinedPaymentLines_44 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapPredefinedPaymentLines",
				new Class[] {});

			$method_getCapRecEmptySensor_45 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapRecEmptySensor",
				new Class[] {});

			$method_getCapRecNearEndSensor_46 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapRecNearEndSensor",
				new Class[] {});

			$method_getCapRecPresent_47 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapRecPresent",
				new Class[] {});

			$method_getCapReceiptNotPaid_48 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapReceiptNotPaid",
				new Class[] {});

			$method_getCapRemainingFiscalMemory_49 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapRemainingFiscalMemory",
				new Class[] {});

			$method_getCapReservedWord_50 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapReservedWord",
				new Class[] {});

			$method_getCapSetHeader_51 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSetHeader",
				new Class[] {});

			$method_getCapSetPOSID_52 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSetPOSID",
				new Class[] {});

			$method_getCapSetStoreFiscalID_53 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSetStoreFiscalID",
				new Class[] {});

			$method_getCapSetTrailer_54 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSetTrailer",
				new Class[] {});

			$method_getCapSetVatTable_55 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSetVatTable",
				new Class[] {});

			$method_getCapSlpEmptySensor_56 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSlpEmptySensor",
				new Class[] {});

			$method_getCapSlpFiscalDocument_57 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSlpFiscalDocument",
				new Class[] {});

			$method_getCapSlpFullSlip_58 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSlpFullSlip",
				new Class[] {});

			$method_getCapSlpNearEndSensor_59 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSlpNearEndSensor",
				new Class[] {});

			$method_getCapSlpPresent_60 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSlpPresent",
				new Class[] {});

			$method_getCapSlpValidation_61 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSlpValidation",
				new Class[] {});

			$method_getCapSubAmountAdjustment_62 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSubAmountAdjustment",
				new Class[] {});

			$method_getCapSubPercentAdjustment_63 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSubPercentAdjustment",
				new Class[] {});

			$method_getCapSubtotal_64 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapSubtotal",
				new Class[] {});

			$method_getCapTrainingMode_65 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapTrainingMode",
				new Class[] {});

			$method_getCapValidateJournal_66 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapValidateJournal",
				new Class[] {});

			$method_getCapXReport_67 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCapXReport",
				new Class[] {});

			// getCheckHealthText is resolved on RemoteDeviceControl, like checkHealth at opnum 8.
			// getCheckTotal, just below, is resolved on RemoteFiscalPrinterControl13.
			$method_getCheckHealthText_68 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText",
				new Class[] {});

			$method_getCheckTotal_69 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCheckTotal",
				new Class[] {});

			$method_getClaimed_70 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[] {});

			$method_getCountryCode_71 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCountryCode",
				new Class[] {});

			$method_getCoverOpen_72 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCoverOpen",
				new Class[] {});

			// Array parameters are matched by array class: "[I" is int[] and "[Ljava.lang.String;"
			// is String[]. Both are loaded through class$ and cached in the array$ fields for the
			// later lookups.
			$method_getData_73 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getData",
				new Class[] {java.lang.Integer.TYPE, array$I != null ? array$I : (array$I = class$("[I")), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;"))});

			$method_getDate_74 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getDate",
				new Class[] {array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;"))});

			$method_getDayOpened_75 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getDayOpened",
				new Class[] {});

			$method_getDescriptionLength_76 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getDescriptionLength",
				new Class[] {});

			$method_getDeviceEnabled_77 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceEnabled",
				new Class[] {});

			$method_getDeviceServiceDescription_78 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceDescription",
				new Class[] {});

			$method_getDeviceServiceVersion_79 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getDeviceServiceVersion",
				new Class[] {});

			$method_getDuplicateReceipt_80 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getDuplicateReceipt",
				new Class[] {});

			$method_getErrorLevel_81 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getErrorLevel",
				new Class[] {});

			$method_getErrorOutID_82 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getErrorOutID",
				new Class[] {});

			$method_getErrorState_83 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getErrorState",
				new Class[] {});

			$method_getErrorStation_84 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getErrorStation",
				new Class[] {});

			$method_getErrorString_85 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getErrorString",
				new Class[] {});

			$method_getFlagWhenIdle_86 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getFlagWhenIdle",
				new Class[] {});

			$method_getFreezeEvents_87 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getFreezeEvents",
				new Class[] {});

			$method_getJrnEmpty_88 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getJrnEmpty",
				new Class[] {});

			$method_getJrnNearEnd_89 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getJrnNearEnd",
				new Class[] {});

			$method_getMessageLength_90 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getMessageLength",
				new Class[] {});

			$method_getNumHeaderLines_91 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getNumHeaderLines",
				new Class[] {});

			$method_getNumTrailerLines_92 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getNumTrailerLines",
				new Class[] {});

			$method_getNumVatRates_93 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getNumVatRates",
				new Class[] {});

			$method_getOutputID_94 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getOutputID",
				new Class[] {});

			$method_getPhysicalDeviceDescription_95 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceDescription",
				new Class[] {});

			$method_getPhysicalDeviceName_96 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getPhysicalDeviceName",
				new Class[] {});

			$method_getPowerNotify_97 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getPowerNotify",
				new Class[] {});

			$method_getPowerState_98 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getPowerState",
				new Class[] {});

			$method_getPredefinedPaymentLines_99 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getPredefinedPaymentLines",
				new Class[] {});

			$method_getPrinterState_100 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getPrinterState",
				new Class[] {});

			$method_getQuantityDecimalPlaces_101 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getQuantityDecimalPlaces",
				new Class[] {});

			$method_getQuantityLength_102 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getQuantityLength",
				new Class[] {});

			$method_getRecEmpty_103 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getRecEmpty",
				new Class[] {});

			$method_getRecNearEnd_104 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getRecNearEnd",
				new Class[] {});

			$method_getRemainingFiscalMemory_105 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getRemainingFiscalMemory",
				new Class[] {});

			$method_getReservedWord_106 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getReservedWord",
				new Class[] {});

			$method_getSlipSelection_107 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getSlipSelection",
				new Class[] {});

			$method_getSlpEmpty_108 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getSlpEmpty",
				new Class[] {});

			$method_getSlpNearEnd_109 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getSlpNearEnd",
				new Class[] {});

			$method_getState_110 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getState", new Class[] {});

			// getTotalizer's lookup uses int, int, String[], the same order the stub later writes
			// with writeInt, writeInt, writeObject.
			$method_getTotalizer_111 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getTotalizer",
				new Class[] {java.lang.Integer.TYPE, java.lang.Integer.TYPE, array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;"))});

			$method_getTrainingModeActive_112 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getTrainingModeActive",
				new Class[] {});

			$method_getVatEntry_113 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getVatEntry",
				new Class[] {java.lang.Integer.TYPE, java.lang.Integer.TYPE, array$I != null ? array$I : (array$I = class$("[I"))});

			// open resolves on RemoteDeviceControl with String and RemoteEventCallbacks; this is
			// the only lookup that loads the callbacks class.
			$method_open_114 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),
					class$com$ibm$retail$AEF$io$RemoteEventCallbacks != null
						? class$com$ibm$retail$AEF$io$RemoteEventCallbacks
						: (class$com$ibm$retail$AEF$io$RemoteEventCallbacks = class$("com.ibm.retail.AEF.io.RemoteEventCallbacks"))});

			// pingClient also belongs to RemoteDeviceControl. Its stub method below declares only
			// RemoteException.
			$method_pingClient_115 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("pingClient", new Class[] {});

			$method_printDuplicateReceipt_116 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printDuplicateReceipt",
				new Class[] {});

			$method_printFiscalDocumentLine_117 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printFiscalDocumentLine",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printFixedOutput_118 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printFixedOutput",
				new Class[] {java.lang.Integer.TYPE, java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printNormal_119 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printNormal",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printPeriodicTotalsReport_120 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printPeriodicTotalsReport",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),
					class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printPowerLossReport_121 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printPowerLossReport",
				new Class[] {});

			// printRecItem takes six parameters: String, long, int, int, long, String. Long.TYPE
			// is long.class.
			$method_printRecItem_122 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecItem",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Long.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Long.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printRecItemAdjustment_123 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecItemAdjustment",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Long.TYPE, java.lang.Integer.TYPE});

			$method_printRecMessage_124 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecMessage",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printRecNotPaid_125 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecNotPaid",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Long.TYPE});

			$method_printRecRefund_126 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecRefund",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Long.TYPE, java.lang.Integer.TYPE});

			$method_printRecSubtotal_127 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecSubtotal",
				new Class[] {java.lang.Long.TYPE});

			$method_printRecSubtotalAdjustment_128 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecSubtotalAdjustment",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Long.TYPE});

			$method_printRecTotal_129 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecTotal",
				new Class[] {java.lang.Long.TYPE, java.lang.Long.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printRecVoid_130 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecVoid",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			// printRecVoidItem takes String, long, int, int, long, int, which differs from
			// printRecItem in its last parameter. The lookup, the Object array and the stream
			// writes all follow this order.
			$method_printRecVoidItem_131 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecVoidItem",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Long.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Long.TYPE, java.lang.Integer.TYPE});

			$method_printReport_132 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printReport",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printXReport_133 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printXReport", new Class[] {});

			$method_printZReport_134 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printZReport", new Class[] {});

			// release, like claim, resolves on RemoteDeviceControl.
			$method_release_135 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("release", new Class[] {});

			$method_resetPrinter_136 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("resetPrinter",
				new Class[] {});

			$method_setAsyncMode_137 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setAsyncMode",
				new Class[] {java.lang.Boolean.TYPE});

			$method_setCheckTotal_138 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setCheckTotal",
				new Class[] {java.lang.Boolean.TYPE});

			$method_setDate_139 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setDate",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_setDeviceEnabled_140 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setDeviceEnabled",
				new Class[] {java.lang.Boolean.TYPE});

			$method_setDuplicateReceipt_141 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setDuplicateReceipt",
				new Class[] {java.lang.Boolean.TYPE});

			$method_setFlagWhenIdle_142 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setFlagWhenIdle",
				new Class[] {java.lang.Boolean.TYPE});

			$method_setFreezeEvents_143 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("setFreezeEvents",
				new Class[] {java.lang.Boolean.TYPE});

			// setHeaderLine and setTrailerLine share the signature int, String, boolean, but they
			// are distinct Methods with distinct hashes and opnums, 144 and 149.
			$method_setHeaderLine_144 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setHeaderLine",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Boolean.TYPE});

			$method_setPOSID_145 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setPOSID",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_setPowerNotify_146 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setPowerNotify",
				new Class[] {java.lang.Integer.TYPE});

			$method_setSlipSelection_147 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setSlipSelection",
				new Class[] {java.lang.Integer.TYPE});

			$method_setStoreFiscalID_148 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setStoreFiscalID",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_setTrailerLine_149 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setTrailerLine",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Boolean.TYPE});

			$method_setVatTable_150 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setVatTable",
				new Class[] {});

			$method_setVatValue_151 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setVatValue",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			// Last lookup, index 152. Once it succeeds the try ends with useNewInvoke still true.
			$method_verifyItem_152 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("verifyItem",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Integer.TYPE});

		}
		catch (NoSuchMethodException ex)
		{
			// Sends every method back to the opnum/interfaceHash path. $method fields assigned
			// before the failing lookup keep their values, but nothing reads them while the flag
			// is false.
			useNewInvoke = false;
		}
	}

    /** Construct a new RemoteFiscalPrinterControl_Stub. */
    public RemoteFiscalPrinterControl_Stub() { }

    /** Creates a stub that uses the given remote reference. */
    public RemoteFiscalPrinterControl_Stub(RemoteRef ref) {
        // Stores the reference in RemoteObject's ref field. Every method below uses that field for
        // newCall, invoke and done, or for the reflective invoke.
        super(ref);
    }

    /**
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginFiscalDocument(int documentAmount)
	throws RemoteException, JposException
    {  
	// One try covers both paths, so their failures pass through the same catch ladder at the end.
	try {
	// Reflective path. The int is boxed into an Integer inside an Object array whose order matches
	// the parameter list of $method_beginFiscalDocument_0. The long constant is that method's hash
	// and must stay paired with this Method.
	if (useNewInvoke) {
	    ref.invoke(this, $method_beginFiscalDocument_0, new Object[] {
		    new Integer(documentAmount)
		}, 8250757313871538729L);
	} else {
	    // Older path: opnum 0 selects operations[0], "void beginFiscalDocument(int)", and
	    // interfaceHash identifies the interface. newCall opens the call before any argument is
	    // written.
	    RemoteCall call = 
		ref.newCall(this, operations, 0,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                // Arguments are written raw in declared order. For a documentAmount of 1250 the
                // stream carries one 4-byte int, which the remote side must read as an int in the
                // same position.
                out.writeInt(documentAmount);

	    } catch (IOException e) {
		// Stream failures while writing become MarshalException, a RemoteException subclass, so
		// the caller handles them like any transport error.
		throw new MarshalException("error marshalling arguments", e);
	    }
	    	    
	    // Sends the call and waits for the outcome. An exception thrown by the remote method, such
	    // as JposException, surfaces from this invoke.
	    ref.invoke(call);
	    
	    // Releases the call. Nothing is read back because the method is void.
	    ref.done(call);
	}
	} catch (RuntimeException e) {
	    // Unchecked exceptions are rethrown unchanged. This clause comes first so that the final
	    // catch of Exception cannot wrap them.
	    throw e;
	} catch (RemoteException e) {
	    // RemoteException passes through as declared, including the MarshalException created
	    // above.
	    throw e;
	} catch (JposException e) {
	    // JposException from the remote method reaches the caller as-is.
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception is allowed by ref.invoke's throws clause but absent from
	    // this method's throws list. It is wrapped in UnexpectedException, which is itself a
	    // RemoteException.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    /**
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginFiscalReceipt(boolean printHeader)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // The flag travels as a Boolean in a single-element argument array. A null array is used
	    // only by the methods that take no arguments.
	    ref.invoke(this, $method_beginFiscalReceipt_1, new Object[] {
		    new Boolean(printHeader)
		}, -5179691599422790135L);
	} else {
	    // Opnum 1 names operations[1], "void beginFiscalReceipt(boolean)".
	    RemoteCall call = 
		ref.newCall(this, operations, 1,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                // writeBoolean puts one byte on the stream; for example, printHeader true becomes
                // a nonzero byte. Both paths must carry the same value in the same position.
                out.writeBoolean(printHeader);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginFixedOutput(int station, int documentType)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Two Integers in parameter order, station first, then documentType. Swapping them would
	    // still resolve and run, but with the values exchanged.
	    ref.invoke(this, $method_beginFixedOutput_2, new Object[] {
		    new Integer(station),
		    new Integer(documentType)
		}, -4253916912167442350L);
	} else {
	    // Opnum 2 pairs with operations[2], "void beginFixedOutput(int, int)".
	    RemoteCall call = 
		ref.newCall(this, operations, 2,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                // Write order must match declared order. For station 2 and documentType 5 the
                // stream holds int 2 followed by int 5, eight bytes in total.
                out.writeInt(station);
                out.writeInt(documentType);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginInsertion(int timeout)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // timeout is boxed for $method_beginInsertion_3. The stub checks no range, so zero or
	    // negative values are sent unchanged.
	    ref.invoke(this, $method_beginInsertion_3, new Object[] {
		    new Integer(timeout)
		}, 4608642336942185875L);
	} else {
	    // Opnum 3 pairs with operations[3], "void beginInsertion(int)", under the shared
	    // interfaceHash.
	    RemoteCall call = 
		ref.newCall(this, operations, 3,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(timeout);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginItemList(int vatId)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // vatId is boxed to Integer without any validation, so every int value reaches the remote
	    // method.
	    ref.invoke(this, $method_beginItemList_4, new Object[] {
		    new Integer(vatId)
		}, -3119826473439663336L);
	} else {
	    // Opnum 4 selects operations[4], "void beginItemList(int)". The stub keeps no record that
	    // an item list is open; endItemList at opnum 18 is an independent call.
	    RemoteCall call = 
		ref.newCall(this, operations, 4,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(vatId);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void beginNonFiscal()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // With no parameters the argument array is null, matching the empty Class array used to
	    // look up $method_beginNonFiscal_5.
	    ref.invoke(this, $method_beginNonFiscal_5, null, -2141675799296605003L);
	} else {
	    // Opnum 5. No output stream is requested because there is nothing to marshal, so no
	    // MarshalException can arise on this path.
	    RemoteCall call = 
		ref.newCall(this, operations, 5,
			    interfaceHash);
	    	    
	    // The void result means invoke is followed directly by done, and the call's input stream
	    // is never read.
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void beginRemoval(int timeout)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Same shape as beginInsertion, but bound to $method_beginRemoval_6 and its own hash. The
	    // two must not be swapped, even though both take a single int timeout.
	    ref.invoke(this, $method_beginRemoval_6, new Object[] {
		    new Integer(timeout)
		}, -1107047253888109234L);
	} else {
	    // Opnum 6 selects operations[6], "void beginRemoval(int)".
	    RemoteCall call = 
		ref.newCall(this, operations, 6,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(timeout);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void beginTraining()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Parameterless call: null argument array plus the hash paired with
	    // $method_beginTraining_7.
	    ref.invoke(this, $method_beginTraining_7, null, 6930804498512517862L);
	} else {
	    // Opnum 7 selects operations[7], "void beginTraining()". Nothing is written before
	    // ref.invoke.
	    RemoteCall call = 
		ref.newCall(this, operations, 7,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void checkHealth(int level)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // $method_checkHealth_8 was resolved on RemoteDeviceControl, but it is used here exactly
	    // like the printer methods. level is boxed to Integer.
	    ref.invoke(this, $method_checkHealth_8, new Object[] {
		    new Integer(level)
		}, 5310000997066366062L);
	} else {
	    // Opnum 8 selects operations[8], "void checkHealth(int)".
	    RemoteCall call = 
		ref.newCall(this, operations, 8,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                // level goes out as a 4-byte int. This method reads nothing back;
                // getCheckHealthText is a separate call, opnum 68.
                out.writeInt(level);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void claim(int timeout)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // timeout is boxed into the argument array for $method_claim_9, another
	    // RemoteDeviceControl method.
	    ref.invoke(this, $method_claim_9, new Object[] {
		    new Integer(timeout)
		}, -7967699946375992880L);
	} else {
	    // Opnum 9 selects operations[9], "void claim(int)". The stub holds no claimed flag of its
	    // own; getClaimed (opnum 70) asks the remote side.
	    RemoteCall call = 
		ref.newCall(this, operations, 9,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                out.writeInt(timeout);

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

    /** Loads a class by name, turning a missing class into an error. */
    static Class class$(String name) {
	// Used only by the static initializer to load interface, parameter and array classes by binary
	// name, for example "[I" for int[].
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException ex) {
	    // ClassNotFoundException becomes NoClassDefFoundError, an Error. It escapes the static
	    // block's NoSuchMethodException catch and fails class initialization, rather than just
	    // disabling the reflective path.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }           
    /**
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void clearError()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // No arguments: a null array and the hash for $method_clearError_10.
	    ref.invoke(this, $method_clearError_10, null, -4548072225223802315L);
	} else {
	    // Opnum 10 selects operations[10], "void clearError()".
	    RemoteCall call = 
		ref.newCall(this, operations, 10,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void clearOutput()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Bound to $method_clearOutput_11. The Method and its hash are passed together to
	    // ref.invoke, so a Method from one operation must never be paired with another operation's
	    // hash.
	    ref.invoke(this, $method_clearOutput_11, null, -1419795807396741772L);
	} else {
	    // Opnum 11 selects operations[11], "void clearOutput()".
	    RemoteCall call = 
		ref.newCall(this, operations, 11,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void close()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // close resolves through RemoteDeviceControl and carries no arguments.
	    ref.invoke(this, $method_close_12, null, -4742752445160157748L);
	} else {
	    // Opnum 12, "void close()". The stub keeps no open or closed state, so calls made after
	    // close are still sent as usual.
	    RemoteCall call = 
		ref.newCall(this, operations, 12,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void directIO(int command, RemoteMutableNumber number, Serializable object)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Three arguments: command boxed to Integer, while number and object are passed as
	    // references for the RMI layer to marshal; either reference may be null.
	    ref.invoke(this, $method_directIO_13, new Object[] {
		    new Integer(command),
		    number,
		    object
		}, 1691139454469177447L);
	} else {
	    // Opnum 13, operations[13], whose descriptor names RemoteMutableNumber and Serializable.
	    RemoteCall call = 
		ref.newCall(this, operations, 13,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                // command goes first as a raw int, then both objects through writeObject. An
                // unserializable object inside the Serializable graph fails here with an
                // IOException, reported as MarshalException.
                out.writeInt(command);
                out.writeObject(number);
                out.writeObject(object);

	    } catch (IOException e) {
		throw new MarshalException("error marshalling arguments", e);
	    }
	    	    
	    // No return value is read on either path.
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endFiscalDocument()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Parameterless call paired with $method_endFiscalDocument_14 and its hash.
	    ref.invoke(this, $method_endFiscalDocument_14, null, -6786933903826883632L);
	} else {
	    // Opnum 14 selects operations[14], "void endFiscalDocument()". It is not linked to
	    // beginFiscalDocument (opnum 0) by any state in the stub.
	    RemoteCall call = 
		ref.newCall(this, operations, 14,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or by streaming the arguments through a RemoteCall.
     */
    public void endFiscalReceipt(boolean printHeader)
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // The flag, named printHeader here, is boxed to Boolean for $method_endFiscalReceipt_15.
	    ref.invoke(this, $method_endFiscalReceipt_15, new Object[] {
		    new Boolean(printHeader)
		}, 6335040975659700977L);
	} else {
	    // Opnum 15 selects operations[15], "void endFiscalReceipt(boolean)".
	    RemoteCall call = 
		ref.newCall(this, operations, 15,
			    interfaceHash);
	    try {
		ObjectOutput out = call.getOutputStream();
                // A single byte: writeBoolean(false) writes a zero byte, and true writes a nonzero
                // one.
                out.writeBoolean(printHeader);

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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endFixedOutput()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // No-argument call tied to $method_endFixedOutput_16.
	    ref.invoke(this, $method_endFixedOutput_16, null, 1118995734278850929L);
	} else {
	    // Opnum 16 selects operations[16], "void endFixedOutput()". It pairs remotely with
	    // beginFixedOutput at opnum 2.
	    RemoteCall call = 
		ref.newCall(this, operations, 16,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endInsertion()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Parameterless reflective call for $method_endInsertion_17.
	    ref.invoke(this, $method_endInsertion_17, null, -2362731266722691997L);
	} else {
	    // Opnum 17 selects operations[17], "void endInsertion()". The stub does not check that
	    // beginInsertion came first.
	    RemoteCall call = 
		ref.newCall(this, operations, 17,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endItemList()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Reflective call for $method_endItemList_18 with a null argument array.
	    ref.invoke(this, $method_endItemList_18, null, -8451230862595513401L);
	} else {
	    // Opnum 18 selects operations[18], "void endItemList()".
	    RemoteCall call = 
		ref.newCall(this, operations, 18,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endNonFiscal()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // No arguments; the hash belongs to $method_endNonFiscal_19 only.
	    ref.invoke(this, $method_endNonFiscal_19, null, -1466693987678682076L);
	} else {
	    // Opnum 19 selects operations[19], "void endNonFiscal()", the partner of beginNonFiscal at
	    // opnum 5.
	    RemoteCall call = 
		ref.newCall(this, operations, 19,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endRemoval()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Reflective call for $method_endRemoval_20.
	    ref.invoke(this, $method_endRemoval_20, null, -3654275623328890206L);
	} else {
	    // Opnum 20 selects operations[20], "void endRemoval()". Like endInsertion it sends no
	    // data, only the request.
	    RemoteCall call = 
		ref.newCall(this, operations, 20,
			    interfaceHash);
	    	    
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
     * Calls the remote method through the RemoteRef (ref), either with the
     * new invoke or through a RemoteCall.
     */
    public void endTraining()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Reflective call for $method_endTraining_21.
	    ref.invoke(this, $method_endTraining_21, null, -6730171040991012195L);
	} else {
	    // Opnum 21 selects operations[21], "void endTraining()", which closes the last begin/end
	    // pair in the table.
	    RemoteCall call = 
		ref.newCall(this, operations, 21,
			    interfaceHash);
	    	    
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
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public int getAmountDecimalPlace()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // The reflective path returns the result boxed; for an int method it arrives as an Integer
	    // and is unboxed on the next line.
	    Object $result = ref.invoke(this, $method_getAmountDecimalPlace_22, null, 7491061291762544657L);
	    // A result of another type would raise ClassCastException here, and the RuntimeException
	    // clause rethrows it unchanged.
	    return ((Integer) $result).intValue();
	} else {
	    // Opnum 22 selects operations[22], "int getAmountDecimalPlace()".
	    RemoteCall call = 
		ref.newCall(this, operations, 22,
			    interfaceHash);
	    	    
	    // invoke must finish before the input stream is read, because the reply, and with it the
	    // return value, exists only once the remote method has completed.
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                // Reads the 4-byte big-endian int reply and boxes it; for example, bytes 00 00 00
                // 02 give 2.
                $result = new Integer(in.readInt());

		return ((Integer) $result).intValue();
	    } catch (IOException e) {
		// A short or corrupt reply surfaces as an IOException and becomes UnmarshalException.
		throw new UnmarshalException("error unmarshalling return", e);
	    } finally {
		// done runs in finally, so the call is released whether the read succeeds or throws, and
		// also after the return value is taken.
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
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public boolean getAsyncMode()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // The Boolean comes straight from the reflective invoke. A null result would fail the
	    // unboxing with NullPointerException, which the first catch rethrows.
	    Object $result = ref.invoke(this, $method_getAsyncMode_23, null, -5835464497481722987L);
	    return ((Boolean) $result).booleanValue();
	} else {
	    // Opnum 23 selects operations[23], "boolean getAsyncMode()".
	    RemoteCall call = 
		ref.newCall(this, operations, 23,
			    interfaceHash);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                // One byte is read as a boolean: zero gives false, any other value gives true.
                $result = new Boolean(in.readBoolean());

		return ((Boolean) $result).booleanValue();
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
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public boolean getCapAdditionalLines()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Reflective call for $method_getCapAdditionalLines_24, unboxed on the next line.
	    Object $result = ref.invoke(this, $method_getCapAdditionalLines_24, null, 4783232322830395232L);
	    return ((Boolean) $result).booleanValue();
	} else {
	    // Opnum 24 selects operations[24], "boolean getCapAdditionalLines()".
	    RemoteCall call = 
		ref.newCall(this, operations, 24,
			    interfaceHash);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                $result = new Boolean(in.readBoolean());

		return ((Boolean) $result).booleanValue();
	    } catch (IOException e) {
		// Read failures are reported as UnmarshalException, distinct from the MarshalException
		// used when writing arguments.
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
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public boolean getCapAmountAdjustment()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Reflective call for $method_getCapAmountAdjustment_25.
	    Object $result = ref.invoke(this, $method_getCapAmountAdjustment_25, null, -7791914535152172543L);
	    return ((Boolean) $result).booleanValue();
	} else {
	    // Opnum 25 selects operations[25], "boolean getCapAmountAdjustment()".
	    RemoteCall call = 
		ref.newCall(this, operations, 25,
			    interfaceHash);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                $result = new Boolean(in.readBoolean());

		return ((Boolean) $result).booleanValue();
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
     * Calls the remote getter through the RemoteRef (ref) and returns its
     * result; on the RemoteCall path RemoteRef.done is called in a finally block.
     */
    public boolean getCapAmountNotPaid()
	throws RemoteException, JposException
    {  
	try {
	if (useNewInvoke) {
	    // Reflective call for $method_getCapAmountNotPaid_26.
	    Object $result = ref.invoke(this, $method_getCapAmountNotPaid_26, null, 328236506130284834L);
	    return ((Boolean) $result).booleanValue();
	} else {
	    // Opnum 26 selects operations[26], "boolean getCapAmountNotPaid()".
	    RemoteCall call = 
		ref.newCall(this, operations, 26,
			    interfaceHash);
	    	    
	    ref.invoke(call);
	    
	    try {
		Object $result;
		ObjectInput in = call.getInputStream();
                $result = new Boolean(in.readBoolean());

		return ((Boolean) $result).booleanValue();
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
     * A compact form of the same boolean getter. The reflective result is cast and unboxed in one
     * expression, while the stream path returns readBoolean's primitive directly, with no boxing.
     */
    public boolean getCapCheckTotal() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapCheckTotal_27, null, 1549029687724006479L)).booleanValue();
            }
            // Opnum 27 selects operations[27], "boolean getCapCheckTotal()". It is reached only
            // when useNewInvoke is false, because the reflective branch always returns.
            RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // The return inside the try still passes through this finally, so done runs after
                // the byte is read and also when the read fails.
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    /**
     * Same structure and error handling as getCapCheckTotal; only the Method, the hash and the
     * opnum differ.
     */
    public boolean getCapCoverSensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapCoverSensor_28, null, 2525690520968075243L)).booleanValue();
            }
            // operations[28] is "boolean getCapCoverSensor()". A wrong opnum here would still
            // compile but would call a different remote operation.
            RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    /**
     * Opnum 29, "boolean getCapDoubleWidth()", bound on the reflective side to
     * $method_getCapDoubleWidth_29 and its hash.
     */
    public boolean getCapDoubleWidth() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapDoubleWidth_29, null, -2849269090090900385L)).booleanValue();
            }
            RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
            ref.invoke(call);
            try {
                // readBoolean consumes exactly one byte of the reply. An empty reply raises
                // EOFException, an IOException, which is reported as UnmarshalException.
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    /**
     * A null reflective result would fail the unboxing with NullPointerException, which the first
     * catch rethrows untouched.
     */
    public boolean getCapDuplicateReceipt() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapDuplicateReceipt_30, null, -3231692967102343975L)).booleanValue();
            }
            // Opnum 30 selects operations[30], "boolean getCapDuplicateReceipt()".
            RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    /**
     * Nothing is sent before invoke because the getter takes no arguments, so the output stream is
     * never requested.
     */
    public boolean getCapFixedOutput() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapFixedOutput_31, null, -4484181897632445691L)).booleanValue();
            }
            // Opnum 31 selects operations[31], "boolean getCapFixedOutput()".
            RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapHasVatTable() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Passes null for the arguments, matching the empty parameter list given to
                // getMethod for $method_getCapHasVatTable_32.
                return ((Boolean) ref.invoke(this, $method_getCapHasVatTable_32, null, -8219726436438106777L)).booleanValue();
            }
            // Opnum 32 selects operations[32], "boolean getCapHasVatTable()".
            RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapIndependentHeader() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The Method and the hash passed together here both belong to
                // getCapIndependentHeader; mixing them across methods breaks the reflective call.
                return ((Boolean) ref.invoke(this, $method_getCapIndependentHeader_33, null, -3751627955646168306L)).booleanValue();
            }
            // Opnum 33 selects operations[33], "boolean getCapIndependentHeader()".
            RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapItemList() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapItemList_34, null, -2348445750734164109L)).booleanValue();
            }
            // Opnum 34 selects operations[34], "boolean getCapItemList()".
            RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapJrnEmptySensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapJrnEmptySensor_35, null, 12174449136558389L)).booleanValue();
            }
            // Opnum 35 selects operations[35], "boolean getCapJrnEmptySensor()".
            RemoteCall call = ref.newCall(this, operations, 35, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapJrnNearEndSensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapJrnNearEndSensor_36, null, -5594488277729768242L)).booleanValue();
            }
            // Opnum 36 selects operations[36], "boolean getCapJrnNearEndSensor()".
            RemoteCall call = ref.newCall(this, operations, 36, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapJrnPresent() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapJrnPresent_37, null, -434243176923281116L)).booleanValue();
            }
            // Opnum 37 selects operations[37], "boolean getCapJrnPresent()".
            RemoteCall call = ref.newCall(this, operations, 37, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapNonFiscalMode() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapNonFiscalMode_38, null, 8633861126677003198L)).booleanValue();
            }
            // Opnum 38 selects operations[38], "boolean getCapNonFiscalMode()".
            RemoteCall call = ref.newCall(this, operations, 38, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapOrderAdjustmentFirst() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapOrderAdjustmentFirst_39, null, 6906422833847290000L)).booleanValue();
            }
            // Opnum 39 selects operations[39], "boolean getCapOrderAdjustmentFirst()".
            RemoteCall call = ref.newCall(this, operations, 39, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapPercentAdjustment() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapPercentAdjustment_40, null, -3834221002666341459L)).booleanValue();
            }
            // Opnum 40 selects operations[40], "boolean getCapPercentAdjustment()".
            RemoteCall call = ref.newCall(this, operations, 40, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapPositiveAdjustment() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapPositiveAdjustment_41, null, -8928694086459796136L)).booleanValue();
            }
            // Opnum 41 selects operations[41], "boolean getCapPositiveAdjustment()".
            RemoteCall call = ref.newCall(this, operations, 41, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapPowerLossReport() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapPowerLossReport_42, null, 8228580841615008021L)).booleanValue();
            }
            // Opnum 42 selects operations[42], "boolean getCapPowerLossReport()".
            RemoteCall call = ref.newCall(this, operations, 42, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    /**
     * The one int getter in this run of capability queries. The reflective result is cast to
     * Integer, and the stream path reads four bytes with readInt instead of one.
     */
    public int getCapPowerReporting() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Integer) ref.invoke(this, $method_getCapPowerReporting_43, null, -8556731077296890237L)).intValue();
            }
            // Opnum 43 selects operations[43], "int getCapPowerReporting()".
            RemoteCall call = ref.newCall(this, operations, 43, interfaceHash);
            ref.invoke(call);
            try {
                // Reads a 4-byte int; a reply shorter than four bytes fails with EOFException and
                // becomes UnmarshalException.
                return call.getInputStream().readInt();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapPredefinedPaymentLines() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapPredefinedPaymentLines_44, null, 3056152439256310224L)).booleanValue();
            }
            // Opnum 44 selects operations[44], "boolean getCapPredefinedPaymentLines()".
            RemoteCall call = ref.newCall(this, operations, 44, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapRecEmptySensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapRecEmptySensor_45, null, 7910078757955811125L)).booleanValue();
            }
            // Opnum 45 selects operations[45], "boolean getCapRecEmptySensor()".
            RemoteCall call = ref.newCall(this, operations, 45, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapRecNearEndSensor() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapRecNearEndSensor_46, null, 3076485589472466864L)).booleanValue();
            }
            // Opnum 46 selects operations[46], "boolean getCapRecNearEndSensor()".
            RemoteCall call = ref.newCall(this, operations, 46, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapRecPresent() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapRecPresent_47, null, 5015909178836381665L)).booleanValue();
            }
            // Opnum 47 selects operations[47], "boolean getCapRecPresent()".
            RemoteCall call = ref.newCall(this, operations, 47, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapReceiptNotPaid() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapReceiptNotPaid_48, null, -5182078635472447612L)).booleanValue();
            }
            // Opnum 48 selects operations[48], "boolean getCapReceiptNotPaid()".
            RemoteCall call = ref.newCall(this, operations, 48, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapRemainingFiscalMemory() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapRemainingFiscalMemory_49, null, 5568781812456837018L)).booleanValue();
            }
            // Opnum 49 selects operations[49], "boolean getCapRemainingFiscalMemory()". Only the
            // capability flag is returned; the memory figure comes from getRemainingFiscalMemory
            // at opnum 105.
            RemoteCall call = ref.newCall(this, operations, 49, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapReservedWord() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapReservedWord_50, null, 7863268742861003319L)).booleanValue();
            }
            // Opnum 50 selects operations[50], "boolean getCapReservedWord()".
            RemoteCall call = ref.newCall(this, operations, 50, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapSetHeader() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapSetHeader_51, null, 362172409500034498L)).booleanValue();
            }
            // Opnum 51 selects operations[51], "boolean getCapSetHeader()".
            RemoteCall call = ref.newCall(this, operations, 51, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

    public boolean getCapSetPOSID() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                return ((Boolean) ref.invoke(this, $method_getCapSetPOSID_52, null, -5061799181208858629L)).booleanValue();
            }
            // Opnum 52 selects operations[52], "boolean getCapSetPOSID()".
            RemoteCall call = ref.newCall(this, operations, 52, interfaceHash);
            ref.invoke(call);
            try {
                return call.getInputStream().readBoolean();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException e2) {
            throw e2;
        } catch (RemoteException e3) {
            throw e3;
        } catch (JposException e4) {
            throw e4;
        } catch (Exception e5) {
            throw new UnexpectedException("undeclared checked exception", e5);
        }
    }

	
	/**
	 * Same protocol written with a named result variable: the reflective branch returns early, and
	 * the stream branch stores the byte and returns after the finally.
	 */
	public boolean getCapSetStoreFiscalID() throws RemoteException, JposException
	{
	  try
	    {
	      if (useNewInvoke)
	        {
		  // The reflective result is cast to Boolean before unboxing; a different type raises
		  // ClassCastException, which is rethrown unchanged.
		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSetStoreFiscalID_53, null, -117573281311209317L);
		  return result.booleanValue();
		}

	      // Opnum 53 selects operations[53], "boolean getCapSetStoreFiscalID()".
	      RemoteCall	call	= ref.newCall(this, operations, 53, interfaceHash);
	      ref.invoke(call);
	      // Declared outside the try so it can be returned after the finally has run. Definite
	      // assignment holds because the catch always throws.
	      boolean	result;

	      try
	        {
		  ObjectInput	input	= call.getInputStream();
		  result = input.readBoolean();
		}
	      catch (IOException ioexception)
	        {
		  throw new UnmarshalException("error unmarshalling return", ioexception);
		}
	      finally
	        {
		  // Releases the call on both outcomes of the read, before the result is returned.
		  ref.done(call);
		}

	      return result;
	    }
	  catch (RuntimeException runtimeexception)
	    {
	      throw runtimeexception;
	    }
	  catch (RemoteException remoteexception)
	    {
	      throw remoteexception;
	    }
	  catch (JposException jposexception)
	    {
	      throw jposexception;
	    }
	  catch (Exception exception)
	    {
	      throw new UnexpectedException("undeclared checked exception", exception);
	    }
	}


	public boolean getCapSetTrailer() throws RemoteException, JposException
	{
	  try
	    {
	      if (useNewInvoke)
	        {
		  // Reflective call for $method_getCapSetTrailer_54 and its hash.
		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSetTrailer_54, null, -9014332795409716257L);
		  return result.booleanValue();
		}

	      // Opnum 54 selects operations[54], "boolean getCapSetTrailer()".
	      RemoteCall	call	= ref.newCall(this, operations, 54, interfaceHash);
	      ref.invoke(call);
	      boolean	result;

	      try
	        {
		  ObjectInput	input	= call.getInputStream();
		  result = input.readBoolean();
		}
	      catch (IOException ioexception)
	        {
		  // An IOException while reading the byte becomes UnmarshalException; the finally still
		  // calls done first.
		  throw new UnmarshalException("error unmarshalling return", ioexception);
		}
	      finally
	        {
		  ref.done(call);
		}

	      return result;
	    }
	  catch (RuntimeException runtimeexception)
	    {
	      throw runtimeexception;
	    }
	  catch (RemoteException remoteexception)
	    {
	      throw remoteexception;
	    }
	  catch (JposException jposexception)
	    {
	      throw jposexception;
	    }
	  catch (Exception exception)
	    {
	      throw new UnexpectedException("undeclared checked exception", exception);
	    }
	}


		/**
		 * Sits before getCapSetVatTable in the source but uses opnum 57. Only the opnum and the
		 * matching $method field tie a method to its operation, so its position in the file has no
		 * effect.
		 */
		public boolean getCapSlpFiscalDocument() throws RemoteException, JposException
          	{
          	  try
          	    {
          	      if (useNewInvoke)
          	        {
          		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpFiscalDocument_57, null, 8596955800304280674L);
          		  return result.booleanValue();
          		}

          	      // Opnum 57 selects operations[57], "boolean getCapSlpFiscalDocument()".
          	      RemoteCall	call	= ref.newCall(this, operations, 57, interfaceHash);
          	      ref.invoke(call);
          	      boolean	result;

          	      try
          	        {
          		  ObjectInput	input	= call.getInputStream();
          		  result = input.readBoolean();
          		}
          	      catch (IOException ioexception)
          	        {
          		  throw new UnmarshalException("error unmarshalling return", ioexception);
          		}
          	      finally
          	        {
          		  ref.done(call);
          		}

          	      return result;
          	    }
          	  catch (RuntimeException runtimeexception)
          	    {
          	      throw runtimeexception;
          	    }
          	  catch (RemoteException remoteexception)
          	    {
          	      throw remoteexception;
          	    }
          	  catch (JposException jposexception)
          	    {
          	      throw jposexception;
          	    }
          	  catch (Exception exception)
          	    {
          	      throw new UnexpectedException("undeclared checked exception", exception);
          	    }
        	}
        	
		public boolean getCapSetVatTable() throws RemoteException, JposException
          	{
          	  try
          	    {
          	      if (useNewInvoke)
          	        {
          		  // Reflective call for $method_getCapSetVatTable_55.
          		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSetVatTable_55, null, 3442381955039412163L);
          		  return result.booleanValue();
          		}

          	      // Opnum 55 selects operations[55], "boolean getCapSetVatTable()".
          	      RemoteCall	call	= ref.newCall(this, operations, 55, interfaceHash);
          	      ref.invoke(call);
          	      boolean	result;

          	      try
          	        {
          		  ObjectInput	input	= call.getInputStream();
          		  result = input.readBoolean();
          		}
          	      catch (IOException ioexception)
          	        {
          		  throw new UnmarshalException("error unmarshalling return", ioexception);
          		}
          	      finally
          	        {
          		  ref.done(call);
          		}

          	      return result;
          	    }
          	  catch (RuntimeException runtimeexception)
          	    {
          	      throw runtimeexception;
          	    }
          	  catch (RemoteException remoteexception)
          	    {
          	      throw remoteexception;
          	    }
          	  catch (JposException jposexception)
          	    {
          	      throw jposexception;
          	    }
          	  catch (Exception exception)
          	    {
          	      throw new UnexpectedException("undeclared checked exception", exception);
          	    }
        	}
        	
        	public boolean getCapSlpEmptySensor() throws RemoteException, JposException
          	{
          	  try
          	    {
          	      if (useNewInvoke)
          	        {
          		  // Reflective call for $method_getCapSlpEmptySensor_56.
          		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpEmptySensor_56, null, 8103760026741343150L);
          		  return result.booleanValue();
          		}

          	      // Opnum 56 selects operations[56], "boolean getCapSlpEmptySensor()".
          	      RemoteCall	call	= ref.newCall(this, operations, 56, interfaceHash);
          	      ref.invoke(call);
          	      boolean	result;

          	      try
          	        {
          		  ObjectInput	input	= call.getInputStream();
          		  result = input.readBoolean();
          		}
          	      catch (IOException ioexception)
          	        {
          		  throw new UnmarshalException("error unmarshalling return", ioexception);
          		}
          	      finally
          	        {
          		  ref.done(call);
          		}

          	      return result;
          	    }
          	  catch (RuntimeException runtimeexception)
          	    {
          	      throw runtimeexception;
          	    }
          	  catch (RemoteException remoteexception)
          	    {
          	      throw remoteexception;
          	    }
          	  catch (JposException jposexception)
          	    {
          	      throw jposexception;
          	    }
          	  catch (Exception exception)
          	    {
          	      throw new UnexpectedException("undeclared checked exception", exception);
          	    }
			}

        	
	public boolean getCapSlpFullSlip() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  // Reflective call for $method_getCapSlpFullSlip_58.
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpFullSlip_58, null, -9024654612283419995L);
			  return result.booleanValue();
			}

		      // Opnum 58 selects operations[58], "boolean getCapSlpFullSlip()".
		      RemoteCall	call	= ref.newCall(this, operations, 58, interfaceHash);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
	}



	public boolean getCapSlpNearEndSensor() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  // Reflective call for $method_getCapSlpNearEndSensor_59.
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpNearEndSensor_59, null, 4166010269864307054L);
			  return result.booleanValue();
			}

		      // Opnum 59 selects operations[59], "boolean getCapSlpNearEndSensor()".
		      RemoteCall	call	= ref.newCall(this, operations, 59, interfaceHash);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
	}
	
		public boolean getCapSlpPresent() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  // Reflective call for $method_getCapSlpPresent_60.
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpPresent_60, null, -2560374143283880011L);
			  return result.booleanValue();
			}

		      // Opnum 60 selects operations[60], "boolean getCapSlpPresent()".
		      RemoteCall	call	= ref.newCall(this, operations, 60, interfaceHash);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
		}


		public boolean getCapSlpValidation() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  // Reflective call for $method_getCapSlpValidation_61.
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpValidation_61, null, -6116421292291042082L);
			  return result.booleanValue();
			}

		      // Opnum 61 selects operations[61], "boolean getCapSlpValidation()".
		      RemoteCall	call	= ref.newCall(this, operations, 61, interfaceHash);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
		}


		public boolean getCapSubAmountAdjustment() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  // Reflective call for $method_getCapSubAmountAdjustment_62.
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSubAmountAdjustment_62, null, -4011427358193419714L);
			  return result.booleanValue();
			}

		      // Opnum 62 selects operations[62], "boolean getCapSubAmountAdjustment()".
		      RemoteCall	call	= ref.newCall(this, operations, 62, interfaceHash);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
		}
		
				public boolean getCapSubPercentAdjustment() throws RemoteException, JposException
				{
				  try
				    {
				      if (useNewInvoke)
				        {
					  // Reflective call for $method_getCapSubPercentAdjustment_63.
					  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSubPercentAdjustment_63, null, 2948991120854986075L);
					  return result.booleanValue();
					}

				      // Opnum 63 selects operations[63], "boolean getCapSubPercentAdjustment()".
				      RemoteCall	call	= ref.newCall(this, operations, 63, interfaceHash);
				      ref.invoke(call);
				      boolean	result;

				      try
				        {
					  ObjectInput	input	= call.getInputStream();
					  result = input.readBoolean();
					}
				      catch (IOException ioexception)
				        {
					  throw new UnmarshalException("error unmarshalling return", ioexception);
					}
				      finally
				        {
					  ref.done(call);
					}

				      return result;
				    }
				  catch (RuntimeException runtimeexception)
				    {
				      throw runtimeexception;
				    }
				  catch (RemoteException remoteexception)
				    {
				      throw remoteexception;
				    }
				  catch (JposException jposexception)
				    {
				      throw jposexception;
				    }
				  catch (Exception exception)
				    {
				      throw new UnexpectedException("undeclared checked exception", exception);
				    }
				}
		
				public boolean getCapSubtotal() throws RemoteException, JposException
				{
				  try
				    {
				      if (useNewInvoke)
				        {
					  // Reflective call for $method_getCapSubtotal_64.
					  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSubtotal_64, null, 4291863237101822857L);
					  return result.booleanValue();
					}

				      // Opnum 64 selects operations[64], "boolean getCapSubtotal()".
				      RemoteCall	call	= ref.newCall(this, operations, 64, interfaceHash);
				      ref.invoke(call);
				      boolean	result;

				      try
				        {
					  ObjectInput	input	= call.getInputStream();
					  result = input.readBoolean();
					}
				      catch (IOException ioexception)
				        {
					  throw new UnmarshalException("error unmarshalling return", ioexception);
					}
				      finally
				        {
					  ref.done(call);
					}

				      return result;
				    }
				  catch (RuntimeException runtimeexception)
				    {
				      throw runtimeexception;
				    }
				  catch (RemoteException remoteexception)
				    {
				      throw remoteexception;
				    }
				  catch (JposException jposexception)
				    {
				      throw jposexception;
				    }
				  catch (Exception exception)
				    {
				      throw new UnexpectedException("undeclared checked exception", exception);
				    }
				}

	
				public boolean getCapTrainingMode() throws RemoteException, JposException
				{
				  try
				    {
				      if (useNewInvoke)
				        {
					  // Reflective call for $method_getCapTrainingMode_65.
					  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapTrainingMode_65, null, -4109380057788402150L);
					  return result.booleanValue();
					}

				      // Opnum 65 selects operations[65], "boolean getCapTrainingMode()". The
				      // current training state is a separate query, getTrainingModeActive at opnum
				      // 112.
				      RemoteCall	call	= ref.newCall(this, operations, 65, interfaceHash);
				      ref.invoke(call);
				      boolean	result;

				      try
				        {
					  ObjectInput	input	= call.getInputStream();
					  result = input.readBoolean();
					}
				      catch (IOException ioexception)
				        {
					  throw new UnmarshalException("error unmarshalling return", ioexception);
					}
				      finally
				        {
					  ref.done(call);
					}

				      return result;
				    }
				  catch (RuntimeException runtimeexception)
				    {
				      throw runtimeexception;
				    }
				  catch (RemoteException remoteexception)
				    {
				      throw remoteexception;
				    }
				  catch (JposException jposexception)
				    {
				      throw jposexception;
				    }
				  catch (Exception exception)
				    {
				      throw new UnexpectedException("undeclared checked exception", exception);
				    }
				}
				
			public boolean getCapValidateJournal() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // Reflective call for $method_getCapValidateJournal_66.
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapValidateJournal_66, null, 178607809780091526L);
				  return result.booleanValue();
				}

			      // Opnum 66 selects operations[66], "boolean getCapValidateJournal()".
			      RemoteCall	call	= ref.newCall(this, operations, 66, interfaceHash);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}
			
	public boolean getCapXReport() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // Reflective call for $method_getCapXReport_67, the last capability query.
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapXReport_67, null, -8935449877957267523L);
				  return result.booleanValue();
				}

			      // Opnum 67 selects operations[67], "boolean getCapXReport()". The report itself
			      // is printed by printXReport at opnum 133.
			      RemoteCall	call	= ref.newCall(this, operations, 67, interfaceHash);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
			
	/**
	 * The first object-valued getter. The reply is read with readObject and cast to String, so
	 * class resolution can fail as well as the stream.
	 */
	public String getCheckHealthText() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // The reflective result is cast to String without unboxing, so a null reply is
				  // returned as null rather than failing.
				  return (String) ref.invoke(this, $method_getCheckHealthText_68, null, -1008507534864314892L);
				}

			      // Opnum 68 selects operations[68], "java.lang.String getCheckHealthText()".
			      RemoteCall	call	= ref.newCall(this, operations, 68, interfaceHash);
			      ref.invoke(call);
			      String	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  // readObject returns whatever object the reply holds. A non-String object raises
				  // ClassCastException, which is rethrown unchanged as a RuntimeException.
				  result = (String) input.readObject();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      catch (ClassNotFoundException classnotfoundexception)
			        {
				  // A class in the reply that cannot be resolved locally is reported the same way
				  // as a stream failure, as UnmarshalException.
				  throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	public boolean getCheckTotal() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // Reflective call for $method_getCheckTotal_69.
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getCheckTotal_69, null, -104522378277848935L);
				  return result.booleanValue();
				}

			      // Opnum 69 selects operations[69], "boolean getCheckTotal()". This reads the
			      // current setting, not the capability at opnum 27.
			      RemoteCall	call	= ref.newCall(this, operations, 69, interfaceHash);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}
			
	public boolean getClaimed() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // getClaimed resolves on RemoteDeviceControl; the result is unboxed like the
				  // printer getters.
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getClaimed_70, null, 3830579513443942783L);
				  return result.booleanValue();
				}

			      // Opnum 70 selects operations[70], "boolean getClaimed()". The answer always
			      // comes from the remote side, because the stub stores nothing after claim.
			      RemoteCall	call	= ref.newCall(this, operations, 70, interfaceHash);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	public int getCountryCode() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // The reflective result is cast to Integer and unboxed; a null result raises
				  // NullPointerException.
				  Integer	result	= (Integer) ref.invoke(this, $method_getCountryCode_71, null, 4373820135394523973L);
				  return result.intValue();
				}

			      // Opnum 71 selects operations[71], "int getCountryCode()".
			      RemoteCall	call	= ref.newCall(this, operations, 71, interfaceHash);
			      ref.invoke(call);
			      int	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  // Four bytes read as a big-endian int and stored in result, which is returned
				  // after the finally.
				  result = input.readInt();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	public boolean getCoverOpen() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // Reflective call for $method_getCoverOpen_72.
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getCoverOpen_72, null, 2813011608737916020L);
				  return result.booleanValue();
				}

			      // Opnum 72 selects operations[72], "boolean getCoverOpen()".
			      RemoteCall	call	= ref.newCall(this, operations, 72, interfaceHash);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	/**
	 * A void call with array parameters. Both arrays are sent as arguments, and the stub reads no
	 * return value on either path.
	 */
	public void getData(int dataItem, int optArgs[], String data[]) throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // Argument array in declared order: dataItem boxed to Integer, then the optArgs
				  // and data array references as given, which may be null.
				  Object	args[] =
				    {
				      new Integer(dataItem), optArgs, data
				    };
				  // The call's return value is ignored because the method is void.
				  ref.invoke(this, $method_getData_73, args, 3413749192110768525L);
				}
			  else
			    {
			      // Opnum 73 selects operations[73], "void getData(int, int[],
			      // java.lang.String[])".
			      RemoteCall	call	= ref.newCall(this, operations, 73, interfaceHash);
			      try
			        {
				  ObjectOutput	output	= call.getOutputStream();
				  // dataItem goes out as a raw int, then each array through writeObject. For
				  // dataItem 3, optArgs {0} and data of length 1, the stream holds the int 3, then
				  // a serialized int[] of length 1, then a serialized String[] of length 1.
				  output.writeInt(dataItem);
				  output.writeObject(optArgs);
				  output.writeObject(data);
				}
			      catch (IOException ioexception)
			        {
				  // Serialization failures, for example a broken array element, surface as
				  // MarshalException before the call is sent.
				  throw new MarshalException("error marshalling arguments", ioexception);
				}
			      // invoke then done, with no read in between, since nothing is returned.
			      ref.invoke(call);
			      ref.done(call);
			    }
			  }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	public void getDate(String date[]) throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // The single String[] argument is wrapped in an Object array so that it is
				  // treated as one argument, not spread into several.
				  Object	args[] =
				    {
				      date
				    };
				  // Reflective call for $method_getDate_74; the returned value is discarded.
				  ref.invoke(this, $method_getDate_74, args, 1578668602397758200L);
				}
			      else
			        {
				  // Opnum 74 selects operations[74], "void getDate(java.lang.String[])".
				  RemoteCall	call	= ref.newCall(this, operations, 74, interfaceHash);
				  try
				    {
				      ObjectOutput	output	= call.getOutputStream();
				      // The array goes out whole through writeObject; a null array is written as a
				      // null reference.
				      output.writeObject(date);
				    }
				  catch (IOException ioexception)
				    {
				      throw new MarshalException("error marshalling arguments", ioexception);
				    }
				  ref.invoke(call);
				  ref.done(call);
				}
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
				public boolean getDayOpened() throws RemoteException, JposException
				{
				  try
				    {
				      if (useNewInvoke)
				        {
					  // Reflective call for $method_getDayOpened_75.
					  Boolean	result	= (Boolean) ref.invoke(this, $method_getDayOpened_75, null, -7625046753421997337L);
					  return result.booleanValue();
					}

				      // Opnum 75 selects operations[75], "boolean getDayOpened()".
				      RemoteCall	call	= ref.newCall(this, operations, 75, interfaceHash);
				      ref.invoke(call);
				      boolean	result;

				      try
				        {
					  ObjectInput	input	= call.getInputStream();
					  result = input.readBoolean();
					}
				      catch (IOException ioexception)
				        {
					  throw new UnmarshalException("error unmarshalling return", ioexception);
					}
				      finally
				        {
					  ref.done(call);
					}

				      return result;
				    }
				  catch (RuntimeException runtimeexception)
				    {
				      throw runtimeexception;
				    }
				  catch (RemoteException remoteexception)
				    {
				      throw remoteexception;
				    }
				  catch (JposException jposexception)
				    {
				      throw jposexception;
				    }
				  catch (Exception exception)
				    {
				      throw new UnexpectedException("undeclared checked exception", exception);
				    }
				}

			
	public int getDescriptionLength() throws RemoteException, JposException
					{
					  try
					    {
					      if (useNewInvoke)
					        {
						  // Reflective call for $method_getDescriptionLength_76, unboxed from
						  // Integer.
						  Integer	result	= (Integer) ref.invoke(this, $method_getDescriptionLength_76, null, -5040662110416038219L);
						  return result.intValue();
						}

					      // Opnum 76 selects operations[76], "int getDescriptionLength()".
					      RemoteCall	call	= ref.newCall(this, operations, 76, interfaceHash);
					      ref.invoke(call);
					      int	result;

					      try
					        {
						  ObjectInput	input	= call.getInputStream();
						  result = input.readInt();
						}
					      catch (IOException ioexception)
					        {
						  throw new UnmarshalException("error unmarshalling return", ioexception);
						}
					      finally
					        {
						  ref.done(call);
						}

					      return result;
					    }
					  catch (RuntimeException runtimeexception)
					    {
					      throw runtimeexception;
					    }
					  catch (RemoteException remoteexception)
					    {
					      throw remoteexception;
					    }
					  catch (JposException jposexception)
					    {
					      throw jposexception;
					    }
					  catch (Exception exception)
					    {
					      throw new UnexpectedException("undeclared checked exception", exception);
					    }
					}

		 			
	public boolean getDeviceEnabled() throws RemoteException, JposException
					{
					  try
					    {
					      if (useNewInvoke)
					        {
						  // Reflective call for $method_getDeviceEnabled_77, resolved on
						  // RemoteDeviceControl.
						  Boolean	result	= (Boolean) ref.invoke(this, $method_getDeviceEnabled_77, null, 7884264897127946545L);
						  return result.booleanValue();
						}

					      // Opnum 77 selects operations[77], "boolean getDeviceEnabled()". It
					      // reads the remote state that setDeviceEnabled (opnum 140) changes.
					      RemoteCall	call	= ref.newCall(this, operations, 77, interfaceHash);
					      ref.invoke(call);
					      boolean	result;

					      try
					        {
						  ObjectInput	input	= call.getInputStream();
						  result = input.readBoolean();
						}
					      catch (IOException ioexception)
					        {
						  throw new UnmarshalException("error unmarshalling return", ioexception);
						}
					      finally
					        {
						  ref.done(call);
						}

					      return result;
					    }
					  catch (RuntimeException runtimeexception)
					    {
					      throw runtimeexception;
					    }
					  catch (RemoteException remoteexception)
					    {
					      throw remoteexception;
					    }
					  catch (JposException jposexception)
					    {
					      throw jposexception;
					    }
					  catch (Exception exception)
					    {
					      throw new UnexpectedException("undeclared checked exception", exception);
					    }
					}

	/**
	 * Compact String getter: the reflective branch casts and returns, and the else branch reads
	 * the reply with readObject.
	 */
	public String getDeviceServiceDescription() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (String) ref.invoke(this, $method_getDeviceServiceDescription_78, null, -4738270092026062322L);
			} else {
				// Opnum 78 selects operations[78], "java.lang.String
				// getDeviceServiceDescription()".
				RemoteCall call = ref.newCall(this, operations, 78, interfaceHash);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
					// Both IOException and ClassNotFoundException map to UnmarshalException, so
					// callers see one exception type for reply decoding problems.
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
	 * Returns an int from the reflective call through auto-unboxing of the Integer cast, so a null
	 * result raises NullPointerException rather than returning 0.
	 */
	public int getDeviceServiceVersion() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getDeviceServiceVersion_79, null, 4801591821662518099L);
			} else {
				// Opnum 79 selects operations[79], "int getDeviceServiceVersion()".
				RemoteCall call = ref.newCall(this, operations, 79, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public boolean getDuplicateReceipt() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// The cast to Boolean is unboxed automatically for the boolean return type.
				return (Boolean) ref.invoke(this, $method_getDuplicateReceipt_80, null, -7551819676494233013L);
			} else {
				// Opnum 80 selects operations[80], "boolean getDuplicateReceipt()". This reads the
				// flag set by setDuplicateReceipt (opnum 141).
				RemoteCall call = ref.newCall(this, operations, 80, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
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

	public int getErrorLevel() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// Integer result unboxed automatically for the int return.
				return (Integer) ref.invoke(this, $method_getErrorLevel_81, null, -5140697990150603876L);
			} else {
				// Opnum 81 selects operations[81], "int getErrorLevel()".
				RemoteCall call = ref.newCall(this, operations, 81, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getErrorOutID() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getErrorOutID_82, null, -491067371056857222L);
			} else {
				// Opnum 82 selects operations[82], "int getErrorOutID()".
				RemoteCall call = ref.newCall(this, operations, 82, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getErrorState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getErrorState_83, null, -1450848013223306686L);
			} else {
				// Opnum 83 selects operations[83], "int getErrorState()".
				RemoteCall call = ref.newCall(this, operations, 83, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getErrorStation() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getErrorStation_84, null, 7689053437970260094L);
			} else {
				// Opnum 84 selects operations[84], "int getErrorStation()".
				RemoteCall call = ref.newCall(this, operations, 84, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public String getErrorString() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// A String result is returned as-is, including null.
				return (String) ref.invoke(this, $method_getErrorString_85, null, 2395507786653291906L);
			} else {
				// Opnum 85 selects operations[85], "java.lang.String getErrorString()".
				RemoteCall call = ref.newCall(this, operations, 85, interfaceHash);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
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

	public boolean getFlagWhenIdle() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getFlagWhenIdle_86, null, 8105431341413453008L);
			} else {
				// Opnum 86 selects operations[86], "boolean getFlagWhenIdle()".
				RemoteCall call = ref.newCall(this, operations, 86, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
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

	public boolean getFreezeEvents() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				// getFreezeEvents resolves on RemoteDeviceControl; the Boolean is unboxed for
				// return.
				return (Boolean) ref.invoke(this, $method_getFreezeEvents_87, null, -7757083268933793451L);
			} else {
				// Opnum 87 selects operations[87], "boolean getFreezeEvents()".
				RemoteCall call = ref.newCall(this, operations, 87, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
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

	public boolean getJrnEmpty() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getJrnEmpty_88, null, -9123379939109641283L);
			} else {
				// Opnum 88 selects operations[88], "boolean getJrnEmpty()".
				RemoteCall call = ref.newCall(this, operations, 88, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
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

	public boolean getJrnNearEnd() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getJrnNearEnd_89, null, 8437302541289128424L);
			} else {
				// Opnum 89 selects operations[89], "boolean getJrnNearEnd()".
				RemoteCall call = ref.newCall(this, operations, 89, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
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

	public int getMessageLength() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getMessageLength_90, null, -6470732291315852338L);
			} else {
				// Opnum 90 selects operations[90], "int getMessageLength()".
				RemoteCall call = ref.newCall(this, operations, 90, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getNumHeaderLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getNumHeaderLines_91, null, -7854719139930645814L);
			} else {
				// Opnum 91 selects operations[91], "int getNumHeaderLines()".
				RemoteCall call = ref.newCall(this, operations, 91, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getNumTrailerLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getNumTrailerLines_92, null, 6081218372253682489L);
			} else {
				// Opnum 92 selects operations[92], "int getNumTrailerLines()".
				RemoteCall call = ref.newCall(this, operations, 92, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getNumVatRates() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getNumVatRates_93, null, 2280520237825708310L);
			} else {
				// Opnum 93 selects operations[93], "int getNumVatRates()".
				RemoteCall call = ref.newCall(this, operations, 93, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getOutputID() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getOutputID_94, null, -8152560542044857353L);
			} else {
				// Opnum 94 selects operations[94], "int getOutputID()".
				RemoteCall call = ref.newCall(this, operations, 94, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public String getPhysicalDeviceDescription() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (String) ref.invoke(this, $method_getPhysicalDeviceDescription_95, null, -3302057025558817579L);
			} else {
				// Opnum 95 selects operations[95], "java.lang.String
				// getPhysicalDeviceDescription()", a RemoteDeviceControl operation.
				RemoteCall call = ref.newCall(this, operations, 95, interfaceHash);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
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

	public String getPhysicalDeviceName() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (String) ref.invoke(this, $method_getPhysicalDeviceName_96, null, -1115749967077393786L);
			} else {
				// Opnum 96 selects operations[96], "java.lang.String getPhysicalDeviceName()".
				RemoteCall call = ref.newCall(this, operations, 96, interfaceHash);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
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

	public int getPowerNotify() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getPowerNotify_97, null, 6620525865758225831L);
			} else {
				// Opnum 97 selects operations[97], "int getPowerNotify()".
				RemoteCall call = ref.newCall(this, operations, 97, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getPowerState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getPowerState_98, null, -3728788755570864299L);
			} else {
				// Opnum 98 selects operations[98], "int getPowerState()".
				RemoteCall call = ref.newCall(this, operations, 98, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public String getPredefinedPaymentLines() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (String) ref.invoke(this, $method_getPredefinedPaymentLines_99, null, 3044700040533263162L);
			} else {
				// Opnum 99 selects operations[99], "java.lang.String getPredefinedPaymentLines()".
				// The reply is an object read with readObject, unlike the boolean capability at
				// opnum 44.
				RemoteCall call = ref.newCall(this, operations, 99, interfaceHash);
				ref.invoke(call);
				try {
					return (String) call.getInputStream().readObject();
				} catch (IOException e) {
					throw new UnmarshalException("error unmarshalling return", e);
				} catch (java.lang.ClassNotFoundException e) {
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

	public int getPrinterState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getPrinterState_100, null, 8680034059532449118L);
			} else {
				// Opnum 100 selects operations[100], "int getPrinterState()".
				RemoteCall call = ref.newCall(this, operations, 100, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getQuantityDecimalPlaces() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getQuantityDecimalPlaces_101, null, 9118263066275549630L);
			} else {
				// Opnum 101 selects operations[101], "int getQuantityDecimalPlaces()".
				RemoteCall call = ref.newCall(this, operations, 101, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public int getQuantityLength() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Integer) ref.invoke(this, $method_getQuantityLength_102, null, 524222467446195585L);
			} else {
				// Opnum 102 selects operations[102], "int getQuantityLength()".
				RemoteCall call = ref.newCall(this, operations, 102, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readInt();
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

	public boolean getRecEmpty() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				return (Boolean) ref.invoke(this, $method_getRecEmpty_103, null, 3092126502076302399L);
			} else {
				// Opnum 103 selects operations[103], "boolean getRecEmpty()".
				RemoteCall call = ref.newCall(this, operations, 103, interfaceHash);
				ref.invoke(call);
				try {
					return call.getInputStream().readBoolean();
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

  public boolean getRecNearEnd()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Holds the reflective result in an Object before casting, which is equivalent to the
        // one-line casts used elsewhere.
        Object $result = ref.invoke(this,$method_getRecNearEnd_104,null,-1424032016600030318L);
        return ((Boolean) $result).booleanValue();
      } else {
        // Opnum 104 selects operations[104], "boolean getRecNearEnd()".
        RemoteCall call = ref.newCall(this, operations, 104, interfaceHash);
        ref.invoke(call);
        try {
          return call.getInputStream().readBoolean();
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

  public int getRemainingFiscalMemory()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Reflective call for $method_getRemainingFiscalMemory_105, unboxed from Integer.
        Object $result = ref.invoke(this,$method_getRemainingFiscalMemory_105,null,-6605849939430211157L);
        return ((Integer) $result).intValue();
      } else {
        // Opnum 105 selects operations[105], "int getRemainingFiscalMemory()".
        RemoteCall call = ref.newCall(this, operations, 105, interfaceHash);
        ref.invoke(call);
        try {
          return call.getInputStream().readInt();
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

  public String getReservedWord()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getReservedWord_106,null,-66419415174976249L);
        // A String result needs no unboxing and may be null.
        return ((String) $result);
      } else {
        // Opnum 106 selects operations[106], "java.lang.String getReservedWord()".
        RemoteCall call = ref.newCall(this, operations, 106, interfaceHash);
        ref.invoke(call);
        try {
          return (String) call.getInputStream().readObject();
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

  public int getSlipSelection()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getSlipSelection_107,null,-417163173958792074L);
        // Reflective call for $method_getSlipSelection_107, unboxed from Integer.
        return ((Integer) $result).intValue();
      } else {
        // Opnum 107 selects operations[107], "int getSlipSelection()". It reads the value written
        // by setSlipSelection (opnum 147).
        RemoteCall call = ref.newCall(this, operations, 107, interfaceHash);
        ref.invoke(call);
        try {
          return call.getInputStream().readInt();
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

  public boolean getSlpEmpty()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getSlpEmpty_108,null,1306973187975953503L);
        return ((Boolean) $result).booleanValue();
      } else {
        // Opnum 108 selects operations[108], "boolean getSlpEmpty()".
        RemoteCall call = ref.newCall(this, operations, 108, interfaceHash);
        ref.invoke(call);
        try {
          return call.getInputStream().readBoolean();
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

  public boolean getSlpNearEnd()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        Object $result = ref.invoke(this,$method_getSlpNearEnd_109,null,-1261642493958096050L);
        return ((Boolean) $result).booleanValue();
      } else {
        // Opnum 109 selects operations[109], "boolean getSlpNearEnd()".
        RemoteCall call = ref.newCall(this, operations, 109, interfaceHash);
        ref.invoke(call);
        try {
          return call.getInputStream().readBoolean();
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

  public int getState()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // getState resolves on RemoteDeviceControl; the Integer result is unboxed.
        Object $result = ref.invoke(this,$method_getState_110,null,905183520575560769L);
        return ((Integer) $result).intValue();
      } else {
        // Opnum 110 selects operations[110], "int getState()".
        RemoteCall call = ref.newCall(this, operations, 110, interfaceHash);
        ref.invoke(call);
        try {
          return call.getInputStream().readInt();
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
   * Void call with an output-style array. vatId and optArgs travel as ints and data as one
   * serialized String[]; no value is read back.
   */
  public void getTotalizer(int vatId, int optArgs, String[] data)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Argument order is vatId, optArgs, data, which matches the int, int, String[] lookup of
        // $method_getTotalizer_111.
        ref.invoke(this,$method_getTotalizer_111,new Object[] { new Integer(vatId),new Integer(optArgs),data },-5106002369347751553L);
      } else {
        // Opnum 111 selects operations[111], "void getTotalizer(int, int, java.lang.String[])".
        RemoteCall call = ref.newCall(this, operations, 111, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // For vatId 1, optArgs 0 and a one-element data array, the stream holds int 1, int 0 and
          // then the serialized array.
          out.writeInt(vatId);
          out.writeInt(optArgs);
          out.writeObject(data);
        } catch (IOException e) {
          throw new MarshalException("error marshalling arguments", e);
        }
        // invoke then done, with no read, since the method is void.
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

  public boolean getTrainingModeActive()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Reflective call for $method_getTrainingModeActive_112.
        Object $result = ref.invoke(this,$method_getTrainingModeActive_112,null,8867060741303327064L);
        return ((Boolean) $result).booleanValue();
      } else {
        // Opnum 112 selects operations[112], "boolean getTrainingModeActive()".
        RemoteCall call = ref.newCall(this, operations, 112, interfaceHash);
        ref.invoke(call);
        try {
          return call.getInputStream().readBoolean();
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

  public void getVatEntry(int vatId, int optArgs, int[] vatRate)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Argument order is vatId, optArgs, vatRate, matching the int, int, int[] lookup of
        // $method_getVatEntry_113.
        ref.invoke(this,$method_getVatEntry_113,new Object[] { new Integer(vatId),new Integer(optArgs),vatRate },-994871124006424038L);
      } else {
        // Opnum 113 selects operations[113], "void getVatEntry(int, int, int[])".
        RemoteCall call = ref.newCall(this, operations, 113, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeInt(vatId);
          out.writeInt(optArgs);
          // The int[] goes through writeObject as one object; a null array is written as a null
          // reference.
          out.writeObject(vatRate);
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

  public void open(java.lang.String logicalName, RemoteEventCallbacks callbacks)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // logicalName and callbacks are passed as references for the RMI layer to marshal, in the
        // String, RemoteEventCallbacks order of the lookup.
        ref.invoke(this,$method_open_114,new Object[] { logicalName,callbacks },-2415887218385402784L);
      } else {
        // Opnum 114 selects operations[114], "void open(java.lang.String,
        // com.ibm.retail.AEF.io.RemoteEventCallbacks)".
        RemoteCall call = ref.newCall(this, operations, 114, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // Both arguments go out through writeObject, logicalName first. An IOException while
          // serializing callbacks is reported as MarshalException.
          out.writeObject(logicalName);
          out.writeObject(callbacks);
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
   * Declares only RemoteException, so the catch ladder below has no JposException clause. Any
   * other checked exception from ref.invoke is wrapped in UnexpectedException.
   */
  public void pingClient()
    throws RemoteException
  {

    try {
      if (useNewInvoke) {
        // Parameterless reflective call for $method_pingClient_115.
        ref.invoke(this,$method_pingClient_115,null,8432377978486078303L);
      } else {
        // Opnum 115 selects operations[115], "void pingClient()". A failure of the round trip
        // surfaces as a RemoteException from invoke.
        RemoteCall call = ref.newCall(this, operations, 115, interfaceHash);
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

  public void printDuplicateReceipt()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Parameterless reflective call for $method_printDuplicateReceipt_116.
        ref.invoke(this,$method_printDuplicateReceipt_116,null,-6065446106954488623L);
      } else {
        // Opnum 116 selects operations[116], "void printDuplicateReceipt()".
        RemoteCall call = ref.newCall(this, operations, 116, interfaceHash);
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

  public void printFiscalDocumentLine(java.lang.String documentLine)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // The single String is wrapped in an Object array for $method_printFiscalDocumentLine_117.
        ref.invoke(this,$method_printFiscalDocumentLine_117,new Object[] { documentLine },1771676816381633238L);
      } else {
        // Opnum 117 selects operations[117], "void printFiscalDocumentLine(java.lang.String)".
        RemoteCall call = ref.newCall(this, operations, 117, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // Strings go through writeObject, not writeUTF, so a null documentLine is sent as a null
          // reference.
          out.writeObject(documentLine);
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

  public void printFixedOutput(int documentType, int lineNumber, java.lang.String data)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Arguments are documentType and lineNumber boxed to Integer, then data, following the
        // int, int, String lookup of $method_printFixedOutput_118.
        ref.invoke(this,$method_printFixedOutput_118,new Object[] { new Integer(documentType),new Integer(lineNumber),data },6971862119754260735L);
      } else {
        // Opnum 118 selects operations[118], "void printFixedOutput(int, int, java.lang.String)".
        RemoteCall call = ref.newCall(this, operations, 118, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // For documentType 1, lineNumber 4 and data "X", the stream holds int 1, int 4 and then
          // the serialized String.
          out.writeInt(documentType);
          out.writeInt(lineNumber);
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

  public void printNormal(int station, java.lang.String data)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // station is boxed to Integer ahead of data, following the int, String lookup of
        // $method_printNormal_119.
        ref.invoke(this,$method_printNormal_119,new Object[] { new Integer(station),data },-625149461943728782L);
      } else {
        // Opnum 119 selects operations[119], "void printNormal(int, java.lang.String)".
        RemoteCall call = ref.newCall(this, operations, 119, interfaceHash);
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

  public void printPeriodicTotalsReport(java.lang.String date1, java.lang.String date2)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // date1 then date2, both passed as String references.
        ref.invoke(this,$method_printPeriodicTotalsReport_120,new Object[] { date1,date2 },3111480163567364476L);
      } else {
        // Opnum 120 selects operations[120], "void printPeriodicTotalsReport(java.lang.String,
        // java.lang.String)".
        RemoteCall call = ref.newCall(this, operations, 120, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // Two writeObject calls in parameter order; swapping them would send the dates reversed
          // without any error.
          out.writeObject(date1);
          out.writeObject(date2);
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

  public void printPowerLossReport()
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Parameterless reflective call for $method_printPowerLossReport_121.
        ref.invoke(this,$method_printPowerLossReport_121,null,-5287530208197497278L);
      } else {
        // Opnum 121 selects operations[121], "void printPowerLossReport()".
        RemoteCall call = ref.newCall(this, operations, 121, interfaceHash);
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

  public void printRecItem(java.lang.String description, long price, int quantity, int vatInfo, long unitPrice, java.lang.String unitName)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Six arguments in declared order. The long values are boxed as Long and the int values as
        // Integer, so the boxed types match the long and int parameters resolved for
        // $method_printRecItem_122.
        ref.invoke(this,$method_printRecItem_122,new Object[] { description,new Long(price),new Integer(quantity),new Integer(vatInfo),new Long(unitPrice),unitName },5737831184521207019L);
      } else {
        // Opnum 122 selects operations[122], "void printRecItem(java.lang.String, long, int, int,
        // long, java.lang.String)".
        RemoteCall call = ref.newCall(this, operations, 122, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // Widths must match the parameter types. For price 1999, quantity 2, vatInfo 1 and
          // unitPrice 999 the stream holds the description object, an 8-byte long 1999, ints 2 and
          // 1, an 8-byte long 999, then unitName. Writing a long as an int would misalign every
          // later field.
          out.writeObject(description);
          out.writeLong(price);
          out.writeInt(quantity);
          out.writeInt(vatInfo);
          out.writeLong(unitPrice);
          out.writeObject(unitName);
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

  public void printRecItemAdjustment(int adjustmentType, java.lang.String description, long amount, int vatInfo)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // adjustmentType and vatInfo are boxed as Integer and amount as Long, in the int, String,
        // long, int order of $method_printRecItemAdjustment_123.
        ref.invoke(this,$method_printRecItemAdjustment_123,new Object[] { new Integer(adjustmentType),description,new Long(amount),new Integer(vatInfo) },265624565135733458L);
      } else {
        // Opnum 123 selects operations[123], "void printRecItemAdjustment(int, java.lang.String,
        // long, int)".
        RemoteCall call = ref.newCall(this, operations, 123, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // Writes int, object, long, int. The description sits between the two numeric fields, so
          // the write order here cannot be grouped by type.
          out.writeInt(adjustmentType);
          out.writeObject(description);
          out.writeLong(amount);
          out.writeInt(vatInfo);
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

  public void printRecMessage(java.lang.String message)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // Single String argument for $method_printRecMessage_124.
        ref.invoke(this,$method_printRecMessage_124,new Object[] { message },682498362674475528L);
      } else {
        // Opnum 124 selects operations[124], "void printRecMessage(java.lang.String)".
        RemoteCall call = ref.newCall(this, operations, 124, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(message);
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

  public void printRecNotPaid(java.lang.String description, long amount)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // description, then amount boxed as Long, following the String, long lookup of
        // $method_printRecNotPaid_125.
        ref.invoke(this,$method_printRecNotPaid_125,new Object[] { description,new Long(amount) },-4086668407507619158L);
      } else {
        // Opnum 125 selects operations[125], "void printRecNotPaid(java.lang.String, long)".
        RemoteCall call = ref.newCall(this, operations, 125, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(description);
          // amount is written as an 8-byte long; for 500 the stream carries the long value 500
          // after the serialized description.
          out.writeLong(amount);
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

  public void printRecRefund(java.lang.String description, long amount, int vatInfo)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // description, amount as Long and vatInfo as Integer, following the String, long, int
        // lookup of $method_printRecRefund_126.
        ref.invoke(this,$method_printRecRefund_126,new Object[] { description,new Long(amount),new Integer(vatInfo) },6757585291585400010L);
      } else {
        // Opnum 126 selects operations[126], "void printRecRefund(java.lang.String, long, int)".
        RemoteCall call = ref.newCall(this, operations, 126, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          out.writeObject(description);
          out.writeLong(amount);
          out.writeInt(vatInfo);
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

  public void printRecSubtotal(long amount)
    throws RemoteException, JposException
  {

    try {
      if (useNewInvoke) {
        // A single long argument, boxed as Long for $method_printRecSubtotal_127.
        ref.invoke(this,$method_printRecSubtotal_127,new Object[] { new Long(amount) },-6380437606873416742L);
      } else {
        // Opnum 127 selects operations[127], "void printRecSubtotal(long)".
        RemoteCall call = ref.newCall(this, operations, 127, interfaceHash);
        try {
          ObjectOutput out = call.getOutputStream();
          // Eight bytes on the stream, the only argument of this call.
          out.writeLong(amount);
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
     * Marshals int, String, long in that order on both paths; opnum 128 on the stream path.
     */
    public void printRecSubtotalAdjustment(int adjustmentType, String description, long amount) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Boxed as Integer, reference, Long, to match the int, String, long lookup of
                // $method_printRecSubtotalAdjustment_128.
                ref.invoke(this, $method_printRecSubtotalAdjustment_128, new Object[] {new Integer(adjustmentType), description, new Long(amount)}, 5437987323409681505L);
            } else {
                // Opnum 128 selects operations[128], "void printRecSubtotalAdjustment(int,
                // java.lang.String, long)".
                RemoteCall call = ref.newCall(this, operations, 128, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(adjustmentType);
                    out.writeObject(description);
                    out.writeLong(amount);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Two long amounts followed by a String description, with opnum 129 on the stream path.
     */
    public void printRecTotal(long total, long payment, String description) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // total and payment are boxed as Long in that order. Swapping them would still
                // resolve and run, but with the values exchanged.
                ref.invoke(this, $method_printRecTotal_129, new Object[] {new Long(total), new Long(payment), description}, 2238890137860287635L);
            } else {
                // Opnum 129 selects operations[129], "void printRecTotal(long, long,
                // java.lang.String)".
                RemoteCall call = ref.newCall(this, operations, 129, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    // For total 2500 and payment 3000 the stream holds long 2500, long 3000 and
                    // then the description object.
                    out.writeLong(total);
                    out.writeLong(payment);
                    out.writeObject(description);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void printRecVoid(String description) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Single String argument for $method_printRecVoid_130.
                ref.invoke(this, $method_printRecVoid_130, new Object[] {description}, -4314105241696988724L);
            } else {
                // Opnum 130 selects operations[130], "void printRecVoid(java.lang.String)".
                RemoteCall call = ref.newCall(this, operations, 130, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(description);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Six arguments ending in an int, unlike printRecItem, which ends in a String; opnum 131 on
     * the stream path.
     */
    public void printRecVoidItem(String description, long amount, int quantity, int adjustmentType, long adjustment, int vatInfo) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // description, Long amount, Integer quantity, Integer adjustmentType, Long
                // adjustment and Integer vatInfo, in the order of the $method_printRecVoidItem_131
                // lookup.
                ref.invoke(this, $method_printRecVoidItem_131, new Object[] {description, new Long(amount), new Integer(quantity), new Integer(adjustmentType), new Long(adjustment), new Integer(vatInfo)}, -5862454204878130172L);
            } else {
                // Opnum 131 selects operations[131], "void printRecVoidItem(java.lang.String,
                // long, int, int, long, int)".
                RemoteCall call = ref.newCall(this, operations, 131, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Writes object, long, int, int, long, int. Each write's width has to follow
                    // the parameter type for the remote side to read the same values back.
                    out.writeObject(description);
                    out.writeLong(amount);
                    out.writeInt(quantity);
                    out.writeInt(adjustmentType);
                    out.writeLong(adjustment);
                    out.writeInt(vatInfo);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void printReport(int reportType, String startNum, String endNum) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // reportType is boxed as Integer, followed by the startNum and endNum Strings.
                ref.invoke(this, $method_printReport_132, new Object[] {new Integer(reportType), startNum, endNum}, 285423085351569056L);
            } else {
                // Opnum 132 selects operations[132], "void printReport(int, java.lang.String,
                // java.lang.String)".
                RemoteCall call = ref.newCall(this, operations, 132, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The int comes first, then the two range Strings through writeObject, start
                    // before end.
                    out.writeInt(reportType);
                    out.writeObject(startNum);
                    out.writeObject(endNum);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void printXReport() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Parameterless reflective call for $method_printXReport_133.
                ref.invoke(this, $method_printXReport_133, null, 2024027274262995417L);
            } else {
                // Opnum 133 selects operations[133], "void printXReport()". Nothing is written
                // between newCall and invoke.
                RemoteCall call = ref.newCall(this, operations, 133, interfaceHash);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void printZReport() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Parameterless reflective call for $method_printZReport_134.
                ref.invoke(this, $method_printZReport_134, null, 3450489770719102675L);
            } else {
                // Opnum 134 selects operations[134], "void printZReport()". It differs from
                // printXReport only in the opnum and the hash.
                RemoteCall call = ref.newCall(this, operations, 134, interfaceHash);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void release() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // release resolves on RemoteDeviceControl and sends no arguments.
                ref.invoke(this, $method_release_135, null, 8576058822482212403L);
            } else {
                // Opnum 135 selects operations[135], "void release()", the counterpart of claim at
                // opnum 9.
                RemoteCall call = ref.newCall(this, operations, 135, interfaceHash);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void resetPrinter() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Parameterless reflective call for $method_resetPrinter_136.
                ref.invoke(this, $method_resetPrinter_136, null, -3409539140388587228L);
            } else {
                // Opnum 136 selects operations[136], "void resetPrinter()".
                RemoteCall call = ref.newCall(this, operations, 136, interfaceHash);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setAsyncMode(boolean asyncMode) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The flag is boxed as Boolean for $method_setAsyncMode_137.
                ref.invoke(this, $method_setAsyncMode_137, new Object[] {new Boolean(asyncMode)}, 8572626672913650999L);
            } else {
                // Opnum 137 selects operations[137], "void setAsyncMode(boolean)"; getAsyncMode at
                // opnum 23 reads the value back.
                RemoteCall call = ref.newCall(this, operations, 137, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    // One byte carries the flag.
                    out.writeBoolean(asyncMode);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setCheckTotal(boolean checkTotal) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The flag is boxed as Boolean for $method_setCheckTotal_138.
                ref.invoke(this, $method_setCheckTotal_138, new Object[] {new Boolean(checkTotal)}, -165003125692038054L);
            } else {
                // Opnum 138 selects operations[138], "void setCheckTotal(boolean)".
                RemoteCall call = ref.newCall(this, operations, 138, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(checkTotal);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setDate(String date) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The date String is passed by reference; the stub does no format check before
                // sending it.
                ref.invoke(this, $method_setDate_139, new Object[] {date}, -3314969563558056654L);
            } else {
                // Opnum 139 selects operations[139], "void setDate(java.lang.String)".
                RemoteCall call = ref.newCall(this, operations, 139, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(date);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setDeviceEnabled(boolean deviceEnabled) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Resolved on RemoteDeviceControl; the flag is boxed as Boolean.
                ref.invoke(this, $method_setDeviceEnabled_140, new Object[] {new Boolean(deviceEnabled)}, -8592372050372271680L);
            } else {
                // Opnum 140 selects operations[140], "void setDeviceEnabled(boolean)".
                RemoteCall call = ref.newCall(this, operations, 140, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(deviceEnabled);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setDuplicateReceipt(boolean duplicateReceipt) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The flag is boxed as Boolean for $method_setDuplicateReceipt_141.
                ref.invoke(this, $method_setDuplicateReceipt_141, new Object[] {new Boolean(duplicateReceipt)}, -441258425094733253L);
            } else {
                // Opnum 141 selects operations[141], "void setDuplicateReceipt(boolean)".
                RemoteCall call = ref.newCall(this, operations, 141, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(duplicateReceipt);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setFlagWhenIdle(boolean flagWhenIdle) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // The flag is boxed as Boolean for $method_setFlagWhenIdle_142.
                ref.invoke(this, $method_setFlagWhenIdle_142, new Object[] {new Boolean(flagWhenIdle)}, -5719264585483607331L);
            } else {
                // Opnum 142 selects operations[142], "void setFlagWhenIdle(boolean)".
                RemoteCall call = ref.newCall(this, operations, 142, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(flagWhenIdle);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setFreezeEvents(boolean freezeEvents) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Resolved on RemoteDeviceControl; the flag is boxed as Boolean.
                ref.invoke(this, $method_setFreezeEvents_143, new Object[] {new Boolean(freezeEvents)}, 3341393572402809068L);
            } else {
                // Opnum 143 selects operations[143], "void setFreezeEvents(boolean)".
                RemoteCall call = ref.newCall(this, operations, 143, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeBoolean(freezeEvents);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setHeaderLine(int lineNumber, String text, boolean doubleWidth) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // lineNumber as Integer, text, and doubleWidth as Boolean, in the int, String,
                // boolean order of $method_setHeaderLine_144.
                ref.invoke(this, $method_setHeaderLine_144, new Object[] {new Integer(lineNumber), text, new Boolean(doubleWidth)}, 2371739390309120029L);
            } else {
                // Opnum 144 selects operations[144], "void setHeaderLine(int, java.lang.String,
                // boolean)".
                RemoteCall call = ref.newCall(this, operations, 144, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(lineNumber);
                    out.writeObject(text);
                    out.writeBoolean(doubleWidth);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setPOSID(String posId, String cashierId) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // posId then cashierId, both passed as String references.
                ref.invoke(this, $method_setPOSID_145, new Object[] {posId, cashierId}, 5444883743220666999L);
            } else {
                // Opnum 145 selects operations[145], "void setPOSID(java.lang.String,
                // java.lang.String)".
                RemoteCall call = ref.newCall(this, operations, 145, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Both Strings go through writeObject. The two have the same type, so swapped
                    // writes would go undetected.
                    out.writeObject(posId);
                    out.writeObject(cashierId);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setPowerNotify(int powerNotify) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // A single int boxed as Integer for $method_setPowerNotify_146.
                ref.invoke(this, $method_setPowerNotify_146, new Object[] {new Integer(powerNotify)}, -7500966315516310591L);
            } else {
                // Opnum 146 selects operations[146], "void setPowerNotify(int)".
                RemoteCall call = ref.newCall(this, operations, 146, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(powerNotify);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setSlipSelection(int slipSelection) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // A single int boxed as Integer for $method_setSlipSelection_147.
                ref.invoke(this, $method_setSlipSelection_147, new Object[] {new Integer(slipSelection)}, -6864160491994533179L);
            } else {
                // Opnum 147 selects operations[147], "void setSlipSelection(int)".
                RemoteCall call = ref.newCall(this, operations, 147, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeInt(slipSelection);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setStoreFiscalID(String storeFiscalId) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // A single String for $method_setStoreFiscalID_148.
                ref.invoke(this, $method_setStoreFiscalID_148, new Object[] {storeFiscalId}, 6928388180520930503L);
            } else {
                // Opnum 148 selects operations[148], "void setStoreFiscalID(java.lang.String)".
                RemoteCall call = ref.newCall(this, operations, 148, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(storeFiscalId);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setTrailerLine(int lineNumber, String text, boolean doubleWidth) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Same argument shape as setHeaderLine, but bound to $method_setTrailerLine_149
                // and its hash.
                ref.invoke(this, $method_setTrailerLine_149, new Object[] {new Integer(lineNumber), text, new Boolean(doubleWidth)}, 8479239908391375577L);
            } else {
                // Opnum 149 selects operations[149], "void setTrailerLine(int, java.lang.String,
                // boolean)".
                RemoteCall call = ref.newCall(this, operations, 149, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    // Writes int, object, boolean in parameter order, just as setHeaderLine does.
                    out.writeInt(lineNumber);
                    out.writeObject(text);
                    out.writeBoolean(doubleWidth);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setVatTable() throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // Parameterless reflective call for $method_setVatTable_150.
                ref.invoke(this, $method_setVatTable_150, null, -4498760639100979160L);
            } else {
                // Opnum 150 selects operations[150], "void setVatTable()". No VAT values travel
                // with this call; they are sent separately by setVatValue at opnum 151.
                RemoteCall call = ref.newCall(this, operations, 150, interfaceHash);
                
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    public void setVatValue(int vatId, String vatValue) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // vatId is boxed as Integer and followed by the vatValue String.
                ref.invoke(this, $method_setVatValue_151, new Object[] {new Integer(vatId), vatValue}, 7830520938985333800L);
            } else {
                // Opnum 151 selects operations[151], "void setVatValue(int, java.lang.String)".
                RemoteCall call = ref.newCall(this, operations, 151, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    // For vatId 2 and vatValue "1000" the stream holds int 2 followed by the
                    // serialized String.
                    out.writeInt(vatId);
                    out.writeObject(vatValue);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    /**
     * Last entry of the table: String then int, with opnum 152 on the stream path.
     */
    public void verifyItem(String itemName, int vatId) throws RemoteException, JposException {
        try {
            if (useNewInvoke) {
                // itemName, then vatId boxed as Integer, following the String, int lookup of
                // $method_verifyItem_152.
                ref.invoke(this, $method_verifyItem_152, new Object[] {itemName, new Integer(vatId)}, 4073372066482038202L);
            } else {
                // Opnum 152 selects operations[152], "void verifyItem(java.lang.String, int)".
                // This is the highest opnum, so a new operation appended to the table would take
                // 153.
                RemoteCall call = ref.newCall(this, operations, 152, interfaceHash);
                
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(itemName);
                    // The int follows the String here, the reverse of setVatValue's order, so each
                    // method's write order has to be taken from its own descriptor.
                    out.writeInt(vatId);
                }
                catch (IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (JposException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
}
