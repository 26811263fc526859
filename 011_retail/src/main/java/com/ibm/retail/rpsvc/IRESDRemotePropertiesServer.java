package com.ibm.retail.rpsvc;

import com.ibm.retail.util.WorkQueue;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * The IRESDRemotePropertiesServer class is a specialized implementation
 * of the RemotePropertiesServer class focused on the IBM X Express
 * Server (IRESD).
 * 
 */
class IRESDRemotePropertiesServer extends UserExitRemotePropertiesServer
{

	public static final String POLL_INTERVAL_KEY = "IRESD.Poll.Interval";
	public static final String STALE_CLIENT_THRESHOLD_KEY = "IRESD.Stale.Threshold";
	/**
	 * The _singleton variable is used to implement a very trivial singleton
	 * pattern. The constructor will assign the _singleton variable to <code>this</code>
	 * unless the _singleton is already set. It should be safe for this
	 * approach, as there should always be only one instance of the
	 * IRES client-server.
	 * 
	 * a singleton should never be garbage collected
	 */
	public static IRESDRemotePropertiesServer _singleton;
	/**
	 * This public method returns a singleton instance for this class
	 * or NULL if the instance has not already been assigned.
	 * 
	 * @return <code>IRESDRemotePropertiesServer</code> or <code>null</code> if not assigned.
	 */
	public static IRESDRemotePropertiesServer getInstance()
	{
		return _singleton;
	}

	/**
	 * These lookups are rebuilt from scratch by regenerate() and read under the class lock.
	 */
	static TreeMap serialLookup;
	static TreeMap macLookup;
	/**
	 * Only terminal numbers 1 to 999 are tracked, matching the polling and listing loops.
	 */
	static BitSet knownTerminals;

	/**
	 * False means the lookups must be rebuilt; every change to client properties clears it before
	 * calling regenerate().
	 */
	static boolean mapReady = false;
	static String regenerationTimestamp;

	static Thread pollingThread;
	
	private Properties defaults; 
	
	/** 
	 * Method to remove quotes from a String.  If the string starts
	 * and/or ends with the quote character, then quote will be
	 * removed and the resulting string returned.
	 * 
	 * @param s input String
	 * @return input string with beginning and ending quote removed
	 */
	String removeQuotes(String s)
	{
		if (s.startsWith("\""))
			s = s.substring(1);
		if (s.endsWith("\""))
			s = s.substring(0, s.length() - 1);
		return s;
	}
	
	/**
	 * Loads the defaults file once; on a read failure the partly loaded Properties is kept and
	 * later calls do not retry.
	 */
	String getPropertyFromDefaultFile(String key)
	{
		// This method will load properties from a file /var/opt/ibm/retail/iresd/iresd.properties
		// if it has not already been loaded, and will return the value of the property from that file
		// for the specified key
		if (defaults == null)
		{
			defaults = new Properties();
			try
			{
				FileInputStream fis = new FileInputStream("/var/opt/ibm/retail/iresd/iresd.properties");
				BufferedInputStream bis = new BufferedInputStream(fis);
				defaults.load(bis);
				bis.close();
			}
			catch (Exception e)
			{
				logException(e);
			}
		}
		
		// A key not in the file yields null, which callers parsing a number treat as a fallback
		// case.
		return (defaults == null) ? "" : defaults.getProperty(key);
	}

