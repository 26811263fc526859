/*
 * Holds the XML element names for POS transaction log data as public string constants. They are
 * grouped by blank lines into header fields, timing and currency fields, item, tax and tender
 * fields, a department number, and sixteen bit-flag tags. Every tag's value is identical to its
 * field name, so callers use the constant instead of repeating the literal.
 */
package com.ibm.retail.di.transform;

/**
 *
 * Class defining XML tag strings for all POS log tags
 *
 *
 */
public class XmlTagDefs
{
    /**
     * Not a tag name: it is package-visible and not final, unlike the public final tag constants
     * below.
     */
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";

    /**
     * Keep each value equal to its field name; changing one without the other makes the Java
     * identifier and the written XML element disagree.
     */
    public static final String Transaction =        "Transaction";

    public static final String TransactionRecord =  "TransactionRecord";
    public static final String StringType =         "StringType";
    public static final String Terminal =           "Terminal";
    public static final String Operator =           "Operator";
    public static final String TransactionNumber =  "TransactionNumber";
    public static final String TransactionType =    "TransactionType";
    public static final String NumberOfStrings =    "NumberOfStrings";
    public static final String GrossPositive =      "GrossPositive";
    public static final String GrossNegative =      "GrossNegative";
    public static final String NetCash =            "NetCash";
    public static final String NetNonCash =         "NetNonCash";

    /**
     * Indicat0 and Indicat1 are used as spelled; the emitted element names keep that exact
     * spelling.
     */
    public static final String Password =           "Password";
    public static final String Date =               "Date";
    public static final String Time =                "Time";
    public static final String Indicat0 =           "Indicat0";
    public static final String Indicat1 =           "Indicat1";
    public static final String RingTime =           "RingTime";
    public static final String TenderTime =         "TenderTime";
    public static final String NonSalesTime =       "NonSalesTime";
    public static final String InactiveTime =       "InactiveTime";
    public static final String NetCurrency =        "NetCurrency";

    public static final String ItemCode =           "ItemCode";

    public static final String ItemAmount =         "ItemAmount";

    public static final String TaxPlan =            "TaxPlan";
    public static final String TaxPaid =            "TaxPaid";
    public static final String Amount =             "Amount";
    public static final String TenderType =         "TenderType";
    public static final String TenderAmount =      "TenderAmount";
    public static final String CurrencyAmount =     "CurrencyAmount";

    public static final String DepartmentNumber =   "DepartmentNumber";

    /**
     * Sixteen tags, Bit0 through Bit15, one per bit index from 0 to 15; adding a position means
     * adding a constant, since nothing builds these names from an index.
     */
    public static final String Bit0 =               "Bit0";
    public static final String Bit1 =               "Bit1";
    public static final String Bit2 =               "Bit2";
    public static final String Bit3 =               "Bit3";
    public static final String Bit4 =               "Bit4";
    public static final String Bit5 =               "Bit5";
    public static final String Bit6 =               "Bit6";
    public static final String Bit7 =               "Bit7";
    public static final String Bit8 =               "Bit8";
    public static final String Bit9 =               "Bit9";
    public static final String Bit10 =              "Bit10";
    public static final String Bit11 =              "Bit11";
    public static final String Bit12 =              "Bit12";
    public static final String Bit13 =              "Bit13";
    public static final String Bit14 =              "Bit14";
    public static final String Bit15 =              "Bit15";

}
