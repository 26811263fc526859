package com.ibm.retail.AEF.thread;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
  * This class implements mutual exclusion lock that can be shared by multiple threads
  * and supports recursive lock requests by the same thread.  The methods are wrapped
  * in a synchronized block, so there is only one requester at a time.  When 
  * the lock cannot be granted, the requester waits on this object.
  * When a lock holder decrements the lock count to zero, the next waiting thread
  * is notified.
  *
  * This class does NOT currently support the handling of a broadcast signal to multiple
  * threads.
  */
public class MutexLock {
  private static Log log = LogFactory.getLog(MutexLock.class);

protected Thread ownerThread = null;
  protected int lockCount = 0; 
  protected int instanceCount;
  protected static Integer nextCount;
  static String copyright() {return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";}

  /**
    * Constructor for MutexLock.
    */
  public MutexLock() {
    // Instance numbering only runs with debug logging on, so instanceCount stays 0 otherwise.
    if (log.isDebugEnabled()) {
      if (nextCount == null)
        nextCount = new java.lang.Integer(0);
      // nextCount is a shared static updated without class-level locking, so concurrent
      // constructors may get equal numbers.
      if (instanceCount == Integer.MAX_VALUE)
        instanceCount = 0;
      instanceCount = nextCount;
      nextCount = new java.lang.Integer(instanceCount + 1);
      log.debug("MutexLock instance " + instanceCount + " created.");
    }
  }

  /**
    * Blocks until the lock is given to the current thread, once the previous lock holder has unlocked it.
    */
  synchronized public void getMutexLock() {
    // Loops because notify() may wake a thread that loses the race to another requester;
    // interrupts are swallowed and the wait is retried.
    while (!tryGetMutexLock()) {
      try {
        wait();
      } catch (Exception e) {
      } 
    }
    if (log.isDebugEnabled())
      log.debug("MutexLock instance " + instanceCount +
                " grabbed by " + Thread.currentThread().getName() + ". " +
                "Lock count = " + lockCount);
  }

  /**
    * returns true if current thread was able to acquire the lock without blocking
    */
  synchronized public boolean tryGetMutexLock() {
    if (ownerThread == null) {
      ownerThread = Thread.currentThread();
      lockCount = 1;
      return true;
    } else if (ownerThread == Thread.currentThread()) {
      lockCount++;
      return true;
    }
    if (log.isDebugEnabled())
      log.debug("MutexLock instance " + instanceCount +
                " grab attempt failed.  Owner thread is " + ownerThread +
                ".  Current thread is " + Thread.currentThread().getName());
    return false;
  }

  synchronized public void freeMutexLock() {
    if (log.isDebugEnabled())
      log.debug("MutexLock instance " + instanceCount +
                " beeing freed.  Owner thread is " + ownerThread +
                ".  Current thread is " + Thread.currentThread().getName() +
                ".  Lock count = " + lockCount);
    // Frees by a thread that is not the owner are ignored rather than rejected.
    if (getMutexLockOwner() == Thread.currentThread()) {
      lockCount--;
      if (lockCount == 0) {
        ownerThread = null;
        // Only one waiter is woken per full release; waiters on this object include getMutexLock
        // callers only.
        notify();
      }
    }
  }

  synchronized public Thread getMutexLockOwner() {
    return ownerThread;
  }
}
