/*
 * Exposes a keylock to a JavaPOS application: the key position and position count are read from
 * the cached KeylockServiceState after the open check, and waiting for a key change goes to the
 * KeylockServiceImp after the enabled check.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.KeylockService14;

/**
 * The Keylock service the JavaPOS loader creates: properties from its KeylockServiceState, the
 * device calls through its KeylockServiceImp.
 */
public class KeylockService extends DeviceServiceAbstraction implements KeylockService14
{
   public KeylockService()
   {
      super(new KeylockServiceState());
   }

   private KeylockServiceState state()
   {
      return (KeylockServiceState) getDeviceServiceState();
   }

   private KeylockServiceImp imp() throws JposException
   {
      return (KeylockServiceImp) getImp();
   }

   public int getKeyPosition() throws JposException
   {
      checkOpen();
      return state().getKeyPosition();
   }

   public int getPositionCount() throws JposException
   {
      checkOpen();
      return state().getPositionCount();
   }

   /**
    * p0 is the key position to wait for and p1 the timeout, in the order the implementation
    * interface declares them.
    */
   public void waitForKeylockChange(int p0, int p1) throws JposException
   {
      checkEnabled();
      imp().waitForKeylockChange(p0, p1);
   }
}
