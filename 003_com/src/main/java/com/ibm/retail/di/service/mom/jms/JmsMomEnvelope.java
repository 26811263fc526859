/*
 * Extends the message envelope contract with the QueueSession that JMS send or receive calls use.
 */
package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.service.mom.MomEnvelope;

import javax.jms.QueueSession;

public interface JmsMomEnvelope extends MomEnvelope {

	static String COPYRIGHT = "\n\n"
		+ "(C) Copyright Acme Retail Systems 2002." + "\n\n";
		
    public QueueSession getQueueSession();
    
    
} // JmsMomEnvelope
