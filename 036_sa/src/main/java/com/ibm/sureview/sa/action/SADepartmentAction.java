/*
 * Department key action that respects a multi-item price verify and the POS department settings.
 * actionPerformed reads MULTI_ITEM_PRICE_VERIFY_IN_ACTION from workstation status; while it is
 * true, the action only posts this key's function code, and otherwise the base department handling
 * runs. After parsing, the key is disabled when there is no POS department data. The four query
 * methods report the coupon, food stamp and tax flags from that data and return false when the
 * data is missing.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.application.POSDepartmentData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

//******************************************************************************
///
///  Representation of a Department Key Action.
///
//******************************************************************************
public class SADepartmentAction extends com.ibm.sureview.action.DepartmentAction
  implements SALookUpKeyInterface
{
  private static final String copyrightNotice =
  "Licensed Materials - Property of IBM " +
  "Restricted Materials of IBM " +
  "5799-RQQ, 5639-N74 " +
  "(c) Copyright IBM Corp. 2002, 2003 " +
  " All Rights Reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  //****************************************************************************
  ///
  ///  Constructor.
  ///
  ///  @param  aID     Identifier of this action.
  ///
  //****************************************************************************
  public SADepartmentAction(String aID)
  {
    super(aID);
  }

  public SADepartmentAction(SureviewActionData actionData)
  {
    super(actionData);
  }

  public SADepartmentAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
  }

	//**************************************************************************************
	///
	///  Method to process a department action - if in a price verify, just send the function
	///  code.
	///
	//***************************************************************************************
	public void actionPerformed(ActionEvent e)
	{
		// The status entry must be present and must be a Boolean; a missing entry makes the
		// unboxing throw NullPointerException.
		boolean priceVerifyInProgress = ((Boolean)SureviewApplication.getInstance().getWorkstationStatus().get(
				SAWorkstationStatus.MULTI_ITEM_PRICE_VERIFY_IN_ACTION)).booleanValue();

		if (priceVerifyInProgress == false)
		{
			super.actionPerformed(e);
		}
		else
		{
			// Posts only the key's function code, with no entered amount, through the
			// application's input sequences.
			SureviewApplication.getInstance().getInputSequences().postCommand(functionKeyConstant);
		}
	}

	
	protected void registerActionPostParse(){
		super.registerActionPostParse();

		// Without POS department data, the key is disabled and is also marked as not allowed to be
		// enabled.
		POSDepartmentData deptData = getPOSDepartmentData();
		if (deptData == null){
			setEnabled(false);
			setEnableAllowed(false);
		}
	}

	//********************************************************************************
	///
	///  Return whether store coupons are allowed in this POSDepartment.
	///
	//********************************************************************************
	public boolean storeCouponsAllowed()
	{
		// False when there is no POS department data; otherwise the department's store coupon
		// flag.
		boolean retVal = false;
		
		POSDepartmentData deptData = getPOSDepartmentData();
		if (deptData != null){
			retVal = deptData.getStoreCoupon();
		}

		return retVal;
	}

	//********************************************************************************
	///
	///  Return whether food stamps are allowed in this POSDepartment.
	///
	//********************************************************************************
	public boolean foodStampsAllowed()
	{
		// False when there is no POS department data; otherwise the department's getFsNoFs flag.
		boolean retVal = false;
		
		POSDepartmentData deptData = getPOSDepartmentData();
		if (deptData != null){
			retVal = deptData.getFsNoFs();
		}

		return retVal;
	}

	//********************************************************************************
	///
	///  Return whether manufacturer coupons are allowed in this POSDepartment.
	///
	//********************************************************************************
	public boolean manufacturerCouponsAllowed()
	{
		// False when there is no POS department data; otherwise the department's manufacturer
		// coupon flag.
		boolean retVal = false;
		
		POSDepartmentData deptData = getPOSDepartmentData();
		if (deptData != null){
			retVal = deptData.getManufacturerCoupon();
		}

		return retVal;
	}

	/**
	 * Returns the department's getTaxNoTax flag, or false when there is no POS department data.
	 */
	public boolean taxNoTaxAllowed()
	{
		boolean retVal = false;
		
		POSDepartmentData deptData = getPOSDepartmentData();
		if (deptData != null){
			retVal = deptData.getTaxNoTax();
		}

		return retVal;
	}


}
