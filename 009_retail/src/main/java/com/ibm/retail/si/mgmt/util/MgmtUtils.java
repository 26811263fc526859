package com.ibm.retail.si.mgmt.util;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.OS4690.TerminalStatusData;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.MessageFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility methods for the Management classes.
 */
public final class MgmtUtils {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private static Log log = LogFactory.getLog(MgmtUtils.class);

  /**
   * 
   * @return Java time stamp long value
   */
  public static long createTimestamp() {
    return (new Date()).getTime();
  }

  /**
   * Returns the topmost ancestor of the given class loader, i.e. the first loader in the parent chain that has no
   * parent.
   * @param start
   *          the starting points of the ClassLoader
   * @return
   *          the topmost ClassLoader in the parent chain of start
   */
  public static ClassLoader getExtensionClassLoader(ClassLoader start) {
    ClassLoader current = start;
    ClassLoader parent = null;
    // Walks up the parents until getParent() returns null; a null start throws
    // NullPointerException.
    while ((parent = current.getParent()) != null) {
      current = parent;
    }
    return current;
  }

  /**
   * Validates that the int value is actually a device type.
   * @param deviceType
   *          an int value
   * @return true if the given int value is a valid device type
   * @see MgmtConst#getDeviceTypes()
   */
  public static boolean isValidDeviceType(int deviceType) {
    int[] types = MgmtConst.getDeviceTypes();

    for (int i = 0; i < types.length; ++i) {
      if (types[i] == deviceType) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the device type name associated with a device type constant.
   * The names returned by this method can be used as part of the configuration.
   * @param deviceType an int from {@link com.ibm.retail.si.mgmt.MgmtConst} device type constant
   * @return a string representation of the device type
   */
  public static String getDeviceTypeName(int deviceType) {
    String name = null;
    
    // These names must stay in step with getDeviceTypeByName(), which maps them back to the same
    // numbers.
    switch(deviceType) {
      case MgmtConst.dType4690:
        name = "dType4690";
        break;
      case MgmtConst.dTypeLinux:
        name = "dTypeLinux";
        break;
      case MgmtConst.dTypePOSTerm:
        name = "dTypePOSTerm";
        break;
      case MgmtConst.dTypeConsumer:
        name = "dTypeConsumer";
        break;
      case MgmtConst.dTypeWindows2000:
        name = "dTypeWindows2000";
        break;
      case MgmtConst.dTypeWindowsXP:
        name = "dTypeWindowsXP";
        break;
      case MgmtConst.dTypeWindows2003:
        name = "dTypeWindows2003";
        break;
      case MgmtConst.dTypeWindowsVista:
        name = "dTypeWindowsVista";
        break;
      case MgmtConst.dTypeAll:
        name = "dTypeAll";
        break;
      case MgmtConst.dTypeIRESTerm:
        name ="IRESTerm";
        break;
      default:
        // Unmatched values, including 0, map to this name.
        name = "dTypeUnknown";
    }
    return name;
  }

  /**
   * Returns the device type constant associated with a device type name.
   * @param deviceTypeStr a device type name as returned by {@link #getDeviceTypeName(int)}
   * @return the device type constant, or 0 if the name is null or not recognized
   */
  public static int getDeviceTypeByName(String deviceTypeStr) {
    // Returns 0 for null or unknown names.
    int deviceType = MgmtConst.dTypeUnknown;

    if (deviceTypeStr == null) {
      return deviceType;
    }

    // Matching ignores case, so "DTYPEALL" also gives -1.
    if (deviceTypeStr.equalsIgnoreCase("dTypeAll")) {
      deviceType = MgmtConst.dTypeAll;
    } else if (deviceTypeStr.equalsIgnoreCase("dType4690")) {
      deviceType = MgmtConst.dType4690;
    } else if (deviceTypeStr.equalsIgnoreCase("dTypeLinux")) {
      deviceType = MgmtConst.dTypeLinux;
    } else if (deviceTypeStr.equalsIgnoreCase("dTypePOSTerm")) {
      deviceType = MgmtConst.dTypePOSTerm;
    } else if (deviceTypeStr.equalsIgnoreCase("dTypeConsumer")) {
      deviceType = MgmtConst.dTypeConsumer;
    } else if (deviceTypeStr.equalsIgnoreCase("dTypeWindowsXP")) {
      deviceType = MgmtConst.dTypeWindowsXP;
    } else if (deviceTypeStr.equalsIgnoreCase("dTypeWindows2000")) {
      deviceType = MgmtConst.dTypeWindows2000;
    } else if (deviceTypeStr.equalsIgnoreCase("dTypeWindows2003")) {
      deviceType = MgmtConst.dTypeWindows2003;
    } else if (deviceTypeStr.equalsIgnoreCase("dTypeWindowsVista")) {
      deviceType = MgmtConst.dTypeWindowsVista;
    } else if (deviceTypeStr.equalsIgnoreCase("IRESTerm")) {
      deviceType = MgmtConst.dTypeIRESTerm;
    }    
    
    return deviceType;
  }

  /**
   * Determines the identifier of the local device.
   * @param deviceType
   *          the type of the local device
   * @return
   *          the String representation of the local devices identifier
   * @see #getDeviceType()
   */
  public static synchronized String getDeviceId(int deviceType) {
    //First check for a system property; if the property is set then use it
    String devId = System.getProperty("com.ibm.retail.si.mgmt.deviceId");
    // The system property takes precedence over any detection and is returned as is, even when
    // empty.
    if (devId != null) {
      if (log.isInfoEnabled()) {
        log.info("Device Id from system property com.ibm.retail.si.mgmt.deviceId = " + devId);
      }
      return devId;
    }

    StringBuffer deviceId = new StringBuffer();

    // Terminal ids take the form controller id, a dot, then terminal number, for example "CC.12".
    if (deviceType == MgmtConst.dTypePOSTerm) {
      try {
        TerminalStatusData data = TerminalApplicationServices.getTerminalStatus();
        deviceId.append(data.getStoreControllerId());
        deviceId.append('.');
        deviceId.append(data.getTerminalNumber());
      }
      catch (Throwable t) {
        //not a 4694, someother sub node type
      }
    }

    // Only tried when the terminal lookup gave nothing; failures from the native service are
    // swallowed.
    if (deviceId.length() == 0 && deviceType == MgmtConst.dType4690) {
      try {
        deviceId.append(ControllerApplicationServices.getControllerStatus().getControllerId());
      }
      catch (Throwable t) {
        //not a 4690 device...
      }
    }

    if (deviceId.length() == 0) {

      try {
        deviceId.append(InetAddress.getLocalHost().getHostName());
      }
      catch (Throwable t) {
        //host name not available
      }
    }

    if (deviceId.length() == 0 || deviceId.toString().trim().equalsIgnoreCase("")) {

      try {
        byte[] ipVal = InetAddress.getLocalHost().getAddress();
        for (int i = 0; i < ipVal.length; i++) {
          // Masking with 0xFF turns the signed byte into 0 to 255, so 200 is not printed as -56.
          deviceId.append(ipVal[i] & 0xFF);
        }

      }
      catch (Throwable t) {
        //local address not available
      }
    }

    return deviceId.toString();
  }

  /**
   * Detects a device type value for this node. For example, could be
   * MgmtConst.dTypePOSTerm, MgmtConst.dType4690, ...
   * @return
   *          the int value representing the device type of the local device.
   */
  public static int getDeviceType() {
    //Check for system property first
    String dTypeStr = System.getProperty("com.ibm.retail.si.mgmt.device.type");
    if (dTypeStr != null) {
      try {
        if (log.isDebugEnabled()) {
          log.debug("Parsing device type value from system property, value: " + dTypeStr);
        }
        // A non-numeric property falls through to detection; a numeric one is returned even if it
        // is not a known type.
        return Integer.parseInt(dTypeStr);
      }
      catch (Exception e) {
        if (log.isDebugEnabled()) {
          log.debug("Invalid Device Type from system property: " + dTypeStr + ". Defaulting to detected device type");
        }
      }
    }
    try {
      // Reflection is used so the check works on JVMs without the 4690 classes; any failure just
      // moves to the next check.
      Class c = Class.forName("com.ibm.OS4690.TerminalApplicationServices");
      Method m = c.getMethod("getTerminalStatus");
      m.invoke(null, null);
      return 3;
    }
    catch (Throwable t) {
      //ignore
    }

    try {
      Class c = Class.forName("com.ibm.OS4690.ControllerApplicationServices");
      Method m = c.getMethod("getControllerStatus");
      m.invoke(null, null);
      return 1;
    }
    catch (Throwable t) {
      //ignore
    }

    String os = System.getProperty("os.name", "notfound");
    if (os.equalsIgnoreCase("Windows XP")) {
      return 6;
    }
    // Vista is matched by substring, the other names only by exact, case-insensitive equality.
    if (os.indexOf("Vista") != -1) {
      return 9;
    } 
    else if (os.equalsIgnoreCase("Windows 2000")) {
      return 5;
    } else if (os.equalsIgnoreCase("Windows 2003")) {
      return 7;
    }else if (os.equalsIgnoreCase("Windows Server 2003")) {
      return 7;
    } else if (os.equalsIgnoreCase("Linux")) {
      return 2;
    }

    // 0 means no known type was detected.
    return 0;
  }

  /**
   *
   * @param deviceType
   *          the type of the local device
   * @param config
   *          the current MgmtAgentConfiguration
   * @return
   *          the String representation of the local devices Store identifier (e.g. 0039)
   * @see #getDeviceType()
   */
  public static String getStoreId(int deviceType, MgmtAgentConfiguration config) {
    String storeId = null;

    if (deviceType == MgmtConst.dType4690) {
      try {
        storeId = ControllerApplicationServices.getControllerStatus().getStoreNumber();
      }
      catch (Exception foe) {
        if (log.isWarnEnabled()) {
          log.warn("Error obtaining 4690 Store Number", foe); // Log the exception as a warning.
        }
      }

      if (log.isInfoEnabled()) {
        log.info("4690 Store Number is: " + storeId);
      }
      // On a controller the detected store number is written back to the configuration, even when
      // it is null after a failure.
      config.setProperty("com.ibm.retail.si.mgmt.storeId", storeId);
    } else {
      storeId = config.getProperty("com.ibm.retail.si.mgmt.storeId");
    }

    return storeId;
  }

  public static int getCandidateMgmtPort() {
    // Ports are tried upward from 10152; 32000 itself is never tried, and it is returned if every
    // lower port fails.
    final int aMin = 10152;
    final int aMax = 32000;
    
    /* Test eligible ports to obtain one that is usable */
    int candidatePort = aMin;
    boolean portFound = false;
    ServerSocket test = null;
    while (!portFound && candidatePort != aMax) {
      try {
        test = new ServerSocket(candidatePort);
        portFound = true;
        if (log.isInfoEnabled()) {
          log.info("Found available management port: " + candidatePort);
        }
      } catch (IOException ioe) {
        if (log.isDebugEnabled()) {
          log.debug("Test failed for candidate management port: " + candidatePort);
        }
        candidatePort++;
      }
    }

    try {
      if (test != null) {
        // The test socket is closed before returning, so the port is free again and another
        // process could take it before the caller binds.
        test.close();
      }
    }
    catch (IOException ioe) {
      //ignore
    }
    return candidatePort;
  }

  

  /**
   * Returns whether the MBean with the given ID exists on the MBeanServerConnection and is registered to the given
   * system ID.
   * @param mbs
   *          the MBeanServerConnection
   * @param domain
   *          the ObjectName domain to query
   * @param mbeanId
   *          the unique identifier of the MBean to query
   * @param systemId
   *          the system identifier the MBean is registered to
   * @return whether an MBean with the unique identifier exists on the server
   */
  public static boolean isMBeanRegisteredById(MBeanServerConnection mbs, String domain, String mbeanId, String systemId) {

    ObjectName queryOn = null;
    StringBuffer buf = null;
    try {
      buf = new StringBuffer();
      buf.append(domain).append(':');
      // The pattern matches any MBean in the domain whose key properties include both SystemId and
      // Id, for example "dom:*,SystemId=S1,Id=X".
      buf.append("*").append(',').append("SystemId").append('=').append(systemId);
      buf.append(',').append("Id").append('=').append(mbeanId);   
      queryOn = new ObjectName(buf.toString());
    }
    catch (MalformedObjectNameException e) {
      if (log.isWarnEnabled()) {
        log.warn("Malformed Query ObjectName: " + buf.toString(), e);
      }
      return false;
    }

    try {
      // True when at least one name matches; an IOException is logged and reported as false.
      return !(mbs.queryNames(queryOn, null).size() <= 0);
    }
    catch (IOException e) {
      if (log.isWarnEnabled()) {
        log.warn("Caught IOException querying for MBean with ID: " + mbeanId + " on agent: " + systemId, e);
      }
      return false;
    }
  }
  

  /**
   * Returns whether the MBean with the given ID exists on the MBeanServerConnection.
   * @param mbs
   *          the MBeanServerConnection
   * @param domain
   *          the ObjectName domain to query
   * @param mbeanId
   *          the unique identifier of the MBean to query
   * @return whether an MBean with the unique identifier exists on the server
   */
  public static boolean isMBeanRegisteredById(MBeanServerConnection mbs, String domain, String mbeanId) {

    ObjectName queryOn = null;
    StringBuffer buf = null;
    try {
      buf = new StringBuffer();
      buf.append(domain);
      // Matches any MBean in the domain with the given Id key, whatever its other key properties.
      buf.append(":*").append(',').append("Id").append('=').append(mbeanId);   
      queryOn = new ObjectName(buf.toString());
    }
    catch (MalformedObjectNameException e) {
      if (log.isWarnEnabled()) {
        log.warn("Malformed Query ObjectName: " + buf.toString(), e);
      }
      return false;
    }

    try {
      return !(mbs.queryNames(queryOn, null).size() <= 0);
    }
    catch (IOException e) {
      if (log.isWarnEnabled()) {
        log.warn("Caught IOException querying for MBean with ID: " + mbeanId, e);
      }
      return false;
    }
  }  

  /**
   * 
   * @param mbsc
   *         MBeanServerConnection to issue the query against
   * @param mbeanId
   *         unique identifier of the MBean to proxy
   * @param mbeanInterfaceClass
   *         the Interface defining the MBean
   * @return
   *         a Proxy instance to the specified MBean on the Connections MBeanServer instance, registered with the specified ID
   */
  public static Object createMBeanProxy(MBeanServerConnection mbsc, String mbeanId, Class mbeanInterfaceClass) {

    if (log.isDebugEnabled()) {
      log.debug("Attempting to connect to MBean with ID: " + mbeanId);
    }

    ObjectName queryName = null;
    StringBuffer nameBuf = new StringBuffer();
    try {
      // The "*:*" pattern searches every domain on the server.
      nameBuf.append("*:*").append(',');
      nameBuf.append("Id").append('=').append(mbeanId);
      queryName = new ObjectName(nameBuf.toString());
      ObjectName[] queryResult = mbsc.queryNames(queryName, null).toArray(new ObjectName[0]);

      if (queryResult != null && queryResult.length >= 1) {
        // If several MBeans share the Id, the proxy is for whichever name the query set happens to
        // return first.
        return MBeanServerInvocationHandler.newProxyInstance(mbsc, queryResult[0], mbeanInterfaceClass, false);
      } else {
        if (log.isInfoEnabled()) {
          log.info("MBean with ID: " + mbeanId + " is not registered with the MBeanServerConnection");
        }
        return null;
      }
    }
    catch (MalformedObjectNameException mone) {
      if (log.isWarnEnabled()) {
        log.warn("MalformedObjectName for RemoteServerPool query: " + nameBuf.toString(), mone);
      }
    }
    catch (IOException ioe) {
      if (log.isWarnEnabled()) {
        log.warn("IOException creating proxy to MBean with ID: " + mbeanId, ioe);
      }
    }

    // Null is returned both when no MBean matches and when the query fails.
    return null;
  }

  /**
   * 
   * @param mbs
   *         MBeanServerConnection to issue the query against
   * @param mbeanId
   *         unique identifier of the MBean to proxy
   * @return the ObjectName uniquely identifying the MBean
   */
  public static ObjectName getObjectName(MBeanServerConnection mbs, String mbeanId) {
    return getObjectName( mbs, mbeanId, "*" );
  }

  public static ObjectName getObjectName(MBeanServerConnection mbs, String mbeanId, String domain) {

    StringBuffer nameBuf = new StringBuffer();
    try {
      nameBuf.append(domain).append(":*").append(',');
      nameBuf.append("Id").append('=').append(mbeanId);
      ObjectName queryName = new ObjectName(nameBuf.toString());
      ObjectName[] queryResult = mbs.queryNames(queryName, null).toArray(new ObjectName[0]);

      if (queryResult != null && queryResult.length >= 1) {
        // When several names match, which one is returned depends on the query set's iteration
        // order.
        return queryResult[0];
      }
      else {
        if (log.isInfoEnabled()) {
          log.info("MBean with ID: " + mbeanId + " is not registered with the MBeanServer");
        }
      }
    }
    catch (MalformedObjectNameException mone) {
      if (log.isWarnEnabled()) {
        log.warn("Error querying for MBean with ID: " + mbeanId + " query: " + nameBuf.toString(), mone);
      }
    }
    catch (IOException ioe) {
      if (log.isWarnEnabled()) {
        log.warn("Error querying for MBean with ID: " + mbeanId + " query: " + nameBuf.toString(), ioe);
      }
    }

    return null;
  }

  /**
   * Class objects are loaded lazily on first use and cached; unsynchronized, so concurrent callers
   * may each load them once.
   */
  private static Class notificationBroadcasterClass;
  private static Class notificationEmitterClass;

  public static boolean getIsBroadcaster(MBeanServerConnection mbeanServer, ObjectName objName) {

    try {
      // The MBean counts as a broadcaster if it implements either NotificationBroadcaster or
      // NotificationEmitter.
      return ((mbeanServer.isInstanceOf(objName, (notificationBroadcasterClass == null ? (notificationBroadcasterClass = loadClass("javax.management.NotificationBroadcaster")) : notificationBroadcasterClass).getName())) || (mbeanServer.isInstanceOf(objName, (notificationEmitterClass == null ? (notificationEmitterClass = loadClass("javax.management.NotificationEmitter")) : notificationEmitterClass).getName())));
    }
    catch (InstanceNotFoundException e) {
      if (log.isWarnEnabled()) {
        log.warn("Caught InstanceNotFoundException", e);
      }
    }
    catch (IOException e) {
      if (log.isErrorEnabled()) {
        log.error("Caught IOException", e);
      }
    }

    return false;
  }
  /**
   * Recusrsive delete for any dir
   * @param f
   *        the dir or file to delete recursively
   * @return
   *        whether the dir or file and its subtree have been deleted
   */
  public static boolean deleteDirOrFile(File f) {
    // Recursively delete contents.
    boolean rc = true;
    if (f.isDirectory()) {
      File[] files = f.listFiles();
      // Children are removed first because File.delete() fails on a non-empty directory; once rc
      // is false, the && skips the remaining children.
      for (int i = 0; i < files.length; ++i) {
        rc = rc && deleteDirOrFile(files[i]);
      }
    }

    // The node itself is always tried, even after a child failed.
    boolean drc = f.delete();
    if (log.isTraceEnabled()) {
      log.trace("RC = " + drc + " for deletion of file/dir: " + f);
    }
    rc = rc && drc;
    return rc;
  }

  /* This method is for deleting an RMAFile instance. */
  public static boolean deleteDirOrFile(RMAFile rmaFile) {
    // Recursively delete contents.
    boolean rc = true;
    if (rmaFile.isDirectory()) {
      RMAFile[] files = rmaFile.listFiles();
      for (int i = 0; i < files.length; ++i) {
        // Same short circuit as the File version: after the first failure later children are not
        // visited.
        rc = rc && deleteDirOrFile(files[i]);
      }
    }

    boolean drc = rmaFile.delete();
    if (log.isTraceEnabled()) {
      log.trace("RC = " + drc + " for deletion of file/dir: " + rmaFile);
    }
    rc = rc && drc;
    return rc;
  }

  public static String getBundleMessage(String bundleName, String msgKey, String[] msgParams) {
    ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
    String preFormatted = bundle.getString(msgKey);
    // Without parameters the text is returned unformatted, so MessageFormat quoting and braces are
    // left as is.
    if (preFormatted != null && msgParams != null) {
      return MessageFormat.format(preFormatted, msgParams);
    } else {
      return preFormatted;
    }
  }

  /**
   * @param bytes
   *          an array of bytes
   * @return
   *          the hex string representation of the byte array
   */
  public static String buffer2HexString(byte[] bytes) {
    StringBuffer msg = new StringBuffer();
    if (bytes != null) {
      for (int i = 0; i < bytes.length; i++) {
        // Pads single-digit values so each byte gives two hex digits, for example 0x0A becomes
        // "0a" and not "a".
        if ((bytes[i] & 0xFF) <= 0x0F) {
          msg.append('0');
        }
        msg.append(Long.toHexString(bytes[i] & 0xFF));
      }
    }

    return msg.toString();
  }

  static Class loadClass(String pClassName) {
    try {
      return Class.forName(pClassName);
    }
    catch (ClassNotFoundException e) {
      // Turns the checked exception into an Error, keeping the ClassNotFoundException as its
      // cause.
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
    }
  }
}
