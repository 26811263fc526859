package com.ibm.retail.AEF.io;

import com.ibm.retail.oscommon.util.ThreadPool;
import com.ibm.retail.oscommon.util.ThreadPoolTask;

import jpos.CashDrawerConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceInstance;
import jpos.services.CashDrawerService14;
import jpos.services.EventCallbacks;

/**
* Emulator of a JavaPOS cash drawer service.
* After openDrawer() the drawer reports itself open and closes itself again
* after about half a second, firing a status update event for each change.
**/
class CashDrawerEmulator extends DeviceEmulator implements CashDrawerService14
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of IBM" +
    "\n5639-P49 " +
    "\n(C) Copyright IBM Corp. 2004. All Rights Reserved." +
    "\nUS Government Users Restricted Rights - " +
    "Use, duplication or\ndisclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.\n\n";

  /**
   * This is the signal number the open task is registered under with the thread pool, and the
   * number that openDrawer() signals.
   */
  private static final int SIGNAL_OPEN = 1;


  static JposServiceInstance newInstance
    (
     String            logicalDeviceName,
     JposEntry         jposEntry        
    )
    throws JposException
  {
    return new CashDrawerEmulator(logicalDeviceName, jposEntry);
  }

  
  /**
   * The logical name and JposEntry are not used. All state is set up by open().
   */
  private CashDrawerEmulator
    (
     String            logicalDeviceName,
     JposEntry         jposEntry        
    )
    throws JposException
  {
    // Empty.
  }
  

  /**
   * Each open() builds a new DrawerManager, which registers a new open task. A close() must come
   * first for any previous task to see drawerManager go null and stop.
   */
  public void open(String locicalName, EventCallbacks eventCallbacks) throws JposException
  {
    drawerManager = new DrawerManager(eventCallbacks);
  }


  /**
   * Nulling drawerManager is what tells a pending open task to stop firing events. It is also why
   * drawer calls made after close() throw NullPointerException.
   */
  public void close()
  {
    drawerManager = null;
  }
  
  
  public boolean getCapStatus()
  {
    return true;
  }


  public boolean getDrawerOpened()
  {
    return drawerManager.getDrawerOpened();
  }
  
 
  public void openDrawer() throws JposException
  {
    drawerManager.openDrawer();
  }
  
  
  public void waitForDrawerClose
    (
     int timeout,
     int beepFrequency,
     int beepDuration,
     int beepDelay
    )
    throws JposException
  {
    // No waiting is emulated; the drawer is closed at once.
    
    drawerManager.closeDrawer();
  }


  public boolean getCapStatusMultiDrawerDetect()
  {
    return false;
  }
  

  //////////////////////////////////////////////////////////////////////
  // Drawer management

  private class DrawerManager
  {
    public DrawerManager(EventCallbacks eventCallbacks)
    {
      this.eventCallbacks = eventCallbacks;
    
      drawerClosedEvent = 
        new StatusUpdateEvent(eventCallbacks.getEventSource(), CashDrawerConst.CASH_SUE_DRAWERCLOSED);
      drawerOpenedEvent =
        new StatusUpdateEvent(eventCallbacks.getEventSource(), CashDrawerConst.CASH_SUE_DRAWEROPEN);

      // The task is registered for one signal at a time and registers itself again after each
      // open/close cycle.
      waitForOpenSignal();
    }
    
    public synchronized void openDrawer()
    {
      drawerClosed = false;
      
      // The event and the timed close run on a pool thread, so openDrawer() returns at once.
      // drawerClosed is false before the signal goes out, so getDrawerOpened() is already true.
      ThreadPool.singleton().signal(this, SIGNAL_OPEN);
    }

    public synchronized void closeDrawer()
    {
      drawerClosed = true;
      
      notify();
    }

    /**
     * This is not synchronized, so a reader can see the flag slightly out of date while the open
     * task holds the lock.
     */
    public boolean getDrawerOpened()
    {
      return !drawerClosed;
    }
    
    private void waitForOpenSignal()
    {
      ThreadPool.singleton().registerTask(this, SIGNAL_OPEN, openTask);
    }
    
    private class OpenTask implements ThreadPoolTask
    {
      public void run(ThreadPool threadPool, Object context, int signal, Object signalData)
      {
        // wait() releases this lock, which lets closeDrawer() run and call notify() during the
        // wait.
        synchronized (DrawerManager.this) {
          // If the drawer device has already been closed, we have the synchronization
          // lock, but that doesn't mean the drawer device will ever be used again. So
          // we just simply do nothing.
          
          if (drawerManager == null) {
            return;
          }
        
          // Someone has called openDrawer().  Report the drawer open.
          
          eventCallbacks.fireStatusUpdateEvent(drawerOpenedEvent);
          
          // Wait up to 500 ms for a close.
          
          try {
            long startTime = System.currentTimeMillis();
            int sleepTime = 500;
            do {
              DrawerManager.this.wait(sleepTime);
              // The time left is recomputed after each wakeup, so spurious or early wakeups still
              // give a total wait of about 500 ms. For example, a wakeup at 120 ms leaves 380 ms.
              sleepTime = (int)(500 - (System.currentTimeMillis() - startTime));
            }
            while (!drawerClosed && sleepTime > 0);
          }
          catch (InterruptedException ie) {
          }

          // The drawer closes itself after the wait.
          
          drawerClosed = true;

          // If the drawer device has already been closed, we have the synchronization
          // lock, but that doesn't mean the drawer device will ever be used again. So
          // we just simply do nothing.
          
          if (drawerManager == null) {
            return;
          }
          
          eventCallbacks.fireStatusUpdateEvent(drawerClosedEvent);

          waitForOpenSignal();
        }
      }
    }

    private boolean drawerClosed = true;
    private OpenTask openTask = new OpenTask();
    private EventCallbacks eventCallbacks;
    private StatusUpdateEvent drawerClosedEvent;
    private StatusUpdateEvent drawerOpenedEvent;
  }

  private DrawerManager drawerManager;
}
