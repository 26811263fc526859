package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

/**
 * Representation of a software distribution
 * log message.
 */
public interface SWLogMsg {
		
	/**
	 * Every log message resolves its key against one resource bundle, so msgKey values must exist
	 * in that bundle.
	 */
	public static final String	COPYRIGHT =  Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Returns the time the message was logged.
	 * @return a time stamp indicating the time the message is recorded (in milliseconds).
	 */
	long getTimeStamp();
	
	/**
	 * Returns the log message.
	 * @return the log message.
	 */
	String getMessage();
	
	/**
	 * Returns the name of the resources bundle with the localized
	 * version of the message.  Resource entries should be specified
	 * as <msgKey>=<message>.
	 * @return the name of the resources bundle with the localized message.
	 */
	String getResourceBundle();
	
	/**
	 * Returns the message key for the log message.
	 * @return the message key for the log message.  
	 */
	String getMsgKey();
	
	/**
	 * Returns the message parameters using ordinal positions
	 * for use with java.util.MessageFormat.
	 * @return the list of message parameters.
	 */
	String[] getMsgParms();
}
