/*
 * Drives an output-only OS4690 parallel port through a native file number: the constructor builds
 * a PortState snapshot and starts a notify thread, and every public method first checks the open
 * flag. Output goes through write(), which splits data into chunks of at most MAX_BUFFER bytes for
 * _write(). _write() records the driver return code in writeError, and write() turns an error code
 * into an IOException. Status queries re-read the printer table through PortState, and all
 * receive-side methods throw IllegalStateException. close() stops the notify thread, cancels its
 * pending native wait, closes the file number, then closes any output stream.
 */
package com.ibm.OS4690.javax.comm;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import javax.comm.ParallelPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 A class for interaction with the OS4690 driver for parallel ports.
*/
public class OS4690TerminalParallelPort extends OS4690ParallelPort
{
  //-----------------------------------------------------------------------------------------------------
  // Declare the value of the event masks.
  //-----------------------------------------------------------------------------------------------------
  private final static byte PRN_TO = 0x01;      // Printer timeout
  /**
   * Bit masks within the printer status byte read by PortState.updateHardwareStatus.
   */
  private final static byte PRN_ERROR = 0x08;   // I/O error
  private final static byte PRN_SELECT = 0x10;  // Printer selected
  private final static byte PRN_PAPER = 0x20;   // Out of paper
  private final static byte PRN_ACK = 0x40;     // Character accepted
  /**
   * -128 is the byte form of 0x80, since 0x80 does not fit a signed byte without a cast.
   */
  private final static byte PRN_NOTBUSY = -128; // Printer not busy

  /**
   * Event type bits that notifyOnBuffer, notifyOnError and write() pass to the notify thread as
   * mask bits and event types.
   */
  public static final int TIMEOUT = 0x01;
  public static final int OUTPUT_BUFFER_EMPTY = 0x02;
  public static final int PORT_ERROR = 0x08;
  public static final int SEL = 0x10;
  public static final int OP = 0x20;
  public static final int NOT_BUSY = 0x80;
  public static final int BUSY = 0x100;

  // Max number of bytes that can be sent to the print driver at once
  private static final int MAX_BUFFER = 247;
  private static final int WRITE_FLAGS = 0;
  private static final short PRINTER_TABLE = 113;
  private static final short SPECIAL_CANCEL_WAIT = 62;

  //	 Error conditions
  protected final static int ERROR_OVERRUN = 1410;

  /**
   * Top bit of a driver return code; write() treats writeError as a failure only when this bit is
   * set.
   */
  private final static int ERROR = 0x80000000;
  private final static int ERROR_CODE = 0x0000FFFF;
  private final static int SUCCESS = 0x00000000;
  private final static String NOT_SUPPORTED_MSG = new
    String("invoked.  Receive methods not supported for ");

  private int portNum;
  /**
   * Native file number used by every Native4690 call on this port.
   */
  private int fnum;
  /**
   * Set once in the constructor and cleared in close(); it is the guard that every public method
   * tests.
   */
  private boolean open = false;
  /**
   * When true, write() stops sending further chunks until restart() clears it.
   */
  private boolean outputSuspended = false;
  private com.ibm.OS4690.javax.comm.OS4690CommDriver driver;
  private PortState portState;
  private com.ibm.OS4690.javax.comm.OS4690TerminalParallelNotifyThread notifyThread;
  private OS4690ParallelOutputStream outputStream;
  private ParallelPortEventListener lsnr;
  private int notificationMask;
  private int readThreshold = -1;
  private int writeError = 0;
  /**
   * Staging buffer reused by each _write call; write() is synchronized, so only one thread fills
   * it at a time.
   */
  byte _oBuffer[] = new byte [MAX_BUFFER];

