/*
 * Serves the JavaPOS printer interface by reading properties from a POSPrinterServiceState and
 * sending changes and print operations to a POSPrinterServiceImp. Property getters run checkOpen
 * and return the stored value. Property setters run checkOpen, call the implementation, and record
 * the value in the state only after that call returns, so a failing call leaves the old value in
 * place. Operations run checkEnabled and, when they name a station, checkStation against the
 * present-capability flags. Only then do they reach the implementation, so a rejected station
 * never gets that far.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.services.POSPrinterService14;

/**
 * The POSPrinter service the JavaPOS loader creates: properties from its POSPrinterServiceState, the
 * device calls through its POSPrinterServiceImp.
 */
public class POSPrinterService extends DeviceServiceAbstraction implements POSPrinterService14
{
   /**
    * Starts from a default POSPrinterServiceState. Subclasses such as POSPrinter4610 use the
    * protected constructor to supply a state whose capabilities are already set.
    */
   public POSPrinterService()
   {
      this(new POSPrinterServiceState());
   }

   protected POSPrinterService(POSPrinterServiceState state)
   {
      super(state);
   }

   /**
    * Casts the base class's state object. The cast relies on it being the POSPrinterServiceState
    * passed to a constructor here.
    */
   private POSPrinterServiceState state()
   {
      return (POSPrinterServiceState) getDeviceServiceState();
   }

   /**
    * imp() is declared to throw, so fetching the implementation can itself fail a call before
    * anything is sent or stored.
    */
   private POSPrinterServiceImp imp() throws JposException
   {
      return (POSPrinterServiceImp) getImp();
   }

   /** JPOS_E_ILLEGAL unless station is one the printer has, as OS4690MICRServiceImp.setPossStation checks it. */
   private void checkStation(int station) throws JposException
   {
      // Only the three single-station values are matched, and each is accepted just when its
      // present flag is true. Any other value, such as 0 or two station bits together, falls out
      // of the switch to the exception. Example: when slip presence is false, a slip station
      // reaches the break and throws.
      switch (station)
      {
         case POSPrinterConst.PTR_S_JOURNAL:
            if (state().getCapJrnPresent())
               return;
            break;
         case POSPrinterConst.PTR_S_RECEIPT:
            if (state().getCapRecPresent())
               return;
            break;
         case POSPrinterConst.PTR_S_SLIP:
            if (state().getCapSlpPresent())
               return;
            break;
      }
      throw new JposException(JPOS_E_ILLEGAL, "Station not present: " + station);
   }

   /**
    * The capability getters from here to getCapTransaction only read the state. Nothing in this
    * class changes those values, so they come from the state's defaults or from a subclass such as
    * POSPrinter4610.
    */
   public int getCapCharacterSet() throws JposException
   {
      checkOpen();
      return state().getCapCharacterSet();
   }

   /**
    * The concurrent-station flags are only reported here. printTwoNormal does not consult them; it
    * tests each of its two stations on its own with checkStation.
    */
   public boolean getCapConcurrentJrnRec() throws JposException
   {
      checkOpen();
      return state().getCapConcurrentJrnRec();
   }

   public boolean getCapConcurrentJrnSlp() throws JposException
   {
      checkOpen();
      return state().getCapConcurrentJrnSlp();
   }

   public boolean getCapConcurrentRecSlp() throws JposException
   {
      checkOpen();
      return state().getCapConcurrentRecSlp();
   }

   public boolean getCapCoverSensor() throws JposException
   {
      checkOpen();
      return state().getCapCoverSensor();
   }

   public boolean getCapJrn2Color() throws JposException
   {
      checkOpen();
      return state().getCapJrn2Color();
   }

   public boolean getCapJrnBold() throws JposException
   {
      checkOpen();
      return state().getCapJrnBold();
   }

   public boolean getCapJrnDhigh() throws JposException
   {
      checkOpen();
      return state().getCapJrnDhigh();
   }

