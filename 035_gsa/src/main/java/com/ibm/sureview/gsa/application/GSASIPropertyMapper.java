package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SIPropertyMapper;

import java.util.Hashtable;

/**
 * This class maps attribute values to actual entries in the property table for all tables. This class
 * handles the creation of the tables and populates these tables with the actual mappings.
 * 
 * This class primarily extends the <code>SIPropertyMapper</code> with GSA specific properties.
 * 
 * @see SIPropertyMapper
 */
public class GSASIPropertyMapper extends SIPropertyMapper {

	private static final String copyrightNotice = "Licensed Materials - Property of IBM "
			+ "Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1998, 2003  "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * A <code>Hashtable</code> containing the mappings from attribute values to entries in the <code>OperatorAuthorization</code> property table. The
	 * hashtable contains attribute values as keys and the values in the OperatorAuthorization table as the values.
	 * 
	 * @return The populated operator authorization mappings.
	 */
	protected Hashtable createOperatorAuthorizationMapping() {
		// The base mappings are built first; a key put here replaces the base entry for the same
		// attribute.
		Hashtable opAuthMap = super.createOperatorAuthorizationMapping();
		opAuthMap.put("cashTransactionAllowed", OperatorAuthorization.CASH_TRANSACTION_ALLOWED);
		opAuthMap.put("layawayAllowed", OperatorAuthorization.LAYAWAY_ALLOWED);
		opAuthMap.put("obtainItemMovementAllowed", OperatorAuthorization.OBTAIN_ITEM_MOVEMENT_ALLOWED);
		opAuthMap.put("returnsAllowed", OperatorAuthorization.RETURNS_ALLOWED);
		opAuthMap.put("registerReadoutAllowed", OperatorAuthorization.REGISTER_READOUT_ALLOWED);
		opAuthMap.put("voidTransactionAllowed", OperatorAuthorization.VOID_TRANSACTION_ALLOWED);
		opAuthMap.put("itemPriceChangeAllowed", OperatorAuthorization.ITEM_PRICE_CHANGE_ALLOWED);
		opAuthMap.put("reentryOfflineSalesAllowed", OperatorAuthorization.REENTRY_OFFLINE_SALES_ALLOWED);
		// From here the keys map to GSAOperatorAuthorization entries, which exist only in the GSA
		// table.
		opAuthMap.put("allowanceAllowed", GSAOperatorAuthorization.ALLOWANCE_ALLOWED);
		opAuthMap.put("cashDocumentTransactionAllowed", GSAOperatorAuthorization.CASH_DOC_ALLOWED);
		opAuthMap.put("cashSpecialTransactionAllowed", GSAOperatorAuthorization.CASH_SPEC_ALLOWED);
		opAuthMap.put("chargeType6TransactionAllowed", GSAOperatorAuthorization.CHARGE_TYPE_6_ALLOWED);
		opAuthMap.put("chargeType7TransactionAllowed", GSAOperatorAuthorization.CHARGE_TYPE_7_ALLOWED);
		opAuthMap.put("chargeType8TransactionAllowed", GSAOperatorAuthorization.CHARGE_TYPE_8_ALLOWED);
		opAuthMap.put("chargeType9TransactionAllowed", GSAOperatorAuthorization.CHARGE_TYPE_9_ALLOWED);
		opAuthMap.put("tenderListingAllowed", GSAOperatorAuthorization.TENDER_LISTING_ALLOWED);
		opAuthMap.put("tenderRemovalAllowed", GSAOperatorAuthorization.TENDER_REMOVAL_ALLOWED);
		opAuthMap.put("codTransactionAllowed", GSAOperatorAuthorization.COD_ALLOWED);
		opAuthMap.put("delayedPriceChangeAllowed", GSAOperatorAuthorization.DELAYED_PRICE_CHANGE_ALLOWED);
		opAuthMap.put("discountsAllowed", GSAOperatorAuthorization.DISCOUNTS_ALLOWED);
		opAuthMap.put("priceVerifyAllowed", GSAOperatorAuthorization.ITEM_PRICE_VERIFY_ALLOWED);
		opAuthMap.put("passwordRequired", GSAOperatorAuthorization.PASSWORD_REQUIRED);
		opAuthMap.put("registerResetAllowed", GSAOperatorAuthorization.REGISTER_RESET_ALLOWED);
		opAuthMap.put("setTransactionNumberAllowed", GSAOperatorAuthorization.SET_TRANSACTION_NUMBER_ALLOWED);
		opAuthMap.put("suspendTransactionAllowed", GSAOperatorAuthorization.SUSPEND_TRANSACTION_ALLOWED);
		opAuthMap.put("tplTransactionAllowed", GSAOperatorAuthorization.TPL_TRANSACTION_ALLOWED);
		opAuthMap.put("terminalMonitorAllowed", GSAOperatorAuthorization.TERMINAL_MONITOR_ALLOWED);
		opAuthMap.put("voidPreviousItemAllowed", GSAOperatorAuthorization.VOID_PREVIOUS_BY_LINE_ALLOWED);
		opAuthMap.put("voidPreviousTransactionAllowed", GSAOperatorAuthorization.VOID_PREVIOUS_TRANSACTION_ALLOWED);
		opAuthMap.put("queryExchangeRateAllowed", GSAOperatorAuthorization.QUERY_EXCHANGE_RATE_ALLOWED);
		// The table is registered under OPERATOR_AUTHORIZATION and also returned, so callers of
		// either route see the same object.
		put(OPERATOR_AUTHORIZATION, opAuthMap);
		return opAuthMap;
	}

