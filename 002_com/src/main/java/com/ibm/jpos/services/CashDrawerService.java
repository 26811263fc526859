/*
 * Implements the JavaPOS cash drawer service on the shared abstraction. The constructor hands it a
 * CashDrawerServiceState. The two properties are read from that state once the device is open, and
 * openDrawer and waitForDrawerClose go to the implementation only after checkEnabled passes.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.CashDrawerService14;

/**
 * The CashDrawer service the JavaPOS loader creates: properties from its CashDrawerServiceState, the
 * device calls through its CashDrawerServiceImp.
 */
public class CashDrawerService extends DeviceServiceAbstraction implements CashDrawerService14
{
   public CashDrawerService()
   {
      super(new CashDrawerServiceState());
   }

   /**
    * The cast holds because the constructor passes a CashDrawerServiceState; any state set later
    * through setDeviceServiceState must be of that class too.
    */
   private CashDrawerServiceState state()
   {
      return (CashDrawerServiceState) getDeviceServiceState();
   }

   private CashDrawerServiceImp imp() throws JposException
   {
      return (CashDrawerServiceImp) getImp();
   }

   public boolean getCapStatus() throws JposException
   {
      checkOpen();
      return state().getCapStatus();
   }

   public boolean getDrawerOpened() throws JposException
   {
      checkOpen();
      return state().getDrawerOpened();
   }

   public void openDrawer() throws JposException
   {
      checkEnabled();
      imp().openDrawer();
   }

   public void waitForDrawerClose(int p0, int p1, int p2, int p3) throws JposException
   {
      checkEnabled();
      imp().waitForDrawerClose(p0, p1, p2, p3);
   }
}
