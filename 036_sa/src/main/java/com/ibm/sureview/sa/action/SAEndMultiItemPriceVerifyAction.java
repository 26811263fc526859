/*
 * Key action that ends multiple item price verify mode. actionPerformed first runs the inherited
 * key handling. It then walks every object cached under "receipt" in the GUI component factory and
 * clears the cash receipt each one holds. Finally it writes false under
 * MULTI_ITEM_PRICE_VERIFY_IN_ACTION in the workstation status, which is cast to its SA subtype.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.CashReceiptStation;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

public class SAEndMultiItemPriceVerifyAction extends SimpleKeyAction {
  
  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
  
  public SAEndMultiItemPriceVerifyAction(String aID) {
    super(aID);
  }
  
  public SAEndMultiItemPriceVerifyAction(String aID, Hashtable attributes) {
    super(aID,attributes);
  }
  
  public SAEndMultiItemPriceVerifyAction(SureviewActionData actionData) {
    super(actionData);
  }
  
  
  /**
   * Ends multiple item price verify: clears the cached receipts and resets
   * the MULTI_ITEM_PRICE_VERIFY_IN_ACTION status.
   */
  public void actionPerformed(ActionEvent e) {
    // The inherited key processing runs before any receipt is cleared or the status is changed.
    super.actionPerformed(e);
    
    // Clear the receipts of items added to support multiple item price verify
    Enumeration receipts = 
        FactoryTable.getGUIComponentFactory().retrieveCacheObjects("receipt");
    // Each cached object is cast to CashReceiptStation. If none are cached, the loop does nothing
    // and the status is still reset below.
    while (receipts.hasMoreElements()) {
      ((CashReceiptStation)receipts.nextElement()).getCashReceipt().clear();
    }
    
    ( (SAWorkstationStatus)SureviewApplication.getInstance().getWorkstationStatus()).
        put(SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION, new Boolean(false));    
  }
}
