/*
 * Points one or more browser components at a URL when the action fires. The constructor captures a
 * literal URL, a browser id and the name of a user-data property from the attributes. At action
 * time the literal URL wins; only when it is missing is the URL read from the application's user
 * data under that property name. Each cached "browser" component with the configured id then
 * receives the chosen URL.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableBrowserImpl;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class SetBrowserURLAction extends SureviewAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * All three attributes are optional, but a URL from either source and a browser id are both
	 * needed before anything happens.
	 */
	public SetBrowserURLAction (final String aID, final Hashtable attributes) {
		super (aID, attributes);
		URLstring = (String) attributes.get("URL");
		browserID = (String) attributes.get("browser-id");
        userDataProperty = (String) attributes.get("user-data-property");
    }

    public void startElement(final ElementEvent e) {
        super.startElement(e);
    }

	public void actionPerformed(final ActionEvent e) {
        ConfigurableBrowserImpl browser = null;
        // For example, with no "URL" attribute and user-data-property "homePage", the URL is
        // whatever user data holds under "homePage" at the moment the action runs, so it can
        // change between runs.
        String gotoURL = URLstring;
        // fall back to the URL stored in the user data
        if(gotoURL == null && userDataProperty != null) {
            gotoURL = (String)SureviewApplication.getInstance().getUserData().get(userDataProperty);
        }   
        // If neither source yields a URL, or no browser id was configured, no browser is touched
        // and nothing is logged.
        if (gotoURL != null && browserID != null) {
            Enumeration objs = FactoryTable.getGUIComponentFactory().retrieveCacheObjects("browser", browserID, false);
            while (objs.hasMoreElements() ) {
                browser = (ConfigurableBrowserImpl) objs.nextElement();
                // A null entry is logged and skipped so the remaining browsers with the same id
                // still get the URL.
                if (browser == null) {
                    SureviewUtilities.dump ("SetBrowserURLAction failed because browser with id = "+ browserID + " does not exist.");
                    continue;
                }

                browser.setURL (gotoURL);
            }
        }
	}

	String URLstring     = null;
    String browserID     = null;
    String userDataProperty = null;
}
