/*
 * Caches the Scanner property values. The byte arrays start empty, so their getters never return
 * null before the first set.
 */
package com.ibm.jpos.services;

/**
 * The Scanner properties of a device service.
 */
public class ScannerServiceState extends DeviceServiceState
{
   private boolean decodeData;
   private byte[] scanData = new byte[0];
   private byte[] scanDataLabel = new byte[0];
   private int scanDataType;

   public boolean getDecodeData() { return decodeData; }
   public void setDecodeData(boolean value) { decodeData = value; }
   public byte[] getScanData() { return scanData; }
   /**
    * Keeps the given array reference, and a null is stored and returned as-is.
    */
   public void setScanData(byte[] value) { scanData = value; }
   public byte[] getScanDataLabel() { return scanDataLabel; }
   public void setScanDataLabel(byte[] value) { scanDataLabel = value; }
   public int getScanDataType() { return scanDataType; }
   /**
    * A plain int, 0 until set.
    */
   public void setScanDataType(int value) { scanDataType = value; }
}
