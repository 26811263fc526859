package com.ibm.sureview.action;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.DepartmentListDialog;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * Action for displaying a list of available departments.
 */

public class DepartmentListAction extends SureviewAction
{
    private static final String copyrightNotice ="Licensed Materials - Property of Northwind Restricted Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind Corp. 1999, 2003  All Rights Reserved. "+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

    /**
     *Constructor
     */
	public DepartmentListAction()
    {
		super("OtherDepts");
	}


    /**
     *Constructor
     *@param actionData the action data for this GUI Action
     */
	public DepartmentListAction(SureviewActionData actionData)
    {
        super(actionData);
	}


    /**
     *Constructor
     *@param String representing Component ID for Action List
     *@param Hashtable attribute list
     */
	public DepartmentListAction(String aID,  Hashtable attributeList)
    {
		super( aID, attributeList);
    }


	public void initializeAction()
    {
        // actionData is captured before super.initializeAction runs, so actionPerformed can read
        // the configured state later.
        theActionData = actionData;
        super.initializeAction();
    }


	/**
     *Method is performed when this action is clicked in Sureview
    */
	public void actionPerformed(ActionEvent e)
    {
        DepartmentListDialog d = FactoryTable.getGUIComponentFactory().makeDepartmentListDialog(WindowImplementation.getFrame());

        //which state goes with this list?
        if (theActionData != null && theActionData.getState() != null)
        {
            // A missing, non-numeric or zero state leaves the dialog's own active state in place;
            // a parse failure is ignored.
            int stateAsInt = 0;
            try
            {
                // The state text is trimmed before parsing, so surrounding spaces such as " 3 "
                // are accepted.
                stateAsInt = Integer.parseInt(theActionData.getState().trim());
            } catch (NumberFormatException nfe)
            {}

            if (stateAsInt != 0)
            {
                d.setActiveState(stateAsInt);
            }
        }

        d.show();
	}


    protected SureviewActionData theActionData = null;
}
