/*
 * Extends the operator authorization table with GSA-specific permissions, each identified by a
 * string key that starts with GSA_. createTable first runs the superclass's table setup and then
 * stores a Boolean default for every GSA key in the same table. Callers look up these constants to
 * find each GSA permission's entry.
 */
package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.OperatorAuthorization;

//---------------------------------------------------------------------
// GSAOperatorAuthorization Class
//---------------------------------------------------------------------
// This class extends the OperatorAuthorization class and
// defines the GSA authorization entries.
//---------------------------------------------------------------------
public class GSAOperatorAuthorization extends OperatorAuthorization {
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Vendor "
            + "Restricted Materials of Example Vendor 5799-RQQ "
            + "(c) Copyright Example Vendor 1998, 2003  All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";
    // GSA entries
    public static String ALLOWANCE_ALLOWED = "GSA_ALLOWANCE_ALLOWED";
    /**
     * The keys are public static and not final. createTable reads them when it runs, so
     * reassigning one before the table is built changes the key its default is stored under.
     */
    public static String CASH_DOC_ALLOWED = "GSA_CASH_DOC_ALLOWED";
    public static String CASH_SPEC_ALLOWED = "GSA_CASH_SPEC_ALLOWED";
    public static String CHARGE_TYPE_6_ALLOWED = "GSA_CHARGE_TYPE_6_ALLOWED";
    public static String CHARGE_TYPE_7_ALLOWED = "GSA_CHARGE_TYPE_7_ALLOWED";
    public static String CHARGE_TYPE_8_ALLOWED = "GSA_CHARGE_TYPE_8_ALLOWED";
    public static String CHARGE_TYPE_9_ALLOWED = "GSA_CHARGE_TYPE_9_ALLOWED";
    public static String TENDER_LISTING_ALLOWED = "GSA_TENDER_LISTING_ALLOWED";
    public static String TENDER_REMOVAL_ALLOWED = "GSA_TENDER_REMOVAL_ALLOWED";
    public static String COD_ALLOWED = "GSA_COD_ALLOWED";
    public static String DELAYED_PRICE_CHANGE_ALLOWED =
        "GSA_DELAYED_PRICE_CHANGE_ALLOWED";
    public static String DISCOUNTS_ALLOWED = "GSA_DISCOUNTS_ALLOWED";
    public static String ITEM_PRICE_VERIFY_ALLOWED =
        "GSA_ITEM_PRICE_VERIFY_ALLOWED";
    public static String PASSWORD_REQUIRED = "GSA_PASSWORD_REQUIRED";
    public static String REGISTER_RESET_ALLOWED = "GSA_REGISTER_RESET_ALLOWED";
    public static String SET_TRANSACTION_NUMBER_ALLOWED =
        "GSA_SET_TRANSACTION_NUMBER_ALLOWED";
    public static String SUSPEND_TRANSACTION_ALLOWED =
        "GSA_SUSPEND_TRANSACTION_ALLOWED";
    public static String TPL_TRANSACTION_ALLOWED =
        "GSA_TPL_TRANSACTION_ALLOWED";
    public static String TERMINAL_MONITOR_ALLOWED =
        "GSA_TERMINAL_MONITOR_ALLOWED";
    public static String VOID_PREVIOUS_BY_LINE_ALLOWED =
        "GSA_VOID_PREVIOUS_BY_LINE_ALLOWED";
    public static String VOID_PREVIOUS_TRANSACTION_ALLOWED =
        "GSA_VOID_PREVIOUS_TRANSACTION_ALLOWED";
    public static String QUERY_EXCHANGE_RATE_ALLOWED =
        "GSA_QUERY_EXCHANGE_RATE_ALLOWED";

    //-----------------------------------------------------------------
    // Method: createTable
    //-----------------------------------------------------------------
    protected void createTable() {
        // The superclass call runs first, so the common entries are in place before the GSA
        // defaults are added to the same table.
        super.createTable();
        // GSA entries
        table.put(ALLOWANCE_ALLOWED, new Boolean(true));
        // Every GSA permission key here is stored as true, which grants that function by default.
        table.put(CASH_DOC_ALLOWED, new Boolean(true));
        table.put(CASH_SPEC_ALLOWED, new Boolean(true));
        table.put(CHARGE_TYPE_6_ALLOWED, new Boolean(true));
        table.put(CHARGE_TYPE_7_ALLOWED, new Boolean(true));
        table.put(CHARGE_TYPE_8_ALLOWED, new Boolean(true));
        table.put(CHARGE_TYPE_9_ALLOWED, new Boolean(true));
        table.put(TENDER_LISTING_ALLOWED, new Boolean(true));
        table.put(TENDER_REMOVAL_ALLOWED, new Boolean(true));
        table.put(TERMINAL_MONITOR_ALLOWED, new Boolean(true));
        table.put(COD_ALLOWED, new Boolean(true));
        table.put(DELAYED_PRICE_CHANGE_ALLOWED, new Boolean(true));
        table.put(DISCOUNTS_ALLOWED, new Boolean(true));
        table.put(ITEM_PRICE_VERIFY_ALLOWED, new Boolean(true));
        // This is the one false default: PASSWORD_REQUIRED is stored as false, while each of the
        // other 21 GSA keys put here is stored as true.
        table.put(PASSWORD_REQUIRED, new Boolean(false));
        table.put(REGISTER_RESET_ALLOWED, new Boolean(true));
        table.put(SET_TRANSACTION_NUMBER_ALLOWED, new Boolean(true));
        table.put(SUSPEND_TRANSACTION_ALLOWED, new Boolean(true));
        table.put(TPL_TRANSACTION_ALLOWED, new Boolean(true));
        table.put(VOID_PREVIOUS_BY_LINE_ALLOWED, new Boolean(true));
        table.put(VOID_PREVIOUS_TRANSACTION_ALLOWED, new Boolean(true));
        table.put(QUERY_EXCHANGE_RATE_ALLOWED, new Boolean(true));
    }
}
