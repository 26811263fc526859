/*
 * Looks up string properties in a resource bundle whose base name comes from the "siprops" system
 * property, loaded on the first call to get.
 */
package com.ibm.retail.si.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SIProps is a class to retrieve properties from the resource bundle named by
 * the "siprops" system property and does not require AEF.
 */
 public class SIProps {
    
	static String copyright()
	{
		return "\n\n(C) Copyright IBM Corp. 2004,2008. All Rights Reserved.\n\n";
	}	
	
     protected static ResourceBundle configBundle = null;
     
     //get the value from SIProps
     public static String get(String propName)
     {
         String retVal = null;
        
         // Once loaded the bundle is kept; while it is null, because the property is unset or
         // loading failed, each call tries again.
         if ( configBundle == null )
         {
             String propsFile = System.getProperty( "siprops" );
             if (log.isDebugEnabled())
                     log.debug("SIProps - system property for siprops="+propsFile);
             if ( propsFile != null )
             {
                 try 
                 {
                     
                     configBundle = ResourceBundle.getBundle( propsFile );
                     log.info("Using properties file: " + propsFile + ".properties for SIProps");
                 } 
                 catch ( Exception ef ) 
                 {
                     log.error("Error: Unable to load SIProps file [" + propsFile + 
                     	"] - Check command line parameters");
                 }
             }
         }
 
         try
         {
	         if ( configBundle != null )
	         {
	             // A missing key is caught below, so callers get null both for an absent key and
	             // when there is no bundle.
	             retVal = configBundle.getString( propName );
	         }
         }
         catch ( MissingResourceException mre )
         {
         }
	    return retVal;
    }
     
    /**
     * Resolves this class by name through class$ on first use and caches it in the field below,
     * which stays null until then.
     */
    private static Log log = LogFactory
			.getLog(SIProps.class$com$ibm$retail$si$util$SIProps == null ? (SIProps.class$com$ibm$retail$si$util$SIProps = class$("com.ibm.retail.si.util.SIProps"))
					: SIProps.class$com$ibm$retail$si$util$SIProps);

	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message.
	 */
	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class class$com$ibm$retail$si$util$SIProps;


}
