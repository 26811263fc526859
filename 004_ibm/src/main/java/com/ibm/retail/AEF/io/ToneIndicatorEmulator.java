package com.ibm.retail.AEF.io;

import java.util.Vector;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.loader.JposServiceInstance;
import jpos.services.EventCallbacks;
import jpos.services.ToneIndicatorService14;

import org.apache.commons.logging.Log;

/**
 * An emulator for the Tone Indicator Unit service
 */
class ToneIndicatorEmulator extends DeviceEmulator implements ToneIndicatorService14
{
  public final static String COPYRIGHT =
  "\n\nLicensed Materials - Property of Examplesoft\n" +
  "5639-P49 \n" +
  "(C) Copyright Examplesoft 2004. All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or\n" +
  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

  // JavaPOS properties

  private boolean asyncMode = false;
  /**
   * Only setInterToneWait range-checks its value; the duration, pitch and volume setters store
   * whatever they receive.
   */
  private int interToneWait = 0;
  private int tone1Duration = 0;
  private int tone1Pitch = 0;
  private int tone1Volume = 100;
  private int tone2Duration = 0;
  private int tone2Pitch = 0;
  private int tone2Volume = 100;
  /**
   * Advanced only when an asynchronous SoundRequest is built, so the first async sound gets ID 1,
   * the next 2, and so on.
   */
  private int outputIDCount = 0;  // non-public counter to generate output IDs
  /**
   * Holds the ID of the last asynchronous sound; synchronous sounds leave it unchanged.
   */
  private int outputID = 0; 

  /**
   * Set by open; the tone thread uses it to fire OutputCompleteEvent and ErrorEvent, so async
   * sounds need open to have run first.
   */
  private EventCallbacks eventCallBacks = null;
  /**
   * Created by the first sound and dropped by close, so a sound after close starts a new tone
   * thread.
   */
  private ToneManager toneManager = null;
  /**
   * Monitor for the error-event handshake: the tone thread fires the event while holding it and
   * then waits on it.
   */
  private Object errorFlag = new Object();

  /**
   * Physical device properties
   */
  private final String physicalDeviceDescription =
    "Tone Indicator Emulator";

  private final String physicalDeviceName =
    "ToneIndicatorEmulator";

  private static final Log log = LogManager.getLog();

  // static method
  
  /**
   * This method is called by JposServiceLoader to create new instance of a device
   * @param logicalDeviceName the name of the device as shown in the JavaPOS xml registry file
   * @param jposEntry the JavaPOS registry entry corresponding logicalDeviceName
   * A JposEntry is a Hashtable containing name/value pairs 
   * It contains the values of the properties specified in the JavaPOS xml file  
   * @return an instance of JposServiceInstance
   */
   
  static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException
  {
    // Both arguments are ignored; every instance starts with the default property values.
    return new ToneIndicatorEmulator();
  }

  /**
   * Constructor
   */
  private ToneIndicatorEmulator() throws JposException
  {
  }

    
  /** Get the description of the physical device */    
  public String getPhysicalDeviceDescription() throws JposException
  {
    return physicalDeviceDescription;
  }

  /** Get a name for the physical device */  
  public String getPhysicalDeviceName() throws JposException
  {
    return physicalDeviceName;
  }


  /** Open the device for use */
  public void open(String logicalDeviceName, EventCallbacks eventCallbacks) throws JposException
  {
    eventCallBacks = eventCallbacks;
  }
  
  /**
   * Release device resources and close device
   * This stops the tone thread, if one was started
   */
  public void close() throws JposException
  {
    if (toneManager != null)
    {
      // stop discards queued sounds and asks the thread to end; it returns without waiting for the
      // thread to finish.
      toneManager.stop();
      toneManager = null;
    }
    super.close();
  }
  
  /** Enable or disable the device */
  public synchronized void setDeviceEnabled(boolean deviceEnabled) throws JposException
  {
    super.setDeviceEnabled(deviceEnabled);
  }

