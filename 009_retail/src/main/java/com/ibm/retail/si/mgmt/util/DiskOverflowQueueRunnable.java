package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.Version;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This "queue" conforms to the
 Java Runnable interface started as a separate thread, to be
 used by classes for pushing information asynchronously.
 This class is similar to the ListQueueRunnable class but wraps a DiskOverflowQueue which overflows to disk
 based on a capacity. This is handy when there is a risk of running out of memory.
 */
public abstract class DiskOverflowQueueRunnable implements Runnable {
    
    /**
     * COPYRIGHT statement.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /** Flag; true, then Thread is not running, or shutting down, otherwise false. */
    private boolean	   outtaHere  = false;

    /** Flag; true, once the run loop has stopped after being told to quit. */
    private boolean	   isDone     = false;

    /** Queue of object which represent fully initialized work items which are ready to be attempted to be serviced. */
    private DiskOverflowQueue workQ = null;

    /** Logger reference (shares the ListQueueRunnable logger). */
    private static Log	   log	      = LogFactory.getLog( ListQueueRunnable.class );
    
    /**
     * Constructor.
     * @param capacity the size of the internal memory queue
     * @param dos storage reference to create the DiskOverflowQueue
     */
    public DiskOverflowQueueRunnable( int capacity, DiskOverflowStorage dos ) throws MgmtException{
        workQ = new DiskOverflowQueue( capacity, dos );
    }

    /**
     * Getter method, used to monitor both the status of this thread.
     * @return value of outtaHere
     */
    public synchronized boolean isRunning() {
	return !outtaHere;
    }

    /**
     * Getter method, used to monitor both the status of this thread.
     * @return value of isDone
     */
    public synchronized boolean isDone() {
	return isDone;
    }

    /**
     *  Set outtaHere to true to stop processing any more messages,
     *  then close the work Q, saving its in-memory contents to the overflow storage.
     */
    public synchronized void done() {
	outtaHere = true;
        workQ.closeQueue();
    }
    
    /**
     * Queue the next object to be serviced
     * @param obj - the object to queue
     * @return flag indicating whether the object was queued (false if the queue is closed)
     * @throws MgmtException 
     */
    public synchronized boolean queueObject( Serializable obj ) throws MgmtException{
	// Waking waiters lets the run loop drop out of its timed wait as soon as work arrives.
	boolean rv = workQ.add( obj );
	notifyAll();
	return rv;
    }

    /**
     * Check the workQ to determine if there is any work waiting to be done)
     * @return value of workQ.isEmpty().
     */
    public synchronized boolean isEmpty() {
	return workQ.isEmpty();
    }

    /**
     * Service a single queued object. Derived classes must implement this method to actually service an object.
     */
    protected abstract void serviceObject( Object obj );

    /**
     *  Service the work Queue:<br>
     *  <dl>
     *    <dd>1.  Stop if told to quit.
     *    <dd>2.  Wait until the work Q has something in it.
     *    <dd>3.  Get the next object off of the work Q, resetting the storage on retrieval errors.
     *    <dd>4.  Service the object outside of the lock.
     *  </dl>
     */
    public void run() {
        // Clears the stop flag only while the work queue is still open, so a done() call made
        // before the thread starts still stops it.
        synchronized (this) {
            if (!workQ.isClosed()) {
                outtaHere = false;
            }
        }
        Object nextObj = null;
        int errorCount = 0;
        while (true) {
            try {
                synchronized (this) {
                    if(outtaHere){
                        isDone = true;
                        notifyAll();
                        break;
                    }
            
                    // The one-second timeout bounds each wait, and the loop also checks outtaHere,
                    // so a stop request is seen even while the queue stays empty.
                    while (workQ.isEmpty() && !outtaHere){
                        wait(1000);
                    }
                    if(outtaHere){
                        continue;
                    }
            
                    try{
                        nextObj = workQ.get();
                    }catch( MgmtException me ){
                        // After close, get() always throws, so this case is only logged and the
                        // loop goes round again.
                        if( workQ.isClosed() ){
                            if( log.isInfoEnabled() ){
                                log.info( "Disk overflow queue already closed." );
                            }
                        }else{
                            if( log.isWarnEnabled() ){
                                log.warn( "Error retrieving disk overflow data", me );
                            }
                            try{
                                // A failed retrieval has already consumed the bad block; resetting
                                // recreates the storage so processing can go on.
                                workQ.resetStorage();
                                errorCount = 0;
                            }catch( MgmtException me1 ){
                                // Only the first of a run of consecutive reset failures is logged,
                                // to avoid flooding the log; a successful reset rearms the
                                // warning.
                                if( errorCount == 0 ){
                                    if( log.isWarnEnabled() ){
                                        log.warn( "Error restoring overflow storage", me1 );
                                    }
                                    errorCount++;
                                }
                            }
                        }
                    }
                    // Wakes threads waiting on this object, such as callers watching for isDone or
                    // the queue draining.
                    notifyAll();
                }
        
                // nextObj keeps its null when get() returns null or throws, so nothing is serviced
                // on that pass.
                if(nextObj != null){
                    Thread.yield();
                    // Servicing runs outside the lock so producers can keep queueing while a slow
                    // object is handled.
                    serviceObject(nextObj);
                    nextObj = null;
                }
            } catch (InterruptedException ie) {
                ;   // Ignore.
            } catch (Throwable t) {
                if (log.isErrorEnabled()) {
                    log.error("Uncaught throwable from DiskOverflowQueueRunnable Thread: " + Thread.currentThread().getName(), t);
                }
            }
        }
    }

}
