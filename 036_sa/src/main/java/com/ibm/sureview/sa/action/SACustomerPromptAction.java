/*
 * Keeps this key action's function code in step with the store option CUSTOMER_FUNCTION_CODE. The
 * action-data constructor and initializeAction each subscribe to changes of that option.
 * propertyChange parses each new value as an integer into functionKeyConstant.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAStoreOptions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

public class SACustomerPromptAction extends SimpleKeyAction implements PropertyChangeListener {
    
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 1999, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	public SACustomerPromptAction(SureviewActionData actionData) {
		super(actionData);

		// The ID-and-attributes constructor does not subscribe here, so that path relies on
		// initializeAction to subscribe.
		SureviewApplication.getInstance().getStoreOptions().addPropertyChangeListener(
			SAStoreOptions.CUSTOMER_FUNCTION_CODE, this);
	}
	/**
	 * @param aID
	 * @param attributes
	 */
	public SACustomerPromptAction(String aID, Hashtable attributes) 
	{
		super(aID, attributes);
	}

	protected void initializeAction() {
		super.initializeAction();

		SureviewApplication.getInstance().getStoreOptions().addPropertyChangeListener(
			SAStoreOptions.CUSTOMER_FUNCTION_CODE, this);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(SAStoreOptions.CUSTOMER_FUNCTION_CODE)) {
			// The new value must be a numeric string, so "42" sets the key to 42; anything else
			// throws NumberFormatException.
			functionKeyConstant = Integer.parseInt((String)evt.getNewValue());
		}
	}
}
