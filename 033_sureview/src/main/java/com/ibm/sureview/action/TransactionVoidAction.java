/*
 * Voids the current transaction after the operator confirms. actionPerformed remembers the
 * application's current action, runs the superclass handling, then asks for confirmation through
 * the screen manager. On yes it posts the VOID and then the TOTAL function codes to the current
 * state's input sequences. On no it restores the remembered action as the current one.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class TransactionVoidAction extends SureviewAction {
	
	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
		"disclosure restricted by GSA ADP Schedule Contract with "+
		"Northwind Systems.";

	public TransactionVoidAction() {
		super("TransVoid");
	}	

	/**
	 * @param	actionData				configured action data
	 */
	public TransactionVoidAction(SureviewActionData actionData) {
		super(actionData);
	}	

	/**
	 * @param	aID						id of the action
	 * @param	attributeList		the information from the xml file
	 */
	public TransactionVoidAction(String aID, Hashtable attributeList) {
		super(aID, attributeList);
	}	

	/**
	 * Displays the secondary message and gets the response from the screen
	 * manager.
	 */
	public boolean promptForConfirmation(String message) {

		ScreenManager screenMgr = null;
		// The message argument is not used; the prompt text always comes from the
		// "confirmTransVoid" label.
		ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();

		screenMgr = getViewController().getScreenManager();
			return screenMgr.promptForConfirmation(
				labelText.getString("confirmTransVoid"));
	}

	public void actionPerformed(ActionEvent e) {

		// Saved before the superclass call, so that the action current before this press can be
		// put back if the operator refuses.
		oldAction = SureviewApplication.getInstance().getCurrentAction();
		super.actionPerformed(e);

		if (promptForConfirmation("confirmTransVoid"))	{
			SureviewState currentState = null;
			currentState = SureviewApplication.getInstance().getSureviewState();
			// The input sequences are taken from the state current at confirmation time, not from
			// any earlier value of the field.
			inputSequences = currentState.getInputSequences();

			// VOID is posted before TOTAL, so the void command reaches the POS ahead of the total.
			inputSequences.postCommand(CommonFunctionCode.VOID);
			inputSequences.postCommand(CommonFunctionCode.TOTAL);
		}
		else	{
				// On refusal nothing is posted, and the current action reverts to the one saved at
				// the start.
				SureviewApplication.getInstance().setCurrentAction(oldAction);
		}
	}
	
	/**
	 * Holds the previous current action between the start of actionPerformed and the confirmation
	 * answer.
	 */
	protected SureviewAction oldAction = null;
}
