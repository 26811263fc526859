/*
 * Makes a latch key that copies its latched state into the shared POS data under the
 * non-tax-item-in-progress key, so the flag and the latch always change together.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAPOSData;

import java.util.Hashtable;

public class SANonTaxAction extends SASimpleKeyLatchAction
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  
  public SANonTaxAction(String aID)
  {
    super(aID);
  }

  public SANonTaxAction(SureviewActionData actionData)
  {
    super(actionData);
  }

  public SANonTaxAction(String aID,  Hashtable attributes)
  {
    super(aID, attributes);
  }

  /**
   * Overrides setLatched to also record in the POS data whether
   * a non-tax item is in progress.
   */
  protected void setLatched(boolean latched)
  {
    POSData posData = SureviewApplication.getInstance().getPOSData();
    // The flag is written before the parent latch logic runs, so anything the parent triggers
    // already sees the new value; unlatching stores false.
    posData.put(SAPOSData.SA_NON_TAX_ITEM_IN_PROGRESS, new Boolean(latched));
    super.setLatched(latched);
  }
}
