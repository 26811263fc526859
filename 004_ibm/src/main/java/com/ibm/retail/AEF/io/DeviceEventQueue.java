/*
 * Queues JavaPOS events for one device and delivers them on a thread-pool task, following the
 * data-event rules. A hook installed into the device accessor intercepts the application's calls
 * to the service and to its event callbacks, and copies freeze, device-enabled, auto-disable and
 * data-event-enabled state into the queue. Producers call enqueue, which filters and appends under
 * the queue lock and signals the pool. run removes each event that may fire, fires it outside the
 * lock, and registers again for a signal when nothing more can fire. finalize removes the hook and
 * that registration.
 */
package com.ibm.retail.AEF.io;

import com.ibm.retail.oscommon.util.ThreadPoolTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import jpos.JposConst;
import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

import org.apache.commons.logging.Log;

/**
 * support class for terminal to queue Java POS events.
 */
@SuppressWarnings("deprecation")
public class DeviceEventQueue
{
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Northwind Ltd.\n"+
    "5639-P49 \n" +
    "(C) Copyright Northwind Ltd. 2004. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";



  /**
   * creates a device event queue.
   * @param deviceServiceInterfaceName       java interface for device service.
   * @param deviceAccessor                   handle to real device service.
   * @exception ClassNotFoundException       when deviceServiceInterfaceName cannot be loaded.
   */
  public DeviceEventQueue(String deviceServiceInterfaceName, DeviceAccessor deviceAccessor)
    throws ClassNotFoundException
  {
    // Building Impl installs its hook into the accessor before the task registers for dispatch
    // signals, so state changes the application makes are tracked from the start.
    this.impl = new Impl(deviceServiceInterfaceName, deviceAccessor);
    this.impl.waitForDispatchSignal();
  }

  protected void finalize()
    throws Throwable
  {
    // Detaches the hook from the accessor and removes the task's dispatch registration.
    this.impl.terminate();
    this.impl = null;
  }

  /**
   * enqueues a device event.
   */
  public void enqueue(Element element)
  {
    this.impl.enqueue(element);
  }



  /**
   * an event queue element.
   */
  public interface Element
  {
    /**
     * fires the enqueued event.
     */
    public void fire();

    /**
     * retrieves the Jpos Event.
     * @return                     JposEvent.
     */
    public JposEvent getJposEvent();
  }