   public boolean getCapJrnDwide() throws JposException
   {
      checkOpen();
      return state().getCapJrnDwide();
   }

   public boolean getCapJrnDwideDhigh() throws JposException
   {
      checkOpen();
      return state().getCapJrnDwideDhigh();
   }

   public boolean getCapJrnEmptySensor() throws JposException
   {
      checkOpen();
      return state().getCapJrnEmptySensor();
   }

   public boolean getCapJrnItalic() throws JposException
   {
      checkOpen();
      return state().getCapJrnItalic();
   }

   public boolean getCapJrnNearEndSensor() throws JposException
   {
      checkOpen();
      return state().getCapJrnNearEndSensor();
   }

   /**
    * getCapJrnPresent, getCapRecPresent and getCapSlpPresent report the same flags that
    * checkStation tests. A caller can use them to learn in advance which station values the print
    * methods will accept.
    */
   public boolean getCapJrnPresent() throws JposException
   {
      checkOpen();
      return state().getCapJrnPresent();
   }

   public boolean getCapJrnUnderline() throws JposException
   {
      checkOpen();
      return state().getCapJrnUnderline();
   }

   public boolean getCapRec2Color() throws JposException
   {
      checkOpen();
      return state().getCapRec2Color();
   }

   public boolean getCapRecBarCode() throws JposException
   {
      checkOpen();
      return state().getCapRecBarCode();
   }

   public boolean getCapRecBitmap() throws JposException
   {
      checkOpen();
      return state().getCapRecBitmap();
   }

   public boolean getCapRecBold() throws JposException
   {
      checkOpen();
      return state().getCapRecBold();
   }

   public boolean getCapRecDhigh() throws JposException
   {
      checkOpen();
      return state().getCapRecDhigh();
   }

   public boolean getCapRecDwide() throws JposException
   {
      checkOpen();
      return state().getCapRecDwide();
   }

   public boolean getCapRecDwideDhigh() throws JposException
   {
      checkOpen();
      return state().getCapRecDwideDhigh();
   }

   public boolean getCapRecEmptySensor() throws JposException
   {
      checkOpen();
      return state().getCapRecEmptySensor();
   }

   public boolean getCapRecItalic() throws JposException
   {
      checkOpen();
      return state().getCapRecItalic();
   }

   public boolean getCapRecLeft90() throws JposException
   {
      checkOpen();
      return state().getCapRecLeft90();
   }

   public boolean getCapRecNearEndSensor() throws JposException
   {
      checkOpen();
      return state().getCapRecNearEndSensor();
   }

   public boolean getCapRecPapercut() throws JposException
   {
      checkOpen();
      return state().getCapRecPapercut();
   }

   public boolean getCapRecPresent() throws JposException
   {
      checkOpen();
      return state().getCapRecPresent();
   }

   public boolean getCapRecRight90() throws JposException
   {
      checkOpen();
      return state().getCapRecRight90();
   }

   public boolean getCapRecRotate180() throws JposException
   {
      checkOpen();
      return state().getCapRecRotate180();
   }

   public boolean getCapRecStamp() throws JposException
   {
      checkOpen();
      return state().getCapRecStamp();
   }

   public boolean getCapRecUnderline() throws JposException
   {
      checkOpen();
      return state().getCapRecUnderline();
   }

   public boolean getCapSlp2Color() throws JposException
   {
      checkOpen();
      return state().getCapSlp2Color();
   }

   public boolean getCapSlpBarCode() throws JposException
   {
      checkOpen();
      return state().getCapSlpBarCode();
   }

   public boolean getCapSlpBitmap() throws JposException
   {
      checkOpen();
      return state().getCapSlpBitmap();
   }

   public boolean getCapSlpBold() throws JposException
   {
      checkOpen();
      return state().getCapSlpBold();
   }

   public boolean getCapSlpDhigh() throws JposException
   {
      checkOpen();
      return state().getCapSlpDhigh();
   }

   public boolean getCapSlpDwide() throws JposException
   {
      checkOpen();
      return state().getCapSlpDwide();
   }