	/**
	 * This is an overridden definition of the equivalent method
	 * in <code>ibm-rps</code>. It will process client connection
	 * requests and invoke the appropriate methods for the
	 * terminal commands.
	 * 
	 * @param	request An input array of Strings is tokenized from an
	 * incoming command from the client.
	 * 
	 * @param	result A StringBuffer will be filled with a <code>String</code>
	 *         representation of the result of the command. This is generally
	 *         "ok" or "error", or perhaps a <code>String</code> representation
	 *         of an integer.
	 * 
	 * @param	errMsg A StringBuffer will be filled with a <code>String</code>
	 *         representation of a error message whenever possible.
	 * 
	 * @see com.ibm.retail.rpsvc.RemotePropertiesServer#processRequest(String[], StringBuffer, StringBuffer)
	 */
	boolean processRequest(String[] request,
			StringBuffer result,
			StringBuffer errMsg)
	{
		String cmd = request[0];
		boolean retVal = false;
		// Each command needs its arguments present; a short request falls through to the
		// superclass handler.
		if ((cmd.equals("STN")) && (request.length > 4))
		{
			retVal = true;
			setTerminalNumber(request[1], request[2], request[3], request[4], result, errMsg);
		}
		else if ((cmd.equals("TBS")) && (request.length > 1))
		{
			retVal = true;
			getTerminalNumberForSerialNumber(request[1], result, errMsg);
		}
		else if ((cmd.equals("TBM")) && (request.length > 1))
		{
			retVal = true;
			getTerminalNumberForMac(request[1], result, errMsg);
		}
		else if (cmd.equals("AKT"))
		{
			retVal = true;
			getAllKnownTerminalNumbers(result, errMsg);
		}
		else if (cmd.equals("GEN"))
		{
			retVal = true;
			getRegenerationTimestamp(result, errMsg);
		}
		else if (cmd.equals("FVL"))
		{
			retVal = true;
			result.append(FUNCTIONAL_VERSION_LEVEL);
		}
		else if ((cmd.equals("RTN")) && (request.length > 1))
		{
			retVal = true;
			removeTerminalNumber(request[1], result, errMsg);
		}
		else
		{
			retVal = super.processRequest(request, result, errMsg);
		}
		return retVal;
	}

    /* The FUNCTIONAL_VERSION_LEVEL is the functional level of this server,
     * reported to clients by the FVL command.
     */
	public static final String FUNCTIONAL_VERSION_LEVEL = "1";

	IRESDRemotePropertiesServer()
	{
		// Only the first instance becomes the singleton; later instances are not returned by
		// getInstance().
		if (_singleton == null)
		{
			_singleton = this;
		}
	}

	protected void prepareToRun()
	{
		super.prepareToRun();
		// Lookups are built before polling starts, so the first poll sees the known terminals.
		regenerate();
		startPolling();
	}

	/**
	 * Synchronized with the null check so only one polling thread is ever created.
	 */
	protected static synchronized void startPolling()
	{
		if (pollingThread == null)
		{
			if (log.isLoggable(Level.FINEST))
				log.finest("Create new pollingThread: " + getCurrentFormattedDate());
			pollingThread = new Thread()
			{
				public void run()
				{
					if (log.isLoggable(Level.FINEST))
						log.finest("Polling thread [" + Thread.currentThread().getName() + "] started: "
								+ getCurrentFormattedDate());
					WorkQueue pool = new WorkQueue();
					if (log.isLoggable(Level.FINEST))
						log.finest("WorkQueue created: " + getCurrentFormattedDate());
					
					// Get the loop sleep time, and init to 30 minutes if it can't be obtained
					long interval = 1800000L;
					// Read once when the thread starts; a later change to the interval needs a
					// restart.
					try
					{
						String s = IRESDRemotePropertiesServer
								.getInstance().getPropertyFromDefaultFile(POLL_INTERVAL_KEY);
						interval = Long.parseLong(s);
					} catch (NumberFormatException e)
					{
						if (log.isLoggable(Level.FINEST))
							log.log(
									Level.FINEST,
									"Failed to parse the Polling interval, using default value (" + interval + ")", e);
					}
					
					// The main loop to loop through the sleep
					// time then loop through the registered posclient properties
					// to ping them and verify that they are still active
					while (true)
					{
						// Taken under the class lock: regenerate() (run by each server thread at
						// its start) nulls and rebuilds it, and a pass must not see it half built.
						BitSet known;
						synchronized (IRESDRemotePropertiesServer.class)
						{
							known = knownTerminals;
						}
						for (int i = 1; (i < 1000) && (known != null); i++)
						{
							if (known.get(i))
							{
								// check to see if this is the server
								// itself, go to next Property if so.
								if (null != IRESDRemotePropertiesServer.getProperty("posClient"
										+ "." + i + ".isServer"))
									continue;

								ClientPoller cp = new ClientPoller(
										IRESDRemotePropertiesServer
												.getInstance(),
										Integer.toString(i));
								// Pings run on the work queue so a slow client does not hold up
								// the scan.
								pool.execute(cp);
							}
						}
						
						// Sleep for the given interval between ping checks
						try
						{
							// An interrupt only cuts one sleep short; the loop keeps running.
							sleep(interval);
						} catch (InterruptedException e)
						{
							if (log.isLoggable(Level.FINEST))
								log.log(
										Level.FINEST,
										"PollingThread interrupted!",
										e);
						}
					}
				}
			};
			// Daemon, so this endless loop does not keep the JVM alive at shutdown.
			pollingThread.setDaemon(true);
			pollingThread.start();
		}
	}

