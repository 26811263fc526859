package com.ibm.retail.si.mgmt.generalagent;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtAgentSetup;
import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtJVMEnvironment;
import com.ibm.retail.si.mgmt.MgmtJVMEnvironmentMBean;
import com.ibm.retail.si.mgmt.MgmtSoftwareInventory;
import com.ibm.retail.si.mgmt.MgmtSoftwareInventoryMBean;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.ext4690.ControllerStatus;
import com.ibm.retail.si.mgmt.ext4690.ControllerStatusMBean;
import com.ibm.retail.si.mgmt.logging.MgmtLoggingCtrlMBean;
import com.ibm.retail.si.mgmt.remote.RemoteClassLoaderHelper;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyClient;
import com.ibm.retail.si.mgmt.swdist.MgmtSWPolicyClientMBean;
import com.ibm.retail.si.mgmt.util.RMATaskSchedulerMBean;
import com.ibm.retail.si.mgmt.xfer.FileTransfer;
import com.ibm.retail.si.mgmt.xfer.FileTransferMBean;

import java.lang.reflect.Field;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.RuntimeOperationsException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Services the General Agent can provide.
 */
public class GeneralAgentSetup implements MgmtAgentSetup
{
  /**
   * Class Copyright notice.
   */
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /**
   * The class literal is looked up once through loadClass and cached in the static field, so later
   * uses share the same Class object.
   */
  private static Log log = LogFactory.getLog(GeneralAgentSetup.generalAgentSetupClass == null ? (generalAgentSetupClass = loadClass("com.ibm.retail.si.mgmt.generalagent.GeneralAgentSetup")) : GeneralAgentSetup.generalAgentSetupClass);

  /**
   * Constructor.
   * 
   * @param mgmtAgent Agent with which the setup is associated
   */
  protected GeneralAgentSetup(MgmtAgent mgmtAgent)
  {
    this.agent = mgmtAgent;

    // Object names are built once here, before any startup, so startup and shutdown always work on
    // the same names; a name that fails to build stays null and its MBean is skipped.
    initObjectNames();
  }

  /**
   * Whether the setup is started.
   * 
   * @return True if started, false if not
   */
  public boolean isStarted()
  {
    return started;
  }

  /**
   * Start the setup.
   * 
   * @throws MgmtException On error starting management setup
   */
  public void startup() throws MgmtException
  {
    // Repeated startup calls are ignored. The flag is set before registration, so a registration
    // that partly fails still counts as started.
    if (!isStarted())
    {
      started = true;

      registerMBeans();
    }
  }

  /**
   * Shutdown the setup.
   * 
   * @throws MgmtException On error shutting down setup
   */
  public void shutdown() throws MgmtException
  {
    // Indicate that SI Management is shutting down
    MgmtAgentFactory.setShutDownFlag();

    // The shutdown flag is set even when the setup never started; unregistering only happens after
    // a successful startup.
    if (isStarted())
    {
      unregisterMBeans();

      started = false;
    }
  }

