/*
 * Exposes a check reader to a JavaPOS application. The fields of the last read check and the
 * capability are read from the cached MICRServiceState after the open check, while insertion and
 * removal steps go to the MICRServiceImp after the enabled check. AutoDisable, DataEventEnabled
 * and clearInput go to the implementation first and then to the base class's handling. The base
 * class is therefore reached only if the implementation returns normally.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.MICRService14;

/**
 * The MICR service the JavaPOS loader creates: properties from its MICRServiceState, the
 * device calls through its MICRServiceImp.
 */
public class MICRService extends DeviceServiceAbstraction implements MICRService14
{
   public MICRService()
   {
      super(new MICRServiceState());
   }

   /**
    * The constructor's MICRServiceState makes this cast hold; that class also carries the printer
    * properties it inherits.
    */
   private MICRServiceState state()
   {
      return (MICRServiceState) getDeviceServiceState();
   }

   private MICRServiceImp imp() throws JposException
   {
      return (MICRServiceImp) getImp();
   }

   public boolean getCapValidationDevice() throws JposException
   {
      checkOpen();
      return state().getCapValidationDevice();
   }

   public void setAutoDisable(boolean p0) throws JposException
   {
      checkOpen();
      imp().setAutoDisable(p0);
      super.setAutoDisable(p0);
   }

   public String getAccountNumber() throws JposException
   {
      checkOpen();
      return state().getAccountNumber();
   }

   public String getAmount() throws JposException
   {
      checkOpen();
      return state().getAmount();
   }

   public String getBankNumber() throws JposException
   {
      checkOpen();
      return state().getBankNumber();
   }

   public int getCheckType() throws JposException
   {
      checkOpen();
      return state().getCheckType();
   }

   public int getCountryCode() throws JposException
   {
      checkOpen();
      return state().getCountryCode();
   }

   public void setDataEventEnabled(boolean p0) throws JposException
   {
      checkOpen();
      imp().setDataEventEnabled(p0);
      super.setDataEventEnabled(p0);
   }

   public String getEPC() throws JposException
   {
      checkOpen();
      return state().getEPC();
   }

   public String getRawData() throws JposException
   {
      checkOpen();
      return state().getRawData();
   }

   public String getSerialNumber() throws JposException
   {
      checkOpen();
      return state().getSerialNumber();
   }

   public String getTransitNumber() throws JposException
   {
      checkOpen();
      return state().getTransitNumber();
   }

   /**
    * p0 is passed unchanged; the JavaPOS sequence pairs each begin call with the matching end call
    * below.
    */
   public void beginInsertion(int p0) throws JposException
   {
      checkEnabled();
      imp().beginInsertion(p0);
   }

   public void beginRemoval(int p0) throws JposException
   {
      checkEnabled();
      imp().beginRemoval(p0);
   }

   /**
    * Guarded by checkClaimed rather than checkEnabled; the implementation clears its input first,
    * and the base class clears only if that succeeds.
    */
   public void clearInput() throws JposException
   {
      checkClaimed();
      imp().clearInput();
      super.clearInput();
   }

   public void endInsertion() throws JposException
   {
      checkEnabled();
      imp().endInsertion();
   }

   public void endRemoval() throws JposException
   {
      checkEnabled();
      imp().endRemoval();
   }
}
