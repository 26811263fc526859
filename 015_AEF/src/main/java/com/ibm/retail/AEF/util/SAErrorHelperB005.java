package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFErrorImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error Helper for Business Exception 005
 * 
 */
public class SAErrorHelperB005 extends SAErrorHelper
{

  /** 
   * Returns the copyright statement.
   * @return copyright statement
   */
  static String copyright()
  {
    return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
  }


  /**
   * This is the constructor for the SAErrorHelperB005 class.
   * @exception AEFException is thrown if an error occurs
   */
  public SAErrorHelperB005() throws AEFException
  {
      // implicitly  calls SAErrorHelper
  }

  /**
   * Handles the B005 error situation.
   * @param waitLock The lock on which the error helper will wait for until the keystroke is processed
   * @param theActionIntance The action instance.
   * @param theSuccessConditions The list of success conditions.
   * @param theFailConditions The list of failure conditions.
   * @param timeout The amount of time to wait for the the error situation to occur.
   * @param theTimeoutReturn int that is one of the reserved return codes, not used in this method.
   * @return int due to the following return codes:
   * Return Code           Meaning
   *   0                   Error detection only mode was used
   *   -1                  The error was handled or could not be handled.
   */

  public int handleError( ConditionLock waitLock, AEFAction theActionIntance, Condition[] theSuccessConditions, Condition[] theFailConditions, int timeout, int theTimeoutReturn )
  {
     // Mode 3 keeps 0, matching the detection-only return documented above. Modes 1 and 2 always
     // return -1.
     int retVal = 0;
     int handlingMode = 0;

     // Unlike the other helpers, no outer exception is set up front, so modes 1 to 3 leave it
     // unchanged.
     try
     {
        handlingMode = getErrorHandlingMode();
        switch (handlingMode)
        {      
           case AEF_CONTINUE_ERROR:
              // sleep() for the defined amount of time.
              sleep();
              clearError();

            AEFSession session = SessionContext.getSession();
            String autoMgrOverride = session.getPOSAutomationProvider().getProperty("com\\ibm\\retail\\AEF\\automation\\automatic.manager.override");
            if ("true".equalsIgnoreCase(autoMgrOverride))
            {
               // Turn the key if we need to.
               SessionContext.getSession().getWorkstation().setKeyLockPosition(0);
            }
              retVal = -1;
              break;
           case AEF_WAIT_FOR_OPERATOR:
              // Error Handling Mode 2
              // Wait for operator to clear.
              waitForOperatorToClear();
              retVal = -1;
              break;
           case AEF_FAIL_ERROR:
              // Error Handling Mode 3 - Error Detection Only
              break;
           default:
              throw new AEFException(AEFConst.UNSUPPORTED_ERROR_HANDLING_MODE, 0, "An Error Handling Mode of " + handlingMode + " was returned which is not valid.");
        }
     }
     catch (RemoteException re)
     {
        AEFException tmpException = 
           new AEFException(AEFConst.ERROR_HANDLER_EXCEPTION_DETECTED, 
                                   -1004,
                                   "SAErrorHelperB005.handleError(): " +
                                   "Remote Exception was detected.",re);
        tmpException.appendExceptions(getOuterException());
        setOuterException(tmpException);
        retVal = -1;

        if ( log.isWarnEnabled() )
        {
           tempAEFMessage.setMessage("There was a remote exception thrown in handleError of SAErrorHelperB005 for error " + getError().getErrorKey() + ".");
           log.warn(tempAEFMessage, re);
        }

     }

     catch (AEFException e)
     {
        // This appends a new wrapper exception to e, the reverse of the other helpers, which
        // append the previous outer exception. Any earlier outer exception is replaced.
        e.appendExceptions(new AEFException("SAErrorHelperB005.handleError(): " + getError().getErrorKey() + " was detected.", e, new AEFErrorImpl (getError())));
        setOuterException(e);
        retVal = -1;
    }

    if ( log.isDebugEnabled() )
    {
       log.debug("Leaving handleError for error " + getError().getErrorKey() + ".");
       log.debug("The return code was " + retVal + ".");  
       log.debug("The Error Handling mode used was " + handlingMode + ".");
    }
    return retVal;
  }

  
  /* Private class data and built-ins */

   private static Log log = LogFactory.getLog( (SAErrorHelperB005.class$com$ibm$retail$AEF$util$SAErrorHelperB005 == null) ? (SAErrorHelperB005.class$com$ibm$retail$AEF$util$SAErrorHelperB005 = class$("com.ibm.retail.AEF.util.SAErrorHelperB005")) : SAErrorHelperB005.class$com$ibm$retail$AEF$util$SAErrorHelperB005 );

   static Class class$(String arg0)
   {
       try
       {
           return Class.forName(arg0);
       }
       catch (ClassNotFoundException cnfe)
       {
           throw new NoClassDefFoundError(cnfe.getMessage());
       }
     }

     static Class class$com$ibm$retail$AEF$util$SAErrorHelperB005;

}
