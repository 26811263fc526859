package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class TransactionTypeAction extends SimpleKeyAction
{
	
	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
		"disclosure restricted by GSA ADP Schedule Contract with "+
		"Northwind Systems.";

	/**
	 * @param	aID						id of the action
	 */
	public TransactionTypeAction(String aID)	{
		super(aID);
		// The key is disabled until the next state change, which blocks a repeated press from
		// queueing the data twice.
		setDisableTillStateChange(true);
	}	

	/**
	 * @param	actionData				configured action data
	 */
	public TransactionTypeAction(SureviewActionData actionData)	{
		super(actionData);
		setDisableTillStateChange(true);
	}	

	/**
	 * @param	aID						id of the action
	 * @param	attributes		the information from the xml file
	 */
	public TransactionTypeAction(String aID, Hashtable attributes)	{
		super(aID, attributes);
		setDisableTillStateChange(true);
	}	
		
	public void actionPerformed(ActionEvent e) {

		processDisableFlags();

		SureviewApplication.getInstance().setCurrentAction(this);

		// a pending transaction modifier takes precedence over this key's function code
		int transactionModifier = SureviewApplication.getInstance().getTransactionModifier();
		// Zero means no latch is pending, so the key's own function code is used.
		if (transactionModifier == 0)
			transactionModifier = this.functionKeyConstant;
		
		SureviewState currentState = null;
		currentState = SureviewApplication.getInstance().getSureviewState();
		inputSequences = currentState.getInputSequences();

		inputSequences.sendToQueue(data, transactionModifier);
		
		// The modifier applies to one transaction only and is cleared after sending.
		SureviewApplication.getInstance().setTransactionModifier(0);
	}
}
