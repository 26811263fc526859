/*
 * Drives a magnetic stripe reader through a JavaPOS MSR service and turns each card swipe into a
 * fixed byte layout that callers fetch with a blocking read. The first open() connects and
 * configures the service and registers MSRCallbacks. Each data or error event from the service
 * runs processMSRData, which picks a layout from msrType and stores the result in msrData. If the
 * handler is unlocked, it then marks itself locked and raises dataAvailable, which releases
 * read(). read() hands over and clears the data, lock() re-arms or blocks input, and getStatus()
 * reports a status word built from msrType and the lock flag.
 */
package com.ibm.retail.AEF.io;

import com.ibm.OS4690.MSRHandler;
import com.ibm.OS4690.MSRHandlerException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.loader.JposServiceConnection;
import jpos.services.BaseService;
import jpos.services.MSRService14;

import org.apache.commons.logging.Log;

/**
 * Subclasses supply only the unit number. All public entry points and both event callbacks are
 * synchronized, so msrData, deviceLocked and the service fields are guarded by this object's
 * monitor, apart from the callbacks' own monitor.
 */
abstract public class MSRHandlerImpl implements MSRHandler
{ 
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n" +
                                         "5639-P49 \n" +
                                         "(C) Copyright Example Corp. 2004. All Rights Reserved.\n" +
                                         "US Government Users Restricted Rights - Use, duplication or\n" +
                                         "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
/*********************************** METHODS *********************************/
  
  abstract protected int getUnitNumber(); // child sub-class implement it

  /**
   * Field initializers, including logicalDeviceName, run before this body, so the device name is
   * already fixed here. Only the terminal ID is cached; the registry is looked up again in open().
   */
  public MSRHandlerImpl (TerminalInterface ti)
  {
    terminalInterface = ti;
    terminalID        = ti.getDeviceRegistry().getTerminalID();

    if (log.isTraceEnabled())
      log.trace(terminalID + ": created");
  }
  
  /**
   * Reference counted: only the call that raises openCount to 1 connects to and configures the
   * service, and later calls just increment. Each open() must be matched by a close().
   */
  public synchronized void open() throws MSRHandlerException
  {
    if (++openCount == 1) // first open?
    {
      try
      {
        // The type is read from configuration on every first open, so a value given to setMsrType
        // before open() is replaced here.
        msrType = getMsrType();
        status  = prepareStatus();

        if (log.isDebugEnabled())
          log.debug("msrType: " + msrType + ", status: " + status);

        deviceRegistry    = terminalInterface.getDeviceRegistry();
        serviceConnection = deviceRegistry.findService(logicalDeviceName);        
        serviceConnection.connect();
        
        service = (MSRService14)serviceConnection.getService();
        // The callbacks object is registered here, so data and error events can reach
        // processMSRData only after this point.
        service.open(logicalDeviceName, new MSRCallbacks(service));
        service.claim(1000); // wait up to 1 sec
        // With auto-disable off the device stays enabled across swipes. Input is gated only by the
        // data-event flag, which lock() and processMSRData switch.
        service.setAutoDisable(false);
        service.setErrorReportingType(1);
        // Bit mask 1|2|4 asks for all three tracks, whatever msrType says. The chosen layout then
        // picks the tracks it needs.
        service.setTracksToRead(7); // tracks 1, 2 and 3
        // Raw track bytes are kept undecoded; the layout methods copy them as they come.
        service.setDecodeData(false);
        // The device is enabled, but deviceLocked starts true and data events are not enabled
        // here. No swipe is delivered until lock(false) is called.
        service.setDeviceEnabled(true);
      }
      catch (Exception x)
      {
        if (log.isWarnEnabled())
          log.warn(terminalID + ": can't open device", x);

        // Undoes this attempt: close() brings openCount back down and swallows errors from a
        // service that was only partly set up, so a later open() starts again from scratch.
        close();
        
        mhx = new MSRHandlerException();
        mhx.setDeviceOfflineRC();
        throw mhx;
      }

      if (log.isTraceEnabled())
        log.trace(terminalID + ": now open");
    }
  } // open

  /**
   * Only the call that brings openCount to 0 releases the service. Errors from the service are
   * ignored so the references are still cleared, and the callbacks see a null service and stop
   * processing.
   */
  public synchronized void close()
  {
    if (--openCount == 0) // really closing?
    {
      try { service.close(); } catch (Exception x) { }
      try { serviceConnection.disconnect(); } catch (Exception ignore) { }

      service = null;
      serviceConnection = null;
      
      if (log.isTraceEnabled())
        log.trace(terminalID + ": now closed");
    }
  }
  
