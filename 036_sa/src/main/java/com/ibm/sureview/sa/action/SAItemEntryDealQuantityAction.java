/*
 * Deal quantity action used during item entry that follows each quantity entry with a deal price
 * action. processInput lets the superclass handle the quantity. It then makes a "DealPrice" action
 * through the SA action factory and runs it while prompt updates from the POS application are
 * blocked. The superclass result is returned unchanged.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.OperatorPromptData;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.factory.SAActionFactory;

import java.util.Hashtable;

public class SAItemEntryDealQuantityAction extends SADealQuantityAction {
  
  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
  
  /**
   * No-argument constructor that leaves the ID and action data to the superclass defaults.
   */
  public SAItemEntryDealQuantityAction() {}
  
  public SAItemEntryDealQuantityAction(SureviewActionData actionData) {
      super(actionData );
  }
  
  public SAItemEntryDealQuantityAction(String aID, Hashtable attributeList) {
    super(aID,attributeList);
  }

  public boolean processInput(String s) {
    boolean retCode = super.processInput(s);
    
    //After the quantity is processed, perform the deal quantity price action
    SureviewAction dealPrice = 
      ((SAActionFactory)FactoryTable.getActionFactory()).makeDealQuantityPriceAction("DealPrice");
    //Block prompt updates from the POS application while the deal price action runs
    OperatorPromptData.getInstance().setBlockPromptUpdatesFromPOSApp(true);
    dealPrice.actionPerformed(null);
    // Blocking is switched off right after the deal price action, so later prompts from the POS
    // application are shown again.
    OperatorPromptData.getInstance().setBlockPromptUpdatesFromPOSApp(false);
    
    return retCode;
  }
}
