/*
 * Waits, after a cancel, for the application state to reach a configured value and then posts the
 * TOTAL command. getSecondState parses the target state from the action's data string into
 * secondState when the action is built or initialized. cancelAction adds this object as an
 * application property-change listener only if that value is nonzero. propertyChange then reacts
 * to posState or svState changes.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * This action listens for a specific state and injects a "TOTAL" command.
 */
public class SACancelListenerAction extends BasicInputAction  
{
	
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 2001, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	public SACancelListenerAction(String aID)
	{
		super(aID);
		getSecondState();
	}

	public SACancelListenerAction(String aID, Hashtable attributes)
	{
		super(aID, attributes);
	}

	protected void initializeAction()
	{
		super.initializeAction();
		getSecondState();
	}


	public SACancelListenerAction(SureviewActionData actionData)
	{
		super(actionData);
		getSecondState();
	}

	/**
	 * Parses data as an integer state ID, so "12" gives 12, then sets data to null so a second
	 * call leaves secondState unchanged; non-numeric data throws NumberFormatException.
	 */
	protected void getSecondState(){
		if (data != null){
			secondState = Integer.parseInt(data);
		}
		data = null;
	}

	/**
	 * When the state changes to the configured second state, the "TOTAL"
	 * function is injected.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{		
		if ( 	evt.getPropertyName().equals("posState") || 
				evt.getPropertyName().equals("svState"))
		{
			int newStateId = ((Integer)evt.getNewValue()).intValue();					

			// Any other state is passed over without posting, but the listener handling below
			// still runs for it.
			if ( newStateId == secondState)
			{								
				// inputSequences is fetched from the current application state only when it is not
				// already set.
				if (inputSequences == null)
				{
					com.ibm.sureview.application.SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
					if (currentState != null)
					{
						inputSequences = currentState.getInputSequences();
					}
				}
			
				inputSequences.postCommand(CommonFunctionCode.TOTAL); 
			}
			
			// With decimalFraction set, the event goes on to the base class handler; otherwise
			// this object stops listening after the first posState or svState change, whether or
			// not that change matched.
			if (decimalFraction != null)
			{
				super.propertyChange(evt);
			}
			else
			{
				SureviewApplication.getInstance().removePropertyChangeListener(this);
			}
		}
	}

	public void cancelAction(){
		super.cancelAction();
		// Zero means no state was configured, so no listener is added.
		if (secondState != 0)
		{
			SureviewApplication.getInstance().addPropertyChangeListener(this);
		}
		
	}

	protected int secondState = 0;

}
