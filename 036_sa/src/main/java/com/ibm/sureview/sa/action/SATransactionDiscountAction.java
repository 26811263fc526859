package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAFunctionCode;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SATransactionDiscountListDialog;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This class handles different transaction discount.
 */
public class SATransactionDiscountAction extends SureviewAction
{
  private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1999, 2003  All Rights Reserved.";

	/**
	 * Basic Class Constructor
	 * <P>Call this contructor to create a SATransactionDiscountAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SATransactionDiscountAction (SureviewActionData actionData)
	{
		super (actionData);	
	}

	/**
	 *
	 * Xml mode constructor.
	 */
	public SATransactionDiscountAction (String tagName, Hashtable attributes)
	{
		super (tagName, attributes);
	}

	/**
     * Posts the default transaction discount if "transDiscount.useDefault"
     * is "Y", otherwise shows the transaction discount list dialog.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String useDefault = SVProperties.getStringValue("transDiscount.useDefault");
		
		// getStringValue must not return null here or toUpperCase fails; upper-casing lets "y" and
		// "Y" both select the default.
		useDefault = useDefault.toUpperCase();
		
		
		if (useDefault.equals("Y"))
		{
			// inputSequences is fetched lazily; if no current state exists it stays null and the
			// posts below fail.
			if ( inputSequences == null )
			{
				SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
				if( currentState != null)
				{
					inputSequences = currentState.getInputSequences();
				}
			}
			
			
			// The default discount is NONTAX followed by DISCOUNT, in that order.
			this.inputSequences.postCommand (SAFunctionCode.NONTAX);
			this.inputSequences.postCommand (SAFunctionCode.DISCOUNT);
		}
		else
		{
			// Any value other than Y, including an empty one, shows the discount list dialog
			// instead.
			SATransactionDiscountListDialog d = ((SAGUIComponentFactory)
        		FactoryTable.getGUIComponentFactory()).makeSATransactionDiscountListDialog(WindowImplementation.getFrame());
        	d.show();
		}
	}
}
