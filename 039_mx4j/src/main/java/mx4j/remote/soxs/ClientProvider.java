/*
 * Supplies JMX connectors for the soxs protocol by building a SoxsConnector from the service URL
 * and environment map.
 */
package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;

public class ClientProvider implements JMXConnectorProvider {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  //************************************************************************** 

  public JMXConnector newJMXConnector(JMXServiceURL url, Map environment) throws IOException {
    // Each call returns a new connector, so callers never share one instance through this
    // provider.
    return(new SoxsConnector(url, environment));
  }

}
////////////////////////////////////////////////////////////////////////////////
// End of Class ClientProvider
