package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean;
import com.ibm.retail.si.mgmt.notifications.AgentDiscoveredNotification;

import java.util.Hashtable;
import java.util.Iterator;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.monitor.MonitorMBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MonitorManager - Registry of standard monitors (applied against all agent connected to the master agent) as well as
 * monitors against specific device type & device id. Registers, deregisters and applies JMX monitors against devices
 * connected to the master agent.
 * 
 */
public class MonitorManager implements MonitorManagerMBean, NotificationListener
{

   /**
    * The class reference is resolved once and cached in monitorManagerClass before the logger is
    * created.
    */
   private static Log log = LogFactory.getLog(MonitorManager.monitorManagerClass == null
         ? (MonitorManager.monitorManagerClass = classForName("com.ibm.retail.si.mgmt.monitor.MonitorManager"))
         : MonitorManager.monitorManagerClass);

   /** MonitorPolicy repository */
   private MonitorPolicyRegistry registry = null;

   /** MBeanServer of the master agent */
   private MBeanServer server = null;

   /** Remote pool proxy for use in applying monitors correctly to proxys ObjName MBeanServer */
   private RemoteServerPoolMBean remotePoolProxy = null;

   /** counter of number of monitors set */
   private static int counterCount = 0;

   /** counter of number of monitors set */
   private static int stringCount = 0;

   /** counter of number of monitors set */
   private static int gaugeCount = 0;

   /**
    * Identifies the type of monitor, string values are defined as class constants below.
    */
   public static final String OBJ_NAME_MONITOR_TYPE_KEY = "MonitorType";

   /**
    * Value used both as the MonitorType key property and as the prefix of the generated Id.
    */
   public static final String COUNTER_MONITOR = "CounterMonitor";

   public static final String STRING_MONITOR = "StringMonitor";

   public static final String GAUGE_MONITOR = "GaugeMonitor";

   // ---------------------------------------------------------------------------
   // Lazily resolved class references
   static Class stringMonitorClass;

   /**
    * Cached Class objects, filled on first use through classForName so each lookup happens once.
    */
   static Class counterMonitorClass;

   static Class gaugeMonitorClass;

   static Class monitorMBeanClass;

   static Class remoteServerPoolMBeanClass;

   static Class monitorManagerClass;

   // ---------------------------------------------------------------------------

   /**
    * Initialize the MonitorManager
    * 
    * @throws MgmtException
    *            Initialization error in MasterAgent
    */
   public void initialize() throws MgmtException
   {
      // Must run before any register, query or notification call, since every one of them uses
      // server or registry.
      server = MgmtAgentFactory.getMasterAgent().getMBeanServer();
      registry = new MonitorPolicyRegistry();
   }

   /**
    * Handle Management Agent Shutdown - saves the monitor policies.
    */
   public void shutdown()
   {
      if ( log.isTraceEnabled() )
      {
         log.trace( "MonitorManager shutdown called" );
      }
      // Store policies persistent
      registry.savePolicies();
   }

   /**
    * @return The total size of monitor policies.
    */
   public int getMonitorCount()
   {
      return registry.getSize();
   }

   /**
    * @param policyOwner
    *           Name of the Policy Owner
    * @return The size of monitors of the PolicyOwner.
    */
   public int getMonitorCount( String policyOwner )
   {
      return registry.getSize( policyOwner );
   }

   /**
    * Register a MonitorPolicy against a specific device type. This is a new MonitorPolicy for an owner, if the owner
    * registers twice, this is treated as two policies and hence two monitors.
    * 
    * @param policy
    *           - Policy to apply
    * @param deviceType
    *           - DeviceType to apply the policy against
    */
   public void registerMonitor( MonitorPolicy policy, Integer deviceType )
   {
      // Try to store the policy by owner
      try
      {
         // The policy is stored before it is applied, so it stays registered even when applying
         // fails and the error is only logged.
         registry.addPolicy( policy );
         applyPolicyByDeviceType( policy, deviceType );
      }
      catch ( Exception e )
      {
         if ( log.isErrorEnabled() )
         {
            log.error( "Error creating device type monitor ", e );
         }
      }
   }

