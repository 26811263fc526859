package com.ibm.retail.AEF.factory;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.POSPipeInputStream;
import com.ibm.retail.AEF.Version;
import com.ibm.retail.AEF.mgmt.SessionFactory;
import com.ibm.retail.AEF.server.AEFBase;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.ObjectNameFactory;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Remote factory that hands out AEFSession objects from a pool. In virtual (TSS) mode it can
 * create sessions on demand from the css.terminals list; in real mode it holds only the local
 * terminal's session.
 */
public class AEFSessionFactoryImpl  extends AEFRemoteObject
                                    implements AEFSessionFactory, Runnable {
     private static Log log = LogFactory.getLog(AEFSessionFactoryImpl.class);
     static String copyright() { return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n"; }
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    public static int SOCKET_READ_TIMEOUT = getClientSocketReadTimeout(AEFSessionFactoryImpl.class.getName());
    public static int SOCKET_CONNECT_TIMEOUT = getClientSocketConnectTimeout(AEFSessionFactoryImpl.class.getName());
    protected AEFSessionPool sessionPool;
    protected AEFBundle configBundle = null;
    protected int firstSession, poolSize;
    protected String controllerID, factoryID, baseExtensions;
    protected Collection extensions;
    protected AEFSessionFactoryInfo myInfo;
    protected String terminalNumber;
    protected int lastSessionIndex;
    protected Object[] sessionNumberArray;
    protected String sessionNumberString;
    protected String reservedSessionNumberString;
    protected boolean tssEnvironment;
    protected Object realSessionLock;
    protected boolean realSessionCreated;
    protected int realSessionWait=5000;
    protected boolean debugCSSapp=false;
    private POSPipeInputStream javaHealthPipe = null;
    protected SessionFactory factoryMBean= null;

    /**
     * Constructor for AEFSessionFactoryImpl.
     */
    public AEFSessionFactoryImpl() throws RemoteException {
        // Port 0 lets the remote object layer choose the port. The client socket timeouts are read
        // once, when the class loads.
        super (0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
        if (log.isDebugEnabled()) {
            log.debug("Contructing AEFSessionFactory ");
        }

        // realSessionLock lets the initialization thread wake client requests that arrive before
        // the real session exists.
        realSessionLock = new Object();
        realSessionCreated = false;

        // Create JNI pipe for CSS Application
        if (log.isInfoEnabled()) log.info ("Creating the Java Health Pipe");
        // This runs before readTerminalConfigFile, so debugCSSapp still holds its field default
        // when the pipe name is chosen.
        createJavaHealthPipe();


        // Create the factory info object
        try {
            // myInfo must exist before readTerminalConfigFile, because that method stores the
            // factory ID and the CSS lists into it.
            myInfo = (AEFSessionFactoryInfo) FactoryImpl.createObject("AEFSessionFactoryInfo");
        } catch (AEFException ae) {
            log.error("Failed to create FactoryInfo object. ", ae);
        }

        // Read factory configuration
        readTerminalConfigFile();

        // Create extension objects for each session created
        createExtensions();

        // Get the session number for this node
        terminalNumber = "0";
        // These defaults stay in place when AEFBase cannot be reached, so the factory falls back
        // to real mode with terminal "0".
        tssEnvironment = false;
        lastSessionIndex = 0;
        try {
            tssEnvironment = AEFBase.getInstance().isVirtualEnvironment();
            terminalNumber = AEFBase.getInstance().getRealTerminalNumber();
            
            // logInfo runs only when both AEFBase calls succeed.
            logInfo();

        } catch (AEFException ae) {
            log.error("Failed to access AEFBase object to determine TSS settings. Using default (false). ", ae);
        }
        // myInfo is dereferenced here without a null check, so a failure of the createObject call
        // above ends construction with an exception at this point.
        myInfo.setTSS(tssEnvironment);
        myInfo.setLocalTerminalNumber(terminalNumber);

        // Create the Session Pool
        createSessionPool();

        // Create the MBean for this controller
        if( AEFBase.isManagementEnabled() ) {
            createMBean();
        }

        if (log.isDebugEnabled()) {
            log.debug("Factory created.  Starting factory initialization thread.");
        }

        // Start up thread to initialize the factory after we return
        Thread t1 = new Thread (this, "AEF-factory-initialization");
        // The thread starts last, so run() sees the pool, the config and tssEnvironment already
        // set. The constructor returns before any session exists.
        t1.start();

        if (log.isDebugEnabled()) {
            log.debug("Factory initialization started.");
        }


    }

    /**
     * Runs on the "AEF-factory-initialization" thread started by the constructor.
     */
    public void run() {
        // Initialize the session pool
        initializeSessionPool();
    }

    /**
     * Returns any free session. In real mode it throws -181 when none is free. In virtual mode it
     * creates one and locks it to the caller. With a timeout it waits for readiness and throws
     * -322 on expiry.
     */
    public AEFSession getAvailableSession(SessionParameters parms) throws RemoteException, AEFException {

        // Get/Validate the timeout(s) from the parameters
        int timeout = getTimeoutValue(parms);

        if (log.isDebugEnabled()) {
            log.debug("Factory received client request for any available session. Timeout="+timeout);
        }

        // Check for the create real session case where we need to wait
        if (!tssEnvironment && !realSessionCreated) {
            // In real mode a request can arrive before the initialization thread has created the
            // local session. It waits at most realSessionWait ms, then carries on whether or not
            // it was notified. realSessionCreated is read without the lock, so the check can pass
            // just after the flag is set; the wait then simply runs to its timeout.
            synchronized (realSessionLock) {
                try {
                    if (log.isDebugEnabled()) {
                        log.debug("Waiting on real session create. ");
                    }
                    // A timeout here is not an error. The pool lookup below decides the outcome.
                    realSessionLock.wait(realSessionWait);
                    if (log.isDebugEnabled()) {
                        log.debug("Wait completed. ");
                    }
                } catch (InterruptedException e) {
                    log.error("Exception in getAvailableSession() waiting on real session. Exception="+e);
                }
            }
        }

        // Get an available session from the pool
        AEFSession session = sessionPool.getAvailableSession();

        // Check if the pool has an available session
        if (session == null) {
            if (!tssEnvironment) {
                // Can't create a real session, return error
                if (log.isWarnEnabled()) {
                    log.warn("Factory could not allocate an available session. Throwing AEFException. ");
                }
                
                String logStr = "Factory ID= " +factoryID+ " unable to allocate an available session.\nPool stats: number_of_sessions(" +
                         myInfo.getCurrentPoolSize()+ "), available_sessions("+ myInfo.getTotalAvailableSessions() +").";                
                throw new AEFException(-181, 0, logStr);
            } else {
                // Create a virtual session - locked to the caller
                session = createSession(null, parms, true, false);
            }               
        }

        // Found a session for the factory
        if (session != null) {
            // The terminal number is used only in log and exception text, so a remote failure
            // leaves it empty rather than failing the request.
            String sessionTermNum = "";
            try {
                sessionTermNum = session.getTerminalNumber();
            } catch (RemoteException re) {
                // If we can't get the terminal number, just catch the exception
            }

            // Wait for the session to become ready if needed
            if (timeout != -1) {
                if (log.isDebugEnabled()) {
                    log.debug("Factory found session. Wait until ready. Terminal number="+sessionTermNum);
                }
                boolean sessionReady = session.waitUntilReady( timeout );

                if ( sessionReady == false ) {
                    // app timed out waiting for session. Release to pool and throw exception
                    sessionPool.releaseSession( session );
                    session = null;
                    String logStr = "Timed out waiting for session ID=" + sessionTermNum +
                                " to become ready.";
                    log.error(logStr);
                    throw new AEFException(-322, 0, logStr );
                }
            }
            // Return the session
            return session;
        } else {
            // Can't create a real session, return error
            String logStr = "Factory ID= " +factoryID+ " unable to allocate an available session.\nPool stats: number_of_sessions(" +
                     myInfo.getCurrentPoolSize()+ "), available_sessions("+ myInfo.getTotalAvailableSessions() +").";
            log.error(logStr);
            throw new AEFException(-181, 0, logStr);
        }

    }

    /**
     * Allow the client to specify which session he wants to receive.
     *      If the session is in the pool, then return it to the client.  In a
     *      virtual environment a session that is not in the pool is created if
     *      its terminal number is valid.  If a timeout is given, wait for the
     *      session to become ready and throw an exception if the time expires.
     *      Also, if real, must wait for real session creation.
     *
     */
    public AEFSession getSession(String termNum, SessionParameters parms) throws RemoteException, AEFException {

        if (log.isDebugEnabled()) {
            log.debug("Factory ID= "+factoryID+" received client request for session. Terminal number="+termNum);
        }

        // Get/Validate the timeout(s) from the parameters
        int timeout = getTimeoutValue(parms);

        AEFSession session = null;


        // Check for the create real session case where we need to wait
        if (!tssEnvironment && !realSessionCreated) {
            // Same bounded wait for the real session as in getAvailableSession.
            synchronized (realSessionLock) {
                try {
                    if (log.isDebugEnabled()) {
                        log.debug("Waiting on real session create. ");
                    }
                    realSessionLock.wait(realSessionWait);
                    if (log.isDebugEnabled()) {
                        log.debug("Wait completed. ");
                    }
                } catch (InterruptedException e) {
                    log.error("Exception in getAvailableSession() waiting on real session. Exception="+e);
                }
            }
        }

        // Remote app can request the local session by using the special terminal
        // number of "LOCAL_SESSION"
        String sessionTermNum = "";
        // "LOCAL_SESSION" maps to this node's own terminal number, read from AEFBase in the
        // constructor.
        if (termNum.equals("LOCAL_SESSION")) {
            if (log.isDebugEnabled()) {
                log.debug("Local session requested. Terminal number="+terminalNumber);
            }
            sessionTermNum = terminalNumber;

            // Check all the availble sessions, but only return the local session
            session = sessionPool.getSession(terminalNumber);


        } else {
            // Locks on the factory, the same monitor createSession holds, so the lookup cannot
            // interleave with a session being created and added.
            synchronized (this) {
                sessionTermNum = termNum;

                // Get the specific session from the pool
                session = sessionPool.getSession(termNum);
            }
        }

        if (session == null) {
            if (!tssEnvironment) {

                // Can't create a real session, return error
                String logStr = "Factory ID="+ factoryID +
                                    " unable to provide requested session ID=" + sessionTermNum + ".";
                log.error(logStr);
                throw new AEFException(-181, 0, logStr);
            }

            // Virtual environment, see if we can create the session
            if (log.isDebugEnabled()) {
                log.debug("Factory could not get session from pool. Terminal number="+sessionTermNum);
            }
            
            // Only terminal numbers that myInfo accepts may be created on demand. Anything else
            // fails with -1296 instead of -181.
            if (!myInfo.isValidTerminalNumber(termNum)) {
                String logStr = "Session ID=" + sessionTermNum + " is invalid for factory ID=" + factoryID + ".";
                AEFException tmpException = new AEFException(-1296, 0, logStr);
                log.error(new AEFMessage(sessionTermNum, logStr), tmpException);
                throw tmpException;
            }

            // The caller named the session, so the number is not taken from getNextTerminalNumber.
            // markUnavailable is false, so the session is not referenced for the caller here.
            session = createSession(termNum, parms, false, false);

        }

        if (session != null) {
            if (timeout != -1) {
                if (log.isDebugEnabled()) {
                    log.debug("Factory found session. Wait until ready. Terminal number="+sessionTermNum);
                }
                // A session created above is already in the pool, so it stays there if this wait
                // times out.
                boolean sessionReady = session.waitUntilReady( timeout );

                if ( sessionReady == false ) {
                    // app timed out waiting for session, throw exception
                    session = null;
                    String logStr = "Timed out waiting for session ID=" + sessionTermNum +
                                " to become ready.";
                    log.error("Timed out waiting for session ready. Terminal number="+
                                            terminalNumber);
                    throw new AEFException(-322, 0, logStr );
                }
            }
            // Found our session, return it
            return session;
        } else {
            // Can't create a real session, return error
            String logStr = "Factory ID="+factoryID+
                                " unable to provide requested session.";
            log.error(logStr);
            throw new AEFException(-181, 0, logStr);
        }


    }

    /**
     * @see AEFSessionFactory#getFactoryInfo()
     */
    public AEFSessionFactoryInfo getFactoryInfo() throws RemoteException  {
        // The pool counts are copied into myInfo on each call, so the returned info reflects the
        // pool at call time.
        myInfo.setCurrentPoolSize(sessionPool.getCurrentPoolSize());
        myInfo.setTotalAvailableSessions(sessionPool.getTotalAvailableSessions());

        return myInfo;
    }

    /**
     * Create the session pool to contain AEFSession objects that get created for this factory
     */
    protected void createSessionPool() {

        if (log.isDebugEnabled()) {
            log.debug("Create the session pool for this factory");
        }

        try {
            // If this fails, sessionPool stays null and later pool calls throw
            // NullPointerException. The failure is only logged here.
            sessionPool = (AEFSessionPool) FactoryImpl.createObject("AEFSessionPool");
        } catch (AEFException ae) {
            log.error("Failed to create session pool. AEFException code="+ae.getErrorCode());
        }

        if (log.isDebugEnabled()) {
            log.debug("Session pool created for this factory");
        }
    }

    /**
     * Initialize an inital pool of AEFSession objects
     */
    protected void initializeSessionPool() {

        if (log.isDebugEnabled()) {
            log.debug("Initialize the session pool for this factory");
        }
        // All pooled sessions are initialized with default parameters, because no client request
        // exists yet.
        SessionParameters parms = new SessionParameters();
        // Loop thru the sessions in the css.terminals property, create the AEFSession objects
        if (tssEnvironment) {
            // The loop ends on the first null from createSession (pool already full or no free
            // terminal number), after poolSize sessions, or on the first exception. With poolSize
            // 0 the first call returns null, so no session is made.
            boolean poolFull = false;
            int i = 0;
            while (!poolFull) {
                i++;
                if (log.isDebugEnabled() ) log.debug("Start creating session pool entry="+i);

                // Create the AEFSession and AEFExtension objects
                try {
                    AEFSession s = createSession(null, parms, false, true);
                    if (s == null) poolFull = true;
                    else {
                        if (i >= poolSize) poolFull = true;
                    }
                } catch (AEFException ae) {
                    log.error("Exception creating AEFSession",ae);
                    poolFull = true;
                }


                if (log.isDebugEnabled() ) log.debug("End creating session pool entry="+i);
            }// while num terminals

        } else {
            // real mode
            try {
                // Real mode creates exactly one session, for this node's own terminal number.
                // createSession also sets realSessionCreated and wakes a waiting request.
                createSession(terminalNumber, parms, false, true);
            } catch (AEFException ae) {
                log.error("Exception creating AEFSession",ae);
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Completed initialization of session pool for this factory");
        }
    }


    /**
     * Create the AEFSession and extension objects.
     */
    protected AEFSessionImpl createSession(String terminalNumber, SessionParameters parms, boolean markUnavailable, boolean poolInit) throws AEFException {

        AEFSessionImpl session = null;

        if (log.isTraceEnabled()) {
            log.trace("+Enter createSession terminal parm="+terminalNumber+" poolInit="+poolInit);
        }

        synchronized(this) {

            // The pool-size cap applies only during initialization. On-demand creation in virtual
            // mode can grow the pool past poolSize.
            boolean poolFull = false;
            if (poolInit) {
                int totalSessions = sessionPool.getCurrentPoolSize();
                if (totalSessions >= poolSize) {
                    poolFull = true;
                }
            }

            if (!poolFull) {

                // Get the session number to use
                if (terminalNumber == null) terminalNumber = getNextTerminalNumber();

                // getNextTerminalNumber returns null once every listed number is in use or
                // reserved.
                if (terminalNumber == null) {
                    
                    if (!poolInit) {
                        // no more sessions are available, throw exception to indicate factory is out of numbers
                        throw new AEFException( -181, 0,
                                "Factory ID=" + factoryID + " unable to create requested session, factory is at capacity.\nPool stats: number_of_sessions(" +
                                     myInfo.getCurrentPoolSize()+ "), available_sessions("+ myInfo.getTotalAvailableSessions() +")." );
                    }
                } else {
                    // Create the session object
                    if (log.isDebugEnabled()) {
                        log.debug("Creating an AEFSession object. Terminal="+terminalNumber);
                    }

                    if( perfTrace.isEnabled(AEFPerfTrace.COARSE) ) {
                        perfTrace.startTimer(AEFPerfTrace.COARSE,
                                             terminalNumber,
                                             "CreateSession",
                                             "AEFSessionFactory creating new session." );
                    }
                    session = (AEFSessionImpl) FactoryImpl.createObject("AEFSession",terminalNumber);

                    // Reserved sessions are marked so the pool keeps them for local use. Failures
                    // are ignored because the session is a local object.
                    if (isReservedSession(terminalNumber)) {
                        try {
                            session.reserve(true);
                        } catch (RemoteException re) {
                            // Session is local, catch the possible exception, but do nothing
                        }catch (AEFException ae) {
                        }
                    }
                    
                    // If this method is called from getAvailableSession(), then we just created
                    // a virtual session that needs to be locked to the caller
                    if (!poolInit && markUnavailable) {
                        try {
                            session.reference();
                        } catch (RemoteException re) {
                            // Should be a local object, so ignore the exception
                        }
                    }

                    // The session joins the pool before it is initialized, so a concurrent lookup
                    // can find it while it is not ready. Callers use waitUntilReady for that case.
                    sessionPool.addSession(session);
                }
            }
        }
        // Real session created, set the flag and wake up any waiting request
        if (!tssEnvironment) {
            // In real mode this runs on every call that gets this far, even when no session was
            // made, so waiting requests are released regardless. notify wakes only one waiter; any
            // others wait out realSessionWait.
            synchronized(realSessionLock) {
                realSessionCreated = true;
                realSessionLock.notify();
            }
        }

        // Initialize the session just added to our sesson pool
        if (session != null) {
            // Initialization runs outside the factory lock, so a slow session start does not block
            // other lookups or creations.
            session.initialize(parms);

            // Send a notification to the monitoring console
            if (factoryMBean != null) {
                 // factoryMBean is null when management is off or MBean registration failed, so no
                 // notification is sent in those cases.
                 factoryMBean.sendNotification("RtlInformationNotification", 
                                               "AEF Session Created notification", terminalNumber);
            }
            
            if (perfTrace.isEnabled(AEFPerfTrace.COARSE)) {
                perfTrace.endTimer(AEFPerfTrace.COARSE,
                                        terminalNumber,
                                        "CreateSession",
                                        "AEFSessionFactory added new session.");
            }

            if (log.isDebugEnabled() ) {
                log.debug("AEFSession object created and added to session pool. Terminal="+terminalNumber);
            }
        }
        return session;

    }

    /**
     * Remove the session from the pool and notify the factory MBean
     *
    */
    public void destroySession(String terminalNumber) throws RemoteException, AEFException {

        // Call the session pool to remove this session
        sessionPool.destroySession(terminalNumber);

        // Send a notification to the monitoring console
        if (factoryMBean != null) {
            factoryMBean.sendNotification("RtlInformationNotification", 
                                          "AEF Session Destroyed notification", terminalNumber);
        }
    }

    /**
    * Check to see if the specified session exists in the factory pool.
    *
    */
    public boolean sessionExists(String terminalNumber) {
        return sessionPool.containsSession(terminalNumber);
    }

    /**
    * Check to see if the specified session is configured to be reserved only for local use.
    *
    */
    public boolean isReservedSession(String terminalNumber) {
        boolean result = false;

        // With no reserved list configured, no terminal counts as reserved.
        Collection reservedTerms = myInfo.getReservedTerminalNumbers();
        if (reservedTerms != null) {
            result = reservedTerms.contains(terminalNumber);
        }
        return result;
    }

    /**
    * Returns a collection of the active sessions for this factory.
    * This collection contains a list of the terminal numbers/session
    * number for active sessions.
    *
    * @return Collection containing the active sessions in the pool
    *
    */
    public Collection getActiveTerminalNumbers() throws RemoteException {
        return sessionPool.getActiveTerminalNumbers();
    }

    /*****************************************************************************
    *
    * Protected Methods
    *
    *****************************************************************************/
    protected void readTerminalConfigFile() {
        // Defaults: one session and no base extensions. On a 4690 controller poolSize is reset to
        // 0 before the CSS file is read, so a missing css.initial.pool.size leaves it at 0.
        poolSize = 1;
        baseExtensions = null;
        String configProp = null, configString = null;

        try {
            // Load the properties
            configBundle = BundleFactory.getBundle("config");

            // See if they want to override the default factory name
            configProp = "factory.id";
            factoryID = configBundle.getConfigString(configProp,
                                                     "AEF_SESSION_FACTORY%nodename%", log);
            // For example, on node "CC" the default becomes "AEF_SESSION_FACTORYCC".
            factoryID = factoryID.replaceAll("%nodename%", AEFUtilities.getNodeName());
            myInfo.setID(factoryID);
            
            // See if debug statements should be called with CSS apps
            configProp = "debug.css.pos.appl";
            debugCSSapp = configBundle.getConfigBoolean(configProp, false);


            // If on 4690, read the css config file, otherwise assume we are running in real mode
            if (AEFUtilities.is4690Controller()) {
                poolSize = 0;
                readCSSConfiguration();
            }

        } catch (AEFException ae) {
            log.error("AEFException reading factory config ",ae);
        } catch (MissingResourceException mre) {
            log.error("MissingResourceException reading factory config. Property="+configProp,mre);
        } catch (NumberFormatException nfe) {
            log.error("NumberFormatException reading factory config ",nfe);
        }

        // Read the base extension class names
        try {
            // configBundle is null if BundleFactory failed above. The resulting
            // NullPointerException is not among the exceptions caught here.
            baseExtensions = configBundle.getString("base.extensions");
        } catch (MissingResourceException mre) {
            // If there is no such config property, leave base extensions null
        }

        // Set the real session wait timeout
        try {
            configProp = "real.session.wait";
            configString = configBundle.getString(configProp);
            // realSessionWait is in milliseconds and keeps 5000 when the property is absent or not
            // a number.
            if (configString != null) realSessionWait = Integer.valueOf(configString).intValue();
        } catch (MissingResourceException mre) {
            // If there is no such config property, use the default real session wait
        } catch (NumberFormatException nfe) {
            log.error("NumberFormatException reading factory config ",nfe);
        }

    }

    protected void logInfo() {
            if (log.isInfoEnabled()) {
            StringBuffer config = new StringBuffer(1500);
            config.append("AEFSessionFactory configuration:");
            config.append("\n          factory.id             = ");
            config.append(factoryID);
            config.append("\n          base.extensions        = ");
            config.append(baseExtensions);
            config.append("\nAEFSessionFactory environment:");
            if (!tssEnvironment) {
                    config.append("\n          Factory is running in REAL mode       ");
                    config.append("\n          terminal number        = ");
                    config.append(terminalNumber);
            } else {
                    config.append("\n          Factory is running in VIRTUAL mode       ");
                    config.append("\n          css.terminals          = ");
                    config.append(sessionNumberString);
                    config.append("\n          css.reserved.terminals = ");
                    config.append(reservedSessionNumberString);
                    config.append("\n          css.initial.pool.size  = ");
                    config.append(poolSize);
            }
            config.append("\n");
            log.info(config);
        }
    }
    
    
    protected void readCSSConfiguration() {
        // Read the CSS config file for terminal numbers and initialization info
        

        String controllerID = AEFUtilities.getNodeName();
        // For example, node "CC" gives the path \ADX_IPGM\ADXAECCF.DAT.
        String cssFilename = "ADXAE"+controllerID+"F.DAT";
        cssFilename = "\\ADX_IPGM\\"+cssFilename;

        String configProp = "css.terminals";

        try {
            FileInputStream cssFile = new FileInputStream(cssFilename);

            // Create a resource bundle to load the properties
            PropertyResourceBundle cssProps = new PropertyResourceBundle(cssFile);

            // Load the properties
            try {
                sessionNumberString = cssProps.getString(configProp);
                // Set the css.terminals list into the factory info object.
                myInfo.setTerminalNumbers(sessionNumberString);
                // The array order sets the order in which getNextTerminalNumber hands out numbers.
                sessionNumberArray = myInfo.getTerminalNumbers().toArray();
            } catch (MissingResourceException mre) {
                log.error("MissingResourceException reading the css configuration file "+cssFilename+ " Property="+configProp,mre);
            }

            // Read the initial pool size
            configProp = "css.initial.pool.size";
            String configString = null;
            try {
                configString=cssProps.getString(configProp);
                // A non-numeric value throws NumberFormatException, which is caught by
                // readTerminalConfigFile and logged there. The remaining CSS properties are then
                // skipped.
                if (configString != null) poolSize = Integer.valueOf(configString).intValue();
            } catch (MissingResourceException mre) {
                log.error("MissingResourceException reading the css configuration file "+cssFilename+" Property="+configProp,mre);
            }
            myInfo.setCurrentPoolSize(poolSize);

            // Read the reserved sessions list
            configProp="css.reserved.terminals";
            String reservedStr=null;
            try {
                reservedStr = cssProps.getString(configProp);
                reservedSessionNumberString = myInfo.setReservedTerminalNumbers(reservedStr);
            } catch (MissingResourceException mre) {
                // Empty list of reserved sessions
            }

        } catch (FileNotFoundException e) {
            log.error("CSS configuration file "+cssFilename+" was not found.");
        } catch (IOException e) {
            log.error("IOException reading CSS configuration file: "+cssFilename,e);
        }
    }

    /**
     * Scans css.terminals from lastSessionIndex and returns the first number that is neither
     * pooled nor reserved, or null. If the scan reaches the end of the list without a free number,
     * it restarts once from the start, so a freed number is offered again. For example, with
     * [1,2,3], index 0 and 1 already pooled, it returns 2 and sets the index to 2. Callers hold
     * the factory lock.
     */
    protected String getNextTerminalNumber() {

        String nextSessionNumber = null;

        // Get an available session from the list
        int nextTry=lastSessionIndex;
        boolean found=false;
        if (log.isDebugEnabled()) {
            log.debug("Get next terminal number. next try="+nextTry);
            log.debug("SessionNumberArray.length="+sessionNumberArray.length);
        }
        while (!found && nextTry < sessionNumberArray.length) {
            String tempSessionNumber = (String) sessionNumberArray[nextTry];
            if (log.isDebugEnabled()) {
                log.debug("Try SessionNumber="+tempSessionNumber);
            }
            nextTry++;

            // Check if session exists, or is reserved. If not available,
            // go onto next session in css.terminals list
            if (sessionPool.containsSession(tempSessionNumber) || isReservedSession(tempSessionNumber)) {
            } else {
                found=true;
                nextSessionNumber = tempSessionNumber;
                if (log.isDebugEnabled()) {
                    log.debug("Found SessionNumber="+nextSessionNumber);
                }
            }


        }
        if (found) {
            // The index is saved one past the number returned, so the next scan starts after it.
            lastSessionIndex = nextTry;
        } else if (lastSessionIndex > 0) {
            // Nothing free after the saved index, so scan again from the start of the list.
            lastSessionIndex = 0;
            return getNextTerminalNumber();
        }

        return nextSessionNumber;
    }

    /**
        * Create the extension objects for this pool
        *
    */
    protected void createExtensions() {

        // See if the user added any extension objects
        if (baseExtensions != null && baseExtensions.trim().length() > 0) {

            if (log.isDebugEnabled()) {
                log.debug("Creating base extensions");
            }
            // There are base extensions, so create the list
            try {
                // Each class name needs an accessible no-argument constructor. A failing class is
                // logged and skipped, and the rest are still created. Entries are not trimmed, so
                // spaces around commas become part of the class name.
                extensions = new Vector();
                String classNames[] = baseExtensions.split(",");
                for (int i = 0; i < classNames.length; i++) {
                    try {

                        if (log.isDebugEnabled()) {
                            log.debug("Constructing base extension: "+classNames[i]);
                        }

                        Class theClass = Class.forName(classNames[i]);
                        Object obj = theClass.newInstance();
                        extensions.add(obj);

                        log.debug("Finished base extension: "+classNames[i]);

                    } catch (Throwable ie) {
                        log.error("Error creating extension object="+classNames[i],ie);
                    }

                }
            } catch (Exception e) {
                log.error("Exception parsing base extensions string: "+e);
            }
        }
    }

    protected void createMBean() {
        ObjectName factoryOName = null;
        MBeanServer mbs = null;
        boolean factoryMBeanOK = false;
        
        if (log.isDebugEnabled()) log.debug("Creating SessionFactory MBean");
        try {
            mbs = MgmtAgentFactory.getGeneralAgent().getMBeanServer();
            String domain = mbs.getDefaultDomain();
            // Environment is taken from is4690Controller, not from the AEFBase TSS setting.
            String env = (AEFUtilities.is4690Controller() ? "virtual" : "real");
            StringBuffer name = new StringBuffer(domain).append(":AEFType=").append("SessionFactory");
            name.append(",Environment=").append(env).append(",");
            name.append("SessionFactoryID").append("=").append(factoryID);
            factoryOName = new ObjectName(name.toString());
            ObjectNameFactory Namer = ObjectNameFactory.getInstance(); 
            // The name built above is passed to ObjectNameFactory along with the AEF version, and
            // the returned name is the one registered.
            factoryOName = Namer.createObjectName(factoryOName, "SessionFactory",
                                                  "AEF", Version.getMajorVersion(),
                                                  Version.getMinorVersion());
            factoryMBean = new SessionFactory(this);

            if (log.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer(100);
                sb.append("About to create SessionFactory MBean with name: ").append(factoryOName);
                log.debug(sb);
            }
            mbs.registerMBean(factoryMBean, factoryOName);
            factoryMBeanOK = true;

            if (log.isInfoEnabled()) {
                StringBuffer sb = new StringBuffer(100);
                sb.append("SessionFactory MBean created with name: ").append(factoryOName);
                log.info(sb);
            }
        } catch (MalformedObjectNameException mone) {
            log.error("MalformedObjectNameException encountered creating SessionFactory MBean name: ", mone);
        } catch (MgmtException me) {
            log.error("ManagementException encountered creating SessionFactory MBean name: ", me);
        } catch (InstanceAlreadyExistsException iaee) {
            log.error("Exception encountered creating SessionFactory MBean name: ", iaee); 
        } catch (MBeanRegistrationException mre) {
            log.error("Exception encountered creating SessionFactory MBean name: ", mre);
        } catch (NotCompliantMBeanException ncme) {
            log.error("Exception encountered creating SessionFactory MBean name: ", ncme);
        } finally {
            // factoryMBean stays set only after successful registration. Code elsewhere relies on
            // null meaning "send no notifications".
            if (!factoryMBeanOK) {
                factoryMBean = null;
            }
        }
    }
    
    private void createJavaHealthPipe() {
        // Java Health Pipe is only needed in the virtual (TSS) environment
       boolean isTSS = false;

       try {
           isTSS = AEFBase.getInstance().isVirtualEnvironment();
       } catch(AEFException ae) {
           log.error("Failed to access AEFBase object to determine TSS settings. Using default (false). ", ae);
       }
       
       String pipeName = null;
       // In real mode no pipe is opened and javaHealthPipe stays null.
       if (isTSS) {
           pipeName = "pi:tssjava";
           if (debugCSSapp) pipeName="pi:acejava";
           
           try {
               // The pipe stays referenced by the field so it remains open for the factory's
               // lifetime.
               javaHealthPipe = new POSPipeInputStream(pipeName, 10);
           } catch (Exception re) {
               if (re instanceof FlexosException && ((FlexosException)re).getReturnCode() == -2146418684) {
                   // Pipe is busy, just leave javaHealthPipe null.
               } else {
                       log.error("The Java Health Pipe "+pipeName+" could not be created!",re);
               } 
           }
       }
    }
    /**
     * Check the timeout parm for a valid number or null
     * @param parms session parameters holding the timeout string
     * @return the timeout value, or -1 if no timeout was given
     * @throws AEFException if the timeout is not a valid value
     */
    protected int getTimeoutValue(SessionParameters parms) throws AEFException {
        // Get the timeout value from the parms
        int timeout = -1;
        // Valid results are -1, meaning do not wait, or 0 up to the lower of the two client
        // default timeouts. A null string gives -1, and so does the explicit string "-1".
        String tStr = parms.getTimeout();
        if (tStr != null) {
            try {
                timeout = Integer.valueOf(tStr).intValue();
            } catch (Exception e) {
                log.error("Invalid Timeout="+tStr);
                throw new AEFException(
                        -260,
                        0,
                        "Timeout value \"" + tStr + "\" is invalid." );
            }
        }
        // Make sure timeout is valid
        if (timeout < 0 && timeout != -1) {
            log.error("Invalid Timeout="+timeout);
            throw new AEFException(
                        -260,
                        0,
                        "Timeout value \"" + tStr + "\" is invalid." );
        }
        // Timeout cannot be > than client side max
        if ( (timeout > DEFAULT_CONNECT_TIMEOUT) || (timeout > DEFAULT_READ_TIMEOUT) ) {
            log.error("Invalid Timeout="+timeout);
            throw new AEFException(
                    -260,
                    -1323,
                    "Timeout value \"" + tStr + "\" is invalid." );
        }
        
        return timeout;
    }



    /**
     * Returns this object itself, which the remote layer hands back to clients as a reference to
     * the factory.
     */
    public AEFSessionFactory getSelfReference() throws RemoteException {
        return this;
    }

}
