/*
 * Voids the transaction discounts recorded in workstation status under the tax-exempt and
 * non-tax-exempt keys. If only one of them is present, it is voided directly through
 * SAVoidableDiscount. If neither is present, nothing happens. If both are present, the
 * transDiscount.useDefault property decides the next step. When it is Y, the DISCOUNT command is
 * posted. Otherwise the void transaction discount list dialog is shown.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAFunctionCode;
import com.ibm.sureview.sa.application.SAWorkstationStatus;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SAVoidTransactionDiscountListDialog;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * The SAVoidTransactionDiscountAction voids the pending transaction discounts, or
 * launches the dialog box for Void\Transaction Discount when both kinds are present.
 */

public class SAVoidTransactionDiscountAction 
	extends SATransactionDiscountAction
{
	//
	// Constants
	//

	/** copyright statement */
	private static final String copyrightNotice =
		"Licensed Materials - Property of Acme " +
		"Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
		"(c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

	//
	// Constructors
	//
	
	public SAVoidTransactionDiscountAction(SureviewActionData actionData) {
		super(actionData);
	}
	
	public SAVoidTransactionDiscountAction(String aID, Hashtable attributeList) {
		super(aID, attributeList);
	}
	


	public void actionPerformed(ActionEvent e) {
		// Both entries are cast to SAVoidableDiscount, so anything stored under these keys must
		// implement it.
		SAVoidableDiscount nonExempt = (SAVoidableDiscount) SureviewApplication.getInstance().getWorkstationStatus().get(SAWorkstationStatus.NON_TAX_EXEMPT_TRANSACTION_DISCOUNT);
		SAVoidableDiscount exempt = (SAVoidableDiscount) SureviewApplication.getInstance().getWorkstationStatus().get(SAWorkstationStatus.TAX_EXEMPT_TRANSACTION_DISCOUNT);
		
		// The case where both are present is the only one that consults the property or the user.
		if ( nonExempt != null && exempt != null)
		{						
			//
			// With transDiscount.useDefault set to Y, post the discount command
			// instead of showing the dialog
			//
			
			String useDefault =  SVProperties.getStringValue("transDiscount.useDefault");
			// Upper-casing makes y and Y equivalent; any other value, including N, opens the
			// dialog.
			useDefault = useDefault.toUpperCase();
			if (useDefault.equals("Y"))
			{
			    // Input sequences are fetched from the current state on first use; if that state
			    // is null the field stays null, so the postCommand call needs a current state
			    // here.
			    if ( inputSequences == null )
			    {
				      SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
				      if (currentState != null)
				      {
				        inputSequences = currentState.getInputSequences();
				      }
			    }				
				// The default choice posts the DISCOUNT function code, not VOID.
				inputSequences.postCommand(SAFunctionCode.DISCOUNT);							
			}						
			else
			{
				SAVoidTransactionDiscountListDialog d = ((SAGUIComponentFactory)FactoryTable.getGUIComponentFactory( )).makeSAVoidTransactionDiscountListDialog(WindowImplementation.getFrame());
				d.show();					
			}
		
		}			
		else
		{
			// At most one of the two is set here, so at most one voidDiscount call runs; with
			// neither set, nothing is voided.
			if (exempt != null)
			{
				exempt.voidDiscount();
			}
			if (nonExempt != null)
			{
				nonExempt.voidDiscount();
			}
		}
				
			
	}
	


}
