package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.automation.Transaction;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 This class is part of the API implementation of the {@link AEFAction} abstract
 class. It globally uses a session context ID (the sessionID) to identify the
 action in log messages and performance traces. Within the class, it further uses an
 internal, simple action request to instantiate the simple action class
 necessary to perform a part of the requested action. The simple action request
 is an instance of {@link ActionRequest}.
 **/
public class ACELogoffActionImpl extends ACEActionImpl {

    // the Commons LOG
    private static Log log = LogFactory.getLog(ACELogoffActionImpl.class);

    // performance tracing
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     The embedded {@link AEFAction} instance which is set up in the
     sendLogoffSequence() method.
     **/
    protected AEFAction theKeySequenceAction = null;

    /**
     A {@link ConditionLock} object used for synchronizing when the action tries to
     bring the AEF into SignOn/UserName state.
     **/
    protected ConditionLock theLock = null;

    /**
     The String constant that will identify the ACE state that we're looking for
     in order to determine if the logoff was successful. In this case, that
     would be the SignOn/userName state -- ID.
     **/
    protected String theIdState = null;

    /**
     The String constant that will identify the main menu state.
     **/
    protected String theMainState = null;

    /**
     The substate in which the application asks to repeat the signoff
     before the logoff is completed.
     **/
    protected String theRepeatSignoffSubstate = null;

    static String copyright() {
        return "\n\n(C) Copyright Sample Company 2004. All Rights Reserved.\n\n";
    }

    /**
     Constructor for the ACELogoffActionImpl. It instantiates its parent's
     {@link ACEActionImpl} class.

     @param actionRequest An object of type {@link ActionRequest} that describes
     the simple AEF client action request to be performed.

     @exception com.ibm.retail.si.util.AEFException if the parent action cannot be created.
     **/
    public ACELogoffActionImpl(ActionRequest actionRequest) throws AEFException {

        // The superclass constructor prepares args, actionFactory and sessionID. The state names
        // are looked up later, in performAction.
        super(actionRequest);

    }

    /**
     Performs the logoff by sending the logoff key sequences to the
     POS application. The action either succeeds or throws an AEFException.

     @return always null.

     @exception AEFException if the action cannot be performed.
     **/
    public Object performAction() throws AEFException {

        // The object to return from this method.

        Object retVal = null;

        // The superclass check runs first, then the special signon check, before any state is
        // read.
        super.performAction();

        checkForSpecialSignon();


        int seqResult = -1;
        String currentState = "0";

        // Initialize the state and substate strings that the logoff uses.
        currentState = getCurrentState();
        // These lookups are repeated on every call. sendLogoffSequence depends on them, so it must
        // not run before this point.
        theIdState = State.getState("ID");
        theMainState = State.getState("MAIN");
        theRepeatSignoffSubstate = Substate.getSubstate("REPEAT_SIGNOFF");


        //Verify that there is no transaction in progress
        try {
            // A non-null transaction blocks logoff with -310/-2240. A RemoteException is
            // swallowed, so a failed lookup lets the logoff go ahead.
            Transaction trans = automationProvider.getTransaction();
            if (trans != null) {
                throw new AEFException(AEFConst.PROCEDURE_NOT_ALLOWED, -2240, "ACELogoffActionImpl.performAction(): Unable to logoff because a transaction is in progress.");
            }
        } catch (RemoteException r) {
            // Ignore the errors
        }


        // Check to make sure that we are in the main menu before doing this
        if (!currentState.equals(theMainState)) {

            // Logoff is allowed only from the main menu state. This comparison is case-sensitive,
            // unlike the later checks.
            throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0,
                    "ACELogoffActionImpl.performAction(): POS application not in proper state to perform logoff.\n" + "  Expected state " + theMainState + ", but application is in state " + currentState + ".");

        }

        // Generate and send the key sequence needed to perform the Logoff.
        //  If the key sequence is successfully sent, then do nothing the
        //  POS & application should have done its thing.
        seqResult = sendLogoffSequence();
        // A negative result is reported as an AEFException. Only a result of 0 is traced.
        if (seqResult < 0) {
            throw new AEFException(seqResult, 0, "ACELogoffActionImpl.performAction(): Unable to perform logoff, result " + seqResult + ".");
        }
        if (seqResult == 0) {
            if (perfTrace.isEnabled(1)) {
                perfTrace.reportTimer(1, sessionID, "logoff", "<<<Detected logoff from application.");
            }
        }

