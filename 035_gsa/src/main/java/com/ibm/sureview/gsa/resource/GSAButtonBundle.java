package com.ibm.sureview.gsa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * Button text bundle for gsa to the RB file
 * <code>GSAButtonText_XX.rb</code>
 */

public class GSAButtonBundle extends Bundle {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     * Will create the ResourceBundle that contains the Button text 
     */
    public GSAButtonBundle() {
        // Starts from the base button text bundle; the GSA bundle is added to the list after it.
        super("com.ibm.sureview.resource.ButtonText");
    }

    protected void getBaseBundle(String bundleString) {
        super.getBaseBundle(bundleString);

        // build the gsa specific file
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.gsa.resource.GSAButtonText"));
    }
}
