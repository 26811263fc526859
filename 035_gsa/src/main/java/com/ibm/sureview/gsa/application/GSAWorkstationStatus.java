/*
 * Defines string codes for workstation transaction types as public static fields, in one group for
 * sale types and one for other register transactions. The two groups reuse the same digit strings,
 * so a code has meaning only together with the group it came from.
 */
package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.WorkstationStatus;

public class GSAWorkstationStatus extends WorkstationStatus
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	// Status data
	public static String NOSALE_TRANSACTION = "0";
	public static String CASH_TRANSACTION = "1";
	public static String CASH_SPEC_TRANSACTION = "2";
	public static String CASH_DOC_TRANSACTION = "3";
	/**
	 * The sale codes skip "4" and "5"; charge plans A to D take "6" to "9".
	 */
	public static String CHARGE_PLAN_A_TRANSACTION = "6";
	public static String CHARGE_PLAN_B_TRANSACTION = "7";
	public static String CHARGE_PLAN_C_TRANSACTION = "8";
	public static String CHARGE_PLAN_D_TRANSACTION = "9";

	/**
	 * This group starts again at "0": LOAN_TRANSACTION equals NOSALE_TRANSACTION and
	 * CASH_COUNT_TRANSACTION equals CASH_SPEC_TRANSACTION, so a comparison on the code alone
	 * cannot tell them apart.
	 */
	public static String LOAN_TRANSACTION = "0";
	public static String WITHDRAWAL_TRANSACTION = "1";
	public static String CASH_COUNT_TRANSACTION = "2";
	public static String TOTALS_READOUT_AND_RESET_TRANSACTION = "3";
	public static String DEPT_TOTALS_TRANSACTION = "4";
	public static String ITEM_MOVEMENT_TRANSACTION = "5";
	public static String ITEM_RECORD_PRICE_CHANGE_TRANSACTION = "6";
	public static String SET_TRANSACTION_NUMBER_TRANSACTION = "7";
	public static String REENTRY_OFFLINE_TRANSACTION = "8";
	public static String OPERATOR_TRAINING_TRANSACTION = "9";
	public static String VOID_PREVIOUS_TRANSACTION = "10";
	public static String VOID_PREVIOUS_BY_LINE_ITEM_TRANSACTION = "11";
	public static String TENDER_LISTING_TRANSACTION = "12";
	public static String TENDER_REMOVAL_TRANSACTION = "13";
	public static String TENDER_MONITOR_TRANSACTION = "14";
	public static String TERMINAL_PROGRAM_LOAD_TRANSACTION = "15";
	public static String QUERY_EXCHANGE_RATE_TRANSACTION = "16";
}
