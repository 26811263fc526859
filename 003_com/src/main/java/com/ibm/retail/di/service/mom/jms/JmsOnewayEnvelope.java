package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.service.mom.DefaultMomOnewayEnvelope;
import com.ibm.retail.di.service.mom.MomEnvelope;

import javax.jms.QueueSession;

/**
 * jms envelope represents a mom oneway/reqresp interaction to a mom service provider. This
 * envelope obtains a JMS queue and queue connection independent of the mom
 * service being invoked.
 * 
 * 
 * @see com.ibm.retail.di.service.mom.MomEnvelope
 */
public class JmsOnewayEnvelope extends DefaultMomOnewayEnvelope implements JmsMomEnvelope {
	static String COPYRIGHT = "\n\n(C) Copyright Acme Software 2002.\n\n";

	/**
	 * The session is supplied by the creator; this envelope only holds a reference and does not
	 * close it.
	 */
	private QueueSession queueSession;	
	
	/**
	 * constructor used to build envelope at outbound side of interface.
	 * 
	 * @param aMomEnvelope
	 * @param aQueueSession
	 */
	public JmsOnewayEnvelope(MomEnvelope aMomEnvelope, QueueSession aQueueSession) throws Exception {
		super(aMomEnvelope);		
		queueSession = aQueueSession;
	}

	/**
	 * @param aQueueSession
	 *            The queueSession to set.
	 */
	public void setQueueSession(QueueSession aQueueSession) {
		// Replaces the session without closing the previous one.
		queueSession = aQueueSession;
	}

	/**
	 * @return Returns the queueSession.
	 */
	public QueueSession getQueueSession() {
		return queueSession;
	}
    
}
