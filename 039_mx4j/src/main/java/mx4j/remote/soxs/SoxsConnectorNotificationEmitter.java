package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;

import javax.management.NotificationBroadcasterSupport;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMXConnectionNotification emitter for SOXS JMXConnector objects.
 *
 * <p>
 *	Properties of the notifications sent by this emitter:
 *		1. source
 *			. The connection Id of the associated JMXConnector.
 *		2. connectionId
 *			. The connection Id of the associated JMXConnector.
 *			. No notification is sent when the connector has no Id.
 *		3. type
 *			. The JMX notification event type.
 *			. Set according to the type of event.
 *		4. sequenceNo
 *			. Taken from a counter shared by all emitters.
 *			. Only unique; it does not tell the order of events
 *			  (ordering is done by timestamp).
 *		5. timestamp
 *			. Set by the JMX NotificationBroadcasterSupport.
 *		6. message
 *			. A fixed non-null text describing the event.
 *		7. userData
 *			. Always null.
 * </p>
 */
class SoxsConnectorNotificationEmitter extends NotificationBroadcasterSupport 
{
public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	/**
	 * The associated SOXS JMXConnector object.
	 */
	private JMXConnector connector = null;


	/**
	 * Constructor
	 */
	SoxsConnectorNotificationEmitter(JMXConnector conn) 
	{
		super();
		connector = conn;
	}


	/**
	 * Gets the connector id of the SOXS JMXConnector represented by this
	 * emitter.
	 *
	 * @return a String containing the connector's Id, null if none.
	 */
	private String getConnectionId() 
	{
		// A null return makes every send method drop its notification, so an IOException from the
		// connector silences events for it.
		String result = null;
		try 
		{
			result = connector.getConnectionId();
		} 
		catch(IOException x) 
		{
			if (log.isWarnEnabled())
				log.warn("IOException getting JMXConnector connection Id", x);
		}
		return(result);
	}
	
	/**
	 * Counter for notification sequence numbers, shared by all emitters.
	 * The numbers are unique but do not imply any order of events.
	 */
	private static long seqNumber = 0;
	private long getSequenceNumber() 
	{
		// The lock is on the class, not the instance, because the counter is static and shared by
		// every emitter; locking this would let two emitters hand out the same number.
		synchronized (SoxsConnectorNotificationEmitter.class) 
		{
			// Post-increment, so the first number handed out is 0 and the next 1; a long will not
			// wrap in practice.
			return(seqNumber++);
		}	
	}
		

	/**
	 * Creates and sends a JMXConnectionNotification.CLOSED message for
	 * the associated JMXConnector object.
	 * Presumes no constraints or order for sequence numbers.
	 */
	void sendConnectionClosedNotification()
	{
		// The id is read again on each send and never cached, so a connector whose id changes or
		// goes away is reflected at once.
		String connectionId = getConnectionId();
		if(connectionId == null)
			return;
			
		JMXConnectionNotification notif = null;
		// The connection id is used as the source rather than the connector, so listeners can
		// match the source against ids without holding the connector.
		notif = new JMXConnectionNotification(JMXConnectionNotification.CLOSED,
					  connectionId,		// source
					  connectionId,		// connectionId
					  getSequenceNumber(),	// seqNo
					  "MBeanServerConnection closed", //message
					  null);		// userdata
					  
		// Listeners run before the debug line is written, so a log entry means delivery was
		// attempted, not that it succeeded.
		sendNotification(notif);
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().
				append("SoxsConnectorNotificationEmitter Sent JMXConnectionNotification.CLOSED, connectionId: ").
				append(connectionId).toString());
	}


	/**
	 * Creates and sends a JMXConnectionNotification.FAILED message for
	 * the associated JMXConnector object.
	 * Presumes no constraints or order for sequence numbers.
	 */
	void sendConnectionFailedNotification()
	{
		String connectionId = getConnectionId();
		if(connectionId == null)
			return;

		JMXConnectionNotification notif = null;
		notif = new JMXConnectionNotification(JMXConnectionNotification.FAILED,
					  connectionId,		// source
					  connectionId,		// connectionId
					  getSequenceNumber(),	// seqNo
					  "MBeanServerConnection failed", //message
					  null);		// userdata
					  
		sendNotification(notif);
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().
				append("SoxsConnectorNotificationEmitter Sent JMXConnectionNotification.FAILED, connectionId: ").
				append(connectionId).toString());
	}


	/**
	 * Creates and sends a JMXConnectionNotification.NOTIFS_LOST message for
	 * the associated JMXConnector object.
	 * Presumes no constraints or order for sequence numbers.
	 */
	void sendConnectionNotifsLostNotification()
	{
		String connectionId = getConnectionId();
		if(connectionId == null)
			return;

		JMXConnectionNotification notif = null;
		notif = new JMXConnectionNotification(
					  JMXConnectionNotification.NOTIFS_LOST,
					  connectionId,		// source
					  connectionId,		// connectionId
					  getSequenceNumber(),	// seqNo
					  "MBeanServerConnection lost notifications", //message
					  null);		// userdata
					  
		sendNotification(notif);
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().
			    append("SoxsConnectorNotificationEmitter Sent JMXConnectionNotification.NOTIFS_LOST, connectionId: ").
			    append(connectionId).toString());
	}


	/**
	 * Creates and sends a JMXConnectionNotification.OPENED message for
	 * the associated JMXConnector object.
	 * Presumes no constraints or order for sequence numbers.
	 */
	void sendConnectionOpenedNotification()
	{
		String connectionId = getConnectionId();
		if(connectionId == null)
			return;

		JMXConnectionNotification notif = null;
		notif = new JMXConnectionNotification(JMXConnectionNotification.OPENED,
					  connectionId,		// source
					  connectionId,		// connectionId
					  getSequenceNumber(),	// seqNo
					  "MBeanServerConnection opened", //message
					  null);		// userdata
					  
		sendNotification(notif);
		if (log.isDebugEnabled())
			log.debug(new StringBuffer().
			    append("SoxsConnectorNotificationEmitter Sent JMXConnectionNotification.OPENED, connectionId: ").
			    append(connectionId).toString());
	}

	/**
	 * Static and initialised when the class loads, so it is already set before any instance method
	 * logs.
	 */
	private static Log log = LogFactory.getLog(SoxsConnectorNotificationEmitter.class);

}
