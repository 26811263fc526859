package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * Version 1.3 printer control; adds power reporting to the 1.2 calls.
 */
interface RemotePOSPrinterControl13 extends RemotePOSPrinterControl12 {
  public abstract int getCapPowerReporting() throws JposException, RemoteException;
  public abstract int getPowerNotify() throws JposException, RemoteException;
  /**
   * Takes effect only when getCapPowerReporting reports that power state can be tracked.
   */
  public abstract void setPowerNotify(int value) throws JposException, RemoteException;
  public abstract int getPowerState() throws JposException, RemoteException;
}

/** 
 * RemotePOSPrinterControl13, a JPOS-compliant interface which, when implemented,
	allows one to Control a POS Printer.<br>
	<br>
	<b>Version 1.3 Control.</b><br>
	<br>
 */
