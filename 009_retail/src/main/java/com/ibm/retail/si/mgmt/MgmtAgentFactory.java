package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.generalagent.MX4JGeneralAgent;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.virtualagent.VirtualAgent;
import com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static factory for the local management agent. At most one of the general agent and the master
 * agent exists at a time, and each getter refuses to build one while the other is held. Virtual
 * agents are kept in a map keyed by system id.
 */
public class MgmtAgentFactory
{
   public static final String COPYRIGHT =  Version.IBM_COPYRIGHT_SHORT;
  
   /**
    * General management agent singleton
    */
   private static MgmtAgent generalAgent = null;
   
   /**
    * Master management agent singleton
    */
   private static MgmtAgent masterAgent = null;
   
   /**
    * MgmtAgentCreator implementation, loaded by system property,
    * defaults to internal factory implementation.
    */
   private static MgmtAgentCreator factoryImpl = null;
   
   /**
    * Map of all virtual management agents
    */
   private static Map virtualAgentDevices = Collections.synchronizedMap(
      new HashMap(0));
   
   /**
    * MBeanServer Configuration directory.
    */
   private static String configurationDirectory = null;
   
   /** Logger */
   private static Log log = LogFactory.getLog(MgmtAgentFactory.mgmtAgentFactoryClass == null ? (mgmtAgentFactoryClass = MgmtAgentFactory.classForName("com.ibm.retail.si.mgmt.MgmtAgentFactory")) : MgmtAgentFactory.mgmtAgentFactoryClass);
   
   /**
    * Flag indicating that a 'shutdown' action has been initiated.
    */
   private static boolean shutdownFlag = false;
   
   /**
    * Flag indicating that the local device is a Service Agent
    */
   private static boolean serviceAgentFlag = false;

   // Lazily resolved class references.
   /*synthetic*/ static Class mgmtAgentFactoryClass;
   /*synthetic*/ static Class virtualAgentManagerClass;
   /*synthetic*/ static Class mgmtAgentConfigurationClass;
  
   
   /**
    * Returns true if the MgmtAgent shutdown process has been initiated, false
    * otherwise.
    */
   public static boolean isShutDownInProgress()
   {
      return MgmtAgentFactory.shutdownFlag;
   }
   
   /**
    * Sets the shutdown flag to indicate that MgmtAgent shutdown process has
    * been initiated.
    */
   public static void setShutDownFlag()
   {
      MgmtAgentFactory.shutdownFlag = true;
   }  
   
   /**
    * Returns true if the local device has been configured as a Store Service
    * Agent, false otherwise.
    */
   public static boolean isServiceAgent()
   {
      return MgmtAgentFactory.serviceAgentFlag;
   }
      
   /**
    * Sets the flag indicating the local device is a Store Service Agent
    */
   public static void setServiceAgent()
   {
      MgmtAgentFactory.serviceAgentFlag = true;
   }
   
   /**
    * Return singleton instance of general management agent singleton.
    */
   public static synchronized MgmtAgent getGeneralAgent()
      throws MgmtException
   {
      // Exclusive with the master agent, so this check comes before any creation. A held master
      // agent makes this method throw even if a general agent already exists.
      if (MgmtAgentFactory.isMasterAgentRunning())
      {
         throw new MgmtException(
            "Master Agent instance already running, cannot initialize General Agent");
      }
      // Only the first call creates the agent. Any call starts it if it has not been started yet,
      // and later calls return the same instance.
      if (MgmtAgentFactory.generalAgent == null)
      {
         MgmtAgentFactory.generalAgent = MgmtAgentFactory.createGeneralAgent();
      }
      if (!MgmtAgentFactory.generalAgent.isAgentStarted())
      {
         MgmtAgentFactory.generalAgent.start();
      }
      return MgmtAgentFactory.generalAgent;
   }
   
