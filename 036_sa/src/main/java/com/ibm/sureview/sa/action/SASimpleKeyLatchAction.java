package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyLatchAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * This SASimpleKeyLatchAction overrides the 
 * SimpleKeyLatchAction action to register "ITEM_UNLATCH" actions with the
 * POSMediator and reset their latch when the input sequence is cleared.
 */

public class SASimpleKeyLatchAction extends SimpleKeyLatchAction
{
    private static final java.lang.String copyrightNotice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1999, 2003  All Rights Reserved.";

	/**
	 * This is the constructor for NON-XML initializations.
	 * @param aID The ID of the action that is to be initialized.
	 */
	public SASimpleKeyLatchAction(java.lang.String aID)
	{
		super(aID);
		// unlatchType is read straight after super(aID), so it must already be set by the
		// superclass constructor; the XML constructor skips this and relies on initializeAction to
		// register instead.
		if (unlatchType.equals ( "ITEM_UNLATCH" ))
		{
		  // register the "latchListener" for the POSMediator
		  SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
		}
	}

	/**
	 * Basic Class Constructor
	 * <P>Call this contructor to create a SASimpleKeyLatchAction
	 * based upon the data contained in actionData.
	 * @param actionData - the SureviewActionData used to initialize the class.
	 * @see com.ibm.sureview.guiComponent.SureviewActionData
	 */
	public SASimpleKeyLatchAction(SureviewActionData actionData)
	{
		super(actionData);
		// Same registration as the ID constructor, done only for ITEM_UNLATCH actions so other
		// latch types are never tracked by the POSMediator.
		if (unlatchType.equals ( "ITEM_UNLATCH" ))
		{
		  // register the "latchListener" for the POSMediator
		  SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
		}
	}

	/**
	 *
	 * This is the constructor for XML initializations.
	 */
	public SASimpleKeyLatchAction(java.lang.String tagName,  Hashtable attributes)
	{
		// No registration here: in XML mode unlatchType is not yet known, so registration is
		// deferred to initializeAction.
		super(tagName, attributes);
	}

	/**
	 * Initializes the action and, for item-unlatch actions, registers
	 * it with the POSMediator.
	 */
	public void initializeAction ()
	{
		super.initializeAction();
		// Runs after super.initializeAction so unlatchType reflects the initialized attributes.
		if (unlatchType.equals ( "ITEM_UNLATCH" ))
		{
		  // register the "latchListener" for the POSMediator
		  SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
		}
	}

	/**
	 * For item-unlatch actions, stop listening for state changes and listen
	 * for the input sequence being cleared instead.
	 */
	protected void addToListeners() {
		super.addToListeners();
		// An item-unlatch action is reset by the input sequence being cleared rather than by state
		// changes, so the state listener added by the superclass is removed again.
		if (unlatchType.equals ( "ITEM_UNLATCH" )) {
			SureviewApplication.getInstance().removeStateChangeListener(this);
			SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(WorkstationStatus.INPUT_SEQUENCE_CLEARED, this);
		}
	}

	/**
	 * For item-unlatch actions, stop listening for the input sequence
	 * being cleared.
	 */
	protected void removeFromListeners() {
		super.removeFromListeners();
		if (unlatchType.equals ( "ITEM_UNLATCH" )) {
			// Mirrors addToListeners; the state-change listener was already removed there, so only
			// the input-sequence listener is taken off.
			SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(WorkstationStatus.INPUT_SEQUENCE_CLEARED, this);
		}
	}

	/**
	 * This method responds to changes in the listeners.  It resets the
	 * latch state when the input sequence is cleared.
	 * @param evt (required) - the PropertyChangeEvent
	 */
	public void propertyChange (PropertyChangeEvent evt)
	{
		super.propertyChange (evt);

		// Any other property is left to the superclass; only a cleared input sequence resets the
		// latch here.
		if ( evt.getPropertyName().equals (WorkstationStatus.INPUT_SEQUENCE_CLEARED) )
			initialLatchState ();
	}
}
