package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to act on a action.
 */
public class InitializeActionImpl extends AEFActionImpl
{
    /**
     * Retrieves the copyright statement.
     * @return The copyright statement
     */
    static String copyright()
    {
        return "\n\n(C) Copyright Example Company 2003. All Rights Reserved.\n\n";
    } // End copyright().

    /**
     * Action performance log.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * Desired POS state.
     */
    protected int desiredState = 0;

    /**
     * Class specific logger that will be obtained.
     */
    private static Log log = LogFactory.getLog(InitializeActionImpl.class);

    /**
     * Create an instance of the class.
     * @param request the ActionRequest that contains the action that is to be preformed.
     * @throws AEFException couldn't perform desired action.
     */
    public InitializeActionImpl(ActionRequest request) throws AEFException {
        super(request);
        
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter InitializeActionImpl.InitializeActionImpl().");
			log.trace(tempAEFMessage);
        }
        
        // The "state" argument must be present and an Integer; a missing entry or another type
        // fails here with a NullPointerException or ClassCastException before any action runs.
        desiredState = ((Integer) request.getArguments().get("state")).intValue();
        
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit InitializeActionImpl.InitializeActionImpl().");
			log.trace(tempAEFMessage);
        }
    } // End Constructor InitializeActionImpl()

    /**
     * This method performs the action of forcing the POS application to a desired state.
     * @return null
     * @throws AEFException couldn't perform desired action.
     */
    public Object performAction() throws AEFException {
        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("+Enter InitializeActionImpl.performAction().");
			log.trace(tempAEFMessage);
        }
        
        String idState = State.getState("ID");

        boolean salesTranInProgress = false;
        boolean nonSalesTranInProgress = false;

        try {
            // If the desired state is the ID state, force a logoff unless already there.
            // Otherwise void any open transaction, or log on when the POS is at the ID state.
            if (desiredState == 1) { // ID
                // Logoff is only forced when the POS is not already at the ID state, so calling
                // this at ID does nothing. The state comparison ignores case.
                if (!getCurrentState().equalsIgnoreCase(idState)) {
                    automationProvider.forceLogoff();
                }
            }
            else { // not ID
                // Any desired state other than 1 takes this branch, so every non-ID target is
                // handled the same way: clear the open transaction, or log on from ID.
                if (!getCurrentState().equalsIgnoreCase(idState)) {
                    salesTranInProgress   = getBooleanProviderProperty("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS");
                    nonSalesTranInProgress = getBooleanProviderProperty("WORKSTATION_STATUS", "NONSALES_TRANSACTION_IN_PROGRESS");

                    // A void is only requested when a sales or non-sales transaction is open; with
                    // neither open, nothing is sent.
                    if (salesTranInProgress || nonSalesTranInProgress)
                        automationProvider.voidCurrentTransaction();
                }
                else {
                    // At the ID state there is no transaction to void, so the only step is logon.
                    automationProvider.logon();
                }
            }
        }
        catch (AEFException e) {
            tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of InitializeActionImpl.");
            log.error(tempAEFMessage,e );
            // AEF exceptions are logged and then rethrown to the caller.
            throw(e);
        }
        catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in performAction of InitializeActionImpl.");
            log.error(tempAEFMessage, re);
            throw new AEFException(-102, 0, "InitializeActionImpl.performAction(): " + re.getMessage());
        }

        if (log.isTraceEnabled()) {
			tempAEFMessage.setMessage("-Exit InitializeActionImpl.performAction().");
			log.trace(tempAEFMessage);
        }
        return (null);
    } // End method performAction()
}
