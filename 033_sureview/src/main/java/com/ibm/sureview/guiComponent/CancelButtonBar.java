/*
 * Fills a button bar with a help action, a double-cancel action labelled Cancel and a trailing
 * null entry, each handed to the inherited add in that order.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;

/**
 * This button bar is used for screens that have Cancel and Help
 * buttons.
 */
public class CancelButtonBar
	extends ButtonBar
{
	private static final String copyrightNotice = 
    	"Licensed Materials - Property of Example Vendor " +
		"Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 " + 
		"(c) Copyright Example Vendor 1999, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	SureviewAction help;
	SureviewAction cancel;

	protected void addActions()
	{
		SureviewAction help = FactoryTable.getActionFactory().makeHelpAction();
		add(help);
		SureviewAction cancel = FactoryTable.getActionFactory().makeDoubleCancelAction("Cancel");
		add(cancel);
		// The cast makes the null argument select the add overload that takes a SureviewAction.
		add((SureviewAction)null);
	}
}
