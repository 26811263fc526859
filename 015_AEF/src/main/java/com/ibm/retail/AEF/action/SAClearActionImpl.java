/*
 * Sends the POS application's "clear-error" key sequence and returns null. performAction hands off
 * to sendClearSequence, which builds a SimpleKeySequenceAction through the shared action factory
 * and runs it directly. There is no substate check and no wait for the application to reach a
 * state.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SAClearActionImpl extends AEFActionImpl {

    static String copyright () {
        return "\n\n(C) Copyright Sample Retail Systems 2004. All Rights Reserved.\n\n";
    }

    /** Constructor for type SAClearActionImpl */
    public SAClearActionImpl( ActionRequest request ) throws AEFException {
        super( request );
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter and -Exit SAClearActionImpl.SAClearActionImpl().");
            log.trace(tempAEFMessage);
        }
    }

    public Object performAction() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAClearActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // Send clear sequence to the POS application.
        sendClearSequence();
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAClearActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        return null;
    }

    public void sendClearSequence() throws AEFException {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SAClearActionImpl.sendClearSequence().");
            log.trace(tempAEFMessage);
        }
        // Clearing args drops keys left from earlier use of the same map, so only SEQUENCE_ID goes
        // into the request.
        args.clear();
        args.put("SEQUENCE_ID", "clear-error");
        keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction", args));
        // The sequence's own result is discarded, and nothing waits for the POS application to
        // react before the method returns.
        keySequenceAction.performAction();
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SAClearActionImpl.sendClearSequence().");
            log.trace(tempAEFMessage);
        }
    }
    /** Protected instance variables */
    protected AEFAction keySequenceAction = null;

    private static Log log = LogFactory.getLog(
        com.ibm.retail.AEF.action.SAClearActionImpl.class);

}
