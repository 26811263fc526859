package com.ibm.retail.AEF.io;

import java.util.TooManyListenersException;

/**
 * Wraps a <code>Queue</code> with a separate thread that
 * delivers each queued Object to an <i>ObjectAvailableListener</i>
 * through <i>objectAvailableOccurred()</i>.
 */
public class ThreadedQueue {
	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of IBM\n" +
			"5639-P49 \n" +
			"(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * At most one listener at a time; a second add throws TooManyListenersException.
	 */
	private ObjectAvailableListener listener;

	/**
	 * Creates a <code>ThreadedQueue</code> manager.
	 */
	public ThreadedQueue() {
		queue = new Queue();
	}//end constructor

	/**
	 * Creates a <code>ThreadedQueue</code> manager with an 
	 * an <i>objectAvailableListener</i>.
	 * @param <code>objectAvailableListener</code> <code>Listener</code> to be notified of <i>objectAvailable</i>
	 * events
	 */
	public ThreadedQueue(ObjectAvailableListener objectAvailableListener) {
		// A TooManyListenersException cannot occur here because a new instance has no listener, so
		// the catch is left empty.
		this();
		try {
			addObjectAvailableListener(objectAvailableListener);
		} catch (TooManyListenersException tmlx) {
		}//end catch
	}//end constructor with

	/**
	 * Adds an <code>Object</code> to the <code>Queue</code>.
	 * @param <code>o</code> <code>Object</code> to be added.
	 */
	public void add(Object o) {
		queue.add(o);
	}//end method

	/**
	 * Prevents the Queue from sending Objects out until
	 * <i>release()</i> is called.
	 */
	public void hold() {
		queue.hold();
	}//end method

	/**
	 * @return <code>true</code> if the Queue is holding
	 * Objects, <code>false</code> otherwise
	 */
	public boolean isHeld() {
		return queue.isHeld();
	}//end method

	/**
	 * Allow the Queue to send out Objects.
	 */
	public void release() {
		queue.release();
	}//end method

	/**
	 * Adds a <code>ObjectAvailableListener</code> to this thread.
	 */
	public synchronized void addObjectAvailableListener(ObjectAvailableListener objectAvailableListener) throws TooManyListenersException {
		// Each successful add starts a new delivery thread that takes objects from the queue.
		if (listener == null) {
			listener = objectAvailableListener;
			thread = new Thread(new RunnableImpl());
			thread.start();
		} else {
			throw new TooManyListenersException();
		}//end if
	}//end method

	/**
	 * Removes an <code>ObjectAvailableListener</code> from this thread.
	 */
	public synchronized void removeObjectAvailableListener() {
		// Clearing thread stops the delivery loop after its current pass, and the interrupt wakes
		// it if it is blocked in queue.remove().
		listener = null;
		Thread t = thread;
		thread = null;
		try {
			// When no listener was ever added, t is null and the NullPointerException is ignored.
			t.interrupt();
		} catch (NullPointerException npx) {
			// onward
		}//end catch
	}//end method

	//----------------------------------------------------------------
	//--- ObjectAvailableListener interface
	//----------------------------------------------------------------
	public interface ObjectAvailableListener {
		public void objectAvailableOccurred(Object object);
	}//end interface ObjectAvailableListener

	//----------------------------------------------------------------
	//--- inner class to remove & process Objects in Queue
	//----------------------------------------------------------------
	private class RunnableImpl implements Runnable {
		Object o;

		/**
		 * Delivers one object per pass. An exception from remove or from the listener is
		 * swallowed, and the loop keeps going while thread still refers to this delivery thread.
		 */
		public void run() {
			do {
				try {
					listener.objectAvailableOccurred(queue.remove());
				} catch (Exception x) {
					// exception thrown if queue interrupted when listener removed
				}//end catch
			} while (thread == Thread.currentThread());
		}//end run()
	}//end inner class RunnableImpl
	//----------------------------------------------------------------

	private Thread thread = null;
	private Queue queue = null;

}//end class ThreadedQueue
