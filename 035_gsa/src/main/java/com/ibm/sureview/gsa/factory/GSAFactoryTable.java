package com.ibm.sureview.gsa.factory;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.factory.ScreenFactory;

/**
 * This is the GSA factory table that creates factories for the GSA solution project.
 */ 
public class GSAFactoryTable extends FactoryTable
{
    
    protected GSAFactoryTable()
    {
        super();
    }

	public static FactoryTable init() 
	{
		if(instance == null) 
		{
			// The base table is built first so the GSA factories below overwrite its default
			// entries under the same keys.
			instance = FactoryTable.init();

			//Input Sequence Factory        
			instance.put(INPUT_SEQUENCES_FACTORY, new GSAInputSequencesFactory());
			//I18N Factory        
			instance.put(I18N_FACTORY, new GSAI18NFactory());        
			//GUI Component Factory        
			instance.put(GUICOMPONENT_FACTORY, new GSAGUIComponentFactory());        
			//Action Factory        
			instance.put(ACTION_FACTORY, new GSAActionFactory());
			//Screen Factory        
			instance.put(SCREEN_FACTORY, new GSAScreenFactory());
			//Screen Manager Factory              
			instance.put(SCREENMANAGER_FACTORY, new GSAScreenManagerFactory());
			
			//Application Factory        
			instance.put(APPLICATION_FACTORY, new GSAApplicationFactory());
			// Called after the GSA entries are in place, so anything it puts under the same keys
			// replaces them.
			updateUserFeatureFactoryTable();
		}
		return instance;
	}

	/**
	* @return A ScreenFactory
	*/
	public static ScreenFactory getScreenFactory() 
	{
		// Assumes init has already run; if instance is still null this throws a
		// NullPointerException.
		return (ScreenFactory)instance.get(SCREEN_FACTORY);
	}

}
