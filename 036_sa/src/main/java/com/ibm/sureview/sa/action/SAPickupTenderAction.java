package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.application.SAPOSTenderData;
import com.ibm.sureview.sa.application.SATerminalOptions;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * SAPickupTenderAction handles pickup tenders.  Unless the
 * SA.UseEnhancementFeature property is set, the entry is sent
 * straight to the input queue with this key's function code.
 */
public class SAPickupTenderAction extends SATenderAction 
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  public SAPickupTenderAction(String aID)
  {
    super(aID);
    
    try
    {
      // A missing or unreadable property is treated as false in every constructor.
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    } catch(Exception ex)
    {
      useEnhancementFeature = false;
    }
  }

  public SAPickupTenderAction(SureviewActionData actionData)
  {
    super(actionData);
    
    try
    {
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    } catch(Exception ex)
    {
      useEnhancementFeature = false;
    }
  }
  
  
  /**
   * SAPickupTenderAction params constructor
   */
  public SAPickupTenderAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);

    try
    {
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    } catch(Exception ex)
    {
      useEnhancementFeature = false;
    }
    
  }
  
  public void initializeAction()
  {
    super.initializeAction();
    // Enabled state is computed after the parent initialization has set the tender type and
    // variety.
    setEnabled(isTenderValid());
  }
  
  
  

  /**
   * Calls the parent processInput() when the enhancement feature is used.  Otherwise
   * clears the tender amount flag and sends the entry to the input queue with this
   * key's function code, or handles an empty entry.
   * @param input String
   */
  public boolean processInput(String input)
  {
    if (useEnhancementFeature)
      super.processInput(input);
    else
    {
      POSData posData = SureviewApplication.getInstance().getPOSData();
      // The tender amount flag is cleared before the entry is queued.
      posData.put(POSData.TENDER_AMOUNT_IN_PROGRESS, new Boolean(false));           
      
      // inputSequences may not be set yet; if there is no current state it remains null.
      if (inputSequences == null) //see if we can get it from the current state
      {
        SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
        if (currentState != null)
          inputSequences = currentState.getInputSequences();
      }
     
      // Non-empty entries are queued with this key's function code; null or empty entries go to
      // handleNullEntry.
      if ((input != null) && (input.length() != 0))
      {
        inputSequences.sendToQueue(input, functionKeyConstant);
      }
      else
      {
        handleNullEntry();
      }
    }
    
    return false;
  }

  public void handleNullEntry()
  {
    // an empty entry is posted as an empty string
      inputSequences.sendToQueue(new String(""), functionKeyConstant);
  }

  /**
   * Re-evaluates the enabled state when the tender data table changes.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    // The parent handles the event first, then the pickup rule is applied to the enabled state.
    super.propertyChange(evt);

    if (evt.getPropertyName().equals(SATerminalOptions.POS_TENDER_DATA_TABLE))
    {
      setEnabled(isTenderValid());
    }
  }

  /**
   * @return boolean
   */
  public boolean isTenderValid()
  {
    boolean retValue = super.isTenderValid();

    if (retValue)
    {
      SAPOSData posData = (SAPOSData)SureviewApplication.getInstance().getPOSData();
      TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
      Hashtable ht = (Hashtable)termOpts.get(SATerminalOptions.POS_TENDER_DATA_TABLE);

      // Without POS data the parent result stands. With POS data, a missing table or missing
      // tender entry also keeps the parent result, and only a found entry can restrict it to its
      // pickup permission.
      if (!SVProperties.usePOSData())
      {
        retValue = true;
      }
      else
      {
        if (ht != null)
        {

          String myID = getTenderTypeAndVariety();

          SAPOSTenderData tend = (SAPOSTenderData)ht.get(myID);
          
          if (tend != null)
          {
            retValue = tend.canBePickedUp();
          }
        }
      }
    }

    return retValue;
  }
  
  protected boolean useEnhancementFeature = false;
}
