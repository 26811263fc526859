/*
 * Exposes the Scanner device. Getters need an open service and read ScannerServiceState. Setters
 * and clearInput call the ScannerServiceImp first and update the cached or inherited property only
 * after it returns.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.ScannerService14;

/**
 * The Scanner service the JavaPOS loader creates: properties from its ScannerServiceState, the
 * device calls through its ScannerServiceImp.
 */
public class ScannerService extends DeviceServiceAbstraction implements ScannerService14
{
   public ScannerService()
   {
      super(new ScannerServiceState());
   }

   private ScannerServiceState state()
   {
      return (ScannerServiceState) getDeviceServiceState();
   }

   private ScannerServiceImp imp() throws JposException
   {
      // A non-ScannerServiceImp implementation fails here with ClassCastException.
      return (ScannerServiceImp) getImp();
   }

   public void setAutoDisable(boolean p0) throws JposException
   {
      checkOpen();
      imp().setAutoDisable(p0);
      super.setAutoDisable(p0);
   }

   public void setDataEventEnabled(boolean p0) throws JposException
   {
      checkOpen();
      imp().setDataEventEnabled(p0);
      // This is recorded by the inherited setter only if the implementation accepts it.
      super.setDataEventEnabled(p0);
   }

   public boolean getDecodeData() throws JposException
   {
      checkOpen();
      return state().getDecodeData();
   }

   public void setDecodeData(boolean p0) throws JposException
   {
      checkOpen();
      imp().setDecodeData(p0);
      // If the implementation throws, getDecodeData keeps returning the previous value.
      state().setDecodeData(p0);
   }

   public byte[] getScanData() throws JposException
   {
      checkOpen();
      // This returns the array held in the state itself, not a copy, so a caller that changes it
      // also changes the cached scan data.
      return state().getScanData();
   }

   public byte[] getScanDataLabel() throws JposException
   {
      checkOpen();
      return state().getScanDataLabel();
   }

   public int getScanDataType() throws JposException
   {
      checkOpen();
      return state().getScanDataType();
   }

   public void clearInput() throws JposException
   {
      checkClaimed();
      // This needs a claim. The implementation is cleared before the inherited clearInput runs.
      imp().clearInput();
      super.clearInput();
   }
}
