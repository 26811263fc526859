/*
 * Simulates the expiration-date step of a credit tender. On enter (code 80) it checks the typed
 * MMyy date against the current month, then approves or declines the card by looking up the
 * account number in a list read from the "simulator" bundle, driving the line display, printer and
 * event handler along the way. All state is static and shared across instances: initialize loads
 * the bundle and approved list once, setAmount must supply creditAmount before enter is processed,
 * and transactionComplete is raised by a finished sale and cleared when polled. Clear (code 73)
 * shows tax and total again and sends the sale back to item entry.
 */
package com.ibm.tss.simulator;

import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFBundleFactory;
import com.ibm.retail.si.util.AEFException;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//-------------------------------------------------------------------------------------------------
/**
* This class implements the expiration date entry action of the POS application.
* 
*/
public class ExpirationDateEntryAction extends POSActionImpl
{
	static Class accountNumberActionImplClass;
	/**
	 * The logger is keyed to the AccountNumberActionImpl class, looked up once and cached in the
	 * field above; classForName turns a missing class into NoClassDefFoundError while this class
	 * initializes.
	 */
	private static Log log = LogFactory.getLog(accountNumberActionImplClass == null ?
			(accountNumberActionImplClass = classForName("com.ibm.tss.simulator.AccountNumberActionImpl")) : accountNumberActionImplClass);

	private static boolean reset = true;
	/**
	 * Raised only at the end of an approved sale with no balance left; lowered at the start of
	 * processEnterKey and by the first poll through transactionComplete().
	 */
	private static boolean transactionComplete = false;
	/**
	 * Set by a clear pressed while the sub-state is EXPIRED_CARD; the next clear in any other
	 * sub-state consumes it and returns ITEM_ENTRY without showing totals.
	 */
	private static boolean cardWasExpired = false;

	private static AEFBundle simBundle = null;
	/**
	 * Stays null if the bundle is missing or has no approved.accounts key; approved() then returns
	 * false for every account.
	 */
	private static Vector approvedAccounts = null;
	/**
	 * Holds the string made by setAmount and stays null until setAmount is called, so it is passed
	 * on as null if enter comes first.
	 */
	private static String creditAmount;

	public static final String WAIT_PROMPT_0 = "WAIT_PROMPT_0";
	public static final String WAIT_PROMPT_1 = "WAIT_PROMPT_1";
	public static final String THANKS_PROMPT_0 = "THANK_YOU_PROMPT_0";
	public static final String THANKS_PROMPT_1 = "THANK_YOU_PROMPT_1";
	public static final String TOTAL_PROMPT_0 = "TOTAL_PROMPT_0";
	public static final String TOTAL_PROMPT_1 = "TOTAL_PROMPT_1";
	public static final String APPROVED_PROMPT_0 = "APPROVED_PROMPT_0";
	public static final String APPROVED_PROMPT_1 = "APPROVED_PROMPT_1";
	public static final String DECLINED_PROMPT_0 = "DECLINED_PROMPT_0";
	public static final String DECLINED_PROMPT_1 = "DECLINED_PROMPT_1";
	public static final String VISA_PROMPT_0 = "VISA_PROMPT_0";
	public static final String VISA_PROMPT_1 = "VISA_PROMPT_1";
	public static final String EXPIRED_PROMPT_0 = "EXPIRED_PROMPT_0";
	public static final String EXPIRED_PROMPT_1 = "EXPIRED_PROMPT_1";
	public static final int APPROVED = 13010;
	public static final int SELECT_PROCEDURE = 1008;
	public static final int TENDERED = 11038;
	public static final int DECLINED = 10311;
	public static final int CHANGE_OR_BAL_DUE = 1002;
	public static final int EXPIRED_CARD = 10318;

	private static final String APPROVED_KEY = "approved.accounts";
	private static final String RESPONSE_CODE = "declined.responseCode";
	private static final String DECLINED_DESCRIPTION = "declined.description";
	private static final String configFile = "simulator";
	private static final String APPRVD = "APPROVED";
	private static final String DECLND = "DECLINED";
	private static final int TIMEOUT = 0;
	private static final int HARD_DECLINE = 1;

	public ExpirationDateEntryAction(){
		super();
		stateName = "EXP_DATE_ENTRY";
		validFunctionCodes = new HashMap();
		// Only "80" is registered here, though performAction also handles 73 for clear.
		validFunctionCodes.put("80", "EXP_DATE_ENTRY");
	}
	
