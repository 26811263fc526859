/*
 * Makes a quantity latch key that registers itself with the POS mediator as an item-latchable
 * component when it is built. It returns to its initial latch state whenever the input sequence is
 * cleared. It then passes every property event on to the inherited handling.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.QuantityLatchAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * SANonSalesQuantityLatchAction extends QuantityLatch action in order to handle the
 enabling and disabling during non-sales transactions
 */
public class SANonSalesQuantityLatchAction extends QuantityLatchAction  
{
   private static final String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
   
  public SANonSalesQuantityLatchAction(String aID)
  {
    super(aID);
    
    // Each of the three constructors registers the same way, after the superclass constructor has
    // run, so getComponentID already has a value.
    SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this,getComponentID());
  }
  
  /**
  * SANonSalesQuantityLatchAction constructor
  */
  public SANonSalesQuantityLatchAction(SureviewActionData actionData)
  {
    super(actionData);
   
    SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this,getComponentID());
  }

  /**
   * This constructor accepts params
   */
  public SANonSalesQuantityLatchAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
    
    SureviewApplication.getInstance().getPOSMediator().registerItemLatchableComponent(this,getComponentID());
  }

  public void propertyChange(PropertyChangeEvent e){
    String propertyName = e.getPropertyName();
    // Only the input-sequence-cleared event resets the latch; this event and every other one still
    // reach the parent handler below.
    if (propertyName.equals(WorkstationStatus.INPUT_SEQUENCE_CLEARED)){
        initialLatchState(); 
    }
  
    super.propertyChange(e);
   
  }
  
}
