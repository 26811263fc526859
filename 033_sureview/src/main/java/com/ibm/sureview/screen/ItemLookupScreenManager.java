package com.ibm.sureview.screen;

import com.ibm.sureview.factory.FactoryTable;

/**
 * ItemLookupScreenManager determine state modes for the screen in use.  Class uses ItemLookupScreen
 * 
 * createScreen() constructs screen class.
 * processStateID() verifies states.
 * 
 */
public class ItemLookupScreenManager extends ScreenManager
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp "
		+ "Restricted Materials of Example Corp 5799-RQQ, 5639-N74 "
		+ "(c) Copyright Example Corp. 1999, 2003  All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Corp.";

	/**
     * ItemLookupScreenManager Contructor
     */
	public ItemLookupScreenManager()
	{
		super();
		// The screen is built as soon as the manager is created, so currentScreen is never null
		// after construction.
		createScreen();
	}
    
    /**
     * createScreen constructs itemLookUpScreen
     */
	public void createScreen()
	{
		currentScreen = FactoryTable.getScreenFactory().makeItemLookupScreen();
	}
    
    
    /**
     * Delegates state processing to ScreenManager.
     */
	public boolean processStateID(int newStateID)
	{
		return super.processStateID(newStateID);
	}

	public void searchDataBase()
	{
		( (ItemLookupScreen) currentScreen ).searchDataBase();
	}
}