  /**
   * Returns the length of the formatted swipe copied into userBuf, waiting until processMSRData
   * signals data. For the default dual-track type the length is always 144.
   */
  public synchronized int read(byte[] userBuf) throws MSRHandlerException
  {
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");

    // With no pending data and the handler locked, fails at once instead of waiting. While locked,
    // processMSRData never raises dataAvailable, so the wait could not end.
    if (dataAvailable.is(false) && deviceLocked)
    {
      mhx = new MSRHandlerException();
      mhx.setUnableToReadRC();
      throw mhx;
    }

    try { dataAvailable.waitFor(true); }
    catch (JposException jx)
    {
      log.error(terminalID + ": internal error waiting for data", jx);
      mhx = new MSRHandlerException();
      mhx.setUnableToReadRC();
      throw mhx;
    }
    
    // The pending data is left in place when the buffer is too small, so the caller can retry with
    // a buffer of at least msrData.length bytes.
    if (userBuf.length < msrData.length)
    {
      if (log.isWarnEnabled())
        log.warn(terminalID + ": buffer too small");

      MSRHandlerException ex = new MSRHandlerException();
      ex.setBufferTooSmallRC();
      throw ex;
    }

    System.arraycopy(msrData, 0, userBuf, 0, msrData.length);

    if (log.isDebugEnabled())
      log.debug(terminalID + ": copied " + msrData.length + " bytes to caller's buffer");

    int ret = msrData.length;
      
    // Clearing both the data and the flag makes each swipe readable exactly once. deviceLocked
    // stays true, so the caller must call lock(false) before the next swipe is signalled.
    msrData = EMPTY_BYTE_ARRAY; 
    dataAvailable.set(false);

    if (log.isDebugEnabled())
      log.debug(terminalID + ": returning " + ret);
      
    return ret;
  }
  /**
   * Locking or unlocking both drops any pending swipe and clears the service's queued input. Data
   * events are enabled only when unlocked.
   */
  public synchronized void lock(boolean lock) throws MSRHandlerException
  {
    if (log.isDebugEnabled())
      log.debug(lock ? "locking" : "unlocking");

    try
    {
      msrData = EMPTY_BYTE_ARRAY;
      dataAvailable.set(false);
      service.clearInput();
      service.setDataEventEnabled(!lock);
      // Set only after every service call has succeeded. If one fails, the pending data is already
      // discarded but the lock flag keeps its old value.
      deviceLocked = lock;
    }
    catch (Exception x)
    {
      if (log.isWarnEnabled())
        log.warn(terminalID + ": can't " + (lock ? "lock" : "unlock") + " device", x);

      mhx = new MSRHandlerException();
      mhx.setDeviceOfflineRC();
      throw mhx;
    }
  } 
 
  /**
   * Bit 16 carries the lock flag above the cached status word. For the default type, a fixed word
   * is returned instead: 0x8200 when unlocked and 0x18200 when locked.
   */
  public synchronized int getStatus()
  {
    // Example: for msr_threeTrack_track1_2_3 the status is 0xA01C, so a locked device reports
    // 0xA01C | (1 << 16) = 0x1A01C.
    byte LL = (deviceLocked ? (byte)1 : (byte)0);
    int  rStatus;

    // fixed status values for this type
    if (msrType == msr_dualTrack_track1_2)
    {
      if (deviceLocked)
        rStatus = 0x18200;
      else
        rStatus = 0x8200;
    }
    else
      rStatus = (status | (LL << 16));

    if (log.isDebugEnabled())
      log.debug(terminalID + ": returning 0x" + Integer.toHexString(rStatus));
    
    return rStatus;
  }

  public synchronized boolean isDeviceLocked()
  {
    // While USE_CACHED_LOCK_STATE is false, the lock state is re-read from the service. Disabled
    // data events count as locked. If that query fails, the cached value is kept.
    if (!USE_CACHED_LOCK_STATE)
    {
      try { deviceLocked = !service.getDataEventEnabled(); }
      catch (Exception x)
      {
        if (log.isWarnEnabled())
          log.warn(terminalID + ": can't determine whether data events are enabled", x);
      }
    }

    if (log.isDebugEnabled())
      log.debug(terminalID + ": returning " + deviceLocked);

    return deviceLocked;
  }
  
  /**
   * Reports the same flag that read() waits on, so true means a read would return at once.
   */
  public synchronized boolean isMSRDataAvailable()
  {
    if (log.isDebugEnabled())
      log.debug(terminalID + ": returning " + dataAvailable.is(true));

    return (dataAvailable.is(true));
  }


