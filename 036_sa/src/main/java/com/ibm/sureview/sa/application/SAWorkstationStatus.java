/*
 * Defines SA transaction codes and workstation status keys, and seeds the SA flags into the status
 * table. Transaction and report codes are short numeric strings, while the other constants are
 * string keys into the table or discount type names; createTable adds the in-progress keys as
 * false after the inherited table is built.
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.WorkstationStatus;

public class SAWorkstationStatus extends WorkstationStatus
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";

//  Transaction types

    public static String NOSALE_TRANSACTION = "0";
    /**
     * Codes are compared as strings, and numbering restarts at "0" in the statistical report
     * group, so LOAN_TRANSACTION equals NOSALE_TRANSACTION and a code identifies a transaction
     * only together with the group it came from.
     */
    public static String CASH_TRANSACTION = "1";
    public static String CASH_SPEC_TRANSACTION = "2";
    public static String CASH_DOC_TRANSACTION = "3";
    public static String CHARGE_PLAN_A_TRANSACTION = "6";
    public static String CHARGE_PLAN_B_TRANSACTION = "7";
    public static String CHARGE_PLAN_C_TRANSACTION = "8";
    public static String CHARGE_PLAN_D_TRANSACTION = "9";

// Statistical reports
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

// Special application functions
    public static String VOID_PREVIOUS_TRANSACTION = "10";
    /**
     * Special functions run from "10" upward, so their strings never equal any single-digit code
     * in the two groups above.
     */
    public static String VOID_PREVIOUS_BY_LINE_ITEM_TRANSACTION = "11";
    public static String TENDER_LISTING_TRANSACTION = "12";
    public static String TENDER_REMOVAL_TRANSACTION = "13";
    public static String TENDER_MONITOR_TRANSACTION = "14";
    public static String TERMINAL_PROGRAM_LOAD_TRANSACTION = "15";
    public static String QUERY_EXCHANGE_RATE_TRANSACTION = "16";

	/**
	 * Key into the status table, seeded to false by createTable like the in-progress flags below.
	 */
	public static String MULTI_ITEM_PRICE_VERIFY_IN_ACTION = "SA_MULTI_ITEM_PRICE_VERIFY_IN_ACTION";

// Transaction discount types
	public static String PENDING_TRANSACTION_DISCOUNT = "SA_PENDING_TRANSACTION_DISCOUNT";
	/**
	 * Tax-exempt and non-tax-exempt variants of the transaction discount type; createTable does
	 * not seed either of them.
	 */
	public static String TAX_EXEMPT_TRANSACTION_DISCOUNT = "SA_TRANSACTION_DISCOUNT_TE";
	public static String NON_TAX_EXEMPT_TRANSACTION_DISCOUNT = "SA_TRANSACTION_DISCOUNT_NTE";

// WIC transaction in progress indicator
	public static String SA_WIC_TRANSACTION = "SA_WIC_TRANSACTION";

// Price Override	
	public static String SA_PRICE_OVERRIDE_IN_PROGRESS = "SA_PRICE_OVERRIDE_IN_PROGRESS";
// Returning Item Transaction	
	public static String SA_RETURN_ITEM_TRANS_IN_PROGRESS = "SA_RETURN_ITEM_TRANS_IN_PROGRESS";
// Scan Manager
	public static String SA_SCAN_MGR_OVERRIDE_IN_PROGRESS = "SA_SCAN_MGR_OVERRIDE_IN_PROGRESS";
// Multiple Cash drawer support
	public static String SA_MULTIPLE_CASH_DRAWER_SUPPORT = "SA_MULTIPLE_CASH_DRAWER_SUPPORT";

	/**
	 * Lets the superclass build and fill the table first, then adds each SA flag as Boolean false,
	 * so each of these flags reads false at start until a flow sets it. The two base in-progress
	 * keys are written here too, so they also start out false.
	 */
	protected void createTable()
	{
        super.createTable();
		table.put( WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS, new Boolean(false));
		table.put( WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS, new Boolean(false));
		table.put( MULTI_ITEM_PRICE_VERIFY_IN_ACTION, new Boolean(false));
		table.put( SA_WIC_TRANSACTION, new Boolean(false));
		table.put( SA_PRICE_OVERRIDE_IN_PROGRESS, new Boolean(false));
		table.put( SA_RETURN_ITEM_TRANS_IN_PROGRESS, new Boolean(false));
		table.put( SA_SCAN_MGR_OVERRIDE_IN_PROGRESS, new Boolean(false));
	}
}
