package com.ibm.retail.AEF.io;

import java.security.Permission;

/**
 * Security manager that permits everything. It is installed only for the
 * time DeviceServer and ProxySerialPort bind in the RMI registry, when the
 * JVM runs without a security manager of its own.
 */
class InsecurityManager extends SecurityManager
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  /**
   * Both checks return without throwing, so every permission is granted while this manager is
   * installed.
   */
  public void checkPermission(Permission perm)
  {
  }

  public void checkPermission(Permission perm, Object context)
  {
  }
}
