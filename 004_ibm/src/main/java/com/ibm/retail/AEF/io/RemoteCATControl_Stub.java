/*
 * Client-side RMI proxy that turns each call on the card-terminal and device control interfaces
 * into a remote invocation through the inherited RemoteRef held in ref. A static block runs once
 * at class load: it tests whether RemoteRef offers the reflective invoke(Remote, Method, Object[],
 * long) and, if so, looks up a Method object for every remote operation, which sets useNewInvoke.
 * Each remote method then either boxes its arguments and calls that reflective invoke with its own
 * method hash, or opens a RemoteCall on its index in the operations table, writes the arguments by
 * hand, invokes, and reads any return value from the call's stream. Runtime and remote failures
 * pass through unchanged, JposException also passes through wherever it is declared, and any other
 * checked exception is wrapped in UnexpectedException.
 */
package com.ibm.retail.AEF.io;

import java.io.DataOutput;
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
 * Implements both RemoteCATControl14 and RemoteDeviceControl, so one stub carries the
 * card-specific operations (authorizations, daily log, card checks and their capability getters)
 * as well as the general device operations (open, claim, release, enable, health checks,
 * directIO). The static block resolves each Method from whichever of the two interfaces declares
 * it, and each stub method sends its call through the single RemoteRef inherited from RemoteStub.
 */
public final class RemoteCATControl_Stub extends RemoteStub implements RemoteCATControl14, RemoteDeviceControl,  Remote {

	/**
	 * Passed to ref.newCall on every call of the older RemoteCall path to identify the interface
	 * the operations table belongs to; the reflective path never uses it, since there each method
	 * sends its own hash instead. Changing it without changing the receiving side breaks every
	 * call made on the older path.
	 */
	private static final long interfaceHash = 2021837012929167891L;
	/**
	 * Operation table for the older call path: the position of each entry is the operation number
	 * passed to ref.newCall, so entry 0 is accessDailyLog, entry 12 is directIO and entry 57 is
	 * setTrainingMode. Entries are in alphabetical order and each stub method hard-codes its
	 * index, so adding, removing or reordering an entry shifts every later number and makes those
	 * calls reach a different operation unless every index and the receiving side are changed with
	 * it.
	 */
	private static final Operation[] operations = {
			new Operation("void accessDailyLog(int, int, int)"), 
			new Operation("void authorizeCompletion(int, long, long, int)"), 
			new Operation("void authorizePreSales(int, long, long, int)"), 
			new Operation("void authorizeRefund(int, long, long, int)"), 
			new Operation("void authorizeSales(int, long, long, int)"), 
			new Operation("void authorizeVoid(int, long, long, int)"), 
			new Operation("void authorizeVoidPreSales(int, long, long, int)"), 
			new Operation("void checkCard(int, int)"), 
			new Operation("void checkHealth(int)"), 
			new Operation("void claim(int)"), 
			new Operation("void clearOutput()"), 
			new Operation("void close()"), 
			new Operation("void directIO(int, com.ibm.retail.AEF.io.RemoteMutableNumber, " +
					"java.io.Serializable)"), 
			new Operation("java.lang.String getAccountNumber()"), 
			new Operation("java.lang.String getAdditionalSecurityInformation()"), 
			new Operation("java.lang.String getApprovalCode()"), 
			new Operation("boolean getAsyncMode()"), 
			new Operation("boolean getCapAdditionalSecurityInformation()"), 
			new Operation("boolean getCapAuthorizeCompletion()"), 
			new Operation("boolean getCapAuthorizePreSales()"), 
			new Operation("boolean getCapAuthorizeRefund()"), 
			new Operation("boolean getCapAuthorizeVoid()"), 
			new Operation("boolean getCapAuthorizeVoidPreSales()"), 
			new Operation("boolean getCapCenterResultCode()"), 
			new Operation("boolean getCapCheckCard()"), 
			new Operation("int getCapDailyLog()"), 
			new Operation("boolean getCapInstallments()"), 
			new Operation("boolean getCapPaymentDetail()"), 
			new Operation("boolean getCapTaxOthers()"), 
			new Operation("boolean getCapTrainingMode()"), 
			new Operation("boolean getCapTransactionNumber()"), 
			new Operation("java.lang.String getCardCompanyID()"), 
			new Operation("java.lang.String getCenterResultCode()"), 
			new Operation("java.lang.String getCheckHealthText()"), 
			new Operation("boolean getClaimed()"), 
			new Operation("java.lang.String getDailyLog()"), 
			new Operation("boolean getDeviceEnabled()"), 
			new Operation("java.lang.String getDeviceServiceDescription()"), 
			new Operation("int getDeviceServiceVersion()"), 
			new Operation("boolean getFreezeEvents()"), 
			new Operation("int getPaymentCondition()"), 
			new Operation("java.lang.String getPaymentDetail()"), 
			new Operation("java.lang.String getPhysicalDeviceDescription()"), 
			new Operation("java.lang.String getPhysicalDeviceName()"), 
			new Operation("int getSequenceNumber()"), 
			new Operation("java.lang.String getSlipNumber()"), 
			new Operation("int getState()"), 
			new Operation("boolean getTrainingMode()"), 
			new Operation("java.lang.String getTransactionNumber()"), 
			new Operation("int getTransactionType()"), 
			new Operation("void open(java.lang.String, " +
					"com.ibm.retail.AEF.io.RemoteEventCallbacks)"), 
			new Operation("void pingClient()"), 
			new Operation("void release()"), 
			new Operation("void setAdditionalSecurityInformation(java.lang.String)"), 
			new Operation("void setAsyncMode(boolean)"), 
			new Operation("void setDeviceEnabled(boolean)"), 
			new Operation("void setFreezeEvents(boolean)"), 
			new Operation("void setTrainingMode(boolean)") };

