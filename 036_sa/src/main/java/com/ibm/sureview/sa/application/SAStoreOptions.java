/*
 * Defines the Sale Assist store-option key strings and builds a table of their default values.
 * SASIPropertyMapper maps property names to these keys. createTable replaces the inherited table
 * field with a fresh Hashtable holding the defaults.
 */
package com.ibm.sureview.sa.application;

import com.ibm.sureview.application.StoreOptions;

import java.util.Hashtable;

public class SAStoreOptions extends StoreOptions
{
    ////////////////////////////////////////////////////////////////////
    //       Store option keys                                        //
    ////////////////////////////////////////////////////////////////////
    public static String NO_SALE_PRICE_VERIFY_IN_TRANSACTION_ALLOWED = "SA_NO_SALE_PRICE_VERIFY_IN_TRANSACTION_ALLOWED";
    public static String MANAGERS_KEY_NEEDED                  = "SA_MANAGERS_KEY_NEEDED";
    public static String MAXIMUM_TRANSACTION_SIZE             = "SA_MAXIMUM_TRANSACTION_SIZE";
    public static String TRANSACTION_WARNING_SIZE             = "SA_TRANSACTION_WARNING_SIZE";
    public static String FOOD_STAMPS_ALLOWED                  = "SA_FOOD_STAMPS_ALLOWED";
    public static String FOOD_STAMPS_ONLY_ALLOWED             = "SA_FOOD_STAMPS_ONLY_ALLOWED";
    public static String MAX_SUSPENDED_TRANSACTIONS           = "SA_MAX_SUSPENDED_TRANSACTIONS";
    public static String CUSTOMER_FUNCTION_CODE               = "SA_CUSTOMER_FUNCTION_CODE";
    public static String SUSPEND_TRANSACTION_ALLOWED          = "SA_SUSPEND_TRANSACTION_ALLOWED";
    /**
     * Unlike the other keys, this one and FOREIGN_TENDER_SUPPORTED carry no SA_ prefix in their
     * string values.
     */
    public static String WIC_TENDER_ONLY_IN_WIC_TRANS         = "WIC_TENDER_ONLY_IN_WIC_TRANS";
    public static String WEIGHT_DECIMAL_PLACES                = "SA_WEIGHT_DECIMAL_PLACES";
    /**
     * createTable puts no default for this key, so looking it up in table gives null unless a
     * value is added elsewhere.
     */
    public static String FOREIGN_TENDER_SUPPORTED             = "FOREIGN_TENDER_SUPPORTED";


    ////////////////////////////////////////////////////////////////////
    //       Methods and Functions                                    //
    ////////////////////////////////////////////////////////////////////

    /**
     * Performs the creation of the store options table with default values
     * @param none
     * @exception none
     * @return none
    */
    protected void createTable()
    {
        // A new Hashtable replaces whatever table held before, so earlier entries are dropped, not
        // merged with these defaults.
        table = new Hashtable();

        table.put(NO_SALE_PRICE_VERIFY_IN_TRANSACTION_ALLOWED, new Boolean(true));
        table.put(MANAGERS_KEY_NEEDED, new Boolean( true ));
        // Sizes and counts are stored as decimal strings rather than numbers, so readers must
        // parse them; here the warning size of 900 sits below the maximum of 1000.
        table.put(MAXIMUM_TRANSACTION_SIZE, new String("1000"));
        table.put(TRANSACTION_WARNING_SIZE, new String("900"));
        table.put(FOOD_STAMPS_ALLOWED, new Boolean( true ));
        table.put(FOOD_STAMPS_ONLY_ALLOWED, new Boolean( true ));
        // Default allows one suspended transaction, also as a string.
        table.put(MAX_SUSPENDED_TRANSACTIONS, new String("1"));
        table.put(CUSTOMER_FUNCTION_CODE, new String("89"));
        table.put(SUSPEND_TRANSACTION_ALLOWED, new Boolean( true ));
        // The only option defaulted to false.
        table.put(WIC_TENDER_ONLY_IN_WIC_TRANS, new Boolean( false ));
        table.put(WEIGHT_DECIMAL_PLACES, new String( "2" ));
    }

}
