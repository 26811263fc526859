/*
 * Turns receipt content into up to three outputs: a receipt event string sent to the connector,
 * lines on the session frame when there is a frame, and bytes written to the terminal's redirected
 * printer when a handler was found and opened. The item, totals, credit and EPS methods send each
 * line through print, which feeds all three. printHeader and printTrailer build their own event
 * and feed the frame and printer themselves. Line text comes from POSSimStrings keys filled in
 * with MessageFormat, so POSSimStrings must be initialized before any print call.
 */
package com.ibm.tss.simulator;

import com.ibm.OS4690.AsyncOperationTag;
import com.ibm.OS4690.DeviceManagerConst;
import com.ibm.OS4690.POSPrinterHandler;
import com.ibm.retail.AEF.util.AEFMessage;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is what the POS uses to send reciept data to the receipt
 * printer operation.
 */
public class POSPrinter extends SimulatorDevice {
	
   static Class class$com$ibm$tss$simulator$POSPrinter;

   /**
    * Logger for this class; the Class is resolved by class$ on first use and cached in the field
    * above.
    */
   private static Log log =
      LogFactory.getLog(class$com$ibm$tss$simulator$POSPrinter == null ? (class$com$ibm$tss$simulator$POSPrinter
                                                                                                                        = class$("com.ibm.tss.simulator.POSPrinter"))
                                                                                                                      : class$com$ibm$tss$simulator$POSPrinter);
   
   public static final String HDR_0 = "PRINT_HEADER_0"; // Print Strings    
   public static final String HDR_1 = "PRINT_HEADER_1";    
   public static final String HDR_2 = "PRINT_HEADER_2";    
   public static final String HDR_3 = "PRINT_HEADER_3";    
   public static final String TRAILER_0 = "PRINT_TRAILER_0";    
   public static final String TRAILER_1 = "PRINT_TRAILER_1";    
   public static final String LOGO = "PRINT_LOGO";    
   public static final String QTY_PRINT_LINE = "QTY_PRINT_LINE";    
   public static final String ITEM_PRINT_LINE = "ITEM_PRINT_LINE";    
   public static final String TAX_LINE = "TAX_PRINT_LINE";    
   public static final String BALANCE_LINE = "BALANCE_PRINT_LINE";    

   public static final String HEADER_1 = "CREDIT_SEPERATOR_1";
   public static final String TERMINAL_2 = "CREDIT_TERMINAL";
   public static final String DATE_3 = "CREDIT_DATE";
   public static final String AMOUNT_4 = "CREDIT_AMOUNT";
   public static final String ACCT_EXP_5 = "CREDIT_ACCOUNT";
   public static final String APPROVAL_6 = "CREDIT_APPROVAL";
   public static final String HEADER_7 = "CREDIT_SEPERATOR_2";	   
   public static final String CARD_AMOUNT_8 = "CREDIT_CARD_AMOUNT";    
   public static final String CHANGE_DUE_9 = "CREDIT_CHANGE_DUE";    

   public static final String TOTAL_ITEMS_1 = "EPS_TOTAL_ITEMS";
   public static final String DATE_TIME_2 = "EPS_DATE_TIME_1";
   public static final String SEPERATOR_4 = "EPS_SEPERATOR_1";
   public static final String EPS_HEADER_5 = "EPS_HEADER_1";
   public static final String TERM_TRANS_6 = "EPS_TERMINAL_TRANSACTION";
   public static final String DATE_TIME_7 = "EPS_DATE_TIME_2";
   public static final String AMOUNT_8 = "EPS_AMOUNT";
   public static final String ACCT_EXP_9 = "EPS_ACCOUNT";
   public static final String APPROVED_10 = "EPS_APPROVAL";
   public static final String SIGNATURE_11 = "EPS_SIGNATURE";
   public static final String LEGAL_12 = "EPS_LEGAL_1";
   public static final String LEGAL_13 = "EPS_LEGAL_2";
   public static final String SEPERATOR_14 = "EPS_SEPERATOR_2";
   
	/**
	 * Session view that mirrors the receipt; when it is null, no on-screen receipt is kept.
	 */
	protected SessionFrame frame;
	
	/** The handler of the terminal's redirected printer, opened with the application, or null. */
	protected POSPrinterHandler handler;
	
