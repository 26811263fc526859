/*
 * Finds the local address to use for management traffic by trying three sources in turn and
 * returning the first non-loopback address they give: the java.rmi.server.hostname system
 * property, the first line printed by the platform settings command, and the addresses resolved
 * for localhost. The chosen address is cached in interfaceAddress. getInterfaceAddress reports it
 * as text, and checkInterface compares it against a fresh lookup. Until getMgmtInterface has found
 * an address, getInterfaceAddress returns null. Both interface-name queries always return null.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Network interface helper impl for PSA use. Uses the 
 * java.rmi.server.hostname system property if set, then the platform
 * settings command for the wireless IP address, then the localhost addresses.
 *
 */
public class PSANetworkInterfaceHelper implements NetworkInterfaceHelper {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory.getLog(PSANetworkInterfaceHelper.class);
	
	// cache the interface
	private InetAddress interfaceAddress = null;
	
	public PSANetworkInterfaceHelper() {
		super();
	}
		
	/**
	 * Returns null when no source gives a non-loopback address, and throws MgmtException only when
	 * localhost itself cannot be resolved. Failures in the first two sources are logged and fall
	 * through to the next source.
	 */
	public InetAddress getMgmtInterface() throws MgmtException {
		// host name provided and not default, use that to get addr
		String rmiHost = System.getProperty("java.rmi.server.hostname");
		if (log.isInfoEnabled()) {
			log.info("java.rmi.server.hostname = " + rmiHost);
		}
		InetAddress rmiAddr = null;
		try {
			if (rmiHost == null || rmiHost.equals("0.0.0.0")) {
				if (rmiHost != null && rmiHost.equals("0.0.0.0")) {
					if (log.isWarnEnabled()) {
						log.warn("Invalid IP address: "
								+ rmiHost
								+ " for -Djava.rmi.server.hostname property. Must be set to a valid IP address or a valid host name.");
					}
				}
				
			} else {
				// get associated addresses
				InetAddress[] rmiAddresses = InetAddress.getAllByName(rmiHost);
				if (log.isTraceEnabled()) {
					log.trace("InetAddress.getAllByName obtained: " + rmiAddresses.length
								+ " addresses for java.rmi.server.hostname value: " + rmiHost);
				}
				for (int i=0; i<rmiAddresses.length; i++) {
					String gaAddress = rmiAddresses[i].getHostAddress();
					if (!gaAddress.startsWith("127")) {
						// Remember the non-loopback address
						interfaceAddress = rmiAddresses[i];
						if (log.isInfoEnabled()) {
							log.info("Found address for java.rmi.server.hostname: " + interfaceAddress);
						}
						return interfaceAddress;
					} else if (log.isTraceEnabled()) {
						log.trace("Address is a loopback: " + gaAddress);
					}
				}
				if (log.isDebugEnabled()) {
					log.debug("No non-loopback addresses found for java.rmi.server.hostname value: " + rmiHost);
				}			
			}
		} catch (UnknownHostException uhe) {
			if (log.isWarnEnabled()) {
				log.warn("Error resolving address for the value of -Djava.rmi.server.hostname property: " + rmiHost, uhe);
			}
		}
		BufferedReader reader = null;

		// Try using the platform's settings command.
		String command = "/bin/setting get os/network/wireless/current.ip";
		String ipAddress = null;
		try {
			// Only the first line of the command's standard output is read; it is expected to hold
			// an IP address or host name.
			Process proc = Runtime.getRuntime().exec("/bin/setting get os/network/wireless/current.ip");
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			ipAddress = reader.readLine();
			if (log.isInfoEnabled()) {
				log.info("Result from command: " + ipAddress);
			}
			// If the command prints nothing, readLine yields null and InetAddress.getByName(null)
			// resolves to a loopback address, so this source is skipped rather than failing. A
			// name that cannot be resolved raises UnknownHostException, which is logged below.
			InetAddress testAddress = InetAddress.getByName(ipAddress);
			if (!testAddress.getHostAddress().startsWith("127")) {
				// Use if non loopback
				interfaceAddress = testAddress;
				return interfaceAddress;
			} else if (log.isDebugEnabled()) {
				log.debug("IP returned from command: " + testAddress.getHostAddress() + " is a loopback address");
			}
		} catch (UnknownHostException uhe) {
			if (log.isWarnEnabled()) {
				log.warn("Unknown host from settings command: " + ipAddress, uhe);
			}
		} catch (IOException e1) {
			if (log.isErrorEnabled()) {
				log.error("IOException caught running command: " + command, e1);
			}
		} finally {
			// Closing the reader in finally releases the process output stream on every path,
			// including the early return.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e2) {
					// Don't care
				}
			}
		}
		
		// Fall back to the addresses of localhost.
		try {
			// When localhost resolves only to loopback addresses, the loop finds nothing and null
			// is returned.
			InetAddress[] localhostAddresses = InetAddress.getAllByName("localhost");
			if (log.isTraceEnabled()) {
				log.trace("InetAddress.getAllByName obtained: " + localhostAddresses.length
							+ " addresses for localhost");
			}
			for (int i=0; i<localhostAddresses.length; i++) {
				String gaAddress = localhostAddresses[i].getHostAddress();
				if (!gaAddress.startsWith("127")) {
					// Use the first non-loopback address
					interfaceAddress = localhostAddresses[i];
					if (log.isInfoEnabled()) {
						log.info("Found localhost address: " + interfaceAddress);
					}
					return interfaceAddress;
				} else if (log.isTraceEnabled()) {
					log.trace("Localhost address is a loopback: " + gaAddress);
				}
			}		
			if (log.isDebugEnabled()) {
				log.debug("No non-loopback localhost addresses found, returning null");
			}			
			return null;
		} catch (UnknownHostException e) {
			String msg = "Caught UnknownHostException getting localhost network interface";
			if (log.isErrorEnabled()) {
				log.error(msg, e);
			}
			throw new MgmtException(msg, e);
			
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.remote.NetworkInterfaceHelper#getInterfaceAddress()
	 */
	public String getInterfaceAddress() {
		if (interfaceAddress == null) {
			return null;
		}
		return interfaceAddress.getHostAddress();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.remote.NetworkInterfaceHelper#getNetworkInterfaceName()
	 */
	public String getNetworkInterfaceName() {
		if (log.isInfoEnabled()) {
			log.info("The class java.net.NetworkInterface Not supported in J2ME, returning null");
		}
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.remote.NetworkInterfaceHelper#getNetworkInterfaceDisplayName()
	 */
	public String getNetworkInterfaceDisplayName() {
		if (log.isInfoEnabled()) {
			log.info("The class java.net.NetworkInterface Not supported in J2ME, returning null");
		}
		return null;	
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.remote.NetworkInterfaceHelper#checkInterface()
	 */
	public boolean checkInterface() {
		// No address has been found yet, so there is nothing to confirm.
		if (interfaceAddress == null) {
			return false;
		}
		
		// getMgmtInterface overwrites the cached address when it succeeds, so the previous value
		// is saved and restored right after the call. The check therefore leaves what
		// getInterfaceAddress reports unchanged.
		InetAddress previousAddress = interfaceAddress;
		InetAddress testAddress = null;
		try {
			testAddress = this.getMgmtInterface();
			interfaceAddress = previousAddress;
			if (testAddress == null) {
				if (log.isDebugEnabled()) {
					log.debug("Interface obtained was null, returning false");
				}
				return false;
			}
			// Comparison is by address text, so the same IP found through a different source still
			// counts as unchanged; for example, the property on one call and the settings command
			// on the next.
			if (testAddress.getHostAddress().equals(previousAddress.getHostAddress())) {
				if (log.isDebugEnabled()) {
					log.debug("Interface obtained: " + testAddress.getHostAddress() + " matches, returning false");
				}
				return true;
			}

			if (log.isDebugEnabled()) {
				log.debug("Interface obtained: " + testAddress.getHostAddress() + " does not match, returning false");
			}
			return false;
		} catch (MgmtException e) {
			if (log.isErrorEnabled()) {
				log.error("Caught MgmtException checking network interface", e);
			}
			return false;
		}
	}

}
