/*
 * Drives a service through init, start, stop and close, calling the subclass hooks doInit, doStart
 * and doStop in between and refusing calls made out of order. Each step sends a numbered lifecycle
 * notification when a notification source exists. A failed init or start logs the error, sends a
 * critical notification, closes the service and throws RetailException. The flag setters wake
 * threads blocked in waitForLocalStateChange or waitForGlobalStateChange, and the getContext
 * helpers read settings from the naming context under the service name.
 */
package com.ibm.retail.di.net.service;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.mgmt.DifLifecycleNotification;
import com.ibm.retail.di.mgmt.MgmtInterface;
import com.ibm.retail.di.mgmt.MgmtInterfaceFactory;
import com.ibm.retail.di.mgmt.TimerManagedResource;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.IOTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AbstractService is a utility that can be used as the base for standard Service objects. This
 * class handles the standard lifecycle management features, such as initialization, start, closing,
 * management, and shutdown.
 */
public abstract class AbstractService implements Service, TimerManagedResource {
    static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2002.\n\n";
    static Class abstractServiceClass;
    /**
     * Resolves abstractServiceClass once at class load so the logger is named for this class.
     */
    static Log logger = LogFactory.getLog(abstractServiceClass == null ? (abstractServiceClass = classForName("com.ibm.retail.di.net.service.AbstractService")) : abstractServiceClass);
    private Context context = null;
    private boolean initialized = false;
    private boolean active = false;
    private boolean closed = false;
    /**
     * Set by the first stop and never cleared, so a service that is not Restartable can start only
     * once.
     */
    private boolean hasStopped = false;
    private boolean isStopping = false;
    private String name;
    private MgmtInterface mgmtI = null;
    /**
     * Both monitors are static, so every instance shares one local monitor unless
     * getLocalServiceStateMonitor is overridden, and a local notify wakes the local waiters of
     * every service.
     */
    private static Object LocalServiceStateMonitor = new Object();
    private static Object GlobalServiceStateMonitor = new Object();

    public AbstractService() {
        super();
    }

    /**
     * Starts a new thread named aJobName on each call; an exception from aRunnable ends that
     * thread and skips the completion debug message.
     */
    public static void asyncExec(final String aJobName, final Runnable aRunnable) {

        Thread t = new Thread(aJobName) {
            public void run() {
                if (logger.isDebugEnabled()) {
                    logger.debug("starting [" + Thread.currentThread() + "]");
                }
                aRunnable.run();
                if (logger.isDebugEnabled()) {
                    logger.debug("completed [" + Thread.currentThread() + "]");
                }
            }
        };

        t.start();
    }

    /**
     * Standard init() implementation. Sets up management and calls doInit() of your own service.
     *
     * @param theContext The Naming Context for this service.
     * @throws RetailException If error occurs.
     */
    public final synchronized void init(Context theContext) throws RetailException {
        if (isInitialized()) throw new IllegalStateException("Service already initialized");
        if (isClosed()) throw new IllegalStateException("Service cannot be initialized after closed");

        // we have an un-named service!
        if (getName() == null) setName(getClass().getName());

        setContext(theContext);

        // Call doInit() to service specific initializations
        try {
            // Initialize service management
            initManagement();
            // Notification 0 goes out before doInit and 1 only after it succeeds. Any Throwable,
            // including one from initManagement, takes the failure path.
            sendLifecycleNotification(0);
            doInit();
        } catch (Throwable t) {
            String msg = "Failed to initialize service";
            logger.fatal(msg, t);
            if (isManagementEnabled()) mgmtI.sendCriticalNotification(t);
            // close runs stop and thus doStop even though doStart never ran, so doStop must cope
            // with a partly initialized service.
            close();
            throw new RetailException(msg, t);
        }
        setInitialized(true);
        sendLifecycleNotification(1);
    }

    protected void sendLifecycleNotification(int theLifecycleState) {
        Object source = getNotificationSource();
        if (source != null) {
            try {
                // Notification failures are only logged, so they never abort a lifecycle step.
                MgmtInterface.sendNotification(new DifLifecycleNotification(source,
                        theLifecycleState, new String[]{getName()}));
            } catch (Throwable t) {
                logger.warn("Failed to send notification", t);
            }
        } else {
            logger.warn("Failed to send lifecycle notification [" + theLifecycleState +
                    "]: no source available");
        }
    }

    /**
     * Prefers this service's MBean object name and falls back to the agent's default source. When
     * neither exists it returns null, and sendLifecycleNotification then only logs a warning.
     */
    protected Object getNotificationSource() {
        Object source = null;
        if (isManagementEnabled()) source = mgmtI.getMBeanObjectName();
        else if (MgmtInterface.isGeneralAgentEnabled()) source = MgmtInterface
                .getDefaultNotificationSource();
        return source;
    }

