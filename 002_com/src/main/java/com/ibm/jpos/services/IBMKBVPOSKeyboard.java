/*
 * Keyboard service whose private State reports key-up support and sets its description properties
 * from the shared POSKeyboardServiceMsg texts when initialised.
 */
package com.ibm.jpos.services;

import jpos.JposException;

public final class IBMKBVPOSKeyboard extends POSKeyboardService
{
   public IBMKBVPOSKeyboard()
   {
      super(null);
      // The base gets null, and the State is installed only once the base constructor has
      // finished.
      setDeviceServiceState(new State(this));
   }
   
   private static class State extends POSKeyboardServiceState
   {
	   private IBMKBVPOSKeyboard owner;

      public synchronized boolean getCapKeyUp() { return true; }


      /**
       *  init properties
       */
      synchronized void initProperties() throws JposException
      {
         // Runs before the description setters so their values replace whatever the base set.
         super.initProperties();
         setDeviceServiceDescription(POSKeyboardServiceMsg.IBMPOSKEYBOARD_DEVICE_SERVICE_DESCRIPTION);
         setPhysicalDeviceDescription(POSKeyboardServiceMsg.IBMPOSKEYBOARD_PHYSICAL_DEVICE_DESCRIPTION);
         setPhysicalDeviceName(POSKeyboardServiceMsg.IBMPOSKEYBOARD_PHYSICAL_DEVICE_NAME);
      }

      State(IBMKBVPOSKeyboard keyboard)
      {
         owner = keyboard;
      }
   }

}
