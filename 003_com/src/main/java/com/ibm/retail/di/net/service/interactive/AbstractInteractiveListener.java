package com.ibm.retail.di.net.service.interactive;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.mgmt.DifLifecycleNotification;
import com.ibm.retail.di.mgmt.MgmtInterface;
import com.ibm.retail.di.mgmt.MgmtInterfaceFactory;
import com.ibm.retail.di.mgmt.TimerManagedResource;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.util.IOTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide basic support for {@link InteractiveListener} classes. The primary responsibility 
 * of subclasses is to implement {@link #onMessage}.
 * <p>Subclasses must implement the {@link #doInit} and {@link #doClose}, 
 * and the {@link #onMessage} method. {@link #doInit} and 
 * {@link #doClose} provide a subclass w/ "hook" behavior for
 * initialization and close.</p>
 * <p>Implements {@link InteractiveListener} and {@link TimerManagedResource}.</p>
 */
public abstract class AbstractInteractiveListener 
  implements InteractiveListener, TimerManagedResource {

  /**
   * Constructor. Set the name to the class name.
   */
  public AbstractInteractiveListener() {
    // Default name is the fully qualified class name of the concrete subclass.
    setName(getClass().getName());
  }

  /**
   * Constructor. Set the name to aName.
   * @param aName Listener name.
   */
  public AbstractInteractiveListener(String aName) {
    setName(aName);
  }

  /**
   * Initialize.
   * @param theContext Context to be associated with listener.
   * @throws RetailException if initialization fails.
   * @throws IllegalStateException if listener is already initialized
   *  or is closed.
   */
  public void init(Context theContext)
    throws RetailException {

    // Init may run only once per instance; a closed listener must be replaced, not reinitialized.
    if (isInitialized()) {
        throw new IllegalStateException("Listener already initialized");
    }
    if (isClosed()) {
      throw new IllegalStateException(
        "Listener cannot be initialized after closed");
    }

    // The context is set before doInit so subclasses can read it through getContext.
    setContext(theContext);
    try {
      initManagement();
      // State 0 is sent before doInit and state 1 only after it succeeds; close sends state 5.
      sendLifecycleNotification(0);

      doInit();
    } catch (Exception e) {
      // Any init failure closes the listener, so it ends closed and cannot be initialized again.
      this.close();
      throw new RetailException("Failed to initialize listener", e);
    }
    // Initialized is set only after doInit succeeds, which is why close skips doClose after a
    // failed init.
    setInitialized(true);
    sendLifecycleNotification(1);
  }

  
  /**
   * Subclasses can implement essential initialization logic here.
   * @throws Exception on error.
   */
  protected abstract void doInit()
    throws Exception;

  /**
   * Indicate if listener initialized.
   * @return <CODE>true</CODE> if {@link #init} called.
   */
  @SuppressWarnings("UnusedDeclaration")
  public boolean isInitialized() {
    return initialized;
  }

  /**
   * Indicate if listener closed.
   * @return <CODE>true</CODE> if {@link #close} already called.
   */
  public boolean isClosed() {
    return closed;
  }

  /**
   * Close the listener. After the listener is closed it can
   * no longer be used and must be re-instanced.
   * Subclasses can override {@link #doClose} to provide 
   * custom logic when the listener is closed.
   * The {@link #doClose} is executed only once even if this
   * method is called multiple times, and only if the listener
   * was initialized.
   */
  public void close() {

    // doClose runs at most once and only after a successful init, yet the finally block runs on
    // every call, so repeated close calls resend notification 5 and stop management again.
    try {
      if (!isClosed() && isInitialized()) {
        doClose();
      }
    } finally {
      sendLifecycleNotification(5);
      // Notification 5 is sent before management is stopped, while the MBean name can still serve
      // as source.
      stopManagement();
      setClosed(true);
    }
  }

  /**
   * Subclasses should implement this method to add custom 
   * close logic.
   */
  protected abstract void doClose();

  /**
   * Get name of listener.
   * @return Name of listener.
   */
  @SuppressWarnings("UnusedDeclaration")
  public String getName() {
    return name;
  }

  /**
   * Set name.
   * @param aName Listener name.
   */
  public void setName(String aName) {
    name = aName;
  }

  /**
   * Get the context key under which the listener instance is bound.
   * @return Context key for listener.
   */
  public static String getServiceListenerContextKey() {
    return INTERACTIVE_LISTENER_CONTEXT_KEY;
  }

  /**
   * Get context associated with listener.
   * @return Context associated with listener or <CODE>null</CODE> if
   *  not yet set.
   * @see #init
   */
  public Context getContext() {
    return context;
  }

  /**
   * Initialize management: creates the management interface if
   * management is supported.
   * @return <CODE>true</CODE> if management is enabled.
   * @throws Exception if error occurs.
   */
  protected boolean initManagement() 
    throws Exception {
    
    // Returns false when management is unsupported; mgmtI then stays null and notifications fall
    // back to the default source.
    boolean enabled = false;
    MgmtInterfaceFactory factory = MgmtInterfaceFactory.newInstance();
    if (factory.isManagementSupported()) {
      mgmtI = factory.createMgmtInterface(this);
      enabled = mgmtI.isEnabled();
    }

    return enabled;
  }

  /**
   * Send notification indicating that a Di lifecycle event
   * has occurred. If no notification source is available or sending
   * fails, a warning is logged.
   * @param theLifecycleState Lifecycle state value.
   */
  protected void sendLifecycleNotification(int theLifecycleState) {

    // A null source only logs a warning, so lifecycle notifications never make init or close fail.
    Object source = getNotificationSource();
    if (source != null) {
      try {
        MgmtInterface.sendNotification(
          new DifLifecycleNotification(source, theLifecycleState, 
          new String[] { getName() }));

      } catch (Throwable t) {
        logger.warn("Failed to send notification", t);
      }
    } else {
      logger.warn("Failed to send lifecycle notification " + 
        "[" + theLifecycleState + "]: no source available");
    }
  }

  /**
   * Get notification source. Source is:
   * <UL>
   *  <LI>mbean object name, if management enabled
   *  <LI>default notification source, if general agent 
   *      services available.
   * </UL>
   * @return Notification source or <CODE>null</CODE> if none
   *  is available.
   */
  protected Object getNotificationSource() {
    Object source = null;
    // The MBean name is preferred; the default source is used only when this listener's management
    // is off.
    if (isManagementEnabled()) {
      source = mgmtI.getMBeanObjectName();
    } else if (MgmtInterface.isGeneralAgentEnabled()) {
      source = MgmtInterface.getDefaultNotificationSource();
    }
    return source;
  }

  /**
   * Indicate if management is enabled.
   * @return <CODE>true</CODE> if management is enabled (and is available).
   */
  public boolean isManagementEnabled() {
    return ((mgmtI != null) && (mgmtI.isEnabled()));
  }

  /**
   * Get managed interface. 
   * @return Managed interface or <CODE>null</CODE>
   *  if not yet created or if not available.
   */
  public MgmtInterface getMgmtInterface() {
    return mgmtI;
  }

    /* *********************************************************************
     * 
     * Timer management.
     * 
     **********************************************************************/
    
  /**
   * Management timer expiration callback. Does nothing by default.
   * <P>Subclasses should override this method to be notified when the
   * timer specified by {@link #getManagementTimerInterval} expires.
   */
  public void onManagementInterval() {
  }

  /**
   * Indicate if management timer required. Returns <CODE>true</CODE>
   * if {@link #getManagementTimerInterval} returns value greater than 0.
   * @return <CODE>true</CODE> if management timer is required.
   */
  public boolean isManagementTimerRequired() {
    // Zero and negative intervals both mean no timer; the default of -1 gives false.
    long interval = getManagementTimerInterval();
    return (interval > 0);
  }

  /**
   * Get the management timer interval. Subclasses should override this
   * method to specify how often the {@link #onManagementInterval} method
   * will be invoked.
   * <P>A value less than or equal to 0 means no management timer
   * is required.
   * <P>Method returns -1 by default.
   * @return Management timer interval.
   */
  public long getManagementTimerInterval() {
    return -1;
  }

  /**
   * Stop management interface. 
   * <p>
   * Does nothing if the management interface was not created.
   * </p>
   */
  protected void stopManagement() {
    // On Java 1 the management interface is left as is and not closed.
    if (IOTools.isJava1()) {
      return;
    }
    if (mgmtI != null) {
      mgmtI.close();
      // Cleared so isManagementEnabled returns false after close.
      mgmtI = null;
    }
  }

  /**
   * Get MBean for interactive listener.
   * @return MBean for this instance.
   * @throws Exception if error occurs.
   */
  public Object getMBean()
    throws Exception {
    return MgmtInterface.getMBeanForInstance(this);
  }


  private void setContext(Context aContext) {
    context = aContext;
  }

  /**
   * Context associated with the listener.
   */
  private Context context;

  /**
   * Listener name.
   */
  private String name;

  /**
   * Initialization status (true if {@link #init} previously invoked).
   */
  private boolean initialized;
  private void setInitialized(boolean aFlag) {
    initialized = aFlag;
  }

  private void setClosed(boolean aFlag) {
    closed = aFlag;
  }

  /**
   * Indicates if listener closed (<CODE>true</CODE> if {@link #close}
   * has been called.
   */
  private boolean closed;

  {
    initialized = false;
    closed = false;
  }
  /**
   * Management interface. Will be <CODE>null</CODE> if
   * management is not supported or if not yet created.
   */
  private MgmtInterface mgmtI = null;
 

  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

  static Class abstractInteractiveListenerClass;

  /** Commons-Logging logger */
  static Log logger = LogFactory.getLog(abstractInteractiveListenerClass == null
      ? (abstractInteractiveListenerClass = loadClass(
              "com.ibm.retail.di.net.service.interactive.AbstractInteractiveListener"))
      : abstractInteractiveListenerClass);

  static Class loadClass(String className) {
    Class cls;
    try {
      cls = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return cls;
  }

}
