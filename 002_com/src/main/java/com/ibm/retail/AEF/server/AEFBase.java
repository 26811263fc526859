package com.ibm.retail.AEF.server;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.OS4690.TerminalStatusData;
import com.ibm.retail.AEF.Version;
import com.ibm.retail.AEF.factory.AEFSessionFactory;
import com.ibm.retail.AEF.factory.AEFSessionFactoryInfo;
import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.io.DeviceServer;
import com.ibm.retail.AEF.mgmt.SoftwareInventory;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.AEF.util.ConfigProps;
import com.ibm.retail.AEF.util.DebugMemory;
import com.ibm.retail.AEF.util.DebugMemoryImpl;
import com.ibm.retail.AEF.util.LoggerControl;
import com.ibm.retail.AEF.util.LoggerControlImpl;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFBundleFactory;
import com.ibm.retail.si.util.AEFException;
import com.ibm.retail.si.util.SIUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The class that drives the AEF runtime.
 * <p>
 * This is a singleton class.  The reference to the single instance
 * of the class is retrieved by calling the static getInstance()
 * method.  When this method is called for the first time, the
 * initialize() method, which does the real work, is invoked.
 *
 */
public class AEFBase {

    /**
     * <code>Log</code> instance used for logging.
     */
    private static Log log = LogFactory.getLog(AEFBase.class);

    /**
     * <code>AEFPerfTrace</code> instance.
     */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /** The singleton instance of this class */
    protected static AEFBase instance = null;

    /** The Bundle containing all AEF static configurations */

    protected AEFBundle configBundle;

    /**
     * Bundle read from session.properties; it stays null if that file cannot be read.
     */
    protected AEFBundle sessionBundle;

    /** Value of the create.server property in the config.properties file */
    protected boolean createServer;

    /** Value of the create.device.server property in the config.properties
     *  file. */
    protected boolean createDeviceServer;

    /** Value of the create.factory property in the config.properties file */
    protected boolean createFactory;

    /** Value of the create.memory.debug property in the config.properties file */
    protected boolean createMemoryDebug;

    /** Value of the create.rmi.registry property in the config.properties file */
    protected boolean createRMI;

    /** Value of the mgmt.enable property in the config.properties file */
    protected boolean createAgent;

    /** flag indicating whether JMX Agent is enabled or disabled */
    protected static boolean mgmtEnabled = false;

    /**
     * Value of the rmi.timeout property in the config.properties file.
     * This is used to set the value of the sun.rmi.transport.connectionTimeout
     * property.
     */
    protected String rmiTimeout;

    /**
     * Value of the rmi.leaseValue property in the config.properties file.
     * This is used to set the value of the java.rmi.dgc.leaseValue
     * property.
     */
    protected String rmiLeaseValue;

    /**
     * Value of the rmi.checkInterval property in the config.properties file.
     * This is used to set the value of the sun.rmi.dgc.checkInterval
     * property.
     */
    protected String rmiCheckInterval;

    /** Value of the server.id property in the config.properties file */
    protected String serverID;

    /** terminal number if running in real mode */
    protected String realTerminalNumber;

    /** 
     * The port to use for exporting objects to the remote RMI registry.
     * Value is based upon the internal rmiPortStr
     */
    protected int rmiPort;

    /** The SessionServer object */
    protected SessionServer sessionServer;

    /** The Factory object */
    protected AEFSessionFactory factory;

    /** The LoggerControl object */
    protected LoggerControl loggerControl;

    /** The DebugMemory object */
    protected DebugMemory debugMemory;

    /**
     * Object created from the AppInit factory entry, if one is available.
     */
    protected Object userObj;

    /**
     * Flag for determining if we are running in a Terminal Support
     * Server environment.
     */
    protected boolean tssFlag;

    /**
     * Indicator of whether or not the SessionServer remote wrapper should
     * be created.
     */
    protected boolean serverRemote;

    /**
     * Indicator of whether or not the AEFSessionFactory remote wrapper should
     * be created.
     */
    protected boolean factoryRemote;

    /**
     * Indicator of whether or not the LoggerControl remote wrapper should
     * be created.
     */
    protected boolean loggerRemote;

    /** host name used in RMI bind names */
    protected String localhost;

    /** DeviceServer object. */
    protected DeviceServer deviceServer;

    /** HealthServer object. */
    protected HealthServer healthServer;

    /** Port number for DeviceServer */
    protected int deviceServerPort;

    /**
     * Used for synchronizing access to the DeviceServer instance to ensure
     * only one instance is created.
     */
    protected Object deviceServerLock = new Object();

    /**
     * Flag for outputting factory beacon to multicast socket
     */
    protected boolean factoryBeacon;

    /** 
     * Flag for listening multicast socket for factories 
     */
    protected boolean listenForFactories;

    /** name of remote factory */
    protected String factoryName;

    /** name of remote session server */
    protected String serverName;

    /**
     * Set to the name of the thread that is in the middle of initializing
     * an AEFBase instance.
     */
    protected static String initThread;

    /**
     * Object used to synchronize initialization of AEF singleton object.
     */
    protected static Object initlock = new Object();

    /** default hostname */
    protected String defaultHost;

    /**
     * Value of the rmi.port property in the config.properties file.
     */
    protected String rmiPortStr;

    /**
     * Value of the 4690.controller.rmi.port property in the config.properties file.
     */
    protected String os4690rmiPort;

    /**
     * Value of the general.rmi.port property in the config.properties file.
     */
    protected String generalrmiPort;

    /**
     * Value of the factory.beacon.interval property in the config.properties file
     */
    protected int factoryBeaconInterval;

    /**
     * Value of the multicast.port property in the config.properties file
     */
    protected int multicastPort;

    /**
     * Value of the multicast.address property in the config.properties file
     */
    protected String multicastAddress;

    /**
     * Map of serverID to ServerEntry objects.  Ensures only one
     * entry per serverID can exist.
     */
    protected HashMap serverIDToEntryMap = new HashMap();

    /**
     * Set of ServerEntry objects.  Synchronize access on this object.
     */
    protected HashSet serverEntryList = new HashSet();

    /**
     * The URI of a remote server, set from a server beacon for threads
     * waiting for any remote server.
     */
    protected String waitForServerURI;

    /**
     * Lock object used for synchronization in waiting threads.
     */
    protected Object waitForServerURILock = new Object();

    /**
     * Multicast socket.
     */
    protected MulticastSocket socket = null;

    /**
     * Address of multicast group.
     */
    protected InetAddress group;

    /**
     * Flag that indicates whether or not the multicastSocket is usable
     * (successfully created).
     */
    protected boolean multicastSocketOK;

    /**
     * @return the copyright
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Retail Systems\nxxxx-xxx " + "\n(C) Copyright Example Retail Systems 2003. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with Example Retail Systems.\n\n";
    }

    /**
     * Default constructor.  Initializes default values.
     */
    protected AEFBase() {
        if (log.isInfoEnabled()) {
            // Logged because the priority set in initialize() applies to the thread running this
            // constructor.
            log.info("Creating AEFBase using priority: " + Thread.currentThread().getPriority());
        }
        // Set default values
        this.setLocalDefaults();
        // Configuration is read later by getConfig()
        this.configBundle = null;
        try {
            // AppInit is optional; any failure, including a missing class or factory entry, leaves
            // userObj null.
            this.userObj = com.ibm.retail.AEF.factory.FactoryImpl.createObject("AppInit");
        }
        catch (Throwable t) {
            // Ignore since merely checking for the object.
        }
    }

    /**
     * Performs AEF initialization.  If the AEF system has already been
     * initialized, this method just returns the existing AEF Base instance.
     *
     * @return the AEF Base instance
     * @throws AEFException if errors occur
     */
    public static AEFBase getInstance() throws AEFException {
        return AEFBase.getInstance(null);
    }

    /**
     * Performs AEF initialization.  If the AEF system has already been
     *  initialized, this method just returns the existing AEF Base instance.
     *
     * @param overrides HashMap of keys and values to override values from
     *                   config.properties file.
     *
     * @return the AEF Base instance.
     *
     * @throws AEFException if errors occur.
     */
    public static AEFBase getInstance(HashMap overrides) throws AEFException {
        // If instance is being created by this thread, just return it
        if (Thread.currentThread().getName().equals(AEFBase.initThread)) {
            // The match is by thread name, so code running during this thread's own initialization
            // gets the instance being built instead of recursing into initialize(). That instance
            // is still null during the constructor and is the partly initialized object
            // afterwards. Any other thread with the same name also bypasses the lock.
            return (AEFBase.instance);
        }
        synchronized (AEFBase.initlock) {
            if (AEFBase.instance == null) {
                // Must be set before initialize() so that nested getInstance calls from this
                // thread take the early return above.
                AEFBase.initThread = Thread.currentThread().getName();
                try {
                    // initialize() leaves instance null when initImpl throws, so the next caller
                    // retries the whole initialization.
                    AEFBase.instance = AEFBase.initialize(overrides);
                }
                finally {
                    // Cleared in finally so that after a failed initialization this thread's later
                    // calls take the lock and retry instead of returning null.
                    AEFBase.initThread = null;
                }
            }
        }
        return (AEFBase.instance);
    }

    /**
     * Performs AEF initialization
     *
     * @return the AEFBase instance singleton object
     * @throws AEFException if errors occur
     */
    public static AEFBase initialize() throws AEFException {
        return AEFBase.initialize(null);
    }

