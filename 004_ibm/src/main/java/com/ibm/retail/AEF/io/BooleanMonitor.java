package com.ibm.retail.AEF.io;

import jpos.JposConst;
import jpos.JposException;

/**
 * A boolean flag on which threads can wait for a value.
 */

public class BooleanMonitor {

	/** Copyright notice. */
	public final static String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5639-P49 "
		+ "\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/* The synchronization object for the 'true' case. */
	private boolean[] trueMonitor;

	/* The synchronization object for the 'false' case. */
	private boolean[] falseMonitor;

	/**
	 * Constructs a {@link BooleanMonitor} instance which is initially set
	 * to false.
	 */
	public BooleanMonitor() {
		this(false);
	}

	public BooleanMonitor(boolean value) {
		// Two one-element arrays serve both as the stored value and as separate monitors, so
		// waiters for true and for false are woken independently.
		this.trueMonitor  = new boolean[] { value };
		this.falseMonitor = new boolean[] { !value };
	}

	/**
	 * Wakes all waiters by briefly setting both values, then restores
	 * the previous value.
	 */
	public void forceTimeout() {
		// Locks are always taken in the order true then false, here and in set, which keeps the
		// two from deadlocking.
		synchronized (this.trueMonitor) {
			synchronized (this.falseMonitor) {
				// Setting true and then false wakes waiters on both monitors; both locks are held
				// throughout, so the waiters run only after the previous value is restored.
				boolean previous = this.is(true);
				this.set(true);
				this.set(false);
				this.set(previous);
			}
		}
	}

	/**
	 * Reports if the flag has the specified value.
	 *
	 * @param value the expected value of the flag
	 * @return true if the flag has the expected value, else false
	 */
	public boolean is(boolean value) {
		return (value)? this.trueMonitor[0] : this.falseMonitor[0];
	}

	public boolean isTrue() {
		return is(true);
	}

	public boolean isFalse() {
		return is(false);
	}

	public void waitForTrue(int timeout) throws JposException {
		waitFor(true, timeout);
	}

	public void waitForFalse(int timeout) throws JposException {
		waitFor(false, timeout);
	}

	public void waitFor(boolean value) throws JposException {
		waitFor(value, -1);
	}
	
	/**
	 * Waits for the flag to have a certain value.  If the flag already
	 * has this value, this method returns immediately.  If it doesn't,
	 * this method does not return until the flag is changed to the
	 * desired value, or until the caller specified timeout expires.
	 *
	 * @param value The value the flag is waited on
	 * @param timeout The timeout in milliseconds specifying
	 *   the maximum amount of time this method should block.
	 *   A value of -1 tells this method to block indefinitely
	 *   waiting on the change of state of the flag; a value of 0
	 *   does not block at all.
	 * @exception JposException with
	 * 	<p>JPOS_E_TIMEOUT - if the specified timeout expires and
	 * 		the flag still has not been changed to the desired value.
	 */
	public void waitFor(boolean value, int timeout) throws JposException {

		final boolean[] monitor = (value)? this.trueMonitor : this.falseMonitor;

		// Any negative timeout other than -1 is rejected.
		if (timeout < -1) {
			// must be -1, 0 or positive
			throw new IllegalArgumentException();

		} else if ((timeout == 0) && !monitor[0]) {
			// no waiting allowed and the value is not set
			throw new JposException(JposConst.JPOS_E_TIMEOUT);

		} else {

			synchronized (monitor) {

				if (timeout == -1) {
					// wait without a time limit
					while (!monitor[0]) {
						try {
							monitor.wait();
						} catch (InterruptedException ix) {
						}
					}

				} else {
					// timeout > 0

					long startTime = System.currentTimeMillis();
					// For example, a timeout of 500 ms started at time 1000 has an end time of
					// 1500.
					long endTime = startTime + (long) timeout;

					// wait for a notification until the end time
					while (startTime < endTime && !monitor[0]) {
						try {
							monitor.wait(endTime - startTime);
						} catch (InterruptedException ix) {
							// After an interrupt the remaining time is recomputed and the wait
							// resumes; an ordinary wakeup ends the loop, and the value check below
							// decides the result.
							startTime = System.currentTimeMillis();
							continue;
						}
						break;
					}

					// re-check after waking
					if (!monitor[0]) {
						throw new JposException(JposConst.JPOS_E_TIMEOUT);
					}
				}
			}
		}
	}
	
	/**
	 * Sets the flag to the specified value.
	 *
	 * @param value the desired value of the flag
	 */
	public void set(boolean value) {
		synchronized (this.trueMonitor) {
			synchronized (this.falseMonitor) {
				this.trueMonitor[0] = value;
				this.falseMonitor[0] = !value;
				// Only the monitor for the new value is notified, since only its waiters can now
				// proceed.
				if (this.trueMonitor[0]) {
					this.trueMonitor.notifyAll();
				} else {
					this.falseMonitor.notifyAll();
				}
			}
		}
	}
}