  /**
   * Each MBean is registered on its own, so one failure is logged without stopping the rest.
   */
  private void registerMBeans()
  {
    // Register RemoteClassLoaderHelper MBean
    RemoteClassLoaderHelper rclh = new RemoteClassLoaderHelper();
    if (!registerMBean(rclh, remoteClassLoaderHelperName))
      if (log.isWarnEnabled())
        log.warn("RemoteClassLoaderMBean not registered with GeneralAgent");

    // If we are a Service Agent, register the RMACLIServer MBean
    if (MgmtAgentFactory.isServiceAgent())
    {
      // These arguments must line up with a constructor of the CLI server that takes one agent
      // configuration.
      Object[] params =
        { this.agent.getAgentConfiguration() };
      String[] signature =
        { (mgmtAgentConfigurationClass == null ? (mgmtAgentConfigurationClass = loadClass("com.ibm.retail.si.mgmt.MgmtAgentConfiguration")) : mgmtAgentConfigurationClass).getName() };
      try
      {
        // rmaCliName stays null if the server class could not be loaded; the MBean server then
        // rejects the null name, and the catch below logs a warning.
        this.agent.getMBeanServer().createMBean("com.ibm.retail.si.mgmt.cli.RMACLIServer", rmaCliName, params, signature);
      }
      catch (Exception e)
      {
        // The CLI server is optional, do not have this stop our agent startup
        if (log.isWarnEnabled())
          log.warn("Error registering RMA CLI Server MBean", e);
      }
    }

    // Register MgmtSoftwareInventory MBean
    try
    {
      // The product name and the maintenance level are each passed twice, filling two constructor
      // parameters apiece.
      MgmtSoftwareInventoryMBean inventory = new MgmtSoftwareInventory(Version.getManufacturer(), Version.getProductName(), Version.getProductName(), Version.getVersion(), Version.getMajorVersion(), Version.getMinorVersion(), Version.getMaintenanceLevel(), Version.getMaintenanceLevel());

      if (!registerMBean(inventory, inventoryName))
        if (log.isWarnEnabled())
          log.warn("MgmtSoftwareInventory MBean not registered with GeneralAgent");
    }
    catch (Exception e)
    {
      if (log.isErrorEnabled())
        log.error("Error registering MgmtSoftwareInventory MBean: " + e.getMessage(), e);
    }

    // Register MgmtJVMEnvironment MBean
    MgmtJVMEnvironmentMBean jvmEnvironment = new MgmtJVMEnvironment();
    if (!registerMBean(jvmEnvironment, jvmEnvironmentName))
      if (log.isWarnEnabled())
        log.warn("MgmtJVMEnvironmentMBean not registered with GeneralAgent");

    // Register MgmtLoggingCtrl MBean
    try
    {
      MgmtLoggingCtrlMBean loggingControl = new MgmtLoggingCtrlMBean(this.agent);

      if (!registerMBean(loggingControl, loggingControlName))
        if (log.isWarnEnabled())
          log.warn("MgmtLoggingCtrlMBean not registered with GeneralAgent");
    }
    catch (MgmtException me)
    {
      if (log.isErrorEnabled())
        log.error("Error instantiating MgmtLoggingControlMBean ", me);
    }

    // Register FileTransfer MBean
    FileTransferMBean fileTransferMBean = new FileTransfer();
    if (!registerMBean(fileTransferMBean, fileTransferName))
      if (log.isWarnEnabled())
        log.warn("FileTransferMBean not registered with GeneralAgent");

    // Register RMATaskScheduler MBean
    RMATaskSchedulerMBean taskSchedMBean = new RMATaskSchedulerMBean();
    if (!registerMBean(taskSchedMBean, taskSchedName))
      if (log.isWarnEnabled())
        log.warn("RMATaskSchedulerMBean not registered with GeneralAgent");

    // On a 4690 controller, register the ControllerStatus MBean the master agent reads
    if (this.agent.getDeviceInfo().getDeviceType() == MgmtConst.dType4690)
      if (!registerMBean(new ControllerStatus(), controllerStatusName))
        if (log.isWarnEnabled())
          log.warn("ControllerStatusMBean not registered with GeneralAgent");

    // Register the software distribution policy client the master agent's MgmtSWPolicyMaster looks for,
    // on an agent with a configuration directory, where the client keeps its progress marks
    try
    {
      if (MgmtAgentFactory.getConfigurationDirectory() != null)
        if (!registerMBean(new MgmtSWPolicyClient(this.agent.getDeviceInfo(), this.agent.getAgentConfiguration()), swpClientName))
          if (log.isWarnEnabled())
            log.warn("MgmtSWPolicyClientMBean not registered with GeneralAgent");
    }
    catch (MgmtException me)
    {
      if (log.isWarnEnabled())
        log.warn("Error instantiating MgmtSWPolicyClientMBean", me);
    }

    // Alert VirtualAgentManager if it exists
    MgmtAgentFactory.checkVirtualAgentManager();
  }

