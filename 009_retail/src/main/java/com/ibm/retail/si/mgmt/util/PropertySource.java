package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

/**
 * A simple interface that provides properties
 */
public interface PropertySource {
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /**
   * @param name
   *          the name of the property to return the value for
   * @return
   *          the value for the named property.
   */
  public String getPropertyValue(String name);

  /**
   * @return
   *          the names of the properties that are handled by this Property source.
   */
  public String[] getPropertyNames();
}
