/*
 * Shows the dynamic keyboard that belongs to the POS state the application is in when the action
 * fires. The base action runs first, and then the state id is passed to the screen manager.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class ShowDynamicKeyPadAction extends SureviewAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The no-argument form uses the fixed id "DynamicKeyPad".
     */
    public ShowDynamicKeyPadAction() {
        super("DynamicKeyPad");
    }

    public ShowDynamicKeyPadAction(String aID, Hashtable attributes) {
        super (aID, attributes);
    }
	
	public void actionPerformed (ActionEvent e) {
		super.actionPerformed(e);
        // The state is read at action time rather than at construction, so the keyboard follows
        // the state as it changes.
        int currentPOSStateID = SureviewApplication.getInstance().getPOSStateID(); 

		// show the keyboard associated with the current POS state
		getViewController().getScreenManager().showDynamicKeyboardForState(currentPOSStateID);
	}
	
}
