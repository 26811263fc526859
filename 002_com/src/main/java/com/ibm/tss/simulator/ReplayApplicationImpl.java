/*
 * Replays a recorded script against a terminal session: each line is matched by substring marker
 * and turned into a sent event, a line-display prompt, a state change, an input-queue lock, a key
 * sequence to wait for, or an automation call. loadScript reads the file into a buffer that the
 * view plays, and each line comes back through processScriptCommand. Key-sequence codes go into
 * scriptCommandList, and postCommand consumes them as the application posts commands, resuming the
 * view when they match. Automation lines become Runnables on an ApplicationQueue that
 * startApplication creates, so startApplication must run before any automation line. Replay
 * settings are static, loaded once and shared by every instance.
 */
package com.ibm.tss.simulator;

import com.ibm.retail.AEF.automation.CreditIdentifierImpl;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.tss.TerminalSession;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Class that replays keyboard events in a file.
 * 
 */
public class ReplayApplicationImpl extends BasePOSApplicationImpl {

	/**
	 * These defaults stay in force until getConfig loads the "simulator" bundle, and any change is
	 * seen by every instance.
	 */
	protected static int replaySleepInterval = 10;	
	protected static String GUI_MODE = "gui";
	protected static String AUTOMATION_MODE = "automation";
	/**
	 * Only this mode, compared ignoring case, lets a "+Enter" line reach the automation provider.
	 */
	protected static String replayMode = AUTOMATION_MODE;
	/**
	 * When true, a posted command resumes the script only if it equals the head of
	 * scriptCommandList; when false, any posted command consumes the head.
	 */
	protected static boolean guiMatchCommands = true;
	protected static boolean automationPauseCommands = true;
	
	
    /**
     * Properties are read only while this is null, so after the first successful lookup no later
     * instance reloads them.
     */
    protected static AEFBundle simBundle = null;
    
    protected ReplaySessionFrame view;
	protected Vector scriptBuffer;
	protected BufferedReader filein;
	protected int scriptIndex;
	protected ApplicationQueue queue;
	/**
	 * Counts "+Enter" lines minus "-Exit" lines; only an entry that brings it to 1 is dispatched,
	 * so nested calls under an outer call are skipped.
	 */
	protected int nestLevel;
	/**
	 * The session and both providers are looked up on the first automation line and then reused.
	 */
	protected AEFSession session = null;
	protected POSAutomationProvider automation = null;
	protected POSDataProvider data = null;
	/**
	 * Set by a startTransaction automation command; SalesTransaction commands use it, so they need
	 * that command to have run first.
	 */
	protected SalesTransaction transaction = null;
	/**
	 * Command codes parsed from key sequences that the application has not yet posted.
	 */
	protected ArrayList scriptCommandList;
	/**
	 * Command codes the application posted while no script code was waiting, kept for
	 * processKeySequence to reconcile.
	 */
	protected ArrayList appCommandList;

	/**
	 * Constructor
	 */
    public ReplayApplicationImpl(TerminalSession session) {
        super(session);
		// Config is loaded before the view is built so the view receives the configured mode and
		// sleep interval.
		getConfig();
		scriptCommandList = new ArrayList();
		appCommandList = new ArrayList();
		view =
			new ReplaySessionFrame(
				this,
				"ReplayApplication Session:"
					+ String.valueOf(session.getTerminalNumber()));
		view.setReplayMode(replayMode);
		view.setReplaySleepInterval(replaySleepInterval);

    }
	
