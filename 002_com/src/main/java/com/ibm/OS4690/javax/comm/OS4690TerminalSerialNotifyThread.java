package com.ibm.OS4690.javax.comm;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.util.Vector;

import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

/**
 A thread that waits for events on an OS4690 serial port, compares the port state with the previous
 state and passes the resulting serial port events to the registered listener.
*/
public class OS4690TerminalSerialNotifyThread extends Thread
{
  /**
   * The top bit of a driver return code marks failure, and the low 16 bits hold the error code.
   */
  private final static int ERROR = 0x80000000;
  private final static int ERROR_CODE = 0x0000FFFF;
  private final static int SPECIAL_REQUEST_WAIT = 0x30;
  private final static int SPECIAL_CANCEL_WAIT = 0x3E;
  private int notificationMask;
  private int fnum;
  private boolean bThreadStop;
  private SerialPortEventListener lsnr;
  private EventThread eventThread;
  private com.ibm.OS4690.javax.comm.OS4690TerminalSerialPort sPort;

  /**
   This thread fires serial port events that are pushed into a vector.
  */
  private static class EventThread extends Thread
    {
    private OS4690TerminalSerialNotifyThread owner;
    private Vector events;
    private boolean stopFlag;
    public EventThread(OS4690TerminalSerialNotifyThread ownr)
      {
      this.owner = ownr;
      events = new Vector();
      stopFlag = false;
      }
    /**
     Adds a serial port event to the queue.
    */
    public synchronized void addEvent(SerialPortEvent event)
      {
      events.addElement(event);
      notify();
      }
    public synchronized void setStopFlag()
      {
      stopFlag = true;
      notify();
      }
    /**
     * Callers must check hasMoreEvents first; firstElement on an empty vector throws.
     */
    private synchronized SerialPortEvent getNextEvent( )
      {
      SerialPortEvent event = (SerialPortEvent) events.firstElement();
      events.removeElementAt(0);
      return event;
      }
    private synchronized boolean hasMoreEvents( )
      {
      if (events.size() > 0)
        {
        return true;
        }
      return false;
      }
    private void fireEvent(SerialPortEvent event)
      {
      // Reads owner.lsnr at fire time, so events queued for a listener that has since been
      // removed are dropped.
      SerialPortEventListener listener = owner.lsnr;
      if (listener != null)
        {
        listener.serialEvent( event );
        }
      }
    public void run()
      {
      while ( true )
        {
        // Queued events are drained before the stop flag is checked, so events already added are
        // still delivered.
        if (hasMoreEvents())
          {
          fireEvent(getNextEvent());
          } // end if
        else
          {
          synchronized (this)
            {
            if (stopFlag) return;
            else if (events.isEmpty())
              {
              try
                {
                wait();
                }
              catch (InterruptedException ex)
                {
                ex.printStackTrace();
                }
              } // end else 
            // Checked again after waking, because setStopFlag uses the same notify as addEvent.
            if (stopFlag) return;
            }
          } // end else
        }
      }
    }
  private SerialPortState prevState;
  private SerialPortState currState;
  protected OS4690TerminalSerialNotifyThread(com.ibm.OS4690.javax.comm.OS4690TerminalSerialPort sPort,
                                             int fnum)
    {
    this.fnum = fnum;
    this.sPort = sPort;
    bThreadStop = false;
    notificationMask = 0;
    eventThread = new EventThread(this);
    eventThread.start( );
    }
  protected void setStopFlag()
    {
    bThreadStop = true;
    eventThread.setStopFlag();
    // Later constructEvent calls through this thread will fail on the null reference once stopped.
    eventThread = null;
    }
  public void run()
    {
    int rc = 0;
    int	wait = 100;
    int sleepIncrement = 200;
    // Back-off on repeated wait failures grows 300, 500, 700 ms and so on, capped at 3000; a
    // success resets it to 100.
    int SLEEP_MAX = 3000;

    // Seeds currState so that the first handleEvents has a previous state to compare against.
    currState = sPort.getPortState();

    while (!bThreadStop)
      {
      /* Wait for the driver to report an event on the port */
      try
        {
        rc = Native4690.special((short) SPECIAL_REQUEST_WAIT, 0, fnum, 0, 0, 0, 0);
        wait = 100;
        } // end try
      catch (FlexosException ex)
        {
        // Synchronize before inspecting thread variable
        synchronized(this)
          {
          // A failure after setStopFlag is the expected result of the cancelled wait, so the
          // thread ends instead of retrying.
          if (!bThreadStop) // Just stop if we are shutting down
            {
            // Otherwise back off a little longer each time before retrying
            wait = Math.min(wait + sleepIncrement, SLEEP_MAX);
            try
              {
              Thread.sleep(wait);
              }
            catch (InterruptedException iex)
              {
              }
            continue;
            } // end if
          } // end sync
        return;
        }
      // This is where we act on the received event status bits.
      handleEvents(rc);
      } // End while
    }

