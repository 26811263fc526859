package com.ibm.retail.di.service.mom.jms;

import com.ibm.mqe.MQe;
import com.ibm.mqe.jms.MQeQueueConnectionFactory;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.mom.mqe.MqeInterface;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;

import javax.jms.QueueConnectionFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Interface to JMS providers for WebSphere MQe.
 * <p>
 * 
 * A typical client  connection looks like:
 * <p>
 *
 * <pre>
 *   jms.interface[local://jms/mqe.test]=JmsMqeInterface 
 *   jms.connection[mqe.test].ini=MQe_Test_Client.ini 
 *   jms.connection[mqe.test].transaction.adapter=com.ibm.mqe.samples.JTA.TransactionLogger
 *   jms.connection[mqe.test].request.queue=JavaRequestQueue
 *   jms.connection[mqe.test].reply.queue=JavaReplyQueue
 * </pre>
 * <p>
 * 
 * If a transaction adapter is provided, it is registered with MQe under the
 * alias "LoggerAdapter".
 * <p>
 * 
 * @see JmsInterface
 * @see com.ibm.retail.di.naming.Context
 */
public class JmsMqeInterface extends JmsInterface {

	static String COPYRIGHT = "\n\n(C) Copyright Acme Software 2002.\n\n";

    /** logger used for this class */
    static Log logger = LogFactory.getLog( JmsMqeInterface.class );		

	//----------------
	// MQe attribute properties
private String iniFilename = null;  
private String transactionAdapter = null;
	
	/**
	 * creates the interface for the given context envelope and jms profile id.
	 */
	public JmsMqeInterface(ContextEnvelope aContextEnvelope, String aProfileId) throws Exception {
		super(aContextEnvelope, aProfileId);
		String versionString = MqeInterface.getMQeVersion();
		logger.info( "Using MQe Version [" + versionString + ": "
				+ "1.115.1.4 mqe_java/source/com/ibm/mqe/MQe.java, MQeBase, la201, la201-L030827" + "]" );
	}

	/**
	 * initialize connection specification (super class and these values as well) 
	 * from distribution context.
	 */
	protected void init()  throws Exception {

		// Tracing is set up before any other MQe call in this method, so the alias registration
		// below is covered by it.
		MqeInterface.establishMQeTracing(getContext());
		String ctxValue;
		// The ini file is required; init() fails here without it, and the name is held for
		// getConnectionFactory().
		ctxValue = NamingTools.lookupByProfile(getContext(),
		 						getContextPrefix(),
		 						getIniFileProperty(),
		 						getProfileId(), 
		 						Context.REQUIRED);
		iniFilename = ctxValue; 
		
		ctxValue = NamingTools.lookupByProfile(getContext(),
		 						getContextPrefix(),
		 						getTransactionAdapterProperty(),
		 						getProfileId(), Context.OPTIONAL);
		// The adapter is optional; when absent no "LoggerAdapter" alias is registered.
		transactionAdapter = ctxValue;
		if (transactionAdapter != null) {
			MQe.alias("LoggerAdapter",transactionAdapter);
		}		
		// MQe settings are read first so that connection factories built during super.init()
		// already have the ini file name.
		super.init();
	}

	public String getTransactionUrlProperty() {
		return "transaction.url";
	}

	public String getTransactionAdapterProperty() {
		return "transaction.adapter";
	}
	
	public String getIniFileProperty() {
		return "ini";
	}
	
	/**
	 * return the queue connection factory used for this jms connection.  
	 */
	protected QueueConnectionFactory getConnectionFactory() throws Exception {
		MQeQueueConnectionFactory factory = new MQeQueueConnectionFactory();
		// Uses the ini name read by init(); a factory built before init() gets null.
		factory.setIniFileName(iniFilename);		
		factory.setClientID("Acme Data Integration Facility");
		return factory;
	}
}
