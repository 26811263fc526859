package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

/**
 * This class provides functionality of Serviceability notification
 * for emergency.
 *
 * @see com.ibm.retail.si.mgmt.notifications.RtlNotification
 */
public class RtlEmergencyNotification extends RtlNotification {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;


	static final long 			serialVersionUID = 626719712001762535L;
	
	/** 
	 * String for notification type:<b>RtlEmergencyNotification</b>
	 */
	public static final String 	NOTIFICATION_TYPE = "RtlEmergencyNotification";
	

	/**
	 * Attribute for this notification: <b>4</b>
	 */
	public static final long 	FILTER_MASK = 4L;
	

	/**
	 * Create a RtlEmergencyNotification object specifing the
	 * object sending the notification and a message describing the notification.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 */
	public RtlEmergencyNotification(java.lang.Object source, String Message) {
		// The type string is fixed to NOTIFICATION_TYPE, so callers cannot choose another type
		// here.
		super(source,NOTIFICATION_TYPE,Message);
        // Applies mask 4, the emergency bit, after the base notification is built.
        setDefaultMask();
	}


	/**
	 * Create a RtlEmergencyNotification object specifing the
	 * object sending the notification, a message describing the notification, and
	 * some user data.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 * @param userData information passed with the notification.
	 */
	public RtlEmergencyNotification(java.lang.Object source, String Message, Object userData) {
		// Same as the two-argument form, with userData passed through to the superclass.
		super(source,NOTIFICATION_TYPE,Message,userData);
        setDefaultMask();
	}
    
    /**
     * Both constructors call this after super, so an override takes effect for both.
     */
    protected void setDefaultMask()
    {
    	super.applyEventMask(FILTER_MASK);
    }
}
