package com.ibm.retail.AEF.util;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.TerminalApplicationServices;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This class provides simple utility methods that don't fit well in other places.
 * Typical utility methods in this class will be time based routines for keeping
 * track of time of day.  This will allow one timer thread driving all
 * objects needing time.
 */
public class AEFUtilities 
{
	static String copyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	/** Vector of listeners of the date time event */
	protected Vector dateTimeListeners;

	/** Local instance of the time format */
	protected DateFormat timeForm;

	/** Local instance of the date format */
	protected DateFormat dateForm;

	/** Calendar object that holds the current date, updated by firing time event */
	protected GregorianCalendar currDate;
	
	/** Calendar object that holds the local date, updated by firing time event */
	protected GregorianCalendar newDate;

	/**
	* This timer is used to fire the new time indication that AEFPos objects can
	* listen in on, saving the effort of creating a timer thread for each POS that is interested
	*/
	protected AEFTimer timer = new AEFTimer(this);


	/**
	 *	Constructor.  This is protected so the singleton instance
	 *  must be obtained via getInstance.
	 */
	protected AEFUtilities()
	{
		// The timer thread starts before the formats are set, and getInstance has no
		// synchronization, so concurrent first calls can start more than one timer thread.
		timer.start();
		currDate = null;
		timeForm = DateFormat.getTimeInstance(DateFormat.SHORT);
		timeForm.setTimeZone(TimeZone.getDefault());
		dateForm = DateFormat.getDateInstance(DateFormat.SHORT);
		dateForm.setTimeZone(TimeZone.getDefault());
	}


	/**
	 * Return a reference to our singleton AEFUtilities object
	 * 
	 * @return instance  reference to the singleton object
	 */
	public static AEFUtilities getInstance()
	{
		// Unsynchronized lazy creation; every instance made here starts its own timer thread that
		// is never stopped.
		if (instance == null)
		{
			instance = new AEFUtilities();
		}
		return instance;
	}



	/**
	 * Return a reference to our singleton logger object
	 * 
	 * @return logger  reference to the singleton object
	 */
	protected static Logger logger = null;
	public static Logger getLogger()
	{
		if (logger == null)
		{
			logger = Logger.getLogger("com.ibm.retail.AEF");
		}
		return logger;
	}
		
	
	/**
	 * Add a listener to the AEFDateTimeEvent
	 * 
	 * @param listener listener to notify of times
	 */
	public void addDateTimeListener(AEFDateTimeListener listener)
	{
		// Duplicate listeners are ignored, so each listener is notified at most once per event.
		if (dateTimeListeners == null) 
			dateTimeListeners = new Vector();
		if (!dateTimeListeners.contains(listener))
		{
			dateTimeListeners.addElement(listener);
		}
	}

	/**
	 * Remove a listener to the AEFDateTimeEvent
	 * 
	 * @param listener listener to remove from listening
	 */
	public void removeDateTimeListener(AEFDateTimeListener listener)
	{
		if (dateTimeListeners == null)
		{
			return;
		}
		if (dateTimeListeners.contains(listener))
		{
			dateTimeListeners.removeElement(listener);
		}		
	}


	/**
	 * Called by the timer to fire a date/time event containing a calendar
	 * object of the current date and time.
	 */
	public void fireDateTimeEvent()
	{
		if (dateTimeListeners == null)
			return;

		newDate = new GregorianCalendar();
		
		// Only the minute field is compared, so with the ten second tick listeners hear of each
		// new minute once. A gap of exactly one hour lands on the same minute value and is
		// skipped.
		if ((currDate != null) && 
			(newDate.get(Calendar.MINUTE) == currDate.get(Calendar.MINUTE)))
		{
			// Minute hasn't changed, so don't update date and don't notify.
			return;
		}

		// Make global current date equal to the local date
		currDate = newDate;

		// Listeners run on the timer thread, so a slow listener delays the later ones and the next
		// tick.
		Enumeration e = dateTimeListeners.elements();
		while (e.hasMoreElements())
		{
			AEFDateTimeListener listener = (AEFDateTimeListener)e.nextElement();
			listener.dateTimeChanged(currDate);
		}
	}
	
	/**
	 * This helps to retrive a numeric only output from given 
	 * input string. 
	 * ex. if input is abc630584719 this will return 630584719. 
	 * 
	 * @param input string
	 */
	public static String formatNumericOnly(String input)
	{
		String output = null;
		StringBuffer outputBuf = new StringBuffer();
		// A null input throws NullPointerException; an input with no digits gives an empty string.
		for (int i = 0; i < input.length(); i++)
		{
			char c = input.charAt(i);
			if (Character.isDigit(c))
			{
				outputBuf.append(c);
			}
		}
		output = new String(outputBuf);
		return output;

	}
	
	/**
	 * This will return a String with the contents of the stack trace in the the exception 
	 * that is given as a parameter
	 * 
	 * @param a throwable type
	 */
	public static String getStack(Throwable th)
	{
		String output = null;
		StringBuffer stack = new StringBuffer();
		// Only the frames are written, one per line; the exception message and causes are left
		// out.
		StackTraceElement[] elements = th.getStackTrace();
		for (int i = 0; i < elements.length; i++)
		{
			stack.append(elements[i].toString());
			stack.append("\n");
		}
		output = new String(stack);
		return output;
	}
	