   /**
    * Return singleton instance of general management agent singleton.
    */
   public static synchronized MgmtAgent getGeneralAgent(int deviceType)
      throws MgmtException
   {
      if (MgmtAgentFactory.isMasterAgentRunning())
      {
         throw new MgmtException(
            "Master Agent instance already running, cannot initialize General Agent");
      }
      if (MgmtAgentFactory.generalAgent == null)
      {
         // An invalid deviceType is replaced by the auto-detected type inside
         // createGeneralAgent(int), so it never reaches the creator.
         MgmtAgentFactory.generalAgent = MgmtAgentFactory.createGeneralAgent(deviceType);
         MgmtAgentFactory.generalAgent.start();
      }
      return MgmtAgentFactory.generalAgent;
   }
   
   /**
    * Creates singleton instance of general management agent singleton.  If
    * instance already allocated, returns the instance (no-op).  This method
    * requires {@link #getGeneralAgent()} to be called to start the agent.  This
    * method sets the agent device type based on auto-detection.
    */
   public static synchronized MgmtAgent createGeneralAgent()
      throws MgmtException
   {
      if (MgmtAgentFactory.isMasterAgentRunning())
      {
         throw new MgmtException(
            "Master Agent instance already running, cannot initialize General Agent");
      }
      // Creates the agent without starting it. The field is set as soon as creation returns, so
      // isGeneralAgentRunning reports true before start has been called.
      if (MgmtAgentFactory.generalAgent == null)
      {
         int deviceType = MgmtUtils.getDeviceType();
         if (MgmtAgentFactory.log.isInfoEnabled())
         {
            MgmtAgentFactory.log.info(
               "Creating General Agent with device type: " +
               MgmtUtils.getDeviceTypeName(deviceType));
         }
         MgmtAgentFactory.generalAgent = MgmtAgentFactory.getFactoryImpl().createGeneralAgent(deviceType);
      }
      return MgmtAgentFactory.generalAgent;
   }

   /**
    * Creates singleton instance of general management agent singleton.  If
    * instance already allocated, returns the instance (no-op).  This method
    * requires {@link #getGeneralAgent()} to be called to start the agent.  If
    * the specified deviceType is invalid, the agent device type will be set
    * based on auto-detection.
    */
   public static synchronized MgmtAgent createGeneralAgent(int deviceType)
      throws MgmtException
   {
      if (MgmtAgentFactory.isMasterAgentRunning())
      {
         throw new MgmtException(
            "Master Agent instance already running, cannot initialize General Agent");
      }
      if (MgmtAgentFactory.generalAgent == null)
      {
         // An invalid type falls back to auto-detection and does not throw. The log line records
         // both the rejected value and the detected value.
         if (!MgmtUtils.isValidDeviceType(deviceType))
         {
            int autoDetectType = MgmtUtils.getDeviceType();
            if (MgmtAgentFactory.log.isInfoEnabled())
            {
               MgmtAgentFactory.log.info("Device type: " + deviceType +
                  " is invalid, creating GeneralAgent with detected device type: " +
                  autoDetectType + " ( " +
                  MgmtUtils.getDeviceTypeName(autoDetectType) + " )");
            }
            MgmtAgentFactory.generalAgent = MgmtAgentFactory.getFactoryImpl().createGeneralAgent(autoDetectType);
         }
         else
         {
            if (MgmtAgentFactory.log.isInfoEnabled())
            {
               MgmtAgentFactory.log.info(
                  "Creating General Agent with device type: " +
                  MgmtUtils.getDeviceTypeName(deviceType));
            }
            MgmtAgentFactory.generalAgent = MgmtAgentFactory.getFactoryImpl().createGeneralAgent(deviceType);
         }
      }
      return MgmtAgentFactory.generalAgent;
   }
   
   /**
    * Retuns true if a General Agent instance has been allocated.  Otherwise,
    * returns false.
    */
   public static synchronized boolean isGeneralAgentRunning()
   {
      // This tests allocation, not whether the agent was started. isAgentStarted on the agent
      // gives the started state.
      return (MgmtAgentFactory.generalAgent != null);
   }
   
