/*
 * Line display service for a 2 by 20 display with 24 descriptors and character set 998. The
 * private State sets these values in initProperties after the base defaults. Descriptor and
 * character set capabilities are answered both by the State and by the outer class, with the same
 * fixed values.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * <P>IBM APA Line Display Service.
 */
public final class LineDisplayDBCSApa extends LineDisplayService
{
	public LineDisplayDBCSApa()
	{
		super(null);
      	setDeviceServiceState(new State(this));
	}
   
   private static class State extends LineDisplayServiceState
   {
	   private LineDisplayDBCSApa owner;

      public boolean getCapDescriptors()
      {
	 	return true;	// caprows and capcolumns are the actual display size(2x20)
      }

      /**
       *  init properties
       */
      synchronized void initProperties() throws JposException
      {
         super.initProperties();
         setDeviceServiceDescription(LineDisplayServiceMsg.IBMDISPLAY_APA_DEVICE_SERVICE_DESCRIPTION);
         setPhysicalDeviceDescription(LineDisplayServiceMsg.IBMDISPLAY_APA_PHYSICAL_DEVICE_DESCRIPTION);
         setPhysicalDeviceName(LineDisplayServiceMsg.IBMDISPLAY_APA_PHYSICAL_DEVICE_NAME);
         // The 24 descriptors are set directly, not derived from the 2 by 20 size set below.
         setDeviceDescriptors(24);
         setDeviceRows(2);
         setDeviceColumns(20);
         setRows(2);
         setColumns(20);
         setValidCharacterSets(new int[] {998});
         setCharacterSetList(String.valueOf(998));
         setCharacterSet(998);            
      }

      State(LineDisplayDBCSApa apa)
      {
         owner = apa;
      }
   }

	/**
	 * Mirrors State.getCapDescriptors; both must change together or the two objects would report
	 * different capabilities.
	 */
	public boolean getCapDescriptors()
	{
		return true;
	}

	public int getCapCharacterSet()
	{
		return 998;
	}

}
