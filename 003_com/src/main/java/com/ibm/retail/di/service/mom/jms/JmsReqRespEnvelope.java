package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.service.mom.DefaultMomReqRespEnvelope;
import com.ibm.retail.di.service.mom.MomEnvelope;

import javax.jms.QueueSession;

/**
 * Jms Req/Resp Envelope is used to associate a request/reply queue with a JMS envelope.
 * 
 * 
 */
public class JmsReqRespEnvelope extends DefaultMomReqRespEnvelope implements JmsMomEnvelope {

	static String COPYRIGHT = "\n\n(C) Copyright Acme Software 2002.\n\n";

	protected QueueSession queueSession;

	/**
 	 * @param aMomEnvelope
	 * @param aQueueSession
	 * @throws Exception
	 */
	public JmsReqRespEnvelope(MomEnvelope aMomEnvelope, QueueSession aQueueSession)
			throws Exception {
		super(aMomEnvelope);
		// The session is held by reference and is not closed by this envelope.
		queueSession = aQueueSession;
	}

	/**
	 * @return
	 */
	public QueueSession getQueueSession() {
		return queueSession;
	}

}