   /**
    * Register a MonitorPolicy against a specific agent, by its system id. This is a new MonitorPolicy for an owner, if
    * the owner registers twice, this is treated as two policies and hence two monitors.
    * 
    * @param policy
    *           - Policy to apply
    * @param systemId
    *           The system ID of the device to apply the policy against.
    */
   public void registerMonitor( MonitorPolicy policy, String systemId )
   {
      // Try to store the policy by owner
      try
      {
         registry.addPolicy( policy );
         applyPolicyByDevice( policy, systemId );
      }
      catch ( Exception e )
      {
         if ( log.isErrorEnabled() )
         {
            log.error( "Error creating device monitor ", e );
         }
      }
   }

   /**
    * Register a MonitorPolicy generically. The policy is dispatched to the correct method (Device, DeviceType etc)
    * depending on its type.
    * 
    * @param policy
    *           - Policy to apply
    */
   public void registerMonitor( MonitorPolicy policy )
   {
      // The policy is kept in the registry even if applying it to current agents fails; agents
      // discovered later still receive it via handleNotification.
      try
      {
         // Put it into registry by owner
         registry.addPolicy( policy );
         // Apply it to any agents already registered
         applyPolicy( policy );
      }
      catch ( Exception e )
      {
         if ( log.isErrorEnabled() )
         {
            log.error( "Error creating device monitor ", e );
         }
      }
   }

   /**
    * Removes the specified monitor policy from the registry and causes the monitor to stop sending notifications across
    * the framework.
    * 
    * @param policy
    *           Monitor policy to deregister.
    */
   public void deregisterMonitor( MonitorPolicy policy )
   {
      // Registry removal happens first; MBeans are unregistered only for an entry that was
      // actually found.
      MonitorPolicyRegistry.MonitorPolicyRegistryEntry entry = registry.removePolicy( policy );
      if ( entry == null )
      {
         // Did not find it
         if ( log.isWarnEnabled() )
            log.warn( "Did not find policy in registry." );
         return;
      }
      removeMBeans( entry );
      if ( log.isTraceEnabled() )
      {
         log.trace( "Removed monitor associated with owner " + entry.getPolicy().getPolicyOwner() );
      }
   }

   /**
    * Remove a Monitor that is registered with the owner and targeted for deviceType i.e. remove all monitors over all
    * deviceID's for a deviceType and owner.
    * 
    * @param policyOwner
    *           Policy owner
    * @param deviceType
    *           - DeviceType to stop monitoring for
    */
   public void clearMonitors( String policyOwner, int deviceType )
   {
      // An empty array means nothing matched and nothing is unregistered.
      MonitorPolicyRegistry.MonitorPolicyRegistryEntry[] entries = registry.removePolicy( policyOwner, deviceType );
      for ( int i = 0; i < entries.length; i++ )
      {
         removeMBeans( entries[i] );
         if ( log.isTraceEnabled() )
         {
            log.trace( "Removed monitor for device type '" + deviceType + "' associated with owner "
                  + entries[i].getPolicy().getPolicyOwner() );
         }
      }
   }

   /**
    * Remove a monitor that is registered with the owner and targeted for deviceID i.e. remove all monitors over all
    * deviceID's for an owner
    * 
    * @param policyOwner
    *           Policy owner
    * @param systemId
    *           DeviceId to stop monitoring for
    */
   public void clearMonitors( String policyOwner, String systemId )
   {
      MonitorPolicyRegistry.MonitorPolicyRegistryEntry[] entries = registry.removePolicy( policyOwner, systemId );
      for ( int i = 0; i < entries.length; i++ )
      {
         removeMBeans( entries[i] );
         if ( log.isTraceEnabled() )
         {
            log.trace( "Removed monitor for device '" + systemId + "' associated with owner "
                  + entries[i].getPolicy().getPolicyOwner() );
         }
      }
   }

   /**
    * Removes a specific policy.
    * 
    * @param policy
    *           - Policy to remove
    */
   public void clearMonitors( MonitorPolicy policy )
   {
      MonitorPolicyRegistry.MonitorPolicyRegistryEntry entry = registry.removePolicy( policy );
      if ( entry == null )
      {
         // Did not find it
         if ( log.isWarnEnabled() )
            log.warn( "Did not find policy in registry." );
         return;
      }
      removeMBeans( entry );
      if ( log.isTraceEnabled() )
      {
         log.trace( "Removed monitors associated to owner " + entry.getPolicy().getPolicyOwner() );
      }
   }

