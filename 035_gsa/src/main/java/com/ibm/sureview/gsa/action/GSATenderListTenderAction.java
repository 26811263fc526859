package com.ibm.sureview.gsa.action;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.gsa.application.GSAPOSData;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/** 
 * A tender action for entries of the tender list.
 */
public class GSATenderListTenderAction extends GSATenderAction
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Exampleco Restricted Materials of Exampleco " +
    "5799-RQQ (c) Copyright Exampleco Ltd. 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Exampleco Ltd.";


  /**
   * Constructor for GSATenderListTenderAction using the given action ID.
   *
   * @param  aID            the action ID
   */
  public GSATenderListTenderAction(String aID)
  {
    super(aID);
  } // end of GSATenderListTenderAction(String aID)


  /**
   * Constructor for GSATenderListTenderAction using the action definitions
   * in the given SureviewActionData object.
   *
   * @param  actionData      action definition settings
   */
  public GSATenderListTenderAction(SureviewActionData actionData)
  {
    super(actionData);
  } // end of GSATenderListTenderAction(SureviewActionData actionData)


  /**
   * Constructor using the given action ID and attribute list.
   *
   * @param  aID              the action ID.
   * @param  attributeList    a hashtable mapping attributes to values.
   */

  public GSATenderListTenderAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
  } // end of GSATenderListTenderAction(String aID, Hashtable attributeList)


  /**
   * Discover whether the tender exists in the tender data table.
   */
  public boolean isTenderValid()
  {
    boolean isValid = false;

    TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
    Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_TENDER_DATA_TABLE);
    // Throws if the function code is not numeric.
    Integer.parseInt(tenderFC);
    // Validity here means only that the entry exists. isAllowed is not consulted.
    POSTenderData posTenderData = (POSTenderData)ht.get(tenderFC);
    if (posTenderData != null)
    {
      isValid = true;
    }

    return isValid;
  } // end of isTenderValid()


  /**
   * Generate the tender given the tender info stored for the action.
   *
   * @param  e             The action that generated the event we
   *                       are processing.
   */
  public void actionPerformed(ActionEvent e)
  {
    SureviewApplication.getInstance().setCurrentAction(this);

    // Look up tender ID.
    TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();
    Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_TENDER_DATA_TABLE);
    POSData posData = SureviewApplication.getInstance().getPOSData();
    int numTenderFC = Integer.parseInt(tenderFC);
    POSTenderData posTenderData = (POSTenderData)ht.get(tenderFC);
    if (posTenderData != null)
    {
      posData.put(GSAPOSData.TENDER_LIST_TENDER_TYPE, posTenderData.getDescription());
    }
    else
    {
      // A single space is stored rather than nothing, so the tender type always has a value for a
      // missing entry.
      posData.put(GSAPOSData.TENDER_LIST_TENDER_TYPE, " ");
    }
    // The numeric function code itself is sent as the key. No conversion or charge handling runs
    // for list entries.
    inputSequences.sendToQueue(null, numTenderFC);
  } // end of actionPerformed(ActionEvent e)


} // end of GSATenderListTenderAction
