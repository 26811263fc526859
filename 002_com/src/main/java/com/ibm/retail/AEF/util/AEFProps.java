package com.ibm.retail.AEF.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides properties of the AEF that doesn't fit well in other places.
 */

public class AEFProps 
{

	static String copyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	protected static ResourceBundle configBundle = null;

	/**
	 * Get a property using the key name
	 *
	 * @param propName  property name to return
	 * @return String for property name
	 */
	public static String get(String propName)
	{
		String retVal = null;

		//  Determine if the bundle has been loaded, if not load it
		if (configBundle == null)
		{
			//  Read system parameter to determine which bundle should be loaded
			String propsFile = System.getProperty("aefprops");
			if (log.isDebugEnabled())
			{
				log.debug(new StringBuffer().append("AEFProps - system property for aefprops=").append(propsFile).toString());
			}

			if (propsFile != null)
			{
				try 
				{
					// The property names a bundle base name for ResourceBundle, so it is given
					// without the ".properties" suffix that the info message adds.
					configBundle = 
						ResourceBundle.getBundle(propsFile);
					log.info(new StringBuffer().append("Using properties file: ").append(propsFile).append(".properties for AEFProps").toString());
				} 
				catch (Exception ef) 
				{
					log.error(new StringBuffer().append("Error: Unable to load AEFProps file [").append(propsFile).append("] - Check command line parameters").toString());
				}
			}
		}

		try 
		{
			if (configBundle != null)
			{
				// A key missing from the bundle gives null rather than an exception.
				retVal = configBundle.getString(propName);
			}
		} 
		catch (MissingResourceException mre) 
		{
			// No key/value pair found so return as is.
		}
		return(retVal);
	}

	private static final Log log = LogFactory.getLog(AEFProps.class);
}
