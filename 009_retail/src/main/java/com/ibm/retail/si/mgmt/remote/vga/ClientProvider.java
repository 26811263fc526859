package com.ibm.retail.si.mgmt.remote.vga;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Client side of the in-process "vga" protocol; the connector it returns looks servers up in
 * VgaServerRegistry.
 */
public class ClientProvider implements JMXConnectorProvider {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Creates a new JMX virtual connector, which will be talking to the server whose address is embedded in the given URL.
     * 
     * @param url
     *            The server address.
     * @param environment
     *            The configuration map.
     * @return The connection instance.
     */
    public JMXConnector newJMXConnector(JMXServiceURL url, Map environment) throws IOException {
        Log log = LogFactory.getLog(ClientProvider.class);
        if (log.isInfoEnabled()) {
            log.info("A new virtual JMX connector for url " + url + " was requested");
        }

        // The environment map is ignored, and no connection is made until connect is called.
        return new VgaConnector(url);
    }
}
