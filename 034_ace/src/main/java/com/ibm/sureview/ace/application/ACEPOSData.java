/*
 * Extends the SA point-of-sale data table with ACE-specific entries, each keyed by a public string
 * constant whose value equals its own name. createTable first lets the superclass fill the table,
 * then adds the ACE keys with their defaults: false for each flag, and an empty Hashtable for the
 * price override reason codes. ACESIPropertyMapper maps retail-system property names such as
 * openTransReportEnabled onto these same keys.
 */
package com.ibm.sureview.ace.application;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.sa.application.SAPOSData;

import java.util.Hashtable;

public class ACEPOSData extends SAPOSData
{
    private static final String copyrightNotice = "" +
     "Licensed Materials - Property of IBM " +
     "Restricted Materials of IBM " +
     "5799-RQQ, 5639-N74 " +
     "(c) Copyright IBM Corp. 2001, 2003 " +
     " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * These keys are static but not final, so reassigning one changes the key that every later
     * reader and the property mapper use.
     */
    public static String ACE_OTR_ACTIVE               = "ACE_OTR_ACTIVE";
    public static String ACE_OTR_PRINT_ACTIVE         = "ACE_OTR_PRINT_ACTIVE";
    public static String ACE_OTR_REFRESH_ACTIVE       = "ACE_OTR_REFRESH_ACTIVE";
    public static String ACE_OTR_FUNCTIONS_ACTIVE     = "ACE_OTR_FUNCTIONS_ACTIVE";
    public static String ACE_COUPON_MULTIPLIER_ALLOWED= "ACE_COUPON_MULTIPLIER_ALLOWED";
    public static String ACE_EATIN_TAKEOUT_PROMPT     = "ACE_EATIN_TAKEOUT_PROMPT";
    public static String ACE_GIFT_RECEIPT_PRINT_ENABLED     = "ACE_GIFT_RECEIPT_PRINT_ENABLED";
    public static String ACE_SCAN_MANAGER_OVERRIDE_ONLY      = "ACE_SCAN_MANAGER_OVERRIDE_ONLY";

    protected void createTable()
    {
        // The superclass runs first so its entries exist before the ACE defaults are added on top.
        super.createTable();

        table.put(ACE_OTR_ACTIVE, new Boolean(false));
        table.put(ACE_OTR_PRINT_ACTIVE, new Boolean(false));
        table.put(ACE_OTR_REFRESH_ACTIVE, new Boolean(false));
        table.put(ACE_OTR_FUNCTIONS_ACTIVE, new Boolean(false));
        table.put(POSData.PRICE_OVERRIDE_REASON_CODES, new Hashtable());
        table.put(ACE_COUPON_MULTIPLIER_ALLOWED, new Boolean(false));
        table.put(ACE_EATIN_TAKEOUT_PROMPT, new Boolean(false));
        table.put(ACE_GIFT_RECEIPT_PRINT_ENABLED, new Boolean(false));
        table.put(ACE_SCAN_MANAGER_OVERRIDE_ONLY, new Boolean(false));
    }
}
