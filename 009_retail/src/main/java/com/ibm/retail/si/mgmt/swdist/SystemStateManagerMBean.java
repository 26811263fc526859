package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;

/**
 * Provides means of acquiring the current state of the Server and the ability to 
 * request a new state. Requests to the Server for changes to the states are made
 * by accessing the SystemStateManagerMBean and invoking the changeState method.
 * 
 * State changes are sent to all listeners of the SystemStateManager MBean through
 * JMX notification support.
 *  
 * The states the system may be in are defined as integer values as static constants 
 * in the SystemStateManager class. See SystemStateManager.STATE_... 
 * <br>i.e.
 * <br><code>SystemStateManager.STATE_NORMAL</code>
 * 
 * <br>The actual behavior of how states are changed is handled by a SystemStateHandler 
 * instance which can be explicitly set through the SystemStateManager.setSystemStateHandler 
 * method. The default behavior is to allow all state changes; so if no SystemStateHandler 
 * instance is explicitly defined then all state changes request are allowed (0).
 * When the SystemStateHandler's requestStateChange method is called this  
 * SystemStateManager is passed in to be used as a SystemStateChangeListener per
 * the standard JavaBean event model. In this implementation the Bean's event method
 * is systemStateChangeOccurred.
 *
 */
public interface SystemStateManagerMBean {
  public static final String COPYRIGHT          = Version.IBM_COPYRIGHT_SHORT;
  /**
   * Clients append OBJECT_NAME_BASE to a domain to form the ObjectName, e.g. "domain" +
   * OBJECT_NAME_BASE.
   */
  public static final String OBJECT_NAME_ID     = "SystemStateManager";
  /* 
   * Note: Object name base used for convenience by clients to look up the MBean.
   */
  public static final String OBJECT_NAME_BASE   = ":SIFMBean=true,SIFComponent=MGMT,Id=" + OBJECT_NAME_ID;
  
  /**
   * Returns the current state of the local Server, represented as an int code integer value. 
   * Values defined as one of the static state constants, e.g. STATE_NORMAL.
   * @return current state as an int, one of the STATE_* values
   */
  public int getCurrentState();
  
  /**
   * Returns a String description of the current state of the local Server based on the
   * Server's int code return by the getCurrentState method.  
   * @see com.ibm.retail.si.mgmt.swdist.SystemStateManagerMBean#getCurrentState
   * @return current state as a String
   */
  public String getCurrentStateDescription();
  
  /**
   * Local Server request to change the System State to newState. The changeState method
   * delegates to the configured SystemStateHandler to determine whether or not the
   * requested state change should be allowed. If the state change is allowed then the 
   * currentState is updated and a JMX notification is sent out the to listeners of 
   * the SystemStateManager MBean.
   * 
   * @param newState new desired state, one of the STATE_... values as defined in
   *        the SystemStateManager class
   * @return one of the following return codes:
   * <ul>
   * <li>0 if the state change is 'accepted'</li>
   * <li>1 if the state change request failed due to a general error</li>
   * <li>any other value returned by the configured SystemStateHandler</li>
   * </ul>
   */
  public int changeState(int newState);
}
