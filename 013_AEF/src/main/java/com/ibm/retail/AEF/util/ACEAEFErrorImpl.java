package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFError;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the ACE implementation of the AEFError interface.
 */
public class ACEAEFErrorImpl implements AEFError 
{
    /**
     * Get the copyright.
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }

    /**
     * Creates an error from the current substate and records the
     * current state and substate.
     * 
     * @exception AEFException The AEF exception. 
     */
    public ACEAEFErrorImpl()
    throws AEFException
    {
		// The key lookup, display lines and error data all come from the one-argument constructor;
		// only the state and substate are added here.
		this(null);

        // A RemoteException while reading the state leaves theState and theSubstate null and is
        // not rethrown.
        POSDataProvider dataProvider = null;

        try
        {
            dataProvider = 
                SessionContext.getSession().getPOSDataProvider();

            // The property values are cast to String, so a non-String value from the provider
            // fails with a ClassCastException.
            theState = (String)
			    (dataProvider.getPropertyValue("POS_DEVICE", 
				    						   "POS_STATE"));

            theSubstate = (String)
			    (dataProvider.getPropertyValue("POS_DEVICE", 
				    						   "subState"));
        }
        catch (RemoteException re)
        {
        }
	}


	/**
	* Creates a new <code>ACEAEFErrorImpl</code> instance.
	* If no error key is given, derive it from the current substate,
	* then look up the data associated with the error key.
	* 
	* @param error The error key, or null to use the current substate.
	* @exception AEFException The AEF exception. 
	*/
    public ACEAEFErrorImpl(String error)
	throws AEFException
	{
        POSDataProvider dataProvider = null;

        try
        {
            dataProvider = 
                SessionContext.getSession().getPOSDataProvider();

            theDisplayLine1 = (String)
			    (dataProvider.getPropertyValue("POS_DEVICE", 
				    						   "ANPROMPT_LINE1"));
            theDisplayLine2 = (String)
			    (dataProvider.getPropertyValue("POS_DEVICE", 
				    						   "ANPROMPT_LINE2"));

			// The substate is read through a separate provider lookup, so it can differ from the
			// display lines read just above if the device changes state in between.
			theCurrentSubstate = getCurrentSubstate();
            theErrorKey = error;

            // A null key is resolved from the substate; if Substate has no mapping for it, the key
            // falls back to "DEFAULT".
            if(theErrorKey == null)
            {
			    // Determine what the error text and association is based on the current
			    // substate.    
			    theErrorKey = Substate.getSubstate(theCurrentSubstate);

			    if(theErrorKey == null)
			    {
			        theErrorKey = "DEFAULT";
			    }
			}

            if(log.isDebugEnabled())
            {
                log.debug("ACEAEFErrorImpl theErrorKey = " + theErrorKey + ".");
            }

			// All four lookups run in order, so a failure partway leaves the earlier fields set
			// from the requested key and the later ones at null or 0.
			try
			{
    			theAdditionalErrorText = Error.getAdditionalText(theErrorKey);
    			theHandlingClassKey = Error.getHandlingClassKey(theErrorKey);
    			theErrorCode = Error.getErrorCode(theErrorKey);
    			theExtendedErrorCode = Error.getExtendedErrorCode(theErrorKey);
    		}
    		catch (AEFException e)
    		{
    		    // The error key was not found; use the default error.
    		    if (e.getErrorCode() == AEFConst.MISSING_CONFIG_VALUE)
    		    {
    		        // theErrorKey keeps the requested key even though the data now comes from
    		        // "DEFAULT".
    		        theAdditionalErrorText = Error.getAdditionalText("DEFAULT");
        			theHandlingClassKey = Error.getHandlingClassKey("DEFAULT");
        			theErrorCode = Error.getErrorCode("DEFAULT");
        			theExtendedErrorCode = Error.getExtendedErrorCode("DEFAULT");
    		    }
    		}
        }
        catch (RemoteException re)
        {
        }
    }

