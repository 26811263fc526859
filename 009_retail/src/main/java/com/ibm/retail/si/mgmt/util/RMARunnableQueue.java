package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements a queue system that services queued objects one at a
 * time on the RMATaskScheduler. The implementing subclass is responsible for
 * servicing each object in serviceObject.
 */
public abstract class RMARunnableQueue {
    /** The RMA copyright notiation. */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
    
    // The pending queue of objects to be passed to the implementing subclass
    protected List queue = null;
    
    // The task sheduler used to execute the runnable.
    private RMATaskScheduler timer = null;
    
    // The runnable that will take queue objects and pass them back to the
    // implementing subclass
    private QueueRunner runnable = null;
    

    /**
     * Logger instance.
     */
    private static Log log = 
            LogFactory.getLog(RMARunnableQueue.class);

    /**
     * The default constructor for an RMARunnableQueue. Sets name to null.
     */ 
    public RMARunnableQueue() {
        this(null);
    }
    
    
    /**
     * Named constructor for an RMARunnableQueue.
     * @param name the name of the runnable.
     */
    public RMARunnableQueue(String name) {
        queue = new LinkedList();
        timer = RMATaskScheduler.getInstance();
        // One QueueRunner is reused for every object, which is what limits servicing to one object
        // at a time.
        runnable = new QueueRunner(this, name);
    }
    
    /**
     * This is called on a scheduler thread with one dequeued object at a time. Anything it throws
     * is logged by QueueRunner, and the queue moves on to the next object.
     */
    public abstract void serviceObject(Object obj);

    
    /**
     * Enqueues a new object to be passed to the implementing subclass
     * @param obj The object to enqueue.
     */ 
    public synchronized void enqueueObject(Object obj) {      
        // After cancel() has cleared these fields, enqueueing does nothing. The trace shows which
        // field was missing.
        if (queue == null || runnable == null || timer == null) {
            if (log.isTraceEnabled())
                log.trace("queue == null : " + (queue == null) +
                    " runnable == null: " + (runnable == null) +
                    " timer == null: " + (timer == null));
            return;
        }
        
        // After stopCurrentTask() the single runner stays cancelled, so from then on nothing more
        // is queued or scheduled.
        if (this.runnable.isCancelled() || this.queue == null) {
            if (log.isTraceEnabled())
                log.trace("runnable.isCancelled(): " + 
                        this.runnable.isCancelled());
            return;
        }
        
        synchronized (queue) {
            // A null object is never queued. serviceComplete() passes null only to trigger
            // scheduling of the next pending entry.
            if (obj != null) this.queue.add(obj);
            // The runner is scheduled only when it holds no object. Example: enqueue A, then B
            // while A runs. A is scheduled and B waits. When A finishes, run() clears the object,
            // serviceComplete() takes B, and the queue is empty again.
            if (this.queue.size() > 0 && this.runnable.getObject() == null) {
                // The object is set before scheduling so that run() finds it.
                runnable.setObject(this.queue.remove(0));
                this.timer.schedule(runnable);
            }
        }
    }
    
    
    /**
     * Returns the current object being serviced.
     * @return The object that is being serviced, or null.
     */ 
    public synchronized Object getCurrentObject() {
        Object retVal = null;
        if (runnable != null) {
            retVal = runnable.getObject();
        }
        
        return retVal;
    }

    /**
     * Stops the runnable that is servicing the current object.
     */ 
    public synchronized void stopCurrentTask() {
        if (runnable != null) {
            this.runnable.cancel();
        }
    }
    
    
    /**
     * Simple utility method to find an object in the queue
     * @param obj The object we're searching for.
     * @return True if the object was found.
     */ 
    public boolean contains(Object obj) {
        // Only pending entries are searched. The object currently being serviced has already been
        // removed from the list.
        synchronized (queue) {
            return queue.contains(obj);
        }
    }
    
    /**
     * Cancels the queue's operations
     */ 
    public synchronized void cancel() {
        // Set everything to null.
        this.queue = null;
        // isRunning() turns false as soon as queue is cleared. stopCurrentTask() still needs
        // runnable, so it must run before runnable is nulled.
        this.stopCurrentTask();
        this.runnable = null;
        this.timer = null;
    }
       
    
    /** 
     * Tells you if the queue is still running.
     * @return true if the queue is running.
     */ 
    public boolean isRunning() {
        return (this.queue != null);
    }
    
    
    // Called when servicing an object is complete; schedules the next queued object.
    private void serviceComplete() {
        // The null argument adds nothing. It only schedules the next pending object, if there is
        // one.
        enqueueObject(null);
    }

    /****************************************************************************
     * Private inner class used to execute, well, the runnable.
     ****************************************************************************/
    private static class QueueRunner extends RMARunnable {
        // The object to execute
        private Object object = null;
        // The owning queue.
        private RMARunnableQueue parent = null;
        
        /**
         * The default constructor for a QueueRunner. Sets name to null.
         */ 
        public QueueRunner(RMARunnableQueue parent) {
            this(parent, null);
        }
        
        
        /**
         * Named constructor for a QueueRunner.
         * @param name the name of the runnable.
         */
        public QueueRunner(RMARunnableQueue parent, String name) {
            super(name);
            this.parent = parent;
        }
        
        
        /**
         * Setter method for the object being serviced
         * @param object The object that is being serviced.
         */ 
        private synchronized void setObject(Object object) {
            this.object = object;
        }
        
        
        /**
         * Getter to retreive the object being serviced
         * @return The object being serviced. 
         */ 
        private synchronized Object getObject() {
            return this.object;
        }
        
        
        /**
         * Services the current object, then tells the queue to continue.
         */
        public void run() {
            
            // Throwables from serviceObject are caught, so one failing object still lets the state
            // below be reset and the queue continue.
            Object entry = getObject();
            if (entry != null) {
                try {
                    this.parent.serviceObject(entry);
                } catch (Throwable t) {
                    if (log.isErrorEnabled())
                        log.error("Uncaught Exception occured: ", t);
                }
            }
            // The object must be cleared before serviceComplete(). Otherwise enqueueObject() sees
            // the runner as busy and never schedules the next entry.
            this.setObject(null);
            entry = null;
            // This drops the link to the thread that ran this pass. Rescheduling may wrap the
            // runner in another thread.
            setThread(null);
            this.parent.serviceComplete();
        }
    }
}
