/*
 * Opens the line item discount dialog when a press leaves this latching key latched. The dialog is
 * set to fire a void after its action and may start in a state taken from the action data. If the
 * dialog is cancelled, that void mode is turned off and the key is unlatched. After each press the
 * first input-sequence-cleared notice is swallowed. Only later notices reach the inherited latch
 * handling.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SALineItemDiscountDialog;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * This class provides the ability to trigger a Void Item Discount.
 */

public class SAVoidItemDiscountAction extends SASimpleKeyLatchAction  {

	/** copyright statement */
	  private static final String copyrightNotice =
	    "Licensed Materials - Property of Acme " +
	    "Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
	    "(c) Copyright Acme Corp. 2002, 2003  All Rights Reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or disclosure " +
	    "restricted by GSA ADP Schedule Contract with Acme Corp.";


	/**
	 * Copy of the inherited actionData taken at initialization; while it is null, actionPerformed
	 * skips setting the dialog's starting state.
	 */
	protected SureviewActionData theActionData = null;

	/**
	 * SAVoidItemDiscountAction object constructor.
	 */
	public SAVoidItemDiscountAction(SureviewActionData actionData) {
		super(actionData);
	}

	/**
	 * SAVoidItemDiscountAction object constructor.
	 */
	public SAVoidItemDiscountAction(String aID, Hashtable attributeList) {
		super(aID, attributeList);
	}

	  /**
	   * do any necessary initialization
	   */
	  public void initializeAction() 
	  {
	  	// Captured before the inherited initialization runs.
	  	theActionData = actionData;
	  	super.initializeAction();
	  }

	/**
	 * Reset on each press and set by the first input-sequence-cleared event; only clear events
	 * arriving while it is true reach the inherited handler.
	 */
	boolean sequenceClearedEventReceived = false;
	/**
	 * Perform the action when the corresponding button is pressed.
	 */
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		sequenceClearedEventReceived = false;

		// The dialog opens only when the inherited press left the key latched; a press that
		// unlatches it does nothing more.
		if( isLatched() )
		{
			SALineItemDiscountDialog d = ((SAGUIComponentFactory)FactoryTable.getGUIComponentFactory( )).makeSALineItemDiscountDialog(WindowImplementation.getFrame());
			d.fireVoidAfterAction(true);
						
			if( theActionData != null && theActionData.getState() != null)
			{
				int stateAsInt=0;
				try
				{
					// State text such as " 3 " is trimmed and parsed to 3; text that is not a
					// number leaves 0, and 0 means the dialog's active state is not set.
					stateAsInt=Integer.parseInt(theActionData.getState().trim());
				}
				catch(NumberFormatException nfe){}	

				if (stateAsInt != 0)
					d.setActiveState(stateAsInt);
			}	
			d.show();
			// On cancel, the void-after mode is turned off and the key unlatched, and the received
			// flag is reset so the next clear event is swallowed again.
			if (d.wasCancelPressed())
			{
				sequenceClearedEventReceived = false;
				d.fireVoidAfterAction(false);				
				unlatch();
			}		
		}
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		String pn = evt.getPropertyName();
		if (pn.equals(WorkstationStatus.INPUT_SEQUENCE_CLEARED))
		{
			if (!sequenceClearedEventReceived)
			{
				sequenceClearedEventReceived = true;	
			}
			else
			{
				super.propertyChange(evt);
			}			
		}
		else
			super.propertyChange(evt);
	}
}
