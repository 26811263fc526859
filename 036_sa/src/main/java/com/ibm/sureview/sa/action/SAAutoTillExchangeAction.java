/*
 * Defers a till exchange until the screen has been cleared and the application then moves to a
 * state other than CLEAR. actionPerformed registers this object as a clear-state listener on the
 * current screen and as an application state-change listener. processClearState only sets a flag.
 * The next stateChanged call that sees a non-CLEAR state then runs the base action, posts the
 * NONSALES, OVERRIDE and ENTER commands in that order, and unregisters both listeners.
 */
package com.ibm.sureview.sa.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAFunctionCode;

import java.util.Hashtable;

public class SAAutoTillExchangeAction extends SureviewAction implements StateChangeListener
{
	
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 2000, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	public SAAutoTillExchangeAction(SureviewActionData actionData)
	{
		super(actionData);
	}

	public SAAutoTillExchangeAction(String aID, Hashtable attributeList)
	{
		super(aID, attributeList);
	}

	public void actionPerformed(java.awt.event.ActionEvent e) 
	{
		// Only the first press registers the listeners; later presses before the sequence fires do
		// nothing, so neither listener is added twice.
		if (!inProgress)
		{
			this.getViewController().getScreenManager().getScreen().addClearStateListener(this);
			SureviewApplication.getInstance().addStateChangeListener(this);	
			inProgress = true;
		}
	}

	public void processClearState()
	{
		clearEventOccurred = true;
	}
	
	/**
	 * After a clear has occurred, the first change to a state other than CLEAR
	 * posts the till exchange sequence and stops listening.
	 */
	public void stateChanged(StateChangeEvent sc)
	{
		// State changes that arrive before a clear are ignored, and so is a change into CLEAR
		// itself, so listening continues until a later non-CLEAR state.
		if (clearEventOccurred && sc.getStateId() != StateID.CLEAR)
		{
			// Both flags are reset before posting, so a later press starts a fresh cycle.
			clearEventOccurred = false;
			inProgress = false;
			// The base action runs first; the three posted commands follow it in NONSALES,
			// OVERRIDE, ENTER order.
			super.actionPerformed(null);
			inputSequences.postCommand(SAFunctionCode.NONSALES);
			inputSequences.postCommand(SAFunctionCode.OVERRIDE);
			inputSequences.postCommand(SAFunctionCode.ENTER);
			this.getViewController().getScreenManager().getScreen().removeClearStateListener(this);
			SureviewApplication.getInstance().removeStateChangeListener(this);
		}
	}
	
	boolean inProgress = false;
	boolean clearEventOccurred = false;
}