   /**
    * Retuns true if a Master Agent instance has been allocated.  Otherwise,
    * returns false.
    */
   public static synchronized boolean isMasterAgentRunning()
   {
      return (MgmtAgentFactory.masterAgent != null);
   }
   
   /**
    * Release the general agent instance.  If the general agent is currently
    * running, it will be stopped.  Method returns true if a general agent
    * instance was released, otherwise it returns false.
    */
   public static synchronized boolean releaseGeneralAgent()
   {
      if (MgmtAgentFactory.generalAgent == null)
      {
         return false;
      }
      // An agent that was created but never started is dropped without a shutdown call. The field
      // is cleared in both cases.
      if (MgmtAgentFactory.generalAgent != null &&
          MgmtAgentFactory.generalAgent.isAgentStarted())
      {
         MgmtAgentFactory.generalAgent.shutdown();
      }
      MgmtAgentFactory.generalAgent = null;
      return true;
   }
   
   
   /**
    * Release the master agent instance.  Method returns true if a Master
    * agent instance was released, otherwise it returns false.
    */
   public static synchronized boolean releaseMasterAgent()
   {

      if (MgmtAgentFactory.masterAgent == null)
      {
         return false;
      }
      // Unlike releaseGeneralAgent, this never shuts the master agent down. It only forgets the
      // reference.
      MgmtAgentFactory.masterAgent = null;
      return true;
   }
   
   /**
    * Creates singleton instance of master management agent singleton.  If
    * instance already allocated, returns the instance (no-op).
    */
   public static synchronized MgmtAgent getMasterAgent()
      throws MgmtException
   {
      // Mirror of the check in getGeneralAgent. Any allocated general agent, started or not,
      // blocks creation of the master agent.
      if (MgmtAgentFactory.isGeneralAgentRunning())
      {
         throw new MgmtException(
            "General Agent instance already running, cannot initialize Master Agent");
      }
      if (MgmtAgentFactory.masterAgent == null)
      {
         // The master agent always uses the auto-detected device type. No caller-supplied type is
         // taken here.
         int deviceType = MgmtUtils.getDeviceType();
         MgmtAgentFactory.masterAgent = MgmtAgentFactory.getFactoryImpl().createMasterAgent(deviceType);
      }
      return MgmtAgentFactory.masterAgent;
   }    
   
   /**
    * Returns the currently running local {@link MgmtAgent}, which will
    * always be either the <code>generalAgent</code> or the <code>masterAgent</code>.
    * If no {@link MgmtAgent} is running, this method returns
    * <code>null</code>.
    */
   public static MgmtAgent getCurrentMgmtAgent()
   {
      // The general agent is checked first. Because the getters keep the two exclusive, at most
      // one branch can match. This method is not synchronized, so it reads the fields without the
      // class lock.
      if (MgmtAgentFactory.isGeneralAgentRunning())
      {
         return MgmtAgentFactory.generalAgent;
      }
      else if (MgmtAgentFactory.isMasterAgentRunning())
      {
         return MgmtAgentFactory.masterAgent;
      }
      return null;
   }
   
   /**
    * Returns the {@link MgmtAgentConfigurationMBean} configuration directory.
    */
   public static String getConfigurationDirectory()
   {
      return MgmtAgentFactory.configurationDirectory;
   }
   
   /**
    * Sets the {@link MgmtAgentConfigurationMBean} configuration directory.
    */
   public static void setConfigurationDirectory(String configDir)
   {
      MgmtAgentFactory.configurationDirectory = configDir;
   }
   
