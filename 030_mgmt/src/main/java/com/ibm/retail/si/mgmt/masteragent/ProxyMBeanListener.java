/*
 * Callback that a proxy MBean uses to report that its remote agent could not be reached.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.svc.Version;

import javax.management.ObjectName;

/**
 * Listener for notifications for proxy MBeans
 */
public interface ProxyMBeanListener {
	final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Called after an I/O failure on the remote connection, just before the proxy throws its own
     * exception.
     */
    public void proxyCommunicationErrorOccurred(ObjectName mbeanName, MgmtDeviceInfo mgmtAgent);

}
