package com.ibm.retail.si.mgmt.notifications;

import com.ibm.retail.si.mgmt.MgmtDeviceInfo;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.eventcontrol.EventCollection;
import com.ibm.retail.si.mgmt.eventcontrol.EventEmitterMBean;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.DiskOverflowQueueRunnable;
import com.ibm.retail.si.mgmt.util.DiskOverflowStorage;
import com.ibm.retail.si.mgmt.util.RMATaskScheduler;
import com.ibm.retail.si.mgmt.util.RMATimerTask;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.Notification;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fetches events from remote devices and forwards them to local listeners.
 */
public class NotificationProcessor {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT;

	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////// CONSTANTS ///////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/** Logger instance */
	private static Log log = LogFactory.getLog(NotificationProcessor.class);

	/** Default maximum number of events to fetch at a time, String form */
	public static final String DEFAULT_EVENT_FETCH_MAX_EVENTS = "25";

	/** Default timeout for event fetch call, String form */
	public static final String DEFAULT_EVENT_FETCH_CALL_TIMEOUT = "1";

	/** Default size of event queue memory capacity, String form */
	public static final String DEFAULT_EVENT_QUEUE_MEMORY_CAPACITY = "1000";

	////////////////////////////////////////////////////////////////////////////
	///////////////////////////////// VARIABLES ////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/** Maximum number of events to fetch at a time */
	private int fetchMaxEvents = 0;

	/** Timeout for event fetch call */
	private long fetchTimeout = 0L;

	/** NotificationProcessorData object */
	private NotificationProcessorData data = null;

	/** Fetches events at this interval */
	private long fetchTimerTaskTime = 5000L;

	/** Listener list */
	private List listeners = null;

	/** Filter list */
	private Map filters = null;

	/** Queued event delivery thread */
	private EventDeliveryThread deliveryRunnable = null;

	/** Thread delivering queued events */
	private Thread eventDeliveryThread = null;

	/** Map of EventFetcherThread objects, device SystemId is key */
	private Map fetcherThreadMap = null;

	/** Timer instance */
	private RMATaskScheduler timer = null;

	/** Priority for event processing NotificationThreads */
	private int threadPriority = 4;

	////////////////////////////////////////////////////////////////////////////
	////////////////////////////////// METHODS /////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 *
	 * @param fetchSize event fetch size
	 * @param fetchTimeout wait time for each event fetch call
	 * @param memoryQueueCapacity max number of events in memory queue
	 * @param data NotificationProcessorData object
	 * @param storage queue disk overflow storage
	 * @throws MgmtException
	 */
	public NotificationProcessor(int fetchSize, int fetchTimeout,
			int memoryQueueCapacity, NotificationProcessorData data,
			DiskOverflowStorage storage) throws MgmtException {
		// Only the fetch size is checked; timeout and capacity are passed on unchecked.
		if (fetchSize<1)
			throw new IllegalArgumentException("Bad fetch size: "+fetchSize);

		this.fetchMaxEvents = fetchSize;
		this.fetchTimeout = fetchTimeout;

		this.data = data;

		// The shared scheduler is looked up once here; shutdown() only drops this reference.
		this.timer = RMATaskScheduler.getInstance();

		iSetup(memoryQueueCapacity, storage);
	} // end NotificationProcessor(int, int, int, NotificationProcessorData, DiskOverflowStorage)

	/**
	 * Initial setup
	 *
	 * @param memoryQueueCapacity memory queue capacity
	 * @param storage queue disk overflow storage
	 * @throws MgmtException
	 */
	private void iSetup(int memoryQueueCapacity,
			DiskOverflowStorage storage) throws MgmtException {
		// Synchronized wrappers make single calls atomic; iteration still needs the explicit lock
		// used in the methods below.
		this.listeners = Collections.synchronizedList(new LinkedList());
		this.filters = Collections.synchronizedMap(new HashMap());

		this.fetcherThreadMap = Collections.synchronizedMap(new HashMap());

		this.deliveryRunnable = new EventDeliveryThread(
				memoryQueueCapacity, storage);
	} // end iSetup()

	/**
	 * Starts the processor thread
	 */
	public void start() {
		this.eventDeliveryThread =
			new Thread(this.deliveryRunnable, "NotificationProcessor DeliveryThread");

		this.eventDeliveryThread.setPriority(threadPriority);

		this.eventDeliveryThread.start();
	} // end start()

