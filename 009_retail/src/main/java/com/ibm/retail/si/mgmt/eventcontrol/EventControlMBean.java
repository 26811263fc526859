package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import javax.management.ObjectName;

/**
 * 
 * This is the interface for the EventControlMBean
 * 
 *
 */
public interface EventControlMBean
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   /**
    * The registered name is
    * "generalagent:SIFMBean=true,SIFComponent=MGMT,SIFType=EventControl,Id=EventControl".
    */
   public static final String OBJECT_NAME_ID = "EventControl";

   public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,SIFType=EventControl,"
   + "Id=" + OBJECT_NAME_ID;

   public static final String OBJECT_NAME = "generalagent" + OBJECT_NAME_BASE;

   /**
    * Register a new connection. This establishes a relationship between a sourceMA and a connectionId. In
    * addition, an EventEmitter is registered which allows this new connection to consume the sourceMA's buffer.
    * 
    * @param sourceMA
    * @param connectionId
    * @return MBeanObjectName of the registered EventEmitter
    * @throws MgmtException
    */
   public ObjectName registerAgentConnection(String sourceMA, String connectionId) throws MgmtException;

   /**
    * Close the connections of the agent with the given sourceMA, clear its buffers and remove its resources.
    */
   public void removeAgentBuffers(String sourceMA);

   /**
    * Clear all the buffers and remove all corresponding files for the agent with the given sourceMA.
    */
   public void clearBuffersForAgent(String sourceMA);

   /**
    * Return whether storing and forwarding events is enabled.
    */
   public boolean isStoreAndForwardEnabled();

   /**
    * Allow storing and forwarding events to be turned on and off.
    * 
    */
   public void setStoreAndForwardEnabled(boolean enable) throws MgmtException;

   /**
    * Return all agent sourceMA ids in the registry.
    */
   public String[] getRegisteredAgents();

   /**
    * Get the names of the event buffers.
    */
   public String[] getEventBufferNames();

   /**
    * Get the largest number of events that we allow in the buffer.
    */
   public int getMaxEvents();

   /**
    * Set the largest number of events that we allow in the buffer.
    */
   public void setMaxEvents(int maxEvents) throws MgmtException;

   /**
    * Get the buffer size threshold.
    */
   public int getBufferSizeThreshold();

   /**
    * Set the buffer size threshold.
    */
   public void setBufferSizeThreshold(int sizeThreshold) throws MgmtException;

   /**
    * Get the buffer time threshold.
    */
   public long getBufferTimeThreshold();

   /**
    * Set the buffer time threshold.
    */
   public void setBufferTimeThreshold(long timeThreshold) throws MgmtException;

   /**
    * @return the frequency with which the EventControl will cleanup expired events from its buffer.
    */
   public int getEventExpirationCleanupFrequency();
   
   /**
    * @param frequency the frequency with which the EventControl will cleanup expired events from its buffer.
    */
   public void  setEventExpirationCleanupFrequency(int frequency) throws MgmtException;

   /**
    * @return the timeout value used to determine if buffered events have expired.
    */
   public int getEventExpirationTimeout();
   
   /**
    * @param timeout the timeout value used to determine if buffered events have expired. 
    */
   public void setEventExpirationTimeout(int timeout) throws MgmtException;
}
