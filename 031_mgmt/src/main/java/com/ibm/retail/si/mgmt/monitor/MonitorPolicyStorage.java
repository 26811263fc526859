package com.ibm.retail.si.mgmt.monitor;

import java.io.IOException;

/**
 * This interface defines the way for monitor policies to be persistent during
 * shutdown/startup.
 * 
 */
public interface MonitorPolicyStorage {

  /**
   * save a set of monitor policies to persistent store 
   * @param policies the policies to save
   */
  public void saveRegistry(MonitorPolicy[] policies);
  /**
   * load monitor policies from some persistent store
   * 
   * @return the currently registered monitor policies from storage
   */
  public MonitorPolicy[] loadRegistry() throws IOException;
}