	/**
	 * Shuts down the processor thread
	 */
	public void shutdown() {
		if (log.isTraceEnabled()) {
			log.trace("shutdown(): Shutting down NotificationProcessor");
		}

		this.timer = null;

		if (this.deliveryRunnable != null) {
			// done() and clearing the field happen under the runnable's own lock, the same one
			// enqueueReceivedEvent holds, so no event is queued after shutdown begins.
			synchronized(this.deliveryRunnable) {
				this.deliveryRunnable.done();
				this.deliveryRunnable = null;
			}
		}

		EventFetcherThread current = null;
		// Fetchers are ended but left in the map, and the timer field is already null, so start()
		// on a fetcher added after this point would fail when scheduling.
		synchronized(this.fetcherThreadMap) {
			Iterator iter = this.fetcherThreadMap.values().iterator();
			while (iter.hasNext()) {
				current = (EventFetcherThread)iter.next();
				current.end();
			} // end while(more EventFetcherThreads to process)
		} // end sync(fetcherThreadMap)
	} // end shutdown()

	/**
	 * Adds NotificationListener object interested in notifications from
	 * remote devices.
	 *
	 * @param listener NotificationProcessorListener instance to add
	 * @param filter optional NotificationProcessorFilter to use for this listener
	 */
	public void addNotificationProcessorListener(
			NotificationProcessorListener listener,
			NotificationProcessorFilter filter) {
		if (listener==null) {
			if (log.isTraceEnabled())
				log.trace("Not adding null listener");

			return;
		} // end if(listener==null)

		// A listener already in the list is not added again, and its filter is not replaced by a
		// new one.
		if (listener!=null && !this.listeners.contains(listener)) {
			this.listeners.add(listener);

			if (log.isTraceEnabled())
				log.trace("Added listener: "+listener);

			// With a null filter no entry is stored, so the listener receives every event.
			if (filter!=null) {
				this.filters.put(listener, filter);

				if (log.isTraceEnabled())
					log.trace("Added filter: "+filter+" for listener: "+listener);
			} // end if(filter!=null)
		} else {
			if (log.isTraceEnabled())
				log.trace("Listener already added: "+listener);
		} // end if(NotificationProcessorListener add attempt)
	} // end addNotificationProcessorListener(NotificationProcessorListener, NotificationProcessorFilter)

	/**
	 * Removes NotificationProcessorListener from listener list.
	 *
	 * @param listener NotificationProcessorListener to remove
	 */
	public void removeNotificationProcessorListener(NotificationProcessorListener listener) {
		if (listener==null) {
			if (log.isTraceEnabled())
				log.trace("Not removing null listener");

			return;
		}

		if (this.listeners.remove(listener)) {
			if (log.isTraceEnabled()) {
				log.trace("Removed listener: "+listener);
			}

			// The filter is dropped only when the listener was found in the list.
			if (this.filters.containsKey(listener)) {
				this.filters.remove(listener);
				if (log.isTraceEnabled()) {
					log.trace("Removed filter: "+listener+" for listener: "+listener);
				}
			} // end if(filters contains listener)
		} else {
			if (log.isTraceEnabled())
				log.trace("Listener not found: "+listener);

		} // end if(listener found and removed)
	} // end removeNotificationProcessorListener()

	/**
	 * Removes an EventFetcherThread from the processor's knowledge.
	 *
	 * @param targetId device system ID
	 * @param callerSystemId system ID of the caller of this method
	 */
	public void removeEventFetcher(String targetId, String callerSystemId) {
		synchronized(this.fetcherThreadMap) {
			if (this.fetcherThreadMap.containsKey(targetId)) {
				if (log.isInfoEnabled()) {
					log.info("Ending EventFetcherThread, target: "+targetId+" caller Id: "+callerSystemId);
				}

				EventFetcherThread fetcher =
					(EventFetcherThread)this.fetcherThreadMap.remove(targetId);
				fetcher.end();
			} else {
				if (log.isInfoEnabled()) {
					log.info("No EventFetcherThread for target: "+targetId+" caller Id: "+callerSystemId);
				}
			} // end if(fetcherThreadMap contains targetId)
		} // end sync(fetcherThreadMap)
	} // end removeEventFetcher(String, String);

	/**
	 * Adds a new EventFetcherThread on behalf of the caller to the processor's
	 * knowledge.
	 *
	 * @param eventCtrlName EventControlMBean ObjectName
	 * @param connection MBeanServerConnection object
	 * @param targetId event source device system ID
	 * @param devInfo source device MgmtDeviceInfo
	 * @param callerSystemId caller system ID
	 * @param connectionId connection ID
	 */
	public void addEventFetcher(
			ObjectName eventCtrlName, MBeanServerConnection connection,
			String targetId, MgmtDeviceInfo devInfo, String callerSystemId,
			String connectionId) {
		this.addEventFetcher(eventCtrlName, connection, targetId,
				devInfo, callerSystemId, connectionId, -1L);
	} // end addEventFetcher(ObjectName, MBeanServerConnection, String, MgmtDeviceInfo, String, String);

