package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This SATotalAction overrides the SimpleKeyAction to provide functionality for the Total key.
 * After the key is sent, the "tenderEntry" screen and the "TenderActions" notebook are displayed.
 */

public class SATotalAction extends SimpleKeyAction
{
    private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1999, 2003  All Rights Reserved.";

	/**
	 * This is the constructor for NON-XML initializations.
	 * @param aID The ID of the action that is to be initialized.
	 */

	public SATotalAction(java.lang.String aID)
	{
		super(aID);
	}

	/**
	 * Basic Class Constructor
	 * <P>Call this contructor to create a SATotalAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SATotalAction(SureviewActionData actionData)
	{
		super(actionData);
	}

	/**
	 *
	 * This is the constructor for XML initializations.
	 */
	public SATotalAction(java.lang.String tagName,  Hashtable attributes)
	{
		super(tagName, attributes);
	}


    /**
     * This is invoked when the action is performed.
    */

	public void actionPerformed ( ActionEvent e )
	{
            super.actionPerformed ( e );

		// The screen and notebook switch only after the Total key has been sent by the superclass.
		getViewController().displayScreen(null, "tenderEntry");
		getViewController().getScreenManager().displayNotebook("TenderActions");
	}

}
