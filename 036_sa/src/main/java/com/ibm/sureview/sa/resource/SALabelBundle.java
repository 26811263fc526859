package com.ibm.sureview.sa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

/**
 * This class updates labels defaults and has access to default label
 * text.
 * 
 */
public class SALabelBundle extends Bundle {
    private static final String copyrightNotice
        = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * SALabelBundle constructor.
     */
    public SALabelBundle() {
        // The base label bundle is named here. The SA label text is layered on top in
        // getBaseBundle.
        super("com.ibm.sureview.resource.LabelText");
    }

    /**
     * Loads the base label bundle and the SA specific label text.
     */
    protected void getBaseBundle(String fileName) {
        super.getBaseBundle(fileName);
        // The SA label text is added after the base entries. getBundle throws
        // MissingResourceException if it is absent.
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.sa.resource.SALabelText"));
    }
}
