/*
 * Opens the system messages dialog each time the action fires; the dialog comes from the GUI
 * component factory, and the action keeps no state of its own.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SystemMessagesDialogAction
	extends SureviewAction {

	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"Northwind Systems.";

	public SystemMessagesDialogAction() {

		// The no-argument form uses the fixed id "display-system-messages" with an empty attribute
		// table.
		super("display-system-messages", new Hashtable());
	}

	public SystemMessagesDialogAction(
		String aID,
		Hashtable attributeList) {
			
		super(aID, attributeList);
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {

		FactoryTable.getGUIComponentFactory().makeSystemMessagesDialog();
	}
}
