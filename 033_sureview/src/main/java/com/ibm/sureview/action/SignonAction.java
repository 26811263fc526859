/*
 * Handles sign-on input. Each entered string is recorded as the operator id in the application's
 * operator authorization before the inherited input handling processes it.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

public class SignonAction extends BasicInputAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public SignonAction() {
		super("SignOn");
	}
	public SignonAction(SureviewActionData actionData) {
		super(actionData);
	}

    public SignonAction(String aID, Hashtable attributes) {
        super(aID,attributes);
    }

    /**
     * The id is stored before the base class runs, so that processing already sees it, and it
     * stays stored whatever the base returns. The result is the base class's boolean.
     */
    public boolean processInput(String s) {
        SureviewApplication.getInstance().getOperatorAuthorization().put(OperatorAuthorization.OPERATOR_ID, s);
        return super.processInput(s);
    }
}
