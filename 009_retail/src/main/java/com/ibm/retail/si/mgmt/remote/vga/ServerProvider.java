package com.ibm.retail.si.mgmt.remote.vga;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerProvider;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Server side of the "vga" protocol; the returned server is not registered until its start method
 * runs.
 */
public class ServerProvider implements JMXConnectorServerProvider {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Creates a new JMX virtual connector server listening at the address embedded in the given URL.
     * 
     * @param url
     *            The server address.
     * @param environment
     *            The configuration map.
     * @param server
     *            The MBean server the connector server is attached to.
     * @return The connector server instance.
     */
    public JMXConnectorServer newJMXConnectorServer(JMXServiceURL url, Map environment, MBeanServer server) throws IOException {
        // Logs under the ClientProvider category, so these messages share that logger's level.
        Log log = LogFactory.getLog(ClientProvider.class);
        if (log.isInfoEnabled()) {
            log.info("A new virtual JMX connector server for url " + url + " was requested");
        }

        // The environment map is ignored.
        return new VgaConnectorServer(server, url);
    }
}