	/**
	 * Main method used to start the server.
	 * 
	 * @param args Arguments specified on the command line.
	 */
	public static void main(String[] args)
	{
		main2(args, (new IRESDRemotePropertiesServer()).getClass());
	}

	/**
	 * Assigns the collected comma delimited <code>String</code> of allKnown
	 * terminal numbers to the <code>StringBuffer</code> specified.
	 * 
	 * @param result A StringBuffer will be filled with a <code>String</code>
	 *         representation of the result of the command. This is the
	 *         comma delimited list, or "ok" if no terminals are known.
	 * 
	 * @param errMsg A StringBuffer will be filled with a <code>String</code>
	 *         representation of an error message whenever possible.
	 */
	static synchronized void getAllKnownTerminalNumbers(
			StringBuffer result, StringBuffer errMsg)
	{
		boolean first = true;
		for (int i = 1; (i < 1000) && (knownTerminals != null); i++)
		{
			if (knownTerminals.get(i))
			{
				if (!first)
					result.append(",");
				first = false;
				result.append(i);
			}
		}
		// Checks the whole buffer, so "ok" is added only when the caller passed an empty one and
		// no terminal was found.
		if (result.length() == 0)
			result.append("ok");
	}

	/**
	 * Sets the terminal number for this client.  If
	 * a serial number is already stored for this terminal
	 * number, "exist" is reported and nothing is changed.
	 * 
	 * @param terminalNumber The terminal number to be assigned to
	 * this client.
	 * 
	 * @param serialNumber The serial number of this client.
	 * 
	 * @param macs The MAC address(es) of this client.
	 * 
	 * @param role The role of this client
	 * 
	 * @param result A StringBuffer will be filled with a <code>String</code>
	 *         representation of the result of the command. This is
	 *         "ok" or "exist".
	 * 
	 * @param errMsg A StringBuffer will be filled with a <code>String</code>
	 *         representation of an error message whenever possible.
	 */
	void setTerminalNumber(
			String terminalNumber,
			String serialNumber,
			String macs,
			String role,
			StringBuffer result,
			StringBuffer errMsg)
	{
		// The serial key decides registration: if it already exists, macs and role are left
		// unchanged.
		if (false == setPropertyIfNotExist("posClient" + "."
				+ terminalNumber + "." + "serial", serialNumber))
		{
			result.append("exist");
			errMsg.append("STN Exist : 'posClient" + "." + terminalNumber + "." + "serial'");
		}
		else
		{
			// add the terminal number, then add the rest of the properties
			// not checking to see if already exists for 'macs' and 'role'
			// since the above check is enough to make sure the client has been
			// added
			result.append("ok");
			setProperty("posClient" + "."
					+ terminalNumber + "." + "macs", macs);
			setProperty("posClient" + "." + terminalNumber + "."
					+ "role", role);
			// Forces regenerate() to rebuild rather than return early.
			mapReady = false;
			regenerate();
			runPegasusAddRemote(terminalNumber);
		}
	}

