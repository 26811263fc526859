package com.ibm.retail.si.mgmt.eventcontrol;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The whole point of this class, and the nested class contained in it 
 * is to periodically notify the underlying event queue that
 * it is empty, such that the EventManager can gather more
 * events for it.
 */

public class EventEmitter implements EventEmitterMBean, MBeanRegistration {
	public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;
	
	private static Log log = LogFactory.getLog(EventEmitter.class);
	private EventManager eventMgr = null;
	private EventQueue eventQueue = null;
	private AgentEventQueueThread  queueThread = null;
	private String systemId = null;
	private String logStarter = null;

	/*
	 * Previous events are not purged on the first call unless the
	 * queue already has a non-zero lowest sequence number; only on
	 * receipt of the first request do we know up to what sequence
	 * number we can purge events from this queue.
	 */
	private boolean firstCall = true;

	/**
	 * Constructor for EventEmitter.
	 */
	public EventEmitter(String systemId, EventManager eventMgr) throws MgmtException {
		this.eventMgr = eventMgr;
		this.systemId = systemId;
		/*
		 * This string is prefixed to the fetchEvents log statements
		 * generated for this object.
		 */
		logStarter = "fetchEvents(" + systemId + "): ";
		// The emitter and the EventManager share the same queue object, and its monitor is the
		// lock used by fetchEvents and the worker thread.
		this.eventQueue = eventMgr.getEventQueue(systemId);
		this.queueThread = new AgentEventQueueThread();
		
	}

	/* (non-Javadoc)
	 * @see javax.management.MBeanRegistration#postDeregister()
	 */
	public void postDeregister() {
	}

	/* (non-Javadoc)
	 * @see javax.management.MBeanRegistration#postRegister(java.lang.Boolean)
	 */
	public void postRegister(Boolean registrationDone) {
	}

	/* (non-Javadoc)
	 * @see javax.management.MBeanRegistration#preDeregister()
	 */
	public void preDeregister() throws Exception {
		if(log.isDebugEnabled()) {
			log.debug("EventEmitter.preDeregister() called");
		}
		this.stop();
	}

	/* (non-Javadoc)
	 * @see javax.management.MBeanRegistration#preRegister(javax.management.MBeanServer, javax.management.ObjectName)
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		if(log.isTraceEnabled()) {
			log.trace("EventEmitter.preRegister() called: " + name);
		}
		return name;
	}

	/**
	 * Fetches events assuming that no filter mask is set.
	 */
	public EventCollection fetchEvents(long lastSequenceNumber, int maxNumberEvents, long timeout) {
		return fetchEvents(lastSequenceNumber, maxNumberEvents, timeout, -1);
	}

	/**
	 * This method is used to fetch and retrieve events from the queue
	 * associated in the constructor, after purging the events up to
	 * and including lastSequenceNumber.
	 */
	public EventCollection fetchEvents(long lastSequenceNumber, int maxNumberEvents, long timeout, long filterMask) {
		EventCollection evtCollection = null;

		if(log.isDebugEnabled()) {
			StringBuffer message = new StringBuffer();
			message.append(logStarter);
			message.append("lastSeqNo: ").append(lastSequenceNumber);
			message.append(" maxEvents: ").append(maxNumberEvents);
			message.append(" timeout: ").append(timeout);
			message.append(" filter: ").append(Long.toHexString(filterMask));
			log.debug(message);
		}

		try {
			/*
			 * Do this here, outside the synchronized block
			 * though this call will acquire the same lock
			 * on the EventQueue.
			 *
			 * Note: Do not purge events until we receive
			 * the first request - it is possible that the
			 * eventQueue is the result of reconstructing
			 * the queue from a disk and may contain events
			 * that may not have been sent across to the remote
			 * agent.
			 */
			if(eventQueue.getLowestSequenceNumber() > 0 || !this.firstCall) {
				eventQueue.purgeEvents(lastSequenceNumber);
			}
			/*
			 * No longer the first call
			 */
			this.firstCall = false;
			
			/*
			 * Grab this lock (remember it is the eventQueue object)
			 * and once we have it, return to the caller some set
			 * of events.  We can return less than maxNumberEvents.
			 */
			synchronized(this.eventQueue) {
				/*
				 * If there are no events in the queue, wait
				 * a short fixed time for some to arrive; the
				 * timeout parameter is not used.
				 */
				if(eventQueue.size() <= 0) {
					try {
						eventQueue.notifyAll();
						eventQueue.wait(3000);
					} catch (InterruptedException ie) {
						throw ie;
					}
				}

				// The size is checked again after the wait. If the queue is still empty, the
				// collection stays null and the caller receives null.
				if(eventQueue.size() != 0) {
					/*
					 * Now get that set of events
					 */
					evtCollection = eventQueue.getEvents(systemId, maxNumberEvents, filterMask); 
				}
				
				eventQueue.notifyAll();
				
				/*
				 * Log a little bit of information
				 */
				if(log.isDebugEnabled()) {
					StringBuffer message = new StringBuffer();
					if(evtCollection != null) {
						message.append(logStarter).append("returning ").append(evtCollection.size()).append(" events");
						message.append(", lastSeqNo: ").append(evtCollection.getLastEventSeqNo());
						log.debug(message);
					} else {
						message.append(logStarter).append("returning 0 events");
						log.debug(message);
					}
				}

			} // end wait for event queue lock
		} catch (Throwable t) {
			if(log.isErrorEnabled()) {
				log.error(logStarter + " " + "Uncaught exception fetching events: " , t);
			}
		}
		return evtCollection;
	}