   /**
    * Remove all monitors for a specific owner
    */
   public void clearAll( String policyOwner )
   {
      MonitorPolicyRegistry.MonitorPolicyRegistryEntry[] entries = registry.removePolicies( policyOwner );
      for ( int i = 0; i < entries.length; i++ )
      {
         removeMBeans( entries[i] );
      }
      if ( log.isTraceEnabled() )
      {
         log.trace( "Removed: " + entries.length + " MonitorPolicy associated with owner " + policyOwner );
      }
   }

   /**
    * Remove all monitors
    */
   public void clearAll()
   {
      MonitorPolicyRegistry.MonitorPolicyRegistryEntry[] entries = registry.removeAll();
      for ( int i = 0; i < entries.length; i++ )
      {
         removeMBeans( entries[i] );
      }
      if ( log.isTraceEnabled() )
      {
         log.trace( "Removed all monitors" );
      }
   }

   /**
    * Helper method that removes mbeans from the server each one is registered with.
    * 
    * @param entry
    *           The MonitorPolicy registry entry for stopping.
    */
   private void removeMBeans( MonitorPolicyRegistry.MonitorPolicyRegistryEntry entry )
   {
      // Each monitor remembers the connection it was created on, since monitors live on different
      // remote MBean servers.
      ObjectName[] objectNames = entry.getObjectNames();
      MBeanServerConnection server = null;
      // For each object, get the server it is registered with and
      // remove it from there
      for ( int i = 0; i < objectNames.length; i++ )
      {
         server = entry.getServer( objectNames[i] );
         try
         {
            // A failure for one monitor is logged and the loop continues with the rest.
            server.unregisterMBean( objectNames[i] );
         }
         catch ( Exception e )
         {
            log.error( "Error unregistering monitor", e );
         }
      }
   }

   /**
    * Get all current MonitorPolicies stored
    * 
    * @return Array of MonitorPolicy types of all current policies.
    */
   public MonitorPolicy[] getMonitors()
   {
      return registry.getAllPolicies();
   }

   /**
    * Get all policies of a specific owner.
    * 
    * @param policyOwner
    *           Owner of the policy
    * @return Array of MonitorPolicy types
    */
   public MonitorPolicy[] getMonitors( String policyOwner )
   {
      return registry.getPoliciesByOwner( policyOwner );
   }

   public MonitorPolicy[] getMonitors( String policyOwner, int deviceType )
   {
      return registry.getPoliciesByOwnerAndDeviceType( policyOwner, deviceType );
   }

   public MonitorPolicy[] getMonitors( String policyOwner, String systemId )
   {
      return registry.getPoliciesByOwnerAndDevice( policyOwner, systemId );
   }

   // -------------------------------------------------------------------
   // Event Handling - for discovering agent and applying policies

   /**
    * Listen for agent discovered notifications so we can configure jmx monitors on the discovered agent.
    * 
    * @param notification
    *           The notification
    * @param handback
    *           - Handback object
    */
   public void handleNotification( Notification notification, Object handback )
   {
      // Only agent discovery triggers work; every other notification is logged and ignored.
      if ( notification instanceof AgentDiscoveredNotification )
      {
         MgmtDeviceInfo devInfo = ( (AgentDiscoveredNotification) notification ).getMgmtDeviceInfo();

         // systemId here comes from getDeviceId and is used only for logging, while lookup and
         // application use getSystemId.
         String systemId = devInfo.getDeviceId();
         int devType = devInfo.getDeviceType();

         // Apply all the policies for this system id
         MonitorPolicy[] policies = registry.getPoliciesByDevice( devInfo.getSystemId() );
         // Check if registry has policies for this device id
         if ( policies != null && policies.length > 0 )
         {
            // Apply the policies to these device mbeanserver proxy
            for ( int i = 0; i < policies.length; i++ )
            {
               try
               {
                  // Each policy is applied in its own try block so one failing policy does not
                  // stop the remaining ones for this agent.
                  applyPolicy( policies[i], devInfo );
               }
               catch ( Exception e )
               {
                  if ( log.isErrorEnabled() )
                  {
                     log.error( "MonitorManager: Error applying monitor policy to agent with systemId: " + systemId, e );
                  }
               }
            }
         }

         // Apply all the the policies for this devicetype
         policies = registry.getPoliciesByDeviceType( devType );
         // A policy matching both the device and its type is applied twice, creating two monitors.
         if ( policies != null && policies.length > 0 )
         {
            // Apply the policies to this device
            for ( int i = 0; i < policies.length; i++ )
            {
               try
               {
                  applyPolicy( policies[i], devInfo );
               }
               catch ( Exception e )
               {
                  if ( log.isErrorEnabled() )
                  {
                     log.error( "Error applying device type monitor policy to agent with systemId: " + systemId, e );
                  }
               }
            }
         }
      }
      else
      {
         if ( log.isInfoEnabled() )
         {
            log.info( "MonitorManager: Ignoring notification of type - " + notification.getType() );
         }
      }
   }

