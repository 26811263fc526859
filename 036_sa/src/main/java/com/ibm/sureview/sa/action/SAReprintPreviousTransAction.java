package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SAReprintPreviousTransAction extends SimpleKeyAction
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
*  Process a SimpleKeyAction to add a menu key programatically SimpleKeyActon.
*  Constructor takes the actionID and looks up the resource ID.
*
*@param  aID    Identifier
*/
    public SAReprintPreviousTransAction(String aID)
    {
        super(aID);
        
        try {
            // getParam1 does no parsing, so this catch never applies. A missing param leaves
            // DataString null.
            DataString = actionData.getParam1();
        } catch (NumberFormatException nfex) {
        }

        try {
            // A missing or non-numeric param2 falls back to ENTER. Integer.parseInt(null) also
            // throws NumberFormatException, so null lands here too.
            FunctionCode2 = Integer.parseInt(actionData.getParam2());
        } catch (NumberFormatException nfex) {
            FunctionCode2 = CommonFunctionCode.ENTER;
        }
    }

/**
 *  Constructor takes the SureviewActionData.
 *
 *@param  actionData    Action properties from the component
 */
    public SAReprintPreviousTransAction(SureviewActionData actionData)
    {
        super(actionData);
        
        try {
            DataString = actionData.getParam1();
        } catch (NumberFormatException nfex) {
        }

        try {
            FunctionCode2 = Integer.parseInt(actionData.getParam2());
        } catch (NumberFormatException nfex) {
            FunctionCode2 = CommonFunctionCode.ENTER;
        }
    }

/**
*  Constructor with attribute list
*
*@param  aID    Identifier
*@param  attributeList  Hashtable of Attribute=Value pairs
*/
    public SAReprintPreviousTransAction(String aID, Hashtable attributeList)
    {
        // This path sets neither field here. Until initializeAction runs, FunctionCode2 stays 0
        // and DataString stays null.
        super(aID, attributeList);
    }

    /**
     * Updates the Function code and the data string
     */
    public void initializeAction()
    {
        try {
            DataString = actionData.getParam1();
        } catch (NumberFormatException nfex) {
        }

        try {
            FunctionCode2 = Integer.parseInt(actionData.getParam2());
        } catch (NumberFormatException nfex) {
            FunctionCode2 = CommonFunctionCode.ENTER;
        }
        
        // The fields are refreshed before the superclass initialisation.
        super.initializeAction();
    }


/**
* Post the model values to the input sequence queue and sends them 
* as one inputSequence
*
*@param  e  action event
*/
    public void actionPerformed(ActionEvent e)
    {
        // The base key sequence is sent first, then the data string with the second function code
        // as a separate entry.
        super.actionPerformed(e);
        inputSequences.sendToQueue(DataString, FunctionCode2);
    }


/**
*   Stored data string sent with the second function code
*/
   protected String DataString = null;

    /**
*   Stored the function code as an integer 
*/
   protected int FunctionCode2 = 0;
}