  /**
   * Receives service events and feeds both kinds into processMSRData. A data event means the
   * tracks were read; an error event means some may be missing.
   */
  private class MSRCallbacks extends EventCallbacksImpl
  {
    MSRCallbacks (BaseService service)
    {
      super(service);
    }

    /**
     * The service field is checked because an event may arrive after close() has cleared it.
     */
    public synchronized void fireDataEvent(DataEvent e)
    {
      if (log.isDebugEnabled())
        log.debug(terminalID + ": invoked");

      // too late to do anything about it if closed & null

      if (MSRHandlerImpl.this.service != null)
      {
        // Exceptions from formatting are only logged, because throwing from an event callback
        // would not reach any caller.
        try { processMSRData(false); } // data not lost
        catch (Exception x)
        {
          log.error(terminalID + ": can't parse MSR data", x);
        }
      }

      if (log.isTraceEnabled())
        log.trace(terminalID + ": returning");
    }

    public synchronized void fireErrorEvent(ErrorEvent e)
    {
      if (log.isDebugEnabled())
        log.debug(terminalID + ": invoked");

      // too late to do anything about it if closed & null

      if (MSRHandlerImpl.this.service != null)
      {
        // Passing true makes the layout methods write ERR_BYTE in place of any empty track.
        try { processMSRData(true); } // data lost!
        catch (Exception x)
        {
          log.error(terminalID + ": can't parse MSR data", x);
        }
      }

      if (log.isTraceEnabled())
        log.trace(terminalID + ": returning");
    }

  } // MSRCallbacks


  /**
   * Maps the MSR_TYPE property of the device's configuration entry to a type code. A missing
   * property, an unknown name or a lookup failure all fall back to msr_dualTrack_track1_2.
   */
  private int getMsrType()
  {
    DeviceRegistry dg = terminalInterface.getDeviceRegistry();
    
    try 
    {
      JposEntry je = dg.getJposEntry(logicalDeviceName);
      
      if (!je.hasPropertyWithName(MSR_TYPE_PROPERTY))
        return msr_dualTrack_track1_2;
      
      String msrType = (String)je.getPropertyValue(MSR_TYPE_PROPERTY);
      
      if (msrType.equals("msr_dualTrack_track1"))
        return msr_dualTrack_track1;
      else if (msrType.equals("msr_dualTrack_track1_2"))
        return msr_dualTrack_track1_2;
      else if (msrType.equals("msr_dualTrack_track2_3"))
        return msr_dualTrack_track2_3;
      else if (msrType.equals("msr_threeTrack_track1"))
        return msr_threeTrack_track1;
      else if (msrType.equals("msr_threeTrack_track2"))
        return msr_threeTrack_track2;
      else if (msrType.equals("msr_threeTrack_track3"))
        return msr_threeTrack_track3;
      else if (msrType.equals("msr_threeTrack_track1_2"))
        return msr_threeTrack_track1_2;
      else if (msrType.equals("msr_threeTrack_track2_3"))
        return msr_threeTrack_track2_3;
      else if (msrType.equals("msr_threeTrack_track1_3"))
        return msr_threeTrack_track1_3;
      else if (msrType.equals("msr_threeTrack_track1_2_3"))
        return msr_threeTrack_track1_2_3;
      else if (msrType.equals("msr_jucc_singleTrack_track1"))
        return msr_jucc_singleTrack_track1;
      else if (msrType.equals("msr_jucc_singleTrack_track2"))
        return msr_jucc_singleTrack_track2;
      else if (msrType.equals("msr_jucc_singleTrack_track3"))
        return msr_jucc_singleTrack_track3;
      else if (msrType.equals("msr_jucc_singleTrack_track4"))
        return msr_jucc_singleTrack_track4;
      else if (msrType.equals("msr_jucc_dualTrack_track1_2"))
        return msr_jucc_dualTrack_track1_2;
      else if (msrType.equals("msr_jucc_dualTrack_track1_3"))
        return msr_jucc_dualTrack_track1_3;
      else if (msrType.equals("msr_jucc_dualTrack_track1_4"))
        return msr_jucc_dualTrack_track1_4;
      else if (msrType.equals("msr_jucc_dualTrack_track2_3"))
        return msr_jucc_dualTrack_track2_3;
      else if (msrType.equals("msr_jucc_dualTrack_track2_4"))
        return msr_jucc_dualTrack_track2_4;
      else if (msrType.equals("msr_jucc_dualTrack_track3_4"))
        return msr_jucc_dualTrack_track3_4;
      else if (msrType.equals("msr_jucc_threeTrack_track1_2_3"))
        return msr_jucc_threeTrack_track1_2_3;
      else if (msrType.equals("msr_jucc_threeTrack_track1_2_4"))
        return msr_jucc_threeTrack_track1_2_4;
      else if (msrType.equals("msr_jucc_threeTrack_track2_3_4"))
        return msr_jucc_threeTrack_track2_3_4;
      else
        return msr_dualTrack_track1_2;
    }
    catch (JposException e) 
    {
      if (log.isTraceEnabled())
        log.trace(terminalID + ": JposException-set msrType to: msr_dualTrack_track1_2");
      
      return msr_dualTrack_track1_2;
    }
  }

