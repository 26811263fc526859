package com.ibm.sureview.gsa.screen;

import com.ibm.sureview.gsa.factory.GSAFactoryTable;
import com.ibm.sureview.gsa.factory.GSAScreenManagerFactory;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.ScreenManagerTable;
import com.ibm.sureview.util.UserFeature;

/**
* The <code>GSAScreenManagerTable</code> This class is responsible for instantiating the
* ScreenManager objects needed by the system and putting them in a hash table. The hash table is
* keyed by ScreenManager name.
*/
public class GSAScreenManagerTable extends ScreenManagerTable
{

	private static final String copyrightNotice = "Licensed Materials - Property of Acme " +
		"Restricted Materials of Acme 5799-RQQ " +
		"(c) Copyright Acme Corp. 1998, 2003  All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Creates the Screen Manager Table, which is a Hashtable that stores the names of all the
	 * manager classes as 1) keys and 2) the class name of the concrete manager class
	 *
	 */
	protected GSAScreenManagerTable( )
	{
	}
	
	/**
	 * initialize the ScreenManagerTable, which is a Hashtable that stores the names of all the
	 * manager classes as 1) keys and 2) the class name of the concrete manager class
	 * 
	 *
	 * @return ScreenManagerTable The ScreenManagerTable in use for this instance
	 */
	public static ScreenManagerTable init()
	{
		// Lazy singleton: the table is built and trimmed only on the first call, and later calls
		// return the same instance.
		if (instance == null)
		{
			// The base table is built first, so the feature filter below sees the full set of
			// managers.
			instance = ScreenManagerTable.init();
			
			GSAScreenManagerFactory managerFactory = (GSAScreenManagerFactory) GSAFactoryTable.getScreenManagerFactory();
			
			// This check has no effect, since its body is empty.
			if( SVProperties.validateControlID() )
			{
			}
			
			// go through the recently instantiated set of managers and
			// remove any that are not used in this instance of the app			
			UserFeature.updateScreenManagerTable(instance);
		}
		
		return instance;
	}	
}
