package com.ibm.retail.si.mgmt.masteragent;

import com.ibm.retail.si.mgmt.AgentAuthList;
import com.ibm.retail.si.mgmt.MgmtAgentConfiguration;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.MgmtMasterHealth;
import com.ibm.retail.si.mgmt.remote.JMXConnectorHelper;
import com.ibm.retail.si.mgmt.remote.RMAConnectionTable;
import com.ibm.retail.si.mgmt.remote.RMACredentialEncoder;
import com.ibm.retail.si.mgmt.remote.RMAJMXCredentials;
import com.ibm.retail.si.mgmt.remote.RMIConnectorHelper;
import com.ibm.retail.si.mgmt.remote.SoxsConnectorHelper;
import com.ibm.retail.si.mgmt.remote.VgaConnectorHelper;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.roles.Role;

import java.io.IOException;
import java.net.InetAddress;
import java.security.AccessControlException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationFilterSupport;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXPrincipal;
import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RemoteConnectionThread is a thread that is constructed with all of the needed information to make a connection
 * to a remote agent.
 */
public class RemoteConnectionThread implements Runnable 
{
/****************************************/
// Variable declarations
/****************************************/

    /**
     * Copyright notice
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Set true by start() and false by end(). connect() checks it under this monitor after a
     * connection is made, so an end() that lands mid-connect makes the worker close the connector
     * and register nothing.
     */
    private boolean                started = false;                            // State of instance
    private MgmtDeviceInfo         devInfo = null;
    private Thread                 worker = null;
    private RemoteConnector        remoteConnector = null;
    private RemoteServerPool       remoteServerPool = null;
    private ProxyManager           proxyManager = null;
    private MgmtMasterHealth       healthInstance = null;
    private AgentAuthList          agentAuthList = null;
    private RMACredentialEncoder   encoder = null;
    private MBeanServer            mbeanServer = null;

    /**
     * Logger instance
     */
    private static Log log = LogFactory.getLog(RemoteConnectionThread.class);

/****************************************/
// Constructor
/****************************************/

    /**
     * Constructor
     */
    RemoteConnectionThread(MgmtDeviceInfo devInfo, RemoteConnector connector, RemoteServerPool remoteServerPool,
                           ProxyManager proxyManager, MgmtMasterHealth healthInstance, AgentAuthList agentAuthList,
                           RMACredentialEncoder encoder, MBeanServer mbs)    
    {
        // Save discovered server DeviceInfo
        this.devInfo = devInfo;

        // Save link to RemoteConnector
        this.remoteConnector = connector;
        
        // Save link to RemoteServerPool
        this.remoteServerPool = remoteServerPool;

        // Save link to ProxyManager
        this.proxyManager = proxyManager;

        // Save link to MgmtMasterHealth
        this.healthInstance = healthInstance;

        // Save agent authenticator list
	    this.agentAuthList = agentAuthList;

        // Save credential encoder
        this.encoder = encoder;

        // Save reference to the mbeanServer
        this.mbeanServer = mbs;

        // Create worker thread that makes the connection
        worker = new Thread(this, new StringBuffer("RemoteConnectionThread-").
                                                     append(devInfo.getSystemId()).toString());
                                                     
        // Runs below Thread.NORM_PRIORITY (5), so connection attempts to many discovered agents
        // yield to the master agent's other work.
        worker.setPriority(3);
    }   // constructor

/****************************************/
// Implementation
/****************************************/