  /**
   * The CLI server is not unregistered here. Names that were never registered are ignored by
   * unregisterMBean, so this list can be longer than what was actually registered.
   */
  private void unregisterMBeans()
  {
    unregisterMBean(remoteClassLoaderHelperName);
    unregisterMBean(inventoryName);
    unregisterMBean(jvmEnvironmentName);
    unregisterMBean(loggingControlName);
    unregisterMBean(fileTransferName);
    unregisterMBean(taskSchedName);
    unregisterMBean(controllerStatusName);
    unregisterMBean(swpClientName);
  }

  /**
   * Returns true only when the MBean was registered. A null instance, a null name, an agent that
   * has not started or a server exception all return false after logging.
   */
  private boolean registerMBean(Object instance, ObjectName objName)
  {
    if (instance != null && objName != null)
    {
      // The agent has to be running before anything can be registered on its MBean server.
      if (!this.agent.isAgentStarted())
      {
        if (log.isInfoEnabled())
          log.info("General Agent not running, not registering MBean: " + objName);

        return false;
      }

      try
      {
        this.agent.getMBeanServer().registerMBean(instance, objName);

        return true;
      }
      catch (NotCompliantMBeanException ncmbe)
      {
        if (log.isWarnEnabled())
          log.warn("MBean of type: " + instance.getClass().getName() + " not compliant", ncmbe);
      }
      catch (InstanceAlreadyExistsException iaee)
      {
        if (log.isWarnEnabled())
          log.warn("MBean instance already exists: " + objName.getCanonicalName(), iaee);
      }
      catch (MBeanRegistrationException mbre)
      {
        if (log.isErrorEnabled())
          log.error("Error registering MBean: " + objName.getCanonicalName(), mbre);
      }
      catch (RuntimeOperationsException roe)
      {
        if (log.isErrorEnabled())
          log.error("Error registering MBean of type: " + instance.getClass().getName(), roe);
      }
    }
    else
    {
      if (log.isWarnEnabled())
        log.warn("MBean Object or ObjectName cannot be null");
    }
    return false;
  }

  /**
   * Returns false for a null name and for any failure. A missing instance or a failure in the
   * MBean's own deregistration is ignored without logging.
   */
  private boolean unregisterMBean(ObjectName objName)
  {
    if (objName == null)
      return false;

    if (log.isDebugEnabled())
      log.debug("Unregistering MBean: " + objName);

    try
    {
      this.agent.getMBeanServer().unregisterMBean(objName);

      return true;
    }
    catch (InstanceNotFoundException infe)
    {
      // The InstanceNotFound is ignored
    }
    catch (MBeanRegistrationException mbre)
    {
      // The MBeanRegistrationException is ignored
    }
    catch (RuntimeOperationsException roe)
    {
      if (log.isWarnEnabled())
        log.warn("Error unregistering MBean: " + objName.getCanonicalName(), roe);
    }
    return false;
  }

