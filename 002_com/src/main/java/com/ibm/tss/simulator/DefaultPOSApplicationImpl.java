/*
 * Runs a simulated POS terminal as a chain of named actions driven by one command thread.
 * postCommand and postString only wrap their input in UserData and queue it. CommandProcessor
 * takes entries in arrival order and hands each to processUserData, where the current action
 * handles a command and returns the name of the next action to look up and initialize.
 * startApplication must run before any input, because it builds the action map, picks the initial
 * action and starts the thread. Running totals, tax and card data live on this object, where the
 * actions set and read them.
 */
package com.ibm.tss.simulator;

import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.tss.TerminalSession;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import scripter.AEFScript;

public class DefaultPOSApplicationImpl extends BasePOSApplicationImpl
{
	private static Log log = LogFactory.getLog(DefaultPOSApplicationImpl.class);

	// Queue where commands are enqueued.  This thread is the only one that performs actions.
	protected  CommandProcessor appThread;
	
	// Contains the last String posted by the user
	protected String currentString;
	
	// The active Action is run
	protected POSAction currentAction;
	protected POSAction previousAction;
	
	protected int timeout = 5000;
	
	protected int totalItems = 0;
	
	/**
	 * Money is kept as double and shown through DecimalFormat "0.00"; addItem and updateTotals
	 * both leave balance equal to total.
	 */
	protected double total = 0.0;
	protected double subTotal = 0.0;
	protected double balance = 0.0;
	protected double tax = 0.0;
	/**
	 * Seven percent, applied to subTotal by calcTax.
	 */
	protected double taxRate = 0.07;
	protected double creditAmount = 0.0;
	
	protected String operatorID;
		
	/**
	 * Actions keyed by their getName value; every name a performAction returns must be a key here.
	 */
	protected HashMap posActions;
	
	protected SessionFrame view;
	
	protected AEFScript scripter;
	protected String scripterFileName;

	/**
	 * Class and method names passed to the JavaInvocationHandler by sendStringToConnector.
	 */
	protected static String connectorClass = "com.ibm.retail.AEF.data.ApplicationDataConnectorImpl";
	protected static String connectorMethod = "processEvent";
	
	private String expirationDate;
    private String accountNumber;
    /**
     * Both start at 100, so the first startTransaction leaves the number at "100" and moves
     * transNum to 101; the next call gives "101".
     */
    private String transactionNumber = "100";
    private int transNum = 100;
    
	public DefaultPOSApplicationImpl(TerminalSession session)
	{
		super(session);
		
		// Created here but started only at the end of startApplication.
		appThread = new CommandProcessor(this, "POSApplication-"+terminalNumber, 5000);
	}
	
	public void startApplication()
	{
		super.startApplication();
		
		posActions = new HashMap();
		
		POSAction initAction = new InitialStateImpl(this);
		POSAction signOnAction = new SignOnActionImpl(this);
		POSAction passwordAction = new PasswordActionImpl(this);
		POSAction itemAction = new ItemEntryActionImpl(this);
		POSAction acctAction = new AccountNumberActionImpl(this);
		POSAction expDateAction = new ExpirationDateEntryAction(this);
		
		posActions.put(initAction.getName(), initAction);
		posActions.put(signOnAction.getName(), signOnAction);
		posActions.put(passwordAction.getName(), passwordAction);
		posActions.put(itemAction.getName(), itemAction);
		posActions.put(acctAction.getName(), acctAction);
		posActions.put(expDateAction.getName(), expDateAction);

		// Not initialized here: the command thread's run does that first.
		currentAction = initAction;

		// Started last, because run reads currentAction, posActions and jiop straight away.
		appThread.start();
	}

	protected void displayPrompt(int line, String msg) 
	{
		sendStringToConnector(EventStrings.makePromptEvent(line,msg));
	}