   /**
    * Factory method for creating a virtual agent.
    */
   public static MgmtAgent createVirtualAgent(int deviceType, String deviceId)
      throws MgmtException
   {
      // A virtual agent copies its device info and configuration from the real local agent, so one
      // must already be allocated.
      if (!MgmtAgentFactory.isMasterAgentRunning() && 
          !MgmtAgentFactory.isGeneralAgentRunning())
      {
         throw new MgmtException(
            "Cannot create virtual agent without real agent");
      }
      if (deviceId == null ||
          !MgmtUtils.isValidDeviceType(deviceType))
      {
         throw new MgmtException(
            "Null device Id or invalid deviceType");
      }
      MgmtDeviceInfo realAgentInfo = MgmtAgentFactory.getCurrentMgmtAgent().getDeviceInfo();
      if (MgmtAgentFactory.log.isTraceEnabled())
      {
         MgmtAgentFactory.log.trace("Real agent: " + realAgentInfo.getSystemId());
      }
      // A virtual agent may not reuse the real agent's device id. The comparison is case-sensitive
      // and uses String.equals.
      if (deviceId.equals(realAgentInfo.getDeviceId()))
      {
         throw new MgmtException(
            "Virtual agent device Id: " + deviceId + " cannot match the local real agent Id");
      }
      // The new agent is only constructed here, not added to virtualAgentDevices. Registration
      // happens through registerVirtualAgent.
      VirtualAgent vga =
         new VirtualAgent(deviceType, deviceId, realAgentInfo,
                          MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration());
      return vga;
   }
   
   /**
    * Adds a virtual agent to the set of locally managed devices.  This method is
    * used internally and should not be called directly.
    */
   public static boolean registerVirtualAgent(VirtualAgent virtualAgent)
   {
      if (virtualAgent == null)
      {
         return false;
      }
      MgmtDeviceInfo vgaInfo = virtualAgent.getDeviceInfo();
      // A duplicate system id is rejected and the first registration is kept. The containsKey
      // check followed by put is not atomic across the two calls on the synchronized map.
      if (vgaInfo == null || 
          MgmtAgentFactory.virtualAgentDevices.containsKey(
             vgaInfo.getSystemId()))
      {
         return false;
      }
      MgmtAgentFactory.virtualAgentDevices.put(vgaInfo.getSystemId(),
                                                virtualAgent);
      if (MgmtAgentFactory.log.isInfoEnabled())
      {
         MgmtAgentFactory.log.info("Registered virtual agent: " +
                       vgaInfo.getSystemId());
      }
      /* Register the VirtualAgentManagerMBean if it is not registered yet. */
      MgmtAgentFactory.checkVirtualAgentManager();
      return true;
   }
   
   /**
    * Removes a virtual agent from the locally managed devices set.
    */
   public static boolean unregisterVirtualAgent(String systemId)
   {
      if (systemId == null ||
          !MgmtAgentFactory.virtualAgentDevices.containsKey(systemId))
      {
         return false;
      }
      // Removes the entry only. Unlike shutdownVirtualAgent, this never calls shutdown on the
      // agent.
      MgmtAgentFactory.virtualAgentDevices.remove(systemId);
      if (MgmtAgentFactory.log.isInfoEnabled())
      {
         MgmtAgentFactory.log.info("Unregistered virtual agent: " + systemId);
      }
      
      return true;
   }
   
   /**
    * Shuts down a virtual agent.
    */
   public static boolean shutdownVirtualAgent(String systemId)
   {
      if (systemId == null ||
          !MgmtAgentFactory.virtualAgentDevices.containsKey(systemId))
      {
         return false;
      }
      // The agent is removed from the map before shutdown is called, so it is gone from the map
      // even if shutdown throws.
      MgmtAgent virtualAgent = 
         (MgmtAgent) MgmtAgentFactory.virtualAgentDevices.remove(
            systemId);
      virtualAgent.shutdown();
      
      return true;
   }
   
   /**
    * Returns the number of managed virtual agents.
    */
   public static int getNumVirtualAgents()
   {
      return MgmtAgentFactory.virtualAgentDevices.size();
   }
   
   /**
    * Returns the list of virtual agent devices currently managed by the
    * <code>MgmtAgent</code>.
    */
   public static String[] getVirtualAgentIds()
   {
      // Returns a snapshot array. It is empty, not null, when no virtual agents are registered.
      return (String[]) MgmtAgentFactory.virtualAgentDevices.keySet().toArray(new String[0]);
   }
   