    /**
     * This method returns the current substate.
     */
    public String getCurrentSubstate()
    {
        // Returns null when the provider call fails with a RemoteException.
        POSDataProvider dataProvider = null;
        String retVal = null;

        try
        {
            dataProvider = 
                SessionContext.getSession().getPOSDataProvider();
        
            retVal = (String)
                    (dataProvider.getPropertyValue("POS_DEVICE", 
                                                   "subState"));
        }
        catch (RemoteException re)
        {
        }

        return retVal;
    }


    /**
     * This method returns the error key.
     * 
     * @return java.lang.String
     */
    public String getErrorKey()
    {
        return theErrorKey;
    }


    /**
     * This method returns the display from line 1. 
     * It will return the value as it sits in the pos properties.
     * 
     * @return java.lang.String
     */
    public String getDisplayLine1()
    {
        return theDisplayLine1;
    }


    /**
     * This method returns the display line 2. 
     * It will return the value as it sits in the pos properties.
     * 
     * @return java.lang.String
     */
    public String getDisplayLine2()
    {
        return theDisplayLine2;
    }


	/**
     * This method returns the additional error text. 
     * 
     * @return java.lang.String
     */
    public String getAdditionalErrorText()
    {
        return theAdditionalErrorText;
    }


    /**
     * Returns the error code.
     * 
     * @return int
     */
    public int getErrorCode()
    {
        return theErrorCode;
    }


    /**
     * Returns the extended error code.
     * 
     * @return int
     */
    public int getExtendedErrorCode()
    {
        return theExtendedErrorCode;
    }


	/**
	 * Converts the error object to a formatted string.
	 */
	public String toString()
	{
	    String formattedText = null;

        // Null fields print as "null", because string concatenation converts them that way.
        formattedText = "\nError: " + theErrorKey + "\n";
        formattedText = formattedText + "Explanation: " + theAdditionalErrorText + "\n";
        formattedText = formattedText + "Display Line 1: " + theDisplayLine1 + "\n";
        formattedText = formattedText + "Display Line 2: " + theDisplayLine2 + "\n";
        formattedText = formattedText + "Handling Class: " + theHandlingClassKey + "\n";
        formattedText = formattedText + "Error Code: " + theErrorCode + "\n";
        formattedText = formattedText + "Extended Error Code: " + theExtendedErrorCode + "\n";

        return formattedText;
	}


    /**
     * This method returns the handling class.
     */
	public String getHandlingClassKey()
	{
	    return theHandlingClassKey;
	}

	
    /**
     * This method returns the current state.
     */
    public String getState()
    {
        return theState;
    }

	
    /**
     * This method returns the current substate.
     */
    public String getSubstate()
    {
        return theSubstate;
    }

    /**
     * The error data of this application carries no handling mode, overrides
     * or severity; these give the values AEFErrorImpl keeps for such errors.
     */
    public int getErrorHandlingMode()
    {
        return AEFError.HANDLE_NOT_SPECIFIED;
    }

    public String getAutoManagersOverride()
    {
        return "NA";
    }

    public String getAutoOperatorOverride()
    {
        return "NA";
    }

    public String getSeverity()
    {
        return "NA";
    }


	
    /**
     * The error fields are filled once in the constructor and have no setters.
     */
    private String theErrorKey                    = null;
    private String theCurrentSubstate             = null;
    private String theDisplayLine1                = null;
    private String theDisplayLine2                = null;
    private String theAdditionalErrorText         = null;
    private String theHandlingClassKey            = null;
    private int theErrorCode                      = 0;
    private int theExtendedErrorCode              = 0;
    /**
     * Filled only by the no-argument constructor; they stay null when a key is passed in.
     */
    protected String                   theState   = null;
    protected String                   theSubstate= null;

    // Debugging object.
    private static Log log = LogFactory.getLog(ACEAEFErrorImpl.class);    
}
