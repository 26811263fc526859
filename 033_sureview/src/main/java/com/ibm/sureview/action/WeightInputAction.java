/*
 * An input action that behaves like BasicInputAction except that the input validator it builds
 * also accepts a decimal point.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Same as "BasicInputAction", only with decimal place enabled.
 */
public class WeightInputAction extends BasicInputAction
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Northwind "+
    "Restricted Materials of Northwind "+
    "5799-RQQ, 5639-N74 "+
    "(c) Copyright Northwind Ltd. 1999, 2003  All Rights Reserved."+
    " US Government Users Restricted Rights -"+
    " Use, duplication or"+
    " disclosure restricted by GSA ADP Schedule"+
    " Contract with Northwind Ltd.";

  public WeightInputAction(String aID)
  {
    super(aID);
  }

  public WeightInputAction(SureviewActionData actionData)
  {
    super(actionData);
  }

  public WeightInputAction(String aID, Hashtable attributes)
  {
   super(aID, attributes);
  }

  protected void makeInputValidation()
  {
    // The superclass builds inputValidation first. The decimal flag is set only if a validator was
    // actually created, so a null validator stays null.
    super.makeInputValidation();
    if (inputValidation != null)
      inputValidation.setDecimal(true);
  }
}