    /**
     * mgmtI stays null when the factory reports no management support, which turns off every
     * management call in this class.
     */
    protected boolean initManagement() throws Exception {
        boolean enabled = false;
        MgmtInterfaceFactory f = MgmtInterfaceFactory.newInstance();
        if (f.isManagementSupported()) {
            mgmtI = f.createMgmtInterface(this);
            enabled = mgmtI.isEnabled();
        }
        return enabled;
    }

    /**
     * Determines if this service has management enabled.
     *
     * @return True if management is enabled.
     * @see MgmtInterfaceFactory
     */
    public boolean isManagementEnabled() {
        return mgmtI != null && mgmtI.isEnabled();
    }

    public MgmtInterface getMgmtInterface() {
        return mgmtI;
    }

    /**
     * Called when a timer event occurs for this resource.
     */
    public void onManagementInterval() {
    } // override if using timer

    /**
     * Example: the default interval of -1 gives false, while a subclass returning 5000 gives true.
     */
    public boolean isManagementTimerRequired() {
        long interval = getManagementTimerInterval();
        return interval > 0;
    }

    public long getManagementTimerInterval() {
        return -1;
    } // override to return a value > 0

    protected void stopManagement() {
        // Management is released only when IOTools.isJava1 is false. Afterwards
        // isManagementEnabled is false, and because start never calls initManagement, a restarted
        // service runs without management.
        if (!IOTools.isJava1()) {
            if (mgmtI != null) {
                mgmtI.close();
                mgmtI = null;
            }
        }
    }

    public Object getMBean() throws Exception {
        // The AbstractService has no "default" MBean, but if you want
        // to provide one for your service, just override this method.
        return MgmtInterface.getMBeanForInstance(this);
    }

    // End Service Management Interface

    public final synchronized void start() throws RetailException {

        // make sure our service is initialized
        if (!isInitialized() || isClosed())
            throw new IllegalStateException("Service not initialized");

        // if already active, ignore call
        if (isActive()) {
            return;
        }
        // hasStopped is never reset, so after any stop only a Restartable service passes this
        // check.
        if (hasStopped() && !(this instanceof Restartable))
            throw new IllegalStateException("Service not restartable");
        // Clearing the flag here lets a later stop run again after a restart.
        setIsStopping(false);

        if (logger.isDebugEnabled())
            logger.debug("service starting [" + getName() + "]");
        try {
            // call doStart() to do the real work
            doStart();
        } catch (Exception e) {
            String message = "Failed to start service";
            logger.fatal(message, e);
            if (isManagementEnabled()) mgmtI.sendCriticalNotification(e);
            // As in init, the failure closes the service, so it can neither be started nor
            // initialized again.
            close();
            throw new RetailException(message, e);
        }

        setActive(true);
        sendLifecycleNotification(2);
        notifyLocalStateChange();
        if (logger.isDebugEnabled())
            logger.debug("started [" + getName() + "]");
    }

    public final synchronized void stop() {

        // The flag stays set after stop completes and is cleared by a later start or by close.
        // Until then, later stop calls do nothing.
        if (isStopping()) return; // ignore stop, shutdown in progress;

        if (logger.isDebugEnabled())
            logger.debug("stop requested [" + getName() + "]");
        setIsStopping(true);
        // Notification 3 goes out before doStop and 4 only if doStop returns normally. A doStop
        // exception is logged as a warning and not rethrown.
        sendLifecycleNotification(3);
        try {
            doStop();
            sendLifecycleNotification(4);
        } catch (Exception e) {
            logger.warn("service closed abnormally: ", e);
        } finally {
            // Shutdown management interface
            stopManagement();
            // These steps run whether or not doStop succeeded, leaving the service inactive and
            // marked as stopped.
            setActive(false);
            setHasStopped(true);
            if (logger.isDebugEnabled())
                logger.debug("service has stopped [" + getName() + "]");
        }
    }

    public boolean isActive() {
        return active;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        // A second close returns at once. stop is called before the service is marked closed, so
        // doStop runs even for a service that was never started.
        if (isClosed()) return;
        if (logger.isDebugEnabled())
            logger.debug("service closing [" + getName() + "]");
        // make sure service has stopped
        stop();
        setClosed(true);
        // Clearing the flag means a later direct stop call runs doStop again, while start and init
        // reject the closed service.
        setIsStopping(false);
        if (logger.isDebugEnabled())
            logger.debug("service closed [" + getName() + "]");
    }

    public boolean isStopping() {
        return isStopping;
    }