  /** Indicates whether the Pitch property can be set on the device. */
  public boolean getCapPitch() throws JposException
  {
    return true;
  }
  
  /** Indicates whether the Volume property can be set on the device. */
  public boolean getCapVolume() throws JposException
  {
    return true;
  }

  /** Indicates whether output requests are processed asynchronously. */
  public boolean getAsyncMode() throws JposException
  {
    return asyncMode;
  }
  public synchronized void setAsyncMode(boolean asyncMode) throws JposException
  {
    this.asyncMode = asyncMode;
  }
    
  /** Specifies the inter-tone duration in milliseconds */
  public int getInterToneWait() throws JposException
  {
    return interToneWait;
  }
  public synchronized void setInterToneWait(int interToneWait) throws JposException
  {
    if (interToneWait < 0 )
    {
      throw new JposException(106);
    }

    this.interToneWait = interToneWait;
  }
    
  /** Specifies the ID of the most recent output */
  public int getOutputID() throws JposException
  {
    return outputID;
  }
    
  /** Specifies the duration of the first tone in milliseconds */  
  public int getTone1Duration() throws JposException
  {
    return tone1Duration; 
  }
  public synchronized void setTone1Duration(int durationInMilliseconds) throws JposException
  {
    this.tone1Duration = durationInMilliseconds;
  }
  
  /**
   * Specifies the pitch of the first tone in Hertz
   */
  public int getTone1Pitch() throws JposException
  {
   return tone1Pitch;
  }
  public synchronized void setTone1Pitch(int pitchInHertz) throws JposException
  {
    this.tone1Pitch = pitchInHertz;
  }
  
  /** Specifies the volume of the first tone as a percentage of maximum */  
  public int getTone1Volume() throws JposException
  {
    return tone1Volume;
  }
  public synchronized void setTone1Volume(int volumeAsPercent) throws JposException
  {
    this.tone1Volume = volumeAsPercent;
  }
  
  /** Specifies the duration of the second tone in milliseconds */  
  public int getTone2Duration() throws JposException
  {
    return tone2Duration;
  }
  public synchronized void setTone2Duration(int durationInMilliseconds) throws JposException
  {
    this.tone2Duration = durationInMilliseconds;
  }
  
  /** Specifies the pitch of the second tone in Hertz */  
  public int getTone2Pitch() throws JposException
  {
    return tone2Pitch;
  }
  public synchronized void setTone2Pitch(int pitchInHertz) throws JposException
  {
    this.tone2Pitch = pitchInHertz;  
  }
  
  /** Specifies the volume of the second tone as a percentage of maximum */  
  public int getTone2Volume() throws JposException
  {
    return tone2Volume;
  }  
  public synchronized void setTone2Volume(int volumeAsPercent) throws JposException
  {
    this.tone2Volume = volumeAsPercent;
  }
  
  /** clear the output queue */
  public synchronized void clearOutput() throws JposException
  {
    if (toneManager != null)
    {
      toneManager.clear();
    }
  }

  /**
   * Emit the specified number of sound cycles followed by a wait in milliseconds (the inter-sound delay) 
   * Value -1 means the tone is emitted continuously until clearOutput
   */
  public synchronized void sound(int numberOfCycles, int interSoundWait) throws JposException
  {
    if (log.isTraceEnabled()) { log.trace("invoked"); }

    // Valid cycle counts are -1 (continuous) or 1 and up; 0 and anything below -1 are rejected.
    if ((numberOfCycles < -1) || (numberOfCycles == 0))
    {
      throw new JposException(106);
    }

    if (interSoundWait < 0)
    {
      throw new JposException(106);
    }

    // AsyncMode is sampled here, so changing it later does not affect this request.
    enqueueSound(numberOfCycles, interSoundWait, getAsyncMode());
    
    if (log.isTraceEnabled()) { log.trace("returning"); }
  }