  /**
   * Overrides the configured type and recomputes the status word. The value is not checked, and
   * the next first open() replaces it with the configured type.
   */
  public void setMsrType(int msrType) 
  throws MSRHandlerException
  {
    if (log.isTraceEnabled())
      log.trace(terminalID + ": msrType: " + msrType);

    this.msrType = msrType;
    status       = prepareStatus();
  }


  /**
   * Builds the status word with the source-track bits (SS) in the low byte and the format bits
   * (FF) in the second byte. Types with no case here leave both at zero, giving status 0.
   */
  private int prepareStatus()
  {
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");

    // source status list

    final byte  ssTrack1  = 0x04;
    final byte  ssTrack2  = 0x08;
    final byte  ssTrack3  = 0x10;

    // data status format

    final byte  ffFormat1   = (byte)0x01;
    final byte  ffFormat2   = (byte)0x02;
    final byte  ffFormat4   = (byte)0x04;
    final byte  ffFormat8   = (byte)0x08;
    final byte  ffFormat10  = (byte)0x10;
    final byte  ffFormat20  = (byte)0x20;
    // As a byte this is negative, so OR-ing it with a format byte sign-extends to an int such as
    // 0xFFFFFF84.
    final byte  ffThreeTrack = (byte)0x80; // three track operation 
    final byte  ffDualTrack  = (byte)0x00;

    // jucc source status list

    final byte  j_ssTrack1  = (byte)0x08;
    final byte  j_ssTrack2  = (byte)0x20;

    // jucc data status format
  
    final byte  j_ffFormat1  = (byte)0x01; 
    final byte  j_ffFormat2  = (byte)0x02; 
    final byte  j_ffFormat4  = (byte)0x04; // jucc single track format

    int  RR          = 0;
    int  SS          = 0x0000;
    int  FF          = 0x0000;
    int  LL          = 0x0000;
    int  status      = 0x0000;

    switch (msrType)
    {
      case msr_dualTrack_track1:
        SS = ssTrack1;
        FF = ffFormat1;
        break;
        
      case msr_dualTrack_track1_2:
        SS = (ssTrack1 | ssTrack2);
        FF = ffFormat2;
        break;
        
      case msr_dualTrack_track2_3:
        SS = (ssTrack2 | ssTrack3);
        FF = ffFormat2;
        break;
        
      case msr_threeTrack_track1:
        SS = ssTrack1;
        FF = (ffThreeTrack | ffFormat4);
        break;
        
      case msr_threeTrack_track2:
        SS = ssTrack2;
        FF = (ffThreeTrack | ffFormat1);
        break;
        
      case msr_threeTrack_track3:
        SS = ssTrack3;
        FF = (ffThreeTrack | (ffFormat8));
        break;
        
      case msr_threeTrack_track1_2:
        SS = (ssTrack1 | ssTrack2);
        FF = (ffThreeTrack | (ffFormat2));
        break;
        
      case msr_threeTrack_track1_3:
        SS = (ssTrack1 | ssTrack3);
        FF = (ffThreeTrack | (ffFormat10));
        break;
        
      case msr_threeTrack_track2_3:
        SS = (ssTrack2 | ssTrack3);
        FF = (ffThreeTrack | (ffFormat2));
        break;
        
      case msr_threeTrack_track1_2_3:
        SS = (ssTrack1 | ssTrack2 | ssTrack3);
        FF = (ffThreeTrack | (ffFormat20));
        break;

      case msr_jucc_singleTrack_track1:
        SS = (SS | j_ssTrack1);
        FF = (FF | j_ffFormat4);
        break;

      case msr_jucc_singleTrack_track2:
        SS = (SS | j_ssTrack2);
        FF = (FF | j_ffFormat1);
        break;
        
      case msr_jucc_dualTrack_track1_2:
        SS = (j_ssTrack1 | j_ssTrack2);
        FF = (FF | j_ffFormat2);
        break;

      default:
        log.error(terminalID + ": INTERNAL ERROR: unsupport MSR type: " + msrType);
        break;
    }

    // The & 0xFF strips that sign extension. For msr_threeTrack_track1: SS 0x04, FF 0xFFFFFF84
    // becomes 0x84, giving status 0x8404. For the default type: SS 0x04|0x08 = 0x0C and FF 0x02,
    // giving 0x020C.
    status = (SS | ((FF & 0xFF) << 8));

    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning " + status);

    return status;
  }
  
