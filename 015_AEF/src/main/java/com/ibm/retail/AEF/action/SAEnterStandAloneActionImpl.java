/*
 * Moves the POS application out of its enter-standalone substate by sending a key sequence and
 * waiting for the substate to change. performAction runs the superclass action, then checks that
 * the current substate equals the code registered for ENTER_STANDALONE, and throws
 * APPLICATION_NOT_IN_PROPER_STATE if not. sendStandAloneSequence then runs a
 * SimpleKeySequenceAction through a new ConditionLock and waits until the device substate changes,
 * a bad condition fires, or the timeout passes. sendStandAloneSequence reads
 * enterStandAloneSubState, so performAction must have set it first.
 */
package com.ibm.retail.AEF.action;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.automation.Substate;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.util.AEFErrorHandler;
import com.ibm.retail.AEF.util.BadConditionsImpl;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SAEnterStandAloneActionImpl extends SAActionImpl {
	//standard initialization
	private static Log log = LogFactory.getLog(SAEnterStandAloneActionImpl.selfClass == null ? (SAEnterStandAloneActionImpl.selfClass = loadClass("com.ibm.retail.AEF.action.SAEnterStandAloneActionImpl")) : SAEnterStandAloneActionImpl.selfClass);

	/**
	 * Created anew on each sendStandAloneSequence call and passed to both the lock and the error
	 * handler.
	 */
	protected AEFAction keySequenceAction = null;
	protected ConditionLock lock = null;
	/**
	 * Substate code looked up in performAction; sendStandAloneSequence uses it to build its
	 * success condition.
	 */
	protected String enterStandAloneSubState = null;
	static Class selfClass;

/**
 *
 * @return java.lang.String
 */
static String copyright()
{
	return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
}
/**
 * SAEnterStandAloneActionImpl constructor.
 * @param request
 * @throws AEFException
 */
public SAEnterStandAloneActionImpl(ActionRequest request) throws AEFException {
	super(request);

	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("+Enter and -Exit SAEnterStandAloneActionImpl.SAEnterStandAloneActionImpl().");
		log.trace(tempAEFMessage);
	}
}

/**
 *  Performs the enter standalone action
 *  @throws AEFException
 *  @return Object
 */
public Object performAction() throws AEFException {
	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("+Enter SAEnterStandAloneActionImpl.performAction().");
		log.trace(tempAEFMessage);
	}

	super.performAction();

	Object retVal = null;
	int	seqResult = -1;

	String currentSubState = "0";
	currentSubState = getCurrentSubstate();
	// The substate code is looked up by name, so the comparison tracks whatever value Substate
	// maps ENTER_STANDALONE to.
	enterStandAloneSubState = Substate.getSubstate("ENTER_STANDALONE");

	//If we're not already at the ENTER_STANDALONE substate, then something has gone wrong! Throw an exception
	if(!currentSubState.equals(enterStandAloneSubState))
	{
		String tempString  = "SAEnterStandAloneActionImpl.performAction(): POS application not in proper substate" +
			" to perform logoff.\n  Expected substate " + enterStandAloneSubState + ", but application is in state " + currentSubState + ".";
		AEFException tempException = new AEFException(AEFConst.APPLICATION_NOT_IN_PROPER_STATE, 0, tempString);
		tempAEFMessage.setMessage(tempString);
		log.error(tempAEFMessage, tempException);
		throw tempException;
	}

	//Send the enter standalone key sequence
	seqResult = sendStandAloneSequence();

	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("-Exit SAEnterStandAloneActionImpl.performAction().");
		log.trace(tempAEFMessage);
	}

	// No path assigns retVal, so a successful call returns null and failures surface only as
	// exceptions.
	return retVal;
}

/**
 *  Executes the SimpleKeySequence action
 *  @return int
 *  @throws AEFException
 */
public int sendStandAloneSequence() throws AEFException {
	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("+Enter SAEnterStandAloneActionImpl.sendStandAloneSequence().");
		log.trace(tempAEFMessage);
	}

	int retVal = -1;

	// A fresh lock per call keeps each wait separate from earlier ones.
	lock = new ConditionLock();

	//Do the keySequence
	args.clear();
	// Clearing args first means only SEQUENCE_ID reaches the key sequence request, with no
	// leftover entries from earlier use.
	args.put("SEQUENCE_ID","enterStandAlone");
	keySequenceAction = (AEFAction) AEFActionImpl.actionFactory.makeAction(
		new ActionRequest("SimpleKeySequenceAction", args));

	// Any substate other than the standalone one satisfies this condition.
	Condition[] goodConditions = new Condition[] {

		// We must leave the ENTER STANDALONE substate
		new PropertyNotEqualsCondition("POS_DEVICE", "subState", enterStandAloneSubState)
	};

	if (log.isDebugEnabled()) {
		tempAEFMessage.setMessage("SAEnterStandAloneActionImpl.sendStandAloneSequence() about to call performActionAndWait.");
		log.debug(tempAEFMessage);
	}
	// The lock runs the key sequence and blocks until a good or bad condition matches or the
	// timeout passes; the code treats a negative result as failure.
	retVal = lock.performActionAndWait(
		"wait-to-exit-enter-standalone-substate",
		keySequenceAction,
		goodConditions,
		BadConditionsImpl.getInstance().getBadConditions(),
		getTimeout());

	if (retVal < 0) {
		// The handler gets the same lock, action, conditions and timeout, and its return value
		// replaces the failed result.
		AEFErrorHandler errorHandler = new AEFErrorHandler("Send StandAlone Sequence Error");
		retVal = errorHandler.handleError(
			lock,
			keySequenceAction,
			goodConditions,
			BadConditionsImpl.getInstance().getBadConditions(),
			getTimeout(),
			retVal);
	}
	if (log.isDebugEnabled()) {
		tempAEFMessage.setMessage("SAEnterStandAloneActionImpl.sendStandAloneSequence() retVal=" + retVal);
		log.debug(tempAEFMessage);
	}

	if (log.isTraceEnabled())
	{
		tempAEFMessage.setMessage("-Exit SAEnterStandAloneActionImpl.sendStandAloneSequence().");
		log.trace(tempAEFMessage);
	}

	return retVal;
}
/**
 * Loads a class by name.
 * @param className
 * @return the loaded class
 */
static Class loadClass(String className)
{
  try
  {
    return Class.forName(className);
  }
  catch (ClassNotFoundException e)
  {
    // Rethrowing as an Error lets this be called from the static initializer, where a checked
    // exception cannot be thrown.
    throw new java.lang.NoClassDefFoundError(e.getMessage());
  }
}

}