    /**
     * Performs AEF initialization.  This is where all initialization
     *  logic occurs.
     *
     * @param overrides HashMap of keys and values to override values from
     *                   config.properties file.
     *
     * @return the AEFBase instance singleton object
     * @throws AEFException if errors occur
     */
    public static AEFBase initialize(HashMap overrides) throws AEFException {
        // Check if user wants to set the thread priority
        int iPriority = Thread.NORM_PRIORITY;
        String priority = null;
        // override value specified?
        if (overrides != null) {
            try {
                priority = (String) overrides.get("com.ibm.retail.AEF.priority");
                if (priority != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Priority being set from overrides: " + priority);
                    }
                }
            }
            catch (ClassCastException cce) {
                // Reached when the override is not a String. priority stays null, so the system
                // property is tried next, and this message shows null.
                log.warn("Invalid value specified for " + "com.ibm.retail.AEF.priority: " + priority);
            }
        }
        // no override value?
        if (priority == null) {
            priority = System.getProperty("com.ibm.retail.AEF.priority");
            if (priority != null) {
                if (log.isDebugEnabled()) {
                    log.debug("Priority being set from system property: " + priority);
                }
            }
        }
        if (priority != null) {
            // Priority value specified
            try {
                iPriority = Integer.parseInt(priority);
                if (iPriority < Thread.MIN_PRIORITY || iPriority > Thread.MAX_PRIORITY) {
                    log.warn("Invalid value specified for " + "com.ibm.retail.AEF.priority: " + priority);
                    iPriority = Thread.NORM_PRIORITY;
                }
            }
            catch (NumberFormatException nfe) {
                // parseInt threw before assigning, so iPriority still holds NORM_PRIORITY.
                log.warn("Invalid value specified for " + "com.ibm.retail.AEF.priority: " + priority);
            }
        }
        // This changes the calling thread's priority permanently, and threads it starts later,
        // including the multicast thread, inherit it. Valid values run from 1 to 10; "12" and "x"
        // both end up as NORM_PRIORITY (5).
        Thread.currentThread().setPriority(iPriority);
        // Initialize the singleton object
        if (log.isDebugEnabled()) {
            log.debug("Initializing AEFBase singleton object.");
        }
        // Calling initialize() directly skips initlock and initThread. A repeat call returns the
        // existing instance, but the priority code above still runs.
        if (AEFBase.instance == null) {
            // Published before initImpl so that nested calls on the initializing thread see this
            // object. Other threads are held out by initlock only when they come through
            // getInstance.
            AEFBase.instance = new AEFBase();
            boolean initOK = false;
            try {
                AEFBase.instance.initImpl(overrides);
                initOK = true;
            }
            finally {
                if (!initOK) {
                    // On failure the instance is dropped, so a half-built object is never kept;
                    // the exception still reaches the caller.
                    AEFBase.instance = null;
                }
            }
        }
        return (AEFBase.instance);
    }

    /**
     * Override property(ies) specified in a property file.
     * The name of the property file should not have the file extension.
     *
     * @param filename the property file to override
     * @param overrides the HashMap of keys and values to use for override
     */
    public void setPropertyOverrides(String filename, HashMap overrides) {
        AEFBundleFactory.setOverride(filename, overrides);
    }

    /**
     * Gets reference to the AEFSessionFactory object.
     *
     * @return AEFSessionFactory
     */
    public AEFSessionFactory getAEFSessionFactory() {
        return (this.factory);
    }

    /**
     * Creates the DeviceServer object.  If an instance has already
     * been created, the existing object is returned.
     *
     * @param port the port number to use
     * @return DeviceServer instance.
     */
    public DeviceServer createDeviceServer(int port) throws AEFException {
        synchronized (this.deviceServerLock) {
            try {
                if (this.deviceServer == null) {
                    // -1 selects the DeviceServer no-argument constructor. Once created, the same
                    // object is returned whatever port is passed later.
                    if (port == -1) {
                        this.deviceServer = new DeviceServer();
                    }
                    else {
                        this.deviceServer = new DeviceServer(port);
                    }
                }
            }
            catch (RemoteException re) {
                log.error("RemoteException creating DeviceServer.", re);
                throw new AEFException(-307, 0, "RemoteException occurred creating DeviceServer.", re);
            }
            catch (IOException ie) {
                log.error("IOException creating DeviceServer.", ie);
                throw new AEFException(-307, 0, "IOException occurred creating DeviceServer.", ie);
            }
        }
        return this.deviceServer;
    }

    /**
     * Gets the SessionServer object reference.
     *
     * @return SessionServer instance
     *
     * @throws AEFException if errors occur retrieving the SessionServer.
     */
    public SessionServer getSessionServer() throws AEFException {
        SessionServer retVal = this.sessionServer;
        // Try remote server
        if (retVal == null) {
            // Without a working multicast socket no remote server can be discovered, so this fails
            // at once with -107 instead of waiting.
            if (!this.multicastSocketOK) {
                throw new AEFException(-107, 0, "Unable to access remote SessionServer.\n" + "Check TCP/IP configuration and connections.\n" + "Check AEF error logs for multicast socket failure.");
            }
            retVal = getRemoteServer();
            if (log.isInfoEnabled()) {
                try {
                    // getID() is a remote call made only for this message; its failure does not
                    // affect the returned server.
                    log.info("Got session server with ID=" + retVal.getID());
                }
                catch (Throwable th) {
                    // Ignore
                }
            }
        }
        return (retVal);
    }

    /**
     * Gets the SessionServer object reference for the specified server.
     *
     * @param serverID the ID of the SessionServer to return
     *
     * @return SessionServer instance for the specified serverID
     *
     * @throws AEFException if errors occur retrieving the SessionServer.
     */
    public SessionServer getSessionServer(String serverID) throws AEFException {
        SessionServer retVal = null;
        // First check if local server matches desired serverID
        try {
            // If the local server's ID cannot be read, the remote lookup below is used instead.
            if (this.sessionServer != null && this.sessionServer.getID().equals(serverID)) {
                retVal = this.sessionServer;
            }
        }
        catch (RemoteException re) {
        }
        // Try remote server
        if (retVal == null) {
            if (!this.multicastSocketOK) {
                throw new AEFException(-107, 0, "Unable to access remote SessionServer.\n" + "Check TCP/IP configuration and connections.\n" + "Check AEF error logs for multicast socket failure.");
            }
            retVal = getRemoteServer(serverID);
        }
        return (retVal);
    }

    /**
     * Gets the remote SessionServer object that matches the specified
     * serverID
     *
     * @param serverID the ID of the SessionServer to return
     *
     * @return remote SessionServer
     */
    protected SessionServer getRemoteServer(String serverID) throws AEFException {
        if (log.isDebugEnabled()) {
            log.debug("Attempting to retrieve remote server with id = " + serverID);
        }
        SessionServer retVal = null;
        SessionServer server = null;
        String serverURI = null;
        // get the sessionServer reference
        if (serverID != null) {
            ServerEntry entry = null;
            synchronized (this.serverEntryList) {
                Iterator it = this.serverEntryList.iterator();
                while (it.hasNext()) {
                    entry = (ServerEntry) it.next();
                    if (entry.serverID.equals(serverID)) {
                        server = entry.server;
                        serverURI = entry.URI;
                    }
                }
            }
            // If server reference obtained, verify it's still usable
            if (entry != null) {
                // Is server still available?
                if (server != null) {
                    // getID() serves as a liveness probe. Any failure drops the cached entry, and
                    // a fresh lookup follows.
                    try {
                        server.getID();
                        retVal = server;
                    }
                    catch (Throwable th) {
                        // Reference is no longer valid
                        synchronized (this.serverEntryList) {
                            this.serverIDToEntryMap.remove(serverID);
                            this.serverEntryList.remove(entry);
                        }
                    }
                }
                else if (serverURI != null) {
                    retVal = getRemoteServerFromURI(serverURI);
                }
            }
            //  No reference to server, so retrieve it.
            if (retVal == null) {
                // Update ServerEntry Object in List
                entry = null;
                // The fields are reset so the entry's URI is null. processServerBeacon only fills
                // in the URI and notifies when it finds URI null, so without this reset a waiting
                // thread would never be released.
                synchronized (this.serverEntryList) {
                    entry = (ServerEntry) this.serverIDToEntryMap.get(serverID);
                    if (entry == null) {
                        entry = new ServerEntry();
                        this.serverEntryList.add(entry);
                        this.serverIDToEntryMap.put(serverID, entry);
                    }
                    entry.serverID = serverID;
                    entry.URI = null;
                    entry.server = null;
                }
                // Query for server requesting specific serverID
                //  Wait for server beacon to return, if necessary.
                for (int i = 0; i < 6; i++) {
                    if (log.isDebugEnabled()) {
                        log.debug("Working on attempt # " + i + " to fetch the remote server.");
                    }
                    try {
                        // The request is sent while holding the entry's lock, and
                        // processServerBeacon sets entry.URI and calls notify under the same lock.
                        // A reply cannot arrive between sending and waiting, so it cannot be
                        // missed.
                        synchronized (entry) {
                            this.sendServerRequest(serverID);
                            // Wakes on notify, on the 5000 ms timeout, or spuriously. In every
                            // case, entry.URI read below is the real result.
                            entry.wait(5000);
                            serverURI = entry.URI;
                        }
                        if (serverURI != null) {
                            // The loop ends as soon as any URI arrives. If the lookup for that URI
                            // returns null, no more requests are sent, and -263 is thrown below.
                            retVal = getRemoteServerFromURI(serverURI);
                            break;
                        }
                    }
                    catch (InterruptedException ie) {
                        // Ignore
                    }
                }
            }
        }
        if (retVal == null) {
            throw new AEFException(-263, 0, "Unable to establish connection with remote SessionServer with id " + serverID);
        }
        return (retVal);
    }

    /**
     * Gets the remote SessionServer object
     *
     * @return remote SessionServer
     */
    protected synchronized SessionServer getRemoteServer() throws AEFException {
        if (log.isDebugEnabled()) {
            log.debug("Attempting to retrieve remote server.");
        }
        SessionServer retVal = null;
        SessionServer server = null;
        String serverID = null;
        String serverURI = null;
        // Try to get any reference to server.
        //  Is server still available?
        ServerEntry entry = null;
        // Probes cached references with getID(). A reference that fails is dropped from both the
        // map and the set, and the scan repeats until a live one is found or no entry holds a
        // reference.
        for (boolean moreEntries = true; moreEntries; ) {
            synchronized (this.serverEntryList) {
                if (this.serverEntryList.size() > 0) {
                    Iterator it = this.serverEntryList.iterator();
                    while (it.hasNext()) {
                        entry = (ServerEntry) it.next();
                        server = entry.server;
                        serverID = entry.serverID;
                        if (server != null) {
                            break;
                        }
                    }
                }
            }
            if (server == null) {
                moreEntries = false;
                break;
            }
            try {
                if (log.isInfoEnabled()) {
                    log.info("Attempt to use existing remote SessionServer reference.");
                }
                String ssID = server.getID();
                if (log.isInfoEnabled()) {
                    log.info("Reference for SessionServer with id=" + ssID + " is valid.");
                }
                break;
            }
            catch (Throwable th) {
                // Remove server entry and retry to locate
                synchronized (this.serverEntryList) {
                    this.serverIDToEntryMap.remove(serverID);
                    this.serverEntryList.remove(entry);
                    entry = null;
                    server = null;
                }
            }
        }
        //  No reference to server, so retrieve it.
        if (server == null) {
            // Try to get any reference to server URI
            for (boolean moreEntries = true; moreEntries; ) {
                // Reset each pass so an empty list or a list with no URIs ends the loop.
                serverURI = null;
                synchronized (this.serverEntryList) {
                    if (this.serverEntryList.size() > 0) {
                        Iterator it = this.serverEntryList.iterator();
                        while (it.hasNext()) {
                            entry = (ServerEntry) it.next();
                            serverURI = entry.URI;
                            if (serverURI != null) {
                                break;
                            }
                        }
                    }
                }
                if (serverURI == null) {
                    moreEntries = false;
                    break;
                }
                // getRemoteServerFromURI drops the cache entry when its lookup fails. That removal
                // is what lets the next pass reach a different URI instead of retrying the same
                // one.
                server = getRemoteServerFromURI(serverURI);
                if (server != null) {
                    break;
                }
            }
        }
        //  No reference to server URI, so retrieve it.
        //   Query for server requesting any serverID
        //    Wait for server beacon to return, if necessary.
        if (server == null) {
            for (int i = 0; i < 6; i++) {
                if (log.isDebugEnabled()) {
                    log.debug("Working on attempt # " + i + " to fetch the remote server.");
                }
                try {
                    // Sending the request and waiting both happen under waitForServerURILock,
                    // which the beacon handler also takes before setting and notifying. This
                    // prevents a fast reply from being lost.
                    synchronized (this.waitForServerURILock) {
                        // Reset URI
                        this.waitForServerURI = null;
                        // Query for remote server
                        this.sendServerRequest(null);
                        // Wait for a reply
                        this.waitForServerURILock.wait(5000);
                        serverURI = this.waitForServerURI;
                    }
                    if (serverURI != null) {
                        server = getRemoteServerFromURI(serverURI);
                        break;
                    }
                }
                catch (InterruptedException ie) {
                    // Ignore
                }
            }
        }
        // Obtained reference to remote server?
        if (server == null) {
            throw new AEFException(-263, 0, "Unable to establish connection with a remote SessionServer.");
        }
        return (server);
    }

    /**
     * Gets the remote SessionServer object that matches the specified
     * url of the server.
     *
     * @param remoteServerURL the URL of the server
     *
     * @return remote SessionServer
     */
    public SessionServer getRemoteServerFromURI(String remoteServerURL) {
        // Returns null on any lookup failure; the error is logged and never thrown.
        SessionServer retVal = null;
        SessionServer server = null;
        if (log.isInfoEnabled()) {
            log.info("Attempt to use naming to lookup SessionServer with URI=" + remoteServerURL);
        }
        try {
            if (remoteServerURL != null) {
                server = (SessionServer) Naming.lookup(remoteServerURL);
                // Wrap the looked-up remote reference
                SessionServer serverRef = (SessionServer) SessionServerRef.newInstance(server, remoteServerURL);
                retVal = serverRef;
            }
        }
        catch (RemoteException re) {
            log.error("Remote exception getting remote SessionServer: " + remoteServerURL, re);
        }
        catch (MalformedURLException me) {
            log.error("URL exception getting remote SessionServer: " + remoteServerURL, me);
        }
        catch (NotBoundException ne) {
            log.error("Bind exception getting remote SessionServer: " + remoteServerURL, ne);
        }
        catch (Exception e) {
            log.error("Exception getting remote SessionServer: " + remoteServerURL, e);
        }
        // Get serverID from server URI
        String serverID = null;
        int idx = remoteServerURL.lastIndexOf("/");
        if (idx > -1 && idx < (remoteServerURL.length() - 1)) {
            serverID = remoteServerURL.substring(idx + 1);
        }
        // Update serverIDToEntryMap with server info
        if (serverID != null) {
            if (retVal != null) {
                // Update ServerEntryList
                ServerEntry entry = null;
                synchronized (this.serverEntryList) {
                    // The map and the set are always changed together under the serverEntryList
                    // lock. This keeps one ServerEntry per serverID.
                    entry = (ServerEntry) this.serverIDToEntryMap.get(serverID);
                    if (entry == null) {
                        entry = new ServerEntry();
                        this.serverEntryList.add(entry);
                        this.serverIDToEntryMap.put(serverID, entry);
                    }
                    entry.serverID = serverID;
                    entry.URI = remoteServerURL;
                    entry.server = retVal;
                }
            }
            else {
                // Remove server entry and retry to locate
                ServerEntry entry = null;
                synchronized (this.serverEntryList) {
                    entry = (ServerEntry) this.serverIDToEntryMap.get(serverID);
                    // A failed lookup removes the cached entry, so later calls rediscover the
                    // server through a multicast request.
                    this.serverIDToEntryMap.remove(serverID);
                    if (entry != null) {
                        this.serverEntryList.remove(entry);
                    }
                }
            }
        }
        return (retVal);
    }

    /**
     * Determine whether or not we are running in a Terminal
     * Support Server environment (Virtual Mode).
     *
     * @return the boolean tssFlag
     */
    public boolean isVirtualEnvironment() {
        return this.tssFlag;
    }

    /**
     * Returns the real terminal number if running in real mode
     */
    public String getRealTerminalNumber() {
        return this.realTerminalNumber;
    }

    /**
     * Get the LoggerControl object reference.
     *
     * @return LoggerControl instance
     */
    public LoggerControl getLoggerControl() {
        return (this.loggerControl);
    }

    // ---------------------------------------------------------------------
    // protected methods
    //----------------------------------------------------------------------

    /**
     * Initializes the AEFBase instance.  Performs all AEF initialization
     *  logic.
     */
    protected void initImpl(HashMap overrides) throws AEFException {
        if (log.isDebugEnabled()) {
            log.debug("Initialization started.");
        }
        String localeLanguage = ConfigProps.get("LOCALE_LANGUAGE");
        String localeCountry = ConfigProps.get("LOCALE_COUNTRY");
        if (overrides != null) {
            String temp = (String) overrides.get("LOCALE_LANGUAGE");
            if (temp != null) {
                localeLanguage = temp;
            }
            temp = (String) overrides.get("LOCALE_COUNTRY");
            if (temp != null) {
                localeCountry = temp;
            }
            // Allow override mechanism to override things.
            // This allows which file to use to be defined as
            // environment var, command line property, etc.
            AEFBundleFactory.setOverride("config", overrides);
            AEFBundleFactory.setOverride("session", overrides);
        }
        if ((localeLanguage != null) && (localeCountry != null)) {
            // The default locale is changed only when both language and country are known.
            Locale.setDefault(new Locale(localeLanguage, localeCountry));
        }
        if (perfTrace.isEnabled(AEFPerfTrace.FINE)) {
            perfTrace.startTimer(AEFPerfTrace.FINE, null, "ServerInit", "Start performance timer");
        }
        // Init
        this.queryEnvironment();
        // Get the configuration from the spec files
        this.getConfig(overrides);
        this.localhost = "";
        // Must run before createSessionServer, createFactory and the multicast thread. They use
        // defaultHost for the advertised URLs and for the multicast interface.
        this.queryHostname();
        // The registry must exist before any Naming.rebind call. DebugMemory is created here so
        // that createMBeans below can wrap it.
        if (this.createRMI) {
            // Create registry
            this.createRegistry();
            // Create Memory debug bean
            this.createMemoryDebug();
        }
        if (this.createAgent) {
            // Create the JMX general agent
            this.createJMXGeneralAgent();
        }
        // Create LoggerControl object (before factory and server)
        this.createLoggerControl();
        if (this.createFactory) {
            this.createFactory();
        }
        if (this.createServer) {
            this.createSessionServer();
        }
        // Create multicast thread
        Thread multicastThread = new Thread(new AEFMulticastThread(), "AEF Multicast Thread");
        // Start multicast thread
        if (this.multicastSocketOK) {
            // If the socket could not be set up, the thread is never started. getSessionServer
            // then fails with -107 for remote lookups.
            multicastThread.start();
        }
        // Do additional work that is unique to each type of instance
        if (this.createFactory) {
            // Only instances that host a factory get the event queue and the pre-filled factory
            // cache.
            com.ibm.retail.AEF.util.AEFEventQueueManager.initialize();
            // Create warm factory cache
            com.ibm.retail.AEF.factory.FactoryImpl.replenishCache();
        }
        if (this.createDeviceServer) {
            // A port of -1 selects the DeviceServer no-argument constructor.
            this.createDeviceServer(this.deviceServerPort);
        }
        if (perfTrace.isEnabled(AEFPerfTrace.FINE)) {
            perfTrace.endTimer(AEFPerfTrace.FINE, null, "ServerInit", "Completed session server initialization. ");
        }
        if (log.isDebugEnabled()) {
            log.debug("Initialization complete.");
        }
    }

    /**
     * Set default values for config properties
     */
    private void setLocalDefaults() {
        // "%nodename%" is replaced by the node name in getConfig.
        this.serverID = "AEF_SESSION_SERVER%nodename%";
        this.createServer = true;
        this.createFactory = true;
        this.createRMI = true;
        this.createAgent = true;
        this.serverRemote = true;
        this.factoryRemote = true;
        this.loggerRemote = true;
        this.rmiPortStr = "1099";
        this.os4690rmiPort = "2099";
        this.generalrmiPort = "1099";
        this.rmiPort = 1099;
        this.rmiTimeout = "90000";
        this.rmiLeaseValue = "60000";
        this.rmiCheckInterval = "30000";
        this.createDeviceServer = false;
        this.deviceServerPort = -1;
        this.createMemoryDebug = true;
        this.factoryBeaconInterval = 15000;
        this.multicastPort = 5445;
        this.multicastAddress = "229.107.3.145";
    }

    /**
     * Gets the configuration values from the spec files
     */
    protected void getConfig(HashMap overrides) {
        if (log.isDebugEnabled()) {
            log.debug("Reading config.properties for AEF properties");
        }
        if (this.configBundle == null) {
            try {
                this.configBundle = BundleFactory.getBundle("config");
            }
            catch (AEFException noConfig) {
                log.error("Failed to get configuration from config.properties file.");
            }
        }
        if (this.sessionBundle == null) {
            try {
                this.sessionBundle = BundleFactory.getBundle("session");
            }
            catch (AEFException noConfig) {
                log.error("Failed to get configuration from session.properties file.");
            }
        }
        if (this.configBundle != null) {
            String str = null;
            this.serverID = this.configBundle.getConfigString("server.id", "AEF_SESSION_SERVER%nodename%", log);
            int nodeIndex = this.serverID.indexOf("%nodename%");
            if (nodeIndex >= 0) {
                // Keep the configured value to copy any text after %nodename%
                String template = this.serverID;
                // The first "%nodename%" (10 characters) is replaced by the node name and text
                // after it is kept. For example, with node "CC", "SRV_%nodename%_A" becomes
                // "SRV_CC_A".
                this.serverID = template.substring(0, nodeIndex) + AEFUtilities.getNodeName();
                if (template.length() > (nodeIndex + 10)) {
                    this.serverID = this.serverID + template.substring(nodeIndex + 10);
                }
            }
            // Default is to enable the instance as configured
            this.createServer = this.getPlatformSpecificBoolean("create.server", this.createServer);
            // Do not allow the creation of AEFSessionFactory
            // objects on non-4690 environments.
            if (!AEFUtilities.isNon4690()) {
                // A factory is created only on 4690 systems, whatever the configuration says
                // elsewhere.
                this.createFactory = this.configBundle.getConfigBoolean("create.factory", true, log);
            }
            else {
                this.createFactory = false;
            }
            this.createRMI = this.getPlatformSpecificBoolean("create.rmi.registry", this.createRMI);
            this.createAgent = this.getPlatformSpecificBoolean("mgmt.enable", this.createAgent);
            // Create Device Server
            this.createDeviceServer = this.configBundle.getConfigBoolean("create.device.server", this.createDeviceServer, log);
            this.createMemoryDebug = this.configBundle.getConfigBoolean("create.memory.debug", this.createMemoryDebug);
            // RemoteAccess is configured for both sides of the instances (client and server)
            // Default is to do remote access as configured
            //  Set flags for sessionServer, factory, loggerControl
            this.serverRemote = this.getPlatformSpecificBoolean("server.remote.access", this.serverRemote);
            this.factoryRemote = this.getPlatformSpecificBoolean("factory.remote.access", this.factoryRemote);
            this.loggerRemote = this.getPlatformSpecificBoolean("logger.remote.access", this.loggerRemote);
            // If remote RMI registry port is specified, then override the localPort
            // 	Use rmi.port property, or general or 4690controller level property
            String propName = "rmi.port";
            this.rmiPortStr = this.configBundle.getConfigString("rmi.port", this.rmiPortStr, log);
            if (this.rmiPortStr == null) {
                this.rmiPortStr = "%platformSpecific%";
            }
            // "%platformSpecific%" picks 4690.controller.rmi.port (default 2099) when the
            // controller services answer. Otherwise, including when the class is missing, it picks
            // general.rmi.port (default 1099).
            if (this.rmiPortStr.indexOf("%platformSpecific%") > -1) {
                try {
                    ControllerApplicationServices.getControllerStatus();
                    this.rmiPortStr = this.configBundle.getConfigString("4690.controller.rmi.port", this.os4690rmiPort, log);
                    propName = "4690.controller.rmi.port";
                }
                catch (Throwable th) {
                    this.rmiPortStr = this.configBundle.getConfigString("general.rmi.port", this.generalrmiPort, log);
                    propName = "general.rmi.port";
                }
            }
            try {
                this.rmiPort = Integer.valueOf(this.rmiPortStr).intValue();
            }
            catch (NumberFormatException nfe) {
                if (log.isWarnEnabled()) {
                    final StringBuffer sb = new StringBuffer(100);
                    sb.append("Invalid configuration property: ").append(propName).append(" = ").append(this.rmiPortStr).append("\n");
                    sb.append("Using default registry port=").append(1099);
                    log.warn(sb.toString());
                    this.rmiPort = 1099;
                }
            }
            // Device Server Port
            this.deviceServerPort = this.configBundle.getConfigInteger("device.server.port", this.deviceServerPort, log);
            this.rmiTimeout = this.configBundle.getSysConfigString("rmi.timeout", "sun.rmi.transport.connectionTimeout", this.rmiTimeout, log);
            this.rmiLeaseValue = this.configBundle.getSysConfigString("rmi.leaseValue", "java.rmi.dgc.leaseValue", this.rmiLeaseValue, log);
            this.rmiCheckInterval = this.configBundle.getSysConfigString("rmi.checkInterval", "sun.rmi.dgc.checkInterval", this.rmiCheckInterval, log);
            // Check for platform specific interval
            propName = "factory.beacon.interval";
            str = this.configBundle.getConfigString(propName, Integer.toString(this.factoryBeaconInterval), log);
            if (str == null) {
                str = "%platformSpecific%";
            }
            // "%platformSpecific%" reads 4690terminal.factory.beacon.interval or
            // 4690css.factory.beacon.interval. On other platforms, or for a non-numeric value, the
            // previous interval (default 15000 ms) is kept.
            if (str.indexOf("%platformSpecific%") > -1) {
                if (AEFUtilities.is4690Terminal()) {
                    this.factoryBeaconInterval = this.configBundle.getConfigInteger("4690terminal." + propName, this.factoryBeaconInterval, log);
                }
                else if (AEFUtilities.is4690Controller()) {
                    this.factoryBeaconInterval = this.configBundle.getConfigInteger("4690css." + propName, this.factoryBeaconInterval, log);
                }
            }
            else {
                try {
                    this.factoryBeaconInterval = Integer.valueOf(str).intValue();
                }
                catch (NumberFormatException nfe) {
                    if (log.isWarnEnabled()) {
                        log.warn("Invalid configuration property: " + propName + " = " + str);
                    }
                }
            }
            // Multicast address and port
            this.multicastAddress = this.configBundle.getConfigString("multicast.address", this.multicastAddress, log);
            this.multicastPort = this.configBundle.getConfigInteger("multicast.port", this.multicastPort, log);
            if (log.isInfoEnabled()) {
                StringBuffer config = new StringBuffer(1500);
                config.append("AEFBase configuration:");
                config.append("\n          create.rmi.registry=");
                config.append(this.createRMI);
                config.append("\n          mgmt.enable=");
                config.append(this.createAgent);
                config.append("\n          create.server=");
                config.append(this.createServer);
                if (this.createServer) {
                    config.append("\n          server.id=");
                    config.append(this.serverID);
                    config.append("\n          server.remote.access=");
                    config.append(this.serverRemote);
                }
                config.append("\n          create.factory=");
                config.append(this.createFactory);
                if (this.createFactory) {
                    config.append("\n          factory.remote.access=");
                    config.append(this.factoryRemote);
                    // Beacon interval
                    config.append("\n          factory.beacon.interval=");
                    config.append(this.factoryBeaconInterval);
                }
                // Device Server configuration
                config.append("\n          create.device.server=");
                config.append(this.createDeviceServer);
                if (this.createDeviceServer) {
                    config.append("\n          device.server.port=");
                    config.append(this.deviceServerPort);
                }
                config.append("\n          create.memory.debug=");
                config.append(this.createMemoryDebug);
                config.append("\n          rmi.port=");
                config.append(this.rmiPort);
                config.append("\n          rmi.timeout=");
                config.append(this.rmiTimeout);
                config.append("\n          rmi.leaseValue=");
                config.append(this.rmiLeaseValue);
                config.append("\n          rmi.checkInterval=");
                config.append(this.rmiCheckInterval);
                // Multicast
                config.append("\n          multicast.address=");
                config.append(this.multicastAddress);
                config.append("\n          multicast.port=");
                config.append(this.multicastPort);
                config.append("\n          logger.remote.access=");
                config.append(this.loggerRemote);
                config.append("\nAEFBase environment:");
                if (this.tssFlag) {
                    config.append("\n          VIRTUAL (CSS) mode. ");
                }
                else {
                    // "000" is the value queryEnvironment keeps when no terminal number was read.
                    if (!this.realTerminalNumber.equals("000")) {
                        config.append("\n          REAL mode. ");
                        config.append("\n          TERMINAL NUMBER=");
                        config.append(this.realTerminalNumber);
                    }
                }
                log.info(config);
            }
        }
    }

    /**
     * Gets platform specific boolean config property
     */
    protected boolean getPlatformSpecificBoolean(String prop, boolean initValue) {
        boolean result = initValue;
        final String defValue = (initValue ? "true" : "false");
        // Read the property, defaulting to the initial value
        String str = this.configBundle.getConfigString(prop, defValue, log);
        if (str == null) {
            str = "%platformSpecific%";
        }
        if (str.equalsIgnoreCase("true")) {
            // Start platform instance, as configured
            result = true;
        }
        else if (str.equalsIgnoreCase("false")) {
            // Do not start platform instance, since configured disabled
            result = false;
        }
        else if (str.indexOf("%platformSpecific%") > -1) {
            // Depending on platform, check for 4690terminal/4690css
            if (AEFUtilities.is4690Terminal()) {
                result = this.configBundle.getConfigBoolean("4690terminal." + prop, result, log);
            }
            else if (AEFUtilities.is4690Controller()) {
                result = this.configBundle.getConfigBoolean("4690css." + prop, result, log);
            }
            else {
                result = this.configBundle.getConfigBoolean("general." + prop, result, log);
            }
        }
        else {
            // Any other value is reported and initValue is kept.
            if (log.isWarnEnabled()) {
                log.warn("Invalid configuration property: " + prop + " = " + str);
            }
        }
        return (result);
    }

    /**
     * Creates the RMI registry
     */
    protected void createRegistry() throws AEFException {
        if (log.isDebugEnabled()) {
            log.debug("Attempting to create RMI registry. PORT=" + this.rmiPort);
        }
        int port = -1;
        int retries = 5;
        // Since this method is called from multiple instances,
        //  protect with a static synchronization lock
        synchronized (SIUtil.class) {
            // -1 means no registry has been created or located in this JVM yet. Otherwise the
            // existing registry is reused.
            port = SIUtil.getLocalRMIRegistryPort();
            try {
                Registry reg = null;
                if (port == -1) {
                    // Create registry, using requested port
                    reg = SIUtil.getLocalRMIRegistry(this.rmiPort, retries);
                    if (log.isInfoEnabled()) {
                        final StringBuffer sb = new StringBuffer(200);
                        sb.append("Created RMI Registry on port: ").append(this.rmiPort);
                        log.info(sb);
                    }
                }
                else {
                    // Get reference to the registry started on another port
                    reg = SIUtil.getLocalRMIRegistry();
                    if (this.rmiPort != port) {
                        final StringBuffer sb = new StringBuffer(100);
                        sb.append("Unable to create registry on port: ").append(this.rmiPort).append(", using port: ").append(port);
                        log.warn(sb.toString());
                        // Set rmiPort value to show where registry registry started on
                        this.rmiPort = port;
                    }
                }
            }
            catch (RemoteException e) {
            // Registry does not exist and cannot be located
            }
        }
    }

    /**
     * Sets up JMX agent
     */
    protected void createJMXGeneralAgent() throws AEFException {
        if (log.isTraceEnabled()) {
            log.trace("+Enter AEFBase.createJMXGeneralAgent()");
        }
        MgmtAgent agent = null;
        // Device type codes: 0 general, 3 4690 terminal, 1 4690 controller.
        if (!MgmtAgentFactory.isGeneralAgentRunning()) {
            // Device type: 0 general, 3 4690 terminal, 1 4690 controller
            int deviceType = 0;
            if (AEFUtilities.is4690Terminal()) {
                deviceType = 3;
            }
            else if (AEFUtilities.is4690Controller()) {
                deviceType = 1;
            }
            try {
                agent = MgmtAgentFactory.getGeneralAgent(deviceType);
                if (log.isInfoEnabled()) {
                    final StringBuffer sb = new StringBuffer(200);
                    sb.append("Created JMX GeneralAgent. DeviceType=").append(deviceType);
                    sb.append(", port: ").append(this.rmiPort);
                    log.info(sb);
                }
            }
            catch (Exception e) {
                // A MgmtException is logged and initialization continues with agent null, so no
                // MBeans are created and mgmtEnabled stays false. Any other exception aborts
                // initialization with -309.
                if (e instanceof MgmtException) {
                    log.error("Management Exception occurred creating " + "JMX GeneralAgent", e);
                }
                else {
                    throw new AEFException(-309, 0, "Exception occurred creating JMX GeneralAgent.", e);
                }
            }
        }
        else {
            try {
                agent = MgmtAgentFactory.getGeneralAgent();
                if (log.isDebugEnabled()) {
                    final MgmtDeviceInfo devInfo = agent.getDeviceInfo();
                    final StringBuffer sb = new StringBuffer(200);
                    sb.append("JMX GeneralAgent already running.  DeviceType=");
                    sb.append(devInfo.getDeviceType());
                    sb.append(", port: ").append(devInfo.getMgmtPort());
                    log.debug(sb);
                }
            }
            catch (Exception e) {
                if (e instanceof MgmtException) {
                    log.error("Management Exception occurred accessing " + "JMX GeneralAgent", e);
                }
                else {
                    // Same rule for an agent that is already running, but the code is -314.
                    throw new AEFException(-314, 0, "Exception occurred accessing JMX GeneralAgent.", e);
                }
            }
        }
        // Create MBeans registered to the device's MBeanServer for
        // use with the control Agent
        if (null != agent) {
            this.createMBeans(agent);
            // This is the static flag returned by isManagementEnabled(); it is set only after the
            // MBeans were attempted.
            this.mgmtEnabled = true;
        }
        if (log.isTraceEnabled()) {
            log.trace("-Exit AEFBase.createJMXGeneralAgent()");
        }
    }

    /**
     * Create MBeans registered to the device MBeanServer
     * for use by the general agent.
     *
     * @param agent the agent to register MBeans to
     *
     */
    protected void createMBeans(MgmtAgent agent) {
        if (log.isInfoEnabled()) {
            log.info("+Enter AEFBase.createMBeans()");
        }
        createInventoryMBean(agent);
        // Same condition under which initImpl and createMemoryDebug create the DebugMemory object
        // that this MBean wraps.
        if (this.createRMI && this.createMemoryDebug) {
            createDebugMemoryMBean(agent);
        }
        if (log.isInfoEnabled()) {
            log.info("-Exit AEFBase.createMBeans()");
        }
    }

    /**
     * Create a SoftwareInventory MBean registered to a device's MBeanServer
     * for use by the general agent.
     *
     * @param agent the agent to register the MBeans to
     *
     */
    protected void createInventoryMBean(MgmtAgent agent) {
        if (log.isTraceEnabled()) {
            log.trace("+Enter AEFBase.createInventoryMBean()");
        }
        try {
            final MBeanServer mbs = agent.getMBeanServer();
            final String domain = mbs.getDefaultDomain();
            // Create property definitions for Version MBean
            StringBuffer name = new StringBuffer(domain);
            name.append(":AEFType=Version");
            ObjectName versionOName = new ObjectName(name.toString());
            ObjectNameFactory Namer = ObjectNameFactory.getInstance();
            versionOName = Namer.createObjectName(versionOName, "AEFSoftwareInventory", "AEF", Version.getMajorVersion(), Version.getMinorVersion());
            final SoftwareInventory versionMBean = new SoftwareInventory();
            if (log.isDebugEnabled()) {
                final StringBuffer sb = new StringBuffer(100);
                sb.append("About to create SoftwareInventory MBean with name: ").append(versionOName);
                log.debug(sb);
            }
            // Register the MBean with the MBeanServer
            mbs.registerMBean(versionMBean, versionOName);
            if (log.isInfoEnabled()) {
                final StringBuffer sb = new StringBuffer(100);
                sb.append("SoftwareInventory MBean created with name: ").append(versionOName);
                log.info(sb);
            }
        }
        catch (Exception e) {
            log.error("Exception encountered creating SoftwareInventory " + "MBean name: ", e);
        }
        if (log.isTraceEnabled()) {
            log.trace("-Exit AEFBase.createInventoryMBean()");
        }
    }

    /**
     * Create DebugMemory MBean registered to a device MBeanServer
     * for use with the control Agent
     *
     * @param agent the agent to register the MBeans to
     *
     */
    protected void createDebugMemoryMBean(MgmtAgent agent) {
        if (log.isInfoEnabled()) {
            log.info("+Enter AEFBase.createDebugMemoryMBean()");
        }
        try {
            final MBeanServer mbs = agent.getMBeanServer();
            final String domain = mbs.getDefaultDomain();
            // Create property definitions for DebugMemory MBean
            StringBuffer name = new StringBuffer(domain);
            name.append(":AEFType=DebugMemory");
            ObjectName oname = new ObjectName(name.toString());
            ObjectNameFactory Namer = ObjectNameFactory.getInstance();
            oname = Namer.createObjectName(oname, "AEFSupport", "AEF", Version.getMajorVersion(), Version.getMinorVersion());
            // Create the MBean wrapping the DebugMemory object
            final com.ibm.retail.AEF.mgmt.DebugMemory debugMemoryMbean = new com.ibm.retail.AEF.mgmt.DebugMemory(this.debugMemory);
            // Register the MBean with the MBeanServer
            mbs.registerMBean(debugMemoryMbean, oname);
            if (log.isInfoEnabled()) {
                final StringBuffer sb = new StringBuffer(100);
                sb.append("DebugMemory MBean created with name: ").append(oname);
                log.info(sb);
            }
        }
        catch (Exception e) {
            log.error("Exception encountered creating DebugMemory " + "MBean name: ", e);
        }
        if (log.isInfoEnabled()) {
            log.info("-Exit AEFBase.createDebugMemoryMBean()");
        }
    }

    /**
     * Creates the <code>SessionServer</code> object
     */
    protected void createSessionServer() throws AEFException {
        if (log.isTraceEnabled()) {
            log.trace("+Enter AEFBase.createSessionServer()");
        }
        try {
            if (log.isDebugEnabled()) {
                log.debug("Construct SessionServer object");
            }
            // Create the object
            this.sessionServer = (SessionServer) com.ibm.retail.AEF.factory.FactoryImpl.createObject("SessionServer", this.serverID);
            if (this.serverRemote) {
                // serverName uses defaultHost because it is the URL advertised to other machines
                // in server beacons. bindName uses localhost because it addresses the local
                // registry.
                this.serverName = "rmi://" + this.defaultHost + ":" + this.rmiPort + "/" + this.serverID.toString();
                final String bindName = "rmi://" + this.localhost + ":" + this.rmiPort + "/" + this.serverID.toString();
                if (log.isDebugEnabled()) {
                    log.debug("Add SessionServer object to RMI registry");
                }
                // Bind to RMI naming
                Naming.rebind(bindName, this.sessionServer);
                if (log.isDebugEnabled()) {
                    log.debug("Added SessionServer object to RMI Naming.  URL=" + this.serverName);
                }
                // Factory beacons are processed only by an instance whose session server is
                // reachable remotely.
                this.listenForFactories = true;
            }
        }
        catch (RemoteException re) {
            log.error("Remote Exception creating and " + "registering SessionServer", re);
            throw new AEFException(-252, 0, re);
        }
        catch (AEFException ae) {
            log.error("AEF Exception creating SessionServer", ae);
            // Rethrown as is to keep the original error code; RMI and URL errors become -252 with
            // subcodes 0 and 1.
            throw ae;
        }
        catch (MalformedURLException me) {
            log.error("URL Exception creating SessionServer", me);
            throw new AEFException(-252, 1, me);
        }
        if (log.isTraceEnabled()) {
            log.trace("-Exit AEFBase.createSessionServer()");
        }
    }

    /**
     * Create logging control object
     */
    protected void createLoggerControl() throws AEFException {
        if (log.isDebugEnabled()) {
            log.debug("Creating logging control object");
        }
        try {
            this.loggerControl = new LoggerControlImpl();
            if (this.loggerRemote) {
                final String loggerName = "rmi://" + this.localhost + ":" + this.rmiPort + "/LoggerControl";
                // Allow 'other' VMs to access
                Naming.rebind(loggerName, this.loggerControl);
                if (log.isDebugEnabled()) {
                    log.debug("Added LoggerControl object to RMI Naming.  URL=" + loggerName);
                }
            }
        }
        catch (RemoteException re) {
            log.error("Remote Exception creating and " + "registering LoggerControl", re);
            throw new AEFException(-252, 0, re);
        }
        catch (MalformedURLException me) {
            log.error("URL Exception creating LoggerControl", me);
            throw new AEFException(-252, 1, me);
        }
        catch (Throwable t) {
            log.error("Unable to create LoggerControl.  " + "This function available on Java 1.4 or greater.", t);
        }
    }

    /**
     * Creates the remote factory object
     */
    protected void createFactory() throws AEFException {
        if (log.isDebugEnabled()) {
            log.debug("Creating AEFSessionFactory");
        }
        try {
            this.factory = (AEFSessionFactory) com.ibm.retail.AEF.factory.FactoryImpl.createObject("AEFSessionFactory");
            String factoryID = this.factory.getFactoryInfo().getID();
            if (this.factoryRemote) {
                this.factoryName = "rmi://" + this.defaultHost + ":" + this.rmiPort + "/" + factoryID;
                final String bindName = "rmi://" + this.localhost + ":" + this.rmiPort + "/" + factoryID;
                // Allow 'other' VMs to access
                Naming.rebind(bindName, this.factory);
                if (log.isInfoEnabled()) {
                    log.info("Added AEFSessionFactory object to RMI Naming.  URL=" + this.factoryName);
                }
                // Add URL for remote access to factory info object
                this.factory.getFactoryInfo().setURI(this.factoryName);
                // Factory beacons are sent only when the factory is remotely bound; the multicast
                // thread also uses this flag to set its receive timeout.
                this.factoryBeacon = true;
            }
        }
        catch (AEFException ae) {
            log.error("AEFException creating factory", ae);
            throw ae;
        }
        catch (RemoteException re) {
            log.error("Remote Exception creating" + " AEFSessionFactory", re);
            throw new AEFException(-252, 0, re);
        }
        catch (MalformedURLException me) {
            log.error("URL Exception creating AEFSessionFactory", me);
            throw new AEFException(-252, 1, me);
        }
    }

    /**
     * Create memory debug object
     */
    protected void createMemoryDebug() throws AEFException {
        if (log.isDebugEnabled()) {
            log.debug("Creating memory debug object");
        }
        // Create the remote DebugMemory object
        try {
            if (this.createMemoryDebug) {
                this.debugMemory = new DebugMemoryImpl();
                final String name = "rmi://" + this.localhost + ":" + this.rmiPort + "/DebugMemory";
                // Allow 'other' VMs to access
                Naming.rebind(name, this.debugMemory);
                if (log.isInfoEnabled()) {
                    log.info("Added MemoryDebug object to RMI Naming.  URL=" + name);
                }
            }
        }
        catch (RemoteException re) {
            log.error("Remote Exception creating and " + "registering MemoryDebug", re);
            throw new AEFException(-252, 0, re);
        }
        catch (MalformedURLException me) {
            log.error("URL Exception creating MemoryDebug", me);
            throw new AEFException(-252, 1, me);
        }
        catch (Throwable t) {
            log.error("Unable to create MemoryDebug.  " + "This function available on Java 1.4 or greater.");
        }
    }

    /**
     * Query the environment.  Determines if AEF is in REAL or VIRTUAL mode
     * by checking for presence of the TerminalApplicationServices class.
     */
    protected void queryEnvironment() {
        // The defaults mean virtual (TSS) mode with terminal number "000". They are replaced only
        // when the OS4690 services report a real terminal.
        this.realTerminalNumber = "000";
        this.tssFlag = true;
        try {
            // Only available on Terminals
            if (TerminalApplicationServices.isTerminal()) {
                // Get terminal number
                TerminalStatusData termStatus = TerminalApplicationServices.getTerminalStatus();
                this.realTerminalNumber = termStatus.getTerminalNumber();
                this.tssFlag = false;
                if (log.isInfoEnabled()) {
                    log.info("AEFBase is running in real terminal number: " + this.realTerminalNumber);
                }
            }
        }
        catch (Exception e) {
            log.warn("Exception attempting to get terminal number: ", e);
        }
        catch (LinkageError linkError) {
            // Linkage error can occur if class not present in TSS or
            //  non-OS4690 environment
            if (log.isDebugEnabled()) {
                log.debug("Linkage error attempting to get terminal number.  " + "Normal for TSS or non-4690 environment. ", linkError);
            }
        }
    }

    /**
     * Determines the default host name.
     */
    protected void queryHostname() {
        if (this.defaultHost == null) {
            // Get default host name
            this.getDefaultHostname();
        }
        // Print out sessionServer info
        if ((this.defaultHost != null) && (this.defaultHost != "0.0.0.0") && (this.sessionServer != null) && this.serverRemote) {
            if (log.isInfoEnabled()) {
                StringBuffer config = new StringBuffer(1500);
                config.append("AEFBase remote usage:");
                config.append("\n          server URI =  RMI://");
                config.append(this.defaultHost);
                config.append(":");
                config.append(this.rmiPort);
                config.append("/");
                config.append(this.serverID);
                config.append("\n");
                log.info(config);
            }
        }
    }

    /**
     * Retrieves the default host name.
     *
     * @return String the default host name
     */
    public String getDefaultHostname() {
        if (this.defaultHost == null) {
            String localHost = null;
            // Set to "" before resolving, so later calls never retry and return "" if nothing
            // valid was found.
            this.defaultHost = "";
            // Search for multiple network interface cards
            InetAddress[] addresses = null;
            try {
                InetAddress lhost = InetAddress.getLocalHost();
                //    Look for multiple interface cards
                addresses = InetAddress.getAllByName(lhost.getHostName());
                localHost = lhost.getHostAddress();
            }
            catch (UnknownHostException uhe) {
                log.error("Exception finding IP address for localhost. ", uhe);
            }
            final String rmiHost = System.getProperty("java.rmi.server.hostname");
            if (log.isDebugEnabled()) {
                final StringBuffer sb = new StringBuffer(200);
                sb.append("AEFBase localhost = ").append(localHost);
                sb.append("\nAEFBase localhost = ").append(rmiHost);
                log.debug(sb);
            }
            // Prefer java.rmi.server.hostname, else getLocalHost() if valid
            if (rmiHost != null && !rmiHost.equals("0.0.0.0")) {
                this.defaultHost = rmiHost;
            }
            else if (rmiHost != null && rmiHost.equals("0.0.0.0")) {
                log.error("Invalid IP address for -Djava.rmi.server.hostname property.  " + "Must be set to a valid IP address or a valid host name.");
            }
            else if (localHost != null && !localHost.equals("0.0.0.0")) {
                // With several interfaces, the first local address is used; the warning tells how
                // to choose another.
                if ((addresses != null) && (addresses.length > 1)) {
                    log.warn("This devices has multiple network interfaces.\n" + "Defaulting to " + localHost + ".\n" + "To use a specific interface, set -Djava.rmi.server.hostname " + "property to the IP address of the desired interface.");
                }
                this.defaultHost = localHost;
            }
            else if (localHost != null && localHost.equals("0.0.0.0")) {
                log.error("Invalid IP address for localhost.  " + "Configure IP address for localhost, or " + "set -Djava.rmi.server.hostname property to a valid IP address " + "or a valid host name.");
            }
        }
        return (this.defaultHost);
    }

    /**
     * Gets the InetSocketAddress that the HealthServer is running on
     * 
     * @return InetSocketAddress the InetSocketAddress that the HealthServer is running on
     */
    public InetSocketAddress getHealthServerAddress() {
        InetSocketAddress addr = null;
        // The health server is created and started lazily on the first call.
        if (this.healthServer == null) {
            // Create Health Server
            this.healthServer = new HealthServer();
            this.healthServer.start();
        }
        if (this.healthServer != null) {
            addr = this.healthServer.getSocketAddress();
        }
        return (addr);
    }

    /**
     * Send a multicast server request.
     *
     * @param serverID the ID of the Server to request
     */
    protected void sendServerRequest(String serverID) {
        if (serverID == null) {
            // A null ID sends "sr|", which any remote session server answers. Otherwise, for
            // example, "sr|AEF_SESSION_SERVERNODE1" is answered only by that server.
            serverID = "";
        }
        String broadcastStr = "sr|" + serverID;
        // Broadcast for server
        final byte[] sendBuf = broadcastStr.getBytes();
        if (log.isDebugEnabled()) {
            log.debug("Sending request for SessionServer with buffer=" + broadcastStr);
        }
        try {
            // Send the request packet to all clients
            final DatagramPacket packet = new DatagramPacket(sendBuf, sendBuf.length, this.group, this.multicastPort);
            // Callers check multicastSocketOK first; any send failure is logged and the caller's
            // wait simply times out.
            this.socket.send(packet);
        }
        catch (UnknownHostException uhe) {
            log.error("Multicast group id " + this.group.getAddress() + " is an unknown host.\n" + "Check the multicast.address property in " + "the config.properties bundle.", uhe);
        }
        catch (IOException ioe) {
            // Log and continue
            log.warn("Multicast socket IO exception.", ioe);
        }
        catch (Throwable th) {
            // Log and continue
            log.warn("Multicast socket exception.", th);
        }
    }

    /**
     * Retrieves the flag indicating whether or not JMX is active
     */
    public static boolean isManagementEnabled() {
        return (AEFBase.mgmtEnabled);
    }

    /**
     * Listens on a multicast socket for factory beacons or server beacons.
     */
    public class AEFMulticastThread implements Runnable {

        protected int timeout;

        // Track last time a beacon was sent
        protected long lastBeaconTime;

        // Stores the broadcast messages for factory beacons
        protected byte[] broadcastBuf;

        // Stores the received frames
        protected byte[] receiveBuf = new byte[512];

        // Used to blank out received frames
        protected byte[] blankBuf = new byte[512];

        protected byte[] serverURIBuf;

        /**
         * Default constructor.
         */
        public AEFMulticastThread() {
            // Cache the server URI beacon buffer
            final String serverStr = "s|" + serverName;
            // Built once from serverName, which createSessionServer sets only for a remote server.
            // The buffer is sent only when serverRemote is true and a session server exists.
            this.serverURIBuf = serverStr.getBytes();
            // Socket is unusable until fully set up
            multicastSocketOK = false;
            if (log.isDebugEnabled()) {
                log.debug("Constructing AEFMulticastThread.");
            }
            try {
                socket = new MulticastSocket(multicastPort);
                if (factoryBeacon) {
                    // Set up a receive timeout so factory beacons
                    // can be sent between receives.
                    try {
                        // The receive timeout equals the beacon interval, so socket.receive
                        // returns at least that often and run() can send the next factory beacon.
                        // Without a factory, receive blocks until a packet arrives.
                        socket.setSoTimeout(factoryBeaconInterval);
                    }
                    catch (SocketException se) {
                        log.error("Error setting MulticastSocket timeout to " + factoryBeaconInterval, se);
                    }
                }
                group = InetAddress.getByName(multicastAddress);
                // Set interface to use for multicast
                try {
                    // Interface to use for multicast
                    final InetAddress ia = InetAddress.getByName(defaultHost);
                    socket.setInterface(ia);
                    // Set only after the interface is chosen. The group is joined only when this
                    // succeeds, and a failing joinGroup clears the flag again in the IOException
                    // handler.
                    multicastSocketOK = true;
                }
                catch (UnknownHostException uhe) {
                    log.warn("Error setting multicast socket interface.\n" + "Try setting -Djava.rmi.server.hostname system property to the " + "IP address of the desired network interface. ", uhe);
                    multicastSocketOK = false;
                }
                catch (SocketException se) {
                    log.error("Error setting multicast socket interface. " + " Check network connection for address " + defaultHost, se);
                    multicastSocketOK = false;
                }
                if (multicastSocketOK) {
                    socket.joinGroup(group);
                }
            }
            catch (IOException ioe) {
                log.error("Unable to create MulticastSocket at address " + multicastAddress + ", port " + multicastPort + ".", ioe);
                multicastSocketOK = false;
            }
            catch (IllegalArgumentException iae) {
                log.error("Illegal multicast address " + multicastAddress + ".\n" + "Check the multicast.address value in " + "the config.properties bundle.", iae);
                multicastSocketOK = false;
            }
            // One unsolicited beacon at startup lets clients that are already waiting learn this
            // server's URI without sending a request.
            if ((serverRemote) && (sessionServer != null) && multicastSocketOK) {
                // Send out the beacon once
                sendServerBeacon();
            }
        }

        /**
         * Implements Runnable interface.  Loops continuously waiting
         *  for the multicast socket to receive a message, or timeout,
         *  and exercises AEF processing, such as waiting for server
         *  beacons, sending of factory beacons, and responding to
         *  server requests.
         */
        public void run() {
            if (log.isDebugEnabled()) {
                log.debug("Running multicast Thread");
            }
            // Never exits. Every Throwable is logged so that one bad packet or send failure does
            // not stop beaconing and listening.
            for (; ; ) {
                try {
                    // Send a beacon from any instance containing an application factory
                    if (factoryBeacon) {
                        // This runs on every pass, but a beacon is only sent once the interval has
                        // elapsed. A timed-out receive is what brings the loop back here.
                        this.sendFactoryBeacon(true);
                    }
                    // Get incoming multicast packet and beacon data
                    String incomingBuffer = null;
                    final DatagramPacket incomingPacket = this.listenForIncoming();
                    if (incomingPacket != null) {
                        // This is decoded with the platform default charset, matching the
                        // getBytes() calls used by the senders in this class.
                        incomingBuffer = (new String(incomingPacket.getData()));
                        if (incomingBuffer != null) {
                            incomingBuffer = incomingBuffer.trim();
                        }
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("Incoming buffer = " + incomingBuffer);
                    }
                    // Process incoming messages
                    if (incomingBuffer != null) {
                        // Check for factory beacons
                        if (listenForFactories && incomingBuffer.startsWith("f|")) {
                            this.processFactoryBeacon(incomingBuffer, incomingPacket);
                        }
                        else if (serverRemote && incomingBuffer.startsWith("sr|")) {
                            // Check for server requests
                            this.processServerRequest(incomingBuffer, incomingPacket);
                        }
                        else if (incomingBuffer.startsWith("s|")) {
                            // Check for server beacons
                            this.processServerBeacon(incomingBuffer);
                        }
                        else if (incomingBuffer.startsWith("dt|")) {
                            // Check for duplicate terminal numbers
                            this.processDuplicateTerminalNumber(incomingBuffer);
                        }
                    }
                }
                catch (Throwable th) {
                    log.error("Unexpected Exception.", th);
                }
            }
        }

        /**
         * If the beacon interval has expired, sends the application factory
         *  beacon.
         *
         * @param honorBeaconInterval flag indicating whether or not the
         *                            beacon interval between factory beacon
         *                            broadcasts should be honored.  If true,
         *                            then only send the factory beacon if the
         *                            beacon interval has expired.  If false,
         *                            always send the factory beacons.
         */
        protected void sendFactoryBeacon(boolean honorBeaconInterval) {
            final Date date = new Date();
            // lastBeaconTime starts at 0, so the first call always sends. With an interval of
            // 15000, a beacon goes out once more than 15000 ms have passed.
            long timeSinceLastBeacon = (date.getTime() - this.lastBeaconTime);
            if (log.isDebugEnabled()) {
                final StringBuffer sb = new StringBuffer(200);
                sb.append("Time since last beacon = ").append(timeSinceLastBeacon);
                sb.append(", beacon interval = ").append(factoryBeaconInterval);
                log.debug(sb);
            }
            if (!honorBeaconInterval || (timeSinceLastBeacon > factoryBeaconInterval)) {
                try {
                    // Broadcast the factory
                    this.broadcastBuf = factory.getFactoryInfo().getBeaconString().getBytes();
                    final DatagramPacket packet = new DatagramPacket(this.broadcastBuf, this.broadcastBuf.length, group, multicastPort);
                    if (log.isDebugEnabled()) {
                        log.debug("Sending factory beacon " + (new String(broadcastBuf)));
                    }
                    // Sends the factory beacon packet to all clients
                    socket.send(packet);
                    // Updated only after a successful send, so a failed send is retried on the
                    // next pass.
                    this.lastBeaconTime = date.getTime();
                }
                catch (UnknownHostException uhe) {
                    log.error("Multicast group id " + group.getAddress() + " is " + "an unknown host.\n" + "Check the multicast.address property in " + "the config.properties bundle.", uhe);
                }
                catch (IOException ioe) {
                    // Ignore and try again
                    log.warn("Multicast socket IO exception.", ioe);
                }
                catch (Throwable th) {
                    // Log and continue
                    log.warn("Multicast socket exception.", th);
                }
            }
        }

        /**
         * Processes an incoming factory beacon.
         *
         * @param factoryBeacon the received beacon string
         * @param incomingPacket the received datagram
         */
        protected void processFactoryBeacon(String factoryBeacon, DatagramPacket incomingPacket) {
            AEFSessionFactoryInfo info = null;
            try {
                if (log.isDebugEnabled()) {
                    log.debug("Heard factory beacon " + factoryBeacon);
                }
                if (sessionServer != null) {
                    try {
                        // Add the factory info to the server and check for duplicate terminal numbers
                        final String factoryID = sessionServer.addFactoryBeaconInfo(factoryBeacon);
                        if (factoryID != null) {
                            this.sendDuplicateTermNumMessage(incomingPacket, factoryID);
                        }
                    }
                    catch (java.rmi.RemoteException re) {
                        // Server no longer there
                    }
                }
            }
            catch (Throwable th) {
                log.warn("Error processing factory beacon = " + factoryBeacon);
            }
        }

        /**
         * Send out a session server beacon. Only do this if the request
         * specifies no serverID or the AEFBase SessionServer serverID
         */
        protected void processServerRequest(String serverRequest, DatagramPacket incomingPacket) {
            try {
                if (log.isDebugEnabled()) {
                    log.debug("Heard server request " + serverRequest);
                }
                if (sessionServer != null) {
                    if (serverRemote) {
                        // Check for valid serverID
                        final java.util.StringTokenizer st = new java.util.StringTokenizer(serverRequest, "|");
                        st.nextToken();
                        // For "sr|", the only token is "sr", so none remain and the request means
                        // any server. For "sr|ID", the beacon is sent only when ID equals this
                        // server's ID. The beacon itself is multicast to the whole group.
                        if (st.countTokens() == 0) {
                            // Request does not specify a serverID
                            sendServerBeacon();
                        }
                        else if (st.hasMoreTokens()) {
                            // Check serverID
                            String serverID = st.nextToken();
                            if (serverID.equals(AEFBase.this.serverID)) {
                                sendServerBeacon();
                            }
                        }
                    }
                }
            }
            catch (Throwable th) {
                log.warn("Error processing server request = " + serverRequest);
            }
        }

        /**
         * Process a server beacon.  These are to fill out local cache
         * of information about server objects, as well as try to
         * release threads waiting for the availability of a remote
         * session server.
         */
        protected void processServerBeacon(String serverBeacon) {
            if (log.isDebugEnabled()) {
                log.debug("Heard server beacon " + serverBeacon);
            }
            java.util.StringTokenizer st = new java.util.StringTokenizer(serverBeacon, "|");
            // This requires exactly "s|<URI>". A URI containing '|' produces more tokens and the
            // beacon is ignored.
            if (st.countTokens() != 2) {
                // Invalid beacon
                log.warn("Invalid server beacon received = " + serverBeacon);
            }
            else {
                // get the URI portion of the server beacon
                st.nextToken();
                String serverURI = st.nextToken();
                // Get serverID from server URI
                String serverID = null;
                int idx = serverURI.lastIndexOf("/");
                if (idx > -1 && idx < (serverURI.length() - 1)) {
                    serverID = serverURI.substring(idx + 1);
                }
                if (serverID != null) {
                    // Update ServerEntryList with important information
                    ServerEntry entry = null;
                    ServerEntry newEntry = null;
                    synchronized (serverEntryList) {
                        entry = (ServerEntry) serverIDToEntryMap.get(serverID);
                        if (entry == null) {
                            newEntry = new ServerEntry();
                            newEntry.serverID = serverID;
                            newEntry.URI = serverURI;
                            serverEntryList.add(newEntry);
                            serverIDToEntryMap.put(serverID, newEntry);
                            // Beacon new info
                            if (factoryBeacon) {
                                // When a server is heard for the first time, the factory beacon is
                                // sent at once, ignoring the interval, so the new server learns
                                // about this factory without waiting.
                                this.sendFactoryBeacon(false);
                            }
                        }
                    }
                    // Did we get server info
                    if (entry != null) {
                        // Notify any threads waiting for server info
                        if (entry.URI == null) {
                            synchronized (entry) {
                                entry.URI = serverURI;
                                entry.notify();
                            }
                        }
                    }
                    // Notify any threads waiting for any server
                    synchronized (waitForServerURILock) {
                        // Only the first beacon after a request is kept for getRemoteServer();
                        // later beacons are ignored until that method clears the slot again.
                        if (waitForServerURI == null) {
                            waitForServerURI = serverURI;
                            waitForServerURILock.notify();
                        }
                    }
                }
            }
        }

        /**
         * Process duplicate terminal information.  Logs errors
         */
        protected void processDuplicateTerminalNumber(String incomingBuffer) {
            if (log.isDebugEnabled()) {
                log.debug("Heard duplicate terminal message " + incomingBuffer);
            }
            // Something wrong with configuration as two terminals have
            //   the same terminal ID and number
            final StringBuffer sb = new StringBuffer(150);
            sb.append("This CSS instance is configured with terminal numbers already in use by another CSS instance.\n");
            sb.append("Check ADXAExxF.DAT files for conflicting terminal numbers.");
            final java.util.StringTokenizer st = new java.util.StringTokenizer(incomingBuffer, "|");
            // This expects "dt|<factoryID>". A message without an ID still logs the generic
            // configuration error.
            if (st.countTokens() >= 2) {
                st.nextToken();
                // Get the factoryID of conflicting factory
                String factoryID = st.nextToken();
                try {
                    sb.append("\nConflicting factories: ").append(factoryID).append(" and ").append(factory.getFactoryInfo().getID());
                }
                catch (RemoteException re) {
                // Ignore, just reporting in log
                }
            }
            log.error(sb.toString());
        }

        /**
         * Send out a session server beacon
         */
        protected void sendServerBeacon() {
            final DatagramPacket outgoingPacket = new DatagramPacket(this.serverURIBuf, this.serverURIBuf.length, group, multicastPort);
            try {
                if (log.isDebugEnabled()) {
                    log.debug("Sending server beacon: " + new String(this.serverURIBuf));
                }
                socket.send(outgoingPacket);
            }
            catch (IOException ioe) {
                log.error("Caught exception while trying to respond to server request.", ioe);
            }
        }

        /**
         * Send duplicate terminal number message
         */
        protected void sendDuplicateTermNumMessage(DatagramPacket incomingPacket, String factoryID) {
            // Create the outgoing packet
            final String dupStr = "dt|" + factoryID;
            final byte[] duplicateTermBuf = dupStr.getBytes();
            final java.net.InetAddress add = incomingPacket.getAddress();
            final int port = incomingPacket.getPort();
            final DatagramPacket outgoingPacket = new DatagramPacket(duplicateTermBuf, duplicateTermBuf.length, add, port);
            if (log.isDebugEnabled()) {
                log.debug("Sending duplicate terminal number message " + "to " + add + " at port " + port);
            }
            try {
                socket.send(outgoingPacket);
            }
            catch (IOException ioe) {
                log.error("Caught exception while trying to send " + "duplicate terminal message.", ioe);
            }
        }

        /**
         * Listens for multicast messages and returns the first
         * complete packet.
         */
        protected DatagramPacket listenForIncoming() {
            // Zeroing is required because getData() returns the whole 512-byte array. Without it,
            // bytes left over from a longer earlier packet would follow a shorter one; trim()
            // later strips the zero bytes. Packets longer than 512 bytes are truncated.
            System.arraycopy(this.blankBuf, 0, this.receiveBuf, 0, this.blankBuf.length);
            DatagramPacket packet = new DatagramPacket(this.receiveBuf, this.receiveBuf.length);
            try {
                // Listen for a factory beacon packet or a messages this server
                // is interested in.  Will timeout if none received.
                if (log.isDebugEnabled()) {
                    log.debug("About to listen for incoming.");
                }
                // Blocks until a packet arrives or the SO timeout expires. A timeout is an
                // InterruptedIOException and yields null, like any other receive error.
                socket.receive(packet);
            }
            catch (java.io.InterruptedIOException iioe) {
                // Timed out
                if (log.isDebugEnabled()) {
                    log.debug("Timeout waiting for incoming message.");
                }
                packet = null;
            }
            catch (IOException ioe) {
                // Ignore, but keep trace
                if (log.isDebugEnabled()) {
                    log.debug("Exception waiting on socket.receive().", ioe);
                }
                packet = null;
            }
            return (packet);
        }
    }

    /**
     * A cache record for one remote session server. Its fields change under the serverEntryList
     * lock, and URI is also set under the entry's own lock for wait/notify. Equality is by object
     * identity, so the set and the map must hold the same object.
     */
    public class ServerEntry {

        public String serverID;

        public String URI;

        public SessionServer server;
    }
}
