/*
 * Adds store-application authorization keys to the operator authorization table and seeds all of
 * them as allowed. Each key is a public static String that is not final, so reassigning one before
 * createTable runs changes the key under which that permission is stored and later looked up.
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.OperatorAuthorization;

/**
 * Specific implementation of Opeartor Authorization.
 * 
 * 
 * 
 */


public class SAOperatorAuthorization extends OperatorAuthorization {

    private static final String copyrightNotice = "Licensed Materials - Property of IBM "
            + "Restricted Materials of IBM "
            + "5799-RQQ, 5639-N74 "
            + "(c) Copyright IBM Corp. 1998, 2003  All Rights "
            + "Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with IBM Corp.";

    /**
     * Key strings follow the pattern SA_ plus the field name, so CHECKOUT_TRANSACTION_ALLOWED is
     * stored under SA_CHECKOUT_TRANSACTION_ALLOWED; the delayed IR key is the one exception.
     */
    public static String CHECKOUT_TRANSACTION_ALLOWED = "SA_CHECKOUT_TRANSACTION_ALLOWED";

    public static String TENDER_CASHING_ALLOWED = "SA_TENDER_CASHING_ALLOWED";

    public static String TENDER_EXCHANGE_ALLOWED = "SA_TENDER_EXCHANGE_ALLOWED";

    public static String PICKUP_TRANSACTION_ALLOWED = "SA_PICKUP_TRANSACTION_ALLOWED";

    public static String TENDER_LISTING_ALLOWED = "SA_TENDER_LISTING_ALLOWED";

    public static String PRICE_VERIFICATION_ALLOWED = "SA_PRICE_VERIFICATION_ALLOWED";

    public static String TERMINAL_TRANSFER_ALLOWED = "SA_TERMINAL_TRANSFER_ALLOWED";

    public static String TERMINAL_MONITOR_ALLOWED = "SA_TERMINAL_MONITOR_ALLOWED";

    public static String TENDER_COUNT_ALLOWED = "SA_TENDER_COUNT_ALLOWED";

    public static String RETURN_ITEM_ALLOWED = "SA_RETURN_ITEM_ALLOWED";

    public static String WIC_TRANSACTION_ALLOWED = "SA_WIC_TRANSACTION_ALLOWED";

    public static String DEPT_TOTALS_REPORT_ALLOWED = "SA_DEPT_TOTALS_REPORT_ALLOWED";

    public static String USER_NON_SALES_1_ALLOWED = "SA_USER_NON_SALES_1_ALLOWED";

    public static String USER_NON_SALES_2_ALLOWED = "SA_USER_NON_SALES_2_ALLOWED";

    public static String NO_SALE_OPEN_CASH_DRAWER_ALLOWED = "SA_NO_SALE_OPEN_CASH_DRAWER_ALLOWED";

    public static String NO_SALE_TENDER_REMOVAL_ALLOWED = "SA_NO_SALE_TENDER_REMOVAL_ALLOWED";

    public static String NO_SALE_TILL_EXCHANGE_ALLOWED = "SA_NO_SALE_TILL_EXCHANGE_ALLOWED";

    public static String NO_SALE_TENDER_VERIFY_ALLOWED = "SA_NO_SALE_TENDER_VERIFY_ALLOWED";

    public static String NO_SALE_TILL_REPORT_ALLOWED = "SA_NO_SALE_TILL_REPORT_ALLOWED";

    public static String REFUNDS_ALLOWED = "SA_REFUNDS_ALLOWED";

    public static String DISCOUNTS_ALLOWED = "SA_DISCOUNTS_ALLOWED";

    public static String MISC_ITEM_PAYOUTS_ALLOWED = "SA_MISC_ITEM_PAYOUTS_ALLOWED";

    public static String IMMEDIATE_IR_CHANGES_ALLOWED = "SA_IMMEDIATE_IR_CHANGES_ALLOWED";

    /**
     * The stored key for this permission is SA_DELAYTED_IR_CHANGES_ALLOWED, so anything that reads
     * it by a literal string rather than through this field must use that exact spelling.
     */
    public static String DELAYED_IR_CHANGES_ALLOWED = "SA_DELAYTED_IR_CHANGES_ALLOWED";

    public static String MORE_THAN_PRICE_CHANGES_ALLOWED = "SA_MORE_THAN_PRICE_CHANGES_ALLOWED";