  /**
   * Formats the current swipe into msrData, then publishes it only if the handler is unlocked.
   * msrData is replaced even while locked, but no signal is raised then.
   */
  private void processMSRData(boolean trackError)
  {
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");

    byte[] track1 = null;
    byte[] track2 = null;
    byte[] track3 = null;

    try
    {
      // A failure on any getter leaves that track and the ones after it null, and the null checks
      // below turn them into empty arrays. The layouts therefore see empty tracks instead of
      // failing.
      track1 = service.getTrack1Data();
      track2 = service.getTrack2Data();
      track3 = service.getTrack3Data();
    }
    catch (JposException jx) { }

    if (track1 == null) track1 = EMPTY_BYTE_ARRAY;
    if (track2 == null) track2 = EMPTY_BYTE_ARRAY;
    if (track3 == null) track3 = EMPTY_BYTE_ARRAY;

    if (log.isTraceEnabled())
    {
      log.trace(terminalID + ": track1: " + toHexString(track1, " "));
      log.trace(terminalID + ": track2: " + toHexString(track2, " "));
      log.trace(terminalID + ": track3: " + toHexString(track3, " "));
    }

    switch (msrType)
    {
      case msr_dualTrack_track1:
        msrData = singleTrackT2(track2);
        break;
      
      case msr_dualTrack_track1_2:
        msrData = dualTracksT12(track1, track2, trackError);
        break;
        
      case msr_dualTrack_track2_3:
        msrData = dualTracksT12(track3, track2, trackError);
        break;
        
      case msr_threeTrack_track1:
        msrData = threeTrackT1(track1, trackError);
        break;
        
      case msr_threeTrack_track2:
        msrData = singleTrackT2(track2);
        break;
        
      case msr_threeTrack_track3:
        msrData = threeTrackT3(track3, trackError);
        break;
        
      case msr_threeTrack_track1_2:
        msrData = dualTracksT12(track1, track2, trackError);
        break;
        
      case msr_threeTrack_track2_3:
        msrData = dualTracksT12(track3, track2, trackError);
        break;
        
      case msr_threeTrack_track1_3:
        msrData = threeTrackT13(track1, track3, trackError);
        break;
        
      case msr_threeTrack_track1_2_3:
        msrData = threeTrackT123(track1, track2, track3, trackError);
        break;

      case msr_jucc_singleTrack_track1:
        msrData = juccSingleTrackT1(track1, trackError);
        break;

      case msr_jucc_singleTrack_track2:
        msrData = juccSingleTrackT2(track2);
        break;
        
      case msr_jucc_dualTrack_track1_2:
        msrData = juccDualTracksT12(track1, track2, trackError);
        break;
        
      // An unhandled type leaves msrData as it was.
      default:
        log.error(terminalID + ": internal error: bad MSR type: " + msrType);
        break;
    }

    if (log.isTraceEnabled())
      log.trace(terminalID + ": msrData.length: " + msrData.length);
    
    if (!deviceLocked)
    {
      // An empty result is not published. Data events are switched back on so the next swipe still
      // produces an event.
      if (msrData.length == 0) // no data available
      {
        try { service.setDataEventEnabled(true); } catch (Exception ignore) { }
      }
      else // data available
      {
        if (log.isTraceEnabled())
          log.trace(terminalID + ": available msr data: " + toHexString(msrData, " "));

        if (log.isDebugEnabled())
          log.debug(terminalID + ": locking device without discarding data");

        // Marking the handler locked stops later swipes from overwriting this one before read()
        // collects it.
        deviceLocked = true;

        // After an error event, data events are also disabled at the service until lock(false)
        // re-enables them.
        if (trackError)
            try { service.setDataEventEnabled(false); } catch (Exception ignore) { }

        if (log.isDebugEnabled())
          log.debug(terminalID + ": notifying that data is available");

        // The device manager is told first and the flag is raised second, so the notification has
        // already happened by the time a waiting read() resumes.
        terminalInterface.getDeviceManager().MSRDataAvailable(); // before interrupt
        dataAvailable.set(true); // interrupt...
      }
    }

    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
  }

