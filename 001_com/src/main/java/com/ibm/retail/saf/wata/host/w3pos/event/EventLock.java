package com.ibm.retail.saf.wata.host.w3pos.event;

/**
 * <P>A simple MUTEX whose waitForLock() waits until the lock is released
 * before taking it.
 */

public class EventLock {
	private boolean locked = false;

	public EventLock() {
	}

	/**
	 * A positive msTime waits at most that long; zero or negative waits until notified. Either way
	 * it waits once only, so a notify without unlock (changeNotify) returns false.
	 */
	public synchronized boolean waitForLock( long msTime ) {
		boolean expired = (msTime > 0);

		if (locked) {
			try {
				if ( expired )
					wait( msTime );
				else {
					wait();
				}

			} catch( InterruptedException ie ) {}
		}
		if (!locked) {
			locked = true;
			return true;
		}
		return false;
	}

	public synchronized boolean waitForLock() {
		return waitForLock( 0L );
	}

	public synchronized void changeNotify() {
		notifyAll();
	}

	public synchronized boolean isLocked() {
		return locked;
	}

	public synchronized boolean lock() {
		if (!locked) {
			locked = true;
			return true;
		}
		return false;
	}

	public synchronized boolean unlock() {
		if (locked) {
			locked = false;
			this.notify();  // wake one thread waiting in waitForLock()
			return true;
		}
		return false;
	}
}
