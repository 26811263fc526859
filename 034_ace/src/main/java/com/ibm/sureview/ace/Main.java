/*
 * Adapts the base startup class to the ACE application: it supplies the ACE bundle factory, the
 * ACE application instance, an "ACE" application ID and a default XML file name.
 */
package com.ibm.sureview.ace;

import com.ibm.sureview.ace.application.ACESureviewApplication;
import com.ibm.sureview.ace.factory.ACEBundleFactory;
import com.ibm.sureview.resource.SVProperties;

public class Main extends com.ibm.sureview.sa.Main 
{
	private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static void main(String [] args) {
        new Main();
    }

    protected void makeApplicationBundleFactory() {
        // A new ACEBundleFactory is built only when getInstance() returns null; otherwise the
        // bundleFactory field is left untouched.
        if (ACEBundleFactory.getInstance() == null) {
            bundleFactory = new ACEBundleFactory();
        }
    }

    protected void updateApplicationInSVProperties() {
        // A command-line "application" value wins; the ID falls back to "ACE" only when that key
        // is absent.
        if (SVProperties.getCommandLineProperties().get("application") == null) {
            SVProperties.setApplicationID("ACE");
        }
    }

    // Obtains the ACESureviewApplication instance so that it is ready
    // to be configured.
  	protected void makeSureviewApplicationInstance() {
        svApp = ACESureviewApplication.getInstance();
    }

    protected void setDefaultXML() {
		// Both names get the same path; ACECustomerGUI overrides this with its own file.
		defaultXML = "/acesv000.xml";
		customXML = "/acesv000.xml";
	}
}