  /** Not implemented; does nothing */  
  public synchronized void soundImmediate() throws JposException
  {
  }

  private class SoundRequest
  {
    /**
     * -1 means play until canceled.
     */
    int cycles;
    int interSoundWait;
    boolean async;
    int tone1Duration;
    int tone2Duration;
    int interToneWait;
    int outputID;
    /**
     * Volatile because clear() and stop() set it on the caller's thread while the tone thread
     * polls it between cycles; 0 means play, 101 means end the thread, 114 means canceled.
     */
    volatile int errorCode = 0;
    
    private SoundRequest(int cycles, int interSoundWait, boolean async, int tone1Duration, int tone2Duration, int interToneWait)
    {
      this.cycles = cycles;
      this.interSoundWait = interSoundWait; 
      this.async = async;
      this.tone1Duration = tone1Duration;
      this.tone2Duration = tone2Duration;
      this.interToneWait = interToneWait;
      // Async requests take a new ID; a synchronous request reuses the current count without
      // changing it. The termination request built by stop is async, so it also uses up an ID.
      if (async)
      {
        outputID = ++outputIDCount;
      }
      else
      {
        outputID = outputIDCount;
      }
    }
  }

  /**
   * Queue a sound request
   */
  protected void enqueueSound(int numberOfCycles, int interSoundWait, boolean async) throws JposException
  {
    // A synchronous continuous sound would never return to its caller, so -1 is allowed only in
    // async mode.
    if (!async && (numberOfCycles == -1))
    {
      throw new JposException(106);
    }

    if (toneManager == null) toneManager = new ToneManager();
    // The inter-tone wait is copied now, so setter calls after this do not change this request's
    // value.
    SoundRequest request = new SoundRequest(numberOfCycles, interSoundWait, async, getTone1Duration(), getTone2Duration(), getInterToneWait());
    if (async)
    {
      // Set before queueing so the caller already sees the ID that the later OutputCompleteEvent
      // will carry.
      this.outputID = request.outputID;
      toneManager.add(request);      
    }
    else // !async
    {
      // The request lock is taken before queueing, so the tone thread cannot call notify until
      // this thread is inside wait; otherwise the notify could be lost and the caller would block
      // forever.
      synchronized(request)
      {
        if (log.isTraceEnabled()) { log.trace("async = " + async); }
        toneManager.add(request);
        try
        {
          // Returns once playback ends or is canceled; an interrupt also returns early, possibly
          // with errorCode still 0.
          request.wait();
        }
        catch (InterruptedException ie)
        {
        }
      }
      // A canceled synchronous sound arrives here with code 111 and is thrown to the caller.
      if (request.errorCode != 0)
      {
        throw new JposException(request.errorCode);
      }
    }
  }

  private class ToneManager implements Runnable
  {
    private Vector requestQueue = new Vector();
    /**
     * The thread is created with the manager and started in its constructor; it serves the queue
     * until a termination request arrives.
     */
    private Thread toneThread = new Thread(this);
    private SoundRequest currentRequest = null;
    
    private ToneManager()
    {
      toneThread.start();
    }
    