	/**
	 * Adds a new EventFetcherThread on behalf of the caller to the processor's
	 * knowledge.
	 *
	 * @param eventCtrlName EventControlMBean ObjectName
	 * @param connection MBeanServerConnection object
	 * @param targetId event source device system ID
	 * @param devInfo source device MgmtDeviceInfo
	 * @param callerSystemId caller system ID
	 * @param connectionId connection ID
	 * @param filterMask  filter mask for remote system event fetch calls
	 */
	public void addEventFetcher(
			ObjectName eventCtrlName, MBeanServerConnection connection,
			String targetId, MgmtDeviceInfo devInfo,
			String callerSystemId, String connectionId,
			long filterMask) {
		if (log.isInfoEnabled()) {
			log.info("Adding event fetcher target: "+targetId
					+" caller Id: "+callerSystemId
					+" connection Id: "+connectionId
					+" filter mask: "+Long.toHexString(filterMask)
					+" MBean: "+eventCtrlName);
		}

		// The whole replace-or-add runs under the map lock; removeEventFetcher takes the same lock
		// again, which Java allows for the thread already holding it.
		synchronized(this.fetcherThreadMap) {
			if (this.fetcherThreadMap.containsKey(targetId)) {
				if (log.isDebugEnabled()) {
					log.debug("Fetcher already registered for agent: "+targetId+",ending existing thread");
				}

				// An existing fetcher for the same target is ended and removed before the new one
				// is made, so each target has at most one fetcher.
				removeEventFetcher(targetId, callerSystemId);
			} // end if(fetcherThreadMap contains key targetId)

			ObjectName emitterName = null;
			try {
				emitterName = registerConnection(eventCtrlName,
						connection, callerSystemId, connectionId);
			} catch (MgmtException me) {
				// If registration fails after its three tries, nothing is started or stored and
				// the caller is not told; any earlier fetcher for this target is already gone.
				return;
			}

			// start fetcher thread
			// get initial sequence number from NotificationProcessorData
			long initSeqNo = this.data.getLastEventSequenceNumber(devInfo);

			// The new fetcher resumes from the sequence number last persisted for this device.
			EventFetcherThread fetcher =
				new EventFetcherThread(connection, emitterName, devInfo, initSeqNo, filterMask);
			// If starting the remote emitter fails, start() returns without scheduling, yet the
			// fetcher is still put in the map, so a later remove or update still finds it.
			fetcher.start();

			this.fetcherThreadMap.put(targetId, fetcher);
		} // end sync(fetcherThreadMap)
	} // end addEventFetcher(ObjectName, MBeanServerConnection, String, MgmtDeviceInfo, String, String, long)

	/**
	 * Attempts to update the event filter mask for an event fetcher
	 * thread currently running on behalf of some remote management
	 * support application.
	 *
	 * @param targetId fetcher's target device/agent system ID
	 * @param filter new filter to apply to events processed from target
	 * @return true if update succeeded; false otherwise
	 */
	public boolean updateEventFilter(String targetId, long filter) {
		if (targetId==null) {
			return false;
		}

		boolean success = false;

		synchronized(this.fetcherThreadMap) {
			if (this.fetcherThreadMap.containsKey(targetId)) {
				EventFetcherThread fetcher =
					(EventFetcherThread)this.fetcherThreadMap.get(targetId);

				fetcher.setFilterMask(filter);

				success = true;
			} // end if(fetcherThreadMap contains targetId)
		} // end sync(fetcherThreadMap)

		return success;
	} // end updateEventFilter(String, long)

	/**
	 * Sets thread priority for NotificationProcessor's delivery thread
	 * and for EventFetcherThreads.
	 *
	 * @param newPriority new thread Thread priority, from 1 to 4
	 */
	public void updateThreadPriorities(int newPriority) {
		// Accepted values run from Thread.MIN_PRIORITY to 4; anything above 4, below the minimum,
		// or equal to the current value is ignored.
		if (newPriority >= Thread.MIN_PRIORITY &&
				newPriority <= 4 &&
				newPriority != threadPriority) {
			this.threadPriority = newPriority;

			if (log.isDebugEnabled())
				log.debug("Setting event processing priorities to: "+threadPriority);

			// This assumes start() has run; before that eventDeliveryThread is null.
			this.eventDeliveryThread.setPriority(threadPriority);

			synchronized(this.fetcherThreadMap) {
				EventFetcherThread fetcher = null;
				Iterator iter = this.fetcherThreadMap.values().iterator();
				while (iter.hasNext()) {
					fetcher = (EventFetcherThread)iter.next();
					fetcher.setThreadPriority(this.threadPriority);
				} // end while(more fetchers)
			} // end sync(fetcherThreadMap)
		} else {
			if (log.isDebugEnabled())
				log.debug("Not changing NotificationProcessor thread priority, current value: "+
						threadPriority+" supplied value: "+newPriority);

		} // end if(a different priority supplied)
	} // end updateThreadPriorities(int)

