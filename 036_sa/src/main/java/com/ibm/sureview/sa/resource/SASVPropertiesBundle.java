package com.ibm.sureview.sa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * This class updates the properties defaults with the SA specific
 * SASV resource bundle.
 * 
 */
public class SASVPropertiesBundle extends Bundle {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * SASVPropertiesBundle constructor.
     */
    public SASVPropertiesBundle(String fileName) {
        // The caller supplies the base properties bundle name.
        super(fileName);
    }

    /**
     * Loads the base bundle and the SA specific properties.
     */
    protected void getBaseBundle(String fileName) {
        super.getBaseBundle(fileName);
        // The SASV bundle is added after the base entries. getBundle throws
        // MissingResourceException if it is absent.
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.sa.resource.SASV"));
    }
    
}
