/*
 * A checked exception for queue errors that logs itself as an error when it is built. Wrapping a
 * cause appends the cause's text to the message, and a FlexosException cause also adds its return
 * code to toString.
 */
package com.ibm.retail.di.service.diskq;

import com.ibm.OS4690.FlexosException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DiskQException extends Exception {
	static Log logger = LogFactory.getLog(DiskQException.class);
	private Exception theException = null;
	public DiskQException(String exceptionText) {
		super(exceptionText);
		logger.error(toString());
	}
	public DiskQException(String exceptionText, Exception e) {
		super(exceptionText + ":" + e);
		theException = e;
		logger.error(toString());
	}
	public String toString() {
		if (theException != null && theException instanceof FlexosException) {
			return super.toString() + " Return code = " + ((FlexosException)theException).getReturnCode();
		}
		return super.toString();
	}
}