	/**
	 * Forwards an event received from a remote device to NotificationProcessor
	 * listeners.
	 *
	 * @param notification Notification received from remote device
	 * @param origDevice device container Notification originated from
	 */
	void forwardNotification(Notification notification, MgmtDeviceInfo origDevice) {
		// Listeners are called while the list lock is held, so a listener that adds or removes a
		// listener from another thread waits until delivery ends; a call from the same thread
		// would change the list during iteration.
		synchronized(this.listeners) {
			Iterator iter = this.listeners.iterator();
			while (iter.hasNext()) {
				NotificationProcessorListener listener =
					(NotificationProcessorListener)iter.next();

				// check filter if set
				NotificationProcessorFilter filter = (NotificationProcessorFilter)
					this.filters.get(listener);
				if (filter!=null && !filter.isNotificationEnabled(notification, origDevice)) {
					// Notification not desired, goto next listener
					continue;
				}

				// Each listener is called inside its own try block, so a throwing listener is
				// logged and the remaining listeners are still called.
				try {
					listener.receiveNotification(notification, origDevice);
				} catch (Throwable t) {
					if (log.isErrorEnabled()) {
						StringBuffer msg = new StringBuffer(
								"Uncaught Throwable forwarding Notification of type: ");
						if (notification==null) {
							msg.append("null");
						} else {
							msg.append(notification.getClass().getName());
						}
						msg.append(" from device: ");
						if (origDevice==null) {
							msg.append("null");
						} else {
							msg.append(origDevice.getSystemId());
						}
						log.error(msg.toString(), t);
					} // end if(error logging enabled)
				} // end try/catch(dispatch updated Notification)
			} // end while(more NotificationProcessorListeners)
		} // end sync(listeners)
	} // end forwardNotification(Notification, MgmtDeviceInfo)

	/**
	 * Forwards an array of events received from a remote device to
	 * NotificationProcessor listeners.
	 *
	 * @param notifications array of Notifications received from remote device
	 * @param origDevice device container Notifications originated from
	 */
	void forwardNotifications(Notification[] notifications,
			MgmtDeviceInfo origDevice) {
		synchronized(this.listeners) {
			Iterator iter = this.listeners.iterator();
			while (iter.hasNext()) {
				NotificationProcessorListener listener =
					(NotificationProcessorListener)iter.next();

				// check filter if set
				NotificationProcessorFilter filter = (NotificationProcessorFilter)
					this.filters.get(listener);

				// With no filter the listener gets the same array passed to every other unfiltered
				// listener; with a filter it gets a new array, which may be empty.
				Notification[] filteredEvents = null;
				if (filter==null) {
					filteredEvents = notifications;
				} else {
					filteredEvents = getFilteredNotifications(notifications,
							filter, origDevice);
				}

				try {
					if (log.isTraceEnabled())
						log.trace("Number of events: "+filteredEvents.length+" Orig agent: "+
								origDevice.getSystemId()+" listener: "+listener.toString()+" filter == null: "+
								(filter==null));

					listener.receiveNotifications(filteredEvents, origDevice);
				} catch (Throwable t) {
					if (log.isErrorEnabled()) {
						StringBuffer msg = new StringBuffer(
								"Uncaught Throwable during forwardNotifications(), number of events: ");
						msg.append(notifications.length);
						msg.append(" from device: ");

						if (origDevice==null) {
							msg.append("null");
						} else {
							msg.append(origDevice.getSystemId());
						}
						log.error(msg.toString(), t);
					} // end if(error logging enabled)

					// continue, dispatching to any remaining listeners
				} // end try/catch(dispatching Notifications to listeners)
			} // end while(more NotificationProcessorListeners)
		} // end sync(listeners)
	} // end forwardNotifications(Notification[], MgmtDeviceInfo)

	/**
	 * Performs a pre-filter of events to limit # of events to pass to a
	 * particular listener object.
	 *
	 * @param events Notification objects to screen
	 * @param filter NotificationProcessorFilter to use
	 * @param origDevice device container Notification originated from
	 * @return Notification[]
	 */
	private Notification[] getFilteredNotifications(Notification[] events,
			NotificationProcessorFilter filter, MgmtDeviceInfo origDevice) {
		List filteredEvents = new LinkedList();

		for (int i=0;i<events.length;i++) {
			if (filter.isNotificationEnabled(events[i], origDevice)) {
				filteredEvents.add(events[i]);
			} // end if(notification enabled)
		} // end for(each notification)

		// Keeps the original order of the events; an empty input gives an empty array, not null.
		return (Notification[])filteredEvents.toArray(new Notification[0]);
	} // end getFilteredNotifications(Notification[], NotificationProcessorFilter, MgmtDeviceInfo)

