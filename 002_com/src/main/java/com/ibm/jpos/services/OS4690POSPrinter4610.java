/*
 * Printer service for the 4610 that replaces the state installed by POSPrinter4610 with its own
 * State. The replaced state is kept in serviceState, and the new State forwards most capability
 * getters to it through the owner. Capabilities therefore come from the parent's state, while
 * property values come from the fixed list in initProperties. Only getCapConcurrentRecSlp is
 * answered locally.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * <code>OS4690POSPrinter4610</code> is the thin Jpos
 * interface over the real POSPrinter4610 which is found
 * on OS4690
 **/

public class OS4690POSPrinter4610 extends POSPrinter4610
{
   private static final int CAP_CHARACTER_SET = 1;

	public OS4690POSPrinter4610()
	{
	   // The serviceState field initializer runs after the POSPrinter4610 constructor but before
	   // this line, so it captures whatever state the parent left in place; if serviceState held
	   // this new State instead, its forwarding getters would call themselves repeatedly.
	   setDeviceServiceState(new State(this));
	}

   // own state
   private POSPrinterServiceState serviceState = (POSPrinterServiceState)getDeviceServiceState();

   private static class State extends POSPrinterServiceState
   {
      private OS4690POSPrinter4610 owner;

	  public boolean getCapRecPresent()		{ return owner.serviceState.getCapRecPresent(); };
	  public boolean getCapSlpPresent() 	{ return owner.serviceState.getCapSlpPresent(); };
	  public boolean getCapTransaction() 	{ return owner.serviceState.getCapTransaction(); };
	  /**
	   * Answered here instead of forwarded: receipt and slip are never reported as able to print
	   * at the same time.
	   */
	  public boolean getCapConcurrentRecSlp() { return false; };

	  public boolean getCapCoverSensor() 		{ return owner.serviceState.getCapCoverSensor(); };
	  public boolean getCapSlpEmptySensor() 	{ return owner.serviceState.getCapSlpEmptySensor(); };
	  public boolean getCapRecPapercut() 		{ return owner.serviceState.getCapRecPapercut(); };
	  public boolean getCapSlpBold() 			{ return owner.serviceState.getCapSlpBold(); };
	  public boolean getCapRecBold() 			{ return owner.serviceState.getCapRecBold(); };
	  public boolean getCapRecUnderline() 		{ return owner.serviceState.getCapRecUnderline(); };
	  public boolean getCapRecDhigh() 			{ return owner.serviceState.getCapRecDhigh(); };
	  public boolean getCapRecDwide() 			{ return owner.serviceState.getCapRecDwide(); };
	  public boolean getCapRecDwideDhigh() 		{ return owner.serviceState.getCapRecDwideDhigh(); }
	  public boolean getCapSlpDhigh() 			{ return owner.serviceState.getCapSlpDhigh(); }
	  public boolean getCapSlpDwide() 			{ return owner.serviceState.getCapSlpDwide(); }
	  public boolean getCapSlpDwideDhigh() 		{ return owner.serviceState.getCapSlpDwideDhigh(); }
	  public boolean getCapSlpLeft90() 			{ return owner.serviceState.getCapSlpLeft90(); };
	  public boolean getCapRecBarCode() 		{ return owner.serviceState.getCapRecBarCode(); };
	  public boolean getCapRecBitmap() 			{ return owner.serviceState.getCapRecBitmap(); };
	  public boolean getCapSlpBitmap() 			{ return owner.serviceState.getCapSlpBitmap(); };
	  public boolean getCapSlpFullslip() 		{ return owner.serviceState.getCapSlpFullslip(); };



      synchronized void initProperties() throws JposException
      {
		 // super.initProperties is not called, so each initial value comes from the calls below.
		 // Each selected value is in its list: 998 is in the character set list, 44 in the receipt
		 // line chars list and 47 in the slip line chars list.
		 setDeviceServiceVersion(1004023);
		 setAsyncMode(false);
		 setCharacterSet(998);
		 setCharacterSetList("101,437,850,860,863,865,998,999");
		 setCoverOpen(false);
		 setErrorLevel(1);
		 setErrorStation(2);
		 setErrorString("");
		 setFlagWhenIdle(false);
		 setFontTypefaceList("");
		 setMapMode(1);
		 setOutputID(0);
		 setRotateSpecial(1);
		 setRecBarCodeRotationList("0");
		 setRecEmpty(false);
		 setRecLetterQuality(false);
		 setRecLineCharsList("34, 44, 48");
		 setRecLineChars(44);
		 setRecLineHeight(8);
		 setRecLineSpacing(34);
		 setRecLinesToPaperCut(4);
		 setRecLineWidth(576);
		 setRecNearEnd(false);
		 setRecSidewaysMaxChars(256);
		 setRecSidewaysMaxLines(18);
		 setSlpBarCodeRotationList("0");
		 setSlpEmpty(false);
		 setSlpLetterQuality(false);
		 setSlpLineHeight(12);
		 setSlpLineCharsList("30, 37, 38, 42, 47, 52");
		 setSlpLineChars(47);
		 setSlpLinesNearEndToEnd(0);
		 setSlpLineWidth(474);
		 setSlpLineSpacing(21);
		 setSlpMaxLines(0);
		 setSlpNearEnd(false);
		 setSlpSidewaysMaxChars(256);
		 setSlpSidewaysMaxLines(20);

         // Descriptions are set last, from the 4610 entries of POSPrinterServiceMsg.
         setDeviceServiceDescription(POSPrinterServiceMsg.IBM4610_DEVICE_SERVICE_DESCRIPTION);
         setPhysicalDeviceDescription(POSPrinterServiceMsg.IBM4610_PHYSICAL_DEVICE_DESCRIPTION);
         setPhysicalDeviceName(POSPrinterServiceMsg.IBM4610_PHYSICAL_DEVICE_NAME);
      }

      State(OS4690POSPrinter4610 printer)
      {
         owner = printer;
      }
   }
}
