/*
 * First-in first-out queue of objects backed by a Vector; every method is synchronized on the
 * queue, so threads can share one instance, and none blocks waiting for elements.
 */
package com.ibm.OS4690.jiop.util;

import java.util.Vector;

public class Queue {
	Vector queue;

	//********************************************************************************
	// Constructor
	//********************************************************************************
	public Queue() {
		this.queue = new Vector();
	}

	//********************************************************************************
	// Enqueue
	//********************************************************************************
	public synchronized void enqueue(Object o) {
		queue.addElement(o);
	}

	/**
	 * Puts the object at the head so the next dequeue returns it ahead of older entries.
	 */
	public synchronized void enqueueInFront(Object o) {
		queue.insertElementAt(o, 0);
	}

	public synchronized boolean isEmpty() {
		return queue.isEmpty();
	}

	public synchronized void removeAll() {
		queue.removeAllElements();
	}

	//********************************************************************************
	// dequeue
	//********************************************************************************
	public synchronized Object dequeue() {
		// On an empty queue Vector.firstElement throws NoSuchElementException, so callers need to
		// check isEmpty first; the same holds for queryTop and queryBottom.
		Object r = queue.firstElement();
		queue.removeElementAt(0);
		return(r);
	}

	//********************************************************************************
	// queryTop
	//********************************************************************************
	public synchronized Object queryTop() {
		// Peeks at the element dequeue would return next, without removing it.
		return(queue.firstElement());
	}

	//********************************************************************************
	// queryBottom
	//********************************************************************************
	public synchronized Object queryBottom() {
		return(queue.lastElement());
	}

	//********************************************************************************
	// size
	//********************************************************************************
	public synchronized int size() {
		return(queue.size());
	}
}