	/**
	 * Synchronized so concurrent constructors cannot both load the bundle.
	 */
	public static synchronized void getConfig()	
	{
        String simConfig  = "simulator";
        if (simBundle==null)
        {
            try 
            {
            	simBundle = BundleFactory.getBundle(simConfig);
            	if (simBundle != null)
            	{
            		try
            		{
	            		System.err.println("Reading simulator properties from file = " + simConfig + ".properties");


						// Properties are read in this order inside one try, so a failure, such as
						// a non-numeric interval, leaves the remaining settings at their defaults
						// while simBundle stays set, and nothing is retried.
						replaySleepInterval = Integer.parseInt(simBundle.getString("replay.sleep.interval"));
            			System.err.println("    replay.sleep.interval         = " + replaySleepInterval);
						replayMode = simBundle.getString("replay.mode");
						System.err.println("    replay.mode             = " + replayMode);

						guiMatchCommands = simBundle.getConfigBoolean("gui.match.commands", true);
						System.err.println("    gui.match.commands             = " + guiMatchCommands);
						automationPauseCommands = simBundle.getConfigBoolean("automation.pause.commands", true);
						System.err.println("    automation.pause.commands             = " + automationPauseCommands);
						

					}
					catch (Exception e)
					{
					}
            	}
             }
            catch (com.ibm.retail.si.util.AEFException ae)
            {
               	// On this failure simBundle is still null, so the next call tries again.
               	System.err.println("Error getting simulator.properties = " + ae);
			}

            
        }
		
		
	}


	/** 
	* Invoked by application to Start
	*/
	public void startApplication() {

  	   super.startApplication();
   	   // The queue exists only after this call; processAutomationCommand uses it without a null
   	   // check.
   	   queue = new ApplicationQueue("application-queue-" + terminalNumber, 5000);
 	   queue.start();
	}

	/**
	* Return the session view for this session
	*/
    public SessionFrame getView() {
        return view;
    }

	public boolean isScriptable() {
		return true;
	}

    /**
     * Any earlier reader is closed first, and the buffer is rebuilt from scratch; with a null or
     * unopenable file name the view receives an empty buffer.
     */
    public void loadScript(String fileParm) {
	
		scriptBuffer = new Vector();
		if (filein != null) {
			try {
				filein.close();
				filein = null;
			} catch (IOException ioe) {
			}
		}
		InputStream inputStream = System.in;
		InputStream fileInputStream = null;
		filein = null;
		if (fileParm != null) {
			try {
				fileInputStream = new FileInputStream(fileParm);
				filein =
					new BufferedReader(new InputStreamReader(fileInputStream));
			} catch (IOException ioe) {
				System.err.println("ERROR: Unable to open " + fileParm);
			}
		}
		if (filein != null) {
			try {
				String nextLine = filein.readLine();
				while (nextLine != null) {
					scriptBuffer.add(nextLine);
					nextLine = filein.readLine();
				}
			} catch (IOException e) {
				System.err.println("ERROR: IO exception " + e);
			}
		}
		// Playback restarts from the first line of the newly loaded buffer.
		scriptIndex = 0;
		view.loadScriptData(scriptBuffer);

    }


    public void startScript() {
		view.playScript();
		
    }
	
    /**
     * Synchronized like processKeySequence, so the two command lists are never changed by both at
     * once. Example: with pending codes 12 then 34, posting 12 removes it and resumes playback;
     * posting 34 first does nothing unless gui.match.commands is false.
     */
    public synchronized void postCommand(int cmd, boolean flag) {
    	int listCommand;
    	
        view.postCommand(cmd);
        
		if (!scriptCommandList.isEmpty())
		{
			listCommand = ((Integer)scriptCommandList.get(0)).intValue();
			
			if (listCommand == cmd)
			{
				scriptCommandList.remove(0);
		        view.playScript();
			}
			else
			{
				if (guiMatchCommands == false)
				{
					scriptCommandList.remove(0);
					view.playScript();
				}
			}
			
		}
		else
		{
			// The application ran ahead of the script, so the code is kept until a key sequence
			// line accounts for it.
			appCommandList.add(new Integer(cmd));
		}

    }

    public void postString(String data, boolean flag) {
        view.postString(data);

    }
    
