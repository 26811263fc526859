package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.QuantityLatchAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class SAQuantityLatchAction extends QuantityLatchAction
{
    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM" +
        " 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1999, 2003" +
        "  All Rights Reserved." +
        " US Government Users Restricted Rights -" +
        " Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with IBM Corp.";


    /**
    * Constructor for the SAQuantityLatchAction class
    * 
    *@param aID - the actionID of this action
    */
    public SAQuantityLatchAction(String aID)
    {
        super(aID);
        // Registers as an item-latchable component so that it unlatches per item.
        SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
    }
    
    
    /**
    * Constructor for the SAQuantityLatchAction class
    * 
    *@param actionData - action properties from the component
    */
    public SAQuantityLatchAction(SureviewActionData actionData)
    {
        super(actionData);
        
        // this only works for ItemLatchable, not TransactionLatchable
        SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());  
    }
    
    
    /**
    * Constructor for the SAQuantityLatchAction class
    * 
    * @param  aID  Identifier of the action
    * @param  attributeList Hashtable of attributes
    */ 
    public SAQuantityLatchAction(String aID, Hashtable attributeList)
    {
        super(aID, attributeList);  
        // Unlike the price override action, this class also registers from the attribute-list
        // constructor.
        SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this, getComponentID());
    }
  
  
  /**
  *  Processes the property changes
  *
  *@param  evt  Property change event to process
  */
  public void propertyChange(PropertyChangeEvent evt)
  {
     // if the clear key causes an unlatch, don't clear the line item immediately
	 if (evt.getPropertyName().equals(WorkstationStatus.INPUT_SEQUENCE_CLEARED)) 
     {
     	// only do this when the POS is not in the clear state
        int posstate = SureviewApplication.getInstance().getPOSStateID();
		  // In the CLEAR state the event goes neither to the latch logic nor to the superclass, so
		  // it is ignored.
		  if (posstate != StateID.CLEAR)
        {
            // Resolves the latch first, then clears input and returns to the item list. As a
            // result, the clear key does not clear the line item immediately.
            initialLatchState();

            // and go back to item history
            ScreenManager screenMgr = getViewController().getScreenManager();
            screenMgr.getScreen().clearInputField();
            SureviewAction item = FactoryTable.getActionFactory().makeSureviewAction("ReturnToItems");
            item.actionPerformed(null);
        }
	 }
     else
        super.propertyChange(evt);
  }
}