   /**
    * Returns the <code>MgmtDeviceInfo</code> for the specified virtual agent Id.
    */
   public static MgmtDeviceInfo getVirtualAgentInfo(String systemId)
   {
      MgmtDeviceInfo deviceInfo = null;
      
      if (systemId != null &&
          MgmtAgentFactory.virtualAgentDevices.containsKey(systemId))
      {
         MgmtAgent agent = (MgmtAgent) MgmtAgentFactory.virtualAgentDevices.get(systemId);
         deviceInfo = agent.getDeviceInfo();
      }
      return deviceInfo;
   }
   
   /*
    * Registers the VirtualAgentManagerMBean if it is not registered yet and
    * there are virtual agents or virtual agent resources.
    */
   public static void checkVirtualAgentManager()
   {
      MgmtAgent currentMgmtAgent = MgmtAgentFactory.getCurrentMgmtAgent();
      // Does nothing until a local agent exists and has started, because the MBeanServer is taken
      // from that agent.
      if (currentMgmtAgent == null ||
          !currentMgmtAgent.isAgentStarted())
      {
         return;
      }
      MBeanServer mbs = 
         currentMgmtAgent.getMBeanServer();
      
      // Registers the manager at most once per MBeanServer. It is created only when there is a
      // virtual agent or VirtualAgentManager reports existing virtual agent resources.
      if (!MgmtUtils.isMBeanRegisteredById(
              mbs, mbs.getDefaultDomain(), "VirtualAgentManager") &&
           (MgmtAgentFactory.getNumVirtualAgents() > 0 ||
            VirtualAgentManager.checkVirtualAgentResourcesExist()))
      {
         try
         {
            if (MgmtAgentFactory.log.isInfoEnabled())
            {
               MgmtAgentFactory.log.info("Registering Virtual Agent Manager");
            }
            ObjectName vgaMgrName =
               new ObjectName(
                  mbs.getDefaultDomain() +
                  ":SIFMBean=true,SIFComponent=MGMT,Id=VirtualAgentManager");
            // The ObjectName built from the default domain is passed through the agent's
            // ObjectNameFactory, and the name that factory returns is the one used.
            vgaMgrName =
               currentMgmtAgent.getObjectNameFactory().createObjectName(
                  vgaMgrName);

            // The MBean is built by the server from the class name. Its one constructor argument
            // is declared with the MgmtAgentConfiguration class name as its signature.
            mbs.createMBean(
               (virtualAgentManagerClass == null ? (virtualAgentManagerClass = MgmtAgentFactory.classForName("com.ibm.retail.si.mgmt.virtualagent.VirtualAgentManager")) : virtualAgentManagerClass).getName(),
               vgaMgrName,
               new Object[] { currentMgmtAgent.getAgentConfiguration() },
               new String[] { (mgmtAgentConfigurationClass == null ? (mgmtAgentConfigurationClass = MgmtAgentFactory.classForName("com.ibm.retail.si.mgmt.MgmtAgentConfiguration")) : mgmtAgentConfigurationClass).getName() });
         }
         catch (Exception e)
         {
            if (MgmtAgentFactory.log.isWarnEnabled())
            {
               MgmtAgentFactory.log.warn(
                  "Error registering Virtual Agent Manager MBean", e);
            }
         }
      }
   }
   
