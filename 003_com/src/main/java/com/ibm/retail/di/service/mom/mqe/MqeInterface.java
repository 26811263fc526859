package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQe;
import com.ibm.mqe.MQeAttribute;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.MQeQueueManager;
import com.ibm.mqe.MQeTrace;
import com.ibm.mqe.jmx.MQeQueueManagerJmx;
import com.ibm.mqe.trace.MQeTraceRenderer;
import com.ibm.mqe.trace.MQeTraceToReadable;
import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.mom.MomInterface;
import com.ibm.retail.di.service.util.ContextEnvelope;

import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.management.MBeanServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MqeInterface is an abstract superclass to support the use of MQe from Services.
 * 
 */
public abstract class MqeInterface extends MomInterface {
    static String COPYRIGHT = "\n\n(C) Copyright Example Holdings 2002.\n\n";
    /**
     * The class is resolved by name through classForName, so a missing class fails as
     * NoClassDefFoundError while the class itself is being loaded.
     */
    static Log logger = LogFactory.getLog(classForName("com.ibm.retail.di.service.mom.mqe.MqeInterface"));

    private MQeQueueManager queueManager;
    /**
     * Shared by every instance in the JVM. It is read and written only inside the synchronized
     * static methods initManagement and stopManagement.
     */
    private static boolean mqeJmxEnabled = false;

    // config file property names
    public static final String MQE_INI_FILEPATH_PROPERTY = "mqe.ini";

    // MQe trace
    public static final String MQE_TRACE_FILEPATH_PROPERTY = "mqe.trace";
    public static final String MQE_TRACE_FILTER_PROPERTY = "mqe.trace.filter";
    
    //******************************************************************************
    //* Constructors
    //******************************************************************************
    /**
     * Constructor of MqeInterface.
     * @throws Exception If there is an error.
     */
    public MqeInterface(ContextEnvelope aContextEnvelope) throws Exception {
        // Order matters here. Tracing is set up from the context before init runs, so queue
        // manager start-up done by a subclass in init is already traced.
        super(aContextEnvelope);
        // getContext is used directly after super returns, so the superclass must make the context
        // available before this point.
        establishMQeTracing(getContext());
        init();
    }

    //******************************************************************************
    //* Methods
    //******************************************************************************

    /**
     * Initialize IBM MQ Everyplace support for Service Management.
     * 
     * @param anMbeanServer
     */
    public static synchronized void initManagement(MBeanServer anMbeanServer) {
        // Makes repeated calls a no-op once the MBeans are registered. The flag is only set after
        // createWMQeMBeans succeeds.
        if (mqeJmxEnabled) return;
        if (anMbeanServer == null) {
            logger.warn("Cannot start MQe JMX extensions: no MBeanServer available");
            return;
        }
        try {
            // The class is first probed by name, so a JVM without the JMX extension library logs
            // at debug level instead of failing.
            boolean tryToLoad = false; 
            try {
                //Runtime class = com.ibm.mqe.jmx.MQeQueueManagerJmx
                Class.forName("com.ibm.mqe.jmx.MQeQueueManagerJmx");
                tryToLoad = true;
            } catch (Throwable t) {
                logger.debug("mqe: MQe JMX extensions not available; disabling", t);
            }
            if (tryToLoad) {
                logger.debug("mqe: activating MQe JMX extensions");
                // retrieve any active queue manager and use it for MBeans.
                MQeQueueManager qmgr = MQeQueueManager.getDefaultQueueManager();
                // The MBeans are only created while a default queue manager is active. Otherwise
                // the flag stays false, and a later call can retry.
                if (qmgr != null) {
                    MQeQueueManagerJmx.createWMQeMBeans(anMbeanServer);
                    mqeJmxEnabled = true;
                } else {
                    logger.warn("Could not start MQe JMX extensions: no MQe queue manager is active");
                }
            }
        } catch (Throwable t) {
            logger.warn("Could not start MQe JMX extensions", t);
        }
    }

    /**
     * Shutdown IBM MQ Everyplace support for Service Management.
     */
    public static synchronized void stopManagement() {
        if (mqeJmxEnabled) {
            logger.debug("mqe: closing MQe JMX extensions");
            try {
                // The finally block clears the flag even when ending the session throws. A later
                // initManagement call then tries to register again.
                MQeQueueManagerJmx.endWMQeJmxSession();
            } catch (Exception e) {
                logger.warn("Failed to end WMQe JMX session", e);
            } finally {
                mqeJmxEnabled = false;
            }
        }
    }

