/*
 * Automates logoff from the POS application by sending two key sequences and waiting for the
 * terminal state to change after each. performAction first runs the base action, then refuses to
 * go on if the automation provider reports an open transaction, and otherwise calls
 * sendLogoffSequence. That method sends "logoff1" and waits for the SIGNOFF state, then sends
 * "logoff2" and waits for the ID state. Both steps refill the inherited args map and reuse one
 * ConditionLock. A failed wait gets one more chance through AEFErrorHandler before its collected
 * exceptions are thrown.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  This class provides the implementation of the automation
 *  of Retail Store Server's native logoff operation.
 */
public class GSALogoffActionImpl extends GSAActionImpl
{

    /** Log instance.
     */
    private static Log log = LogFactory.getLog( GSALogoffActionImpl.gsaLogoffActionImplClass == null ? GSALogoffActionImpl.gsaLogoffActionImplClass = classForName("com.ibm.retail.AEF.action.GSALogoffActionImpl") : GSALogoffActionImpl.gsaLogoffActionImplClass);

    /**
     * Get an instance of the AEFPerfTrace object.
     *
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     *  Copyright string.
     * @return the copyright string
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Vendor 2004. All Rights Reserved.\n\n";
    }

    /*
     * Implemented AEF abstract constructor to create object.
     * @param actionRequest object
     * @throws AEFException
     */
    public GSALogoffActionImpl(ActionRequest actionRequest) throws AEFException
    {
        super(actionRequest);
        // The constructor only adds entry and exit traces; all setup is left to the base
        // constructor.
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSALogoffActionImpl.GSALogoffActionImpl().");
            log.trace(tempAEFMessage);
        }
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSALogoffActionImpl.GSALogoffActionImpl().");
            log.trace(tempAEFMessage);
        }
    }

    /**
     *   Perform the logoff action.
     *
     *  @return Object  null
     *
     *  @throws  AEFException
     *  @see  com.ibm.retail.AEF.action.GSAActionImpl#performAction()
     */
    public Object performAction() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSALogoffActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // This call sits outside the try block, so an AEFException from the base action reaches
        // the caller without the error logging below.
        super.performAction();
        try
        {
            // A non-null transaction means a sale is still open, and logging off then is refused
            // with the AEFException below, which the first catch logs and rethrows.
            Transaction trans = automationProvider.getTransaction();
            if (trans != null)
            {
                throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED,
                        -2240, // Cannot Perform Logoff due to active transaction
                        "GSALogoffActionImpl.performAction(): Unable to logoff because a transaction " +
                        "is in progress.");
            }
            // The returned condition value is not used here; reaching the next line already means
            // both waits succeeded.
            sendLogoffSequence();
            if (perfTrace.isEnabled(1))
            {
                // Closes the timer that sendLogoffSequence reports just before it sends the second
                // key sequence.
                perfTrace.reportTimer(1, sessionID, "logoff", "<<<Detected logoff from application.");
            }
        }
        catch (AEFException e)
        {
            tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSALogoffActionImpl.");
            log.error(tempAEFMessage, e);
            // The same exception is rethrown after logging, including the active-transaction one
            // raised inside this try.
            throw e;
        }
        catch (RemoteException re)
        {
            tempAEFMessage.setMessage("There was a remote exception thrown in performAction of GSALogoffActionImpl.");
            log.error(tempAEFMessage, re);
            // Remote failures are turned into an AEFException with code 0 and the remote message,
            // so callers only ever see AEFException.
            throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "GSALogoffActionImpl.performAction(): " + re.getMessage());
        }
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSALogoffActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // Logoff returns no result; success is shown only by returning without an exception.
        return null;
    }

    /**
     *   Send the key sequence that logs off of the POSOperator item.
     *
     *
     *  @return int  The condition detected after the second part of the logoff sequence
     *  @throws  AEFException
     */
    private int sendLogoffSequence() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSALogoffActionImpl.sendLogoffSequence().");
            log.trace(tempAEFMessage);
        }

        // Starts negative so it reads as failure until a wait sets it.
        int retVal = -1;
        AEFAction keySequenceAction = null;
        // One lock serves both waits, and they run strictly one after the other.
        ConditionLock lock = new ConditionLock();

        // Send the first part of the logoff sequence.
        args.clear();
        // SEQUENCE_ID picks which configured key sequence the SimpleKeySequenceAction sends; the
        // map is cleared first because args is shared with the base class.
        args.put("SEQUENCE_ID", "logoff1");
        keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

        // Wait for a good condition for the first part of the logoff sequence.
        Condition goodConditions1[] = {new PropertyEqualsCondition ("POS_DEVICE", "POS_STATE", State.getState( "SIGNOFF"))};

        if (log.isInfoEnabled())
        {
            tempAEFMessage.setMessage("GSALogoffActionImpl.sendLogoffSequence() about to call performActionAndWait for part one of Signoff.");
            log.info(tempAEFMessage);
        }

        // Sends the keys and blocks until the good condition, one of the shared bad conditions, or
        // the timeout; the code treats any negative result as failure.
        retVal = lock.performActionAndWait("wait-for-id-state", keySequenceAction, goodConditions1, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // Exception handler
        if (retVal < 0)
        {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Logoff Sequence Error Part 1");
            // The error handler retries the wait with the same action, conditions and timeout; a
            // result that is still negative means it could not recover.
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions1, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
            if (retVal < 0)
            {
                tempAEFMessage.setMessage("An AEF exception was thrown in GSALogoffActionImpl.performAction().");
                log.trace(tempAEFMessage, errorHandler.getAllExceptions());
                // Throws every exception the handler gathered while trying to recover.
                throw errorHandler.getAllExceptions();
            }
        }

        // Send the second part of the logoff sequence.
        args.clear();
        // The second part is only sent after the terminal reached the SIGNOFF state, so the two
        // sequences are never interleaved.
        args.put("SEQUENCE_ID", "logoff2");
        keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

        // Logoff is done once the terminal returns to the ID (logon) state.
        Condition goodConditions2[] = {new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ID"))};

        if (log.isDebugEnabled())
        {
            tempAEFMessage.setMessage("GSALogoffActionImpl.sendLogoffSequence() about to call performActionAndWait for part two of Signoff.");
            log.debug(tempAEFMessage);
        }
        if (perfTrace.isEnabled(1))
        {
            perfTrace.reportTimer(1, sessionID, "logoff", ">>>Sending logoff key sequence to application.");
        }
        retVal = lock.performActionAndWait("wait-for-id-state", keySequenceAction, goodConditions2, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // Exception handler
        if (retVal < 0)
        {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Logoff Sequence Error Part 2");
            // Same recovery path as part one, using the part-two action and conditions.
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions2, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
            if (retVal < 0)
            {
                tempAEFMessage.setMessage("An AEF exception was thrown in GSALogoffActionImpl.performAction().");
                log.trace(tempAEFMessage, errorHandler.getAllExceptions());
                throw errorHandler.getAllExceptions();
            }
        }

        if (log.isDebugEnabled())
        {
            tempAEFMessage.setMessage("GSALogoffActionImpl.sendLogoffSequence() retVal=" + retVal);
            log.debug(tempAEFMessage);
        }

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSALogoffActionImpl.sendLogoffSequence().");
            log.trace(tempAEFMessage);
        }

        // The result is non-negative here, from either the lock or the error handler.
        return retVal;
    }
// End private int sendLogoffSequence()

    static Class classForName(String s)
    {
        try
        {
            // Resolves the class used to name this class's logger.
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // Turns the checked ClassNotFoundException into an Error, so a failure during static
            // initialization cannot be silently caught as an ordinary exception.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    /**
     * No initializer, so the value stored here while the log field was being initialized is kept
     * rather than reset to null.
     */
    static Class gsaLogoffActionImplClass;

}
// End public class GSALogoffActionImpl extends GSAActionImpl
