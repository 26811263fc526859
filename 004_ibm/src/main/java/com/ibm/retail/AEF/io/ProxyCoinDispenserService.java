/*
 * Adapts the JavaPOS coin dispenser service interface to a remote device control. Each property
 * and method is forwarded to the object returned by getRemoteDeviceControl. The base class makes
 * the RMI connection; this subclass supplies the remote interface class to create, loaded lazily
 * into a static field, and the highest service version it claims. Each forwarding method casts the
 * control to the versioned remote interface that declares the member. A server control lacking
 * that interface gives JPOS_E_ILLEGAL, a remote failure gives JPOS_E_OFFLINE, and a call before
 * open or after close gives JPOS_E_CLOSED.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.CoinDispenserService14;

/**
 * Coin dispenser service that forwards every call to a remote device control.
 */

class ProxyCoinDispenserService extends ProxyDeviceService implements CoinDispenserService14
{
  /**
   * Private so instances come only through newInstance; the base constructor keeps the JposEntry
   * for open to read later.
   */
  private ProxyCoinDispenserService( String logicalDeviceName, JposEntry jposEntry )
          throws JposException
  {
    super( logicalDeviceName, jposEntry );
  }

  /**
   * Static factory returning a new proxy that is not yet connected; no remote connection is made
   * until open runs.
   */
  static JposServiceInstance newInstance( String logicalDeviceName, JposEntry jposEntry )
          throws JposException
  {
    return new ProxyCoinDispenserService( logicalDeviceName, jposEntry );
  }

  /**
   * Returns the remote interface the base class asks the device server to instantiate. The first
   * call loads it by name and stores it in the static field, so later calls and other instances
   * reuse that Class object.
   */
  protected Class getRemoteDeviceControlClass()
  {
    return remoteCoinDispenserControlClass == null ? 
        (remoteCoinDispenserControlClass = loadClass( "com.ibm.retail.AEF.io.RemoteCoinDispenserControl" )) 
        : remoteCoinDispenserControlClass;
  }

  /**
   * Resolves a class by name and turns a missing class into NoClassDefFoundError, an unchecked
   * Error, so getRemoteDeviceControlClass needs no throws clause.
   */
  private static Class loadClass( String name )
  {
    try
    {
      return Class.forName( name );
    }
    catch ( ClassNotFoundException cnfx )
    {
      throw new NoClassDefFoundError( cnfx.getMessage() );
    }
  }

  /**
   * Highest version this proxy implements, in the JavaPOS encoding major*1000000 + minor*1000 +
   * build, here 1.4.0. The base getDeviceServiceVersion caps the remote version to it.
   */
  protected int getProxyDeviceServiceVersion()
  {
    return 1004000;
  }

  // ServiceVersion: 1.2
  public boolean getCapEmptySensor() throws JposException
  {
    try
    {
      // Before open or after close the control is null: the cast of null succeeds, the call throws
      // NullPointerException, and the last catch maps it to JPOS_E_CLOSED.
      return ((RemoteCoinDispenserControl12) getRemoteDeviceControl()).getCapEmptySensor();
    }
    catch ( JposException jx )
    {
      // Rethrown first so device errors raised by the server are not rewrapped by the general
      // catch below.
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      // Reached when the server's control does not implement the 1.2 remote interface.
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      // A null field means the service is closed. Any other local failure is wrapped with its
      // cause as JPOS_E_FAILURE.
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  // ServiceVersion: 1.2
  public boolean getCapJamSensor() throws JposException
  {
    try
    {
      return ((RemoteCoinDispenserControl12) getRemoteDeviceControl()).getCapJamSensor();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  // ServiceVersion: 1.2
  public boolean getCapNearEmptySensor() throws JposException
  {
    try
    {
      return ((RemoteCoinDispenserControl12) getRemoteDeviceControl()).getCapNearEmptySensor();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  // ServiceVersion: 1.2
  public int getDispenserStatus() throws JposException
  {
    try
    {
      return ((RemoteCoinDispenserControl12) getRemoteDeviceControl()).getDispenserStatus();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  // ServiceVersion: 1.2
  public void dispenseChange( int amount ) throws JposException
  {
    // No local check is made on amount; it is passed to the remote control as is.
    try
    {
      ((RemoteCoinDispenserControl12) getRemoteDeviceControl()).dispenseChange( amount );
      return;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  // ServiceVersion: 1.3
  public int getCapPowerReporting() throws JposException
  {
    try
    {
      // Power members need the 1.3 remote interface. A control that implements only the 1.2 one
      // fails the cast and gets JPOS_E_ILLEGAL.
      return ((RemoteCoinDispenserControl13) getRemoteDeviceControl()).getCapPowerReporting();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  // ServiceVersion: 1.3
  public int getPowerNotify() throws JposException
  {
    try
    {
      return ((RemoteCoinDispenserControl13) getRemoteDeviceControl()).getPowerNotify();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  // ServiceVersion: 1.3
  public void setPowerNotify( int powerNotify ) throws JposException
  {
    // The value is passed through without being checked against getCapPowerReporting.
    try
    {
      ((RemoteCoinDispenserControl13) getRemoteDeviceControl()).setPowerNotify( powerNotify );
      return;
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  // ServiceVersion: 1.3
  public int getPowerState() throws JposException
  {
    try
    {
      return ((RemoteCoinDispenserControl13) getRemoteDeviceControl()).getPowerState();
    }
    catch ( JposException jx )
    {
      throw jx;
    }
    catch ( ClassCastException ccx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch ( RemoteException rx )
    {
      throw new JposException( jpos.JposConst.JPOS_E_OFFLINE );
    }
    catch ( Exception x )
    {
      if ( getRemoteDeviceControl() == null )
        throw new JposException( jpos.JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( jpos.JposConst.JPOS_E_FAILURE, x.toString(), x );
    }
  }

  public static final String
          COPYRIGHT = 
          "\n\n" +
          "Licensed Materials - Property of IBM\n" +
          "5639-P49 \n" +
          "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or\n" +
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  /**
   * Cache for getRemoteDeviceControlClass; null until first use, then shared by all instances of
   * this class.
   */
  private static Class remoteCoinDispenserControlClass = null;
}
