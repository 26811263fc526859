package com.ibm.retail.saf.wata.util;

public class LockManager {
  Object lock = new Object();
  int sharedLock = 0;
  int exclusiveLock = 0;

  public void acquireSharedLock() {
    try {
      synchronized (lock) {
        while (exclusiveLock > 0) {
          lock.wait();
        }
        sharedLock++;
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
      synchronized (lock) {
        while (sharedLock != 0 || exclusiveLock != 0) {
          lock.wait();
        }
        exclusiveLock++;
        lock.notifyAll();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void releaseExclusiveLock() {
    try {
      synchronized (lock) {
        exclusiveLock--;
        lock.notifyAll();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
