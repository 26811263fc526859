package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

/**
 * This class provides functionality of Serviceability notification
 * for errors.
 *
 */
public class RtlErrorNotification extends RtlNotification {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long 			serialVersionUID = -628571093090012981L;
	
	/**
	 * String for notification type:<b>RtlErrorNotification</b>
	 */
	public static final String 	NOTIFICATION_TYPE = "RtlErrorNotification";
	
	
	/**
	 * Attribute for this notification: <b>16</b>
	 */
	public static final long 	FILTER_MASK = 16L;
	
 
	/**
	 * Create a RtlErrorNotification object specifing the
	 * object sending the notification and a message describing the notification.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 */
	public RtlErrorNotification(java.lang.Object source, String Message) {
		// The type is always NOTIFICATION_TYPE; callers pass only source and message.
		super(source,NOTIFICATION_TYPE,Message);
        // Applies mask 16, the error bit, once the base notification exists.
        setDefaultMask();
	}


	/**
	 * Create a RtlErrorNotification object specifing the
	 * object sending the notification, a message describing the notification, and
	 * some user data.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 * @param userData information passed with the notification.
	 */
	public RtlErrorNotification(java.lang.Object source, String Message, Object userData) {
		// Same as the two-argument form, with userData passed to the superclass.
		super(source,NOTIFICATION_TYPE,Message,userData);
        setDefaultMask();
	}
    
    /**
     * Both constructors end with this call, so an override replaces the error mask for both.
     */
    protected void setDefaultMask()
    {
    	super.applyEventMask(FILTER_MASK);
    }
    
}
