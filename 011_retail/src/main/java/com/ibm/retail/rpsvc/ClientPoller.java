/*
 * Pings the point-of-sale client for one terminal number and keeps that client's remote properties
 * current. The address comes from the host name "posClient" plus the terminal number and is held
 * in a static cache that all poller instances share, with every access synchronized on the map. A
 * successful ping stores the current timestamp as the client's LastPingTime property. A failed
 * ping clears the cached address and, once the time since the last recorded ping exceeds the stale
 * threshold, removes all of the terminal's properties through the server.
 */
package com.ibm.retail.rpsvc;

import com.ibm.retail.sidaemon.PingCommand;
import com.ibm.retail.sidaemon.SIClient;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The ClientPoller class is used to send a ping to each of the
 * clients, and to delete the associated properties if the client
 * is deemed no longer in use.
 * 
 */
public class ClientPoller implements Runnable
{
	protected static final Logger log = Logger.getLogger("com.ibm.retail.rpsvc.RemotePropertiesServer");
	
	/**
	 * Fallback threshold, compared against the difference of two getTimestamp values, used when
	 * the configured value is absent or not a number.
	 */
	private static long TIMEOUT_THRESHOLD = 2592000000L;
	private static SIClient _siClient = new SIClient();
	/**
	 * Maps a terminal-number string to its resolved InetAddress; only successful lookups are
	 * stored, and a failed ping evicts the entry so the next run resolves the name again.
	 */
	private static HashMap _inetAddressCache = new HashMap();

	private String terminalNumber;
	private IRESDRemotePropertiesServer iresd;

	public static String generatePosClientHostname(String terminalNumber)
	{
		return new StringBuffer("posClient").append(terminalNumber)
				.toString();
	}

	public ClientPoller(IRESDRemotePropertiesServer iresd,
			String terminalNumber)
	{
		this.iresd = iresd;
		this.terminalNumber = terminalNumber;
	}

	public long getStaleClientThreshold()
	{
		String s = IRESDRemotePropertiesServer.getInstance()
				.getPropertyFromDefaultFile(
						IRESDRemotePropertiesServer.STALE_CLIENT_THRESHOLD_KEY);
		try
		{
			// A missing key makes s null, which also throws NumberFormatException here, so both
			// absent and malformed settings fall through to the default.
			return Long.parseLong(s);
		} catch (NumberFormatException e)
		{}
		return TIMEOUT_THRESHOLD;
	}

	protected InetAddress getInetAddress() throws UnknownHostException
	{
		InetAddress ia;
		// The cache is locked only around get and put, so the slow DNS lookup runs unlocked; two
		// pollers for the same terminal may both resolve, and the later put simply overwrites.
		synchronized (_inetAddressCache)
		{
			ia = (InetAddress) _inetAddressCache.get(terminalNumber);
		}
		if (ia == null)
		{
			ia = InetAddress.getByName(generatePosClientHostname(terminalNumber));
			synchronized (_inetAddressCache)
			{
				_inetAddressCache.put(terminalNumber, ia);
			}
		}
		return ia;
	}

	public void run()
	{
		InetAddress address = null;
		try
		{
			address = getInetAddress();
		} catch (UnknownHostException e)
		{
			if (log.isLoggable(Level.FINEST))
				log.log(Level.FINEST, "posClient"
						+ terminalNumber, e);
			return;
		}

		if (address == null)
		{
			if (log.isLoggable(Level.WARNING))
				log.warning("posClient"
						+ terminalNumber
						+ " has a NULL InetAddress!");
			return;
		}

		PingCommand ping = new PingCommand();
		_siClient.sendCommand(address, ping);

		if (!ping.wasSuccessful())
		{
			if (log.isLoggable(Level.INFO))
				log.info("Ping of posClient"
						+ terminalNumber + " failed: " + ping.getResponse().getMsgId());

			synchronized (_inetAddressCache)
			{
				_inetAddressCache.remove(terminalNumber);
			}

			String response = IRESDRemotePropertiesServer
					.getProperty(new StringBuffer("posClient")
							.append(".").append(terminalNumber)
							.append(".LastPingTime").toString());
			long current = Long.parseLong(IRESDRemotePropertiesServer
					.getTimestamp());
			// With no recorded ping time, last equals current, so diff is 0 and the client is
			// never removed on this pass.
			long last = (response == null) ? current : Long.parseLong(response
					.trim());

			if (log.isLoggable(Level.FINEST))
				log.finest(new StringBuffer("posClient").append(".")
						.append(terminalNumber).append(".LastPingTime=")
						.append(last).toString());
			if (log.isLoggable(Level.FINEST))
				log.finest(new StringBuffer("iresd.currentTime=")
						.append(current).toString());

			long thres = getStaleClientThreshold();
			if (log.isLoggable(Level.FINEST))
				log.finest(new StringBuffer("iresd.Stale.Threshold")
						.append("=").append(thres).toString());

			// Example: last=1000, current=5000, thres=3000 gives diff=4000 > 3000, so the terminal
			// is removed; abs also counts a clock that moved backwards.
			long diff = Math.abs(current - last);
			if (log.isLoggable(Level.FINEST))
				log.finest(new StringBuffer("posClient").append(".")
						.append(terminalNumber).append(" time stale=")
						.append(diff).toString());

			if (diff > thres)
			{
				if (log.isLoggable(Level.FINEST))
					log.finest(new StringBuffer("Removing posClient").append(".")
							.append(terminalNumber).append(".LastPingTime=")
							.append(last).toString());

				// The result and error buffers are discarded, since no client is waiting for a
				// reply here.
				iresd.removeTerminalNumber(terminalNumber,
						new StringBuffer(), new StringBuffer());
			}

			return;
		}

		// This timestamp becomes the baseline that later failed pings measure staleness against.
		String timestamp = IRESDRemotePropertiesServer.getTimestamp();
		iresd.setProperty(new StringBuffer("posClient").append(".")
				.append(terminalNumber).append(".LastPingTime").toString(),
				timestamp);
		if (log.isLoggable(Level.FINEST))
			log.finest(new StringBuffer("posClient").append(".")
					.append(terminalNumber).append(".LastPingTime=").append(
							timestamp).toString());
	}
}
