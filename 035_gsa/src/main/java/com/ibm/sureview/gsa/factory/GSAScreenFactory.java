package com.ibm.sureview.gsa.factory;

import com.ibm.sureview.factory.ScreenFactory;
import com.ibm.sureview.gsa.screen.GSALayawayScreen;

public class GSAScreenFactory extends ScreenFactory
{
	/**
	 * Creates a new GSALayawayScreen instance.
	 * @return the GSALayawayScreen instance.
	 */
	public GSALayawayScreen makeLayawayScreen()
	{
		// A new layaway screen is made on every call.
		return new GSALayawayScreen();
	}
}
