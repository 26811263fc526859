package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;

import javax.management.Notification;

/**
 * Represents Notifications sent from a sever to a client that have been 
 * previously subscribed to over a Connection
 * 
 * 
 */
public class SoxsNotification implements Serializable {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	/**
	 * Serializing this object needs both the notification and the handback to be serializable.
	 */
	public final Notification notification;
	
	public final Object handback;

	public SoxsNotification(Notification notification, Object handback) {
		this.notification = notification;
		this.handback = handback;
	}

}
