package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.Version;

/**
 * Interface that is implemented to receive notification
 * of FTP replies.
 *
 */
interface FTPReplyListener {
	
	/**
	 * Implementers receive each FTPReply through ftpReply, one call per reply.
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	/**
	* Invoked to signal receipt of an FTP reply.
	* @param reply Object describing the FTP reply received.
	*/
	public void ftpReply (FTPReply reply);
}