  /**
   * Owns the pending queue and the device state the hook copies. enqueue, run and the hook's
   * queue-changing handlers synchronize on queue, while the simple property setters write their
   * flags directly.
   */
  private static class Impl
    implements ThreadPoolTask
  {
    public Impl(String deviceServiceInterfaceName, DeviceAccessor deviceAccessor)
      throws ClassNotFoundException
    {
      this.deviceAccessor = deviceAccessor;

      // The hook's constructor decides which service methods it will intercept, so it must finish
      // before it is added. If it throws ClassNotFoundException, no hook is installed.
      this.deviceHook = new DeviceHookImpl(deviceServiceInterfaceName);
      this.deviceAccessor.addDeviceHook(this.deviceHook);

      this.deviceService = this.deviceAccessor.getDeviceService();
      this.eventCallbacks = this.deviceAccessor.getEventCallbacks();

      try
      {
        // Looked up on the interface so that run can call the real service's
        // setDataEventEnabled(false). If the interface lacks that method, the field stays null,
        // and run absorbs the resulting NullPointerException from invoke.
        this.setDataEventEnabledMethod = Class.forName(deviceServiceInterfaceName).getMethod("setDataEventEnabled", new Class[] {
          Boolean.TYPE
        });
      }
      catch (NoSuchMethodException nsmx)
      {
        ; // ok
      }
    }

    public void enqueue(Element element)
    {
      if (log.isTraceEnabled())
        log.trace("invoked");

      synchronized(this.queue)
      {
        try
        {
          // Data events are accepted only while the device is enabled, and each one raises
          // dataCount. With autoDisable set, the first one clears deviceEnabled, so later data and
          // error events are dropped until setDeviceEnabled(true) is intercepted again. Example:
          // with autoDisable true, two data events arrive; the first is queued with dataCount 1
          // and the second is discarded.
          if ((element.getJposEvent() instanceof DataEvent) == true)
          {
            if (this.deviceEnabled == true)
            {
              ++ this.dataCount;

              if (this.autoDisable == true)
                this.deviceEnabled = false;

              this.queue.add(element);
              this.dispatchQueue();
            }
          } else if ((element.getJposEvent() instanceof ErrorEvent) == true)
          {
            if (this.deviceEnabled == true)
            {
              if (this.dataCount > 0)
              {
                // with buffered data pending, an input error is preceded by an
                // input data error placed at the head of the queue.

                if (((ErrorEvent)element.getJposEvent()).getErrorLocus() == JposConst.JPOS_EL_INPUT)
                  this.queue.add(0, new InputDataErrorElement(element));
              }

              this.queue.add(element);
              this.dispatchQueue();
            }
          } else
          {
            this.queue.add(element);
            this.dispatchQueue();
          }
        } catch (Exception x)
        {
          // Any failure here, for instance from a null element, is logged and the element is
          // dropped. The return skips the closing trace.
          log.error("bad argument", x);
          return;
        }
      }

      if (log.isTraceEnabled())
        log.trace("returning");
    }

    /**
     * Runs on a pool thread after a SIGNAL_DISPATCH signal and loops, firing one event per pass.
     * It stops when the queue is empty, events are frozen, or no queued event may fire yet. In
     * each of those cases it registers again before returning, so the next dispatchQueue restarts
     * it.
     */
    public void run(com.ibm.retail.oscommon.util.ThreadPool threadPool, Object context, int signal, Object signalData)
    {
      if (log.isTraceEnabled())
        log.trace("invoked");

      do
      {
        Element fire = null;

        synchronized(this.queue)
        {
          if ((this.queue.isEmpty() == true) ||
              (this.freezeEvents == true))
          {
            waitForDispatchSignal();
            return;
          }

          // examine queue of pending events and remove
          // the first event which we want to fire immediately.
          // we disable data events.  assume that the application
          // accepts input error events only when input data
          // events are disabled.

          Iterator i = this.queue.iterator();

          // Scans from the head and takes the first event that may fire: a data event only while
          // dataEventEnabled, an output-locus error at any time, any other error only while
          // dataEventEnabled, and any other kind at once. Events that are passed over keep their
          // places. Example: with data events disabled, a queue of [data, output error] skips the
          // data event and fires the error.
          while (fire == null)
          {
            Element element = null;
            JposEvent jposEvent = null;

            try
            {
              element = (Element)i.next();
              jposEvent = element.getJposEvent();
            } catch (NoSuchElementException nslx)
            {
              break;
            }

            if ((jposEvent instanceof DataEvent) == true)
            {
              if (this.dataEventEnabled == true)
              {
                // Taking a data event clears the flag both here and in the real service, so one
                // data event is handed out per enabling. The application must set DataEventEnabled
                // true again to receive the next.
                this.dataEventEnabled = false;

                try
                {
                  this.setDataEventEnabledMethod.invoke(this.deviceService, this.falseArgs); // false
                } catch (NullPointerException npx)
                {
                  // means the setDataEventEnabledMethod hasn't been found.

                  if (this.setDataEventEnabledMethod != null)
                  {
                    if (log.isErrorEnabled())
                      log.error("unexpected NullPointerException from setDataEventEnabled(false)", npx);
                  }
                } catch (Exception x)
                {
                  if (log.isErrorEnabled())
                    log.error("unexpected Exception from setDataEventEnabled(false)", x);
                }

                // dataCount counts the data events still waiting and drops as each one is handed
                // out.
                -- this.dataCount;

                fire = element;
                i.remove();
              }
            } else if ((jposEvent instanceof ErrorEvent) == true)
            {
              if (((ErrorEvent)jposEvent).getErrorLocus() == JposConst.JPOS_EL_OUTPUT)
              {
                fire = element;
                i.remove();
              } else
              {
                if (this.dataEventEnabled == true)
                {
                  // Handing out an input-side error likewise disables data events, in the copied
                  // flag and in the service, but leaves dataCount unchanged.
                  this.dataEventEnabled = false;

                  try
                  {
                    this.setDataEventEnabledMethod.invoke(this.deviceService, this.falseArgs); // false
                  } catch (NullPointerException npx)
                  {
                    // means the setDataEventEnabledMethod hasn't been found.

                    if (this.setDataEventEnabledMethod != null)
                    {
                      if (log.isErrorEnabled())
                        log.error("unexpected NullPointerException from setDataEventEnabled(false)", npx);
                    }
                  } catch (Exception x)
                  {
                    if (log.isErrorEnabled())
                      log.error("unexpected Exception from setDataEventEnabled(false)", x);
                  }

                  fire = element;
                  i.remove();
                }
              }
            } else // other events are delivered in order without regard to DataEventEnabled.
            {
              fire = element;
              i.remove();
            }
          }

          if (fire == null)
          {
            waitForDispatchSignal();
            return;
          }
        }

        try
        {
          // fire is called without holding the queue lock, so listeners it reaches can re-enter
          // the hook, which locks queue. Exceptions from a listener are swallowed so the loop goes
          // on to the next event.
          fire.fire();
        } catch (Exception x)
        {
          ; // intentional
        }

      } while (true);
    }

    private void dispatchQueue()
    {
      com.ibm.retail.oscommon.util.ThreadPool.singleton().signal(this, SIGNAL_DISPATCH);
    }

    private void waitForDispatchSignal()
    {
      // Registers this task, with itself as context, to run on SIGNAL_DISPATCH. run calls this
      // before each return.
      com.ibm.retail.oscommon.util.ThreadPool.singleton().registerTask(this, SIGNAL_DISPATCH, this);
    }

    private void removeWaitForDispatchSignal()
    {
      com.ibm.retail.oscommon.util.ThreadPool.singleton().removeTask(this, SIGNAL_DISPATCH, this);
    }

    private void terminate()
    {
      // Done under the queue lock so it cannot interleave with an enqueue or with a scan in run.
      synchronized (this.queue)
      {
        this.deviceAccessor.removeDeviceHook(this.deviceHook);
        this.deviceAccessor = null;
        this.removeWaitForDispatchSignal();
      }
    }



    /**
     * Handles the intercepted service and callback calls whose name and parameter list match a
     * method declared here. The handlers record state in Impl, and setDataEventEnabled and
     * getDataCount can also take over the call by setting consumed.
     */
    private class DeviceHookImpl
      implements DeviceHook
    {
      DeviceHookImpl(String deviceServiceInterfaceName)
        throws ClassNotFoundException
      {
        if (log.isInfoEnabled())
          log.info("service interface: " + deviceServiceInterfaceName);

        this.hookedMethodHandlers = new HashMap();

        // The candidates are every public method of EventCallbacks and of the service interface.
        // Each is paired with this class's declared method of the same signature. A method with no
        // such handler stays out of the map, so calls to it pass through untouched.
        Method[][] hookableMethods = new Method[][] {
          Class.forName("jpos.services.EventCallbacks").getMethods(),
          Class.forName(deviceServiceInterfaceName).getMethods()
        };

        Class myClass = getClass();

        for (int i = 0; i < hookableMethods.length; ++ i)
          for (int j = 0; j < hookableMethods[i].length; ++ j)
            try
            {
              Method hookedMethodHandler = myClass.getDeclaredMethod(hookableMethods[i][j].getName(),
                                                                     hookableMethods[i][j].getParameterTypes());
              this.hookedMethodHandlers.put(hookableMethods[i][j], hookedMethodHandler);
            } catch (NoSuchMethodException nsmx)
            {
              ;
            }
      }

      /**
       * Synchronized because handlers read the method, consumed and args fields saved here. A
       * handler's exception is unwrapped and rethrown. Methods not in the map return null without
       * setting consumed, leaving the call to the service.
       */
      public synchronized Object invoke(boolean[] consumed, Method method, Object[] args)
        throws Throwable
      {
        Method hookedMethodHandler = (Method)this.hookedMethodHandlers.get(method);

        if (hookedMethodHandler != null)
        {
          this.method = method;
          this.consumed = consumed;
          this.args = args;

          try
          {
            return hookedMethodHandler.invoke(this, args);
          } catch (InvocationTargetException itx)
          {
            log.error("unexpected exception", itx.getTargetException());
            throw itx.getTargetException();
          }
        } else
          return null;
      }

      public void fireDataEvent(DataEvent dataEvent)
      {
        // Keeps the flag false after a data event is delivered, so the queue releases no further
        // data event until the application enables data events again.
        Impl.this.dataEventEnabled = false;
      }

      public void fireErrorEvent(ErrorEvent errorEvent)
      {
        Impl.this.dataEventEnabled = false;
      }

      public void setAutoDisable(boolean autoDisable)
        throws JposException
      {
        Impl.this.autoDisable = autoDisable;
      }
      public void setDeviceEnabled(boolean deviceEnabled)
        throws JposException
      {
        Impl.this.deviceEnabled = deviceEnabled;
      }
      public void release()
        throws JposException
      {
        Impl.this.dataEventEnabled = false;
        // Discards unfired events and zeroes the count, so a later setDataEventEnabled(true)
        // passes straight through to the service.
        Impl.this.queue.clear();
        Impl.this.dataCount = 0;
      }
      public void close()
        throws JposException
      {
        release();
      }
      public void setFreezeEvents(boolean freezeEvents)
        throws JposException
      {
        // Only unfreezing sends a signal, because run returns while frozen and must be restarted.
        // Freezing needs no signal.
        if ((Impl.this.freezeEvents = freezeEvents) == false)
          Impl.this.dispatchQueue();
      }
      public void setDataEventEnabled(boolean dataEventEnabled)
        throws JposException
      {
        synchronized(Impl.this.queue)
        {
          if (log.isTraceEnabled())
            log.trace((dataEventEnabled == true) ? "true":"false");

          // Must be reached through invoke, which stores method, args and consumed. When enabling
          // with data pending, the call is marked consumed, args[0] is overwritten with false and
          // reissued, so the service stays disabled while the queue hands out buffered data.
          // Example: with dataCount 2, the service gets false, then run fires one event, clears
          // the flag and leaves dataCount at 1. Failures become JposException, and dispatch is
          // signalled regardless. A call with false passes through with no signal.
          if ((Impl.this.dataEventEnabled = dataEventEnabled) == true)
          {
            if (Impl.this.dataCount > 0)
            {
              this.consumed[0] = true;
              this.args[0] = Impl.this.falseObject;

              try
              {
                this.method.invoke(Impl.this.deviceAccessor.getDeviceService(), this.args);
              } catch (InvocationTargetException itx)
              {
                if (itx.getTargetException() instanceof JposException)
                  throw (JposException)itx.getTargetException();
                else
                  throw new JposException(JposConst.JPOS_E_FAILURE, "JPOS_E_FAILURE: " + itx.getTargetException().toString());
              } catch (Exception x)
              {
                throw new JposException(JposConst.JPOS_E_FAILURE, "JPOS_E_FAILURE: " + x.toString(), x);
              } finally
              {
                Impl.this.dispatchQueue();
              }
            } else
              Impl.this.dispatchQueue();
          }
        }
      }
      public int getDataCount()
        throws JposException
      {
        synchronized(Impl.this.queue)
        {
          // With data pending, the call is marked consumed so the queue's own count is the answer.
          // With none pending, the service's getDataCount answers.
          if (Impl.this.dataCount > 0)
            consumed[0] = true;

          return Impl.this.dataCount;
        }
      }
      public void clearInput()
        throws JposException
      {
        synchronized(Impl.this.queue)
        {
          Iterator i = Impl.this.queue.iterator();

          do
          {
            Element element = null;

            try
            {
              element = (Element)i.next();
            } catch (NoSuchElementException nslx)
            {
              break;
            }

            // Removes every queued data event and every error event, whatever its locus, and
            // resets the count. Other events stay.
            if (((element.getJposEvent() instanceof DataEvent) == true) ||
                ((element.getJposEvent() instanceof ErrorEvent) == true))
              try
              {
                i.remove();
              } catch (UnsupportedOperationException uox)
              {
                ;
              }
          } while (true);

          Impl.this.dataCount = 0;
        }
      }
      public void clearOutput()
        throws JposException
      {
        synchronized(Impl.this.queue)
        {
          Iterator i = Impl.this.queue.iterator();

          do
          {
            Element element = null;

            try
            {
              element = (Element)i.next();
            } catch (NoSuchElementException nslx)
            {
              break;
            }

            try
            {
              // Elements that are not error events fail this cast and are skipped through the
              // ClassCastException handler, so only output-locus errors are removed.
              ErrorEvent errorEvent = (ErrorEvent)element.getJposEvent();

              if (errorEvent.getErrorLocus() == JposConst.JPOS_EL_OUTPUT)
                i.remove();
            } catch (UnsupportedOperationException uox)
            {
              ;
            } catch (ClassCastException ccx)
            {
              ;
            } catch (Exception x)
            {
              log.error("unexpected exception", x);
            }
          } while (true);
        }
      }


      private HashMap hookedMethodHandlers = null;
      private Method method = null;
      private boolean[] consumed = null;
      private Object[] args = null;
    }


    /**
     * Built by enqueue and put at the head of the queue. It restates an input error as an
     * input-data error with response CONTINUEINPUT.
     */
    private class InputDataErrorElement
      implements Element
    {
      /**
       * core constructor.
       * @param inputErrorElement    DeviceEventQueue Element.
       */
      public InputDataErrorElement(Element inputErrorElement)
      {
        ErrorEvent errorEvent = (ErrorEvent)inputErrorElement.getJposEvent();

        this.jposEvent = new ErrorEvent(errorEvent.getSource(),
                                        errorEvent.getErrorCode(),
                                        errorEvent.getErrorCodeExtended(),
                                        JposConst.JPOS_EL_INPUT_DATA,
                                        JposConst.JPOS_ER_CONTINUEINPUT);
      }

      /**
       * fires the enqueued event.
       */
      public void fire()
      {
        try
        {
          // If a listener changes this event's response to CLEAR, clearInput discards all pending
          // data and error events, including the input error queued behind this one.
          Impl.this.eventCallbacks.fireErrorEvent(this.jposEvent);
        } catch (Exception x)
        {
          ; // ok
        }

        try
        {
          if (this.jposEvent.getErrorResponse() == JposConst.JPOS_ER_CLEAR)
            Impl.this.deviceHook.clearInput();
        } catch (Exception x)
        {
          ; // ok
        }
      }

      /**
       * retrieves the Jpos Event.
       * @return                     JposEvent.
       */
      public JposEvent getJposEvent()
      {
        return this.jposEvent;
      }

      private ErrorEvent jposEvent;
    }



    private EventCallbacks eventCallbacks = null;
    private Boolean falseObject = new Boolean(false);
    /**
     * Shared argument array for run's reflective setDataEventEnabled(false) calls.
     */
    private Object[] falseArgs = new Object[] { this.falseObject };
    private Method setDataEventEnabledMethod = null;
    private DeviceAccessor deviceAccessor = null;
    private DeviceHookImpl deviceHook = null;
    private BaseService deviceService = null;
    /**
     * Pending elements in arrival order, except that input-data errors are inserted at the head.
     * Also serves as the lock for the state below.
     */
    private ArrayList queue = new ArrayList();
    private boolean freezeEvents = false;
    private boolean dataEventEnabled = false;
    private boolean deviceEnabled = false;
    private boolean autoDisable = false;
    /**
     * Number of queued data events not yet handed out. Compared with zero to decide whether
     * setDataEventEnabled and getDataCount take over the call.
     */
    private int dataCount = 0;
    private static final Log log = LogManager.getLog();
  }

  /**
   * Signal number used to register, signal and remove the dispatch task.
   */
  private static final int SIGNAL_DISPATCH = 1;

  private Impl impl = null;
}
