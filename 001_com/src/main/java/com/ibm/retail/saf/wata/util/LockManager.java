/*
 * A shared/exclusive lock built on one monitor. Any number of holders may share it while no
 * exclusive holder exists, and an exclusive holder needs both counters at zero. Callers must pair
 * each acquire with the matching release, since the two counters are the only record of who holds
 * it.
 */
package com.ibm.retail.saf.wata.util;

public class LockManager {
  Object lock = new Object();
  int sharedLock = 0;
  int exclusiveLock = 0;

  public void acquireSharedLock() {
    try {
      // An interrupt does not abort the wait. It is remembered and set again on the thread once
      // the lock is taken, so the caller can still see it.
      boolean interrupted = false;
      synchronized (lock) {
        while (exclusiveLock > 0) {
          try {
            lock.wait();
          } catch (InterruptedException interruptedException) {
            interrupted = true;
          }
        }
        sharedLock++;
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
        lock.notifyAll();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void releaseSharedLock() {
    try {
      synchronized (lock) {
        sharedLock--;
        lock.notifyAll();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void acquireExclusiveLock() {
    try {
      boolean interrupted = false;
      synchronized (lock) {
        while (sharedLock != 0 || exclusiveLock != 0) {
          try {
            lock.wait();
          } catch (InterruptedException interruptedException) {
            interrupted = true;
          }
        }
        exclusiveLock++;
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
        lock.notifyAll();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void releaseExclusiveLock() {
    try {
      synchronized (lock) {
        // Waking all waiters lets every blocked shared acquirer go ahead together.
        exclusiveLock--;
        lock.notifyAll();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