   /**
    * Apply a MonitorPolicy to a specific agent identified by its system id
    * 
    * @param policy
    *           - MonitorPolicy to apply
    * @param systemId
    *           - system id of the agent
    */
   private void applyPolicyByDevice( MonitorPolicy policy, String systemId ) throws Exception
   {
      // The pool proxy is created lazily; if creation fails it stays null and the next line throws
      // NullPointerException, caught by the caller.
      if ( remotePoolProxy == null )
      {
         createRemoteServerPoolProxy();
      }
      // Need to find the device involved.
      MgmtDeviceInfo devInfo = remotePoolProxy.getDevInfo( systemId );
      // A missing device is only logged; the null then fails inside applyPolicy and surfaces as an
      // exception to the caller.
      if ( devInfo == null && log.isErrorEnabled() )
      {
         log.error( "MonitorManager: No MgmtDeviceInfo found when applying monitor policy to systemId: " + systemId );
      }
      applyPolicy( policy, devInfo );
   }

   /**
    * Apply a MonitorPolicy to all agent that match the given deviceType
    * 
    * @param policy
    *           - MonitorPolicy to apply
    * @param deviceType
    *           - deviceType for filter
    */
   private void applyPolicyByDeviceType( MonitorPolicy policy, Integer deviceType )
   {
      // Not inside a try block, so a failed proxy lookup propagates to the caller as an unchecked
      // exception.
      if ( remotePoolProxy == null )
      {
         createRemoteServerPoolProxy();
      }
      // Need to find the device involved.
      MgmtDeviceInfo[] devices = remotePoolProxy.getDevInfoByType( deviceType );
      // One monitor is created per matching device; a failure on one device does not stop the
      // others.
      for ( int i = 0; i < devices.length; i++ )
      {
         try
         {
            applyPolicy( policy, devices[i] );
         }
         catch ( Exception e )
         {
            if ( log.isErrorEnabled() )
            {
               log.error( "MonitorManager: Error applying device type monitor policy to agent with systemId: "
                     + devices[i].getSystemId(), e );
            }
         }
      }
   }

   /**
    * Applies a policy to the right MBeanServer depending on policy type.
    * 
    * @param policy
    *           the monitor policy
    */
   private void applyPolicy( MonitorPolicy policy )
   {
      // Got to get the mbeanserver used to apply monitor against
      if ( remotePoolProxy == null )
      {
         // Create a proxy for it
         createRemoteServerPoolProxy();
      }
      // if this is a device policy
      if ( policy instanceof DeviceMonitorPolicy )
      {
         // Dispatch is by concrete policy class; a policy of an unlisted type is only logged and
         // never applied.
         String systemId = null;
         try
         {
            // Apply this policy to that device
            systemId = ( (DeviceMonitorPolicy) policy ).getDeviceId();
            applyPolicyByDevice( policy, systemId );
         }
         catch ( Exception e )
         {
            if ( log.isErrorEnabled() )
            {
               log.error( "Error applying Device Monitor Policy to device: " + systemId, e );
            }
         }
      }
      else if ( policy instanceof DeviceTypeMonitorPolicy )
      {
         int deviceType = 0;
         try
         {
            deviceType = ( (DeviceTypeMonitorPolicy) policy ).getDeviceType();
            applyPolicyByDeviceType( policy, new Integer( deviceType ) );
         }
         catch ( Exception e )
         {
            if ( log.isErrorEnabled() )
            {
               log.error( "Error applying Device Monitor Policy to device: " + deviceType, e );
            }
         }
      }
      else if ( policy instanceof MultiDeviceMonitorPolicy )
      {
         String[] deviceIds = ( (MultiDeviceMonitorPolicy) policy ).getDeviceIds();
         for ( int i = 0; i < deviceIds.length; i++ )
         {
            try
            {
               // Apply this policy to that device
               applyPolicyByDevice( policy, deviceIds[i] );
            }
            catch ( Exception e )
            {
               if ( log.isErrorEnabled() )
               {
                  log.error( "Error applying Device Monitor Policy to device: " + deviceIds[i], e );
               }
            }
         }
      }
      else if ( policy instanceof MultiDeviceTypeMonitorPolicy )
      {
         int[] deviceTypes = ( (MultiDeviceTypeMonitorPolicy) policy ).getDeviceTypes();
         for ( int i = 0; i < deviceTypes.length; i++ )
         {
            try
            {
               applyPolicyByDeviceType( policy, new Integer( deviceTypes[i] ) );
            }
            catch ( Exception e )
            {
               if ( log.isErrorEnabled() )
               {
                  log.error( "Error applying Device Monitor Policy to device: " + deviceTypes[i], e );
               }
            }
         }
      }
      else
      {
         if ( log.isWarnEnabled() )
         {
            log.warn( "Unknown MonitorPolicy type not applied: " + policy.getClass().getName() );
         }
      }
   }