	/**
	 * Assigns a <code>String</code> representation of the
	 * terminal number associated with the specified serial
	 * number to the <code>StringBuffer</code> passed as an
	 * argument.
	 * 
	 * @param serialNumber specified
	 * 
	 * @param result A StringBuffer will be filled with the
	 * terminal number associated with the serial number for
	 * success, or "error" otherwise.
	 * 
	 * @param errMsg A StringBuffer will be filled with a
	 * <code>String</code> representation of an error message,
	 * if an error has occured.
	 */
	static synchronized void getTerminalNumberForSerialNumber(
			String serialNumber, StringBuffer result, StringBuffer errMsg)
	{
		String terminalNumber;
		if ((serialLookup == null)
				|| ((terminalNumber = (String) serialLookup.get(serialNumber)) == null))
		{
			result.append("error");
			errMsg
					.append("Terminal number not found for serial number : " + serialNumber);
		}
		else
		{
			result.append(terminalNumber);
		}
	}

	/**
	 * Assigns a <code>String</code> representation of the
	 * terminal number associated with the specified mac number
	 * to the <code>StringBuffer</code> passed as an argument.
	 * 
	 * @param mac address specified
	 * 
	 * @param result A StringBuffer will be filled with the
	 * terminal number associated with the mac address for
	 * success, or "error" otherwise.
	 * 
	 * @param errMsg A StringBuffer will be filled with a
	 * <code>String</code> representation of an error message,
	 * if an error has occured.
	 */
	static synchronized void getTerminalNumberForMac(String mac,
			StringBuffer result, StringBuffer errMsg)
	{
		String terminalNumber;
		if ((macLookup == null)
				|| ((terminalNumber = (String) macLookup.get(mac)) == null))
		{
			result.append("error");
			errMsg.append("Terminal number not found for mac : " + mac);
		}
		else
		{
			result.append(terminalNumber);
		}
	}

	/**
	 * Rebuilds the serial, mac and known terminal lookups
	 * from the properties, unless they are already up to date.
	 * A test for the regeneration state will be employed
	 * to keep the state of the regeneration.
	 */
	static synchronized void regenerate()
	{
		// Is regeneration necessary?
		if (mapReady)
			return;

		// Loop through the properties,
		// keeping track of some necessary
		// lookups.
		Enumeration en = getPropertyKeys();
		// Cleared first so entries of removed clients do not survive; readers hold the same lock
		// and see null only outside this method.
		serialLookup = null;
		macLookup = null;
		knownTerminals = null;
		while (en.hasMoreElements())
		{
			String key = (String) en.nextElement();

			if (key.startsWith("posClient" + ".") && key.endsWith(".serial"))
			{
				String terminalNumber = getTerminalNumberFromKey(key);
				addSerialLookup(getProperty(key), terminalNumber);
				addKnownTerminal(terminalNumber);
			}
			else if (key.startsWith("posClient") && key.endsWith(".macs"))
			{
				String terminalNumber = getTerminalNumberFromKey(key);
				String macString = getProperty(key);
				// extract individual mac addresses from string based on space
				String[] macs = macString.split(" ");
				for (int i = 0; i < macs.length; i++)
				{
					addMacLookup(macs[i], terminalNumber);
				}
			}
		}

		setRegenerationTimestamp();
	}

	/**
	 * Parses out a terminal number from a property key.
	 * 
	 * @param key Current property key
	 * @return <code>String</code> representation of the
	 * terminal number associated with the property key.
	 */
	static String getTerminalNumberFromKey(String key)
	{
		if (!key.startsWith("posClient" + "."))
			return null;
        
		// "posClient." is 10 characters, so the number starts at index 10; searching from 11
		// requires at least one digit. For "posClient.12.serial" this yields "12". A key with no
		// further dot makes indexOf return -1 and substring throw.
		int dotPosition = key.indexOf('.', 11);
		return key.substring(10, dotPosition);
	}

