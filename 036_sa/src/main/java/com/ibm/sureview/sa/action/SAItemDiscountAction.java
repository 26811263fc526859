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
 * Latch action that opens the line item discount dialog while latched.
 */
public class SAItemDiscountAction extends SASimpleKeyLatchAction
{
  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  public SAItemDiscountAction(SureviewActionData actionData)
  {
    super(actionData);
  }

  public SAItemDiscountAction(String aID, Hashtable attributeList)
  {
    super(aID,attributeList);
  }

  public void initializeAction()
  {
    // Keeps the action data available after initialization for picking the dialog's active state.
    theActionData = actionData;
    super.initializeAction();
  }

  public void actionPerformed(ActionEvent e)
  {
    
    super.actionPerformed(e);
    
    // reset flag
    sequenceClearedEventReceived = false;
    
    if (isLatched())
    {
      SALineItemDiscountDialog d  = ( (SAGUIComponentFactory) FactoryTable.getGUIComponentFactory()).
          makeSALineItemDiscountDialog(WindowImplementation.getFrame());

      if (theActionData != null && theActionData.getState() != null)
      {
        // Retrieve Active State information from the action data state and set it up in the
        // dialog so that when the dialog is opened, that screen is set up as the active screen.
        int stateAsInt = 0;
        try
        {
          // A blank or non-numeric state, or a state of 0, leaves the dialog on its default
          // screen.
          stateAsInt = Integer.parseInt(theActionData.getState().trim());
        }
        catch (NumberFormatException nfe)
        {
          //do nothing, stays 0
        }
        if (stateAsInt != 0)
        {
          d.setActiveState(stateAsInt);
        }
      }
      // show is assumed to block until the dialog closes, since the cancel check reads its result
      // straight after.
      d.show();
      if (d.wasCancelPressed())
      {
        // On cancel the flag is reset again and the key is unlatched directly instead of waiting
        // for events.
        sequenceClearedEventReceived = false;
        unlatch();
      }
    }
  }

  /**
   * Override of superclass method. Every event is passed to the superclass;
   * an INPUT_SEQUENCE_CLEARED event after the first one since the action was
   * performed is passed to the superclass a second time, so that it may unlatch.
   * @param evt -- The event to process
   */   
  public void propertyChange(PropertyChangeEvent evt)
  {
    super.propertyChange(evt);
    // The first INPUT_SEQUENCE_CLEARED after a press reaches the superclass once; each later one
    // reaches it twice.
    if (evt.getPropertyName().
        equals(WorkstationStatus.INPUT_SEQUENCE_CLEARED))
    {
      if (! sequenceClearedEventReceived)
      {
        sequenceClearedEventReceived = true;
      }
      else
      {
        //Call superclass again, so that it will be allowed to unlatch
        super.propertyChange(evt);
      }
    }
  }
  
  // Flag to use for the event received hack for INPUT_SEQUENCE_CLEARED
  boolean sequenceClearedEventReceived = false;
  protected SureviewActionData theActionData = null;

}
