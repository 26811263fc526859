package com.ibm.sureview.action;

import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class ToggleLatchAction extends SimpleKeyLatchAction	{
	
	private static final String copyrightNotice =
		"Licensed Materials - Property of Northwind Systems " + 
	"Restricted Materials of Northwind Systems 5799-RQQ, 5639-N74 " +
		"(c) Copyright Northwind Systems 1999, 2003  All Rights Reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
		"disclosure restricted by GSA ADP Schedule Contract with "+
		"Northwind Systems.";

  /**
   * @param actionData SureviewActionData
   */
  public ToggleLatchAction(SureviewActionData actionData) {
    super(actionData);
  }
  /**
   * @param aID java.lang.String
   * @param attributeList Hashtable
   */
  public ToggleLatchAction(String aID, Hashtable attributeList) {
    super(aID, attributeList);
  }
	protected void addToListeners()	{
		SureviewApplication.getInstance().addPropertyChangeListener(this);
	}

	protected void removeFromListeners()	{
		SureviewApplication.getInstance().removePropertyChangeListener(this);
	}

	protected void	sendUnlatchFunctionCodeToPOS()	{
		// The unlatch is sent as this key's own function code, so the same code both latches and
		// unlatches.
		inputSequences.postCommand(this.functionKeyConstant);
	}

	/**
	 * This method gets called when a bound property is changed.
	 * @param evt A PropertyChangeEvent object describing the event source 
	 *   	and the property that has changed.
	 */
	public void propertyChange(PropertyChangeEvent evt)	{
		super.propertyChange(evt);
	
		// Any posState change ends the listening, not only CLEAR; the latch reacts to the first
		// state change after it was added.
		if (evt.getPropertyName().equals("posState"))	{
			// Assumes posState events always carry an Integer; a null value would throw here.
			Integer newStateID = (Integer)evt.getNewValue();
			int newState = newStateID.intValue();
			if (newState == StateID.CLEAR)
				processClearState();
		
			//remove from listeners so will not be notified of state changes
			SureviewApplication.getInstance().removePropertyChangeListener(this);
		}
	}
	
}
