/*
 * Drains one MQe queue, handing each message to the subclass's onMessage. doInit gets the shared
 * MqeInterface from the factory, registers this service as a user and reads the queue name from
 * the context. doStart then registers this object as an MQe message listener on that queue and
 * runs one drain on a separate thread. Each arrival event triggers a further drain, and
 * processQueueFully is synchronized so the initial drain and callback drains never run at once.
 * doStop removes the listener and close releases the shared interface, so doInit must run before
 * doStart, doStop or close.
 */
package com.ibm.retail.di.service.mom.mqe;

import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeMessageEvent;
import com.ibm.mqe.MQeMessageListenerInterface;
import com.ibm.mqe.MQeMsgObject;
import com.ibm.mqe.MQeQueueManager;
import com.ibm.retail.di.net.service.AbstractService;
import com.ibm.retail.di.net.service.interactive.AbstractInteractiveService;
import com.ibm.retail.di.service.util.NamingTools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MqeListenerService in an abstract superclass for Services that want to process a given MQe queue.
 * 
 */
abstract public class MqeListenerService extends AbstractInteractiveService implements MQeMessageListenerInterface {
    static String COPYRIGHT = "\n\n(C) Copyright Example Holdings 2002.\n\n";
    static Log logger = LogFactory.getLog(classForName("com.ibm.retail.di.service.mom.mqe.MqeListenerService"));

    //******************************************************************************
    //* Attributes
    //******************************************************************************
    private String qName;
    private MqeInterface mqeI;

    //******************************************************************************
    //* MQe methods
    //******************************************************************************
    public void messageArrived(MQeMessageEvent aMsgEvent) {
        // The event's content is ignored: the whole queue is drained, so several messages that
        // arrived together are handled by one call.
        processQueueFully();
    }

    protected MQeMsgObject getNextMessage() throws Exception {
        // Called only for its check: getQueueManager throws IllegalStateException once the
        // interface is closed, which ends the drain through the catch in processQueueFully.
        mqeI.getQueueManager();

        // A null queue manager name and the overload's zero timeout make this a non-waiting get; a
        // null result means the queue is empty.
        return mqeI.getMessage(null, getQueueName());
    }

    protected synchronized void processQueueFully() {
        try {
            while (!isStopping()) {
                MQeMsgObject message = getNextMessage();
                if (null == message) return;
                onMessage(message);
            }
        } catch (Exception e) {
            // MQe code 121 is treated as an empty queue rather than an error. Any other exception,
            // including one thrown by onMessage, ends this drain, and messages left on the queue
            // wait for the next arrival event.
            if (e instanceof MQeException && ((MQeException) e).code() == 121) {
                // no message exception - return without logging error
            } else {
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
    protected void doInit() throws Exception {
        mqeI = MqeInterfaceFactory.createMqeInterface(getContext());
        mqeI.registerUser(this);
        // Subclasses can override getQueueNameContextKey to read the queue name under a key other
        // than queue.
        String qName = NamingTools.lookupWithHeaders(getContext(), null, getName(), getQueueNameContextKey(), true);
        setQueueName(qName);
    }

    protected void doStart() throws Exception {
        MQeQueueManager mqeQmgr = mqeI.getQueueManager();
        if (logger.isInfoEnabled()) {
            logger.info(new StringBuffer().append("MqeListenerService: Monitoring MQe queue: ").append(getQueueName()).toString());
        }
        mqeQmgr.addMessageListener(this, getQueueName(), null);

        final MqeListenerService listenerService = this;
        // Drains on another thread so that messages queued before the listener was added are
        // processed without waiting for a new arrival.
        AbstractService.asyncExec(new StringBuffer().append("Initial Queue Processing Thread - ").append(getClass().getName()).toString(), new Runnable() {
            public void run() {
                listenerService.processQueueFully();
            }
        });
    }

    protected void doStop() throws Exception {
        if (mqeI != null) {
            synchronized (mqeI) {
                // getQueueManager would throw on a closed interface, so the listener is removed
                // only while the interface is still open.
                if (!mqeI.isClosed()) {
                    MQeQueueManager mqeQmgr = mqeI.getQueueManager();
                    if (mqeQmgr != null) {
                        mqeQmgr.removeMessageListener(this, getQueueName(), null);
                    }
                }
            }
        }
    }

    public void close() {
        try {
            // Releases this service's registration on the shared interface; a failure is only
            // logged, so super.close still runs.
            mqeI.close(this);
        } catch (Exception e) {
            logger.warn(e);
        }
        super.close();
    }

    private void setQueueName(String aName) {
        qName = aName;
    }

    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