	/**
	 * A <code>Hashtable</code> containing the mappings from attribute values to entries in the <code>POSData</code> property table. The hashtable contains
	 * attribute values as keys and the values in the POSData table as the values.
	 * 
	 * @return The populated POS data mappings.
	 */
	protected Hashtable createPOSDataMapping() {
		// The base POS data mappings are extended, not replaced; the GSA entries are added to the
		// same table.
		Hashtable posDataMap = super.createPOSDataMapping();
		posDataMap.put("itemAllowanceAllowed", POSData.ITEM_ALLOWANCE_ALLOWED);
		posDataMap.put("itemDiscountAllowed", POSData.ITEM_DISCOUNT_ALLOWED);
		posDataMap.put("itemVoidAllowed", POSData.VOID_LINE_ITEM_ALLOWED);
		// The layaway balance from the POS is mapped to a GSAPOSData key that the base table does
		// not have.
		posDataMap.put("layawayBalanceDue", GSAPOSData.LAYAWAY_BALANCE);
		put(POS_DATA, posDataMap);
		return posDataMap;
	}

	/**
	 * A <code>Hashtable</code> containing the mappings from attribute values to entries in the <code>StoreOptions</code> property table. The hashtable
	 * contains attribute values as keys and the values in the StoreOptions table as the values.
	 * 
	 * @return The populated store options mappings.
	 */
	protected Hashtable createStoreOptionsMapping() {
		// GSA adds no store option mappings, but the table must still be registered under
		// STORE_OPTIONS.
		Hashtable storeOptionsMap = super.createStoreOptionsMapping();
		put(STORE_OPTIONS, storeOptionsMap);
		return storeOptionsMap;
	}

	/**
	 * A <code>Hashtable</code> containing the mappings from attribute values to entries in the <code>TerminalOptions</code> property table. The hashtable
	 * contains attribute values as keys and the values in the TerminalOptions table as the values.
	 * 
	 * @return The populated terminal options mappings.
	 */
	protected Hashtable createTerminalOptionsMapping() {
		Hashtable termOptionsMap = super.createTerminalOptionsMapping();
		// The same attribute names can map to different keys in different tables, for example
		// allowanceAllowed in both operator authorization and terminal options.
		termOptionsMap.put("operatorIDRequired", GSATerminalOptions.OPERATOR_ID_REQUIRED);
		termOptionsMap.put("cashSpecialTransactionAllowed", GSATerminalOptions.CASH_SPEC_ALLOWED);
		termOptionsMap.put("cashDocumentTransactionAllowed", GSATerminalOptions.CASH_DOC_ALLOWED);
		// The charge plan attributes A to D map in that order to charge types 6 to 9.
		termOptionsMap.put("chargePlanATransactionAllowed", GSATerminalOptions.CHARGE_TYPE_6_ALLOWED);
		termOptionsMap.put("chargePlanBTransactionAllowed", GSATerminalOptions.CHARGE_TYPE_7_ALLOWED);
		termOptionsMap.put("chargePlanCTransactionAllowed", GSATerminalOptions.CHARGE_TYPE_8_ALLOWED);
		termOptionsMap.put("chargePlanDTransactionAllowed", GSATerminalOptions.CHARGE_TYPE_9_ALLOWED);
		termOptionsMap.put("codTransactionAllowed", GSATerminalOptions.COD_ALLOWED);
		termOptionsMap.put("sendTransactionAllowed", GSATerminalOptions.SEND_ALLOWED);
		termOptionsMap.put("paymentsAllowed", GSATerminalOptions.PAYMENTS_ALLOWED);
		termOptionsMap.put("allowanceAllowed", GSATerminalOptions.ALLOWANCE_ALLOWED);
		termOptionsMap.put("discountsAllowed", GSATerminalOptions.DISCOUNTS_ALLOWED);
		termOptionsMap.put("originalSalesPersonRequired", GSATerminalOptions.ORIGINAL_SALES_PERSON_REQUIRED);
		termOptionsMap.put("termsOfSaleRequired", GSATerminalOptions.TERMS_OF_SALE_REQUIRED);
		termOptionsMap.put("suspendTransactionAllowed", GSATerminalOptions.SUSPEND_TRANSACTION_ALLOWED);
		put(TERMINAL_OPTIONS, termOptionsMap);
		return termOptionsMap;
	}

	/**
	 * A <code>Hashtable</code> containing the mappings from attribute values to entries in the <code>WorkstationStatus</code> property table. The hashtable
	 * contains attribute values as keys and the values in the WorkstationStatus table as the values.
	 * 
	 * @return The populated workstation status mappings.
	 */
	protected Hashtable createWorkstationStatusMapping() {
		// GSA adds no workstation status mappings; the base table is only registered under
		// WORKSTATION_STATUS.
		Hashtable wkStatMap = super.createWorkstationStatusMapping();
		put(WORKSTATION_STATUS, wkStatMap);
		return wkStatMap;
	}
}
