package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;

import javax.management.MBeanServer;
import javax.management.remote.JMXConnectorServer;

/**
 * Helper interface for getting and stopping a javax.management.remote.JMXConnectorServer
 * connector server to accept connections for a specific protocol
 *
 */
public interface JMXConnectorServerHelper {
    
    /**
     * Implementations create a connector server for one protocol and report its port and protocol.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * Returns an unconnected <code>JMXConnectorServer</code> to be used as a connector
     * to accept connections for a specific protocol.
     */
     JMXConnectorServer getJMXConnectorServer(MgmtDeviceInfo deviceInfo, MBeanServer server) throws IOException;
     
    /**
     * Stops a JMXConnectorServer helper, intended for use during shutdown
     */
    void stopJMXConnectorServer();
    
    /**
     * Returns the port number used by this JMXConnectorServer
     */   
     int getMgmtPort();
     
    /**
     * Returns the protocol handled by this JMXConnectorServer
     */
     String getProtocol();
}
