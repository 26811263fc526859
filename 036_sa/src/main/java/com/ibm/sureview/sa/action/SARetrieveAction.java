package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.RetrieveAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.sa.application.SAFunctionCode;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

public class SARetrieveAction extends RetrieveAction implements PropertyChangeListener
{
    private static final String copyrightNotice = 
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM" +
        " 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 1999, 2003" +
        "  All Rights Reserved." +
        " US Government Users Restricted Rights -" +
        " Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with IBM Corp.";

    /**
    * Constructor for the SARetriveAction class
    * 
    * @param  aID  Identifier of the action
    * @param  termID  Represents the ID of the terminal that owns the suspended transaction
    * @param  transNum  Represents the ID of the transaction to be retrieved
    */ 
    public SARetrieveAction(String aID, String termID, String transNum)
    {
        super(aID, termID, transNum);
       
    }
  
  /**
  * In addition to default behavior, sends a SUSPEND key and terminalID / transaction number
  * to inputSequences to retrieve the suspended transaction.  After inputSequences
  * reaches the GUI engine, the action will be sent and the rest of the current
  * screen keystroke buffer flushed.
  *
  *@param e Event object of the input.
  *
  */
  public void actionPerformed(ActionEvent e)
  {
    
    // The order is fixed: SUSPEND, then terminal ID ended by SLASH, then transaction number ended
    // by ENTER. The base action is sent after them.
    inputSequences.postCommand(SAFunctionCode.SUSPEND);
    inputSequences.sendToQueue(getTermID(), CommonFunctionCode.SLASH);
    inputSequences.sendToQueue(getTransNum(), CommonFunctionCode.ENTER);
    super.actionPerformed(e);
  }
  
  
}