	/**
	 * Starts the thread associated with processing
	 * this agent's events.
	 */
	public void start() {
		if(log.isDebugEnabled()) {
			log.debug("Starting event emitter for remote client: " + this.systemId);
		}
		queueThread.start();
	}
	
	/**
	 * Stops the thread associated with processing
	 * this agent's events.  Called from preDeregister().
	 */
	public void stop() {
		// This only interrupts the worker; the thread object cannot be started again because end()
		// sets worker to null. A new thread is created only if start() is called again.
		queueThread.end();
	}

	// ----------------------------------------------------------------- //
	/**
	 * Small class that periodically checks the event queue of a connected
	 * agent and tells the EventManager when that queue is empty.
	 * 
	 * There is a single thread of this instance for a particular, connected
	 * master agent in the running jvm.
	 */ 
	private class AgentEventQueueThread implements Runnable {
		private boolean done = false;	
		private boolean started = false;
		private Thread worker = null;
		
		private synchronized boolean isRunning() {
			return started;
		}
		
		/**
		 * Stop the AgentQueueThread
		 *
		 */
		private synchronized void end() {
			// started is cleared before the interrupt so the run loop's isRunning() check fails on
			// its next pass.
			if(started) {
				if(log.isTraceEnabled()) {
					log.trace("Ending AgentEventQueueThread for master agent: " + systemId);
				}
				done();
				worker.interrupt();
				worker = null;
			}
		}

		private synchronized void done() {
			done = true;
			started = false;
		}
		
		/**
		 * Create the worker thread and spawn it.
		 *
		 */
		private synchronized void start() {
			// Calling start twice has no effect while the thread is already running.
			if(!started) {
			worker = new Thread(this,"AgentEventQueueThread-" + systemId);
			if(log.isTraceEnabled()) {
				log.trace("Starting AgentEventQueueThread for master agent: " + systemId);
			}
			worker.start();
			started = true;
			}
		}

		public void run() {
			boolean hasEvents = false;
			
			// An interrupt only breaks the wait; the loop exits once end() has cleared started.
			while(isRunning()) {
				try {
					/*
					 * Grab the event queue lock and check whether
					 * the queue is empty; if it is, tell the
					 * EventManager so it can refill it.
					 */
					synchronized(eventQueue) {
						hasEvents = eventQueue.hasMoreEvents();
						if(!hasEvents) {
							if(log.isTraceEnabled()) {
								log.trace("EventQueue empty for agent: " + systemId);
							}
							/*
							 * Go tell the EventManager that
							 * our queue is now empty
							 */
							if(isRunning()) {
								// queueEmpty is called while this thread holds the queue monitor;
								// EventQueue.queueEmpty re-enters that lock and then calls the
								// EventManager while the monitor is still held.
								eventQueue.queueEmpty();
							}
							/*
							 * Wake any threads waiting on the queue.
							 */
							eventQueue.notifyAll();
							// The queue is polled about once per second; addEvents and fetchEvents
							// wake this thread earlier through notifyAll.
							eventQueue.wait(1000);
						} else {
							if(log.isTraceEnabled()) {
								StringBuffer message = new StringBuffer();
								message.append("Events available to deliver for agent: ");
								message.append(systemId);
								message.append("  #: ").append(eventQueue.size());
								message.append("  lowestSeqNo: ").append(eventQueue.getLowestSequenceNumber());
								log.trace(message);
							}
							eventQueue.notifyAll();
							eventQueue.wait(1000);
						}
					}
				} catch (InterruptedException ie) {
					// Nothing to do here; continue looping,
					// the while will force us to end if
					// end() has been called
				} catch (MgmtException me) {
					if(log.isWarnEnabled()) {
						log.warn("Error trying to fill empty event queue for agent: " + systemId, me);
					}
				} catch (RuntimeException re) {
					if(log.isWarnEnabled()) {
						log.warn("Uncaught exception filling event queue for agent: " + systemId, re);
					}
				}
			} // end while started
			
			if(log.isTraceEnabled()) {
				log.trace("Ending, thread name: " + Thread.currentThread().getName());
			}
		}
	}

}
