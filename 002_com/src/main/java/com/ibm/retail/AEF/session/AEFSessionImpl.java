/*
 * Builds and runs one server-side session per store terminal, exported over RMI. The constructor
 * only parses the terminal number and sets up tracing, status state and an optional management
 * MBean. initialize then reads session.properties and obtains a terminal session from a shared
 * Terminal Session Server. It creates the data connector, data and automation providers, object
 * detectors, device registry, JIOP processor, redirected device handlers and workstation. Progress
 * reaches registered status listeners as percentage events, and the session becomes ready when the
 * JIOP input queue first unlocks. Clients mark use with reference and release, and the RMI
 * unreferenced callback can reset that count; a static flag picks the virtual or real terminal
 * path throughout.
 */
package com.ibm.retail.AEF.session;

import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.POSPipeInputStream;
import com.ibm.OS4690.jiop.IOPInitStatus;
import com.ibm.OS4690.jiop.IOPReadyEvent;
import com.ibm.OS4690.jiop.IOPReadyListener;
import com.ibm.OS4690.jiop.IOPShutdownListener;
import com.ibm.OS4690.jiop.JIOProcessor;
import com.ibm.OS4690.jiop.QueueStatusChangeEvent;
import com.ibm.OS4690.jiop.QueueStatusChangeListener;
import com.ibm.OS4690.jiop.util.OS4690Accessor;
import com.ibm.retail.AEF.Version;
import com.ibm.retail.AEF.automation.DetectorAccess;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.POSAutomationProviderImpl;
import com.ibm.retail.AEF.automation.TenderMapper;
import com.ibm.retail.AEF.automation.TenderMapperImpl;
import com.ibm.retail.AEF.data.ApplicationDataConnector;
import com.ibm.retail.AEF.data.ApplicationDataConnectorImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.device.AEFInvocationHandler;
import com.ibm.retail.AEF.event.OptionsEvent;
import com.ibm.retail.AEF.event.OptionsListener;
import com.ibm.retail.AEF.event.TenderDefinition;
import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.gui.DebugGUI;
import com.ibm.retail.AEF.io.ANDisplay1Handler;
import com.ibm.retail.AEF.io.ANDisplay2Handler;
import com.ibm.retail.AEF.io.AdxServeHandlerImpl;
import com.ibm.retail.AEF.io.CashDrawer1Handler;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.io.DeviceRegistryImpl;
import com.ibm.retail.AEF.io.MSR1Handler;
import com.ibm.retail.AEF.io.NVRAM1Handler;
import com.ibm.retail.AEF.io.POSPrinter1Handler;
import com.ibm.retail.AEF.io.Scale1Handler;
import com.ibm.retail.AEF.io.SerialPort1Handler;
import com.ibm.retail.AEF.io.SerialPort2Handler;
import com.ibm.retail.AEF.io.SerialPort3Handler;
import com.ibm.retail.AEF.io.SerialPort4Handler;
import com.ibm.retail.AEF.io.TerminalInterface;
import com.ibm.retail.AEF.io.Tone1Handler;
import com.ibm.retail.AEF.io.VideoCharDisplay1Handler;
import com.ibm.retail.AEF.mgmt.Session;
import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.util.AEFEventQueue;
import com.ibm.retail.AEF.util.AEFEventQueueManager;
import com.ibm.retail.AEF.util.AEFEventQueueRunnable;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.AEF.util.SessionTrace;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.css.TerminalSessionServerLocator;
import com.ibm.retail.css.TerminalStatusData;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;
import com.ibm.tss.TerminalSession;
import com.ibm.tss.TerminalSessionServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.rmi.server.Unreferenced;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Beyond the AEFSession API, this object is the callback target for the JIOP processor (iopReady,
 * iopStatus, jiopShutdown), for the JIOP input queue (queueStatusChange) and for the data
 * provider's options (optionsLoaded). It is also handed as the TerminalInterface to every device
 * handler, and as the session to each detector, provider, workstation and extension it creates.
 */
