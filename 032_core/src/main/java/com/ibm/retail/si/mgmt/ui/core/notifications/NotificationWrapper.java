package com.ibm.retail.si.mgmt.ui.core.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;

import java.sql.Date;
import java.text.DateFormat;

import javax.management.Notification;
import javax.management.monitor.MonitorNotification;

/**
 * Wrapper for a management notification, to display the notification messages.
 */
public class NotificationWrapper {
    private Notification notification;
    private RtlNotification rtlNotification;
    private String timeStamp;
    private String systemTimeStamp;

    /**
     * Creates a new wrapper object for the given notification.
     * 
     * @param notification
     *            An object containing a management notification.
     */
    public NotificationWrapper(Notification notification) {
        this.notification = notification;
        if (notification instanceof RtlNotification) {
            rtlNotification = (RtlNotification) notification;
        }
    }

    /**
     * @return The notification message.
     */
    public String getMessage() {
        // A monitor notification is described by its observed MBean's "Id" key and the attribute
        // name instead of its own message. A null observed object prints as "null".
        if (notification instanceof MonitorNotification) {
            String msg = "MBean: ";
            if (((MonitorNotification) notification).getObservedObject() != null) {
                msg += ((MonitorNotification) notification).getObservedObject().getKeyProperty("Id");
            } else {
                msg += "null";
            }
            msg += "; Attribute: ";
            msg += ((MonitorNotification) notification).getObservedAttribute();
            return msg;
        } else {
            return notification.getMessage();
        }
    }

    /**
     * @return The notification type.
     */
    public String getType() {
        return notification.getType();
    }

    /**
     * @return A time stamp of the notification.
     */
    public String getTimeStamp() {
        // Formatted once and cached; later calls return the same string even if the default locale
        // changes.
        if (timeStamp == null) {
            long ts = notification.getTimeStamp();
            timeStamp = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(ts));
        }
        return timeStamp;
    }
    
    public String getSystemTimeStamp() {
        // Only retail notifications carry a separate system time stamp; any other notification
        // falls back to the ordinary time stamp.
        if (rtlNotification != null) {
            if (systemTimeStamp == null) {
                long ts = rtlNotification.GetSystemTimeStamp();
                systemTimeStamp = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(ts));
            }
        } else {
            return getTimeStamp();
        }
        return systemTimeStamp;
    }

    /**
     * @return A sequence number of the notification.
     */
    public long getSequenceNumber() {
        return notification.getSequenceNumber();
    }

    /**
     * @return A system sequence number.
     */
    public long getSystemSequenceNumber() {
        // Non-retail notifications fall back to their own sequence number.
        if (rtlNotification != null) {
            return rtlNotification.GetSystemSequenceNo();
        }
        return getSequenceNumber();
    }

    /**
     * @return The originating device (if present).
     */
    public MgmtDeviceInfo getOriginatingDevice() {
        if (rtlNotification != null) {
            return rtlNotification.getOriginatingDevice();
        }
        return null;
    }

    /**
     * @return The name of the originating system (if any).
     */
    public String getOriginatingSystem() {
        if (rtlNotification != null) {
            // This dereferences the originating device without a null check, unlike
            // getOriginatingDevice. Non-retail notifications give an empty string, not null.
            return rtlNotification.getOriginatingDevice().getSystemId();
        }
        return "";
    }

    /**
     * @return The user data contained in the original notification (if any).
     */
    public Object getUserData() {
        return notification.getUserData();
    }

}
