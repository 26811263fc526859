/*
 * Action that drives the item discount detail sequence through the current state's input
 * sequences. Each run performs the inherited action, then posts functionKeyConstant as a command
 * and queues the inherited data with functionKeyConstant2.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SAItemDiscountDetailAction extends SureviewAction
{
  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
   * SAItemDiscountDetailAction constructor.
   * The Action ID for this Action is "SAItemDiscDetail"
   */
  public SAItemDiscountDetailAction()
  {
    super("SAItemDiscDetail");
  }
  
  public SAItemDiscountDetailAction(String aID, Hashtable attributeList)
  {
    super(aID,attributeList);
  }
  
  public void actionPerformed(ActionEvent e)
  {
    super.actionPerformed(e);
    
    SureviewState currentState = null;
    currentState = SureviewApplication.getInstance().getSureviewState();  
    
    // The input sequences are fetched from the current state on every run and kept in the
    // inherited field. The command is posted before the data is queued.
    inputSequences = currentState.getInputSequences();
    inputSequences.postCommand(functionKeyConstant);
      
    inputSequences.sendToQueue(data, functionKeyConstant2);
    
  }
}
