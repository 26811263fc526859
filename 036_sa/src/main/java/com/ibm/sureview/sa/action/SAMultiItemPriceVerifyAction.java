package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAStateID;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * SAMultiItemPriceVerifyAction
 */
public class SAMultiItemPriceVerifyAction extends SimpleKeyAction
{

  private static final String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  /**
   * Constructor for SAMultiItemPriceVerifyAction
   * @param aID - the action ID
   */
  public SAMultiItemPriceVerifyAction(String aID)
  {
    super(aID);
  }

  /**
   * Constructor for SAMultiItemPriceVerifyAction
   * @param aID - the action ID
   * @param attributeList - an Hashtable containing the attribute list
   */
  public SAMultiItemPriceVerifyAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
  }

  /**
   * Constructor for SAMultiItemPriceVerifyAction
   * @param actionData - SureviewActionData
   */
  public SAMultiItemPriceVerifyAction(SureviewActionData actionData)
  {
    super(actionData);
  }

  /**
   * Registers as a property change listener and calls the SimpleKeyAction.actionPerformed() method
   * @param e AWT event for auto key
   */
  public void actionPerformed(ActionEvent e)
  {
    // Listening starts only once the key is pressed, so state changes before that are ignored.
    SureviewApplication.getInstance().addPropertyChangeListener(this);
    super.actionPerformed(e);
  }

  /**
   * propertyChange Handler
   * @param evt The PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getPropertyName().equals("posState")
      || evt.getPropertyName().equals("svState"))
    {
      int newStateID = ((Integer)evt.getNewValue()).intValue();

      // Entering the price change state marks multi-item price verify as active and stops
      // listening, so the flag is set once per key press.
      if (newStateID == SAStateID.PR_CHG)
      {
        ((SAWorkstationStatus)SureviewApplication.getInstance().getWorkstationStatus()).put(
          SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION,
          new Boolean(true));
        SureviewApplication.getInstance().removePropertyChangeListener(this);
      }
    }
    // The parent handler runs for every event, including the ones acted on above.
    super.propertyChange(evt);
  }
}
