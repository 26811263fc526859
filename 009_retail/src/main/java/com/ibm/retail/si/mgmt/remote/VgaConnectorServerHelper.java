package com.ibm.retail.si.mgmt.remote;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds one JMX connector server for the "vga" protocol and keeps it, so every later call returns
 * the same instance.
 */
public class VgaConnectorServerHelper implements JMXConnectorServerHelper {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    private int port;
    private JMXConnectorServer server;

    /**
     * Constructs a new VGA connector server helper.
     */
    public VgaConnectorServerHelper() {
        this.server = null;
    }

    /**
     * Constructs a new VGA connector server helper.
     */
    public VgaConnectorServerHelper(int mgmtPort) {
        this.port = mgmtPort;
        this.server = null;
    }

    /**
     * Create a new JMX connector server.
     * 
     * @return The JMX connector server.
     * @throws IOException
     *             If the server instance couldn't be created.
     */
    public synchronized JMXConnectorServer getJMXConnectorServer(MgmtDeviceInfo devInfo, MBeanServer mbeanServer) throws IOException {
        // The server is built once; later calls ignore their arguments and return the first
        // instance, even for a different device or MBean server.
        if (server == null) {

            Log log = LogFactory.getLog(VgaConnectorServerHelper.class);
            if (log.isTraceEnabled()) {
                log.trace("Creating JMXConnectorServer using the VGA protocol");
            }

            String host = devInfo.getAddress().getHostAddress();
            // The system id becomes the URL path, e.g. "/" + "store7" gives "/store7"; the
            // registry key depends on it matching the client URL.
            String jndiName = "/" + devInfo.getSystemId();

            // The port comes from the device info, not from the port given to the constructor.
            JMXServiceURL address = new JMXServiceURL("vga", host, devInfo.getMgmtPort(), jndiName);

            if (log.isTraceEnabled()) {
                log.trace("VGA JMXService URL: " + address.toString());
            }

            Map environment = new HashMap();
            // The factory looks up a provider under each listed package for the protocol, trying
            // this package before the mx4j one.
            environment.put(JMXConnectorServerFactory.PROTOCOL_PROVIDER_PACKAGES, "com.ibm.retail.si.mgmt.remote|mx4j.remote");
            server = JMXConnectorServerFactory.newJMXConnectorServer(address, environment, mbeanServer);
        }

        return server;
    }

    /**
     * Only an active server is stopped; a failure to stop is logged at trace level and otherwise
     * dropped.
     */
    public void stopJMXConnectorServer() {

        /*
         * If the server has been activated, then stop it.
         */
        if ((server != null) && server.isActive()) {
            try {
                server.stop();
            } catch (IOException ioe) {
                Log log = LogFactory.getLog(VgaConnectorServerHelper.class);
                if (log.isTraceEnabled()) {
                    log.trace("Error stopping SOXS JMXConnectorServer", ioe);
                }
            }
        }
    }

    /**
     * Returns the management port used by the server.
     * 
     * @return The management port
     */
    public int getMgmtPort() {
        // Zero when the no-argument constructor was used.
        return this.port;
    }

    /**
     * Returns the protocol name for the new server.
     * 
     * @return The protocol name for the new server
     */
    public String getProtocol() {
        return "vga";
    }

}
