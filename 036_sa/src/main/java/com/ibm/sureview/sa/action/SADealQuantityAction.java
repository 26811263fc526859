/*
 * Extends deal quantity entry so that the deal price step uses the SA action factory. Each
 * processInput call builds a new deal price action named DealPrice before delegating to the base
 * class. cancelAction clears the preset-key-in-progress status after the base cancel.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

//******************************************************************************
///
///  Represents quantity entry for multiple item promotional prices.
///
//******************************************************************************
public class SADealQuantityAction extends com.ibm.sureview.action.DealQuantityAction	
{
  private static final String copyrightNotice =
  "Licensed Materials - Property of IBM " +
  "Restricted Materials of IBM " +
  "5799-RQQ, 5639-N74 " +
  "(c) Copyright IBM Corp. 1999, 2003 " +
  " All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

public SADealQuantityAction()
{
	super();
}


  public SADealQuantityAction(String aID, Hashtable attributes)
  {
  	super(aID, attributes);
  }

  public SADealQuantityAction(SureviewActionData actionData)
  {
  	super(actionData);
  }

  public boolean processInput(String s)
  {
  	// Requires the registered action factory to be an SAActionFactory; each input replaces
  	// dealPrice with a newly made action.
  	dealPrice = ((com.ibm.sureview.sa.factory.SAActionFactory)FactoryTable.getActionFactory())
		.makeDealQuantityPriceAction("DealPrice");
	return super.processInput(s);
  }
	public void cancelAction()
	{
		super.cancelAction();
		// Stored as a Boolean false under PRESET_KEY_IN_PROGRESS once the base cancel has
		// finished.
		SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.PRESET_KEY_IN_PROGRESS, new Boolean(false));
	}

	
}
