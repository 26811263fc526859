/*
 * Adds ACE store options to the SA store options table with their defaults: false for the two
 * alpha-input flags, and "00" for the WIC EBT id. ACESIPropertyMapper maps the retail properties
 * alphaStateInputAllowed, alphaDriversLicenseInputAllowed and WICEBTid onto these keys.
 */
package com.ibm.sureview.ace.application;

import com.ibm.sureview.sa.application.SAStoreOptions;

/**
 * ACE specific store options.
 */
public class ACEStoreOptions extends SAStoreOptions
{
    private static final String copyrightNotice = "" +
    "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 1998, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static String ACE_ALLOW_STATE_ALPHA_INPUT         = "ACE_ALLOW_STATE_ALPHA_INPUT";
    public static String ACE_ALLOW_DL_ALPHA_INPUT            = "ACE_ALLOW_DL_ALPHA_INPUT";

    public static String ACE_WIC_EBT_ID            = "ACE_WIC_EBT_ID";

    public ACEStoreOptions()
    {
    }

    /*
    * Adds the ACE store options with their defaults to the table.
    */
    protected void createTable()
    {
        super.createTable();

        table.put(ACE_ALLOW_STATE_ALPHA_INPUT, new Boolean(false));
        table.put(ACE_ALLOW_DL_ALPHA_INPUT, new Boolean(false));

        // This default is a String rather than a Boolean, so readers of this key must treat it as
        // text.
        table.put(ACE_WIC_EBT_ID, new String("00"));
    }
}
