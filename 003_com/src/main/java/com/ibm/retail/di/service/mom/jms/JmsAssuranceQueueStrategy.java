/*
 * Prevents duplicate one-way JMS puts by keeping the last accepted assurance id as a text message
 * on an assurance queue, found by its correlation id. putMessage first compares the envelope's id
 * with the cached or queued value. In one transacted session it then consumes the stored id
 * message, writes a replacement carrying the new id, writes the data message and commits, so both
 * messages land together or neither does. The process-wide cache inherited from the base class is
 * updated only after a commit or from a value just read. The queue name and correlation id are
 * resolved once, at construction.
 */
package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.util.TestTools;

import java.net.InetAddress;

import javax.jms.Message;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JmsAssuranceQueueStrategy extends JmsAssuredOnewayStrategy {
    /* Constants */
    static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

    /* Static Fields */
    static Log logger = LogFactory.getLog(JmsAssuranceQueueStrategy.jmsAssuranceQueueStrategyClass==null? JmsAssuranceQueueStrategy.jmsAssuranceQueueStrategyClass=classForName("com.ibm.retail.di.service.mom.jms.JmsAssuranceQueueStrategy") : JmsAssuranceQueueStrategy.jmsAssuranceQueueStrategyClass);

    /* Fields */
    private ContextEnvelope contextEnvelope;
    /**
     * Name of the queue holding the assurance id message; resolved in the constructor and then
     * reused.
     */
    private String assuranceQueue;
    /**
     * Upper-cased correlation id that tags this strategy's assurance message on the queue and
     * drives the receive selector.
     */
    private String assuranceMessageId;
    /**
     * A single TextMessage reused for every assurance put by this instance, created lazily from
     * the session.
     */
    private TextMessage putAssuranceMessage;

    /* Constants */
    public static final String JMS_INTERFACE_AOS_PREFIX = "jms.interface.aos";
    public static final String JMS_INTERFACE_AOS_ID_SUFFIX = "id";
    public static final String JMS_INTERFACE_AOS_QUEUE_SUFFIX = "queue";

    /* Constructors */

    public JmsAssuranceQueueStrategy(
        String aMessageProfileId,
        QueueSession aQueueSession,
        JmsInterface aJmsInterface,
        ContextEnvelope aContextEnvelope
        ) throws Exception {
        // The base constructor rejects a non-transacted session before either lookup below runs.
        super(
            aMessageProfileId,
            aQueueSession,
            aJmsInterface
            );

        // Must be set before the two lookups below, which read the context and prefix from it.
        this.contextEnvelope = aContextEnvelope;

        assuranceQueue = getAssuranceQueue();
        assuranceMessageId = getAssuranceMessageId();
    }

    /* Methods */

    protected String getAssuranceQueue() throws Exception {
        // Resolved only once; later calls return the stored name.
        if (null == assuranceQueue) {
            // Looks up the optional aos.queue setting for this message profile under the
            // envelope's prefix.
            assuranceQueue = NamingTools.lookupByProfile(
                contextEnvelope.context,
                contextEnvelope.contextPrefix,
                "aos.queue",
                getMessageProfileId(),
                Context.OPTIONAL
                ); 

            // Example: profile ORDERS with no setting gives DI.SYNCQ.ORDERS.
            if(null == assuranceQueue) {
                // If not specified, then the assurance id queue will be
                // "DI.SYNCQ.<message-profile-id>"
                assuranceQueue = new StringBuffer()
                    .append("DI.SYNCQ.")
                    .append(getMessageProfileId()).toString();
            }
        }
        return assuranceQueue;
    }
    
    protected String getAssuranceMessageId() throws RetailException {
        if (null == assuranceMessageId) {
        // Uses the optional aos.msgid setting for this profile, falling back to the local host
        // name.
        String id = NamingTools.lookupByProfile(
                    contextEnvelope.context,
                    contextEnvelope.contextPrefix,
                    "aos.msgid",
                    getMessageProfileId(),
                    Context.OPTIONAL
                    ); 
                if (null == id) {
                    try {
                        // Any failure resolving the host is wrapped in a RetailException with the
                        // cause attached.
                        id = InetAddress.getLocalHost().getHostName();
                } catch (Exception e) {
                        throw new RetailException(
                            new StringBuffer()
                                .append("Cannot determine local hostname for AOS ID: ")
                                .append(id).toString(),
                            e
                            );
                    }
                }
                
                // Guards against a null host name so toUpperCase below cannot throw
                // NullPointerException.
                if (null == id) {
                    throw new RetailException(
                        new StringBuffer()
                            .append("Cannot determine local hostname for AOS ID: ")
                            .append(id).toString()
                        );
                }
        // the assurance message id is always kept in upper case
                id = id.toUpperCase();
                // Example: host store12 gives STORE12, the value used both when putting and when
                // selecting the assurance message.
                assuranceMessageId = id;
        }
        return assuranceMessageId;
    }

    /**
     * Synchronized so puts, reads and resets on one instance do not interleave on the shared
     * session. Returns false for a duplicate (envelope id not above the stored id) and true once
     * the data and the new assurance id have been committed together.
     */
    public synchronized boolean putMessage(
        JmsOnewayEnvelope aJmsOnewayEnvelope, 
        Message aMessage
        ) throws Exception {
        try {
            // Numbered marks trace each stage of the put when marks are enabled.
            if(TestTools.marksEnabled()) {
                TestTools.mark("jms-aos", 1, "put: before retrieve assurance id message");
            }
            // retrieve current assurance id
            long currentAssuranceId = getAssuranceId();

            // First check uses the cached id when present, otherwise reads the queue and rolls
            // back, so a duplicate is refused without holding anything in the transaction.
            // Example: stored 41 accepts envelope id 42; stored 42 refuses it.
            boolean accept = accept(aJmsOnewayEnvelope.getAssuranceId(), currentAssuranceId);
            // is this a message that should be put?
            if (!accept) {
                if(logger.isDebugEnabled()) {
                    logger.debug(
                        new StringBuffer()
                            .append("jms.aos: message refused because it is a duplicate [")
                            .append(aJmsOnewayEnvelope.getAssuranceId()).append("]").toString()
                        );
                }
                return false;
            }

            // get the id message within the session's transaction
            currentAssuranceId = getAssuranceIdTransacted();
            // Re-checks against the message actually consumed in this transaction, since the
            // cached value may lag what the queue holds.
            if (!accept(aJmsOnewayEnvelope.getAssuranceId(), currentAssuranceId)) {
                // return the consumed assurance id message to the queue
                rollback();
                return false;
            }

            if(TestTools.marksEnabled()) {
                TestTools.mark("jms-aos", 2, "put: before putting revised assurance id message");
            }

            // put the id message
            putAssuranceMessage(aJmsOnewayEnvelope.getAssuranceId());

            if(TestTools.marksEnabled()) {
                TestTools.mark("jms-aos", 3, "put: before putting data message");
            }

            // put the data
            putDataMessage(
                aJmsOnewayEnvelope.getTargetQueueMgr(),
                aJmsOnewayEnvelope.getTargetQueue(),
                aMessage
                );

            if(TestTools.marksEnabled()) {
                TestTools.mark("jms-aos", 4, "put: before committing session");
            }

            // Commits the consumed old id, the new id message and the data message as one unit; if
            // commit throws, the catch rolls back.
            commit();

            // The cache moves to the new id only after a successful commit, so a failed put leaves
            // it at the last read or committed value.
            updateCachedAssuranceId(aJmsOnewayEnvelope.getAssuranceId());

            if(TestTools.marksEnabled()) {
                TestTools.mark("jms-aos", 5, "put: complete");
            }
        } catch (Exception e) {
            // Returns the consumed id message to the queue and discards uncommitted puts before
            // rethrowing.
            rollback();
            throw e;
        }
        return true;
    }

    /**
     * Sends through the strategy's own session, so the data message joins the pending transaction;
     * only the queue name is passed to putMessage.
     */
    protected void putDataMessage(String anXaQueueManager, String aXaQueue, Message theMessage) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug(
                new StringBuffer()
                    .append("jms.aos: putting data message [qmgr: ")
                        .append(anXaQueueManager).append(", queue: ").append(aXaQueue)
                        .append("]").toString()
                    );
        }
        getJmsInterface().putMessage(getQueueSession(), theMessage, aXaQueue);
    }

    /**
     * Reads through the strategy's session, so whatever it takes is subject to the caller's commit
     * or rollback. Returns null when nothing matches or the match is not text.
     */
    private TextMessage getAssuranceMessage() throws Exception {
        // Example: correlation id STORE12 gives the selector JMSCorrelationID='STORE12'.
        TextMessage tMessage = null;
        // Get the assurance id message by selector
        String query = new StringBuffer()
            .append("JMSCorrelationID='")
                .append(assuranceMessageId).append("'").toString();

        if (logger.isDebugEnabled()) {
            logger.debug(
                new StringBuffer()
                    .append("jms.aos: retrieving assurance id [queue: ")
                        .append(assuranceQueue).append(", query: ")
                        .append(query).append("]").toString()
                    );
        }

        if(TestTools.marksEnabled()) {
            TestTools.mark("jms-aos", 7, "put: before get assurance message");
        }

        // Get the assurance id message, if there is one
        Message message = getJmsInterface().getMessage(getQueueSession(),
                               assuranceQueue,
                               query,
                               -1L
                               ); 

        // A non-text message is treated the same as no message.
        if(null != message
           && message instanceof TextMessage) {
            tMessage = (TextMessage) message;

            if (logger.isDebugEnabled()) {
                logger.debug(
                    new StringBuffer()
                        .append("jms.aos: assurance id message found and retrieved [")
                        .append(tMessage.getText()).append("]").toString()
                    );
            }

        } else {
            if(logger.isDebugEnabled()) {
                logger.debug("jms.aos: no assurance id message found");
            }
        }

        return tMessage;
    }

    /**
     * Writes the id as decimal text to the assurance queue, tagged with the correlation id the
     * selector looks for; example: 42 becomes "42".
     */
    private void putAssuranceMessage(long theAssuranceId) 
        throws Exception {
        // On reuse the properties are cleared so none carry over from the previous put.
        if(null == putAssuranceMessage) {
             putAssuranceMessage = getQueueSession().createTextMessage();
        } else {
            putAssuranceMessage.clearProperties();
        }

        putAssuranceMessage.setText(new StringBuffer().append("").append(theAssuranceId).toString());
        // Clears any message id left on the reused object.
        putAssuranceMessage.setJMSMessageID(null);
        putAssuranceMessage.setJMSCorrelationID(assuranceMessageId);

        if (logger.isDebugEnabled()) {
            logger.debug(
                new StringBuffer()
                    .append("jms.aos: putting assurance id [queue: ")
                        .append(getAssuranceQueue())
                        .append(", ").append(putAssuranceMessage.getText())
                        .append(", msg: ").append(putAssuranceMessage)
                        .append("]").toString()
                    );
        }

        getJmsInterface().putMessage(getQueueSession(), putAssuranceMessage, getAssuranceQueue());
    }

    /**
     * The caller must commit or roll back afterwards, because the read consumes the stored message
     * within the transaction.
     */
    protected long getAssuranceIdTransacted() throws Exception {
        // get the assurance id message
        TextMessage assuranceMessage = getAssuranceMessage();

        // With no stored message the id is RESET_ASSURANCE (-1), so any id from 0 up is accepted.
        long assuranceId = RESET_ASSURANCE;

        if(assuranceMessage != null){
            String aid = assuranceMessage.getText();
            // Non-numeric text makes Long.parseLong throw NumberFormatException, which the
            // callers' rollback paths handle.
            assuranceId = Long.parseLong(aid);;
            // A found value refreshes the cache; a missing message does not, so the next check
            // reads the queue again.
            updateCachedAssuranceId(assuranceId);
        }

        if (logger.isDebugEnabled()) {
            logger.debug(
                new StringBuffer()
                    .append("jms.aos: returning current assurance id [")
                        .append(assuranceId).append("]").toString()
                    );
        }

        return assuranceId;
    }

    /**
     * Returns the cached id for this profile when one exists; otherwise it peeks at the queue.
     */
    public synchronized long getAssuranceId() throws Exception {
        long assuranceId = getCachedAssuranceId();
        // NO_ASSURANCE (-2) marks a profile with no cache entry.
        if (assuranceId != NO_ASSURANCE) {
            return assuranceId;
        }
        try {
            assuranceId = getAssuranceIdTransacted();
        } finally {
            // Always rolls back, returning the read message to the queue, so this lookup never
            // changes the stored id.
            getJmsInterface().rollbackSession(getQueueSession()); 
        }
        return assuranceId;
    }

    /**
     * Replaces the stored id with RESET_ASSURANCE (-1) in one transaction: the old message, if
     * any, is consumed and discarded, the reset message is put, then both are committed. After
     * that, envelope id 0 or higher is accepted.
     */
    public synchronized void reset() throws Exception {
         if (logger.isDebugEnabled()) {
             logger.debug("jms.aos: resetting the assured state");
         }
         try {
             // take the current assurance id message within the transaction
             getAssuranceMessage(); 
             putAssuranceMessage(RESET_ASSURANCE); 
             commit();
             updateCachedAssuranceId(RESET_ASSURANCE);
         } catch (Exception e) {
             rollback();
             throw e;
         }
     }


    protected ContextEnvelope getContextEnvelope(){
        return contextEnvelope;
    }

    /**
     * Strictly greater: an equal id counts as a duplicate, e.g. 42 against 42 is refused.
     */
    public boolean accept(long anAssuranceId, long theCurrentAssuranceId) throws Exception {
        return (anAssuranceId > theCurrentAssuranceId); 
    }

    /**
     * Commit and rollback act on the whole queue session, covering assurance and data messages
     * alike.
     */
    protected void commit() throws Exception {
        getJmsInterface().commitSession(getQueueSession());
    }

    protected void rollback() throws Exception {
        getJmsInterface().rollbackSession(getQueueSession());
    }

    /* Static definitions*/
    static Class jmsAssuranceQueueStrategyClass;
    
    /**
     * Wraps ClassNotFoundException as NoClassDefFoundError so the static logger initializer needs
     * no try block.
     */
    static Class classForName(String className){
	    try {
		return Class.forName(className);
	    } catch (ClassNotFoundException e){
		throw new NoClassDefFoundError(e.getMessage());
	    }
    }
}
