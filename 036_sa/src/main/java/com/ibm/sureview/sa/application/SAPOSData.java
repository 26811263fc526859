/*
 * Registers the store application's POS data keys and their starting values on top of POSData.
 * createTable calls the parent first and then puts a default under each store key and under
 * several inherited keys, so every key named there exists in a freshly built table.
 * SAWeightLatchAction listens for changes under SCALE_WEIGHT_VALUE and casts the new value to
 * String, so values stored under that key must be Strings.
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.resource.SVProperties;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The store applications POS Data holder.
 * 
 * 
 * 
 */

public class SAPOSData extends POSData {

    private static final String copyrightNotice = "Licensed Materials - Property of IBM "
            + "Restricted Materials of IBM "
            + "5799-RQQ, 5639-N74 "
            + "(c) Copyright IBM Corp. 2001, 2003  All Rights "
            + "Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with IBM Corp.";

    // -----------------------------------------------------------
    // Food Stamp data
    // -----------------------------------------------------------

    public static String FOOD_STAMPS_ALLOWED = "SA_FOOD_STAMPS_ALLOWED", FOOD_STAMP_TOTAL = "SA_FOOD_STAMP_TOTAL",
            FOOD_STAMP_AMOUNT_DUE = "SA_FOOD_STAMP_AMOUNT_DUE";

    public static String FOREIGN_TOTAL = "SA_FOREIGN_TOTAL";

    public static String TENDER_EXCHANGED = "SA_TENDER_EXCHANGED";

    // -----------------------------------------------------------
    // Tare support data
    // -----------------------------------------------------------
    public static String TARES = "SA_TARES";

    // -----------------------------------------------------------
    // Scale data
    // -----------------------------------------------------------
    public static String SCALE_WEIGHT_VALUE = "SA_SCALE_WEIGHT_VALUE",
            SCALE_WEIGHT_UNIT = "SA_SCALE_WEIGHT_UNIT",
            SCALE_WEIGHT_LABELS = "SA_SCALE_WEIGHT_LABELS", VOID_PREVIOUS_TENDER = "SA_VOID_PREVIOUS_TENDER";


    /**
     * Flags and counts for coupons and items in the transaction.
     */
    public static String SA_STORE_COUPON_ADDED = "SA_STORE_COUPON_ADDED";

    public static String SA_MANUFACTURER_COUPON_ADDED = "SA_MANUFACTURER_COUPON_ADDED";

    public static String SA_NON_TAX_ITEM_IN_PROGRESS = "SA_NON_TAX_ITEM_IN_PROGRESS";

    public static String SA_FOODSTAMP_ITEM_IN_PROGRESS = "SA_FOODSTAMP_ITEM_IN_PROGRESS";

    public static String SA_COUPON_COUNT = "SA_COUPON_COUNT";

    public static String SA_ITEM_COUNT = "SA_ITEM_COUNT";

    public static String SA_COUPON_AMOUNT = "SA_COUPON_AMOUNT";

    /**
     * Determines if the running food stamp total is enabled.
     */
    public static String SA_RUNNING_FOOD_STAMP_TOTAL_ENABLED = "SA_RUNNING_FOOD_STAMP_TOTAL_ENABLED";

    /**
     * Refund amount to display.
     */
    public static String REFUND_DUE_DISPLAY = "REFUND_DUE_DISPLAY";


    /**
     * Create table of identifier names associated with their initial value.
     * 
     */

    protected void createTable() {

        super.createTable();

        // Food stamps start disallowed, and the totals shown to the operator start as a single
        // space rather than an empty string or a number.
        table.put(FOOD_STAMPS_ALLOWED, new Boolean(false));
        table.put(FOOD_STAMP_TOTAL, new String(" "));
        table.put(FOOD_STAMP_AMOUNT_DUE, new String(" "));
        table.put(FOREIGN_TOTAL, new String(" "));
        table.put(TENDER_EXCHANGED, new String(" "));
        // REFUND_REASON_CODES, VOID_REASON_CODES, TRANSACTION_DISCOUNTS and, further down,
        // ITEM_DISCOUNTS and TRANSACTION_DISCOUNT_ALLOWED are inherited keys; each gets a new
        // empty container or value here, replacing whatever the parent seeded.
        table.put(REFUND_REASON_CODES, new Hashtable<>());
        table.put(VOID_REASON_CODES, new Hashtable<>());
        table.put(TARES, new Vector<>());
        table.put(TRANSACTION_DISCOUNTS, new Vector<>()); 
        // The scale weight shows the placeholder "- - -" until a scale report replaces it; a
        // listener such as SAWeightLatchAction then receives the new String.
        table.put(SCALE_WEIGHT_VALUE, new String("- - -"));
        table.put(SCALE_WEIGHT_UNIT, new String(" "));
        table.put(SCALE_WEIGHT_LABELS, new String(" "));
        table.put(ITEM_DISCOUNTS, new Vector<>());
        table.put(VOID_PREVIOUS_TENDER, new Boolean(false));
        table.put(TRANSACTION_DISCOUNT_ALLOWED, new Boolean(true));
        table.put(SA_MANUFACTURER_COUPON_ADDED, new Boolean(false));
        table.put(SA_STORE_COUPON_ADDED, new Boolean(false));
        table.put(SA_NON_TAX_ITEM_IN_PROGRESS, new Boolean(false));
        table.put(SA_FOODSTAMP_ITEM_IN_PROGRESS, new Boolean(false));
        // Counts and the coupon amount are kept as display strings, so a count starts as "0" and
        // the amount as "0.00"; readers must parse them before doing arithmetic.
        table.put(SA_COUPON_COUNT, new String("0"));
        table.put(SA_COUPON_AMOUNT, new String("0.00"));
        table.put(SA_ITEM_COUNT, new String("0"));
        // The running food stamp total flag is read from SVProperties each time the table is
        // built, so a later property change is not seen by an existing table until this key is set
        // again or the table is rebuilt.
        table.put(SA_RUNNING_FOOD_STAMP_TOTAL_ENABLED, new Boolean(SVProperties
                .getRunningFoodStampTotalEnabled()));
    }
}
