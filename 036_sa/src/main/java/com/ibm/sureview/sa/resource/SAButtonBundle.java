package com.ibm.sureview.sa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * This class updates the button defaults and has access to default button
 * text.
 * 
 */
public class SAButtonBundle extends Bundle {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * SAButtonBundle constructor.
     */
    public SAButtonBundle() {
        // The base button text bundle is named here. The SA text is layered on top in
        // getBaseBundle.
        super("com.ibm.sureview.resource.ButtonText");
    }

    /**
     * Loads the base button bundle and the SA specific button text.
     */
    protected void getBaseBundle(String fileName) {
        // load the button label translations
        super.getBaseBundle(fileName);
        
        // overlay app-specific button
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.sa.resource.SAButtonText"));
    }
}
