package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

/**
 * Checked exception thrown by monitor management operations such as the recording setters.
 */
public class RMAMonitorException extends Exception {

	/**
	 * Fixed so serialized instances stay compatible across builds of this class.
	 */
	static final long serialVersionUID = 1274652048569396938L;
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Construct RMAMonitorException using super with message
	 * @param message
	 */
	public RMAMonitorException(String message) {
		super(message);
	}

	/**
	 * Construct RMAMonitorException using super with message and cause
	 * @param message
	 * @param cause
	 */
	public RMAMonitorException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Construct RMAMonitorException using super with cause
	 * @param cause
	 */
	public RMAMonitorException(Throwable cause) {
		super(cause);
	}

}
