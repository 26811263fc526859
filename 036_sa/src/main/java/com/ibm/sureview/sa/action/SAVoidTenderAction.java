/*
 * Exchanges a tender by queuing a VOID ahead of the normal tender input. The tender's type and
 * variety are then recorded in POS data as the tender exchanged. Each instance registers itself at
 * construction for changes to the terminal tender data table and recomputes its enabled state on
 * every change. When POS data is in use, a tender is valid only if the inherited check passes and
 * its rank in that table is above 1.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.application.SAPOSTenderData;
import com.ibm.sureview.sa.application.SATerminalOptions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

public class SAVoidTenderAction extends SATenderAction implements PropertyChangeListener {
  //
  // Constants
  //

  /** copyright statement */
  private static final String copyrightNotice =
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme 5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 2001, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

  //
  // Constructors
  //

  public SAVoidTenderAction(String aID) {
    super(aID);
    TerminalOptions terminalOptions = SureviewApplication.getInstance().getTerminalOptions();
    // Every constructor repeats this registration, so each instance receives tender table updates.
    terminalOptions.addPropertyChangeListener(SATerminalOptions.POS_TENDER_DATA_TABLE,this);
  }

  public SAVoidTenderAction(SureviewActionData actionData) {
    super(actionData);
    TerminalOptions terminalOptions = SureviewApplication.getInstance().getTerminalOptions();
    terminalOptions.addPropertyChangeListener(SATerminalOptions.POS_TENDER_DATA_TABLE,this);
}

  public SAVoidTenderAction(String aID, Hashtable attributeList) {
    super(aID, attributeList);
    TerminalOptions terminalOptions = SureviewApplication.getInstance().getTerminalOptions();
    terminalOptions.addPropertyChangeListener(SATerminalOptions.POS_TENDER_DATA_TABLE,this);
  }

  public boolean processInput(String s) {

    // Input sequences are fetched from the current state on first use; if that state is null the
    // field stays null, so the sendToQueue call below needs a current state here.
    if ( inputSequences == null )
    {
      SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
      if (currentState != null)
      {
        inputSequences = currentState.getInputSequences();
      }
    }

    // send a void ahead of the tender input
    inputSequences.sendToQueue( "", CommonFunctionCode.VOID );

    // The inherited tender handling runs only after the VOID is queued.
    super.processInput(s);

    // The exchanged ID is recorded after the tender input is processed; the inherited return value
    // is discarded and false is returned.
    String id = getTenderTypeAndVariety();
    SAPOSData pd = (SAPOSData) SureviewApplication.getInstance().getPOSData();

    // Note the ID of the tender exchanged
    pd.put(SAPOSData.TENDER_EXCHANGED, id);
    
    return false;
  }
  
	public void propertyChange(PropertyChangeEvent evt)
	{
		// The inherited handler runs first, and then only the tender table property triggers a
		// recheck.
		super.propertyChange(evt);
	    String pn = evt.getPropertyName();
	    if (pn.equals(SATerminalOptions.POS_TENDER_DATA_TABLE)) {
	      setEnabled(isTenderValid());
	      return;
	    }
	}

  public boolean isTenderValid() {
    boolean retValue = super.isTenderValid();
    if(retValue) {
      // Rank starts at 0, so a missing table or missing entry fails the check; for example rank 1
      // gives false and rank 2 gives true.
      int myRank = 0 ;
      SAPOSTenderData data ;
      String myID = getTenderTypeAndVariety();
      TerminalOptions terminalOptions = SureviewApplication.getInstance().getTerminalOptions();
      Hashtable ht = (Hashtable) terminalOptions.get(SATerminalOptions.POS_TENDER_DATA_TABLE);
      // the tender table may not be loaded yet
      data = (ht != null) ? (SAPOSTenderData) ht.get(myID) : null;

      // Without POS data the rank check is skipped and any tender that passed the inherited check
      // is valid.
      if(!SVProperties.usePOSData()) {
        retValue = true;
      } else {
        if(data!=null) {
          myRank = data.getRank();
        }
        retValue = (myRank>1);
      }
    }
    return retValue;
  }

}
