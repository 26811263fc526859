package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SocketHandler;
import java.util.logging.XMLFormatter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/******************************************************************************/
/**
 *  This class is for storing and obtaining trace message for a session
 */
public class SessionTraceImpl implements SessionTrace, PropertyChangeListener {

	//
	// Standard copyright function
	//
	static String copyright() {
		return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
	}

    // Commons Logging
    private static Log log =
                  LogFactory.getLog(SessionTraceImpl.sessionTraceImplClass == null ? (sessionTraceImplClass = classForName("com.ibm.retail.AEF.util.SessionTraceImpl")) : SessionTraceImpl.sessionTraceImplClass);

	// public data members
	public static String loggerPrefix = "AEF.SessionTrace.Term";

	// protected data members
	protected    Logger                logger;
	protected    Level                 saveLevel;
	protected	 String                terminalNumber;
	protected    String                loggerName;
	protected    boolean               autoDump;
	protected	 SocketHandler         socketHandler;
	protected	 MemoryFileHandler     memoryHandler;

	/*
	 *	Configuration Parameters
	 */
	protected	 String   logLevel = "COARSE";
	protected	 int      bufferSize = 1000;
	protected	 int      fileCount = 10;
	protected	 String   filePrefix = "%h/aeftrace.term%n.%g";
	protected	 String	  defaultEncoding = "UTF-8";
	protected	 AEFBundle sessionBundle = null;


	//
	// Constructor
	//
	public SessionTraceImpl(String n) {
		// The terminal number is stored first because the debug messages and the per-terminal
		// bundle lookup below both need it.
		terminalNumber = n;

		if(log.isDebugEnabled()) {
			log.debug(new AEFMessage(terminalNumber,"Creating SessionTrace object."));
		}
	    // Listen for changes to the logging properties
		LogManager.getLogManager().addConfigurationListener(new Runnable() {
			public void run() {
				propertyChange(null);
			}
		});

		try
		{
			// Configuration is looked up per terminal. If the lookup fails, the field defaults
			// declared above stay in force.
			sessionBundle = BundleFactory.getBundle("session", terminalNumber);
		}
		catch(AEFException aefe)
		{
			log.error("Failed to get configuration from session.properties file.");
		}

		// Without a bundle, autoDump stays false and every other setting keeps its declared
		// default.
		if(sessionBundle != null)
		{
			//
			// Get session-specific configuration options
			//
			defaultEncoding = getConfigString("trace.default.encoding", defaultEncoding);
			filePrefix = getConfigString("trace.file.pattern", filePrefix);
			logLevel = getConfigString("trace.level", logLevel);
			// A non-numeric value keeps the default and logs a warning (see getConfigInteger).
			bufferSize = getConfigInteger("trace.buffer.size", bufferSize);
			fileCount = getConfigInteger("trace.file.count", fileCount);
			// Boolean.valueOf yields true only for "true" in any case, so any other value turns
			// autodump off.
			autoDump = getConfigBoolean("trace.autodump", false);

			//
			// Write out final configuration
			//
			if(log.isInfoEnabled())
			{
				StringBuffer configBuf = new StringBuffer();

				configBuf.append("SessionTrace configuration:\n");
				configBuf.append("\ttrace.default.encoding=" + defaultEncoding + "\n");
				configBuf.append("\ttrace.level=" + logLevel + "\n");
				configBuf.append("\ttrace.buffer.size=" + bufferSize + "\n");
				configBuf.append("\ttrace.file.pattern=" + filePrefix + "\n");
				configBuf.append("\ttrace.autodump=" + autoDump + "\n");
				configBuf.append("\ttrace.file.count=" + fileCount);

				log.info(configBuf.toString());
			}
		}

		// Create logger and Log file Handler using file pattern
		saveLevel = Level.FINEST;
		// Each terminal gets its own logger name, e.g. "AEF.SessionTrace.Term" plus "12" gives
		// "AEF.SessionTrace.Term12". The handlers added below therefore belong to this terminal
		// alone.
		loggerName = loggerPrefix + terminalNumber;
		// The pattern must contain %n so that each terminal writes to its own files. A pattern
		// without it gets ".term%n" appended.
		if(filePrefix.indexOf("%n") == -1)
		{
			filePrefix = filePrefix + ".term%n";
		}

		// Only the first %n is replaced. For example, "%h/aeftrace.term%n.%g" with terminal "12"
		// becomes "%h/aeftrace.term12.%g", and %h and %g are left for the file handler to expand.
		String filePattern = filePrefix.replaceFirst("%n", terminalNumber);
		log.info("SessionTrace file pattern:" + filePattern);

    	try {
    	    // Records are buffered up to bufferSize and spread over fileCount files, with SEVERE
    	    // passed as the push level. A failure here is only logged, and tracing then runs
    	    // without a buffer.
    	    memoryHandler = new MemoryFileHandler(filePattern, fileCount, bufferSize, Level.SEVERE);
    	} catch (Exception ex) {
    	    log.error(new AEFMessage(terminalNumber,
    	    	   "Could not create memory handler for SessionTrace."+ex));
    	}

		// Create a Logger for this terminal that does not use the parent handlers
		logger = Logger.getLogger(loggerName);
		// Parent handlers are turned off so that terminal trace never reaches the root logger's
		// handlers.
		logger.setUseParentHandlers(false);

		// Set the level from the string value
		setLevel(getLevelInteger(logLevel));

    	if (memoryHandler != null) {
	    	// Add a memory handler to the terminal logger
			logger.addHandler(memoryHandler);
		} else {
			log.warn(new AEFMessage(terminalNumber,
    	    "Using SessionTrace without memory handler."));
		}

    	if (log.isDebugEnabled()) {
            log.debug(new AEFMessage(terminalNumber, "SessionTrace object created."));
        }
	}

