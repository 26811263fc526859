/*
 * Persists data capture policies as one XML file, DataCapturePolicies.xml, under config/capture/
 * inside the management agent's configuration directory. The constructor prepares that directory
 * and fixes the file path. loadPolicies then parses the file through
 * DataCapturePolicyRegistryParser, and savePolicies rewrites it from each policy's toXML output
 * inside a DataCapturePolicies root element. The two methods share only the configFile set by the
 * constructor.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Saves and loads data capture policies.
 */
public class DataCapturePolicyStorageImpl
    implements DataCapturePolicyStorage {
  
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  /**
   * Both are set once during construction and only read afterwards; configDir is assigned inside
   * checkConfigDirectory, so that call must come before configFile is built from it.
   */
  private RMAFile configDir = null;
  private RMAFile configFile = null;
  
  private final static String XML_FILE_NAME = "DataCapturePolicies.xml";
  
  private static Log log = LogFactory.getLog(DataCapturePolicyStorageImpl.class);
 
  
  public DataCapturePolicyStorageImpl() throws MgmtException {
    checkConfigDirectory();
    configFile = new RMAFile(configDir, XML_FILE_NAME);
  }
  
  
  private void checkConfigDirectory() throws MgmtException {
    RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
    configDir = new RMAFile(rmaDataDir, "config/capture/");
    
    // A plain file sitting at the directory's path would make mkdirs fail, so it is removed first;
    // if deletion fails, construction stops with MgmtException.
    if (configDir.exists() && configDir.isFile()) {
      if (! configDir.delete()) {
        throw new MgmtException("Unable to delete file with same name as capture config directory: " + configDir);
      }
    }
    if (!configDir.exists()) {
      if (! configDir.mkdirs())
      throw new MgmtException("Unable to make capture config directory: " + configDir);
    }
  }

  
  /**
   * Any failure to open the file, not only its absence, counts as no stored policies and yields an
   * empty array rather than an error. Only SAX and IO errors raised after opening are wrapped in
   * MgmtException.
   */
  public DataCapturePolicy[] loadPolicies() throws MgmtException {
    InputStream iStream = null;
    
    try {
      iStream = configFile.createInputStream();
    } catch (Exception ex) {
      if (log.isInfoEnabled()) {
        log.info("Capture policy XML file not found: " + configFile);
      }
      return new DataCapturePolicy[0];
    }
    
    if (log.isDebugEnabled()) {
      log.debug("Parsing capture policy XML File: " + configFile);
    }
    
    DataCapturePolicyRegistryParser parser = new DataCapturePolicyRegistryParser();
    try {
      DataCapturePolicy[] policies = (DataCapturePolicy[])parser.parseFromXMLSrc(iStream);
      
      if (log.isInfoEnabled()) {
        log.info("Loaded " + policies.length + " Data Capture Policies.");
      }
      if (log.isDebugEnabled()) {
        StringBuffer message = new StringBuffer();
        message.append("Loaded Data Capture Policies:\n");
        for (int i=0; i<policies.length; i++) {
          message.append(policies[i].toString()).append("\n");
        }
        log.debug(message);
      }
      return policies;
    } catch (SAXException e) {
      throw new MgmtException("Unable to read capture policy XML file: " + configFile, e);
    } catch (IOException e1) {
      throw new MgmtException("Unable to read capture policy XML file: " + configFile, e1);
    }
  }


  public void savePolicies(DataCapturePolicy[] policies) {
    StringBuffer buf = new StringBuffer();
    buf.append("<DataCapturePolicies>");
    // Locking the array keeps callers that also synchronize on it from changing it during
    // serialization. Each element must implement XMLFormattable, or the cast throws
    // ClassCastException before anything is written.
    synchronized (policies) {
      for (int i=0; i<policies.length; i++) {
        buf.append('\n').append(((XMLFormattable)policies[i]).toXML(1, null));
      }
    }
    buf.append("\n</DataCapturePolicies>");
    OutputStream oStream = null;
    
    try {
      // getBytes encodes with the platform default charset.
      byte[] bytes = buf.toString().getBytes();
      oStream = configFile.createOutputStream(false);
      
      oStream.write(bytes);
    } catch (Exception ioe) {
      if (log.isWarnEnabled()) {
        log.warn("Error writing XML file", ioe);
      }
    } finally {
      if (oStream != null) {
        try {
          oStream.close();
        } catch (IOException ignored) { }
      }
    }
  }
}
