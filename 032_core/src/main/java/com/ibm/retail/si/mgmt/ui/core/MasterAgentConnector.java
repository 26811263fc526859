package com.ibm.retail.si.mgmt.ui.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnectionNotification;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Daemon thread that keeps reconnecting to the MasterAgent with backoff and tells registered
 * listeners about connects and disconnects.
 */
public class MasterAgentConnector
	extends Thread implements NotificationListener {
		
	/** The connection we are listening to. */
	private MasterAgentConnection connection;

	/** Pool of all registered MasterAgentListeners to notify */
	private List listeners;   
	
	/** Is this thread running? */
	private boolean running;
	
	/** The thread that is firing events, if any. */
	private Thread firingThread;
	
    /** Logger object. */
    private static Log log = LogFactory.getLog(MasterAgentConnector.class);

	/**
	 * The default timeout between reconnects.
	 */
	private static final long DEFAULT_TIMEOUT = 500;

	/**
	 * The factor to multiply the timeout by for the next timeout.
	 */
	private static final double FACTOR = 1.5;
  
	/**
	 * The largest the timeout can be.
	 */
	private static final long MAX_TIMEOUT = 15000;

	/** Preferred constructor. */
	public MasterAgentConnector( MasterAgentConnection connection ) {
		super( "MasterAgentConnector Thread" );
		// Daemon status lets the JVM exit without stopping this thread.
		setDaemon( true );
		this.connection = connection;
		running = true;
	}

	/**
	 * Registers a listener for connection events.  Waits while events are
	 * being fired.
	 * @param listener
	 */
	public synchronized void addMasterAgentConnectionListener(
			MasterAgentConnectionListener listener) {
        
		// Synchronize
		// This will happen infrequently, so we won't optimize for speed here
		while ( firingThread != null && firingThread != Thread.currentThread() ) {
			// Other threads do not add listeners while an event is being fired. The wait is released
			// through this object's monitor.
			try {
				this.wait();
			}
			catch( InterruptedException e ) {
			}
		}
		// The listener list is created on the first registration.
		if( listeners == null )
		// 3 is a wild guess..  most users are only going to add 1 or 2 listeners for this thread
		// HOWEVER this is cheap,   so we will pick 3 as a default.
			listeners = new ArrayList( 3 );
		listeners.add( listener );
	}

	/**
	 * Unregisters a listener for connection events.  Events being fired go on to
	 * the listeners registered when they began.
	 * @param listener
	 */
	public synchronized void removeMasterAgentConnectionListener(
			MasterAgentConnectionListener listener) {
		if( listeners != null )
			listeners.remove( listener );
	}

	/**
	 * End the running connection attempt.
	 */
	void end() {
		// Holding the connection lock orders this stop with the run loop, and notifyAll wakes it
		// so it sees running == false and exits.
		synchronized( connection ) {
			fireDisconnected();
			running = false;
			connection.close();
			connection.notifyAll();
		}

		if( log.isTraceEnabled() ) {
			log.trace( "Stopped MasterAgentConnector." );
		}
	}

	/**
	 * Closes the connection and wakes the connector thread so that it
	 * reconnects.
	 */
	public void reconnect() {
		if( log.isTraceEnabled() ) {
			log.trace( "Closing MasterAgentConnection and reconnecting" );
		}

		// Closing and notifying wake run() from its wait, so the loop tries to connect again.
		synchronized ( connection ) {
			fireDisconnected();
			connection.close();
			connection.notifyAll();

			if( log.isTraceEnabled() ) {
				log.trace( "MasterAgentConnector notifying for reconnection" );
			}
		}
	}
  
	/**
	 * Fire connected event to listeners
	 */
	public synchronized void fireConnected() {
		if( listeners == null ) {
			return;
		}
		// firingThread blocks registrations from other threads while listeners are being called.
		firingThread = Thread.currentThread();
		try {
			for( Iterator list = new ArrayList( listeners ).iterator() ; list.hasNext() ; ) {
				( ( MasterAgentConnectionListener ) list.next() ).connectedToMasterAgent();
			}
		} finally {
			firingThread = null;
			notifyAll();
		}
	}

	/**
	 * Fire disconnected event to listeners
	 */
	public synchronized void fireDisconnected() {
		if( log.isDebugEnabled() ) {
			log.debug( "Firing disconnectedFromMasterAgent Message" );
		}
		if( listeners == null ) {
			return;
		}
		firingThread = Thread.currentThread();
		try {
			for( Iterator list = new ArrayList( listeners ).iterator() ; list.hasNext() ; ) {
				( ( MasterAgentConnectionListener ) list.next() ).disconnectedFromMasterAgent();
			}
		} finally {
			firingThread = null;
			notifyAll();
		}
	}
        
	/**
	 * @return Returns the connection.
	 */
	public MasterAgentConnection getConnection() {
		return connection;
	}
	
	/**
	 * Receives notifications from the managed connection.  Notifies a connection 
	 * failure or close to try and reconnect.
	 * 
	 * @param notification The notification event.
	 * @param handback The user specified object.
	 */
	public void handleNotification(
		Notification notification, Object handback) {
		
		// Only a closed or failed connection triggers a reconnect. Other notifications are
		// ignored.
		if ( JMXConnectionNotification.CLOSED.equals( notification.getType() ) 
		   || JMXConnectionNotification.FAILED.equals( notification.getType() ) ) {
			synchronized ( connection ) {
				reconnect();
			}
		}
	}

	/**
	 * Method returns flag representing running state - true if attempting to 
	 * connect to the Agent.
	 * @return true if this connector is active, otherwise false.
	 */
	public boolean isRunning() {
		synchronized( connection ) {
			return running;
		}
	}   

	/**
	 * Main loop of the thread.
	 */
	public void run() {
		// The retry delay starts at 500 ms.
		long timeout = DEFAULT_TIMEOUT;

		if ( log.isTraceEnabled() ) {
			log.trace( "Entering run.." );
		}

		/* Allow for timeout to retry a connection. */ 
		while( running ) {

			if ( log.isInfoEnabled() ) {
				log.info( "Attempting to connect to Master Agent..." );
			}

			connection.connect();

			if ( !connection.isConnected() ) {
				if ( log.isWarnEnabled() ) {
					log.warn( "Attempt to connect to Master Agent failed!" );
		        }

				synchronized ( connection ) {
					try {
						if ( log.isInfoEnabled() ) {
							log.info( new StringBuffer().append( "MasterAgentConnector waiting " )
								.append( timeout ).append( "ms before reconnect attempt..." )
								.toString() );
						}
						// The wait ends early if end() or reconnect() calls notifyAll on the
						// connection.
						connection.wait( timeout );
					}
					catch ( InterruptedException e ) {
						if ( log.isDebugEnabled() ) {
							log.debug( "MasterAgentConnector interrupted while waiting to reconnect!", e ); 
						}
					} 
				}
            
				// Backoff grows by a factor of 1.5 and is capped at 15000 ms: 500, 750, 1125, 1687
				// and so on.
				timeout *= FACTOR;
				timeout = Math.min( timeout, MAX_TIMEOUT );

				if ( log.isTraceEnabled() ) {
					log.trace( new StringBuffer().append( "Timeout doubled: " )
						.append( timeout ).toString() );
				}
			}
			else {
				if ( log.isInfoEnabled() ) {
					log.info( "Attempt succeeded! Waiting for connection to die..." );
				}
            
				// After a successful connect the delay resets, so the next outage starts again at
				// 500 ms.
				timeout = DEFAULT_TIMEOUT;
				synchronized( connection ) {  
					try {
						// Registers for CLOSED and FAILED notifications before blocking, so a drop
						// wakes this loop. A failing listener does not stop the wait.
						connection.addConnectionNotificationListener( this );
						fireConnected();
					} catch( Throwable t ) {
						if ( log.isWarnEnabled() ) {
							log.warn( "MasterAgentConnector error while fireConnected called.", t );
						}
					}
					try {
						// Waits with no timeout until close(), reconnect() or end() calls
						// notifyAll on the connection.
						connection.wait(); 
						if ( log.isDebugEnabled() ) {
							log.debug( new StringBuffer()
			          .append( "MasterAgentConnector awoke! running = " )
								.append( running ).toString() );
						}
					}
					catch ( InterruptedException e ) {
						if ( log.isDebugEnabled() ) {
							log.debug( "MasterAgentConnector interrupted while waiting for connection to die!", e ); 
						}
					}
				}
			}
		}

		if ( log.isInfoEnabled() ) {
			 log.info( "Exiting run." );
	    }		
	}
}
