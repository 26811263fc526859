package com.ibm.sureview.sa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * This class updates default Icons with application-specific Icons
 * 
 */
public class SAIconBundle extends Bundle {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * SAIconBundle constructor.
     */
    public SAIconBundle(String fileName) {
        // The caller supplies the base icon bundle name.
        super(fileName);
    }

    /**
     * Loads the base icon bundle and the SA specific icons.
     */
    protected void getBaseBundle(String fileName) {
        // The SA icons come from the SAIconManager bundle in the guiComponent package, not from
        // this resource package.
        super.getBaseBundle(fileName);
        // overlay app-specific icons
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.sa.guiComponent.SAIconManager"));
    }
}
