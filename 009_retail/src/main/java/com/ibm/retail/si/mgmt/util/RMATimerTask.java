package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import java.util.TimerTask;

/**
 * This {@link java.util.TimerTask} implementation for the <code>RMATaskScheduler</code> class.
 * Use this for all timer tasks invoked from <code>RMATaskScheduler</code> class. 
 * Subclasses must implement a run() method.
 * <p>
 */
public abstract class RMATimerTask extends TimerTask {
    /** The RMA copyright notiation. */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 

    private RMATaskScheduler.WrapperTimerTask wrapTask = null;
    private boolean cancelled = false;
    private String name = null;
    /**
     * -1 means no priority has been set.
     */
    private int priority = -1;
    
    /**
     * Construct this object.
     * @param name the name of this timer task
     */
    public RMATimerTask(String name) {
        this.name = name;
    }
    
    
    /**
     * Construct this object.
     */
    public RMATimerTask() {
    }

    
    /**
     * Sets the priority of this task's thread.
     * @param priority The priority of this task's thread.
     */ 
    public void setThreadPriority(int priority) {
        // Out-of-range priorities are ignored and the current value is kept.
        if (priority >= Thread.MIN_PRIORITY && priority <= Thread.MAX_PRIORITY) {
            this.priority = priority;
        }
    }

    
    /**
     * Gets the priority that this task's thread should be
     * started at when this task is scheduled. If the prioroty is -1, then
     * the default priority for the thread is used.
     * @return The priority of this task's thread.
     */
    public int getThreadPriority() {
        return priority;
    }

    
    /** 
     * Set wrapping thread for this runnable.
     * @param task a <code>WrapperTimerTask</code> instance.
     */
    public void setWrapper(RMATaskScheduler.WrapperTimerTask task) {
        wrapTask = task;
    }

    
    /**
     * Stops this task and signals wrapping task to cancel.
     * @return boolean true if task was cancelled.
     */
    public boolean cancel() {
        // The flag is set whatever the outcome, so isCancelled() is true even when cancel()
        // returns false.
        cancelled = true; // Tell this runnable to cancel.
        boolean result = true;
        if (wrapTask != null) {
            // Without a wrapper, the result depends only on TimerTask.cancel().
            result = wrapTask.cancel();
        }

        // Cancel this Runnable as well, so both job and thread are stopped.
        // This must be done last!
        result &= super.cancel(); // super class is TimerTask

        // This is true only if both the wrapper and TimerTask.cancel() succeeded.
        // TimerTask.cancel() returns false when no scheduled run was prevented, for example after
        // a one-shot task has already run.
        return result;
    }

    
    /**
     * Returns true if the task has been cancelled.
     * @see #cancel
     */
    public boolean isCancelled() {
        return cancelled;
    }

    
    /**
     * Returns task name.
     * @return String the name of the task
     */
    public String getName() {
        return name;
    }

    
    /**
     * This method MUST be implemented to do something.
     */
    abstract public void run();
}
