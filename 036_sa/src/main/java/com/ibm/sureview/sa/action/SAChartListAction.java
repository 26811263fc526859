/*
 * Opens a chart list dialog over the application frame, built by the SA GUI component factory, and
 * optionally preselects a state in it. initializeAction copies the inherited actionData into
 * theActionData before the base initialization runs. actionPerformed then reads the state string
 * from that copy each time the dialog is shown.
 */
package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.sa.guiComponent.SAChartListDialog;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

public class SAChartListAction extends SureviewAction  
{
	
	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 " +
		"(c) Copyright IBM Corp. 1999, 2003 " +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * @param actionData
	 */
	public SAChartListAction(SureviewActionData actionData)
	{
		super(actionData);
	}

	/**
	 * @param aID
	 * @param attributes
	 */
	public SAChartListAction(String aID, Hashtable attributes)
	{
		super(aID, attributes);
	}
	
	protected void initializeAction()
	{
		theActionData = actionData;
		
		super.initializeAction();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The cast requires the registered GUI component factory to be an SAGUIComponentFactory;
		// any other factory throws ClassCastException.
		SAChartListDialog d = 
			((SAGUIComponentFactory)FactoryTable.getGUIComponentFactory()).makeSAChartListDialog(WindowImplementation.getFrame());

		// The state string is trimmed and parsed, so " 7 " selects state 7. Text that is not a
		// number leaves stateAsInt at 0, so "abc" and "0" both select nothing.
		if (theActionData.getState() != null)
		{
			int stateAsInt = 0;
			try
			{
				stateAsInt = Integer.parseInt(theActionData.getState().trim());
			}
			catch(NumberFormatException nfe){}
				
			if (stateAsInt != 0)
			{
				d.setActiveState(stateAsInt);
			}
		}

		d.show();
	}

	protected SureviewActionData theActionData = null;
}