    public static String NO_SALE_PRICE_VERIFY_ALLOWED = "SA_NO_SALE_PRICE_VERIFY_ALLOWED";

    public static String MANAGERS_PROCEDURES_ALLOWED = "SA_MANAGERS_PROCEDURES_ALLOWED";

    public static String REPRINT_TENDER_RECEIPT_ALLOWED = "SA_REPRINT_TENDER_RECEIPT_ALLOWED";

    public static String USER_FUNCTION_1_ALLOWED = "SA_USER_FUNCTION_1_ALLOWED";

    public static String FRONT_END_CASHIER_ALLOWED = "SA_FRONT_END_CASHIER_ALLOWED";

    /**
     * Create table of identifier names associated with their initial value.
     * 
     */

    protected void createTable() {
        // Parent entries go in first and the puts below run afterwards, so for any key the parent
        // also seeds, the value given here is the one kept.
        super.createTable();

        // Every default is a new Boolean(true), and each is a distinct object, so checks should
        // use equals or booleanValue rather than comparing references with ==.
        table.put(CHECKOUT_TRANSACTION_ALLOWED, new Boolean(true));
        table.put(TENDER_CASHING_ALLOWED, new Boolean(true));
        table.put(TENDER_EXCHANGE_ALLOWED, new Boolean(true));
        // LOAN_ALLOWED is not declared here but inherited from OperatorAuthorization; it is forced
        // to true along with the store keys.
        table.put(LOAN_ALLOWED, new Boolean(true));
        table.put(PICKUP_TRANSACTION_ALLOWED, new Boolean(true));
        table.put(TENDER_LISTING_ALLOWED, new Boolean(true));
        table.put(PRICE_VERIFICATION_ALLOWED, new Boolean(true));
        // OPERATOR_TRAINING_ALLOWED is likewise an inherited key, set to true here whatever the
        // parent seeded for it.
        table.put(OPERATOR_TRAINING_ALLOWED, new Boolean(true));
        table.put(TERMINAL_TRANSFER_ALLOWED, new Boolean(true));
        table.put(TERMINAL_MONITOR_ALLOWED, new Boolean(true));
        table.put(TENDER_COUNT_ALLOWED, new Boolean(true));
        table.put(RETURN_ITEM_ALLOWED, new Boolean(true));
        table.put(WIC_TRANSACTION_ALLOWED, new Boolean(true));
        table.put(DEPT_TOTALS_REPORT_ALLOWED, new Boolean(true));
        table.put(USER_NON_SALES_1_ALLOWED, new Boolean(true));
        table.put(USER_NON_SALES_2_ALLOWED, new Boolean(true));
        table.put(NO_SALE_OPEN_CASH_DRAWER_ALLOWED, new Boolean(true));
        table.put(NO_SALE_TENDER_REMOVAL_ALLOWED, new Boolean(true));
        table.put(NO_SALE_TILL_EXCHANGE_ALLOWED, new Boolean(true));
        table.put(NO_SALE_TENDER_VERIFY_ALLOWED, new Boolean(true));
        table.put(NO_SALE_TILL_REPORT_ALLOWED, new Boolean(true));
        table.put(REFUNDS_ALLOWED, new Boolean(true));
        table.put(DISCOUNTS_ALLOWED, new Boolean(true));
        table.put(MISC_ITEM_PAYOUTS_ALLOWED, new Boolean(true));
        table.put(IMMEDIATE_IR_CHANGES_ALLOWED, new Boolean(true));
        table.put(DELAYED_IR_CHANGES_ALLOWED, new Boolean(true));
        table.put(MORE_THAN_PRICE_CHANGES_ALLOWED, new Boolean(true));
        table.put(NO_SALE_PRICE_VERIFY_ALLOWED, new Boolean(true));
        table.put(MANAGERS_PROCEDURES_ALLOWED, new Boolean(true));
        table.put(REPRINT_TENDER_RECEIPT_ALLOWED, new Boolean(true));
        table.put(USER_FUNCTION_1_ALLOWED, new Boolean(true));
        // Adding a new store permission takes both a static key field above and a put here;
        // without the put the key has no entry in a freshly built table.
        table.put(FRONT_END_CASHIER_ALLOWED, new Boolean(true));
    }
}
