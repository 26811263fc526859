package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

/**
 * This interface is used to decode credentials in an RMA J2SE server.
 *
 */
public interface RMACredentialDecoder {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Failures surface as MgmtException, which RMAJMXAuthenticator turns into a SecurityException.
	 */
	RMAJMXCredentials decodeCredentials(Object credentials)
			throws MgmtException;
}
