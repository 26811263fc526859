package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAFunctionCode;
import com.ibm.sureview.sa.application.SAWorkstationStatus;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
* Implements this class to send a SCAN-OVERRIDE action
*/
public class SAScanOverrideAction extends BasicInputAction  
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
* Creates the new SurView action:
*
*@param  aID  Identifier for this action
*/
    public SAScanOverrideAction(String aID)
    {
        super(aID);
    }

/**
 * Constructor: consumes a protocol action object instead of an
 *              unstructured string aID.
 *
 *@param  actionData   Action properties from the protocol.
 */
    public SAScanOverrideAction(SureviewActionData actionData)
    {
        super(actionData);
    }

/**
*  Constructor with attribute list
*
*@param  aID    Identifier
*@param  attributeList  Hashtable of Attribute=Value pairs
*/
    public SAScanOverrideAction(String aID, Hashtable attributeList)
    {
        super(aID, attributeList);
    }

/**
* Takes the default behavior and adds the OVERRIDE function code to 
* identify for POS which function to perform
*
*@param  e  action event
*/
   public void actionPerformed(ActionEvent e) 
   {
        // OVERRIDE is posted ahead of the base action's input.
        inputSequences.postCommand(SAFunctionCode.OVERRIDE);
        super.actionPerformed(e);
   }
   
   /**
* Wait for response to the previous action before allowing another input
*
*@param  s  Input data from the operator that is to be processed
*/
    public boolean processInput(String s)
    {
        // The base result is discarded. This always returns false and clears the override flag.
        super.processInput(s);
        //immediately unset.  this should be done somewhere else.
        SureviewApplication.getInstance().getWorkstationStatus().put(SAWorkstationStatus.SA_SCAN_MGR_OVERRIDE_IN_PROGRESS,new Boolean(false));
        return false;
    }
    
/*
**
** There is a case where a user signs on, then proceeds to select "Scan Mgr Override" as the current
** action.  In the same transaction state, he acts as if to begin a new transaction, and enters the ID
** of a pre-existing Salesclerk.
*/
    public void cancelAction()
    {
		// inputSequences may not be set yet. If there is no current state it stays null and
		// postCommand throws NullPointerException.
		if (inputSequences == null)
		{
			SureviewState currentState = SureviewApplication.getInstance().getSureviewState();
			if (currentState != null)
				inputSequences = currentState.getInputSequences();
		}
		inputSequences.postCommand(CommonFunctionCode.CLEAR);
        // Cancelling always clears the manager override flag after CLEAR is posted.
        SureviewApplication.getInstance().getWorkstationStatus().put(SAWorkstationStatus.SA_SCAN_MGR_OVERRIDE_IN_PROGRESS,new Boolean(false));
    }
}
