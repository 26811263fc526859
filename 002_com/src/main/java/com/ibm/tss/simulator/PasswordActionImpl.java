package com.ibm.tss.simulator;

import com.ibm.retail.AEF.util.AEFMessage;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PasswordActionImpl extends POSActionImpl {

	private static Log log = LogFactory.getLog(PasswordActionImpl.class);

	/**
	 * Default constructor.
	 */
	public PasswordActionImpl()		{
		super();
		setAttributes();
	}

	/**
	 * Constructor 
	 * @param posapp the current application.
	 */
	public PasswordActionImpl(POSApplication posapp)	{
		super(posapp);
		setAttributes();
	}

	/** 
	* Set the action attributes.
	*/
	protected void setAttributes() {		
		// Fixed state number and name for this action; ITEM_ENTRY under function code "61" is the
		// only accepted follow-on.
		state = 3;		
		stateName = "PASSWORD";
		validFunctionCodes = new HashMap();
		validFunctionCodes.put("61", "ITEM_ENTRY");
	}

	/**
	 * Constructor 
	 * @param  state the system state.
	 * @param  subState the system sub state.
	 * @param  stateName name of the state.
	 * @param  validFunctionCodes valid function codes for this action.
	 */
	public PasswordActionImpl(int state, int subState, String stateName,
							   HashMap validFunctionCodes)	{
		super(state, subState, stateName, validFunctionCodes);
	}
	
	/**
	 * Subclass initialization
	 */
	public void initialize() {
		if (log.isTraceEnabled())	{
			log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: initializing PASSWORD action"));
		}
		setState(state);
	}

	
	/**
	 * Sends a sign-on event carrying the operator ID taken from the application, then always moves
	 * on to ITEM_ENTRY whatever ID was entered.
	 */
	public String performAction(int command)	{
		String nextAction = "ITEM_ENTRY";
		if (log.isTraceEnabled())	{
			log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: performing PASSWORD action"));
		}
		String opID = posapp.getString();
		eventHandler.sendEventString(EventStrings.makeSignOnEvent(opID));
		//
		// Open and immediately close a unit of work around the sign-on.
		//
		setUnitOfWork(true);
		
		// Closing straight after opening leaves no unit of work open once the sign-on completes.
		setUnitOfWork(false);
		return nextAction;
	}
}
