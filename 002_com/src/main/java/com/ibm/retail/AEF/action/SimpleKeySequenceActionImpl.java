package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.KeySequence;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to act on a action.
 */
public class SimpleKeySequenceActionImpl implements AEFAction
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
    private static Log log = LogFactory.getLog(SimpleKeySequenceActionImpl.class);
    
    /**
     * List of sequence ID strings.
     */
    ArrayList sequenceIDs;
    
    /**
     * List of argument lists (an argument list corresponds to the sequenceID at the same index). 
     */
    ArrayList argLists;
    
    /**
     * Create an instance of the class.
     * @param request The ActionRequest that contains the action that is to be performed.
     * @throws AEFException The request arguments contain no SEQUENCE_ID.
     */
    public SimpleKeySequenceActionImpl(ActionRequest request) throws AEFException
    {
        // Trace  
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SimpleKeySequenceActionImpl.SimpleKeySequenceActionImpl().");
            log.trace(tempAEFMessage);
        }
        
        try
        {
            // The terminal number replaces "Unknown" as the session ID in log messages. If there
            // is no session, or the remote call fails, logging goes on under "Unknown".
            AEFSession session = SessionContext.getSession();
            
            if (session != null)
            {
                this.sessionID = session.getTerminalNumber();
            } else if (log.isWarnEnabled())
            {
                tempAEFMessage.setMessage("Could not get the session object in the constructor for SimpleKeySequenceActionImpl.");
                log.warn(tempAEFMessage);
            }
        } catch (RemoteException re) {
            tempAEFMessage.setMessage("There was a remote exception thrown in the constructor of SimpleKeySequenceActionImpl.");
            log.error(tempAEFMessage, re);
        }
        
        // Update the sessionID of the tempAEFMessage for logging purposes
        tempAEFMessage.setSessionID(sessionID);
        
        this.sequenceIDs = new ArrayList();
        this.argLists = new ArrayList();
        
        // determine which key sequence should be performed
        String sequenceID = (String) request.getArguments().get("SEQUENCE_ID");
        
        if (sequenceID == null) {
            AEFException tempException = new AEFException(-122,
                                                          0, 
                                                          "SimpleKeySequenceActionImpl() : ActionRequest arguments must contain a SEQUENCE_ID.");
            tempAEFMessage.setMessage("SimpleKeySequenceActionImpl() : Action arguments must contain a SEQUENCE_ID.");
            log.error(tempAEFMessage, tempException);
            throw tempException;
        }
        
        // a sequenceID can be a single sequenceID, or multiple sequenceIDs separated by + signs
        String[] ids = sequenceID.split("\\+");   // split based on + (escape char \ makes function treat + literally)
        
        // ++ in the sequenceID results in an empty-string id
        // -> we don't want to include these in our list
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ids[i].trim();
            if (ids[i].length() > 0)
            {
                // sequenceIDs and argLists are always appended together, so index i in one matches
                // index i in the other.
                this.sequenceIDs.add(ids[i]);
                // If only blank ids are given, such as "+", both lists stay empty.
                this.argLists.add(retrieveSubstitutionArguments(ids[i], request));
            }
        }
        
        // Trace
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit SimpleKeySequenceActionImpl.SimpleKeySequenceActionImpl().");
            log.trace(tempAEFMessage);
        }
    }
    
    /**
     * Creates an arraylist of the substitution arguments in the data field
     * @param request request which holds the substitution arguments
     */
    public ArrayList retrieveSubstitutionArguments(ActionRequest request)
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SimpleKeySequenceActionImpl.retrieveSubstitutionArguments().");
            log.trace(tempAEFMessage);
        }
        
        ArrayList retArray = new ArrayList();
        Map args = request.getArguments();

        int index = 0;
        if (args != null) {
            // Grab all substitution arguments, sorted by index, in order to populate the arrayList
            while (args.get( "%" + index ) != null) {
                String arg = new String((String) args.get("%" + index ));
                retArray.add(arg);
    
                if (log.isDebugEnabled()) {
                    tempAEFMessage.setMessage( "SimpleKeySequenceActionImpl.retrieveSubstitutionArguments %" + index + " " + arg );
                    log.debug(tempAEFMessage);
                }
                index++;
            } 
        }
        
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SimpleKeySequenceActionImpl.retrieveSubstitutionArguments().");
            log.trace(tempAEFMessage);
        }

        return retArray;
    }

    /**
     * Creates an arraylist of the substitution arguments in the data field
     * @param request request which holds the substitution arguments
     */
    public ArrayList retrieveSubstitutionArguments(String sequenceID, ActionRequest request)
    {
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SimpleKeySequenceActionImpl.retrieveSubstitutionArguments().");
            log.trace(tempAEFMessage);
        }
        
        ArrayList retArray = new ArrayList();
        Map args = request.getArguments();

        int index = 0;
        String argName = "";
        String arg = null;
        if (args != null) {
            // Grab all substitution arguments, sorted by index, in order to populate the arrayList
            argName = "%" + sequenceID + "." + index;
            arg = (String) args.get(argName);
            if (arg == null)
            {
                // not specific to the sequence, fall back to the generic argument
                argName = "%" + index;
                arg = (String) args.get("%" + index );
            }

            // Reading stops at the first index where neither the specific nor the generic key is
            // present. Each index falls back on its own, so one sequence can mix specific and
            // generic values.
            while (arg != null) {
                retArray.add(arg);
    
                if (log.isDebugEnabled()) {
                    tempAEFMessage.setMessage( "SimpleKeySequenceActionImpl.retrieveSubstitutionArguments " + argName + " = " + arg );
                    log.debug(tempAEFMessage);
                }
                index++;
                
                argName = "%" + sequenceID + "." + index;
                arg = (String) args.get(argName);
                if (arg == null)
                {
                    // not specific to the sequence, fall back to the generic argument
                    argName = "%" + index;
                    arg = (String) args.get("%" + index );
                }
            } 
        }
        
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SimpleKeySequenceActionImpl.retrieveSubstitutionArguments().");
            log.trace(tempAEFMessage);
        }

        return retArray;
    }

    /**
     * Performs the action of sending a simple key sequence.
     * @return The result of the action.
     * @throws AEFException Sending of the key(s) may have failed.
     */
    public Object performAction()
        throws AEFException
    {
        // Trace
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("+Enter SimpleKeySequenceActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        KeySequence seq = null;
        // A single id uses the one-sequence constructor with its arguments as an array; otherwise
        // the parallel lists are passed. An empty list also takes the list form.
        if (this.sequenceIDs.size() == 1)
            seq = new KeySequence((String) this.sequenceIDs.get(0), ((ArrayList) this.argLists.get(0)).toArray());
        else
            seq = new KeySequence(this.sequenceIDs, this.argLists);
        
        seq.sendSequence();

        // Trace
        if (log.isTraceEnabled()) {
            tempAEFMessage.setMessage("-Exit SimpleKeySequenceActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        return (null);
    } // End method performAction()
}
