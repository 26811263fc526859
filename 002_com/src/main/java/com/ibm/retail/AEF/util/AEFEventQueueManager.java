/*
 * Owns the application's event queues as a lazily created singleton and routes each
 * AEFEventQueueRunnable to one of them. Construction reads event.queue.timeout from the config
 * bundle first, because each queue takes that timeout when it is built. With useSingleQueue set,
 * every event goes to one started queue named aef-event-queue. Otherwise each terminal number gets
 * its own queue, created and started on first use and kept in eventQueueMap. The static addToQueue
 * and waitForPendingEvents create the manager on demand and then delegate to the chosen queue.
 */
package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class manages a set of event queues.  
 */
public class AEFEventQueueManager {
	private static Log log = LogFactory.getLog(AEFEventQueueManager.class);
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}
	protected static AEFEventQueueManager instance = null;
	/**
	 * Chooses one shared queue or one queue per terminal number; createEventQueues builds only
	 * singleQueue or only eventQueueMap from it, so it must not change after the manager is
	 * constructed.
	 */
	protected static boolean useSingleQueue = true;
	protected AEFEventQueue singleQueue;
	
	/**
	 * Timeout for the queue object
	 */
	protected int eventQueueTimeout;
	/**
	 * Configuration items for this manager
	 */
	protected AEFBundle configBundle;
	/**
	 * Maps session ids to their EventQueue objects
	 */
	@SuppressWarnings("rawtypes")
	protected HashMap eventQueueMap;
	/**
	 * Guards the creation of instance in initialize.
	 */
	protected static Object instanceLock = new Object();
	/**
	 * Protected constructor; use initialize() to create the instance
	 */
	protected AEFEventQueueManager() {
		// Read the configuration file
		getConfig();

		createEventQueues();
		if( log.isDebugEnabled() ) {
			log.debug( "AEFEventQueueManager created." );
		}
	}
	/**
	 * Initializes the event queue manager. 
	 */
	static public void initialize() {
		if( log.isTraceEnabled() ) {
			log.trace( "Initialize the event queue manager" );
		}
		// Creation runs under instanceLock so concurrent first calls build only one manager.
		synchronized( instanceLock ) {
			if( instance == null ) {
				instance = new AEFEventQueueManager();
			}
		}
	}
	/**
	 * Adds the event to the queue based on its session number.
	 */
	static public void addToQueue(AEFEventQueueRunnable obj) {
		if( log.isTraceEnabled() ) {
			log.trace( "Add event to queue. Session=" + obj.getTerminalNumber() );
		}
		// Callers need not call initialize first; the first add creates the manager.
		if( instance == null ) {
			AEFEventQueueManager.initialize();
		}
		if (useSingleQueue ) {
			instance.singleQueue.addToQueue( obj );
		}
		else {
			AEFEventQueue queue = instance.getEventQueue(obj.getTerminalNumber());
			queue.addToQueue( obj );
		}
	}
    /**
     * Waits for all pending events on a session's queue to be processed.  This 
     * guarantees that the session listener has completed all its scheduled tasks.   
     */
	static public void waitForPendingEvents(AEFSession session) {
		if( instance == null ) {
			AEFEventQueueManager.initialize();
		}
		try {
			if (useSingleQueue ) {
				instance.singleQueue.waitForPendingEvents(session);
			}
			else {
                // If the terminal number cannot be read, the RemoteException is ignored and the
                // call returns without waiting.
                AEFEventQueue queue = instance.getEventQueue(session.getTerminalNumber());
				queue.waitForPendingEvents(session);
			}
		}
		catch( RemoteException re ) {
			// ignore
		}
	}	
	/**
	 * Returns the name of the single event queue.
	 */
	static public String getEventQueueName() {
		return "aef-event-queue";
	}

	protected AEFEventQueue getQueue(){
		return this.singleQueue;
	}
	protected void createEventQueues() {
		if (useSingleQueue ) {
			// The queue thread starts here, so it begins waiting and doing idle work as soon as
			// the manager exists.
			singleQueue = new AEFEventQueue( "aef-event-queue", eventQueueTimeout );
			singleQueue.start();
			if( log.isDebugEnabled() ) {
				log.debug("aef-event-queue started");
			}
		}
		else { 
			eventQueueMap = new HashMap();
		}
	}
	/**
	 * Per-terminal queues are named by id, e.g. id "12" gives thread "aef-event-queue-12"; later
	 * calls with the same id reuse that queue.
	 */
	protected AEFEventQueue getSessionEventQueue(String id) {
		AEFEventQueue theQueue = (AEFEventQueue) eventQueueMap.get( id );
		if( theQueue == null ) {
			theQueue = new AEFEventQueue( "aef-event-queue-" + id, eventQueueTimeout );
			theQueue.start();
			if( log.isInfoEnabled() ) {
				log.info( "aef-event-queue-" + id + " started \nTotal queues = " + eventQueueMap.size() );
			}
			eventQueueMap.put( id, theQueue );
		}
		return theQueue;
	}
	protected AEFEventQueue getEventQueue(String id) {
		AEFEventQueue theQueue = null;
		if (useSingleQueue ) {
			theQueue = this.singleQueue;
		}
		else { 
			theQueue = getSessionEventQueue(id);
		}
		return theQueue;
	}
	protected void getConfig() {
		if( log.isDebugEnabled() ) {
			log.debug( "Reading config.properties for AEFEventQueueManager properties" );
		}
		try { 
			if( configBundle == null ) {
				configBundle = BundleFactory.getBundle("config");
			}
		}
		catch( com.ibm.retail.si.util.AEFException noConfig ) {
			log.error( "Failed to get configuration from config.properties file." );
		}
		if( configBundle != null ) {
			try {
				// Starts from 0, so a missing or unparsable value leaves a timeout of 0, e.g.
				// "abc" logs an invalid setting and keeps 0; a negative value is clamped to 0 by
				// AEFEventQueue.
				eventQueueTimeout = 0;
				String configString = configBundle.getString( "event.queue.timeout" );
				if( configString != null ) {
					eventQueueTimeout = Integer.valueOf( configString ).intValue();
				}
			}
			catch( MissingResourceException mre ) {
				log.error( "Missing property: event.queue.timeout" );
			}
			catch( NumberFormatException nfe ) {
				log.error( "Invalid property setting: event.queue.timeout" );
			}
			if (log.isInfoEnabled()) {
				String config = "AEFEventQueueManager configuration:\n";
				config += "          event.queue.timeout    = " + eventQueueTimeout + "\n";
				log.info( config );
			}
		}
	}
}
