/*
 * Contract for the simulated POS application that actions and devices work through. It hands out
 * the terminal number, the printer, the line display, the event handler and the session view, and
 * it holds the JIOP processor and Java invocation handler. It takes posted commands and strings,
 * and exposes the running transaction: items, totals, tax, change, operator, transaction number,
 * account and expiry. Its script methods load, start and feed commands to a script, and the PLAY,
 * STEP, REWIND and STOP codes are the distinct values 0 to 3.
 */
package com.ibm.tss.simulator;

import com.ibm.OS4690.JavaInvocationHandler;
import com.ibm.OS4690.jiop.JIOProcessor;

public interface POSApplication {

	 public final static int PLAY_SCRIPT = 0;
	 public final static int STEP_SCRIPT = 1;
	 public final static int REWIND_SCRIPT = 2;
	 public final static int STOP_SCRIPT = 3;

	public int getStatus();
	public void startApplication();
	public void setJIOP(JIOProcessor jiop);
	public void setJavaInvocationHandler(JavaInvocationHandler jih);
	public JIOProcessor getJIOP();
	public JavaInvocationHandler getJavaInvocationHandler();
	public String getTerminalNumber();
	public POSPrinter getPOSPrinter();
	public LineDisplay getLineDisplay();
	public EventHandler getEventHandler();
			
	public void postCommand(int command, boolean override);
	public void postString(String value, boolean override);
	
	public String getString();
	public String getTotal();
	public String getSubTotal();
	public String getBalance();
	public String getTax();
	public int getNumberOfItems();

	public void addItem(Item item, String qty);

	public void startTransaction();
	public void setOperator(String operator);
	public String getOperator();
	public SessionFrame getView();
	
	public boolean isScriptable();
	public void loadScript(String name);
	public void startScript();
	public boolean processScriptCommand(String command);
	
	public String getTransactionNumber();
	public void setTransactionNumber(String transNum);
	
	public String getAccountNumber();
	public String getExpirationDate();
	public void setAccountNumber(String accountNumber);
	public void setExpirationDate(String expirationDate);
	
	public String getChangeDue();
	public void updateTotals();
	public void setCreditAmount(String amount);
	public void calcTax();
		
}
