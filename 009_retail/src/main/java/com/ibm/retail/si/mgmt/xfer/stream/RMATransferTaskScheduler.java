/*
 * ioWait() sets a flag, wakes run(), then waits up to a second for run()'s notifyAll() before
 * yielding. run() waits in one-second steps until a flag arrives or done() stops it. It then
 * clears the flag, wakes all waiters, and on exit sets isDone.
 */
package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.RMARunnable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RMATransferTaskScheduler 
extends RMARunnable
{
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private boolean ioWaiting = false;
  private boolean outtaHere = false;
  private boolean isDone = false;
  
  private static Log log = LogFactory.getLog(RMATransferTaskScheduler.class);

  
  public RMATransferTaskScheduler() 
  {
    super("FileTransferManager Packet Scheduler");
  }


  // signals the scheduler, then waits up to a second before yielding
  public synchronized void ioWait() {
    ioWaiting = true;
    notify();

    try { 
      wait(1000); 
    } catch (InterruptedException e) {
    }
    Thread.yield();
  }


  public void run() {
    outtaHere = false;

    while (true) {
      try {
        synchronized (this) {
          // The one-second timeout lets the loop re-check isRunning() even if no notify follows
          // done().
          while (isRunning() && !ioWaiting) { wait(1000); }
          if (ioWaiting) {
            ioWaiting = false;
          }
          notifyAll();

          if (outtaHere) {
            isDone = true;
            notify();
            return;
          }
        }
      } 
      catch (InterruptedException ie) {
      }
      catch (Throwable t) {
        if (log.isWarnEnabled()) log.warn("Uncaught Throwable from RMATransferTaskScheduler", t);
      }
    }
  }


  public synchronized boolean isRunning() {
    return !outtaHere;
  }

  
  public synchronized boolean isDone() {
    return isDone;
  }

  
  public synchronized void done() {
    outtaHere = true;
    cancel();
  }
}
