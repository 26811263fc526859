/*
 * Declares the device operations common to every remote device control. It is an RMI Remote
 * interface, so every method declares RemoteException, and device-level errors come back as
 * JposException. Subinterfaces such as RemoteCoinDispenserControl12 add device-specific calls.
 */
package com.ibm.retail.AEF.io;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

import jpos.JposException;

public interface RemoteDeviceControl extends Remote
{
  public String getCheckHealthText()
    throws RemoteException, JposException;

  public boolean getClaimed()
    throws RemoteException, JposException;

  public boolean getDeviceEnabled()
    throws RemoteException, JposException;

  public void setDeviceEnabled(boolean deviceEnabled)
    throws RemoteException, JposException;

  public String getDeviceServiceDescription()
    throws RemoteException, JposException;

  public int getDeviceServiceVersion()
    throws RemoteException, JposException;

  public boolean getFreezeEvents()
    throws RemoteException, JposException;

  public void setFreezeEvents(boolean freezeEvents)
    throws RemoteException, JposException;

  public String getPhysicalDeviceDescription()
    throws RemoteException, JposException;

  public String getPhysicalDeviceName()
    throws RemoteException, JposException;

  public int getState()
    throws RemoteException, JposException;

  public void claim(int timeout)
    throws JposException, RemoteException;

  public void close()
    throws RemoteException, JposException;

  public void checkHealth(int level)
    throws JposException, RemoteException;

  /**
   * rObject crosses the remote call by serialization, so any value passed must be Serializable all
   * the way down.
   */
  public void directIO(int command, RemoteMutableNumber rData, Serializable rObject)
    throws JposException, RemoteException;

  /**
   * eventCallbacks is a remote interface type passed along with the device name when the device is
   * opened.
   */
  public void open(String deviceName, RemoteEventCallbacks eventCallbacks)
    throws JposException, RemoteException;

  public void release()
    throws JposException, RemoteException;

  /**
   * Declares only RemoteException, so this call cannot report a device error.
   */
  public void pingClient()
    throws RemoteException;
}
