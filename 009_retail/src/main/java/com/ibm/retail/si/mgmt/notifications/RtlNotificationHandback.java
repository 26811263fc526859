package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;

/**
 * Handback data for use when notifications are sent to the management servers
 * 
 */
public class RtlNotificationHandback implements Serializable
{
    public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = -5000173162337088457L;

    /**
     * Constructor
     */
    public RtlNotificationHandback(MgmtDeviceInfo devInfo)
    {
        // The device info is carried with each notification sent to management servers, so the
        // receiver can tell which device it came from.
        this.devInfo = devInfo;
    }

    /**
     * @return Returns the devInfo.
     */
    public MgmtDeviceInfo getDevInfo()
    {
        return devInfo;
    }

    /**
     * @param devInfo The devInfo to set.
     */
    public void setDevInfo(MgmtDeviceInfo devInfo)
    {
        this.devInfo = devInfo;
    }

    // Device information that originated this notifcation
    protected MgmtDeviceInfo devInfo = null;
}
