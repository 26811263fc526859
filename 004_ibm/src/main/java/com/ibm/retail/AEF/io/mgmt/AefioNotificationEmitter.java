package com.ibm.retail.AEF.io.mgmt;

import com.ibm.retail.AEF.io.LogManager;

import javax.management.NotificationBroadcasterSupport;

import org.apache.commons.logging.Log;

/**
 * Interface for AEFIO remote management (JMX) Notification emitter. This MBean's
 * only purpose is to send notifications to JMX listeners.
 *
 */
public class AefioNotificationEmitter extends NotificationBroadcasterSupport implements AefioNotificationEmitterMBean {

	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5639-P49 \n(C) Copyright Sample Vendor 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private final static Log log = LogManager.getLog();

	private static AefioNotificationEmitter SINGLETON = null;

	static Class emitterClass;

	/**
	 * Retrieves the singleton instance of the AefioNotificationEmitter MBean, creating it if
	 * necessary.
	 * 
	 * @return The singleton instance
	 */
	static AefioNotificationEmitter getInstance() {
		// Fast path with no lock; once the instance exists every later call returns it without
		// synchronizing.
		if (SINGLETON != null) {
			return SINGLETON;
		}
		
		Class clazz;
		// The class object is cached in a static field and used as the lock below, so all callers
		// lock the same monitor.
		if (emitterClass == null) {
			clazz = loadClass("com.ibm.retail.AEF.io.mgmt.AefioNotificationEmitter");
			emitterClass = clazz;
		} else {
			clazz = emitterClass;
		}
		
		synchronized (clazz) {
			// Checked again inside the lock so two threads that both passed the first check create
			// only one instance.
			if (SINGLETON == null) {
				SINGLETON = new AefioNotificationEmitter();
			}
		}

		return (SINGLETON);
	}

	// ----------------------------------------------------------- Constructors
	/**
	 * Creates the Singleton instance of the notification emitter.
	 */
	private AefioNotificationEmitter() {
		
	}

	// ------------------------------------------------------------- Attributes

	/**
	 * Gets the name of the mbean
	 * 
	 * @return A non-null string which is the canonical name
	 */
	public static String getName() {
		return "AefioNotificationEmitter";
	}
	
	/**
	 * A missing class is rethrown as NoClassDefFoundError, an Error that callers need not declare
	 * or catch.
	 */
	static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfE) {
			throw new NoClassDefFoundError(cnfE.getMessage());
		}
	}
}
