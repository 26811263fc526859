package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.Version;

/**
 * Indicates that a client device has posted a software distribution action request.
 *
 */
public class MgmtSWPActionRequestNotification extends RtlInformationNotification {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    static final long serialVersionUID = 3722285959116199545L;
    
	/**
	 * CTOR
	 * 
	 * @param source the MBean that is issuing the notification
	 * @param devInfo the device info of the originating device
	 */
	public MgmtSWPActionRequestNotification(Object source, MgmtDeviceInfo devInfo) {
		// The message is always the fixed text "SWPActionRequest". The device is attached through
		// setOriginatingDevice, not through the message.
		super(source, "SWPActionRequest");
		setOriginatingDevice(devInfo);
	}
}
