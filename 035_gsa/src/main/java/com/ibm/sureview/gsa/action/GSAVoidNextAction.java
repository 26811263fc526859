package com.ibm.sureview.gsa.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * This class handles the VOID NEXT ITEM latch action and records its latch
 * state in the workstation status.
 */
public class GSAVoidNextAction extends GSASimpleKeyLatchAction
{
  private static final String copyrightNotice =
    "Licensed Materials - Property of Exampleco Restricted Materials of Exampleco " +
    "5799-RQQ (c) Copyright Exampleco Ltd. 2001, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Exampleco Ltd.";


  /**
   * Constructor for GSAVoidNextAction using the given action ID.
   *
   * @param  aID            the action ID
   */
  public GSAVoidNextAction(String aID)
  {
    super(aID);
  } // end of GSAVoidNextAction(String aID)


  /**
   * Constructor for GSAVoidNextAction using the action definitions
   * in the given SureviewActionData object.
   *
   * @param  actionData      action definition settings
   */
  public GSAVoidNextAction(SureviewActionData actionData)
  {
    super(actionData);
  } // end of GSAVoidNextAction(SureviewActionData actionData)


  /**
   * Constructor using the given action ID and attribute list.
   *
   * @param  aID              the action ID.
   * @param  attributeList    a hashtable mapping attributes to values.
   */

  public GSAVoidNextAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
  } // end of GSAVoidNextAction(String aID, Hashtable attributeList)


  /**
   * Sets the latch and stores its state as the VOID_NEXT_IN_PROGRESS flag.
   *
   * @param  tf           an input value indicating what additional
   *                      processing should be done. If the tf parameter 
   *                      is true, then setLatch is being called due to
   *                      the action being turned on. Otherwise, it is
   *                      false and the action is being turned off.
   */
  protected void setLatched(boolean tf)
  {
    super.setLatched(tf);
    // The flag is written after the latch changes on every call, so the status always matches the
    // latch.
    SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.VOID_NEXT_IN_PROGRESS, new Boolean(tf));
  } // end of setLatched(boolean tf)


}
