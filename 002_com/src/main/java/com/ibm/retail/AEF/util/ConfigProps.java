package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ConfigProps is a class used to access to the configuration properties file
 * read by AEF
 */
public class ConfigProps 
{
   /**
    * copyright notice
    * 
    * @return - Return String containing copyright information
    */
   static String copyright()
   {
      return "\n\n(C) Copyright Sample Retail Company 2003. All Rights Reserved.\n\n";
   }

   /**
    * The resource bundle that contains properties needed 
    * to access config file
    */
   protected static AEFBundle configBundle = null;

   /**
    * This method get the value for a specified resource from the config properties file
    * @param propName - String name of the propery
    * @return the value for the property name
    */

   public static String get(String propName)
   {
      // Stays null when the bundle could not be loaded or the property is missing, so callers must
      // handle a null result.
      String retVal = null;
   	  
     
      // The bundle is loaded lazily on first call; if loading fails it stays null, so every later
      // call retries the load and logs the error again.
      if(configBundle == null)
   	  {   		  
   		  String configFile = "config"; 
   		  try
   		  {
   			  configBundle = BundleFactory.getBundle(configFile);
   			  log.info("AEF using config file=" + configFile);
   		  }
   		  catch (AEFException ef)
   		  {
   			  log.error("Error: Unable to load configuration properties file [" + 
   					  configFile + "] " + ef.getMessage());
   		  }
   	  }
   	  
   	  try
   	  {
   		  // Guards against a failed load above, in which case null is returned without a second
   		  // error for the property.
   		  if (configBundle != null)
   		  {
   			  retVal = configBundle.getString(propName);
   		  }
   	  }
   	  catch (MissingResourceException mre)
   	  {
		  // A missing property is logged and reported as null rather than thrown to the caller.
		  log.error("Error: Missing resource : " + propName + " in configuration properties file [" 
				  + "config" + "] ");
   	  }
      
      return retVal;
   }
   
   /**
    * Common logging used for trace, debug and error messages
    */

	private static Log log = LogFactory
			.getLog((ConfigProps.configPropsClass == null) ? (configPropsClass = loadClass("com.ibm.retail.AEF.util.ConfigProps"))
					: ConfigProps.configPropsClass);
	/**
	 * Cached Class object used to build the logger; filled on first use by the initialiser above.
	 */
	static Class configPropsClass;

	/**
	 * Turns a missing class into an error, since the logger field cannot be initialised without
	 * it.
	 */
	static Class loadClass(String className) 
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}  
}
