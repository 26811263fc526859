package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.Version;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class used for credentials required for Manageability to authenticate
 * incoming client connections in an RMA Manageability agent.
 *
 */
public class RMAJMXCredentials implements Serializable {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/** The serialVersionUID. ***/
	static final long serialVersionUID = -3032955769841742052L;

	private static Log log = LogFactory.getLog(RMAJMXCredentials.class);


	/**
	 * Only a placeholder. The constructor and readObject both replace it through the validating
	 * setter.
	 */
	private int agentVersion = 1; 

	/** Contains the IP address of the JMX server. */
	private byte[] jmxServerAddress = null;
	
	/** Contains the IP address of the JMX client. */
	private byte[] jmxClientAddress = null;


	/**
	 * Instantiates a new RMA jmx credentials.
	 * 
	 * @param agentVersion the agent version
	 * @param jmxServerAddress the jmx server address
	 * @param jmxClientAddress the jmx client address
	 */
	public RMAJMXCredentials(int agentVersion, byte[] jmxServerAddress, byte[] jmxClientAddress) {
		// The setters store the given arrays without copying and turn null into an empty array.
		setAgentVersion(agentVersion);
		setJmxServerAddress(jmxServerAddress);
		setJmxClientAddress(jmxClientAddress);
	}

	/**
	 * Reads the object state from the stream.
	 * 
	 * @param in the input stream
	 * 
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws ClassNotFoundException the class not found exception
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		// Custom stream form, which must stay in step with writeObject: an int version, then
		// server and client addresses, each as an int length followed by that many bytes. An IPv4
		// server and no client is 4+4+4+4 = 16 bytes. An invalid version fails with
		// IllegalArgumentException, not IOException.
		this.setAgentVersion(in.readInt());
		this.jmxServerAddress = readAddress(in);
		this.jmxClientAddress = readAddress(in);
		if (log.isDebugEnabled()) {
			log.debug("Object state following deserialization: " + this.toString());
		}
	}

	/**
	 * Reads a length-prefixed address from the stream.
	 * 
	 * @param in the input stream
	 * @return the address bytes
	 * 
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private static byte[] readAddress(ObjectInputStream in) throws IOException {
		int length = in.readInt();
		// A length of zero is accepted and yields an empty array.
		if (length < 0) {
			throw new InvalidObjectException("Invalid address length: " + length);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The chunk is capped at 256 bytes, so a large declared length does not allocate up front;
		// bytes build up only as they arrive. A length of 1000 needs at least 4 reads.
		byte[] chunk = new byte[Math.min(length, 256)];
		int remaining = length;
		while (remaining > 0) {
			// read may return fewer bytes than asked for, hence the loop. A stream that ends early
			// raises EOFException.
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0) {
				throw new EOFException("Unexpected end of stream reading address");
			}
			bytes.write(chunk, 0, n);
			remaining -= n;
		}
		return bytes.toByteArray();
	}

	/**
	 * Writes the object state to the stream.
	 * 
	 * @param out the output stream
	 * 
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws ClassNotFoundException the class not found exception
	 */
	private void writeObject(ObjectOutputStream out)
			throws IOException, ClassNotFoundException {
		out.writeInt(this.agentVersion);
		// Null is written as length 0, so it reads back as an empty array, not null.
		if (jmxServerAddress == null) {
			out.writeInt(0);
		} else {
			out.writeInt(jmxServerAddress.length);
			out.write(jmxServerAddress);
		}
		if (jmxClientAddress == null) {
			out.writeInt(0);
		} else {
			out.writeInt(jmxClientAddress.length);
			out.write(jmxClientAddress);
		}
		if (log.isDebugEnabled()) {
			log.debug("Object state following serialization: " + this.toString());
		}
	}
	
	
	/**
	 * Gets the agent version.
	 * 
	 * @return the agent version
	 */
	public int getAgentVersion() {
		return this.agentVersion;
	}

	/**
	 * Sets the agent version.
	 * 
	 * @param agentVersion the new agent version
	 */
	void setAgentVersion(int agentVersion) {
		if (!MgmtConst.isValidAgentVersion(agentVersion)) {
			throw new IllegalArgumentException("Invalid agent version: "
					+ agentVersion);
		}
		this.agentVersion = agentVersion;
	}

