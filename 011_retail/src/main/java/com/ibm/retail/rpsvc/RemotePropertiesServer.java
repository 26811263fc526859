package com.ibm.retail.rpsvc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.PatternSyntaxException;

class RemotePropertiesServer {
    protected static final String LOG_NAME = "com.ibm.retail.rpsvc.RemotePropertiesServer";
    protected static Logger log;
    /**
     * Sets up rotating file logging to /var/opt/ibm/retail/iresd/iresd%g.log
     */
    protected static void doDefaultLogConfiguration() {
        // Parent handlers are turned off before the file handler is added, so if the file cannot
        // be opened, log records go nowhere.
        log.setUseParentHandlers(false);
        log.setLevel(Level.INFO);
        try {
            // 512KB Files
            FileHandler fh = new FileHandler("/var/opt/ibm/retail/iresd/iresd%g.log", 512*1024, 10, true);
            fh.setFormatter(new SimpleFormatter());
            fh.setLevel(Level.FINEST);
            log.addHandler(fh);
        } catch (SecurityException e) {
            // No-op
        } catch (IOException e) {
            // No-op
        }
    }
    /**
     * The default DB containing keys and values.
     */
    public static final String DEFAULT_PROP_FILE_NAME = "/var/opt/ibm/retail/iresd/iresd.properties";
    public static final String DYNAMIC_PROP_FILE_NAME = "/var/opt/ibm/retail/iresd/dynamic.properties";
    
    /** This file is used instead of the DYNAMIC_PROP_FILE_NAME if the -t flag is set on the command line. */
    public static final String TEST_ONLY_PROP_FILE_NAME = "rps-test.properties";
    public static final String OK_STRING = "ok";
    public static final String ERROR_STRING = "error";
    public static final String EXIST_STRING = "exist";
    public static final int    MAX_BACKLOG = 1;
    public static final int    SERVER_PORT = 46910;
    
    /**
     * The DB containing keys and values. 
     */
    private static Properties theProperties = null;
    /**
     * The server instances, one per network address.
     */
    private static ArrayList serverList = new ArrayList();
    /**
     * Indicates if the bye/end commands will stop the server/threads, default = false
     */
    private static boolean allowStopCommands = false;    
    /**
     * Indicates if verbose messages will be written to STDOUT
     */
    private static boolean verbose = false;
    /**
     * Indicates if the test properties file should be used (true) or the dynamic.properties location (false).
     */
    private static boolean isTesting = false;
    /**
     * Assigned to serverList item, used for socket.bind()
     */
    private InetAddress  myInetAddr;
    /**
     * Each instance of this class has only 1 thread, named "ires-rps-[myInetAddr]"
     */
    private final Thread myThread;
    /**
     * The ServerSocket, can be 'closed' from within another thread to break myThread from blocking on accept().
     */
    private ServerSocket myServerSocket = null;
    /**
     * The client socket, creates by accept().  <b>WARNING:</b> DO NOT set this non-null unless you sync(this).
     */
    private Socket       myClientSocket = null;
    /**
     * Set to true to make this instance's thread end.
     */
    private boolean      isDone = false;       
    /**
     * The ThreadGroup holding all server threads.
     */
    private static final ThreadGroup theServerGroup;
    /**
     * A subclass (can be itself) of this class that implements the processRequest method.  Used to factory threads.
     */
    private static Class processingChain;  // Used to factory() instances
    /**
     * Cached formatter used by getCurrentFormattedDate()
     */
    private static SimpleDateFormat dateFormat;
    
