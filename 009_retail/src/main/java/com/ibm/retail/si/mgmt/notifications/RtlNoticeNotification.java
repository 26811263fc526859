package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

/**
 * This class provides functionality of Serviceability notification
 * for notice.
 *
 * @see com.ibm.retail.si.mgmt.notifications.RtlNotification
 */
public class RtlNoticeNotification extends RtlNotification {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long 			serialVersionUID = -7386982063682055450L;

	
	/**
	 * String for notification type:<b>RtlNoticeNotification</b>
	 */
	public static final String 	NOTIFICATION_TYPE = "RtlNoticeNotification";


	/**
	 * Attribute for this notification: <b>64</b>
	 */
	public static final long 	FILTER_MASK = 64L;
	

	/**
	 * Create a RtlNoticeNotification object specifing the
	 * object sending the notification and a message describing the notification.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 */
	public RtlNoticeNotification(java.lang.Object source, String Message) {
		// The type is always NOTIFICATION_TYPE for notice notifications.
		super(source,NOTIFICATION_TYPE,Message);
        // Applies mask 64, the notice bit, after the base notification is constructed.
        setDefaultMask();
	}


	/**
	 * Create a RtlNoticeNotification object specifing the
	 * object sending the notification, a message describing the notification, and
	 * some user data.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 * @param userData information passed with the notification.
	 */
	public RtlNoticeNotification(java.lang.Object source, String Message, Object userData) {
		// Same as the two-argument form, with userData passed to the superclass.
		super(source,NOTIFICATION_TYPE,Message,userData);
        setDefaultMask();
	}
    
    /**
     * Both constructors call this last, so an override changes the mask for both.
     */
    protected void setDefaultMask()
    {
    	super.applyEventMask(FILTER_MASK);
    }
}
