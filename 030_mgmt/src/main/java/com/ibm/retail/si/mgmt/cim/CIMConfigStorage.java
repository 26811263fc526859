package com.ibm.retail.si.mgmt.cim;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Loads and saves the {@link CIMConfig} of the CIM adapter. Implementations
 * named by the agent property
 * <code>com.ibm.retail.si.mgmt.cim.configStorageClass</code> need a public
 * no-argument constructor.
 */
public interface CIMConfigStorage {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /**
   * @return the stored configuration; an empty one if none is stored
   */
  public CIMConfig loadConfig() throws MgmtException;

  /**
   * Replaces the stored configuration with the given one; loadConfig then reads back what the last
   * call wrote.
   */
  public void saveConfig(CIMConfig config) throws MgmtException;
}
