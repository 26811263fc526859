/*
 * Tender action for loans that enables itself only when its tender can be loaned. Each constructor
 * reads the SA.UseEnhancementFeature property. When it is set, processInput uses the inherited
 * tender handling; otherwise it clears the tender amount in progress flag and sends the entry
 * straight to the input sequences. initializeAction and changes to the tender data table both
 * recompute the enabled state from isTenderValid, which adds the loan check to the inherited
 * check.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAPOSTenderData;
import com.ibm.sureview.sa.application.SATerminalOptions;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

public class SALoanTenderAction extends SATenderAction
{
  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  public SALoanTenderAction(String aID)
  {
    super(aID);
    try
    {
      // Any exception while reading the property leaves the feature off. The field's own
      // initializer runs before this body, so it does not override the value set here.
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    }
    catch (Exception ex)
    {
      useEnhancementFeature = false;
    }
  }
  
  public SALoanTenderAction(SureviewActionData actionData)
  {
    super(actionData);
    try
    {
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    }
    catch (Exception ex)
    {
      useEnhancementFeature = false;
    }
  }
  
  public SALoanTenderAction(String aID, Hashtable attributeList)
  {
    super(aID,attributeList);
    try
    {
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    }
    catch (Exception ex)
    {
      useEnhancementFeature = false;
    }
  }
  
  public void initializeAction()
  {
    super.initializeAction();
    this.setEnabled(isTenderValid());
  }
  
  public boolean processInput(String s)
  {
    if (useEnhancementFeature)
    {
      super.processInput(s);
    }
    else  //Send the input straight to the input sequences
    {
      POSData posData = SureviewApplication.getInstance().getPOSData();
  
      // Clear the tender amount in progress flag before sending the input.
      posData.put(POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(false));
  
      // The input sequences are taken from the current state only the first time they are needed
      // and are then reused from the inherited field.
      if (inputSequences == null)
      {
        SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
        if (currentState != null)
          inputSequences = currentState.getInputSequences();
      }
  
      // A null or empty entry goes through handleNullEntry, which queues an empty string with the
      // same function key constant.
      if ((s == null) || (s.length() == 0))
        handleNullEntry();
      else
        inputSequences.sendToQueue(s, functionKeyConstant);
    }
    //Don't ignore input
    return false;
  }

  public void handleNullEntry()
  {
    inputSequences.sendToQueue("", functionKeyConstant);
  }

  /**
   * Only tender data table changes are handled here; other property change events are not passed
   * on to the superclass.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getPropertyName().equals(SATerminalOptions.POS_TENDER_DATA_TABLE))
    {
      setEnabled(isTenderValid());
    }
  }

  public boolean isTenderValid()
  {
    boolean retValue = super.isTenderValid() ;
    if (retValue)  //isTenderValid fails, no reason to check anymore
    {
      //Overridden method to determine if the tender can be loaned
      TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
      Hashtable ht = (Hashtable)termOpts.get(SATerminalOptions.POS_TENDER_DATA_TABLE);

      // When POS data is not in use, the loan check is skipped and the result is true. If the
      // table or this tender's entry is missing, the inherited result of true stands.
      if (!SVProperties.usePOSData())
        retValue = true;
      else if (ht != null)
      {
        //Try to determine if tender can be loaned, or not.
        String myID = getTenderTypeAndVariety();
        SAPOSTenderData tend = (SAPOSTenderData)ht.get(myID);

        if (tend != null)
        {
          retValue = tend.canBeLoaned();
        }
      }
    }

    return retValue;
  }
  
  protected boolean useEnhancementFeature = false;

}