  // single track handling

  private byte[] singleTrackT2(byte[] track2) { // single-track processing for t2
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    byte[] buf = msrFormat01(track2); // use generic single-track format definition
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return buf;
  }

  /**
   * Copies at most 37 bytes of track 2 with no length byte, so the result is as long as the data.
   * For example, 40 input bytes give 37, and an empty track gives an empty array.
   */
  private byte[] msrFormat01(byte[] track2) { // MSR data in single-track format 1 definition

    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");

    final int T2_MAX     = 37; // max bytes in track 2 

    int len = (track2.length > T2_MAX ? T2_MAX : track2.length);
    byte[] result = makeBuf(len);
    
    System.arraycopy(track2, 0, result, 0, len);
    
    if (log.isTraceEnabled())
    { 
      log.trace(terminalID + ": track: " + toHexString(track2, " "));
      log.trace(terminalID + ": result: " + toHexString(result, " "));
    }

    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }
  /**
   * Fixed 144-byte layout. Bytes 0..36 hold track 2 data, byte 37 its length, and from byte 38
   * comes a length byte followed by up to max_T1orT3 bytes of the other track. Unused bytes stay
   * zero.
   */
  private byte[] buildT2_T1orT3Format(byte[] track1or3, byte[] track2, int max_T1orT3, boolean trackError) {
    
    // track 2 data plus its length byte first, then the length-prefixed track 1 or 3 block

    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");

    final int T2_MAX        = 37;  // max bytes in track 2 
    final int MAXBUF        = 144;

    final int T1_DATA_START = (T2_MAX + 1);
    
    byte[] result = makeBuf(MAXBUF);
    
    // The track is already cut to 37 bytes by msrFormat01, and makeDataLengthBlock puts the length
    // at index 37. For example, 20 bytes of data give result[37] = 20.
    byte[] t2 = makeDataLengthBlock(msrFormat01(track2), T2_MAX);

    // on a track error an empty track is marked with the error byte

    if (trackError && track2.length == 0)
      result[T2_MAX] = ERR_BYTE;
    else
      System.arraycopy(t2, 0, result, 0, t2.length);

    // With max_T1orT3 = 98 this block fills bytes 38..136. With 69 it fills bytes 38..107, and the
    // rest of the 144 bytes stays zero.
    byte[] t1 = makeLengthDataBlock(track1or3, max_T1orT3);
    if (trackError && track1or3.length == 0)
      result[T1_DATA_START] = ERR_BYTE;
    else
      System.arraycopy(t1, 0, result, T1_DATA_START, t1.length);
      
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;

  }
  // dual track handling
  private byte[] dualTracksT12(byte[] track1, byte[] track2, boolean trackError) {
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    byte[] result = buildT2_T1orT3Format(track1, track2, 98, trackError);
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }
  // not used
  private byte[] dualTracksTrack32Format(byte[] track3, byte[] track2, boolean trackError) {
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    byte[] result = buildT2_T1orT3Format(track3, track2, 139, trackError);
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }
  // three track handling
  private byte[] threeTrackT1(byte[] track1, boolean trackError) {
   
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    final int T1_MAX     = 98; // max bytes in track 1 
   
    byte[] result = makeLengthDataBlock(track1, T1_MAX);

    if (trackError && track1.length == 0)
      result = new byte[] { ERR_BYTE }; 
   
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }
  /**
   * The same scheme as threeTrackT1, with a 139-byte limit, giving a 140-byte block or a lone
   * ERR_BYTE.
   */
  private byte[] threeTrackT3(byte[] track3, boolean trackError) {
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    final int T3_MAX    = 139; // max bytes in track 3 
    
    byte[] result = makeLengthDataBlock(track3, T3_MAX);

    if (trackError && track3.length == 0)
      result = new byte[] { ERR_BYTE }; 
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }
  /**
   * 240-byte layout: the track 1 block takes bytes 0..98, byte 99 stays zero, and the track 3
   * block starts at 100 and runs to 239. Each empty track on an error gets ERR_BYTE in its length
   * position.
   */
  private byte[] threeTrackT13(byte[] track1, byte[] track3, boolean trackError) {
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    final int T1_MAX    = 98; // max bytes in track 1 
    final int T3_MAX    = 139;  // max bytes in track 3 
    
    final int T1_START = 0; // starting position
    final int T3_START = 100; // starting position

    final int LEN_MAX   = T3_START + (T3_MAX + 1);

    byte[] result = makeBuf(LEN_MAX);

    byte[] t1 = makeLengthDataBlock(track1, T1_MAX);
    byte[] t3 = makeLengthDataBlock(track3, T3_MAX);

    if (trackError && track1.length == 0)
      result[T1_START] = ERR_BYTE;
    else
      System.arraycopy(t1, 0, result, T1_START, t1.length);
    
    if (trackError && track3.length == 0)
      result[T3_START] = ERR_BYTE;
    else
      System.arraycopy(t3, 0, result, T3_START, t3.length);
     
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }

