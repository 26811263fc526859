package com.ibm.retail.saf.wata.host.w3pos.event;

import com.ibm.retail.saf.wata.host.w3pos.W3POSTerminalException;

/**
 * <P>This is the base class for the Java side of the Event Mechanism.
 * It contains a reference to an EventQueue (it is a HAS_A relationship),
 * and a mechanism to dispatch an EventMaker handed out by the EventQueue.
 * The class is abstract and concrete instances must supply an implementation
 * of the dispatchEvent() method in order to physically transmit the data
 * from the JVM to the Javascript runtime.
 */
public abstract class EventManager {
	private EventQueue eq;
	protected Thread eventQueueThread = null;

	/**
	 * The queue thread starts here, before any subclass constructor body has run.
	 */
	public EventManager() {
		// creating and starting the EventQueue...
		eq = new EventQueue( this );
		eventQueueThread = new Thread( eq );
		eventQueueThread.start();
	}
	
	/**
	 * This asks the queue thread to end by calling EventQueue.stop().
	 */
	public void stop() {
		eq.stop();
	}

	/**
	* return a reference to the EventQueue in use
	*/
	public EventQueue getEventQueue() {
		return eq;
	}

	/**
	* change the lock the EventQueue uses to dispatch events.
	*/
    public synchronized void setEventLockName( String name ) {
        EventLock el = null;

        if ( name != null && !name.equals("") ) {
            el = EventLockManager.getEventLock( name );
        }

		// eq must be null safe
		// but this has the behavior that a null or ""
		// for a lockname means that there is a reset
	    // and no locking.
		eq.changeEventLock( el );
    }

	public synchronized EventLock getEventLock() {
		return eq.getEventLock();
	}

	/**
	* this method returns current size of the EventQueue list.
	*/
	public synchronized int getDepth() { // actually synchronized inside EventQueue
		return eq.getDepth();
	}

	/**
	* add an event to the EventQueue for processing
	*/
	public void addEvent( EventMaker em ) {
		eq.addEvent( em );
	}

	/**
	* hand an EventMaker "out" of the eventQueue towards the Java/Javascript
	*          dispatcher.
	*/
	public abstract boolean dispatchEvent( EventMaker em ) throws W3POSTerminalException;
}
