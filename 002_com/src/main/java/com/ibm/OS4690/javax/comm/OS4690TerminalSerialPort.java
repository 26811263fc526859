/*
 * Drives a terminal serial port through a native driver handle, fnum. Port settings live in fields
 * and are pushed to the driver as one 12-byte table by writeSettings; each setter restores its
 * fields when that write fails. A notify thread calls serialEvent, which on DATA_AVAILABLE reads
 * the bytes waiting in the driver into a WrapBuffer. read then takes them, blocking on the
 * buffer's monitor under the threshold, timeout and framing settings. close marks the port closed,
 * stops the thread, cancels the driver wait, closes the handle and wakes blocked readers, and
 * nearly every public method first checks that the port is still open.
 */
package com.ibm.OS4690.javax.comm;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.TooManyListenersException;

import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 A class for interaction with the OS4690 driver for the terminal serial ports (ADXPIRn:).
 Received bytes are moved from the driver into an input WrapBuffer when the notify thread
 reports data available; read() takes them from there.
*/
public class OS4690TerminalSerialPort extends OS4690SerialPort
{
  //-----------------------------------------------------------------------------------------------------
  // The serial port table (get/set option SERIAL_TABLE), TABLE_SIZE bytes:
  //   0-3 baud rate (low byte first), 4 data bits, 5 stop bits, 6 parity, 7 flow control,
  //   8 line status bits, 9 error bits, 10-11 bytes waiting in the driver (low byte first)
  //-----------------------------------------------------------------------------------------------------
  private static final short SERIAL_TABLE = 0x70;
  /**
   * Used as the length of every table get and set; the indexes follow the layout above.
   */
  private static final int TABLE_SIZE = 12;
  /**
   * Line status bits tested against table[8]; writeSettings only ever sets the DTR and RTS bits.
   */
  private static final byte LS_DTR = 0x01;
  private static final byte LS_RTS = 0x02;
  private static final byte LS_CTS = 0x04;
  private static final byte LS_DSR = 0x08;
  private static final byte LS_RI = 0x10;
  private static final byte LS_CD = 0x20;
  private static final byte LS_TXEMPTY = 0x40;
  /**
   * Error bits tested against table[9].
   */
  private static final byte ERR_OVERRUN = 0x01;
  private static final byte ERR_PARITY = 0x02;
  private static final byte ERR_FRAMING = 0x04;
  private static final byte ERR_BREAK = 0x08;

  /**
   * Operation codes passed to Native4690.special by sendBreak and close.
   */
  private static final short SPECIAL_SEND_BREAK = 0x31;
  private static final short SPECIAL_CANCEL_WAIT = 0x3E;
  private static final int READ_FLAGS = 0;
  private static final int WRITE_FLAGS = 0;

  /**
   * Starting size of the input buffer and the reported output size.
   */
  private static final int DEFAULT_BUFFER = 4096;
  private final static String NOT_OPEN = " closed";

  private int portNum;
  private int fnum;
  private boolean open = false;
  private OS4690CommDriver driver;
  private OS4690TerminalSerialNotifyThread notifyThread;
  private OS4690SerialInputStream inputStream;
  private OS4690SerialOutputStream outputStream;
  /**
   * Holds received bytes and is also the lock and wait condition shared by the notify thread,
   * read, available, setInputBufferSize and close.
   */
  private WrapBuffer inputBuffer = new WrapBuffer(DEFAULT_BUFFER);
  private int outputBufferSize = DEFAULT_BUFFER;

  /**
   * These defaults are written to the driver by the constructor.
   */
  private int baudRate = 9600;
  private int dataBits = DATABITS_8;
  private int stopBits = STOPBITS_1;
  private int parity = PARITY_NONE;
  private int flowControl = FLOWCONTROL_NONE;
  private boolean dtr = true;
  private boolean rts = true;

  /**
   * -1 means disabled for all three settings; the is...Enabled methods test for >= 0.
   */
  private int receiveThreshold = -1;
  private int receiveTimeout = -1;
  private int framingByte = -1;

  protected OS4690TerminalSerialPort(String portName,
                                     int deviceSuffix,
                                     int fnum,
                                     OS4690CommDriver driver)
    {
    super(portName);
    this.fnum = fnum;
    this.portNum = deviceSuffix;
    this.driver = driver;
    // open is set before the first settings write, and the notify thread is started last, so the
    // fields it relies on are already in place. A failed initial write is only logged.
    open = true;
    writeSettings();

    notifyThread = new OS4690TerminalSerialNotifyThread(this, fnum);
    notifyThread.start();
    }

