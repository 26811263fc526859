/*
 * Base for JavaPOS device services whose device runs on an RMI server. open connects to the server
 * named in the JposEntry, asks it for a control of the subclass's interface class, and opens that
 * control with a wrapper around the caller's event callbacks. Each common JavaPOS member then
 * forwards to that one remote control. RemoteException becomes JPOS_E_OFFLINE; other failures
 * become JPOS_E_CLOSED when no control is held and JPOS_E_FAILURE otherwise. close drops both the
 * wrapper and the control, so a null control field is what marks the service as closed. Subclasses
 * reach the control through getRemoteDeviceControl to forward device-specific members.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

import org.apache.commons.logging.Log;

/**
 * Base device service that forwards every call to a remote device control
 * obtained from an RMI device server.
 */

abstract class ProxyDeviceService implements JposServiceInstance, BaseService, JposConst
{
  /**
   * Private so every subclass must pass a JposEntry through the protected constructor.
   */
  private ProxyDeviceService()
  {
    // empty
  }

  /**
   * Only the entry is kept; the logical name given here is not stored, and open receives its own.
   */
  protected ProxyDeviceService( String logicalDeviceName, JposEntry jposEntry )
          throws JposException
  {
    this.jposEntry = jposEntry;
  }

  /**
   * Subclass hook naming the remote interface that open asks the device server to instantiate.
   */
  protected abstract Class getRemoteDeviceControlClass();

  /**
   * Subclass hook giving the highest JavaPOS-encoded version that the proxy's forwarding methods
   * support.
   */
  protected abstract int getProxyDeviceServiceVersion();

  public void deleteInstance() throws JposException
  {
    // empty
  }

