/*
 * Acts as the server-side agent for one remote client: registered as an MBean, it checks the
 * client's credentials and pushes JMX notifications back to it over a BEEP session. establish()
 * must run first. It checks that the peer supports the sos profile, opens a reverse channel
 * through ClientNotifierQueue and schedules a heartbeat every 30 seconds. Notifications from
 * MBeans the client subscribed to arrive in handleNotification() and are queued. The queue's
 * worker thread serializes each one into an answer to the client's ready message. The
 * MBeanRegistration callbacks listen to the MBeanServerDelegate so listener records for an
 * unregistered MBean are dropped; on deregistration they undo every recorded subscription and
 * close or report the session.
 */
package mx4j.remote.soxs;

import com.ibm.beeplite.BEEPError;
import com.ibm.beeplite.BEEPException;
import com.ibm.beeplite.ByteOutputDataStream;
import com.ibm.beeplite.Channel;
import com.ibm.beeplite.Message;
import com.ibm.beeplite.MessageListener;
import com.ibm.beeplite.Session;
import com.ibm.beeplite.StartChannelException;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.RMARunnableQueue;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;

import mx4j.remote.soxs.jmxhb.JMXHeartbeatRunnable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A per client agent that lives inside the server VM.
 * Manages authentication and notification forwarding for the client.
 */
