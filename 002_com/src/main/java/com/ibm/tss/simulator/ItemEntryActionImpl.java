package com.ibm.tss.simulator;

import com.ibm.retail.AEF.util.AEFMessage;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemEntryActionImpl extends POSActionImpl
{
	/**
	 * The class literal is cached in a static field and resolved through loadClass, so a missing
	 * class surfaces as NoClassDefFoundError.
	 */
	private static Log log = LogFactory.getLog((ItemEntryActionImpl.itemEntryActionImplClass == null ? ItemEntryActionImpl.itemEntryActionImplClass = loadClass("com.ibm.tss.simulator.ItemEntryActionImpl") : ItemEntryActionImpl.itemEntryActionImplClass));
	
  String		userInput;
	
	/**
	 * Holds ten slots; reset() zeroes every one of them.
	 */
	int[]					commandBuffer = new int[10];
	int						transactionNumber = 0;
	Item					item;
	String				itemNumber, itemDescription, itemPrice;
	double				itemPriceD;
	
	boolean				transactionInProgress;
	boolean				signOffInProgress;
	boolean				transactionEnded;
	boolean				tenderInProgress;
	boolean				voidPressed;
	boolean				qtyEntered;
	
	String				qty;
	boolean				updatePrompts	= true;
	boolean				errorOnFirstItem = false;
	String				tenderString;
	boolean				startTrans;
	
	/**
	 * These substate codes are public and not final, so any class can reassign them.
	 */
	public static int				EXPECTING_ITEM = 1001,
	SELECT_PROCEDURE = 11038,
	TRANS_TOTALLED = 1010,
	CHANGE_OR_BAL_DUE = 1002,
	VOID_SUBSTATE = 11048,
	REPEAT_SIGNOFF = 11036,
	CLOSED = 11042,
	ITEM_NOT_FOUND = 10026,
	START_TRANSACTION = 11041;
	
	
	public static final String		PROCEDURE_PROMPT_0 = "PROCEDURE_PROMPT_0",
	PROCEDURE_PROMPT_1 = "PROCEDURE_PROMPT_1",
	ITEM_PROMPT_0 = "ITEM_PROMPT_0",
	ITEM_PROMPT_1 = "ITEM_PROMPT_1",
	VOID_PROMPT_0 = "VOID_PROMPT_0",
	THANK_YOU_PROMPT_0 = "THANK_YOU_PROMPT_0",
	THANK_YOU_PROMPT_1 = "THANK_YOU_PROMPT_1",
	SIGN_OFF_PROMPT_0 = "SIGN_OFF_PROMPT_0",
	SIGN_OFF_PROMPT_1 = "SIGN_OFF_PROMPT_1",
	ITEM_NOT_FOUND_PROMPT = "ITEM_NOT_FOUND_PROMPT_0",
	TOTAL_PROMPT_0 = "TOTAL_PROMPT_0",
	TOTAL_PROMPT_1 = "TOTAL_PROMPT_1",
	ACCT_NEEDED_PROMPT_0 = "ACCT_NEEDED_PROMPT_0",
	ACCT_NEEDED_PROMPT_1 = "ACCT_NEEDED_PROMPT_1";
	
	/**
	 * Shared across all instances; the clear key redisplays these, so they must hold the last
	 * prompt that was really shown.
	 */
	public static String			previousPrompt0 = "", previousPrompt1 = "";
	
	/**
	** Constructor for the ItemEntryAction class.
	*/
	public ItemEntryActionImpl()
	{
		validFunctionCodes = new HashMap();
		validFunctionCodes.put("80","ITEM_ENTRY");
		validFunctionCodes.put("61","ITEM_ENTRY");
		validFunctionCodes.put("70","ITEM_ENTRY");
		validFunctionCodes.put("81","ITEM_ENTRY");
		validFunctionCodes.put("73","ITEM_ENTRY");
		validFunctionCodes.put("75","ITEM_ENTRY");
		validFunctionCodes.put("78","ITEM_ENTRY");
		validFunctionCodes.put("94","ITEM_ENTRY");
		// Resets the action into the idle procedure-selection substate and loads the item table
		// and display strings.
		reset();
	}
	
	public ItemEntryActionImpl(POSApplication posapp)
	{
		super(posapp);
		validFunctionCodes = new HashMap();
		validFunctionCodes.put("80","ITEM_ENTRY");
		validFunctionCodes.put("61","ITEM_ENTRY");
		validFunctionCodes.put("70","ITEM_ENTRY");
		validFunctionCodes.put("81","ITEM_ENTRY");
		validFunctionCodes.put("73","ITEM_ENTRY");
		validFunctionCodes.put("75","ITEM_ENTRY");
		validFunctionCodes.put("78","ITEM_ENTRY");
		validFunctionCodes.put("94","ITEM_ENTRY");
		reset();
	}
	
	/**
	 * Puts the action back to idle: state 10, SELECT_PROCEDURE substate, no transaction, quantity
	 * "1", and a zeroed command buffer.
	 */
	public void reset()
	{
		state = 10;
		subState = SELECT_PROCEDURE;
		currentSubState = subState;
		stateName = "ITEM_ENTRY";
		
		transactionInProgress = false;
		transactionEnded = false;
		signOffInProgress = false;
		tenderInProgress = false;
		voidPressed = false;
		qtyEntered = false;
		startTrans = false;
		// Quantity defaults to "1" and is not cleared after an item, so a quantity entered once
		// applies to later items until reset.
		qty = "1";
		userInput = null;
		ItemTableProcessor.initialize();
		POSSimStrings.initialize();
		for (int i=0; i<10; i++)
		{
			commandBuffer[i] = 0;
		}
	}
	
	/**
	** Constructor for the ItemEntryAction class.
	*/
	public ItemEntryActionImpl(int state, int subState, String stateName, HashMap validFunctionCodes)
	{
		super(state, subState, stateName, validFunctionCodes);
	}
	
	/**
	** Points to the action method to be carried out when entering this state.
	*/
	public void initialize()
	{
		//Invoked every time that we are entering this state.
		//Shows the thank-you prompt after a transaction has ended, the procedure prompt when idle,
		//or starts a new transaction when one was requested.
		
		if (ExpirationDateEntryAction.transactionComplete())
		{
			// When a tender flow has completed, state is wiped before any prompt is chosen, so the
			// branches below see an idle terminal.
			this.reset();
		}
		
		if (log.isTraceEnabled()) log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: initializing ITEM_ENTRY action"));
		
		// After an unknown first item, entering the state leaves the display alone so the
		// not-found message stays visible.
		if( !errorOnFirstItem )
		{
			if( transactionEnded )
			{
				setSubState(SELECT_PROCEDURE);
				lineDisplay.displayText(POSSimStrings.getString(THANK_YOU_PROMPT_0), 0, 0);
				lineDisplay.displayText(POSSimStrings.getString(THANK_YOU_PROMPT_1), 1, 0);
				
				// Setting the unit of work to true and then false brackets the display changes
				// above as one unit.
				this.setUnitOfWork(true);
				this.setUnitOfWork(false);
				transactionEnded = false;
			}
			else
			if( !transactionInProgress && !signOffInProgress && !startTrans )
			{
				// Only this branch checks lineDisplay for null; the other branches would throw if
				// it were absent.
				if ( lineDisplay != null)
				{
					lineDisplay.clearDisplay(0);
					lineDisplay.clearDisplay(1);
					lineDisplay.displayText(POSSimStrings.getString(PROCEDURE_PROMPT_0), 0, 0);
					lineDisplay.displayText(POSSimStrings.getString(PROCEDURE_PROMPT_1), 1, 0);
				}
				setState(state);
				setSubState(currentSubState);
				
				this.setUnitOfWork(true);
				this.setUnitOfWork(false);
			}
			else
			if( startTrans )
			{
				startTrans = false;
				
				setState(10);
				lineDisplay.clearDisplay(0);
				lineDisplay.clearDisplay(1);
				lineDisplay.displayText(POSSimStrings.getString(ITEM_PROMPT_0), 0, 0);
				// Both prompt lines are recorded here even though only line 0 is shown, so a later
				// clear key restores the full item prompt.
				ItemEntryActionImpl.previousPrompt0 = POSSimStrings.getString(ITEM_PROMPT_0);
				ItemEntryActionImpl.previousPrompt1 = POSSimStrings.getString(ITEM_PROMPT_1);
				transactionNumber = EventStrings.getNextTransactionNumber();
				printer.printHeader(posapp.getTerminalNumber(), posapp.getTransactionNumber(), posapp.getOperator(), "00012000");
				setSubState(START_TRANSACTION);
			}
		}
	}
	
	/**
	** Executes ITEM_ENTRY state method associated with the given function code.
	*/
	public String performAction(int command)
	{
		String nextState = "ITEM_ENTRY";
		if (log.isTraceEnabled()) log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: ITEM_ENTRY command=" + command));
		// Input is read once per command; a sign-on key with a null string means no digits were
		// typed.
		userInput = posapp.getString();
		
		if ( command == 61 ) // sign on key
		{
			nextState = processSignOnKey();
		}
		else if ( command == 73 ) // clear key
		{
			nextState = processClearKey();
		}
		else if ( command == 80 ) // enter key
		{
			nextState = processEnterKey();
		}
		else if ( command == 70 ) // void key
		{
			nextState = processVoidKey();
		}
		else if ( command == 81 ) // total key
		{
			nextState = processTotalKey();
		}
		else if ( command == 75 ) // quantity key
		{
			nextState = processQtyKey();
		}
		else if ( command == 78 ) // slash key
		{
			nextState = processSlashKey();
		}
		else
		//the user has pressed tender key 94
		if( command == 94 )
		{
			ExpirationDateEntryAction.setAmount(userInput);
			nextState = processTenderKey();
		}
		else if ( tenderInProgress )
		{
			nextState = processTenderKey();
		}
		
		// Skipped once after an item-not-found, so the error text is never saved as the prompt
		// that clear restores.
		if ( this.updatePrompts )
		{
			previousPrompt0 = lineDisplay.getText(0);
			previousPrompt1 = lineDisplay.getText(1);
		}
		
		// The suppression lasts for one command only.
		updatePrompts = true;
		
		return nextState;
	}
	
	private String processTenderKey()
	{
		tenderInProgress = true;
		//prompt the user for account info
		lineDisplay.clearDisplay(0);
		lineDisplay.clearDisplay(1);
		setState(10);
		return "ACCT_NUM_ENTRY";
	}
	
	private String processSlashKey()
	{
		if ( currentSubState == CHANGE_OR_BAL_DUE )
		{
			tenderInProgress = true;
			tenderString = posapp.getString();
		}
		return "ITEM_ENTRY";
	}
	
	protected String processClearKey()
	{
		setState(state);
		setSubState(EXPECTING_ITEM);
		lineDisplay.displayText(previousPrompt0, 0, 0);
		lineDisplay.displayText(previousPrompt1, 1, 0);
		
		this.setUnitOfWork(true);
		this.setUnitOfWork(false);
		return "ITEM_ENTRY";
	}
	
	protected String processQtyKey()
	{
		qty = posapp.getString();
		qtyEntered = true;
		return "ITEM_ENTRY";
	}
	
	/**
	** Processes an ENTER key.
	*/
	protected String processEnterKey()
	{
		//1. Look up the item in the item table.
		//2. If the item is not found, display "Item not found";
		//		don't send an event, don't add it to the transaction.
		//3. Start the transaction if none is in progress and send the start transaction event.
		//4. Add the item, display description and price, print the item line and send the item event.
		//5. Send the update transaction event.
		//Note: itemID and quantity are gotten by posapp.
		
		if (log.isTraceEnabled()) log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: performing ITEM_ENTRY action"));
		// Sets item, itemNumber, itemDescription and itemPrice as side effects.
		getItemInformation(posapp.getString());
		if (item == null)
		{
			setState(1);
			setSubState(ITEM_NOT_FOUND);
			lineDisplay.displayText(POSSimStrings.getString(ITEM_NOT_FOUND_PROMPT), 0, 0);
			lineDisplay.displayText(itemNumber, 1, 0);
			try
			{
				// Keeps the not-found message on screen for two seconds; an interrupt just ends
				// the wait early.
				Thread.sleep(2000);
			}
			catch (InterruptedException e)
			{}
			if( !transactionInProgress )
			{
				// Makes the next initialize() leave the display untouched; it is cleared only when
				// a known item starts a transaction.
				errorOnFirstItem = true;
			}
			updatePrompts = false;
			return "ITEM_ENTRY";
		}
		else if( !transactionInProgress )
		{
			// A transaction starts only on the first item that is found, never on an unknown item;
			// its start is reported before the item's receipt line and event.
			posapp.startTransaction();
			eventHandler.sendEventString(EventStrings.makeStartTransactionEvent(String.valueOf(transactionNumber)));
			errorOnFirstItem = false;
		}
		setState(state);
		//Add item to the transaction totalizer
		this.posapp.addItem(item, qty);
		lineDisplay.displayText(itemDescription, 0, 0);
		lineDisplay.displayText(itemPrice, 1, 0);
		printer.printLineItem(item, qty);
		eventHandler.sendEventString(EventStrings.makeItemEvent(item, qty));
		
		// The first item sends an update event with the second flag false; later items send an
		// update with the second flag true.
		if( !transactionInProgress )
		{
			transactionInProgress = true;
			eventHandler.sendEventString(EventStrings.makeUpdateTransactionEvent(true, false));
		}
		else
		{
			eventHandler.sendEventString(EventStrings.makeUpdateTransactionEvent(true, true));
		}
		
		this.setUnitOfWork(true);
		this.setUnitOfWork(false);
		
		setSubState(EXPECTING_ITEM);
		
		return "ITEM_ENTRY";
	}
	
	/**
	 * Sign-off needs two presses with no input; typing "0" first requests a new transaction
	 * instead.
	 */
	protected String processSignOnKey()
	{
		//If no transaction is in progress
		//	if there is no user input
		//		on the first press ask for the sign off to be repeated,
		//		on the second press send the sign off event and go to the sign on state
		//	else if "0" was entered, request a start transaction
		//else
		//  Ignore the key
		
		String nextState = "ITEM_ENTRY";
		
		if( !transactionInProgress )
		{
			if( userInput == null )
			{
				if( !signOffInProgress )
				{
					signOffInProgress = true;
					setSubState(REPEAT_SIGNOFF);
					setState(25);
					lineDisplay.displayText(POSSimStrings.getString(SIGN_OFF_PROMPT_0), 0, 0);
					lineDisplay.displayText(POSSimStrings.getString(SIGN_OFF_PROMPT_1), 1, 0);
					this.setUnitOfWork(true);
					this.setUnitOfWork(false);
				}
				else
				{
					// The second press sends the sign-off event and resets, so the sign-off flag
					// is cleared.
					nextState = "SIGON";
					String operator = posapp.getOperator();
					eventHandler.sendEventString(EventStrings.makeSignOffEvent(operator));
					reset();
				}
			}
			else
			{
				//if a zero was entered, simulate a start transaction key press
				if( userInput.equals("0") )
				{
					// Only the flag is set here; initialize() prints the header and shows the item
					// prompt on the next entry.
					startTrans = true;
				}
			}
		}
		return nextState;
	}
	
	protected String processVoidKey()
	{
		if( transactionInProgress )
		{
			// A void press outside a transaction is ignored; inside one, it only arms the next
			// total key.
			voidPressed = true;
		}
		return "ITEM_ENTRY";
	}
	
	protected String processTotalKey()
	{
		//If a transaction is in progress
		//	after a void key: display and print the void, send the void transaction
		//	and update transaction events, then end the transaction
		//	otherwise: send the totals event, print the totals, send the update
		//	transaction event, display tax and total, substate = CHANGE_OR_BAL_DUE
		//else
		//	ignore
		
		if( transactionInProgress )
		{
			// With void armed, the total key voids and ends the transaction rather than totalling
			// it.
			if( voidPressed == true )
			{
				setSubState(VOID_SUBSTATE);
				
				lineDisplay.displayText(POSSimStrings.getString(VOID_PROMPT_0), 0, 0);
				lineDisplay.displayText(posapp.getTotal(), 1, 0);
				printer.print(EventStrings.makeVoidPrintline(posapp.getTotal()), "RECEIPT_EVENT", 1);
				eventHandler.sendEventString(EventStrings.makeVoidTransactionEvent(String.valueOf(transactionNumber)));
				eventHandler.sendEventString(EventStrings.makeUpdateTransactionEvent(false, false));
				
				this.setUnitOfWork(true);
				this.setUnitOfWork(false);
				
				try
				{
					Thread.sleep(2000);
				}
				catch (InterruptedException e)
				{}
				
				// The flags are cleared last, so the next initialize() shows the thank-you prompt.
				transactionEnded = true;
				transactionInProgress = false;
				voidPressed = false;
				tenderInProgress = false;
			}
			else
			{
				setState(state);
				eventHandler.sendEventString(EventStrings.makeTransactionTotalsEvent(posapp.getTotal(), posapp.getTax(), posapp.getSubTotal(), posapp.getBalance(), posapp.getNumberOfItems()));
				printer.printTotals(posapp.getTax(), posapp.getBalance());
				
				eventHandler.sendEventString(EventStrings.makeUpdateTransactionEvent(true, false));
				
				String temp = null;
				try
				{
					// This formatter is never used; the prompts are filled from posapp's strings
					// through MessageFormat.
					DecimalFormat df = new DecimalFormat("0.00");
					
					String args[] = { posapp.getTax() };
					temp = MessageFormat.format(POSSimStrings.getString(TOTAL_PROMPT_0), (Object[])args);
					lineDisplay.displayText(temp, 0, 0);
					
					args[0] = posapp.getTotal();
					temp = MessageFormat.format(POSSimStrings.getString(TOTAL_PROMPT_1), (Object[])args);
					lineDisplay.displayText(temp, 1, 0);
				}
				catch (Exception e)
				{}
				this.setUnitOfWork(true);
				this.setUnitOfWork(false);
				
				// A slash key in this substate begins tender entry.
				setSubState(CHANGE_OR_BAL_DUE);
			}
		}
		
		return "ITEM_ENTRY";
	}
	
	/**
	** Retrieves the item with the "itemID" argument and sets the value of the globals itemNumber, item description, and item price.
	*/
	void getItemInformation(String itemID)
	{
		
		item = ItemTableProcessor.getItem(itemID);
		if (item == null)
		{
			// For an unknown ID only itemNumber is set; description and price keep the values from
			// the previous item.
			itemNumber = itemID;
			return;
		}
		
		itemNumber = item.getID();
		itemDescription = item.getDescription();
		itemPriceD = item.getPrice();
		
		// Each item brings its own DecimalFormat pattern for price display.
		DecimalFormat df = new DecimalFormat(item.getDecimalFormat());
		itemPrice = df.format(itemPriceD);
		
	}
	
  static Class itemEntryActionImplClass;
  
  static Class loadClass(String className) {
    try { return Class.forName(className); }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
