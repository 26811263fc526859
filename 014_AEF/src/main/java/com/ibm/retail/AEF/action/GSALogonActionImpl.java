package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.OperatorIdentifier;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AppLogons;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.AEF.util.GSANormalConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *   This class provides the implementation of the logon operation for
 *   the Retail Store Server.  It enters the id and password,
 *   then waits for the POSOperator object that represents
 *   the logged in operator.
 */
public class GSALogonActionImpl extends GSAActionImpl
{

    /**
      * Get an instance of the AEFPerfTracer object.
      *
      */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
      * Log instance.
      *
      */
    private static Log log = LogFactory.getLog(GSALogonActionImpl.gsaLogonActionImplClass == null ? GSALogonActionImpl.gsaLogonActionImplClass = classForName("com.ibm.retail.AEF.action.GSALogonActionImpl") : GSALogonActionImpl.gsaLogonActionImplClass);

    /**
     *  The key sequence action being performed.
     */
    protected AEFAction keySequenceAction;

    /**
     *  The id.
     */
    protected String id;

    /**
     *  The password.
     */
    protected String password;

    /**
     *  A new password for expired password configurations.
     */
    protected String newPassword;

    /**
     *  The ConditionLock used to wait for events.
     */
    protected ConditionLock lock;

    /**
     *  The ObjectDetector used to wait for events.
     */
    protected ObjectDetector detector;

    /**
     *  The instance number of the ObjectDetector.
     */
    protected int instanceNumber;

    /**
     * Copyright string.
     * @return copyright string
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
    public GSALogonActionImpl(ActionRequest actionRequest) throws AEFException
    {
        super(actionRequest);

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSALogonActionImpl.GSALogonActionImpl().");
            log.trace(tempAEFMessage);
        }

        // Get user and password information.
        OperatorIdentifier opId = (OperatorIdentifier)actionRequest.getArguments();
        // The arguments must be an OperatorIdentifier; any other argument type fails here with a
        // ClassCastException.
        id = opId.getID();
        password = opId.getPassword();
        newPassword = opId.getNewPassword();

        // A null or empty id falls back to the value configured for this session; it may still be
        // empty, which sendIDSequence rejects.
        if (id == null || id.length() == 0)
        {
            id = AppLogons.getID(sessionID);
        }

        // The password falls back the same way; an empty result is caught later in
        // sendPasswordSequence, after the id has already been entered.
        if (password == null || password.length() == 0)
        {
            password = AppLogons.getPassword(sessionID);
        }

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSALogonActionImpl.GSALogonActionImpl().");
            log.trace(tempAEFMessage);
        }

    }

    /**
     *  Implementation of performAction() for the GSALogonActionImpl.
     *  If the action succeeds, return an Operator object that represents
     *  the logged on operator.
     *
     *
     *  @throws  AEFException  Thrown if problems occur during the logon
     *          action.
     *
     *  @see  com.ibm.retail.AEF.action.GSAActionImpl#performAction()
     *  @return Object  a POSOperator object reference
     */
    public Object performAction() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSALogonActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        super.performAction();
        // A non-empty new password is always rejected before any key is sent, so the terminal
        // state is left untouched.
        if (newPassword != null && newPassword.length() > 0)
        {
            AEFException tempException = new AEFException(AEFConst.INVALID_ARGUMENT,
                    -1319,
                    "GSALogonActionImpl.performAction(): Change password function not implemented.");
            tempAEFMessage.setMessage("An AEF exception was thrown in GSALogonActionImpl.performAction().");
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }


        Operator operator = null;
        try
        {
            // The detector must be set before sendIDSequence, which reads its instance number, and
            // before waitForOperator, which waits on it.
            detector = ((DetectorAccess)SessionContext.getSession()).getOperatorDetector();

            // If the terminal is in the Logon state, send the logon sequence.
            // If not, throw an AEF exception.
            String idState = State.getState("ID");
            String currentState = getCurrentState();

            // Make sure that the POS application is in the Logon state.
            if (!currentState.equals(idState))
            {
                throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "GSALogonActionImpl.performAction(): POS " + "application not in proper state to perform logon.\n  Expected state " +
                        idState + ", but application is in state " + currentState + ".");

            }