	public String getConfigString(String key, String defaultStr)
	{
		String result = defaultStr;

		// Get the configuration from the terminal session bundle
		result = sessionBundle.getConfigString(key, defaultStr, null);

		return(result);
	}

	/*
	 * Return configItem as Int or supplied default if it's missing or not a number
	 */
	public int getConfigInteger(String key, int defaultInt)
	{
		int result = defaultInt;
		String resultStr = null;

		try
		{
			resultStr = getConfigString(key, String.valueOf(defaultInt));
			result = Integer.valueOf(resultStr).intValue();
		}
		catch(NumberFormatException nfe)
		{
			if(log.isWarnEnabled())
			{
				log.warn("Invalid property value for session trace: " + key + " = " + resultStr);
			}
		}

		return(result);
	}

	/*
	 * Return configItem as boolValue or supplied default if it's missing or not a bool
	 */
	public boolean getConfigBoolean(String key, boolean defaultBool)
	{
		boolean	result = defaultBool;
		String  resultStr = null;

		resultStr = getConfigString(key, String.valueOf(defaultBool));
		result = Boolean.valueOf(resultStr).booleanValue();

		return(result);
	}

	/**
	 * Maps configuration names to trace levels: OFF is -1, COARSE is 1, MEDIUM is 2 and FINE is 3.
	 * Matching is case-sensitive, and unknown names give 1. "FINE" here means level 3, which is
	 * Level.FINEST, not Level.FINE.
	 */
	public int getLevelInteger(String logLevel)
	{
		if(logLevel.equals("COARSE"))
		{
			return(COARSE);
		} else if(logLevel.equals("OFF"))
		{
			return(OFF);
		} else if(logLevel.equals("MEDIUM"))
		{
			return(MEDIUM);
		} else if(logLevel.equals("FINE"))
		{
			return(FINE);
		} else
		{
			return(COARSE);
		}
	}

	/**
	 *  Convenience method
	 *
	 * @return true if autoDump is set to true
	 */
	public boolean isAutoDump() {
		return autoDump;
	}

	/**
	 *  Get the terminal number
	 *
	 * @return String
	 */
	public String getTerminalNumber() {
		return terminalNumber;
	}

	/**
	 *  Set this trace's trace level
	 *
	 * @param level
	 * @see SessionTrace
	 */
	public void setLevel(int level) {
		if (logger != null) {
		    // Level mapping: -1 is OFF, 0 is SEVERE, 1 is FINE, 2 is FINER and 3 is FINEST. Any
		    // other value leaves the logger level unchanged.
		    switch (level) {
		    case OFF :
	    		logger.setLevel(Level.OFF);
		        break;
		    case DUMP :
	    		logger.setLevel(Level.SEVERE);
    			break;
		    case COARSE :
	    		logger.setLevel(Level.FINE);
		        break;
		    case MEDIUM  :
    			logger.setLevel(Level.FINER);
		        break;
		    case FINE  :
    			logger.setLevel(Level.FINEST);
		        break;
		    }
			// The resulting level is saved so that propertyChange can put it back after a logging
			// reconfiguration resets it.
			saveLevel = logger.getLevel();
		}
	}

	/**
	 *  Get this trace's trace level
	 *
	 * @return int
	 * @see SessionTrace
	 */
	public int getLevel() {
		// Any level outside the mapping, including OFF and an unset level, reports as 1.
		int result = COARSE;
		if (logger != null) {
			Level level = logger.getLevel();
			if (level == Level.FINE)
				return COARSE;
			if (level == Level.FINER)
				return MEDIUM;
			if (level == Level.FINEST)
				return FINE;
			if (level == Level.SEVERE)
				return DUMP;
		}
		return result;
	}

	/**
	 *  Trace a message at a specified trace level
	 *
	 * @param level
	 * @param msg
	 */
	public void trace(int level, String msg) {
		if (logger != null) {
		    // Levels outside 0..3 are dropped without any output.
		    switch (level) {
		    case DUMP :
		    	logger.log(Level.SEVERE, msg);
		        break;
		    case COARSE :
		    	logger.log(Level.FINE, msg);
    			break;
		    case MEDIUM :
		    	logger.log(Level.FINER, msg);
		        break;
		    case FINE  :
		    	logger.log(Level.FINEST, msg);
		        break;
		    }
		}
	}

