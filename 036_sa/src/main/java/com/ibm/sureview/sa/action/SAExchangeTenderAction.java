/*
 * Tender action that enables or disables itself when another tender is exchanged. It listens on
 * POS data for TENDER_EXCHANGED. When that fires, it looks up both the exchanged tender and its
 * own tender type and variety in the terminal options' tender data table and compares their ranks.
 * Any other property change is handed to the superclass.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAPOSData;
import com.ibm.sureview.sa.application.SAPOSTenderData;
import com.ibm.sureview.sa.application.SATerminalOptions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

public class SAExchangeTenderAction extends SATenderAction implements PropertyChangeListener
{

  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  public SAExchangeTenderAction(String aID)
  {
    super(aID);
    SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(SAPOSData.TENDER_EXCHANGED, this);
  }
  
  public SAExchangeTenderAction(SureviewActionData actionData)
  {
    super(actionData);
    SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(SAPOSData.TENDER_EXCHANGED, this);
  }

  /**
   * Unlike the other two constructors, this one does not register on POS data, so for it
   * registration comes only from initializeAction.
   */
  public SAExchangeTenderAction(String aID, Hashtable Attributes)
  {
    super(aID,Attributes);
  }
  /**
   * Adds a listener so that this action is told of property change events on the
   * TENDER_EXCHANGED property, then initializes the action.
   */
  public void initializeAction()
  {
    SureviewApplication.getInstance().getPOSData().addPropertyChangeListener(SAPOSData.TENDER_EXCHANGED, this);
    super.initializeAction();
  }

  public void propertyChange(PropertyChangeEvent evt)
  {

    if (evt.getPropertyName().equals(SAPOSData.TENDER_EXCHANGED))
    {
      //Tender Exchanged property is set, now validate as correct exchange option
      SAPOSData posData = (SAPOSData)SureviewApplication.getInstance().getPOSData();
      TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
      Hashtable ht = (Hashtable)termOpts.get(SATerminalOptions.POS_TENDER_DATA_TABLE);
      // The exchanged tender's ID is read from POS data and trimmed before it is used as the table
      // key.
      String id = ((String)posData.get(SAPOSData.TENDER_EXCHANGED)).trim();
      // Ranks decide the choice: when the exchanged tender has rank 3, this tender is enabled at
      // rank 2 or 3 and disabled at rank 5.
      int rank = ((SAPOSTenderData)ht.get(id)).getRank();
      String myID = super.getTenderTypeAndVariety();
      SAPOSTenderData tend = (SAPOSTenderData)ht.get(myID);

      // If this action's tender is missing from the table, the action is disabled.
      if (tend != null)
      {
        int myRank = tend.getRank();
        if (myRank > rank)
          setEnabled(false);
        else
          setEnabled(true);
      }
      else
        setEnabled(false);
    }
    else //Other property change event
    {
      super.propertyChange(evt);
    }



  }
}
