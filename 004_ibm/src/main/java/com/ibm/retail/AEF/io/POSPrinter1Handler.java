package com.ibm.retail.AEF.io;

import com.ibm.OS4690.AsyncOperationTag;
import com.ibm.OS4690.POSPrinterHandler;
import com.ibm.OS4690.POSPrinterHandlerException;

import java.io.UnsupportedEncodingException;

import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.loader.JposServiceConnection;
import jpos.services.POSPrinterService14;

import org.apache.commons.logging.Log;

/**
 * Device handler for the terminal's POS printer: the POS application's printer
 * I/O (the customer receipt, document insert and summary journal stations,
 * device manager devices 10, 11 and 12) goes to the JavaPOS POS printer
 * "POSPrinter1" of the terminal's device registry. A write prints the data on
 * its station and is reported to the device manager as complete or failed.
 */
public class POSPrinter1Handler implements POSPrinterHandler
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  public POSPrinter1Handler(TerminalInterface terminalInterface)
  {
    terminalID = terminalInterface.getDeviceRegistry().getTerminalID();
    this.terminalInterface = terminalInterface;
    if (log.isTraceEnabled())
      log.trace(terminalID + ": created");
  }

  /**
   * Opens a station; the JavaPOS printer is opened, claimed and enabled on the first open.
   */
  public synchronized void open(int handle)
    throws POSPrinterHandlerException
  {
    // One JavaPOS printer serves all station handles; only the first open connects it, and later
    // opens just count.
    if (service == null)
    {
      try
      {
        serviceConnection = terminalInterface.getDeviceRegistry().findService(LOGICAL_DEVICE_NAME);
        serviceConnection.connect();
        POSPrinterService14 s = (POSPrinterService14)serviceConnection.getService();
        s.open(LOGICAL_DEVICE_NAME, new EventCallbacksImpl(s));
        // If claim or enable fails, the opened service is closed before rethrowing, so it is not
        // left open while service stays null.
        try
        {
          s.claim(1000);
          s.setDeviceEnabled(true);
        }
        catch (Exception cx)
        {
          try
          {
            s.close();
          }
          catch (Exception ignore)
          {
          }
          throw cx;
        }
        // Set only after open, claim and enable all succeed, so a non-null service means the
        // printer is ready to print.
        service = s;
      }
      catch (Exception x)
      {
        log.error(terminalID + ": can't open " + LOGICAL_DEVICE_NAME, x);
        // Drops the connection made above; every open failure reaches the POS application as
        // device offline.
        disconnect();
        POSPrinterHandlerException px = new POSPrinterHandlerException(x.toString());
        px.setDeviceOfflineRC();
        throw px;
      }
    }
    ++openCount;
  }

  /**
   * Closes a station; the JavaPOS printer is closed with the last station or on shutdown.
   */
  public synchronized void close(int handle, boolean fullClose)
    throws POSPrinterHandlerException
  {
    // Keeps openCount from going below zero on a close without a matching open.
    if (openCount > 0)
      --openCount;
    // A full close shuts the printer even while other stations are open; resetting openCount makes
    // the next open reconnect.
    if (openCount == 0 || fullClose)
    {
      openCount = 0;
      if (service != null)
      {
        try
        {
          service.close();
        }
        catch (Exception ignore)
        {
        }
      }
      disconnect();
    }
  }

  /**
   * Prints the data on the handle's station and tells the device manager the outcome.
   */
  public void asyncWrite(int handle, byte[] data, AsyncOperationTag tag)
    throws POSPrinterHandlerException
  {
    POSPrinterService14 s = checkOpen();
    try
    {
      // Completion is reported only after printNormal returns; a JposException is reported through
      // the device manager, not thrown to the caller.
      s.printNormal(getStation(handle), toText(data));
      terminalInterface.getDeviceManager().asyncOperationComplete(handle, tag);
    }
    catch (JposException jx)
    {
      log.error(terminalID + ": print failed", jx);
      POSPrinterHandlerException px = toHandlerException(jx);
      terminalInterface.getDeviceManager().asyncOperationError(handle, tag, px);
    }
  }

  public void resume(boolean yieldStarter, byte[] requestBlock)
    throws POSPrinterHandlerException
  {
  }

  /**
   * The printer gives no input to the POS application: nothing is read.
   */
  public int read(int handle, byte[] data)
    throws POSPrinterHandlerException
  {
    checkOpen();
    return 0;
  }

  /**
   * 0 while the printer can print; an error for a cover open or a station out of paper.
   */
  public int getStatus(int handle)
    throws POSPrinterHandlerException
  {
    POSPrinterService14 s = checkOpen();
    try
    {
      if (s.getCoverOpen())
      {
        POSPrinterHandlerException px = new POSPrinterHandlerException("cover open");
        px.setCoverOpenErrorRC();
        throw px;
      }
      int station = getStation(handle);
      // Only the journal and receipt stations are checked for paper; both use the journal paper
      // error code.
      if ((station == POSPrinterConst.PTR_S_JOURNAL && s.getJrnEmpty())
          || (station == POSPrinterConst.PTR_S_RECEIPT && s.getRecEmpty()))
      {
        POSPrinterHandlerException px = new POSPrinterHandlerException("paper out");
        px.setJrnPaperErrRC();
        throw px;
      }
      // The last value given to setStatus, 0 until then.
      return status;
    }
    catch (JposException jx)
    {
      throw toHandlerException(jx);
    }
  }

  public void setStatus(int handle, int status)
    throws POSPrinterHandlerException
  {
    checkOpen();
    this.status = status;
  }

  public boolean isPOSPrinterDataAvailable()
  {
    return false;
  }

  /**
   * Device manager devices 10, 11 and 12 (or 0, 1, 2 from the parser) are
   * the customer receipt, document insert and summary journal stations.
   */
  static int getStation(int handle)
  {
    // Handle 10 or 0 gives receipt, 11 or 1 slip, 12 or 2 journal; any other remainder, such as
    // 15, gives receipt.
    switch (handle % 10)
    {
      case 1:  return POSPrinterConst.PTR_S_SLIP;
      case 2:  return POSPrinterConst.PTR_S_JOURNAL;
      default: return POSPrinterConst.PTR_S_RECEIPT;
    }
  }

  private static String toText(byte[] data)
  {
    try
    {
      // The bytes are read as code page 437; if the JVM lacks that charset, the platform default
      // is used.
      return new String(data, "Cp437");
    }
    catch (UnsupportedEncodingException uex)
    {
      return new String(data);
    }
  }

  private synchronized POSPrinterService14 checkOpen()
    throws POSPrinterHandlerException
  {
    if (service == null)
    {
      POSPrinterHandlerException px = new POSPrinterHandlerException("not open");
      px.setDeviceOfflineRC();
      throw px;
    }
    return service;
  }

  private static POSPrinterHandlerException toHandlerException(JposException jx)
  {
    POSPrinterHandlerException px = new POSPrinterHandlerException(jx.getMessage());
    switch (jx.getErrorCode())
    {
      case 108: // JPOS_E_OFFLINE
      case 107: // JPOS_E_NOHARDWARE
      case 101: // JPOS_E_CLOSED
        px.setDeviceOfflineRC();
        break;
      case 106: // JPOS_E_ILLEGAL
        px.setReceivedIllegalDataRC();
        break;
      case 112: // JPOS_E_TIMEOUT
        px.setTimedOutOnReadRC();
        break;
      default:
        px.setDeviceFailureRC();
    }
    return px;
  }

  private void disconnect()
  {
    // Clearing service first makes checkOpen fail from here on; a failed disconnect is ignored.
    service = null;
    if (serviceConnection != null)
    {
      try
      {
        serviceConnection.disconnect();
      }
      catch (Exception ignore)
      {
      }
      serviceConnection = null;
    }
  }

  /**
   * Must match the logical name of the printer in the terminal's device registry.
   */
  static final String LOGICAL_DEVICE_NAME = "POSPrinter1";

  private final TerminalInterface terminalInterface;
  private final String terminalID;
  private POSPrinterService14 service = null;
  private JposServiceConnection serviceConnection = null;
  private int openCount = 0;
  private int status = 0;
  private static final Log log = LogManager.getLog();
}
