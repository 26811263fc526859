package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtException;

public interface MonitorManagerMBean {
  /**
   * JMX object name under which the Monitor Manager is registered with the master agent.
   */
  public final static  String OBJECT_NAME="masteragent:SIFMBean=true,SIFComponent=MGMT,Id=MonitorManager";
  
  /**
   * Initialize the Monitor Manager component. All calls to this method must
   * eventually be followed up by a single call to the shutdown() method
   * 
   * @throws MgmtException if initialization fails for any reason 
   */
  public void initialize()
  throws MgmtException;

  /**
   * Shut down the Monitor Manager.
   * 
   * @see #initialize()
   */
  public void shutdown();

  public int getMonitorCount();

  /**
   * Counts only the monitors whose policy owner equals the given owner.
   */
  public int getMonitorCount(String policyOwner);

  public void registerMonitor(MonitorPolicy policy, Integer deviceType);

  public void registerMonitor(MonitorPolicy policy, String systemId);

  /**
   * Register a Monitor using the policy passed in.
   * 
   * @param policy defines the Monitor to be registered
   */
  public void registerMonitor(MonitorPolicy policy);

  public void deregisterMonitor(MonitorPolicy policy);

  /**
   * Removes the owner's monitors that target the given device type.
   */
  public void clearMonitors(String policyOwner, int deviceType);

  /**
   * Removes the owner's monitors that target the single device with this system id.
   */
  public void clearMonitors(String policyOwner, String systemId);

  public void clearMonitors(MonitorPolicy policy);

  public void clearAll(String policyOwner);

  public void clearAll();

  public MonitorPolicy[] getMonitors();

  public MonitorPolicy[] getMonitors(String policyOwner);

  public MonitorPolicy[] getMonitors(String policyOwner, int deviceType);

  public MonitorPolicy[] getMonitors(String policyOwner, String systemId);
}
