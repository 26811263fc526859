// Stand-in for the application server's admin service factory (com.ibm.websphere.management), not
// served. The server's MBeanServer is a plain JDK MBeanServer; its management connector, which
// AdminClientFactory connects to, is the JDK's RMI connector with its registry on the connector port.
package com.ibm.websphere.management;

import java.rmi.registry.LocateRegistry;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

/**
 * The application server in this JVM: the first call creates its MBeanServer (default domain
 * "appserver") and opens its management connector on port
 * -Dcom.ibm.websphere.management.connector.port (default 8880).
 */
public class AdminServiceFactory {

    static final String CONNECTOR_NAME = "/appserver";

    private static MBeanFactory factory;
    private static JMXConnectorServer connector;

    public static synchronized MBeanFactory getMBeanFactory() {
        if (factory == null) {
            MBeanServer server = MBeanServerFactory.createMBeanServer("appserver");
            int port = Integer.getInteger("com.ibm.websphere.management.connector.port", 8880).intValue();
            try {
                // This stub opens the connector on the first call, so a taken port throws here; in
                // the application server the connector is already open.
                LocateRegistry.createRegistry(port);
                connector = JMXConnectorServerFactory.newJMXConnectorServer(
                        new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + CONNECTOR_NAME),
                        null, server);
                connector.start();
            } catch (Exception e) {
                throw new IllegalStateException("management connector on port " + port + ": " + e, e);
            }
            factory = new MBeanFactory(server);
        }
        return factory;
    }
}
