package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.service.AbstractService;
import com.ibm.retail.di.net.service.interactive.AbstractInteractiveService;
import com.ibm.retail.di.service.util.NamingTools;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class JmsListenerService extends AbstractInteractiveService
		implements MessageListener, ExceptionListener {

	static String COPYRIGHT = "\n\n"
			+ "(C) Copyright Acme Retail Systems 2002." + "\n\n";

	static Log logger = LogFactory.getLog(
			(JmsListenerService.jmsListenerServiceClass == null
							? (JmsListenerService.jmsListenerServiceClass =
									classForName(
											"com.ibm.retail.di.service.mom.jms.JmsListenerService"))
							: JmsListenerService.jmsListenerServiceClass)
					);

	/**
	 * <b>profileIdProperty</b> - value is provided by JmsInterface.
	 */
	public String getProfileIdProperty() {
		return JmsInterface.getProfileIdProperty();
	}

	/**
	 * <b>queueNameContextKey</b> - value is fixed.
	 */
	public String getQueueNameContextKey() {
		return "queue";
	}

	/**
	 * JMS session and receiver created when the JMS interface is started.
	 */
	private QueueSession intQueueSession;

	private QueueReceiver intQueueReceiver;

	private String profileId;

	private String queueName;

	public String getProfileId() {
		return profileId;
	}

	public String getQueueName() {
		return queueName;
	}

	private JmsInterface jmsInterface;

	/**
	 * <b>isTransacted</b> - State whether the JMS session will be
	 * transactional or not.
	 */
	public boolean isTransacted() {
		// Non-transacted by default, so createQueueSession uses AUTO_ACKNOWLEDGE for the listener
		// session.
		return false;
	}

	/**
	 * onMessage must be implemented by the subscriber if implements
	 * MessageListener
	 */
	public abstract void onMessage(Message message);

	/**
	 * <b>getRetryOnErrorPause</b> - Method that returns the pause time for
 	 * attempting a restart of MQ.
	 */
	public long getRetryOnErrorPause() {
		// Milliseconds between restart attempts: 30000 = 30 s.
		return 30000;
	}

	/**
	 * <b>shouldRetryOnError</b> - Method used to indicate whether a
	 * MQ error should cause a retry of MQ connection establishment.
	 */
	public boolean shouldRetryOnError() {
		return true;
	} //shouldRetryOnError

	/**
	 * onException - notification from the JMS interface of an error.
	 */
	public void onException(JMSException aJmsException) {

		logger.error(aJmsException);

		if (shouldRetryOnError()) {

			if (logger.isDebugEnabled()) logger.debug(
					"attempting to re-establish jms connection ["
					+ getProfileId() + "]");

			// Restarting runs on another thread so the JMS provider's exception callback returns
			// without waiting on retries.
			asyncStartJmsInterface();

		} // if
		else {

		    	// Stopped asynchronously, keeping stop out of the provider's callback thread.
		    	asyncStop();

		} // else

	} // onException

 	/**
	 * <b>doInit</b> - initialize the service.
	 */
	protected void doInit() throws Exception {

		super.doInit();

		// Both keys are looked up under the service name prefix and are required; a missing one
		// fails doInit.
		String profileId = NamingTools.lookupByPrefix(getContext(), getName(),
				getProfileIdProperty(), Context.REQUIRED);

		setProfileId(profileId);

		String queueName = NamingTools.lookupByPrefix(getContext(), getName(),
				getQueueNameContextKey(), Context.REQUIRED);

		setQueueName(queueName);

	} // doInit

	/**
	 * <b>doStart</b> - start the service.
	 */
	protected void doStart() throws Exception {

		// Start returns at once; the connection is set up in the background and retried until it
		// succeeds or the service stops.
		asyncStartJmsInterface();

	} // doStart

	/**
	 * <b>initJmsInterface</b> - Method to initialized the JMS interface for
	 * receiving messages.
	 */
	protected JmsInterface initJmsInterface(String aJmsProfileId,
			String aQueueName) throws Exception {

		JmsInterface jmsI = createJmsInterface(aJmsProfileId);

		try {

		QueueSession session = jmsI.createQueueSession(isTransacted());

		setInternalQueueSession(session);

		// Registered before the receiver is attached, so connection errors during setup also reach
		// onException.
		jmsI.setExceptionListener(this);
		
		String filter = getMessageListenerFilter();

	    QueueReceiver receiver = jmsI.setMessageListener(session, aQueueName,
	    		this, filter);

	    setInternalQueueReceiver(receiver);

		} // try
		catch (Exception e) {
			jmsI.close();
			throw e;
		} // catch

	    // Set last: if any earlier step throws, the previous interface stays recorded and the new
	    // one has been closed above.
	    setJmsInterface(jmsI);

	    return jmsI;

	} // initJmsInterface

	protected JmsInterface createJmsInterface(String aJmsProfileId)
			throws Exception {

		return JmsInterfaceFactory.createJmsInterface(getContext(), aJmsProfileId);

	} // createJmsInterface

	protected String getMessageListenerFilter() throws Exception {

		return null;

	} // getMessageListenerFilter

	/**
	 * <b>getJmsInterface</b> - Method to get the current JMS interface.
	 */
	protected JmsInterface getJmsInterface() {
		return jmsInterface;
	}

	/**
	 * <b>stopJmsInterface</b> - Method to stop the JMS interface (closing
	 * each of the object instances).
	 */
	protected void stopJmsInterface() {

		//Close the interface (closes the session and receiver)
		if (getJmsInterface() != null) {

			// Closing the interface closes the connection, which under JMS also closes its
			// sessions and receivers.
			getJmsInterface().close();

		} // if

	} // stopJmsInterface

	/**
	 * <b>asyncStartJmsInterface</b> - Method to start the JMS interface
	 * asynchronously.
	 */
	protected void asyncStartJmsInterface() {

		AbstractService.asyncExec("Asynchronous JMS Initializer", new Runnable() {

			public void run() {

				startJmsInterface();

			} // run

		}); // new Runnable

	} // asyncStartJmsInterface

	/**
	 * <b>startJmsInterface</b> - Method to start the JMS interface
	 * synchronously.
	 */
	protected synchronized void startJmsInterface() {

		/*just ensure we start with an uninitialized jms interface*/
		stopJmsInterface();

		boolean done = false;

		boolean firstAttempt = true;

		// Loops until initialised or the service is stopping; only the first failure is logged to
		// avoid one error every pause.
		while (!isStopping() && !done) {

			try {
	
				initJmsInterface(getProfileId(), getQueueName());
	
				done = true;
	
			} // try
			catch (Exception e) {
	
				if (firstAttempt) {
					logger.error("JMS initialization failed", e);
					firstAttempt = false;
				} // if
	
				if (!shouldRetryOnError()) {
					done = true;
					// With retries disabled a failed start stops the whole service.
					stop();
				} // if
	
			} // catch
	
			if (!done) {
				// Waits the retry pause but returns early on a service state change, so a stop is
				// noticed without the full wait.
				waitForLocalStateChange(getRetryOnErrorPause());
			} // if

		} // while

	} // startJmsInterface

	protected void asyncStop() {

		AbstractService.asyncExec("Asynchronous Stop Thread for Service [" +
				getName() + "]", new Runnable() {

			public void run() {
	
				stop();
	
			} // run
	
		}); // new Runnable
	
	} // asyncStop

	/**
	 * <b>doStop</b> - stop the service by closing the JMS interface.
	 */
	protected void doStop() throws Exception {

		stopJmsInterface();

	} // doStop

	protected QueueSession getInternalQueueSession() {
		return intQueueSession;
	}

	protected QueueReceiver getInternalQueueReceiver() {
		return intQueueReceiver;
	}

	protected boolean isListenerRequired() {

		return false;
	}

	private void setProfileId(String anId) {
		profileId = anId;
	}

	private void setQueueName(String aName) {
		queueName = aName;
	}

	private void setInternalQueueSession(QueueSession aQueueSession) {
		intQueueSession = aQueueSession;
	}

	private void setInternalQueueReceiver(QueueReceiver aQueueReceiver) {
		intQueueReceiver = aQueueReceiver;
	}

	private void setJmsInterface(JmsInterface aJmsInterface) {
		jmsInterface = aJmsInterface;
	}


	static Class jmsListenerServiceClass;

	// Required by compilers

	static Class classForName(String className) {

		try {
			return Class.forName(className);
		} // try
		 catch (ClassNotFoundException e) {
			 throw new NoClassDefFoundError(e.getMessage());
		 } // catch

	} // classForName


} // JmsListenerService