	/**
	 * The event string becomes the single argument of the connector method, called through the
	 * invoker by class and method name.
	 */
	protected void sendStringToConnector(String evt) 
	{
		String[] connectorParms = new String[1];
		connectorParms[0] = evt;
		invoker.invokeMethod(DefaultPOSApplicationImpl.connectorClass,DefaultPOSApplicationImpl.connectorMethod,connectorParms);		
	}


	/**
	 * The flag is not used; the command only joins the queue and is acted on later on the command
	 * thread.
	 */
	public void postCommand(int cmd, boolean flag)
	{
		UserData uData = new UserData(cmd);
		appThread.addToQueue(uData);
	}
	
	public String getString()
	{
		return currentString;
	}
	
	public void postString(String data, boolean flag)
	{
		UserData uData = new UserData(data);
		appThread.addToQueue(uData);
	}
	
	/**
	 * creditAmount is not reset here, so getChangeDue and updateTotals keep the last value until
	 * setCreditAmount is called again.
	 */
	public void startTransaction() 
	{
		totalItems = 0;
		total = 0;
		subTotal = 0;
		tax = 0;
		balance = 0;
		transactionNumber = String.valueOf(transNum++);
	}

	/**
	 * Example: price 10.00 and qty "2" add 2 to totalItems and 20.00 to subTotal, giving tax 1.40
	 * and total and balance 21.40. A null item changes nothing, but the totals event is still
	 * sent.
	 */
	public void addItem(Item i, String qty) 
	{
		if (i != null)
		{
			// A qty that is not a whole number throws NumberFormatException before any field
			// changes.
			totalItems += Integer.valueOf(qty).intValue();
			if (qty.equals("1"))
			{
				subTotal += i.getPrice();
			}
			else
			{
				subTotal += i.getPrice()*Integer.valueOf(qty).intValue();			
			}
			calcTax();
		
			total = subTotal + tax;
			balance = total;
		}
			
		//TODO: Update line display
		
		//TODO: Update POS Printer
		
		//TODO: Update Session frame total, tax, subtotal, quantity
		eventHandler.sendEventString(EventStrings.makeTransactionTotalsEvent(getTotal(),getTax(),getSubTotal(),getBalance(),getNumberOfItems()));
	}


	/**
	 * Two decimals, so 21.4 is shown as "21.40".
	 */
	public String getTotal()
	{
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(total);
	}


	/**
	 * @param opID
	 */
	public void setOperator(String opID)
	{
		this.operatorID = opID;
	}

	public String getOperator()
	{
		return this.operatorID;
	}
	

	/**
	 * Processes a posted command or string.
	 * @param uData Contents of the command or string
	 */
	public void processUserData(UserData uData)
	{
		if (log.isDebugEnabled())
			log.debug(new AEFMessage(terminalNumber,"*SIMULATOR: processUserData: "+uData.toString()));
		
		if (uData.isCmd)
		{
			// The current action handles the command and names its successor; currentString is
			// cleared so the successor starts with no typed text, and its initialize sets its own
			// prompts.
			if (currentAction != null)
			{
				if (log.isDebugEnabled())
					log.debug(new AEFMessage(terminalNumber, "*SIMULATOR: perform action "+currentAction.getName()));
				
				//Let the currentAction act based on the command and return the Next Action Name
				String nextActionName = currentAction.performAction(uData.cmd);
				
				//Clear any currentString
				currentString = null;

				//Remember the previous action
				previousAction = currentAction;					
				currentAction = (POSAction)posActions.get(nextActionName);
				
				// An unknown name leaves currentAction null, so every later command only logs NO
				// ACTION IS DEFINED.
				if (currentAction == null)
				{
					log.error(new AEFMessage(terminalNumber,
							   "*SIMULATOR: processUserData: NEXT ACTION IS UNDEFINED"));

				}
				else
					currentAction.initialize();
			}
			else
			{
				log.error(new AEFMessage(terminalNumber,
						   "*SIMULATOR: processUserData: NO ACTION IS DEFINED"));
			}
		}
		else // is a string
		{
			// Only the latest string is kept; the next command's action reads it through getString
			// before it is cleared.
			currentString = uData.data;
			lineDisplay.clearDisplay(1);
			lineDisplay.displayText(currentString,1,0);
		}
	}
	