	/**
	 * Adds the given serial and terminal number to the
	 * serial number map.
	 * 
	 * @param serial assigned to the terminal
	 * @param terminalNumber
	 */
	static void addSerialLookup(String serial, String terminalNumber)
	{
		if (serialLookup == null)
			serialLookup = new TreeMap();
		serialLookup.put(serial, terminalNumber);
	}

	/**
	 * Adds the given mac address and terminal number to the
	 * mac address map.
	 * 
	 * @param mac address assigned to the terminal
	 * @param terminalNumber
	 */
	static void addMacLookup(String mac, String terminalNumber)
	{
		if (macLookup == null)
			macLookup = new TreeMap();
		macLookup.put(mac, terminalNumber);
	}

	/**
	 * This method will remove the terminal property
	 * based on the terminal number passed.
	 * 
	 * @param terminalNumber Terminal number to be removed.
	 * 
	 * @param result A StringBuffer will be filled with
	 * "ok" for success, or "exist" otherwise.
	 * 
	 * @param errMsg A StringBuffer will be filled with a
	 * <code>String</code> representation of an error message,
	 * if an error has occured.
	 */
	void removeTerminalNumber(String terminalNumber, StringBuffer result, StringBuffer errMsg)
	{
		// Loop through the properties,
		// removing all properties belonging
		// to this terminal number
		Enumeration en = getPropertyKeys();
		boolean removedAnyProperties = false;
		while (en.hasMoreElements())
		{
			String key = (String) en.nextElement();

			// The trailing dot keeps terminal "1" from removing keys of "12".
			if (key.startsWith("posClient" + "." + terminalNumber + "."))
			{
				// Each removal rewrites the properties file.
				removeProperty(key);
				removedAnyProperties = true;
			}
		}

		// set return result appropriately
		if (removedAnyProperties)
		{
			mapReady = false;
			regenerate();
			result.append("ok");
			runPegasusDelRemote(terminalNumber);
		}
		else
		{
			result.append("exist");
			errMsg.append("No properties found to remove for terminal number *" + terminalNumber
					+ "*");
		}
	}

	/**
	 * Adds the terminal number to the list of known
	 * terminal numbers.
	 * 
	 * @param terminalNumber
	 */
	static void addKnownTerminal(String terminalNumber)
	{
		if (knownTerminals == null)
		{
			knownTerminals = new BitSet(1000);
		}
		try
		{
			// decode accepts hex and octal forms, so "010" becomes 8; unparsable numbers and
			// values outside 1 to 999 are silently skipped.
			int n = Integer.decode(terminalNumber);
			if ((n > 0) && (n < 1000))
			{
				knownTerminals.set(n);
			}
		} catch (NumberFormatException nfe)
		{}
	}

	/**
	 * Appends the regeneration timestamp of this 
	 * <code>IRESDRemotePropertiesServer</code>.
	 * 
	 * @param result A StringBuffer will be filled with the
	 * regeneration timestamp.
	 * 
	 * @param errMsg A StringBuffer will be filled with a
	 * <code>String</code> representation of an error message,
	 * if an error has occured.
	 */
	static void getRegenerationTimestamp(StringBuffer result, StringBuffer errMsg)
	{
		result.append(regenerationTimestamp);
	}

	/**
	 * Sets the regeneration timestamp of this 
	 * <code>IRESDRemotePropertiesServer</code>.
	 * 
	 * @return the current timestamp assigned to regenerationTimestamp
	 */
	static String setRegenerationTimestamp()
	{
		regenerationTimestamp = getTimestamp();
		return regenerationTimestamp;
	}