  private void checkOpen()
    {
    if (!open)
      {
      throw new IllegalStateException(this + NOT_OPEN);
      }
    }

  //-----------------------------------------------------------------------------------------------------
  // Driver table
  //-----------------------------------------------------------------------------------------------------
  private byte[] readTable()
    {
    // When the driver call fails the table is returned all zero, so the port state shows every
    // flag false and no data waiting.
    byte table[] = new byte[TABLE_SIZE];
    try
      {
      Native4690.get(SERIAL_TABLE, fnum, table, TABLE_SIZE);
      }
    catch (FlexosException ex)
      {
      System.err.println("Exception reading serial table: RC = 0x" + Integer.toHexString(ex.getReturnCode()));
      }
    return table;
    }

  private boolean writeSettings()
    {
    byte table[] = new byte[TABLE_SIZE];
    // Baud rate goes out low byte first: 9600 = 0x2580 gives bytes 0x80, 0x25, 0x00, 0x00.
    table[0] = (byte) baudRate;
    table[1] = (byte) (baudRate >> 8);
    table[2] = (byte) (baudRate >> 16);
    table[3] = (byte) (baudRate >> 24);
    table[4] = (byte) dataBits;
    table[5] = (byte) stopBits;
    table[6] = (byte) parity;
    table[7] = (byte) flowControl;
    // With DTR and RTS both on this byte is 0x03. Bytes 9 to 11 stay zero on write.
    table[8] = (byte) ((dtr ? LS_DTR : 0) | (rts ? LS_RTS : 0));
    try
      {
      Native4690.set(SERIAL_TABLE, fnum, table, TABLE_SIZE);
      return true;
      }
    catch (FlexosException ex)
      {
      System.err.println("Exception writing serial table: RC = 0x" + Integer.toHexString(ex.getReturnCode()));
      return false;
      }
    }

  protected SerialPortState getPortState()
    {
    return new PortState(readTable());
    }

  protected static class PortState extends SerialPortState
    {
    private PortState(byte table[])
      {
      byte ls = table[8];
      byte err = table[9];
      DTR = (ls & LS_DTR) != 0;
      RTS = (ls & LS_RTS) != 0;
      CTS = (ls & LS_CTS) != 0;
      DSR = (ls & LS_DSR) != 0;
      RI = (ls & LS_RI) != 0;
      CD = (ls & LS_CD) != 0;
      transmitBufferEmpty = (ls & LS_TXEMPTY) != 0;
      overrun = (err & ERR_OVERRUN) != 0;
      parityError = (err & ERR_PARITY) != 0;
      framingError = (err & ERR_FRAMING) != 0;
      breakInterrupt = (err & ERR_BREAK) != 0;
      // Masking each byte with 0xFF keeps bytes of 0x80 and up from sign-extending. For example,
      // table[10]=0x2C and table[11]=0x01 give 300 waiting.
      dataAvailable = ((table[10] & 0xFF) | ((table[11] & 0xFF) << 8)) > 0;
      }
    }

  /**
   Called by the notify thread. For DATA_AVAILABLE the waiting bytes are moved from the driver
   into the input buffer before the listener hears of it; the return is the driver's code, with
   the error bit and ERROR_OVERRUN when the input buffer could not take them.
  */
  protected int serialEvent(SerialPortEvent evt)
    {
    int rc = 0;
    // Other event types are not handled here and return 0 without an event being built.
    if (evt.getEventType() == SerialPortEvent.DATA_AVAILABLE)
      {
      byte table[] = readTable();
      int waiting = (table[10] & 0xFF) | ((table[11] & 0xFF) << 8);
      if (waiting > 0)
        {
        byte data[] = new byte[waiting];
        try
          {
          // The driver may return fewer bytes than waiting; only the n bytes it returned are
          // buffered.
          int n = Native4690.read(READ_FLAGS, fnum, data, waiting, 0);
          synchronized (inputBuffer)
            {
            inputBuffer.write(data, 0, n);
            // Wakes readers blocked in read so they recheck how much is buffered.
            inputBuffer.notifyAll();
            }
          }
        catch (FlexosException ex)
          {
          rc = ex.getReturnCode();
          }
        catch (WrapBuffer.BufferOverrunException ex)
          {
          // Sets the top bit as the error flag alongside the overrun code. The bytes just read
          // from the driver are not kept.
          rc = 0x80000000 | OS4690TerminalParallelPort.ERROR_OVERRUN;
          }
        }
      // The listener's event is built whether or not bytes were moved or the read failed.
      notifyThread.constructEvent(SerialPortEvent.DATA_AVAILABLE, evt.getOldValue(), evt.getNewValue());
      }
    return rc;
    }