	/**
	 *  Return a boolean stating whether the logger will publish a message if the
	 * specified trace level is used
	 *
	 * @param level
	 * @return boolean
	 * @see Logger
	 */
	public boolean isEnabled(int level) {
		boolean result = false;
		if (logger != null) {
		    // Levels outside 0..3 always report false.
		    switch (level) {
		    case DUMP :
		    	result = logger.isLoggable(Level.SEVERE);
		        break;
		    case COARSE :
		    	result = logger.isLoggable(Level.FINE);
    			break;
		    case MEDIUM :
		    	result = logger.isLoggable(Level.FINER);
		        break;
		    case FINE  :
		    	result = logger.isLoggable(Level.FINEST);
		        break;
		    }
		}
		return result;
	}

	/**
	 * Connect to the host:port specified and send trace records to the connection.
	 */
	public void addSocketHandler(String host, int port)
	    throws IOException {

		    // The SocketHandler constructor connects at once. Its IOException goes to the caller,
		    // and socketHandler is then left unchanged.
		    if (logger != null) {

		    	// create the new socketHandler
		    	socketHandler = new SocketHandler(host, port);

    	    	// If setup fails after connecting, the error is logged and the handler is never
    	    	// added to the logger.
    	    	try {
		    		// set the formatter, encoding, and the level
		    		socketHandler.setFormatter(new XMLFormatter());
		    		socketHandler.setEncoding(defaultEncoding);
		    		// ALL is used so the socket forwards every record the logger's own level lets
		    		// through.
		    		socketHandler.setLevel(Level.ALL);

		    		// add the socketHandler to the logger
					logger.addHandler(socketHandler);

				// catch and log exceptions as they occur, but continue running
    	    	} catch (SecurityException se) {
    	    		log.error("addSocketHandler failed with SecurityException. " +
    	    				"logger="+loggerName+
    	    				"; host="+host+"; port="+port, 
    	    				se);
    	    	} catch (UnsupportedEncodingException uee) {
    	    		log.error("addSocketHandler failed due to Unsupported Encoding. " +
    	    				"logger="+loggerName+
    	    				"; host="+host+"; port="+port, 
    	    				uee);
    	    	}
		    }
		    // This debug message is written even when no handler was installed.
		    if (log.isDebugEnabled()) {
			    log.debug(new AEFMessage(terminalNumber,
			    	"SocketHandler installed. host="+host+"; port="+port));
		    }
	}

	/**
	 * Remove the socket handler to halt writing trace records to the socket
	 */
	public void removeSocketHandler() {
	    if (logger != null && socketHandler != null) {
	    	logger.removeHandler(socketHandler);
	    	socketHandler.close();
	    	// Clearing the field makes a repeated call a no-op.
	    	socketHandler = null;
		}
	    if (log.isDebugEnabled()) {
		    log.debug(new AEFMessage(terminalNumber, "SocketHandler removed."));
		}
	}

	/**
	 * Dump the contents of the buffer to a file.
	 */
	public void dump() {
	    if (memoryHandler != null) {
	    	// push writes the buffered records out to the trace files.
	    	memoryHandler.push();
	    	if (log.isDebugEnabled()) {
	            log.debug(new AEFMessage(terminalNumber, "SessionTrace dumped."));
	        }
	    }
	}

	/**
	 * Clear the current buffer contents
	 */
	public void clear() {
	    if (memoryHandler != null) {
	    	memoryHandler.clear();
	    	if (log.isDebugEnabled()) {
	            log.debug(new AEFMessage(terminalNumber, "SessionTrace cleared."));
	        }
	    }
	}

	/**
	 * Fill the returned String array with the contents of the circular buffer,
	 * returned from the in-memory Logging handler
	 */
	public String[] getTraceBuffer()
	{
		// The buffer comes from the memory handler, so this depends on that handler having been
		// created.
		return memoryHandler.getLogRecordsAsStrings();
	}

	/**
	 *  Restore the logger's saved level
	 */
	protected void initLevels() {
		if (logger != null) {
			if (saveLevel != null)
				logger.setLevel(saveLevel);
		}
	}

	/**
	 *  When the LogManager detects that the logging properties have changed,
	 * restore the saved level
	 * @param evt
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Any logging configuration change can reset logger levels, so the saved level is applied
		// again.
		initLevels();
	}

  /**
   * Cached Class used for the logger lookup, filled on first use.
   */
  static Class sessionTraceImplClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, so the failure surfaces during static
   * initialisation.
   */
  static Class classForName(String x0) {
    try {
      return Class.forName(x0);
    }catch (java.lang.ClassNotFoundException x1) {
      throw new java.lang.NoClassDefFoundError(x1.getMessage());
    }
  }
}