  /**
   * 288-byte layout (148 + 140). The track 1 block takes bytes 0..98, the track 2 block bytes
   * 100..146 and the track 3 block bytes 148..287. The gaps at 99 and 147 stay zero.
   */
  private byte[] threeTrackT123(byte[] track1, byte[] track2, byte[] track3, boolean trackError) {
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    final int T1_MAX    = 98; // max bytes in track 1 
    // Here track 2 is allowed 46 bytes, not the 37 used by the dual-track layouts.
    final int T2_MAX    = 46; // max bytes in track 2 
    final int T3_MAX    = 139;  // max bytes in track 3 
    
    final int T1_START = 0; // starting position
    final int T2_START = 100; // starting position
    final int T3_START = 148; // starting position
    
    final int MAX = T3_START + (T3_MAX + 1);
    
    byte[] result = makeBuf(MAX);

    byte[] t1 = makeLengthDataBlock(track1, T1_MAX); 
    byte[] t2 = makeLengthDataBlock(track2, T2_MAX); 
    byte[] t3 = makeLengthDataBlock(track3, T3_MAX); 
   
    if (trackError && track1.length == 0)
      result[T1_START] = ERR_BYTE;
    else
      System.arraycopy(t1, 0, result, T1_START, t1.length);
    
    if (trackError && track2.length == 0)
      result[T2_START] = ERR_BYTE;
    else
      System.arraycopy(t2, 0, result, T2_START, t2.length);
    
    if (trackError && track3.length == 0)
      result[T3_START] = ERR_BYTE;
    else
      System.arraycopy(t3, 0, result, T3_START, t3.length);

    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }

  // jucc routines
  // single track T1
  private byte[] juccSingleTrackT1(byte[] track1, boolean trackError) {
   
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    final int T1_MAX     = 69; // max bytes in track 1 
    
    byte[] result = makeLengthDataBlock(track1, T1_MAX);

    if (trackError && track1.length == 0)
      result = new byte[] { ERR_BYTE }; 
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }

  // single track T2

  private byte[] juccSingleTrackT2(byte[] track2) { // single-track processing for t2
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    byte[] buf = msrFormat01(track2); // use generic single-track format definition
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return buf;
  }

  // dual track
  private byte[] juccDualTracksT12(byte[] track1, byte[] track2, boolean trackError) {
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    byte[] result = buildT2_T1orT3Format(track1, track2, 69, trackError);
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return result;
  }

  /******** UTILITY ********/
  private byte[] makeLengthDataBlock(byte[] track, int tMax) {
    // adds length to beginning of created block

    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    byte[] buf = makeBuf(tMax + 1); // 1 byte for length before data
    
    int len = (track.length > tMax ? tMax : track.length);
    System.arraycopy(track, 0, buf, 1, len);
    // The length is cast to a byte, so lengths above 127 are stored as negative values; that
    // happens for track 3 data of 128 to 139 bytes.
    buf[0] = (byte)len;
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return buf;
  }
  
  /**
   * Mirror of makeLengthDataBlock: the data starts at index 0 and the length sits in the last
   * slot, buf[tMax]. For example, tMax 37 and 10 bytes give data at 0..9, zeros at 10..36 and
   * buf[37] = 10.
   */
  private byte[] makeDataLengthBlock(byte[] track, int tMax) {
    // adds length to end of created block
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": invoked");
    
    byte[] buf = makeBuf(tMax + 1); // 1 byte for length after data
    
    int len = (track.length > tMax ? tMax : track.length);
    System.arraycopy(track, 0, buf, 0, len);
    buf[tMax] = (byte)len;
    
    if (log.isTraceEnabled())
      log.trace(terminalID + ": returning");
    
