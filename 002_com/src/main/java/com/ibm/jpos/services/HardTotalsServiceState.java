/*
 * Holds the property values of a hard totals device service on top of the shared
 * DeviceServiceState. The int setters are synchronized and pass each value to checkNegativeValue
 * before storing it. initProperties resets the properties for a fresh open, after the base class
 * has initialised its own.
 */
package com.ibm.jpos.services;

import java.util.Vector;

import jpos.JposException;

public class HardTotalsServiceState extends DeviceServiceState
{
   // Model
   private int    totalsSize     = -1;
   private int    numberOfFiles;
   private boolean transactionInProgress = false; // True if in Trans

   /**
    * Static, so one Vector is shared by every instance; initProperties creates it only on the
    * first call, and later calls reuse it.
    */
   private static Vector vFiles = null;

   private static final int HARDTOTALS_SERVICE_VERSION = 1004023;
   private boolean capErrorDetection;
   private int freeData;

   HardTotalsServiceState() {}

   // get/set routines -----------------------------
   public boolean getCapErrorDetection() {
		return capErrorDetection;
	}

	/**
	 * The single-file and transaction capabilities are fixed return values, not backed by fields,
	 * so no setter can change them.
	 */
	public boolean getCapSingleFile() {
		return true;
	}

	public boolean getCapTransactions() {
		return false;
	}

	public int getFreeData() {
		return freeData;
	}

	public int getNumberOfFiles() {
		return numberOfFiles;
	}

	public int getTotalsSize() {
		return totalsSize;
	}

	public boolean getTransactionInProgress() {
		return transactionInProgress;
	}

	public void setCapErrorDetection(boolean capErrorDetection) {
		this.capErrorDetection = capErrorDetection;
	}

	public void setClaimed(boolean claimed) {
		super.setClaimed(claimed);
	}

	public synchronized void setFreeData(int freeData) throws JposException {
		checkNegativeValue(freeData);
		this.freeData = freeData;
	}

	public synchronized void setNumberOfFiles(int numberOfFiles)
			throws JposException {
		checkNegativeValue(numberOfFiles);
		this.numberOfFiles = numberOfFiles;
	}

	public synchronized void setTotalsSize(int totalsSize) throws JposException {
		checkNegativeValue(totalsSize);
		this.totalsSize = totalsSize;
	}

	public synchronized void setTransactionInProgress(
			boolean transactionInProgress) {
		this.transactionInProgress = transactionInProgress;
	}

	synchronized void initProperties() throws JposException
  {
     super.initProperties();
     setDeviceServiceVersion(HARDTOTALS_SERVICE_VERSION);
     setNumberOfFiles(0);
     setTransactionInProgress(false);
     if (vFiles == null)
        vFiles = new Vector();
  }

}
