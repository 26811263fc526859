package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This function posts a function code (param1, ENTER by default) to the POS
 * in the same "sequence" of other commands InputSequence provides, then
 * disables itself.
 */

public class SATaxExemptionAction extends SASimpleKeyLatchAction
{
    private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1999, 2003  All Rights Reserved.";
	/**
	 * Initializes the component from an ID.
	 * @param id
	 */
	public SATaxExemptionAction (String id)
	{
		super (id);
		// A missing or non-numeric param1 falls back to ENTER; a null param1 also throws
		// NumberFormatException from Integer.parseInt.
		try
		{
			firstFunctionCode = Integer.parseInt(actionData.getParam1());
		}
		catch (NumberFormatException nfex)
		{
			firstFunctionCode = CommonFunctionCode.ENTER;
		}
	}

	/**
	 * Basic Class Constructor (non-xml mode)
	 * <P>Call this contructor to create a SATaxExemptionAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SATaxExemptionAction (SureviewActionData actionData)
	{
		super (actionData);
		try
		{
			firstFunctionCode = Integer.parseInt(actionData.getParam1());
		}
		catch (NumberFormatException nfex)
		{
			firstFunctionCode = CommonFunctionCode.ENTER;
		}
	}

	 /**
	 *
	 * Xml mode constructor.
	 */
	public SATaxExemptionAction(String tagName,  Hashtable attributes)
	{
		super (tagName, attributes);
	}

	/**
	 * Xml mode init.
	 */
	public void initializeAction ()
	{
		// The function code is parsed before super.initializeAction so it is ready before the
		// action is active; the XML constructor does not parse it.
		try
		{
			firstFunctionCode = Integer.parseInt(actionData.getParam1());
		}
		catch (NumberFormatException nfex)
		{
			firstFunctionCode = CommonFunctionCode.ENTER;
		}

		super.initializeAction ();

	}

	/*
	   an action has been initiated so that the actionPerformed method can
	   take care of performing the action
	*/
	public void actionPerformed (ActionEvent e)
	{
		super.actionPerformed (e);

		this.inputSequences.postCommand (firstFunctionCode);
		// The action disables itself after one post, so the code is sent at most once until
		// something enables it again.
		setEnabled(false);
	}


	/**
	 * This is the first function code sent
	 */
	protected int firstFunctionCode = 0;

}