	/**
	 * The frame is built on the first call and reused after that.
	 */
	public SessionFrame getView()
	{	
		//Create the frame on first use
		if (view == null)
			createView();
		
		return view;
	}

	/**
	 * Creates the SessionFrame for viewing the session.
	 */
	protected void createView()
	{
		view = new DefaultSessionFrame(this,"Session: "+terminalNumber);
	}


	public boolean isScriptable()
	{
		return true;
	}

	/**
	 * @param filename
	 */
	public void loadScript(String filename)
	{
		scripterFileName = filename;
	}

	/**
	 * Does nothing while a script is still running. A finished script is replaced by a new
	 * AEFScript for the stored file name, and with neither a script nor a file name only a message
	 * is printed.
	 */
	public void startScript()
	{
		if (scripter != null)
		{
			if (!scripter.isAlive())
			{
				// The restart passes "sim" as the third argument, where the first start passes
				// "sim_" plus the terminal number and ".log".
				scripter = new AEFScript(terminalNumber,scripterFileName,"sim",1);
				scripter.start();
			}
		}
		else if (scripterFileName != null)
		{
			scripter = new AEFScript(terminalNumber,scripterFileName,"sim_"+terminalNumber+".log",1);
			scripter.start();
		}
		else
		{
			System.err.println("No script file");
		}
	}

	/**
	 * @param cmd
	 */
	public boolean processScriptCommand(String cmd)
	{
		return false;
	}

	public String getTax()
	{
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(tax);
	}

	public int getNumberOfItems()
	{
		return totalItems;
	}

	public String getTransactionNumber()
	{
		return transactionNumber;
	}

	public String getAccountNumber()
	{
		return accountNumber;
	}

	public String getExpirationDate()
	{
		return expirationDate;
	}

	/**
	 * @param string
	 */
	public void setAccountNumber(String string)
	{
		accountNumber = string;
	}

	/**
	 * @param string
	 */
	public void setExpirationDate(String string)
	{
		expirationDate = string;
	}

	/**
	 * @param string
	 */
	public void setTransactionNumber(String string)
	{
		transactionNumber = string;
	}

	public String getBalance()
	{
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(balance);
	}

	public String getSubTotal()
	{
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(subTotal);
	}

	/**
	 * @param credit
	 */
	public void setCreditAmount(String credit)
	{
		// Double.parseDouble throws NumberFormatException for non-numeric text and
		// NullPointerException for null, leaving the old amount.
		this.creditAmount = Double.parseDouble(credit);
	}

	/**
	 * Example: a credit of 25 against a balance of 21.40 gives "3.60"; a credit at or below the
	 * balance gives "0", not "0.00".
	 */
	public String getChangeDue()
	{
		DecimalFormat df = new DecimalFormat("0.00");
		double changeDue = creditAmount - balance;
		if (changeDue <=0 )
			return "0";
		return df.format(changeDue);

	}

	/**
	 * The credit is taken off subTotal and tax is recomputed on the rest: subTotal 20.00 with
	 * credit 10 leaves 10.00, tax 0.70, and total and balance 10.70.
	 */
	public void updateTotals()
	{
		subTotal -= creditAmount;
		calcTax();
		
		total = subTotal + tax;
		balance = total;
		
	}

