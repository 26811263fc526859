/*
 * Keeps the CIM adapter's configuration in an XML file and reads it back. The constructor resolves
 * and creates the config/cim directory under the agent's configuration directory but does not need
 * the file to exist. loadConfig parses the file with DOM into a fresh CIMConfig. saveConfig writes
 * the text of CIMConfig.toXML after a UTF-8 declaration. The reader expects the
 * eventPollingInterval attribute written by CIMConfig.toXML and the CIMEventRegistration element
 * form written by that class's toXML, so changing either format means changing both sides.
 */
package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps the {@link CIMConfig} in the XML file config/cim/CIMConfig.xml under
 * the agent's configuration directory.
 */
public class CIMConfigStorageImpl implements CIMConfigStorage {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private final static String XML_FILE_NAME = "CIMConfig.xml";

  private static Log log = LogFactory.getLog(CIMConfigStorageImpl.class);

  private RMAFile configDir = null;
  private RMAFile configFile = null;

  public CIMConfigStorageImpl() throws MgmtException {
    RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
    configDir = new RMAFile(rmaDataDir, "config/cim/");
    // exists() is checked first because mkdirs() also returns false when the directory is already
    // there, and that case must not throw.
    if (!configDir.exists() && !configDir.mkdirs()) {
      throw new MgmtException("Unable to make CIM config directory: " + configDir);
    }
    configFile = new RMAFile(configDir, XML_FILE_NAME);
  }

  /**
   * An absent or unopenable file gives an empty configuration with the default polling interval. A
   * file that opens but cannot be parsed, or has a non-numeric interval, throws MgmtException
   * instead.
   */
  public CIMConfig loadConfig() throws MgmtException {
    CIMConfig config = new CIMConfig();
    InputStream iStream = null;
    try {
      // Any exception from opening the stream is treated as "no stored configuration", not as an
      // error.
      iStream = configFile.createInputStream();
    } catch (Exception ex) {
      if (log.isInfoEnabled()) {
        log.info("CIM configuration XML file not found: " + configFile);
      }
      return config;
    }
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(iStream).getDocumentElement();
      String interval = root.getAttribute("eventPollingInterval");
      // DOM's getAttribute gives an empty string for a missing attribute, so in that case the
      // CIMClient default interval is kept.
      if (interval.length() > 0) {
        config.setEventPollingInterval(Integer.parseInt(interval.trim()));
      }
      // getElementsByTagName searches all descendants, not only direct children, so nesting depth
      // in the file does not matter.
      NodeList namespaces = root.getElementsByTagName("CIMNamespaceConfig");
      for (int i = 0; i < namespaces.getLength(); i++) {
        Element nsElement = (Element) namespaces.item(i);
        CIMNamespaceConfig nsConfig = new CIMNamespaceConfig(nsElement.getAttribute("namespace"));
        NodeList regs = nsElement.getElementsByTagName("CIMEventRegistration");
        for (int j = 0; j < regs.getLength(); j++) {
          Element reg = (Element) regs.item(j);
          // The element text is the CIM class and the mappingClass attribute names the mapper,
          // matching the CIMEventRegistration.toXML form.
          nsConfig.addEventRegistration(reg.getTextContent().trim(), reg.getAttribute("mappingClass"));
        }
        NodeList filter = nsElement.getElementsByTagName("CIMFilterElement");
        for (int j = 0; j < filter.getLength(); j++) {
          Element element = (Element) filter.item(j);
          // Boolean.valueOf is true only for "true" in any letter case, so a missing or other
          // value turns lifecycle events off.
          nsConfig.addClassFilterElement(element.getTextContent().trim(),
              Boolean.valueOf(element.getAttribute("lifeCycleEvents")).booleanValue());
        }
        // addNamespaceConfig replaces an entry with the same namespace, so a later duplicate
        // namespace element in the file wins.
        config.addNamespaceConfig(nsConfig);
      }
    } catch (Exception e) {
      throw new MgmtException("Unable to read CIM configuration XML file: " + configFile, e);
    } finally {
      try {
        // iStream cannot be null here because a failed open already returned above.
        iStream.close();
      } catch (IOException ignored) { }
    }
    if (log.isInfoEnabled()) {
      log.info("Loaded CIM configuration for " + config.getNamespaceConfigs().length + " namespaces");
    }
    return config;
  }

  public void saveConfig(CIMConfig config) throws MgmtException {
    OutputStream oStream = null;
    try {
      oStream = configFile.createOutputStream(false);
      // The whole document is built in memory first and encoded as UTF-8 to agree with the
      // declaration it starts with.
      oStream.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + config.toXML(0, null) + "\n").getBytes("UTF-8"));
    } catch (Exception e) {
      throw new MgmtException("Unable to write CIM configuration XML file: " + configFile, e);
    } finally {
      // oStream stays null when opening failed, and then there is nothing to close.
      if (oStream != null) {
        try {
          oStream.close();
        } catch (IOException ignored) { }
      }
    }
  }
}
