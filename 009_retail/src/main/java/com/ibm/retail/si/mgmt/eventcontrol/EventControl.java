/*
 * Routes JMX notifications from local MBeans and keeps one event emitter MBean per connected
 * agent. Registering this MBean with a server (preRegister) subscribes it to the server delegate's
 * registration notifications and attaches it as a listener to every MBean the EventControlFilter
 * enables, including ones registered later. Each incoming notification takes one of three paths:
 * an MBean registration adds another listener, a closed or failed JMX connection tears down that
 * connection's emitter, and anything else is stamped with the device info and then either
 * rebroadcast or handed to the EventManager for buffering. registerAgentConnection and
 * closeConnection keep emitterMap, registeredAgents and the EventManager's open-connection state
 * in step. The server field stays null until preRegister runs, so the methods that use it need
 * this object to be registered first.
 */
package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.notifications.RtlNotification;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectionNotification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * The EventControl manages a registry of agents that are connected to the MgmtAgent's MBeanServer. 
 * For each agent that connects, an EventEmitterMBean is registered. The EventControl is a
 * NotificationListener for the local MBeans, so upon receiving Notifications, the EventControl will
 * place the event in the EventManager for storeAndForward processing, if enabled, or re-broadcast it.
 * 
 * To Register an EventEmitterMBean, call registerAgentConnection() to register an EventEmitter with the 
 * JMX connectionId.
 * 
 *
 */
