/*
 * Shows the action's information message either on specific message bars or through the screen
 * manager. When a "message-bar-id" attribute was given, every cached "message-bar" component with
 * that id gets the text. Otherwise the message goes to the current view's screen manager as an
 * information update.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.MessageBar;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class SetMessageBarTextAction extends SureviewAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public SetMessageBarTextAction (String id, Hashtable attrs) {
		super (id, attrs);
		messagebarID = (String) attrs.get("message-bar-id");
	}

	public void actionPerformed(ActionEvent evt) {
		if (messagebarID != null) {
            // A null enumeration is tolerated by the loop condition, so a failed lookup simply
            // sets no text.
            Enumeration messagebars = FactoryTable.getGUIComponentFactory().retrieveCacheObjects("message-bar", messagebarID, false);
            while (messagebars != null && messagebars.hasMoreElements()) {
                MessageBar messagebar = (MessageBar)messagebars.nextElement();
                messagebar.setText(getInfoMessage());
			}
		}
		else {
            // With no bar id configured, the screen manager decides where the information appears.
            ScreenManager screenMgr = getViewController().getScreenManager();
			screenMgr.updateInformation (getInfoMessage());
		}
	}
	
	protected String messagebarID = null;
}
