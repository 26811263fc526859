package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * This class supports the Void/Next function.
 * 
 * Function/Key: Void/Next
 */

public class SAVoidNextAction extends SASimpleKeyLatchAction {
	//
	// Constants
	//

	/** copyright statement */
	private static final String copyrightNotice =
		"Licensed Materials - Property of Acme "
			+ "Restricted Materials of Acme 5799-RQQ, 5639-N74 "
			+ "(c) Copyright Acme Corp. 2001, 2003  All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	//
	// Constructors
	//
	/**
	 * SAVoidNextAction object constructor.
	 */
	public SAVoidNextAction(String aID) {
		super(aID);
	}
	/**
	 * SAVoidNextAction object constructor.
	 */
	public SAVoidNextAction(SureviewActionData actionData) {
		super(actionData);
	}
	/**
	 * SAVoidNextAction object constructor.
	 */
	public SAVoidNextAction(String aID, Hashtable attributeList) {
		super(aID, attributeList);
	}
	//
	// Methods
	//

	/**
	 * Set the latched state of the action
	 * 
	 * @param latched  true for latched, false for unlatched
	 */
	protected void setLatched(boolean latched) {
		super.setLatched(latched);
		SureviewApplication.getInstance().getWorkstationStatus().put(
			WorkstationStatus.VOID_NEXT_IN_PROGRESS,
			new Boolean(latched));
	}

}
