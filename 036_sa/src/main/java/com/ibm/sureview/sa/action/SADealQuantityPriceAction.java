package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAStateID;

import java.util.Hashtable;

//******************************************************************************
///
///  Representation of a Quantity Action associated with multi-item promotional
///  price. 
///
//******************************************************************************
public class SADealQuantityPriceAction extends BasicInputAction
{
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 1999, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Creates a new DealQuantityPriceAction with ID only.
   */
  public SADealQuantityPriceAction(String id)
  {
    super(id);
    // Each constructor marks input as money so the deal price is validated as an amount.
    getInputValidation().setMoney(true);
  }  

  /**
   * Creates a new DealQuantityPriceAction with ID and Attributes.
   */
  public SADealQuantityPriceAction(String aID, Hashtable attributes)
  {
    super(aID, attributes);
    getInputValidation().setMoney(true);
  }
  
  /**
   * Creates a new DealQuantityPriceAction from action data.
   */
  public SADealQuantityPriceAction(SureviewActionData actionData)
  {
    super(actionData);
    getInputValidation().setMoney(true);
  }
  
	/**
	 * Processes the deal price and returns to expecting an item.
	 */
	public boolean processInput(String s)
	{
		boolean bool =  super.processInput(s);

		// After the price is taken the state goes back to expecting an item, the usual next step
		// of a deal entry.
		SureviewApplication.getInstance().sureviewStateChanged(SAStateID.EXPECTING_ITEM);
		updatePrompt(labelText.getString("enterItem"));			

		// Clears the preset key flag set during the quantity step; cancelAction clears it too, so
		// neither path leaves it set.
		SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.PRESET_KEY_IN_PROGRESS, new Boolean(false));


		return bool;
	}

	public void cancelAction()
	{
		super.cancelAction();
		SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.PRESET_KEY_IN_PROGRESS, new Boolean(false));
	}

}