   public boolean getCapSlpDwideDhigh() throws JposException
   {
      checkOpen();
      return state().getCapSlpDwideDhigh();
   }

   public boolean getCapSlpEmptySensor() throws JposException
   {
      checkOpen();
      return state().getCapSlpEmptySensor();
   }

   public boolean getCapSlpFullslip() throws JposException
   {
      checkOpen();
      return state().getCapSlpFullslip();
   }

   public boolean getCapSlpItalic() throws JposException
   {
      checkOpen();
      return state().getCapSlpItalic();
   }

   public boolean getCapSlpLeft90() throws JposException
   {
      checkOpen();
      return state().getCapSlpLeft90();
   }

   public boolean getCapSlpNearEndSensor() throws JposException
   {
      checkOpen();
      return state().getCapSlpNearEndSensor();
   }

   public boolean getCapSlpPresent() throws JposException
   {
      checkOpen();
      return state().getCapSlpPresent();
   }

   public boolean getCapSlpRight90() throws JposException
   {
      checkOpen();
      return state().getCapSlpRight90();
   }

   public boolean getCapSlpRotate180() throws JposException
   {
      checkOpen();
      return state().getCapSlpRotate180();
   }

   public boolean getCapSlpUnderline() throws JposException
   {
      checkOpen();
      return state().getCapSlpUnderline();
   }

   /**
    * getCapTransaction only reports the flag. transactionPrint below goes to the implementation
    * after its station check without reading it.
    */
   public boolean getCapTransaction() throws JposException
   {
      checkOpen();
      return state().getCapTransaction();
   }

   public boolean getAsyncMode() throws JposException
   {
      checkOpen();
      return state().getAsyncMode();
   }

   /**
    * The implementation sees the new mode before the state does. If it throws, getAsyncMode keeps
    * returning the old value.
    */
   public void setAsyncMode(boolean p0) throws JposException
   {
      checkOpen();
      imp().setAsyncMode(p0);
      state().setAsyncMode(p0);
   }

   public int getCharacterSet() throws JposException
   {
      checkOpen();
      return state().getCharacterSet();
   }

   /**
    * Any validation of the new character set is up to the implementation. This method records the
    * value only after setCharacterSet returns.
    */
   public void setCharacterSet(int p0) throws JposException
   {
      checkOpen();
      imp().setCharacterSet(p0);
      state().setCharacterSet(p0);
   }

   /**
    * The list getters for character sets, fonts, line chars and bar-code rotations return the
    * stored strings as they are; nothing here splits or checks them.
    */
   public String getCharacterSetList() throws JposException
   {
      checkOpen();
      return state().getCharacterSetList();
   }

   /**
    * getCoverOpen, together with the error, empty and near-end getters below, has no setter in
    * this class. These return whatever the state currently holds.
    */
   public boolean getCoverOpen() throws JposException
   {
      checkOpen();
      return state().getCoverOpen();
   }

   public int getErrorLevel() throws JposException
   {
      checkOpen();
      return state().getErrorLevel();
   }

   public int getErrorStation() throws JposException
   {
      checkOpen();
      return state().getErrorStation();
   }

   public String getErrorString() throws JposException
   {
      checkOpen();
      return state().getErrorString();
   }

   public boolean getFlagWhenIdle() throws JposException
   {
      checkOpen();
      return state().getFlagWhenIdle();
   }

   /**
    * Flag-when-idle follows the same order as the other setters: the implementation is told before
    * getFlagWhenIdle reflects the change.
    */
   public void setFlagWhenIdle(boolean p0) throws JposException
   {
      checkOpen();
      imp().setFlagWhenIdle(p0);
      state().setFlagWhenIdle(p0);
   }

   public String getFontTypefaceList() throws JposException
   {
      checkOpen();
      return state().getFontTypefaceList();
   }

   public boolean getJrnEmpty() throws JposException
   {
      checkOpen();
      return state().getJrnEmpty();
   }

