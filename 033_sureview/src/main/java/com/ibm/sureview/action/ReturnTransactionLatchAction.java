package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This class represents a latchable action that encapsulates a return transaction.
 * 
 */
public class ReturnTransactionLatchAction extends TransactionLatchAction
{
  /** copyrightNotice */
  private static final String copyrightNotice =
    "Licensed Materials - Property of IBM" +
    " Restricted Materials of IBM 5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1999, 2003 " +
    " All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
    " GSA ADP Schedule Contract with IBM Corp.";

  /**
   * @param aID The component ID of the action.
   */
  public ReturnTransactionLatchAction(String aID)
  {
    super(aID);
  }
  
  /**
   * This constructor differs from the mimimal superclass constructor in
   * that it initializes the action with visual context-specific data.
   * @param actionData SureviewActionData
   */
  public ReturnTransactionLatchAction(SureviewActionData actionData)
  {
    super(actionData);
  }
  
  /**
   * @param aID The component ID of the action.
   * @param attributeList Hashtable List of configurable attributes.
   */
  public ReturnTransactionLatchAction(String aID, Hashtable attributeList)
  {
    super (aID, attributeList);
  }
  
  /**
    * This method performs the action associated with the ReturnTransactionLatchAction
    * by calling the superclass's performAction(ActionEvent e) and setting
    * returns to false
    * @param e  
    * @see com.ibm.sureview.action.TransactionLatchAction
    */
  public void performAction(ActionEvent e)
  {
    super.performAction(e);
    // The super call runs first; item returns are then disabled while the return transaction is
    // latched.
    SureviewApplication.getInstance().getTerminalOptions().put(TerminalOptions.ITEM_RETURNS_ALLOWED, new Boolean(false));
  }
  
  /**
    * This method unlatches the ReturnTransactionLatchAction
    * and then sets returns to true
    */
  public void unlatch()
  {
    super.unlatch();
    // Item returns are enabled again after the super unlatch completes.
    SureviewApplication.getInstance().getTerminalOptions().put(TerminalOptions.ITEM_RETURNS_ALLOWED, new Boolean(true));
  }
  
  /**
   * This method sets the latched status of the ReturnTransactionLatchAction
   * @param tf boolean 
   */
  protected void setLatched(boolean tf)
  {
    super.setLatched(tf);
    // Any path that unlatches, not only unlatch(), enables item returns again.
    if (tf == false)
    SureviewApplication.getInstance().getTerminalOptions().put(
        TerminalOptions.ITEM_RETURNS_ALLOWED, new Boolean(true));
  }
}