    /**
     * Markers are tested in this order and the first match wins; a line with none returns true.
     * Only processKeySequence can make the result false.
     */
    public boolean processScriptCommand(String cmd) {
    	boolean processed = true;
    	
    	if (cmd != null) {
			if (cmd.indexOf("EVENT=") != -1)
			{
				processed = processEventString(cmd);
				
			}
			else if (cmd.indexOf("ANPROMPT_LINE1=") != -1 )
			{
				processed = processLineDisplay(cmd, 0);
			}
			else if (cmd.indexOf("ANPROMPT_LINE2=") != -1 )
			{
				processed = processLineDisplay(cmd, 1);
			}

			else if (cmd.indexOf("POS_STATE=") != -1 )
			{
				processed = processState(cmd);
			}
			else if (cmd.indexOf("QUEUE_LOCKED=") != -1)
			{
				processed = processQueueChange(cmd);
			}
			else if (cmd.indexOf("Key Sequence=") != -1)
			{
   				processed = processKeySequence(cmd);
	        }
	        else if (cmd.indexOf("+Enter") != -1)
	        {
	        	//Top of nesting method.
	        	nestLevel++;
	        	if (nestLevel == 1 && replayMode.equalsIgnoreCase(AUTOMATION_MODE))
	        	{
		        	processed = processAutomationCommand(cmd);
	        	}
	        }
	        else if (cmd.indexOf("-Exit") != -1)
	        {
	        	//bottom of nesting method
	        	nestLevel--;
	        }
		}

		
		return processed;
		
	}
    
    /**
     * Fetches the session lazily; if the server or session is missing, automation stays null and
     * each later call retries the lookup.
     */
    protected boolean processAutomationCommand(String cmd)
    {
    	boolean processed = true;
    	if (session == null)
		{
	 	 	try
	 	 	{
				SessionServer server = AEFBase.getInstance().getSessionServer();
				if (server != null)
				{
					session = server.getSession(terminalNumber);
					if (session != null)
					{
						automation = session.getPOSAutomationProvider();
						data = session.getPOSDataProvider();
					}
				}
	 	 	
			}
			catch (com.ibm.retail.si.util.AEFException e)
			{
				e.printStackTrace();
			}
			catch (java.rmi.RemoteException ef)
			{
				ef.printStackTrace();
			}
		}
		
		
		if (automation != null)
		{
			int start;
			int end;
			int end2;
			String method;
			String parms;
		 
			// Method and parameters come from the first '.', '(' and ')':
			// "SalesTransaction.addItem(1234)" gives method "addItem" and parms "1234"; a missing
			// '(' or ')' makes substring throw.
			start = cmd.indexOf(".");
			end = cmd.indexOf("(");
			end2 = cmd.indexOf( ")");
			method = cmd.substring(start + 1, end);
			
			parms = cmd.substring(end+1, end2);
			// A line naming neither provider queues nothing and still returns true.
			if (cmd.indexOf("POSAutomationProvider") != -1)
			{
				System.out.println("automation method : " + method);
				System.out.println("parms : " + parms);
				AutomationCommand command = new  AutomationCommand("POSAutomationProvider", method, parms);
			
				queue.addToEmptyQueue(command);
				processed = true;
			}
			else if (cmd.indexOf("SalesTransaction") != -1)
			{
				System.out.println("transaction method : " + method);
				System.out.println("parms : " + parms);
				AutomationCommand command = new  AutomationCommand("SalesTransaction", method, parms);
				queue.addToEmptyQueue(command);
				processed = true;
				return true;
			}
		}
		else
		{
			System.err.println("Can't access automation ");
		}
    	return processed;
    	
    }
    
	protected boolean processEventString(String cmd)
	{
		boolean processed = true;
		// Takes the text between the first '[' and the last ']', so "EVENT=[abc]" sends "abc"; a
		// line with no ']' makes substring throw.
		int start = cmd.indexOf("[") + 1;
		int end = cmd.lastIndexOf("]");
		String eventString = cmd.substring(start, end);
		if (eventHandler != null) 	{
			// Sub-state lines also update the view before the event is sent.
			if (cmd.indexOf("subState=") != -1)	{
				view.setSubState(cmd);
			}
			
			eventHandler.sendEventString(eventString);
			processed = true;
			
		}
		return processed;
	}
    
    protected boolean processLineDisplay(String cmd, int row)
    {
    	boolean processed = true;
		int start = cmd.indexOf("[") + 1;
		int end = cmd.lastIndexOf("]");
		String eventString = cmd.substring(start, end);
		
		System.out.println("display : " + eventString);
		// Without a line display the text is only printed.
		if (lineDisplay != null) 	{
			
			lineDisplay.displayText(eventString, row, 0);
			processed = true;
			
		}
    	return processed;
    }
    
