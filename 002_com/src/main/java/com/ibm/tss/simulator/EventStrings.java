/*
 * Builds the event strings the simulator sends to its UI. Each make method fills a String array of
 * arguments and formats it with MessageFormat against a template that POSSimStrings.getString
 * looks up by key. The keys are the constants declared below, and the tender event adds a subevent
 * suffix to its key. Each method does its formatting inside a try block that catches any
 * exception, prints it to standard error and returns null, so callers receive null when the
 * formatting fails. Two static counters, the transaction number and the tender sequence number,
 * are shared by every caller in the JVM.
 */
package com.ibm.tss.simulator;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
*
* POS4690 Simulator
*
* This class contains the strings that make up the various events
*
*/
public class EventStrings
{
	/**
	 * Some standard event strings
	 */
	public static final String AN_PROMPT        		= "AN_PROMPT_EVENT";
	public static final String POS_STATE            = "POS_STATE_EVENT";
    public static final String POS_SUB_STATE		= "POS_SUB_STATE_EVENT";
    public static final String RECEIPT				= "RECEIPT_EVENT";
    public static final String RECEIPT_HEADER		= "RECEIPT_HEADER_EVENT";
    public static final String RECEIPT_TRAILER		= "RECEIPT_TRAILER_EVENT";
    public static final String RECEIPT_CUT			= "RECEIPT_CUT_EVENT";
    public static final String QUEUE_STATUS			= "QUEUE_STATUS_EVENT";
    public static final String UNIT_OF_WORK			= "UNIT_OF_WORK_EVENT";

	public static final String OPERATOR         	= "OPERATOR_EVENT"; 
	public static final String SIGN_OFF         	= "SIGN_OFF_EVENT"; 

	public static final String START_TRANS_EVENT	= "START_TRANSACTION_EVENT";
	public static final String UPDATE_TRANS_EVENT	= "UPDATE_TRANSACTION_EVENT";
	public static final String VOID_TRANS_EVENT		= "VOID_TRANSACTION_EVENT";
	public static final String ITEM_PRINT_LINE		= "ITEM_PRINT_LINE";
	public static final String VOID_PRINT_LINE		= "VOID_PRINT_LINE";
    public static final String TOTALS_EVENT			= "TOTALS_EVENT";
    public static final String ITEM_EVENT			= "ITEM_EVENT";
    public static final String TENDER_EVENT			= "TENDER_EVENT";	
    public static final String END_TRANSACTION_EVENT	= "END_TRANS_EVENT";
    
	/**
	 * getNextTransactionNumber hands out this value and then increments it, so the first
	 * transaction gets 0.
	 */
	private static int transactionNumber = 0;
	/**
	 * Used only by makeTenderEvent, which takes the current value and advances it once per call,
	 * so the first tender event carries 1.
	 */
	private static long sequenceNumber = 1L;
	
