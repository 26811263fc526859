package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The CashDrawer calls of a service implementation.
 */
public interface CashDrawerServiceImp extends DeviceServiceImp
{
   void openDrawer() throws JposException;

   /**
    * The arguments are the beep settings used while the drawer stays open.
    */
   void waitForDrawerClose(int beepTimeout, int beepFrequency, int beepDuration, int beepDelay) throws JposException;
}
