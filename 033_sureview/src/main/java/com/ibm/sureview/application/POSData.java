/*
 * Holds the POS state that SureView reads, as one key-to-value table whose keys are the public
 * String fields declared here. createTable builds a fresh table and seeds most keys with defaults:
 * display text starts as a single space and event or permission flags start as Boolean false. The
 * five discount and void permission flags take their starting values from
 * SVProperties.usePOSData(). clearReceipt signals a receipt clear by writing its key twice.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.resource.SVProperties;

import java.util.Hashtable;

/**
 * The POSData holds the POS information that SureView needs to access.
 *
 * The POS Specific POS Mediator should populate the SureView POSData with POS Specific data
 */

public class POSData extends SureviewPOSData {
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Each key is a public, non-final String. Code can read it like a constant, but reassigning
     * one changes the key used by every later put and lookup. A key set to null would make the
     * table puts in createTable throw NullPointerException.
     */
    public static String TOTAL                      = "TOTAL";
    public static String SUB_TOTAL                  = "SUB_TOTAL";
    public static String TAX                        = "TAX";
    public static String AMOUNT_DUE                 = "AMOUNT_DUE";
    public static String REFUND_DUE                 = "REFUND_DUE";
    public static String CHANGE_DUE                 = "CHANGE_DUE";

    // Line Item Events
    public static String ITEM_WAS_SOLD              = "ITEM_WAS_SOLD";
    /**
     * The five permission keys from here through VOID_LINE_ITEM_ALLOWED get their starting values
     * from the SVProperties.usePOSData() branch in createTable rather than a fixed default.
     */
    public static String ITEM_ALLOWANCE_ALLOWED     = "ITEM_ALLOWANCE_ALLOWED";
    public static String ITEM_DISCOUNT_ALLOWED      = "ITEM_DISCOUNT_ALLOWED";
    public static String TRANSACTION_DISCOUNT_ALLOWED = "TRANSACTION_DISCOUNT_ALLOWED";
    public static String VOID_TRANSACTION_DISCOUNT_ALLOWED = "VOID_TRANSACTION_DISCOUNT_ALLOWED";
    public static String VOID_LINE_ITEM_ALLOWED   = "VOID_LINE_ITEM_ALLOWED";
    public static String ITEM_WAS_VOIDED            = "ITEM_WAS_VOIDED";
	public static String TRANSACTION_WAS_VOIDED     = "TRANSACTION_WAS_VOIDED";

    // Tender Events
    public static String TENDER_WAS_ACCEPTED        = "TENDER_WAS_ACCEPTED";

    // Customer Info
    public static String CUSTOMER					= "CUSTOMER";


    // Store Data
    public static String STORE_NAME                 = "STORE_NAME";
    public static String STORE_DIVISION             = "STORE_DIVISION";
    public static String STORE_NUMBER               = "STORE_NUMBER";
    public static String STORE_ADDRESS1             = "STORE_ADDRESS1";
    public static String STORE_ADDRESS2             = "STORE_ADDRESS2";
    public static String STORE_CITY                 = "STORE_CITY";
    public static String STORE_STATE                = "STORE_STATE";
    public static String STORE_ZIP                  = "STORE_ZIP";
    public static String STORE_PHONE1               = "STORE_PHONE1";
    public static String STORE_PHONE2               = "STORE_PHONE2";

    /**
     * Seeded as Boolean false by createTable.
     */
    public static String ITEM_REPEAT_ALLOWED        = "ITEM_REPEAT_ALLOWED";

    // CashReceipt Event
    public static String CASH_RECEIPT_EVENT     = "CASH_RECEIPT_EVENT";

    /**
     * Seeded with a single space by createTable, like the other display text keys.
     */
    public static String PRINT_LINE             = "PRINT_LINE";
    // key toggled to signal that the receipt should be cleared
    public static String CLEAR_RECEIPT          = "CLEAR_RECEIPT";
    /**
     * Starts as Boolean false in createTable.
     */
    public static String APP_WILL_PROVIDE_DATA  = "APP_WILL_PROVIDE_DATA";
    /**
     * Seeded with the same SVProperties.usePOSData() setting that picks the permission defaults,
     * so code reading the table can see which set of defaults applied.
     */
    public static String USE_POS_DATA           = "USE_POS_DATA";
	public static String TENDER_AMOUNT_IN_PROGRESS = "TENDER_AMOUNT_IN_PROGRESS";

	
    /**
     * These four display lines and SIF_OPERATOR_PROMPT are seeded with a single space.
     * SIF_CUSTOMER_PROMPT is given no default.
     */
    public static String OPERATOR_LINE1       = "OPERATOR_LINE1";
    public static String OPERATOR_LINE2       = "OPERATOR_LINE2";
    public static String CUSTOMER_LINE1       = "CUSTOMER_LINE1";
    public static String CUSTOMER_LINE2       = "CUSTOMER_LINE2";
   
