/*
 * Keyboard service that swaps in a State reporting key-up support and filling the description
 * properties from POSKeyboardServiceMsg during initialisation.
 */
package com.ibm.jpos.services;

import jpos.JposException;

public final class IBMPLUPOSKeyboard extends POSKeyboardService
{
   public IBMPLUPOSKeyboard()
   {
      super(null);
      // Installed after super(null), so the base constructor runs without this State.
      setDeviceServiceState(new State(this));
   }
   
   private static class State extends POSKeyboardServiceState
   {
	   private IBMPLUPOSKeyboard owner;

      public synchronized boolean getCapKeyUp() { return true; }


      /**
       *  init properties
       */
      synchronized void initProperties() throws JposException
      {
         // Called first, so the base defaults cannot overwrite the three descriptions set after
         // it.
         super.initProperties();
         setDeviceServiceDescription(POSKeyboardServiceMsg.IBMPOSKEYBOARD_DEVICE_SERVICE_DESCRIPTION);
         setPhysicalDeviceDescription(POSKeyboardServiceMsg.IBMPOSKEYBOARD_PHYSICAL_DEVICE_DESCRIPTION);
         setPhysicalDeviceName(POSKeyboardServiceMsg.IBMPOSKEYBOARD_PHYSICAL_DEVICE_NAME);
      }

      State(IBMPLUPOSKeyboard keyboard)
      {
         owner = keyboard;
      }
   }

}
