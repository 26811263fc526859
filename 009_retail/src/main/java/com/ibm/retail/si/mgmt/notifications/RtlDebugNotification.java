package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

/**
 * This class provides functionality of Serviceability notification for  
 * debugging purpose. 
 *
 * @see com.ibm.retail.si.mgmt.notifications.RtlNotification
 */
public class RtlDebugNotification extends RtlNotification {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long 			serialVersionUID = 2494762774899230899L;
	
	/**
	 * String for notification type:<b>RtlDebugNotification</b>
	 */
	public static final String 	NOTIFICATION_TYPE = "RtlDebugNotification";

	
	/**
	 * Attribute for this notification: <b>256</b>
	 */
	public static final long 	FILTER_MASK = 256L;
		

	/**
	 * Create a RtlDebugNotification object specifing the
	 * object sending the notification and a message describing the notification.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 */
	public RtlDebugNotification(java.lang.Object source, String Message) {
		// The mask is applied after the superclass constructor, so it is set only once the base
		// notification exists.
		super(source,NOTIFICATION_TYPE,Message);
        // Each severity class applies its own FILTER_MASK here; 256 marks debug notifications.
        setDefaultMask();
	}


	/**
	 * Create a RtlDebugNotification object specifing the
	 * object sending the notification, a message describing the notification, and
	 * some user data.
	 *
	 * @param source the object sending the notification.
	 * @param Message text message describing the notification.
	 * @param userData information passed with the notification.
	 */
	public RtlDebugNotification(java.lang.Object source, String Message, Object userData) {
		// Same as the two-argument form, but userData is handed to the superclass with the
		// message.
		super(source,NOTIFICATION_TYPE,Message,userData);
        setDefaultMask();
	}
    
    /**
     * Subclasses may override this to apply a different mask; both constructors call it last.
     */
    protected void setDefaultMask()
    {
    	super.applyEventMask(FILTER_MASK);
    }
}
