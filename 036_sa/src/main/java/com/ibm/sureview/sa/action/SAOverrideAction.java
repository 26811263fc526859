package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAFunctionCode;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * This class inherits from BasicInputAction.
 * 
 */
public class SAOverrideAction extends BasicInputAction
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  /**
   * Constructor for SAOverrideAction
   */
  public SAOverrideAction(String aID)
  {
    super(aID);
  }

  /**
   *  SAOverrideAction constructor
   */
  public SAOverrideAction(SureviewActionData actionData)
  {
    super(actionData);
  }


  public SAOverrideAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
  }


  /**
   * Posts the override command and calls the parents processInput().  Finally, the
   * scan manager override flag is cleared and the property change listener removed.
   */
  public boolean processInput(String aString)
  {
    // The override command is posted before the parent processes the entry, so it precedes that
    // entry in the input sequence.
    inputSequences.postCommand(SAFunctionCode.OVERRIDE);
    super.processInput(aString);

    // Clears the override flag and stops listening, so a later scan is not handled by this action.
    SureviewApplication.getInstance().getWorkstationStatus().put(SAWorkstationStatus.SA_SCAN_MGR_OVERRIDE_IN_PROGRESS,new Boolean(false));

    SureviewApplication.getInstance().removePropertyChangeListener(this);
    return false;
  }

  /**
   * Clears the override flag and the partial entry.  The input sequences are taken
   * from the current state if they have not been set yet.
   */
  public void cancelAction()
  {
    // cancelAction may run before processInput has set the input sequences, so they are taken from
    // the current state; if there is no state they stay null.
    if (inputSequences == null)
    {
      SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
      if (currentState != null)
      {
        inputSequences = currentState.getInputSequences();
      }
    }
    
    SureviewApplication.getInstance().getWorkstationStatus().put(SAWorkstationStatus.SA_SCAN_MGR_OVERRIDE_IN_PROGRESS,new Boolean(false));
    
    // reset the entry command to clear the partial entry
    inputSequences.postCommand(CommonFunctionCode.CLEAR);
    
    SureviewApplication.getInstance().removePropertyChangeListener(this);
  }


  /**
   * Calls the BasicInputAction.actionPerformed() method and registers as a property change listener
   * @param ae AWT event for a key
   */
  public void actionPerformed(java.awt.event.ActionEvent ae)
  {
    super.actionPerformed(ae);
    // Listening starts after the parent handles the key press.
    SureviewApplication.getInstance().addPropertyChangeListener(this);
  }

  /**
	 * Clears the override flag once a label has been scanned
	 * @param evt The property changed event to handle
	 */
  public void propertyChange(PropertyChangeEvent evt)
  {

    // A scanned label ends the override without any entry being processed.
    if (evt.getPropertyName().equals("scannedLabel"))
    {
      SureviewApplication.getInstance().getWorkstationStatus().put(SAWorkstationStatus.SA_SCAN_MGR_OVERRIDE_IN_PROGRESS,new Boolean(false));

      SureviewApplication.getInstance().removePropertyChangeListener(this);
    }
  }

}
