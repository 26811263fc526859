package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * This class inherits from BasicInputAction.
 *
 */
public class SANewPasswordAction extends BasicInputAction
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  /**
   * Constructor for SANewPasswordAction
   */
  public SANewPasswordAction(String aID)
  {
    super(aID);
    // The state ID given by the parent becomes the substate to report, and the action's own state
    // is cleared to 0.
    substate = getSureviewStateID();
    setSureviewStateID(0);
  }

  /**
   * SANewPasswordAction constructor
   */
  public SANewPasswordAction(SureviewActionData actionData)
  {
    super(actionData);
    // A missing or non-numeric first parameter leaves substate unchanged.
    try
    {
      substate = Integer.parseInt(actionData.getParam1());
    }
    catch (Exception e)
    {}
  }

  /**
   * Constructor for SANewPasswordAction
   */
  public SANewPasswordAction(String aID, Hashtable attributes)
  {
    super(aID, attributes);
    initializeAttributes(attributes);
  }


  /**
   * Performs the initialization steps associated with
   * defining all derived/inferred action attributes.
   * This includes the following steps:
   * <p><ul><li>set derived attributes, i.e., accelerators, when possible
   * <li>set functionKeyConstant based on class or ID
   * </ul><p>
   */
  public void initializeAction()
  {
    try
    {
      // Parsed before the parent initialization; a failed parse keeps the earlier value.
      substate = Integer.parseInt(actionData.getParam1());
    }
    catch (Exception e)
    {}

    super.initializeAction();

  }

  public boolean processInput(String aString)
  {
    super.processInput(aString);

    // A substate of 0 means none is reported.
    if (substate != 0)
      SureviewApplication.getInstance().subStateChanged(substate);

    // Always returns false whatever the parent returned.
    return false;
  }

  protected int substate = 0;
}
