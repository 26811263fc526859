/*
 * Enables a tender key only when the tender it represents is verifiable. Enablement is computed at
 * initialization and again whenever the terminal's tender data table changes. The check starts
 * from the inherited validity and then looks up this action's tender type and variety in that
 * table. The SA.UseEnhancementFeature property decides how input is handled. When it is true,
 * input goes to the inherited tender handling. Otherwise the tender-in-progress flag is cleared
 * and the entry is queued directly with this action's function key.
 */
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

public class SAVerifyTenderAction extends SATenderAction {
  //
  // Constants
  //

  /** copyright statement */
  private static final String copyrightNotice =
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

  //
  // Constructors
  //

  public SAVerifyTenderAction(String aID) {
    super(aID);
    // If reading SA.UseEnhancementFeature throws, the action falls back to the direct queuing
    // path; each constructor repeats this guard.
    try
    {
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    }
    catch(Exception ex)
    {
      useEnhancementFeature = false;
    }
  }

  public SAVerifyTenderAction(SureviewActionData actionData) {
    super(actionData);
    try
    {
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    }
    catch(Exception ex)
    {
      useEnhancementFeature = false;
    }
  }

  public SAVerifyTenderAction(String aID, Hashtable attributeList) {
    super(aID, attributeList);
    try
    {
      useEnhancementFeature = SVProperties.getBooleanValue("SA.UseEnhancementFeature");
    }
    catch(Exception ex)
    {
      useEnhancementFeature = false;
    }
  }

  public void initializeAction() {
    super.initializeAction();
    // The enabled state is set once here and afterwards only when the tender data table changes.
    setEnabled(isTenderValid());
  }

  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);
    String pn = evt.getPropertyName();
    // Only the tender table property triggers a recheck; every other property is left to the
    // inherited handler called above.
    if (pn.equals(SATerminalOptions.POS_TENDER_DATA_TABLE)) {
      setEnabled(isTenderValid());
      return;
    }
  }

  public boolean processInput(String s)
  {
    if(useEnhancementFeature)
    {
      super.processInput(s);
    }
    else
    {
      // The tender-amount-in-progress flag is cleared before anything is queued, even for an empty
      // entry.
      SureviewApplication.getInstance().getPOSData().put(POSData.TENDER_AMOUNT_IN_PROGRESS,  new Boolean(false));
      // Input sequences are fetched from the current state on first use; if that state is null the
      // field stays null, so the queue calls below need a current state at this point.
      if ( inputSequences == null )
      {
        SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
        if (currentState != null)
        {
          inputSequences = currentState.getInputSequences();
        }
      }
      // A null or empty entry still sends an empty string with the function key, through
      // handleNullEntry, which a subclass can override.
      if (s == null || s.length() == 0)
      {
        handleNullEntry();
      }
      else
      {
        inputSequences.sendToQueue( s, functionKeyConstant );
      }
    }  
    // Returns false on both paths, whatever the inherited processInput returned.
    return false;
  }

  public void handleNullEntry()
  {
    inputSequences.sendToQueue("", functionKeyConstant );
  }

  public boolean isTenderValid() {
    // A false inherited result is final; the table is consulted only to narrow a true one.
    boolean retValue = super.isTenderValid();
    if(retValue) {
      SAPOSData pd = (SAPOSData) SureviewApplication.getInstance().getPOSData();
      TerminalOptions terminalOptions = SureviewApplication.getInstance().getTerminalOptions();

      Hashtable ht = (Hashtable) terminalOptions.get(SATerminalOptions.POS_TENDER_DATA_TABLE);

      // Without POS data, every tender that passed the inherited check is valid.
      if(!SVProperties.usePOSData()) {
        retValue = true;
      } else if (ht != null) {
        String myID = getTenderTypeAndVariety();

        // a known tender is valid only if it is verifiable
        SAPOSTenderData tend = (SAPOSTenderData) ht.get(myID);
        if(tend!=null) {
          retValue = tend.isVerifiable();
        }
      }
    }
    return retValue;
  }

  /** Save variable to determine if effort should be made to request enhanced behavior for this
      action */    
  protected boolean useEnhancementFeature = false;    
}