	/**
	 * This method will execute the Pegasus 'pospegAddRemote' command.
	 * 
	 * It will execute this command to add the remote ACL to the 
	 * Pegasus osName ACL file.
	 * 
	 * It will be called from within the setTerminalNumber method.
	 * 
	 * It will only
	 * execute if the pegasus script  (/opt/tog-pegasus/bin/pospegAddRemote) 
	 * exists and is readable.
	 * 
	 * I/O and security exceptions will be logged, but the code will continue on without
	 * affecting the calling method.
	 * 
	 * @param terminalNumber
	 */
	static void runPegasusAddRemote(String terminalNumber)
	{
		runPegasusAddOrDelRemote(terminalNumber, false);
	}

	/**
	 * This method will execute the Pegasus 'pospegDeleteRemote' command.
	 * 
	 * It will execute this command to delete the remote ACL to the 
	 * Pegasus osName ACL file.
	 * 
	 * It will be called from within the removeTerminalNumber method.
	 * 
	 * It will only
	 * execute if the pegasus script  (/opt/tog-pegasus/bin/pospegDeleteRemote) 
	 * exists and is readable.
	 * 
	 * I/O and security exceptions will be logged, but the code will continue on without
	 * affecting the calling method.
	 * 
	 * @param terminalNumber
	 */
	static void runPegasusDelRemote(String terminalNumber)
	{
		runPegasusAddOrDelRemote(terminalNumber, true);
	}

	/**
	 * This method is a multi-use method serving both add and delte
	 * Pegasus ACL methods.
	 * 
	 * It will only
	 * execute if the pegasus script exists and is readable.
	 * 
	 * I/O and security exceptions will be logged, but the code will continue on without
	 * affecting the calling method.
	 * 
	 * @param terminalNumber
	 * @param isDel
	 */
	static void runPegasusAddOrDelRemote(String terminalNumber, boolean isDel)
	{
		File pegasusScript;
		String[] pegasusCommand;
		// the host name is passed as a positional parameter so it is never parsed by the shell
		if (isDel)
		{
			pegasusScript = new File("/opt/tog-pegasus/bin/pospegDeleteRemote");
			pegasusCommand = new String[]
			{
				"/bin/bash",
				"-c",
				"/opt/tog-pegasus/bin/pospegDeleteRemote \"$1\"",
				"bash",
				"posClient" + terminalNumber
			};
		}
		else
		{
			pegasusScript = new File("/opt/tog-pegasus/bin/pospegAddRemote");
			pegasusCommand = new String[]
			{
				"/bin/bash",
				"-c",
				"/opt/tog-pegasus/bin/pospegAddRemote \"$1\" \"$1\"",
				"bash",
				"posClient" + terminalNumber
			};
		}
		if (pegasusScript.canRead())
		{
			try
			{
				if (log.isLoggable(Level.FINEST))
					log.finest("PEG: " + pegasusScript.getAbsoluteFile() + " posClient" + terminalNumber);
				Process p = Runtime.getRuntime().exec(pegasusCommand);
				// Retries on interrupt so the exit value is read only after the script ends; the
				// caller blocks meanwhile, and the script's output is never read.
				while (true)
				{
					try
					{
						p.waitFor();
						break;
					} catch (InterruptedException e)
					{
						// keep waiting until the script has finished
					}
				}
				if (log.isLoggable(Level.FINEST))
					log.finest("PEG:   Exit Value=" + p.exitValue());
			} catch (IOException e)
			{
				if (log.isLoggable(Level.WARNING))
					log.log(Level.WARNING, "PEG: " + pegasusScript.getAbsoluteFile() + " posClient" + terminalNumber + ": ",
							e);
			} catch (SecurityException e)
			{
				if (log.isLoggable(Level.WARNING))
					log.log(Level.WARNING, "PEG: " + pegasusScript.getAbsoluteFile() + " posClient" + terminalNumber + ": ",
							e);
			}
		}
		else
		{
			if (log.isLoggable(Level.WARNING))
				log.log(Level.WARNING, "PEG: " + pegasusScript.getAbsoluteFile() + " posClient" + terminalNumber
						+ ": can not read/find script!");
		}
	}
}