        return retVal;
    }

    /**
     Generates and sends the key sequences that will bring the ACE back to the
     Sign In state which is the method for logging off.

     @exception AEFException if the application is not in the expected substate
     or the key sequence cannot be sent.

     @return int containing error code (if any) from API processing.
     **/
    public int sendLogoffSequence() throws AEFException {

        int retVal = -1;

        // One lock is shared by both parts of the sequence.
        theLock = new ConditionLock();  // The lock manages waking up the thread when the POS state is found.

        // Create the simple key sequence action to send the first part of
        // the logoff key sequence.

        args.clear();
        // The first part is done when either the repeat-signoff substate or the ID state is
        // reached. The application may skip the prompt entirely.
        args.put("SEQUENCE_ID", "logoff1");
        theKeySequenceAction = (AEFAction) actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));


        // Define the condition that we'll wait for: the Repeat Signoff Substate and the ID state
        Condition[] goodConditions = {
            new PropertyEqualsCondition("POS_DEVICE", "subState", theRepeatSignoffSubstate),
            new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theIdState)
        };

        if (log.isInfoEnabled())
            log.info(new AEFMessage(sessionID, "ACELogoffActionImpl.sendLogoffSequence() about to call performActionAndWait for part one of Signoff."));

        // And finally, do the whole shebang!!
        retVal = theLock.performActionAndWait("wait-for-id-state", theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

        if (retVal < 0) {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Logoff Sequence Error Part 1");
            retVal = errorHandler.handleError(theLock, theKeySequenceAction,
                    goodConditions, BadConditionsImpl.getInstance().getBadConditions(),
                    getTimeout(), retVal);

        }

        //Now that we have reached the Repeat Signoff state we should send the Clear Key
        if (retVal >= 0) {

            // If the ID state was reached directly, the logoff is already complete and part two is
            // skipped.
            String currentState = getCurrentState();
            if (!currentState.equalsIgnoreCase(theIdState)) {

                // Make sure that we want to be here, check that we are in the correct substate.
                // If we aren't in the proper substate, then this would signify a generic error.

                String substateNow = getCurrentSubstate();
                // Reaching this point without ID means the repeat-signoff substate must hold. Any
                // other substate throws -1009.
                if (!substateNow.equalsIgnoreCase(theRepeatSignoffSubstate)) {
                    throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_SUBSTATE, 0,
                            "ACELogoffActionImpl.sendLogoffSequence(): POS application not in proper substate to perform logoff.\n" +
                                    "  Expected substate " + theRepeatSignoffSubstate + ", but application is in substate " +
                                    substateNow + ".");
                }

                // Now generate and send the key sequence for clear (part 2) needed to perform the Logoff.
                //  If the key sequence is successfully sent, then do nothing the
                //  POS & application should have done its thing.

                args.clear();
                // args is cleared before this so no key from part one carries over. Part two waits
                // only for the ID state.
                args.put("SEQUENCE_ID", "logoff2");
                theKeySequenceAction = (AEFAction) actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));

                // Define the condition that we'll wait for: this time we're just looking for the ID state.

                Condition[] goodConditions2 = {
                    new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", theIdState)
                };

                if (log.isInfoEnabled())
                    log.info(new AEFMessage(sessionID, "ACELogoffActionImpl.sendLogoffSequence() about to call performActionAndWait for part two of Signoff."));

                if (perfTrace.isEnabled(1)) {
                    perfTrace.reportTimer(1, sessionID, "logoff", ">>>Sending logoff key sequence to application.");
                }

                // And toggle one more time!!
                retVal = theLock.performActionAndWait("wait-for-id-state", theKeySequenceAction, goodConditions2, BadConditionsImpl.getInstance().getBadConditions(), getTimeout());

                if (retVal < 0) {
                    AEFErrorHandler errorHandler = new AEFErrorHandler("Send Logoff Sequence Error Part 2");
                    retVal = errorHandler.handleError(theLock, theKeySequenceAction,
                            goodConditions2, BadConditionsImpl.getInstance().getBadConditions(),
                            getTimeout(), retVal);
                }

            } // else -- already logged off before we even tried to do anything, so count it a success!!

        }

        if (log.isInfoEnabled())
            log.info(new AEFMessage(sessionID, "ACELogoffActionImpl.sendLogoffSequence() retVal=" + retVal));

        // This returns the part-one result when part two was skipped; otherwise it returns the
        // part-two result.
        return retVal;
    }


}

// End ACELogoffActionImpl.java
