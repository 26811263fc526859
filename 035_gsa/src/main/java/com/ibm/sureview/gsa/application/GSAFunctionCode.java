/*
 * Holds the numeric codes of the terminal's function keys as public static ints. It adds codes of
 * its own and gives values to codes inherited from CommonFunctionCode. No field has a value until
 * init runs: before then each reads 0, and any class that copies a code earlier, such as the key
 * actions' constructors, keeps that 0. init assigns all of them in one pass, and calling it again
 * sets the same values.
 */
package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.CommonFunctionCode;

//--------------------------------------------------------------------
// GSAFunctionCode Class
//--------------------------------------------------------------------
// This class defines the GSA function codes of the terminal keys
// and sets the values of the common key codes.
//--------------------------------------------------------------------
public class GSAFunctionCode extends CommonFunctionCode {
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Vendor "
            + "Restricted Materials of Example Vendor 5799-RQQ "
            + "(c) Copyright Example Vendor 1999, 2003  All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    //-------------------------------------------------------------------
    // Function codes that are not in the CommonFunctionCode class
    //-------------------------------------------------------------------
    public static int ADDRESS2_NAME;
    /**
     * The fields are not final, so any class can reassign a code at run time, and later readers
     * see the new value.
     */
    public static int ADDRESS2_ADDRESS;
    public static int ADDRESS2_CITY;
    public static int ADDRESS2_STATE;
    public static int ADDRESS2_ZIP;
    public static int ADDRESS2_PHONE;
    public static int ALLOWANCE;
    public static int CLASS;
    public static int DECQUANTITY;
    public static int DEPT;
    /**
     * Sixteen department keys, which init numbers consecutively from 122, so DEPTMTRKEYn is 121 +
     * n; for example, DEPTMTRKEY5 is 126.
     */
    public static int DEPTMTRKEY1;
    public static int DEPTMTRKEY2;
    public static int DEPTMTRKEY3;
    public static int DEPTMTRKEY4;
    public static int DEPTMTRKEY5;
    public static int DEPTMTRKEY6;
    public static int DEPTMTRKEY7;
    public static int DEPTMTRKEY8;
    public static int DEPTMTRKEY9;
    public static int DEPTMTRKEY10;
    public static int DEPTMTRKEY11;
    public static int DEPTMTRKEY12;
    public static int DEPTMTRKEY13;
    public static int DEPTMTRKEY14;
    public static int DEPTMTRKEY15;
    public static int DEPTMTRKEY16;
    public static int MODIFYTICKET;
    public static int NON_MDSE;
    public static int NONSALES;
    /**
     * The optional tender codes run in two blocks. OPTTENDER0 to OPTTENDER14 take 101 to 115, and
     * OPTTENDER16 to OPTTENDER35 take 201 to 220, so OPTTENDERn is 101 + n in the first block and
     * 185 + n in the second (16 gives 201).
     */
    public static int OPTTENDER0;
    public static int OPTTENDER1;
    public static int OPTTENDER2;
    public static int OPTTENDER3;
    public static int OPTTENDER4;
    public static int OPTTENDER5;
    public static int OPTTENDER6;
    public static int OPTTENDER7;
    public static int OPTTENDER8;
    public static int OPTTENDER9;
    public static int OPTTENDER10;
    public static int OPTTENDER11;
    public static int OPTTENDER12;
    public static int OPTTENDER13;
    public static int OPTTENDER14;
    public static int OPTTENDER16;
    public static int OPTTENDER17;
    public static int OPTTENDER18;
    public static int OPTTENDER19;
    public static int OPTTENDER20;
    public static int OPTTENDER21;
    public static int OPTTENDER22;
    public static int OPTTENDER23;
    public static int OPTTENDER24;
    public static int OPTTENDER25;
    public static int OPTTENDER26;
    public static int OPTTENDER27;
    public static int OPTTENDER28;
    public static int OPTTENDER29;
    public static int OPTTENDER30;
    public static int OPTTENDER31;
    public static int OPTTENDER32;
    public static int OPTTENDER33;
    public static int OPTTENDER34;
    public static int OPTTENDER35;
    public static int PAYMENT;
    public static int SKU;
    public static int STOCK;
    public static int TAXCODE;

