package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

/**
 * Base class for all RMARunnables. RMARunnables allow management components to
 * use the RMATaskScheduler to execute on timed, periodic, or concurrent tasks.
 */
public abstract class RMARunnable implements Runnable {
    /** The RMA copyright notiation. */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT; 

    /** The thread that is wrapping this RMARunnable object. */
    protected RMATaskScheduler.RMATaskThread wrapTask = null;
    /** If this task has been cancelled. */
    protected boolean cancelled = false;
    /** The name of the task. */
    protected String name = null;
    
    /** The thread priority to assign to the thread owned by this RMARunnable. **/
    private int priority = -1;
    
    /**
     * The default constructor for an RMARunnable. Sets name to null.
     */ 
    public RMARunnable() {
        this(null);
    }
    
    
    /**
     * Named constructor for an RMARunnable.
     * @param name the name of the runnable.
     */
    public RMARunnable(String name) {
        this.name = name;
    }
    
    
    /**
     * Gets the name of this RMARunnable.
     * @return The name of this RMARunnable.
     */ 
    public String getName() {
        return name;
    }
    
    
    /**
     * Sets the priority of this RMARunnable's thread.
     * @param priority The priority of this RMARunnable's thread.
     */ 
    public void setThreadPriority(int priority) {
        // Values outside Thread.MIN_PRIORITY..Thread.MAX_PRIORITY are silently ignored and the
        // previous value is kept. The default of -1 means the thread's default priority is used.
        if (priority >= Thread.MIN_PRIORITY && 
            priority <= Thread.MAX_PRIORITY ) {
            this.priority = priority;
        }
    }
    
    
    /**
     * Gets the priority that this RMARunnable's thread should be
     * started at when this task is scheduled. If the prioroty is -1, then
     * the default priority for the thread is used.
     * @return The priority of this RMARunnable's thread.
     */
    public int getThreadPriority() {
        return priority;
    }
    
    
    /**
     * This method is only meant to be called by a RMATaskThread thread that is
     * wrapping this RMARunnable task. This method sets the wrapTask to the
     * thread that is wrapping this RMARunnable task so that wrapTask can be 
     * cancelled from this task.
     */
    public void setThread(RMATaskScheduler.RMATaskThread task) {
        this.wrapTask = task;
    }

    
    /**
     * Terminates this runnable. Marks it cancelled and tells the wrapping
     * thread to stop. The Runnable must check the cancelled state to
     * determine exit or continue.
     */
    public void Stop() {
        // The flag is set before the wrapper is told to stop, so run(), which must poll
        // isCancelled(), sees it once it regains control.
        cancelled = true; // Mark me cancelled
        if (wrapTask != null) wrapTask.Stop(); // Tell wrapper to stop.
    }
    
    
    /**
     * Cancels this runnable and releases the wrapping thread.
     */
    public void cancel() {
        // Unlike Stop(), this releases the wrapping thread instead of stopping it.
        cancelled = true;
        if (wrapTask != null) wrapTask.release();
    }
    
    
    /**
     * Stops this runnable, and stops the thread.
     */ 
    public void stop() {
        // This only cancels when not already cancelled. A runnable ended earlier by cancel() does
        // not release its wrapper a second time.
        if (cancelled == false) this.cancel();
        if (wrapTask != null && wrapTask.isAlive() == true) {
            // Any Throwable from stopping the thread is discarded, so wrapTask is still cleared
            // below.
            try {
                wrapTask.stop();
            } catch (Throwable t) {}
        }

        // With the reference dropped, later Stop() or cancel() calls no longer reach this thread.
        wrapTask = null;
    }
    
    
    /**
     * Returns true if the Runnable has been cancelled.
     * @see #Stop
     */
    public boolean isCancelled() {
        return cancelled;
    }
    
    /**
     * This method MUST be implemented to do something.
     */
    public abstract void run();
}
