package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Adds nothing to BasicInputAction; it exists so the discount key has its own action type.
 */
public class TransactionDiscountAction
	extends BasicInputAction	{
	
	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
		"disclosure restricted by GSA ADP Schedule Contract with "+
		"Northwind Systems.";

	/**
	 * @param	aID					id of the action
	 */
	public TransactionDiscountAction(String aID)	{
		// All behaviour, including messages and input handling, comes from BasicInputAction.
		super(aID);
	}	

	/**
	 * @param	actionData				configured action data
	 */
	public TransactionDiscountAction(SureviewActionData actionData)	{
		super(actionData);
	}	

	/**
	 * @param	aID					id of the action
	 * @param	attributeList		the information from the xml file
	 */
	public TransactionDiscountAction(String aID, Hashtable attributeList)	{
		super(aID, attributeList);
	}	

}