    static
    {
        // Setting the system property com.ibm.retail.rpsvc.log leaves all handler setup to the
        // logging configuration file.
        boolean configuredByFile = System.getProperty("com.ibm.retail.rpsvc.log") == null ? false : true;
        if (! configuredByFile)
        {
          log = LogManager.getLogManager().getLogger(LOG_NAME);
          // A logger already registered with the LogManager keeps its own setup; the defaults
          // apply only to a newly created one.
          if (log == null)
          {
              log = Logger.getLogger(LOG_NAME);
              doDefaultLogConfiguration();
          }
        }
        else
        {
          // configured by the logging properties file (java.util.logging.config.file)
          log = Logger.getLogger(LOG_NAME);
        }
        theServerGroup = new ThreadGroup("ires-RemotePropertiesServer");
    }
    /**
     * Used to print the current time nicely formatted, used for logging 
     * @return String, e.g. "Thu, 31 Aug 2006 08:13:42.123"
     */
    protected static String getCurrentFormattedDate() {
        // Created lazily on first use and shared by all server threads.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss.SSS");
        }
        return dateFormat.format(new Date());
    }
    /**
     * Writes message to console if verbose is true (set via -v command line flag)
     * 
     * @param msg The message to log.
     */
    public static void logMsg(String msg) {
        if (RemotePropertiesServer.verbose) {
            System.out.println(msg);
        }
    }
    /**
     * Writes message to console
     * 
     * @param msg The message to log.
     */
    public static void logErr(String msg) {
        System.out.println(msg);
    }
    /**
     * Writes an exceptions stack trace to the console.
     * @param e Exception to print
     */
    public static void logException(Throwable e) {
        e.printStackTrace(System.out); 
    }
    /**
     * Returns current system time in milliseconds, stored internally as a String not a Long
     * @return Long epoch time as a String
     */
    public static String getTimestamp() {
        // Epoch milliseconds as decimal text, e.g. "1157012022123".
        return new Long(new java.util.Date().getTime()).toString();
    }
    /**
	 * This is the main() method, it runs main2() with this class as the processing chain.
	 */
	public static void main(String args[])
	{
	    // The instance only supplies the class; its thread is never started.
	    main2(args, (new RemotePropertiesServer()).getClass());
	}
	/**
     * Main processing for the server process.  Multiple threads for each network interface.
	 * Flags: 
	 *   -s = allow stop commands
	 *   -w = wait for user to press enter, then stop the server (will not work in background)
	 *   -v = verbose mode, logMsg() prints to console
	 *   -t = use RemotePropertiesServer.TEST_ONLY_PROP_FILE_NAME
	 * 
	 * @param args see above
	 */
	public static void main2(String args[], Class aProcessingChain)
	{


	    try {
    	    boolean allowStop = false;
    	    boolean waitForEnter = false;
    	    for (int i = 0; i < args.length; i++) {
    	        String arg = args[i];
    	        if (arg.equals("-s")) {
    	            allowStop = true;
    	        } else if (arg.equals("-w")) {
    	            waitForEnter = true;
    	        } else if (arg.equals("-v")) {
    	            verbose = true;
    	            // The file handler already passes FINEST, so raising the logger level is
    	            // enough for full detail.
    	            log.setLevel(Level.FINEST);
    	        } else if (arg.equals("-t")) {
    	            isTesting = true;
    	        } else if (arg.equals("-?")) {
    	            logErr("Flags:");
    	            logErr("   -s = Allow bye/end commands to stop server/threads");
    	            logErr("   -w = Wait for user to press enter, then end server");
    	            logErr("   -v = Verbose mode");
    	            // Exit code 1 after printing help, 2 for an unknown flag.
    	            System.exit(1);
    	        } else {
    	            logErr("Invalid flag: " + arg);
    	            System.exit(2);
    	        }
    	    }
    	    // Must be set before startServer, which instantiates this class once per address.
    	    RemotePropertiesServer.processingChain = aProcessingChain;
    	    startServer(allowStop);
    	    if (waitForEnter) {
    	        logErr("Press enter to end server\n");
    	        // Polls once a second. It ends on pending console input, or once something else,
    	        // such as a bye command, has stopped the server.
    	        while (theProperties != null && System.in.available() == 0) {
    	            Thread.sleep(1000);
    	        }
    	        stopServer();
    	        System.exit(0);
    	    }
	    } catch (Throwable e) {
	        logErr(e.getMessage());
	        logException(e);
	    }
	}
	/**
	 * Each network interface gets its own RPS instance, each with its own wrapper thread for portability.
	 * Throws a SocketException in case of a problem that will prevent startup, caller should print     
     * the exception's stackTrace.
	 */
	public static synchronized void startServer(boolean _allowStopCommands) throws SocketException {
        // theProperties doubles as the running flag, so a second call while running does nothing.
        if (null == theProperties)
        {
	        if (log.isLoggable(Level.INFO))
	        {
	            log.info("Starting server: " + getCurrentFormattedDate());
	        }
        	Enumeration enNI = java.net.NetworkInterface.getNetworkInterfaces();  
        	
        	while (enNI.hasMoreElements()) {  
        		Enumeration enAddr = ((NetworkInterface)enNI.nextElement()).getInetAddresses();  
        		while (enAddr.hasMoreElements()) {
        		    try {
    	    		    // processingChain needs a no-argument constructor reachable from here. A
    	    		    // subclass passed to main2 supplies its own processRequest this way.
    	    		    RemotePropertiesServer rps = (RemotePropertiesServer) processingChain.newInstance();
    	    		    rps.setInetAddress((InetAddress)(enAddr.nextElement()));
    	        		serverList.add(rps);
        		    } catch (InstantiationException e) {
        		        if (log.isLoggable(Level.SEVERE)) {
        		            log.log(Level.SEVERE, "", e);
        		        }
        		    } catch (IllegalAccessException e) {
                        if (log.isLoggable(Level.SEVERE)) {
                            log.log(Level.SEVERE, "", e);
                        }
                    }
        		    
        		}
        	}
        	
        	// The stop flag and the property store are both set before any thread starts, since
        	// every request reads them.
        	allowStopCommands = _allowStopCommands;
            theProperties = new ReadCacheWriteThroughProperties(
                                    (isTesting) ? TEST_ONLY_PROP_FILE_NAME : DYNAMIC_PROP_FILE_NAME, 
                                    DEFAULT_PROP_FILE_NAME);
        	
	        if (log.isLoggable(Level.FINE))
	        {
	            log.fine("Starting " + serverList.size() + " threads");
	        }
        	for (int i = 0; i < serverList.size(); i++) {
        	    RemotePropertiesServer rps = (RemotePropertiesServer) serverList.get(i);
        	    rps.start();
        	}
        }
	}
	/**
     * Stops all server threads other than the calling one.
     */
    public static synchronized void stopServer()
    
    {
        if (null != theProperties)
        {
	        if (log.isLoggable(Level.INFO))
	        {
	            log.info("Stopping server (" + serverList.size() + " threads)");
	        }
            for (int i = 0; i < serverList.size(); i++)
            {
                RemotePropertiesServer rps = (RemotePropertiesServer) serverList.get(i);
            	rps.isDone = true;
            	// A stop is signalled through isDone. A thread blocked in accept() only sees it
            	// once its server socket is closed below.
            	if (!rps.myThread.isAlive()) {
	                if (log.isLoggable(Level.FINE))
	                {
	                    log.fine("Thread already gone: " + rps.myThread.getName());
	                }			        
            	} else if (rps.myThread == Thread.currentThread()) {
	                if (log.isLoggable(Level.FINE))
	                {
	                    log.fine("Current: " + rps.myThread.getName());
	                }			        
            	} else {
	                if (log.isLoggable(Level.FINE))
	                {
	                    log.fine("Stopping: " + rps.myThread.getName());
	                }			        
                    // Locked on the instance because run() creates and nulls myServerSocket under
                    // the same lock.
                    synchronized(rps) {
                        if (rps.myServerSocket != null) {
                          try {
                              rps.myServerSocket.close();
                          } catch (IOException e) {
                              if (log.isLoggable(Level.FINEST)) {
                                  log.log(Level.FINEST, "", e);
                              }
                          }
                        }
                    }
                	try { 
                	    // Waits at most one second per thread, so stopServer can return while a
                	    // thread is still finishing a request.
                	    rps.myThread.join(1000L); 
                	} catch (InterruptedException e) {
	                    if (log.isLoggable(Level.FINE))
	                    {
	                        log.log(Level.FINE, "", e);
	                    }			        
                	}
            	}
			}
            // A null theProperties marks the server as stopped. startServer may then run again,
            // and the -w wait loop in main2 ends.
            theProperties = null;      
        }
    }
    RemotePropertiesServer() {
        myThread = new Thread(theServerGroup, new Runnable() { public void run() {RemotePropertiesServer.this.run(); } }, "ires-rps-ST");
    }
	/**
	 * Sets the address to bind to and names the thread after it.
	 */
	private void setInetAddress(InetAddress addr) {
	    this.myInetAddr = addr;
	    myThread.setName("ires-rps-" + addr.getHostAddress());
	}
	private void start() {
	    // Starts the thread only if it is not already running.
	    if (!myThread.isAlive()) {
	        myThread.start();
	        if (log.isLoggable(Level.INFO))
	        {
	            log.info("Server Thread " + myThread.getName() + " started " + getCurrentFormattedDate());
	        }
	    }
	}
	/**
	 * regExpSearch implements the key, val and vbk cmd's.  
	 * 
	 * @param isKeySearch Search keys (true) or values (false)?
	 * @param isKeyReturn Return keys (true) or values (false)?
	 * @param expr        Search expression (regular expression).
	 * @return            New-line terminated list of Strings, '=' delimited if more than one
	 */
	String regexpSearch(boolean isKeySearch, boolean isKeyReturn, String expr)
	                                                throws NullPointerException, PatternSyntaxException
	{
	    // String.matches must match the whole string: "ires.*" matches key "ires.host", but "host"
	    // does not. Matches are joined with '=', e.g. "a=b\n"; no match yields just "\n".
	    StringBuffer sb = new StringBuffer();
	    boolean      isFirstMatch = true;
	    
	    Enumeration en = theProperties.propertyNames();
	    
        while (en.hasMoreElements()) {
            String someKey = (String) en.nextElement();
            String someValue = theProperties.getProperty(someKey);
            
            if (isKeySearch) {
                if (someKey.matches(expr)) {
                    if (isKeyReturn) {
                        if (!isFirstMatch) {
                            sb.append("=");
                        } else {
                            isFirstMatch = false;
                        }
                        sb.append(someKey);
                    } else {
                        if (!isFirstMatch) {
                            sb.append("=");
                        } else {
                            isFirstMatch = false;
                        }
                        sb.append(someValue);
                    }
                }
            } else {
                if (someValue.matches(expr)) {
                    if (isKeyReturn) {
                        if (!isFirstMatch) {
                            sb.append("=");
                        } else {
                            isFirstMatch = false;
                        }
                        sb.append(someKey);
                    } else {
                        if (!isFirstMatch) {
                            sb.append("=");
                        } else {
                            isFirstMatch = false;
                        }
                        sb.append(someValue);
                    }
                }
            }            
        }
        sb.append("\n");
	    return sb.toString();
	}
    
	/**
	 * run() is the Java interface required by Thread().  Gets new socket if accept().
	 */
	private void run() { 
	    prepareToRun();
	    
        try {
            synchronized(this) {
                // One listener per address, all on SERVER_PORT. It is created under the lock
                // because stopServer closes it under the same lock. If binding fails, isDone skips
                // the loop and the thread ends.
                myServerSocket = new ServerSocket(SERVER_PORT, MAX_BACKLOG, myInetAddr);
            }
        } catch (IOException e) {
            if (log.isLoggable(Level.WARNING))
            {
                log.log(Level.WARNING, "Thread "  + myThread.getName() + " unable to initialize: " + getCurrentFormattedDate(), e);
            }
            isDone = true;
        }

	    while (!isDone) {
	        String fromStr = "null";
	        try {

		    try {
		        if (log.isLoggable(Level.FINEST))
	            {
	                log.finest("Thread "  + myThread.getName() + " ready to accept() : " + getCurrentFormattedDate());
	            }
	            // With a backlog of 1 and one thread per address, clients on an address are served
	            // one at a time.
	            Socket tmpSock = myServerSocket.accept();      // This is the thread blocking point

	            if (log.isLoggable(Level.FINEST))
	            {
	                log.finest("Thread "  + myThread.getName() + " accepted at       : " + getCurrentFormattedDate());
	            }
	            synchronized(this) {
	                myClientSocket = tmpSock;
        		    InetAddress fromAddr = myClientSocket.getInetAddress();         // For logging only
        		    if (fromAddr != null) {
        		        fromStr = fromAddr.toString();
        		    }
        		}
		    } catch (SocketException e) {
		        // Unless a stop was requested, a socket error ends this thread
			    if (! isDone)
			    {
			        if (log.isLoggable(Level.SEVERE))
		            {
                        log.log(Level.SEVERE, "Thread "  + myThread.getName() + " server exception :" 
		                          + getCurrentFormattedDate(), e);
		            }							
                    isDone = true;
			    }
			} 
	        if (! isDone) {
    			BufferedReader clientReader = null;
    			PrintWriter clientWriter = null;

    			
    			try {
                    // One request per connection: a single line is read and the socket is closed
                    // in the finally below. 512 is the reader's buffer size in characters.
                    clientReader = new BufferedReader(new InputStreamReader(myClientSocket.getInputStream()), 512);
                    // Auto-flush makes println send the reply at once.
                    clientWriter = new PrintWriter(myClientSocket.getOutputStream(), true);
					
	                // The receive string is specified as 'command=request' and the response is
	                // a string or null if no response expected or cmd = bye or end
                    // ------------------------------------------------------------    			    
    				String rcvData = clientReader.readLine();                    

	                String cmd = null;
	                String[] request = new String[]{};        // Default empty array
    			    String errMsg = null;                     // Can be set when result string isn't     
                    String result = null;                     // Return string to client


                    // Parse
                    // -----
                    if (rcvData == null) {
                        errMsg = "Thread " + myThread.getName() 
                                 + "null pointer from clientReader.readLine(), client closed connection ";
                        cmd = "";
    			    } else if (rcvData.length() < 3 || rcvData.indexOf((int)'=') == -1) { 
	                    if (rcvData.startsWith("ping")) {
	                        cmd = "ping";
	                    } else if (rcvData.equals("bye") || rcvData.equals("end")) {
	                        // the client sends the stop commands bare, without '='
	                        cmd = rcvData;
	                        request = new String[]{cmd};
	                    } else {
                            errMsg = "Thread " + myThread.getName() + "ignoring garbage *" + rcvData + "*";
                            cmd = "";
    			    	}
    			    } else {
    			        // The string always contains '=', optional string after '=' can be just whitespace
	                    request = rcvData.trim().split("=");
	                    if (request.length > 0) {
	                        cmd = request[0];
	                    }
	                }

                    // Run
                    // ---
    			    if (isDone) {
    			        result = null;
    			    } else if (0 == request.length) {
    			        if (cmd.equals("ping")) {             // No errMsg to cut down on clutter in logs
    			            errMsg = null;
    			            result = "pong";
    			        } else {
    			            errMsg = "Thread " + myThread.getName() + " ignoring null request";
                            result = ERROR_STRING;
    			        }
    			    } else if (1 == request.length && cmd.equals("bye")) {
                    	if (!allowStopCommands) {
    			            errMsg = "Command " + cmd + " not allowed";
                    	} else {
    			            errMsg = "Stopping server...";
                            stopServer();
                    	}
                        result = null;
    			    } else if (1 == request.length && cmd.equals("end")) {
                    	if (!allowStopCommands) {
    			            errMsg = "Command " + cmd + " not allowed";
                    	} else {
    			            isDone = true;
                    	}
                        result = null;
	                } else {
	                    StringBuffer errorSB = new StringBuffer();
	                    StringBuffer resultSB = new StringBuffer();
	                    if (processRequest(request, resultSB, errorSB)) {
	                        // An empty buffer becomes null, so a command whose result is "" sends
	                        // no reply. A get of a missing key therefore just closes the
	                        // connection.
	                        errMsg = (errorSB.length() == 0) ? null : errorSB.toString();
	                        result = (resultSB.length() == 0) ? null : resultSB.toString();
	                    } else {
	                        errMsg = "Unknown request: '" + rcvData + "'";
	                        result = ERROR_STRING;
	                    }
	                }

                    // Return / Write back to client
                    // -----------------------------
    			    if (! isDone) {
    			        logMsg(myThread.getName() + " addr(" + fromStr + ") cmd(" + rcvData + ") result(" + result + ")");
    			        if (result != null) {
    			            clientWriter.println(result);
    			        }
    			    }
    			    
                    if ((errMsg != null) && log.isLoggable(Level.INFO))
                    {
                        log.info(errMsg);
                    }

    			} finally {
    			    if (clientReader != null) {
    			        try {
                            clientReader.close();
    			        } catch (IOException e) {
                            if (log.isLoggable(Level.FINEST))
                            {
                                log.log(Level.FINEST, "", e);
                            }
        			    }
    			    }
    	            if (clientWriter != null) {
    	                clientWriter.close();
    	            }
    	            if (log.isLoggable(Level.FINEST))
                    {
    	                log.finest("Thread "  + myThread.getName() + " completed at      : " + getCurrentFormattedDate());
                    }
    			}
	        }
		} catch (Throwable t) {
		    if (log.isLoggable(Level.SEVERE)) {
		        log.log(Level.SEVERE, "Thread "  + myThread.getName() + " client (" 
		            + fromStr + ") exception :", t);
        	} 
        } finally {
		    // Runs on every pass, so a client socket never outlives its request.
		    if ((myClientSocket != null) ) {
		        synchronized (this) {
                    try {
                        myClientSocket.close();
                    } catch (IOException e) {
                        if (log.isLoggable(Level.FINEST))
                        {
                            log.log(Level.FINEST, "", e);
                        }
                    } finally {
                        myClientSocket = null;    // So we don't try to close it again below
                    }
		        }
		    }
		}
	} // End while
		
    // stopServer may already have closed this socket; closing a closed ServerSocket again has no
    // effect.
    if ((myServerSocket != null) ) {
        synchronized (this) {
            try {
                myServerSocket.close();
            } catch (IOException e) {
                if (log.isLoggable(Level.FINEST))
                {
                    log.log(Level.FINEST, "", e);
                }
            } finally {
                myServerSocket = null;  // So we don't try to close it again below
            }
        }
    }
    
    if (log.isLoggable(Level.INFO))
    {
        log.info("Thread "  + myThread.getName() + " ending");
    }
		} // End run()
	
	/**
	 * Hook run on the server thread before it binds; empty here.
	 */
	protected void prepareToRun() {
	}
	
    /**
     * Returns true when the command is recognized, even if its result is "error". Only then are
     * the buffers filled; false makes run() answer "error" as an unknown request.
     */
    boolean processRequest(String[] request, StringBuffer resultSB, StringBuffer errMsgSB) {
        // ASSERT: request.length > 0
        String cmd = (request.length > 0) ? request[0] : "";
	    String result = "";
	    String errMsg = "";
	    boolean retVal = false;
        
        // key returns the keys whose key matches, val returns the keys whose value matches, and
        // vbk returns the values whose key matches.
        if (2 == request.length && cmd.equals("key")) {
            retVal = true;
            try {
                result = regexpSearch(true, true, request[1]);
            } catch (NullPointerException e) {
                errMsg = "Null regexp : " + request[1];
                result = ERROR_STRING;
            } catch (PatternSyntaxException e) {
                errMsg = "Pattern syntax error : " + request[1];
                result = ERROR_STRING;
            }
        } else if (2 == request.length && cmd.equals("val")) {
            retVal = true;
            try {
                result = regexpSearch(false, true, request[1]);
            } catch (NullPointerException e) {
                errMsg = "Null regexp : " + request[1];
                result = ERROR_STRING;
            } catch (PatternSyntaxException e) {
                errMsg = "Pattern syntax error : " + request[1];
                result = ERROR_STRING;
            }
        } else if (2 == request.length && cmd.equals("vbk")) {
            retVal = true;
            try {
                result = regexpSearch(true, false, request[1]);
            } catch (NullPointerException e) {
                errMsg = "Null regexp : " + request[1];
                result = ERROR_STRING;
            } catch (PatternSyntaxException e) {
                errMsg = "Pattern syntax error : " + request[1];
                result = ERROR_STRING;
            }
        } else if (2 == request.length && cmd.equals("get")) {
            retVal = true;
            // A missing key yields "" plus a logged message; run() sends no reply for "".
            result = theProperties.getProperty(request[1]);
            if (result == null) {
                errMsg = "Property " + request[1] + " not found";
                result = "";
            }
        } else if (2 == request.length && cmd.equals("sts")) {  // Sets property w/ current time stamp; 'sts=ires.host.macnumber'
            retVal = true;
            // Stores the current epoch milliseconds as the value, e.g. "sts=ires.host.macnumber".
            setProperty(request[1], getTimestamp());
            result = OK_STRING;
        } else if (2 == request.length && cmd.equals("del")) {
            retVal = true;
            // This checks the address this thread listens on, not the client's address, so del
            // works only through the thread bound to a loopback address.
            if (myInetAddr.isLoopbackAddress()) {
                removeProperty(request[1]);
                result = OK_STRING;
            } else {
                errMsg = "Cmd: del only allowed from loopback address";
                result = ERROR_STRING;
            }
        } else if ((2 == request.length || 3 == request.length) && cmd.equals("set")) {
            retVal = true;
            String key = request[1];
            // "set=k" stores an empty string.
            String val = (3 == request.length) ? request[2] : "";
            setProperty(request[1], val);
            result = OK_STRING;
        } else if ((2 == request.length || 3 == request.length) && cmd.equals("sre")) {
            retVal = true;
            String key = request[1];
            String val = (3 == request.length) ? request[2] : "";
            // An existing key is left unchanged and the client receives "exist".
            if (false == setPropertyIfNotExist(key, val)) {
                errMsg = "SRE Exist : '" + key + "'";
                result = EXIST_STRING;
            } else {
                result = OK_STRING;
            }
        }
        
        if (retVal) {
            resultSB.append(result);
            errMsgSB.append(errMsg);
        }
        return retVal;
    }
    
    /**
     * These helpers dereference theProperties, so they work only between startServer and
     * stopServer.
     */
    static String getProperty(String key) {
        return theProperties.getProperty(key);
    }
    protected static Enumeration getPropertyKeys() {
        return theProperties.keys();
    }
    boolean setPropertyIfNotExist(String key, String value) {
        if (theProperties.containsKey(key)) {
            return false;
        }
        setProperty(key, value);
        return true;
    }
    /**
     * Unlike the del command, this is not restricted to loopback.
     */
    Object removeProperty(String key) {
        return theProperties.remove(key);
    }
    Object setProperty(String key, String value) {
        return theProperties.setProperty(key, value);
    }
    
    boolean containsKey(String key) {
        return theProperties.containsKey(key);
    }
    
    boolean isVerbose() {
        return verbose;
    }
} // End class