	/**
	 * Arguments are: prompt number, prompt string
	 */
	public static String makePromptEvent(int prompt, String promptStr)
	{
		String temp = null;
		
		try
		{
			String [] args = new String[2];
			// A prompt index of 0 is therefore formatted as "1".
			args[0] = String.valueOf((prompt+1));   // numbered from one rather than zero
			args[1] = promptStr;
						
			// The cast passes the array as MessageFormat's varargs array rather than as one
			// argument, so the template's {0} and {1} receive the number and the prompt text.
			temp = MessageFormat.format(POSSimStrings.getString(AN_PROMPT), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
	}
	
	/**
	 * Arguments are : current POS State
	 */                                
	public static String makeStateEvent(int state)
	{
		String temp = null;
		
		try
		{
			String [] args = new String[1];
			args[0] = String.valueOf(state);  
						
			temp = MessageFormat.format(POSSimStrings.getString(POS_STATE), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
	}
	
	/*                    
	 * Arguments are: current POS SubState
	 */                              
	public static String makeSubStateEvent(int substate)
	{
		String temp = null;
		                                 
		try
		{
			String [] args = new String[1];
			args[0] = String.valueOf(substate);    
						
			temp = MessageFormat.format(POSSimStrings.getString(POS_SUB_STATE), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
	}
	
    /*
     * Formats the receipt event named by which with the given arguments
     */                              
    public static String makeReceiptEvent(String [] args, String which)  
    {                                
    	String temp = null;      
    	                                 
    	try
    	{
    		// The template key is supplied by the caller, for example RECEIPT or RECEIPT_HEADER,
    		// and args is passed through unchanged, so its order must match that template's
    		// placeholders.
    		temp = MessageFormat.format(POSSimStrings.getString(which), (Object[]) args);
    	}
    	catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
    }
    
 
 	/**
     * Arguments are : Operator ID and generated operator name
     */                         
    public static String makeSignOnEvent(String opID)
	{
		String temp = null;
		
		try
		{	
			// The name is synthesized from the ID, so an ID of "42" gives the name "OPERATOR 42".
			String opName = "OPERATOR " + opID;
			
			String [] args = new String[2];
			args[0] = opID;  
			args[1] = opName;  
			
			temp = MessageFormat.format(POSSimStrings.getString(OPERATOR), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
    }
 
 	/**
     * Arguments are : Operator ID 
     */                         
	public static String makeSignOffEvent(String opID)
	{
		String temp = null;
		
		try
		{	
			String [] args = new String[1];
			args[0] = opID;  
						
			temp = MessageFormat.format(POSSimStrings.getString(SIGN_OFF), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
	}

    /**
     *
     * Allocate a number for the next transaction
     */
    
	public static int getNextTransactionNumber()
	{
		// The post-increment returns the old value, so consecutive calls yield 0, 1, 2 and so on.
		return transactionNumber++;
	}

	public static String makeStartTransactionEvent(String transNumStr)   
	{
		String temp = null;
	 	
	 	// The date and time are taken when the event is built and formatted in the JVM's default
	 	// time zone.
	 	Date today = new Date();
	 	// yy and HH give a two digit year and a 24 hour clock, so 14:05 is
	 	// formatted as "14:05".
	 	SimpleDateFormat df = new SimpleDateFormat("yyMMdd");
	 	SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
	 	// The "yyMMdd" pattern gives six digits: two each for the year, month and day.
	 	String transDate = df.format(today);
		String transTime = tf.format(today);
		
	 	try
		{	
			String [] args = new String[3];
			args[0] = transNumStr;
			args[1] = transDate;
			args[2] = transTime;
			
			temp = MessageFormat.format(POSSimStrings.getString(START_TRANS_EVENT), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
	}

	public static String makeEndTransactionEvent(String transNumStr)   
	{
		String temp = null;
		
		try
		{	
			String [] args = new String[1];
			args[0] = transNumStr;
			
			temp = MessageFormat.format(POSSimStrings.getString(END_TRANSACTION_EVENT), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
	}

	public static String makeVoidTransactionEvent(String transNumStr)
	{
		String temp = null;

		try
		{
			// The array initializer builds the same one-element argument array that the other
			// methods fill by index.
			String [] args = {transNumStr};
			temp = MessageFormat.format(POSSimStrings.getString(VOID_TRANS_EVENT), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");
			ex.printStackTrace();
		}

		return temp;
	}

	public static String makeUpdateTransactionEvent(boolean is_transation_disco, boolean is_item_void)
	{
		String temp = null;

		try
		{
			String [] args = new String[2];
			// Booleans are formatted as the strings "true" or "false".
			args[0] = String.valueOf(is_transation_disco);
			args[1] = String.valueOf(is_item_void);
			temp = MessageFormat.format(POSSimStrings.getString(UPDATE_TRANS_EVENT), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");
			ex.printStackTrace();
		}

		return temp;
	}

	/*
	 * In: Total Amount Due
	 * 	   Account No
	 *     Exp_Date
	 *     
	 *     different subevents will expect different subsets of these fields
	 */
	public static String makeTenderEvent(String  TotalAmntDue, String AcctNum, String ExpDate, String description, String which, String lastTenderCode4690, String ApprCode, String ChangeDue)          
	{
		String temp = null;
		// The account-number check runs before the try block, so a null AcctNum is not caught
		// here.
		String maskedAcctNum = "********";
		
		// An account number of 12 characters or fewer shows only the eight asterisks. A longer one
		// keeps everything from index 12 on, so a 16-digit number becomes eight asterisks plus its
		// last four digits.
		if(AcctNum.length() > 12)
		{
			maskedAcctNum = "********" + AcctNum.substring(12);
		}
			
	 	try
		{	
			// The argument order differs from the parameter order: index 3 is the tender code and
			// index 4 the masked number. Each subevent's template picks the subset it needs.
			String [] args = new String[9];
			args[0] = TotalAmntDue;
			args[1] = AcctNum; 
			args[2] = ExpDate;
			args[3] = lastTenderCode4690;
			args[4] = maskedAcctNum;

			/* Approval code */
			args[5] = ApprCode;
			
			/* Transaction description */
			args[6] = description;
			
			/* Transaction sequence number */
			args[7] = String.valueOf(sequenceNumber++);
			
			/* Change due */ 
			args[8] = ChangeDue;
	
			// The subevent name is joined to the base key with an underscore, so a which of "X"
			// reads the template "TENDER_EVENT_X".
			temp = MessageFormat.format(POSSimStrings.getString(TENDER_EVENT + "_" + which), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
    }
	
	/*
	 * In: Total Amount Due
	 * 	   Tax
	 *     SubTotal  
	 *     Balance Due
	 *     Item Count
	 */
	public static String makeTransactionTotalsEvent(String TotalAmntDue, String Tax, String SubTotal, String BalDue, int itemCount)          
	{
		String temp = null;
			
	 	try
		{	
			String itemCountStr = String.valueOf(itemCount);
			String [] args = new String[5];

			args[0] = TotalAmntDue;
			args[1] = Tax; 
			args[2] = SubTotal;
			args[3] = BalDue;
			// The item count is converted with String.valueOf, so MessageFormat receives a plain
			// string and adds no grouping separators.
			args[4] = itemCountStr;

			temp = MessageFormat.format(POSSimStrings.getString(TOTALS_EVENT), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
    }

	
	public static String makeItemEvent(Item i, String quantity)          
	{
		String temp = null;
			
	 	try
		{	
			// The "0.00" pattern always shows two decimal places, so a price of 0.5 is formatted
			// as "0.50".
			DecimalFormat df = new DecimalFormat("0.00");
			double itemPriceD = i.getPrice();
			double extendedPriceD = itemPriceD;
			String itemPrice = df.format(i.getPrice());
			
			// A quantity of "1" skips parsing and keeps the unit price. Any other value must parse
			// as an integer; a non-numeric quantity throws, is caught below, and the method
			// returns null.
			if(!quantity.equals("1"))
			{ 
				// Example: a price of 1.25 with quantity "3" gives 3.75, which is formatted as
				// "3.75".
				extendedPriceD = itemPriceD * Integer.valueOf(quantity).intValue();
			}
			String extendedPrice = df.format(extendedPriceD);
				
			String [] args = new String[5];
			args[0] = i.getID();
			args[1] = i.getDescription();
			args[2] = itemPrice;
			args[3] = quantity;
			args[4] = extendedPrice;
		
			temp = MessageFormat.format(POSSimStrings.getString(ITEM_EVENT), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
    }

	public static String makeItemPrintline(String itemDescription, String itemPrintLine)          
	{
		String temp = null;
			
	 	try
		{	                                                        
	 		String itemDescTemp;
			// The description is padded with spaces and cut to its first 22 characters, giving a
			// fixed-width column; a longer description is truncated.
			itemDescTemp = itemDescription + "                      ";
			itemDescTemp = itemDescTemp.substring(0,22);
			String itemPriceTemp;
			// Leading spaces are added and only the last six characters are kept, so a short
			// amount is right-aligned. Example: "3.75" becomes two spaces followed by "3.75",
			// while "1234.56" loses its first character and becomes "234.56".
			itemPriceTemp = "       " + itemPrintLine;
			itemPriceTemp = itemPriceTemp.substring(itemPriceTemp.length()-6);

			String [] args = new String[2];
			args[0] = itemDescTemp;
			args[1] = itemPriceTemp;
			
			temp = MessageFormat.format(POSSimStrings.getString(ITEM_PRINT_LINE), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();                        
		}                          
		return temp;
    }

	public static String makeVoidPrintline(String T)
	{
		String temp = null;

		try
		{
			String [] args = {T};
			// The text is passed as the only argument, so the template must use only {0}.
			temp = MessageFormat.format(POSSimStrings.getString(VOID_PRINT_LINE), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");
			ex.printStackTrace();
		}

		return temp;
	}

	/**
	 * The flag is formatted as "true" or "false" into the unit-of-work template.
	 */
	public static String makeUnitOfWork(boolean queueOn)   
	{
		String temp = null;
		
		try
		{	
			String [] args = new String[1];
			args[0] = String.valueOf(queueOn);
			
			temp = MessageFormat.format(POSSimStrings.getString(UNIT_OF_WORK), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
	}

	/**
	 * This builds the same one-boolean argument as makeUnitOfWork but reads the queue-status
	 * template instead.
	 */
	public static String makeQueueStatus(boolean queueOn)   
	{
		String temp = null;
		
		try
		{	
			String [] args = new String[1];
			args[0] = String.valueOf(queueOn);
			
			temp = MessageFormat.format(POSSimStrings.getString(QUEUE_STATUS), (Object[]) args);
		}
		catch (Exception ex)
		{
			System.err.println("Exception formatting event string");     
			ex.printStackTrace();
		}                          
		
		return temp;
	}
}