	/**
	 * Acts on behalf of the caller to register a connection to the remote
	 * system.
	 *
	 * @param eventCtrlName EventControlMBean ObjectName
	 * @param connection MBeanServerConnection object
	 * @param callerSystemId caller system ID
	 * @param connectionId connection ID
	 * @return ObjectName of the remote EventEmitterMBean
	 * @throws MgmtException
	 */
	private ObjectName registerConnection(ObjectName eventCtrlName,
			MBeanServerConnection connection, String callerSystemId,
			String connectionId) throws MgmtException {
		// Registration is tried three times in a row with no pause; each failure is logged and
		// only the third leads to the exception.
		int numTries = 1;
		while (numTries<=3) {
			// register with remote processor
			if (numTries>1 && log.isInfoEnabled()) {
				log.info("Making attempt #"+numTries+" to register connection: "+connectionId+
						" with EventControlMBean: "+eventCtrlName+" caller id: "+callerSystemId);
			} else if (log.isDebugEnabled()) {
				log.debug("Making attempt #"+numTries+" to register connection: "+connectionId+
						" with EventControlMBean: "+eventCtrlName+" caller id: "+callerSystemId);
			} // end if(retry attempt)

			try {
				ObjectName emitterName = (ObjectName)connection.invoke(
						eventCtrlName, "registerAgentConnection",
						new Object[] { callerSystemId, connectionId },
						new String[] { String.class.getName(), String.class.getName() }
				); // end invoke(ObjectName, String, Object[], String[])

				return emitterName;
			} catch (Exception e) {
				String msg = "Error registering connection: "+connectionId+
					" with EventControlMBean: "+eventCtrlName+
					" msg: "+e.getMessage();
				if (log.isErrorEnabled())
					log.error(msg, e);
			} // end try/catch(registering remote Emitter object)

			numTries++;
		} // end while(register attempt)

		throw new MgmtException("Could not register connection: "+connectionId+
				" with EventControlMBean: "+eventCtrlName+" after 3 attempts");
	} // end registerConnection(ObjectName, MBeanServerConnection, String, String)

	/**
	 * Enqueues a recieved event in the NotificationProcessor's
	 * delivery queue.
	 *
	 * @param event Notification received from remote agent
	 * @param origDevice device container Notification originated from
	 * @param seqNo sequence number of event
	 * @return boolean success flag, true if event accepted by
	 *         NotificationProcessor; false otherwise
	 * @throws MgmtException
	 */
	private boolean enqueueReceivedEvent(Notification event,
			MgmtDeviceInfo origDevice, long seqNo) throws MgmtException {
		if (log.isTraceEnabled())
			log.trace("Enqueing event, deliveryRunnable == null "+
					(deliveryRunnable==null));

		if (this.deliveryRunnable==null) {
			return false;
		}

		// Queueing and persisting the sequence number happen under the delivery lock, so shutdown
		// cannot run between them.
		synchronized(this.deliveryRunnable) {
			QueuedEvent queueObj =
				new QueuedEvent(event, origDevice, seqNo);

			if (log.isTraceEnabled())
				log.trace("About to enqueue event");

			// deliveryRunnable is checked again inside the lock because shutdown() clears it while
			// holding the same lock, so an event arriving during shutdown is refused instead of
			// reaching a null reference.
			if (this.deliveryRunnable==null) {
				// service stopped, can't enqueue
				return false;
			}

			boolean rc =
				this.deliveryRunnable.queueObject(queueObj);
			// A refused event returns false without persisting, and the caller stops its batch at
			// that event.
			if (!rc) {
				if (log.isTraceEnabled())
					log.trace("Enqueueing failed");

				return false;
			}

			if (log.isTraceEnabled())
				log.trace("Received event: "+event);

			// The persisted value is seqNo, the number of the event just queued, matching run(),
			// where the number of the last event itself is persisted after a batch; both are
			// written through the same data object.
			this.data.persistLastEventSequenceNumber(
					origDevice, seqNo);
		} // end sync(deliveryRunnable)

		return true;
	} // end enqueueReceivedEvent(Notification, MgmtDeviceInfo, long)

	/**
	 * Sets the interval at which the EventFetcherThread timer task is run
	 *
	 * @param millis number of milliseconds, ignored unless positive
	 */
	protected void setFetchTimerTaskInterval(long millis) {
		if (millis>0) {
			this.fetchTimerTaskTime = millis;
		}
	} // end setFetchTimerTaskInterval(long)

////////////////////////////// INNER CLASSES ////////////////////////////////

