package com.ibm.retail.AEF.client;

import com.ibm.retail.si.util.AEFException;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Used to dispatch events to remote listeners.
 * A caller can route AEF listener notifications on a singular AEF client dispatch queue,
 *  process them on the Swing thread, or run them directly. The caller will determine the appropriate queue.
 */
//=====================================================================================================================
public class EventDispatcher
{
	static String					copyright					()							{return "\n\n(C) Copyright Example Vendor Inc. 2003. All Rights Reserved.\n\n";}

	// ---------------------------------------------
	protected EventDispatcher()
	{
		// Constructing the dispatcher also starts its worker thread.
		this.createEventQueues();

		if(EventDispatcher.log.isDebugEnabled()) EventDispatcher.log.debug("EventDispatcher created.");
	}

	// =========================== Public Methods ==========================

	/**
	 * Sets the default dispatch queue to be used for remote event notification.
	 */
	public static void					setDefaultDispatchQueueName						(String name)
	{
		EventDispatcher.log.info("Default dispatch queue modified. Current value="+name);
		// This only stores the name. dispatch always takes the queue explicitly, so the change
		// reaches only callers that read DEFAULT_QUEUE.
		EventDispatcher.DEFAULT_QUEUE = name;
	}

	/**
	 * Once the caller determines the target queue to be used, this performs the dispatch processing.
	 * @param aRunnable - assumes aRunnable:run() will process the listener notification
	 * @param queue - one of AWT_QUEUE, AEF_QUEUE or NO_QUEUE; any other value, including null, throws an AEFException
	 */
	public static void dispatch(Runnable aRunnable, String queue)
	throws AEFException
	{
		if(EventDispatcher.log.isTraceEnabled()) EventDispatcher.log.trace("Handling dispatch request. Queue="+queue);

		// Null is rejected before the instance exists, so a null name never starts the worker
		// thread.
		if(queue == null) throw new AEFException(-301);
		// The instance and its thread are created on the first dispatch, whichever queue that
		// dispatch names.
		if(EventDispatcher.instance == null) EventDispatcher.instance = new EventDispatcher();

		if(queue.equals(EventDispatcher.AWT_QUEUE))
		{
			// This returns at once, and the runnable runs later on the Swing event thread.
			SwingUtilities.invokeLater(aRunnable);

			if(EventDispatcher.log.isTraceEnabled()) EventDispatcher.log.trace("Dispatched request on AWT queue");
		}
		else
		if(queue.equals(EventDispatcher.AEF_QUEUE))
		{
			// Requests queued here run one at a time on the single worker thread, in the order
			// they were added.
			EventDispatcher.instance.getQueue().addToQueue(aRunnable);

			if(EventDispatcher.log.isTraceEnabled()) EventDispatcher.log.trace("Dispatched request on AEF queue");
		}
		else
		if(queue.equals(EventDispatcher.NO_QUEUE))
		{
			// This runs on the caller's thread, so exceptions from run reach the caller.
			aRunnable.run();
		}
		else throw new AEFException(-301);

		return;
	}

	/**
	 * Creates and starts the AEF client dispatch queue.
	 */
	protected void						createEventQueues								()
	{
		this.queue = new EventDispatchQueue(this, "AEF-client-dispatch-queue");
		this.queue.start();

		if(EventDispatcher.log.isDebugEnabled()) EventDispatcher.log.debug("AEF-client-dispatch-queue started");
	}

	/**
	 * The thread-safe dispatch queue to be used within the AEF client.
	 */
	protected EventDispatchQueue		getQueue										()
	{
		return this.queue;
	}

	// ---------------------------------------------
	public static String AWT_QUEUE		= "awt";
	/**
	 * Queue names are compared with equals, so an equal string selects the queue.
	 */
	public static String AEF_QUEUE		= "aef";
	public static String NO_QUEUE		= "none";
	/** Default queue name; can be changed with setDefaultDispatchQueueName */
	public static String DEFAULT_QUEUE = EventDispatcher.AEF_QUEUE;

	// ---------------------------------------------
	protected static EventDispatcher	instance									= null;	// Used for dynamic (implicit) dispatching of listener notifications

	protected EventDispatchQueue		queue;
    private static Log log = LogFactory.getLog(EventDispatcher.class);

	// ====================================================================================================================

	/**
	 * Worker thread that runs queued tasks one at a time, in the order they were added.
	 */
	static class EventDispatchQueue extends Thread
	{
		/** Tasks to be processed */
		protected Vector queue;
		private final EventDispatcher dispatcher;

		// ==================== Constructors ==================

		public EventDispatchQueue(final EventDispatcher theDispatcher, final String name)
		{
			super(name);
			this.dispatcher = theDispatcher;
			this.queue = new Vector(200);
		}

		// =====================================================

		/** Invoking thread for request processing in the queue */
		@Override
		public void run()
		{
			Runnable	obj;

			// The loop ends when the thread is interrupted. An interrupt during wait logs the
			// error and ends it too.
			while(this.isInterrupted() == false)
			{
				synchronized(this.queue)
				{
					// This is a while, not an if, so a wakeup with an empty queue waits again.
					while(this.queue.size() == 0)
					{
						try
						{
							this.queue.wait();
						}
						catch(InterruptedException ie)
						{
							EventDispatcher.log.error("InterruptedException in "+EventDispatchQueue.class.getSimpleName(), ie);
							return;
						}
					}

					// The head is taken under the lock but run outside it, so addToQueue is not
					// blocked while a task executes.
					obj = (Runnable)this.queue.elementAt(0);
					this.queue.removeElementAt(0);
				}

				try
				{
					obj.run();
				}
				catch(Throwable t)
				{
					// Catching Throwable keeps the worker alive after any one task fails.
					EventDispatcher.log.error("Exception in "+EventDispatchQueue.class.getSimpleName()+"="+this.getName(), t);
				}
			}
		}

		/** Adds tasks to the queue to be processed */
		public void addToQueue(final Runnable obj)
		{
			synchronized(this.queue)
			{
				this.queue.addElement(obj);
				// Only the worker thread waits on this lock, so notify is enough.
				this.queue.notify();
			}

			// Tracing happens only once the backlog passes 300 entries.
			if(EventDispatcher.log.isTraceEnabled() && this.queue.size() > 300) EventDispatcher.log.trace("! @@@ ! New dispatch queue element ! @@@ ! . Size="+this.queue.size());
		}
	}
	// ----------------------------------------------
}
//=====================================================================================================================
