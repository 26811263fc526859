/*
 * Serves one remote client's JavaPOS device: open() looks up and connects the local service by
 * name and opens it with a Callbacks sink, so every event the service fires is copied and
 * forwarded to the client's RemoteEventCallbacks. The common JavaPOS calls go through service(),
 * which fails with RemoteException once the control is a zombie and with JPOS_E_CLOSED before open
 * or after close. The deviceService, connection and zombie fields are the shared state: open sets
 * the first two, disconnect clears them, and a failed pingClient sets zombie and closes the
 * service. DirectIO and error events are passed as exported remote objects, so the client's
 * changes to data, object or error response are copied back into the local event.
 */
package com.ibm.retail.AEF.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import jpos.JposConst;
import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;
import jpos.services.BaseService;

import org.apache.commons.logging.Log;

/**
 * Server side of a remote JavaPOS device control. The DeviceServer creates one
 * RemoteXxxControl (a subclass) per client; open() connects the local JavaPOS
 * service of the given name and its events are sent back to the client through
 * the client's RemoteEventCallbacks. A control whose client no longer answers
 * pingClient() becomes a zombie: its service is closed and further calls fail.
 */
public class RemoteDeviceControlImpl
  extends UnicastRemoteObject
  implements RemoteDeviceControl, JposConst
{
  public static final String COPYRIGHT = LogManager.COPYRIGHT;

  RemoteDeviceControlImpl(DeviceServer server)
    throws RemoteException
  {
    // Exports the object on an anonymous port (0) with the package's own RMI socket factories.
    super(0, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
    this.server = server;
  }

  /**
   * The local JavaPOS service; null until open() and after close().
   */
  protected BaseService getDeviceService()
  {
    return deviceService;
  }

  /**
   * True once the client was found dead by pingClient().
   */
  protected boolean isZombie()
  {
    return zombie;
  }

  public String getCheckHealthText() throws RemoteException, JposException
  {
    return service().getCheckHealthText();
  }

  public boolean getClaimed() throws RemoteException, JposException
  {
    return service().getClaimed();
  }

  public boolean getDeviceEnabled() throws RemoteException, JposException
  {
    return service().getDeviceEnabled();
  }

  public void setDeviceEnabled(boolean deviceEnabled) throws RemoteException, JposException
  {
    service().setDeviceEnabled(deviceEnabled);
  }

  public String getDeviceServiceDescription() throws RemoteException, JposException
  {
    return service().getDeviceServiceDescription();
  }

  public int getDeviceServiceVersion() throws RemoteException, JposException
  {
    return service().getDeviceServiceVersion();
  }

  public boolean getFreezeEvents() throws RemoteException, JposException
  {
    return service().getFreezeEvents();
  }

  public void setFreezeEvents(boolean freezeEvents) throws RemoteException, JposException
  {
    service().setFreezeEvents(freezeEvents);
  }

  public String getPhysicalDeviceDescription() throws RemoteException, JposException
  {
    return service().getPhysicalDeviceDescription();
  }

  public String getPhysicalDeviceName() throws RemoteException, JposException
  {
    return service().getPhysicalDeviceName();
  }

  public int getState() throws RemoteException, JposException
  {
    // Unlike the other getters this does not go through service(), so it answers JPOS_S_CLOSED
    // instead of throwing when nothing is open, and also after a zombie's service was dropped.
    if (deviceService == null)
      return JposConst.JPOS_S_CLOSED;
    return deviceService.getState();
  }

  public void claim(int timeout) throws JposException, RemoteException
  {
    service().claim(timeout);
  }

  public void close() throws RemoteException, JposException
  {
    // service() throws first if the control is not open or is a zombie; the finally then releases
    // the connection and clears deviceService even when the service's close fails, so the control
    // can be opened again.
    BaseService s = service();
    try
    {
      s.close();
    }
    finally
    {
      disconnect();
    }
  }

  public void checkHealth(int level) throws JposException, RemoteException
  {
    service().checkHealth(level);
  }

  public void directIO(int command, RemoteMutableNumber rData, Serializable rObject)
    throws JposException, RemoteException
  {
    // The service takes an int[] in-out cell while the client passes a RemoteMutableNumber; a null
    // number sends 0 and gets nothing back. For example a client value of 5 that the service
    // changes to 7 leaves the client's number at 7.
    int[] data = new int[] { rData == null ? 0 : rData.intValue() };
    service().directIO(command, data, rObject);
    if (rData != null)
      rData.setValue(data[0]);
  }

  public void open(String deviceName, RemoteEventCallbacks eventCallbacks)
    throws JposException, RemoteException
  {
    // A second open without a close is rejected, so only one service is tied to a control at a
    // time.
    if (deviceService != null)
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "already open");

    // The callbacks are stored before the service opens, so events fired during open already have
    // a client to go to.
    this.remoteEventCallbacks = eventCallbacks;
    connection = JposServiceLoader.findService(deviceName);
    connection.connect();
    BaseService s = (BaseService)connection.getService();
    try
    {
      // deviceService is assigned only after this succeeds; on failure the connection is released
      // and the control stays closed.
      s.open(deviceName, new Callbacks(s));
    }
    catch (JposException jx)
    {
      disconnect();
      throw jx;
    }
    deviceService = s;

    if (log.isDebugEnabled())
      log.debug("opened " + deviceName);
  }

  public void release() throws JposException, RemoteException
  {
    service().release();
  }

  public void pingClient() throws RemoteException
  {
    try
    {
      // With no client callbacks yet (before open) there is nothing to ping and the call returns
      // normally.
      if (remoteEventCallbacks != null)
        remoteEventCallbacks.ping();
    }
    catch (RemoteException rx)
    {
      // Once set, zombie is never reset, so every later call through service() fails with
      // RemoteException; the service is closed and the connection dropped, ignoring close errors,
      // and the ping failure is rethrown to the caller.
      zombie = true;
      if (deviceService != null)
      {
        try
        {
          deviceService.close();
        }
        catch (Exception x)
        {
        }
        disconnect();
      }
      throw rx;
    }
  }

  /**
   * A local copy of the client's file, read through the client's
   * RemoteEventCallbacks; the name of the copy is returned.
   */
  protected String getFile(String filespec)
    throws IOException
  {
    // The temp copy keeps the remote file's extension: "c:/x/logo.bmp" gives a suffix of ".bmp",
    // while a name without a dot gives null, which File.createTempFile turns into ".tmp".
    String name = new File(filespec).getName();
    int dot = name.lastIndexOf('.');
    File local = File.createTempFile("aefio", dot < 0 ? null : name.substring(dot));
    local.deleteOnExit();
    InputStream in = new RemoteFileInputStream(remoteEventCallbacks, filespec);
    try
    {
      OutputStream out = new FileOutputStream(local);
      try
      {
        byte[] buffer = new byte[4096];
        int n;
        // The copy loop stops at the first read returning 0 or -1; both streams are closed through
        // the nested finally blocks even if the copy fails.
        while ((n = in.read(buffer)) > 0)
          out.write(buffer, 0, n);
      }
      finally
      {
        out.close();
      }
    }
    finally
    {
      in.close();
    }
    return local.getPath();
  }

  /**
   * The zombie check comes before the closed check, so a dead client's control reports
   * RemoteException rather than JPOS_E_CLOSED.
   */
  private BaseService service()
    throws RemoteException, JposException
  {
    if (zombie)
      throw new RemoteException("zombie");
    if (deviceService == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    return deviceService;
  }

  private void disconnect()
  {
    // Clearing deviceService first means the control counts as closed even if the connection's
    // disconnect throws; that error is ignored.
    deviceService = null;
    if (connection != null)
    {
      try
      {
        connection.disconnect();
      }
      catch (Exception x)
      {
      }
      connection = null;
    }
  }

  /**
   * The local service's event sink: hands each event on to the client.
   */
  private class Callbacks extends EventCallbacksImpl
  {
    Callbacks(BaseService service)
    {
      super(service);
    }

    /**
     * A delivery failure is only logged at debug level and never reaches the local service, so a
     * missing client does not stop the service's event thread.
     */
    public void fireDataEvent(DataEvent e)
    {
      try
      {
        remoteEventCallbacks.fireDataEvent(new DataEventProperties(e));
      }
      catch (Exception x)
      {
        log.debug("can't deliver data event", x);
      }
    }

    public void fireDirectIOEvent(DirectIOEvent e)
    {
      try
      {
        // The client gets a remote reference and may call setData/setObject on it; those values
        // are copied into the local event, and the object is then unexported with force so no
        // client call can keep it alive.
        DirectIOEventImpl r = new DirectIOEventImpl(e);
        remoteEventCallbacks.fireDirectIOEvent(r);
        e.setData(r.data);
        e.setObject(r.object);
        UnicastRemoteObject.unexportObject(r, true);
      }
      catch (Exception x)
      {
        log.debug("can't deliver direct IO event", x);
      }
    }

    public void fireErrorEvent(ErrorEvent e)
    {
      try
      {
        // The client's chosen error response is written back to the local event, which the service
        // reads to decide how to go on after the error.
        ErrorEventImpl r = new ErrorEventImpl(e);
        remoteEventCallbacks.fireErrorEvent(r);
        e.setErrorResponse(r.errorResponse);
        UnicastRemoteObject.unexportObject(r, true);
      }
      catch (Exception x)
      {
        log.debug("can't deliver error event", x);
      }
    }

    public void fireOutputCompleteEvent(OutputCompleteEvent e)
    {
      try
      {
        remoteEventCallbacks.fireOutputCompleteEvent(new OutputCompleteEventProperties(e));
      }
      catch (Exception x)
      {
        log.debug("can't deliver output complete event", x);
      }
    }

    public void fireStatusUpdateEvent(StatusUpdateEvent e)
    {
      try
      {
        remoteEventCallbacks.fireStatusUpdateEvent(new StatusUpdateEventProperties(e));
      }
      catch (Exception x)
      {
        log.debug("can't deliver status update event", x);
      }
    }
  }

  private static class DirectIOEventImpl
    extends UnicastRemoteObject
    implements RemoteDirectIOEvent
  {
    DirectIOEventImpl(DirectIOEvent e) throws RemoteException
    {
      super(0, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
      eventNumber = e.getEventNumber();
      data = e.getData();
      // Only a Serializable object can cross RMI; any other object leaves the field null for the
      // client.
      if (e.getObject() instanceof Serializable)
        object = (Serializable)e.getObject();
    }

    public int getEventNumber() { return eventNumber; }
    public int getData() { return data; }
    public void setData(int data) { this.data = data; }
    public Serializable getObject() { return object; }
    public void setObject(Serializable object) { this.object = object; }

    private int eventNumber;
    int data;
    Serializable object;
  }

  private static class ErrorEventImpl
    extends UnicastRemoteObject
    implements RemoteErrorEvent
  {
    ErrorEventImpl(ErrorEvent e) throws RemoteException
    {
      super(0, new RMIClientSocketFactoryImpl(), new RMIServerSocketFactoryImpl());
      errorCode = e.getErrorCode();
      errorCodeExtended = e.getErrorCodeExtended();
      errorLocus = e.getErrorLocus();
      errorResponse = e.getErrorResponse();
    }

    public int getErrorCode() { return errorCode; }
    public int getErrorCodeExtended() { return errorCodeExtended; }
    public int getErrorLocus() { return errorLocus; }
    public int getErrorResponse() { return errorResponse; }
    public void setErrorResponse(int errorResponse) { this.errorResponse = errorResponse; }

    private int errorCode;
    private int errorCodeExtended;
    private int errorLocus;
    int errorResponse;
  }

  private final DeviceServer server;
  /**
   * Non-null exactly while a service is open; set only by a successful open and cleared by
   * disconnect.
   */
  private BaseService deviceService = null;
  private JposServiceConnection connection = null;
  private RemoteEventCallbacks remoteEventCallbacks = null;
  /**
   * Written only by pingClient, from false to true.
   */
  private boolean zombie = false;
  private static final Log log = LogManager.getLog();
}
