/*
 * Sends the action's prompt message to the line display through the inherited updatePrompt call
 * each time it fires.
 */
package com.ibm.sureview.action;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SetLineDisplayTextAction extends SureviewAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public SetLineDisplayTextAction (String id, Hashtable attrs) {
    	super (id, attrs);
    }
    
    public void actionPerformed (ActionEvent evt) {
        // The message is fetched at action time, so it reflects whatever the base action holds
        // then.
        updatePrompt(getPromptMessage());
    }
}