	public static String SIF_OPERATOR_PROMPT       = "SIF_OPERATOR_PROMPT";
	public static String SIF_CUSTOMER_PROMPT       = "SIF_CUSTOMER_PROMPT";	

    /**
     * createTable gives the reason-code and discount keys no entry, so a fresh table holds nothing
     * under them until a value is put.
     */
    public static String REFUND_REASON_CODES        = "REFUND_REASON_CODES";
    public static String VOID_REASON_CODES          = "VOID_REASON_CODES";

    public static String TRANSACTION_DISCOUNTS      = "TRANSACTION_DISCOUNTS";
    public static String ITEM_DISCOUNTS             = "ITEM_DISCOUNTS";
    public static String PRICE_OVERRIDE_REASON_CODES = "PRICE_OVERRIDE_REASON_CODES";

    /**
	 * Clears out entire receipt areas.
	 * This should be used as a method of clearing out all lines in all receipt fields.
	 */
    public void clearReceipt() {
        // The two writes leave the key at "false" after each call, so every call again moves it
        // from "false" to "true" and back. The values here are Strings, not the Boolean objects
        // used for the other flags.
        put(CLEAR_RECEIPT, "true");
        put(CLEAR_RECEIPT, "false");
    }

    /**
	* Populate the table with default values
	*/
   
    protected void createTable() {

        // Assigning a new Hashtable discards whatever the previous table held. Calling this again
        // resets every seeded key and drops any key that has no default.
        table = new Hashtable();

        // Text values start as a single space rather than null, because a Hashtable cannot store a
        // null value.
        table.put(SUB_TOTAL     , new String(" "));
        table.put(TAX           , new String(" "));
        table.put(TOTAL         , new String(" "));
        table.put(AMOUNT_DUE    , new String(" "));
        table.put(REFUND_DUE    , new String(" "));
        table.put(CHANGE_DUE    , new String(" "));

        // Event flags start false. A later change to true is a change of value under that key.
        table.put(ITEM_WAS_SOLD , new Boolean(false));

        // Defaults depend on whether the POS data is used
        if (SVProperties.usePOSData()) {
            // With POS data in use, all five permission flags start false.
            table.put(ITEM_ALLOWANCE_ALLOWED, new Boolean(false));
            table.put(ITEM_DISCOUNT_ALLOWED,  new Boolean(false));
            table.put(TRANSACTION_DISCOUNT_ALLOWED, new Boolean(false));
            table.put(VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(false));
            table.put(VOID_LINE_ITEM_ALLOWED, new Boolean(false));
        }
        else {
            // Without POS data, the item allowance, item discount and transaction discount flags
            // start true. The two void flags stay false in both branches.
            table.put(ITEM_ALLOWANCE_ALLOWED, new Boolean(true));
            table.put(ITEM_DISCOUNT_ALLOWED,  new Boolean(true));
            table.put(TRANSACTION_DISCOUNT_ALLOWED, new Boolean(true));
            table.put(VOID_TRANSACTION_DISCOUNT_ALLOWED, new Boolean(false));
            table.put(VOID_LINE_ITEM_ALLOWED, new Boolean(false));
        }
        table.put(ITEM_WAS_VOIDED, new Boolean(false));
        table.put(TRANSACTION_WAS_VOIDED, new Boolean(false));

        table.put(TENDER_WAS_ACCEPTED, new Boolean(false));

        table.put(STORE_NAME        , new String(" "));
        table.put(STORE_DIVISION    , new String(" "));
        table.put(STORE_NUMBER      , new String(" "));
        table.put(STORE_ADDRESS1    , new String(" "));
        table.put(STORE_ADDRESS2    , new String(" "));
        table.put(STORE_CITY        , new String(" "));
        table.put(STORE_STATE       , new String(" "));
        table.put(STORE_ZIP         , new String(" "));
        table.put(STORE_PHONE1      , new String(" "));
        table.put(STORE_PHONE2      , new String(" "));

        table.put(ITEM_REPEAT_ALLOWED, new Boolean(false));
        table.put(PRINT_LINE        , new String(" "));

        table.put(APP_WILL_PROVIDE_DATA,    new Boolean(false));
        // Stored as a Boolean wrapping the same setting tested above.
        table.put(USE_POS_DATA,             new Boolean(SVProperties.usePOSData()));
		table.put(TENDER_AMOUNT_IN_PROGRESS,new Boolean(false));

        table.put(OPERATOR_LINE1        , new String(" "));
        table.put(OPERATOR_LINE2        , new String(" "));
        table.put(CUSTOMER_LINE1        , new String(" "));
        table.put(CUSTOMER_LINE2        , new String(" "));
		table.put(SIF_OPERATOR_PROMPT        , new String(" "));
    }
}
