package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides simple utility methods for obtaining certain application logon ids and passwords.
 * 
 * Values in the "applogon" bundle are comma separated pairs (id,password);
 * getID(key) returns the first part and getPassword(key) the second.
 */

public class AppLogons 
{
	static String copyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
	

	/**
	 * Shared by getID and getPassword; the first call to either one loads the bundle for both.
	 */
	protected static AEFBundle logonBundle = null;
	
	private final static Log log = LogFactory.getLog(AppLogons.class);

	
	/**
	 * Get an application logon id using the application logon id key like "9937".
	 * This would look for a value for key = 9937 in the applogon bundle.
	 *
	 * @param key  key for logon 
	 * @return String for application logon id value.
	 */
	public static String getID(String key)
	{		
		String retVal = null;
		if (logonBundle == null)
		{
			try 
			{
				logonBundle = 
					BundleFactory.getBundle("applogon");
			} 
			catch (AEFException ef) 
			{
				log.error(new StringBuffer().append("Error: Unable to load application logon properties file [applogon] ").append(ef.getMessage()).toString());
			}
		}

		try 
		{
			if (logonBundle != null)
			{
				retVal = logonBundle.getString(key);
				retVal = retVal.trim();
				// Return ID from comma separated string (id,password)
				retVal = retVal.split(",")[0];
			}
		} 
		catch (ArrayIndexOutOfBoundsException abe) 
		{
			log.error(new StringBuffer().append("Error: Invalid property value (").append(retVal).append(") for key : ").append(key).append(" in application logon properties file [").append("applogon").append("] chain.").toString());
		}
		catch (MissingResourceException mre) 
		{
			// Try removing leading 0s before giving up.
			try
			{
				// The fallback strips leading zeros, so the key "09937" also finds "9937". If the
				// bundle failed to load this path is never reached, since the lookup above is
				// skipped when logonBundle is null.
				retVal = logonBundle.getString(AEFUtilities.stripLeading(key, "0"));
				retVal = retVal.trim();
				// Return ID from comma separated string (id,password)
				retVal = retVal.split(",")[0];
			}
			catch (ArrayIndexOutOfBoundsException abe2) 
			{
				log.error(new StringBuffer().append("Error: Invalid property value (").append(retVal).append(") for key : ").append(AEFUtilities.stripLeading(key, "0")).append(" in application logon properties file [").append("applogon").append("] chain.").toString());
			}
			catch (MissingResourceException mre2)
			{
				log.error(new StringBuffer().append("Error: Missing resource : ").append(key).append(" in application logon properties file [").append("applogon").append("] chain.").toString());
			}
		}
		return(retVal);
	}
	
	
	/**
	 * Get an application logon password using the application logon id key like "9937".
	 * This would look for a value for key = 9937 in the applogon bundle.
	 *
	 * @param key  key for password
	 * @return String for application logon password value
	 */
	public static String getPassword(String key)
	{		
		String retVal = null;
		if (logonBundle == null)
		{
			try 
			{
				logonBundle = 
						BundleFactory.getBundle("applogon");
			} 
			catch (AEFException ef) 
			{
				log.error(new StringBuffer().append("Error: Unable to load application logon properties file [applogon] ").append(ef.getMessage()).toString());
			}
		}

		try 
		{
			if (logonBundle != null)
			{
				retVal = logonBundle.getString(key);
				retVal = retVal.trim();
				// Return password from comma separated string (id,password)
				retVal = retVal.split(",")[1];
			}
		} 
		catch (MissingResourceException mre) 
		{
			// Try removing leading 0s before giving up.
			try
			{
				retVal = logonBundle.getString(AEFUtilities.stripLeading(key, "0"));
				retVal = retVal.trim();
				// Return password from comma separated string (id,password)
				retVal = retVal.split(",")[1];
			}
			catch (ArrayIndexOutOfBoundsException abe2) 
			{
				log.error(new StringBuffer().append("Error: Invalid property value (").append(retVal).append(") for key : ").append(AEFUtilities.stripLeading(key, "0")).append(" in application logon properties file [").append("applogon").append("] chain.").toString());
			}
			catch (MissingResourceException mre2)
			{
				log.error(new StringBuffer().append("Error: Missing resource : ").append(key).append(" in application logon properties file [").append("applogon").append("] chain").toString());
			}
		}
		catch (ArrayIndexOutOfBoundsException abe) 
		{
			log.error(new StringBuffer().append("Error: Invalid property value (").append(retVal).append(") for key : ").append(key).append(" in application logon properties file [").append("applogon").append("] chain.").toString());
		}
		return(retVal);
	}
	
}