	public ExpirationDateEntryAction(POSApplication posapp){
		super(posapp);
		stateName = "EXP_DATE_ENTRY";
		validFunctionCodes = new HashMap();
		validFunctionCodes.put("80", "EXP_DATE_ENTRY");
	}

	/**
	 *	Constructor for the ExpirationDateEntryAction.
	 */
	public ExpirationDateEntryAction(int state, int subState, String stateName, HashMap validFunctionCodes){
		// Unlike the other constructors, this one leaves stateName and validFunctionCodes to the
		// caller's arguments.
		super(state, subState, stateName, validFunctionCodes);
	}

	//---------------------------------------------------------------------------------------------
	/**
	 * Initialize this POSAction.
	 */
	public void initialize(){
		// Initialize the simulator bundle
		if (simBundle == null){
			// A failed getBundle is swallowed, so simBundle stays null and the next initialize
			// tries again; meanwhile every account declines and the decline uses the built-in
			// response code and description.
			try{
				simBundle = AEFBundleFactory.getBundle(configFile);
				makeApprovedList();
			} catch (AEFException e) {}
		}
	}

	/**
 	 * Returns whether the transaction is complete and clears the flag.
     */
	public static boolean transactionComplete(){
		// Read-and-clear: only the first call after a completed sale sees true.
		if (transactionComplete) {
			transactionComplete=false;
			return true;
		}
		return false;
	}

	/** 
 	 * Set the amount to be credited to the account.
     */
	public static void setAmount(String amount){
		DecimalFormat df = new DecimalFormat("0.00");
		// The amount is in cents: "1234" becomes 12.34 and is stored as "12.34". Non-numeric input
		// throws NumberFormatException.
		double x = Double.parseDouble(amount) * 0.01;
		creditAmount = df.format(x);
	}
	
	/**
 	 * Make a list of the approved account numbers
     */
	protected void makeApprovedList(){
		String approved = null;
		try{
			approved = simBundle.getString(APPROVED_KEY);
		}catch (MissingResourceException mre){
			if (log.isWarnEnabled())
				log.warn("No " + mre.getKey() + " defined in " + configFile + ".properties");
			return;
		}
		approvedAccounts = new Vector();
		// Splits on ';': "111;222;" gives "111" and "222", with the trailing empty piece dropped,
		// while "111;;222" also keeps an empty entry between them.
		while (approved.indexOf(";") != -1){
			approvedAccounts.add(approved.substring(0, approved.indexOf(";")));
			approved = approved.substring(approved.indexOf(";") + 1, approved.length());
		}
		if (approved.length() > 0)
			approvedAccounts.add(approved);
	}

	/**
 	 * Check if account number is in the list of approved account numbers
     */
	protected boolean approved(String accountNumber){
		try{
			// Matching is exact string equality with no trimming; the catch covers the null list
			// left when the key is missing.
			return(approvedAccounts.contains(accountNumber));
		}catch (Exception e){ return false; }
	}

	/**
 	 * Check if the card is expired
     */
	protected boolean isCardExpired(String expirationDate){
        Date expire;
		Date today = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("MMyy");

		// The date is stored before it is checked, so even an unparseable or expired entry is
		// recorded.
		posapp.setExpirationDate(expirationDate);

		try{ 
			// Both dates are reduced to the first day of their month, so a card whose MMyy equals
			// the current month compares equal and is not expired; only earlier months are.
			// SimpleDateFormat is lenient by default, so a month like 13 rolls into the next year.
			expire = sdf.parse(expirationDate);
			today = sdf.parse(sdf.format(today));
		}catch(ParseException pe){ 
			if (log.isWarnEnabled())
				log.warn(pe.getMessage());
			// An unparseable date counts as expired but sets no state and shows nothing, so
			// processEnterKey just stays in EXP_DATE_ENTRY.
			return true;
		}
		if (today.after(expire)) {
			// --- Put card expired message in line display ---
			lineDisplay.displayText(POSSimStrings.getString(EXPIRED_PROMPT_0), 0, 0);
			lineDisplay.displayText(POSSimStrings.getString(EXPIRED_PROMPT_1), 1, 0);
			// processClearKey checks for this sub-state to remember that the card was expired.
			setSubState(EXPIRED_CARD);
			setState(HARD_DECLINE);
			// The pause keeps the expired message readable.
			try { Thread.sleep(2000); } catch (InterruptedException e){ }
			return true;
		}
		return false;
	}

