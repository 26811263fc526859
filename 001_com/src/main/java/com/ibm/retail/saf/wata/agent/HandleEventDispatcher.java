package com.ibm.retail.saf.wata.agent;

import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.util.EventObject;

/**
 * Dispatches a handleEvent() method on a listener to a separate thread so the listener doesn't have to worry about
 * blocking the event queue. While this dispatcher is busy, further events are handed to a chained dispatcher one
 * level deeper.
 */
public class HandleEventDispatcher {

	private HandleEventDispatcher nextHED = null;

	/**
	 * True from handing a job to the thread until its listener returns. It is set in dispatch and
	 * cleared by the dispatcher thread.
	 */
	private boolean busy = false;

	private int depth = 0;

	private Dispatcher dispatcher = new Dispatcher();

	private Thread dispatcherThread = new Thread(dispatcher);

	private LoggingInterface log = null;

	/**
	 * Construct the HandleEvent dispatcher
	 * 
	 * @param depth
	 *            The position of this dispatcher in the chain
	 */
	public HandleEventDispatcher(int depth) {
		log = LoggingManager.getLoggingInterface("HandleEventDispatcher:" + depth, this);
		// Each level exists only because the one before it was busy, so a depth above 2 means
		// listeners are blocking.
		if (depth > 2) {
			log.warn("Creating an event dispatcher at depth: " + depth);
		} else {
			log.debug("Creating an event dispatcher at depth: " + depth);
		}
		dispatcherThread.setDaemon(true);
		dispatcherThread.start();
		this.depth = depth;
	}

	/**
	 * Close the dispatcher
	 */
	public synchronized void close() {
		if (nextHED != null) {
			nextHED.close();
			nextHED = null;
		}
		// Chained dispatchers are closed first. A null dispatcher makes later dispatch calls
		// return without delivering anything.
		dispatcher.close();
		dispatcher = null;
	}

	/**
	 * Dispatch the event (if currently cutting an event, chain another dispatcher)
	 * 
	 * @param bal
	 *            The listener
	 * @param e
	 *            The event method
	 */
	public synchronized void dispatch(BaseAgentListener bal, EventObject e) {
		if (dispatcher == null) {
			return;
		}
		if (busy) {
			if (nextHED == null) {
				boolean ol = false;
				// Before chaining, this waits up to depth polls of depth times 50 ms while holding
				// this monitor: one 50 ms wait at depth 1, two 100 ms waits at depth 2. If the
				// listener finishes meanwhile, the event stays at this level.
				for (int i = 0; i < depth; i++) {
					try {
						Thread.sleep(depth * 50);
					} catch (Exception x) {
					}
					if (!busy) {
						ol = true;
						break;
					}
				}
				if (ol) {
					dispatch(bal, e);
					return;
				}
				nextHED = new HandleEventDispatcher(depth + 1);
			}
			// Events that overflow to a chained dispatcher run on another thread, so listeners may
			// see them out of order.
			nextHED.dispatch(bal, e);
		} else {
			busy = true;
			dispatcher.newJob(bal, e);
		}
	}

	/**
	 * The Dispatcher's body of work
	 */
	private class Dispatcher implements Runnable {

		private boolean running = true;

		private Object synch = new Object();

		private BaseAgentListener listener = null;

		private EventObject event = null;

		/**
		 * Tell the thread to close
		 */
		public void close() {
			synchronized (synch) {
				running = false;
				synch.notify();
			}
		}

		/**
		 * A new dispatch assignment
		 * 
		 * @param e
		 *            The event
		 * @param bal
		 *            The listener
		 */
		public void newJob(BaseAgentListener bal, EventObject e) {
			synchronized (synch) {
				listener = bal;
				event = e;
				synch.notify();
			}
		}

		/**
		 * Waits for jobs and delivers each event to its listener until closed.
		 */
		public void run() {
			Thread.currentThread().setName("Dispatcher-" + depth);
			synchronized (synch) {
				while (running) {
					// The job is checked before waiting, so a job posted before this thread first
					// waits is still delivered.
					if ((listener != null) && (event != null)) {
						if (log.isDebug()) {
							log.debug("Dispatching to listener " + listener + ".handleEvent( " + event + " ) ");
						}
						listener.handleEvent(event);
						listener = null;
						event = null;
						busy = false;
					}
					try {
						synch.wait();
					} catch (Exception x) {
					}
				}
			}
		}
	}
}