  //-----------------------------------------------------------------------------------------------------
  // Stream helpers
  //-----------------------------------------------------------------------------------------------------
  /**
   Blocks until at least one byte (or the receive threshold, when enabled) is buffered, or the
   receive timeout (when enabled) runs out; returns 0 on timeout.
  */
  protected int read(byte[] buffer, int offset, int length) throws IOException
    {
    if (!open)
      {
      throw new IOException(this + " not open");
      }
    // With the threshold enabled at 10 and length 4, wanted is 4. When the threshold is disabled
    // or 0, one byte is enough.
    int wanted = receiveThreshold > 0 ? Math.min(receiveThreshold, length) : 1;
    // A timeout of 0 puts the deadline at now, so a short buffer makes read return at once with
    // what is there.
    long deadline = receiveTimeout >= 0 ? System.currentTimeMillis() + receiveTimeout : 0;
    synchronized (inputBuffer)
      {
      // Also stops when the port closes, because close notifies this monitor after clearing open.
      while (open && inputBuffer.available() < wanted)
        {
        long left = deadline - System.currentTimeMillis();
        // On timeout the loop ends and read returns what is buffered, which may be fewer than
        // wanted or 0.
        if (receiveTimeout >= 0 && left <= 0)
          {
          break;
          }
        try
          {
          // With no timeout, wait(0) blocks until the notify thread or close calls notifyAll; with
          // one, left is positive here.
          inputBuffer.wait(receiveTimeout >= 0 ? left : 0);
          }
        catch (InterruptedException ex)
          {
          throw new IOException("read interrupted");
          }
        }
      // n can exceed wanted; read takes as many buffered bytes as fit in length.
      int n = Math.min(length, inputBuffer.available());
      try
        {
        // Framing reads one byte at a time and returns the count including the framing byte,
        // leaving later bytes buffered. For example, with buffered "AB\nC", framing byte 0x0A and
        // length 10, it returns 3 and "C" stays.
        if (framingByte >= 0)
          {
          // Stop after the framing byte
          for (int i = 0; i < n; i++)
            {
            inputBuffer.read(buffer, offset + i, 1);
            if ((buffer[offset + i] & 0xFF) == framingByte)
              {
              return i + 1;
              }
            }
          return n;
          }
        inputBuffer.read(buffer, offset, n);
        }
      catch (WrapBuffer.BufferOverrunException ex)
        {
        throw new IOException(ex.toString());
        }
      return n;
      }
    }

  /**
   * Being synchronized makes concurrent writers go out one at a time. An OUTPUT_BUFFER_EMPTY event
   * marks the buffer busy before the native write and empty after it. A failed write throws before
   * the second event.
   */
  protected synchronized void write(byte[] buffer, int offset, int length) throws IOException
    {
    if (!open)
      {
      throw new IOException(this + " not open");
      }
    notifyThread.constructEvent(SerialPortEvent.OUTPUT_BUFFER_EMPTY, true, false);
    // The native write takes the array from its start, so the requested slice is copied into an
    // exact-length array.
    byte out[] = new byte[length];
    System.arraycopy(buffer, offset, out, 0, length);
    try
      {
      Native4690.write(WRITE_FLAGS, fnum, out, length, 0);
      }
    catch (FlexosException ex)
      {
      throw new IOException("Error writing to " + this + ":  0x" +
        Integer.toHexString(ex.getReturnCode()));
      }
    notifyThread.constructEvent(SerialPortEvent.OUTPUT_BUFFER_EMPTY, false, true);
    }

  /**
   * Reports buffered bytes without blocking or touching the driver.
   */
  protected int available()
    {
    synchronized (inputBuffer)
      {
      return inputBuffer.available();
      }
    }

  //-----------------------------------------------------------------------------------------------------
  // CommPort
  //-----------------------------------------------------------------------------------------------------
  public InputStream getInputStream() throws IOException
    {
    checkOpen();
    // The existing stream is reused until it is closed; only then is a new one made.
    if (inputStream == null || !inputStream.isOpen())
      {
      inputStream = new OS4690SerialInputStream(this);
      }
    return inputStream;
    }

  public OutputStream getOutputStream() throws IOException
    {
    checkOpen();
    if (outputStream == null || !outputStream.isOpen())
      {
      outputStream = new OS4690SerialOutputStream(this);
      }
    return outputStream;
    }

