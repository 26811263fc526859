package com.ibm.retail.saf.wata.host.w3pos.event;

import com.ibm.retail.saf.wata.host.w3pos.W3POSTerminalException;
import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * <p>The EventQueue is the principal implementation of the Event Mechanism.
 * The class is instantiated by and has a HAS_A relationship to the EventManager,
 * which provides the mechanism to actually dispatch Events into the
 * Javascript space.  Events are queued here and handed out one at a time
 * on the queue's own Thread. <p>
 * Dispatching can be gated by an EventLock obtained from the EventLockManager:
 * when a lock is set, the queue waits until it can take that lock before
 * dispatching the next event; events keep piling up on the queue meanwhile.
 * </p>
 */
public class EventQueue implements Runnable {
	private boolean 	done = false;
	private EventManager	eventManager = null;

	// these vars help the async stuff work....
	private boolean		waiting = false;

	// these are "now working" and "next to do" el's
	private EventLock	workingEl = null;
	private EventLock	el = null;
	private LinkedList 	eventQueue = new LinkedList(); // guarded by listLock
    protected LoggingInterface log = null;

	/**
	 * listLock guards eventQueue, changeLock guards el and workingEl pickup, breakLock carries the
	 * run() to changeEventLock() handshake.
	 */
	private Object listLock = new Object();
	private Object eventLockLock = new Object();
	private Object changeLock = new Object();
	private Object breakLock = new Object();

	// ====================================================
	// Class Constructor(s)

	public EventQueue( EventManager eventManager ) {
		this.eventManager = eventManager;
        setLoggingInterface( LoggingManager.getLoggingInterface( "EventQueue", this ) );
	}
    
    protected void setLoggingInterface( LoggingInterface l ) {
        this.log = l;
    }
	
	public EventLock getEventLock() { 
		synchronized( eventLockLock ) {
			return el;
		}
	}
	// ====================================================
	// Class I/O methods

	/**
	* Add an event to the end of the EventQueue linked list.
	*/
	public void addEvent( EventMaker em ) {
		// this smaller lock protects the list only, and is released when the work of adding each event
		// is complete.
        if ( log.isDebug() )
            log.debug( ":: addEvent() : waiting for listLock" );

        synchronized( listLock ) {
            if ( log.isDebug() )
                log.debug( ":: addEvent() : got listLock.  Adding em: " + em );

			boolean wasEmpty = eventQueue.isEmpty();
	        if ( log.isDebug() )
                log.debug( ":: addEvent() : wasEmpty = " + wasEmpty );
			eventQueue.addLast( em );
			// run() only waits while the list is empty, so a notify is needed only on the empty to
			// non-empty step.
			if ( wasEmpty ) listLock.notifyAll(); // notify the monitor that work is ready to be done.
		}
	}

	/**
	* returns the number of unprocessed events in the EventQueue
	*/
	public int getDepth() {
		int ret;
		synchronized( listLock ) {
			ret =  eventQueue.size();
		}
		return ret;
	}
	
	/**
	 * Sets the lock that the EventQueue will use to dispatch Events.  If the
	 *          run() thread is currently waiting on the previous lock, it is
	 *          woken up repeatedly until it stops waiting.  The EventLock must be
	 *          explicitly unlocked, but it is taken on every dispatch.
	 * @param el the new EventLock, or null for no locking
	 */
	public void changeEventLock( EventLock el ) {
        if ( log.isDebug() )
            log.debug( ":: changeEventLock() : waiting for changeLock" );
		
        // the changeLock MUST be held to prevent collisions
		synchronized( changeLock ) {
	        if ( log.isDebug() )
                log.debug( ":: changeEventLock() : got changeLock lock" );
				
			this.el = el;

	        if ( log.isDebug() )
                log.debug( ":: changeEventLock() : waiting: " + waiting + ", workingEl: " + workingEl );
			
            // keep waking the run() thread until it is no longer waiting on the old workingEl
			while ( waiting && workingEl != null ) {
		        if ( log.isDebug() )
                    log.debug( ":: changeEventLock() : workingEl.changeNotify()" );
				
                // simply notifyAll() so that the WAIT thread can be jarred out of its wait.
				workingEl.changeNotify();
				
		        if ( log.isDebug() )
                    log.debug( ":: changeEventLock() : waiting for breakLock" );
					
                synchronized( breakLock ) { // wait for the run() thread to issue the notify() on the breakLock
			        if ( log.isDebug() )
                        log.debug( ":: changeEventLock() : got breakLock lock" );
					
					try {
						breakLock.wait( 100 );
					} catch ( Exception iex ) {}
				}
			}
		}
	}
	
	// ====================================================
	// Runnable Class Methods
	
