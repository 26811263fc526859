package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.RetrieveAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.gsa.application.GSAStateID;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Adds a transaction-number prefix and, once the POS enters the RETRIEVE state, sends the terminal
 * ID with SUSPEND.
 */
public class GSARetrieveAction extends RetrieveAction  implements PropertyChangeListener{
	private static final String copyrightNotice =
		"Licensed Materials - Property of Example "
			+ "Restricted Materials of Example "
			+ "5799-RQQ "
			+ "(c) Copyright Example Corp. 1999, 2003  "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

	/**
	 * @param aID
	 * @param termID
	 * @param transNum
	 */
	public GSARetrieveAction(String aID, String  termID, String  transNum) {
		super(aID, termID, transNum);
	}
	// Need to add a property change listener before calling base class, so that
	// the state change is handled in GSARetrieveAction.propertyChange.
    public void actionPerformed(ActionEvent e) 
	{
    	// GSA need to enter transaction number and "/" before sending Retrieve Action.
		inputSequences.sendToQueue(actionTransNum, CommonFunctionCode.SLASH);
		// Registered before the parent runs so the posState change it causes is caught here.
		SureviewApplication.getInstance().removePropertyChangeListener(this);
		SureviewApplication.getInstance().addPropertyChangeListener(this);
		super.actionPerformed(e);		
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
    	if (evt.getPropertyName().equals("posState")) 
		{	                
			int newState = ((Integer)evt.getNewValue()).intValue();
			if (newState == GSAStateID.RETRIEVE)
			{	
				// Removed on the first RETRIEVE state so the terminal ID is sent only once per
				// retrieve.
				SureviewApplication.getInstance().removePropertyChangeListener(this);
				inputSequences.sendToQueue(actionTermID, CommonFunctionCode.SUSPEND);
			}	
		}
	}

}