    /**
     * Tracing is configured only when "mqe.trace" is present in the context. Without it this
     * method does nothing.
     */
    static public void establishMQeTracing(Context aContext) throws Exception {
        String tracePath = (String) aContext.lookup(MQE_TRACE_FILEPATH_PROPERTY);
        if (tracePath != null) {
            String traceFilter = (String) aContext.lookup(MQE_TRACE_FILTER_PROPERTY);
            try {
                // an invalid or missing filter value is ignored
                long filter = Long.parseLong(traceFilter);
                MQeTrace.setFilter(filter);
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("mqei: setting trace filter [").append(filter).append("]").toString());
                }
            } catch (Exception e) {}
            // The trace file is opened in append mode, so trace output from earlier runs is kept.
            // If the file cannot be opened, the exception reaches the constructor.
            FileOutputStream out = new FileOutputStream(tracePath, true);
            MQeTraceToReadable handler = new MQeTraceToReadable(new PrintStream(out), new MQeTraceRenderer());
            // The handler is set on MQeTrace, which is static, so the last caller's trace file
            // replaces any earlier one for the whole JVM.
            MQeTrace.setHandler(handler);
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("mqei: sending MQe trace data to [").append(tracePath).append("]").toString());
            }
        }
    }
    
    /**
     * Initialize the MqeManager.
     * 
     * @throws Exception If there is an error.
     */
    abstract protected void init() throws Exception;

    /**
     * Returns the queue manager for this MqeInterface.
     * 
     * @return The queue manager for this MqeInterface.
     */
    public final MQeQueueManager getQueueManager() {
        // Fails fast once closed, so callers cannot keep using a queue manager that may already be
        // shut down.
        if (isClosed()) {
            throw new IllegalStateException("MqeInterface is closed");
        }
        // This can still be null if the subclass never called setQueueManager in init.
        return queueManager;
    }

    /**
     * Gets the queue manager name for this MqeInterface.
     * 
     * @return The queue manager name for this MqeInterface.
     */
    public String getQueueManagerName() {
        String name = null;
        try {
            // Any failure, including the IllegalStateException after close or a null queue
            // manager, results in null rather than an exception.
            name = getQueueManager().getName();
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * Get MQe.INI file path from context.
     * 
     * @return MQe.INI file path from context.
     * @throws RetailException If there is an error.
     */
    public String getMqeIniFilepath() throws RetailException {
        // lookupRequired is used, so a missing "mqe.ini" entry is reported as a RetailException
        // instead of returning null.
        return (String) getContext().lookupRequired(MQE_INI_FILEPATH_PROPERTY);
    }

    /**
     * Get message from source queue.
     * 
     * @param theSourceQueueManager Source queue manager.
     * @param theSourceQueue Source queue.
     * @param theGetFilter Get filter.
     * @param anAttribute The attribute to retrieve the message.
     * @param theWaitTimeout Timeout.
     * @return Return a message from queue.
     * @throws Exception If there is an error.
     */
    public MQeMsgObject getMessage(String theSourceQueueManager, String theSourceQueue, MQeFields theGetFilter, MQeAttribute anAttribute, long theWaitTimeout) throws Exception {
        MQeMsgObject message = null;
        if (logger.isDebugEnabled()) {
            // we need guards here for all this debug junk
            logger.debug(new StringBuffer().append("mqe: get: ").append(theSourceQueueManager).append("/").append(theSourceQueue).append("/").append(theWaitTimeout).toString());
            if (theGetFilter != null) {
                String filterStr = theGetFilter.dumpToString("\t#1\t\t#2 [#0]");
                logger.debug(new StringBuffer().append("mqe: get: filter:\n").append(filterStr).toString());
            }
        }
        // A timeout of exactly 0 means a single non-blocking get. Any other value waits.
        if (0 == theWaitTimeout) {
            message = getQueueManager().getMessage(theSourceQueueManager, theSourceQueue, theGetFilter, anAttribute, 0);
        } else {
            // The long timeout is narrowed to int. Values above Integer.MAX_VALUE wrap around; for
            // example, 2^32 + 5 becomes 5.
            message = getQueueManager().waitForMessage(theSourceQueueManager, theSourceQueue, theGetFilter, anAttribute, 0, (int) theWaitTimeout);
        }
        return message;
    }

    /**
     * Get message from source queue.
     * 
     * @param theSourceQueueManager Source queue manager.
     * @param theSourceQueue Source queue.
     * @return Return a message from queue.
     * @throws Exception If there is an error.
     */
    public MQeMsgObject getMessage(String theSourceQueueManager, String theSourceQueue) throws Exception {
        // Uses no filter, no attribute and timeout 0, which gives an immediate non-blocking get.
        return getMessage(theSourceQueueManager, theSourceQueue, null, null, 0);
    }

    /**
     * Get message from source queue.
     * 
     * @param theSourceQueueManager Source queue manager.
     * @param theSourceQueue Source queue.
     * @param theGetFilter Get filter.
     * @param theWaitTimeout Timeout.
     * @return Return a message from queue.
     * @throws Exception If there is an error.
     */
    public MQeMsgObject getMessage(String theSourceQueueManager, String theSourceQueue, MQeFields theGetFilter, long theWaitTimeout) throws Exception {
        return getMessage(theSourceQueueManager, theSourceQueue, theGetFilter, null, theWaitTimeout);
    }

    /**
     * Get message from source queue.
     * 
     * @param theSourceQueueManager Source queue manager.
     * @param theSourceQueue Source queue.
     * @param theWaitTimeout Timeout.
     * @return Return a message from queue.
     * @throws Exception If there is an error.
     */
    public MQeMsgObject getMessage(String theSourceQueueManager, String theSourceQueue, long theWaitTimeout) throws Exception {
        return getMessage(theSourceQueueManager, theSourceQueue, null, null, theWaitTimeout);
    }

    /**
     * Get message from source queue.
     * 
     * @param theSourceQueueManager Source queue manager.
     * @param theSourceQueue Source queue.
     * @param theGetFilter Get filter.
     * @return Return a message from queue.
     * @throws Exception If there is an error.
     */
    public MQeMsgObject getMessage(String theSourceQueueManager, String theSourceQueue, MQeFields theGetFilter) throws Exception {
        return getMessage(theSourceQueueManager, theSourceQueue, theGetFilter, null, 0);
    }

    /**
     * Put message to target queue.
     * 
     * @param theTargetQueueManager Target queue manager.
     * @param theTargetQueue Target queue.
     * @param theMessage Message to put.
     * @param anAttribute The attribute to put the message.
     * @throws Exception If there is an error.
     */
    public void putMessage(String theTargetQueueManager, String theTargetQueue, MQeMsgObject theMessage, MQeAttribute anAttribute) throws Exception {
        // Logged without an isDebugEnabled guard, so the string is built on every put.
        logger.debug(new StringBuffer().append("mqe: non-assured put: ").append(theTargetQueueManager).append("/").append(theTargetQueue).toString());
        getQueueManager().putMessage(theTargetQueueManager, theTargetQueue, theMessage, anAttribute, 0);
    }

    /**
     * Put message to target queue.
     * 
     * @param theTargetQueueManager Target queue manager.
     * @param theTargetQueue Target queue.
     * @param theMessage Message to put.
     * @throws Exception If there is an error.
     */
    public void putMessage(String theTargetQueueManager, String theTargetQueue, MQeMsgObject theMessage) throws Exception {
        putMessage(theTargetQueueManager, theTargetQueue, theMessage, null);
    }

    /**
     * Put message with strategy.
     * 
     * @param aMqeOnewayEnvelope MqeOnewayEnvelope.
     * @param aMessage The message.
     * @param aMaoStrategy The strategy.
     * @throws Exception If there is an error.
     */
    public boolean putMessage(MqeOnewayEnvelope aMqeOnewayEnvelope, MQeMsgObject aMessage, MqeAssuredOnewayStrategy aMaoStrategy) throws Exception {
        // A non-assured put always reports true. Only the assured strategy can return false.
        boolean result = true;
        if (aMqeOnewayEnvelope.isAssured()) {
            result = aMaoStrategy.putMessage(aMqeOnewayEnvelope, aMessage);
        } else {
            String targetQMgr = aMqeOnewayEnvelope.getTargetQueueMgr();
            String targetQueue = aMqeOnewayEnvelope.getTargetQueue();
            putMessage(targetQMgr, targetQueue, aMessage);
        }
        return result;
    }

    /**
     * Sets the queue manager for this MqeInterface.
     * 
     * @param aQueueManager The queue manager.
     */
    final protected void setQueueManager(MQeQueueManager aQueueManager) {
        queueManager = aQueueManager;
    }

    /**
     * Return this MqeInterface's name.
     * 
     * @return This MqeInterface's name.
     */
    public String getName() {
        String name = super.getName();
        // For example, a base name "svc" gives "svc [QM1]". When the queue manager is closed or
        // unset, the result is "svc [null]".
        name = new StringBuffer().append(name).append(" [").append(getQueueManagerName()).append("]").toString();
        return name;
    }
    
    private static String MQE_VERSION = null;
    
    public static String getMQeVersion() {
        // Lazily cached and not synchronized. Concurrent first calls may each build the string,
        // but they produce the same value.
        if (MQE_VERSION==null) {
            final short[] version = MQe.version;
            // The version parts are joined with dots; for example, {2, 0, 1} gives "2.0.1". This
            // assumes MQe.version has at least one element.
            String versionString = Short.toString(version[0]);
            for (int i=1; i<version.length; i++) {
                versionString = new StringBuffer()
                                        .append(versionString)
                                        .append(".")
                                        .append(Short.toString(version[i])).toString();
            }
            MQE_VERSION = versionString;
        }
        
        return MQE_VERSION;
    }
    
    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
