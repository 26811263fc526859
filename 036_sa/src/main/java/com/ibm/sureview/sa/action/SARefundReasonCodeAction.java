package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SARefundReasonListDialog;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This class brings up an selection list of refund reasons
 */
public class SARefundReasonCodeAction extends SureviewAction
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM" +
        " Restricted Materials of IBM" +
        " 5799-RQQ, 5639-N74" +
        " (c) Copyright IBM Corp. 2002, 2003" +
        "  All Rights Reserved." +
        " US Government Users Restricted Rights -" +
        " Use, duplication or disclosure restricted" +
        " by GSA ADP Schedule Contract with IBM Corp.";

/**
*  Default constructor, uses the SARefundReasonCode identifier
*/
    public SARefundReasonCodeAction()
    {
        // The no-argument form always uses the identifier "SARefundReasonCode".
        super("SARefundReasonCode");
    }


/**
*  Constructor takes SureviewActionData
*
*@param  actionData    Surview Action Data
*/
    public SARefundReasonCodeAction(SureviewActionData actionData)
    {
        super(actionData);
    }


/**
*  Constructor takes String
*
*@param  aID    Identifier
*/
    public SARefundReasonCodeAction(String aID)
    {
        super(aID);
    }


/**
*  Constructor takes String and HashTable
*
*@param  aID    Identifier
*@param  attributeList  Hashtable of Attribute=Value pairs
*/
    public SARefundReasonCodeAction(String aID, Hashtable attributeList)
    {
        super(aID, attributeList);
    }

/**
*  When this method is called then the dialog for selecting the refund reason
*  appears.
*
*@param  e  A copy of the object that initiated this action.
*/
    public void actionPerformed(ActionEvent e)
    {
        // The cast requires the configured GUI factory to be an SAGUIComponentFactory; otherwise
        // ClassCastException is thrown. The event is ignored, and every call builds and shows a
        // new dialog owned by the shared frame.
        SARefundReasonListDialog d = ((SAGUIComponentFactory)FactoryTable.getGUIComponentFactory()).makeSARefundReasonListDialog(WindowImplementation.getFrame());
        d.show();
    }
}
