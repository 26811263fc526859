package com.ibm.retail.si.mgmt.remote.vga;

import com.ibm.retail.si.mgmt.Version;

import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXServiceURL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JVM-wide table that maps a service URL to a started VgaConnectorServer; every method holds the
 * class lock.
 */
final class VgaServerRegistry {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The registry of known JMX Connector Server that has been started locally.
     */
    private static Map registry;

    /**
     * Prevents instantiation.
     */
    private VgaServerRegistry() throws InstantiationException {
        // Thrown even when reached through reflection.
        throw new InstantiationException("Instances of this class are prohibited");
    }

    /**
     * Register a new server using the given URL.
     * 
     * @param server
     *            The server that is being registered into the registry.
     * @param url
     *            The URL that is associated with te server.
     */
    static synchronized void registerServer(VgaConnectorServer server, JMXServiceURL url) {
        // Lazy instantiation.
        //
        if (VgaServerRegistry.registry == null) {
            VgaServerRegistry.registry = new HashMap();
        }
        Log log = LogFactory.getLog(VgaServerRegistry.class);
        if (log.isDebugEnabled()) {
            log.debug("Inserting server at location " + url);
        }
        // Keys use JMXServiceURL equality, so the client URL must equal the server's URL.
        VgaServerRegistry.registry.put(url, server);
    }

    /**
     * Unregister a server from the registry from the given URL.
     * 
     * @param url
     *            The URL associated with the server that is being unregistered.
     */
    static synchronized void unregisterServer(JMXServiceURL url) {
        // Unregistering before any registration, or for an unknown URL, does nothing.
        if (registry != null) {
            VgaServerRegistry.registry.remove(url);
        }
        Log log = LogFactory.getLog(VgaServerRegistry.class);
        if (log.isDebugEnabled()) {
        }
    }

    /**
     * Find the VGA instance using the given URL.
     * 
     * @param url
     *            The URL that has been associated with a VGAConnectorServer.
     * @return The VGAConnectorServer that is associated with the given URL, or null if one couldn't be found for he URL.
     */
    static synchronized VgaConnectorServer findServer(JMXServiceURL url) {
        VgaConnectorServer server = null;
        // Returns null when nothing has ever been registered.
        if (VgaServerRegistry.registry != null) {
            server = (VgaConnectorServer) VgaServerRegistry.registry.get(url);
        }
        return server;
    }
}
