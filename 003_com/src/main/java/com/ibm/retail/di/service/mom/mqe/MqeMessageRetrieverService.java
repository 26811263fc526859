/*
 * Polls one MQe queue on a fixed cycle, handing each message to the subclass's onMessage. doInit
 * gets the shared MqeInterface from the factory, registers this service as a user and reads the
 * queue name from the context. run then alternates a full drain of the queue with a pause of
 * getCyclePause milliseconds until the service is stopping. processQueueFully is synchronized, so
 * drains never overlap, and close releases the shared interface and clears the reference.
 */
package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeMsgObject;
import com.ibm.retail.di.net.service.interactive.RunnableService;
import com.ibm.retail.di.service.util.NamingTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MqeMessageRetrieverService in an abstract superclass for Services that want to retrieve messages 
 * from an MQe queue periodically.
 * 
 */
abstract public class MqeMessageRetrieverService extends RunnableService {
    static String COPYRIGHT = "\n\n(C) Copyright Example Holdings 2002.\n\n";
    static Log logger = LogFactory.getLog(classForName("com.ibm.retail.di.service.mom.mqe.MqeMessageRetrieverService"));

    //******************************************************************************
    //* Attributes
    //******************************************************************************
    private String qName;
    private MqeInterface mqeI;

    //******************************************************************************
    //* Constants
    //******************************************************************************
    /**
     * The number of milliseconds to sleep between subsequent polls of the queue.
     */
    public static final int DEFAULT_CYCLE_PAUSE = 2 * 60 * 1000;

    //******************************************************************************
    //* MQe methods
    //******************************************************************************
    protected MQeMsgObject getNextMessage() throws Exception {
        // Called only for its check: getQueueManager throws IllegalStateException once the
        // interface is closed.
        mqeI.getQueueManager();

        MQeMsgObject message = null;
        try {
            // Non-waiting get through the zero-timeout overload; MQe code 121 becomes a null
            // return so the caller sees an empty queue, while other codes propagate.
            message = mqeI.getMessage(null, getQueueName());
        } catch (MQeException mqeE) {
            // code 121: no message available
            if (mqeE.code() != 121) {
                throw mqeE;
            }
        }
        return message;
    }

    protected synchronized void processQueueFully() {
        try {
            MQeMsgObject message = null;
            boolean hasMessages = true;
            // The loop ends on the first null message or once stopping begins; a message already
            // passed to onMessage is finished first.
            while (!isStopping() && hasMessages) {
                message = getNextMessage();
                if (null != message) {
                    onMessage(message);
                } else {
                    hasMessages = false;
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown by onMessage, ends this drain and remaining
            // messages wait for the next cycle; only MQe code 121 goes unlogged.
            boolean error = true;
            if (e instanceof MQeException && ((MQeException) e).code() == 121) {
                // no message exception - do not log error
                error = false;
            }
            if (error) {
                logger.error("Failed to process inbound queue message", e);
            }
        }
    }

    //******************************************************************************
    //* Domain methods
    //******************************************************************************
    abstract protected void onMessage(MQeMsgObject aMessage) throws Exception;

    //******************************************************************************
    //* Property methods
    //******************************************************************************
    public String getQueueName() {
        return qName;
    }

    public String getQueueNameContextKey() {
        return "queue";
    }

    //******************************************************************************
    //* Lifecycle methods
    //******************************************************************************
    public void run() {
        // isStopping is tested before each cycle; with the default pause of 2 * 60 * 1000 = 120000
        // ms, the queue is polled every two minutes plus the time each drain takes.
        while (!isStopping()) {
            processQueueFully();
            pause(getCyclePause());
        }
    }

    /**
     * Subclasses override this to change the poll interval, given in milliseconds.
     */
    public long getCyclePause() {
        return DEFAULT_CYCLE_PAUSE;
    }

    protected void doInit() throws Exception {
        // The superclass is initialized first, then the shared interface and queue name are set
        // up.
        super.doInit();
        mqeI = MqeInterfaceFactory.createMqeInterface(getContext());
        mqeI.registerUser(this);
        String qName = NamingTools.lookupWithHeaders(getContext(), null, getName(), getQueueNameContextKey(), true);
        setQueueName(qName);
    }

    protected void doStart() throws Exception {
        // Fails with IllegalStateException before the superclass start runs if the shared
        // interface is already closed.
        mqeI.getQueueManager();
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuffer().append("MqeMessageRetrieverService: Monitoring MQe queue: ").append(getQueueName()).toString());
        }
        super.doStart();
    }

    public void close() {
        try {
            if (mqeI != null) {
                mqeI.close(this);
            }
            // Clearing mqeI makes a second close skip the release; if close(this) throws, the
            // warning is logged, the reference stays set and super.close still runs.
            mqeI = null;
        } catch (Exception e) {
            logger.warn(e);
        }
        super.close();
    }

    protected boolean isListenerRequired() {
        // Returns false: messages are pulled by the polling loop in run, and this class registers
        // no MQe message listener.
        return false;
    }

    private void setQueueName(String aName) {
        qName = aName;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so this can be called from the static
     * logger initializer, which cannot throw checked exceptions.
     */
    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