   /**
    * Resolved once and cached, with no lock of its own. Callers in this file hold the class lock
    * while calling it.
    */
   private static MgmtAgentCreator getFactoryImpl()
   {
      if (MgmtAgentFactory.factoryImpl != null)
      {
         return MgmtAgentFactory.factoryImpl;
      }
      // With no override property set, the built-in default creator is used.
      if (System.getProperty(
             "com.ibm.retail.si.mgmt.agentFactoryImpl") == null)
      {
         MgmtAgentFactory.factoryImpl = new DefaultMgmtAgentFactoryImpl();
         return MgmtAgentFactory.factoryImpl;
      }
      String factoryClassName = System.getProperty(
         "com.ibm.retail.si.mgmt.agentFactoryImpl");
      if (MgmtAgentFactory.log.isInfoEnabled())
      {
         MgmtAgentFactory.log.info(
            "Using MgmtAgentCreator class: " + factoryClassName);
      }
      boolean errors = false;
      try
      {
         Class maClass = Class.forName(factoryClassName);
         // The custom creator class needs a public no-argument constructor.
         Constructor maConst = maClass.getConstructor();
         MgmtAgentFactory.factoryImpl = (MgmtAgentCreator) maConst.newInstance(null);

      }
      catch (SecurityException e)
      {
         errors = true;
         if (MgmtAgentFactory.log.isWarnEnabled())
         {
            MgmtAgentFactory.log.warn(
               "Caught SecurityException creating MgmtAgentCreator of type: " +
               factoryClassName, e);
         }
         
      }
      catch (IllegalArgumentException e)
      {
         errors = true;
         if (MgmtAgentFactory.log.isWarnEnabled())
         {
            MgmtAgentFactory.log.warn(
               "Caught IllegalArgumentException creating MgmtAgentCreator of type: " +
               factoryClassName, e);
         }
         
      }
      catch (ClassNotFoundException e)
      {
         errors = true;
         if (MgmtAgentFactory.log.isWarnEnabled())
         {
            MgmtAgentFactory.log.warn(
               "Caught ClassNotFoundException creating MgmtAgentCreator of type: " +
               factoryClassName, e);
         }
         
      }
      catch (NoSuchMethodException e)
      {
         errors = true;
         if (MgmtAgentFactory.log.isWarnEnabled())
         {
            MgmtAgentFactory.log.warn(
               "Caught NoSuchMethodException creating MgmtAgentCreator of type: " +
               factoryClassName, e);
         }
         
      }
      catch (InstantiationException e)
      {
         errors = true;
         if (MgmtAgentFactory.log.isWarnEnabled())
         {
            MgmtAgentFactory.log.warn(
               "Caught InstantiationException creating MgmtAgentCreator of type: " +
               factoryClassName, e);
         }
         
      }
      catch (IllegalAccessException e)
      {
         errors = true;
         if (MgmtAgentFactory.log.isWarnEnabled())
         {
            MgmtAgentFactory.log.warn(
               "Caught IllegalAccessException creating MgmtAgentCreator of type: " +
               factoryClassName, e);
         }
         
      }
      catch (InvocationTargetException e)
      {
         errors = true;
         if (MgmtAgentFactory.log.isWarnEnabled())
         {
            MgmtAgentFactory.log.warn(
               "Caught InvocationTargetException creating MgmtAgentCreator of type: " +
               factoryClassName, e);
         }
         
      }
      finally
      {
         // Any reflection failure falls back to the default creator and does not throw. The
         // failure is cached like a success, so the property is not read again.
         if (errors)
         {
            if (MgmtAgentFactory.log.isInfoEnabled())
            {
               MgmtAgentFactory.log.info(
                  "Errors creating MgmtAgentCreator of type: " +
                  factoryClassName + ", creating default factory");
            }
            MgmtAgentFactory.factoryImpl = new DefaultMgmtAgentFactoryImpl();
         }
      }
      return MgmtAgentFactory.factoryImpl;
   }
   
