package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract class provides the run() method of a Runnable that is used to process objects in a List
 * implemented work Q. Each object is passed to the abstract serviceObject() method to implement the application logic.
 * <br><br>
 * <BR>The class will service individual objects until the done() method is called.
 * <BR>
 */
public abstract class ListQueueRunnable implements Runnable {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  /**
   * Set by done() and cleared again at the start of run(), so a done() call made before run()
   * starts is lost.
   */
  private boolean outtaHere = false;
  /**
   * Becomes true only once run() sees the stop flag and leaves its loop, so isDone() can lag
   * behind done().
   */
  private boolean isDone = false;
  protected List workQ = null;

  private static Log log = LogFactory.getLog(ListQueueRunnable.class);

 
  public ListQueueRunnable() {
    // Wrapped in a synchronized list because subclasses can reach workQ directly without holding
    // this object's monitor.
    workQ = Collections.synchronizedList(new LinkedList());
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
   * Queues the given object in the queue if such an object is not already queued. If the object is queued then notify
   * any waiting threads
   * @param obj the Object to queue
   */
  public synchronized void queueObject(Object obj) {
    // Duplicates are dropped by equals(), so an object already waiting is serviced once even if
    // queued twice.
    if (this.workQ.contains(obj)) {
      return;
    }

    this.workQ.add(obj);
    // Wakes run() out of its one second wait so new work starts without waiting for the timeout.
    this.notifyAll();
  }

  /**
   * Returns the number of objects waiting in the work queue
   * @return the number of objects waiting in the work queue
   */
  public synchronized int size() {
    return this.workQ.size();
  }

  /**
   * Abstract method must be implemented to perform the work.
   * @param obj a work ibject to process
   */
  protected abstract void serviceObject(Object obj);

  /**
   * This run method will continue to run until the done() method is called. If the invoked serviceObject() method
   * throws an exception it is logged and processing continues.
   */
  public void run() {
    // Resets the stop flag, which lets a finished runnable be run again, but also means done()
    // must come after run() starts.
    this.outtaHere = false;
    Object nextObj = null;

    while (true) {
      try {
        synchronized (this) {
          if (this.outtaHere) {
            this.isDone = true;
            // Wakes one thread waiting on this object, such as a caller waiting for shutdown to
            // finish.
            this.notify();
            break;
          } else {
            // Wait briefly for work, then re-check whether done() was called
            if (this.workQ.size() == 0) {
              // The timed wait bounds how long a done() call goes unnoticed, because done() does
              // not notify.
              this.wait(1000);
              continue;
            }
            // Items are taken in FIFO order while the monitor is held, so queueObject() cannot
            // interleave with the size check.
            nextObj = this.workQ.remove(0);
            this.notifyAll();
          }
        }
        // Runs outside the monitor so queueObject(), size() and done() are not blocked while an
        // object is being serviced.
        this.serviceObject(nextObj);
        nextObj = null;

      }
      catch (InterruptedException ie) {
        //ignore
      }
      catch (ThreadDeath t) {
        // ThreadDeath is rethrown so Thread.stop() still ends the thread instead of being logged
        // like other errors.
        throw t;
      }      
      catch (Throwable t) {
        // Any other Throwable is logged and the loop goes on, so one bad object does not stop the
        // worker.
        if (log.isErrorEnabled()) {
          log.error("Uncaught throwable from ListQueueRunnable: " + Thread.currentThread().getName(), t);
        }
      }
    }
  }

}
