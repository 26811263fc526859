/*
 * Supplies JMX connector servers for the soxs protocol, building a SoxsConnectorServer from the
 * service URL's port and the environment map.
 */
package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerProvider;
import javax.management.remote.JMXServiceURL;

public class ServerProvider implements JMXConnectorServerProvider {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  //************************************************************************** 

  public JMXConnectorServer newJMXConnectorServer(JMXServiceURL url, Map environment, MBeanServer server) throws IOException {
    // Only the port is read from the URL; its host and path, and the MBeanServer argument, are not
    // passed on.
    return(new SoxsConnectorServer(url.getPort(), environment));
  }

}
////////////////////////////////////////////////////////////////////////////////
// End of Class ServerProvider
