package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to act on a action.
 */
public class SwipeMSRActionImpl implements AEFAction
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
     * Track 1 data.
     */
    protected byte[] track1Data;
    /**
     * Track 2 data.
     */
    protected byte[] track2Data;
    /**
     * Track 3 data.
     */
    protected byte[] track3Data;
    
    /**
     * Session ID.
     */
    protected String sessionID = "Unknown";

    /**
     * Temporary AEF message for logging purposes.
     */
    protected AEFMessage tempAEFMessage = new AEFMessage(sessionID, "");

    /**
     * Class specific logger that will be obtained.
     */
    private static Log log = LogFactory.getLog(SwipeMSRActionImpl.class);
     
    /**
     * Create an instance of the class.
     * @param request The ActionRequest that contains the action that is to be performed.
     * @throws AEFException This should not happen.
     */
    public SwipeMSRActionImpl(ActionRequest request) throws AEFException
    {
        // Trace  
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SwipeMSRActionImpl.SwipeMSRActionImpl().");
            log.trace(tempAEFMessage);
        }
        
        try
        {
            AEFSession session = SessionContext.getSession();
            
            if (session != null)
            {
                this.sessionID = session.getTerminalNumber();
            } else if (log.isWarnEnabled())
            {
                tempAEFMessage.setMessage("Could not get the session object in the constructor for SwipeMSRActionImpl.");
                log.warn(tempAEFMessage);
            }
        } catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in the constructor of SwipeMSRActionImpl.");
            log.error(tempAEFMessage, re);
        }
        
        // Update the sessionID of the tempAEFMessage for logging purposes
        tempAEFMessage.setSessionID(sessionID);

        // Each track is cast to byte[]; a missing track stays null and is passed on unchanged. A
        // value of another type fails here with a ClassCastException.
        track1Data = (byte[]) request.getArguments().get("TRACK1DATA");
        track2Data = (byte[]) request.getArguments().get("TRACK2DATA");
        track3Data = (byte[]) request.getArguments().get("TRACK3DATA");
        
        // Trace
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit SwipeMSRActionImpl.SwipeMSRActionImpl().");
            log.trace(tempAEFMessage);
        }
    }
    
    /**
     * Performs the action of swiping a MSR.
     * @return The result of the action.
     * @throws AEFException This should not happen.
     */
    public Object performAction()
        throws AEFException
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SwipeMSRActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        Workstation currentWorkstation = null;
        try {
            currentWorkstation = SessionContext.getSession().getWorkstation();
            // The three tracks are passed in order, track 1 first.
            currentWorkstation.swipeMSR(track1Data, track2Data, track3Data);
        }
        catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in SwipeMSRActionImpl.performAction().");
            log.error(tempAEFMessage, re);
            throw new AEFException(-107, 0, "SwipeMSRActionImpl.performAction(): the swipe could not be sent.", re);
        }
        
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SwipeMSRActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        return (null);
    } // End method performAction()
}
