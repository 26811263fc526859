package com.ibm.retail.AEF.util;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides all of the performance trace methods necessary to
 * send data to the tool targeted for collection of that data.  The normal
 * uses include collecting free, total memory and number of threads at
 * certain points in processing for tracking memory utilization and
 * trying to pick out memory leaks or ineffective use of threads.
 * It also includes the use of timers that can be started, reported
 * and ended with appropriate messages.  The use of trace levels
 * allows the code to be written so that various levels of trace and
 * timing can be collected to tune when trying to improve performance.
 * 
 * The log categories tracked here are:
 * AEF.PerfTrace
 */
public class AEFPerfTrace 
{
	static String copyright()
	{
return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
	
	/**
	 * Class logger for errors and warnings about timer misuse; timing output goes through the
	 * "AEF.PerfTrace" category in logger instead.
	 */
	private final static Log log = LogFactory.getLog(AEFPerfTrace.class);
	
	/**
	 * Trace levels map onto logger levels: COARSE is info, MEDIUM is debug, FINE is trace, so
	 * finer levels need a more verbose log configuration.
	 */
	public static final int COARSE  = 1;		 
	public static final int MEDIUM  = 2;		 
	public static final int FINE  = 3;		 

	/** Reference to our singleton instance */
	protected static AEFPerfTrace instance = null;


	/** Reference to our logging object */
	protected Log logger = LogFactory.getLog("AEF.PerfTrace");

	/** Timer start times, keyed by terminal and timer id. */
	protected HashMap logMap = new HashMap();
	
	
	/**
	 *	Constructor.  
	 *  This constructor is protected so the singleton instance
	 *  must be obtained via getInstance.
	 */
	protected AEFPerfTrace()
	{
	}
	
	
	/**
	 * Return a reference to our singleton AEFPerfTrace object
	 * 
	 * @return instance  reference to the singleton object
	 */
	public static AEFPerfTrace getInstance()
	{
		// Lazy creation without synchronization; two threads calling this first at the same time
		// can each build an instance, and the last one assigned wins.
		if (instance == null)
			instance = new AEFPerfTrace();
		return instance;
	}



	/**
	 * Check to see if the provided trace level is enabled
	 * 
	 * @param level  the trace level to check
	 * 
	 * @return boolean  indicates whether the level is enabled
	 */
	public boolean isEnabled(int level)
	{
		boolean result = false;
		// Any level outside 1 to 3 reports disabled, so such calls never log anything.
		switch (level)
		{
			case COARSE:
				result = logger.isInfoEnabled();
				break;
			case MEDIUM:
				result = logger.isDebugEnabled();
				break;
			case FINE:
				result = logger.isTraceEnabled();
				break;
		}
		return result;
	}
	
	
	/**
	 * Trace the resources available at the time this method is called
	 * 
	 * @param level    the trace level associated with this trace
	 * @param terminal the terminal name associated with this
	 * @param message  a message to identify the trace entry
	 */ 
	public void resources(int level, String terminal, String message)
	{
		if (isEnabled(level))
		{
			// The figures are a snapshot taken only when the level is enabled; totalMemory and
			// freeMemory are in bytes and activeCount is an estimate of live threads.
			Runtime rt = Runtime.getRuntime();
			long totalMemory = rt.totalMemory();
			long freeMemory = rt.freeMemory();
			int threads = Thread.activeCount();
			String addMsg = new StringBuffer().append("Free=").append
			                (freeMemory).append(" Total=").append
			                (totalMemory).append(" Threads=").append
			                (threads).toString();
			log(level, terminal, message, addMsg);
		}
	}

	
	/**
	 * The provided identifier, together with the terminal, is used to track the
	 * timers uniquely.  A null identifier is rejected.
	 * 
	 * @param int     level    the trace level to perform the time trace at
	 * @param String  terminal the unique terminal associated with the timer
	 * @param String  id       a unique identifier used to track the timer
	 * @param String  message  optional value to be associated with the start of the timer 
	 *  
	 * @return boolean  false if the timer was already running (it is reported instead),
	 *                  true otherwise
	 */	 
	public boolean startTimer(int level, String terminal, String id, String message)
	{
		boolean retVal = true;
		
		if (id != null)
		{
			String key = "";
			// The key is the terminal and the id joined with no separator, so terminal "T1" with
			// id "23" and terminal "T12" with id "3" share the key "T123". A null terminal uses
			// the id alone.
			if (terminal != null)
				key = new StringBuffer().append(terminal).append(id).toString();
			else
				key = id;
			// Starting a timer that is already running leaves the first start time in place and
			// reports elapsed time since then, returning false.
			synchronized (logMap)
			{
			if (logMap.containsKey(key))
			{
				reportTimer(level, terminal, id, message);
				retVal = false;
			}
			else
			{
				// Wall-clock milliseconds, so a system clock change between start and report or
				// end skews the elapsed figure.
				Long startTime = new Long(System.currentTimeMillis());
				logMap.put(key, startTime);
				log(level, terminal, message, null);
			}
			}
		}
		else
		{
			// A null id logs an error yet still returns true, so the return value alone does not
			// show this failure.
			log.error("Null ID for timer not allowed.  Start timer failed.");
		}
		
		return retVal;
	}
	
	
	/**
	 * Report the time elapsed since the timer was started, without stopping it.
	 * An interval timer would use this for each new
	 * interval.
	 * 
	 * @param int     level    the trace level to perform the time trace at
	 * @param String  terminal the unique terminal associated with the timer
	 * @param String  id       a unique identifier used to track the timer
	 * @param String  message  optional value to be associated with the report of the timer
	 */	 
	public void reportTimer(int level, String terminal, String id, String message)
	{
		boolean retVal = true;
		
		if (id != null)
		{
			Long endTime = new Long(System.currentTimeMillis());
			String key = "";
			if (terminal != null)
				key = new StringBuffer().append(terminal).append(id).toString();
			else
				key = id;
			// Only reads the start time, so the timer keeps running and later reports measure from
			// the same original start.
			Long startTime;
			synchronized (logMap)
			{
				startTime = (Long)logMap.get(key);
			}
			if (startTime != null)
			{
				long delta = endTime.longValue() - startTime.longValue();
				String addMsg = new StringBuffer().append("  ELAPSED TIME (ms)=").append(delta).toString();
				log(level, terminal, message, addMsg);
			}
			else
				log.warn(new StringBuffer().append("Timer not found.  Report timer failed for Timer ID=").append(id).append(" Terminal=").append(terminal).toString());
		}
		else
		{
			log.warn("Null ID for timer not allowed.  Report timer failed.");
		}
	}
	
	
	/**
	 * This method will end the timer started with the provided parameters
	 * 
	 * @param int     level    the trace level to perform the time trace at
	 * @param String  terminal the unique terminal associated with the timer
	 * @param String  id       a unique identifier used to track the timer
	 * @param String  message  optional value to be associated with the end of the timer
	 */	 
	public void endTimer(int level, String terminal, String id, String message)
	{
		if (id != null)
		{
			Long endTime = new Long(System.currentTimeMillis());
			String key = "";
			if (terminal != null)
				key = new StringBuffer().append(terminal).append(id).toString();
			else
				key = id;
			// Removing the entry is what stops the timer; a second end with the same key finds
			// nothing and only warns.
			Long startTime;
			synchronized (logMap)
			{
				startTime = (Long)logMap.remove(key);
			}
			if (startTime != null)
			{
				long delta = endTime.longValue() - startTime.longValue();
				String addMsg = new StringBuffer().append("  ELAPSED TIME (ms)=").append(delta).toString();
				log(level, terminal, message, addMsg);
			}
			else
			{
				log.warn(new StringBuffer().append("Timer not found.  End timer failed for Timer ID=").append(id).append(" Terminal=").append(terminal).toString());
			}
		}
		else
		{
			log.warn("Null ID for timer not allowed.  End timer failed.");
		}
	}
	
	
	/**
	 * Write the message to the log file with the marker ":PERF:" in front of it each time
	 */
	protected void log(int level, String terminal, String msg, String addOn)
	{
		String message = " :PERF: ";
		// With neither a message nor an add-on nothing is logged at all, even when a terminal is
		// given.
		if ((msg != null) || (addOn != null))
		{
			if (terminal != null)
				message = new StringBuffer().append(message).append(" :sessionID=").append(terminal).append(": ").toString();
			if (msg != null)
				message = new StringBuffer().append(message).append(msg).toString();
			if (addOn != null)
				message = new StringBuffer().append(message).append(addOn).toString();
			// The level is not checked against isEnabled here; the logger itself filters, and
			// levels outside 1 to 3 are dropped silently.
			switch (level)
			{
				case COARSE:
					logger.info(message);
					break;
				case MEDIUM:
					logger.debug(message);
					break;
				case FINE:
					logger.trace(message);
					break;
			}
		}
	}
}