  /**
   * A second close throws IllegalStateException. open is cleared first so that readers woken below
   * leave their wait loop.
   */
  public void close()
    {
    if (!open)
      {
      throw new IllegalStateException(this + " is already closed.");
      }
    open = false;
    notifyThread.setStopFlag();
    try
      {
      // The driver wait is cancelled before the handle is closed; a failure in either is only
      // printed.
      Native4690.special(SPECIAL_CANCEL_WAIT, 0, fnum, 0, 0, 0, 0);
      Native4690.close(fnum);
      }
    catch (IOException ex)
      {
      ex.printStackTrace();
      }
    synchronized (inputBuffer)
      {
      inputBuffer.notifyAll();
      }
    super.close();
    }

  /**
   * The value is stored as given. Enabling 0 reports enabled, yet read still waits for one byte.
   */
  public void enableReceiveThreshold(int thresh) throws UnsupportedCommOperationException
    {
    checkOpen();
    receiveThreshold = thresh;
    }
  public void disableReceiveThreshold()
    {
    checkOpen();
    receiveThreshold = -1;
    }
  public boolean isReceiveThresholdEnabled()
    {
    checkOpen();
    return receiveThreshold >= 0;
    }
  public int getReceiveThreshold()
    {
    checkOpen();
    return receiveThreshold;
    }
  public void enableReceiveTimeout(int rcvTimeout) throws UnsupportedCommOperationException
    {
    checkOpen();
    receiveTimeout = rcvTimeout;
    }
  public void disableReceiveTimeout()
    {
    checkOpen();
    receiveTimeout = -1;
    }
  public boolean isReceiveTimeoutEnabled()
    {
    checkOpen();
    return receiveTimeout >= 0;
    }
  public int getReceiveTimeout()
    {
    checkOpen();
    return receiveTimeout;
    }
  public void enableReceiveFraming(int framingByte) throws UnsupportedCommOperationException
    {
    checkOpen();
    // Masked to 0 to 255 so it compares with unsigned buffered bytes; for example, -1 becomes 255
    // and framing stays enabled.
    this.framingByte = framingByte & 0xFF;
    }
  public void disableReceiveFraming()
    {
    checkOpen();
    framingByte = -1;
    }
  public boolean isReceiveFramingEnabled()
    {
    checkOpen();
    return framingByte >= 0;
    }
  public int getReceiveFramingByte()
    {
    checkOpen();
    return framingByte;
    }
  public void setInputBufferSize(int size)
    {
    checkOpen();
    synchronized (inputBuffer)
      {
      try
        {
        inputBuffer.setSize(size);
        }
      catch (Exception ex)
        {
        // keeps the old size when the buffered data would not fit
        }
      }
    }
  public int getInputBufferSize()
    {
    checkOpen();
    return inputBuffer.getSize();
    }
  /**
   * Stored and reported only; write does not use it.
   */
  public void setOutputBufferSize(int size)
    {
    checkOpen();
    outputBufferSize = size;
    }
  public int getOutputBufferSize()
    {
    checkOpen();
    return outputBufferSize;
    }

