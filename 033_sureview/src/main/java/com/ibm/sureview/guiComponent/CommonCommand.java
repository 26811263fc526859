/*
 * Defines the string keywords for common command names as constants. They are meant to be compared
 * with incoming command strings, so their exact spelling and case matter. Interface fields are
 * implicitly public, static and final, so any class that implements this interface can use the
 * names without qualifying them.
 */
package com.ibm.sureview.guiComponent;

/**
 * Keyword names for the common commands.
 */
public interface CommonCommand
{
    public static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
                                                 "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
                                                 "(c) Copyright Examplesoft 1998, 2003  All Rights Reserved. " +
                                                 "US Government Users Restricted Rights - Use, duplication " +
                                                 "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";
    
    //---- Regular Command Tables -------------------------------------------------
    public String AMOUNT          = "Amt";
    /**
     * Each value is an exact token, so comparisons with String.equals are case-sensitive, and
     * mixed-case values such as "Blank" must be matched as written.
     */
    public String BLANK           = "Blank";
    public String CANCEL          = "Cancel";
    public String CASH            = "Cash";
    public String CASHDOC         = "CashDoc";    
    public String CLEAR           = "Clear";
    public String DATAENTRY       = "DataEntry"; 
    public String DEALPRICING     = "DealPrice";
    /**
     * The numbered names, such as departments, percent discounts and tenders, differ only by a
     * trailing digit in their values.
     */
    public String DEPT1           = "Dept1";
    public String DEPT2           = "Dept2";
    public String DEPT3           = "Dept3";
    public String DISCOUNTPCT1    = "DiscountPCT1";
    public String DISCOUNTPCT2    = "DiscountPCT2";
    public String DISCOUNTPCT3    = "DiscountPCT3";
    public String DISCOUNTPCT4    = "DiscountPCT4";
    /**
     * Unlike most values here, "done", "leftHand" and "rightHand" begin with a lowercase letter,
     * so "Done" would not match.
     */
    public String DONE            = "done";
    public String EXIT            = "Exit";
    public String HELP            = "Help";
    public String ITEMVOID        = "ItemVoid";
    /**
     * This is a separate token from ITEMVOID, so the two commands can be told apart by their
     * values.
     */
    public String ITEMVOID_FC     = "ItemVoidFuncCode";    // FuncCode
    public String ITEMDISCOUNT    = "ItemDiscount";
    public String ITEMREPEAT      = "ItemRepeat";
    public String LAYAWAY         = "Layaway";
    public String LEFT_HAND       = "leftHand";
    public String MANUALTAX       = "ManualTax";
    /**
     * MAXIMIZE and RESTORE are separate tokens rather than one toggle command.
     */
    public String MAXIMIZE        = "Maximize";   
    public String NO              = "No";
    public String NONMERCH        = "NonMerch";
    public String NONTAX          = "NonTax";
    public String NORMALSALES     = "NormalSales";
    public String NOSALE          = "NoSale";
    public String OTHERDISCOUNT   = "OtherDiscount";
    public String OTHER_DEPTS     = "OtherDepts";
    public String PAYMENT         = "Payment";
    public String QTY             = "Quantity";
    public String RESTORE         = "Restore";   
    public String RETURN          = "Return";
    public String RETURNTOITEMS   = "ReturnToItems";
    public String RIGHT_HAND      = "rightHand";
    public String SEND            = "Send";
    public String SIGNOFF         = "SignOff";
    public String SPLITPKG        = "SplitPkg";
    public String SUSPEND         = "Suspend";
    /**
     * The tender keywords run from Tend1 to Tend8; there is no constant for any other tender
     * number.
     */
    public String TENDERTYPE1     = "Tend1";
    public String TENDERTYPE2     = "Tend2";
    public String TENDERTYPE3     = "Tend3";
    public String TENDERTYPE4     = "Tend4";
    public String TENDERTYPE5     = "Tend5";
    public String TENDERTYPE6     = "Tend6";
    public String TENDERTYPE7     = "Tend7";
    public String TENDERTYPE8     = "Tend8";
    public String TOTAL           = "Total";
    public String TRANSDISC       = "TransDisc";
    public String TRANSVOID       = "TransVoid";
    public String UPC_EAN         = "UPC_EAN";
    public String VAT             = "VAT";
    public String VELOCITY        = "Velocity";
    /**
     * The values are all different from one another, so each keyword identifies exactly one
     * command.
     */
    public String YES             = "Yes";
    
}
