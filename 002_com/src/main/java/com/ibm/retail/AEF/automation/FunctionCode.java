package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: FunctionCode class.
 *              This class provides the methods for retrieving the function
 *              code message related to the event string.
 */
public class FunctionCode
{
    /** Copyright method. */
    static String copyright()
    {
        // Returns a fixed notice string; nothing in this class reads it.
        return "\n\n(C) Copyright Sample Retail Company 2003. All Rights Reserved.\n\n";
    }

    /** The function code resource bundle.
        This property file contains function code messages. */
    protected static AEFBundle fcodeBundle = null;
    
    /**
    * Retrieves the actual function code message based on the function code event string.
    * 
    * @param eventString 
    *        The function code event string.
    * @return 
    *        The function code message, or null if it could not be found.
    */

    public static String getFunctionCode(String eventString)
    {
        // initialize return variable
        String retVal = null;

        // load the bundle on first use
        if( fcodeBundle == null )
        {
            /* Get the appropriate message bundle. */
            try
            {
                // The bundle is loaded lazily and cached in a static field. If loading fails, the
                // field stays null and the load is tried again on the next call.
                fcodeBundle = BundleFactory.getBundle("fcode");
            }
            catch( AEFException ef )
            {
                // A load failure is only logged, and the method goes on to return null.
                log.error("Error: Unable to load function code properties file [fcode] " + ef.getMessage());
            }
        }

        // With no bundle the lookup is skipped and the result is null. A key not in the bundle is
        // logged and also gives null.
        try
        {
            if( fcodeBundle != null )
                retVal = fcodeBundle.getString(eventString);
        }
        catch( MissingResourceException mre )
        {
            // Reached only when fcodeBundle is not null, because the lookup itself is guarded by
            // that check.
            log.error("Error: Unable to load function code for <" + eventString + "> in property file " + 
                              fcodeBundle.getFilename() + ".");
        }
        return(retVal);
    }


    /**
     * Cached Class used to name the log channel. It is filled on first use by loadClass.
     */
    static Class functionCodeClass;
    // initialize log channel
    private static Log log = LogFactory.getLog(functionCodeClass == null
            ? (functionCodeClass = loadClass("com.ibm.retail.AEF.automation.FunctionCode")) : functionCodeClass);

    // This method calls Class.forName for a given class and returns the
    // Class representing that class.
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is turned into an Error, so a failure here stops class
            // initialization.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