   /*
    * Default implementation of the MgmtAgentCreator factory.
    */
   private static class DefaultMgmtAgentFactoryImpl 
      implements MgmtAgentCreator 
   {
      public MgmtAgent createGeneralAgent(int deviceType)
         throws MgmtException
      {
         /* Create JMXGeneralAgent if running on Java 1.5.0, otherwise
          * create MX4JGeneralAgent.
          */
         String javaVer = System.getProperty("java.version");
         // Only the exact version string "1.5.0" selects the JMX agent. Any other version,
         // including update releases with longer strings, gets MX4JGeneralAgent.
         if ("1.5.0".equals(javaVer))
         {
            try
            {
               // Loaded by name through reflection, so this class refers to JMXGeneralAgent only
               // by string. Failures are wrapped in MgmtException.
               Class clazz = Class.forName(
                  "com.ibm.retail.si.mgmt.generalagent.JMXGeneralAgent");
               Constructor gaConst = clazz.getConstructor(
                  new Class[] { int.class });
               return (MgmtAgent) gaConst.newInstance(new Object[] { new Integer(deviceType) });
            }
            catch (SecurityException e)
            {
               throw new MgmtException(
                  "Caught SecurityException creating JMXGeneralAgent", e);
            }
            catch (IllegalArgumentException e)
            {
               throw new MgmtException(
                  "Caught IllegalArgumentException creating JMXGeneralAgent", e);
            }
            catch (ClassNotFoundException e)
            {
               throw new MgmtException(
                  "Caught ClassNotFoundException creating JMXGeneralAgent", e);
            }
            catch (NoSuchMethodException e)
            {
               throw new MgmtException(
                  "Caught NoSuchMethodException creating JMXGeneralAgent", e);
            }
            catch (InstantiationException e)
            {
               throw new MgmtException(
                  "Caught InstantiationException creating JMXGeneralAgent", e);
            }
            catch (IllegalAccessException e)
            {
               throw new MgmtException(
                  "Caught IllegalAccessException creating JMXGeneralAgent", e);
            }
            catch (InvocationTargetException e)
            {
               throw new MgmtException(
                  "Caught InvocationTargetException creating JMXGeneralAgent", e);
            }
         }
         return new MX4JGeneralAgent(deviceType);
      }
      
      public MgmtAgent createMasterAgent(int deviceType)
      throws MgmtException
      {
         String maClassName = null;
         /* Create JMXMasterAgent if running on Java 1.5.0, otherwise
          * create MX4JMasterAgent.
          */
         String javaVer = System.getProperty("java.version");
         // Same exact-match rule as createGeneralAgent. Both master agent classes are loaded by
         // name, so a missing class surfaces as MgmtException.
         if ("1.5.0".equals(javaVer))
         {
            maClassName = "com.ibm.retail.si.mgmt.masteragent.JMXMasterAgent";
         }
         else
         {
            maClassName = "com.ibm.retail.si.mgmt.masteragent.MX4JMasterAgent";
         }
         try
         {
            Class maClass = Class.forName(maClassName);
            Constructor maConst = maClass.getConstructor(
               new Class[] { int.class });
            return (MgmtAgent) maConst.newInstance(
               new Object[] { new Integer(deviceType) });            
         }
         catch (SecurityException e)
         {
            throw new MgmtException(
               "Caught SecurityException Creating Master Agent", e);
            
         }
         catch (IllegalArgumentException e)
         {
            throw new MgmtException(
               "Caught IllegalArgumentException Creating Master Agent", e);
         }
         catch (ClassNotFoundException e)
         {
            throw new MgmtException(
               "Caught ClassNotFoundException Creating Master Agent", e);
            
         }
         catch (NoSuchMethodException e)
         {
            throw new MgmtException(
               "Caught NoSuchMethodException Creating Master Agent", e);
            
         }
         catch (InstantiationException e)
         {
            throw new MgmtException(
               "Caught InstantiationException Creating Master Agent", e);
            
         }
         catch (IllegalAccessException e)
         {
            throw new MgmtException(
               "Caught IllegalAccessException Creating Master Agent", e);
            
         }
         catch (InvocationTargetException e)
         {
            throw new MgmtException(
               "Caught InvocationTargetException Creating Master Agent", e);
         }
      }
   }

   // Resolves a class by name, turning a missing class into NoClassDefFoundError.
   /*synthetic*/ static Class classForName(String className) {
      // A missing class is turned into NoClassDefFoundError, and the sneaky throw lets any
      // Throwable escape without a throws clause.
      try {
         try {
            return Class.forName(className);
         } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
         }
      } catch (Throwable t) {
         throw _$sneakyThrow(t);
      }
   }

   /**
    * The unchecked cast to T lets a checked Throwable be rethrown without being declared. The
    * declared return type exists only so callers can write throw on the call.
    */
   private static <T extends Throwable> RuntimeException _$sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
