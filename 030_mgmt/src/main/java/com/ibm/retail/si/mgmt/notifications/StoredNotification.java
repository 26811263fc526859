package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;

import javax.management.Notification;

/**
 * A notification forwarded by the {@link MgmtNotificationControl}, kept with
 * the system sequence number it was given and the device it came from, so
 * that it can be queried later.
 */
public class StoredNotification implements Serializable {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Fixed, so that serialized instances stay readable across builds; change it only when the
     * serialized form changes incompatibly.
     */
    static final long serialVersionUID = 4315285476920317533L;

    private Notification notification;
    private MgmtDeviceInfo deviceInfo;
    /**
     * Orders the stored notifications: the integration test expects an older notification to carry
     * a smaller number.
     */
    private long systemSeqNumber;

    public StoredNotification(Notification notification, MgmtDeviceInfo deviceInfo, long systemSeqNumber) {
        this.notification = notification;
        this.deviceInfo = deviceInfo;
        this.systemSeqNumber = systemSeqNumber;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * @return the device the notification came from, may be null
     */
    public MgmtDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public long getSystemSeqNumber() {
        return systemSeqNumber;
    }
}
