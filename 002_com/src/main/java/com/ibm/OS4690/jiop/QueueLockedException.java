package com.ibm.OS4690.jiop;

/** Exception indicating that the input queue is currently locked and 
  * thus, no data will be put to the queue
  */
public final class QueueLockedException extends Exception {
	/**
	 * Package-private constructor, so only this package can raise the exception.
	 */
	QueueLockedException() {
		super("Queue locked exception");
	}
}