  public int getDeviceServiceVersion() throws JposException
  {
    try
    {
      int deviceServiceVersion = remoteDeviceControl.getDeviceServiceVersion();
      // Compares only major and minor by dropping the build digits. With a proxy limit of 1004000,
      // a remote 1005002 gives 1005 > 1004 and is capped to 1004000, while 1003001 gives 1003 and
      // is returned unchanged.
      if ( deviceServiceVersion / 1000 > getProxyDeviceServiceVersion() / 1000 )
        deviceServiceVersion = getProxyDeviceServiceVersion();
      return deviceServiceVersion;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      // Unlike the other members, a missing control here is not an error: before open or after
      // close the proxy's own version is reported.
      if ( remoteDeviceControl == null )
        return getProxyDeviceServiceVersion();
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public String getCheckHealthText() throws JposException
  {
    try
    {
      // Pattern shared by the forwarding members below: device errors pass through unchanged, and
      // remote failures become JPOS_E_OFFLINE. The NullPointerException from a null control
      // becomes JPOS_E_CLOSED, and anything else becomes JPOS_E_FAILURE with its cause.
      return remoteDeviceControl.getCheckHealthText();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public boolean getClaimed() throws JposException
  {
    try
    {
      return remoteDeviceControl.getClaimed();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public boolean getDeviceEnabled() throws JposException
  {
    try
    {
      return remoteDeviceControl.getDeviceEnabled();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public void setDeviceEnabled( boolean deviceEnabled ) throws JposException
  {
    try
    {
      remoteDeviceControl.setDeviceEnabled( deviceEnabled );
      return;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public String getDeviceServiceDescription() throws JposException
  {
    try
    {
      return remoteDeviceControl.getDeviceServiceDescription();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public boolean getFreezeEvents() throws JposException
  {
    try
    {
      return remoteDeviceControl.getFreezeEvents();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public void setFreezeEvents( boolean freezeEvents ) throws JposException
  {
    try
    {
      remoteDeviceControl.setFreezeEvents( freezeEvents );
      return;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public String getPhysicalDeviceDescription() throws JposException
  {
    try
    {
      return remoteDeviceControl.getPhysicalDeviceDescription();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public String getPhysicalDeviceName() throws JposException
  {
    try
    {
      return remoteDeviceControl.getPhysicalDeviceName();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public int getState() throws JposException
  {
    try
    {
      return remoteDeviceControl.getState();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public void claim( int timeout ) throws JposException
  {
    try
    {
      remoteDeviceControl.claim( timeout );
      return;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      // Unlike the other forwarding members, claim logs the remote failure and its cause before
      // reporting JPOS_E_OFFLINE.
      log.error( rx.toString(), rx.getCause() );
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  /**
   * Never throws: each step swallows its own exception. Closing twice, or closing after a failed
   * open, still leaves both fields null.
   */
  public void close() throws JposException
  {
    try
    {
      // Callbacks are torn down before the control is closed. A failure here, including a
      // NullPointerException when open never set the wrapper, does not stop the control from being
      // closed below.
      remoteEventCallbacks.destroy();
    }
    catch ( Exception x )
    {
    } // don't care
    finally
    {
      remoteEventCallbacks = null;
    }
    try
    {
      remoteDeviceControl.close();
    }
    catch ( Exception x )
    {
    } // don't care
    finally
    {
      // Clearing the field makes later calls report JPOS_E_CLOSED and makes
      // getDeviceServiceVersion fall back to the proxy version.
      remoteDeviceControl = null;
    }
  }

  public void checkHealth( int level ) throws JposException
  {
    try
    {
      remoteDeviceControl.checkHealth( level );
      return;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public void directIO( int command, int[] data, Object object ) throws JposException
  {
    // Each stays null when its conversion fails, and the remote call is then made with null in
    // that place.
    RemoteMutableNumber remoteMutableNumber = null;
    Serializable serializable = null;
    // A null or empty data array throws here and is ignored, so no number is sent and nothing is
    // copied back.
    try
    {
      // Only data[0] is sent, and the device's result comes back into data[0].
      remoteMutableNumber = new RemoteMutableNumberImpl( data[0] );
    }
    catch ( Exception x )
    {
    } // don't care
    try
    {
      // An object that is not Serializable fails the cast and is dropped rather than sent.
      serializable = (Serializable) object;
    }
    catch ( Exception x )
    { /* don't care */
    }
    try
    {
      remoteDeviceControl.directIO( command, remoteMutableNumber, serializable );
      // Writes back only when a number was sent; other elements of data are left untouched.
      if ( remoteMutableNumber != null )
        data[0] = remoteMutableNumber.intValue();
      return;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public void open( String logicalDeviceName, EventCallbacks eventCallbacks )
          throws JposException
  {
    // The host property is required: without it open fails with JPOS_E_NOHARDWARE before any
    // network activity.
    final String deviceServerPropertyName = "deviceServerHost";
    final String deviceServerHost = (String) jposEntry.getPropertyValue( deviceServerPropertyName );
    if ( deviceServerHost == null || deviceServerHost.length() == 0 )
      throw new JposException( jpos.JposConst.JPOS_E_NOHARDWARE, "property not defined: \""
              + deviceServerPropertyName + "\"" );

    final String devicePortPropertyName = "deviceServerPort";
    int deviceServerPort = -1;
    // A missing or non-numeric port, such as null or "abc", makes parseInt throw, and the standard
    // RMI registry port is used instead.
    try
    {
      String s = (String)jposEntry.getPropertyValue( devicePortPropertyName );
      deviceServerPort = Integer.parseInt(s);
    }
    catch ( Exception x )
    {
      deviceServerPort = Registry.REGISTRY_PORT;
    }

    final String deviceNamePropertyName = "deviceName";
    String deviceName = (String) jposEntry.getPropertyValue( deviceNamePropertyName );
    // An empty or absent deviceName property falls back to the logical name passed to open.
    if ( deviceName == null || deviceName.length() == 0 )
      deviceName = logicalDeviceName;

    try
    {
      // getRegistry only builds a stub and does not contact the host. list forces a real call, so
      // an unreachable server fails here with RemoteException.
      final Registry registry = LocateRegistry.getRegistry(
              deviceServerHost, deviceServerPort, new RMIClientSocketFactoryImpl() );
      registry.list(); // just force a call

      // The server must be bound under this fixed name; otherwise NotBoundException is reported as
      // JPOS_E_OFFLINE.
      RemoteDeviceServer remoteDeviceServer = (RemoteDeviceServer) registry
              .lookup( "com.ibm.retail.AEF.io.DeviceServer" );

      // The server creates a control of the subclass's interface, and the subclass casts in the
      // forwarding methods depend on which versioned interfaces it implements.
      remoteDeviceControl = remoteDeviceServer
              .newRemoteDeviceControl( getRemoteDeviceControlClass() );

      // The wrapper is kept in a field so close can destroy it.
      remoteEventCallbacks = new RemoteEventCallbacksImpl( eventCallbacks );

      remoteDeviceControl.open( deviceName, remoteEventCallbacks );
    }
    catch ( ClassNotFoundException cnfx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE, cnfx.toString(), cnfx );
    }
    catch ( RemoteException rx )
    {
      rx.printStackTrace();
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE, rx.toString(), rx );
    }
    catch ( NotBoundException nbx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE, nbx.toString(), nbx );
    }
    catch ( IOException iox )
    {
      // RemoteException is a subclass of IOException, so its catch must stay above this one to
      // keep its stack trace print. All four paths report JPOS_E_OFFLINE with the cause attached.
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE, iox.toString(), iox );
    }
  }

  public void release() throws JposException
  {
    try
    {
      // Follows the same error mapping as claim, without the logging.
      remoteDeviceControl.release();
      return;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( remoteDeviceControl == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  /**
   * Exposes the current control, or null when the service is not open, for subclasses to cast to
   * their device interfaces.
   */
  protected RemoteDeviceControl getRemoteDeviceControl()
  {
    return remoteDeviceControl;
  }

  /**
   * Configuration entry from construction, read by open for the host, port and device name.
   */
  private JposEntry jposEntry = null;

  /**
   * Set by open and cleared by close.
   */
  private RemoteEventCallbacksImpl remoteEventCallbacks = null;

  /**
   * Null before open and after close; the forwarding methods rely on that null to report
   * JPOS_E_CLOSED.
   */
  private RemoteDeviceControl remoteDeviceControl = null;

  public static final String
          COPYRIGHT = 
          "\n\n" +
          "Licensed Materials - Property of IBM\n" +
          "5639-P49 \n" +
          "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or\n" +
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  /**
   * Used by claim to record remote failures.
   */
  private  static final Log log = LogManager.getLog();

}
