package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.State;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.thread.ObjectDetectorLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class extends GSAActionImpl and is used for performing a 
 * cancel previous entry action sequence.
 */
public class GSACancelPreviousEntryActionImpl extends GSAActionImpl
{
    static String copyright(){
        return ("\n\n" 
        + "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n");
      }
    
    //Create a trace log
    private static Log log = LogFactory.getLog(GSACancelPreviousEntryActionImpl.class);

    //Field Declarations
    protected AEFAction theKeySequenceAction;
    protected ConditionLock lock;
    protected ObjectDetector detector;
    protected int instanceNumber;

    /**
     * Constructor for GSACancelPreviousEntryActionImpl.
     * This constructor calls the super constructor passing in the 
     * ActionRequest object (parameter)
     * log.trace, throws AEFException
     * Assumes: request !=null
     * @parameters:  request from this ActionRequest
     */
    public GSACancelPreviousEntryActionImpl(ActionRequest request) throws AEFException
    {
        super(request);
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter and -Exit GSACancelPreviousEntryActionImpl.GSACancelPreviousEntryActionImpl().");
            log.trace(tempAEFMessage);
        }
    }
	
	/**
     * This method performs the action.
     * This method checks the state to ensure the POS application 
     * is in item entry or enter tender amount, then calls the appropriate 
     * methods to perform the action.
     * log.trace, AEFException
     * Assumes: none
     * @param: none
     * @return: the line item data returned by waitForItem()
     * @throws AEFException 
     */
	public Object performAction() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSACancelPreviousEntryActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }
        // The base action runs first, before the state is read.
        super.performAction();
        Object retVal = null;
        
        try
        {
            String currentState = getCurrentState();
            // Only item entry and enter tender amount are accepted; any other state raises error
            // -102 carrying the current state name.
            if (currentState.equals(State.getState("ITEMENTRY")) || currentState.equals(State.getState("ENTER_TENDER_AMOUNT")) )
            {
               sendCancelPreviousEntrySequence();
               retVal = waitForItem();
              
            }
            else
            {
            	throw new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, ("GSACancelPreviousEntryActionImpl.performAction(): POS application not in the proper state to cancel the last item entry.\n  Application is in state " + currentState + "."));
            }
        }
        catch (AEFException e)
        {
            // The exception is logged here and rethrown unchanged, so callers still receive it.
            tempAEFMessage.setMessage("There was an AEF exception thrown in performAction of GSACancelPrevoiusEntryActionImpl.");
            log.error(tempAEFMessage, e);
            throw e;
        }
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSACancelPreviousEntryActionImpl.performAction().");
            log.trace(tempAEFMessage);
        }

        return retVal;
	}   

	/**
     * This method sends the action sequence ("cancelPrevious").
     * After the sequence has been sent, it waits for the POS 
     * to be in ItemEntry state; errors are passed to the error handler.
     * The line item detector and its current instance number are kept
     * for waitForItem().
	 * log.trace, AEFException
	 * Assumes: Is called from within performAction()
     * @parameters:  none
     * @return: void
	 * @throws AEFException 
     */
    public void sendCancelPreviousEntrySequence() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("+Enter GSACancelPreviousEntryActionImpl.sendCancelPreviousEntrySequence().");
            log.trace(tempAEFMessage);
        }

        int retVal = -1;

        // The shared argument map is cleared so no key from an earlier request is passed to the
        // new action.
        args.clear();
        args.put("SEQUENCE_ID", "cancelPrevious");
        theKeySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(new ActionRequest("SimpleKeySequenceAction",args));
        Condition[] goodConditions = {
                                new PropertyEqualsCondition("POS_DEVICE", "POS_STATE", State.getState("ITEMENTRY"))
                                 };

        // The detector and instance number are kept in fields because waitForItem() reads them;
        // calling it first finds them unset.
        detector = ((DetectorAccess)SessionContext.getSession()).getLineItemDetector();
        // The instance number is taken before the key sequence is sent, so waitForItem() waits for
        // an object that arrives after the cancel rather than one already present.
        instanceNumber = detector.getInstanceNumber();

        lock = new ConditionLock();

        // The lock sends the sequence and waits until the POS is in item entry, a bad condition
        // occurs or the timeout ends; a negative result means the wait failed.
        retVal = lock.performActionAndWait("wait-after-cancel-previous-send",
                                          theKeySequenceAction,
                                          goodConditions,
                                          BadConditionsImpl.getInstance().getBadConditions(),
                                          getTimeout());
        if (retVal < 0)
        {
            AEFErrorHandler errorHandler = new AEFErrorHandler("Send Cancel Previous Sequence Error");
            // The handler is given the same lock, action and conditions so it can retry or report
            // the failure; its result replaces the failed code.
            retVal = errorHandler.handleError(lock, theKeySequenceAction, goodConditions, BadConditionsImpl.getInstance().getBadConditions(), getTimeout(), retVal);
        }
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSACancelPreviousEntryActionImpl.sendCancelPreviousEntrySequence().");
            log.trace(tempAEFMessage);
        }
    }

	 /**
	 * This method waits for a new object in the line item detector.
	 * Assumes: sendCancelPreviousEntrySequence() has set the detector
	 * and the instance number.
     * @param: none
     * @return: arraylist of any current data
	 * @throws AEFException 
     */
	public ArrayList waitForItem() throws AEFException
    {
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Enter GSACancelPreviousEntryActionImpl.waitForItem().");
            log.trace(tempAEFMessage);
        }
        ArrayList retVal = null;
        ObjectDetectorLock objLock = new ObjectDetectorLock();
        // Returns the detector's data once the instance number moves past the one recorded before
        // the send, bounded by the same timeout.
        retVal = (ArrayList)objLock.waitForNewObject("wait-for-item-array",detector,instanceNumber,getTimeout());
        if (log.isTraceEnabled())
        {
            tempAEFMessage.setMessage("-Exit GSACancelPreviousEntryActionImpl.waitForItem().");
            log.trace(tempAEFMessage);
        }
        return retVal;
      
    }
}