	/**
 	 * This is the routine used to authorize the credit.
     */
	protected String processEnterKey(){
		String description;
		String responseCode;

		transactionComplete = false;

		// posapp.getString() is expected to hold the typed MMyy entry.
		if (isCardExpired(posapp.getString()))
			return "EXP_DATE_ENTRY";

		// --- Put credit amount in POSApplication ---
		posapp.setCreditAmount(creditAmount);

		// --- Put wait message in line display ---
		lineDisplay.displayText(POSSimStrings.getString(WAIT_PROMPT_0), 0, 0);
		lineDisplay.displayText(POSSimStrings.getString(WAIT_PROMPT_1), 1, 0);

		// Pauses five seconds to simulate waiting for authorization.
		try{ Thread.sleep(5000); } catch (InterruptedException e){ }

		if (approved(posapp.getAccountNumber())) {
			setSubState(ExpirationDateEntryAction.APPROVED);
			eventHandler.sendEventString(EventStrings.makeTransactionTotalsEvent( 
				creditAmount, posapp.getTax(),
				posapp.getSubTotal(), 
				posapp.getBalance(), 
				posapp.getNumberOfItems()));

			// --- Put approved message in line display ---
			lineDisplay.displayText(POSSimStrings.getString(APPROVED_PROMPT_0), 0, 0);
			lineDisplay.displayText(POSSimStrings.getString(APPROVED_PROMPT_1), 1, 0);

			try{ Thread.sleep(500); } catch (InterruptedException e){ }

			// --- Print credit approval ---
			printer.printCreditApproval(creditAmount, posapp.getTerminalNumber(), posapp.getTransactionNumber(),
										posapp.getAccountNumber(), posapp.getExpirationDate(), posapp.getOperator(),
										posapp.getChangeDue());

			// --- Send approved message to event server ---
			eventHandler.sendEventString(EventStrings.makeTenderEvent(
				creditAmount, 
				posapp.getAccountNumber(), 
				posapp.getExpirationDate(),
				APPRVD,
				APPRVD,
				"00",
				"000003",
				posapp.getChangeDue()));

			// --- Set VISA message in line display ---
			String temp = null;
			try{
				Object[] arg = new Object[1];
				arg[0] = creditAmount;
				temp = MessageFormat.format( POSSimStrings.getString(VISA_PROMPT_0), arg);
				lineDisplay.displayText(temp, 0, 0);
	
				arg[0] = posapp.getChangeDue();
				temp = MessageFormat.format( POSSimStrings.getString(VISA_PROMPT_1), arg);
				lineDisplay.displayText(temp, 1, 0);
			}catch (Exception e){}

			try{ Thread.sleep(500); } catch (InterruptedException e){ }

			setUnitOfWork(true);
			setUnitOfWork(false);

			// --- Print EPS receipt ---
			printer.printEPSReceipt( creditAmount,
										posapp.getNumberOfItems(),
										posapp.getTerminalNumber(),
										posapp.getTransactionNumber(),
										posapp.getAccountNumber(), 
										posapp.getExpirationDate(), 
										posapp.getOperator(),
										posapp.getChangeDue());

			// If getBalance parses as positive, processClearKey shows tax and total and returns
			// ITEM_ENTRY for a further tender; if cardWasExpired is still set, it returns
			// ITEM_ENTRY without showing anything.
			posapp.updateTotals();

			// check if balance due
			if (Double.parseDouble(posapp.getBalance()) > 0)
				return processClearKey();

			setSubState(SELECT_PROCEDURE);
			// --- Put end transaction message in eventServer ---
			eventHandler.sendEventString(EventStrings.makeEndTransactionEvent(posapp.getTransactionNumber()));

			// End Transaction---
			printer.printTrailer();
	
			// --- Display Transaction Complete on the Line Display ---
			lineDisplay.displayText( POSSimStrings.getString(THANKS_PROMPT_0), 0, 0);
			lineDisplay.displayText( POSSimStrings.getString(THANKS_PROMPT_1), 1, 0);
	
			try{ Thread.sleep(2000); } catch (InterruptedException e){ }

			// SELECT_PROCEDURE is reported again and then replaced by TENDERED, so TENDERED with
			// state 10 is what remains.
			setSubState(SELECT_PROCEDURE);
			setSubState(TENDERED);
			setState(10);
			// Lets a caller of transactionComplete() see once that the sale ended.
			transactionComplete=true;
			return "ITEM_ENTRY";
		}

		// These defaults apply when the bundle is null or a key is missing; if only the
		// description key is missing, the bundle's response code is kept alongside the default
		// description.
		responseCode = "02";
		description = "CALL    CARD ISSUER     -R02";
		try{ 
			if (simBundle != null) {
				responseCode = simBundle.getString(RESPONSE_CODE);
				description = simBundle.getString(DECLINED_DESCRIPTION);
			}
		}catch (MissingResourceException mre){
			if (log.isWarnEnabled())
				log.warn("No " + mre.getKey() + " defined in " + configFile + ".properties");
		}

		// --- Put declined message in line display ---
		Object[] arg = new Object[1];
		// The response code fills the {0} placeholder in DECLINED_PROMPT_1.
		arg[0] = responseCode; 

		lineDisplay.displayText(
			POSSimStrings.getString(DECLINED_PROMPT_0), 0, 0);
		lineDisplay.displayText(
			MessageFormat.format( POSSimStrings.getString(DECLINED_PROMPT_1), arg), 1, 0);

		// --- Put Declined state in POSApplication ---
		setSubState(DECLINED);
		setState(HARD_DECLINE);
		// --- Send declined tender event ---
		eventHandler.sendEventString(EventStrings.makeTenderEvent( 
			creditAmount, 
			posapp.getAccountNumber(), 
			posapp.getExpirationDate(), 
			description,
			DECLND,
			responseCode,
			"",
			posapp.getChangeDue()));

		//----------------------------------------------------------------------------------
		// Pause for two seconds so that the decline message will be readable on the 
		// Line Display.
		//----------------------------------------------------------------------------------
		try{ Thread.sleep(2000); } catch (InterruptedException e){ }
		// Staying in EXP_DATE_ENTRY means a new date or a clear comes next.
		return "EXP_DATE_ENTRY";
	}