  //-----------------------------------------------------------------------------------------------------
  // SerialPort
  //-----------------------------------------------------------------------------------------------------
  public int getBaudRate()
    {
    checkOpen();
    return baudRate;
    }
  public int getDataBits()
    {
    checkOpen();
    return dataBits;
    }
  public int getStopBits()
    {
    checkOpen();
    return stopBits;
    }
  public int getParity()
    {
    checkOpen();
    return parity;
    }
  /**
   * millis is passed to the driver as the break length; a driver failure is only logged.
   */
  public void sendBreak(int millis)
    {
    checkOpen();
    try
      {
      Native4690.special(SPECIAL_SEND_BREAK, 0, fnum, millis, 0, 0, 0);
      }
    catch (FlexosException ex)
      {
      System.err.println("Exception in sendBreak( ):  0x" + Integer.toHexString(ex.getReturnCode()));
      }
    }
  public void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException
    {
    checkOpen();
    // Rejects any bit outside the four RTS/CTS and XON/XOFF modes; 0 (no flow control) passes.
    if ((flowcontrol & ~(FLOWCONTROL_RTSCTS_IN | FLOWCONTROL_RTSCTS_OUT |
                         FLOWCONTROL_XONXOFF_IN | FLOWCONTROL_XONXOFF_OUT)) != 0)
      {
      throw new UnsupportedCommOperationException("flow control " + flowcontrol);
      }
    // The old mode is restored if the driver rejects the table, so the field keeps matching what
    // was last written.
    int oldFlowControl = flowControl;
    flowControl = flowcontrol;
    if (!writeSettings())
      {
      flowControl = oldFlowControl;
      throw new UnsupportedCommOperationException("flow control " + flowcontrol);
      }
    }
  public int getFlowControlMode()
    {
    checkOpen();
    return flowControl;
    }
  /**
   * Only checks that the port is open; the trigger is not stored or sent.
   */
  public void setRcvFifoTrigger(int trigger)
    {
    checkOpen();
    }
  public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
    throws UnsupportedCommOperationException
    {
    checkOpen();
    // The bounds rely on the numeric order of the javax.comm data-bit, stop-bit and parity
    // constants.
    if (baudrate <= 0 || dataBits < DATABITS_5 || dataBits > DATABITS_8 ||
        stopBits < STOPBITS_1 || stopBits > STOPBITS_1_5 ||
        parity < PARITY_NONE || parity > PARITY_SPACE)
      {
      throw new UnsupportedCommOperationException(baudrate + "," + dataBits + "," + stopBits + "," + parity);
      }
    // All four values are saved so a rejected table leaves the port settings as they were.
    int oldBaudRate = this.baudRate;
    int oldDataBits = this.dataBits;
    int oldStopBits = this.stopBits;
    int oldParity = this.parity;
    this.baudRate = baudrate;
    this.dataBits = dataBits;
    this.stopBits = stopBits;
    this.parity = parity;
    if (!writeSettings())
      {
      this.baudRate = oldBaudRate;
      this.dataBits = oldDataBits;
      this.stopBits = oldStopBits;
      this.parity = oldParity;
      throw new UnsupportedCommOperationException(baudrate + "," + dataBits + "," + stopBits + "," + parity);
      }
    }
  public void setDTR(boolean dtr)
    {
    checkOpen();
    boolean oldDtr = this.dtr;
    this.dtr = dtr;
    // Unlike the flow and parameter setters, a failed write here restores the field without
    // throwing.
    if (!writeSettings())
      {
      this.dtr = oldDtr;
      }
    }
  /**
   * Reads the driver's line status rather than the dtr field, so it can differ from what was last
   * set; the other line queries below do the same.
   */
  public boolean isDTR()
    {
    checkOpen();
    return getPortState().DTR;
    }
  public void setRTS(boolean rts)
    {
    checkOpen();
    boolean oldRts = this.rts;
    this.rts = rts;
    if (!writeSettings())
      {
      this.rts = oldRts;
      }
    }
  public boolean isRTS()
    {
    checkOpen();
    return getPortState().RTS;
    }
  public boolean isCTS()
    {
    checkOpen();
    return getPortState().CTS;
    }
  public boolean isDSR()
    {
    checkOpen();
    return getPortState().DSR;
    }
  public boolean isRI()
    {
    checkOpen();
    return getPortState().RI;
    }
  public boolean isCD()
    {
    checkOpen();
    return getPortState().CD;
    }
  /**
   * Only one listener is held; a second add throws until removeEventListener clears it.
   */
  public void addEventListener(SerialPortEventListener l) throws TooManyListenersException
    {
    checkOpen();
    if (notifyThread.getListener() == null)
      {
      notifyThread.setListener(l);
      }
    else
      {
      throw new TooManyListenersException();
      }
    }
  public void removeEventListener()
    {
    checkOpen();
    notifyThread.setListener(null);
    }
  /**
   * Each notifyOn method turns reporting of its event type on or off in the notify thread.
   */
  public void notifyOnDataAvailable(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.DATA_AVAILABLE, enable);
    }
  public void notifyOnOutputEmpty(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.OUTPUT_BUFFER_EMPTY, enable);
    }
  public void notifyOnCTS(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.CTS, enable);
    }
  public void notifyOnDSR(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.DSR, enable);
    }
  public void notifyOnRingIndicator(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.RI, enable);
    }
  public void notifyOnCarrierDetect(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.CD, enable);
    }
  public void notifyOnOverrunError(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.OE, enable);
    }
  public void notifyOnParityError(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.PE, enable);
    }
  public void notifyOnFramingError(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.FE, enable);
    }
  public void notifyOnBreakInterrupt(boolean enable)
    {
    checkOpen();
    notifyThread.AddNotify(SerialPortEvent.BI, enable);
    }
  /**
   * Closes a port still open when collected; the open check keeps close from throwing on a port
   * already closed.
   */
  protected void finalize()
    {
    if (open)
      {
      close();
      }
    }
}
