package com.ibm.tss.simulator;

import com.ibm.retail.AEF.util.AEFMessage;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//-------------------------------------------------------------------------------------------------
/**
* This InitialStateImpl class is used to perform the first state of the simulator.
*
*/
public class InitialStateImpl extends POSActionImpl
{
	static Class initialStateImplClass;
	/**
	 * The class lookup is cached in a static field so that the name is resolved only once.
	 */
	private static Log log = LogFactory.getLog(initialStateImplClass == null ?
		(initialStateImplClass = classForName("com.ibm.tss.simulator.InitialStateImpl")) : initialStateImplClass);

	// --- Key Values ---
	public static final String LOADING_OPTIONS_PROMPT = "LOADING_OPTIONS_PROMPT";
	public static final String OPTIONS_1 = "OPTIONS_EVENT_1";

	//---------------------------------------------------------------------------------------------
	/**
	 * Default constructor
	 */
	public InitialStateImpl() {
		super();
		setAttributes();
	}

	/**
	 * Constructor taking the POSApplication.
	 * 
	 * @param posapp    The POSApplication for this Instance
	 */
	public InitialStateImpl(POSApplication posapp) {
		super(posapp);
		setAttributes();
	}
	
	protected void setAttributes() {
		state = 1;
		// Kept in the field and sent again through setSubState on every tick of the countdown
		// below.
		subState = 11214;
		stateName = "LOADING_OPTIONS";
		validFunctionCodes = new HashMap();
	}

	public void initialize(){
	}

//-------------------------------------------------------------------------------------------------
/*
* This is where the POSAction does its work, based on the function code received.
*
* command Must be an int.
*
*/
	public String performAction(int command){
		if (log.isTraceEnabled())
			log.trace(new AEFMessage(terminalNumber,"*SIMULATOR: performing InitialState action"));
/*
* Put the current state in the POSApplication object
*/
		setState(state);
		String nextAction = "SIGON";
		// Without a line display the countdown and delay are skipped, but the options event is
		// still sent.
		if (lineDisplay != null){
			lineDisplay.clearDisplay(0);
			lineDisplay.clearDisplay(1);
			lineDisplay.displayText(POSSimStrings.getString( LOADING_OPTIONS_PROMPT), 0, 0);
			// Counts 10 down to 1 at 100 ms a step, which is about one second, with the substate
			// reasserted on every step.
			for (int i = 10; i > 0; i--){
				try{ Thread.sleep(100); setSubState(subState); } catch (InterruptedException e){}
				lineDisplay.displayText(String.valueOf(i), 1, 0);
			}
		}
		// Sent on every call, whether or not the display exists.
		eventHandler.sendEventString( POSSimStrings.getString( OPTIONS_1));
		return nextAction;
	}

	//---------------------------------------------------------------------------------------------
	static Class classForName (String className){
		try{
			return Class.forName (className);
		}catch (ClassNotFoundException e){
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}
}