public class AEFSessionImpl extends AEFRemoteObject implements AEFSession, Unreferenced, DetectorAccess,
        IOPReadyListener, IOPShutdownListener, TerminalInterface, QueueStatusChangeListener, OptionsListener {

    /**
     * Class objects cached lazily by loadClass. Static initializers run top to bottom, so log's
     * initializer finds sessionImplClass still null and loads it. SOCKET_READ_TIMEOUT then loads
     * posDataProviderImplClass, which SOCKET_CONNECT_TIMEOUT reuses without a second lookup.
     */
    static Class sessionImplClass;

    static Class posDataProviderImplClass;

    /**
     * A static commons-logging Log instance for this class.
     */
    private static Log log = LogFactory.getLog((sessionImplClass == null ? (sessionImplClass = loadClass("com.ibm.retail.AEF.session.AEFSessionImpl")) : sessionImplClass));

    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /**
     * Divisor for the init percentage in computePercentInitialized: each SESSION_INIT event adds
     * one to iopStatusCounter, and the reported value is counter / 17 * 100, truncated to an int.
     */
    public static int TOTAL_STATUS_EVENTS = 17;

    /**
     * reserved session status type
     */
    public static int SESSION_INIT = 0;

    /**
     * reserved session status type
     */
    public static int SESSION_READY = 1;

    /**
     * reserved session status type
     */
    public static int SESSION_SHUTDOWN = -1;

    /**
     * Client socket read timeout for RMI, as configured for the POS data
     * provider.
     */
    public static int SOCKET_READ_TIMEOUT = AEFRemoteObject.getClientSocketReadTimeout((posDataProviderImplClass == null ? (posDataProviderImplClass = loadClass("com.ibm.retail.AEF.data.POSDataProviderImpl")) : posDataProviderImplClass).getName());

    /**
     * Client socket connect timeout for RMI, as configured for the POS data
     * provider.
     */
    public static int SOCKET_CONNECT_TIMEOUT = AEFRemoteObject.getClientSocketConnectTimeout((posDataProviderImplClass == null ? (posDataProviderImplClass = loadClass("com.ibm.retail.AEF.data.POSDataProviderImpl")) : posDataProviderImplClass).getName());

    /**
     * Set by createTerminalSession from the shared server. Null means no session was obtained:
     * terminate then refuses to run, and initialize skips providers, detectors and device setup.
     */
    protected TerminalSession terminalSession;

    /**
     * Built in initializeTerminalSessionDevices over the accessor; this session registers on it as
     * ready listener, as shutdown listener and on its input queue for status changes.
     */
    protected JIOProcessor iop;

    /**
     * Either the virtual or the real terminal interface, chosen by tssFlag; both are built from
     * the device manager and the device registry.
     */
    protected OS4690Accessor.Interface accessor;

    /**
     * Built by createDeviceRegistry from the bundle named in aefio.device.group and the options in
     * deviceRegistryMap; must exist before the accessor is created.
     */
    protected DeviceRegistry deviceRegistry;

    protected DeviceManagerInterface deviceManager;

    protected POSDataProviderImpl dataProvider;

    protected POSAutomationProviderImpl automationProvider;

    protected String terminalNumber;

    /**
     * Numeric form of terminalNumber parsed in the constructor; used for the server calls that
     * create and stop the terminal session.
     */
    protected int terminalNumberInt;

    protected String eventQueueName;

    /**
     * Session status listeners. Created on the first add and guarded by this object's monitor,
     * which fireSessionStatusEvent also takes while copying the list.
     */
    protected Vector readyListeners;

    protected ObjectDetector operatorDetector;

    protected ObjectDetector customerEntryDetector;

    protected ObjectDetector transactionDetector;

    protected ObjectDetector lineItemDetector;

    protected ApplicationDataConnectorImpl dataConnector;

    protected AEFEventQueue eventQueue;

    /**
     * Number of reference calls not yet matched by release, guarded by clientCountLock. Zero with
     * no reservation makes the session available; unreferenced may force it back to zero.
     */
    protected int clientCount;

    /**
     * In this class only queueStatusChange sets this to true, after the JIOP input queue unlocks;
     * waitUntilReady and isReady report it.
     */
    protected boolean sessionReady;

    protected boolean sessionReserved;

    /**
     * Used only as the monitor for waitUntilReady and queueStatusChange. new String gives a
     * distinct object, so it is not the same instance as other uses of the literal "false".
     */
    protected String readyFlag;

    protected Workstation workstation;

    protected SessionTrace tracer;

    protected AEFBundle sessionBundle;

    protected AEFBundle baseBundle;

    protected String registryBundle;

    protected AEFInvocationHandler invocationHandler;

    protected String posAppName;

    protected String sessionExtensions;

    protected boolean displayDebugGUI;

    protected boolean startApplication;

    /**
     * Running number put in front of debug messages so the order of creation steps shows in the
     * log.
     */
    protected int debugCounter;

    protected Collection extensions;

    /**
     * Static, so every session in the JVM shares one server; created on first use by
     * createTerminalSessionServer and used again by stopApplication.
     */
    protected static TerminalSessionServer tss;

    /**
     * Static and reassigned by every constructor from AEFBase.isVirtualEnvironment(); it selects
     * the virtual or real branch in most methods here, for all sessions at once.
     */
    protected static boolean tssFlag;

    /**
     * Count of SESSION_INIT events fired so far, including the ones fired when no listener is
     * registered; read only by computePercentInitialized.
     */
    protected int iopStatusCounter;

    protected String deviceServerHost;

    protected String deviceServerPort;

    /**
     * Options for DeviceRegistryImpl. getConfig adds the keys deviceServerHost and
     * deviceServerPort when those properties are set, which must happen before
     * createDeviceRegistry passes the map on.
     */
    protected HashMap deviceRegistryMap = new HashMap();

    protected DebugGUI debugGUI;

    /**
     * Opened by createJavaHealthPipe on real terminals only; stays null on virtual sessions and
     * when opening fails.
     */
    private POSPipeInputStream javaHealthPipe = null;

    /**
     * mbean lock variable
     */
    protected Object sessionMBeanLock = new Object();

    /**
     * the mbean ptr
     */
    protected Session sessionMBean = null;

    /**
     * session mbean name
     */
    protected ObjectName sessionOName = null;

    /**
     * the mbean server
     */
    protected MBeanServer mbs = null;

    /**
     * For internal sync
     */
    protected Object initLock = new Object();

    /**
     * For internal sync
     */
    protected Object clientCountLock = new Object();

    /**
     * Time of last client session release. Used to analyze unreferenced
     * callbacks.
     */
    protected long lastReleaseTime;

    /**
     * Time of last client session reference. Used to analyze unreferenced
     * callbacks.
     */
    protected long lastReferenceTime;

    /**
     * Timeout to determine if presumed unreferenced event was really
     * unreferenced due to rmi lease time expiration.
     */
    protected long rmiLeaseTimeout;

    /**
     * returns the copyright notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Examplesoft\nxxxx-xxx \n(C) Copyright Examplesoft Corp. 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";
    }

    /**
     * Construct a new AEFSessionImpl.
     * 
     * @param terminalNumber
     *            terminal number
     */
    public AEFSessionImpl(String terminalNumber) throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException {
        // Passes the RMI client socket timeouts, read from the POS data provider's configuration,
        // to the remote object base class.
        super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
        synchronized (clientCountLock) {
            clientCount = 0;
        }
        this.terminalNumber = terminalNumber;
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "+Enter AEFSessionImpl constructor."));
        }
        try {
            // A non-numeric terminal number is fatal: it is logged and rethrown as AEFException
            // -1296 with the parse error attached, so no session object is returned.
            terminalNumberInt = Integer.valueOf(terminalNumber).intValue();
        } catch (NumberFormatException nfe) {
            AEFException tmpException = new AEFException(-1296,
                    0, "Terminal Number=" + terminalNumber, nfe);
            log
                    .error(new AEFMessage(terminalNumber, "Terminal Number " + terminalNumber + " is not valid."), tmpException);
            throw tmpException;
        }

        // The lease value is in milliseconds. An absent or unparsable property falls back to
        // 60000, which unreferenced compares against the time since the last release and the last
        // reference.
        String tempStr = System.getProperty("java.rmi.dgc.leaseValue");
        if (tempStr == null)
            tempStr = "60000";
        try {
            rmiLeaseTimeout = Long.valueOf(tempStr).longValue();
        } catch (NumberFormatException nfe) {
            rmiLeaseTimeout = 60000;
        }

        // Create the Session level PTrace handler
        tracer = (SessionTrace) FactoryImpl.createObject("SessionTrace", terminalNumber);
        // Depends on the tracer created on the line above; moving it earlier would dereference a
        // null tracer.
        sessionTrace(3, "Session created");

        if (log.isDebugEnabled())
            log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] " + "sessionTrace created"));

        // No listener can be registered yet, so no one is notified, but the init counter still
        // advances by one toward the 17 events.
        fireSessionStatusEvent(SessionStatusEvent.CREATING_SESSION, SESSION_INIT);
        // tssFlag is static: constructing any session resets it for every session from the shared
        // AEFBase instance.
        tssFlag = AEFBase.getInstance().isVirtualEnvironment();
        sessionReady = false;
        readyFlag = new String("false");
        sessionReserved = false;

        // Create the management/monitoring MBean for this session
        if (AEFBase.isManagementEnabled())
            createMBean();

        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "-Exit AEFSessionImpl constructor."));
        }
    }

    /**
     * initialize the session. This call often takes longer than other Session
     * API calls, and sends notifications to listeners through the session
     * status event model to gauge completeness percentage.
     * 
     * @param parms
     *            the session parms
     * @exception com.ibm.retail.si.util.AEFException
     *                AEF specific Exception
     */
    public void initialize(SessionParameters parms) throws com.ibm.retail.si.util.AEFException {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "+Enter AEFSessionImpl.initialize()"));
        }
        // initLock serialises initialize with terminate, so terminate cannot unexport objects
        // while this method is still creating them.
        synchronized (initLock) {
            if (perfTrace.isEnabled(AEFPerfTrace.FINE) == true)
                perfTrace.startTimer(AEFPerfTrace.FINE, terminalNumber, "SessionInit",
                        "Start performance timer for session init");

            // Read config file (session.properties) to retrieve all requested
            // properties
            getConfig(parms);

            // getConfig above must run first, because this call uses posAppName and the later
            // registry step uses registryBundle and deviceRegistryMap. If the server call fails,
            // its AEFException leaves initialize at once and nothing below runs.
            createTerminalSession();
            // An AEFException from any factory call in this block jumps past the remaining
            // provider steps to the detector block, leaving the later provider fields null.
            if (terminalSession != null) {
                try {
                    invocationHandler = new AEFInvocationHandler(terminalNumber);

                    dataConnector = (ApplicationDataConnectorImpl) FactoryImpl
                            .createObject("ApplicationDataConnector");
                    // Each component receives this session right after creation, before any later
                    // step uses it.
                    dataConnector.setSession(this);

                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                + "dataConnector created"));

                    fireSessionStatusEvent(SessionStatusEvent.CREATING_DATA_PROVIDER, SESSION_INIT);
                    dataProvider = (POSDataProviderImpl) FactoryImpl.createObject("POSDataProvider");

                    if (log.isDebugEnabled())
                        log
                                .debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                        + "dataProvider created"));

                    try {
                        // A RemoteException here is swallowed and the provider is kept. If
                        // setSession fails, addOptionsListener is not attempted, and optionsLoaded
                        // will then never be called.
                        dataProvider.setSession(this);
                        dataProvider.addOptionsListener(this);
                    } catch (RemoteException re) {
                        // ignore...
                    }

                    // Reports elapsed time against the SessionInit timer started above; iopReady
                    // ends that timer.
                    if (perfTrace.isEnabled(AEFPerfTrace.FINE)) {
                        perfTrace.reportTimer(AEFPerfTrace.FINE, terminalNumber, "SessionInit",
                                "DataProvider init complete. ");
                    }

                    if (log.isDebugEnabled()) {
                        log.debug(new AEFMessage(terminalNumber,
                                "Created POS data provider for sending POS data"));
                    }

                    // Now that dataProvider has been initialized correctly, we can
                    // initialize the Session MBean
                    if (sessionMBean != null) {
                        // Runs only when createMBean registered the MBean, and only after the data
                        // provider exists.
                        sessionMBean.initialize();
                        if (log.isDebugEnabled()) {
                            log.debug(new AEFMessage(terminalNumber,
                                    "Finished initializing Session MBean"));
                        }
                    }

                    fireSessionStatusEvent(SessionStatusEvent.CREATING_AUTOMATION, SESSION_INIT);
                    automationProvider = (POSAutomationProviderImpl) FactoryImpl
                            .createObject("POSAutomationProvider");
                    // The automation provider is created after the data provider and, like it,
                    // receives this session before detectors are built.
                    automationProvider.setSession(this);

                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                + "automationProvider created"));

                    if (perfTrace.isEnabled(AEFPerfTrace.FINE)) {
                        perfTrace.reportTimer(AEFPerfTrace.FINE, terminalNumber, "SessionInit",
                                "Automation init complete. ");
                    }
                } catch (AEFException e) {
                    log.error(new AEFMessage(terminalNumber, "Error initializing AEFSession"), e);
                }

                try {
                    // Detectors are created even if a provider step failed. An exception from one
                    // detector skips the remaining ones and is only logged here.
                    createDetectors();
                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                + "detectors created"));
                } catch (AEFException aefe) {
                    log.error(new AEFMessage(terminalNumber,
                            "Error creating detectors for AEFSession"), aefe);
                }
            }
            if (terminalSession != null) {
                fireSessionStatusEvent(SessionStatusEvent.CREATING_HOOKS, SESSION_INIT);
                // Device setup runs in this order: registry, accessor and JIOP, handlers, optional
                // application start; the data provider's device hooks are created only after all
                // of that.
                initializeTerminalSessionDevices();
                dataProvider.createDeviceHooks();
                if (log.isDebugEnabled())
                    log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                            + "deviceHooks created"));
            }

            try {
                // The workstation is created even when no terminal session exists; any exception
                // is only logged and leaves the field null.
                workstation = (Workstation) FactoryImpl.createObject("Workstation");
                workstation.setSession(this);
                if (log.isDebugEnabled())
                    log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                            + "workstation created"));
            } catch (Exception we) {
                log.error(new AEFMessage(terminalNumber,
                        "Error creating workstation for AEFSession"), we);
            }

            // The debug window is shown only on real terminals and only when display.debug.gui is
            // true.
            if (displayDebugGUI && !tssFlag) {
                debugGUI = new DebugGUI(this);
            }
        }

        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "-Exit AEFSessionImpl.initialize()"));
        }
    }

    /**
     * Creates the TSS TerminalSession object. All communication with device
     * driver is performed using TSS session.
     */
    protected void createTerminalSession() throws com.ibm.retail.si.util.AEFException {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "+Enter AEFSessionImpl.createTerminalSession()"));
        }
        try {
            // posAppName comes from getConfig. For virtual sessions it already has any missing A1,
            // B1 and T1 arguments appended.
            String appName = getPOSApplicationName();
            if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "Create a terminal session."));
            // This local tss shadows the static field but holds the same shared server instance.
            TerminalSessionServer tss = getTerminalSessionServer();

            // Create a terminal session for this terminal.
            terminalSession = tss.createTerminalSession(terminalNumberInt, appName);
            if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                        + "terminalSession created"));

            // Get the deviceManager for the terminal session.
            deviceManager = terminalSession.getDeviceManager();
            if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                        + "deviceManager created"));
        } catch (Exception ae) {
            log.error(new AEFMessage(terminalNumber,
                    "Could not access TSS to create a terminal session. "), ae);
            // Any exception while creating the session or fetching its device manager becomes
            // AEFException -306 with the cause attached. If only the device manager call failed,
            // terminalSession is already set.
            throw new AEFException(-306, 0,
                    "Could not access TSS to create a terminal session.", ae);
        }

        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "-Exit AEFSessionImpl.createTerminalSession()"));
        }
    }

    /**
     * Creates the device registry and the JIOP instance, registers the
     * invocation handler with the device manager, loads the device handlers
     * and optionally starts the POS application.
     */
    protected void initializeTerminalSessionDevices() {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber,
                    "+Enter AEFSessionImpl.initializeTerminalSessionDevices()"));
        }

        // The three try blocks below are independent: a failure building the registry or the JIOP
        // is logged, and handler loading and application start still run.
        if (terminalSession != null) {
            try {
                // The registry comes first because both accessor factories take it as an argument.
                createDeviceRegistry();
                // Create JIOP instance.
                IOPReadyListener[] iopRListener = new IOPReadyListener[1];
                iopRListener[0] = this;
                // Cleared so that a failure in either factory leaves no accessor from an earlier
                // call.
                accessor = null;

                if (tssFlag) {
                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "Create virtual terminal interface."));
                    accessor = AEFOS4690Accessor
                            .getVirtualTerminalInterface(terminalNumberInt, deviceManager, deviceRegistry);
                } else {
                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "Create real terminal interface."));
                    accessor = AEFOS4690Accessor.getAEFRealTerminalInterface(deviceManager, deviceRegistry);
                }

                fireSessionStatusEvent(SessionStatusEvent.CREATING_JIOP, SESSION_INIT);

                // Readiness arrives through the listeners attached here: iopReady when the JIOP is
                // up, iopStatus for progress, and queueStatusChange when its input queue unlocks,
                // which sets sessionReady.
                iop = new JIOProcessor(accessor, iopRListener);
                iop.addIOPShutdownListener(this);
                iop.getInstanceInputQueue().addQueueStatusListener(this);
                // A virtual session's POS application (the terminal simulator) reads this JIOP
                if (tssFlag) {
                    ((com.ibm.tss.OS4690.TerminalSessionImpl) terminalSession).getApplication().setJIOP(iop);
                    // On virtual sessions the terminal session's application is handed this JIOP,
                    // and an input state table is loaded from the given path bytes.
                    deviceManager.getIOPHandler().loadInputStateTable("jiop/keys.ist".getBytes());
                }

                if (log.isDebugEnabled())
                    log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] " + "JIOP created"));

                // Register the invocation handler with the device manager.
                deviceManager.setJavaInvocationHandler(invocationHandler);
                if (log.isDebugEnabled())
                    log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                            + "invocationHandler registered with deviceManager"));

            } catch (AEFException aefx) {
                log.error(new AEFMessage(terminalNumber, "Failure in device manager registration."), aefx);
            } catch (Exception e) {
                log.error(new AEFMessage(terminalNumber, "Failure in device manager registration."), e);
            }

            try {
                // Now load the handlers.
                fireSessionStatusEvent(SessionStatusEvent.LOADING_DEVICE_HANDLERS, SESSION_INIT);
                // This session is passed as the TerminalInterface, so every handler reaches the
                // device manager through getDeviceManager.
                loadHandlers(this);
                if (log.isDebugEnabled())
                    log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                            + "device handlers loaded"));
                if (log.isDebugEnabled()) {
                    log.debug(new AEFMessage(terminalNumber,
                            "Completed load of device handlers."));
                }
            } catch (AEFException aefx) {
                log.error(new AEFMessage(terminalNumber, "Error loading handlers."), aefx);
            } catch (Exception e) {
                log.error(new AEFMessage(terminalNumber, "Error loading handlers."), e);
            }

            // Start the POS Application if desired by property
            try {
                // startApplication comes from start.pos.sales.application, default true. Unlike
                // the public startApplication there is no active check and no retry here; failures
                // are only logged.
                if (startApplication) {
                    if (tssFlag == true) {
                        terminalSession.startApplication();
                        if (log.isDebugEnabled())
                            log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                    + "terminal sales application started"));
                    }
                    // On a real terminal the application is not started here;
                    // only the Java health pipe is created
                    else {
                        // A real terminal only gets the Java health pipe; this class never starts
                        // the application on a real terminal.
                        createJavaHealthPipe();
                    }

                }
            } catch (Exception e) {
                log.error(new AEFMessage(terminalNumber, "Error starting sales application."), e);
            }
        }

        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber,
                    "-Exit AEFSessionImpl.initializeTerminalSessionDevices()"));
        }
    }

    /**
     * Start the POS application.
     * 
     * @exception java.rmi.RemoteException
     *                rmi
     * @exception com.ibm.retail.si.util.AEFException
     *                AEF specific Exception
     */
    public void startApplication() throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException {
        if (log.isTraceEnabled()) {
            log.trace("+Enter startApplication()");
        }

        // In the virtual environment the application is started through TSS,
        // retrying a few times; otherwise only the Java health pipe is created.
        if (!tssFlag) {
            // On a real terminal this returns normally after trying to open the health pipe,
            // without starting anything.
            createJavaHealthPipe();
        } else {
            // Make sure the application is not already running
            if (isApplicationActive()) {
                // Status 2 or 3 counts as active (see isApplicationActive); starting again is
                // refused with AEFException -303.
                log.error(new AEFMessage(terminalNumber,
                        " Unable to start terminal sales application. Application is already active"));
                throw new AEFException(-303, 0,
                        "Application is already active");
            }

            int retryCount = 0;
            boolean started = false;
            Exception tssException = null;
            // Up to five attempts. Each failure stores the exception and increments retryCount,
            // and every failed attempt, including the fifth, is followed by a two second sleep.
            // Example: attempts 1 and 2 fail and attempt 3 succeeds, so the call returns after
            // about four seconds. Five failures take about ten seconds plus call time.
            while ((retryCount < 5) && (started != true)) {
                try {
                    if (log.isDebugEnabled()) {
                        // getStatus is called only when debug logging is on. If it throws, that
                        // counts as a failed attempt, just like a failed start.
                        int status = terminalSession.getStatus();

                        log.debug(new AEFMessage(terminalNumber, "starting terminal sales application." + "  count:"
                                + retryCount + " status: " + status));
                        if (status == 1)
                            log.debug(new AEFMessage(terminalNumber, "status is INITIALIZING"));
                        else if (status == 6)
                            log.debug(new AEFMessage(terminalNumber, "status is READY"));
                        else if (status == 2)
                            log.debug(new AEFMessage(terminalNumber, "status is RUNNING"));
                        else if (status == 5)
                            log.debug(new AEFMessage(terminalNumber, "status is TERMINATED"));
                        else if (status == 3)
                            log.debug(new AEFMessage(terminalNumber, "status is WAITING"));
                        else
                            log.debug(new AEFMessage(terminalNumber, "status is UNKNOWN : " + status));
                    }

                    terminalSession.startApplication();
                    started = true;

                    if (log.isDebugEnabled()) {
                        log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                + "terminal sales application started"));
                    }
                } catch (Exception t) {
                    tssException = t;
                    retryCount++;
                }
                if (started == false) {
                    try {
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
            if (started == false) {
                log.error(new AEFMessage(terminalNumber,
                        " Unable to start terminal sales application"), tssException);
                // The caller gets -303 with -1015 and only the message of the last exception
                // caught.
                throw new AEFException(-303, -1015, tssException
                        .getMessage());
            }
        }

        if (log.isTraceEnabled()) {
            log.trace("-Exit startApplication()");
        }
    }

    /**
     * Stops the POS application.
     * 
     * @exception java.rmi.RemoteException
     *                rmi
     * @exception com.ibm.retail.si.util.AEFException
     *                AEF specific Exception
     */
    public void stopApplication() throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException {
        try {
            if (tssFlag) {
                // Uses the static shared server to stop this terminal's session by number.
                tss.stopTerminalSession(terminalNumberInt);

                if (log.isDebugEnabled()) {
                    log.debug(new AEFMessage(terminalNumber, "terminal sales application killed"));
                }

                // Wait for the pos app to go dormant before notifying all
                // listeners that session has been shutdown
                int retryCount = 0;

                // The loop body runs exactly once: it logs status when debugging and waits two
                // seconds before listeners receive sessionEnded.
                while (retryCount < 1) {
                    if (log.isDebugEnabled()) {
                        int status = terminalSession.getStatus();

                        log.debug(new AEFMessage(terminalNumber, "stopping terminal sales application."
                                + "  count:" + retryCount + " status: " + status));
                        if (status == 1)
                            log.debug(new AEFMessage(terminalNumber, "status is INITIALIZING"));
                        else if (status == 6)
                            log.debug(new AEFMessage(terminalNumber, "status is READY"));
                        else if (status == 2)
                            log.debug(new AEFMessage(terminalNumber, "status is RUNNING"));
                        else if (status == 5)
                            log.debug(new AEFMessage(terminalNumber, "status is TERMINATED"));
                        else if (status == 3)
                            log.debug(new AEFMessage(terminalNumber, "status is WAITING"));
                        else
                            log.debug(new AEFMessage(terminalNumber, "status is UNKNOWN : " + status));
                    }
                    retryCount++;

                    try {
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        // do nothing
                    }
                }

                // fire the listeners telling them the session is done
                fireSessionStatusEvent(SessionStatusEvent.SESSION_SHUTDOWN_DESC, SESSION_SHUTDOWN);
            }

            else {
                throw new AEFException(-302, 0,
                        "API is valid only for virtual sessions");
            }
        } catch (Exception t) {
            // Every exception in the try, including the -302 thrown for real sessions, reaches the
            // caller as -304 with -1015 and the original message.
            throw new AEFException(-304, -1015, t.getMessage());
        }
    }

    /**
     * deletion of RMI plumbing and MBean
     * 
     * @exception java.rmi.RemoteException
     *                rmi
     * @exception com.ibm.retail.si.util.AEFException
     *                AEF specific Exception
     */
    public void terminate() throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "+Enter terminate"));
        }
        // if the terminal session is already null, then the session was never
        // initialized and is in an invalid state
        if (terminalSession == null)
            throw new AEFException(-304, -1015);

        // Do a shutdown of the POS Application and associated clean up of
        // associated resources
        synchronized (initLock) {
            // stopApplication throws on real sessions, so it is called only for virtual ones. If
            // it fails, terminate exits before anything is unexported.
            if (tssFlag) {
                stopApplication();
            }

            // unexport all the remote objects
            UnicastRemoteObject.unexportObject(getPOSAutomationProvider(), true);
            // With force set to true, each object is unexported even if calls are in progress;
            // this session itself is unexported last.
            UnicastRemoteObject.unexportObject(getPOSDataProvider(), true);
            UnicastRemoteObject.unexportObject(getWorkstation(), true);
            UnicastRemoteObject.unexportObject(getApplicationDataConnector(), true);
            UnicastRemoteObject.unexportObject(this, true);

            // deregister the MBean
            synchronized (sessionMBeanLock) {
                // Set only when createMBean registered it. The MBean's terminate runs before
                // unregistering, and the finally clears the reference even when unregistering
                // fails.
                if (sessionMBean != null) {
                    try {
                        sessionMBean.terminate();
                        if (log.isDebugEnabled()) {
                            StringBuffer sb = new StringBuffer(500);
                            sb.append("About to deregister Session MBean: ").append(sessionOName);
                            log.debug(sb.toString());
                        }
                        mbs.unregisterMBean(sessionOName);
                    } catch (InstanceNotFoundException infe) {
                        log.error("Exception encountered deregistering Session MBean name: ", infe);
                    } catch (MBeanRegistrationException mre) {
                        log.error("Exception encountered deregistering Session MBean name: ", mre);
                    } finally {
                        sessionMBean = null;
                    }
                }
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "-Exit terminate"));
        }
    }

    /**
     * Create and register the Session MBean for this session.
     */

    protected void createMBean() {
        boolean sessionMBeanOK = false;
        if (log.isDebugEnabled())
            log.debug("Creating Session MBean");
        synchronized (sessionMBeanLock) {
            try {

                // Get the MBeanServer
                mbs = MgmtAgentFactory.getGeneralAgent().getMBeanServer();

                StringBuffer name = null;

                // property naming convention
                // domain:AEFType=Session,Environment=real|virtual,SessionID=nnn

                String domain = mbs.getDefaultDomain();
                // Environment is "virtual" when AEFUtilities.is4690Controller() is true and "real"
                // otherwise. Example for terminal "5" on a non-controller: "<default
                // domain>:AEFType=Session,Environment=real,SessionID=5".
                String env = AEFUtilities.is4690Controller() ? "virtual" : "real";
                name = new StringBuffer(domain).append(":AEFType=Session,Environment=").append(env).append(",");
                name.append("SessionID=").append(getTerminalNumber());

                // Create the Session MBean ObjectName
                sessionOName = new ObjectName(name.toString());

                // The factory derives the final name from that base name, the terminal number, the
                // string "AEF" and the version numbers; only the derived name is registered and
                // later unregistered.
                ObjectNameFactory Namer = ObjectNameFactory.getInstance();
                sessionOName = Namer.createObjectName(sessionOName, this.getTerminalNumber(), "AEF", Version
                        .getMajorVersion(), Version.getMinorVersion());

                // Create the Session MBean
                sessionMBean = new Session(this);

                // Register the MBean with the Bean server
                if (log.isDebugEnabled()) {
                    StringBuffer sb = new StringBuffer(100);
                    sb.append("About to register Session MBean with name: ").append(sessionOName);
                    log.debug(sb);
                }
                // sessionMBeanOK becomes true only after registration succeeds.
                mbs.registerMBean(sessionMBean, sessionOName);
                sessionMBeanOK = true;
                if (log.isInfoEnabled()) {
                    StringBuffer sb = new StringBuffer(100);
                    sb.append("Session MBean created with name: ").append(sessionOName);
                    log.info(sb);
                }

            } catch (MalformedObjectNameException mone) {
                log.error("MalformedObjectNameException encountered creating Session MBean name: ", mone);
            } catch (MgmtException me) {
                log.error("ManagementException encountered creating Session MBean name: ", me);
            } catch (InstanceAlreadyExistsException iaee) {
                log.error("Exception encountered creating Session MBean name: ", iaee);
            } catch (MBeanRegistrationException mre) {
                log.error("Exception encountered creating Session MBean name: ", mre);
            } catch (NotCompliantMBeanException ncme) {
                log.error("Exception encountered creating Session MBean name: ", ncme);
            } catch (RemoteException re) {
            } finally {
                // Any failure leaves sessionMBean null, which initialize and terminate test before
                // using it. A RemoteException is dropped without logging.
                if (!sessionMBeanOK) {
                    sessionMBean = null;
                }
            }
        }
    }

    /**
     * returns if the pos app is active
     * 
     * @exception java.rmi.RemoteException
     *                rmi
     * @return whether the pos app is active?
     */
    public boolean isApplicationActive() throws java.rmi.RemoteException {
        // False when there is no terminal session; otherwise true only for status 2 or 3, which
        // the debug output elsewhere labels RUNNING and WAITING.
        boolean active = false;

        if (terminalSession != null) {
            int status = terminalSession.getStatus();
            log.debug(new AEFMessage(terminalNumber, "terminal status = " + status));
            // running or waiting
            if ((status == 2) || (status == 3)) {
                active = true;
            }
        }
        return active;
    }

    /**
     * get the device registry
     * 
     * @return deviceRegistry the device registry
     */
    public DeviceRegistry getDeviceRegistry() {
        return deviceRegistry;
    }

    /**
     * get the device manager
     * 
     * @return deviceManager the device manager
     */
    public DeviceManagerInterface getDeviceManager() {
        return deviceManager;
    }

    /**
     * get invocation handler.
     * 
     * @return invocationHandler The invocation handler
     */
    public AEFInvocationHandler getInvocationHandler() {
        return invocationHandler;
    }

    /**
     * create object detectors
     */
    protected void createDetectors() throws AEFException {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "+Enter AEFSessionImpl.createDetectors()"));
        }

        // Create ObjectDetector instances
        operatorDetector = (ObjectDetector) FactoryImpl.createObject("OperatorDetector");
        // Each detector is created by its factory key and initialised with this session before the
        // next. An exception stops the sequence and leaves the remaining detectors null.
        operatorDetector.initialize(this);

        customerEntryDetector = (ObjectDetector) FactoryImpl.createObject("CustomerDetector");
        customerEntryDetector.initialize(this);

        transactionDetector = (ObjectDetector) FactoryImpl.createObject("TransactionDetector");
        transactionDetector.initialize(this);

        lineItemDetector = (ObjectDetector) FactoryImpl.createObject("LineItemDetector");
        lineItemDetector.initialize(this);

        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "-Exit AEFSessionImpl.createDetectors()"));
        }
    }

    /**
     * create device registry
     */
    protected void createDeviceRegistry() throws AEFException {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber,
                    "+Enter AEFSessionImpl.createDeviceRegistry()"));
        }

        // Create device registry
        try {
            // Null, or "default" in any letter case, picks a fixed bundle by environment: the
            // emulation bundle when virtual, jpos.res.jpos when real. Any other value is used as
            // the bundle name as it stands. Every path fires one CREATING_DEVICE_REGISTRY event
            // first, advancing the init counter by one.
            String regBundle = getDeviceRegistryBundle();

            if (regBundle != null) {
                if (regBundle.toLowerCase().equals("default")) {
                    if (tssFlag == true) {
                        fireSessionStatusEvent(SessionStatusEvent.CREATING_DEVICE_REGISTRY, SESSION_INIT);
                        deviceRegistry = new DeviceRegistryImpl(terminalNumber,
                                "com.ibm.retail.AEF.io.emujpos", this.deviceRegistryMap);
                        if (log.isDebugEnabled())
                            log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                    + "deviceRegistry created (VIRTUAL)"));
                    } else {
                        fireSessionStatusEvent(SessionStatusEvent.CREATING_DEVICE_REGISTRY, SESSION_INIT);
                        deviceRegistry = new DeviceRegistryImpl(terminalNumber, "jpos.res.jpos",
                                this.deviceRegistryMap);
                        if (log.isDebugEnabled())
                            log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                    + "deviceRegistry created (REAL)"));
                    }
                } else {
                    // aefio.device.group set to some string other than
                    // default
                    fireSessionStatusEvent(SessionStatusEvent.CREATING_DEVICE_REGISTRY, SESSION_INIT);
                    deviceRegistry = new DeviceRegistryImpl(terminalNumber, regBundle,
                            this.deviceRegistryMap);
                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                + "deviceRegistry created. bundle=" + regBundle));
                }
            } else {
                if (tssFlag == true) {
                    fireSessionStatusEvent(SessionStatusEvent.CREATING_DEVICE_REGISTRY, SESSION_INIT);
                    deviceRegistry = new DeviceRegistryImpl(terminalNumber,
                            "com.ibm.retail.AEF.io.emujpos", this.deviceRegistryMap);
                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                + "deviceRegistry created (VIRTUAL)"));
                } else {
                    fireSessionStatusEvent(SessionStatusEvent.CREATING_DEVICE_REGISTRY, SESSION_INIT);
                    deviceRegistry = new DeviceRegistryImpl(terminalNumber, "jpos.res.jpos",
                            this.deviceRegistryMap);
                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "[_" + debugCounter++ + "_] "
                                + "deviceRegistry created (REAL)"));
                }
            }
        } catch (JposException e) {
            log.error(new AEFMessage(terminalNumber, "JPOS Exception creating DeviceRegistry "), e);
            // A JposException from the registry constructor becomes AEFException -255 without the
            // cause. initializeTerminalSessionDevices catches it and skips accessor and JIOP
            // creation.
            throw new AEFException(-255, 0);
        }

        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber,
                    "-Exit AEFSessionImpl.createDeviceRegistry()"));
        }
    }

    /**
     * loadHandlers Allows redirection of OS/4690 devices to Java-hosted device
     * handlers. A handler is installed for each device that is redirected.
     */
    public void loadHandlers(TerminalInterface terminalInterface) throws AEFException {
        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "+Enter AEFSessionImpl.loadHandlers()"));
        // Check for error occurrence in the load handlers process
        boolean loadError = false;

        // IO processor
        boolean iopRedirected = isDeviceRedirected(128);
        // The IO processor check only logs; no handler is installed for it and loading continues.
        if (iopRedirected == false) {
            log.error("IO Processor is not redirected. ");
        }

        // Each block below follows one pattern. When the device ID is redirected, a new handler
        // built on terminalInterface is installed on that interface's device manager. Any
        // Throwable sets loadError and the next device is still tried. When the device is not
        // redirected, only a warning is logged.
        if (isDeviceRedirected(64)) {
            try {
                terminalInterface.getDeviceManager().setANDisplay1Handler(new ANDisplay1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading ANDisplay1Handler ", x);
            }

        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: ANDisplay1");

        if (isDeviceRedirected(32)) {
            try {
                terminalInterface.getDeviceManager().setANDisplay2Handler(new ANDisplay2Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading ANDisplay2Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: ANDisplay2");

        if (isDeviceRedirected(1)) {
            try {
                terminalInterface.getDeviceManager().setMSRHandler(new MSR1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading MSR1Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: MSR");

        if (isDeviceRedirected(14)) {
            try {
                terminalInterface.getDeviceManager().setPOSPrinterHandler(new POSPrinter1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading POSPrinter1Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: Printer");

        if (isDeviceRedirected(4194304)) {
            try {
                terminalInterface.getDeviceManager().setNVRAMHandler(new NVRAM1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading NVRAM1Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: NVRAM");

        if (isDeviceRedirected(16384)) {
            try {
                terminalInterface.getDeviceManager().setCashDrawerHandler(
                        new CashDrawer1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading CashDrawer1Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: CashDrawer");

        if (isDeviceRedirected(4096)) {
            try {
                terminalInterface.getDeviceManager().setToneHandler(new Tone1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading Tone1Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: Tone");

        if (isDeviceRedirected(8192)) {
            try {
                terminalInterface.getDeviceManager().setScaleHandler(new Scale1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading Scale1Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: Scale");

        if (isDeviceRedirected(1024)) {
            try {
                terminalInterface.getDeviceManager().setSerialPort1Handler(
                        new SerialPort1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading SerialPort1Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: Serial1");

        if (isDeviceRedirected(512)) {
            try {
                terminalInterface.getDeviceManager().setSerialPort2Handler(
                        new SerialPort2Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading SerialPort2Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: Serial2");

        if (isDeviceRedirected(256)) {
            try {
                terminalInterface.getDeviceManager().setSerialPort3Handler(
                        new SerialPort3Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading SerialPort3Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: Serial3");

        // Device IDs are passed to isDeviceRedirected exactly as written; each handler setter is
        // paired with its own ID.
        if (isDeviceRedirected(8388608)) {
            try {
                terminalInterface.getDeviceManager().setSerialPort4Handler(
                        new SerialPort4Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading SerialPort4Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: Serial4");

        if (isDeviceRedirected(2048)) {
            try {
                terminalInterface.getDeviceManager().setVideoCharDisplayHandler(
                        new VideoCharDisplay1Handler(terminalInterface));
            } catch (Throwable x) {
                loadError = true;
                log.error("Exception loading VideoCharDisplay1Handler ", x);
            }
        } else
            log
                    .warn("Device is not redirected; no handler created. AEF access to device is not allowed. Device: Video");

        try {
            // The AdxServe handler is installed only on virtual sessions, from the terminal status
            // of the session's application services. It reads the terminalSession field, not the
            // terminalInterface argument.
            if (tssFlag == true) {
                TerminalStatusData tsd = terminalSession
                        .getTerminalApplicationServices().getTerminalStatus();
                terminalInterface.getDeviceManager().setAdxServeHandler(new AdxServeHandlerImpl(tsd));
            }
        } catch (Throwable x) {
            loadError = true;
            log.error("Exception loading AdxServeHandler ", x);
        }

        // Completion is signalled whether or not a handler failed. The -253 exception is thrown
        // only afterwards, so handlers already installed stay in place.
        terminalInterface.getDeviceManager().setDeviceRegistrationComplete();

        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "-Exit AEFSessionImpl.loadHandlers()"));

        // Throw exception if error occurred within load handlers process
        if (loadError) {
            throw new AEFException(-253, "An exception occurred loading device handlers");
        }
    }

    /**
     * Determines if a device is redirected by asking the terminal session
     * whether use of the device is allowed. If the check fails, the device is
     * assumed to be redirected.
     * 
     * @param deviceID
     *            device identifier
     */
    public boolean isDeviceRedirected(int deviceID) {
        boolean deviceRedirected;
        try {
            // Any Throwable, including one caused by a null terminalSession, makes the device
            // count as redirected, so loadHandlers still tries to install its handler.
            deviceRedirected = terminalSession.isDeviceUseAllowed(deviceID);
        } catch (Throwable t) {
            log.warn(new StringBuffer(
                    "Exception occurred checking device redirection.  Assuming redirected. Device ID = ").append(
                    deviceID).toString(), t);
            deviceRedirected = true;
        }
        return deviceRedirected;
    }

    /**
     * get the operator detector
     * 
     * @return operatorDetector the object detector
     */
    public ObjectDetector getOperatorDetector() {
        return operatorDetector;
    }

    /**
     * get the customer entry detector
     * 
     * @return customerEntryDetector the object detector
     */
    public ObjectDetector getCustomerEntryDetector() {
        return customerEntryDetector;
    }

    /**
     * get the transaction detector
     * 
     * @return transactionDetector the object detector
     */
    public ObjectDetector getTransactionDetector() {
        return transactionDetector;
    }

    /**
     * get the lineitem detector
     * 
     * @return lineItemDetector the object detector
     */
    public ObjectDetector getLineItemDetector() {
        return lineItemDetector;
    }

    /**
     * get the tender detector
     * 
     * @return lineItemDetector the object detector
     */
    public ObjectDetector getTenderDetector() {
        return lineItemDetector;
    }

    /**
     * iop ready method
     */
    public void iopReady(IOPReadyEvent sc) {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber, "+Enter AEFSessionImpl.iopReady()"));
        }
        // Runs when the JIOP reports ready. The data provider binds to the JIOP first, and
        // extensions are created after it, so each extension's setSession happens after that
        // binding.
        dataProvider.setJIOProcessor();
        createExtensions();
        fireSessionStatusEvent(SessionStatusEvent.SESSION_JIOP_READY_DESC, SESSION_INIT);

        if (perfTrace.isEnabled(AEFPerfTrace.FINE)) {
            // Ends the SessionInit timer started in initialize.
            perfTrace.endTimer(AEFPerfTrace.FINE, terminalNumber, "SessionInit", "Session init complete. ");
        }

        if (perfTrace.isEnabled(AEFPerfTrace.COARSE))
            perfTrace.resources(AEFPerfTrace.COARSE, terminalNumber, " After session init:  ");

        if (log.isTraceEnabled()) {
            // reportThreads writes only if COARSE performance tracing is also enabled.
            reportThreads();
            log.trace(new AEFMessage(terminalNumber, "-Exit AEFSessionImpl.iopReady()"));
        }
    }

    /**
     * iop status method. Inform listeners with status and percent init.
     */
    public void iopStatus(IOPInitStatus iops) {
        // Each JIOP status string counts as one init event, so it raises the reported percentage.
        fireSessionStatusEvent(iops.getStatus(), SESSION_INIT);
    }

    /**
     * jiop shutdown method. Inform listeners that the session has ended.
     */
    public void jiopShutdown() {
        // Listeners receive sessionEnded with 100 percent, since non-init events do not advance
        // the counter.
        fireSessionStatusEvent(SessionStatusEvent.SESSION_SHUTDOWN_DESC, SESSION_SHUTDOWN);
    }

    /**
     * get data provider.
     * 
     * @return dataProvider the POS data provider
     */
    public POSDataProvider getPOSDataProvider() throws java.rmi.RemoteException {
        return dataProvider;
    }

    /**
     * get automation provider.
     * 
     * @return automationProvider The POS automation provider
     */
    public POSAutomationProvider getPOSAutomationProvider() throws java.rmi.RemoteException {
        return automationProvider;
    }

    /**
     * returns the data connector
     * 
     * @return dataConnector the data connector
     */
    public ApplicationDataConnector getApplicationDataConnector() throws java.rmi.RemoteException {
        return dataConnector;
    }

    /**
     * get the terminal number.
     */
    public String getTerminalNumber() throws java.rmi.RemoteException {
        return terminalNumber;
    }

    /**
     * is client available.
     * 
     * @return true if this session is available to be referenced by client
     */
    public boolean isAvailable() throws java.rmi.RemoteException {
        boolean retVal = false;
        synchronized (clientCountLock) {
            // Available means no client holds a reference and the session is not reserved.
            retVal = (clientCount == 0 && !isReserved());
        }
        return retVal;
    }

    /**
     * is client reserved.
     * 
     * @return true if this session is reserved for a client
     */
    public boolean isReserved() throws java.rmi.RemoteException {
        return sessionReserved;
    }

    /**
     * set reserve on a client session.
     * 
     * @param reserve
     *            reserve the session?
     * @exception com.ibm.retail.si.util.AEFException
     *                AEF specific Exception
     */
    public void reserve(boolean reserve) throws java.rmi.RemoteException,
            com.ibm.retail.si.util.AEFException {
        if (log.isDebugEnabled()) {
            log.debug(new AEFMessage(terminalNumber, "Attempting to reserve this session"));
        }

        // Reserving requires availability, else AEFException -321. reserve(false) always clears
        // the flag, even with clients attached.
        if (reserve && !isAvailable()) {
            throw new AEFException(-321);
        }
        sessionReserved = reserve;
    }

    /**
     * Return true if this is a virtual (VTM or TSS) session.
     * 
     * @return tssFlag true if this is a virtual session
     */
    public boolean isTSSSession() throws java.rmi.RemoteException {
        // Both this and isVirtualSession return the static flag, which reflects the environment
        // read by the most recently constructed session.
        return tssFlag;
    }

    /**
     * Return true if this is a virtual (VTM or TSS) session.
     * 
     * @return tssFlag true if this is a virtual session
     */
    public boolean isVirtualSession() throws java.rmi.RemoteException {
        return tssFlag;
    }

    /**
     * add session status listener
     * 
     * @param listener
     *            SessionStatusListener instance
     */
    public synchronized void addSessionStatusListener(SessionStatusListener listener)
            throws java.rmi.RemoteException {
        // Created on the first add. contains uses equals, so adding an equal listener twice keeps
        // one entry.
        if (readyListeners == null) {
            readyListeners = new Vector();
        }
        if (!readyListeners.contains(listener)) {
            readyListeners.addElement(listener);
        }
    }

    /**
     * remove session status listener
     * 
     * @param listener
     *            SessionStatusListener instance
     */
    public synchronized void removeSessionStatusListener(SessionStatusListener listener)
            throws java.rmi.RemoteException {
        // Removing before any add, or removing a listener that is not present, does nothing.
        if (readyListeners == null) {
            return;
        }
        if (readyListeners.contains(listener)) {
            readyListeners.removeElement(listener);
        }
    }

    /**
     * get the iop
     * 
     * @return iop The JIOP processor
     */
    public JIOProcessor getIOP() {
        return iop;
    }

    /**
     * get the terminal accessor
     * 
     * @return accessor the Hardware accessor
     */
    public OS4690Accessor.Interface getTerminalAccessor() {
        return accessor;
    }

    /**
     * method to compute percentage of session construction.
     * 
     * @return Status completeness percentage
     */
    protected int computePercentInitialized() {
        iopStatusCounter++;
        if (log.isDebugEnabled()) {
            log.debug(new AEFMessage(terminalNumber, "Status Count = " + iopStatusCounter));
        }
        // Example: the fifth SESSION_INIT event gives 5 / 17 = 0.294; times 100 is 29.4, which
        // intValue truncates to 29.
        double tempPct = ((double) iopStatusCounter) / (double) TOTAL_STATUS_EVENTS;
        Double d = new Double(tempPct * 100);
        int pctReady = d.intValue();
        return pctReady;
    }

    /**
     * Creates a session status event and notifies the listeners.
     * 
     * @param message
     *            A textual description of the session status event
     * @param statusType
     *            The status type of this event
     */
    protected void fireSessionStatusEvent(String message, int statusType) {
        // Only SESSION_INIT events advance the counter; ready and shutdown events always report
        // 100.
        int pctComplete = 100;
        if (statusType == SESSION_INIT) {
            pctComplete = computePercentInitialized();
        }
        SessionStatusEvent evt = new SessionStatusEvent(terminalNumber, message, pctComplete);
        if (log.isDebugEnabled()) {
            log.debug(new AEFMessage(terminalNumber, "Status = " + message + " pct=" + pctComplete));
        }
        fireSessionStatusEvent(evt, statusType);
    }

    /**
     * Notifies the session status listeners of a lifecycle event.
     * 
     * @param evt
     *            SessionStatusEvent instance
     * @param statusType
     *            The status type of this event
     */
    protected void fireSessionStatusEvent(SessionStatusEvent evt, int statusType) {
        // Returns at once when no listener was ever added; the counter has already advanced in the
        // caller.
        if (readyListeners == null) {
            return;
        }

        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber,
                    "+Enter AEFSessionImpl.fireSessionStatusEvent()"));
        }

        SessionStatusListener l;
        Object[] listenerArray;
        int totalListeners = readyListeners.size();
        if (totalListeners > 0) {
            listenerArray = new Object[totalListeners];

            // The list is copied under this object's monitor, the same one that guards add and
            // remove, so changes during notification do not affect this pass.
            synchronized (this) {
                readyListeners.copyInto(listenerArray);
            }

            for (int i = 0; i < totalListeners; i++) {
                l = (SessionStatusListener) listenerArray[i];
                try {
                    // statusType selects the callback: SESSION_READY calls sessionReady,
                    // SESSION_INIT calls sessionStatusChanged, SESSION_SHUTDOWN calls
                    // sessionEnded; any other value notifies no one.
                    if (statusType == SESSION_READY) {
                        l.sessionReady(evt);
                    } else if (statusType == SESSION_INIT) {
                        l.sessionStatusChanged(evt);
                    } else if (statusType == SESSION_SHUTDOWN) {
                        l.sessionEnded(evt);
                    }
                } catch (RemoteException re) {
                    // A listener that fails with RemoteException is dropped from later
                    // notifications. Other exceptions are logged and the listener stays.
                    readyListeners.removeElement(l);
                    log.warn(new AEFMessage(terminalNumber,
                            "Could not notify session status listener.  Listener removed. " + re.toString()));
                } catch (Exception ex) {
                    log
                            .error(
                                    new AEFMessage(terminalNumber,
                                            "Exception in listener notification"), ex);
                }
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber,
                    "-Exit AEFSessionImpl.fireSessionStatusEvent()"));
        }
    }

    /**
     * add a remote object to the event queue
     * 
     * @param obj
     *            AEFEventQueueRunnable object
     */
    public void addToEventQueue(AEFEventQueueRunnable obj) throws java.rmi.RemoteException {
        // Null objects are ignored. Others go to the process-wide AEFEventQueueManager, not to a
        // queue kept by this session.
        if (obj != null)
            AEFEventQueueManager.addToQueue(obj);
    }

    /**
     * wait for pending events
     */
    public void waitForPendingEvents() throws java.rmi.RemoteException {
        AEFEventQueueManager.waitForPendingEvents(this);
    }

    /**
     * get event queue name
     * 
     * @return the event queue name
     */
    public String getEventQueueName() {
        // Returns the manager's queue name; the eventQueueName field is not read here.
        return AEFEventQueueManager.getEventQueueName();
    }

    /**
     * reference this object. Increments internal client referenced counter.
     */
    public void reference() throws java.rmi.RemoteException {
        synchronized (clientCountLock) {
            // The counter and timestamp change together under clientCountLock, so unreferenced
            // sees a consistent pair.
            ++clientCount;
            lastReferenceTime = System.currentTimeMillis();
        }
        if (log.isInfoEnabled()) {
            log.info(new AEFMessage(terminalNumber,
                    "New client referencing this AEFSession. Client count=" + clientCount));
        }
    }

    /**
     * release this object. Decrements internal client referenced counter.
     */
    public void release() throws java.rmi.RemoteException, com.ibm.retail.si.util.AEFException {
        synchronized (clientCountLock) {
            // The release time is recorded before the zero check, so a rejected release also
            // updates it. Example: count 1, release gives 0; a second release throws -217 and the
            // count stays 0.
            lastReleaseTime = System.currentTimeMillis();
            if (clientCount <= 0) {
                if (log.isWarnEnabled()) {
                    log.warn(new AEFMessage(terminalNumber,
                            "Client releasing this session, but client count is zero."));
                }
                throw new AEFException(-217, 0,
                        "Client released session, but session had already been released.");
            }
            --clientCount;
            if (log.isInfoEnabled()) {
                log.info(new AEFMessage(terminalNumber,
                        "Client released this session. Client count=" + clientCount));
            }
        }
    }

    /**
     * Wait until this session is ready for use, or timeout (in ms) reached.
     */
    public boolean waitUntilReady(int timeout) throws java.rmi.RemoteException {
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber,
                    "+Enter AEFSessionImpl.waitUntilReady() timeout=" + timeout));
        }
        // Returns at once when already ready. Otherwise it waits on readyFlag for up to timeout
        // ms; 0 waits until notified, and a negative value makes wait throw, which is logged. The
        // result is whatever sessionReady holds afterwards, so false means the wait ended before
        // the queue unlocked.
        if (!sessionReady) {
            if (log.isDebugEnabled()) {
                log.debug(new AEFMessage(terminalNumber,
                        "Session not ready. Client waiting for this session. "));
            }
            synchronized (readyFlag) {
                try {
                    readyFlag.wait(timeout);
                } catch (Exception e) {
                    log.error(new AEFMessage(terminalNumber,
                            "Session not ready. Client waiting for this session. "));
                }
            }
        }
        if (log.isDebugEnabled()) {
            log.debug(new AEFMessage(terminalNumber, "Wait complete.  Ready=" + sessionReady));
        }
        if (log.isTraceEnabled()) {
            log.trace(new AEFMessage(terminalNumber,
                    "-Exit AEFSessionImpl.waitUntilReady() ready=" + sessionReady));
        }
        return sessionReady;
    }

    /**
     * Return true if this session is ready for use (all appropriate AEF objects
     * have been created, and JIOP queue is unlocked). A client can check it
     * before using the session:
     * 
     * <pre>
     * boolean ready = sess.isReady();
     * if (!ready) {
     *     ready = sess.waitUntilReady(TIMEOUT);
     *     if (!ready) {
     *         // handle timeout case here
     *     }
     * }
     * // get RMI stubs
     * POSDataProvider dataProvider = sess.getPOSDataProvider();
     * POSAutomationProvider automationProvider = sess.getPOSAutomationProvider();
     * ApplicationDataConnector dataConnector = sess.getApplicationDataConnector();
     * // now do client work
     * </pre>
     * 
     * @return true if this session is ready for use
     */
    public boolean isReady() throws java.rmi.RemoteException {
        return sessionReady;
    }

    /**
     * handle unreferenced AEFSession.
     */
    public void unreferenced() {
        // RMI calls this when no remote references remain; holding clientCountLock keeps it from
        // interleaving with reference and release.
        synchronized (clientCountLock) {

            if (log.isTraceEnabled()) {
                log.trace(new AEFMessage(terminalNumber,
                        "last release time=" + lastReleaseTime));
            }

            // lastReleaseTime is 0 until the first release, so before any release the count is
            // reset without the lease check.
            if (lastReleaseTime != 0) {
                long unrefTime = System.currentTimeMillis();
                // Example with a 60000 ms lease: release at 100000, reference at 90000 and
                // callback at 130000 give 30000 and 40000, both below the lease, so the method
                // returns and the count is kept. A callback at 170000 gives 80000 since the
                // reference, so the count is reset to zero.
                long timeSinceLastRelease = unrefTime - lastReleaseTime;
                long timeSinceLastReference = unrefTime - lastReferenceTime;
                if (log.isTraceEnabled()) {
                    log.trace(new AEFMessage(terminalNumber, "time since last release ="
                            + timeSinceLastRelease + "time since last reference ="
                            + timeSinceLastReference));
                }

                // If the last release and the last reference both happened
                // within the rmi lease time, the callback was probably not
                // caused by lease expiry, so the client count is kept.
                if (timeSinceLastRelease < rmiLeaseTimeout && timeSinceLastReference < rmiLeaseTimeout) {
                    if (log.isDebugEnabled()) {
                        log
                                .debug(new AEFMessage(terminalNumber,
                                        "Session is unreferenced, probably not via lease timeout."));
                    }
                    return;
                }
                log.info(new AEFMessage(terminalNumber, "rmiLeaseTimeout=" + rmiLeaseTimeout));
            }
            if (log.isTraceEnabled()) {
                log.trace(new AEFMessage(terminalNumber,
                        "Session is unreferenced, clientCount = " + clientCount));
            }
            if (clientCount > 0 && log.isInfoEnabled()) {
                String msgString = "\n     Session is unreferenced by remote objects but client count=" + clientCount + "\n" + "     This could indicate client failed to release the session or a network problem.\n" + "     Resetting client count to zero to make session available.";
                log.info(new AEFMessage(terminalNumber, msgString));
            }
            // Resetting to zero makes isAvailable true again unless the session is reserved.
            clientCount = 0;
        }
    }

    /**
     * get the workstation.
     * 
     * @return workstation The workstation object
     */
    public Workstation getWorkstation() throws java.rmi.RemoteException {
        return workstation;
    }

    // **************
    // Start AEFSession methods used for PTrace tracing
    // **************

    /**
     * Returns true if PTrace is enabled on this AEFSession instance at the
     * input level.
     * 
     * @param level
     *            PTrace level
     */
    public boolean isSessionTraceEnabled(int level) throws java.rmi.RemoteException {
        // The trace methods here delegate to the SessionTrace object created in the constructor.
        return tracer.isEnabled(level);
    }

    /**
     * trace a message
     */
    public void sessionTrace(int level, String msg) throws java.rmi.RemoteException {
        tracer.trace(level, msg);
    }

    /**
     * set session trace level
     */
    public void setSessionTraceLevel(int level) throws java.rmi.RemoteException {
        tracer.setLevel(level);
    }

    /**
     * get session trace level
     * 
     * @return level
     */
    public int getSessionTraceLevel() throws java.rmi.RemoteException {
        return tracer.getLevel();
    }

    /**
     * dump session trace
     */
    public void dumpSessionTrace() throws java.rmi.RemoteException {
        if (log.isDebugEnabled())
            log
                    .debug(new AEFMessage(terminalNumber,
                            "Dumping AEFSession trace buffer"));
        tracer.dump();
    }

    /**
     * is auto dump enabled?
     * 
     * @return whether session is auto dumped?
     */
    public boolean isAutoDumpSessionTrace() throws java.rmi.RemoteException {
        return tracer.isAutoDump();
    }

    /**
     * get session trace trace buffer
     * 
     * @return trace buffer
     */
    public String[] getTraceBuffer() throws java.rmi.RemoteException {
        if (log.isDebugEnabled())
            log.debug(new AEFMessage(terminalNumber,
                    "Retreiving AEFSession trace buffer"));
        return tracer.getTraceBuffer();
    }

    /**
     * add a session trace socket handler
     */
    public void addSessionTraceSocketHandler(String host, int port) throws java.rmi.RemoteException,
            IOException {
        if (log.isDebugEnabled())
            log.debug(new AEFMessage(terminalNumber,
                    "Adding session trace socket handler.  host=" + host + "; port=" + port));
        tracer.addSocketHandler(host, port);
        // The addition itself is traced at COARSE level after the handler is added.
        tracer.trace(SessionTrace.COARSE, "Added SocketHandler.  host=" + host + "; port=" + port);
    }

    /**
     * remove a session trace socket handler
     */
    public void removeSessionTraceSocketHandler() throws java.rmi.RemoteException {
        if (log.isDebugEnabled())
            log.debug(new AEFMessage(terminalNumber,
                    "Removing session trace socket handler."));
        tracer.removeSocketHandler();
    }

    /**
     * Returns the name of the POS Application to start as defined in the
     * property file.
     * 
     * @return POS application name
     */
    protected String getPOSApplicationName() {
        return posAppName;
    }

    /**
     * Returns the name of the device registry bundle as defined in the
     * property file.
     * 
     * @return device handler bundle name
     */
    protected String getDeviceRegistryBundle() {
        return registryBundle;
    }

    /**
     * Read session bundle to retrieve all needed properties.
     */
    protected void getConfig(SessionParameters parms) {
        if (log.isDebugEnabled()) {
            log.debug("Reading session.properties for AEFSession properties");
        }
        // Pull properties from session.properties file if found
        if (sessionBundle == null) {
            try {
                // The bundle is loaded once per session, and parms override its values. If loading
                // fails, fixed defaults are used and the device server keys are not added to
                // deviceRegistryMap.
                sessionBundle = BundleFactory.getBundle("session", terminalNumber);
                sessionBundle.setOverride(parms);
            } catch (AEFException noConfig) {
                log.error("Failed to get configuration from session.properties file.");
                // Defaults on failure: application "/", registry "default", no debug GUI, start
                // the application, no extensions. On this path posAppName is not given the command
                // tail.
                posAppName = "/";
                registryBundle = "default";
                displayDebugGUI = false;
                startApplication = true;
                sessionExtensions = "";
                return;
            }
        }

        posAppName = "/";
        String configString;
        configString = sessionBundle.getConfigString("pos.sales.application", null, log);
        if (configString != null) {
            // Virtual sessions get missing A, B and T arguments appended. When the property is
            // absent, "/" is kept unchanged.
            posAppName = configString;
            if (tssFlag == true) {
                posAppName = processCommandTail(posAppName);
            }
        }

        registryBundle = sessionBundle.getConfigString("aefio.device.group", "default", log);
        displayDebugGUI = sessionBundle.getConfigBoolean("display.debug.gui", false);
        startApplication = sessionBundle.getConfigBoolean("start.pos.sales.application", true);
        sessionExtensions = sessionBundle.getConfigString("session.extensions", "");

        // Host and port go into deviceRegistryMap only when set, so the registry finds absent keys
        // rather than null values.
        deviceServerHost = sessionBundle.getConfigString("device.server.host", null);
        if (deviceServerHost != null)
            this.deviceRegistryMap.put("deviceServerHost", deviceServerHost);

        deviceServerPort = sessionBundle.getConfigString("device.server.port", null);
        if (deviceServerPort != null)
            this.deviceRegistryMap.put("deviceServerPort", deviceServerPort);

        // The summary lists the application name only for virtual sessions and the debug GUI flag
        // only for real ones, matching where each setting is used.
        if (log.isInfoEnabled()) {
            String config = "AEFSession configuration for session " + terminalNumber + " :" + "\n";

            if (tssFlag == true) {
                config = config + ("          pos.application.name          = " + posAppName) + "\n";
            }

            config = config + ("          start.pos.sales.application   = " + startApplication) + "\n";
            config = config + ("          aefio.device.group        = " + registryBundle) + "\n";
            config = config + ("          session.extensions            = " + sessionExtensions) + "\n";
            if (deviceServerHost != null) {
                config = config + ("          device.server.host            = " + deviceServerHost) + "\n";
            }
            if (deviceServerPort != null) {
                config = config + ("          device.server.port            = " + deviceServerPort) + "\n";
            }

            if (!tssFlag) {
                config = config + ("          display.debug.gui             = " + displayDebugGUI) + "\n";
            }
            log.info(config);
        }
    }

    /**
     * Creates extension objects.
     */
    protected void createExtensions() {
        // A null or blank list creates nothing and leaves the extensions field as it was.
        if (sessionExtensions != null && sessionExtensions.trim().length() > 0) {
            if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "Creating session extensions"));

            try {
                extensions = new Vector();
                // Names are taken exactly as split on commas, with no trimming, so "a.B, c.D" asks
                // Class.forName for " c.D".
                String[] classNames = sessionExtensions.split(",");

                for (int i = 0; i < classNames.length; i++) {
                    try {
                        if (log.isDebugEnabled()) {
                            log.debug(new AEFMessage(terminalNumber,
                                    "Constructing session extension: " + classNames[i]));
                        }

                        Class theClass = Class.forName(classNames[i]);
                        // Each class needs a public no-argument constructor. Objects that are not
                        // SessionExtensions are still added to the list but receive no session. A
                        // failing class is logged and skipped, and the rest are still tried.
                        Object obj = theClass.newInstance();
                        if (obj instanceof SessionExtension) {
                            SessionExtension sessExt = (SessionExtension) obj;
                            sessExt.setSession(this);
                        }
                        extensions.add(obj);
                        log.debug(new AEFMessage(terminalNumber,
                                "Finished session extension: " + classNames[i]));
                    } catch (Exception ie) {
                        log.error(new AEFMessage(terminalNumber,
                                "Error creating extension object=" + classNames[i] + " Exception: "
                                        + ie));
                    }
                }
            } catch (Exception e) {
                log.error(new AEFMessage(terminalNumber,
                        "Exception parsing base extensions string: " + e));
            }
        }
    }

    /**
     * Returns the Terminal Session Server object used to create individual
     * terminal sessions, creating it if needed.
     */
    protected static synchronized TerminalSessionServer getTerminalSessionServer() {
        // This method and createTerminalSessionServer are both static synchronized on the class,
        // so concurrent sessions create at most one server.
        if (tss == null) {
            createTerminalSessionServer();
        }
        return tss;
    }

    protected static synchronized void createTerminalSessionServer() {
        // The null check is repeated so a direct call does not replace an existing server.
        if (tss == null) {
            if (log.isTraceEnabled()) {
                log.trace("+Enter AEFSessionImpl.createTerminalSessionServer()");
            }

            if (log.isDebugEnabled())
                log.debug("Creating TerminalSessionServer (TSS)");

            TerminalSessionServerLocator locator = new TerminalSessionServerLocator();
            // A null result is stored as it is, so the next getTerminalSessionServer call tries
            // the locator again.
            tss = locator.getTerminalSessionServer();

            if (log.isDebugEnabled())
                log.debug("TerminalSessionServer=" + tss);

            if (log.isTraceEnabled()) {
                log.trace("-Exit AEFSessionImpl.createTerminalSessionServer()");
            }
        }
    }

    /**
     * Logs the live threads at info level when performance tracing is enabled.
     */
    protected void reportThreads() {
        if (perfTrace.isEnabled(AEFPerfTrace.COARSE) == true) {
            String threadList = "CURRENT LIST OF THREADS: " + "\n";
            // Thread.activeCount is only an estimate. enumerate returns how many threads it
            // actually copied, so the loop uses n rather than the array length.
            Thread[] ta = new Thread[Thread.activeCount()];
            int n = Thread.enumerate(ta);
            for (int i = 0; i < n; i++) {
                threadList = threadList + ("[" + i + "] : " + ta[i].getName()) + "\n";
            }
            log.info(new AEFMessage(terminalNumber, threadList));
        }
    }

    /**
     * Appends the default A1, B1 and T1 arguments to the application command
     * unless they are already present.
     */
    protected String processCommandTail(String appname) {
        StringBuffer buf = new StringBuffer();
        buf.append(appname);

        boolean aFound, bFound, tFound;
        aFound = bFound = tFound = false;

        // Tokens are split on single spaces and must match a whole pattern, so "A0" or "A1" counts
        // but "A2" or "a1" does not. Example: "app A0 T1" becomes "app A0 T1 B1".
        String[] parts = appname.split(" ");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].matches("A[01]")) {
                aFound = true;
            } else if (parts[i].matches("B[01]")) {
                bFound = true;
            } else if (parts[i].matches("T[01]")) {
                tFound = true;
            }
        }

        if (!aFound) {
            buf.append(" A1");
        }

        if (!bFound) {
            buf.append(" B1");
        }

        if (!tFound) {
            buf.append(" T1");
        }

        return new String(buf);
    }

    /**
     * Called by the data provider, which registered this session as options listener in
     * initialize. Each tender definition's description, type and variety update the shared
     * TenderMapper. A false result means no mapping entry exists and is only logged at debug
     * level.
     */
    public void optionsLoaded(OptionsEvent evt) throws RemoteException {
        Collection tendDefs = evt.getTenderDefinitions();
        if (tendDefs == null || tendDefs.isEmpty())
            return;

        TenderMapper tendMap = TenderMapperImpl.getInstance();
        for (Iterator it1 = tendDefs.iterator(); it1.hasNext();) {
            TenderDefinition tendDef = (TenderDefinition) it1.next();

            String tdesc = tendDef.getDescription();
            String ttype = tendDef.getType();
            String tvar = tendDef.getVariety();

            if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber,
                        "Calling TenderMapImpl.updateEntry(" + tdesc + ", " + ttype + ", " + tvar + ")."));

            boolean updateResult = tendMap.updateEntry(tdesc, ttype, tvar);
            if (updateResult == false && log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "No tender mapping entry for \"" + tdesc
                        + "\" type = " + ttype + " variety = " + tvar
                        + ".   Update usertendermap.properties to include an entry for this tender definition."));
        }

    }

    /**
     * Only unlock events matter; locked events are ignored. sessionReady is set inside the
     * readyFlag lock, and notify wakes one waiter. Any other thread already waiting returns when
     * its timeout elapses and then reads true.
     */
    public void queueStatusChange(QueueStatusChangeEvent evt) {
        if ((!evt.isLocked())) {
            synchronized (readyFlag) {
                sessionReady = true;
                readyFlag.notify();
            }
            // The listener is removed after the first unlock, so listeners are told the session is
            // ready only once.
            iop.getInstanceInputQueue().removeQueueStatusListener(this);
            log.info(new AEFMessage(terminalNumber,
                    "AEFSession is ready. Terminal=" + terminalNumber));
            fireSessionStatusEvent(SessionStatusEvent.SESSION_READY_DESC, SESSION_READY);
        }
    }

    private void createJavaHealthPipe() {
        String pipeName = null;

        // Virtual sessions never open the pipe, whichever caller asks.
        if (!tssFlag) {

            pipeName = "pi:acejava";

            try {

                // The named pipe is opened with the second argument 10, and the stream is kept in
                // javaHealthPipe.
                javaHealthPipe = new POSPipeInputStream(pipeName, 10);
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuffer().append("Created JavaHealthPipe=").append(pipeName).toString());
                }
            } catch (Exception e) {
                // One FlexosException return code is ignored without logging. Any other failure is
                // logged and the field stays null.
                if (e instanceof FlexosException && ((FlexosException) e).getReturnCode() == -2146418684) {
                    return;
                }

                log
                        .error(new StringBuffer().append("The Java Health Pipe ").append(pipeName).append(
                                " could not be created!").toString(), e);
            }
        }
    }

    public InetSocketAddress getHealthServerAddress() throws RemoteException, AEFException {

        // The address comes from the shared AEFBase instance, not from state kept by this session.
        return AEFBase.getInstance().getHealthServerAddress();
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so the static initializers above fail class
     * loading instead of going on with a null Class.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
