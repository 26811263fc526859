package com.ibm.retail.AEF.thread;

import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.ObjectDetector;
import com.ibm.retail.AEF.automation.ObjectDetectorListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides a convenient way to bind a SVM object detector to a
 * blocking lock.
 */
public class ObjectDetectorLock extends ConditionLock implements ObjectDetectorListener {
  static String copyright() {return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";}
  public ObjectDetectorLock() {
    super();
    // Replaces any lock set by the superclass constructor with a fresh mutex for this detector
    // lock.
    lock = new MutexLock();
    msg = new AEFMessage();
    try {
      // If the session lookup fails, session stays unset and the message carries no session ID.
      session = SessionContext.getSession();
      msg.setSessionID(session.getTerminalNumber());
    } catch (RemoteException re) {}
  }

  /**
   * Causes the current thread to block until a new object is detected.
   * @param name is an arbitrary name given to the ObjectDetectorLock.
   * @param detector is the ObjectDetector object to monitor.
   * @param oldInstanceNumber is the current instance number of the monitored object.
   * If the number specified is the same as the ObjectDetector instance number, then the
   * method will block until the ObjectDetector reports a new object.
   * @param timeout specifies a time limit to wait for the expected object.
   * When the timeout limit is reached, waitForNewObject throws an AEFException.  When
   * timeout is zero, this method will wait forever.
   */
  public Object waitForNewObject(String name, ObjectDetector detector, int oldInstanceNumber, int timeout)
          throws AEFException {
    if (log.isDebugEnabled()) {
      msg.setMessage("ObjectDetectorLock.waitForNewObject(" + name + ", " + detector + ", " +
              oldInstanceNumber + ", " + timeout + ")");
      log.debug(msg);
    }
    // The mutex is held while the listener registers and the instance number is checked, so
    // objectDetected() blocks until this thread is waiting.
    lock.getMutexLock();
    objectDetected = false; // make sure detector does not have old info.
    this.name = name;
    this.detector = detector;
    this.timeout = timeout;
    Object retVal = null;
    int i = 0;
    if (log.isDebugEnabled()) {
      msg.setMessage("  detector instanceNumber = " + detector.getInstanceNumber());
      log.debug(msg);
    }
    // add lock to the list of listeners.
    detector.addObjectDetectorListener(this);
    // An unchanged instance number means no newer object yet; a different number returns the
    // current object at once without waiting.
    if (detector.getInstanceNumber() == oldInstanceNumber) {
      // the object was not already detected.
      InterruptedException errex = null;
      // The monitor is entered before the mutex is released, so the listener's notify cannot
      // arrive before wait() begins.
      synchronized(this) {
        // effectively release the lock to allow the CV object detector
        // to provide this listener's lock notification.
        if (log.isDebugEnabled()) {
          msg.setMessage("  adding lock as detector listener.");
          log.debug(msg);
        }
        unblockException = null;        
        // Drops all recursive holds, counted in i, so the listener thread can get the mutex in
        // objectDetected().
        while (lock.getMutexLockOwner() == Thread.currentThread()) {
          i++;
          lock.freeMutexLock();
        }
        try {
          if (log.isDebugEnabled()) {
            msg.setMessage("  suspending thread to wait for object.");
            log.debug(msg);
          }
          if (timeout == 0)
            wait();
          else
            wait(timeout);
        } catch (InterruptedException iex) {
          errex = iex;
        }
      }
      // Restores the hold count before removing the listener, then releases the single hold taken
      // at entry.
      while (i > 0) {
        lock.getMutexLock();
        i--;
      }
      detector.removeObjectDetectorListener(this);
      lock.freeMutexLock();
      // Interruption wins, then a detector exception; neither a detection nor an exception means
      // the timeout elapsed.
      if (errex != null) {
        throw new AEFException(-127,
                               0,
                               "ObjectDetectorLock.waitForNewObject() for lock " + name + " caught InterruptedException.",
                               errex);
      } else if (unblockException != null) {
        throw unblockException;
      } else if (objectDetected) {
        retVal = detector.getObject();
      } else {
        msg.setMessage("ObjectDetectorLock.waitForNewObject() for lock " + name + " timed out after " + timeout + " milliseconds.");
        if (log.isErrorEnabled()) log.error(msg);
        try{ if (session.isSessionTraceEnabled(0)) session.sessionTrace(0,msg.getMessage());} catch (java.rmi.RemoteException re) {}
        throw new AEFException(-106, timeout, msg.getMessage());
      }
    } else {
      detector.removeObjectDetectorListener(this);
      lock.freeMutexLock();
      retVal = detector.getObject();
    }
    return retVal;
  }
  /**
   * This version blocks and monitors for a condition that will make the block stop
   */
  public Object waitForNewObjectOrError(String name, ObjectDetector detector, int oldInstanceNumber, 
    Condition[] errorConditions, boolean immediateEval,
    int timeout) throws AEFException {
    if (log.isDebugEnabled()) {
      msg.setMessage("ObjectDetectorLock.waitForNewObjectOrError(" + name + ", " + detector + ", " +
      oldInstanceNumber + ", errorConditions, " + immediateEval + ", " + timeout + ")");
      log.debug(msg);
    }
    lock.getMutexLock();
    objectDetected = false; // make sure detector does not have old info.
    this.name = name;
    this.detector = detector;
    this.timeout = timeout;
    Object retVal = null;
    boolean immediateRelease = false;
    // Integer.MIN_VALUE marks that no error condition fired, so any other value is an index
    // returned by the manager.
    returnIndex = Integer.MIN_VALUE;
    int i = 0;
    if (log.isDebugEnabled()) {
      msg.setMessage("  detector instanceNumber = " + detector.getInstanceNumber());
      log.debug(msg);
    }
    if (log.isDebugEnabled()) {
      msg.setMessage("  adding lock as detector listener.");
      log.debug(msg);
    }
    // add lock to the list of listeners.
    detector.addObjectDetectorListener(this);
    if (detector.getInstanceNumber() == oldInstanceNumber) {
      // the object was not already detected.
      InterruptedException errex = null;
      ConditionLockManager manager = new ConditionLockManager();
      // temporarily release the lock to allow the CV object detector
      // to provide this listener's lock notification.
      synchronized(this) {        
        unblockException = null;
        manager.setTraceID(name);
        manager.setConditionLock(this);
        manager.setConditions(errorConditions);
        if (log.isDebugEnabled()) {
          msg.setMessage("Setting ConditionManager eligible.");
          log.debug(msg);
        }
        manager.setEligible(true);
        if (immediateEval) {
          if (log.isDebugEnabled()) {
            msg.setMessage("Immediate evaluation.");
            log.debug(msg);
          }
          try {
            // Immediate evaluation checks the error conditions once before waiting, so an
            // already-true condition returns without blocking.
            returnIndex = manager.evaluate();
          } catch (Throwable th) {
            // On failure one hold is freed here, and returnIndex stays at its marker, so the
            // thread goes on to wait.
            lock.freeMutexLock(); // free the condition variable lock used by the condition manager.
            msg.setMessage("ConditionLock caught exception " + th);
            log.error(msg, th);
          }
          if (returnIndex != Integer.MIN_VALUE) {
            immediateRelease = true;
            manager.setEligible(false);
          }
        } // end of immediate release.
        if (!immediateRelease) {
          while (lock.getMutexLockOwner() == Thread.currentThread()) {
            i++;
            lock.freeMutexLock();
          }
          try {
            if (log.isDebugEnabled()) {
              msg.setMessage("  suspending thread to wait for object.");
              log.debug(msg);
            }
            if (timeout == 0)
              wait();
            else
              wait(timeout);
          } catch (InterruptedException iex) {
            errex = iex;
          }
        }
      }    
      // Holds were only released when the thread actually waited, so reacquisition and disabling
      // the manager apply only then.
      if (!immediateRelease) {
        // must reLock up to original lock count
        while (i > 0) {
          lock.getMutexLock();
          i--;
        }
        // The manager is disabled after reacquiring the mutex so it cannot signal this lock once
        // the wait is over.
        manager.setEligible(false); // so that it won't run in the background.
      }
      detector.removeObjectDetectorListener(this);
      lock.freeMutexLock();
      if (errex != null) {
        throw new AEFException(-127,
                               0,
                               "ObjectDetectorLock.waitForNewObjectOrError() for lock " + name + " caught InterruptedException.",
                               errex);
      } else if (unblockException != null) {
        throw unblockException;
      } else if (objectDetected) {
        retVal = detector.getObject();
      } else if (returnIndex != Integer.MIN_VALUE) {
        retVal = new Integer(returnIndex);
      } else {
        msg.setMessage("ObjectDetectorLock.waitForNewObjectorError() for lock " + name + " timed out after " + timeout + " milliseconds.");
        if (log.isErrorEnabled()) log.error(msg);
        try{ if (session.isSessionTraceEnabled(0)) session.sessionTrace(0,msg.getMessage());} catch (java.rmi.RemoteException re) {}
        throw new AEFException(-106, timeout, msg.getMessage());
      }
    } else {
      detector.removeObjectDetectorListener(this);
      lock.freeMutexLock();
      retVal = detector.getObject();
    }
    return retVal;
  }
  /**
   * Implementation of ObjectDetectorListener method objectDetected()
   */
  public void objectDetected() {
    if (log.isDebugEnabled()) {
      msg.setMessage("Object was detected, notifying blocked thread.");
      log.debug(msg);
    }
    // Taking the mutex first makes this wait until the waiting thread has released it inside
    // wait(), so the notify reaches it.
    lock.getMutexLock();

    synchronized(this) {
      objectDetected = true;
      notify();
    }

    // free the mutex lock.
    lock.freeMutexLock();
  }
  /**
   * Implementation of ObjectDetectorListener method exceptionDetected(AEFException e)
   */
  public void exceptionDetected(AEFException e) {
    // Implementation is like objectDetected(), except it will cause
    // the exception thrown by the unblocked thread.
    lock.getMutexLock();
  
    synchronized(this) {
      unblockException = e;
      // Clearing objectDetected makes the waiter throw e instead of returning an object.
      objectDetected = false;      
      notify();
    }
  
    // free the mutex lock.
    lock.freeMutexLock();
  }
  protected boolean objectDetected = false;
  protected ObjectDetector detector = null;
  protected AEFException unblockException = null;
  protected AEFMessage msg;
  protected AEFSession session;
  private static Log log = LogFactory.getLog(ObjectDetectorLock.class);
}
