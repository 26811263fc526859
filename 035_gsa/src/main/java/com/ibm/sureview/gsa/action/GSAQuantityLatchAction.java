/*
 * Quantity latch that registers itself with the POS mediator as an item-latchable component and
 * returns to its initial latch state on several triggers: an item sale, a double clear, or leaving
 * the ITEMENT or TRANSSEL states under the TRAN_UNLATCH rules. Registration happens in two of the
 * constructors, in initializeAction and after every element end. It subscribes only to the
 * ITEM_WAS_SOLD and DOUBLE_CLEAR_PRESSED properties, through its own add/remove pair.
 */
package com.ibm.sureview.gsa.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.sureview.action.QuantityLatchAction;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class GSAQuantityLatchAction extends QuantityLatchAction {
    private static final String copyrightNotice =
        "Licensed Materials - Property of Example "
            + "Restricted Materials of Example "
            + "5799-RQQ "
            + "(c) Copyright Example Corp. 1998, 2003  "
            + "All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";

    /**
     * Constructor
     */
    public GSAQuantityLatchAction(String aID) {
    	super(aID);
    	SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
    }

    public GSAQuantityLatchAction(SureviewActionData actionData) {
        super(actionData);
    	SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
   }
     
    
    /**
     * Unlike the other two constructors, this one does not register with the mediator; that
     * happens only once initializeAction or endElement runs.
     */
    public GSAQuantityLatchAction(String aID, Hashtable attributes)
    {
    	super(aID, attributes);
    }
	
    public void initializeAction() {
        super.initializeAction();
    	SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
    }
    
    /**
     * super is not called here, so only these two property subscriptions are made by this method,
     * and removeFromListeners undoes exactly these two.
     */
    protected void addToListeners()
    {
		SureviewApplication.getInstance().getWorkstationStatus().addPropertyChangeListener(WorkstationStatus.DOUBLE_CLEAR_PRESSED,this);
		SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(POSData.ITEM_WAS_SOLD,this);
    }
    protected void removeFromListeners()
    {
		SureviewApplication.getInstance().getWorkstationStatus().removePropertyChangeListener(WorkstationStatus.DOUBLE_CLEAR_PRESSED,this);
		SureviewApplication.getInstance().getPOSData().removePropertyChangeListener(POSData.ITEM_WAS_SOLD,this);
    }
    
    /**
     * Method stateChanged
     * @param com.ibm.retail.AEF.event.StateChangeEvent
     * <p>
     */

    public void stateChanged(StateChangeEvent sc) {
       	// Only leave events (isChangeToCurrent false) act. Leaving ITEMENT resets under
       	// TRAN_UNLATCH only when no sales transaction is in progress. Leaving TRANSSEL resets
       	// under TRAN_UNLATCH unconditionally.
       	if (sc.getStateId() == StateID.ITEMENT)
		{			
			//Someone has left the item entry state.  Only re-initialize if no sales transaction is in progress.
			if (sc.isChangeToCurrent() == false)
			{
				if (unlatchType.equals("TRAN_UNLATCH"))
				{
					// Assumes SALES_TRANSACTION_IN_PROGRESS holds a Boolean; a missing entry makes
					// booleanValue throw NullPointerException.
					boolean transInProg = ((Boolean) SureviewApplication.getInstance().getWorkstationStatus().get(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS)).booleanValue();
					if (transInProg == false)
						initialLatchState();
				}
			}
		}
		else if (sc.getStateId() == StateID.TRANSSEL)
 		{
 			if (sc.isChangeToCurrent() == false && unlatchType.equals("TRAN_UNLATCH")) 
        	{
        		initialLatchState();
			}
		}
    }

	/**
	 * Method propertyChange
	 * @param java.beans.PropertyChangeEvent
	 * <p> 
	**/
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Either property resets the latch before the event is still passed to the base handler.
		if (evt.getPropertyName().equals(POSData.ITEM_WAS_SOLD))
		{
			initialLatchState();
		}
		else if (evt.getPropertyName().equals(WorkstationStatus.DOUBLE_CLEAR_PRESSED))
		{
			initialLatchState();
		}
		super.propertyChange(evt);
	}
	
	/**
	 * This re-registers on the end of every element, whereas GSASimpleKeyLatchAction re-registers
	 * only for its own element type.
	 */
	public void endElement(ElementEvent e)
    {
	    	super.endElement(e);
	    	SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
    }
}
