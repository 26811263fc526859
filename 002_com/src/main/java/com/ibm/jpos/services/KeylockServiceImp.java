package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The Keylock calls of a service implementation.
 */
public interface KeylockServiceImp extends DeviceServiceImp
{
   /**
    * Blocks until the key reaches keyPosition or the timeout runs out.
    */
   void waitForKeylockChange(int keyPosition, int timeout) throws JposException;
}
