package com.ibm.sureview.sa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * This class updates HelpURL defaults and has access to default help
 * text.
 * 
 */
public class SAHelpURLBundle extends Bundle {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * SAHelpURLBundle constructor.
     */
    public SAHelpURLBundle() {
        // The base help URL bundle is named here. The SA URLs are layered on top in getBaseBundle.
        super("com.ibm.sureview.resource.HelpURL");
    }
    /**
     * Loads the base help bundle and the SA specific help URLs.
     */
    protected void getBaseBundle(String fileName) {
        // load the help defaults
        super.getBaseBundle(fileName);
        
        // overlay app-specific help defaults
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.sa.resource.SAHelpURL"));
    }
}