	/**
	 * Stream version of the stub itself, which is serializable through RemoteStub so it can be
	 * handed between virtual machines; a stub serialized under a different value fails to load
	 * here.
	 */
	private static final long serialVersionUID = 2L;
	/**
	 * Decided once in the static block and read at the start of every remote method: true only
	 * when RemoteRef has the reflective invoke and every Method lookup below succeeded, false when
	 * any of them threw NoSuchMethodException. Nothing assigns it after class initialization, so
	 * all calls from this class take the same path for the life of the class.
	 */
	private static boolean useNewInvoke;
	/**
	 * Method handles for the reflective path, one per remote operation, filled in by the static
	 * block and passed to ref.invoke together with the matching hash. When useNewInvoke ends up
	 * false some or all of them stay null, and they are then not read, because each method checks
	 * the flag before touching its field.
	 */
	private static Method closeMethod;
	private static Method claimMethod;
	private static Method releaseMethod;
	private static Method directIOMethod;
	private static Method setDeviceEnabledMethod;
	private static Method getCheckHealthTextMethod;
	private static Method getCapDailyLogMethod;
	private static Method getTrainingModeMethod;
	private static Method setTrainingModeMethod;
	private static Method getCapTrainingModeMethod;
	private static Method getTransactionTypeMethod;
	private static Method getStateMethod;
	private static Method clearOutputMethod;
	private static Method accessDailyLogMethod;
	private static Method getDailyLogMethod;
	private static Method getCapAuthorizeVoidPreSalesMethod;
	private static Method setFreezeEventsMethod;
	private static Method getDeviceEnabledMethod;
	private static Method getDeviceServiceVersionMethod;
	private static Method authorizeVoidPreSalesMethod;
	private static Method checkCardMethod;
	private static Method checkHealthMethod;
	private static Method getPaymentConditionMethod;
	private static Method setAdditionalSecurityInformationMethod;
	private static Method getSequenceNumberMethod;
	private static Method getPaymentDetailMethod;
	private static Method getPhysicalDeviceNameMethod;
	private static Method authorizeSalesMethod;
	private static Method getCapAdditionalSecurityInformationMethod;
	private static Method getTransactionNumberMethod;
	private static Method getCapInstallmentsMethod;
	private static Method getCapTaxOthersMethod;
	private static Method pingClientMethod;
	private static Method getAsyncModeMethod;
	private static Method setAsyncModeMethod;
	private static Method getCardCompanyIDMethod;
	private static Method getCapCheckCardMethod;
	private static Method getClaimedMethod;
	private static Method authorizeCompletionMethod;
	private static Method openMethod;
	private static Method getFreezeEventsMethod;
	private static Method getCapTransactionNumberMethod;
	private static Method getDeviceServiceDescriptionMethod;
	private static Method authorizeRefundMethod;
	private static Method getSlipNumberMethod;
	private static Method getApprovalCodeMethod;
	private static Method getCapPaymentDetailMethod;
	private static Method getAdditionalSecurityInformationMethod;
	private static Method getPhysicalDeviceDescriptionMethod;
	private static Method getCapAuthorizePreSalesMethod;
	private static Method getAccountNumberMethod;
	private static Method getCapAuthorizeCompletionMethod;
	private static Method getCenterResultCodeMethod;
	private static Method getCapAuthorizeRefundMethod;
	private static Method authorizePreSalesMethod;
	private static Method getCapCenterResultCodeMethod;
	private static Method authorizeVoidMethod;
	private static Method getCapAuthorizeVoidMethod;
	/**
	 * Class objects cached by the static block; each is loaded through loadClass the first time a
	 * lookup needs it and reused by every later lookup, so RemoteCATControl14 and
	 * RemoteDeviceControl are each loaded once even though many operations refer to them.
	 */
	static Class remoteRefClass;
	static Class remoteClass;
	static Class methodClass;
	static Class objectArrayClass;
	static Class remoteCATControl14Class;
	static Class remoteDeviceControlClass;
	static Class remoteMutableNumberClass;
	static Class serializableClass;
	static Class stringClass;
	static Class remoteEventCallbacksClass;
    
