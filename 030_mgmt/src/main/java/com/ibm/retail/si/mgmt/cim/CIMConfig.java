package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.wbem.client.CIMClient;

/**
 * The configuration of the {@link CIMAdapter}: the CIM namespaces it connects
 * to, each with its class filter and event registrations
 * ({@link CIMNamespaceConfig}), and the polling interval of the indications.
 */
public class CIMConfig implements XMLFormattable {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /** Namespace configurations by namespace name, in the order they were added */
  private Map namespaceConfigs = new LinkedHashMap();

  /**
   * The interval starts at the CIM client's default until setEventPollingInterval changes it.
   */
  private int eventPollingInterval = CIMClient.DEFAULT_POLLING_INTERVAL;

  public CIMConfig() {
    super();
  }

  public synchronized CIMNamespaceConfig getNamespaceConfig(String namespace) {
    return (CIMNamespaceConfig) namespaceConfigs.get(namespace);
  }

  /**
   * Adds the configuration of a namespace, replacing one of the same namespace.
   */
  public synchronized void addNamespaceConfig(CIMNamespaceConfig config) {
    if (config != null) {
      // Namespaces are keyed by the config's own getNamespace(). Replacing an existing namespace
      // keeps its original position in the map's order.
      namespaceConfigs.put(config.getNamespace(), config);
    }
  }

  /**
   * @return the removed configuration, or null if the namespace was not configured
   */
  public synchronized CIMNamespaceConfig removeNamespaceConfig(String namespace) {
    return (CIMNamespaceConfig) namespaceConfigs.remove(namespace);
  }

  public synchronized CIMNamespaceConfig[] getNamespaceConfigs() {
    return (CIMNamespaceConfig[]) namespaceConfigs.values().toArray(new CIMNamespaceConfig[0]);
  }

  /**
   * @return the names of the configured namespaces
   */
  public synchronized String[] getActiveNamespaces() {
    // Here "active" means configured: the keys in the order they were added.
    return (String[]) namespaceConfigs.keySet().toArray(new String[0]);
  }

  public int getEventPollingInterval() {
    return eventPollingInterval;
  }

  public void setEventPollingInterval(int eventPollingInterval) {
    this.eventPollingInterval = eventPollingInterval;
  }

  public String toString() {
    return toXML(0, null);
  }

  /**
   * With interval 5000 and no namespaces, toXML(0, null) gives <CIMConfig
   * eventPollingInterval="5000">, a newline, and </CIMConfig>.
   */
  public synchronized String toXML(int numberOfTabs, String xmlNamespace) {
    StringBuffer buf = new StringBuffer();
    StringUtils.appendChar(numberOfTabs, '\t', buf);
    buf.append("<CIMConfig eventPollingInterval=\"").append(eventPollingInterval).append("\">");
    Iterator iter = namespaceConfigs.values().iterator();
    while (iter.hasNext()) {
      // Each namespace goes on its own line, one tab deeper than this element.
      buf.append('\n').append(((XMLFormattable) iter.next()).toXML(numberOfTabs + 1, xmlNamespace));
    }
    buf.append('\n');
    StringUtils.appendChar(numberOfTabs, '\t', buf);
    buf.append("</CIMConfig>");
    return buf.toString();
  }
}
