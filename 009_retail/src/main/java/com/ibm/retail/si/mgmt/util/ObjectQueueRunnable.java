package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.ObjectQueue;
import com.ibm.retail.si.mgmt.Version;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class provides the run() method of a Runnable that is used to process objects in an ObjectQueue
 * implemented work Q. Each object is passed to the abstract serviceObject() method to implement the application logic.
 * <br><br>
 * <BR>The class will service individual objects until the done() method is called.
 * <BR>
 */
public abstract class ObjectQueueRunnable implements Runnable {


  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private boolean outtaHere = false;
  private boolean isDone = false;

  private ObjectQueue workQ = null;

  private static Log log = LogFactory.getLog(ObjectQueueRunnable.class);

  public ObjectQueueRunnable() {
    this.workQ = new ObjectQueue();
  }

  /**
   * Returns true is Rnnable is not stopped or an exception didn't stop it.
   * @return a <code>boolean</code> value to indicate whether the Runnable is in running state
   * (<code>true</code>), or stopped state (<code>false</code>)
   */
  public synchronized boolean isRunning() {
    return !this.outtaHere;
  }

  /**
   * Returns true if the Runnable is no longer running.
   * @return true is Runnable is stopped
   */
  public synchronized boolean isDone() {
    return this.isDone;
  }

  /**
   * Stops the Runnable from servicing any more work objects
   */
  public synchronized void done() {
    this.outtaHere = true;
  }

  /**
   * Queue the given object in the work Q.
   * @param obj
   *          work object to add to the queue
   */
  public void queueObject(Object obj) {
    // Unlike ListQueueRunnable, no check for duplicates is made here.
    this.workQ.enqueue(obj);
  }

  /**
   * Abstract method must be implemented to perform the work.
   * @param obj
   *          a work ibject to process
   */
  protected abstract void serviceObject(Object obj);

  /**
   * This run method will continue to run until the done() method is called. If the invoked serviceObject() method
   * throws an exception it is logged and processing continues.
   */
  public void run() {
    // Clears the stop flag on start, so done() called before run() begins has no effect.
    this.outtaHere = false;

    while (true) {
      try {
        synchronized (this) {
          // Only the flag check holds the monitor; dequeue and servicing run outside it so done()
          // is never blocked.
          if (this.outtaHere) {
            this.isDone = true;
            this.notify();
            break;
          }
        }
        // Waits at most about one second so the stop flag is checked regularly even when no work
        // arrives.
        Object next = workQ.dequeue(1000);
        if (next == null) {
          continue; // nothing dequeued before the timeout
        }
        this.serviceObject(next);

      }
      catch (InterruptedException ie) {
        //ignore
      }
      catch (Throwable t) {
        // Every Throwable, ThreadDeath included, is logged and the loop goes on.
        if (log.isErrorEnabled()) {
          log.error("Uncaught throwable from ObjectQueueRunnable: " + Thread.currentThread().getName(), t);
        }
      }
    }
  }

}
