/*
 * Base for assured one-way JMS strategies. It holds the transacted queue session, the JMS
 * interface and the message profile id, and it caches the last known assurance id for each
 * profile. The cache is a static table shared by every instance, so strategies for the same
 * profile see each other's updates. accept(long) fetches the current id through the subclass's
 * getAssuranceId and passes it to the two-argument accept.
 */
package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.service.mom.AssuredOnewayStrategy;

import java.util.Hashtable;

import javax.jms.Message;
import javax.jms.QueueSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class JmsAssuredOnewayStrategy implements AssuredOnewayStrategy {
    /* Constants */
    static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

    /* Static Fields */
    static Log logger = LogFactory.getLog(JmsAssuredOnewayStrategy.jmsAssuredOnewayStrategyClass==null? JmsAssuredOnewayStrategy.jmsAssuredOnewayStrategyClass=classForName("com.ibm.retail.di.service.mom.jms.JmsAssuredOnewayStrategy") : JmsAssuredOnewayStrategy.jmsAssuredOnewayStrategyClass);

    /* Fields */
    public static long RESET_ASSURANCE = -1;
    /**
     * Sentinels: -1 is the stored value after a reset, and -2 signals that no cached id exists for
     * a profile.
     */
    public static long NO_ASSURANCE = -2;

    private QueueSession queueSession;
    private JmsInterface jmsI;
    private String msgProfileId;
    /**
     * Keyed by message profile id and holding Long values; Hashtable synchronizes each get and
     * put.
     */
    private static Hashtable cachedAssuranceIdTable = new Hashtable();

    /* Constructors */

    public JmsAssuredOnewayStrategy(
        String aMessageProfileId,
        QueueSession aQueueSession,
        JmsInterface aJmsInterface
        ) throws Exception {
        queueSession= aQueueSession;
        jmsI = aJmsInterface;
        msgProfileId = aMessageProfileId;

        // Subclasses commit and roll back this session, so a non-transacted one is rejected at
        // construction.
        if (!queueSession.getTransacted()) {
            throw new RetailException(
                "A transacted QueueSession is required!"
                );
        }
    }

    /* Methods */

    public abstract boolean putMessage(JmsOnewayEnvelope anEnvelope, Message aTryMessage) throws Exception;

    public abstract long getAssuranceId() throws Exception;

    /**
     * May read the queue, through getAssuranceId, when no id is cached.
     */
    public boolean accept(long anAssuranceId) throws Exception {
        return accept(anAssuranceId, getAssuranceId());
    }

    public abstract boolean accept(long anAssuranceId, long theCurrentAssuranceId) throws Exception;

    public abstract void reset() throws Exception;

    /**
     * the current queue session.  this queue session must be in a transaction.
     */
    protected QueueSession getQueueSession(){
        return queueSession;
    }

    /**
     * get the jms interface
     */
    protected JmsInterface getJmsInterface(){
        return jmsI;
    }
    
    public String getMessageProfileId(){
        return msgProfileId;
    }
    
    /**
     * Overwrites the entry for this profile, which every instance using the same profile id then
     * sees.
     */
    protected void updateCachedAssuranceId(long anAssuranceId){
        cachedAssuranceIdTable.put(
           getMessageProfileId(),
            new Long(anAssuranceId));

        if(logger.isDebugEnabled()) {
            logger.debug(
                new StringBuffer()
                .append("jms.aos: updated cached assurance id [")
                .append(anAssuranceId).append("]").toString()
                );
        }
    }
    
    protected long getCachedAssuranceId(){
        Long l = (Long)cachedAssuranceIdTable.get(getMessageProfileId());

        // A profile with no entry yet yields NO_ASSURANCE (-2).
        if (null == l) {return NO_ASSURANCE;}

        if(logger.isDebugEnabled()) {
            logger.debug("jms.aos: returning cached assurance id");
        }

        return l.longValue();
    }

    /* Static definitions*/
    static Class jmsAssuredOnewayStrategyClass;
    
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
