package com.ibm.retail.di.service.mom.jms;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.service.mom.MomInterface;
import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;

import java.io.ByteArrayOutputStream;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class JmsInterface extends MomInterface {

	static String COPYRIGHT = "\n\n"
			+ "(C) Copyright Acme Retail Systems 2002." + "\n\n";

	/**
	 * The logger's class is resolved through a lazily cached Class field; classForName turns a
	 * missing class into NoClassDefFoundError during class initialisation.
	 */
	static Log logger = LogFactory.getLog(
			(JmsInterface.jmsInterfaceClass == null
							? (JmsInterface.jmsInterfaceClass =
									classForName(
											"com.ibm.retail.di.service.mom.jms.JmsInterface"))
							: JmsInterface.jmsInterfaceClass)
					);

	/**
	 * <b>JMS_PROFILE_ID_PROPERTY</b> - context key of the profile id.
	 */
	public static final String JMS_PROFILE_ID_PROPERTY = "profile-id";

	/**
	 * <b>getProfileIdProperty</b> - this method returns the context key of
	 * the profile id.
	 */
	public static String getProfileIdProperty() {
		// Returns the literal rather than JMS_PROFILE_ID_PROPERTY, so both must be kept equal by
		// hand.
		return "profile-id";
	}

	/**
	 * <b>JMS_TRANSACTED_SESSION</b> - used for session transaction setting.
	 */
	public static final boolean JMS_TRANSACTED_SESSION = true;
	/**
	 * <b>JMS_NONTRANSACTED_SESSION</b> - used for session transaction setting.
	 */
	public static final boolean JMS_NONTRANSACTED_SESSION = false;

	private String profileId;

	private String queueManagerName;

	/**
	 * Null once doClose has run; ensureConnection relies on this to reject further use.
	 */
	private QueueConnection connection;

	/**
	 * <b>JMS_INTERFACE_CONTEXT_PREFIX</b> - Root context key for context
	 * prefixes for this class.
	 */
	public static final String JMS_INTERFACE_CONTEXT_PREFIX = "jms.interface";

	/**
	 * <b>getQueueManagerName</b> - Method for returning Queue manager name
	 */
	public String getQueueManagerName() {
		return queueManagerName;
	} // getQueueManagerName

	public String getName() {
		String name = super.getName();

		// Appends the queue manager name, which is only set after init has looked it up, so a call
		// made from within the super constructor shows "null".
		name += " [" + getQueueManagerName() + "]";

		return name;
	}

	/**
	 * <b>setExceptionListener</b> - Method for adding/removing a Exception
	 * listener.
	 * 
	 * @param aExceptionListener --
	 *            ExceptionListener that will receive JMS errors.
	 */
	public void setExceptionListener(ExceptionListener aExceptionListener)
			throws Exception {
		// Fails with IllegalStateException after close rather than a NullPointerException.
		ensureConnection();
		connection.setExceptionListener(aExceptionListener);
	} // setExceptionListener

	/**
	 * <b>setMessageListener</b> - Method for a MessageListener.
	 * 
	 * @param aQueueSession --
	 *            QueueSession on which the listener should be attached.
	 * 		   @param aQueueName - Name of the queue for listener
	 * @param aMessageListener --
	 *            MessageListener to be attached to the queue.
	 */
	public QueueReceiver setMessageListener(QueueSession aQueueSession, String aQueueName,
			MessageListener aMessageListener,
			String aMessageFilter) throws Exception {

		// The receiver is returned open with the listener attached; the caller owns it and closes
		// it through the session or connection.
		Queue queue = aQueueSession.createQueue(aQueueName);

		if (logger.isDebugEnabled())
			logger.debug("jms [" + getProfileId() + "]: creating receiver [" +
					getProfileId() + "/" + aQueueName + "/" + aMessageFilter + "]");

	    // A null filter is passed through to createReceiver as is.
	    QueueReceiver receiver = aQueueSession.createReceiver(queue,
	    		aMessageFilter);

	    receiver.setMessageListener(aMessageListener);

	    return receiver;

	} // setMessageListener

	/**
	 * <b>JmsInterface</b> - Creates a JMS interface class.
	 * 
	 * @param aProfileId --
	 *            name of the profile for this interface.
	 */
	public JmsInterface(ContextEnvelope aContextEnvelope, String aProfileId)
			throws Exception {

		super(aContextEnvelope);

		profileId = aProfileId;

		// Runs from the constructor, so subclass overrides of init and getConnectionFactory run
		// before subclass fields are initialised.
		init();

	} // JmsInterface(String)

	protected abstract QueueConnectionFactory getConnectionFactory()
			throws Exception;
	/**
	 * <b>init</b> - Method used to initialize the JMS interface class
	 * variables.
	 */
	protected void init() throws Exception {

		// Context.REQUIRED makes construction fail when the profile has no queue manager name.
		queueManagerName = NamingTools.lookupByProfile(getContext(),
				getContextPrefix(), getQueueManagerNameProperty(),
				getProfileId(), Context.REQUIRED);

		
		QueueConnectionFactory factory = getConnectionFactory();

		// Connection creation and start are serialised across all interfaces sharing GLOBAL_LOCK.
		synchronized (GLOBAL_LOCK) {

			connection = factory.createQueueConnection();
			// Started before any listener is attached, so messages may arrive as soon as a
			// receiver is created.
			connection.start();

		} // sync
	} // init

	/**
	 * <b>getProfileId</b> - This method returns profile-id for jms interface.
	 * 
	 * @return String -- value of the current profile id.
	 */
	public String getProfileId() {
		return profileId;
	} // getProfileId

	/**
	 * <b>getQueueManagerNameProperty</b> - This method returns the context
	 * key of the queue manager name.
	 */
	public static String getQueueManagerNameProperty() {
		return "qmgr";
	}

	/**
	 * <b>getConnection</b> - This method returns the connection object.
	 */
	protected QueueConnection getConnection() {
		return connection;
	}

	/**
	 * <b>doClose</b> - This method closes the current queue connection.
	 */
	protected void doClose() {

		try {
			// A failed close is only logged; the connection is dropped regardless and doClose
			// never throws.
			connection.close();

			if (logger.isDebugEnabled())
				logger.debug("jms [" + getProfileId() + "]: closed interface"); 

		} catch (Exception e) {
			logger.error("Failed to close JMS connection", e);
		} finally {
			// Clearing here makes every later call through ensureConnection fail, even when close
			// threw.
			connection = null;
		} // finally

	} // doClose

	/**
	 * <b>ensureConnection</b> - Asserts a connection is not null.
	 */
	protected void ensureConnection() {
		if (null == connection) {
			throw new IllegalStateException("Cannot perform action: "
					+ "JmsInterface is closed");
		} // if
	} // ensureConnection

	/**
	 * <b>createQueueSession</b> - Creates a new queue session.
	 * 
	 * @return QueueSession -- Session previously created.
	 */
	public QueueSession createQueueSession(boolean isTransacted)
			throws Exception {

		ensureConnection();

		// Transacted sessions are given CLIENT_ACKNOWLEDGE and others AUTO_ACKNOWLEDGE; for a
		// transacted session JMS ignores the acknowledge mode and completes work on commit or
		// rollback.
		QueueSession queueSession = connection.createQueueSession(isTransacted,
				isTransacted ? Session.CLIENT_ACKNOWLEDGE
						: Session.AUTO_ACKNOWLEDGE);

		if (logger.isDebugEnabled())
			logger.debug("jms [" + getProfileId() + "]: created session [" +
					isTransacted + "/" + queueSession + "]"); 

		return queueSession;
	} // createQueueSession

	/**
	 * <b>getMessage</b> - Get a message (removing it) from a source queue.
	 * If no message is immediately available, this method waits up to the
	 * given timeout for a message.
	 * 
	 * @param aQueueSession --
	 *            Queue session to use.
	 * @param theSourceQueue --
	 *            Name of the queue to retrieve message from.
	 * @param theSearchCriteria --
	 *            Name of the criteria that message should match.
	 * @param theWaitTimeout --
	 *            timeout to use for waiting.  Use -1 for no waiting
	 * @result Message from the queue.
	 */
	public Message getMessage(QueueSession aQueueSession,
			String theSourceQueue, String theSearchCriteria, long theWaitTimeout)
			throws Exception {

		Message message = null;
	    QueueReceiver receiver = null;

		// No ensureConnection check here; a closed interface shows up as a failure from the
		// session instead.
		Queue queue = aQueueSession.createQueue(theSourceQueue);

		try {

			if (theSearchCriteria != null) {

				if (logger.isDebugEnabled())
					logger.debug("jms [" + getProfileId() + "]: creating receiver [" +
							getProfileId() + "/" + theSourceQueue + "/" + theSearchCriteria + "]");

				receiver = aQueueSession.createReceiver(queue,
						theSearchCriteria);
			} // if
			else {

				if (logger.isDebugEnabled())
					logger.debug("jms [" + getProfileId() + "]: creating receiver [" +
							getProfileId() + "/" + theSourceQueue + "]");

				// Without a selector every message on the queue can be returned.
				receiver = aQueueSession.createReceiver(queue);
			} // else

			if (logger.isDebugEnabled())
				logger.debug("jms [" + getProfileId() + "]: retrieving message [" +
						getProfileId() + "/" + theSourceQueue + "]");
			long waitTimeout = theWaitTimeout;

			if (logger.isDebugEnabled())
					logger.debug("jms [" + getProfileId() + "]: retriever wait is " + waitTimeout);
			
			// 0 and above block (0 waits with no time limit under JMS); -1 or below polls once.
			// Example: 5000 waits up to 5 s, -1 returns null at once when the queue is empty.
			if (waitTimeout > -1)
				message = receiver.receive(waitTimeout);
			else
				message = receiver.receiveNoWait();
			
		} // try
		catch (Exception e) {
			logger.warn("Failure while getting message", e);
			// Rethrown after logging so callers see the original exception; the finally block
			// still closes the receiver.
			throw e;
		} // catch
		finally {

			if (null != receiver) {
				try {
					// A receiver is made and closed per call, so no consumer stays open between
					// gets.
					receiver.close();

					if (logger.isDebugEnabled())
						logger.debug("jms [" + getProfileId() + "]: closed receiver [" +
								getProfileId() + "/" + theSourceQueue + "/" + theSearchCriteria + "]");

				} // try
				catch (Exception e) {
					// A close failure is logged but does not hide the received message or an
					// earlier exception.
					logger.warn("Failure while closing receiver", e);
				} // catch
			} // if

		} // finally

		return message;
	} // getMessage

	/**
	 * <b>getMessage</b> - Get a message (removing it) from a source queue.
	 * If no message is immediately available, this method returns immediately.
	 * 
	 * @param aQueueSession --
	 *            Queue session to use.
	 * @param theSourceQueue --
	 *            Name of the queue to retrieve message from.
	 * @param theSearchCriteria --
	 *            Name of the criteria that message should match.
	 * @result Message from the queue
	 */
	public Message getMessage(QueueSession aQueueSession,
			String theSourceQueue, String theSearchCriteria)
			throws Exception {

		// -1 selects receiveNoWait, so this overload never blocks.
		return getMessage(aQueueSession, theSourceQueue, theSearchCriteria,
				-1);

	} // getMessage
	
	/**
	 * <b>getMessage</b> - Get a message (removing it) from a source queue.
	 * If no message is immediately available, this method returns immediately.
	 * 
	 * @param aQueueSession --
	 *            Queue session to use.
	 * @param theSourceQueue --
	 *            Name of the queue to retrieve message from.
	 * @result Message from the queue
	 */
	public Message getMessage(QueueSession aQueueSession,
			String theSourceQueue) throws Exception {

		return getMessage(aQueueSession, theSourceQueue, null);

	} // getMessage

	/**
	 * <b>putMessage</b> - Put a message onto a target queue.
	 * 
	 * @param aJmsOnewayEnvelope --
	 *            Contains details used when putting the message.
	 * @param aMessage -
	 *            Message to be placed onto a target queue.
	 * @param aJaoStrategy -
	 *            Strategy to put JMS messages either assured or non-assured.
	 * @result boolean indicating if a message was put on to queue.
	 */
	public boolean putMessage(JmsOnewayEnvelope aJmsOnewayEnvelope,
			Message aMessage, JmsAssuredOnewayStrategy aJaoStrategy)
			throws Exception {

		Message message = aMessage;

		boolean result = true;

		QueueSession queueSession = aJmsOnewayEnvelope.getQueueSession();

	   	// Assured delivery is delegated entirely to the strategy and its result returned; the
	   	// plain path always reports true or throws.
	   	if (aJmsOnewayEnvelope.isAssured()) {
	
	   		result = aJaoStrategy.putMessage(aJmsOnewayEnvelope, message);
	
	   	} // if
	   	else {
	   		
			String targetQueue = aJmsOnewayEnvelope.getTargetQueue();
			queueSession = aJmsOnewayEnvelope.getQueueSession();

	   		putMessage(queueSession, message, targetQueue);
	
	   	} // else 

		return result;

	} // putMessage


	/**
	 * <b>putMessage</b> - Put a message onto a target queue.
	 * 
	 * @param aQueueSession --
	 *            Queue session to use.
	 * @param aMessage
	 *            --Message to be placed onto queue.
	 * @param theTargetQueue
	 *            --Name of the queue to place message.
	 * @result -- boolean - success of putMessage will return true.
	 */
	public boolean putMessage(QueueSession aQueueSession, Message aMessage,
			String theTargetQueue) throws Exception {
		
		Queue queue = aQueueSession.createQueue(theTargetQueue);

		QueueSender sender = null;

		try {

			if (logger.isDebugEnabled()) logger.debug("jms [" + getProfileId() + "]: creating sender [" +
					getProfileId() + "/" + theTargetQueue + "]");

			// A sender is created and closed for each message.
			sender = aQueueSession.createSender(queue);

			if (logger.isDebugEnabled()) logger.debug("jms [" + getProfileId() + "]: sending message [" +
					getProfileId() + "/" + theTargetQueue + "]");

			sender.send(aMessage);

		} // try
		catch (Exception e) {
			logger.warn("Failure while putting message", e);
			throw e;
		} // catch
		finally {
			if (null != sender) {
				try {

					sender.close();

					if (logger.isDebugEnabled()) logger.debug("jms [" + getProfileId() + "]: closed sender [" +
							getProfileId() + "/" + theTargetQueue + "]");


				} // try
				catch (Exception e) {
					logger.warn("Failure while closing sender", e);
				} // catch
			} // if

		} // finally

		return true;
	} // putMessage

	/**
	 * <b>commitSession</b> - commits the the specified transacted session.
	 */
	public void commitSession(Session aSession) throws Exception {

		if (logger.isDebugEnabled()) logger.debug("jms [" + getProfileId() + "]: committing session [" +
				getProfileId() + ", " + aSession + "]");

		aSession.commit();

	} // commitSession


	/**
	 * <b>rollbackSession</b> - rolls back the the specified transacted
	 * session.
	 */
	public void rollbackSession(Session aSession) throws Exception {

		if (logger.isDebugEnabled()) logger.debug("jms [" + getProfileId() + "]: rolling back session [" +
				getProfileId() + ", " + aSession + "]");

		aSession.rollback();

	} // rollbackSession

	/**
	 * <b>closeSession</b> - closes the specified session (transacted or
	 * non-transacted)
	 */
	public void closeSession(Session aSession) throws Exception {

		if (logger.isDebugEnabled()) logger.debug("jms [" + getProfileId() + "]: closing session [" +
				getProfileId() + ", " + aSession + "]");

		aSession.close();

	} // closeSession

	
	public static byte [] getMessageAsBytes(Message aMessage)
			throws Exception {

		if (aMessage instanceof BytesMessage) {
			return readBytesMessage((BytesMessage)aMessage);
		} // if
		else if (aMessage instanceof TextMessage) {
			// Uses the platform default charset, so the bytes depend on the JVM's encoding.
			return ((TextMessage)aMessage).getText().getBytes();
		} // else if
		else {
			// Any other message type, including null, is rejected; a null message fails here with
			// NullPointerException from getClass.
			throw new JMSException(
					"Cannot convert this message type to bytes [" +
							aMessage.getClass().getName() + "]");
		} //  else

	} // getMessageAsBytes

	public static byte [] readBytesMessage(BytesMessage aBytesMessage) throws Exception {
	
		int read = 1;
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// Reads in 8192-byte chunks until readBytes returns -1 at end of body (or 0); the message
		// is consumed from its current position.
		while(read > 0) {
			byte [] b = new byte[8192];
			read = aBytesMessage.readBytes(b);
			if(read > 0) {
			   out.write(b, 0, read);
			} // if
		} // while
		
	    return out.toByteArray();
	} // readBytesMessage


	static Class jmsInterfaceClass;




	// Required for compilers

	static Class classForName(String className) {

		try {
			return Class.forName(className);
		} // try
		 catch (ClassNotFoundException e) {
			 throw new NoClassDefFoundError(e.getMessage());
		 } // catch

	} // classForName


} // JmsInterface
