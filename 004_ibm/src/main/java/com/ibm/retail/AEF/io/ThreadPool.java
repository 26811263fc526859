package com.ibm.retail.AEF.io;

import java.util.ArrayList;

import org.apache.commons.logging.Log;

/**
 * Manages a pool of threads that run Runnable objects.  When a
 * Runnable is added and no thread is idle, a new thread is started
 * as long as fewer than <i>minRunnerCount</i> threads exist, or the
 * number of threads is below <i>maxRunnerCount</i> and the
 * "objects per thread" ratio has reached <i>runnablesPerRunner</i>.
 * Otherwise an idle thread is notified or the Runnable waits in
 * the queue.
 */
class ThreadPool {
	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of IBM\n" +
			"5639-P49 \n" +
			"(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	private static final Log log = LogManager.getLog();

	/**
	 * Pool sizing: up to 3 threads are always started when none is idle, never more than 25, and
	 * past 3 a new one only when each thread would have 4 or more queued runnables.
	 */
	private static int minRunnerCount = 3;
	private static int maxRunnerCount = 25;
	private static int runnablesPerRunner = 4;
	/**
	 * Shared counters, changed under the class lock or the runnables lock; they are not volatile.
	 */
	private static int runnerCount = 0;
	private static int idleRunnerCount = 0;
	private static ArrayList runnables = new ArrayList();
	static {
		if (log.isDebugEnabled())
			log.debug(
				new StringBuffer().append("minRunnerCount: ").
				append(Integer.toString(minRunnerCount)).
				append(", maxRunnerCount: ").
				append(Integer.toString(maxRunnerCount)).
				append(", runnablesPerRunner: ").
				append(Integer.toString(runnablesPerRunner)).
				toString()
			);
	}//end static

	private ThreadPool() {
	}//end constructor

	/**
	 * Takes the class lock and then the runnables lock, so callers are serialized and the counters
	 * stay consistent with the queue.
	 */
	public static synchronized void addRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
			// An idle thread is already waiting in removeRunnable, so a notify is enough and no
			// new thread is needed.
			if (idleRunnerCount < 1) {
				// runnerCount is checked against minRunnerCount first, so the division below never
				// runs with runnerCount at zero. Example: 3 threads and 9 queued give (9+3)/3 = 4,
				// which is not below 4, so a fourth thread is started.
				if ((runnerCount >= minRunnerCount) &&
					 ((runnerCount >= maxRunnerCount) ||
					  ((runnables.size()+runnerCount)/runnerCount) < runnablesPerRunner)
					)
				{
					if (log.isDebugEnabled()) {
						if (runnerCount >= maxRunnerCount) {
							log.debug(
								new StringBuffer().append("runnables.size(): ").
								append(Integer.toString(runnables.size())).
								append(", runnerCount: ").
								append(Integer.toString(runnerCount)).
								append(", idleRunnerCount: ").
								append(Integer.toString(idleRunnerCount)).
								append(", maxRunnerCount reached").
								toString()
							);
						} else {
							log.debug(
								new StringBuffer().append("runnables.size(): ").
								append(Integer.toString(runnables.size())).
								append(", runnerCount: ").
								append(Integer.toString(runnerCount)).
								append(", idleRunnerCount: ").
								append(Integer.toString(idleRunnerCount)).
								append(", runnablesPerRunner: ").
								append(Integer.toString(runnablesPerRunner)).
								append(", ratio OK").
								toString()
							);
						}//end if
					}//end if debugging
				} else {
					if (log.isDebugEnabled()) {
						log.debug(
							new StringBuffer().append("runnables.size(): ").
							append(Integer.toString(runnables.size())).
							append(", runnerCount: ").
							append(Integer.toString(runnerCount)).
							append(", idleRunnerCount: ").
							append(Integer.toString(idleRunnerCount)).
							append(", adding new Runner").
							toString()
						);
					}//end if debugging
					// The Runner starts itself in its constructor and counts itself in
					// runnerCount.
					new Runner();
				}//end if
			} else {
				if (log.isDebugEnabled()) {
					log.debug(
						new StringBuffer().append("runnables.size(): ").
						append(Integer.toString(runnables.size())).
						append(", runnerCount: ").
						append(Integer.toString(runnerCount)).
						append(", idleRunnerCount: ").
						append(Integer.toString(idleRunnerCount)).
						append(", notifying Runner").
						toString()
					);
				}//end if debugging
				// Wakes one waiting Runner; the lock is held, so it only resumes after this method
				// returns.
				runnables.notify();
			}//end if
		}
	}//end method

	/**
	 * Blocks until a runnable is queued and removes the oldest one (FIFO). The caller is counted
	 * as idle while it waits.
	 */
	private static Runnable removeRunnable() {
		synchronized (runnables) {
			idleRunnerCount++;
			while (runnables.isEmpty()) {
				try {
					// Interrupts are swallowed so a Runner never leaves the loop; the loop
					// rechecks the queue after every wakeup.
					runnables.wait();
				} catch (InterruptedException ix) {
					// continue
				}
			}//end while
			idleRunnerCount--;
			return (Runnable) (runnables.remove(0));
		}//end synchronized
	}//end method

	//----------------------------------------------------------------
	/**
	 * Private class used to run runnables.
	 */
	private static class Runner extends Thread {
		private static int threadNumber = 0;
		private String name =
			new StringBuffer().
			append("aefio-").
			append(Integer.toString(threadNumber++)).
			toString();
		Runner() {
			super();
			start();
			// Incremented after start(), outside the pool locks when reached from here, so it
			// relies on the caller of addRunnable holding the class lock.
			ThreadPool.runnerCount++;
		}//end constructor
		/**
		 * Named finalizer, not finalize, so the JVM never calls it and runnerCount never goes
		 * down.
		 */
		protected void finalizer() {
			ThreadPool.runnerCount--;
		}//end method
		public void run() {
			// Runs for the life of the process; any Throwable from a task is logged at debug level
			// and the thread moves on to the next task.
			for (;;) {
				try {
					// Priority and name are reset before each task because a task may have changed
					// them.
					setPriority(Thread.NORM_PRIORITY);
					setName(name);
					Runnable runnable = removeRunnable();
					runnable.run();
				} catch (Throwable t) {
					if (log.isDebugEnabled()) {
						log.debug("ignoring caught Throwable", t);
					}
				}//end try
			}//end loop
		}//end method
	}//end inner class
	//----------------------------------------------------------------
}//end class
