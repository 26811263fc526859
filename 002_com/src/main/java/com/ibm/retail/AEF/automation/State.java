package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * State looks up state values in the "states" property bundle.
 */ 
public class State  
{
	/** 
	 *	copyright notice
	 */
	static String copyright()
	{
		return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
	}

    /**
     * Loaded lazily on the first getState call. If loading fails it stays null, and each later
     * call tries to load it again.
     */
    protected static AEFBundle stateBundle = null;

    /**
    * return the value stored in the states bundle for the given state name,
    * or null if the bundle or the entry is missing.
    */
    public static String getState(String name)
    {
        String RetVal = null;

        if (stateBundle == null)
        {
            try 
            {
                stateBundle = BundleFactory.getBundle("states");
            } 
            catch (AEFException e) 
            {
                log.error("Error: Unable to state properties file [states] " + e.getMessage());
            }
        }


        try 
        {
	    	// When the bundle could not be loaded, the lookup is skipped and null is returned.
	    	if( stateBundle != null )	
            {
            	RetVal = stateBundle.getString(name);
			}
        } catch (MissingResourceException mre) {
            // stateBundle is never null here, because getString runs only when it is set. A
            // missing key is logged and null is returned.
            log.error("Error: Unable to load state number for <" + name + "> in property file " + stateBundle.getFilename() + ".");
        }

        return RetVal;
    }

     /** debug or error logging device */
    static private Log log = LogFactory.getLog(State.class);
}