   public boolean getJrnLetterQuality() throws JposException
   {
      checkOpen();
      return state().getJrnLetterQuality();
   }

   /**
    * The journal setters for letter quality, line chars, height and spacing all call the
    * implementation first and then the state. getJrnLineWidth and getJrnLineCharsList are
    * read-only.
    */
   public void setJrnLetterQuality(boolean p0) throws JposException
   {
      checkOpen();
      imp().setJrnLetterQuality(p0);
      state().setJrnLetterQuality(p0);
   }

   public int getJrnLineChars() throws JposException
   {
      checkOpen();
      return state().getJrnLineChars();
   }

   /**
    * The value is not compared with getJrnLineCharsList here, so only the implementation can
    * reject it.
    */
   public void setJrnLineChars(int p0) throws JposException
   {
      checkOpen();
      imp().setJrnLineChars(p0);
      state().setJrnLineChars(p0);
   }

   public String getJrnLineCharsList() throws JposException
   {
      checkOpen();
      return state().getJrnLineCharsList();
   }

   public int getJrnLineHeight() throws JposException
   {
      checkOpen();
      return state().getJrnLineHeight();
   }

   public void setJrnLineHeight(int p0) throws JposException
   {
      checkOpen();
      imp().setJrnLineHeight(p0);
      state().setJrnLineHeight(p0);
   }

   public int getJrnLineSpacing() throws JposException
   {
      checkOpen();
      return state().getJrnLineSpacing();
   }

   public void setJrnLineSpacing(int p0) throws JposException
   {
      checkOpen();
      imp().setJrnLineSpacing(p0);
      state().setJrnLineSpacing(p0);
   }

   public int getJrnLineWidth() throws JposException
   {
      checkOpen();
      return state().getJrnLineWidth();
   }

   public boolean getJrnNearEnd() throws JposException
   {
      checkOpen();
      return state().getJrnNearEnd();
   }

   public int getMapMode() throws JposException
   {
      checkOpen();
      return state().getMapMode();
   }

   /**
    * Only the stored map mode changes, after the implementation accepts it. This class does not
    * rescale any stored height or spacing when the mode changes.
    */
   public void setMapMode(int p0) throws JposException
   {
      checkOpen();
      imp().setMapMode(p0);
      state().setMapMode(p0);
   }

   public String getRecBarCodeRotationList() throws JposException
   {
      checkOpen();
      return state().getRecBarCodeRotationList();
   }

   public boolean getRecEmpty() throws JposException
   {
      checkOpen();
      return state().getRecEmpty();
   }

   public boolean getRecLetterQuality() throws JposException
   {
      checkOpen();
      return state().getRecLetterQuality();
   }

   /**
    * The receipt setters mirror the journal ones: implementation first, then state.
    */
   public void setRecLetterQuality(boolean p0) throws JposException
   {
      checkOpen();
      imp().setRecLetterQuality(p0);
      state().setRecLetterQuality(p0);
   }

   public int getRecLineChars() throws JposException
   {
      checkOpen();
      return state().getRecLineChars();
   }

   public void setRecLineChars(int p0) throws JposException
   {
      checkOpen();
      imp().setRecLineChars(p0);
      state().setRecLineChars(p0);
   }

   public String getRecLineCharsList() throws JposException
   {
      checkOpen();
      return state().getRecLineCharsList();
   }

   public int getRecLineHeight() throws JposException
   {
      checkOpen();
      return state().getRecLineHeight();
   }

   public void setRecLineHeight(int p0) throws JposException
   {
      checkOpen();
      imp().setRecLineHeight(p0);
      state().setRecLineHeight(p0);
   }

   public int getRecLineSpacing() throws JposException
   {
      checkOpen();
      return state().getRecLineSpacing();
   }

   public void setRecLineSpacing(int p0) throws JposException
   {
      checkOpen();
      imp().setRecLineSpacing(p0);
      state().setRecLineSpacing(p0);
   }

