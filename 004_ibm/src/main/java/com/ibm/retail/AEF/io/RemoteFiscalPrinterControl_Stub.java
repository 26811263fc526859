package com.ibm.retail.AEF.io;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.Operation;
import java.rmi.server.RemoteStub;

/**
 * Client-side RMI stub for the remote fiscal printer control. It extends RemoteStub and implements
 * RemoteFiscalPrinterControl14, RemoteDeviceControl and Remote, so callers can hold it wherever
 * any of those interfaces is expected. Every entry in the operations table and every reflected
 * Method field below corresponds to one remote method. Adding, removing or re-signing a method on
 * the remote interfaces means regenerating the whole class, because the server side matches calls
 * against the same signatures and ordering.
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
     * Hash over the remote interface's method set, used to identify calls under the older
     * operation-number RMI protocol. Client and server must agree on it; if the interface changes
     * without regenerating both sides, calls made under that protocol fail to match on the server.
     */
    private static final long interfaceHash = 1229751339119313513L;
    /**
     * Serialization version of the stub. Stubs travel by value across RMI, so a client and server
     * whose copies of this class carry different values may fail to deserialize each other's stub.
     */
    private static final long serialVersionUID = 2;

    /**
     * Selects the invoke style at runtime: true uses the newer reflective invoke keyed by the
     * Method fields, false falls back to the operations table with interfaceHash. It is static, so
     * a single choice applies to every instance of this stub in the class loader.
     */
    private static boolean useNewInvoke;

    /**
     * Reflected handles to each remote method, one per entry in the operations table. The numeric
     * suffix matches that entry's position in the table, counting from zero: beginFiscalDocument
     * is 0, verifyItem is 152. Keep the suffixes aligned with the table and add new methods in
     * signature order, or operation numbers and Method handles will point at different calls.
     */
    private static Method $method_beginFiscalDocument_0;
    private static Method $method_beginFiscalReceipt_1;
    private static Method $method_beginFixedOutput_2;
    private static Method $method_beginInsertion_3;
    private static Method $method_beginItemList_4;
    private static Method $method_beginNonFiscal_5;
    private static Method $method_beginRemoval_6;
    private static Method $method_beginTraining_7;
    private static Method $method_checkHealth_8;
    private static Method $method_claim_9;
    private static Method $method_clearError_10;
    private static Method $method_clearOutput_11;
    private static Method $method_close_12;
    /**
     * directIO carries a RemoteMutableNumber and a Serializable, so any value passed through it
     * must be serializable on both sides of the connection. The mutable number argument is how a
     * result can come back to the caller.
     */
    private static Method $method_directIO_13;
    private static Method $method_endFiscalDocument_14;
    private static Method $method_endFiscalReceipt_15;
    private static Method $method_endFixedOutput_16;
    private static Method $method_endInsertion_17;
    private static Method $method_endItemList_18;
    private static Method $method_endNonFiscal_19;
    private static Method $method_endRemoval_20;
    private static Method $method_endTraining_21;
    private static Method $method_getAmountDecimalPlace_22;
    private static Method $method_getAsyncMode_23;
    private static Method $method_getCapAdditionalLines_24;
    private static Method $method_getCapAmountAdjustment_25;
    private static Method $method_getCapAmountNotPaid_26;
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
    /**
     * getData, getDate, getTotalizer and getVatEntry take arrays as output slots. Over RMI the
     * array is copied to the server, so anything the server writes into it is not visible to the
     * caller unless the remote side returns or otherwise sends it back.
     */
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
    /**
     * The open entry passes RemoteEventCallbacks, which lets the server call back into the client
     * to deliver events. The callback object must itself be exported as a remote object; otherwise
     * it is sent by value and event calls land on a server-side copy instead of the client.
     */
    private static Method $method_open_114;
    private static Method $method_pingClient_115;
    private static Method $method_printDuplicateReceipt_116;
    private static Method $method_printFiscalDocumentLine_117;
    private static Method $method_printFixedOutput_118;
    private static Method $method_printNormal_119;
    private static Method $method_printPeriodicTotalsReport_120;
    private static Method $method_printPowerLossReport_121;
    /**
     * printRecItem, printRecVoidItem and the other printRec entries take long amounts. Their
     * signatures must stay exactly as written in the operations table, because a change from long
     * to int, for example, yields a different remote method rather than an overload of the
     * existing one.
     */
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
}
