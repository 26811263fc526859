package com.ibm.retail.di.net.service.interactive;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provide basic support for Interactive service implementations
 * that run on their own work-thread.
 */
public abstract class RunnableService extends AbstractInteractiveService 
  implements Runnable {

  @Override
  protected void doInit()
    throws Exception {

    // The listener is set up before the thread exists, so run can use it.
    super.doInit();

    final Thread thread = createThread();
    setThread(thread);

  }

  /**
   * Start the associated thread if one is defined. Does 
   * nothing if no {@link #getThread} reference is
   * available.
   */
  @Override
  protected void doStart() throws Exception {
    if (getThread() != null) {
      getThread().start();
    }
  }

  /**
   * Wait for the work-thread to end, if there is one and this
   * method is not called on the work-thread itself.
   * An interruption while waiting is ignored.
   * @throws Exception on error.
   */
  @Override
  protected void doStop()
    throws Exception {

    // Only attempt to join with the thread if we are indeed
    // a different thread (obviously).
    if (getThread() != null && Thread.currentThread() != 
        getThread()) {
      logger.debug("runnable: joining with thread [" +
                        getThread().getName() + "]");
      try {
        if (getThread().isAlive()) {
          getThread().join();
        }
      } catch (InterruptedException iE) {
        // This occurred on the thread closing the runnable.
      }
    }

  }

  /**
   * Pause the thread for <CODE>aPauseTime</CODE> milliseconds. The
   * intent of this utility method is to focus a thread's pause
   * processing so developers do not have to deal w/ an unnecessary
   * <CODE>try..catch</CODE> block.
   * <P>This method first checks if <CODE>aPauseTime</CODE> is less
   * than or equal to 0; if it is the method exits immediately; no
   * exception is thrown.
   * @param aPauseTime Pause time in milliseconds. If <CODE>aPauseTime</CODE>
   *  is less than or equal to 0, the current thread immediately continues.
   */
  protected void pause(long aPauseTime) {
    if (aPauseTime <= 0) {
      return;
    }
    // Waits on the service's local state, so a state change may end the pause early.
    waitForLocalStateChange(aPauseTime);
  }

  protected Thread getThread() {
    return thread;
  }

  protected Thread createThread() {
    return new ServiceThread(this, this, getName() + " - Service Thread");
  }

  private void setThread(Thread aThread) {
    thread = aThread;
  }

  /**
   * Work-thread for service.
   */
  Thread thread;

  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

  static Class runnableServiceClass;

  /** Commons-Logging logger */
  static Log logger = LogFactory.getLog(runnableServiceClass == null
      ? (runnableServiceClass = loadClass(
              "com.ibm.retail.di.net.service.interactive.RunnableService"))
      : runnableServiceClass);

  static Class loadClass(String className) {
    Class cls;
    try {
      cls = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return cls;
  }

  static class ServiceThread extends Thread {
    ServiceThread(RunnableService service, Runnable aRunnable, String aName) {
      super(aName);
      this.service = service;
      // A daemon thread does not keep the JVM alive on its own.
      this.setDaemon(true);
      runnable = aRunnable;
    }

    public void run() {
      runnable.run();
      // When run ends by itself the service is closed, unless a stop already started.
      if ((service.isActive()) 
          && (!service.isStopping())) {
        service.close();
      }
      if (logger.isDebugEnabled()) {
        logger.debug("runnable thread ending");
      }
    }

    private Runnable runnable;

    private final RunnableService service;
  }

}