	public void calcTax()
	{
		// new BigDecimal(double) keeps the exact binary value of the product, which is then
		// rounded half up to cents; 20.00 times 0.07 gives 1.40.
		java.math.BigDecimal tempTax = new java.math.BigDecimal(subTotal * taxRate);
		tax = tempTax.setScale(2, java.math.BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/**
	 * Thread that processes posted user data in order.
	 */
	static class CommandProcessor extends Thread
	{
		/**
		 * addToQueue and run change the queue only inside synchronized (queue), and wait and
		 * notify use the same monitor.
		 */
		protected Vector queue;
		protected int timeout;
		private final DefaultPOSApplicationImpl owner;

		/**
		 * Constructor.
		 * @param String queueName.
		 * @param int timeout
		 */
		public CommandProcessor(DefaultPOSApplicationImpl owner, String queueName, int timeout)
		{
			super(queueName);
			this.owner = owner;
			this.timeout = timeout;
			queue = new Vector(200);
			if (log.isDebugEnabled())
			{
				log.debug("Command queue created. Name=" + queueName);
			}
		}

		/**
		 * Constantly runs and blocks on the queue obtaining elements.
		 */
		public void run()
		{
			
			UserData obj = null;

			// Start-up on this thread: the initial action is initialized and run with command 0,
			// input is unlocked, and the action it names becomes current and is initialized before
			// any queued data is read.
			owner.currentAction.initialize();
			String next = owner.currentAction.performAction(0);
			
			owner.jiop.getInstanceInputQueue().unlock();
			
			owner.currentAction = (POSAction)owner.posActions.get(next);
			owner.currentAction.initialize();
			
			
			
			while (!isInterrupted())
			{
				synchronized (queue)
				{
					// Wait for commands or timeout
					while (queue.size() == 0)
					{
						// Wakes at least every timeout milliseconds; if the queue is still empty
						// it calls the idle hook, which does nothing here, and waits again.
						try
						{
							//try to get processCommand request from the queue...
							queue.wait(timeout);

							//if the queue is still empty try idle time processing
							if (queue.size() == 0)
							{
								//perform any idle time processing
								try
								{
									performIdleTimeProcessing();
								}
								catch (Throwable t)
								{
									log.error("Exception in IOPEventQueue idle processing. ", t);
								}
							}
						}
						catch (InterruptedException ie)
						{
							log.error("InterruptedException in IOPEventQueue", ie);
							// An interrupt during the wait ends the thread, and entries still
							// queued are not processed.
							return;
						}
					} //while queue size==0

					// Oldest entry first, so input is handled in the order it was posted.
					obj = (UserData)queue.elementAt(0);
					if (log.isDebugEnabled())
					{
						log.debug("Got UserData: " + obj.toString());
					}
					queue.removeElementAt(0);
				}
				// Runs outside the queue lock, so posting is not blocked while an action works; an
				// entry that throws is logged and the loop moves on to the next.
				try
				{

					owner.processUserData(obj);
					if (log.isDebugEnabled())
					{
						log.debug("Completed processing");
					}
				}
				catch (Throwable t)
				{
					log.error("Exception in EventQueue=" + this.getName(), t);
				}
			}
		}

		/**
		 * Adds a UserData obj to the queue.
		 */
		public void addToQueue(UserData obj)
		{
			synchronized (queue)
			{
				queue.addElement(obj);
				queue.notify();
			}
			// The size is read after leaving the lock and only feeds a trace message.
			if (log.isTraceEnabled() && queue.size() > 300)
				log.trace("! @@@ ! New event queue element ! @@@ ! . Size=" + queue.size());
		}

		/**
		 * Will perform anything in the classes that are to be done in idle time.
		 */
		protected void performIdleTimeProcessing()
		{
		}
	}

	class UserData
	{
		int cmd;
		String data;
		boolean isCmd;
		
		public UserData(int cmd)
		{
			super();
			// isCmd tells which of cmd or data is meaningful; a string entry keeps cmd at 0.
			this.isCmd = true;
			this.cmd = cmd;			
		}
		
		public UserData(String data)
		{
			super();
			this.isCmd = false;
			this.data = data;			
		}
	
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString()
		{
			if (isCmd)
				return "{ Command: "+cmd+" }";
			else
				return "{ String: "+data+" }";
		}
	}

}
