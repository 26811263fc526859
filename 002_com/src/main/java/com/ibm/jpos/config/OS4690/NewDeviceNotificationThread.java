package com.ibm.jpos.config.OS4690;

/**
 * Watches for devices added to the terminal after the IBM populator has loaded: every
 * POLL_INTERVAL milliseconds it has the populator read the driver table again and register the
 * new devices, until setStopFlag is called.
 */
public class NewDeviceNotificationThread extends Thread
{
  private static final long POLL_INTERVAL = 10000;

  private IBMJposRegPopulator populator;
  private volatile boolean stopFlag;

  public NewDeviceNotificationThread(IBMJposRegPopulator populator)
  {
    super("NewDeviceNotificationThread");
    this.populator = populator;
    // A daemon thread does not keep the JVM running.
    setDaemon(true);
  }

  public void setStopFlag()
  {
    this.stopFlag = true;
    // The interrupt cuts the sleep short, so stopping takes effect at once rather than after up to
    // ten seconds.
    interrupt();
  }

  public void run()
  {
    while (!this.stopFlag) {
      try {
        Thread.sleep(POLL_INTERVAL);
      } catch (InterruptedException e) {
        // An interrupt without the stop flag simply starts a new wait.
        continue;
      }
      try {
        this.populator.loadNewDevices();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
  }
}
