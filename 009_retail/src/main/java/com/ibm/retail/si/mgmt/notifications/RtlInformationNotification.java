package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

/**
 * This class provides functionality of Serviceability notification
 * for information purpose.
 *
 * @see com.ibm.retail.si.mgmt.notifications.RtlNotification
 */
public class RtlInformationNotification extends RtlNotification {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long 			serialVersionUID = -8228994812861100042L;
	
	/**
	 * String for notification type:<b>RtlInformationNotification</b>
	 */
	public static final String 	NOTIFICATION_TYPE = "RtlInformationNotification";
	

	/**
	 * Attribute for this notification: <b>128</b>
	 */
	public static final long 	FILTER_MASK = 128L;
	

	/**
	 * Create a RtlInformationNotification object specifing the
	 * object sending the notification and a message describing the notification.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 */
	public RtlInformationNotification(java.lang.Object source, String Message) {
		// The type is fixed to NOTIFICATION_TYPE for every information notification.
		super(source,NOTIFICATION_TYPE,Message);
        // Applies mask 128, the information bit, after the superclass constructor returns.
        setDefaultMask();
	}


	/**
	 * Create a RtlInformationNotification object specifing the
	 * object sending the notification, a message describing the notification, and
	 * some user data.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 * @param userData information passed with the notification.
	 */
	public RtlInformationNotification(java.lang.Object source, String Message, Object userData) {
		// Same as the two-argument form, with userData forwarded to the superclass.
		super(source,NOTIFICATION_TYPE,Message,userData);
        setDefaultMask();
	}
    
    /**
     * Subclasses inherit this mask unless they override it; both constructors call it last.
     */
    protected void setDefaultMask()
    {
    	super.applyEventMask(FILTER_MASK);
    }
}
