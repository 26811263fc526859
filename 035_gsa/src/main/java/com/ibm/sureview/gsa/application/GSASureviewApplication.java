/*
 * Supplies the GSA versions of the base application's setup hooks for state IDs, function codes,
 * the factory table and the action resource manager. It also provides a lazily created singleton
 * accessor that builds and initializes a GSASureviewApplication.
 */
package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.gsa.factory.GSAFactoryTable;

public class GSASureviewApplication extends SureviewApplication
{
	private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructor for GSASureviewApplication.
	 */
	protected GSASureviewApplication()
	{
		super();
	}

	/**
	 * Initialize the state IDs.
	 */
	protected void initStateID()
	{
		GSAStateID.init();
	}

	protected void initFunctionCode()
	{
		GSAFunctionCode.init();
	}

	protected void initFactoryTable()
	{
		GSAFactoryTable.init();
	}

	protected void makeActionResourceManager()
	{
		GSAFactoryTable.getActionFactory().makeActionResourceManager();
	}

	public static SureviewApplication getInstance()
	{
		// Only the first call builds and initializes the instance; later calls return that same
		// object without calling initialize again.
		if (instance == null)
		{
			instance = new GSASureviewApplication();
			instance.initialize();
		}
		return instance;
	}
}
