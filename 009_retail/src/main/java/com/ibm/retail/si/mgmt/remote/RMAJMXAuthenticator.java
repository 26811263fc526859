/*
 * Authenticates JMX connection requests. The raw credentials are decoded by the supplied
 * RMACredentialDecoder, then accepted only if the client's agent version is at least the
 * configured one and its server address bytes equal this server's. An accepted request receives a
 * read-only Subject carrying two JMXPrincipals: the fixed name "RMAJMXPrincipal" and the server
 * system id. Any rejection or decoding failure surfaces as a SecurityException.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXPrincipal;
import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RMAJMXAuthenticator  implements JMXAuthenticator {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private static Log log = LogFactory.getLog(RMAJMXAuthenticator.class);

	/**
	 * Minimum client agent version accepted; the constructor overwrites this default.
	 */
	private int agentVersion = MgmtConst.AGENT_VERSION_V2R2;

	private byte[] serverIpAddress = null;
	
	private String serverSystemId = null;

	private RMACredentialDecoder decoder = null;
	
	/**
	 * The address is copied, so later changes to the caller's array do not affect the checks; null
	 * becomes an empty array.
	 */
	public RMAJMXAuthenticator(int serverAgentVersion, byte [] serverIpAddress,
		String serverSystemId, RMACredentialDecoder decoder) {
		agentVersion = serverAgentVersion;
		if (serverIpAddress == null) {
			this.serverIpAddress = new byte[0];
		} else {
			this.serverIpAddress = new byte[serverIpAddress.length];
			System.arraycopy(serverIpAddress, 0, this.serverIpAddress, 0, serverIpAddress.length);
		}
		this.serverSystemId = serverSystemId;
		this.decoder = decoder;
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.management.remote.JMXAuthenticator#authenticate(java.lang.Object)
	 */
	public Subject authenticate(Object credentials) {
		if (log.isTraceEnabled()) {
			log.trace("authenticate called, credentials: "
					+ (credentials == null ? "null" : MgmtUtils.buffer2HexString((byte[])credentials))
					+ "\r\n "
					+ "Authenticator: " + this.toString());
		}
		
		try {
			RMAJMXCredentials creds = decoder.decodeCredentials(credentials);
			if (log.isDebugEnabled()) {
				log.debug("\r\n" + "ServerAddress: "
						+ MgmtUtils.buffer2HexString(this.serverIpAddress)
						+ " length: " + serverIpAddress.length
						+ "\r\n" + "CredentialServerAddress: "
						+ MgmtUtils.buffer2HexString(creds.getJmxServerAddress())
						+ " length: " + creds.getJmxServerAddress().length
						+ " creds: " + creds.toString());
			}
			// Clients with an equal or higher version number pass; a lower one is rejected.
			if (creds.getAgentVersion() < agentVersion) {
				throw new SecurityException("Older clients not supported, "
						+ MgmtConst.mapAgentVersionToString(creds.getAgentVersion())
						+ " < "
						+ MgmtConst.mapAgentVersionToString(agentVersion));
			}
			// The match is byte for byte, length included. A configured address of {10,0,0,5}
			// matches only credentials carrying exactly those four bytes, and an empty configured
			// address matches only an empty one, since getJmxServerAddress never returns null.
			if (!Arrays.equals(serverIpAddress, creds.getJmxServerAddress())) {
				throw new SecurityException("Supplied server address: "
						+ MgmtUtils.buffer2HexString(creds.getJmxServerAddress())
						+ " does not match: "
						+ MgmtUtils.buffer2HexString(serverIpAddress));
			}
		} catch (MgmtException e) {
			// Credentials could not be decoded
			throw new SecurityException(e);
		}
		
		Set principals = new HashSet();
		principals.add(new JMXPrincipal("RMAJMXPrincipal"));
		principals.add(new JMXPrincipal(serverSystemId));
		// The first argument marks the Subject read-only, so later code cannot add or remove
		// principals.
		return new Subject(true, principals, Collections.EMPTY_SET, Collections.EMPTY_SET);
	}

}
