package com.ibm.retail.AEF.io;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.server.RemoteStub;

/**
 * This RMI stub relays all method calls to the target service for POS Device Control.
 */
public final class RemoteFiscalPrinterControl_Stub
	extends RemoteStub
	implements RemoteFiscalPrinterControl14, RemoteDeviceControl, Remote
{

	/**
	 * This is false until the static block proves that RemoteRef offers invoke(Remote, Method,
	 * Object[], long) and that all interface methods resolve. It is read-only after class
	 * initialization.
	 */
	private static boolean useNewInvoke = false;

	/**
	 * This is the cached Class for int[]. It is resolved on first use and shared by the getData
	 * and getVatEntry signatures.
	 */
	static Class array$I;

	static
	{
		// Each lookup reuses its cached Class field if it is already set and resolves it by name
		// otherwise. A type is therefore loaded at most once, even though it appears in many
		// signatures.
		try
		{
			// The newer RemoteRef.invoke(Remote, Method, Object[], long) is only present on newer runtimes
			(class$java$rmi$server$RemoteRef != null ? class$java$rmi$server$RemoteRef : (class$java$rmi$server$RemoteRef = class$("java.rmi.server.RemoteRef"))).getMethod("invoke",
				new Class[] {class$java$rmi$Remote != null ? class$java$rmi$Remote : (class$java$rmi$Remote = class$("java.rmi.Remote")),
					class$java$lang$reflect$Method != null ? class$java$lang$reflect$Method : (class$java$lang$reflect$Method = class$("java.lang.reflect.Method")),
					array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")),
					java.lang.Long.TYPE});
			// The flag is set before the per-method lookups run. It is true at the end of this
			// block only if the RemoteRef lookup and every interface method lookup below succeed,
			// because any NoSuchMethodException resets it.
			useNewInvoke = true;

			// Each Method is looked up on the interface that declares it, either
			// RemoteFiscalPrinterControl13 or RemoteDeviceControl, with exact primitive parameter
			// types. A signature that differs from the interface makes this lookup throw and
			// disables the newer invocation path.
			$method_beginFiscalDocument_0 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginFiscalDocument",
				new Class[] {java.lang.Integer.TYPE});

			$method_beginFiscalReceipt_1 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginFiscalReceipt",
				new Class[] {java.lang.Boolean.TYPE});

			$method_beginFixedOutput_2 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginFixedOutput",
				new Class[] {java.lang.Integer.TYPE, java.lang.Integer.TYPE});

			$method_beginInsertion_3 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginInsertion",
				new Class[] {java.lang.Integer.TYPE});

			$method_beginItemList_4 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginItemList",
				new Class[] {java.lang.Integer.TYPE});

			$method_beginNonFiscal_5 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginNonFiscal", new Class[] {});

			$method_beginRemoval_6 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginRemoval",
				new Class[] {java.lang.Integer.TYPE});

			$method_beginTraining_7 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("beginTraining", new Class[] {});

			// checkHealth, claim, close, directIO and the other device-wide operations belong to
			// RemoteDeviceControl, not to the fiscal printer interface.
			$method_checkHealth_8 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("checkHealth",
				new Class[] {java.lang.Integer.TYPE});

			$method_claim_9 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("claim",
				new Class[] {java.lang.Integer.TYPE});

			$method_clearError_10 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("clearError", new Class[] {});

			$method_clearOutput_11 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("clearOutput", new Class[] {});

			$method_close_12 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("close", new Class[] {});

			// The parameter types must match the declaration exactly. A RemoteMutableNumber and a
			// Serializable are not interchangeable with their implementations here.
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

			$method_getCheckHealthText_68 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getCheckHealthText",
				new Class[] {});

			$method_getCheckTotal_69 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCheckTotal",
				new Class[] {});

			$method_getClaimed_70 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("getClaimed", new Class[] {});

			$method_getCountryCode_71 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCountryCode",
				new Class[] {});

			$method_getCoverOpen_72 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getCoverOpen",
				new Class[] {});

			// The int[] and String[] parameters must be array classes, so they are named by their
			// array descriptors rather than by element type.
			$method_getData_73 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getData",
				new Class[] {java.lang.Integer.TYPE, array$I != null ? array$I : (array$I = class$("[I")), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;"))});

			// String[] is resolved on first use here and is then shared with getData and
			// getTotalizer.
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

			$method_getTotalizer_111 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getTotalizer",
				new Class[] {java.lang.Integer.TYPE, java.lang.Integer.TYPE, array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;"))});

			$method_getTrainingModeActive_112 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getTrainingModeActive",
				new Class[] {});

			$method_getVatEntry_113 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("getVatEntry",
				new Class[] {java.lang.Integer.TYPE, java.lang.Integer.TYPE, array$I != null ? array$I : (array$I = class$("[I"))});

			// open takes a String and a RemoteEventCallbacks, both looked up on
			// RemoteDeviceControl.
			$method_open_114 = (class$com$ibm$retail$AEF$io$RemoteDeviceControl != null ? class$com$ibm$retail$AEF$io$RemoteDeviceControl : (class$com$ibm$retail$AEF$io$RemoteDeviceControl = class$("com.ibm.retail.AEF.io.RemoteDeviceControl"))).getMethod("open",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),
					class$com$ibm$retail$AEF$io$RemoteEventCallbacks != null
						? class$com$ibm$retail$AEF$io$RemoteEventCallbacks
						: (class$com$ibm$retail$AEF$io$RemoteEventCallbacks = class$("com.ibm.retail.AEF.io.RemoteEventCallbacks"))});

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

			// The argument order is String, long, int, int, long, String. Swapping any pair of int
			// or long parameters changes the resolved method, or makes the lookup fail.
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

			// This signature ends in an int where printRecItem ends in a String, so the two
			// lookups cannot share a type list.
			$method_printRecVoidItem_131 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printRecVoidItem",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Long.TYPE, java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Long.TYPE, java.lang.Integer.TYPE});

			$method_printReport_132 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printReport",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_printXReport_133 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printXReport", new Class[] {});

			$method_printZReport_134 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("printZReport", new Class[] {});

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

			// setVatTable is resolved with no parameters. A change in its arity would fail this
			// lookup and switch off the newer invocation path.
			$method_setVatTable_150 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setVatTable",
				new Class[] {});

			$method_setVatValue_151 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("setVatValue",
				new Class[] {java.lang.Integer.TYPE, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});

			$method_verifyItem_152 = (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 != null ? class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 : (class$com$ibm$retail$AEF$io$RemoteFiscalPrinterControl13 = class$("com.ibm.retail.AEF.io.RemoteFiscalPrinterControl13"))).getMethod("verifyItem",
				new Class[] {class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Integer.TYPE});

		}
		catch (NoSuchMethodException ex)
		{
			// Lookup failure leaves the stub on the older invocation path. A failure partway
			// through also leaves every Method field after the failing lookup null, so nothing may
			// read those fields while useNewInvoke is false.
			useNewInvoke = false;
		}
	}
	/**
	 * These fields are declared after the static block but have no initializers. The values
	 * assigned in the block are therefore kept and are not reset to null when the declarations are
	 * reached.
	 */
	private static Method $method_beginFiscalDocument_0;
	private static Method $method_beginFiscalReceipt_1;
	private static Method $method_beginFixedOutput_2;
	private static Method $method_beginInsertion_3;
	private static Method $method_beginItemList_4;
	private static Method $method_beginNonFiscal_5;
	private static Method $method_beginRemoval_6;
	private static Method $method_beginTraining_7;
	/**
	 * Set only when every lookup succeeds. Otherwise it may be null.
	 */
	private static Method $method_checkHealth_8;
	private static Method $method_claim_9;
	private static Method $method_clearError_10;
	private static Method $method_clearOutput_11;
	private static Method $method_close_12;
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
}