    public void run()
    {
      while (true)
      {
        SoundRequest request;
        synchronized(requestQueue)
        {
          // Loops because wait can return without a new element; only a non-empty queue lets the
          // thread go on.
          while (requestQueue.isEmpty())
          {
            try
            {
              requestQueue.wait();
            }
            catch(InterruptedException ie)
            {
            }
          }
          request = (SoundRequest)requestQueue.elementAt(0);
          requestQueue.removeElementAt(0);
          // Recorded under the queue lock so clear() can cancel the request being played.
          currentRequest = request;
        } // end sync
        // Code 101 marks the termination request queued by stop(); the thread ends without playing
        // it or notifying anyone.
        if (request.errorCode == 101) // close request
        {
          return; // terminate thread
        }
        if (request.errorCode == 0)
        {
          try
          {
            int i = 0;
            // errorCode is polled once per cycle, so a cancel takes effect only after the current
            // cycle's sleeps finish.
            while ((request.errorCode == 0) && ((request.cycles == -1) || (i < request.cycles)))
            {
              Thread.sleep(tone1Duration);
              // inter-tone period if cycle contains 2 tones:
              if (request.interToneWait > 0) Thread.sleep(request.interToneWait);  
              Thread.sleep(tone2Duration);
              // inter-cycle period:
              if (((request.cycles == -1) || (i < request.cycles-1)) && request.interSoundWait > 0)
              {
                Thread.sleep(request.interSoundWait);
              }
              i++;
            }
          } // end try
          catch(InterruptedException ie)
          {
          }

          // Synchronous callers get no events; they are woken and read errorCode themselves.
          if (!request.async)
          {
            // A canceled synchronous sound is reported to its caller as 111 instead of 114.
            if (request.errorCode == 114) request.errorCode = 111;
            synchronized(request) { request.notify(); }
            continue;
          }

          // Canceled async requests fire neither a completion event nor an error event.
          if (request.errorCode != 114)
          {
            if (request.errorCode == 0) // output complete; fire event
            {
              if (log.isTraceEnabled()) { log.trace("fileOutputCompleteEvent(): begin"); }

              eventCallBacks.fireOutputCompleteEvent(new OutputCompleteEvent(eventCallBacks.getEventSource(), request.outputID));

              if (log.isTraceEnabled()) { log.trace("fileOutputCompleteEvent(): finish"); }
            }

            else // error during output; fire error event, 
              // and if error is recoverable then re-call command
            {
              // The listener may change this event's error response; it is read back after the
              // wait below.
              ErrorEvent errorEvent = new ErrorEvent(eventCallBacks.getEventSource(), request.errorCode, 0, 1, 11);
              synchronized(ToneIndicatorEmulator.this.errorFlag)
              {
                eventCallBacks.fireErrorEvent(errorEvent);
                try
                {
                  // The tone thread stays blocked here, playing nothing further, until errorFlag
                  // is notified.
                  ToneIndicatorEmulator.this.errorFlag.wait();
                }
                catch (InterruptedException ignored)
                { }
              }
              int errorResponse = errorEvent.getErrorResponse();
              // 12 clears the queue; any other response puts the same request back at the head to
              // play again.
              if (errorResponse == 12) // clear
              {
                try
                {
                  // clearOutput is synchronized on the emulator, so this blocks while another
                  // thread is inside a synchronized emulator method.
                  ToneIndicatorEmulator.this.clearOutput();
                }
                catch(JposException je)
                { }
              }
              else // retry the request
              {
                // Inserted at the head so the retried request plays before anything queued after
                // it.
                addToFront(request);
              }
            }
          }     
        }  
      } // end while
    } // end run()
    
    void add(SoundRequest request)
    {
      synchronized(requestQueue)
      {
        requestQueue.addElement(request);
        // A single notify is enough because only the tone thread waits on the queue.
        requestQueue.notify();
      }
    }

    void addToFront(SoundRequest request)
    {
      synchronized(requestQueue)
      {
        requestQueue.insertElementAt(request, 0);
        requestQueue.notify();
      }
    }
    
    void stop()
    {
      // Clearing first drops pending sounds and cancels the current one, so the termination
      // request is reached after at most one more cycle.
      clear();
      SoundRequest request = new SoundRequest(0, 0, true, 0, 0, 0);
      request.errorCode = 101; // signal thread termination
      // Placed at the head so it is taken before anything added after the clear.
      addToFront(request);
    }
    
    void clear()
    {
      synchronized(requestQueue)
      {
        requestQueue.removeAllElements();  
        // Canceling works by flag only; the tone thread sees it at its next cycle check.
        if (currentRequest != null) currentRequest.errorCode = 114; // cancel the request in progress
      }
    }
    
  } // end private class ToneManager
} // end class ToneIndicatorEmulator