    return buf;
  }
  
  /**
   * The layout methods rely on unused positions being zero, because readers of the fixed layouts
   * see those bytes as padding.
   */
  private byte[] makeBuf(int size)
  {
    byte[] buf = new byte[size];
    for (int i=0; i < buf.length; i++)
      buf[i] = 0;
    
    return buf;
  }

  private static String toHexString(byte[] b) { // one string
  
    StringBuffer sb = new StringBuffer(b.length * 2);  
    
    for (int i=0; i < b.length; i++) 
    {
      sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
      sb.append(hexChar[b[i] & 0x0f]);
    }
    
    return sb.toString();
  }

  /**
   * Used for trace output. Each byte becomes two lowercase hex digits followed by the separator,
   * so {0x0A, 0xFF} with " " gives "0a ff ".
   */
  private static String toHexString(byte[] b, String s) { // string for each byte
  
    StringBuffer sb = new StringBuffer(b.length * 2 + (b.length * s.length()));
  
    for (int i=0; i < b.length; i++) 
    {
      sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
      sb.append(hexChar[b[i] & 0x0f]);
      sb.append(s);
    }
  
    return sb.toString();
  }
  
/*********************************** STATICS **********************************/

  private final static byte[] EMPTY_BYTE_ARRAY = new byte[]{};

/*********************************** FIELDS **********************************/

  private byte[] msrData = EMPTY_BYTE_ARRAY;

  /**
   * Set by processMSRData and cleared by read() and lock(). read() waits on it until it becomes
   * true.
   */
  private BooleanMonitor dataAvailable = new BooleanMonitor(false);
  
  private TerminalInterface terminalInterface;
  
  private MSRService14           service           = null;
  private JposServiceConnection   serviceConnection;
  private DeviceRegistry deviceRegistry    = null;
  
  /**
   * Key for findService, service.open and getJposEntry. For example, unit 3 gives "MSR3".
   */
  private String         logicalDeviceName = "MSR"+Integer.toString(getUnitNumber());
  
  private int msrType = msr_dualTrack_track1_2;   // these defaults are supposed to change if
  private int status;                             // the app wants something different

  // status string initialization

  private static final byte ERR_BYTE = (byte)0xff; // marks a track as invalid

  private static final char[] hexChar=
    {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
  
  /**
   * Type codes selected by getMsrType. The switches in prepareStatus and processMSRData handle
   * only some of them.
   */
  private static final int msr_dualTrack_track1         = 0x0001;
  private static final int msr_dualTrack_track1_2       = 0x0002;
  private static final int msr_dualTrack_track2_3       = 0x0003;
  private static final int msr_threeTrack_track1        = 0x0004;
  private static final int msr_threeTrack_track2        = 0x0005;
  private static final int msr_threeTrack_track3        = 0x0006;
  private static final int msr_threeTrack_track1_2      = 0x0007;
  private static final int msr_threeTrack_track2_3      = 0x0008;
  private static final int msr_threeTrack_track1_3      = 0x0009;
  private static final int msr_threeTrack_track1_2_3    = 0x000A;
  private static final int msr_jucc_singleTrack_track1  = 0x000B; 
  private static final int msr_jucc_singleTrack_track2  = 0x000C; 
  private static final int msr_jucc_singleTrack_track3  = 0x000D; 
  private static final int msr_jucc_singleTrack_track4  = 0x000E; 
  private static final int msr_jucc_dualTrack_track1_2  = 0x000F; 
  private static final int msr_jucc_dualTrack_track1_3  = 0x0010; 
  private static final int msr_jucc_dualTrack_track1_4  = 0x0011; 
  private static final int msr_jucc_dualTrack_track2_3  = 0x0012; 
  private static final int msr_jucc_dualTrack_track2_4  = 0x0013; 
  private static final int msr_jucc_dualTrack_track3_4  = 0x0014;
  private static final int msr_jucc_threeTrack_track1_2_3 = 0x0015;
  private static final int msr_jucc_threeTrack_track1_2_4 = 0x0016;
  private static final int msr_jucc_threeTrack_track2_3_4 = 0x0017;
  private static final int msr_LAST                    = msr_jucc_threeTrack_track2_3_4;

  /************************************** LOG TRACING *****************************/

  private static final Log log = LogManager.getLog();

  /*********************************** PRIVATE **********************************/

  private final static String MSR_TYPE_PROPERTY = "MSR_TYPE";
  private static final boolean USE_CACHED_LOCK_STATE = false;
  /**
   * Shared slot for the exception being thrown. Each failure path creates a new instance before
   * setting its return code.
   */
  private MSRHandlerException mhx;
  /**
   * Number of open() calls not yet matched by close(). The service is live only while it is above
   * zero.
   */
  private int     openCount = 0;
  /**
   * Starts true, so nothing is signalled until lock(false) is called. processMSRData sets it to
   * true again after each published swipe.
   */
  private boolean deviceLocked = true;
  private String  terminalID;
}
