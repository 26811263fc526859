/*
 * Tracks one RemoteConnectionThread per online management device and sends JMX notifications about
 * agent connections. preRegister subscribes the bean to device status events from the health
 * instance. After that, deviceOnline starts a thread keyed by the device's BuildKey, and
 * deviceOffline ends, kills and removes that thread. Every map access goes through a synchronized
 * wrapper, and each compound check-then-act step also locks the map itself. Deregistration runs in
 * two phases: preDeregister nulls the collaborators and ends every thread, then postDeregister
 * kills them all and empties the map.
 */
package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.AgentAuthList;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtDeviceStatusListener;
import com.ibm.retail.si.mgmt.MgmtMasterHealth;
import com.ibm.retail.si.mgmt.notifications.AgentConnectionFailedNotification;
import com.ibm.retail.si.mgmt.notifications.AgentDiscoveredNotification;
import com.ibm.retail.si.mgmt.notifications.InvalidAgentProtocolNotification;
import com.ibm.retail.si.mgmt.remote.RMACredentialEncoder;
import com.ibm.retail.si.mgmt.svc.Version;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extends NotificationBroadcasterSupport, so the failure, discovered and protocol notifications
 * below go to every listener registered on this MBean.
 */
public class RemoteConnector 
    extends NotificationBroadcasterSupport
    implements
        RemoteConnectorMBean,
        MgmtDeviceStatusListener,
        MBeanRegistration
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    public static final String OBJECT_NAME_ID = "RemoteConnector";
    public static final String OBJECT_NAME = 
        "masteragent:SIFMBean=true,SIFComponent=MGMT,Id=RemoteConnector";

    private static Log log = LogFactory.getLog(RemoteConnector.class);

    /**
     * Supplies device status events and receives connection failures; preDeregister sets it to
     * null, and deviceOnline reads that null as shutdown.
     */
    private MgmtMasterHealth healthInstance = null;
    private ProxyManager proxyManager = null;
    private AgentAuthList agentAuthList = null;
    private RMACredentialEncoder encoder = null;
    private RemoteServerPool remoteServerPool = null;
    /**
     * Set only in preRegister; the discovered and protocol notifications use it as their source,
     * so it is null until registration.
     */
    private ObjectName thisObjName = null;
    private MBeanServer mbs = null;
    /**
     * Maps a MgmtDeviceInfo.BuildKey() value to its RemoteConnectionThread; the raw types mean
     * values are cast when read.
     */
    private Map creationRunnableMap = null;

    public RemoteConnector(
            MgmtMasterHealth healthInstance, 
            RemoteServerPool remoteServerPool,
            ProxyManager proxyManager,
            AgentAuthList agentAuthList,
            RMACredentialEncoder encoder) 
    {
        this.healthInstance = healthInstance;
        this.remoteServerPool = remoteServerPool;
        this.proxyManager = proxyManager;
        this.agentAuthList = agentAuthList;
        this.encoder = encoder;
        // The wrapper makes single calls atomic, but iteration and check-then-put still need an
        // explicit lock on the map object.
        creationRunnableMap = Collections.synchronizedMap(new HashMap());
    }
        
    /**
     *  Handle the UNDEPLOY event
     */
    public void postDeregister() 
    {
        if (log.isTraceEnabled())
        {
            log.trace("postDeregister() called on RemoteConnector");
        }
        // Iterating values() needs this lock; without it a concurrent put or remove could throw
        // ConcurrentModificationException.
        synchronized (creationRunnableMap)
        {
            for (Iterator iter = creationRunnableMap.values().iterator(); iter.hasNext();)
            {
                RemoteConnectionThread thread = (RemoteConnectionThread) iter.next();
                thread.kill();
            }
            // After clear, deviceOffline for any earlier device finds no entry and only logs.
            creationRunnableMap.clear();
        }
    }

    /**
     * Nothing to do here; the status listener was already added in preRegister.
     */
    public void postRegister(Boolean registrationDone) 
    { }

    public void preDeregister() throws Exception
    { 
        if (log.isTraceEnabled())
        {
            log.trace("preDeregister() called on RemoteConnector");
        }
        healthInstance = null;
        proxyManager = null;
        remoteServerPool = null;
        
        // Ends threads but leaves them in the map; postDeregister later kills and clears them. The
        // fields above are nulled first, so deviceOnline creates no thread after this point.
        synchronized (creationRunnableMap)
        {
            for (Iterator iter = creationRunnableMap.values().iterator(); iter.hasNext();)
            {
                RemoteConnectionThread thread = (RemoteConnectionThread) iter.next();
                thread.end();
            }
        }
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception
    { 
        // healthInstance must be non-null here, which holds only before preDeregister has run.
        healthInstance.addMgmtDeviceStatusListener(this);
        thisObjName = name;
        mbs = server;
        return name;
    }

    /**
     * Starts a connection thread for the device unless one already exists for its key.
     * @param deviceInfo
     */
    public void deviceOnline(MgmtDeviceInfo deviceInfo) 
    {
        // A null device is only logged; no thread is created and the map is unchanged.
        if (deviceInfo == null)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Data for new online device is null, no agent system Id for connection");
            }
        }
        else
        {
            if (log.isDebugEnabled())
            {
                log.debug(new StringBuffer()
                .append("deviceOnline: ")
                .append(deviceInfo.getSystemId())
                .append(" # runnables: ")
                .append(creationRunnableMap.size())
                .toString());            
            }
            synchronized (creationRunnableMap)
            {
                // Check and put happen under the same lock, so two concurrent online events for
                // the same key create only one thread. A repeated online event for a device
                // already tracked is ignored, as is any online event once the bean is deregistering.
                if (healthInstance == null)
                {
                    return;
                }
                // Example: two online events with the same key produce one thread, and the second
                // event only logs.
                if (! creationRunnableMap.containsKey(deviceInfo.BuildKey()))
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug(new StringBuffer()
                        .append("Creating RemoteConnectionThread for agent: ")
                        .append(deviceInfo.getSystemId())
                        .toString());
                    }

                    
                    RemoteConnectionThread creator = new RemoteConnectionThread(
                            deviceInfo, 
                            this, 
                            remoteServerPool, 
                            proxyManager, 
                            healthInstance, 
                            agentAuthList,
                            encoder,
                            mbs);
                    // The thread starts while the map lock is still held, so no other map
                    // operation can run before its entry is in place.
                    creationRunnableMap.put(deviceInfo.BuildKey(), creator);
                    creator.start();
                }
                else if (log.isDebugEnabled())
                {
                    log.debug(new StringBuffer()
                    .append("RemoteConnectionThread already exists for agent: ")
                    .append(deviceInfo.getSystemId())
                    .toString());
                }
            }
        }
    }

    /**
     * 
     * @param device
     */
    public void deviceOffline(MgmtDeviceInfo device) 
    {
        // A null device is ignored without logging.
        if (device != null)
        {
            removeFromThreadMap(device);
        }
    }

    
    /**
     * 
     * @param devInfo
     */
    protected void failConnection(MgmtDeviceInfo devInfo)
    {
        if (log.isInfoEnabled())
        {
            log.info(new StringBuffer()
            .append("Failing connection to agent: ")
            .append(devInfo.getSystemId())
            .append(", sending AgentConnectionFailedNotification")
            .toString());
        }
        AgentConnectionFailedNotification notification = 
            new AgentConnectionFailedNotification(this, devInfo);
        sendNotification(notification);
        healthInstance.agentConnectionFailed(devInfo);
    }
    
    /**
     * search map & remove key matching device id, stop and kill RCT associated w/that key
     * @param devInfo
     */
    protected void removeFromThreadMap(MgmtDeviceInfo devInfo)
    {
        synchronized (creationRunnableMap)
        {
            if (creationRunnableMap.containsKey(devInfo.BuildKey()))
            {
                // The lock is held since containsKey, so remove returns the thread just found, not
                // null.
                RemoteConnectionThread thread = 
                    (RemoteConnectionThread) creationRunnableMap.remove(devInfo.BuildKey());
                // Both end and kill run at once here, while deregistration splits them between
                // preDeregister and postDeregister.
                thread.end();
                thread.kill();
                if (log.isDebugEnabled())
                {
                    log.debug(new StringBuffer()
                    .append("Removed RemoteConnectionThread from Thread Map for agent: ")
                    .append(devInfo.getSystemId())
                    .append(" # threads: ")
                    .append(creationRunnableMap.size())
                    .toString());
                }
            }
            else
            {
                if (log.isDebugEnabled())
                {
                    log.debug(new StringBuffer()
                    .append("No RemoteConnectionThread in Thread Map for agent: ")
                    .append(devInfo.getSystemId())
                    .toString());
                }
            }
        }
    }
    
    /**
     * The notification source is the registered ObjectName, or null if this runs before
     * preRegister.
     */
    protected void sendAgentDiscoveredNotification(MgmtDeviceInfo devInfo)
    {
    	AgentDiscoveredNotification notification = 
            new AgentDiscoveredNotification(this.thisObjName, devInfo);
        sendNotification(notification);
    }

    /**
     * The notification carries the caller's message and the device's management protocol.
     */
    protected void sendInvalidAgentProtocolNotification(MgmtDeviceInfo devInfo, String msg)
    {
        InvalidAgentProtocolNotification errorNot = 
            new InvalidAgentProtocolNotification(this.thisObjName, msg, devInfo.getMgmtProtocol());
        sendNotification(errorNot);
    }
}
