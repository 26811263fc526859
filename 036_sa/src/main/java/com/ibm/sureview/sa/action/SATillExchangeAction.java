package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAFunctionCode;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This SATillExchangeAction sends the Non-sales, Override and Enter
 * function codes to the POS.
 */

public class SATillExchangeAction extends SureviewAction
{
    private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2000, 2003  All Rights Reserved.";

	/**
	 * Basic Class Constructor (non-xml mode)
	 * <P>Call this contructor to create a SATillExchangeAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SATillExchangeAction (SureviewActionData actionData)
	{
		super (actionData);
	}

	 /**
	 *
	 * Xml mode constructor.
	 */
	public SATillExchangeAction(String tagName,  Hashtable attributes)
	{
		super (tagName, attributes);
	}

	/*
	   an action has been initiated so that the actionPerformed method can
	   take care of performing the action
	*/
	public void actionPerformed (ActionEvent e)
	{
		super.actionPerformed (e);

		// The three codes are posted in this order, as the POS expects them in sequence for the
		// till exchange.
		this.inputSequences.postCommand (SAFunctionCode.NONSALES);
		this.inputSequences.postCommand (SAFunctionCode.OVERRIDE);
		this.inputSequences.postCommand (SAFunctionCode.ENTER);
	}
}
