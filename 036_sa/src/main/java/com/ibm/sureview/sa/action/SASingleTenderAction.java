package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * This class adds functionality to the standard TenderAction class to
 * support the Single Tender function (Single Tender in Register mode or
 * Single Tender function for customer account).
 */

public class SASingleTenderAction extends TenderAction {

	private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1999, 2003  All Rights Reserved.";
	
	protected String variety = "0";
	/**
	 * This is the constructor for NON-XML initializations.
	 * @param aID The ID of the action that is to be initialized.
	 */

	public SASingleTenderAction(java.lang.String aID) {
		super(aID);
		// inputValidation may still be null after construction; makeInputValidation sets the money
		// flag again whenever a new validator is made.
		if (inputValidation != null)
		{
			inputValidation.setMoney(true);
		}
	}

	/**
	 * Basic Class Constructor
	 * <P>Call this contructor to create a SASingleTenderAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SASingleTenderAction(SureviewActionData actionData) {
		super(actionData);
		if (inputValidation != null)
		{
			inputValidation.setMoney(true);
		}
	}

	/**
	 *
	 * This is the constructor for XML initializations.
	 */
	public SASingleTenderAction(java.lang.String tagName,  Hashtable attributes)
	{
		super(tagName, attributes);
		if (inputValidation != null)
		{
			inputValidation.setMoney(true);
		}
		
	}
	
	/**
	 * Makes a new InputValidation based on the widget's function key class.
	 * Ensure the monetary bit is set appropriately.
	 */
	protected void makeInputValidation ()
	{
		// Each rebuilt validator starts without the money flag, so it is reapplied after every
		// rebuild, not only in the constructors.
		super.makeInputValidation ();
		if (inputValidation != null)
		{
			inputValidation.setMoney(true);
		}
	}

    /**
     * propertyChange - property changes are ignored by this action.
    */

	public void propertyChange ( PropertyChangeEvent evt )
	{
	}

	/**
	 * Returns a string containing the functionKeyConstant.
	 * @return the functionKeyConstant as a string.
	 */
	public String getTenderTypeAndVariety () {
		// Unlike SATenderAction, no payment base is subtracted and no variety is appended; variety
		// is never used by this class.
		return Integer.toString(functionKeyConstant);
	}
}
