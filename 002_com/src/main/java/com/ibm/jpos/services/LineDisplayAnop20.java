/*
 * Line display service whose State fixes the display at 2 rows by 20 columns with character set
 * 998 and reports no descriptor support. The constructor installs the State after super(null).
 * initProperties applies the fixed values after the base class has set its defaults.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * <P>IBM ANOP20 Line Display Service.
 * Supports display of 2 lines of 20 characters.
 * SBCS data display support only.
 */
public final class LineDisplayAnop20 extends LineDisplayService
{
	/**
	 *  constructor
	 */
   public LineDisplayAnop20()
   {
      super(null);	
      setDeviceServiceState(new State(this));
   }
   
   private static class State extends LineDisplayServiceState
   {
	   private LineDisplayAnop20 owner;

      /* ANOP20 does NOT support getCapDescriptors()*/
      public boolean getCapDescriptors()
      {
	 	   return false;
	    }

      /**
       * get cap character set
       */
      public int getCapCharacterSet()
      {
         return 998;
      }

      /**
       *  init properties
       */
      synchronized void initProperties() throws JposException
      {
         super.initProperties();
         setDeviceServiceDescription(LineDisplayServiceMsg.IBMDISPLAY_ANOP20_DEVICE_SERVICE_DESCRIPTION);
         setPhysicalDeviceDescription(LineDisplayServiceMsg.IBMDISPLAY_ANOP20_PHYSICAL_DEVICE_DESCRIPTION);
         setPhysicalDeviceName(LineDisplayServiceMsg.IBMDISPLAY_ANOP20_PHYSICAL_DEVICE_NAME);
         // getCapDescriptors always returns false here, so this branch always sets 0 descriptors;
         // it would pick 20 only if that method returned true.
         if (getCapDescriptors())
			setDeviceDescriptors(20);
         else
            setDeviceDescriptors(0);
         // Device size and current rows and columns are set to the same 2 by 20, so the whole
         // display is in use.
         setDeviceRows(2);
         setDeviceColumns(20);
         setRows(2);
         setColumns(20);
         // Valid sets, list and current set all name 998, so the current character set is always
         // one of the listed ones.
         setValidCharacterSets(new int[] {998});
         setCharacterSetList(String.valueOf(998));
         setCharacterSet(998);
      }

      State(LineDisplayAnop20 anop)
      {
         owner = anop;
      }
   }
}