  protected void setListener(SerialPortEventListener lsnr)
    {
    this.lsnr = lsnr;
    }
  protected SerialPortEventListener getListener()
    {
    return lsnr;
    }
  private void handleEvents(int rc)
    {
    // Events are derived by comparing two snapshots, so a change that comes and goes between two
    // waits is not reported.
    prevState = currState;
    currState = sPort.getPortState();

    if (currState.dataAvailable == true)
      {
      /* Receive data available */
      rc = notifyPort(1, false, true);
      // Determine what error occurred, if any.
      if ((rc & ERROR) == ERROR)
        {
        // Any failure code other than overrun is recorded as a parity error.
        if ((rc & ERROR_CODE) == OS4690TerminalParallelPort.ERROR_OVERRUN)
          {
          currState.overrun = true;
          }
        else
          {
          currState.parityError = true;
          }
        }
      } // end if
    /* Check for changes in state from last time through the loop */
    /* Data Set Ready */
    if (prevState.DSR != currState.DSR)
      {
      // Numbers are SerialPortEvent types: 8 DSR, 4 CTS, 64 overrun, 128 parity, 256 framing, 512
      // break, 2 output buffer empty.
      constructEvent(8, prevState.DSR, currState.DSR);
      }
    /* Clear To Send */
    if (prevState.CTS != currState.CTS)
      {
      constructEvent(4, prevState.CTS, currState.CTS);
      }
    /* Overrun Error */
    if (prevState.overrun != currState.overrun)
      {
      constructEvent(64, prevState.overrun, currState.overrun);
      }
    /* Parity Error */
    if (prevState.parityError != currState.parityError)
      {
      constructEvent(128, prevState.parityError, currState.parityError);
      }
    /* Framing Error */
    if (prevState.framingError != currState.framingError)
      {
      constructEvent(256, prevState.framingError, currState.framingError);
      }
    /* Break Interrupt */
    if (prevState.breakInterrupt != currState.breakInterrupt)
      {
      constructEvent(512, prevState.breakInterrupt, currState.breakInterrupt);
      }
    /* Transmit Buffer Empty */
    if (prevState.transmitBufferEmpty != currState.transmitBufferEmpty)
      {
      constructEvent(2, prevState.transmitBufferEmpty, currState.transmitBufferEmpty);
      }
    }
  protected void AddNotify(int event, boolean isNotify)
    {
    if (isNotify)
      {
      notificationMask |= event;
      }
    else
      {
      notificationMask &= ~event;
      }
    }
  protected int getNotificationMask( )
    {
    return notificationMask;
    }
  protected void constructEvent(int eventType, boolean oldValue, boolean newValue)
    {
    // The listener may have been removed even though the serial port is still open
    if (lsnr != null && (notificationMask & eventType) == eventType)
      {
      SerialPortEvent evt = new SerialPortEvent(sPort, eventType, oldValue, newValue);
      eventThread.addEvent(evt);
      }
    }
  /**
   * Bypasses the mask and the listener check; this path always reaches the port.
   */
  private int notifyPort(int eventType, boolean oldValue, boolean newValue)
    {
    SerialPortEvent evt = new SerialPortEvent(sPort, eventType, oldValue, newValue);
    return sPort.serialEvent(evt);
    }
  }
