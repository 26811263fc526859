package com.ibm.retail.di.util;

/**
 * Simple timer object that relies on Threads and a limited
 * number of synchronization constructs.  The main usage 
 * of this Timer object is to clock out a specific time interval.
 *
 */
public class Timer
{

    static String COPYRIGHT = 	
        "\n\n(C) Copyright Sample Vendor 2002.\n\n";	

	/*
	 * Instantiates a Timer object which will invoke the specified
	 * listener once <i>theTimerCycle</i> milliseconds pass without
	 * a restart or stop.
	 *
	 * <p>Runs in a new thread.
	 *
	 * @param theTimerCycle The number of "milliseconds" before the timeout.
	 * @param anEventListener The listener that will be notified
	 * when the timer expires.
	 * @param theThreadName The name of the internal timer thread.
	 */
	public Timer(
		long theTimerCycle,
		TimerEventListener anEventListener,
		String theThreadName)
	{
		this.timerCycle = theTimerCycle;
		this.listener	= anEventListener;

		// The thread starts from the constructor, so timing begins as soon as the Timer exists.
		Thread t = new Thread (
			new Runnable()
			{
				public void run()
				{
					internalRun();
				}
			});

		if (theThreadName != null)
		{
			t.setName(theThreadName);
		}

		this.thread = t;

		t.start();

	}


	/**
	 * Creates a Timer whose internal thread keeps its default name.
	 * @see #Timer(long, TimerEventListener, String)
	 */
	public Timer(long theTimerCycle, TimerEventListener anEventListener)
	{
		this(theTimerCycle, anEventListener, null);
	}


	/**
	 * Returns the timer cycle in milliseconds.
	 */
	public long getTimerCycle()
	{	return this.timerCycle;	}

	
	/**
	 * Restarts the timer from "zero-time", starting with the inital
	 * timer-cycle.
	 */
	public void restart()
	{
		// Once the thread has ended, after firing or stopping, a restart is refused.
		if(!this.thread.isAlive()) {
			throw new IllegalStateException("This Timer has completed and cannot be restarted");
		}
		// The flag is set before the wake-up, so the woken thread sees it and waits again instead
		// of firing.
		restarting = true;
		interruptWait();
	}


	private void interruptWait()
	{
		try
		{
			synchronized (lock)
			{
				lock.notifyAll();
			}
		}
		catch (Exception e){}
	}


	/**
	 * Stops the associated internal thread.  
	 *
	 * <p>The pending wait is interrupted and the listener is not
	 * notified.  If this method is called after the timer has 
	 * fired, no action will be taken.
	 */
	public void stop()
	{
		stopping = true;
		interruptWait();
	}



	private void internalRun()
	{
		while (!stopping)
		{		
			try
			{
				// Cleared before each wait, so a restart only affects the cycle it interrupts.
				restarting = false;

				synchronized (lock)
				{
					// The wait returns on timeout, on notifyAll, or spuriously; a spurious wake-up
					// with no flag set fires early.
					lock.wait(this.timerCycle);
				}

				// Fires only when the wait ended without a restart or stop, which the thread
				// treats as a timeout.
				if (!restarting && !stopping)
				{
					listener.timerExpired(this);
					// Setting stopping after the callback makes the timer fire only once.
					stopping = true;
				}
			}
			catch (Exception e)
			{
			}
		}
	}





	private Object 		lock		 	= new Object();
	/**
	 * These flags are not volatile and are read outside the lock by the timer thread.
	 */
	private boolean 	stopping 		= false;
	private boolean 	restarting 		= false;
	private long 		timerCycle;
	private	TimerEventListener	listener;
	private Thread		thread;

}




// END OF FILE
