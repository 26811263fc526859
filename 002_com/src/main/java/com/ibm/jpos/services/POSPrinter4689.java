/*
 * Printer service for the 4689 whose reported capabilities depend on a mode flag held by the outer
 * object. setPrinterMode stores the flag, and the State's getters read owner.isNativeMode on every
 * call. A mode change therefore shows up on the next capability query without reinitialising.
 * initProperties fills receipt and journal properties with fixed values.
 */
package com.ibm.jpos.services;

import jpos.JposException;

public class POSPrinter4689 extends POSPrinterService
{
   public POSPrinter4689()
   {
      super(null);
      setDeviceServiceState(new State(this));
   }

   //monitor which mode is currently set	
   boolean isNativeMode = false;

   private static final int CAP_CHARACTER_SET = 1;
   
   //need a method to set mode
   public void setPrinterMode(boolean isNativeMode) 
   {
	   // Only the stored flag changes; nothing is sent to the device and no property is reset.
	   this.isNativeMode=isNativeMode;
   }

   private static class State extends POSPrinterServiceState
   {
      private POSPrinter4689 owner;

      public boolean getCapConcurrentJrnRec() { return false; }


      // REC BELOW

      public boolean getCapCoverSensor() { return true; }
      public boolean getCapJrnDhigh() { return true; }
      public boolean getCapJrnDwide() { return true; }
      public boolean getCapJrnDwideDhigh() { return true; }
      public boolean getCapJrnEmptySensor() { return true; }
      public boolean getCapJrnPresent() { return true; }
      /**
       * In native mode the underline, rotation and bitmap capabilities report false and the
       * near-end sensors report true; otherwise each one flips, so with isNativeMode false
       * getCapRecBitmap returns true and getCapRecNearEndSensor returns false.
       */
      public boolean getCapJrnUnderline() {
    	  if(owner.isNativeMode) return false;
    	  else 	  return true; }
      public boolean getCapRecDhigh() { return true; }
      public boolean getCapRecDwide() { return true; }
      public boolean getCapRecDwideDhigh() { return true; }
      public boolean getCapRecEmptySensor() { return true; }
      public boolean getCapRecPapercut() { return true; }
      public boolean getCapRecPresent() { return true; }
      public boolean getCapRecUnderline() {
         if(owner.isNativeMode) return false;
         else    return true; 
  }
      public boolean getCapTransaction() { return true; }
      public boolean getCapRecRight90() { 
    	  if(owner.isNativeMode) return false;
    	  else return true; }
      public boolean getCapRecBitmap() { 
    	  if(owner.isNativeMode) return false;
          else return true; }
/**
 * Returns 11 in either mode, while initProperties selects character set 932.
 */
public int getCapCharacterSet() { return 11; }
    	  // REC ABOVE                         

      public boolean getCapSlpEmptySensor() { return false; }
      /**
       * Slip sensors report false in both modes.
       */
      public boolean getCapSlpNearEndSensor() { return false; }
      public boolean getCapRecNearEndSensor() { 
    	  if(owner.isNativeMode) return true;
          else return false;}
      public boolean getCapJrnNearEndSensor() { 
    	  if(owner.isNativeMode) return true;
          else return false;}


      synchronized void initProperties() throws JposException
      {
					 // super.initProperties is not called, so only the properties set below get
					 // initial values here; this method sets no slip properties.
					 setDeviceServiceVersion(1004023);
					 setAsyncMode(false);
					 // 932 appears in the list set on the next line, so the current character set
					 // is one of the listed ones.
					 setCharacterSet(932);
					 setCharacterSetList("301,437,897,932,998");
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
					 // Receipt and journal both use 32 characters per line and a line width of
					 // 432.
					 setRecLineCharsList("32");
					 setRecLineChars(32);
					 setRecLineHeight(30);
					 setRecLineSpacing(30);
					 setRecLinesToPaperCut(9);
					 setRecLineWidth(432);
					 setRecNearEnd(false);
					 setRecSidewaysMaxChars(256);
					 setRecSidewaysMaxLines(16);
					 setJrnEmpty(false);
					 setJrnLetterQuality(false);
					 setJrnLineHeight(24);
					 setJrnLineCharsList("32");
					 setJrnLineChars(32);
					 setJrnLineWidth(432);
					 setJrnLineSpacing(30);

         setDeviceServiceDescription(POSPrinterServiceMsg.IBM4689_DEVICE_SERVICE_DESCRIPTION);
         setPhysicalDeviceDescription(POSPrinterServiceMsg.IBM4689_PHYSICAL_DEVICE_DESCRIPTION);
         setPhysicalDeviceName(POSPrinterServiceMsg.IBM4689_PHYSICAL_DEVICE_NAME);
      }

      State(POSPrinter4689 printer)
      {
         owner = printer;
      }
   }
}
