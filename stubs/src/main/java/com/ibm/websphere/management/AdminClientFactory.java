// Stand-in for the application server's admin client factory (com.ibm.websphere.management), not
// served: connects to the management connector that AdminServiceFactory opens in the server's JVM.
package com.ibm.websphere.management;

import java.util.Properties;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import com.ibm.websphere.management.exception.ConnectorException;

public class AdminClientFactory {

    /** props: "type" (SOAP), "host", "port" of the server's management connector. */
    public static AdminClient createAdminClient(Properties props) throws ConnectorException {
        String host = props.getProperty("host");
        String port = props.getProperty("port");
        // Only SOAP is accepted, unlike the application server's factory, which also takes RMI.
        if (!"SOAP".equals(props.getProperty("type")) || host == null || port == null) {
            throw new ConnectorException("unsupported connector " + props);
        }
        try {
            JMXConnector connector = JMXConnectorFactory.connect(new JMXServiceURL(
                    "service:jmx:rmi:///jndi/rmi://" + host + ":" + port + AdminServiceFactory.CONNECTOR_NAME));
            return new AdminClient(connector.getMBeanServerConnection());
        } catch (Exception e) {
            throw new ConnectorException("cannot connect to " + host + ":" + port + ": " + e.getMessage(), e);
        }
    }
}