   /**
    * Apply a MonitorPolicy to a specific agent
    * 
    * @param policy
    *           the monitor policy on which to apply
    * @param devInfo
    *           Device information obtained by the MonitorManager for the specific device this policy is to be applied
    *           to
    */
   private void applyPolicy( MonitorPolicy policy, MgmtDeviceInfo devInfo ) throws Exception
   {
      if ( remotePoolProxy == null )
      {
         createRemoteServerPoolProxy();
      }

      // Get the Device proxy for this particular MBeanServer
      MBeanServerConnection server = remotePoolProxy.getServer( devInfo.getSystemId() );
      if ( server == null )
      {
         // If no devices, nothing to do
         if ( log.isTraceEnabled() )
         {
            log.trace( "MonitorManager: No devices found for applying monitor " );
         }
         return;
      }

      ObjectName monitorObjName = null;
      // Matches the fully qualified JMX class name exactly, so a policy naming a subclass or a
      // short name is rejected below.
      if ( policy.getMonitorClassName().equals(
            ( stringMonitorClass == null
                  ? ( stringMonitorClass = classForName( "javax.management.monitor.StringMonitor" ) )
                  : stringMonitorClass ).getName() ) )
      {
         monitorObjName = setupStringMonitor( server, policy, devInfo );

      }
      else if ( policy.getMonitorClassName().equals(
            ( counterMonitorClass == null
                  ? ( counterMonitorClass = classForName( "javax.management.monitor.CounterMonitor" ) )
                  : counterMonitorClass ).getName() ) )
      {
         monitorObjName = setupCounterMonitor( server, policy, devInfo );

      }
      else if ( policy.getMonitorClassName().equals(
            ( gaugeMonitorClass == null
                  ? ( gaugeMonitorClass = classForName( "javax.management.monitor.GaugeMonitor" ) )
                  : gaugeMonitorClass ).getName() ) )
      {
         monitorObjName = setupGaugeMonitor( server, policy, devInfo );

      }
      else
      {
         // If its any other type of monitor, throw an exception
         throw new MgmtException( "MonitorManager: Monitor class name " + policy.getMonitorClassName()
               + " is not known monitor." );

      }
      // Define the monitor interface
      MonitorMBean monitor = (MonitorMBean) MBeanServerInvocationHandler.newProxyInstance( server, monitorObjName,
            ( monitorMBeanClass == null
                  ? ( monitorMBeanClass = classForName( "javax.management.monitor.MonitorMBean" ) )
                  : monitorMBeanClass ), true );
      // Start the monitor
      monitor.start();
   }

