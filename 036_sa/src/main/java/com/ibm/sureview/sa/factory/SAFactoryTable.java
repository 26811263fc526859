/*
 * Builds the global factory table with the SA factories in place of the base ones and gives access
 * to its screen factory.
 */
package com.ibm.sureview.sa.factory;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.factory.ScreenFactory;

public class SAFactoryTable  extends FactoryTable
{
	private static final String copyrightNotice = 
	"Licensed Materials - Property of Sample Vendor Restricted Materials of "
	+ "Sample Vendor 5799-RQQ, 5639-N74 (c) Copyright Sample Vendor 1998, "
	+ "2003  All Rights Reserved. US Government Users Restricted Rights "
	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
	+ "Contract with Sample Vendor.";

	protected SAFactoryTable()
	{
		super();
  	} 

	/**
	 * SA factories are installed only on the call that finds instance null: FactoryTable.init()
	 * builds the base table, its entries are overwritten, and updateUserFeatureFactoryTable runs
	 * last, after the SA entries are in place. An instance already set is returned as is.
	 */
	public static FactoryTable init()
	{
  		if (instance == null)
  		{
  			instance = FactoryTable.init();
  			instance.put(INPUT_SEQUENCES_FACTORY, new SAInputSequencesFactory());
            instance.put(I18N_FACTORY, new SAI18NFactory());
            instance.put(GUICOMPONENT_FACTORY, new SAGUIComponentFactory());
            instance.put(ACTION_FACTORY, new SAActionFactory()); 
  			instance.put(APPLICATION_FACTORY, new SAApplicationFactory());
  			instance.put(WINDOW_FACTORY, new SAWindowFactory());
  			instance.put(VIEW_CONTROLLER_FACTORY, new SAViewControllerFactory());
		    
    		updateUserFeatureFactoryTable();
  		}
  		return instance;
  	}
  	
  	/**
  	 * Reads the screen factory placed by the base table, since init does not replace it; init must
  	 * have run first, as instance is used without a null check.
  	 */
  	public static ScreenFactory getScreenFactory()
  	{
	  	return (ScreenFactory) instance.get(FactoryTable.SCREEN_FACTORY);
	}
}
