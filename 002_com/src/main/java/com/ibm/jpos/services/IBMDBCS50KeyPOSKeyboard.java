/*
 * Keyboard service that installs its own State, which reports key-up support and, on
 * initialisation, fills the three description properties with the shared POSKeyboardServiceMsg
 * texts.
 */
package com.ibm.jpos.services;

import jpos.JposException;

public final class IBMDBCS50KeyPOSKeyboard extends POSKeyboardService
{
   public IBMDBCS50KeyPOSKeyboard()
   {
      super(null);
      // super(null) passes no state; the State built here is installed right after the base
      // constructor returns.
      setDeviceServiceState(new State(this));
   }
   
   private static class State extends POSKeyboardServiceState
   {
	   private IBMDBCS50KeyPOSKeyboard owner;

      public synchronized boolean getCapKeyUp() { return true; }


      /**
       *  init properties
       */
      synchronized void initProperties() throws JposException
      {
         // Base values are set first, so the three description setters below override any the base
         // assigned.
         super.initProperties();
         setDeviceServiceDescription(POSKeyboardServiceMsg.IBMPOSKEYBOARD_DEVICE_SERVICE_DESCRIPTION);
         setPhysicalDeviceDescription(POSKeyboardServiceMsg.IBMPOSKEYBOARD_PHYSICAL_DEVICE_DESCRIPTION);
         setPhysicalDeviceName(POSKeyboardServiceMsg.IBMPOSKEYBOARD_PHYSICAL_DEVICE_NAME);
      }

      State(IBMDBCS50KeyPOSKeyboard keyboard)
      {
         owner = keyboard;
      }
   }

}