public class SoxsClientConnection extends NotificationBroadcasterSupport 
			implements SoxsClientConnectionMBean, MBeanRegistration, NotificationListener
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	/**
	 * Period in milliseconds, 30000 ms or 30 seconds, passed to the scheduler as the interval
	 * between heartbeat runs.
	 */
	private static final long HEARTBEAT_FREQ = 30000L;

	private final static Log log = LogFactory.getLog(SoxsClientConnection.class);

	//-------------------------------------------------------
	// Private classes
	//-------------------------------------------------------
	private static class NotificationListenerInfo
	{
		/**
		 * Filter and handback exactly as given to addNotificationListener; both are needed again
		 * to remove that same registration from the MBeanServer.
		 */
		private NotificationFilter filter = null;
		private Object handback = null;

		private NotificationListenerInfo(NotificationFilter filter, Object handback)
		{
			this.filter = filter;
			this.handback = handback;
		}

		/**
		 * Compares both fields with nulls treated as equal. unregisterNotificationListener does
		 * its own handback-only match instead of calling this.
		 */
		public boolean equals(Object o)
		{
			boolean ret = false;

			if (o != null && o instanceof NotificationListenerInfo)
			{
				NotificationListenerInfo other = (NotificationListenerInfo) o;
				ret = (this.filter == null ? other.filter == null :this.filter.equals(other.filter)) &&
						(this.handback == null ? other.handback == null : this.handback.equals(other.handback));
			}

			return ret;
		}
	}

	/**
	 * Worker queue that owns the reverse sos channel. The constructor opens the channel and blocks
	 * until the client sends its ready message. After that, each queued SoxsNotification is
	 * serialized and sent as an ANS reply to that one message. stop() cancels the queue and wakes
	 * any thread waiting on the owning connection.
	 */
	private static class ClientNotifierQueue
								extends RMARunnableQueue implements MessageListener
	{
		private final SoxsClientConnection cliconn;
		private final Session session;
		private Channel channel;   // set to null in stop()
		private Message readymsg;  // set in receiveMSG(), used in active()
		private ByteArrayOutputStream os = null; // sos notification stream

		public ClientNotifierQueue(String threadName, SoxsClientConnection cliconn, Session session)
												throws BEEPError, BEEPException
		{
			super(threadName);

			this.cliconn = cliconn;
			this.session = session;
			this.readymsg = null;
			this.os = new ByteArrayOutputStream();

			// Blocks the constructor until the ready message arrives or the channel closes; a
			// failure to start the channel reaches establish() as a BEEPException.
			openSOSChannel();
		}

		/**
		 * Called by the queue's worker for each enqueued object, which handleNotification() fills
		 * only with SoxsNotification instances. Items arriving after the queue went inactive are
		 * dropped with a debug log. A send failure, signalled as InterruptedException, stops the
		 * queue.
		 */
		public void serviceObject(Object obj)
		{
			if (!active())
			{
				if (log.isDebugEnabled())
					log.debug("ClientNotifier no longer active");
			}
			else
			{
				try
				{
					forwardNotification((SoxsNotification)obj);
				}
				catch (InterruptedException ie)
				{
					if (log.isTraceEnabled())
						log.trace("SoxsClientConnection: Notifier Thread interrupted");
					// stop() runs only while the ready message is still held and the task is still
					// running.
					if (active())
						stop();
				}
			}
		}

		/**
		 * Synchronized like waitForReady() and receiveMSG(), so clearing readymsg and channel
		 * cannot interleave with a waiter's checks. The channel is closed only while the session
		 * is still open, and channel is nulled in finally whatever close() does. The task is then
		 * cancelled and waitForSosStop() is woken.
		 */
		private synchronized void stop()
		{
			if (channel != null)
			{
				readymsg = null;
				try
				{
					if ((session != null) && !session.isClosedOrClosing())
					{
						if (log.isDebugEnabled())
							log.debug("SoxsClientConnection: Closing SOS notification channel");

						channel.close();
					}
				}
				finally
				{
					channel = null;
				}
			}
			cancel(); // stop this task
			notifySosStopped(cliconn);
		}

		/**
		 * The one shared buffer is reset on each call, so this relies on running on the queue's
		 * single worker thread. Each notification gets a fresh ObjectOutputStream, and so its own
		 * stream header. It is wrapped as a complete data stream and sent as one ANS. IO and BEEP
		 * errors both become InterruptedException, giving serviceObject() a single path to stop
		 * the queue.
		 */
		private void forwardNotification(SoxsNotification notification) throws InterruptedException
		{
			try
			{
				os.reset();
				ObjectOutputStream oos = new ObjectOutputStream(os);

				if (log.isDebugEnabled())
					log.debug("Forwarding notification of type: [" + notification.notification.getType() + "]");

				oos.writeObject(notification);
				// Closing the object stream flushes it into os before the bytes are taken.
				oos.close();

				ByteOutputDataStream ods = new ByteOutputDataStream(os.toByteArray());
				ods.setComplete();
				os.close();

				// readymsg is null after stop(), in which case the serialized notification is not
				// sent.
				if (readymsg != null)
					readymsg.sendANS(ods);
			}
			catch (IOException x)
			{
				if (log.isDebugEnabled())
					log.debug("ClientNotifier IO problem: ", x);
				throw new InterruptedException();
			}
			catch (BEEPException x)
			{
				if (log.isDebugEnabled())
					log.debug("ClientNotifier BEEP problem, closing session: ", x);

				throw new InterruptedException();
			}
		}

		/**
		 * True only between the ready message arriving and stop() or cancellation;
		 * serviceObject(), terminate() and waitForSosStop() all gate on it.
		 */
		public boolean active()
		{
			return readymsg != null && isRunning();
		}

		private void openSOSChannel() throws BEEPException
		{
			boolean errors = false;
			try
			{
				if (log.isTraceEnabled())
					log.trace("SoxsClientConnection: Starting Sos Channel");

				// Registers this queue as the channel's MessageListener, so the client's ready MSG
				// is delivered to receiveMSG().
				channel = session.startChannel("http://iana.org/beep/transient/sos", this, 1);

				waitForReady();
			}
			catch (IOException ioe)
			{
				if (log.isWarnEnabled())
					log.warn("SoxsClientConnection: Error starting SOS Channel", ioe);
				// active() is false until a ready message has arrived, so an IOException during
				// channel start is rethrown and stop() is run.
				if (!active())
				{
					errors = true;
					throw new BEEPException("SoxsClientConnection: Error starting SOS Channel", ioe);
				}
			}
			finally
			{
				// Only a failed start triggers stop(), which cancels the task and wakes waiters on
				// the connection.
				if (errors)
					stop();
			}
		}

		/**
		 * Stores the client's MSG as the message every later notification answers, and wakes
		 * waitForReady(). A later MSG replaces the stored one.
		 */
		public void receiveMSG(Message message)
		{
			// This method may or may not be on the same thread as the rest of this object.
			if (log.isTraceEnabled())
				log.trace("ClientNotifier received message");
			synchronized (this)
			{
				readymsg = message;
				this.notify();
			}
		}

		private synchronized void waitForReady()
		{
			if (log.isDebugEnabled())
				log.debug("ClientNotifierQueue: Waiting for ready message");

			// The wait ends once receiveMSG() stores a message, or once stop() clears the channel or
			// the channel or session closes, which falls through to the "exiting" log. The
			// one-second timeout bounds each wait in case a notify is missed.
			while (channel != null && !channel.isClosed() && readymsg == null)
			{
				// An interrupt is ignored and the loop condition is simply checked again.
				try
				{
					wait(1000L);
				}
				catch (InterruptedException ie)
				{
				}
			}

			if (log.isDebugEnabled())
				if (readymsg != null)
					log.debug("ClientNotifierQueue: Got ready message");
				else
					log.debug("ClientNotifierQueue: waitForReady() exiting");
		}

		/**
		 * Takes the connection's monitor, the one waitForSosStop() waits on, so notifyAll() wakes
		 * that loop to recheck active().
		 */
		private void notifySosStopped(SoxsClientConnection cliconn)
		{
			if (log.isDebugEnabled())
				log.debug("Notifying SOS stopped");
			synchronized (cliconn)
			{
				cliconn.notifyAll();
			}
		}
	}

	//-------------------------------------------------------
	// Instance properties
	//-------------------------------------------------------
	private int notifications = 0;
	/**
	 * Set in preRegister(). Passed to the MBeanServer as the listener name, and its canonical form
	 * is the id in connector-server events.
	 */
	private ObjectName thisObjName;
	/**
	 * Construction time in ms; getUptime() subtracts it from the current time.
	 */
	private long tzero;
	private Session session;
	private JMXAuthenticator authenticator;
	/**
	 * Set by establish() and cleared by terminate(); handleNotification() drops notifications
	 * while it is null.
	 */
	private ClientNotifierQueue notQueue = null;
	private SoxsConnectorServer connectorServer;
	private JMXHeartbeatRunnable heartbeat = null;

	/**
	 * Filter and handback we use for MBeanServerDelegate notifications
	 */
	private NotificationFilterSupport delegateFilter = null;
	/**
	 * The class name serves as a handback marker: handleNotification() treats a notification
	 * carrying it as coming from the delegate, not from a client subscription.
	 */
	private Object delegateHandback = SoxsClientConnection.class.getName();
	/*
	 * MBeanServer object we register with.
	 */
	private MBeanServer mbs = null;
	/**
	 * A map from target MBean ObjectName to a list of
	 * information needed to remove listeners.
	 */
	private Map registeredNotificationListeners = null;

	//-------------------------------------------------------
	// Instance methods
	//-------------------------------------------------------
	public SoxsClientConnection(JMXAuthenticator authenticator, SoxsConnectorServer conServer)
	{
		this.tzero = System.currentTimeMillis();

		this.authenticator = authenticator;
		// connectorServer may be null; every use checks it first.
		connectorServer = conServer;

		// map of lists containing info needed to remove listeners
		registeredNotificationListeners = Collections.synchronizedMap(new HashMap());
	}

	/**
	 * Must run before notifications can flow. It rejects peers without the sos profile with code
	 * 550, then builds the notifier queue, which blocks until the ready message arrives or the
	 * channel closes. It then schedules the heartbeat. Any BEEP failure is rethrown as
	 * StartChannelException with code 550. If the heartbeat step fails, the notifier queue has
	 * already been created.
	 */
	public void establish(Session session) throws StartChannelException
	{
		if (log.isTraceEnabled())
			log.trace("Establishing SoxsClientConnection");

		this.session = session;

		String[] profiles = session.getPeerSupportedProfiles();
		// A null profile list counts as not supporting sos.
		if (profiles == null || !Arrays.asList(profiles).contains("http://iana.org/beep/transient/sos"))
			throw new StartChannelException(550,
								"Peer doesn't support profile: http://iana.org/beep/transient/sos");

		// Start a reverse channel (push mode)
		try
		{
			notQueue = new ClientNotifierQueue(
							"SoxsClientConnection.ClientNotifier: " + session.getServerName(), this, session);
		}
		catch (BEEPError e)
		{
			if (log.isWarnEnabled())
				log.warn("BEEPError establishing client session: " + e.getMessage(), e);
			throw new StartChannelException(550, e.toString());
		}
		catch (BEEPException e)
		{
			if (log.isWarnEnabled())
				log.warn("BEEPError establishing client session: " + e.getMessage(), e);
			throw new StartChannelException(550, e.toString());
		}

		// Start our heartbeat processor
		try
		{
			heartbeat = new JMXHeartbeatRunnable("SOXS-Heartbeat-" + session.getServerName(), session);
			// First run after zero delay, then every HEARTBEAT_FREQ ms.
			RMATaskScheduler.getInstance().schedule(heartbeat, 0L, HEARTBEAT_FREQ);
		}
		catch (BEEPException e)
		{
			if (log.isWarnEnabled())
				log.warn("BEEPError establishing client session: " + e.getMessage(), e);
			throw new StartChannelException(550, e.toString());
		}
	}

	/**
	 * @throws SecurityException - if the credentials is not allowed to access the server.
	 */
	public void authenticate(Object credentials) throws SecurityException
	{
		if (log.isTraceEnabled())
			log.trace("authenticate() called");

		// With no authenticator every credential is accepted; otherwise the authenticator's
		// SecurityException reaches the caller.
		if (authenticator != null)
		{
			authenticator.authenticate(credentials);
		}
		else
		{
			if (log.isDebugEnabled())
				log.debug("No authenticator");
		}
	}

	/**
	 * Counts notifications queued by handleNotification(), not ones actually delivered to the
	 * client.
	 */
	public int getNotifications() { return notifications; }
	public long getUptime() { return System.currentTimeMillis() - tzero; }


	// NotificationBroadcaster interface
    public void registerNotificationListener(ObjectName listener,
                                             NotificationFilter filter,
                                             Object handback)
									throws InstanceNotFoundException
    {
		// Keeps the filter/handback pair under the target MBean's name so it can be undone later,
		// then registers this MBean, by thisObjName, as the listener. Relies on preRegister()
		// having set mbs and thisObjName.
		List listenerInfos = null;

		if (this.registeredNotificationListeners.containsKey(listener))
		{
			listenerInfos = (List) this.registeredNotificationListeners.get(listener);
		}
		else
		{
			listenerInfos = new LinkedList();
			this.registeredNotificationListeners.put(listener, listenerInfos);
		}

		if (log.isDebugEnabled())
			log.debug("Registering Notification Listener with SoxsClientConnection, target MBean: " + listener);

		// This throws InstanceNotFoundException as necessary.
		this.mbs.addNotificationListener(listener, thisObjName, filter, handback);

		// Registering the same pair twice keeps two records, one per MBeanServer registration.
		listenerInfos.add(new NotificationListenerInfo(filter, handback));
	}

    /**
     * Removes at most one record, the first whose handback matches. It then removes the server
     * registration using the stored filter and handback rather than the ones passed in. An unknown
     * MBean, or no handback match, returns without error.
     */
    public void unregisterNotificationListener(ObjectName mbean,
											   NotificationFilter filter,
											   Object handback)
							throws InstanceNotFoundException, ListenerNotFoundException
	{
		if (this.registeredNotificationListeners.containsKey(mbean))
		{
			List listenerInfos = (List) this.registeredNotificationListeners.get(mbean);

			NotificationListenerInfo toRemove = null;

			synchronized (listenerInfos)
			{
				Iterator iter = listenerInfos.iterator();

				NotificationListenerInfo nfi = null;

				while (iter.hasNext())
				{
					nfi = (NotificationListenerInfo)iter.next();
					// Matching is by handback alone, with nulls treated as equal: the filter arrives as
					// a deserialized copy that does not equal the stored one, and the soxs client's
					// handback (its listener id) already stands for the listener and filter pair.
					if (nfi.handback == null ? handback == null : nfi.handback.equals(handback))
					{
						iter.remove();
						toRemove = nfi;
						break;
					}
				}
			}

			// Drops the map entry once its last record is gone, so a later registration starts a
			// fresh list.
			if (listenerInfos.size() == 0)
				this.registeredNotificationListeners.remove(mbean);

			if (toRemove != null)
			{
				this.mbs.removeNotificationListener(mbean, thisObjName, toRemove.filter, toRemove.handback);
				if (log.isDebugEnabled())
					log.debug("Removed remote SOXS notification listener from MBean: " + mbean);
			}
		}
	}

	/**
	 * Undoes each recorded registration on the server and ignores failures, so one bad entry does
	 * not stop the rest. Nothing is attempted if the MBean is no longer registered. Callers have
	 * already taken the list out of the map.
	 */
	private void unregisterNotificationListeners(ObjectName mbean, List listenerInfos)
	{
		if (log.isDebugEnabled())
			log.debug("Unregistering remote SOXS notification listeners from MBean: " + mbean);

		if (this.mbs.isRegistered(mbean))
		{
			Iterator iter = listenerInfos.iterator();
			NotificationListenerInfo listenerInfo = null;
			while (iter.hasNext())
			{
				listenerInfo = (NotificationListenerInfo)iter.next();
				try
				{
					this.mbs.removeNotificationListener(mbean, thisObjName, listenerInfo.filter, listenerInfo.handback);
					if (log.isDebugEnabled())
						log.debug("Removed remote SOXS notification listener from MBean: " + mbean);
				}
				catch (InstanceNotFoundException infe)
				{
				}
				catch (ListenerNotFoundException lnfe)
				{
					if (log.isDebugEnabled())
						log.debug("Notification listener not found", lnfe);
				}
				catch (RuntimeException re)
				{
				}
			}
		}
	}

    /**
     * This one listener serves two sources: delegate notifications, recognised by
     * delegateHandback, and client-subscribed MBean notifications. For an unregistration, the
     * MBean's records are taken out of the map under its lock and removed from the server after
     * the lock is released. Everything else is wrapped with its handback and queued for the
     * client.
     */
    public void handleNotification(Notification notification, Object handback)
	{
		if (this.delegateHandback.equals(handback) &&
				notification instanceof MBeanServerNotification)
		{
			MBeanServerNotification mbsn = (MBeanServerNotification)notification;
			if (MBeanServerNotification.UNREGISTRATION_NOTIFICATION.equals(notification.getType()))
			{
				List listenerInfos = null;
				synchronized (this.registeredNotificationListeners)
				{
					if (this.registeredNotificationListeners.containsKey(mbsn.getMBeanName()))
					{
						listenerInfos = (List)this.registeredNotificationListeners.remove(mbsn.getMBeanName());
					}
				}

				if (listenerInfos != null)
				{
					this.unregisterNotificationListeners(mbsn.getMBeanName(), listenerInfos);
				}
			}
		}
		else
		{
			if (notQueue != null) // null once terminated
			{
				notQueue.enqueueObject(new SoxsNotification(notification, handback));
				notifications++;
			}
		}
	}

	/**
	 * notQueue is cleared before stop() so handleNotification() stops queueing, and the caller
	 * then blocks until the queue reports inactive. The heartbeat is cancelled only while it still
	 * reports active.
	 */
	public void terminate(String reason)
	{
		if (log.isTraceEnabled())
			log.trace("SoxsClientConnection.terminate() called, reason: " + reason);

		if ((notQueue != null) && notQueue.active())
		{
			if (log.isDebugEnabled())
				log.debug("Terminating Sos client connection");

			ClientNotifierQueue sosEventQueue = notQueue;

			notQueue = null;
			sosEventQueue.stop();
			waitForSosStop(sosEventQueue);
		}

		if (heartbeat != null && heartbeat.active())
		{
			heartbeat.cancel();
			heartbeat = null;
		}
	}

	/**
	 * Synchronized on the connection, the monitor notifySosStopped() signals. The one-second wait
	 * bounds each pass in case the signal came before this thread began waiting.
	 */
	private synchronized void waitForSosStop(ClientNotifierQueue sosEventQueue)
	{
		while (sosEventQueue.active())
		{
			if (log.isDebugEnabled())
				log.debug("Waiting for SOS channel stop notification");
			try
			{
				wait(1000L);
			}
			catch (InterruptedException x)
			{
				if (log.isDebugEnabled())
					log.debug("InterruptedException while waiting for SOS channel stop notification" + x.toString());
			}
		}
		if (log.isDebugEnabled())
			log.debug("Notified of SOS channel stop");
	}

	/**
	 * Reports the end of the connection to the connector server. A session whose state is 8 is
	 * reported as failed. Any other session is closed if still open and reported as closed.
	 * session is nulled only on the path where close() was attempted.
	 */
	public void postDeregister()
	{
		if (log.isTraceEnabled())
			log.trace("SoxsClientConnection postDeregister [" + thisObjName.toString() + "]");

		if (session != null)
		{
			int sessionState = session.getSessionState();

			if (log.isDebugEnabled())
				log.debug("Session state: " + sessionState);

			if (sessionState == 8)
			{
				if (connectorServer != null)
				{
					connectorServer.sendConnectionFailed(thisObjName.getCanonicalName());
				}
			}
			else
			{
				// Close the session and drop our reference to it.
				if (!session.isClosedOrClosing())
				{
					try
					{
						session.close();
					}
					catch (Exception e)
					{
					}
					finally
					{
						session = null;
					}
				}
				if (connectorServer != null)
				{
					connectorServer.sendConnectionClosed(thisObjName.getCanonicalName());
				}
			}
		}
	}

	/**
	 * Announces the connection only when registration actually succeeded, using the canonical name
	 * as its id.
	 */
	public void postRegister(Boolean registrationDone)
	{
		if (log.isDebugEnabled())
		{
			// print out message indicating we are (or are not!) registered
			String action = (registrationDone.booleanValue() ? "registered" : "not registered");
			log.debug("SoxsClientConnection " + action + " [" + thisObjName.toString() + "]");
		}

		if (connectorServer != null
			&& registrationDone.booleanValue())
		{
			connectorServer.sendConnectionOpened(thisObjName.getCanonicalName());
		}
	}

	/**
	 * Detaches from the delegate first, ignoring any failure. It then empties the listener map
	 * under its lock, undoing each MBean's registrations on the server.
	 */
	public void preDeregister() throws Exception
	{
		if (log.isDebugEnabled())
			log.debug("SoxsClientConnection deregistering [" + thisObjName.toString() + "]");

		try
		{
			ObjectName serverDelegate =
				new ObjectName("JMImplementation:type=MBeanServerDelegate");

			this.mbs.removeNotificationListener(serverDelegate, this, this.delegateFilter, this.delegateHandback);
		}
		catch (Exception e)
		{
			// ignore all exceptions
		}

		synchronized (this.registeredNotificationListeners)
		{
			Iterator iter = this.registeredNotificationListeners.entrySet().iterator();

			while (iter.hasNext())
			{
				Map.Entry entry = (Map.Entry)iter.next();
				// Each entry leaves the map before its registrations are undone.
				iter.remove();

				ObjectName mbean = (ObjectName)entry.getKey();
				List listenerInfos = (List) entry.getValue();

				this.unregisterNotificationListeners(mbean, listenerInfos);
			}
		}
	}

	/**
	 * Stores the server and name that every later listener call depends on. It subscribes to the
	 * delegate with a filter that passes only unregistration notifications. A failure to subscribe
	 * is logged, and registration proceeds under the requested name.
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception
	{
		if (log.isDebugEnabled())
			log.debug("SoxsClientConnection registering [" + name.toString() + "]");

		thisObjName = name;
		mbs = server;

		try
		{
			ObjectName serverDelegate =
				new ObjectName("JMImplementation:type=MBeanServerDelegate");

			this.delegateFilter = new NotificationFilterSupport();
			this.delegateFilter.enableType(MBeanServerNotification.UNREGISTRATION_NOTIFICATION);

			this.mbs.addNotificationListener(serverDelegate, this, this.delegateFilter, this.delegateHandback);
		}
		catch (MalformedObjectNameException mone)
		{
			if (log.isWarnEnabled())
				log.warn("Malformed ObjectName adding remote listener to JMImplementation:type=MBeanServerDelegate message: "+mone.getMessage());
		}
		catch (InstanceNotFoundException infe)
		{
			if (log.isWarnEnabled())
				log.warn("MBean not found adding remote listener to MBeanServerDelegate: "+infe.getMessage());
		}

		return name;
	}

}