  /**
   * Each name is first built in the "generalagent" domain and then passed through the agent's
   * object name factory. If either step fails, that field keeps its previous value, which is null
   * at construction.
   */
  private void initObjectNames()
  {
    StringBuffer nameBuf = new StringBuffer();

    // Initialize remoteClassLoaderHelperName
    try
    {
      // The same buffer is used for every name, so it is cleared before each one and the warning
      // shows only that name.
      nameBuf.setLength(0);
      nameBuf.append("generalagent").append(":SIFMBean=true").append(",SIFComponent=MGMT").append(",Id=RemoteClassLoaderHelper");
      remoteClassLoaderHelperName = new ObjectName(nameBuf.toString());

      // Create the MgmtAgent version of this ObjectName
      remoteClassLoaderHelperName = this.agent.getObjectNameFactory().createObjectName(remoteClassLoaderHelperName);
    }
    catch (MalformedObjectNameException mone)
    {
      if (log.isWarnEnabled())
        log.warn("Malformed RemoteClassLoaderHelperMBean ObjectName: " + nameBuf.toString(), mone);
    }

    // Only a service agent looks up the CLI server name. It is read by reflection, so this class
    // still works when the CLI classes are not on the class path.
    if (MgmtAgentFactory.isServiceAgent())
    {
      // Initialize RMACLIServer MBean ObjectName.
      // RMACLIServerMBean is loaded by reflection to defend against missing
      // classes. The MBean will not be created if we can't find it.
      String name_base = null;
      String name_id = null;
      try
      {
        Class clazz = Class.forName("com.ibm.retail.si.mgmt.cli.RMACLIServerMBean");

        // Get field values using reflection
        Field field = clazz.getField("OBJECT_NAME_BASE");
        // The fields are static, so the instance argument is null.
        name_base = (String) field.get(null);
        field = clazz.getField("OBJECT_NAME_ID");
        name_id = (String) field.get(null);

        try
        {
          // name_base supplies everything after the domain, including the colon that starts the
          // key properties.
          rmaCliName = new ObjectName("generalagent" + name_base);

          // Create the MgmtAgent version of this ObjectName
          rmaCliName = this.agent.getObjectNameFactory().createObjectName(rmaCliName, name_id, "MGMT", null, null);
        }
        catch (Exception e)
        {
          if (log.isDebugEnabled())
            log.debug("Error creating RMACLIServerMBean ObjectName: " + e.getMessage(), e);
        }

      }
      catch (Throwable t)
      {
        // Leave ObjectName null so that we will not register the MBean.
        if (log.isDebugEnabled())
          log.debug("Exception caught loading RMACLIServerMBean class", t);
      }
    }

    // Initialize MgmtSoftwareInventory MBean ObjectName
    try
    {
      nameBuf.setLength(0);
      nameBuf.append("generalagent").append(":SIFMBean=true").append(",SIFComponent=MGMT").append(",Id=SIMgmtInventory");
      inventoryName = new ObjectName(nameBuf.toString());

      // Create the MgmtAgent version of this ObjectName
      inventoryName = this.agent.getObjectNameFactory().createObjectName(inventoryName, "SIMgmtInventory", "MGMT", null, null);
    }
    catch (MalformedObjectNameException mone)
    {
      if (log.isWarnEnabled())
        log.warn("Malformed MgmtSoftwareInventoryMBean ObjectName: " + nameBuf.toString(), mone);
    }

    // Initialize MgmtJVMEnvironment MBean ObjectName
    try
    {
      nameBuf.setLength(0);
      nameBuf.append("generalagent").append(":SIFMBean=true").append(",SIFComponent=MGMT").append(",Id=JVMEnvironment");
      jvmEnvironmentName = new ObjectName(nameBuf.toString());

      // Create the MgmtAgent version of this ObjectName
      jvmEnvironmentName = this.agent.getObjectNameFactory().createObjectName(jvmEnvironmentName, "JVMEnvironment", "MGMT", null, null);
    }
    catch (MalformedObjectNameException mone)
    {
      if (log.isWarnEnabled())
        log.warn("Malformed MgmtJVMEnvironmentMBean ObjectName: " + nameBuf.toString(), mone);
    }

    // Initialize MgmtLoggingCtrl MBean ObjectName
    try
    {
      nameBuf.setLength(0);
      nameBuf.append("generalagent").append(":SIFMBean=true").append(",SIFComponent=MGMT").append(",Id=MgmtLoggingCtrl");
      loggingControlName = new ObjectName(nameBuf.toString());

      // Create the MgmtAgent version of this ObjectName
      loggingControlName = this.agent.getObjectNameFactory().createObjectName(loggingControlName, "MgmtLoggingCtrl", "MGMT", null, null);
    }
    catch (MalformedObjectNameException mone)
    {
      if (log.isWarnEnabled())
        log.warn("Malformed MgmtLoggingCtrlMBean ObjectName: " + nameBuf.toString(), mone);
    }

    // Initialize FileTransfer MBean ObjectName
    try
    {
      // The file transfer name uses only the SIFType key, not the SIFMBean and SIFComponent keys
      // that the other names use.
      nameBuf.setLength(0);
      nameBuf.append("generalagent");
      nameBuf.append(":SIFType=FileTransfer");
      this.fileTransferName = new ObjectName(nameBuf.toString());
      this.fileTransferName = this.agent.getObjectNameFactory().createObjectName(this.fileTransferName, "FileTransfer", "MGMT", null, null);
    }
    catch (MalformedObjectNameException mone)
    {
      if (log.isWarnEnabled())
        log.warn("Malformed FileTransferMBean ObjectName: " + nameBuf.toString(), mone);
    }

    // Initialize RMATaskScheduler MBean ObjectName
    try
    {
      nameBuf.setLength(0);
      nameBuf.append("generalagent");
      nameBuf.append(":SIFMBean=true,SIFComponent=MGMT,Id=RMATaskScheduler");
      this.taskSchedName = new ObjectName(nameBuf.toString());
      this.taskSchedName = this.agent.getObjectNameFactory().createObjectName(this.taskSchedName, "RMATaskScheduler", "MGMT", null, null);
    }
    catch (MalformedObjectNameException mone)
    {
      if (log.isWarnEnabled())
        log.warn("Malformed RMATaskSchedulerMBean ObjectName: " + nameBuf.toString(), mone);
    }

    // Initialize ControllerStatus MBean ObjectName
    try
    {
      controllerStatusName = this.agent.getObjectNameFactory().createObjectName(new ObjectName("generalagent" + ControllerStatusMBean.OBJECT_NAME_BASE));
    }
    catch (MalformedObjectNameException mone)
    {
      if (log.isWarnEnabled())
        log.warn("Malformed ControllerStatusMBean ObjectName", mone);
    }

    // Initialize MgmtSWPolicyClient MBean ObjectName
    try
    {
      swpClientName = this.agent.getObjectNameFactory().createObjectName(new ObjectName(MgmtSWPolicyClientMBean.OBJECT_NAME));
    }
    catch (MalformedObjectNameException mone)
    {
      if (log.isWarnEnabled())
        log.warn("Malformed MgmtSWPolicyClientMBean ObjectName", mone);
    }
  }
  /**
   * Emulation of <code>Class.forName(className)</code>.
   *
   * @param className name of the class.
   * @return the resulting <code>Class</code> object.
   * @exception NoClassDefFoundError if the class was not found.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException notFound)
    {
      // A missing class becomes an unchecked error, with the original exception kept as its cause,
      // so it can be raised from a static initializer.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(notFound);
    }
  }
  /**
   * Whether the setup is started.
   */
  private boolean started = false;

