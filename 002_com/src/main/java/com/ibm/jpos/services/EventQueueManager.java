/*
 * Queues posted events and delivers them to the EventCallbacks on a daemon thread, which starts in
 * the constructor and ends at stop or interruption. postEvent and the service's property setters
 * wake the thread through notifyAll. next picks the first queued event allowed right now, and run
 * updates DataEventEnabled and DataCount under the lock before it fires the event outside it.
 * Non-input events pass input events held back by DataEventEnabled, so order is kept within each
 * kind but not across them.
 */
package com.ibm.jpos.services;

import com.ibm.jpos.util.JposEventContainer;

import java.util.Vector;

import jpos.JposConst;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

/**
 * The events a service posts, delivered in order to the application's EventCallbacks by one thread
 * per open device. Nothing is delivered while FreezeEvents is true; data events and input error
 * events wait for DataEventEnabled, which each delivery sets back to false. DataCount counts the
 * queued data events.
 */
public class EventQueueManager implements Runnable, JposConst
{
   /**
    * Shared with the service: next reads it, and postEvent, clearInput and run write it.
    */
   private final DeviceServiceState state;
   private final EventCallbacks callbacks;
   /**
    * Holds JposEventContainer objects; every access is made while holding this object's lock.
    */
   private final Vector queue = new Vector();
   private Thread thread;
   private boolean stopped;

   public EventQueueManager(DeviceServiceState state, EventCallbacks callbacks)
   {
      this.state = state;
      this.callbacks = callbacks;
      thread = new Thread(this, "JavaPOS events");
      // A daemon thread, so a thread left waiting does not keep the JVM from exiting.
      thread.setDaemon(true);
      thread.start();
   }

   public void postEvent(JposEvent event)
   {
      postEvent(new Container(event));
   }

   public void postEvent(JposEventContainer container)
   {
      synchronized (this) {
         queue.addElement(container);
         // DataCount rises as each data event is queued, and falls as run takes it or clearInput
         // drops it.
         if (container.getJposEvent() instanceof DataEvent)
            state.setDataCount(state.getDataCount() + 1);
         notifyAll();
      }
   }

   /** Drops the queued data and input error events (clearInput). */
   public synchronized void clearInput()
   {
      // Walks backward so that removing an element does not shift the ones still to be checked.
      for (int i = queue.size() - 1; i >= 0; i--)
         if (isInput(((JposEventContainer) queue.elementAt(i)).getJposEvent()))
            queue.removeElementAt(i);
      state.setDataCount(0);
   }

   /** Wakes the delivery thread after FreezeEvents or DataEventEnabled changed. */
   public synchronized void checkEvents()
   {
      notifyAll();
   }

   public synchronized void stop()
   {
      stopped = true;
      queue.removeAllElements();
      notifyAll();
   }

   private static boolean isInput(JposEvent e)
   {
      if (e instanceof DataEvent)
         return true;
      if (e instanceof ErrorEvent) {
         int locus = ((ErrorEvent) e).getErrorLocus();
         // Only input-locus errors are held with the data events; an error event with any other
         // locus goes out even while DataEventEnabled is false.
         return locus == JPOS_EL_INPUT || locus == JPOS_EL_INPUT_DATA;
      }
      return false;
   }

   /** The first event that may be delivered now, removed from the queue; null if none. */
   private JposEventContainer next()
   {
      // While frozen nothing is returned, so run keeps waiting until checkEvents or postEvent
      // wakes it.
      if (state.getFreezeEvents())
         return null;
      for (int i = 0; i < queue.size(); i++) {
         JposEventContainer c = (JposEventContainer) queue.elementAt(i);
         if (isInput(c.getJposEvent()) && !state.getDataEventEnabled())
            continue;
         queue.removeElementAt(i);
         return c;
      }
      return null;
   }

   public void run()
   {
      while (true) {
         JposEventContainer c = null;
         synchronized (this) {
            // Loops because a wake-up may find nothing that can be delivered, for example a single
            // data event while DataEventEnabled is false.
            while (!stopped && (c = next()) == null) {
               try {
                  wait();
               } catch (InterruptedException e) {
                  return;
               }
            }
            if (stopped)
               return;
            JposEvent e = c.getJposEvent();
            // Cleared before firing, so the application must set DataEventEnabled again to get the
            // next input event.
            if (isInput(e))
               state.setDataEventEnabled(false);
            if (e instanceof DataEvent)
               state.setDataCount(Math.max(0, state.getDataCount() - 1));
         }
         // Fired outside the lock, so a callback can post events or call the setters without
         // blocking on this queue.
         fire(c);
      }
   }

   private void fire(JposEventContainer c)
   {
      c.prepareToFire();
      JposEvent e = c.getJposEvent();
      // An event of any other type is not fired, but prepareToFire and doneFiring still run.
      if (e instanceof DataEvent)
         callbacks.fireDataEvent((DataEvent) e);
      else if (e instanceof ErrorEvent)
         callbacks.fireErrorEvent((ErrorEvent) e);
      else if (e instanceof StatusUpdateEvent)
         callbacks.fireStatusUpdateEvent((StatusUpdateEvent) e);
      else if (e instanceof OutputCompleteEvent)
         callbacks.fireOutputCompleteEvent((OutputCompleteEvent) e);
      else if (e instanceof DirectIOEvent)
         callbacks.fireDirectIOEvent((DirectIOEvent) e);
      c.doneFiring();
   }

   /**
    * Wraps a plain event for postEvent(JposEvent); its firing hooks do nothing.
    */
   private static class Container implements JposEventContainer
   {
      private final JposEvent event;

      Container(JposEvent event)
      {
         this.event = event;
      }

      public JposEvent getJposEvent()
      {
         return event;
      }

      public void prepareToFire()
      {
      }

      public void doneFiring()
      {
      }
   }
}