   /**
    * Helper method to setup a monitor type.
    * 
    * @param server
    *           The MBeanServerConnection to talk to
    * @param policy
    *           The MonitorPOlicy
    * @param devInfo
    *           The MgmtDeviceINfo
    * @return ObjectName for the monitor
    * @throws Exception
    *            Thrown if policy invalid or invogation error
    */
   private ObjectName setupCounterMonitor( MBeanServerConnection server, MonitorPolicy policy, MgmtDeviceInfo devInfo )
         throws Exception
   {
      // JMX internal name
      StringBuffer id = new StringBuffer( COUNTER_MONITOR ).append( '_' ).append( ++counterCount );

      // The ObjectName lives in domain "generalagent"; the counter in Id keeps names unique across
      // devices and restarts of the same process only.
      Hashtable keyProps = new Hashtable();
      keyProps.put( "Id", id.toString() );
      keyProps.put( OBJ_NAME_MONITOR_TYPE_KEY, COUNTER_MONITOR );
      keyProps.put( "SIFMBean", Boolean.TRUE.toString() );
      keyProps.put( "SIFComponent", "MGMT" );
      ObjectName monitor = new ObjectName( "generalagent", keyProps );
      if ( log.isTraceEnabled() )
      {
         log.trace( "MonitorManager: Registering a CounterMonitor on device: " + devInfo.getSystemId()
               + " with ObjectName: " + monitor.getCanonicalName() );
      }

      // Create and register the monitor mbean
      server.createMBean( policy.getMonitorClassName(), monitor );
      // Add the attributes for the mbean
      server.setAttributes( monitor, policy.getAttributeList() );
      // Add the ObjectName to the registry
      registry.addMonitorToPolicy( policy, server, monitor );
      // Incrementing the static counter is not synchronized, so concurrent registrations could
      // produce the same Id and make createMBean fail.
      return monitor;
   }

   /**
    * Helper method to setup a monitor type.
    * 
    * @param server
    *           The MBeanServerConnection to talk to
    * @param policy
    *           The MonitorPOlicy
    * @param devInfo
    *           The MgmtDeviceINfo
    * @return ObjectName for the monitor
    * @throws Exception
    *            Thrown if invalid policy or invogation error
    */
   private ObjectName setupStringMonitor( MBeanServerConnection server, MonitorPolicy policy, MgmtDeviceInfo devInfo )
         throws Exception
   {
      // JMX internal name
      StringBuffer id = new StringBuffer( STRING_MONITOR ).append( '_' ).append( ++counterCount );

      Hashtable keyProps = new Hashtable();
      keyProps.put( "Id", id.toString() );
      keyProps.put( OBJ_NAME_MONITOR_TYPE_KEY, STRING_MONITOR );
      keyProps.put( "SIFMBean", Boolean.TRUE.toString() );
      keyProps.put( "SIFComponent", "MGMT" );
      ObjectName monitor = new ObjectName( "generalagent", keyProps );
      if ( log.isTraceEnabled() )
      {
         log.trace( "MonitorManager: Registering a StringMonitor on device: " + devInfo.getSystemId()
               + " with ObjectName: " + monitor.getCanonicalName() );
      }

      // Create and register the monitor mbean
      server.createMBean( policy.getMonitorClassName(), monitor );
      // Add the attributes for the mbean
      server.setAttributes( monitor, policy.getAttributeList() );
      // Add the ObjectName to the registry
      registry.addMonitorToPolicy( policy, server, monitor );
      return monitor;
   }

