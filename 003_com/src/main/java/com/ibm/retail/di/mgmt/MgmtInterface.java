package com.ibm.retail.di.mgmt;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.exe.Container;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.TimeTools;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.notifications.RtlCriticalNotification;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages the initialization of a {@link com.ibm.retail.di.mgmt.ManagedResource} for runtime management and monitoring.
 * <h3>Configuration Properties</h3>
 * <h4>General Settings -- Component Level (e.g. /HCP)</h4>
 * <table cellpadding="3" cellspacing="2" border="1">
 *   <tr>
 *     <th>Name</th>
 *     <th>Allowed Values</th>
 *     <th>Default Value</th>
 *     <th>Description</th>
 *   </tr>
 *   <tr>
 *     <td><code>{@value com.ibm.retail.di.mgmt.MgmtInterface#PROPERTY_MGMT_DEBUG}</code></td>
 *     <td>Boolean</td>
 *     <td><code>false</code></td>
 *     <td>
 *       If set to TRUE, displays the systems management user interface.
 *       Note that this property is only accepted at the Component Level.
 *     </td>
 *   </tr>
 *   <tr>
 *     <td><code>{@value com.ibm.retail.di.mgmt.MgmtInterface#PROPERTY_MGMT_DEVICE_TYPE}</code></td>
 *     <td>Integer</td>
 *     <td>None</td>
 *     <td>
 *       A value used to define the type of system on which this component is running.
 *       Note that this property is only accepted at the Component Level.  If not set,
 *       the property will be computed from <code>os.name</code> as follows:
 * 
 *       <ul>
 *         <li>'4690' contained in <code>os.name</code> -> 1</li>
 *         <li>'linux' contained in <code>os.name</code> -> 2</li>
 *         <li>default -> 0</li>
 *       </ul>
 *     </td>
 *   </tr>
 *   <tr>
 *     <td><code>{@value com.ibm.retail.di.mgmt.MgmtInterface#PROPERTY_MGMT_DOMAIN}</code></td>
 *     <td>String</td>
 *     <td><code>{@value com.ibm.retail.di.mgmt.MgmtInterface#DEFAULT_COMPID}</code></td>
 *     <td>
 *       A short name that identifies the component.  Used as part of the MBean's <code>ObjectName</code>
 *       (i.e. {@link com.ibm.retail.si.mgmt.ObjectNameFactory}.
 *       Note that this property is only accepted at the Component Level.
 *     </td>
 *   </tr>
 * </table>
 * 
 * <h4>Enablement Settings</h4>
 * <table cellpadding="3" cellspacing="2" border="1">
 *   <tr>
 *     <th>Name</th>
 *     <th>Allowed Values</th>
 *     <th>Default Value</th>
 *     <th>Description</th>
 *   </tr>
 *   <tr>
 *     <td><code>{@value com.ibm.retail.di.mgmt.MgmtInterface#PROPERTY_MGMT_ENABLED}</code></td>
 *     <td>Boolean</td>
 *     <td><code>true</code></td>
 *     <td>
 *       If set to TRUE, then the {@link com.ibm.retail.di.mgmt.ManagedResource} is exposed
 *       to local management.  This property may be overridden at the Object and/or Component Level.
 *     </td>
 *   </tr>
 *   <tr>
 *     <td><code>{@value com.ibm.retail.di.mgmt.MgmtInterface#PROPERTY_MGMT_NAME_SUFFIX}</code></td>
 *     <td>String</td>
 *     <td>Empty string</td>
 *     <td>
 *       Name suffix for the managed resource; looked up at the Object Level first,
 *       then at the Component Level.
 *     </td>
 *   </tr>
 * </table>
 * 
 * <h4>Output Settings</h4>
 * <table cellpadding="3" cellspacing="2" border="1">
 *   <tr>
 *     <th>Name</th>
 *     <th>Allowed Values</th>
 *     <th>Default Value</th>
 *     <th>Description</th>
 *   </tr>
 *   <tr>
 *     <td><code>{@value com.ibm.retail.di.mgmt.MgmtInterface#PROPERTY_MGMT_DATE_FORMAT}</code></td>
 *     <td>String</td>
 *     <td><code>{@value com.ibm.retail.di.mgmt.MgmtInterface#DEFAULT_DATE_FORMAT}</code></td>
 *     <td>
 *       How to format dates.  Used to standardize the output presented by {@link #getDateFormat()}.
 *       If not specified, a simple default will be assumed.  This property may be overridden at
 *       the Object and/or Component Level.
 *     </td>
 *   </tr>
 * </table>
 * 
 */
public class MgmtInterface
{
  static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n";
  
  static Log logger = LogFactory.getLog(MgmtInterface.class);
  
  /**
   * Device type of this component, from {@link #PROPERTY_MGMT_DEVICE_TYPE} or derived from the OS.
   */
  private static int DEFAULT_DEVICE_TYPE = -1;
  
  
  private static String COMP_ID = null;
  
  private static Context CONTEXT = null;
  
  private static boolean DEBUG = false;
  
  private static MgmtAgent GENERAL_AGENT = null;
  
  private static GeneralAgentView GENERAL_AGENT_VIEW = null;
  
  /**
   * Default value for {@link #PROPERTY_MGMT_DOMAIN}.
   */
  public final static String DEFAULT_COMPID = "DIF";
  
  /**
   * Default value for {@link #PROPERTY_MGMT_DATE_FORMAT}.
   */
  public final static String DEFAULT_DATE_FORMAT = "EEEE, MMM d, yyyy HH:mm:ss zz";
  
  
  private static MgmtInterface DIF_SW_INV_MBEAN = null;
  private static MgmtInterface DIF_NOTIF_EMITTER_MBEAN = null;
  
  
  /**
   * Pattern used to format dates.
   */
  public final static String PROPERTY_MGMT_DATE_FORMAT = "mgmt.date-format";
  
  /**
   * Set to TRUE if this component acts as the host for the systems
   * management user interface.
   */
  public final static String PROPERTY_MGMT_DEBUG = "mgmt.debug";
  
  /**
   * A value used to define the type of system on which this component is running.
   */
  public final static String PROPERTY_MGMT_DEVICE_TYPE = "mgmt.device-type";
  
  /**
   * A short name that identifies the component.  Used as part of the MBean's <code>ObjectName</code>
   * (i.e. {@link com.ibm.retail.si.mgmt.ObjectNameFactory}.
   * @see com.ibm.retail.si.mgmt.ObjectNameFactory
   */
  public final static String PROPERTY_MGMT_DOMAIN = "mgmt.domain";
  
  public final static String ATTRIBUTE_STATISTICS_PREFIX = "statistics.";
  
  /**
   * Whether the {@link ManagedResource} should be exposed for local management.
   */
  public final static String PROPERTY_MGMT_ENABLED = "mgmt.enabled";
  
  /**
   * Name suffix for the managed resource.
   */
  public final static String PROPERTY_MGMT_NAME_SUFFIX = "mgmt.name-suffix";
  
  
  /**
   * Releases all resources associated with the general agent.
   * All statistics will be lost.
   */
  public static synchronized void closeGeneralAgent()
  {
    // Does nothing when no agent exists, so a second call or a call before any initialization is
    // harmless.
    if (GENERAL_AGENT != null)
    {
      logger.debug("mgmtI: requested stop of the general agent");
      // Global MBeans are closed while the agent still runs, because closing them unregisters
      // through GENERAL_AGENT's MBean server.
      closeGlobalMBeans();
      GENERAL_AGENT.shutdown();
      if (GENERAL_AGENT_VIEW != null)
      {
        // The view is closed but GENERAL_AGENT_VIEW is not cleared, so a later showGeneralAgent
        // reuses this closed view rather than creating one for a new agent.
        GENERAL_AGENT_VIEW.close();
        logger.debug("mgmtI: general agent closed");
      }
      // Cleared last; until here isGeneralAgentEnabled still reports true and close() of each
      // MBean can still unregister.
      GENERAL_AGENT = null;
    }
  }
  
  /**
   * Each global MBean is nulled after closing, so initGlobalMBeans can recreate it when the agent
   * starts again.
   */
  private static synchronized void closeGlobalMBeans()
  {
    logger.debug("mgmtI: closing global mbeans");
    if (DIF_SW_INV_MBEAN != null)
    {
      DIF_SW_INV_MBEAN.close();
      DIF_SW_INV_MBEAN = null;
    }
    if (DIF_NOTIF_EMITTER_MBEAN != null)
    {
      DIF_NOTIF_EMITTER_MBEAN.close();
      DIF_NOTIF_EMITTER_MBEAN = null;
    }
  }
  
  /**
   * Locates and returns the JMX management interface for the specified class.
   * @param aClass the class for which a management interface is requested.
   * @return the MBean interface class, or <code>null</code> if none is found.
   */
  public static Class findMBeanInterfaceForClass(Class aClass)
  {
    String className = aClass.getName();
    // Follows the standard MBean naming rule: the interface for class Foo must be named FooMBean
    // and is looked up with the class's own loader.
    String beanClassName = className + "MBean";
    ClassLoader loader = aClass.getClassLoader();
    Class beanI = null;
    try
    {
      // Passing true initializes the interface class; a missing class is expected and only logged,
      // giving a null result.
      beanI = Class.forName(beanClassName, true, loader);
    }
    catch (ClassNotFoundException cnfE)
    {
      logger.debug("mgmtI: unable to find [" + beanClassName + "]; default MBean not available");
    }

    return beanI;
  }
  
  /**
   * @return The Component ID associated with this JVM.
   */
  public static String getComponentId()
  {
    return COMP_ID;
  }

  /**
   * Returns the current context.
   * @return the current context.
   */
  public static Context getContext()
  {
    return CONTEXT;
  }

  /**
   * @return The default source for sending notifications.
   */
  public static Object getDefaultNotificationSource()
  {
    Object source = null;
    if (DIF_NOTIF_EMITTER_MBEAN != null)
    {
      try
      {
        // Any failure yields a null source instead of an exception, so callers must accept null.
        source = DIF_NOTIF_EMITTER_MBEAN.getManagedResource().getMBean();
      }
      catch (Exception e)
      {
        /* NOP */
      }
    }
    return source;
  }

  /**
   * @return The device type for this component.
   */
  public static int getDeviceType()
  {
    // Stays -1 until the general agent is first initialized, since only initGlobalFields sets it.
    return DEFAULT_DEVICE_TYPE;
  }

  /**
   * Returns the full object name for the given simple name.
   * @param theName the basic object name.
   * @return An object name for symbolic information.
   */
  public static ObjectName getExtendedObjectName(String theName)
  throws Exception
  {
    /* fixed major/minor versions */
    
    String majorVersion = "1";
    String minorVersion = "0";
    
    ObjectName objName = null;
    ObjectNameFactory objNameFactory = ObjectNameFactory.getInstance();
    // Calling getGeneralAgent here may start the agent and load COMP_ID; COMP_ID is read as an
    // argument only after that call, so the lookup has run first.
    objName = objNameFactory.createObjectName(
        getGeneralAgent().getMBeanServer().getDefaultDomain(),
        theName, COMP_ID, majorVersion, minorVersion);
    
    return objName;
  }
  /**
   * Returns a shared instance of the
   * {@link com.ibm.retail.si.mgmt.MgmtAgent management agent} for this component.
   * @return A general managment agent.
   * @see com.ibm.retail.si.mgmt.MgmtAgent
   */
  public static MgmtAgent getGeneralAgent()
  throws Exception
  {
    // This check is not synchronized; initGeneralAgent repeats it under the class lock, so
    // concurrent first calls create only one agent.
    if (GENERAL_AGENT == null)
    {
      initGeneralAgent();
    }
    return GENERAL_AGENT;
  }

  /**
   * Returns an MBean for an instance of an object.
   * @param anObject the object of a class which has an accompanying MBean.
   * @return the object itself if it implements its MBean interface;
   * otherwise, <code>null</code>.
   */
  public static Object getMBeanForInstance(Object anObject)
  {
    Object mBean = null;

    try
    {
      // Throws NullPointerException for a null object, which the Throwable handler below turns
      // into a warning and a null result.
      Class beanI = MgmtInterface.findMBeanInterfaceForClass(anObject.getClass());
      if (beanI == null)
      {
        logger.info("Management extensions not available for object [" + anObject + "]");
      }
      else
      {

        // A class that has a FooMBean interface but does not implement it is not wrapped; the
        // caller gets null.
        if (beanI.isInstance(anObject))
        {
          logger.info("Found management extensions for object [" + anObject + ":" + beanI.getName() + "], using this object instance");
          mBean = anObject;
        }
        else
        {
          logger.info("Found management extensions for object [" + anObject + ":" + beanI.getName() + "], but this object does not implement them");
        }
      }
    }
    catch (Throwable t)
    {
      logger.warn("Management extensions not available: an MBean for [" + anObject + "] could not be initialized", t);
    }

    return mBean;
  }
  
  /**
   * Hides the management interface view but not the JMX bean.
   * Use {@link #closeGeneralAgent()} to fully shutdown the agent.
   */
  public static synchronized void hideGeneralAgent()
  throws RetailException
  {
    // Only the view is closed; the agent and registered MBeans keep running.
    if (GENERAL_AGENT_VIEW != null)
    {
      GENERAL_AGENT_VIEW.close();
    }
  }
  
  private static synchronized MgmtAgent initGeneralAgent()
  throws Exception
  {
    MgmtAgent generalAgent = null;

    if (GENERAL_AGENT != null)
    {
      generalAgent = GENERAL_AGENT;
    }
    else
    {
      /* init the static fields */
      initGlobalFields();

      /* create/get agent */
      if (MgmtAgentFactory.isGeneralAgentRunning())
      {
        generalAgent = MgmtAgentFactory.getGeneralAgent();
      }
      else
      {
        logger.debug("mgmtI: initializing general agent");
        generalAgent = MgmtAgentFactory.getGeneralAgent(DEFAULT_DEVICE_TYPE);
      }
      // Must be set before initGlobalMBeans, because their constructors call getGeneralAgent and
      // would otherwise recurse into initialization.
      GENERAL_AGENT = generalAgent;

      /* register global mbeans */
      logger.debug("mgmtI: initializing global mbeans");
      // If this throws, GENERAL_AGENT stays set while the global MBeans may be missing.
      initGlobalMBeans();

      /* show debug */
      if (DEBUG)
      {
        logger.info("Showing systems management GUI for debug mode");
        // Shown only after the agent exists, because showGeneralAgent does nothing when
        // GENERAL_AGENT is null.
        MgmtInterface.showGeneralAgent();
      }
    }

    return generalAgent;
  }
  
  /**
   * Reads from the static CONTEXT, so setContext or the first constructor must run before the
   * agent starts.
   */
  private static void initGlobalFields() throws Exception
  {
    /* lookup device type */
    DEFAULT_DEVICE_TYPE = NamingTools.lookupInt(-1, CONTEXT, null, PROPERTY_MGMT_DEVICE_TYPE, false);
    // -1 is both the lookup default and the "not configured" marker, so a configured value of -1
    // is also replaced by the OS-derived one.
    if (DEFAULT_DEVICE_TYPE == -1)
    {
      /* not configured: derive from the operating system name */
      String os = System.getProperty("os.name").toLowerCase();
      int defaultDeviceType = 0;
      // For example, an os.name containing "Linux" lowercases to contain "linux" and yields 2;
      // unmatched names yield 0.
      if (os.indexOf("4690") > -1)
      {
        DEFAULT_DEVICE_TYPE = 1;
      }
      else if (os.indexOf("linux") > -1)
      {
        DEFAULT_DEVICE_TYPE = 2;
      }
      else
      {
        DEFAULT_DEVICE_TYPE = 0;
      }
    }

    /* lookup com id */
    COMP_ID = NamingTools.lookupString(DEFAULT_COMPID, CONTEXT, null, PROPERTY_MGMT_DOMAIN);
    
    /* lookup show gui */
    DEBUG = NamingTools.lookupBoolean(false, CONTEXT, null, PROPERTY_MGMT_DEBUG, false);
  }
  
  private static synchronized void initGlobalMBeans() throws Exception
  {
    if (DIF_SW_INV_MBEAN == null)
    {
      // Wrapping a resource registers it, which runs getGeneralAgent again; that returns at once
      // because GENERAL_AGENT is already set.
      DIF_SW_INV_MBEAN = new MgmtInterface(DifSoftwareInventory.getInstance());
    }
    if (DIF_NOTIF_EMITTER_MBEAN == null)
    {
      DifNotificationEmitter emitter = DifNotificationEmitter.getInstance();
      DIF_NOTIF_EMITTER_MBEAN  = new MgmtInterface(emitter);
      // The emitter listens to notifications from its own MBean, so it must be registered first to
      // have an object name.
      getGeneralAgent().getMBeanServer().addNotificationListener(
          DIF_NOTIF_EMITTER_MBEAN.getMBeanObjectName(), emitter, null, null);
    }
  }
  
  /**
   * @return TRUE if JMX is enabled.
   */
  public static boolean isGeneralAgentEnabled()
  {
    return ( GENERAL_AGENT != null );
  }
  
  /**
   * Registers a managed object with the general agent and system MBean server.
   * @param theMBean the MBean to register.
   * @param theBeanName the ObjectName of the MBean.  If there is already a registered
   * MBean by this name, the bean will be unregistered.
   */
  public static synchronized void registerMBean(Object theMBean, ObjectName theBeanName)
  throws Exception
  {
    
    // Starts the agent if needed, so registering can have the side effect of initializing
    // management.
    MBeanServer server = getGeneralAgent().getMBeanServer();
    
    if (server != null)
    {
      logger.debug("mgmtI: registering bean [" + theBeanName + ", " + theMBean + "]");
      
      // Replacing an existing registration avoids InstanceAlreadyExistsException; the previous
      // bean under this name is dropped silently.
      if (server.isRegistered(theBeanName))
      {
        server.unregisterMBean(theBeanName);
      }
      server.registerMBean(theMBean, theBeanName);
    }
    
  }
  
  /**
   * Registers a managed object with the general agent and system MBean server.
   * @param theMBean the MBean to register.
   * @param theName a simple name that identifies the object.
   */
  public static ObjectName registerMBean(Object theMBean, String theName)
  throws Exception
  {
    ObjectName fullName = getExtendedObjectName(theName);
    registerMBean(theMBean, fullName);
    return fullName;
  }
  
  /**
   * Sends a notification through the default notification emitter.
   */
  public static void sendNotification(Notification aNotification)
  {
    // Notifications are dropped silently when no emitter exists, for example before the agent
    // starts or after it closes.
    if (DIF_NOTIF_EMITTER_MBEAN != null)
    {
      DifNotificationEmitter emitter = (DifNotificationEmitter) DIF_NOTIF_EMITTER_MBEAN.getManagedResource();
      emitter.sendNotification(aNotification);
    }
  }
  
  /**
   * Sets the context shared by the management interfaces.
   * @param aContext the context to use.
   */
  public static void setContext(Context aContext)
  {
    CONTEXT = aContext;
  }
  
  /**
   * Shows the general agent view, creating it if needed.
   */
  public static synchronized void showGeneralAgent()
  throws Exception
  {
    // A view is only created once an agent exists; without one this method does nothing.
    if (GENERAL_AGENT_VIEW == null && GENERAL_AGENT != null)
    {
      GeneralAgentView view = GeneralAgentView.createView(GENERAL_AGENT);      
      GENERAL_AGENT_VIEW = view;
    }
    if (GENERAL_AGENT_VIEW != null)
    {
      GENERAL_AGENT_VIEW.show();
    }
  }
  
  /**
   * Unregisters a managed object from JMX.
   * @param theBeanName the ObjectName of the MBean to unregister.
   */
  public static synchronized void unregisterMBean(ObjectName theBeanName)
  throws Exception
  {
    
    // Unlike registerMBean, this never starts the agent; with no agent it does nothing.
    if (GENERAL_AGENT != null)
    {
      MBeanServer server = GENERAL_AGENT.getMBeanServer();
      
      if (server != null)
      {
        logger.debug("mgmtI: unregistering bean [" + theBeanName + "]");

        if (server.isRegistered(theBeanName))
        {
          server.unregisterMBean(theBeanName);
        }
      }
    }
    
  }
  
  private DateFormat dateFormat;
  private boolean enabled;
  private ManagedResource managedResource;
  private Object mBean;
  String name;
  private String nameSuffix;
  private ObjectName objName;
  private TimerTask timerTask;
  private Context context;

  /**
   * Constructor.
   * @param aManagedResource the {@link com.ibm.retail.di.mgmt.ManagedResource} object
   * for which the management interface should be created.
   */
  public MgmtInterface(ManagedResource aManagedResource)
  { 
    managedResource = aManagedResource;

    // The first instance created without a set context fills in the shared one from the container,
    // and later instances reuse it.
    if (CONTEXT == null)
    {
      // no context set yet - use the Component Container's context
      // if possible
      Container container = Container.getContainer();
      if (container != null)
      {
        setContext(container.getContext());     
      }
    }

    // A context on the resource takes precedence over the shared one.
    context = managedResource.getContext();
    
    if (context == null)
    {
      context = CONTEXT;
    }
    
    name = managedResource.getName();
    
    // Runs last because initialize reads context and name, which are set above.
    initialize();
  }
  
  /**
   * Releases all management resources held by this interface.
   */
  public synchronized void close()
  {
    /* cancel timer task */
    if (timerTask != null)
    {
      // Cancelling only this task leaves the shared global timer running for other resources.
      timerTask.cancel();
    }
    
    /* unregister the MBean */
    if (mBean != null && GENERAL_AGENT != null)
    {
      try
      {
        if (objName != null)
        {
          unregisterMBean(objName);
        }
      }
      catch (Exception e)
      {
        logger.warn("Unable to unregister MBean [" + name + "]", e);
      }
    }
    
    // Set even when unregistering fails, so isEnabled reports false after any close.
    enabled = false;
    logger.debug("mgmtI: " + name + " closed management interface");
  }
  
  /**
   * Returns the date format for this instance.
   * @return the date format for this instance.
   */
  public DateFormat getDateFormat()
  {
    return this.dateFormat;
  }
  
  /**
   * Returns the managed resource being fronted by this management interface.
   * @return the managed resource being fronted by this management interface.
   */
  public ManagedResource getManagedResource()
  {
    return this.managedResource;
  }
  
  /**
   * If this object instance was registered with JMX, it's object name
   * will be returned; otherwise, <code>null</code>.
   * @return the object name if currently registered with JMX; otherwise,<code>null</code>.
   */
  public ObjectName getMBeanObjectName()
  {
    return objName;
  }
  
  protected void initialize()
  {
    /* lookup enabled flag - assume true on exception */
    try
    {
      // The component-level flag is checked first, and a false there cannot be turned back on at
      // the object level; only a true can be overridden by the object-level value.
      enabled = NamingTools.lookupBoolean(true, context, null, PROPERTY_MGMT_ENABLED, false);
      if (enabled)
      {
        enabled = NamingTools.lookupBoolean(enabled, context, name, PROPERTY_MGMT_ENABLED, false);
      }
    }
    catch (Exception e)
    {
      // On a lookup failure enabled keeps whatever was read so far, which is true only if the
      // exception came from the second lookup.
      logger.warn("Assuming JMX should be ENABLED [" + name + "]", e);
    }
    
    /* get name suffix */
    nameSuffix = NamingTools.lookupString(null, context, name, PROPERTY_MGMT_NAME_SUFFIX);
    // Object-level lookup uses the resource name; a null result falls back to the component level,
    // then to an empty string.
    if (nameSuffix == null)
    {
      nameSuffix = NamingTools.lookupString("", context, null, PROPERTY_MGMT_NAME_SUFFIX);
    }
    
    /* init date format */
    String dateFormatPattern = NamingTools.lookupString(null, context, name, PROPERTY_MGMT_DATE_FORMAT);
    if (dateFormatPattern == null)
    {
      dateFormatPattern = NamingTools.lookupString(DEFAULT_DATE_FORMAT, context, null, PROPERTY_MGMT_DATE_FORMAT);
    }
    // An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException,
    // which this constructor path does not catch.
    dateFormat = new SimpleDateFormat(dateFormatPattern);
    
    logger.info("JMX initializing [name=" + name + ", deviceType=" + DEFAULT_DEVICE_TYPE + ", compId=" + COMP_ID + ", enabled=" + enabled + ", nameSuffix=" + nameSuffix + "]" );
    
    /* on success, register the bean & enable timer if any */
    if (enabled)
    {
      try
      {
        /* create the general agent */
        getGeneralAgent();
        
        /* setup mbean */
        logger.debug("mgmtI: initializing mbean [" + name + "]");
        initMBean();
        
        /* setup timer if required */
        logger.debug("mgmtI: initializing timer if required [" + name + "]");
        initManagementTimer();
      }
      catch (Exception e)
      {
        logger.warn("Management initialization failed [" + name + "], disabling: " + e.toString());
        logger.debug("mgmtI:", e);
        // Undoes partial setup, such as a registered MBean, when a later step fails, and leaves
        // the interface disabled.
        close();
      }
    }
    logger.debug("mgmtI: initialization complete [" + name + "]");
  }
  
  protected void initManagementTimer() throws RetailException
  {
    if (managedResource instanceof TimerManagedResource)
    {
      final TimerManagedResource tManagedResource = (TimerManagedResource) managedResource;
      long interval = tManagedResource.getManagementTimerInterval();
      if (interval > 0)
      {
        logger.debug(name + ": creating management timer");
        /* create timer to emit notifications */
        Timer globalTimer = TimeTools.getGlobalTimer();
        timerTask = new TimerTask()
        {
          /* @see java.util.TimerTask#run() */
          public void run()
          {
            logger.debug("mgmt: notifying [" + name + "]");
            try
          {
            // Every Throwable is caught so one failing callback does not cancel the shared timer
            // thread used by other tasks.
            tManagedResource.onManagementInterval();
          }
          catch (Throwable t)
          {
            logger.warn("Caught Throwable while executing management interval code [" + name + "]", t);
          }
          }
        };
        // A delay of 0 runs the first callback immediately; fixed-delay scheduling lets late runs
        // drift instead of catching up.
        globalTimer.schedule(timerTask, 0, interval);
      }
      else
      {
        logger.debug("mgmtI: management timer not started for [" + name + "] because the interval is non-positive [" + interval + "]");
      }
    }
    else
    {
      logger.debug("mgmtI: resource [" + name + "] is not configured for timer notifications");
    }
  }
  
  protected void initMBean() throws Exception
  {
    mBean = managedResource.getMBean();

    if (mBean != null)
    {
      /* register the new bean */

      objName = registerMBean(mBean, name);
    }
    else
    {
      throw new RetailException("MBean not available [" + name + "]");
    }

  }
  
  /**
   * @return TRUE if management is enabled for this interface; FALSE if it
   * is disabled or has been closed.
   */
  public boolean isEnabled()
  {
    return this.enabled;
  }
  
  public void sendCriticalNotification(Throwable aThrowable)
  {
    if (isEnabled())
    {
      StringWriter writer = new StringWriter();
      aThrowable.printStackTrace(new PrintWriter(writer, true));
      // The full stack trace text is the notification payload, sourced from this interface's
      // object name, which may be null.
      sendNotification(new RtlCriticalNotification(getMBeanObjectName(), writer.toString()));
    }
  }
  
}
