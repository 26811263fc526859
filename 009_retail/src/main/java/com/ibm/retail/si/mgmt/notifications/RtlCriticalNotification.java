/*
 * Marks a notification as critical: each constructor passes a fixed type string to RtlNotification
 * and then applies the critical filter mask through applyEventMask.
 */
package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

/**
 * This notification is used to indicate that the Retail Agent generated an
 * Critical Notification.
 * 
 *
 * @see com.ibm.retail.si.mgmt.notifications.RtlNotification
 */
public class
    RtlCriticalNotification
    extends RtlNotification
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = 7583240849563725073L;
    public static final String NOTIFICATION_TYPE = "RtlCriticalNotification";
    /**
     * Bit 1, value 2; it is the only mask this class applies.
     */
    public static final long FILTER_MASK         = 1L<<1;
    
    public RtlCriticalNotification( Object source, 
                                    String   Message )
    {
        super(source, NOTIFICATION_TYPE, Message);
        setDefaultMask();
    }

    public RtlCriticalNotification( Object source,
                                    String   Message,
                                    Object   userData )
    {
        // Same as the two-argument form, with userData handed on to RtlNotification.
        super(source, NOTIFICATION_TYPE, Message, userData);
        setDefaultMask();
    }

    protected void
    setDefaultMask()
    {
        // Does not call super.setDefaultMask, so only FILTER_MASK is applied here; both
        // constructors call it after the base constructor has run.
        super.applyEventMask(FILTER_MASK);
    }
}
