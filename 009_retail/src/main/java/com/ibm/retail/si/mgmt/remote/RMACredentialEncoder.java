package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.Version;

/**
 * This interface is used to encode credentials in an RMA J2ME Agent
 *
 */
public interface RMACredentialEncoder {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * The resulting bytes must be a form the decoder's decodeCredentials accepts.
	 */
	byte [] encodeCredentials(RMAJMXCredentials creds);

}
