/*
 * Repeating timer: a daemon thread sleeps delay milliseconds and then calls every listener with an
 * ActionEvent, until it is stopped. start creates the thread. stop and restart both wake it with
 * interrupt, and the restart flag decides whether the loop sleeps again or ends. Listeners run on
 * the timer thread, not on the Swing event thread.
 */
package com.ibm.sureview.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

public class SureviewTimer implements Runnable {
  private static final String copyrightNotice = "Licensed Materials - Property of Example Company " +
                                                "Restricted Materials of Example Company " +
                                                "5799-RQQ, 5639-N74 " +
                                                "(c) Copyright Example Company 2003  " +
                                                "All Rights Reserved. " +
                                                "US Government Users Restricted Rights - " +
                                                "Use, duplication or disclosure restricted by " +
                                                "GSA ADP Schedule Contract with Example Company.";

  protected long delay;
  protected boolean running;
  /**
   * Set by restart before the interrupt and read in the catch block to tell a restart from a stop.
   */
  protected boolean restart;
  protected Vector listeners;
  protected Thread timerThread;

  public SureviewTimer(long delay, ActionListener al) {
    this.delay    = delay;
    this.listeners = new Vector();
    addActionListener(al);
  }

  public void run() {
    restart = false;
    // The identity check makes an older thread exit after stop and start have created a new one.
    while ( running && Thread.currentThread() == timerThread ) {
    	try {
            Thread.currentThread();
            Thread.sleep(delay);
            if ( running && Thread.currentThread() == timerThread ) {
              fireActionEvent();
            }
        }catch(InterruptedException ie){
         	// On a restart, running stays true and the loop begins a new full sleep from now,
         	// using the current delay.
         	if ( restart ) {
              running = true;
             }else if ( Thread.currentThread() == timerThread ) {
              running = false;
             } 
         }                 
    }
  }

  public void start() {
    // Calling start while running does nothing.
    if ( running ) {
         return;
        }
    running = true;
    timerThread = new Thread(this, "SureviewTimer");
    // A daemon thread does not keep the JVM alive after the other threads end.
    timerThread.setDaemon(true);
    timerThread.start();
  }

  public void stop() {
    running = false;
    restart = false;
    if ( timerThread != null ) {
      timerThread.interrupt();
    }
  }

  public synchronized void restart() {
    restart = true; 
    timerThread.interrupt();
  }

  public void restart(long newDelay) {
    // The new delay takes effect right away, because the interrupted sleep is started again with
    // it.
    delay = newDelay;
    restart();
  }

  public boolean isRunning() {
    return(running);
  }

  public long getDelay() {
    return(delay);
  }

  public synchronized void addActionListener(ActionListener al) {
    listeners.addElement(al);
  }

  public synchronized void removeActionListener(ActionListener al) {
    listeners.removeElement(al);
  }

  protected synchronized void fireActionEvent() {
    Enumeration e = listeners.elements();

    while (e.hasMoreElements() ) {
      ActionListener al = (ActionListener)e.nextElement();
      // Each listener gets its own event with id 0 and the command "SureviewTimer".
      ActionEvent ae = new ActionEvent(this,
                                       0,
                                       "SureviewTimer");
      al.actionPerformed(ae);
    }
  }
}
