package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for the GSA actions. Provides a check of the property
 * com\ibm\retail\AEF\automation\automatic.manager.override.
 */
public class GSAActionImpl extends AEFActionImpl
{
    static String copyright(){
      return ("\n\n" 
      + "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
    }
    
    //Create a trace log
    private static Log log = LogFactory.getLog(GSAActionImpl.class);
    
    //Create an AEF Performance Trace instance
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
   
     /**
      * Constructor for GSAActionImpl.
      * This constructor calls the super constructor passing in the 
      * ActionRequest object (parameter)
      * log.trace, throws AEFException
      * Assumes: request !=null
      * @parameters:  request from this ActionRequest
      */
    public GSAActionImpl(ActionRequest request) throws AEFException
    {
        super(request);
        // The trace text is built only when trace logging is on.
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter and -Exit GSAActionImpl.GSAActionImpl().");
            log.trace(tempAEFMessage);
        }
    }
    /**
    *
    * This method checks the automation properties to see if the automatic
    * manager override has been set.
    * This method gets the value from the properties, checks the value,
    * and returns a boolean value - true or false.
    * A RemoteException is logged and the method returns false.
    * This method assumes:  none
    *
    * @param: none
    * @return: boolean value; true or false 
    * @throws: AEFException
    */
    public boolean checkForAutomaticManagerOverride() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSAActionImpl.checkForAutomaticManagerOverride().");
            log.trace(tempAEFMessage);
        }

        // False is the default for every path that does not find the flag set.
        boolean retVal = false;
        try {
            // The key uses backslashes as separators, written doubled in the literal, so the
            // property name holds single backslashes between its parts.
            String autoMgrOverride = automationProvider.getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");
            if (log.isTraceEnabled())
            {
                tempAEFMessage.setMessage("GSAActionImpl.checkForAutomaticManagerOverride(), flag = " + autoMgrOverride);
                log.trace(tempAEFMessage);
            }

            // Only the text "true" in any letter case enables the override; any other value leaves
            // the result false.
            if (autoMgrOverride.equalsIgnoreCase("true"))
            {
                retVal = true;
            }
        }
        catch (RemoteException re)
        {
            // A remote failure is logged and not rethrown, so callers see false as if no override
            // were set.
            tempAEFMessage.setMessage("There was a remote exception thrown in checkForAutomaticManagerOverride of GSAActionImpl.");
            log.error(tempAEFMessage, re);
        }
        

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSAActionImpl.checkForAutomaticManagerOverride().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }
}
