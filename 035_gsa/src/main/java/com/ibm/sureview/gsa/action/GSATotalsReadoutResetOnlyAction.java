package com.ibm.sureview.gsa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.gsa.application.GSAStateID;
import com.ibm.sureview.guiComponent.CustomerPromptData;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

/**
 * This class handles the Totals Readout Reset Only key, sending the Total
 * key once the resulting POS state is reached.
 */
public class GSATotalsReadoutResetOnlyAction extends SimpleKeyAction implements PropertyChangeListener
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Exampleco Restricted Materials of Exampleco " +
    "5799-RQQ (c) Copyright Exampleco Ltd. 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Exampleco Ltd.";


  /**
   * Constructor for GSATotalsReadoutResetOnlyAction using the default ID.
   */
  public GSATotalsReadoutResetOnlyAction()
  {
    super("TRRResetOnly");
  } // end of GSATotalsReadoutResetOnlyAction()


  /**
   * Constructor for GSATotalsReadoutResetOnlyAction using the action definitions
   * in the given SureviewActionData object.
   *
   * @param  actionData      action definition settings
   */
  public GSATotalsReadoutResetOnlyAction(SureviewActionData actionData)
  {
    super(actionData);
  } // end of GSATotalsReadoutResetOnlyAction(SureviewActionData actionData)


  /**
   * Constructor using the given action ID and attribute list.
   *
   * @param  aID              the action ID.
   * @param  attributeList    a hashtable mapping attributes to values.
   */

  public GSATotalsReadoutResetOnlyAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
  } // end of GSATotalsReadoutResetOnlyAction(String aID, Hashtable attributeList)


  /**
   * Listen for POS state changes, skip the next prompt and process the key.
   *
   * @param  e             The action that generated the event we
   *                       are processing.
   */
  public void actionPerformed(ActionEvent e)
  {
    // The listener is added before the key is processed, so the resulting state change is not
    // missed.
    SureviewApplication.getInstance().addPropertyChangeListener(this);
    if (isSecondaryDisplay())
    {
      // Only the prompt on the display that owns this key is suppressed.
      CustomerPromptData.getInstance().ignoreNextPrompt();
    }
    else
    {
      OperatorPromptData.getInstance().ignoreNextPrompt();
    }
    super.actionPerformed(e);
  } // end of actionPerformed(ActionEvent e)


  /**
   * Handle the POS state change events. This will stop listening and send
   * the Total key as soon as the ROUT2 or item entry state is reached.
   *
   * @param  evt             The Property Change Event
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    ScreenManager screenMgr = null;
    String userInput = null;
    int newState = 0;

    if (evt.getPropertyName().equals("posState"))
    {
      Integer newStateID = (Integer)evt.getNewValue();
      newState = newStateID.intValue();

      // The listener is removed first, so the Total key is sent only once per press.
      if (newState == GSAStateID.ROUT2 || newState == StateID.ITEMENT)
      {
        SureviewApplication.getInstance().removePropertyChangeListener(this);

        inputSequences.sendToQueue(null, CommonFunctionCode.TOTAL);
      }
    }
  } // end of propertyChange(PropertyChangeEvent evt)


} // end of GSATotalsReadoutResetOnlyAction