	protected boolean processQueueChange(String cmd)
	{
		boolean processed = true;
		int start = cmd.indexOf("[") + 1;
		int end = cmd.lastIndexOf("]");
		String eventString = cmd.substring(start, end);
		try
		{
			// Boolean.valueOf treats any text other than "true", ignoring case, as false, so such
			// text unlocks the queue rather than failing.
			boolean value = Boolean.valueOf(eventString);
			if (value)
			{
				getJIOP().getInstanceInputQueue().lock();
			}
			else
			{
				getJIOP().getInstanceInputQueue().unlock();
			}
			
			processed = true;
		}
		catch (Exception e)
		{
			System.err.println("ERROR -- invalid queue status: " + eventString);
		}
		return processed;
	}

    protected boolean processState(String cmd)
    {
    	boolean processed = true;
    	int state = -1;
		// Uses everything after the first '=', so "POS_STATE=3" sends state 3; non-numeric text is
		// logged and the method still returns true.
		int start = cmd.indexOf("=") + 1;
		String eventString = cmd.substring(start);
		try
		{
			state = Integer.valueOf(eventString);
			System.out.println("state : " + state);
			if (eventHandler != null) 	{
				
				eventHandler.sendEventString(EventStrings.makeStateEvent(state));
				processed = true;
				
			}
			// The view is updated even when there is no event handler.
			view.setState(cmd);
		}
		catch (Exception e)
		{
			System.err.println("ERROR -- invalid state: " + eventString);
		}
    	return processed;
    }
    
    /******************************************************************
     ** Key sequence in script is made up of commands.  They are enclosed in <x> where x is the decimal value of the command code
	 ** to be posted.  
	 ******************************************************************/
	protected synchronized boolean processKeySequence(String cmd)
	{
		boolean processed = false;
    	int command = -1;
    	int startCmd;
    	int endCmd;
    	String temp;
    	Integer nextInt;
    	boolean moreCommands;
		// Example "Key Sequence=<12><34>": 12 is added, the string shrinks to "<34>", 34 is added,
		// and the end is reached; a non-numeric code stops parsing, keeping codes added before it.
		int start = cmd.indexOf("=") + 1;
		String keyString = cmd.substring(start);
		try
		{
			//Initialize...
			moreCommands = true;
			//Loop through command keys looking for commands.
			while (moreCommands)
			{
				startCmd = keyString.indexOf("<");
					if (startCmd != -1)
					{
						//Found start of a command -- find end of command
						endCmd = keyString.indexOf(">");
						temp = keyString.substring(startCmd+1, endCmd);
						System.out.println("Command Key from Script : " + temp);
						nextInt = new Integer(temp);
						//Add command to queue
						scriptCommandList.add(nextInt);
						endCmd++;
						if (endCmd < keyString.length())
						{
							//Shorten the String
							keyString = keyString.substring(endCmd);
						}
						else
						{
							moreCommands = false;
						}
					}
					else
					{
						moreCommands = false;
					}
			}
			
		}
		catch (Exception e)
		{
			System.err.println("ERROR -- invalid key sequence: " + cmd);
		}
		// Each code the application already posted is compared with the head of scriptCommandList,
		// and matching pairs are removed from both; on a mismatch nothing is removed. Example: app
		// posted 12 before "<12><34>", so 12 leaves both lists and 34 remains pending.
		if (!appCommandList.isEmpty())
		{
			int appCommands = appCommandList.size();
			for (int i=0; i < appCommands; i++)
			{
				
				int nextCmd = ((Integer)appCommandList.get(0)).intValue();
				
				if (!scriptCommandList.isEmpty())
				{
					int scriptCmd = ((Integer)scriptCommandList.get(0)).intValue();
					if (nextCmd == scriptCmd)
					{
						appCommandList.remove(0);
						scriptCommandList.remove(0);
					}
					else
					{
						System.err.println("Unexpected Error:  Key sequence is incorrect..");
					}
				}
			}
			// True only when earlier posted commands covered every parsed code; if the application
			// had posted nothing, the result is false and replay waits for postCommand.
			if (scriptCommandList.isEmpty())
			{
				processed = true;
			}
		}
		if (processed == false)
		{
			System.err.println("Pause Replay and wait for app to send key sequence.");
		}
		return processed;
	}


