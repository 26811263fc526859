/*
 * Shows the list of transaction types in a dialog that is built by the GUI component factory and
 * parented to the application's main frame.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ListDialog;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class TransactionTypeListAction
	extends SureviewAction {

	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
		"disclosure restricted by GSA ADP Schedule Contract with "+
		"Northwind Systems.";

	public TransactionTypeListAction() {

		// The no-argument form uses the fixed id "OtherTrans".
		super("OtherTrans");
	}

	public TransactionTypeListAction(SureviewActionData actionData) {
		 super(actionData);
	}

	public TransactionTypeListAction(
		String aID,
		Hashtable attributeList) {
		
		super(aID, attributeList);
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {

		// A new dialog is built on every press; the action keeps no reference to it.
		ListDialog d =
			FactoryTable.getGUIComponentFactory()
				.makeTransactionTypeListDialog(
					WindowImplementation.getFrame()
		);
		// The dialog is shown as soon as it is built; any choice made in it is handled by the
		// dialog, not by this action.
		d.show();

	}
}
