package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.SystemStateChangeErrorNotification;
import com.ibm.retail.si.mgmt.notifications.SystemStateChangeNotification;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Requests to the Server for changes to the states are made by accessing the 
 * SystemStateManager and invoking the changeState method.  The actual behavior of 
 * how states are changed is handled by a SystemStateHandler instance which can
 * be explicitly set through the SystemStateManager.setSystemStateHandler method. 
 * The default behavior is to allow all state changes; so if no SystemStateHandler 
 * instance is explicitly defined then all state changes request are allowed (0).
 * When the SystemStateHandler's requestStateChange method is called this  
 * SystemStateManager is passed in to be used as a SystemStateChangeListener per
 * the standard JavaBean event model. In this implementation the Bean's event method
 * is systemStateChangeOccurred.
 * 
 * State changes are published as JMX notifications.  To support the JMX model the
 * SystemStateManager is defined as a MBean (SystemStateManagerMBean + impl).
 * From a JMX standpoint the SystemStateManager service is made available by
 * connecting to the Server's MBeanServer and invoking the changeState method on
 * the SystemStateManagerMBean with the State's integer value.
 */
public class SystemStateManager extends NotificationBroadcasterSupport
                    implements SystemStateManagerMBean, SystemStateChangeListener,
                               MBeanRegistration { 
  
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  /**
   * The server starts out NORMAL; it changes only after a request with result code 0 has been
   * applied.
   */
  private int            currentState   = STATE_NORMAL;
  private SystemStateHandler stateHandler   = null;
  private ObjectName     thisObjName    = null;
  private boolean        handlerReported = false;
  
  /**
   * Created lazily by getInstance without synchronization, so two threads racing on first access
   * could each construct a manager.
   */
  private static SystemStateManager  instance       = null;
  
  private static Log     log            = LogFactory.getLog(SystemStateManager.class);
  
  /**
   * STATE_UNKNOWN is used as an error state for requests to change state
   */
  public static final int STATE_UNKNOWN         = -1;
  public static final int STATE_NOOP            = 0;
  public static final int STATE_NORMAL          = 1;
  public static final int STATE_SW_MAINT        = 2;
  public static final int STATE_DATA_MAINT      = 3;
  public static final int STATE_DIAGS           = 4;
  public static final int STATE_OS_UPDATE       = 5;
  public static final int STATE_DRIVER_UPDATE   = 6;
  
  /**
   * STATES and STATE_STRINGS are parallel arrays; index i of one pairs with index i of the other,
   * so add or reorder entries in both together.
   */
  static final int[] STATES = {STATE_UNKNOWN, STATE_NOOP, STATE_NORMAL, STATE_SW_MAINT,
                               STATE_DATA_MAINT, STATE_DIAGS, STATE_OS_UPDATE, STATE_DRIVER_UPDATE};

  public static final String STATE_UNKNOWN_STR        = "UNKNOWN";
  public static final String STATE_NOOP_STR           = "NOOP";
  public static final String STATE_NORMAL_STR         = "NORMAL";
  public static final String STATE_SW_MAINT_STR       = "SW_MAINT";
  public static final String STATE_DATA_MAINT_STR     = "DATA_MAINT";
  public static final String STATE_DIAGS_STR          = "DIAGS";
  public static final String STATE_OS_UPDATE_STR      = "OS_UPDATE";
  public static final String STATE_DRIVER_UPDATE_STR  = "DRIVER_UPDATE";

  static final String[] STATE_STRINGS = { STATE_UNKNOWN_STR, STATE_NOOP_STR, STATE_NORMAL_STR, STATE_SW_MAINT_STR, 
                                          STATE_DATA_MAINT_STR, STATE_DIAGS_STR, STATE_OS_UPDATE_STR, STATE_DRIVER_UPDATE_STR};

  
  
  /**
   * Returns the states supported by this implementation.
   * @return a copy of the int array of supported states
   */
  public static int[] getStates() {
    int[] retVal = new int[STATES.length];
    System.arraycopy(STATES, 0, retVal, 0, STATES.length);
    return retVal;
  }
  
  public static String[] getStateStrings() {
    String[] retVal = new String[STATE_STRINGS.length];
    System.arraycopy(STATE_STRINGS, 0, retVal, 0, STATE_STRINGS.length);
    return retVal;
  }
  
  /**
   * Indicates whether or not the specifed state is valid
   * @param state the state to check
   * @return true if the state is valid, false otherwise
   */
  public static boolean isValidState(int state) {
    // Linear scan over STATES; STATE_UNKNOWN (-1) counts as valid here, so this does not separate
    // error codes from real states.
    for(int i=0; i<STATES.length; i++) {
      if( state == STATES[i] ) 
        return true;
    }
    return false;
  }

  
  /**
   * Maps a State value to its corresponding String (one of the STATE_..._STR constants).
   * @param pState the int state to map
   * @return  the String for the state if known or STATE_UNKNOWN_STR otherwise
   */
  public static String mapStateToString(int pState) {
    // The literals returned here must match the STATE_..._STR constants so that
    // mapStringToState(mapStateToString(s)) gives back s; STATE_UNKNOWN and every unlisted value
    // fall through to UNKNOWN.
    switch (pState)
    {
      case STATE_NOOP:
        return "NOOP";
      case STATE_NORMAL:
        return "NORMAL";
      case STATE_SW_MAINT:
        return "SW_MAINT";
      case STATE_DATA_MAINT:
        return "DATA_MAINT";
      case STATE_DIAGS:
         return "DIAGS";
      case STATE_OS_UPDATE:
        return "OS_UPDATE";
      case STATE_DRIVER_UPDATE:
        return "DRIVER_UPDATE";
    }
    
    return STATE_UNKNOWN_STR;
  }

  
  /**
   * Maps a String to the corresponding State value. Legal values to this method are 
   * defined as the static String constants in this class (STATE_..._STR).
   * @param stateStr the String state of which to map
   * @return  the int defined state value if found or STATE_UNKNOWN if not found
   */
  public static int mapStringToState( String stateStr) {
    // Comparison is case-sensitive and a null argument yields STATE_UNKNOWN, because equals is
    // called on the constant.
    int retVal = STATE_UNKNOWN;
    if( STATE_NOOP_STR.equals(stateStr)) {
      retVal = STATE_NOOP;
    }  
    else if( STATE_NORMAL_STR.equals(stateStr) ) {
      retVal = STATE_NORMAL;
    }
    else if( STATE_SW_MAINT_STR.equals(stateStr)) {
      retVal = STATE_SW_MAINT;
    }
    else if( STATE_DATA_MAINT_STR.equals(stateStr)) {
      retVal = STATE_DATA_MAINT;
    }
    else if( STATE_DIAGS_STR.equals(stateStr)) {
      retVal = STATE_DIAGS;
    }
    else if( STATE_OS_UPDATE_STR.equals(stateStr)) {
      retVal = STATE_OS_UPDATE;
    }
    else if( STATE_DRIVER_UPDATE_STR.equals(stateStr)) {
      retVal = STATE_DRIVER_UPDATE;
    }
    return retVal;
  }
  
  /**
   * Accessor method used to obtain the one and only instance of this class, can
   * never return null.
   * @return the SystemStateManager instance, should not return null
   */
  public static SystemStateManager getInstance() {
    if(instance == null) {
      instance = new SystemStateManager();
    }
    return instance;
  }
  
  /**
   * The constructor is private by design. Accessor method, getInstance, should be
   * used to obtain an instance of this class.
   * The constructor installs the default SystemStateHandler.
   */
  private SystemStateManager() {
    // A fresh manager always has a handler, so changeState never dereferences a null stateHandler.
    stateHandler = new DefaultSystemStateHandler();
  }
  
  /**
   * Implementation of MBeanRegistration
   * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer, javax.management.ObjectName)
   */
  public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
    // The registered name is kept so outgoing notifications carry this MBean as their source;
    // before registration it stays null.
    thisObjName = name;
    return name;
  }
  
  /**
   * Implementation of MBeanRegistration
   * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
   */
  public void postRegister(Boolean registrationDone) {
  }
  
  /**
   * Implementation of MBeanRegistration
   * @see javax.management.MBeanRegistration#preDeregister
   */
  public void preDeregister() throws Exception {
  }
  
  /**
   * Implementation of MBeanRegistration
   * @see javax.management.MBeanRegistration#postDeregister
   */
  public void postDeregister() {
  }

  /**
   * Returns the current state of the local Server, represented as an int code integer value. 
   * Values defined as one of the static state constants, e.g. STATE_NORMAL.
   * @see com.ibm.retail.si.mgmt.swdist.SystemStateManager#getCurrentStateDescription()
   * @see com.ibm.retail.si.mgmt.swdist.SystemStateManagerMBean#getCurrentState()
   */
  public int getCurrentState() {
    return currentState;
  }
 
  /**
   * Returns a String description of the current state of the local Server based on the
   * Server's int code return by the getCurrentState method.  
   * @see com.ibm.retail.si.mgmt.swdist.SystemStateManager#getCurrentState()
   */
  public String getCurrentStateDescription() {
    return mapStateToString(currentState);
  }

  /**
   * This method allows a SystemStateHandler implementation to be used in place of the
   * default implementation which always returns 'state change allowed'.  If the param
   * is null then the current impl will remain in place.
   * 
   * @param handler the new SystemStateHandler instance
   * @return true if an alternate SystemStateHandler implementation was configured, false
   * if the current impl was kept
   */
  public synchronized boolean setSystemStateHandler(SystemStateHandler handler) {
    boolean retVal = false;
    // A null handler is ignored rather than cleared, which keeps the non-null handler invariant.
    if(handler != null) {
      stateHandler = handler;
      retVal = true;
      if(log.isInfoEnabled()) {
        StringBuffer logBuf = new StringBuffer();
        logBuf.append("setSystemStateHandler(): Set system state handler to instance of class: ");
        logBuf.append(handler.getClass().getName());
        log.info(logBuf.toString());
      }
    }
    return retVal;
  }

  /**
   * Local Server request to change the System State to newState. The changeState method
   * delegates to the configured SystemStateHandler to determine whether or not the
   * requested state change should be allowed. If the state change is allowed then the 
   * currentState is updated and a JMX notification is sent out the to listeners of 
   * the SystemStateManager MBean.
   * 
   * @return one of the following return codes:
   * <ul>
   * <li>0 if the state change is 'accepted'</li>
   * <li>1 if the state change request failed due to a general error</li>
   * <li>any other value returned by the configured SystemStateHandler</li>
   * </ul>
   */
  public synchronized int changeState(int newState) {
    // Starts at the general error code 1; every branch below overwrites it.
    int rc = 1;
    if(log.isInfoEnabled()) {
      StringBuffer buf = new StringBuffer();
      buf.append("changeState() called, requested new state: ");
      buf.append(newState).append(":"); 
      buf.append("(").append(mapStateToString(newState)).append(")");
      buf.append(" current state: ").append(currentState).append(":"); 
      buf.append("(").append(mapStateToString(currentState)).append(")");
      log.info(buf.toString());
    }
    
    // Qualify the incoming new state request, NOOP request -> immediate return(OK), if requested state
    // is the current state then -> immediate return(OK).  Otherwise invoke the configured
    // SystemStateHandler.
    if(newState == STATE_NOOP) {
      if(log.isDebugEnabled()) {
        log.debug("changeState(): Returning STATE_CHANGE_YES for NOOP State request");
      }
      rc = 0;
    } 
    else if(newState == currentState) {
      if(log.isDebugEnabled()) {
        StringBuffer buf = new StringBuffer();
        buf.append("changeState(): new state == current state = ").append(newState);
        buf.append("(").append(mapStateToString(newState)).append(")"); 
        buf.append(", Returning YES");
        log.debug(buf.toString());
      }
      rc = 0;
    } 
    else {
      // The handler may call systemStateChangeOccurred itself; the call below is then skipped, so
      // the result is applied and notified only once.
      handlerReported = false;
      rc = stateHandler.requestStateChange(newState, this);
      
      // Apply the handler's result here only in case the handler
      // does not call systemStateChangeOccurred() itself.
      if(!handlerReported) {
        systemStateChangeOccurred(newState, rc, null);
      }
    }
    
    return rc;
  }
  
  /**
   * Implementation of the SystemStateChangeListener interface method. For internal
   * usage this allows asynchronous updates from the configured SystemStateHandler.  
   * On success the state is updated and a SystemStateChangeNotification is sent; on
   * error a SystemStateChangeErrorNotification is sent.
   * 
   * @see com.ibm.retail.si.mgmt.swdist.SystemStateChangeListener#systemStateChangeOccurred(int, int, java.lang.String)
   */
  public void systemStateChangeOccurred(int reqState, int rc, String errorMessage) {
    handlerReported = true;
    if(log.isInfoEnabled()) {
      StringBuffer buf = new StringBuffer();
      buf.append("State: ").append(reqState).append("(").append(mapStateToString(reqState)).append(")");
      buf.append(" rc: ").append(rc);
      buf.append(" error msg: ").append(errorMessage);
      log.info(buf.toString());
    }
    
    // Only rc 0 changes state and only rc 1 sends an error notification; any other handler code is
    // logged and otherwise ignored.
    if(rc == 0) {
      if(log.isDebugEnabled()) {
        log.debug("YES returned, setting state and sending SystemStateChangeNotification");
      }
      setSystemState(reqState);
      // Built after setSystemState so the notification reports the state just applied.
      SystemStateChangeNotification notif = new SystemStateChangeNotification(thisObjName, currentState);
      sendNotification(notif);
    } 
    else if(rc == 1) {
      if(log.isDebugEnabled()) {
        log.debug("Error occurred, sending SystemStateChangeErrorNotification");
      }
      SystemStateChangeErrorNotification notif = new SystemStateChangeErrorNotification(thisObjName, reqState, errorMessage);
      sendNotification(notif);
    }
  }

  /**
   * Updates the currentState to the specified value.
   * @param newState the new current state of the server, should be a valid state
   * 
   * @see com.ibm.retail.si.mgmt.swdist.SystemStateManager#isValidState(int)
   */
  private void setSystemState(int newState) {
    // No validation happens here; reqState is stored as given, even if isValidState would reject
    // it.
    currentState = newState;
    if(log.isInfoEnabled()) {
      StringBuffer buf =new StringBuffer();
      buf.append("State updated to: ").append(mapStateToString(currentState)).append(" state: ").append(currentState);
      log.info(buf.toString());
    }
  }

  /**
   * The default SystemStateHandler which allows all state changes
   */
  private static class DefaultSystemStateHandler implements SystemStateHandler {

    /**
     * Logs the request for tracing and always allows the state change.
     * @see com.ibm.retail.si.mgmt.swdist.SystemStateHandler#requestStateChange(int, com.ibm.retail.si.mgmt.swdist.SystemStateChangeListener)
     */
    public int requestStateChange(int state, SystemStateChangeListener listener) {
      if(SystemStateManager.log.isTraceEnabled()) {
        StringBuffer buf = new StringBuffer();
        buf.append("Called with state: ").append(state);
        buf.append(" str: ").append(SystemStateManager.mapStateToString(state));
        SystemStateManager.log.trace(buf.toString());
      }
      
      // 0 is the accept code, so with this handler every request other than NOOP or the current
      // state is applied.
      return 0;
    }

  }

}
