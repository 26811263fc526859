/*
 * Holds one process-wide table, reached through getInstance, that maps a remote host address to
 * the local address that should serve it. addMapping inserts or replaces an entry, removeMapping
 * deletes it, and getLocalAddress looks it up. The map is wrapped by Collections.synchronizedMap,
 * so each single map call is atomic.
 */
package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.Version;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A class used to maintain mappings between a remote address and the
 * local address that should serve traffic sent to the remote hosts.
 *
 */
public class RMAConnectionTable {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory.getLog(RMAConnectionTable.class);

	/**
	 * Created by the first getInstance call and shared by all later callers.
	 */
	private static RMAConnectionTable instance = null;
	
	private Map connectionMap = null;
	
	public static RMAConnectionTable getInstance() {
		if (instance == null) {
			instance = new RMAConnectionTable();
		}
		return instance;
	}
	
	protected RMAConnectionTable() {
		// Get a synchronized map
		connectionMap = Collections.synchronizedMap(new HashMap());
	}
	
	/**
	 * Both addresses must be non-null. Keys and values are compared with InetAddress.equals, so
	 * adding the same pair twice leaves one entry, and adding a new local address for a known
	 * remote replaces the old one.
	 */
	public void addMapping(InetAddress remoteAddress, InetAddress localAddress) {
		if (remoteAddress == null) {
			throw new IllegalArgumentException("Invalid null value for remoteAddress");
		}
		if (localAddress == null) {
			throw new IllegalArgumentException("Invalid null value for local address");
		}
		if (connectionMap.containsKey(remoteAddress)) {
			InetAddress address = (InetAddress)connectionMap.get(remoteAddress);
			if (address.equals(localAddress)) {
				if (log.isTraceEnabled()) {
					log.trace("Mapping already exists for remote address: " + remoteAddress
							+ " value: " + address);
				}
			} else {
				// replace it
				connectionMap.put(remoteAddress, localAddress);
				if (log.isDebugEnabled()) {
					log.debug("Replaced mapping, remote address: " + remoteAddress
							+ " new local address: " + localAddress
							+ " former address: " + address);	
				}
			}
		} else {
			connectionMap.put(remoteAddress, localAddress);
			if (log.isDebugEnabled()) {
				log.debug("Added mapping, remote address: " + remoteAddress
						+ " local address: " + localAddress);
			}
			
		}		
	}
	
	public boolean removeMapping(InetAddress remoteAddress) {
		if (remoteAddress != null) {
			if (connectionMap.containsKey(remoteAddress)) {
				InetAddress removed = (InetAddress)connectionMap.remove(remoteAddress);
				if (log.isDebugEnabled()) {
					log.debug("Removed mapping, remote: " + remoteAddress
							+ " local: " + removed);
				}
				// True only when an entry existed. Since addMapping never stores null values, a
				// present key always yields a non-null removed value.
				return removed != null;
			}
		}
		return false;
	}
	
	/**
	 * Returns null both for a null argument and for a remote address with no mapping.
	 */
	public InetAddress getLocalAddress(InetAddress remoteAddress) {
		
		if (remoteAddress != null) {
			if (connectionMap.containsKey(remoteAddress)) {
				return (InetAddress)connectionMap.get(remoteAddress);
			}
		}
		return null;
	}
}