public class EventControl extends NotificationBroadcasterSupport
   implements EventControlMBean, MBeanRegistration, NotificationListener
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   // Configuration keys
   public static final String CONFIG_KEY_STORE_AND_FORWARD_ENABLED = "com.ibm.retail.si.mgmt.eventcontrol.storeandforward";

   /**
    * Each setter below writes its value under one of these keys as a decimal or boolean string and
    * then persists the agent configuration.
    */
   public static final String CONFIG_KEY_STORE_AND_FORWARD_MAXEVENTS = "com.ibm.retail.si.mgmt.eventcontrol.storeandforward.maxevents";

   public static final String CONFIG_KEY_STORE_AND_FORWARD_BUFFER_SIZE_THRESHOLD = "com.ibm.retail.si.mgmt.eventcontrol.storeandforward.buffersizethreshold";

   public static final String CONFIG_KEY_STORE_AND_FORWARD_BUFFER_TIMEOUT_THRESHOLD = "com.ibm.retail.si.mgmt.eventcontrol.storeandforward.buffertimeoutthreshold";

   public static final String CONFIG_KEY_STORE_AND_FORWARD_EVENT_EXPIRATION_TIMEOUT = "com.ibm.retail.si.mgmt.eventcontrol.storeandforward.eventExpirationTimeout";

   public static final String CONFIG_KEY_STORE_AND_FORWARD_EVENT_EXPIRATION_CLEANUP_FREQUENCY = "com.ibm.retail.si.mgmt.eventcontrol.storeandforward.eventExpirationCleanupFrequency";

   // Log file
   private static Log log = LogFactory.getLog(EventControl.class);

   /**
    * Supplied by preRegister; removeAgentBuffers, closeConnection and registerAgentConnection
    * dereference it.
    */
   private MBeanServer server = null;

   // Maps "systemId$connectionId" keys to EventEmitterMBean ObjectNames
   private Map emitterMap = null;

   /**
    * System ids that currently have an emitter: added by registerAgentConnection, removed by
    * closeConnection, and copied under its own lock by getRegisteredAgents.
    */
   private Set registeredAgents = null;

   private MgmtAgentConfiguration agentConfig = null;

   /**
    * Copied into any RtlNotification that arrives with no originating device set.
    */
   private MgmtDeviceInfo devInfo = null;

   /**
    * Owns the buffers and the store-and-forward flag, and the property getters and setters
    * delegate to it.
    */
   private EventManager eventMgr = null;

   /**
    * Chooses which MBeans get this listener and which NotificationFilter is used for each one.
    */
   private EventControlFilter filter = null;

   /**
    * Non-null once preRegister has built the delegate name; preDeregister uses it to unsubscribe
    * and then clears it.
    */
   private ObjectName serverDelegate = null;

   /**
    * Constructor.
    * 
    * @param deviceInfo object used to populate the originationDevice for outgoing Notifications
    * @throws MgmtException
    */
   public EventControl(EventControlFilter filter, MgmtAgentConfiguration config, MgmtDeviceInfo deviceInfo) throws MgmtException
   {
      this.filter = filter;
      agentConfig = config;
      devInfo = deviceInfo;
      // The synchronized wrappers guard single calls only, so every loop over these collections
      // also holds the collection's own lock.
      emitterMap = Collections.synchronizedMap(new HashMap());
      registeredAgents = Collections.synchronizedSet(new HashSet());
      // Built here rather than in preRegister, so the getters and setters already work before the
      // MBean is registered.
      eventMgr = new EventManager(config);
   }

   /*
    * (non-Javadoc)
    * @see javax.management.MBeanRegistration#postDeregister()
    */
   public void postDeregister()
   {
      if (log.isTraceEnabled())
      {
         log.trace("postDeregister() called on EventControlMBean");
      }

      // The EventManager is shut down only if store-and-forward is on at the moment of
      // deregistration.
      if (isStoreAndForwardEnabled())
      {
         eventMgr.shutdown();
      }
   }

   /*
    * (non-Javadoc)
    * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
    */
   public void postRegister(Boolean val)
   {
   }

   /*
    * (non-Javadoc)
    * @see javax.management.MBeanRegistration#preDeregister()
    */
   public void preDeregister() throws Exception
   {
      if (log.isTraceEnabled())
      {
         log.trace("preDeregister() called on EventControlMBean");
      }

      // Unsubscribing before stopAllEmitters means that no further registration notifications
      // reach this listener while the emitters are being torn down.
      if (serverDelegate != null)
      {
         server.removeNotificationListener(serverDelegate, this);
      }
      serverDelegate = null;
      stopAllEmitters();
   }

   /*
    * (non-Javadoc)
    * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer,
    *   javax.management.ObjectName)
    */
   public ObjectName preRegister(MBeanServer server, ObjectName oName) throws Exception
   {
      this.server = server;

      // Listen for MBeanServer delegate events, so that we can register ourselves as a listener
      // to newly created MBeans
      try
      {
         // The standard JMX name of the MBeanServerDelegate, which emits the registration
         // notifications.
         serverDelegate = new ObjectName("JMImplementation:type=MBeanServerDelegate");

         // This local filter hides the field of the same name and passes only registration
         // notifications from the delegate.
         NotificationFilterSupport filter = new NotificationFilterSupport();
         filter.enableType(MBeanServerNotification.REGISTRATION_NOTIFICATION);

         // If this call fails, the catch blocks below only log it and registration carries on, so
         // MBeans registered later would not get a listener.
         server.addNotificationListener(serverDelegate, this, filter, null);
      }
      catch (MalformedObjectNameException mone)
      {
         if (log.isWarnEnabled())
         {
            log.warn("Malformed ObjectName adding remote listener to JMImplementation:type=MBeanServerDelegate " + "message: " + mone.getMessage());
         }
      }
      catch (InstanceNotFoundException infe)
      {
         if (log.isWarnEnabled())
         {
            log.warn("MBean not found adding remote listener to MBeanServerDelegate: " + infe.getMessage());
         }
      }

      // Add our EventControl as a listener to all of the currently registered MBeans in the
      // agent's MBeanServer
      Set allMBeans = server.queryNames(null, null);
      // A null name and a null query match every MBean in the server; each one goes through
      // addLocalListener, where the filter decides whether to listen.
      Iterator iter = allMBeans.iterator();
      while (iter.hasNext())
      {
         ObjectName on = (ObjectName) iter.next();
         addLocalListener(on);
      }

      // Returning the given name keeps the name the caller chose for this MBean.
      return oName;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean#clearBuffersForAgent(java.lang.String)
    */
   public void clearBuffersForAgent(String systemId)
   {
      if (log.isDebugEnabled())
      {
         log.debug("clearBuffersForAgent: " + systemId);
      }
      eventMgr.clearAgentBuffersAndFiles(systemId);
   }

   public void removeAgentBuffers(String systemId)
   {
      if (log.isDebugEnabled())
      {
         log.debug("removeAgentBuffers: " + systemId);
      }

      // Builds a pattern that matches any eventctrl emitter whose sourceMA key is the system id,
      // for example "eventctrl:*,sourceMA=A1" for system id A1, which is the same key that
      // registerAgentConnection puts into emitter names.
      StringBuffer buf = new StringBuffer("eventctrl:*,");
      buf.append("sourceMA");
      buf.append('=');
      buf.append(systemId);

      try
      {
         ObjectName query = new ObjectName(buf.toString());
         // The query returns every matching emitter name that the server has, whether or not it is
         // still in emitterMap.
         ObjectName[] emMBeans = server.queryNames(query, null).toArray(new ObjectName[] {});

         if (emMBeans.length > 0)
         {
            for (int i = 0; i < emMBeans.length; i++)
            {
               ObjectName name = emMBeans[i];
               String connId = null;

               // emitterMap is keyed by "systemId$connectionId", so finding the connection for an
               // emitter name takes a scan over the values while holding the map lock.
               synchronized (emitterMap)
               {
                  Iterator iter = emitterMap.entrySet().iterator();
                  while (iter.hasNext())
                  {
                     Map.Entry entry = (Map.Entry) iter.next();
                     if (!entry.getValue().equals(name))
                     {
                        continue;
                     }

                     String key = (String) entry.getKey();
                     connId = parseConnectionId(key);
                     if (log.isDebugEnabled())
                     {
                        log.debug("Connection ID: " + connId + " matches EventEmitterMBean: " + name);
                     }
                     break;
                  }
               }

               // closeConnection runs outside the lock because it takes the same lock again in
               // removeByConnectionId; names with no map entry are skipped.
               if (connId != null)
               {
                  closeConnection(connId);
               }
            }
         }
         else
         {
            if (log.isDebugEnabled())
            {
               log.debug("No running EventEmitters found for caller Id: " + systemId);
            }
         }
      }
      catch (MalformedObjectNameException moe)
      {
         if (log.isWarnEnabled())
         {
            log.warn("Bad ObjectName Query looking for EventEmitterMBeans for source caller Id: " + systemId + " query: " + buf.toString(), moe);
         }
         // A malformed query, for instance from a system id containing a comma or an equals sign,
         // returns here before the buffers and resources are cleared.
         return;
      }

      // Delete the buffers
      clearBuffersForAgent(systemId);

      // Clear out the agent's resources in the EventManager
      eventMgr.deleteAgentResources(systemId);
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean#getEventBufferNames()
    */
   public String[] getEventBufferNames()
   {
      return eventMgr.getBufferNames();
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean#getRegisteredAgents()
    */
   public String[] getRegisteredAgents()
   {
      // The copy is made under the set's lock, so callers get a snapshot, and an empty registry
      // gives a zero-length array.
      String[] agents = null;
      synchronized (registeredAgents)
      {
         agents = new String[registeredAgents.size()];
         int idx = 0;
         Iterator iter = registeredAgents.iterator();
         while (iter.hasNext())
         {
            agents[idx] = (String) iter.next();
            idx++;
         }
      }
      return agents;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean#getMaxEvents()
    */
   public int getMaxEvents()
   {
      return eventMgr.getMaxEvents();
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean#getBufferSizeThreshold()
    */
   public int getBufferSizeThreshold()
   {
      return eventMgr.getSizeThreshold();
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean#getBufferTimeThreshold()
    */
   public long getBufferTimeThreshold()
   {
      return eventMgr.getTimeThreshold();
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean#isStoreAndForwardEnabled()
    */
   public boolean isStoreAndForwardEnabled()
   {
      return eventMgr.isStoreAndForwardEnabled();
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.retail.si.mgmt.eventcontrol.EventControlMBean#setStoreAndForwardEnabled(boolean)
    */
   public void setStoreAndForwardEnabled(boolean b) throws MgmtException
   {
      // The running value changes before the configuration is persisted, so a MgmtException from
      // persist leaves the new value in effect but not stored; the other setters follow the same
      // order.
      eventMgr.setIsStoreAndForwardEnabled(b);
      agentConfig.setProperty(CONFIG_KEY_STORE_AND_FORWARD_ENABLED, Boolean.toString(b));
      agentConfig.persist();
   }

   /**
    * @param maxEvents The maxEvents to set.
    * @throws MgmtException
    */
   public void setMaxEvents(int maxEvents) throws MgmtException
   {
      // Same pattern: the EventManager takes the value, then the configuration key is written and
      // persisted.
      eventMgr.setMaxEvents(maxEvents);
      agentConfig.setProperty(CONFIG_KEY_STORE_AND_FORWARD_MAXEVENTS, Integer.toString(maxEvents));
      agentConfig.persist();
   }

   /**
    * @param sizeThreshold The sizeThreshold to set.
    * @throws MgmtException
    */
   public void setBufferSizeThreshold(int sizeThreshold) throws MgmtException
   {
      eventMgr.setBufferSizeThreshold(sizeThreshold);
      agentConfig.setProperty(CONFIG_KEY_STORE_AND_FORWARD_BUFFER_SIZE_THRESHOLD, Integer.toString(sizeThreshold));
      agentConfig.persist();
   }

   /**
    * @param timeThreshold The timeThreshold to set.
    * @throws MgmtException
    */
   public void setBufferTimeThreshold(long timeThreshold) throws MgmtException
   {
      eventMgr.setBufferTimeoutThreshold(timeThreshold);
      agentConfig.setProperty(CONFIG_KEY_STORE_AND_FORWARD_BUFFER_TIMEOUT_THRESHOLD, Long.toString(timeThreshold));
      agentConfig.persist();
   }

   /**
    * Read directly from the EventManager and not from the stored configuration.
    */
   public int getEventExpirationTimeout()
   {
      return eventMgr.getEventExpirationTimeout();
   }

   /**
    * @param eventExpirationTimeout
    * @throws MgmtException
    */
   public void setEventExpirationTimeout(int eventExpirationTimeout) throws MgmtException
   {
      eventMgr.setEventExpirationTimeout(eventExpirationTimeout);
      agentConfig.setProperty(CONFIG_KEY_STORE_AND_FORWARD_EVENT_EXPIRATION_TIMEOUT, Integer.toString(eventExpirationTimeout));
      agentConfig.persist();
   }

   public int getEventExpirationCleanupFrequency()
   {
      return eventMgr.getEventExpirationCleanupFrequency();
   }

   /**
    * @param frequency
    * @throws MgmtException
    */
   public void setEventExpirationCleanupFrequency(int frequency) throws MgmtException
   {
      eventMgr.setEventExpirationCleanupFrequency(frequency);
      agentConfig.setProperty(CONFIG_KEY_STORE_AND_FORWARD_EVENT_EXPIRATION_CLEANUP_FREQUENCY, Integer.toString(frequency));
      agentConfig.persist();
   }

   /*
    * (non-Javadoc)
    * @see javax.management.NotificationListener#handleNotification(javax.management.Notification,
    *   java.lang.Object)
    */
   public void handleNotification(Notification notification, Object obj)
   {
      // The trace message is built only when tracing is on, because building it calls several
      // accessors on the notification.
      if (log.isTraceEnabled())
      {
         log.trace("EventControl Notification, type: " + notification.getType() + " seqNo: " + notification.getSequenceNumber() + " TS: " + notification.getTimeStamp() + " msg: "
         + notification.getMessage() + " source: " + notification.getSource());
      }

      /*
       * If an MBean has been registered with the MBeanServer, automatically register our EventControl
       * as a listener of any JMX NotificationEvents that they might emit. Ignore MBeanServerNotifications
       * for EventEmitterMBeans.
       */
      if (MBeanServerNotification.REGISTRATION_NOTIFICATION.equals(notification.getType()) && notification instanceof MBeanServerNotification)
      {
         // These come from the server delegate subscription made in preRegister.
         ObjectName on = ((MBeanServerNotification) notification).getMBeanName();
         String idType = on.getKeyProperty("Id");
         // Emitters have Id=EventEmitter in their names (see registerAgentConnection), so this
         // listener is never attached to emitters that the registry itself creates.
         if (!"EventEmitter".equals(idType))
         {
            addLocalListener(on);
         }
      }
      /*
       * If a JMX connection was closed or failed, disconnect the corresponding EventEmitter
       * MBean and notify the EventManager that the connection is closed.
       */
      else if ((JMXConnectionNotification.CLOSED.equals(notification.getType()) || JMXConnectionNotification.FAILED.equals(notification.getType())) && (notification instanceof JMXConnectionNotification))
      {
         // The connection id is matched against the part of the emitterMap keys after the '$'.
         String connId = ((JMXConnectionNotification) notification).getConnectionId();
         if (log.isInfoEnabled())
         {
            log.info("Received JMXConnectionNotification of type: " + notification.getType() + " for connection Id: " + connId);
         }
         closeConnection(connId);
      }
      else
      {
         // This is a "real" notification to store to the buffer or emit.
         // Add our originatingDevice information if it is an RtlNotification and has not already
         // been set with origination info.
         if (notification instanceof RtlNotification)
         {
            RtlNotification rtlNot = (RtlNotification) notification;
            // Only fills in a missing device, so a device set earlier by a sender is kept.
            if (rtlNot.getOriginatingDevice() == null)
            {
               rtlNot.setOriginatingDevice(this.devInfo);
            }
         }

         // Send to EventManager, if we are buffering, otherwise re-broadcast the notification
         if (!eventMgr.isStoreAndForwardEnabled())
         {
            // NotificationBroadcasterSupport passes the notification on to this MBean's own
            // listeners right away.
            sendNotification(notification);
         }
         else
         {
            // With store-and-forward on, the notification goes only to the EventManager and is not
            // broadcast here.
            eventMgr.addEvent(notification);
         }
      }
   }

   private void closeConnection(String connId)
   {
      // The map entry is removed before anything else, so a second close for the same id finds
      // nothing and only logs.
      ObjectName name = removeByConnectionId(connId);
      if (name == null)
      {
         if (log.isDebugEnabled())
         {
            log.debug("JMX Connection Id not registered: " + connId);
         }
      }
      else
      {
         if (log.isDebugEnabled())
         {
            log.debug("Unregistering EventEmitterMBean ON: " + name);
         }
         // An emitter that is already unregistered is skipped, and any exception from
         // unregisterMBean is only traced, so the bookkeeping below still runs.
         if (server.isRegistered(name))
         {
            try
            {
               server.unregisterMBean(name);
               if (log.isInfoEnabled())
               {
                  log.info("Unregistered EmitterMBean: " + name);
               }
            }
            catch (Exception ex)
            {
               if (log.isTraceEnabled())
               {
                  log.trace("Caught InstanceNotFoundException unregistering EventEmitterMBean: " + name, ex);
               }
            }
         }
         else
         {
            if (log.isDebugEnabled())
            {
               log.debug("EventEmitterMBean not registered: " + name);
            }
         }
         // The system id comes back out of the emitter's name, where registerAgentConnection put
         // it as the sourceMA key.
         String systemId = name.getKeyProperty("sourceMA");
         if (log.isTraceEnabled())
         {
            log.trace("Notifying EventManager of closed connection, systemId: " + systemId);
         }

         registeredAgents.remove(systemId);
         // The EventManager learns that the agent has disconnected after the agent has been
         // dropped from the registry.
         eventMgr.connectionClosed(systemId);
      }
   }

   /*
    * Used during shutdown to stop all EventEmitters.
    */
   private void stopAllEmitters()
   {
      if (log.isDebugEnabled())
      {
         log.debug("Stopping all EventEmitterMBeans");
      }
      String[] connIds = null;

      // The connection ids are copied under the lock and closed afterwards, because
      // closeConnection removes entries from emitterMap and would break an iteration that was
      // still running.
      synchronized (emitterMap)
      {
         connIds = new String[emitterMap.size()];
         int len = 0;
         Iterator iter = emitterMap.keySet().iterator();
         while (iter.hasNext())
         {
            String key = (String) iter.next();
            connIds[len] = parseConnectionId(key);
            len++;
         }
      }

      if (connIds != null)
      {
         for (int idx = 0; idx < connIds.length; idx++)
         {
            if (log.isTraceEnabled())
            {
               log.trace("Closing connection Id: " + connIds[idx]);
            }
            closeConnection(connIds[idx]);
         }
      }
   }

   /**
    * When a new agent connects, this method is called to register an EventEmitterMBean for the agent's callerId.
    * 
    * @param callerId id of the new agent
    * @param connectionId the JMX connection Id for the callerId
    * @return ObjectName of the newly registered MBean
    * @throws MgmtException
    */
   public ObjectName registerAgentConnection(String callerId, String connectionId) throws MgmtException
   {
      if (log.isDebugEnabled())
      {
         log.debug("registerAgentConnection, System Id: " + callerId + " Connection Id: " + connectionId);
      }

      // See if we have an EventEmitterMBean registered with this connectionId,
      // or else one already registered for this System Id, and unregister it
      ObjectName name = removeByConnectionId(connectionId);
      if (name == null)
      {
         name = removeBySystemId(callerId);
      }
      if (name == null)
      {
         if (log.isDebugEnabled())
         {
            log.debug("JMX Connection Id not registered: " + connectionId);
         }
      }
      else
      {
         if (log.isInfoEnabled())
         {
            log.info("EventEmitterMBean already registered for agent: " + callerId + " connection: " + connectionId);
         }
         if (server.isRegistered(name))
         {
            try
            {
               server.unregisterMBean(name);
               if (log.isDebugEnabled())
               {
                  log.debug("Unregistered EmitterMBean: " + name);
               }
            }
            catch (Exception ex)
            {
               if (log.isDebugEnabled())
               {
                  log.debug("Exception unregistering EventEmitterMBean: " + name, ex);
               }
            }
         }
         else
         {
            if (log.isDebugEnabled())
            {
               log.debug("EventEmitterMBean not registered: " + name);
            }
         }
      }

      // Now create a new EventEmitterMBean for this callerId and register it
      try
      {
         // Each emitter is bound to one caller id and shares this EventManager, which holds the
         // buffers.
         EventEmitter mbean = new EventEmitter(callerId, eventMgr);

         // The name has the form
         // eventctrl:SIFMBean=true,SIFComponent=MGMT,Id=EventEmitter,sourceMA=<callerId>,connectionId=<hash>,
         // and the sourceMA and Id keys are the ones that removeAgentBuffers, closeConnection and
         // handleNotification rely on.
         StringBuffer buf = new StringBuffer("eventctrl");
         buf.append(":SIFMBean=true,SIFComponent=MGMT,Id=EventEmitter");
         buf.append(',');
         buf.append("sourceMA");
         buf.append('=');
         buf.append(callerId);

         buf.append(',');
         buf.append("connectionId");
         buf.append('=');
         // Using the int hash keeps characters of a raw JMX connection id that an unquoted
         // ObjectName value does not allow (such as ':' and ',') out of the name; the full id is
         // kept only in the emitterMap key.
         buf.append(connectionId.hashCode());

         ObjectName on = new ObjectName(buf.toString());
         if (log.isInfoEnabled())
         {
            log.info("Agent connection registered, Connection ID: " + connectionId + " Emitter Name: " + on);
         }
         // If registration throws, the registry and the map stay as they were, while any older
         // emitter found above has already been removed.
         server.registerMBean(mbean, on);

         // The EventManager and the registry are updated only after the MBean is registered, and
         // the map entry comes last.
         eventMgr.connectionOpened(callerId);
         registeredAgents.add(callerId);

         // Mark the connection as open in the emitter map
         String key = createEmitterMapKey(callerId, connectionId);
         emitterMap.put(key, on);

         return on;
      }
      catch (MgmtException mex)
      {
         String errMsg = "Error creating/registering EventEmitterMBean: " + mex.getMessage();
         if (log.isErrorEnabled())
         {
            log.error(errMsg, mex);
         }
         // A MgmtException is logged and rethrown as it is; any other failure is wrapped in a new
         // MgmtException below.
         throw mex;
      }
      catch (Exception ex)
      {
         String errMsg = "Error creating/registering EventEmitterMBean: " + ex.getMessage();
         if (log.isErrorEnabled())
         {
            log.error(errMsg, ex);
         }
         throw new MgmtException(errMsg, ex);
      }
   }

   private void addLocalListener(ObjectName mbeanName)
   {
      try
      {
         // Exceptions from the filter or the server, including for MBeans that do not broadcast
         // notifications, are caught and logged, so one MBean cannot stop the preRegister sweep or
         // handleNotification.
         if (filter.isMBeanEnabled(mbeanName))
         {
            // The filter specifies which notifications of this MBean our EventControl listens for.
            NotificationFilter nleFilter = filter.getNotificationFilterForMBean(mbeanName);
            server.addNotificationListener(mbeanName, this, nleFilter, null);
            if (log.isDebugEnabled())
            {
               log.debug("EventControl(init) - listening to notifications from MBean " + mbeanName.getCanonicalName());
            }
         }
      }
      catch (Exception ex)
      {
         if (log.isWarnEnabled())
         {
            log.warn("Error registering EventControl as listener to MBean: " + mbeanName.getCanonicalName(), ex);
         }
      }
   }

   /**
    * For example, system id "A1" and connection "c7" give the key "A1$c7".
    */
   private static String createEmitterMapKey(String systemId, String connectionId)
   {
      StringBuffer buf = new StringBuffer();
      buf.append(systemId);
      buf.append('$');
      buf.append(connectionId);
      return buf.toString();
   }

   /**
    * Splits at the first '$', so "A1$c7" gives "c7" and a connection id that itself contains '$'
    * stays whole; a key with no '$' gives null.
    */
   private static String parseConnectionId(String key)
   {
      int delimPos = key.indexOf('$');
      if (delimPos == -1)
      {
         return null;
      }
      return key.substring(delimPos + 1, key.length());
   }

   /**
    * A linear scan that removes and returns the first entry whose connection part equals connId; a
    * null id returns null without locking the map.
    */
   private ObjectName removeByConnectionId(String connId)
   {
      if (connId == null)
      {
         return null;
      }

      synchronized (emitterMap)
      {
         Map.Entry entry = null;
         Iterator iter = emitterMap.entrySet().iterator();
         while (iter.hasNext())
         {
            entry = (Map.Entry) iter.next();
            String entryConnId = parseConnectionId((String) entry.getKey());
            if (connId.equals(entryConnId))
            {
               ObjectName name = (ObjectName) entry.getValue();
               iter.remove();
               return name;
            }
         }

         return null;
      }
   }

   /**
    * Removes only the first entry whose key begins with the system id followed by '$', and a null
    * system id returns null.
    */
   private ObjectName removeBySystemId(String systemId)
   {
      if (systemId == null)
      {
         return null;
      }

      synchronized (emitterMap)
      {
         Map.Entry entry = null;
         Iterator iter = emitterMap.entrySet().iterator();
         while (iter.hasNext())
         {
            entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            // The prefix includes the '$' delimiter, so a systemId "A1" does not match the key of "A12".
            if (key.startsWith(systemId + '$'))
            {
               ObjectName name = (ObjectName) entry.getValue();
               iter.remove();
               return name;
            }
         }

         return null;
      }
   }

   /**
    * 
    * Returns whether this agentId is in the registry.
    * 
    */
   protected boolean containsRegisteredAgent(String callerId)
   {
      // A single call on the synchronized set, so no extra locking is needed here.
      return registeredAgents.contains(callerId);
   }
}
