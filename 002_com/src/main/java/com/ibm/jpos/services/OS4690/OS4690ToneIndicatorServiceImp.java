package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.ToneIndicatorServiceImp;
import com.ibm.jpos.services.ToneIndicatorServiceState;
import com.ibm.jpos.util.JposEventContainer;

import java.io.IOException;
import java.util.Vector;

import jpos.JposConst;
import jpos.JposException;
import jpos.ToneIndicatorConst;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.events.OutputCompleteEvent;
import jpos.services.EventCallbacks;

/**
 * Tone indicator service that plays two-tone sounds through a single background ToneManager
 * thread, which owns the hardware command buffer and the request queue.
 */
public class OS4690ToneIndicatorServiceImp extends OS4690DeviceServiceImp
    implements ToneIndicatorServiceImp, ToneIndicatorConst
{
  private ToneIndicatorServiceState serviceState;
  private DeviceServiceAbstraction serviceAbstraction;
  private Object eventSource;
  private ToneManager toneManager;
  private int outputIDCount;
  private Object errorFlag = new Object();
  private DevCmd cmd;
  private EventQueueManager eventQueueManager;
  private int currentVolume;
  private KeyboardMonitorThread monitorThread;
  private boolean debug = false;

  private static final int VOLUME_LO = 0;
  private static final int VOLUME_HI = 1;
  private static final int FREQ_750HZ = 0;
  private static final int FREQ_1000HZ = 1;
  private static final int FREQ_1800HZ = 2;
  private static final byte[][] FREQ_ARRAY = {
        {0x30, 0x37, 0x35, 0x30},    //"0750"
        {0x31, 0x30, 0x30, 0x30},    //"1000"
        {0x31, 0x38, 0x30, 0x30}     //"1800"
      };
  private static final byte[][] VOL_ARRAY = {
        {0x31, 0x30, 0x30, 0x30, 0x4c, 0x4f, 0x57, 0x00},    //"1000LOW"
        {0x31, 0x30, 0x30, 0x30, 0x48, 0x49, 0x20, 0x00}     //"1000HI "
      };
  private static final byte[] TONE_ON = {
          0x31, 0x30, 0x30, 0x30, 0x4f, 0x4e, 0x20, 0x00
      };
  private static final byte[] TONE_OFF = {
          0x31, 0x30, 0x30, 0x30, 0x4f, 0x46, 0x46, 0x00
      };
  byte[] enterHit = new byte[1];


  protected OS4690ToneIndicatorServiceImp(DeviceServiceAbstraction deviceService)
    throws JposException
  {
    super(deviceService);
    serviceState = (ToneIndicatorServiceState)getDeviceServiceState();
    this.serviceAbstraction = deviceService;
    currentVolume = -1;
  }


  public void setAsyncMode(boolean parm1)
    throws JposException
  {

  }


  public void setInterToneWait(int parm1)
    throws JposException
  {

  }


  public void setTone1Duration(int parm1)
    throws JposException
  {

  }


  public void setTone1Pitch(int parm1)
    throws JposException
  {

  }


  public void setTone1Volume(int parm1)
    throws JposException
  {

  }


  public void setTone2Duration(int parm1)
    throws JposException
  {

  }


  public void setTone2Pitch(int parm1)
    throws JposException
  {

  }


  public void setTone2Volume(int parm1)
    throws JposException
  {

  }


  public boolean isShareable()
  {
    return true;
  }


  protected String getOS4690DeviceClass()
  {
    return "PosToneIndicator";
  }


  public void open(String logicalDeviceName, EventCallbacks eventCallbacks)
    throws JposException
  {
    debug("open", "entry");

    super.open(logicalDeviceName, eventCallbacks);

    eventSource = eventCallbacks.getEventSource();
    eventQueueManager = serviceAbstraction.getEventQueueManager();

    initCmd();

    debug("open", "exit");
  }


  public void close()
    throws JposException
  {
    debug("close", "entry");

    if(toneManager != null)
    {
      toneManager.stop();
      toneManager = null;
    }

    if(monitorThread != null)
    {
      // Stopping is done through the static helper keyed on this service.
      KeyboardMonitorThread.stop(this);
      monitorThread = null;
    }

    super.close();

    debug("close", "exit");
  }


  public void setDeviceEnabled(boolean deviceEnabled)
    throws JposException
  {
    debug("setDeviceEnabled", "exit");

    super.setDeviceEnabled(deviceEnabled);

    if(deviceEnabled)
    {
      if(toneManager == null)
      {
        toneManager = new ToneManager();
      }

      if(monitorThread == null)
      {
        monitorThread = KeyboardMonitorThread.start(this);
      }
    }

    debug("setDeviceEnabled", "entry");
  }


  public void claim(int i)
    throws JposException
  {
    debug("claim", "entry");

    super.claim(i);

    debug("claim", "exit");
  }


  public void release()
    throws JposException
  {
    debug("release", "entry");

    if(monitorThread != null)
    {
      KeyboardMonitorThread.stop(this);
      monitorThread = null;
    }

    super.release();

    debug("release", "exit");
  }


  public Object getEventSource()
  {
    return eventSource;
  }


  public void clearOutput()
    throws JposException
  {
    // Throws NullPointerException if called before the device has first been enabled.
    toneManager.clear();
  }


  public void sound(int numberOfCycles, int interSoundWait)
    throws JposException
  {
    enqueueSound(numberOfCycles, interSoundWait, serviceState.getAsyncMode());
  }


  public void soundImmediate()
    throws JposException
  {
    //Clear the existing tone output
    clearOutput();

    //Generate the sound, never asynchronous
    enqueueSound(1, 0, false);
  }


  public void postEvent(JposEvent jposEvent)
  {
    eventQueueManager.postEvent(jposEvent);
  }


  public void postEvent(JposEventContainer jposEventContainer)
  {
    eventQueueManager.postEvent(jposEventContainer);
  }


  private void initCmd()
  {
    cmd = new DevCmd();
    cmd.devInfo = getDeviceInfo();
    // Buffer size is eight bytes, the length every tone and volume command shares.
    cmd.writeBufSiz = TONE_ON.length;
  }


  protected void enqueueSound(int numberOfCycles, int interSoundWait, boolean isAsync)
    throws JposException
  {
    SoundRequest soundRequest;

    //If the number of cycles is -1 then the sound never ends
    if(!isAsync && (numberOfCycles == -1))
    {
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }

    //Enqueue the sound request and wait if necessary
    synchronized(serviceState)
    {
      soundRequest = new SoundRequest(numberOfCycles, interSoundWait, isAsync,
                                      serviceState.getTone1Duration(), serviceState.getTone1Pitch(),
                                      serviceState.getTone1Volume(), serviceState.getTone2Duration(),
                                      serviceState.getTone2Pitch(), serviceState.getTone2Volume(),
                                      serviceState.getInterToneWait());
    }

    //If the sound is asynchronous then return immediately
    if(isAsync)
    {
      //Set the outputID in the serviceState
      serviceState.setOutputID(soundRequest.outputID);

      //Enqueue the request
      toneManager.add(soundRequest);
    }
    else
    {
      //Enqueue the request
      toneManager.add(soundRequest);

      //If the sound is synchronous then wait for the sound to finish.
      try
      {
        synchronized(soundRequest)
        {
          while(!soundRequest.done)
          {
            soundRequest.wait();
          }
        }
      }
      catch(InterruptedException ie)
      {}

      // An interrupted wait also reaches this check, with errorCode possibly still 0.
      if(soundRequest.errorCode != 0)
      {
        throw new JposException(soundRequest.errorCode);
      }
    }
  }


  /**
   * Worker that drains SoundRequests in FIFO order on its own thread; every write to the shared
   * cmd happens here, so tone commands are never interleaved.
   */
  private class ToneManager
    implements Runnable
  {
    private Vector requestQueue;
    private Thread toneThread;
    private boolean clearProcessed;

    private ToneManager()
    {
      requestQueue = new Vector();
      toneThread = new Thread(this);
      clearProcessed = false;
      toneThread.start();
    }

    public void run()
    {
      while(true)
      {
        SoundRequest theRequest;
        synchronized(requestQueue)
        {
          while(requestQueue.isEmpty())
          {
            //Wait on the request queue
            try
            {
              serviceState.setState(JposConst.JPOS_S_IDLE);
            }
            catch(JposException je)
            {}

            try
            {
              requestQueue.wait();
            }
            catch(InterruptedException ie)
            {}
          }

          //Get the first element on the queue
          theRequest = (SoundRequest)requestQueue.elementAt(0);
          requestQueue.removeElementAt(0);
        }

        //If there was a request to terminate then terminate
        if(theRequest.errorCode == JposConst.JPOS_E_CLOSED)
        {
          return;
        }

        //Change the state of the device to S_BUSY
        try
        {
          serviceState.setState(JposConst.JPOS_S_BUSY);
        }
        catch(JposException je)
        {}

        if(theRequest.errorCode == 0)
        {
          //Now cycle through the number of Tones defined in the entry
          try
          {
            clearProcessed = false;

            // A cycle count of -1 repeats until clear() sets clearProcessed; with cycles 3 the
            // inter-sound wait runs after cycles 0 and 1 but not after the last.
            for(int i = 0; (theRequest.cycles == -1) || (i < theRequest.cycles); i++)
            {
              if(clearProcessed)
              {
                break;
              }

              //Generate the first tone
              generateTone(theRequest.tone1Duration, theRequest.tone1Pitch, theRequest.tone1Volume);

              //Sleep for interTone milliseconds
              if(theRequest.interToneWait > 0)
              {
                Thread.sleep(theRequest.interToneWait);
              }

              //Generate the second tone
              generateTone(theRequest.tone2Duration, theRequest.tone2Pitch, theRequest.tone2Volume);

              //Sleep for interSound milliseconds
              if((theRequest.cycles == -1) || (i < (theRequest.cycles - 1)))
              {
                if(theRequest.interSoundWait > 0)
                {
                  Thread.sleep(theRequest.interSoundWait);
                }
              }
            }
          }
          catch(InterruptedException ie)
          {}
          catch(JposException je)
          {
            theRequest.errorCode = je.getErrorCode();
          }

          // A clear can land while a tone is on, so the hardware is told to turn it off
          // explicitly.
          if(clearProcessed)
          {
            //Send the message to turn off the tone in hardware
            stopTone();
          }
        }

        if(theRequest.async)
        {
          // JPOS_E_EXTENDED errors on async requests are dropped without any event; on sync
          // requests they are reported as JPOS_E_FAILURE.
          if(theRequest.errorCode == JposConst.JPOS_E_EXTENDED)
          {
            //Do nothing
          }
          else if(theRequest.errorCode == 0)
          {
            //Finished with the request so generate event
            OutputCompleteEvent outputComplete = new OutputCompleteEvent(eventSource,
                                                                         theRequest.outputID);
            postEvent(outputComplete);
          }
          else
          {
            //Create an error event
            OS4690ToneIndicatorErrorEvent errorEvent = new OS4690ToneIndicatorErrorEvent(theRequest.errorCode);
            // The worker holds errorFlag while posting, and doneFiring must take the same lock to
            // notify, so the wakeup cannot be missed before wait() starts.
            synchronized(errorFlag)
            {
              //Enqueue the error event
              postEvent(errorEvent);

              //Wait for the error event to finish
              try
              {
                errorFlag.wait();
              }
              catch(InterruptedException ie)
              {}
            }

            //Check to see what the user wants to do now
            if(((ErrorEvent)errorEvent.getJposEvent()).getErrorResponse()
               == JposConst.JPOS_ER_CLEAR)
            {
              //Clear the output
              try
              {
                clearOutput();
              }
              catch(JposException je)
              {}
            }
            else
            {
              //Pop the failed request back onto the queue
              theRequest.errorCode = 0;
              addToFront(theRequest);
            }
          }
        }
        else
        {
          if(theRequest.errorCode == JposConst.JPOS_E_EXTENDED)
          {
            theRequest.errorCode = JposConst.JPOS_E_FAILURE;
          }

          // The caller in enqueueSound waits on this request object; the error code is set before
          // the notify so the caller sees it after waking.
          synchronized(theRequest)
          {
            //Notify the waiting caller that the request has completed
            theRequest.done = true;
            theRequest.notify();
          }
        }
      }
    }

    //Stops the ToneManager thread
    void stop()
    {
      //Clear the requestQueue
      clear();

      //Enqueue a terminate request
      SoundRequest terminateRequest = new SoundRequest(0, 0, true, 0, 0, 0, 0, 0, 0, 0);
      terminateRequest.errorCode = JposConst.JPOS_E_CLOSED;
      // The terminate request goes to the front so the worker exits before anything enqueued after
      // the clear, and it is marked async so no caller waits on it.
      addToFront(terminateRequest);
    }

    //Adds the request to the end of the queue
    void add(SoundRequest toBeAdded)
    {
      synchronized(requestQueue)
      {
        requestQueue.addElement(toBeAdded);
        requestQueue.notify();
      }
    }

    //Puts the request to the beginning of the requestQueue
    void addToFront(SoundRequest toBeAdded)
    {
      synchronized(requestQueue)
      {
        requestQueue.insertElementAt(toBeAdded, 0);
        requestQueue.notify();
      }
    }

    //Removes all pending requests from the queue
    void clear()
    {
      synchronized(requestQueue)
      {
        for(int i = 0; i < requestQueue.size(); i++)
        {
          SoundRequest removed = (SoundRequest)requestQueue.elementAt(i);
          if(!removed.async)
          {
            synchronized(removed)
            {
              removed.done = true;
              removed.notify();
            }
          }
        }
        requestQueue.removeAllElements();
      }

      // Set outside the queue lock; the worker checks it between tones, so a clear only stops the
      // current sound at the next tone boundary.
      clearProcessed = true;
    }

    //Causes a single tone at a given pitch for (duration) milliseconds
    private void generateTone(int duration, int pitch, int volume)
      throws JposException, InterruptedException
    {
      //Set up the command structure
      cmd.cmd = 3;
      cmd.writeBufSiz = TONE_ON.length;

      //If pitch is <= 0 or volume is <= 0 then sleep for the duration
      if((pitch <= 0) || (volume <= 0))
      {
        Thread.sleep(duration);
      }
      else
      {
        //Otherwise calculate the pitch and volume
        setHardwareVolume(volume);
        // Only the first four frequency bytes of TONE_ON are replaced, so the shared buffer keeps
        // the last pitch used.
        calcFreq(pitch, TONE_ON);

        //Generate the sound
        cmd.writeBuf = TONE_ON;
        cmd.cmdInProg = true;
        sendCommand(cmd);

        //Sleep for specified duration
        Thread.sleep(duration);

        //Turn off the sound
        cmd.writeBuf = TONE_OFF;
        cmd.cmdInProg = true;
        sendCommand(cmd);
      }
    }

    private void stopTone()
    {
      //Set up the command structure
      DevCmd stopCmd = new DevCmd();
      stopCmd.cmd = 2;
      stopCmd.devInfo = getDeviceInfo();
      stopCmd.writeBuf = TONE_OFF;
      stopCmd.writeBufSiz = TONE_OFF.length;
      stopCmd.cmdInProg = true;

      //Send the command
      try
      {
        sendCommand(stopCmd);
      }
      catch(JposException je)
      {}
    }

    //Takes the passed-in value for Pitch and calculates the dev value for
    //buffer[0] through buffer[3]
    private void calcFreq(int pitch, byte[] buffer)
    {
      int freq = -1;

      //Figure out which frequency to map to
      if(pitch < 1000)
      {
        freq = FREQ_750HZ;
      }
      else if(pitch < 1800)
      {
        freq = FREQ_1000HZ;
      }
      else
      {
        freq = FREQ_1800HZ;
      }

      //Copy the frequency to buffer
      System.arraycopy(FREQ_ARRAY[freq], 0, buffer, 0, 4);
    }


    private void setHardwareVolume(int volume)
    {
      int hardwareVolume = -1;

      //Figure out which hardware volume to map to
      if(volume < 51)
      {
        hardwareVolume = VOLUME_LO;
      }
      else
      {
        hardwareVolume = VOLUME_HI;
      }

      //Only write to hardware if the volume is different
      if(hardwareVolume != currentVolume)
      {
        cmd.cmd = 2;
        cmd.cmdInProg = true;

        // The buffer set by the caller is saved and restored so generateTone's later writes are
        // not sent with the volume buffer.
        byte[] x = cmd.writeBuf;

        cmd.writeBuf = VOL_ARRAY[hardwareVolume];

        try
        {
          sendCommand(cmd);
          currentVolume = hardwareVolume;
        }
        catch(JposException je)
        {
          System.err.println("FAILED SETTING TONE VOLUME: "
                             + "0x" + Integer.toHexString(cmd.threadRet));

          je.printStackTrace();
        }
        finally
        {
          cmd.writeBuf = x;
        }
      }
    }
  }


  private class SoundRequest
  {
    int cycles;
    int interSoundWait;
    boolean async;
    int tone1Duration;
    int tone1Pitch;
    int tone1Volume;
    int tone2Duration;
    int tone2Pitch;
    int tone2Volume;
    int interToneWait;
    int outputID;
    int errorCode = 0;
    boolean done = false;

    private SoundRequest(int cycles, int interSoundWait, boolean async, int tone1Duration,
                         int tone1Pitch, int tone1Volume, int tone2Duration, int tone2Pitch,
                         int tone2Volume, int interToneWait)
    {
      this.cycles = cycles;
      this.interSoundWait = interSoundWait;
      this.async = async;
      this.tone1Duration = tone1Duration;
      this.tone1Pitch = tone1Pitch;
      this.tone1Volume = tone1Volume;
      this.tone2Duration = tone2Duration;
      this.tone2Pitch = tone2Pitch;
      this.tone2Volume = tone2Volume;
      this.interToneWait = interToneWait;

      // Output IDs are handed out under the ToneManager lock, so the tone manager must exist
      // (device enabled) before any request, including a terminate request, is built.
      synchronized(toneManager)
      {
        this.outputID = ++outputIDCount;
      }
    }
  }


  private class OS4690ToneIndicatorErrorEvent
    implements JposEventContainer
  {
    private ErrorEvent errorEvent;

    public OS4690ToneIndicatorErrorEvent(int errorCode)
    {
      errorEvent = new ErrorEvent(eventSource, errorCode, 0,
                                  JposConst.JPOS_EL_OUTPUT, JposConst.JPOS_ER_RETRY);
    }

    public JposEvent getJposEvent()
    {
      return errorEvent;
    }

    public void prepareToFire()
    {}

    //This function is executed after firing the Error event
    public void doneFiring()
    {
      synchronized(errorFlag)
      {
        //Send a signal to indicate the end of the asynchronous error event
        errorFlag.notify();
      }
    }
  }
  private static String getString(byte[] data, int start, int thelength )
  {
    
    // Hex dump of data[start..start+thelength), each byte as two lowercase digits, for example
    // {0x0A, 0xFF} gives "{ 0a ff }".
    int end = start + thelength;
    
    StringBuffer val = new StringBuffer( 3 + ( data.length * 3 ) );
            
    val.append( "{ " );
    
    for( int i = start; i < end ; i++ )
    {
        if( ( data[i] & 0xFF ) < 16 )
        {
            val.append( '0' );
        }
        
        val.append( ( Integer.toHexString( data[i] & 0xFF ) + " " ) );
    }
    
    val.append( '}' );
    
    return val.toString();
  }
  private void debug(String from, String msg)
  {
    // When debug is on, every trace line blocks until a byte is read from standard input.
    if(debug)
    {
      System.out.println("ToneIndicator." + from + "(): " + msg);
      System.out.println("Press enter to continue...");
      try
      {
        System.in.read(enterHit);
      }
      catch(IOException ioe)
      {}
    }
  }
}
