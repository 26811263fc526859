/*
 * Posts the action's data string into the input sequences of the current application state when it
 * fires. The base action runs first, and the application's fifty-key flag is set to true only for
 * the duration of the post.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SimpleDataAction extends SureviewAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public SimpleDataAction(String aID) {
        super(aID);
    }

	public SimpleDataAction(String aID, Hashtable attributes) {
        super(aID,attributes);
	}
	

	
    public SimpleDataAction(SureviewActionData actionData) {
        super(actionData);
	}
	
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		SureviewState currentState = null;
        currentState = SureviewApplication.getInstance().getSureviewState();
		// The sequences are fetched from the state current at action time and kept in the
		// inherited field.
		inputSequences = currentState.getInputSequences();

        // The flag is raised just before posting and lowered right after, so it is true only while
        // postString runs.
        SureviewApplication.getInstance().setIsFiftyKey(true);

		inputSequences.postString(data);

        SureviewApplication.getInstance().setIsFiftyKey(false);

	}
}
