package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.Version;

/**
 * Class to contain information about an FTP reply.  An instance of this class
 * is passed to the FTPReplyListener on an FTP reply (method ftpReply). 
 *
 */
public class FTPReply {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * replyCode stays 0 and replyText null until set.
	 */
	int replyCode = 0;			// Reply code sent from FTP server in response to the 
								// most recent FTP command
	String replyText = null;	// String returned from FTP server
	/**
	 * Set by whoever builds the reply; this class does not work it out from replyCode.
	 */
	boolean successful = false;	// true if the reply code indicates that no errors occurred in response
								// to the previous FTP command.  false otherwise.
	/**
	 * Create a FTP reply class with default values.
	 */
	public FTPReply () {
	}
	
	
	/**
	 * Create a FTP reply class.
	 * @param code The FTP reply code.
	 * @param text The reply text received from the server.
	 * @param isSuccessful A boolean indicating if the FTP request successfully completed.
	 */
	public FTPReply (int code, String text, boolean isSuccessful) {
		// The values are stored as given, without checks.
		this.replyCode = code;
		this.replyText = text;
		this.successful = isSuccessful;
	}
	
	
	/**
	 * Return a string which includes the textual representation of this class.
	 * @see java.lang.Object#toString()
	 */
	public String toString () {
		// The text is appended as is, so a null replyText shows as "null".
		StringBuffer buf = new StringBuffer();
		buf.append("Success: ").append(successful);
		buf.append(" Reply code: ").append(replyCode);
		buf.append(" Reply text: ").append(replyText);
		return buf.toString();
	}
	/**
	 * @return Returns the replyCode.
	 */
	public int getReplyCode() {
		return replyCode;
	}
	/**
	 * @param replyCode The replyCode to set.
	 */
	public void setReplyCode(int replyCode) {
		this.replyCode = replyCode;
	}
	/**
	 * @return Returns the replyText.
	 */
	public String getReplyText() {
		return replyText;
	}
	/**
	 * @param replyText The replyText to set.
	 */
	public void setReplyText(String replyText) {
		this.replyText = replyText;
	}
	/**
	 * @return Returns the successful.
	 */
	public boolean isSuccessful() {
		return successful;
	}
	/**
	 * @param successful The successful to set.
	 */
	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}
}