	/**
	 * Gets the jmx client address.
	 * 
	 * @return the jmx client address
	 */
	public byte[] getJmxClientAddress() {
		// Returns a copy, so callers cannot change the stored bytes.
		byte[] retVal;
		if (jmxClientAddress == null) {
			retVal = new byte[0];
		} else {
			retVal = new byte[jmxClientAddress.length];
			System.arraycopy(jmxClientAddress, 0, retVal, 0, jmxClientAddress.length);
		}
		return retVal;
	}

	/**
	 * Sets the jmx client address.
	 * 
	 * @param jmxClientAddress the new jmx client address
	 */
	void setJmxClientAddress(byte[] jmxClientAddress) {
		if (jmxClientAddress != null) {
			this.jmxClientAddress = jmxClientAddress;
		} else {
			this.jmxClientAddress = new byte[0];
		}
	}

	/**
	 * Gets the jmx server address.
	 * 
	 * @return the jmx server address
	 */
	public byte[] getJmxServerAddress() {
		// Returns a copy, so callers cannot change the stored bytes.
		byte[] retVal;
		if (jmxServerAddress == null) {
			retVal = new byte[0];
		} else {
			retVal = new byte[jmxServerAddress.length];
			System.arraycopy(jmxServerAddress, 0, retVal, 0, jmxServerAddress.length);
		}
		return retVal;
	}

	/**
	 * Sets the jmx server address.
	 * 
	 * @param jmxServerAddress the new jmx server address
	 */
	void setJmxServerAddress(byte[] jmxServerAddress) {
		if (jmxServerAddress != null) {
			this.jmxServerAddress = jmxServerAddress;
		} else {
			this.jmxServerAddress = new byte[0];
		}
	}

	/**
	 * Equals.
	 * 
	 * @param o the o
	 * 
	 * @return true, if successful
	 */
	public boolean equals(Object o) {
		if (o == null || (!(o instanceof RMAJMXCredentials))) { 
			return false;
		}
		RMAJMXCredentials other = (RMAJMXCredentials)o;
		// Compares through the getters, so a null address and an empty one count as equal.
		return (other.getAgentVersion() == this.agentVersion
				&& Arrays.equals(this.getJmxClientAddress(), other.getJmxClientAddress()) 
				&& Arrays.equals(this.getJmxServerAddress(), other.getJmxServerAddress()));
	}
	
	/**
	 * Hash code.
	 * 
	 * @return the int
	 */
	public int hashCode() {
		// Each address adds a 31-based hash of its signed bytes, starting at 1. Version 2, empty
		// client, server {10,0,0,1}: 33, then 34, then 34+1221432 = 1221466.
		int hash = 1;
		hash = hash * 31 + this.agentVersion;
		int arrayHash = 1;
		if (jmxClientAddress != null) {
			for (int i=0; i<jmxClientAddress.length; i++) {
				arrayHash = arrayHash * 31 + jmxClientAddress[i];
			}
			hash += arrayHash;
		}
		arrayHash = 1;
		if (jmxServerAddress != null) {
			for (int i=0; i<jmxServerAddress.length; i++) {
				arrayHash = arrayHash * 31 + jmxServerAddress[i];
			}
		}
		hash += arrayHash;
		return hash;
	}
	
	/**
	 * To string.
	 * 
	 * @return the string
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Agent Version: ").append(agentVersion);
		
		buf.append(" JMX Server Address: ");
		if (jmxServerAddress != null) {
			try {
				// getByAddress accepts only 4 or 16 bytes. Any other length, including empty,
				// prints ERROR.
				InetAddress srvr = InetAddress.getByAddress(jmxServerAddress);
				buf.append(srvr);
			} catch (UnknownHostException uhe) {
				buf.append("ERROR");
			}
		} else {
			buf.append("NULL");
		}
		
		buf.append(" JMX Client Address: ");
		if (jmxClientAddress != null) {
			try {
				InetAddress client = InetAddress.getByAddress(jmxClientAddress);
				buf.append(client);
			} catch (UnknownHostException uhe) {
				buf.append("ERROR");
			}
		} else {
			buf.append("NULL");
		}
		return buf.toString();
		
	}

}