	/**
	 * Acts as a timer task to retrieve events from a remote connection.
	 */
	private class EventFetcherThread extends RMATimerTask
	{
		////////////////////////////////////////////////////////////////////////////
		///////////////////////////////// CONSTANTS ////////////////////////////////
		////////////////////////////////////////////////////////////////////////////

		/** Maximum number of times to run through an event fetch cycle */
		private static final int MAX_RUN_COUNT = 10;

		////////////////////////////////////////////////////////////////////////////
		//////////////////////////////// VARIABLES /////////////////////////////////
		////////////////////////////////////////////////////////////////////////////

		/** True if started, false otherwise */
		private boolean started = false;

		/** EventEmitterMBean proxy */
		private EventEmitterMBean emitterProxy = null;

		/** MgmtDeviceInfo */
		private MgmtDeviceInfo device = null;

		/** Last seen event sequence number */
		private long lastSeqNo = -1;

		/** Filter mask for remote system event fetch calls */
		private long filterMask = -1L;

		////////////////////////////////////////////////////////////////////////////
		/////////////////////////////////// METHODS ////////////////////////////////
		////////////////////////////////////////////////////////////////////////////

		/**
		 * Constructor
		 *
		 * @param remoteConnection remote connection reference
		 * @param emitterName EventEmitterMBean ObjectName
		 * @param device MgmtDeviceInfo
		 * @param initSequenceNumber last event sequence number
		 * @param filterMask event filter mask for remote fetch calls
		 */
		EventFetcherThread(MBeanServerConnection remoteConnection,
				ObjectName emitterName, MgmtDeviceInfo device,
				long initSequenceNumber, long filterMask)
		{
			super("EventFetcher - "+device.getSystemId());

			this.emitterProxy = MBeanServerInvocationHandler.
				newProxyInstance(remoteConnection, emitterName, EventEmitterMBean.class, false);

			this.device = device;
			this.filterMask = filterMask;

			this.lastSeqNo = initSequenceNumber;
		} // end EventFetcherThread(MBeanServerConnection, ObjectName, MgmtDeviceInfo, long, long)

		/**
		 * Cancels this timer thread
		 */
		private synchronized void end() {
			// Only a fetcher whose start() scheduled it is cancelled; one whose emitter failed to
			// start is left as it is.
			if (started) {
				if (log.isInfoEnabled())
					log.info("Ending EventFetcher for agent: "+device.getSystemId());

				// call to done() tells timer task not to fetch more events
				done();

				if (log.isDebugEnabled())
					log.debug("Calling cancel() on EventFetcher for agent: "+device.getSystemId());

				// ends timer task and so this thread
				super.cancel();
			} // end if(started)
		} // end end()

		/**
		 * Tells this thread to stop retrieving messages
		 */
		private synchronized void done() {
			started = false;
		} // end done()

		/**
		 * Starts this thread
		 */
		private synchronized void start() {
			try {
				// start event emitter on fetch target
				emitterProxy.start();
			} catch (UndeclaredThrowableException ute) {
				Throwable cause = ute.getCause();
				if (log.isWarnEnabled())
					log.warn("Uncaught exception starting EventEmitterMBean on agent: "+
							device.getSystemId()+" message: "+cause.getMessage(), cause);

				return;
			}

			// The started flag stops the task being scheduled twice; the remote emitter start
			// above is still called on each start().
			if (!started) {
				if (log.isTraceEnabled())
					log.trace("Starting EventFetcher for "+device.getSystemId());

				// The first run is scheduled with no delay, then repeated every fetchTimerTaskTime
				// ms, 5000 unless changed.
				timer.scheduleAtFixedRate(this, 0, fetchTimerTaskTime);
				started = true;
			} // end if(not started)
		} // end start()

		/**
		 * Sets new filter mask
		 *
		 * @param newMask new filter mask
		 */
		void setFilterMask(long newMask) {
			// The field is not synchronized, so the new mask may first be used only on a later
			// fetch.
			this.filterMask = newMask;

			if (log.isInfoEnabled())
				log.info("Set new event filter mask: "+Long.toHexString(newMask)+
						" for agent: "+device.getSystemId());
		} // end setFilterMask(long)