    //-----------------------------------------------------------------
    // GSAFunctionCode Constructor
    //-----------------------------------------------------------------
    protected GSAFunctionCode() {
        // The constructor is protected and only calls the superclass, so instances come only
        // through subclasses. All codes are static and are used without an instance.
        super();
    }

    //-----------------------------------------------------------------
    // GSAFunctionCode Method: init
    //-----------------------------------------------------------------
    public static void init() {

        // Must run before any key action is constructed, because the actions copy codes such as
        // VOID, ENTER, DISCOUNT and TOTAL when they are built.
        ADDRESS2_NAME = 155;
        ADDRESS2_ADDRESS = 156;
        ADDRESS2_CITY = 157;
        ADDRESS2_STATE = 158;
        ADDRESS2_ZIP = 159;
        ADDRESS2_PHONE = 160;
        ALLOWANCE = 67;
        CLASS = 83;
        // DATAENTRY is not declared in this class. Like the codes assigned at the end of init, it
        // is inherited and gets its GSA value in this method.
        DATAENTRY = 84;
        DECQUANTITY = 100;
        DEPT = 79;
        DEPTMTRKEY1 = 122;
        DEPTMTRKEY2 = 123;
        DEPTMTRKEY3 = 124;
        DEPTMTRKEY4 = 125;
        DEPTMTRKEY5 = 126;
        DEPTMTRKEY6 = 127;
        DEPTMTRKEY7 = 128;
        DEPTMTRKEY8 = 129;
        DEPTMTRKEY9 = 130;
        DEPTMTRKEY10 = 131;
        DEPTMTRKEY11 = 132;
        DEPTMTRKEY12 = 133;
        DEPTMTRKEY13 = 134;
        DEPTMTRKEY14 = 135;
        DEPTMTRKEY15 = 136;
        DEPTMTRKEY16 = 137;
        MODIFYTICKET = 74;
        NON_MDSE = 65;
        NONSALES = 71;
        OPTTENDER0 = 101;
        OPTTENDER1 = 102;
        OPTTENDER2 = 103;
        OPTTENDER3 = 104;
        OPTTENDER4 = 105;
        OPTTENDER5 = 106;
        OPTTENDER6 = 107;
        OPTTENDER7 = 108;
        OPTTENDER8 = 109;
        OPTTENDER9 = 110;
        OPTTENDER10 = 111;
        OPTTENDER11 = 112;
        OPTTENDER12 = 113;
        OPTTENDER13 = 114;
        OPTTENDER14 = 115;
        OPTTENDER16 = 201;
        OPTTENDER17 = 202;
        OPTTENDER18 = 203;
        OPTTENDER19 = 204;
        OPTTENDER20 = 205;
        OPTTENDER21 = 206;
        OPTTENDER22 = 207;
        OPTTENDER23 = 208;
        OPTTENDER24 = 209;
        OPTTENDER25 = 210;
        OPTTENDER26 = 211;
        OPTTENDER27 = 212;
        OPTTENDER28 = 213;
        OPTTENDER29 = 214;
        OPTTENDER30 = 215;
        OPTTENDER31 = 216;
        OPTTENDER32 = 217;
        OPTTENDER33 = 218;
        OPTTENDER34 = 219;
        OPTTENDER35 = 220;
        PAYMENT = 68;
        SKU = 88;
        STOCK = 87;
        TAXCODE = 63;

        // Common codes declared in CommonFunctionCode get their GSA key values here. For example,
        // VOID is 61 and TOTAL is 75, which GSAVoidTransDiscountAction reads for its first and
        // third codes.
        ENTER = 95;
        CLEAR = 73;
        CASHTENDER = 69;
        CHECK = 101;
        DISCOUNT = 64;
        NONTAX = 80;
        QUANTITY = 96;
        RETURN = 62;
        SIGNONOFF = 76;
        SLASH = 78;
        SUBTOTAL = 66;
        SUSPEND = 77;
        TOTAL = 75;
        VOID = 61;
    }
}
