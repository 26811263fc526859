package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

/**
 * FSVoidCancelDoneButtonBar is an extension to the ButtonBar base class to add
 * the buttons for full screen entry panels. The buttons are:
 *     Help
 *     Transaction Void
 *     Done (only when added with addDoneAction)
 */
public class FSVoidCancelDoneButtonBar extends ButtonBar
{
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Northwind "
		+ "Restricted Materials of Northwind "
		+ "5799-RQQ, 5639-N74 "
		+ "(c) Copyright Northwind Ltd. 2001, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with Northwind Ltd.";
		

	public SureviewAction help;
	public SureviewAction voidTrans;
	/**
	 * The "Done" action, created only by addDoneAction().
	 */
	public SimpleKeyAction done;

	public FSVoidCancelDoneButtonBar()
	{
		super();
		
	}

	/**
	 * Add the actions that define these buttons.
	 */
	protected void addActions()
	{
		help = FactoryTable.getActionFactory().makeHelpAction();
		help.setEnabled(true);
		add(help);
		
		voidTrans = FactoryTable.getActionFactory().makeTransactionVoidAction();
		// The transaction void action is given sales transaction behavior 0 before it is enabled.
		voidTrans.setSalesTransactionBehavior(ActionResourceManager.NO_TRANSACTION_BEHAVIOR);
		voidTrans.setEnabled(true);
		add(voidTrans);
	}
	
	/**
	* Create the Done button, reading its function key for the given POS state
	* from the action properties and falling back to the default motor key.
	* Nothing is added if no function key is configured.
	*/
	public void addDoneAction(int stateId)
	{
		// Looks up the state-specific motorkey first, then FS.default.motorkey. With stateId 5 the
		// first key read is "FS.state[5].motorkey".
		int fCode = 0;
		ActionResourceManager arm = ActionResourceManager.getInstance();
		String defaultVal = null;
		String fCodeStr = null;
		String key = "FS.state[" + stateId + "].motorkey";
		fCodeStr = arm.getActionProperty(key, "fCode", defaultVal);
		
		if (fCodeStr == null)
		{
			key = "FS.default.motorkey";
			fCodeStr = arm.getActionProperty( key, "fCode", defaultVal);
		}
		
		if ( fCodeStr != null )
		{
			// A non-numeric fCode value throws NumberFormatException, and done is then left unset.
			fCode = (new Integer(fCodeStr)).intValue();
			done = new SimpleKeyAction("FullScreenDone");
			done.setPOSStateID( stateId );
			done.setFunctionKeyConstant(fCode);
			add( done );
		}
	}

	/**
	 * Get the Help action for the EntryPanel.
	 */
	public SureviewAction getHelpAction()
	{
		return help;
	}

	/**
	 * Get the Void Transaction action for the EntryPanel.
	 */
	public SureviewAction getVoidTransactionAction()
	{
		return voidTrans;
	}
	
	/**
	 * Return the Done action (if set)
	 */
	public SureviewAction getDoneAction()
	{
		return done;
	}

}
