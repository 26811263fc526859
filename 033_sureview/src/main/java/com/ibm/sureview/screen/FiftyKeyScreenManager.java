/*
 * Gives the fifty-key layout a screen manager whose current screen is built by the screen factory
 * at construction; processStateID reports every state ID as handled without looking at it.
 */
package com.ibm.sureview.screen;

import com.ibm.sureview.factory.FactoryTable;

/**
 * FiftyKeyScreenManager class
 */
 
public class FiftyKeyScreenManager 
	extends ScreenManager
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp "
		+ "Restricted Materials of Example Corp 5799-RQQ, 5639-N74 "
		+ "(c) Copyright Example Corp. 1998, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Corp.";

	/**
    * FiftyKeyScreenManager Contructor
    */
	public FiftyKeyScreenManager()
	{
		currentScreen = FactoryTable.getScreenFactory().makeFiftyKeyScreen();
	}
    
	/**
    * Every state is reported as processed.
    */
	public boolean processStateID(int newStateID)
	{
		// Returns true for any ID, including unknown ones; the fifty-key screen follows state
		// changes through its own listener instead.
		return true;
	}
}
