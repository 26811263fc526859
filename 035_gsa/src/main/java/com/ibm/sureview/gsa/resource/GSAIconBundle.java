/*
 * Extends the base bundle lookup with one more resource bundle: after the parent's getBaseBundle
 * runs, the icon-manager bundle is appended to vectorBundle.
 */
package com.ibm.sureview.gsa.resource;

import com.ibm.sureview.resource.Bundle;

import java.util.ResourceBundle;

public class GSAIconBundle extends Bundle
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Restricted Materials of Example 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public GSAIconBundle(String bundleString) {
        super(bundleString);
    }

    protected void getBaseBundle(String bundleString) {
        // The super call comes first, so the base bundles precede the added one in vectorBundle.
        super.getBaseBundle(bundleString);

        // build the GSA specific file
        vectorBundle.addElement(ResourceBundle.getBundle("com.ibm.sureview.gsa.guiComponent.GSAIconManager"));
    }
}