	/**
	 * Copy a byte array into a new one of the same size and return it.
	 * 
	 * @param inBytes byte array to copy
	 * 
	 * @return byte array of size provided -- contents set to bytes provided
	 */
	public static byte[] copyBytes(byte[] inBytes)
	{
		byte[] retVal = null;

		if (inBytes != null)
		{
			retVal = new byte[inBytes.length];
			for (int i = 0; i < inBytes.length; i++)
			{
				retVal[i] = inBytes[i];
			}
			return retVal;
		}
		return retVal;
	}

	
	/**
	 * Strip all leading characters matching the one provided from the 
	 * beginning of the string.
	 * 
	 * @param source String to strip
	 * @param c      character to strip from the beginning
	 * 
	 * @return string without leading characters
	 */
	public static String stripLeading(String source, String c)
	{
		String retVal = source;
		// An empty c matches every string and never shortens it, so the loop would not end; "0042"
		// with "0" gives "42".
		while (retVal.startsWith(c))
		{
			retVal = retVal.substring(c.length());
		}
		return retVal;
	}


	/*----------------------------------------------------------------------*/
	/* Methods to determine which platform we are running on.	*/
	/*----------------------------------------------------------------------*/

	/**
	 * Boolean to ask the question... are we on a Terminal?
	 * 
	 * @return true if on terminal, false if not a terminal.
	 */


	protected static int platform = 0;
	public static int controller = 1;
	public static int terminal = 2;
	public static int other = 3;

	public static boolean is4690Terminal()
	{
		// A platform of 0 means not yet determined; the check runs once and the result is cached
		// in the static field.
		if (platform == 0)
		{
			determinePlatform();
		}

		return (platform == terminal);
	}


	/**
	 * Return a boolean if we are on a controller. (NON4690 returns false)
	 * 
	 * @return true if controller.  False if not on controller.
	 */
	public static boolean is4690Controller()
	{
		if (platform == 0)
		{
			determinePlatform();
		}

		return (platform == controller);
	}

	/**
	 * Returns true if the environment is "not 4690" 
	 * 
	 * @return true if not 4690 environment 
	 */
	public static boolean isNon4690()
	{
		if (platform == 0)
		{
			determinePlatform();
		}

		return (platform == other);
	}

	/**
	 * Determines the platform env.
	 */
	public static void determinePlatform()
	{
		// These locals hide the public static fields of the same names with the same values, so
		// changing a static field does not change what is stored here.
		int controller = 1;
		int terminal = 2;
		int other = 3;

		/***********************************************************************/
		/* Determine what kind of platform we're on   				   */
		/***********************************************************************/
		try
		{
			ControllerApplicationServices.getControllerStatus();
			platform = controller;
		}
		catch ( Throwable th1 )
		{
			try
			{
				// If isTerminal returns false without throwing, platform stays 0 and detection
				// runs again on every call.
				if ( TerminalApplicationServices.isTerminal() )
					platform = terminal;
			}
			catch ( Throwable th2 )
			{
				platform = other;
			}
		}
	}


	protected static String nodename;
	
	/**
	 * getNodeName
	 *
	 * Get the node name that this local instance is running on.
	 */
	public static synchronized String getNodeName()
	{
		if (nodename == null)
		{
			// Get the name of the terminal or controller
			try
			{
				// Tried in order: terminal number, then controller id, then host name; the first
				// that does not throw wins. An empty string is cached when all three fail.
				nodename = TerminalApplicationServices.getTerminalStatus().getTerminalNumber();
				nodename = nodename.trim();
			}
			catch ( Throwable th )
			{
			}

			if ( nodename == null )
			{
				try
				{
					nodename = ControllerApplicationServices.getControllerStatus().getControllerId();
					nodename = nodename.trim();
				}
				catch ( Throwable th )
				{
				}
			}
			
			if (nodename == null)
			{
				try
				{
					nodename = InetAddress.getLocalHost().getHostName();
					nodename = nodename.trim();
				}
				catch (UnknownHostException uhe)
				{
				}
			}
			
			if (nodename == null)
			{
				nodename = "";
			}
				
		}
		return nodename;
		
	}

	/** Singleton instance of this utility class */
	protected static AEFUtilities instance = null;

	private static class AEFTimer extends Thread
	{
		private final AEFUtilities utilities;
		
		private AEFTimer(AEFUtilities utilities)
		{
			this.utilities = utilities;
		}
		
		/**
		 * Interrupts are swallowed, so the loop never ends; it keeps the JVM alive unless the
		 * thread is made a daemon elsewhere.
		 */
		public void run ()
		{
			while (true)
			{
				try
				{
					//  Receive a ten second tick
					Thread.sleep(10000);
					utilities.fireDateTimeEvent();
				}
				catch (InterruptedException ie)
				{
				}
			}
		}
	}
}
