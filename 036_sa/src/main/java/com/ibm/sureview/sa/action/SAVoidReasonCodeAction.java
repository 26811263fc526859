/*
 * Shows the void reason list dialog whenever the action is triggered. The dialog is made by the SA
 * GUI component factory with the application frame as its parent. The triggering event is not
 * read, and nothing after show uses the dialog's result, so this action adds no behavior of its
 * own around the dialog.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SAVoidReasonListDialog;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SAVoidReasonCodeAction extends SureviewAction {
  //
  // Constants
  //

  /** copyright statement */
  private static final String copyrightNotice =
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 2002, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

	//
	// Constructors
	//
	/**
	 * SAVoidReasonCodeAction object constructor.
	 */
	public SAVoidReasonCodeAction() {
		// The no-argument form uses the fixed ID SAVoidReasonCode.
		super("SAVoidReasonCode");
	}
	/**
	 * SAVoidReasonCodeAction object constructor.
	 */
	public SAVoidReasonCodeAction(SureviewActionData actionData) {
		super(actionData);
	}
	/**
	 * SAVoidReasonCodeAction object constructor.
	 */
	public SAVoidReasonCodeAction(String aID) {
		super(aID);
	}
	/**
	 * SAVoidReasonCodeAction object constructor.
	 */
	public SAVoidReasonCodeAction(String aID, Hashtable attributeList) {
		super(aID, attributeList);
	}
	public void actionPerformed(ActionEvent e) {
		// A new dialog is built on every trigger, and the cast requires the registered GUI
		// component factory to be an SAGUIComponentFactory or a ClassCastException is thrown.
		SAVoidReasonListDialog d = ((SAGUIComponentFactory)FactoryTable.getGUIComponentFactory( )).makeSAVoidReasonListDialog(WindowImplementation.getFrame());
		d.show();

	}
}
