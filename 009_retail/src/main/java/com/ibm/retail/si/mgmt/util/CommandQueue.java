package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A thread which executes queued Runnable commands one after another.
 */
public class CommandQueue extends Thread {
  
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private List cmds       = null;
  private boolean  running    = false;

  public CommandQueue() {
    this("RMA-CommandQueue");
  }

  /**
   * @param name the name of the thread
   */
  public CommandQueue(String name) {
    super(name);
    // Wrapped in a synchronized list because run removes commands without holding the queue's
    // lock.
    cmds = Collections.synchronizedList(new LinkedList());
  }
  
  public synchronized void enqueueCommand(Runnable runner) {
    cmds.add(runner);
    // Wakes the worker if it is waiting, so a new command does not have to wait out the 10-second
    // timeout.
    this.notify();
  }
  
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run() {
    running = true;
    Runnable command = null;
    while (running) {
      
      if(cmds.size()>0) {
        // Commands run in FIFO order on this one thread, one at a time.
        command = (Runnable)cmds.remove(0);
        
        // execute the command and intercept exceptions
        // preventing them from killing the thread, but do print
        // the stack trace
        try {
          command.run();
        } catch(Throwable t) {
          // Catching Throwable keeps the worker alive after any failing command.
          t.printStackTrace();
        }
      }else{
        synchronized(this) {
          try {
            // Timed wait, so a missed notify delays a command by at most 10 seconds; the size
            // check is outside the lock, which makes that possible.
            wait(10000);
          } catch(InterruptedException e) {}
        }
      }
    }
  }
  
  public synchronized void Stop() {
    // running is not volatile; the interrupt and notifyAll below wake the worker so it sees the
    // flag. Queued commands are left unrun.
    running = false;
    try {
      this.interrupt();
    } catch(Throwable t) {
    }
    try {
      this.notifyAll();
    } catch(Throwable t) {
    }
  }

}