   /**
    * getRecLinesToPaperCut, getRecLineWidth and the receipt sideways limits have no setter in this
    * class.
    */
   public int getRecLinesToPaperCut() throws JposException
   {
      checkOpen();
      return state().getRecLinesToPaperCut();
   }

   public int getRecLineWidth() throws JposException
   {
      checkOpen();
      return state().getRecLineWidth();
   }

   public boolean getRecNearEnd() throws JposException
   {
      checkOpen();
      return state().getRecNearEnd();
   }

   public int getRecSidewaysMaxChars() throws JposException
   {
      checkOpen();
      return state().getRecSidewaysMaxChars();
   }

   public int getRecSidewaysMaxLines() throws JposException
   {
      checkOpen();
      return state().getRecSidewaysMaxLines();
   }

   public int getRotateSpecial() throws JposException
   {
      checkOpen();
      return state().getRotateSpecial();
   }

   /**
    * setRotateSpecial only stores the value. rotatePrint below passes its own rotation argument to
    * the implementation and does not read this one.
    */
   public void setRotateSpecial(int p0) throws JposException
   {
      checkOpen();
      imp().setRotateSpecial(p0);
      state().setRotateSpecial(p0);
   }

   public String getSlpBarCodeRotationList() throws JposException
   {
      checkOpen();
      return state().getSlpBarCodeRotationList();
   }

   public boolean getSlpEmpty() throws JposException
   {
      checkOpen();
      return state().getSlpEmpty();
   }

   public boolean getSlpLetterQuality() throws JposException
   {
      checkOpen();
      return state().getSlpLetterQuality();
   }

   /**
    * The slip setters follow the same order. Slip line width, max lines, near-end distance and
    * sideways limits are read-only here.
    */
   public void setSlpLetterQuality(boolean p0) throws JposException
   {
      checkOpen();
      imp().setSlpLetterQuality(p0);
      state().setSlpLetterQuality(p0);
   }

   public int getSlpLineChars() throws JposException
   {
      checkOpen();
      return state().getSlpLineChars();
   }

   public void setSlpLineChars(int p0) throws JposException
   {
      checkOpen();
      imp().setSlpLineChars(p0);
      state().setSlpLineChars(p0);
   }

   public String getSlpLineCharsList() throws JposException
   {
      checkOpen();
      return state().getSlpLineCharsList();
   }

   public int getSlpLineHeight() throws JposException
   {
      checkOpen();
      return state().getSlpLineHeight();
   }

   public void setSlpLineHeight(int p0) throws JposException
   {
      checkOpen();
      imp().setSlpLineHeight(p0);
      state().setSlpLineHeight(p0);
   }

   public int getSlpLinesNearEndToEnd() throws JposException
   {
      checkOpen();
      return state().getSlpLinesNearEndToEnd();
   }

   public int getSlpLineSpacing() throws JposException
   {
      checkOpen();
      return state().getSlpLineSpacing();
   }

   public void setSlpLineSpacing(int p0) throws JposException
   {
      checkOpen();
      imp().setSlpLineSpacing(p0);
      state().setSlpLineSpacing(p0);
   }

   public int getSlpLineWidth() throws JposException
   {
      checkOpen();
      return state().getSlpLineWidth();
   }

   public int getSlpMaxLines() throws JposException
   {
      checkOpen();
      return state().getSlpMaxLines();
   }

   public boolean getSlpNearEnd() throws JposException
   {
      checkOpen();
      return state().getSlpNearEnd();
   }

   public int getSlpSidewaysMaxChars() throws JposException
   {
      checkOpen();
      return state().getSlpSidewaysMaxChars();
   }

   public int getSlpSidewaysMaxLines() throws JposException
   {
      checkOpen();
      return state().getSlpSidewaysMaxLines();
   }

   /**
    * beginInsertion and beginRemoval have no station check, so p0 reaches the implementation
    * unchanged once checkEnabled passes.
    */
   public void beginInsertion(int p0) throws JposException
   {
      checkEnabled();
      imp().beginInsertion(p0);
   }

