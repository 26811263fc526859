package com.ibm.retail.di.mgmt;

import com.ibm.retail.di.util.IOTools;

/**
 * Creates {@link com.ibm.retail.di.mgmt.MgmtInterface} instances for
 * {@link com.ibm.retail.di.mgmt.ManagedResource} objects.
 */
public class MgmtInterfaceFactory
{
  /**
   * Returns a new instance of this factory.
   * @return a new instance of this factory.
   */
  public static MgmtInterfaceFactory newInstance()
  {
    return new MgmtInterfaceFactory();
  }
  
  /**
   * Returns an instance of a {@link com.ibm.retail.di.mgmt.MgmtInterface} instance
   * for the specified object.
   * @param aManagedResource
   * @return an instance of a {@link com.ibm.retail.di.mgmt.MgmtInterface} instance for the specified object.
   * @throws Exception if the interface cannot be created
   */
  public MgmtInterface createMgmtInterface(ManagedResource aManagedResource)
  throws Exception
  {
    // Construction never throws for a failed setup; instead the result reports isEnabled() false.
    return new MgmtInterface(aManagedResource);
  }
  
  /**
   * @return TRUE if this JVM supports management interfaces within DI.
   */
  public boolean isManagementSupported()
  {
    // Management relies on JMX, so it is reported as unsupported on a Java 1 runtime.
    return !IOTools.isJava1();
  }
}
