package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.data.POSDataProvider;

/**
 * ConfiguredListener
 *
 * This class is used to give a certain listener access
 * to the POS DataProvider for them to retrieve configuration
 * information from.  
 *
 */
public class ConfiguredListener {


	/**
	 * Null until setPOSDataProvider is called; subclasses must allow for that.
	 */
	protected POSDataProvider data = null;

	public void setPOSDataProvider(POSDataProvider dataProvider)
	{
		data = dataProvider;
	}

}
