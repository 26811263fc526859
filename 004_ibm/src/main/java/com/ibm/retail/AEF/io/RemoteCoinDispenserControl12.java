/*
 * Declares the coin dispenser calls at the 1.2 level; each can fail with a JposException from the
 * device or a RemoteException from the remote call.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteCoinDispenserControl12 extends RemoteDeviceControl
{
  public boolean getCapEmptySensor()
    throws JposException, RemoteException;

  public boolean getCapJamSensor()
    throws JposException, RemoteException;

  public boolean getCapNearEmptySensor()
    throws JposException, RemoteException;

  public int getDispenserStatus()
    throws JposException, RemoteException;

  public void dispenseChange(int amount)
    throws JposException, RemoteException;
}
