package com.ibm.tss.simulator;

import com.ibm.retail.AEF.thread.MutexLock;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread that runs queued Runnable objects one at a time.
 */
public class ApplicationQueue extends Thread
{
	private static Log log = LogFactory.getLog(ApplicationQueue.class);

	protected Vector queue;
	protected int timeout;
	/**
	 * Held while a job runs, so addToEmptyQueue blocks until the current job finishes.
	 */
	protected MutexLock busyFlag = new MutexLock();

	/**
	 * Constructor.
	 * @param String queueName.
	 * @param int timeout
	 */
	public ApplicationQueue(String queueName, int timeout)
	{
		super(queueName);
		this.timeout = timeout;
		queue = new Vector(200);
	}

	/**
	 * Constantly runs and blocks on the queue obtaining elements.
	 */
	public void run()
	{
		Runnable obj = null;

		// Interruption is only noticed here or while waiting; a job that is running is never
		// stopped.
		while (!isInterrupted())
		{
			synchronized (queue)
			{
				while (queue.size() == 0)
				{
					try
					{
						//try to get to uow from the queue...
						queue.wait(timeout);

						//if the queue is still empty try idle time processing
						if (queue.size() == 0)
						{
							//perform any idle time processing
							try
							{
								performIdleTimeProcessing();
							}
							catch (Throwable t)
							{
							}
						}
					}
					catch (InterruptedException ie)
					{
						return;
					}
				} //while queue size==0

				// FIFO: the oldest job is taken first, and it runs outside the queue lock so
				// producers are not blocked.
				obj = (Runnable)queue.elementAt(0);
				queue.removeElementAt(0);
			}

			try
			{
				busyFlag.getMutexLock();
				obj.run();
			}

			catch (Throwable t)
			{
				log.error("Exception in ApplicationQueue=" + this.getName(), t);
			}
			finally
			{
				busyFlag.freeMutexLock();
			}
		}
	}

	/**
	 * Adds a runnable obj to the queue.
	 */
	public void addToQueue(Runnable obj)
	{
		synchronized (queue)
		{
			queue.addElement(obj);
			queue.notify();
		}
	}

	/**
	 * Waits for the queue to become not busy and adds the object to the queue.
	 * Is blocked from running run() until queue has been added too.
	 */
	public void addToEmptyQueue(Runnable obj)
	{
		// Acquiring the busy lock first makes the caller wait for any running job before it
		// enqueues.
		busyFlag.getMutexLock();
		synchronized (queue)
		{
			queue.addElement(obj);
			queue.notify();
		}
		busyFlag.freeMutexLock();
	}

	/**
	 * Will perform anything in the classes that are to be done in idle time.
	 */
	protected void performIdleTimeProcessing()
	{

	}
}
