/*
 * Latching key for food stamp items that mirrors its latch state into POS data. Each call to
 * setLatched stores the same true or false value under SA_FOODSTAMP_ITEM_IN_PROGRESS and then lets
 * the superclass set the latch.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAPOSData;

import java.util.Hashtable;

public class SAFoodStampAction extends SASimpleKeyLatchAction {
  
  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
  
  public SAFoodStampAction(String aID) {
    super(aID);
  }
  
  public SAFoodStampAction(SureviewActionData actionData) {
    super(actionData);
  }
  
  public SAFoodStampAction(String aID, Hashtable attributes) {
    super(aID,attributes);
  }
  
  /**
   * Override to set SA_FOODSTAMP_ITEM_IN_PROGRESS flag
   */
  protected void setLatched(boolean tf)
  {
    POSData posData = SureviewApplication.getInstance().getPOSData();
    // The flag is written before the superclass call, so it is already in POS data when the latch
    // changes.
    posData.put(SAPOSData.SA_FOODSTAMP_ITEM_IN_PROGRESS, new Boolean(tf));
        
    super.setLatched(tf);
  }
}
