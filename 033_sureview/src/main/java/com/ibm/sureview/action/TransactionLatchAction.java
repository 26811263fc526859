/*
 * A latching key that holds its function code as the application's pending transaction modifier.
 * performAction stores that code and refreshes the prompt and information lines; unlatch resets
 * the modifier to 0 and clears the information line. TransactionTypeAction sends a nonzero pending
 * modifier in place of its own function code and then resets it to 0.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This class defines the behavior of a latching transaction-type key Action Definition
 */

public class TransactionLatchAction extends SimpleKeyLatchAction
{
    
	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
		"disclosure restricted by GSA ADP Schedule Contract with "+
		"Northwind Systems.";

	/**
	 * @param	aID		Action ID
	 */
	public TransactionLatchAction(String aID)
	{
		
		super(aID);
	}

	
	/**
	 * Constructor
	 *
	 * @param	actionData			configured action data
	 */
	public TransactionLatchAction(SureviewActionData actionData)	{
		super(actionData);
	}	
	
    /**
     * TransactionLatchAction constructor
     * @param aID java.lang.String
     */
    
    public TransactionLatchAction(String aID, Hashtable attributeList) {
        super(aID, attributeList);
    }
    public void performAction(ActionEvent e)	{
	// The modifier lives in the SureviewApplication singleton, so only one is pending at a time
	// and a later latch replaces an earlier one.
	SureviewApplication.getInstance().setTransactionModifier(getFunctionKeyConstant());

	ScreenManager screenMgr = getViewController().getScreenManager();
	// update the messages
	
	if (promptMessageKey != null)	{
		updatePrompt(promptMessage);
	}		
	if (infoMessageKey != null)	{
		screenMgr.updateInformation(infoMessage);
	}
			
}

public void unlatch()	{
	super.unlatch();
	// 0 means no modifier is pending, which is the value TransactionTypeAction checks for.
	SureviewApplication.getInstance().setTransactionModifier(0);
	// clear the information message
	ScreenManager screenMgr = getViewController().getScreenManager();
	// Passing null clears the information line that performAction filled.
	screenMgr.updateInformation(null);
	
}
}