  /**
   * Reference to the management agent.
   */
  private MgmtAgent agent = null;

  /**
   * ObjectName for {@link RemoteClassLoaderHelper} MBean.
   */
  private ObjectName remoteClassLoaderHelperName;

  /**
   * ObjectName for RMACLIServer MBean.
   */
  private ObjectName rmaCliName;

  /**
   * ObjectName for {@link MgmtSoftwareInventory} MBean.
   */
  private ObjectName inventoryName;

  /**
   * ObjectName for {@link MgmtJVMEnvironment} MBean.
   */
  private ObjectName jvmEnvironmentName;

  /**
   * ObjectName for {@link MgmtLoggingCtrlMBean} MBean.
   */
  private ObjectName loggingControlName;

  /**
   * ObjectName for {@link RMATaskSchedulerMBean} MBean.
   */
  private ObjectName taskSchedName = null;

  /**
   * ObjectName for {@link FileTransfer} MBean.
   */
  private ObjectName fileTransferName = null;

  /**
   * ObjectName for {@link ControllerStatus} MBean.
   */
  private ObjectName controllerStatusName = null;

  /**
   * ObjectName for {@link MgmtSWPolicyClient} MBean.
   */
  private ObjectName swpClientName = null;

  /**
   * Cached class literals filled in lazily by loadClass. Concurrent first use can load the same
   * class twice, which gives the same Class object.
   */
  static Class generalAgentSetupClass;
  static Class mgmtAgentConfigurationClass;
}
