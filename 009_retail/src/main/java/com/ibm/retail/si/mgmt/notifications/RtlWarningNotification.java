/*
 * Marks notifications as warnings: each constructor lets the base class assign the sequence number
 * and time stamp, then ORs the 0x20 bit into the event mask via setDefaultMask.
 */
package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.Version;

public class RtlWarningNotification extends com.ibm.retail.si.mgmt.notifications.RtlNotification
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = 7887170628218703268L;

    public final static String NOTIFICATION_TYPE = "RtlWarningNotification";
    
    /**
     * Constant designating the standard mask bit for warning events
     */
    public final static long FILTER_MASK = 0x20;

    public RtlWarningNotification(Object source, String message)
    {
        super(source, NOTIFICATION_TYPE, message);
        setDefaultMask();
    }

    public RtlWarningNotification(Object source, String message,
                                  Object userData)
    {
        super(source, NOTIFICATION_TYPE, message, userData);
        setDefaultMask();
    }
    
    /**
     * Dispatched virtually, so subclasses can add bits after calling this; the base readObject
     * also calls it for streams that carry no agent version.
     */
    protected void setDefaultMask()
    {
        // apply appropriate mask bit
        super.applyEventMask(FILTER_MASK);
    }
}