	/**
 	 * This is the routine used when the clear key is pressed.
     */
	protected String processClearKey(){
		String nextAction = null;
		// EXPIRED_CARD is the sub-state set by isCardExpired.
		if (currentSubState == EXPIRED_CARD) {

			cardWasExpired = true;
			nextAction = "EXP_DATE_ENTRY";

		} else {
			// A second clear after an expired card returns at once, with no display change and no
			// state update.
			if (cardWasExpired) {
				cardWasExpired = false;
				return "ITEM_ENTRY";
			}
			nextAction = "ITEM_ENTRY";
		}

		setUnitOfWork(true);
		setUnitOfWork(false);
		lineDisplay.clearDisplay(0);
		lineDisplay.clearDisplay(1);

		// --- Set total message in line display ---
		String temp = null;
		// Formatting or display errors are swallowed, so the second line may be missing.
		try{
			Object[] arg = new Object[1];
			arg[0] = posapp.getTax();
			temp = MessageFormat.format( POSSimStrings.getString(TOTAL_PROMPT_0), arg);
			lineDisplay.displayText(temp, 0, 0);

			arg[0] = posapp.getTotal();
			temp = MessageFormat.format( POSSimStrings.getString(TOTAL_PROMPT_1), arg);
			lineDisplay.displayText(temp, 1, 0);
		}catch (Exception e){}
		// State 10 is also the state set at the end of an approved sale.
		setSubState(CHANGE_OR_BAL_DUE);
		setState(10);
		return nextAction;
	}

	/**
 	 * This is where the POSAction does its work, based on the function code received.
     * @param command	The function code received.
     */
	public String performAction(int command){
		// Any command other than 80 or 73 does nothing and returns ITEM_ENTRY.
		String nextState = "ITEM_ENTRY";

		switch (command) {
		case 80: nextState = processEnterKey(); break;
		case 73: nextState = processClearKey(); break;
		default: break;
		}
		return(nextState);
	}

	//---------------------------------------------------------------------------------------------
	static Class classForName (String className){
		// Wraps the checked ClassNotFoundException in an Error so it can be used in a static field
		// initializer.
		try{
			return Class.forName (className);
		}catch (ClassNotFoundException e){
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}

}
