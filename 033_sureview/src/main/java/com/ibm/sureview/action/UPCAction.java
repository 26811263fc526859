/*
 * An input action that, when triggered, queues a slash function code on the shared input sequence
 * and then runs the inherited input handling. Each constructor simply passes its arguments to
 * BasicInputAction. The no-argument constructor fixes the action ID to "UPC_EAN".
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class UPCAction extends BasicInputAction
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


  // Constructor
  public UPCAction()
  {
   super("UPC_EAN");
  }

  // Constructor
  public UPCAction(SureviewActionData actionData)
  {
   super(actionData);
  }

  // Constructor
  public UPCAction(String aID, Hashtable attributeList)
  {
   super(aID, attributeList);
  }

  /**
   * The slash is posted before the superclass call so that it comes ahead of anything the
   * inherited actionPerformed queues. Swapping the two calls would change the order the POS
   * receives them in.
   */
  public void actionPerformed(ActionEvent e)
  {
    // add a slash key to inputSequences before the input
    inputSequences.postCommand(CommonFunctionCode.SLASH);
  
    super.actionPerformed(e);
  }

  /**
   * Adds nothing of its own, so each input string is handled exactly as BasicInputAction handles
   * it.
   */
  public boolean processInput(String s)
  {
    return super.processInput(s);
  }
}
