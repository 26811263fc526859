/*
 * Applies a transaction discount by posting the entered value, this action's function key, its
 * data string and the DISCOUNT command. It then records itself in workstation status as the
 * pending transaction discount. The entered value is kept so that voidDiscount can post VOID
 * followed by the same four steps with the same inputs. The taxExempt flag is only stored and
 * returned.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAFunctionCode;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.util.Hashtable;

//******************************************************************************
///
///  Voidable custom transaction discount action.
///
//******************************************************************************
public class SACustomTransactionDiscountAction extends BasicInputAction implements SAVoidableDiscount 
{
    
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 1999, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * @param aID
	 */
	public SACustomTransactionDiscountAction(String aID)
	{
		super(aID);
	}
	
	/**
	 * @param aID
	 * @param attributes
	 */
	public SACustomTransactionDiscountAction(String aID, Hashtable attributes)
	{
		super(aID, attributes);
	}


	/**
	 * @param actionData
	 */
	public SACustomTransactionDiscountAction(SureviewActionData actionData)
	{
		super(actionData);
	}
	
	public boolean processInput(String s) 
	{	
		// Saved for voidDiscount, which must repost exactly the same value.
		enteredData = s;
		
		if (inputSequences == null)
		{
			com.ibm.sureview.application.SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
			if (currentState != null)
			{
				inputSequences = currentState.getInputSequences();
			}
		}
		
		// Posting order is the entered value, the function key, the data string, then DISCOUNT;
		// for example, entry 5 posts 5, the key, data, DISCOUNT.
		inputSequences.postString(s);
		inputSequences.postCommand(functionKeyConstant);
		inputSequences.postString(data);
		inputSequences.postCommand(SAFunctionCode.DISCOUNT);

		// Stores this object under the PENDING_TRANSACTION_DISCOUNT key in workstation status,
		// where it can be fetched as an SAVoidableDiscount.
		SureviewApplication.getInstance().getWorkstationStatus().put(
			SAWorkstationStatus.PENDING_TRANSACTION_DISCOUNT, this);
		// Always returns false.
		return(false);	
	}
	
	/**
	 * Depends on processInput having run first, since it reuses inputSequences and enteredData
	 * from that call.
	 */
	public void voidDiscount() {
		inputSequences.postCommand(CommonFunctionCode.VOID);
		inputSequences.postString(enteredData);
		inputSequences.postCommand(functionKeyConstant);
		inputSequences.postString(data);
		inputSequences.postCommand(SAFunctionCode.DISCOUNT);
	}
	
	public void setTaxExempt( boolean exempt ) { taxExempt = exempt; }
	public boolean isTaxExempt() { return taxExempt; }
	
	protected boolean taxExempt = false;
}
