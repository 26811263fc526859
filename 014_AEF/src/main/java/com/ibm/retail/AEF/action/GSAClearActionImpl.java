package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class extends GSAActionImpl and is used for performing a 
 * clear action sequence.
 */
public class GSAClearActionImpl extends GSAActionImpl
{
    static String copyright(){
        return ("\n\n" 
        + "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
      }
    
    //Create a trace log
    private static Log log = LogFactory.getLog(GSAClearActionImpl.class);

    /**
     * Constructor for GSAClearActionImpl.
     * This constructor calls the super constructor passing in the 
     * ActionRequest object (parameter).
     * log.trace, throws AEFException
     * Assumes: request !=null
     * @parameters:  request from this ActionRequest
     * @throws AEFException  */
    public GSAClearActionImpl(ActionRequest request) throws AEFException
    {
        super(request);
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter and -Exit GSAClearActionImpl.GSAClearActionImpl().");
            log.trace(tempAEFMessage);
        }
    }

    /**
     * This method performs the action.
     * This method calls the appropriate methods to perform the action.
     * log.trace, AEFException
     * Assumes: none
     * @param: none
     * @return: No return value; null
     * @throws AEFException 
     */                          
    public Object performAction() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSAClearActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // Unlike the cancel action, no state check comes first; the clear sequence is sent in any
        // state.
        sendClearSequence();

        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSAClearActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // This action has no data to return, so callers always get null.
        return null;
     }
 

	/**
     * This method sends the action sequence ("clear-error").
	 * log.trace, AEFException
	 * Assumes: Is called from within performAction()
     * @parameters:  none
	 * @throws AEFException 
     */
    public void sendClearSequence() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSAClearActionImpl.sendClearSequence().");
            log.trace(tempAEFMessage);
        }
         
        // The shared argument map is cleared so only SEQUENCE_ID reaches the key sequence action.
        args.clear();
        args.put("SEQUENCE_ID", "clear-error");
        AEFAction keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction",args));
        // The sequence is performed directly, with no wait for a following POS state, so this
        // method returns without confirming the clear took effect.
        keySequenceAction.performAction(); 
            
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSAClearActionImpl.sendClearSequence().");
            log.trace(tempAEFMessage);
        }
    }
}