	/**
	* Waits for events, takes the current EventLock (if any) and hands the
	*          first queued event to the EventManager for dispatch.  The thread
	*          ends when stop() is called or a W3POSTerminalException is thrown.
	*/
	public void run() {
		try {
			while ( !done ) { 

				// -------------------------------------------------------------
				// Wait for Events: if the event list is empty, wait until
				//          addEvent() or stop() issues a notify.
				// -------------------------------------------------------------

		        if ( log.isDebug() )
                    log.debug( ":: run() : waiting for listLock" );
					
                // Listen for Events;
				synchronized( listLock ) {
				    if ( log.isDebug() )
                        log.debug( ":: run() : got listLock" );
						
					// A single if, not a loop: after a spurious wake or stop() the later done and
					// empty checks handle it.
					if ( eventQueue.isEmpty() ) {
                        if ( log.isDebug() )
                            log.debug( ":: run() : eventQueue is empty" );
                        
                        try {
                            // put this Thread to sleep, we have nothing to do...
                            log.debug( ":: run() : listLock.wait() " );
                            listLock.wait();
						} catch ( InterruptedException ifex ) {
							;
						}
					}
				}

				// Checked outside listLock so stop() can end the loop after waking the wait above.
				if ( done ) {
                    if ( log.isDebug() )
                        log.debug( ":: run() : done = true; breaking " );
					break;
				}
				
                // The EVENT LOCK handler mechanisms start here
				if ( log.isDebug() )
                    log.debug( ":: run() : waiting for changeLock" );

				synchronized( changeLock ) {
				    if ( log.isDebug() )
                        log.debug( ":: run() : got changeLock; setting workingEl to: " + el );
					
					// Snapshot of el so a later changeEventLock() cannot swap the lock
					// mid-dispatch.
					workingEl = el;
					waiting = true;
				}
				
                // a null lock means no locking
			    if ( workingEl != null ) {
                    if ( log.isDebug() )
                        log.debug( ":: run() : workingEl != null; workingEl.waitForLock()" );

					// False means a changeNotify() woke it without the lock, so it starts over and
					// picks up the new el.
					if ( !workingEl.waitForLock() ) {
				        if ( log.isDebug() )
                            log.debug( ":: run() : workingEl.waitForLock() = false" );
							
                        waiting = false;
						// release changeEventLock() and start over with the current lock
						synchronized( breakLock ) {
							breakLock.notify();
						}
						continue;
					}
				}

				waiting = false; // put the wait condition to false...
				
				if ( log.isDebug() )
                    log.debug( ":: run() : waiting set to false; waiting for breakLock" );
				
                synchronized( breakLock ) {
					if ( log.isDebug() )
                        log.debug( ":: run() : got breakLock" );
					
                    // Releases a changeEventLock() that may be waiting for this dispatch turn.
                    breakLock.notify();
				}

				// -------------------------------------------------------------
				// Take the first queued Event and dispatch it.
				// -------------------------------------------------------------
				EventMaker em = null;

				if ( log.isDebug() )
                    log.debug( ":: run() : waiting for listLock" );
					
                synchronized( listLock ) {
				    if ( log.isDebug() )
                        log.debug( ":: run() : got listLock.  Checking if eventQueue is empty." );
						
                    // The list can be emptied by drainEvents() while the lock was awaited.
                    if ( eventQueue.isEmpty() ) {
				        if ( log.isDebug() )
                            log.debug( ":: run() : eventQueue was empty.  Got lock, but nothing to dispatch" );

						// nothing to dispatch, so give the lock back
						if ( workingEl != null )
							workingEl.unlock();
						continue;
					}
		        	if ( log.isDebug() )
                        log.debug( ":: run() : eventQueue not empty... removing first and dispatching" );
							
					em = ( EventMaker ) eventQueue.removeFirst();	
				}

				if ( log.isDebug() )
                	log.debug( ":: run() : dispatching event: " + em );

				// On success the lock stays held; something else must unlock it before the next
				// event can dispatch.
				if ( !eventManager.dispatchEvent( em ) ) {
                    if ( log.isDebug() )
                        log.debug( ":: run() : event NOT successfully dispatched: " + em );
					
                    // release the lock to avoid a spin lock
					if ( workingEl != null )
						workingEl.unlock();
				}
			}
		} catch( W3POSTerminalException t ) {
			System.out.println( "EventQueue terminating thread due to terminal exception" );
		}
	}
	
	/**
	* purge the eventQueue <p>
	* @return the number of events removed
	*/
	public int drainEvents() {
		int removed;

		synchronized( listLock ) {
			removed = eventQueue.size();
			eventQueue.clear();
		}

		return removed;
	}

	/**
	* purge the eventQueue of specific type <p>
	* @return the number of events removed
	*/
	public int drainEvents( String dataType ) {
		int removed = 0;

		synchronized( listLock ) {
			Iterator li = eventQueue.iterator();

			while ( li.hasNext() ) {

				EventMaker em = (EventMaker) li.next();

				if ( em.getEventClass().equals( dataType )) {
					li.remove();
					removed++;
				}
			}
		}

		return removed;
	}


	/**
	 *
	 *     stop this worker thread
	 */
	public void stop() {
		// -------------------------------------------------------------
		// Stop the engine: set the "done" flag to true, and jar
		//         the engine out of the Listening state by forcing a NOTIFY().
		//         Upon being notified, it will drop out of the loop.
		// -------------------------------------------------------------

		done = true;

		synchronized( listLock ) {
			listLock.notifyAll();
		}
		// Wakes run() if it is waiting on an EventLock, so it can see done.
		changeEventLock( null );
	}
}
