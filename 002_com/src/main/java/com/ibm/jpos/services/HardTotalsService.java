/*
 * Exposes a totals-file device to a JavaPOS application by splitting each call two ways. Property
 * reads return values cached in the HardTotalsServiceState that the constructor hands to the base
 * class. Every file and transaction operation is forwarded unchanged to the implementation object
 * the base class supplies. Property reads run only the inherited checkOpen guard, while operations
 * run checkEnabled first, so an exception from the guard stops the call before the implementation
 * is reached. No member keeps state of its own; all of it lives in the state object and the
 * implementation.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.HardTotalsService14;

/**
 * The HardTotals service the JavaPOS loader creates: properties from its HardTotalsServiceState, the
 * device calls through its HardTotalsServiceImp.
 */
public class HardTotalsService extends DeviceServiceAbstraction implements HardTotalsService14
{
   public HardTotalsService()
   {
      super(new HardTotalsServiceState());
   }

   /**
    * Downcasts the base class's state object; this holds only while that object is the
    * HardTotalsServiceState passed to the constructor, otherwise a ClassCastException results.
    */
   private HardTotalsServiceState state()
   {
      return (HardTotalsServiceState) getDeviceServiceState();
   }

   /**
    * The implementation comes from the base class and may fail with JposException; it must
    * implement HardTotalsServiceImp or the cast throws ClassCastException.
    */
   private HardTotalsServiceImp imp() throws JposException
   {
      return (HardTotalsServiceImp) getImp();
   }

   public boolean getCapErrorDetection() throws JposException
   {
      checkOpen();
      return state().getCapErrorDetection();
   }

   public boolean getCapSingleFile() throws JposException
   {
      checkOpen();
      return state().getCapSingleFile();
   }

   public boolean getCapTransactions() throws JposException
   {
      checkOpen();
      return state().getCapTransactions();
   }

   public int getFreeData() throws JposException
   {
      checkOpen();
      return state().getFreeData();
   }

   public int getNumberOfFiles() throws JposException
   {
      checkOpen();
      return state().getNumberOfFiles();
   }

   public int getTotalsSize() throws JposException
   {
      checkOpen();
      return state().getTotalsSize();
   }

   public boolean getTransactionInProgress() throws JposException
   {
      checkOpen();
      return state().getTransactionInProgress();
   }

   public void beginTrans() throws JposException
   {
      checkEnabled();
      imp().beginTrans();
   }

   public void claimFile(int p0, int p1) throws JposException
   {
      checkEnabled();
      imp().claimFile(p0, p1);
   }

   public void commitTrans() throws JposException
   {
      checkEnabled();
      imp().commitTrans();
   }

   /**
    * The fileID array p1 is handed on as the same reference, so whatever the implementation stores
    * in it is what the caller reads back after the call.
    */
   public void create(String p0, int[] p1, int p2, boolean p3) throws JposException
   {
      checkEnabled();
      imp().create(p0, p1, p2, p3);
   }

   public void delete(String p0) throws JposException
   {
      checkEnabled();
      imp().delete(p0);
   }

   public void find(String p0, int[] p1, int[] p2) throws JposException
   {
      checkEnabled();
      imp().find(p0, p1, p2);
   }

   public void findByIndex(int p0, String[] p1) throws JposException
   {
      checkEnabled();
      imp().findByIndex(p0, p1);
   }

   public void read(int p0, byte[] p1, int p2, int p3) throws JposException
   {
      checkEnabled();
      imp().read(p0, p1, p2, p3);
   }

   public void recalculateValidationData(int p0) throws JposException
   {
      checkEnabled();
      imp().recalculateValidationData(p0);
   }

   public void releaseFile(int p0) throws JposException
   {
      checkEnabled();
      imp().releaseFile(p0);
   }

   public void rename(int p0, String p1) throws JposException
   {
      checkEnabled();
      imp().rename(p0, p1);
   }

   public void rollback() throws JposException
   {
      checkEnabled();
      imp().rollback();
   }

   public void setAll(int p0, byte p1) throws JposException
   {
      checkEnabled();
      imp().setAll(p0, p1);
   }

   public void validateData(int p0) throws JposException
   {
      checkEnabled();
      imp().validateData(p0);
   }

   public void write(int p0, byte[] p1, int p2, int p3) throws JposException
   {
      checkEnabled();
      imp().write(p0, p1, p2, p3);
   }
}