   /**
    * Helper method to setup a monitor type.
    * 
    * @param server
    *           The MBeanServerConnection to talk to
    * @param policy
    *           The MonitorPOlicy
    * @param devInfo
    *           The MgmtDeviceINfo
    * @return ObjectName for the monitor
    * @throws Exception
    *            Thrown if invalid policy or invogation error
    */
   private ObjectName setupGaugeMonitor( MBeanServerConnection server, MonitorPolicy policy, MgmtDeviceInfo devInfo )
         throws Exception
   {
      // The HighThreshold and LowThreshold properties have to
      // be set by a call to setThresholds only.
      Number high = (Number) getAttribute( policy.getAttributeList(), "HighThreshold" );
      // Thresholds are pulled out because the gauge monitor accepts them only together through
      // setThresholds, not as separate attributes.
      Number low = (Number) getAttribute( policy.getAttributeList(), "LowThreshold" );
      // Generate a new policy list from the original list which excludes
      // the HighThreshold and LowThreshold properties
      AttributeList tempList = new AttributeList();
      Iterator iter = policy.getAttributeList().iterator();
      while ( iter.hasNext() )
      {
         Attribute attr = (Attribute) iter.next();
         if ( attr.getName().equals( "HighThreshold" ) || attr.getName().equals( "LowThreshold" ) )
         {
            // don't add these to the tempList
         }
         else
         {
            // Every attribute except the two thresholds is passed on unchanged, in its original
            // order.
            tempList.add( attr );
         }
      }

      // JMX internal name
      StringBuffer id = new StringBuffer( GAUGE_MONITOR ).append( '_' ).append( ++counterCount );
      Hashtable keyProps = new Hashtable();
      keyProps.put( "Id", id.toString() );
      keyProps.put( OBJ_NAME_MONITOR_TYPE_KEY, GAUGE_MONITOR );
      keyProps.put( "SIFMBean", Boolean.TRUE.toString() );
      keyProps.put( "SIFComponent", "MGMT" );
      ObjectName monitor = new ObjectName( "generalagent", keyProps );
      if ( log.isTraceEnabled() )
      {
         log.trace( "MonitorManager: Registering a GaugeMonitor on device: " + devInfo.getSystemId()
               + " with ObjectName: " + monitor.getCanonicalName() );
      }

      // Create and register the monitor mbean
      server.createMBean( policy.getMonitorClassName(), monitor );
      // Add the attributes for the mbean
      server.setAttributes( monitor, tempList );
      // Now add the thresholds
      if ( high != null && low != null )
      {
         // Signature strings must match setThresholds(Number, Number) exactly for the remote
         // invoke to resolve.
         server.invoke( monitor, "setThresholds", new Object[] { high, low }, new String[] { "java.lang.Number",
               "java.lang.Number" } );
      }

      // Add the ObjectName to the registry
      registry.addMonitorToPolicy( policy, server, monitor );
      return monitor;
   }

   /**
    * Get an attribute from AttributeList with specific name
    * 
    * @param list
    *           - list of attributes to look up in
    * @param name
    *           - name of attr to find
    * @return the value of the named attribute or null if not found in the list
    */
   private Object getAttribute( AttributeList list, String name )
   {
      Iterator iter = list.iterator();
      while ( iter.hasNext() )
      {
         Attribute attr = (Attribute) iter.next();
         if ( attr.getName().equals( name ) )
         {
            return attr.getValue();
         }
      }
      return null;
   }

   /**
    * Creates a MBeanServerInvocationHandler proxy to the RemoteServerPoolMBean registered with the master agent
    * MBeanServer. Errors are logged and leave the proxy unset.
    */
   private void createRemoteServerPoolProxy()
   {
      if ( log.isTraceEnabled() )
      {
         log.trace( "MonitorManager attempting to connect to RemoteServerPoolMBean" );
      }
      try
      {

         // Attempt to proxy the remoteServerPoolMBean
         ObjectName remotePoolName = new ObjectName(
               "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=RemoteServerPool" );
         // Check it is registered with the master agent MBeanServer
         if ( !server.isRegistered( remotePoolName ) )
         {
            throw new MgmtException( "RemoteServerPoolMBean not registered with MasterAgent MBeanServer" );
         }
         // Proxy is created without notification broadcaster support since only pool lookups are
         // made through it.
         remotePoolProxy = (RemoteServerPoolMBean) MBeanServerInvocationHandler.newProxyInstance( server,
               remotePoolName, ( remoteServerPoolMBeanClass == null
                     ? ( remoteServerPoolMBeanClass = classForName( "com.ibm.retail.si.mgmt.masteragent.RemoteServerPoolMBean" ) )
                     : remoteServerPoolMBeanClass ), false );

      }
      catch ( MalformedObjectNameException mone )
      {
         if ( log.isErrorEnabled() )
         {
            log.error( "MalformedObjectName for RemoteServerPool: masteragent:SIFMBean=true,SIFComponent=MGMT,Id=RemoteServerPool",
                  mone );
         }
      }
      catch ( MgmtException me )
      {
         if ( log.isErrorEnabled() )
         {
            log.error( "", me );
         }
      }

   }

   /*
    * Loads a class by name, converting a missing class into a NoClassDefFoundError
    */
   static Class classForName( String className )
   {
      // A missing class becomes an Error, which the catch (Exception) blocks in this class do not
      // intercept.
      try
      {
         return Class.forName( className );
      }
      catch ( ClassNotFoundException e )
      {
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }

}
