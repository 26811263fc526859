package com.ibm.sureview.action;

import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * This object processes the input sequence necessary to cause and Item Void.
 */
public class ItemVoidAction extends SureviewAction
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
												  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
												  "(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
												  "US Government Users Restricted Rights - Use, duplication or " +
												  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * Constructs a new <code>ItemVoidAction</code>.
   *
   */
  public ItemVoidAction()
  {
  	  super("ItemVoid");
  }

  /**
   * Constructor for use as part of the generic Sureview action factory.
   */
  public ItemVoidAction (SureviewActionData actionData)
  {
        super(actionData);
  }

  /**
   * Constructor for use as part of the Sureview configurable action factory.
   */
  public ItemVoidAction (String aID, Hashtable attributeList)
  {
		super(aID, attributeList);
  }

  /**
   * Invoked when this action is performed.
   */
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
  		super.actionPerformed(e);

        SureviewState currentState = null;
        // The state is looked up on each press, so the commands go to the input sequences of
        // whichever state is current at that moment.
        currentState = SureviewApplication.getInstance().getSureviewState();
	    inputSequences = currentState.getInputSequences();
	    // VOID is posted before ENTER and the commands are queued in that order; ENTER completes
	    // the void sequence that VOID starts.
	    inputSequences.postCommand(CommonFunctionCode.VOID);
	    inputSequences.postCommand(CommonFunctionCode.ENTER);
  }
}