	public POSPrinter(POSApplication posApp) {
		super(posApp);
		if (log.isTraceEnabled())
			log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: Create POSPrinter"));
		frame = posApp.getView();
		// When the printer is redirected, its handler is in the terminal's device manager and the
		// receipt lines go to its customer receipt station.
		handler = DeviceManagerImpl.getDeviceManager(Integer.parseInt(terminalNumber)).getPOSPrinterHandler();
		// Only the customer receipt station is opened; on failure the handler is dropped, so
		// printLine becomes a no-op instead of failing on each line.
		if (handler != null) {
			try {
				handler.open(DeviceManagerConst.PS_CASH_RECEIPT);
			} catch (Exception e) {
				log.error(new AEFMessage(terminalNumber, "*SIMULATOR: cannot open the printer handler"), e);
				handler = null;
			}
		}
	}
	
	/**
	 * Prints one receipt line through the printer handler, if there is one.
	 */
	protected void printLine(String line) {
		// Without a handler, the callers still send the line to the connector and the frame; only
		// the device output is skipped.
		if (handler == null)
			return;
		try {
			// Each line gets a trailing newline and is encoded as code page 437; the write is
			// asynchronous with a fresh tag, and failures are logged, not thrown, so the receipt
			// continues.
			handler.asyncWrite(DeviceManagerConst.PS_CASH_RECEIPT, (line + "\n").getBytes("Cp437"), new AsyncOperationTag());
		} catch (Exception e) {
			log.error(new AEFMessage(terminalNumber, "*SIMULATOR: printer handler write failed"), e);
		}
	}

	/**
	 * Sends copies and data as one receipt event of the given form name, then shows the line on
	 * the frame and writes it to the printer; copies reaches only the event, while the frame and
	 * printer get the line once.
	 */
	public void print(String data, String formName, int copies) {
		String[] receiptData = {String.valueOf(copies), data};

		if (log.isTraceEnabled())
			log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: displayText=" + data));
		sendStringToConnector(EventStrings.makeReceiptEvent(receiptData, formName));

		if (frame != null) {
			frame.receiptData(data);
		}
		printLine(data);
	}

