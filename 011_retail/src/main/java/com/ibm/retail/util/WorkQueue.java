package com.ibm.retail.util;

import java.util.LinkedList;

/**
 * A work queue served by a fixed set of worker threads: <code>execute</code> puts a job on the
 * queue and returns at once; the next free worker takes the jobs off in the order they came.
 * The workers are daemon threads, so an idle queue does not keep the JVM alive.
 */
public class WorkQueue
{
	private static final int DEFAULT_THREADS = 5;

	private final LinkedList queue = new LinkedList();

	public WorkQueue()
	{
		this(DEFAULT_THREADS);
	}

	public WorkQueue(int nThreads)
	{
		// With nThreads of zero or less no worker starts, and queued jobs never run.
		for (int i = 0; i < nThreads; i++)
		{
			Thread worker = new Worker();
			worker.setName("WorkQueue-" + i);
			worker.setDaemon(true);
			worker.start();
		}
	}

	public void execute(Runnable r)
	{
		synchronized (queue)
		{
			queue.addLast(r);
			// One job needs only one worker, so notify wakes a single waiting one. Each worker
			// rechecks the queue before taking a job.
			queue.notify();
		}
	}

	private class Worker extends Thread
	{
		public void run()
		{
			while (true)
			{
				Runnable r;
				synchronized (queue)
				{
					// This is a loop, not an if: another worker may have taken the job first, or
					// the wait may end without a notify.
					while (queue.isEmpty())
					{
						try
						{
							queue.wait();
						} catch (InterruptedException e)
						{
							// An interrupt ends only this worker, and no other worker is started
							// to replace it.
							return;
						}
					}
					r = (Runnable) queue.removeFirst();
				}
				// A failing job must not end the worker.
				try
				{
					// The job runs outside the lock, so other workers can take jobs meanwhile.
					// Only RuntimeException is caught here.
					r.run();
				} catch (RuntimeException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