    /**
     * Runs the same event, display and state handlers as processScriptCommand for one line,
     * ignoring their results.
     */
    class QueueEntry implements java.lang.Runnable {
		
		String cmd;
		
		QueueEntry(String cmd)	{
			this.cmd = cmd;
		}
		
		public void run() {
			if (cmd != null) {
				if (cmd.indexOf("EVENT=") != -1) {
					processEventString(cmd);
				}
				else if (cmd.indexOf("ANPROMPT_LINE1=") != -1 )
				{
					processLineDisplay(cmd, 0);
				}
				else if (cmd.indexOf("ANPROMPT_LINE2=") != -1 )
				{
					processLineDisplay(cmd, 1);
				}

				else if (cmd.indexOf("POS_STATE=") != -1 )
				{
					processState(cmd);
				}
			}
		}
	}
	
	/**
	 * Runs against the outer class's automation and transaction fields, whichever thread executes
	 * it.
	 */
	class AutomationCommand implements java.lang.Runnable {
		
		String className;
		String methodName;
		String parms;
		
		AutomationCommand(String className, String methodName, String parms)	{
			this.className = className;
			this.methodName = methodName;
			this.parms = parms;
		}
		
		public void run() {
				System.err.println("*************************************");
				System.err.println("*  EXECUTING COMMAND : " + methodName);
				System.err.println("*************************************");
				try
				{
					if (className.equals("POSAutomationProvider"))
					{
						if (methodName.equals("initialize"))
						{
							// parms must be a plain integer; a NumberFormatException is not caught
							// here.
							int initType = Integer.parseInt(parms);
							automation.initialize(initType);
						}
						else if (methodName.equals("logon"))
						{
							automation.logon();
						}
						else if (methodName.equals("startTransaction"))
						{
							transaction = automation.startTransaction();
						}
						else if (methodName.equals("logoff"))
						{
							automation.logoff();
						}
					}
					else if (className.equals("SalesTransaction"))
					{
						
						
						if (methodName.equals("addItem"))
						{
							transaction.addItem(parms);
						}
						else if (methodName.equals("addTender"))
						{
							 // parms is ignored here; a fixed credit identifier is always
							 // tendered.
							 transaction.addTender(new CreditIdentifierImpl("21.95", "Credit", "123456999", "1004"));
						}
					}
					// Also printed when the method name matches no branch.
					System.err.println("!! SUCCESS -- EXECUTED COMMAND : " + methodName);
				}
				
				catch (com.ibm.retail.si.util.AEFException ae)
				{
					System.err.println("## FAILED -- AEFException executing command: " + ae);
				}
				catch (java.rmi.RemoteException re)
				{
					System.err.println("RemoteException executing command: " + re);
				}
			
		}
	}
		

	/**
	 * The application accessors below return null, zero or nothing, since replay keeps no
	 * transaction data of its own.
	 */
	public String getString() {
		return null;
	}
	public String getTotal() {
		return null;
	}
	public void addItem(Item i, String quantity) {}
	public void startTransaction() {}
	public void setOperator(String op) {}
	public String getOperator() {
		return null;
	}
	public String getTax() {
		return null;
	}
	public int getNumberOfItems() {
		return 0;
	}
	public String getTransactionNumber() {
		return null;
	}
	public String getAccountNumber() {
		return null;
	}
	public String getExpirationDate() {
		return null;
	}
	public void setAccountNumber(String string) {}
	public void setExpirationDate(String string) {}
	public void setTransactionNumber(String string) {}
	public String getSubTotal() {
		return null;
	}
	public String getBalance() {
		return null;
	}
	public String getChangeDue() {
		return null;
	}
	public void updateTotals() {}
	public void setCreditAmount(String credit) {}
	public void calcTax() {}
}
