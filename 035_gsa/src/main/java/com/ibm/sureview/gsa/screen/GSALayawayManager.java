/*
 * Layaway screen manager that builds its screen from the GSA screen factory and adds two states to
 * the base state handling. The base class gets each state ID first. Only IDs it leaves unhandled
 * are checked against LAYACCT and LAYPAY, which start the screen's account-number or payment
 * prompt.
 */
package com.ibm.sureview.gsa.screen;

import com.ibm.sureview.gsa.application.GSAStateID;
import com.ibm.sureview.gsa.factory.GSAFactoryTable;
import com.ibm.sureview.gsa.factory.GSAScreenFactory;
import com.ibm.sureview.screen.ScreenManager;

public class GSALayawayManager extends ScreenManager
{

	private static final String copyrightNotice = "Licensed Materials - Property of Acme " +
		"Restricted Materials of Acme 5799-RQQ " +
		"(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * The screen made here must be a GSALayawayScreen, because processStateID casts currentScreen
	 * to that type.
	 */
	public GSALayawayManager()
	{

		// make the GSA customized Screen
		currentScreen = ((GSAScreenFactory) GSAFactoryTable.getScreenFactory()).makeLayawayScreen();
	}

	/*
	 * (non-Javadoc)
	 * Override the method in ScreenManager so that we can process any extra stateID's
	 * @see com.ibm.sureview.screen.ScreenManager#processStateID(int)
	 */
	public boolean processStateID(int newStateID)
	{
		// Running the base handling first means a state it already handles never reaches the
		// layaway prompts below.
		boolean processed = super.processStateID(newStateID);

		if (processed != true)
		{

			if (newStateID == GSAStateID.LAYACCT)
			{
				((GSALayawayScreen) currentScreen).promptForLayawayAccountNumber();
				processed = true;
			}
			else if (newStateID == GSAStateID.LAYPAY)
			{
				((GSALayawayScreen) currentScreen).promptForLayawayPayment();
				processed = true;
			}
		}

		// Returns false only when neither the base class nor the two layaway IDs matched.
		return processed;
	}

}