	/**
	 * Prints an item, adding a quantity line first when qty is set and not "1"; a null qty counts
	 * as one. The price column is the last six characters of the left-padded formatted price, so
	 * shorter prices are right-aligned and longer ones lose their leading characters.
	 */
	public void printLineItem(Item item, String qty) {
		String temp = null;		

		DecimalFormat df = new DecimalFormat(item.getDecimalFormat());

		String extendedPrice = df.format(item.getPrice());

		// Only a qty other than the exact string "1" takes this path, so "1.0" is also treated as
		// a quantity.
		if ((qty != null) && !qty.equals("1")) {
			
			// A non-numeric qty throws NumberFormatException here, outside both try blocks, so
			// nothing is printed for this item.
			double qtyD = Double.valueOf(qty);
			// The extended price is price times quantity, rounded half up to cents: a price of
			// 2.50 with qty "3" gives 7.50, which is then formatted with the item's pattern.
			BigDecimal tempPrice = new BigDecimal(item.getPrice() * qtyD);
			
			extendedPrice = df.format(tempPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			
			try {
				String itemDescTemp = item.getDescription() + "                      ";
				String itemPriceTemp = "       " + df.format(item.getPrice());
				itemPriceTemp = itemPriceTemp.substring(itemPriceTemp.length()-6);
				String[] param = {qty, itemPriceTemp};
				// The quantity line shows the quantity and the unit price, not the extended one.
				temp = MessageFormat.format(POSSimStrings.getString(QTY_PRINT_LINE), param);
				print(temp, "RECEIPT_EVENT", 1);
			} catch (Exception e) {
				System.err.println("Exception formatting event string");
				e.printStackTrace();
			}
		}

		try {
			String itemDescTemp = item.getDescription() + "                      ";
			// Descriptions are padded, then cut to exactly 22 columns.
			itemDescTemp = itemDescTemp.substring(0, 22);
			// Uses the extended price, so when a quantity is given this line carries the item's
			// total.
			String itemPriceTemp = "       " + extendedPrice;
			itemPriceTemp = itemPriceTemp.substring(itemPriceTemp.length()-6);
			String[] param = {itemDescTemp, itemPriceTemp};
			temp = MessageFormat.format(POSSimStrings.getString(ITEM_PRINT_LINE), param);
			print(temp, "RECEIPT_EVENT", 1);				
		} catch (Exception e) {
			System.err.println("Exception formatting event string");
			e.printStackTrace();
		}		
	}

	/**
	 * Prints the tax line, then the balance line; an exception on the first means the second is
	 * not printed.
	 */
	public void printTotals(String tax, String balance) {
		String temp = null;		

		try {
			String[] param1 = {tax};
			temp = MessageFormat.format(POSSimStrings.getString(TAX_LINE), param1);
			print(temp, "RECEIPT_EVENT", 1);				
			String[] param2 = {balance};
			temp = MessageFormat.format(POSSimStrings.getString(BALANCE_LINE), param2);
			print(temp, "RECEIPT_EVENT", 1);			
		} catch (Exception e) {
			System.err.println("Exception = " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Only the operator is filled into a template; the four header lines go out as a single
	 * RECEIPT_HEADER_EVENT rather than through print.
	 */
	public void printHeader(String terminal, String transNum, String operator, String store) {		

		String[] opParam = {operator};		
		String opString = MessageFormat.format(POSSimStrings.getString(HDR_2), opParam);
          
		String[] receiptData = {POSSimStrings.getString(HDR_0), // Header 
			POSSimStrings.getString(HDR_1), // Header 													   
			opString,		
			POSSimStrings.getString(HDR_3) // Header 		
		};
				  
		sendStringToConnector(EventStrings.makeReceiptEvent(receiptData, "RECEIPT_HEADER_EVENT"));

		if (frame != null) { 
			frame.receiptData(receiptData[0]);
			frame.receiptData(receiptData[1]);
			frame.receiptData(receiptData[2]);
			frame.receiptData(receiptData[3]);
			// The logo line appears only on the frame; the printer receives just the four header
			// lines.
			frame.receiptData(POSSimStrings.getString(LOGO)); // logo
		}
		for (int i = 0; i < receiptData.length; i++)
			printLine(receiptData[i]);
	}
	
	/**
	 * Prints the credit approval block as nine lines in a fixed order through print. One catch
	 * covers the whole block, so an exception such as a null account number stops all the lines
	 * after it.
	 */
	public void printCreditApproval(String total, String terminal, String transNum, String acctNum, String expDate, String operator, String changeDue) {
		String temp = null;		

		try {		
			// Seperator Line					
			print(POSSimStrings.getString(HEADER_1), "RECEIPT_EVENT", 1);				
			
			// Template arguments are {0} terminal, {1} operator and {2} transaction number.
			String[] param2 = {terminal, operator, transNum};
			temp = MessageFormat.format(POSSimStrings.getString(TERMINAL_2), param2);
			print(temp, "RECEIPT_EVENT", 1);	
			
			Date today = new Date();
			// The date and time are taken from one Date, so both lines show the same instant; "HH"
			// is a 24 hour clock.
			SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy");
			SimpleDateFormat tf = new SimpleDateFormat("HH:mm");	
			String transDate = df.format(today);
  		    String transTime = tf.format(today);
			
			String[] param3 = {transDate, transTime};
			temp = MessageFormat.format(POSSimStrings.getString(DATE_3), param3);
			print(temp, "RECEIPT_EVENT", 1);
			
			String[] param4 = {total};
			temp = MessageFormat.format(POSSimStrings.getString(AMOUNT_4), param4);
			print(temp, "RECEIPT_EVENT", 1);
			
			// Masks the account as eight asterisks followed by whatever comes after the first
			// twelve characters: a 16-digit number shows its last four digits, and a number of
			// twelve or fewer characters shows only the asterisks.
			String masked = "********";
			if (acctNum.length() > 12)
				masked += acctNum.substring(12);
			
			String[] param5 = {masked, expDate};
			temp = MessageFormat.format(POSSimStrings.getString(ACCT_EXP_5), param5);
			print(temp, "RECEIPT_EVENT", 1);

			// The approval fields are fixed strings, the same on every receipt.
			String[] param6 = {"000000009898", "000002"};
			temp = MessageFormat.format(POSSimStrings.getString(APPROVAL_6), param6);
			print(temp, "RECEIPT_EVENT", 1);
							
			// Seperator Line		
			print(POSSimStrings.getString(HEADER_7), "RECEIPT_EVENT", 1);				
			
			String[] param8 = {total};
			temp = MessageFormat.format(POSSimStrings.getString(CARD_AMOUNT_8), param8);
			print(temp, "RECEIPT_EVENT", 1);
			
			String[] param9 = {changeDue};
			temp = MessageFormat.format(POSSimStrings.getString(CHANGE_DUE_9), param9);
			print(temp, "RECEIPT_EVENT", 1);						
			
		} catch (Exception e) {
			System.err.println("Exception = " + e);
			e.printStackTrace();
		}
	}	
	
	/**
	 * Prints the item count and date line, sends a cut, then prints an EPS slip and sends another
	 * cut. The two RECEIPT_CUT_EVENT strings go straight to the connector and reach neither the
	 * frame nor the printer. One catch covers every step, so an exception ends the rest of the
	 * receipt, including the final cut.
	 */
	public void printEPSReceipt(String total, int totalItems, String terminal, String transNum, String acctNum, String expDate, String operator, String changeDue) {
		String temp = null;
		try {

			String[] param1 = {String.valueOf(totalItems)};			
			temp = MessageFormat.format(POSSimStrings.getString(TOTAL_ITEMS_1), param1);
			print(temp, "RECEIPT_EVENT", 1);
			
			Date today = new Date();
			SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy");
			SimpleDateFormat tf = new SimpleDateFormat("HH:mm");	
			String transDate = df.format(today);
  		    String transTime = tf.format(today);
			
			// The template receives {0} date, {1} time, {2} terminal, {3} transaction number and
			// {4} the terminal again.
			String[] param2 = {transDate, transTime, terminal, transNum, terminal};
			temp = MessageFormat.format(POSSimStrings.getString(DATE_TIME_2), param2);						
			print(temp, "RECEIPT_EVENT", 1);			
			
			// Reciept Cut Event
			sendStringToConnector("RECEIPT_CUT_EVENT");
			
			// Seperator Line					
			print(POSSimStrings.getString(SEPERATOR_4), "RECEIPT_EVENT", 1);				

			// Sub Header Line					
			print(POSSimStrings.getString(EPS_HEADER_5), "RECEIPT_EVENT", 1);				

			String[] param6 = {terminal, transNum};
			temp = MessageFormat.format(POSSimStrings.getString(TERM_TRANS_6), param6);
			print(temp, "RECEIPT_EVENT", 1);	
			
			// Reuses the date and time computed above, so both date lines on this receipt show the
			// same minute.
			String[] param7 = {transDate, transTime};
			temp = MessageFormat.format(POSSimStrings.getString(DATE_TIME_7), param7);
			print(temp, "RECEIPT_EVENT", 1);
			
			String[] param8 = {total};
			temp = MessageFormat.format(POSSimStrings.getString(AMOUNT_8), param8);
			print(temp, "RECEIPT_EVENT", 1);
			
			String[] param9 = {acctNum, expDate};
			temp = MessageFormat.format(POSSimStrings.getString(ACCT_EXP_9), param9);
			print(temp, "RECEIPT_EVENT", 1);		
							
			String[] param10 = {"000000009898", "000002"};
			temp = MessageFormat.format(POSSimStrings.getString(APPROVED_10), param10);
			print(temp, "RECEIPT_EVENT", 1);

			// Signature Line					
			print(POSSimStrings.getString(SIGNATURE_11), "RECEIPT_EVENT", 1);	
			
			// Legal Line		
			print(POSSimStrings.getString(LEGAL_12), "RECEIPT_EVENT", 1);					

			// Legal Line		
			print(POSSimStrings.getString(LEGAL_13), "RECEIPT_EVENT", 1);					

			// Seperator Line					
			print(POSSimStrings.getString(SEPERATOR_14), "RECEIPT_EVENT", 1);
			
			// Reciept Cut Event
			sendStringToConnector("RECEIPT_CUT_EVENT");										

		} catch (Exception e) {
			System.err.println("Exception = " + e);
			e.printStackTrace();
		}
	}		

	/**
	 * Sends a bare RECEIPT_TRAILER_EVENT with no line data; the frame gets the two trailer lines
	 * and the logo, and the printer gets only the two trailer lines.
	 */
	public void printTrailer() {
			
		sendStringToConnector("RECEIPT_TRAILER_EVENT");				

		if (frame != null) { 
			frame.receiptData(POSSimStrings.getString(TRAILER_0)); // Trailer 			 
			frame.receiptData(POSSimStrings.getString(TRAILER_1)); // Trailer 			
			frame.receiptData(POSSimStrings.getString(LOGO)); // logo
		}
		printLine(POSSimStrings.getString(TRAILER_0));
		printLine(POSSimStrings.getString(TRAILER_1));
	}
	
	/** Resolves a class by name for the cached class field above. */
	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw new NoClassDefFoundError(x1.getMessage());
		}
	}	
}