    /**
     * Called once from init with the context already set; throwing makes init close the service.
     */
    protected abstract void doInit() throws Exception;

    /**
     * Called from start each time the service goes from inactive to active.
     */
    protected abstract void doStart() throws Exception;

    /**
     * Called from stop, including the stop inside close after a failed init or start.
     */
    protected abstract void doStop() throws Exception;

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    /**
     * Looks up theKey under the service name in the context set by init, so before init the lookup
     * gets a null context.
     */
    public String getContextString(String theKey, boolean isRequired) throws RetailException {
        return NamingTools.lookupByPrefix(getContext(), getName(), theKey, isRequired);
    }

    public String getContextString(String theKey, String theDefault) {
        return NamingTools.lookupString(theDefault, getContext(), getName(), theKey);
    }

    /**
     * Overloads that take a default pass it with Context.OPTIONAL, and the others pass -1, -1L or
     * false with Context.REQUIRED.
     */
    public int getContextInt(String theKey, int theDefault) throws RetailException {
        return NamingTools.lookupInt(theDefault, getContext(), getName(), theKey, Context.OPTIONAL);
    }

    public int getContextInt(String theKey) throws RetailException {
        return NamingTools.lookupInt(-1, getContext(), getName(), theKey, Context.REQUIRED);
    }

    public long getContextLong(String theKey, long theDefault) throws RetailException {
        return NamingTools.lookupLong(theDefault, getContext(), getName(), theKey, Context.OPTIONAL);
    }

    public long getContextLong(String theKey) throws RetailException {
        return NamingTools.lookupLong(-1L, getContext(), getName(), theKey, Context.REQUIRED);
    }

    public boolean getContextBoolean(String theKey, boolean theDefault) throws RetailException {
        return NamingTools.lookupBoolean(theDefault, getContext(), getName(), theKey, Context.OPTIONAL);
    }

    public boolean getContextBoolean(String theKey) throws RetailException {
        return NamingTools.lookupBoolean(false, getContext(), getName(), theKey, Context.REQUIRED);
    }

    public void setName(String aName) {
        name = aName;
    }

    private void setContext(Context aContext) {
        context = aContext;
    }

    /**
     * Changes to initialized, active and closed wake both local and global waiters; changes to
     * hasStopped and isStopping wake only local waiters.
     */
    private void setInitialized(boolean aFlag) {
        initialized = aFlag;
        notifyLocalStateChange();
        notifyGlobalStateChange();
    }

    private void setActive(boolean aFlag) {
        active = aFlag;
        notifyLocalStateChange();
        notifyGlobalStateChange();
    }

    private void setClosed(boolean aFlag) {
        closed = aFlag;
        notifyLocalStateChange();
        notifyGlobalStateChange();
    }

    private void setHasStopped(boolean aFlag) {
        hasStopped = aFlag;
        notifyLocalStateChange();
    }

    private boolean hasStopped() {
        return hasStopped;
    }

    private void setIsStopping(boolean aFlag) {
        isStopping = aFlag;
        notifyLocalStateChange();
    }

    /**
     * Blocks until any notify on the monitor or the timeout, and a timeout of zero or less waits
     * without limit. An interrupt just ends the wait. Nothing reports which of these happened, so
     * callers must recheck the state they are waiting for.
     */
    public void waitForLocalStateChange(long aTimeout) {
        synchronized (getLocalServiceStateMonitor()) {
            try {
                if (aTimeout <= 0) getLocalServiceStateMonitor().wait();
                else getLocalServiceStateMonitor().wait(aTimeout);
            } catch (InterruptedException iE) {
            }
        }
    }

    /**
     * Works like waitForLocalStateChange, but within this class only the initialized, active and
     * closed setters notify this monitor.
     */
    public static void waitForGlobalStateChange(long aTimeout) {
        synchronized (getGlobalServiceStateMonitor()) {
            try {
                if (aTimeout <= 0) getGlobalServiceStateMonitor().wait();
                else getGlobalServiceStateMonitor().wait(aTimeout);
            } catch (InterruptedException iE) {
            }
        }
    }

    protected void notifyLocalStateChange() {
        synchronized (getLocalServiceStateMonitor()) {
            getLocalServiceStateMonitor().notifyAll();
        }
    }

    protected static void notifyGlobalStateChange() {
        synchronized (getGlobalServiceStateMonitor()) {
            getGlobalServiceStateMonitor().notifyAll();
        }
    }

    protected static Object getGlobalServiceStateMonitor() {
        return GlobalServiceStateMonitor;
    }

    protected Object getLocalServiceStateMonitor() {
        return LocalServiceStateMonitor;
    }

    static Class classForName(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

}