		/**
		 * Called by timer task thread.  Retrieves events from remote
		 * system and enqueues them for delivery to listeners.
		 *
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			boolean going = true;

			int runCounter = 0;

			do {
				EventCollection events = null;
				try {
					// give other threads a chance to run
					Thread.yield();

					// retrieve events from owner's EventEmitterMBean
					if (device.getAgentVersion() >= 3) {
						if (log.isDebugEnabled())
							log.debug("Calling fetch events on agent: "+device.getSystemId()
									+" lastSeqNo: "+lastSeqNo+" maxEvents: "+fetchMaxEvents+
									" fetchTimeout: "+fetchTimeout+
									" filter mask: "+Long.toHexString(filterMask));

						events = emitterProxy.fetchEvents(
								lastSeqNo, fetchMaxEvents, fetchTimeout, filterMask);
					} else {
						if (log.isDebugEnabled())
							log.debug("Calling fetch events on agent: "+device.getSystemId()
									+" lastSeqNo: "+lastSeqNo+" maxEvents: "+fetchMaxEvents+
									" fetchTimeout: "+fetchTimeout);

						events = emitterProxy.fetchEvents(
								lastSeqNo, fetchMaxEvents, fetchTimeout);
					}
				} catch (UndeclaredThrowableException ute) {
					Throwable cause = ute.getCause();
					if (log.isDebugEnabled())
						log.debug("Uncaught exception retrieving events on agent: "+
								device.getSystemId()+" cause: "+cause.getMessage(), cause);
				} catch (Throwable e) {
					if (log.isDebugEnabled())
						log.debug("Exception retrieving events on agent: "+
								device.getSystemId()+" msg: "+e.getMessage(), e);
				}

				if (events!=null) {
					if (log.isDebugEnabled())
						log.debug("Agent: "+device.getSystemId()+" Received: "+events.size()+
								" events from fetchEvents() call, lastSeqNo: "+events.getLastEventSeqNo());

					Notification[] notifications = events.getEvents();
					long[] eventSeqNos = events.getEventSeqNos();

					// this is a hack used to handle the problem
					// where the first event sent by a fresh agent
					// has sequence number 0
					if (eventSeqNos.length>0 && eventSeqNos[0]==0L) {
						lastSeqNo = 0L;
					}

					try {
						if (log.isTraceEnabled())
							log.trace("# Events: "+notifications.length);

						// An empty batch whose reported last number equals the cursor means
						// nothing new is waiting, so the loop ends this run instead of polling
						// again at once.
						if (events.size()==0){
							if (lastSeqNo==events.getLastEventSeqNo()) {
								// stop execution, target emitter may not be
								// running
								going = false;
							}
						} // end if(no events received)

						// check if enqueueing last event worked,
						// stop if not
						boolean endEarly = false;

						// store lastSeqNo before enqueue, for
						// persistence check after enqueue
						long preEnqueueSeqNo = lastSeqNo;

						// When the collection carries no sequence numbers, each event is numbered
						// one past the last accepted one, so with lastSeqNo 7 three events become
						// 8, 9 and 10; with numbers present, the array is read in step with the
						// notifications array.
						for (int i=0;i<notifications.length;i++) {
							long eventSeqNo = 0L;

							// no sequence numbers supplied, count on from last one
							if (eventSeqNos==null || eventSeqNos.length==0) {
								eventSeqNo = lastSeqNo+1;
							} else {
								eventSeqNo = eventSeqNos[i];
							}

							// On the first rejected event the loop stops and lastSeqNo stays at
							// the last accepted event, so the next fetch asks again from there and
							// the rejected event and the rest of the batch are fetched again
							// rather than skipped.
							if (enqueueReceivedEvent(
									notifications[i], device, eventSeqNo)) {
								// set lastSeqNo to eventSeqNo
								lastSeqNo = eventSeqNo;

								if (log.isTraceEnabled())
									log.trace("New seq no: "+lastSeqNo);
							} else {
								if (log.isTraceEnabled())
									log.trace("Events not enqueued from agent: "+
											device.getSystemId());

								endEarly = true;
								break;
							} // end if(successful event enqueue)
						} // end for(each Notification)

						// Only when every event was accepted does lastSeqNo jump to the
						// collection's reported last number, which also moves the cursor forward
						// on a batch that was empty.
						if (!endEarly) {
							// set last sequence number
							lastSeqNo = events.getLastEventSeqNo();
						}

						// Persistence runs only when the cursor moved in this pass, so an idle
						// poll writes nothing.
						if (preEnqueueSeqNo!=lastSeqNo) {
							if (log.isTraceEnabled())
								log.trace("Persisting last sequence number: "+lastSeqNo);

							// Note, if this call fails, that its Exception
							// must be caught, because we don't want
							// to remove this target's EventFetcherThread
							// because a persistence error occurred.
							data.persistLastEventSequenceNumber(
									device, lastSeqNo);

							if (log.isDebugEnabled())
								log.debug("Persisted last sequence number: "+lastSeqNo);

						} // end if(persist)
					} catch (MgmtException mgmtException) {
						// Both enqueue and persistence failures are caught here and only logged,
						// so one bad batch leaves the fetcher scheduled and the next run retries
						// from lastSeqNo.
						if (log.isErrorEnabled())
							log.error("Error enqueuing events from agent: "+
									device.getSystemId(), mgmtException);
					} catch (RuntimeException re) {
						if (log.isErrorEnabled())
							log.error("Error persisting last notification sequence number for agent: "+
									device.getSystemId(), re);
					} // end try/catch(enqueue events)
				} else {
					// no events returned, quit
					if (log.isTraceEnabled())
						log.trace("Received no events from fetchEvents() call, agent: "+
								device.getSystemId());

					going = false;
				} // end if((non)null events)
			} while (going && this.started && runCounter++ < MAX_RUN_COUNT);
		} // end run()
	} // end inner class EventFetcherThread

//////////////////////////////////////////////////////////////////////////////

	/**
	 * Queue runnable delivering queued events to listeners.
	 */
	private class EventDeliveryThread extends DiskOverflowQueueRunnable
	{
		////////////////////////////////////////////////////////////////////////////
		////////////////////////////////// METHODS /////////////////////////////////
		////////////////////////////////////////////////////////////////////////////

