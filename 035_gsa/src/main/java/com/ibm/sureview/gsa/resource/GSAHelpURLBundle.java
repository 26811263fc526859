package com.ibm.sureview.gsa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * HelpURL bundle for sureview to the RB file
 * <code>GSAHelpURL_XX.rb</code>
 */
public class GSAHelpURLBundle extends Bundle {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     * Will create the ResourceBundle that contains URLs for the help files
     */
    public GSAHelpURLBundle() {
        // Starts from the base help URL bundle; the GSA help URLs are added after it.
        super("com.ibm.sureview.resource.HelpURL");
    }

    protected void getBaseBundle(String bundleString) {
        super.getBaseBundle(bundleString);

        // The GSA help URL bundle is appended after the base entries.
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.gsa.resource.GSAHelpURL"));
    }

}