   public void beginRemoval(int p0) throws JposException
   {
      checkEnabled();
      imp().beginRemoval(p0);
   }

   /**
    * clearOutput takes no argument; it goes to the implementation after checkEnabled and leaves
    * the state untouched.
    */
   public void clearOutput() throws JposException
   {
      checkEnabled();
      imp().clearOutput();
   }

   /**
    * cutPaper also skips checkStation, so its argument p0 is passed on unchecked.
    */
   public void cutPaper(int p0) throws JposException
   {
      checkEnabled();
      imp().cutPaper(p0);
   }

   /**
    * endInsertion and endRemoval take no argument and pass only checkEnabled before the
    * implementation.
    */
   public void endInsertion() throws JposException
   {
      checkEnabled();
      imp().endInsertion();
   }

   public void endRemoval() throws JposException
   {
      checkEnabled();
      imp().endRemoval();
   }

   /**
    * Each print method checks station p0 before the implementation runs. A call that fails
    * checkEnabled stops before the station is looked at.
    */
   public void printBarCode(int p0, String p1, int p2, int p3, int p4, int p5, int p6) throws JposException
   {
      checkEnabled();
      checkStation(p0);
      imp().printBarCode(p0, p1, p2, p3, p4, p5, p6);
   }

   /**
    * printBitmap checks only the station; the remaining arguments go through to the implementation
    * unchanged.
    */
   public void printBitmap(int p0, String p1, int p2, int p3) throws JposException
   {
      checkEnabled();
      checkStation(p0);
      imp().printBitmap(p0, p1, p2, p3);
   }

   /**
    * printImmediate passes the same checks as printNormal, so any difference between the two lies
    * in the implementation.
    */
   public void printImmediate(int p0, String p1) throws JposException
   {
      checkEnabled();
      checkStation(p0);
      imp().printImmediate(p0, p1);
   }

   public void printNormal(int p0, String p1) throws JposException
   {
      checkEnabled();
      checkStation(p0);
      imp().printNormal(p0, p1);
   }

   public void printTwoNormal(int p0, String p1, String p2) throws JposException
   {
      checkEnabled();
      // the two stations of the pair: the lowest bit and the rest
      checkStation(p0 & -p0);
      // The remaining bits must themselves form one station, so p0 needs exactly two set bits.
      // Example: p0 = 3 gives 3 & -3 = 1 and 3 & 2 = 2, two single stations to check. p0 = 2 gives
      // 2 and 0, and checkStation(0) throws. p0 = 7 gives 1 and 6, and 6 throws.
      checkStation(p0 & (p0 - 1));
      imp().printTwoNormal(p0, p1, p2);
   }

   /**
    * rotatePrint checks station p0, and passes the rotation p1 on unchanged.
    */
   public void rotatePrint(int p0, int p1) throws JposException
   {
      checkEnabled();
      checkStation(p0);
      imp().rotatePrint(p0, p1);
   }

   /**
    * Here the station is the second argument, p1; p0 is passed through unchecked.
    */
   public void setBitmap(int p0, int p1, String p2, int p3, int p4) throws JposException
   {
      checkEnabled();
      checkStation(p1);
      imp().setBitmap(p0, p1, p2, p3, p4);
   }

   /**
    * setLogo names no station, so it reaches the implementation after checkEnabled alone.
    */
   public void setLogo(int p0, String p1) throws JposException
   {
      checkEnabled();
      imp().setLogo(p0, p1);
   }

   /**
    * transactionPrint checks p0 as a station before calling the implementation; p1 is passed on as
    * given.
    */
   public void transactionPrint(int p0, int p1) throws JposException
   {
      checkEnabled();
      checkStation(p0);
      imp().transactionPrint(p0, p1);
   }

   /**
    * Like the print methods, validateData fails before reaching the implementation when the
    * station is unknown or not present.
    */
   public void validateData(int p0, String p1) throws JposException
   {
      checkEnabled();
      checkStation(p0);
      imp().validateData(p0, p1);
   }
}