  protected OS4690TerminalParallelPort(String driverName,
                                       int driverId,
                                       int fnum,
                                       OS4690CommDriver driver)
    {
    super(driverName + driverId);
    this.fnum = fnum;
    this.portNum = driverId;
    this.driver = driver;
    open = true;
    portState = new PortState(fnum, portNum);

    notifyThread = new OS4690TerminalParallelNotifyThread(this, fnum);
    notifyThread.start();
    // notificationMask and lsnr still hold their defaults (0 and null) here, since neither is
    // assigned before this point.
    notifyThread.AddNotify(notificationMask, true);
    notifyThread.setListener(lsnr);
    }
  public void addEventListener(ParallelPortEventListener l) throws TooManyListenersException
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // Only one listener is allowed; it is stored on the notify thread, not on the port.
    if (notifyThread.getListener() == null)
      {
      notifyThread.setListener(l) ;
      }
    else
      {
      throw new TooManyListenersException( );
      }
    }
  public void close()
    {
    if (!open)
      {
      throw new IllegalStateException(this + "is already closed.");
      }
    // The flag is cleared first, so a second close() or any later call fails the open check
    // instead of using the nulled notifyThread.
    open = false;
    notifyThread.setStopFlag();
    notifyThread = null;
    try
      {
      // Stop the events from firing and then close the port
      Native4690.special(SPECIAL_CANCEL_WAIT, 0, fnum, 0, 0, 0, 0);
      Native4690.close(fnum);
      }
    catch (IOException ex)
      {
      ex.printStackTrace();
      }
    // Errors from closing the stream are ignored, and in that case outputStream is not set to
    // null.
    if (outputStream != null)
      {
      try
        {
        outputStream.close();
        outputStream = null;
        }
      catch (IOException ex)
        {
        }
      }
    super.close( );
    }
  public void disableReceiveFraming()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException("disableReceiveFraming( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public void disableReceiveThreshold()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException("disableReceiveThreshold( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public void disableReceiveTimeout()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException("disableReceiveTimeout( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public void enableReceiveFraming(int f)
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException("enableReceiveFraming( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public void enableReceiveThreshold(int thresh)
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException("enableReceiveThreshold( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public void enableReceiveTimeout(int time)
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException("enableReceiveTimeout( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public int getMode()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // Always reports mode 1, matching the only mode setMode accepts besides 0.
    return 1;
    }
  public int getOutputBufferFree()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // Always returns the full chunk size; pending data is not tracked, because each write blocks
    // in the driver.
    return MAX_BUFFER;
    }
  public int getInputBufferSize( )
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException(" getInputBufferSize( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public InputStream getInputStream() throws IOException
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException(" getInputStream( ) " + NOT_SUPPORTED_MSG + this);
    }
  public OutputStream getOutputStream() throws IOException
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // A fresh stream is made when there is none or the previous one was closed, so callers may
    // reopen after closing the stream.
    if (outputStream == null || !outputStream.isOpen( ))
      {
      outputStream = new OS4690ParallelOutputStream(this);
      }
    return outputStream;
    }
  public int getOutputBufferSize()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    return MAX_BUFFER;
    }
  public int getReceiveFramingByte()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException( " getReceiveFramingByte( ) "+
      NOT_SUPPORTED_MSG + this);
    }
  public int getReceiveThreshold()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException(" getReceiveThreshold( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public int getReceiveTimeout()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException(" getReceiveTimeout( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public boolean isPaperOut()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // Each status query re-reads the printer table so the flag reflects the hardware at call time.
    portState.updateHardwareStatus();
    return portState.outOfPaper;
    }
  public boolean isPrinterBusy()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    portState.updateHardwareStatus();
    return portState.busy;
    }
  public boolean isPrinterError()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    portState.updateHardwareStatus();
    // Paper-out is counted both here and in isPaperOut.
    return portState.outOfPaper || portState.ioError || portState.timeout;
    }
  public boolean isPrinterSelected()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    portState.updateHardwareStatus();
    return portState.selected;
    }
  public boolean isPrinterTimedOut()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // No refresh here, and updateHardwareStatus always sets timeout to false.
    return portState.timeout;
    }
  public boolean isReceiveFramingEnabled()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    return false;
    }
  public boolean isReceiveThresholdEnabled()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    return false;
    }
  public boolean isReceiveTimeoutEnabled()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    return false;
    }
  public void notifyOnBuffer(boolean val)
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    notifyThread.AddNotify(OUTPUT_BUFFER_EMPTY, val);
    }
  public void notifyOnError(boolean val)
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // Error notification is tied only to the TIMEOUT bit.
    notifyThread.AddNotify(TIMEOUT, val);
    }
  public void removeEventListener( )
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    notifyThread.setListener(null);
    }
  public void restart( )
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    outputSuspended = false;
    }
  public void setInputBufferSize( int s )
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    throw new IllegalStateException(" setInputBufferSize( ) " +
      NOT_SUPPORTED_MSG + this);
    }
  public void setOutputBufferSize(int s)
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // Do nothing; the output buffer size is fixed
    }
  public int setMode(int mode) throws UnsupportedCommOperationException
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    // Only SPP (1) or "any" (0) is accepted; the port always runs in SPP mode
    if ( mode != 1 && mode != 0)
      {
      throw new UnsupportedCommOperationException( );
      }
    return  1;
    }
  public void suspend( )
    {
    if (!open)
      {
      throw new IllegalStateException(this + " closed");
      }
    outputSuspended = true;
    }
  protected void finalize( )
    {
    if (open)
      {
      close( );
      }
    }
  protected ParallelPortState getPortState( )
    {
    // Each call builds a new snapshot, which reads the printer table in its constructor.
    return new PortState( fnum, portNum );
    }
  protected synchronized void write(byte[] buffer, int offset, int len)
                             throws IOException
    {
    if (!open)
      {
      throw new IOException(this + " not open");
      }
    // Brackets the transfer with a buffer-empty change true→false now and false→true at the end;
    // the notify thread forwards these to the listener.
    notifyThread.constructEvent(OUTPUT_BUFFER_EMPTY, true, false);
    writeError = SUCCESS;
    // Example: len 600 sends 247, 247, then 106 bytes. An error or a suspend stops the loop early,
    // leaving the rest unsent; suspension alone raises no exception.
    while (len > 0 && writeError == 0 && !outputSuspended)
      {
      int size;
      if (len > MAX_BUFFER)
        {
        size = MAX_BUFFER;
        }
      else
        {
        size = len;
        }
      len -= size;
      _write( buffer, offset, size );
      offset += size;
      }
    // Both calls refresh the status; on paper-out or error the notify thread is asked to process
    // events with a zero code.
    if (isPaperOut( ) || isPrinterError( ))
      {
      notifyThread.handleEvents(0);
      }
    notifyThread.constructEvent(OUTPUT_BUFFER_EMPTY, false, true);
    // Only codes with the top bit set raise an exception; writeError is cleared at the start of
    // each write, so a later write tries again.
    if ((writeError & ERROR) == ERROR)
      {
      throw new IOException("Error writing to " + this + ":  0x" +
        Integer.toHexString(writeError));
      }
    return;
    }
  protected synchronized int available()
    {
    // The port has no input, so no bytes are ever available.
    return 0;
    }
  /**
   * The caller keeps len at most MAX_BUFFER, the size of _oBuffer. Failures are not thrown here;
   * the return code is stored in writeError for write() to test.
   */
  private void _write( byte[] buffer, int offset, int len ) throws IOException
    {
    try
      {
      for ( int i = 0; i < len; i++ )
        _oBuffer[i] = buffer[i + offset];
      Native4690.write( WRITE_FLAGS, fnum, _oBuffer, len, 0 );
      // Reset on success so a chunk that succeeds is not reported with a stale code.
      writeError = SUCCESS;
      }
    catch (FlexosException ex)
      {
      writeError = ex.getReturnCode();
      System.err.println("Exception in _write( ):  0x" +
        Integer.toHexString(writeError));
      }
    }
  /**
   * Snapshot of printer status that fills the inherited flags from the native printer table for
   * one file number.
   */
  protected static class PortState extends com.ibm.OS4690.javax.comm.ParallelPortState
    {
    private int fnum, tempFnum, portNum;
    private PortState(int fnum, int portNum)
      {
      this.fnum = fnum;
      this.portNum = portNum;
      updateHardwareStatus();
      }
    /**
     * Reads 28 bytes of the printer table; the status byte is at index 2. If the read throws, the
     * exception is printed and the flags keep their previous values.
     */
    private void updateHardwareStatus( )
      {
      byte b1[] = new byte[28];
      try
        {
        Native4690.get(PRINTER_TABLE, fnum, b1, 28);
        byte printerState = b1[2];
        // Example: status 0x30 gives selected true and outOfPaper true, and because bit 0x08 is
        // clear, ioError is also true.
        selected = (printerState & PRN_SELECT) > 0;
        ioError =  !((printerState & PRN_ERROR) > 0);
        outOfPaper = (printerState & PRN_PAPER) > 0;
        // These three flags are never read from hardware; each refresh forces them to false.
        busy = false;
        timeout = false;
        transmitBufferEmpty = false;
        }
      catch(FlexosException ex)
        {
        ex.printStackTrace();
        System.err.println("Exception thrown: RC =  0x" + Integer.toHexString(ex.getReturnCode()));
        }
      }
    }
  }
