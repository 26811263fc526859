package com.ibm.tss.simulator;

import com.ibm.OS4690.MSRHandler;
import com.ibm.retail.AEF.util.AEFMessage;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action for card account entry: the enter key stores the typed string as the account number and
 * moves on to expiration date entry. While it waits, the terminal's redirected MSR is open and
 * unlocked, so a swipe enters the account number and the card's expiration date too (see
 * DeviceManagerImpl.MSRDataAvailable).
 */
public class AccountNumberActionImpl extends POSActionImpl
{
	private static Log log = LogFactory.getLog(AccountNumberActionImpl.class);

	public static final String ENTER_ACCT_PROMPT_0 = "ENTER_ACCOUNT_PROMPT_0";
	public static final String ENTER_ACCT_PROMPT_1 = "ENTER_ACCOUNT_PROMPT_1";
	
	public static final String ENTER_EXP_DATE_PROMPT_0 = "ENTER_EXP_DATE_PROMPT_0";
	public static final String ENTER_EXP_DATE_PROMPT_1 = "ENTER_EXP_DATE_PROMPT_1";

	//States
	public static int ENTER_ACCT_NUMBER = 0x2B21; //11057
	public static final int ENTER_EXP_DATE	= 0x2B9A; //11162
	
	/** The MSR handler of the terminal's device manager while it is open, or null. */
	protected MSRHandler msr;
	
	
	public AccountNumberActionImpl()
	{
		super();
		this.stateName = "ACCT_NUM_ENTRY";
		this.validFunctionCodes = new HashMap();
		validFunctionCodes.put("80","ACCT_NUM_ENTRY");
	}

	/**
	 * @param posapp
	 */
	public AccountNumberActionImpl(POSApplication posapp)
	{
		super(posapp);
		this.stateName = "ACCT_NUM_ENTRY";
		this.validFunctionCodes = new HashMap();
		validFunctionCodes.put("80","ACCT_NUM_ENTRY");
	}

	/**
	 * @param state
	 * @param subState
	 * @param stateName
	 * @param validFunctionCodes
	 */
	public AccountNumberActionImpl(int state, int subState, String stateName, HashMap validFunctionCodes)
	{
		super(state, subState, stateName, validFunctionCodes);
	}

	public void initialize() 
	{
		setSubState(ENTER_ACCT_NUMBER);
		lineDisplay.displayText(POSSimStrings.getString(ENTER_ACCT_PROMPT_1),0,0);
		lineDisplay.displayText(POSSimStrings.getString(ENTER_ACCT_PROMPT_0),1,0);
		// no card date yet: only a swipe sets one (DeviceManagerImpl.MSRDataAvailable)
		posapp.setExpirationDate(null);
		openMSR();
		// State 7 is set after the prompts are written; processEnterKey later switches to state
		// 11.
		setState(7);
	}

	/**
	 * Opens and unlocks the redirected MSR, if the AEF installed its handler.
	 */
	protected void openMSR()
	{
		msr = DeviceManagerImpl.getDeviceManager(Integer.parseInt(terminalNumber)).getMSRHandler();
		if (msr == null)
			return;
		try
		{
			msr.open();
		}
		catch (Exception e)
		{
			log.error(new AEFMessage(terminalNumber, "*SIMULATOR: cannot open the MSR"), e);
			msr = null;
			return;
		}
		try
		{
			msr.lock(false);
		}
		catch (Exception e)
		{
			log.error(new AEFMessage(terminalNumber, "*SIMULATOR: cannot unlock the MSR"), e);
		}
	}

	/**
	 * Locks and closes the MSR opened for the account entry.
	 */
	protected void closeMSR()
	{
		if (msr == null)
			return;
		try
		{
			msr.lock(true);
		}
		catch (Exception e)
		{
			log.error(new AEFMessage(terminalNumber, "*SIMULATOR: cannot lock the MSR"), e);
		}
		try
		{
			msr.close();
		}
		catch (Exception e)
		{
			log.error(new AEFMessage(terminalNumber, "*SIMULATOR: cannot close the MSR"), e);
		}
		msr = null;
	}

	protected String processEnterKey()
	{
		// Takes the last string posted to the application; it is null if nothing was typed since
		// the previous command.
		posapp.setAccountNumber(posapp.getString());
		// a swiped card gave its expiration date, which is posted next: no prompt for it
		if (posapp.getExpirationDate() != null)
			return "EXP_DATE_ENTRY";
		setSubState(ENTER_EXP_DATE);
		lineDisplay.displayText(POSSimStrings.getString(ENTER_EXP_DATE_PROMPT_0),0,0);
		lineDisplay.displayText(POSSimStrings.getString(ENTER_EXP_DATE_PROMPT_1),1,0);
		
		setState(11);
		
		return "EXP_DATE_ENTRY";
	}

	/**
	 * @param i the command code; 80 is the enter key
	 * @return the name of the next action
	 */
	public String performAction(int i)
	{
		// Any command other than 80 still moves to "EXP_DATE_ENTRY", but without storing the
		// account number or showing the new prompts.
		String nextState = "EXP_DATE_ENTRY";
		closeMSR();
		if (i == 80)
		{
			nextState = processEnterKey();
		}
		return nextState;
	}

}
