/*
 * Records this key action as the pending transaction discount once a press has been handled, so
 * that later code can void it through SAVoidableDiscount. The workstation status entry is written
 * only after the inherited key handling runs. Voiding posts the VOID function code and then
 * replays the inherited key action. A tax-exempt flag travels with the action for callers to set
 * and read.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SATransactionDiscountDetailAction
	extends SimpleKeyAction
	implements SAVoidableDiscount
{
	//
	// Constructor
	//
	public SATransactionDiscountDetailAction(String aID)
	{
		super(aID);
	}
	//
	// Constructor
	//
	public SATransactionDiscountDetailAction(SureviewActionData actionData)
	{
		super(actionData);
	}
	//
	// Constructor
	//
	public SATransactionDiscountDetailAction(String aID, Hashtable attributeList)
	{
		super(aID, attributeList);
	}

	public void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);

		// note the transaction discount pending
		SureviewApplication
			.getInstance()
			.getWorkstationStatus()
			.put(SAWorkstationStatus.PENDING_TRANSACTION_DISCOUNT, this);
	}

	public void voidDiscount()
	{
		// Order matters: VOID is posted before the inherited action is replayed.
		inputSequences.postCommand( CommonFunctionCode.VOID );
		// The event is null because no user event drives this replay, so the inherited handler
		// must not read it here.
		super.actionPerformed(null);
	}

	public void setTaxExempt(boolean bool) {
		taxExempt = bool;
	}
	
	public boolean isTaxExempt() 
	{
		return taxExempt;
	}
	
	/**
	 * Starts false and is changed in this class only through setTaxExempt.
	 */
	protected boolean taxExempt = false;

	  /** copyright statement */
	  private static final String copyrightNotice =
	    "Licensed Materials - Property of Acme " +
	    "Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
	    "(c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or disclosure " +
	    "restricted by GSA ADP Schedule Contract with Acme Corp.";
	
}