            // Enter the id.
            int idCond = sendIDSequence();

            // If the id sequence succeeded, send the password sequence.
            if (idCond == 0)
            {
                sendPasswordSequence();
            }

            operator = waitForOperator();
            // The password is copied onto the returned operator's info so later actions can reuse
            // it.
            operator.getInfo().setPassword(password);
        }
        catch (AEFException e)
        {
            tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSALogonActionImpl.");
            log.error(tempAEFMessage, e);
            throw e;
        }
        catch (RemoteException re)
        {
            tempAEFMessage.setMessage("There was a remote exception thrown in performAction of GSALogonActionImpl.");
            log.error(tempAEFMessage, re);
            throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, "GSALogonActionImpl.performAction(): Remote exception during logon: " + re.getMessage());
        }
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSALogonActionImpl.performAction().");
            log.trace(tempAEFMessage);

        }

        return operator;
    }

    // performAction()

    /**
     *  Enter the sequence for the id state.
     *
     *  @return int The condition detected after performing the id sequence.
     * @throws AEFException
     */
    private int sendIDSequence() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSALogonActionImpl.sendIDSequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;

        // Throw an exception if the id is not configured.
        if (id == null || id.length() == 0)
        {
            AEFException tempException = new AEFException(AEFConst.CONFIG_ERROR,
                    -1888,
                    "GSALogonActionImpl: Default ID and/or password not configured for terminal " +
                    sessionID + ", unable to perform logon." + "\n" +
                    "See applogon.properties for id/password configuration.");
            tempAEFMessage.setMessage("An AEF exception was thrown in GSALogonActionImpl.sendIDSequence().");
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }

        // Use the configured id to enter the sequence.

        // Replace id name value
        args.clear();
        args.put("%0", id);
        args.put("SEQUENCE_ID", "id");
        keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
        // Only PASSWORD is listed as a good state; getShortConditions adds the normal short
        // conditions around it, so 0 identifies the password screen.
        Condition goodConditions[] = new Condition[1];
        goodConditions[0] = new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("PASSWORD"));

        // Wait for a state change to the password entry window.
        lock = new ConditionLock();

        // Set the instance number of the ObjectDetector so the waitForOperator()
        // method can wait for the events generated by the id and password.
        instanceNumber = detector.getInstanceNumber();
        retVal = lock.performActionAndWait("wait-for-password-state", keySequenceAction, GSANormalConditionsImpl.getInstance().getShortConditions(goodConditions), BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // Exception handler
        if (retVal < 0)
        {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Signon ID Sequence Error");
            // The retry uses the plain goodConditions array, without the short conditions the
            // first wait used.
            retVal = errorHandler.handleError(lock, keySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
            if (retVal < 0)
            {
                tempAEFMessage.setMessage("An AEF exception was thrown in GSALogonActionImpl.sendIDSequence().");
                log.error(tempAEFMessage, errorHandler.getAllExceptions());
                throw errorHandler.getAllExceptions();
            }
        }

        if (log.isDebugEnabled())
        {
            tempAEFMessage.setMessage("GSALogonActionImpl.sendIDSequence() returning : " + retVal);
            log.debug(tempAEFMessage);
        }

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSALogonActionImpl.sendIDSequence().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }

    // private int sendIDSequence() throws AEFException

    /**
     * Send the password sequence.
     *
     * @throws AEFException
     */
    private void sendPasswordSequence() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSALogonActionImpl.sendPasswordSequence().");
            log.trace(tempAEFMessage);
        }

        AEFException ex = null;
        int retVal = -1;

        // Log off and throw an exception if the password is not configured.
        if (password == null || password.length() == 0)
        {
            ex = new AEFException(AEFConst.CONFIG_ERROR,
                    -1888,
                    "GSALogonActionImpl: Default ID and/or password not configured for terminal " +
                    sessionID + ", unable to perform logon." + "\n" +
                    "See applogon.properties for id/password configuration.");


            try
            {
                automationProvider.logoff();
            }
            catch (AEFException e)
            {
                // When the logoff also fails, its exception becomes the one thrown and the
                // configuration error is appended to it.
                e.appendExceptions(ex);
                ex = e;
            }
            catch (RemoteException re)
            {
                tempAEFMessage.setMessage("There was a remote exception thrown in sendPasswordSequence of GSALogonActionImpl.");
                log.error(tempAEFMessage, re);
            }

            tempAEFMessage.setMessage("An AEF exception was thrown in GSALogonActionImpl.sendPasswordSequence().");
            log.error(tempAEFMessage, ex);
            throw ex;
        }


        // Use the configured password to enter the sequence.

        // Replace password name value
        args.clear();
        args.put("%0", password);
        args.put("SEQUENCE_ID", "password");
        keySequenceAction = (AEFAction)AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

        // The lock is normally left by sendIDSequence; it is created here only if that step did
        // not run.
        if (lock == null)
            lock = new ConditionLock();

        // Once the password has been entered, wait for the item entry state.
        if (log.isDebugEnabled())
        {
            tempAEFMessage.setMessage("About to wait on the perform action for 'password'");
            log.debug(tempAEFMessage);
        }

        if (perfTrace.isEnabled(1))
        {
            perfTrace.reportTimer(1, sessionID, "logon", ">>>Sending logon password key sequence to application.");
        }

        // No explicit target state is passed; any of the normal short conditions counts as success
        // after the password.
        retVal = lock.performActionAndWait("wait-for-item-entry-state", keySequenceAction, GSANormalConditionsImpl.getInstance().getShortConditions(), BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        // Exception handler
        if (retVal < 0)
        {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Signon Password Sequence Error");
            retVal = errorHandler.handleError(lock, keySequenceAction, GSANormalConditionsImpl.getInstance().getShortConditions(), BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
            if (retVal < 0)
            {
                tempAEFMessage.setMessage("An AEF exception was thrown in GSALogonActionImpl.sendPasswordSequence().");
                log.error(tempAEFMessage, errorHandler.getAllExceptions());
                throw errorHandler.getAllExceptions();
            }
        }

        if (log.isDebugEnabled())
        {
            tempAEFMessage.setMessage("  Condition returned was " + retVal);
            log.debug(tempAEFMessage);
        }

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSALogonActionImpl.sendPasswordSequence().");
            log.trace(tempAEFMessage);
        }

    }

    // private void sendPasswordSequence() throws AEFException

    /**
     *  Wait for new POSOperator events when an operator is successfully
     *  logged in.
     *
     *
     *  @return Operator  The operator object.
     *  @throws  AEFException
     */
    private Operator waitForOperator() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSALogonActionImpl.waitForOperator().");
            log.trace(tempAEFMessage);
        }

        // Wait for the newly logged in operator object.
        Operator retVal = null;
        ObjectDetectorLock objLock = new ObjectDetectorLock();

        // This waits for an operator object newer than instanceNumber, so an operator that existed
        // before this logon is not returned.
        retVal = (Operator)objLock.waitForNewObject("wait-for-operator", detector, instanceNumber, getTimeout());

        if (perfTrace.isEnabled(1))
        {
            perfTrace.reportTimer(1, sessionID, "logon", "<<<Detected operator logon from application.");
        }

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSALogonActionImpl.waitForOperator().");
            log.trace(tempAEFMessage);
        }

        return retVal;
    }

    // private Operator waitForOperator() throws AEFException

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    static Class gsaLogonActionImplClass;

}
