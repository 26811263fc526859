package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.util.Map;

import javax.management.remote.JMXConnector;

/**
 * Helper interface for getting a javax.management.remote.JMXConnector
 *
 */
public interface JMXConnectorHelper {
    
    /**
     * Implementations hand back connectors that are not yet connected, so the caller is
     * responsible for connecting and closing them.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * Returns an unconnected <code>JMXConnector</code> to be used for
     * connecting to the Remote Management Agent.
     */
    JMXConnector getConnector(MgmtDeviceInfo deviceInfo) throws MgmtException;
    
    /**
     * Returns an unconnected <code>JMXConnector</code> to be used for
     * connecting to the Remote Management Agent.
     */
    JMXConnector getConnector(MgmtDeviceInfo deviceInfo, Object credentials)  throws MgmtException;

    /**
     * Returns an unconnected <code>JMXConnector</code> to be used for
     * connecting to the Remote Management Agent.
     */
    JMXConnector getConnector(MgmtDeviceInfo deviceInfo, Object credentials, Map environment)  throws MgmtException;

}
