/*
 * Adds power reporting and power notification calls on top of the 1.2 set; the implementing class
 * forwards them to CoinDispenserService13.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteCoinDispenserControl13 extends RemoteCoinDispenserControl12
{
  public int getCapPowerReporting()
    throws JposException, RemoteException;

  public int getPowerNotify()
    throws JposException, RemoteException;

  public void setPowerNotify(int value)
    throws JposException, RemoteException;

  public int getPowerState()
    throws JposException, RemoteException;
}
