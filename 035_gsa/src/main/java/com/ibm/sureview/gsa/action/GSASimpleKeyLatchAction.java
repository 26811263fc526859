/*
 * Key latch whose extra behaviour applies only when unlatchType is "ITEM_UNLATCH". In that mode it
 * registers with the POS mediator as an item-latchable component, drops its state change listener
 * after the base listeners are added, and subscribes to DOUBLE_CLEAR_PRESSED. A double clear
 * returns it to its initial latch state. Registration happens in two constructors, in
 * initializeAction and when an element of its own type ends.
 */
package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.SimpleKeyLatchAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class GSASimpleKeyLatchAction extends SimpleKeyLatchAction {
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
	 * Constructor for GSASimpleKeyLatchAction.
	 */

	public GSASimpleKeyLatchAction(String aID) {
		super(aID);
	    if (unlatchType.equals("ITEM_UNLATCH"))
	    {
	    	SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
		}		
	}

	public GSASimpleKeyLatchAction(SureviewActionData actionData) {
		super(actionData);
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
        	SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
		}	
	}

	/**
	 * Unlike the other constructors, this one never registers with the mediator itself.
	 */
	public GSASimpleKeyLatchAction(String aID,Hashtable attributeList)
	{
		super(aID,attributeList);
	}
	
    public void initializeAction() {
        super.initializeAction();
        if (unlatchType.equals("ITEM_UNLATCH"))
        {
    		SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
        }	
    }

    /**
     * The removal follows super.addToListeners, so a state change listener added by the base is
     * taken off again and a double clear becomes the reset trigger in this mode.
     */
    protected void addToListeners()
    {
        super.addToListeners();
    	if (unlatchType.equals("ITEM_UNLATCH"))
    	{
			// Control remains latched when the state changes.
			SureviewApplication.getInstance().removeStateChangeListener(this);
			SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(WorkstationStatus.DOUBLE_CLEAR_PRESSED,this);
    	}
    }
    
    protected void removeFromListeners()
    {
        super.removeFromListeners();
		if (unlatchType.equals("ITEM_UNLATCH"))
		{
			SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(WorkstationStatus.DOUBLE_CLEAR_PRESSED,this);
		}
    }
    
	/**
	 * The base handler runs first; a DOUBLE_CLEAR_PRESSED event then resets the latch whatever the
	 * unlatch type.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		super.propertyChange(evt);
		if (evt.getPropertyName().equals(WorkstationStatus.DOUBLE_CLEAR_PRESSED))
		{
			initialLatchState();
		}
	}
	
	public void endElement(ElementEvent e)
	{
		super.endElement(e);
   	    // Only element events of this action's own element type lead to re-registration.
   	    if (e.getElementType().equals(this.getElementType()))
	    {
			if (unlatchType.equals("ITEM_UNLATCH"))
			{
	    		SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
		    }
	    }
	}
}