    /**
     * <p>Stops the worker threads of this instance.  The worker thread is interrupted.
     */
    protected synchronized void end() 
    {
        // Runs only once start() has been called. Calling end() twice, or before start(), does
        // nothing.
        if (started) 
        {
            // Announce end
            if (log.isDebugEnabled()) {
                log.debug(new StringBuffer().append("Ending RemoteConnectionThread for agent: ")
                                            .append(devInfo.getSystemId())
                                            .toString());
            }

            // Set working indicators
            started = false;

            // End Worker thread
            Thread w = worker;
            if (w != null) 
            {
                // Interrupt the worker
                w.interrupt();

                // Wait briefly for the worker to die
                try 
                {
                    // Waits at most 250 ms. A worker blocked in remote I/O may ignore the
                    // interrupt and outlive this call. In that case the worker reference is kept
                    // so that kill() can still reach it.
                    w.join(250);   // milliseconds
                }
                catch (InterruptedException ie) 
                {
                    // not a problem
                }

                // Make sure the worker has died
                if (!w.isAlive()) {
                    // Dropped only once the thread is confirmed dead. A live worker stays
                    // referenced for a later kill().
                    worker = null;
                }
            }
        }   // if
    }   // end


    /**
     * <p>Kills the worker thread of this instance.
     */
    protected synchronized void kill() 
    {
        // Meant for use after end(): this handles the case where the interrupted worker did not
        // finish within the join timeout.
        Thread w = worker;
        if (w != null) 
        {
            // Check status of the thread
            if (w.isAlive()) 
            {
                // Announce kill
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("Stopping RemoteConnectionThread for agent: ")
                                                .append(devInfo.getSystemId())
                                                .toString());
                }

                // Attempt to kill the thread
                try {
                    // Thread.stop raises ThreadDeath in the worker. run() rethrows it, so the
                    // worker skips removeFromThreadMap and never clears its own reference. Any
                    // Throwable from stop itself is ignored, so kill() never fails.
                    w.stop();
                }
                catch (Throwable t) {
                    // not a problem
                }
            }
            else if (log.isDebugEnabled()) 
            {
                // Announce thread completes
                log.debug(new StringBuffer().append("RemoteConnectionThread ended for agent: ")
                                            .append(devInfo.getSystemId())
                                            .toString());
            }
        }
    }   // kill


    /**
     * <p>Starts the worker thread of this instance.
     */
    protected synchronized void start() 
    {
        // A Thread can be started only once. The flag guards against IllegalThreadStateException
        // on a repeated start(). After end() the flag is false again but the worker is spent or
        // null, so this instance cannot be restarted.
        if (! started) 
        {
            // Announce start
            if (log.isDebugEnabled()) {
                log.debug(new StringBuffer().append("Starting RemoteConnectionThread for agent: ")
                                            .append(devInfo.getSystemId())
                                            .toString());
            }

            worker.start();
            started = true;
        }
    }   // start


    /**
     * <p>The run method makes the connection to the remote server and creates the proxy between 
     *    the RemoteServer and the MA instance on the remote server.</p>
     */
    public void run() 
    {
        // connect() reports its own failures through failConnection(). This catch only logs
        // anything that escapes it.
        try
        {
            // Call connect method to create connection
            connect(devInfo);
        }
        catch (ThreadDeath td) {
            // Rethrow the ThreadDeath to kill the thread
            throw td;
        }   // catch ThreadDeath
        catch (Throwable t)
        {
            // ThreadDeath is caught and rethrown above and never reaches this handler, so a killed
            // thread does not log an error or fall through to the cleanup below.
            if (log.isErrorEnabled())
            {
                log.error("RemoteConnector: Uncaught Throwable connecting to device:" + 
                        devInfo.getSystemId(), t);
            }   // if
        }   // catch Throwable

        // Remove ourselves from the thread map
        remoteConnector.removeFromThreadMap(devInfo);

        // Remove reference to thread
        worker = null;
    }   // run


    /**
     * Concrete method called when we need to make a connection to a remote server.
     *
     * @param devInfo MgmtDeviceInfo instance of the server that the connection
     *                is desired to be made to.
     */
    public void connect(MgmtDeviceInfo devInfo) 
    {
        // Both stay null if the loop ends without a break. That path always returns before the
        // code after the loop, which uses both.
        JMXConnector connector = null;
	    MBeanServerConnection remoteServer = null;

        // Null-guarded because the address may be missing here. The loop below calls getAddress()
        // without a guard, and a null there ends in the generic Exception handler.
        if (log.isInfoEnabled()) 
        {
            log.info(new StringBuffer().append("Making connection to agent: ")
                                       .append(devInfo.getSystemId())
                                       .append(" on interface: ")
                                       .append(devInfo.getAddress() != null ? devInfo.getAddress().
                                                                              getHostAddress() : "null")
                                       .toString());
        }   // if

        // get the agent version of this (master) agent
        int thisAgentVersion = healthInstance.getDeviceInfo().getAgentVersion();

        // Package up the credential info for this agent version, encode it and connect.
        // On a SecurityException the connection is re-attempted with the next lower version.
        while (thisAgentVersion > 0) {

            // Each pass rebuilds and re-encodes the credentials with the current thisAgentVersion.
            // For example, a master at version 4 tries 4, then 3, 2 and 1 on successive
            // SecurityExceptions before giving up.
            try {
                // get the address of the remote client
                byte[] clientAddress = devInfo.getAddress().getAddress();
                if(log.isTraceEnabled()) {
                    log.trace(new StringBuffer().append("Remote agent: ")
                                                .append(devInfo.getSystemId())
                                                .append(" address: ")
                                                .append(devInfo.getAddress())
                                                .append(" raw: ")
                                                .append(MgmtUtils.buffer2HexString(devInfo.getAddress().getAddress()))
                                                .toString());
                }   // if

                // get the address of the local (master) agent
                byte[] thisAgentIpAddress = java.net.InetAddress.getLocalHost().getAddress();

                // Get the discovered client's credential information, including the address
                RMAJMXCredentials credentialInfo =
                                        new RMAJMXCredentials(thisAgentVersion,
                                                               clientAddress,
                                                               thisAgentIpAddress);
                // Credentials are logged only at trace level, including the raw encoded bytes
                // below.
                if(log.isTraceEnabled()) {
                    log.trace(new StringBuffer().append("Credential information: ")
                                                .append(credentialInfo)
                                                .toString());
                }   // if

                // Encode the credentials 
                Object credentials = encoder.encodeCredentials(credentialInfo);
                // The cast assumes the encoder returns a byte[]. Another type would throw
                // ClassCastException, but only when trace logging is on.
                if(log.isTraceEnabled()) {
                    byte[] data = (byte[])credentials;
                    log.trace(new StringBuffer().append("Raw credentials, size: ")
                                                .append(data.length)
                                                .append(" data: ")
                                                .append(MgmtUtils.buffer2HexString(data))
                                                .toString());
                }   // if


                /////////////////////////////////////////////////////////////////////////////////////

                // Get the appropriate JMXConnector for this server
                try 
                {
                    // A null connector means the protocol was missing or unknown. getJMXConnector
                    // has already sent the notification and reported the failure.
                    connector =  getJMXConnector(devInfo, credentials);
                }   // try
                catch (IllegalArgumentException iae) 
                {
                    // Turned into a SecurityException so that a rejected credential format moves
                    // on to the next lower version instead of failing outright.
                    throw new SecurityException(iae.getMessage()); // caught below
                }   // catch

                // On null, return without failConnection(). The failure was already reported by
                // getJMXConnector, and retrying another version cannot fix a protocol problem.
                if (connector != null) 
                {
                    // getDefaultDomain() is a cheap probe. If access control rejects it, the
                    // connection is retried under a delegation Subject below.
                    try
                    {
                        // Get the connection to the remote MBeanServer
                        remoteServer = connector.getMBeanServerConnection();

                        // Call a simple method to test the connection
                        remoteServer.getDefaultDomain();
                    }
                    catch (AccessControlException ace)
                    {
                        // Make up a Subject with a simple RMA Principal
                        JMXPrincipal principal = new JMXPrincipal("RMAJMXPrincipal");
                        // A read-only Subject holding only the RMA principal, with empty
                        // credential sets, used as the delegation subject for the connection.
                        Set principals = new HashSet();
                        principals.add(principal);
                        Subject delegate =
                            new Subject(true, principals, Collections.EMPTY_SET,
                                             Collections.EMPTY_SET);

                        // The delegated connection is not probed again. A failure on it surfaces
                        // on the first real remote call.
                        remoteServer =
                                              connector.getMBeanServerConnection(delegate);
                    }
                    
                    // Get the connection id
                    String connectionId = connector.getConnectionId();
                    // The connection id is the key that links this connection to the agentAuthList
                    // entry and to the remote Discovery registration below.
                    if (log.isInfoEnabled()) 
                    {
                        log.info(new StringBuffer("RemoteConector: MBeanServerConnection made to ")
                                               .append("device: ")
                                               .append(devInfo.getSystemId())
                                               .append(" connection Id: ")
                                               .append(connectionId)
                                               .toString());
                    }
                    // Get local interface used to connect to remote server
                    InetAddress localAddress =
                        RMAConnectionTable.getInstance().getLocalAddress(devInfo.getAddress());
                    // A connection that no RMA socket made to this address (soxs, for example)
                    // has no entry; the master agent's own interface stands in for it then.
                    if (localAddress == null)
                    {
                        localAddress = healthInstance.getDeviceInfo().getLocalMAInterface();
                    }
                    if (localAddress == null && log.isInfoEnabled()) 
                    {
                        log.info(new StringBuffer("Local MA interface is null for agent: ")
                                 .append(devInfo.getSystemId()).toString());
                    } 
                    else if (log.isDebugEnabled()) 
                    {
                        log.debug(new StringBuffer("Local MA interface for agent: ")
                                  .append(devInfo.getSystemId()).append(" = ").append(localAddress).toString());
                    }
                    // Stored before the auth handshake and the proxy creation, both of which may
                    // use it.
                    devInfo.setLocalMAInterface(localAddress);

                    // Supply agent authentication info to the remote server
                    // (agent authentication part 2).
                    if (devInfo.getAgentVersion() >= 3) {
                        // The listener receives only CLOSED and FAILED connection events, with
                        // handback "LOCAL". Presumably agentAuthList drops the entry again when
                        // the connection ends.
                        NotificationFilterSupport filter = new NotificationFilterSupport();
                        filter.enableType(JMXConnectionNotification.CLOSED);
                        filter.enableType(JMXConnectionNotification.FAILED);
                        connector.addConnectionNotificationListener(agentAuthList, 
                                                                    filter, 
                                                                    "LOCAL");
                        // The local list is registered before the remote side is told, so the
                        // entry is already present when the remote agent acts on the registration.
                        agentAuthList.addConnectionAndIp(connectionId, 
                                                         devInfo.getAddress().getHostAddress(), 
                                                         "LOCAL");
                        // If no Discovery MBean is found, only a warning is logged. The connection
                        // is still accepted.
                        ObjectName discoveryName = 
                            MgmtUtils.getObjectName(remoteServer, "Discovery");
                        if (discoveryName != null) 
                        {
                            // Tells the remote agent which connection id belongs to which master
                            // interface address. Both are passed as String parameters.
                            Object rv = remoteServer.invoke(discoveryName,
                                                            "addConnectionAndAddress",
                                                            new String[] {connectionId, localAddress.getHostAddress()},
                                                            new String[] {String.class.getName(), 
                                                                          String.class.getName()});
                            // The return value of the remote call is only logged and is not
                            // checked.
                            if (log.isDebugEnabled()) {
                                log.debug("RV From addConnectionAndAddress: " + rv +
                                          " agent: " + devInfo.getSystemId());
                            }
                        } else {
                            // The warning text names a different MBean than the "Discovery" name
                            // queried above.
                            if (log.isWarnEnabled()) {
                                log.warn(new StringBuffer().append("No MgmtClientHealthMBean found on agent: ")
                                         .append(devInfo.getSystemId()).toString());
                            }
                        }
                    }
                    
                    // if no SecurityException so far, break from the loop and continue on
                    break;
                }   // if
                else return;        //Error message already logged to log file   
            }   // try
            catch (SecurityException se)
            {
                // Steps down one version at a time while the next one is still above zero. At
                // version 1 the attempt fails for good.
                if (thisAgentVersion - 1 > 0) {
                    if (log.isInfoEnabled()) 
                    {
                        log.info(new StringBuffer().append("SecurityException connecting to agent: ")
                                                   .append(devInfo.getSystemId())
                                                   .append(" [").append(se.getMessage())
                                                   .append("]... Re-attempting connection with agent version: ")
                                                   .append(thisAgentVersion - 1)
                                                   .toString());
                        // Dont send this message to the monitor until one more failure occurs!
                    }
                    // adjust agent version and continue
                    thisAgentVersion--;
                } else {
                    // Final failure: every version down to 1 was rejected.
                    if (log.isWarnEnabled()) 
                    {
                        log.warn(new StringBuffer().append("Exception making MBeanServerConnection to device: ")
                                .append(devInfo.getSystemId()).toString(), se);
                    }
                    // On final failure, Notify the RemoteConnector to take appropriate action
                    remoteConnector.failConnection(devInfo);
                    // No connector is closed on this path. A connector obtained before the failure
                    // is left to the caller side.
                    return;
                }
            }   // catch SecurityException
            catch (Exception e)
            {
                // Any non-security failure ends the attempt immediately, with no version fallback.
                if (log.isWarnEnabled()) 
                {
                    log.warn(new StringBuffer().append("Exception making MBeanServerConnection to device: ")
                            .append(devInfo.getSystemId()).toString(), e);
                }
                // Notify the RemoteConnector to take appropriate action
                remoteConnector.failConnection(devInfo);
                // Unlike the not-started path below, the connector is not closed here.
                return;
            }   // catch Exception
        }

        // Check for start of the RemoteConnectionThread. This needs to be done because
        // creation of proxies, etc needs to complete before the MA is stopped. Otherwise
        // partial proxies and associated mappings may be left behind.
        synchronized(this) 
        {
            // Held under the same monitor as end(), so the check and the decision to go on are
            // atomic with respect to a stop. Proxy creation afterwards runs outside the lock.
            if (!started) 
            {
                try
                {
                    // Closing releases the remote connection made for a thread that was stopped
                    // during connect.
                    connector.close();
                }
                catch (IOException ie) 
                {
                    // Not a problem
                }
                catch (RuntimeException re) 
                {
                    // Not a problem, in some cases a RuntimeException may be thrown
                    // when flushing a stream that is already closed. This can be
                    // ignored as the connection has been lost anyway.
                }

                // This is a normal outcome when the master agent stops during a connect, so it is
                // logged at trace level only.
                if (log.isTraceEnabled())
                {
                    log.trace("RemoteConnectionThread ended prematurely");
                }   // if

                return;
            }   // if
        }   // synchronized

        // Get the storeAndForwardEnabled attribute of the EventControlMBean 
        boolean isStoreAndFwdEnabled = getStoreAndForwardEnabledValue(remoteServer);

        // The value defaults to false when the EventControl MBean or its attribute is missing, or
        // when the read fails.
        if (log.isInfoEnabled())
        {
            log.info(new StringBuffer().append("StoreAndForwardEnabled = ")
                                       .append(isStoreAndFwdEnabled)
                                       .append(" on device: ")
                                       .append(devInfo.getSystemId())
                                       .toString());
        }   // if

        // Set before the connection is pooled, so the pooled device info already carries the flag.
        devInfo.setStoreAndFwdEnabled(isStoreAndFwdEnabled);

        // Pooling happens before proxy creation, which may look up the connection in the pool.
        if (log.isTraceEnabled()) 
        {
            log.trace("RemoteConnector: Adding MBeanServerConnection to RemoteServerPool");
        }   // if

        // Add the connection to the RemoteServerPool
        remoteServerPool.addRemoteServer(devInfo, connector, remoteServer);

        // Create all proxies for MBeans discovered
        if (proxyManager.createAgentProxies(devInfo)) 
        {
            // Set up needed Role information for proxy function 
            StringBuffer buf = new StringBuffer("maproxy");
            // Builds a pattern of the form maproxy:SystemId=<id>,MGMT=POSBC,* (and the same with
            // GUI) to match proxied MBeans for this device in the local server.
            buf.append(':');
            buf.append("SystemId");
            buf.append('=').append(devInfo.getSystemId());
            buf.append(',').append("MGMT");
            String posbcNameStr = buf.toString() + "=POSBC,*";
            String siGuiNameStr = buf.toString() + "=GUI,*";
            // Reset so that the buffer can be reused for the BOSS pattern, which uses an Id key in
            // place of MGMT.
            buf.setLength(0);

            // Add BOSSManager role property to match BOSS Apps
	 	    buf.append("maproxy");
 			buf.append(':');
			buf.append("SystemId");
			buf.append('=').append(devInfo.getSystemId());
			buf.append(',').append("Id");
			buf.append('=').append("BOSSManager,*");
            // The result is, for example, maproxy:SystemId=<id>,Id=BOSSManager,* .
            String bossAppNameStr = buf.toString();

            // Create proxy name for POS MBeanServer prototype name
            ObjectName queryNamePosbc = null;
            // A system id containing ObjectName metacharacters makes the pattern malformed. The
            // role is then skipped with a warning, not treated as a failure.
            try
            {
                // The pattern ends in ",*", so queryNames matches any additional key properties.
                queryNamePosbc = new ObjectName(posbcNameStr);
            }
            catch (MalformedObjectNameException mone) 
            {
                if (log.isWarnEnabled()) 
                {
                    log.warn(new StringBuffer().append("Bad query ObjectName: ")
                                               .append(posbcNameStr)
                                               .toString(), mone);
                }   // if
            }   // catch

            // Check for any MBeans that match the POS MBeanServer prototype name
            if((queryNamePosbc != null) && (mbeanServer.queryNames(queryNamePosbc, null).size() > 0))
            {
                // The role is added when at least one matching proxy exists. Each of the three
                // roles is checked on its own.
                remoteServerPool.addRole(devInfo, new Role("POSBC"));

                if (log.isInfoEnabled()) 
                {
                    log.info(new StringBuffer().append("Added POSBC Role to agent: ")
                                               .append(devInfo.getSystemId())
                                               .toString());
                }   // if
            }   // if

            // Create proxy names for SI UI prototype name
            ObjectName queryNameSiGui = null;
            // Same handling as the POSBC pattern: a malformed name only skips this role.
            try
            {
                queryNameSiGui = new ObjectName(siGuiNameStr);
            }
            catch (MalformedObjectNameException mone) 
            {
                if (log.isWarnEnabled()) 
                {
                    log.warn(new StringBuffer().append("Bad query ObjectName: ")
                                               .append(siGuiNameStr)
                                               .toString(), mone);
                }   // if
            }   // catch

            // Check for any MBeans that match the SI UI MBeanServer prototype name
            if((queryNameSiGui != null) && (mbeanServer.queryNames(queryNameSiGui, null).size() > 0))
            {
                // Added only when a GUI proxy for this device is registered locally.
                remoteServerPool.addRole(devInfo, new Role("SIGUI"));

                if (log.isInfoEnabled()) 
                {
                    log.info(new StringBuffer().append("Added SIGUI Role to agent: ")
                                               .append(devInfo.getSystemId())
                                               .toString());
                }   // if

            }   // if

            // Create proxy names for BOSS application prototype names

            ObjectName queryNameBossApp = null;

            // Same handling as the other patterns, with the Id=BOSSManager key.
            try
            {
                queryNameBossApp = new ObjectName(bossAppNameStr);
            }
            catch (MalformedObjectNameException mone) 
            {
                if (log.isWarnEnabled()) 
                {
                    log.warn(new StringBuffer().append("Bad query ObjectName: ")
                                               .append(bossAppNameStr)
                                               .toString(), mone);
                }   // if
            }   // catch

            // Check for any MBeans that match the various BOSS application MBeanServer prototype names
            if((queryNameBossApp != null) && (mbeanServer.queryNames(queryNameBossApp, null).size() > 0))
            {
                // Added only when a BOSSManager proxy for this device is registered locally.
                remoteServerPool.addRole(devInfo, new Role("BOSSAPP"));

                if (log.isInfoEnabled()) 
                {
                    log.info(new StringBuffer().append("Added BOSSAPP Role to agent: ")
                                               .append(devInfo.getSystemId())
                                               .toString());
                }   // if

            }   // if


            // Check with Health instance to make sure we are registered
            if ((healthInstance.serverAdded(devInfo))) 
            {
                // Send the agent discovered notification
                remoteConnector.sendAgentDiscoveredNotification(devInfo);
            }   // if
        } // if
    }   // connect


    /** 
     * This method tries to get the StoreAndForwardEnabled value of the EventControlMBean
     * of the MA instance of the device passed in.
     *
     * @param connection connection to use
     *
     * @return StoreAndForwardEnabled flag
     */
    private boolean getStoreAndForwardEnabledValue(MBeanServerConnection connection)
    {

        // Get the ObjectName of the EventControlMBean on the device
        ObjectName eventCtrlMBean = MgmtUtils.getObjectName(connection,
                                                            "EventControl",
                                                            "generalagent");
        // Default used whenever the value cannot be read.
        boolean isStoreAndForwardEnabled = false;

        // A null name means the MBean is not present on the remote agent. The default is returned
        // without a remote call.
        if (eventCtrlMBean != null)
        {
            // The cast assumes the attribute is a Boolean. Another type would throw
            // ClassCastException, which is not caught here.
            try
            {
                // Call EventControlMBean getStoreAndForwardEnabled
                isStoreAndForwardEnabled =
                    ((Boolean)connection.getAttribute(eventCtrlMBean,
                                                      "StoreAndForwardEnabled")).
                                                                      booleanValue();
            } 
            catch (AttributeNotFoundException anfe) 
            {
                // The attribute does not exist on this agent, keep the default
                if (log.isDebugEnabled()) 
                {
                    // Agents without this attribute are expected, so this is logged at debug level
                    // only.
                    log.debug("StoreAndForwardEnabled Not Found", anfe);
                }
            }
            catch (InstanceNotFoundException infe) 
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Caught InstanceNotFoundException", infe);
                }   // if
            }   // catch
            catch (MBeanException mbe) 
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Caught MBeanException", mbe);
                }   // if
            }   // catch
            catch (ReflectionException re) 
            {
                if (log.isWarnEnabled())
                {
                    log.warn("Caught ReflectionException", re);
                }   // if
            }   // catch
            catch (IOException ie) 
            {
                // An I/O failure here is only logged. The caller goes on with false and still
                // pools the connection.
                if (log.isErrorEnabled())
                {
                    log.error("Caught IOException", ie);
                }
            }   // catch
        }

        // Return the StoreAndForwardEnabled value
        return isStoreAndForwardEnabled;
    }


    /**
     * <p>Returns a JMXConnector to the server described in devInfo.  The connector helper used
     * is chosen from the management protocol in devInfo.</p>
     *
     * @param devInfo    MgmtDeviceInfo instance is required to retrieve what protocol is requested
     *                   and used to construct the JMXConnector.
     * @param credentials the credentials to be used for this connection.
     * @return JMXConnector to the requested server, or null if the protocol is missing or unsupported.
     * @throws MgmtException from the connector helper.
     */
    private JMXConnector getJMXConnector(MgmtDeviceInfo devInfo, Object credentials) 
                                                           throws MgmtException 
    {
        // Get the connection protocol from the device info
        String mgmtProtocol = devInfo.getMgmtProtocol();
        // Holds JMX environment properties. They are filled only for rmi; the other helpers get an
        // empty map.
        JMXConnectorHelper connectorHelper = null;
        Map props = new HashMap();

        // Check protocol parameter passed
        if(mgmtProtocol == null)
        {
            // Notify failure
            remoteConnector.sendInvalidAgentProtocolNotification(devInfo,
                                                                 "No management protocol "
                                                                 + "supplied in device information");

            // Report the failed connection
            healthInstance.agentConnectionFailed(devInfo);

            // Returns null, not an exception, so connect() ends quietly without calling
            // failConnection().
            return null;
        }   // if

        // Find the correct MgmtConnectorHelper
        if(mgmtProtocol.equals("rmi"))
        {
            // The two timeout properties below are read from the agent configuration for rmi
            // connections only.
            connectorHelper = new RMIConnectorHelper();
            // Add timeout properties
            MgmtAgentConfiguration agentConfig = healthInstance.getAgentConfiguration();
            // The default is 20000 ms. An unparsable value also falls back to it.
            int jmxEventFetchTimeout = 20000;
            String eventFetchTimeout = agentConfig.getProperty("jmx.remote.x.client.fetch.timeout",
                                                                "20000");
            try {
                // Negative or zero values are passed through unchecked.
                jmxEventFetchTimeout = Integer.parseInt(eventFetchTimeout);
            }   // try
            catch (NumberFormatException nfe) {
                // Invalid value, just take the default
                if (log.isWarnEnabled()) {
                    log.warn("Invalid value for property: jmx.remote.x.client.fetch.timeout, using default value: 20000");
                }   // if
            }   // catch

            // The default is 0. An unparsable value also falls back to it.
            long jmxConnectionCheckPeriod = 0;
            String connectionCheckPeriod = agentConfig.getProperty("jmx.remote.x.client.connection.check.period",
                                                                   "0");
            try {
                jmxConnectionCheckPeriod = Long.parseLong(connectionCheckPeriod);
            }   // try
            catch (NumberFormatException nfe) {
                // Invalid value, just take the default
                if (log.isWarnEnabled()) {
                    log.warn("Invalid value for property: jmx.remote.x.client.connection.check.period, using default value: 0");
                }   // if
            }   // catch

            // The configuration key is jmx.remote.x.client.fetch.timeout, but it is stored in the
            // map under jmx.remote.x.notification.fetch.timeout.
            props.put("jmx.remote.x.notification.fetch.timeout", new Integer(jmxEventFetchTimeout));
            props.put("jmx.remote.x.client.connection.check.period", new Long(jmxConnectionCheckPeriod));
        }   // if
        else if(mgmtProtocol.equals("soxs"))
        {
            connectorHelper = new SoxsConnectorHelper();
        }   // else if
        else if(mgmtProtocol.equals("vga"))
        {
            connectorHelper = new VgaConnectorHelper();
        }   // else if
        else
        {
            // Protocol is not supported by this agent
            String msg = new StringBuffer("Unrecognized agent protocol: ")
                                                        .append(mgmtProtocol)
                                                        .toString();

            // Notify failure
            remoteConnector.sendInvalidAgentProtocolNotification(devInfo, msg);

            // Report the failed connection
            healthInstance.agentConnectionFailed(devInfo);

            // An unknown protocol is reported the same way as a missing one, and the method
            // returns null.
            return null;
        }   // else
        
        // Get the connector for this server
        JMXConnector connector =  connectorHelper.getConnector(devInfo, credentials, props);
        // A null from the helper is returned as is, and connect() then returns without reporting a
        // failure.
        if (connector != null) {
            // Register agent connection with MgmtMasterHealth
            NotificationFilterSupport connectorNotFilter = new NotificationFilterSupport();
            connectorNotFilter.enableType(JMXConnectionNotification.FAILED);
            // Only FAILED events are forwarded, with the device info as handback, so the health
            // instance learns which agent's connection broke.
            connector.addConnectionNotificationListener(healthInstance, connectorNotFilter, devInfo);
        }
        return connector;
    }   // getJMXConnector

}   // RemoteConnectionThread
