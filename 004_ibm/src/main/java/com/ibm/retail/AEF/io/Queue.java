package com.ibm.retail.AEF.io;

import java.util.ArrayList;

/**
 * Queue
 * 
 * <pre>
 * This class implements an asynchronous queue.  A thread requesting work from
 * a queue will wait until the queue is no longer empty.
 * </pre>
 */

public class  Queue {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Sample Vendor\n5639-P49 \n(C) Copyright Sample Vendor 2004. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * Removes the first object in the queue and returns it.  If the queue is empty,
	 * causes this thread to wait until an object is added to the queue.
	 * If the Queue is held, this method will wait until it is released before returning.
	 *
	 * @return the first object in the queue
	 * @throws InterruptedException if the waiting thread is interrupted
	 */
	public  synchronized Object remove() throws InterruptedException {
		// A loop rather than a single wait, because a notified thread can find the list emptied or
		// the queue held again by another remover before it regains the lock.
		while (list.isEmpty() || held) {
			wait();
		}//while
		// With auto-hold set, each delivered object blocks further removal until release() is
		// called, giving one-at-a-time handoff.
		if(autoHold)
			held = true;
		return list.remove(0);
	}//remove

	public synchronized void add(Object o) {
		list.add(o);
		// Wakes only one waiter, enough because one added object can satisfy only one remover.
		notify();
	}//add

	public  synchronized final void clear() {
		try {
			list.clear();
		} catch(UnsupportedOperationException uox) {
			//okay...
		}//catch
	}//clear

	/**
	 * Unsynchronized, so the result can be stale when other threads are adding or removing.
	 */
	public  final int size() {
		return list.size();
	}//size
	
	/**
	 * Returns true if this queue contains no elements.
	 *
	 * @return <code>true</code> if this queue contains no elements
	 */
	public boolean isEmpty() {
		return list.isEmpty();
	}//isEmpty
	
	/**
	 * Stops the delivery of objects to remove until release() is called
	 *
	 */
	public synchronized void hold() {
		held = true;
	}//hold
	
	/**
	 * Returns true if this queue is currently held.
	 *
	 * @return <code>true</code> if this queue is currently held
	 */
	public boolean isHeld() {
		return held;
	}//isHeld

	/**
	 * If this value is true, each call to remove() holds the queue automatically
	 *
	 * @param autoHold whether we should auto-hold or not.
	 */
	public void setAutoHold(boolean autoHold) {
		this.autoHold = autoHold;
	}//setAutoHold
	
	/**
	 * Enables the delivery of objects to remove
	 *
	 */
	public synchronized void release() {
		if(held) {
			held = false;
			// Every waiter is woken: without auto-hold each can take an object, and with it the
			// ones that find the queue held again go back to waiting.
			notifyAll();
		}//if
	}//release
	
	private ArrayList list = new ArrayList();
	private boolean held = false;
	private boolean autoHold = false;
}//class Queue