	static {
		// Any NoSuchMethodException in this block, whether from the probe for the reflective
		// invoke or from any later lookup, lands in the single catch below and turns off the
		// reflective path for every method at once. A missing class behaves differently: loadClass
		// throws NoClassDefFoundError, which this catch does not handle, so the whole stub class
		// then fails to initialize.
		try {
			// Use the reflective RemoteRef.invoke(Remote, Method, Object[], long) when the runtime provides it
			Class refClass = remoteRefClass != null ? remoteRefClass : (remoteRefClass = loadClass("java.rmi.server.RemoteRef"));
			// Parameter types of the probe, in order: Remote, Method, Object[] and primitive long,
			// matching the reflective invoke signature looked up by name on RemoteRef.
			Class invokeArgs[] = new Class[4];
			invokeArgs[0] = remoteClass != null ? remoteClass : (remoteClass = loadClass("java.rmi.Remote"));
			invokeArgs[1] = methodClass != null ? methodClass : (methodClass = loadClass("java.lang.reflect.Method"));
			// Array classes are loaded by their binary name, so Object[] is requested as
			// "[Ljava.lang.Object;", the form Class.forName expects.
			invokeArgs[2] = objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass("[Ljava.lang.Object;"));
			// Long.TYPE rather than Long.class, because the hash parameter is a primitive long and
			// getMethod matches parameter types exactly.
			invokeArgs[3] = Long.TYPE;
			// The returned Method is discarded; the call only serves as a test that throws
			// NoSuchMethodException when the runtime's RemoteRef lacks this invoke, jumping to the
			// catch before useNewInvoke is set.
			refClass.getMethod("invoke", invokeArgs);
			// Set before the lookups that follow; if one of them fails afterwards, the catch sets
			// the flag back to false, so a partly filled set of Method fields is never used.
			useNewInvoke = true;
			// From here on each lookup takes the interface that declares the operation, builds the
			// exact parameter-type array, and asks getMethod for it; Integer.TYPE, Long.TYPE and
			// Boolean.TYPE stand for primitive int, long and boolean parameters. The lookups run
			// in the same alphabetical order as the operations table.
			Class accessDailyLogOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			Class accessDailyLogArgs[] = new Class[3];
			accessDailyLogArgs[0] = Integer.TYPE;
			accessDailyLogArgs[1] = Integer.TYPE;
			accessDailyLogArgs[2] = Integer.TYPE;
			accessDailyLogMethod = accessDailyLogOwner.getMethod("accessDailyLog", accessDailyLogArgs);
			Class authorizeCompletionOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			// The four authorize operations share one parameter shape, int, long, long, int, so
			// each of their arrays uses Integer.TYPE at both ends and Long.TYPE for the two middle
			// slots.
			Class authorizeCompletionArgs[] = new Class[4];
			authorizeCompletionArgs[0] = Integer.TYPE;
			authorizeCompletionArgs[1] = Long.TYPE;
			authorizeCompletionArgs[2] = Long.TYPE;
			authorizeCompletionArgs[3] = Integer.TYPE;
			authorizeCompletionMethod = authorizeCompletionOwner.getMethod("authorizeCompletion", authorizeCompletionArgs);
			Class authorizePreSalesOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			Class authorizePreSalesArgs[] = new Class[4];
			authorizePreSalesArgs[0] = Integer.TYPE;
			authorizePreSalesArgs[1] = Long.TYPE;
			authorizePreSalesArgs[2] = Long.TYPE;
			authorizePreSalesArgs[3] = Integer.TYPE;
			authorizePreSalesMethod = authorizePreSalesOwner.getMethod("authorizePreSales", authorizePreSalesArgs);
			Class authorizeRefundOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			Class authorizeRefundArgs[] = new Class[4];
			authorizeRefundArgs[0] = Integer.TYPE;
			authorizeRefundArgs[1] = Long.TYPE;
			authorizeRefundArgs[2] = Long.TYPE;
			authorizeRefundArgs[3] = Integer.TYPE;
			authorizeRefundMethod = authorizeRefundOwner.getMethod("authorizeRefund", authorizeRefundArgs);
			Class authorizeSalesOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			Class authorizeSalesArgs[] = new Class[4];
			authorizeSalesArgs[0] = Integer.TYPE;
			authorizeSalesArgs[1] = Long.TYPE;
			authorizeSalesArgs[2] = Long.TYPE;
			authorizeSalesArgs[3] = Integer.TYPE;
			authorizeSalesMethod = authorizeSalesOwner.getMethod("authorizeSales", authorizeSalesArgs);
			Class authorizeVoidOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			Class authorizeVoidArgs[] = new Class[4];
			authorizeVoidArgs[0] = Integer.TYPE;
			authorizeVoidArgs[1] = Long.TYPE;
			authorizeVoidArgs[2] = Long.TYPE;
			authorizeVoidArgs[3] = Integer.TYPE;
			authorizeVoidMethod = authorizeVoidOwner.getMethod("authorizeVoid", authorizeVoidArgs);
			Class authorizeVoidPreSalesOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			Class authorizeVoidPreSalesArgs[] = new Class[4];
			authorizeVoidPreSalesArgs[0] = Integer.TYPE;
			authorizeVoidPreSalesArgs[1] = Long.TYPE;
			authorizeVoidPreSalesArgs[2] = Long.TYPE;
			authorizeVoidPreSalesArgs[3] = Integer.TYPE;
			authorizeVoidPreSalesMethod = authorizeVoidPreSalesOwner.getMethod("authorizeVoidPreSales", authorizeVoidPreSalesArgs);
			Class checkCardOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			Class checkCardArgs[] = new Class[2];
			checkCardArgs[0] = Integer.TYPE;
			checkCardArgs[1] = Integer.TYPE;
			checkCardMethod = checkCardOwner.getMethod("checkCard", checkCardArgs);
			// checkHealth, claim, close, directIO, getCheckHealthText, getClaimed, the
			// device-service and physical-device getters, getDeviceEnabled, getFreezeEvents,
			// getState, open, pingClient, release, setDeviceEnabled and setFreezeEvents are
			// resolved on RemoteDeviceControl; every other lookup uses RemoteCATControl14.
			Class checkHealthOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
			Class checkHealthArgs[] = new Class[1];
			checkHealthArgs[0] = Integer.TYPE;
			checkHealthMethod = checkHealthOwner.getMethod("checkHealth", checkHealthArgs);
			Class claimOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
			Class claimArgs[] = new Class[1];
			claimArgs[0] = Integer.TYPE;
			claimMethod = claimOwner.getMethod("claim", claimArgs);
			Class clearOutputOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
			// An empty Class array asks for the no-argument form of the method.
			clearOutputMethod = clearOutputOwner.getMethod("clearOutput", new Class[0]);
			Class closeOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
			closeMethod = closeOwner.getMethod("close", new Class[0]);
			Class directIOOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
			Class directIOArgs[] = new Class[3];
			directIOArgs[0] = Integer.TYPE;
			// directIO's second parameter type is RemoteMutableNumber and its third is the
			// Serializable interface itself, so the match is made on these declared types, not on
			// whatever concrete objects callers later pass.
			directIOArgs[1] = remoteMutableNumberClass != null ? remoteMutableNumberClass : (remoteMutableNumberClass = loadClass("com.ibm.retail.AEF.io.RemoteMutableNumber"));
			directIOArgs[2] = serializableClass != null ? serializableClass : (serializableClass = loadClass("java.io.Serializable"));
			directIOMethod = directIOOwner.getMethod("directIO", directIOArgs);
			Class getAccountNumberOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getAccountNumberMethod = getAccountNumberOwner.getMethod("getAccountNumber", new Class[0]);
            Class getAdditionalSecurityInformationOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getAdditionalSecurityInformationMethod = getAdditionalSecurityInformationOwner.getMethod("getAdditionalSecurityInformation", new Class[0]);
            Class getApprovalCodeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getApprovalCodeMethod = getApprovalCodeOwner.getMethod("getApprovalCode", new Class[0]);
            Class getAsyncModeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getAsyncModeMethod = getAsyncModeOwner.getMethod("getAsyncMode", new Class[0]);
            Class getCapAdditionalSecurityInformationOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapAdditionalSecurityInformationMethod = getCapAdditionalSecurityInformationOwner.getMethod("getCapAdditionalSecurityInformation", new Class[0]);
            Class getCapAuthorizeCompletionOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapAuthorizeCompletionMethod = getCapAuthorizeCompletionOwner.getMethod("getCapAuthorizeCompletion", new Class[0]);
            Class getCapAuthorizePreSalesOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapAuthorizePreSalesMethod = getCapAuthorizePreSalesOwner.getMethod("getCapAuthorizePreSales", new Class[0]);
            Class getCapAuthorizeRefundOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapAuthorizeRefundMethod = getCapAuthorizeRefundOwner.getMethod("getCapAuthorizeRefund", new Class[0]);
            Class getCapAuthorizeVoidOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapAuthorizeVoidMethod = getCapAuthorizeVoidOwner.getMethod("getCapAuthorizeVoid", new Class[0]);
            Class getCapAuthorizeVoidPreSalesOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapAuthorizeVoidPreSalesMethod = getCapAuthorizeVoidPreSalesOwner.getMethod("getCapAuthorizeVoidPreSales", new Class[0]);
            Class getCapCenterResultCodeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapCenterResultCodeMethod = getCapCenterResultCodeOwner.getMethod("getCapCenterResultCode", new Class[0]);
            Class getCapCheckCardOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapCheckCardMethod = getCapCheckCardOwner.getMethod("getCapCheckCard", new Class[0]);
            Class getCapDailyLogOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapDailyLogMethod = getCapDailyLogOwner.getMethod("getCapDailyLog", new Class[0]);
            Class getCapInstallmentsOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapInstallmentsMethod = getCapInstallmentsOwner.getMethod("getCapInstallments", new Class[0]);
            Class getCapPaymentDetailOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapPaymentDetailMethod = getCapPaymentDetailOwner.getMethod("getCapPaymentDetail", new Class[0]);
            Class getCapTaxOthersOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapTaxOthersMethod = getCapTaxOthersOwner.getMethod("getCapTaxOthers", new Class[0]);
            Class getCapTrainingModeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapTrainingModeMethod = getCapTrainingModeOwner.getMethod("getCapTrainingMode", new Class[0]);
            Class getCapTransactionNumberOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCapTransactionNumberMethod = getCapTransactionNumberOwner.getMethod("getCapTransactionNumber", new Class[0]);
            Class getCardCompanyIDOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCardCompanyIDMethod = getCardCompanyIDOwner.getMethod("getCardCompanyID", new Class[0]);
            Class getCenterResultCodeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getCenterResultCodeMethod = getCenterResultCodeOwner.getMethod("getCenterResultCode", new Class[0]);
            Class getCheckHealthTextOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getCheckHealthTextMethod = getCheckHealthTextOwner.getMethod("getCheckHealthText", new Class[0]);
            Class getClaimedOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getClaimedMethod = getClaimedOwner.getMethod("getClaimed", new Class[0]);
            Class getDailyLogOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getDailyLogMethod = getDailyLogOwner.getMethod("getDailyLog", new Class[0]);
            Class getDeviceEnabledOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getDeviceEnabledMethod = getDeviceEnabledOwner.getMethod("getDeviceEnabled", new Class[0]);
            Class getDeviceServiceDescriptionOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getDeviceServiceDescriptionMethod = getDeviceServiceDescriptionOwner.getMethod("getDeviceServiceDescription", new Class[0]);
            Class getDeviceServiceVersionOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getDeviceServiceVersionMethod = getDeviceServiceVersionOwner.getMethod("getDeviceServiceVersion", new Class[0]);
            Class getFreezeEventsOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getFreezeEventsMethod = getFreezeEventsOwner.getMethod("getFreezeEvents", new Class[0]);
            Class getPaymentConditionOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getPaymentConditionMethod = getPaymentConditionOwner.getMethod("getPaymentCondition", new Class[0]);
            Class getPaymentDetailOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getPaymentDetailMethod = getPaymentDetailOwner.getMethod("getPaymentDetail", new Class[0]);
            Class getPhysicalDeviceDescriptionOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getPhysicalDeviceDescriptionMethod = getPhysicalDeviceDescriptionOwner.getMethod("getPhysicalDeviceDescription", new Class[0]);
            Class getPhysicalDeviceNameOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getPhysicalDeviceNameMethod = getPhysicalDeviceNameOwner.getMethod("getPhysicalDeviceName", new Class[0]);
            Class getSequenceNumberOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getSequenceNumberMethod = getSequenceNumberOwner.getMethod("getSequenceNumber", new Class[0]);
            Class getSlipNumberOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getSlipNumberMethod = getSlipNumberOwner.getMethod("getSlipNumber", new Class[0]);
            Class getStateOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            getStateMethod = getStateOwner.getMethod("getState", new Class[0]);
            Class getTrainingModeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getTrainingModeMethod = getTrainingModeOwner.getMethod("getTrainingMode", new Class[0]);
            Class getTransactionNumberOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getTransactionNumberMethod = getTransactionNumberOwner.getMethod("getTransactionNumber", new Class[0]);
            Class getTransactionTypeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            getTransactionTypeMethod = getTransactionTypeOwner.getMethod("getTransactionType", new Class[0]);
            Class openOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            Class openArgs[] = new Class[2];
            // open takes a String and a RemoteEventCallbacks; the String class is cached here and
            // reused later for setAdditionalSecurityInformation.
            openArgs[0] = stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"));
            openArgs[1] = remoteEventCallbacksClass != null ? remoteEventCallbacksClass : (remoteEventCallbacksClass = loadClass("com.ibm.retail.AEF.io.RemoteEventCallbacks"));
            openMethod = openOwner.getMethod("open", openArgs);
            Class pingClientOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            pingClientMethod = pingClientOwner.getMethod("pingClient", new Class[0]);
            Class releaseOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            releaseMethod = releaseOwner.getMethod("release", new Class[0]);
            Class setAdditionalSecurityInformationOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            Class setAdditionalSecurityInformationArgs[] = new Class[1];
            setAdditionalSecurityInformationArgs[0] = stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"));
            setAdditionalSecurityInformationMethod = setAdditionalSecurityInformationOwner.getMethod("setAdditionalSecurityInformation", setAdditionalSecurityInformationArgs);
            Class setAsyncModeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            Class setAsyncModeArgs[] = new Class[1];
            // Boolean.TYPE matches the primitive boolean parameter of each setter; Boolean.class
            // would not be found by getMethod.
            setAsyncModeArgs[0] = Boolean.TYPE;
            setAsyncModeMethod = setAsyncModeOwner.getMethod("setAsyncMode", setAsyncModeArgs);
            Class setDeviceEnabledOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            Class setDeviceEnabledArgs[] = new Class[1];
            setDeviceEnabledArgs[0] = Boolean.TYPE;
            setDeviceEnabledMethod = setDeviceEnabledOwner.getMethod("setDeviceEnabled", setDeviceEnabledArgs);
            Class setFreezeEventsOwner = remoteDeviceControlClass != null ? remoteDeviceControlClass : (remoteDeviceControlClass = loadClass("com.ibm.retail.AEF.io.RemoteDeviceControl"));
            Class setFreezeEventsArgs[] = new Class[1];
            setFreezeEventsArgs[0] = Boolean.TYPE;
            setFreezeEventsMethod = setFreezeEventsOwner.getMethod("setFreezeEvents", setFreezeEventsArgs);
            Class setTrainingModeOwner = remoteCATControl14Class != null ? remoteCATControl14Class : (remoteCATControl14Class = loadClass("com.ibm.retail.AEF.io.RemoteCATControl14"));
            Class setTrainingModeArgs[] = new Class[1];
            setTrainingModeArgs[0] = Boolean.TYPE;
            setTrainingModeMethod = setTrainingModeOwner.getMethod("setTrainingMode", setTrainingModeArgs);
		}
		catch (NoSuchMethodException nosuchmethodexception) {
			// Reached when the probe or any lookup fails: every method then falls back to
			// ref.newCall with its operations-table index and interfaceHash.
			useNewInvoke = false;
		}
	}
	
	/**
	 * Leaves ref unset; this form lets the stub be rebuilt by deserialization, where
	 * RemoteObject's readObject restores the reference from the stream.
	 */
	public RemoteCATControl_Stub() {
	}

	/**
	 * Binds the stub to the remote reference that carries every call below; each remote method
	 * reaches the server only through this ref.
	 */
	public RemoteCATControl_Stub(RemoteRef r) {
		super(r);
	}
	
	/**
	 * Sends the three int arguments as operation 0. On the reflective path they are boxed as
	 * Integer objects in declaration order and passed with this method's hash; on the older path
	 * they are written straight to the call's stream as three 4-byte ints, 12 bytes in all, in the
	 * same order, which the receiving side must read back in that order. Nothing comes back, so a
	 * normal return means the remote call finished without throwing.
	 */
	public void accessDailyLog(int sequenceNumber, int type, int timeout) throws RemoteException, JposException {
		try {
			// Branch chosen by the flag set in the static block; both branches reach the same
			// remote operation, differing only in how the call is identified and marshalled.
			if(useNewInvoke) {
				Object args[] = new Object[3];
				args[0] = new Integer(sequenceNumber);
				args[1] = new Integer(type);
				args[2] = new Integer(timeout);
				// The long is the method hash that the RMI runtime sends to identify the target
				// method; it belongs with accessDailyLogMethod, and pairing it with a different
				// Method or signature would name a different or unknown operation on the server.
				ref.invoke(this, accessDailyLogMethod, args, -6046448210548244290L);
				return;
			}
			// newCall opens a call for entry 0 of operations under interfaceHash; its output
			// stream is filled with the arguments before invoke sends them.
			RemoteCall remotecall = ref.newCall(this, operations, 0, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(sequenceNumber);
				dataoutput.writeInt(type);
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				// A failure while writing arguments becomes a MarshalException, which is a
				// RemoteException and therefore leaves through the RemoteException catch below
				// unchanged.
				throw new MarshalException("error marshalling arguments", ioexception);
			}

			// invoke sends the call and waits for the outcome, rethrowing any exception the remote
			// side raised; done then lets the reference release the call, and since the operation
			// returns nothing no reply is read in between.
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown first so that the broad Exception catch at the end
			// cannot wrap them.
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			// RemoteException, including the MarshalException built above, reaches the caller as
			// it is.
			throw remoteexception;
		}
		catch (JposException jposexception) {
			// JposException raised by the remote device code passes through so callers see the
			// device error itself rather than a wrapper.
			throw jposexception;
		}
		catch (Exception exception) {
			// Any other checked exception, which ref.invoke may throw since it is declared to
			// throw Exception, is wrapped in UnexpectedException; that class is itself a
			// RemoteException, so callers still only handle the two declared types.
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 1. Example: with sequenceNumber 7, amount 1500, taxOthers 100 and timeout 3000,
	 * the reflective path sends Integer 7, Long 1500, Long 100 and Integer 3000; the older path
	 * writes an int, two longs and an int, 4 + 8 + 8 + 4 = 24 bytes, in exactly that order.
	 */
	public void authorizeCompletion(int sequenceNumber, long amount, long taxOthers, int timeout) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[4];
				args[0] = new Integer(sequenceNumber);
				// amount and taxOthers are boxed as Long to match the two long parameters of the
				// resolved Method.
				args[1] = new Long(amount);
				args[2] = new Long(taxOthers);
				args[3] = new Integer(timeout);
				ref.invoke(this, authorizeCompletionMethod, args, 1226032168419769997L);
				return;
			}
			// Index 1 is the second entry of operations, the authorizeCompletion signature with
			// int, long, long, int.
			RemoteCall remotecall = ref.newCall(this, operations, 1, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(sequenceNumber);
				dataoutput.writeLong(amount);
				dataoutput.writeLong(taxOthers);
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 2, with the same four-argument layout as the other authorize methods; only the
	 * Method field, the hash and the table index differ, so a copy of one of these methods must
	 * have all three changed together or it reaches the wrong remote operation.
	 */
	public void authorizePreSales(int sequenceNumber, long amount, long taxOthers, int timeout) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[4];
				args[0] = new Integer(sequenceNumber);
				args[1] = new Long(amount);
				args[2] = new Long(taxOthers);
				args[3] = new Integer(timeout);
				ref.invoke(this, authorizePreSalesMethod, args, -161047268231104722L);
				return;
			}
			// Index 2 pairs with authorizePreSalesMethod on the reflective side; both must name
			// the same operation.
			RemoteCall remotecall = ref.newCall(this, operations, 2, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(sequenceNumber);
				dataoutput.writeLong(amount);
				dataoutput.writeLong(taxOthers);
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 3. Arguments go out as sequenceNumber, amount, taxOthers, timeout; swapping amount
	 * and taxOthers here would still compile and send, since both are longs, but the remote side
	 * would read the two values the other way round.
	 */
	public void authorizeRefund(int sequenceNumber, long amount, long taxOthers, int timeout) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[4];
				args[0] = new Integer(sequenceNumber);
				args[1] = new Long(amount);
				args[2] = new Long(taxOthers);
				args[3] = new Integer(timeout);
				ref.invoke(this, authorizeRefundMethod, args, 1164949300634545132L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 3, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(sequenceNumber);
				dataoutput.writeLong(amount);
				dataoutput.writeLong(taxOthers);
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 4. The stub checks no ranges: a zero or negative amount or timeout is boxed or
	 * written as it is, and whatever the remote side does with it surfaces as a JposException or a
	 * normal return.
	 */
	public void authorizeSales(int sequenceNumber, long amount, long taxOthers, int timeout) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[4];
				args[0] = new Integer(sequenceNumber);
				args[1] = new Long(amount);
				args[2] = new Long(taxOthers);
				args[3] = new Integer(timeout);
				ref.invoke(this, authorizeSalesMethod, args, 4501850199697641874L);
				return;
			}
			// Index 4 is authorizeSales in the alphabetical table, between authorizeRefund at 3
			// and authorizeVoid at 5.
			RemoteCall remotecall = ref.newCall(this, operations, 4, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(sequenceNumber);
				dataoutput.writeLong(amount);
				dataoutput.writeLong(taxOthers);
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 5, same layout and error handling as the other authorize calls; the method returns
	 * nothing, so any result of the authorization has to be read afterwards through the getters.
	 */
	public void authorizeVoid(int sequenceNumber, long amount, long taxOthers, int timeout) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[4];
				args[0] = new Integer(sequenceNumber);
				args[1] = new Long(amount);
				args[2] = new Long(taxOthers);
				args[3] = new Integer(timeout);
				ref.invoke(this, authorizeVoidMethod, args, -7466860188130103781L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 5, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(sequenceNumber);
				dataoutput.writeLong(amount);
				dataoutput.writeLong(taxOthers);
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 6, the last of the four-argument authorize calls; its older-path payload is again
	 * 24 bytes, an int, two longs and an int.
	 */
	public void authorizeVoidPreSales(int sequenceNumber, long amount, long taxOthers, int timeout) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[4];
				args[0] = new Integer(sequenceNumber);
				args[1] = new Long(amount);
				args[2] = new Long(taxOthers);
				args[3] = new Integer(timeout);
				ref.invoke(this, authorizeVoidPreSalesMethod, args, 6023796020231720314L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 6, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(sequenceNumber);
				dataoutput.writeLong(amount);
				dataoutput.writeLong(taxOthers);
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 7, carrying two ints: 8 bytes on the older path, two Integer boxes on the
	 * reflective one.
	 */
	public void checkCard(int sequenceNumber, int timeout) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[2];
				args[0] = new Integer(sequenceNumber);
				args[1] = new Integer(timeout);
				ref.invoke(this, checkCardMethod, args, 1282215372294370461L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 7, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(sequenceNumber);
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 8, resolved on RemoteDeviceControl; the level travels as a single int, 4 bytes on
	 * the older path.
	 */
	public void checkHealth(int level) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[1];
				args[0] = new Integer(level);
				ref.invoke(this, checkHealthMethod, args, 5310000997066366062L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 8, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(level);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 9. The timeout is only forwarded as an int; the stub applies no time limit of its
	 * own, so the call lasts as long as ref.invoke waits for the remote side.
	 */
	public void claim(int timeout) throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object args[] = new Object[1];
				args[0] = new Integer(timeout);
				ref.invoke(this, claimMethod, args, -7967699946375992880L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 9, interfaceHash);
			try {
				DataOutput dataoutput = remotecall.getOutputStream();
				dataoutput.writeInt(timeout);
			}
			catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}
	
	/**
	 * Resolves a class by name for the static block through Class.forName, which uses this class's
	 * own loader. A ClassNotFoundException is turned into NoClassDefFoundError, an Error, so it
	 * escapes the NoSuchMethodException catch and stops class initialization instead of merely
	 * disabling the reflective path. For example, loadClass("java.rmi.Remote") returns the Remote
	 * class object.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Operation 10 with no arguments: the reflective path passes null as the argument array, and
	 * the older path opens the call and invokes it without writing to the output stream.
	 */
	public void clearOutput() throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				ref.invoke(this, clearOutputMethod, null, -1419795807396741772L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 10, interfaceHash);
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 11, shaped like clearOutput: no arguments, no return value, only the Method field,
	 * hash and index differ.
	 */
	public void close() throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				ref.invoke(this, closeMethod, null, -4742752445160157748L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 11, interfaceHash);
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 12, the only call that mixes a primitive with object arguments. On the older path
	 * command goes out as an int and data and object through writeObject, so each must be
	 * serializable or a remote object; a null argument is written as a null reference. Nothing is
	 * read back after invoke on either path.
	 */
	public void directIO(int command, RemoteMutableNumber data, Serializable object) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object args[] = new Object[3];
				args[0] = new Integer(command);
				args[1] = data;
				args[2] = object;
				ref.invoke(this, directIOMethod, args, 1691139454469177447L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 12, interfaceHash);
			try {
				// ObjectOutput rather than DataOutput here, because the two object arguments need
				// writeObject; the int still goes out with writeInt.
				ObjectOutput objectoutput = remotecall.getOutputStream();
				objectoutput.writeInt(command);
				objectoutput.writeObject(data);
				objectoutput.writeObject(object);
			} catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 13 and the first String getter. The reflective path casts the Object that invoke
	 * returns; the older path invokes first and only then reads one object from the call's input
	 * stream. A null reply is returned as null on either path.
	 */
	public String getAccountNumber() throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				// The result is the unmarshalled return value, so the cast to String only fails if
				// the remote side sent some other type.
				Object result = ref.invoke(this, getAccountNumberMethod, null, 5169082640888249564L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 13, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				// A reply of another type throws ClassCastException, which, as a RuntimeException,
				// reaches the caller unchanged through the first outer catch.
				value = (String) objectinput.readObject();
			}
			catch (IOException ioexception) {
				// Read failures become UnmarshalException, a RemoteException, so they pass the
				// outer RemoteException catch unchanged.
				throw new UnmarshalException("error unmarshalling return", ioexception);
			}
			catch (ClassNotFoundException classnotfoundexception) {
				// ClassNotFoundException arises when the class of the reply cannot be loaded
				// locally; it is wrapped the same way.
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			}
			finally {
				// done runs in finally, so the call is released whether the read succeeds or
				// fails, and the wrapped exception still propagates afterwards.
				ref.done(remotecall);
			}
			return value;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 14, a String getter built like getAccountNumber: cast on the reflective path,
	 * readObject on the older one, with done always called after the read.
	 */
	public String getAdditionalSecurityInformation() throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object result = ref.invoke(this, getAdditionalSecurityInformationMethod, null, -1332823018955035253L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 14, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			}
			catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			}
			catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			}
			finally {
				ref.done(remotecall);
			}
			return value;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 15, another String getter; a null reply comes back as null, and a failed read
	 * surfaces as UnmarshalException.
	 */
	public String getApprovalCode() throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object result = ref.invoke(this, getApprovalCodeMethod, null, 6301930171448087601L);
				return(String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 15, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			}
			catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			}
			catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			}
			finally {
				ref.done(remotecall);
			}
			return value;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 16 and the first boolean getter. The reflective path receives a Boolean and
	 * unboxes it; the older path reads a primitive boolean, a single byte in the stream, so only
	 * IOException can occur while reading and no ClassNotFoundException catch is needed.
	 */
	public boolean getAsyncMode() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getAsyncModeMethod, null, -5835464497481722987L);
				// If the reply here were null, booleanValue would throw NullPointerException,
				// which leaves through the RuntimeException catch unchanged.
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 16, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				// readBoolean takes any nonzero byte as true and zero as false.
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 17, a boolean getter built like getAsyncMode; its value is decoded from one byte
	 * on the older path.
	 */
	public boolean getCapAdditionalSecurityInformation() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapAdditionalSecurityInformationMethod, null, 7540728458018412951L);
				return ((Boolean) result).booleanValue();
			}

			RemoteCall remotecall = ref.newCall(this, operations, 17, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 18, a boolean getter; done is called in finally so the call is released even when
	 * the byte cannot be read.
	 */
	public boolean getCapAuthorizeCompletion() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapAuthorizeCompletionMethod, null, 6003230224886765040L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 18, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 19, a boolean getter paired with getCapAuthorizePreSalesMethod and its own hash on
	 * the reflective path.
	 */
	public boolean getCapAuthorizePreSales() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapAuthorizePreSalesMethod, null, 8870876643173827490L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 19, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 20, a boolean getter; like the other getters it takes no arguments, so nothing is
	 * written to the call before invoke.
	 */
	public boolean getCapAuthorizeRefund() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapAuthorizeRefundMethod, null, -4596907169368160584L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 20, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 21, a boolean getter with the same read, release and exception handling as
	 * getAsyncMode.
	 */
	public boolean getCapAuthorizeVoid() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapAuthorizeVoidMethod, null, 3130786303784626509L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 21, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 22, the last of the authorize capability getters; one byte is read on the older
	 * path and unboxed on the reflective one.
	 */
	public boolean getCapAuthorizeVoidPreSales() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapAuthorizeVoidPreSalesMethod, null, -7945199873057908378L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 22, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 23, a boolean getter; the reply is read only after ref.invoke has returned
	 * normally, so a remote exception skips the read.
	 */
	public boolean getCapCenterResultCode() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapCenterResultCodeMethod, null, 6901228209611889498L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 23, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 24, a boolean getter whose result callers read before deciding whether checkCard
	 * is available.
	 */
	public boolean getCapCheckCard() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapCheckCardMethod, null, 1424602841079478420L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 24, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 25, returning int: the reflective path unboxes an Integer and the older path reads
	 * a 4-byte int with readInt.
	 */
	public int getCapDailyLog() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapDailyLogMethod, null, 3101048119709751830L);
				return ((Integer) result).intValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 25, interfaceHash);
			ref.invoke(remotecall);
			int value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				// readInt needs all four bytes; a stream that ends early throws an IOException,
				// reported as UnmarshalException.
				value = objectinput.readInt();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 26, a boolean getter with the usual single-byte read on the older path.
	 */
	public boolean getCapInstallments() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapInstallmentsMethod, null, 4393286756359831466L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 26, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 27, a boolean getter; its hash and index must stay paired with
	 * getCapPaymentDetailMethod and entry 27.
	 */
	public boolean getCapPaymentDetail() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapPaymentDetailMethod, null, -1495651664537641809L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 27, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 28, a boolean getter built like the other capability getters.
	 */
	public boolean getCapTaxOthers() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapTaxOthersMethod, null, 3554963801528934475L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 28, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 29, a boolean getter; Boolean unboxing on the reflective path, readBoolean on the
	 * older one.
	 */
	public boolean getCapTrainingMode() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapTrainingModeMethod, null, -4109380057788402150L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 29, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 30, the last boolean capability getter in the table.
	 */
	public boolean getCapTransactionNumber() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCapTransactionNumberMethod, null, -8835178607574776978L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 30, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 31, a String getter; the reflective reply is cast, the older-path reply is read
	 * with readObject and cast.
	 */
	public String getCardCompanyID() throws RemoteException, JposException {
		try {
			if(useNewInvoke) {
				Object result = ref.invoke(this, getCardCompanyIDMethod, null, 8612455601207612415L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 31, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			}
			catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			}
			catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			}
			finally {
				ref.done(remotecall);
			}
			return value;
		}
		catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		}
		catch (RemoteException remoteexception) {
			throw remoteexception;
		}
		catch (JposException jposexception) {
			throw jposexception;
		}
		catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 32, a String getter with the same handling as getAccountNumber, including wrapping
	 * of ClassNotFoundException.
	 */
	public String getCenterResultCode() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCenterResultCodeMethod, null, -7020988622254206989L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 32, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 33, resolved on RemoteDeviceControl; a String getter whose reply may be null.
	 */
	public String getCheckHealthText() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getCheckHealthTextMethod, null, -1008507534864314892L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 33, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 34, a boolean getter from RemoteDeviceControl read as one byte on the older path.
	 */
	public boolean getClaimed() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getClaimedMethod, null, 3830579513443942783L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 34, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 35, a String getter; the full reply is read as one object, whatever its length.
	 */
	public String getDailyLog() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDailyLogMethod, null, 6865427237828515984L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 35, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 36, a boolean getter from RemoteDeviceControl paired with getDeviceEnabledMethod.
	 */
	public boolean getDeviceEnabled() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDeviceEnabledMethod, null, 7884264897127946545L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 36, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 37, a String getter from RemoteDeviceControl.
	 */
	public String getDeviceServiceDescription() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDeviceServiceDescriptionMethod, null, -4738270092026062322L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 37, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 38, an int getter; the older path reads four bytes with readInt and the reflective
	 * path unboxes an Integer.
	 */
	public int getDeviceServiceVersion() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getDeviceServiceVersionMethod, null, 4801591821662518099L);
				return ((Integer) result).intValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 38, interfaceHash);
			ref.invoke(remotecall);
			int value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readInt();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 39, a boolean getter from RemoteDeviceControl.
	 */
	public boolean getFreezeEvents() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getFreezeEventsMethod, null, -7757083268933793451L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 39, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 40, an int getter handled like getCapDailyLog.
	 */
	public int getPaymentCondition() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getPaymentConditionMethod, null, 5427260951220269831L);
				return ((Integer) result).intValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 40, interfaceHash);
			ref.invoke(remotecall);
			int value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readInt();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 41, a String getter; note that entry 27 is the boolean capability getter with a
	 * similar name, and the two indices must not be confused.
	 */
	public String getPaymentDetail() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getPaymentDetailMethod, null, -4610743594719014315L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 41, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 42, a String getter from RemoteDeviceControl.
	 */
	public String getPhysicalDeviceDescription() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getPhysicalDeviceDescriptionMethod, null, -3302057025558817579L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 42, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 43, a String getter from RemoteDeviceControl, the last before the int getter
	 * getSequenceNumber.
	 */
	public String getPhysicalDeviceName() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getPhysicalDeviceNameMethod, null, -1115749967077393786L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 43, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 44, an int getter; the value is returned exactly as read, with no range check.
	 */
	public int getSequenceNumber() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getSequenceNumberMethod, null, 3178889491944067241L);
				return ((Integer) result).intValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 44, interfaceHash);
			ref.invoke(remotecall);
			int value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readInt();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 45, a String getter with the standard read-then-release sequence.
	 */
	public String getSlipNumber() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getSlipNumberMethod, null, -6607095571262421137L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 45, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 46, an int getter from RemoteDeviceControl; on the reflective path a null reply
	 * would throw NullPointerException when unboxed.
	 */
	public int getState() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getStateMethod, null, 905183520575560769L);
				return ((Integer) result).intValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 46, interfaceHash);
			ref.invoke(remotecall);
			int value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readInt();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 47, a boolean getter; entry 29 is the capability getter with a similar name.
	 */
	public boolean getTrainingMode() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getTrainingModeMethod, null, -6538001973089988495L);
				return ((Boolean) result).booleanValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 47, interfaceHash);
			ref.invoke(remotecall);
			boolean value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readBoolean();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 48, a String getter; entry 30 is the boolean capability getter with a similar
	 * name.
	 */
	public String getTransactionNumber() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getTransactionNumberMethod, null, -3509253244810616792L);
				return (String) result;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 48, interfaceHash);
			ref.invoke(remotecall);
			String value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = (String) objectinput.readObject();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 49, the last getter in the table, returning an int read with readInt on the older
	 * path.
	 */
	public int getTransactionType() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object result = ref.invoke(this, getTransactionTypeMethod, null, -4239951975537949286L);
				return ((Integer) result).intValue();
			}
			RemoteCall remotecall = ref.newCall(this, operations, 49, interfaceHash);
			ref.invoke(remotecall);
			int value;
			try {
				ObjectInput objectinput = remotecall.getInputStream();
				value = objectinput.readInt();
			} catch (IOException ioexception) {
				throw new UnmarshalException("error unmarshalling return", ioexception);
			} finally {
				ref.done(remotecall);
			}
			return value;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 50. Both arguments are objects: on the reflective path they go into the array as
	 * they are, and on the older path they are written with writeObject, logicalName first and
	 * callbacks second, matching declaration order. A null logicalName or callbacks is sent as
	 * null; the stub checks neither.
	 */
	public void open(String logicalName, RemoteEventCallbacks callbacks) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object args[] = new Object[2];
				// No boxing is needed because both parameters are already reference types.
				args[0] = logicalName;
				args[1] = callbacks;
				ref.invoke(this, openMethod, args, -2415887218385402784L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 50, interfaceHash);
			try {
				ObjectOutput objectoutput = remotecall.getOutputStream();
				objectoutput.writeObject(logicalName);
				objectoutput.writeObject(callbacks);
			} catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 51. Declares only RemoteException, so there is no JposException catch: any checked
	 * exception other than RemoteException that surfaces from ref.invoke is wrapped in
	 * UnexpectedException by the final catch.
	 */
	public void pingClient() throws RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, pingClientMethod, null, 8432377978486078303L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 51, interfaceHash);
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 52, a no-argument call shaped like close and clearOutput.
	 */
	public void release() throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, releaseMethod, null, 8576058822482212403L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 52, interfaceHash);
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 53. The string is written with writeObject on the older path, so a null info
	 * reaches the remote side as null.
	 */
	public void setAdditionalSecurityInformation(String info) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object args[] = new Object[1];
				args[0] = info;
				ref.invoke(this, setAdditionalSecurityInformationMethod, args, -3009873690243539630L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 53, interfaceHash);
			try {
				ObjectOutput objectoutput = remotecall.getOutputStream();
				objectoutput.writeObject(info);
			} catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 54. The boolean is boxed with new Boolean on the reflective path and written as
	 * one byte with writeBoolean on the older one; for true that byte has value 1, for false 0.
	 */
	public void setAsyncMode(boolean value) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object args[] = new Object[1];
				// Boxed into the argument array because the reflective invoke takes only objects;
				// the RMI runtime unboxes it to match the boolean parameter of setAsyncModeMethod.
				args[0] = new Boolean(value);
				ref.invoke(this, setAsyncModeMethod, args, 8572626672913650999L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 54, interfaceHash);
			try {
				ObjectOutput objectoutput = remotecall.getOutputStream();
				objectoutput.writeBoolean(value);
			} catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 55, a boolean setter from RemoteDeviceControl, sent as one byte on the older path.
	 */
	public void setDeviceEnabled(boolean value) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object args[] = new Object[1];
				args[0] = new Boolean(value);
				ref.invoke(this, setDeviceEnabledMethod, args, -8592372050372271680L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 55, interfaceHash);
			try {
				ObjectOutput objectoutput = remotecall.getOutputStream();
				objectoutput.writeBoolean(value);
			} catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 56, a boolean setter from RemoteDeviceControl with the same encoding as
	 * setAsyncMode.
	 */
	public void setFreezeEvents(boolean value) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object args[] = new Object[1];
				args[0] = new Boolean(value);
				ref.invoke(this, setFreezeEventsMethod, args, 3341393572402809068L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 56, interfaceHash);
			try {
				ObjectOutput objectoutput = remotecall.getOutputStream();
				objectoutput.writeBoolean(value);
			} catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Operation 57, the last entry of operations, so the table holds 58 operations numbered 0 to
	 * 57; a new operation added after it would take index 58 only if it also sorts last.
	 */
	public void setTrainingMode(boolean value) throws RemoteException, JposException {
		try {
			if (useNewInvoke) {
				Object args[] = new Object[1];
				args[0] = new Boolean(value);
				ref.invoke(this, setTrainingModeMethod, args, 3377283548266523252L);
				return;
			}
			RemoteCall remotecall = ref.newCall(this, operations, 57, interfaceHash);
			try {
				ObjectOutput objectoutput = remotecall.getOutputStream();
				objectoutput.writeBoolean(value);
			} catch (IOException ioexception) {
				throw new MarshalException("error marshalling arguments", ioexception);
			}
			ref.invoke(remotecall);
			ref.done(remotecall);
			return;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (JposException jposexception) {
			throw jposexception;
		} catch (Exception exception) {
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

}
