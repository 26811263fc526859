package com.ibm.sureview.gsa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * Labels bundle for gsa to the RB file
 * <code>GSALabelText_XX.rb</code>
 */

public class GSALabelBundle extends Bundle {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     * Will create the ResourceBundle that contains the Label text 
     */
    public GSALabelBundle() {
        // Starts from the base label text bundle; the GSA labels are added after it.
        super("com.ibm.sureview.resource.LabelText");
    }

    protected void getBaseBundle(String bundleString) {
        super.getBaseBundle(bundleString);

        // build the gsa specific file
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.gsa.resource.GSALabelText"));
    }
}
