/*
 * Declares string constants that name commands. They are compile-time constants, so classes that
 * use them get the values inlined, and changing a value requires recompiling those users.
 */
package com.ibm.sureview.gsa.guiComponent;

public interface GSACommand
{
    public static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // define Commands
    public static final String DATAENTRY = "DataEntry";
    public static final String SKU = "SKU";
    public static final String DCS = "DCS";
    public static final String CASHSPECIAL = "CashSpecial";
    public static final String ALLOWANCE = "Allowance";
    public static final String VOIDTAX = "VoidTax";
    public static final String ZEROTAX = "ZeroTax";
    public static final String ALTTAX = "AlternateTax";
    public static final String DECQTY = "DecQty";
	/**
	 * The four charge-plan values are short lowercase tokens, unlike the other commands whose
	 * values mirror the constant names, so code matching them must use these exact strings.
	 */
	public static final String CHARGE_PLAN_A = "chgplnA";
	public static final String CHARGE_PLAN_B = "chgplnB";
	public static final String CHARGE_PLAN_C = "chgplnC";
	public static final String CHARGE_PLAN_D = "chgplnD";
}