		/**
		 * Constructor
		 *
		 * @param capacity max number of objects to hold in memory
		 * @param storage disk storage for overflow objects
		 * @throws MgmtException
		 */
		private EventDeliveryThread(int capacity, DiskOverflowStorage storage)
		throws MgmtException {
			super(capacity, storage);
		} // end  EventDeliveryThread(int, DiskOverflowStorage)

		/**
		 * Processes a queued Notification from a remote device.
		 *
		 * @see com.ibm.retail.si.mgmt.util.DiskOverflowQueueRunnable#serviceObject(java.lang.Object)
		 */
		protected void serviceObject(Object obj) {
			// Objects that are not QueuedEvent are dropped without notice.
			if (obj instanceof QueuedEvent) {
				QueuedEvent multiEvent = (QueuedEvent)obj;

				long lastSeqNo = multiEvent.seqNo;

				Notification notification = multiEvent.notification;

				if (log.isTraceEnabled()) {
					log.trace("EventDeliveryThread: Notification from agent: "+
							multiEvent.devInfo.getSystemId()+
							" lastSeqNo: "+lastSeqNo);
				}

				// set device for which notification occurred
				// if notification is an RtlNotification
				if (notification instanceof RtlNotification &&
						((RtlNotification)notification).getOriginatingDevice()==null) {
					((RtlNotification)notification).setOriginatingDevice(
							multiEvent.devInfo);
				}

				// forward notification to NotificationProcessor listeners
				forwardNotification(notification, multiEvent.devInfo);
			} // end if(QueuedEvent)
		} // end serviceObject(Object)
	} // end inner class EventDeliveryThread

//////////////////////////////////////////////////////////////////////////////

	/**
	 * Stores an originating device (by reference), its associated event
	 * sequence number, and the Notification object itself.
	 */
	private static class QueuedEvent implements Serializable {
		////////////////////////////////////////////////////////////////////////////
		///////////////////////////////// VARIABLES ////////////////////////////////
		////////////////////////////////////////////////////////////////////////////

		/** SUID of this class */
		static final long serialVersionUID = -3020441108657562662L;

		/** Sequence # of this event (for persistence purposes) */
		private long seqNo = 0L;

		/** Notification object */
		private Notification notification = null;

		/** MgmtDeviceInfo for event's originating device */
		private MgmtDeviceInfo devInfo = null;

		////////////////////////////////////////////////////////////////////////////
		/////////////////////////////////// METHODS ////////////////////////////////
		////////////////////////////////////////////////////////////////////////////

		/**
		 * Constructor
		 *
		 * @param notification Notification received from device
		 * @param devInfo MgmtDeviceInfo for device where notification originated
		 * @param seqNo sequence number of notification
		 */
		private QueuedEvent(Notification notification,
			MgmtDeviceInfo devInfo, long seqNo) {
			this.seqNo = seqNo;
			this.notification = notification;
			this.devInfo = devInfo;
		} // end QueuedEvent(Notification, MgmtDeviceInfo, long)

		/**
		 * Returns a short description of this object.
		 *
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("Event: ").append(this.notification==null?"null":this.notification.toString());
			buf.append(" Seq No: ").append(this.seqNo);
			// devInfo must not be null here, or toString throws.
			buf.append(" Agent: ").append(this.devInfo.getSystemId());

			return buf.toString();
		} // end toString()
	} // end inner class QueuedEvent
} // end class NotificationProcessor
