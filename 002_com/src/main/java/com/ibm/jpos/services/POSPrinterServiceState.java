/*
 * Holds the printer property values a printer device service reports, as private fields with a
 * getter each and, for many of them, a setter. Every setter stores its argument as given, with no
 * range, consistency or null check, and every getter returns the stored field. So whatever last
 * called a setter decides what a later getter returns. The capability flags are grouped by the
 * Jrn, Rec and Slp prefixes. Several flags have a getter but no setter. Because the fields are
 * private, nothing outside this class can assign those directly, so they keep Java's default of
 * false.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The POSPrinter properties of a device service.
 */
public class POSPrinterServiceState extends DeviceServiceState
   implements com.ibm.jpos.services.ibmprinter.MicrPrinterState
{
   /**
    * Starts false and changes only through setAsyncMode; nothing here ties it to any other field.
    */
   private boolean asyncMode;
   /**
    * An int capability that is 0 until setCapCharacterSet stores a value; it is not checked
    * against characterSet or characterSetList.
    */
   private int capCharacterSet;
   /**
    * The three concurrency flags have getters only, so on any instance they read false.
    */
   private boolean capConcurrentJrnRec;
   private boolean capConcurrentJrnSlp;
   private boolean capConcurrentRecSlp;
   /**
    * One of the few capability flags outside the Rec and Slp groups that has a setter, so a
    * service can report a cover sensor.
    */
   private boolean capCoverSensor;
   /**
    * Every Jrn capability flag from here through capJrnUnderline has a getter and no setter, so
    * each of them reads false.
    */
   private boolean capJrn2Color;
   private boolean capJrnBold;
   private boolean capJrnDhigh;
   private boolean capJrnDwide;
   private boolean capJrnDwideDhigh;
   private boolean capJrnEmptySensor;
   private boolean capJrnItalic;
   private boolean capJrnNearEndSensor;
   private boolean capJrnPresent;
   private boolean capJrnUnderline;
   /**
    * In the Rec group only BarCode, Bitmap, Bold, Dhigh, Dwide, DwideDhigh, Papercut, Present and
    * Underline have setters. 2Color, EmptySensor, Italic, Left90, NearEndSensor, Right90,
    * Rotate180 and Stamp have getters only and stay false.
    */
   private boolean capRec2Color;
   private boolean capRecBarCode;
   private boolean capRecBitmap;
   private boolean capRecBold;
   private boolean capRecDhigh;
   private boolean capRecDwide;
   private boolean capRecDwideDhigh;
   private boolean capRecEmptySensor;
   private boolean capRecItalic;
   private boolean capRecLeft90;
   private boolean capRecNearEndSensor;
   private boolean capRecPapercut;
   private boolean capRecPresent;
   private boolean capRecRight90;
   private boolean capRecRotate180;
   private boolean capRecStamp;
   private boolean capRecUnderline;
   /**
    * In the Slp group the settable flags are Bitmap, Bold, Dhigh, Dwide, DwideDhigh, EmptySensor,
    * Fullslip, Left90 and Present. 2Color, BarCode, Italic, NearEndSensor, Right90, Rotate180 and
    * Underline stay false. The two groups differ: capSlpLeft90 can be set, but capRecLeft90
    * cannot.
    */
   private boolean capSlp2Color;
   private boolean capSlpBarCode;
   private boolean capSlpBitmap;
   private boolean capSlpBold;
   private boolean capSlpDhigh;
   private boolean capSlpDwide;
   private boolean capSlpDwideDhigh;
   private boolean capSlpEmptySensor;
   private boolean capSlpFullslip;
   private boolean capSlpItalic;
   private boolean capSlpLeft90;
   private boolean capSlpNearEndSensor;
   private boolean capSlpPresent;
   private boolean capSlpRight90;
   private boolean capSlpRotate180;
   private boolean capSlpUnderline;
   /**
    * Settable like capCoverSensor; no method here reads it to change behaviour.
    */
   private boolean capTransaction;
   /**
    * The current character set is a plain int with default 0, and setCharacterSet does not check
    * it against capCharacterSet or characterSetList.
    */
   private int characterSet;
   /**
    * Every String property in this class starts as "" rather than null, so its getter returns an
    * empty string until set. A setter given null stores null, and the getter then returns null.
    */
   private String characterSetList = "";
   /**
    * Status flags such as coverOpen, the Empty and NearEnd flags start false and change only when
    * a setter is called. Nothing here polls the device.
    */
   private boolean coverOpen;
   /**
    * The three error fields only hold what their setters store; nothing in this class clears them
    * between errors.
    */
   private int errorLevel;
   private int errorStation;
   private String errorString = "";
   private boolean flagWhenIdle;
   private String fontTypefaceList = "";
   private boolean jrnEmpty;
   /**
    * The LetterQuality, LineChars, LineHeight, LineSpacing and LineWidth values are kept
    * separately for each station prefix, and each starts at 0.
    */
   private boolean jrnLetterQuality;
   private int jrnLineChars;
   /**
    * The list and the chosen value are independent: setJrnLineChars is not checked against the
    * entries in this string.
    */
   private String jrnLineCharsList = "";
   private int jrnLineHeight;
   private int jrnLineSpacing;
   private int jrnLineWidth;
   private boolean jrnNearEnd;
   /**
    * mapMode is stored alone. Changing it does not rescale any line height, spacing, width or
    * sideways value, and each of those is returned exactly as last stored.
    */
   private int mapMode;
   private String recBarCodeRotationList = "";
   private boolean recEmpty;
   private boolean recLetterQuality;
   private int recLineChars;
   private String recLineCharsList = "";
   private int recLineHeight;
   private int recLineSpacing;
   private int recLineWidth;
   /**
    * A plain int, 0 until set; nothing derives it from the Rec line height or spacing.
    */
   private int recLinesToPaperCut;
   private boolean recNearEnd;
   /**
    * The sideways maxima are independent ints, and nothing computes them from the line width, line
    * height or rotation capabilities.
    */
   private int recSidewaysMaxChars;
   private int recSidewaysMaxLines;
   /**
    * Stored as given; no rotation capability flag is consulted when it is set.
    */
   private int rotateSpecial;
   private String slpBarCodeRotationList = "";
   private boolean slpEmpty;
   private boolean slpLetterQuality;
   private int slpLineChars;
   private String slpLineCharsList = "";
   private int slpLineHeight;
   private int slpLineSpacing;
   private int slpLineWidth;
   /**
    * Like the other Slp sizes, these counts start at 0, and nothing relates slpLinesNearEndToEnd
    * to slpMaxLines.
    */
   private int slpLinesNearEndToEnd;
   private int slpMaxLines;
   private boolean slpNearEnd;
   private int slpSidewaysMaxChars;
   private int slpSidewaysMaxLines;

   /**
    * Getters here only read, so the order in which properties are read never matters. Setters
    * overwrite with no side effect on other fields.
    */
   public boolean getAsyncMode() { return asyncMode; }
   public void setAsyncMode(boolean value) { asyncMode = value; }
   public int getCapCharacterSet() { return capCharacterSet; }
   public void setCapCharacterSet(int value) { capCharacterSet = value; }
   /**
    * No setter follows, unlike setCapCharacterSet above, so this getter always returns false.
    */
   public boolean getCapConcurrentJrnRec() { return capConcurrentJrnRec; }
   public boolean getCapConcurrentJrnSlp() { return capConcurrentJrnSlp; }
   public boolean getCapConcurrentRecSlp() { return capConcurrentRecSlp; }
   public boolean getCapCoverSensor() { return capCoverSensor; }
   public void setCapCoverSensor(boolean value) { capCoverSensor = value; }
   public boolean getCapJrn2Color() { return capJrn2Color; }
   public boolean getCapJrnBold() { return capJrnBold; }
   public boolean getCapJrnDhigh() { return capJrnDhigh; }
   public boolean getCapJrnDwide() { return capJrnDwide; }
   public boolean getCapJrnDwideDhigh() { return capJrnDwideDhigh; }
   public boolean getCapJrnEmptySensor() { return capJrnEmptySensor; }
   public boolean getCapJrnItalic() { return capJrnItalic; }
   public boolean getCapJrnNearEndSensor() { return capJrnNearEndSensor; }
   public boolean getCapJrnPresent() { return capJrnPresent; }
   public boolean getCapJrnUnderline() { return capJrnUnderline; }
   public boolean getCapRec2Color() { return capRec2Color; }
   public boolean getCapRecBarCode() { return capRecBarCode; }
   public void setCapRecBarCode(boolean value) { capRecBarCode = value; }
   public boolean getCapRecBitmap() { return capRecBitmap; }
   public void setCapRecBitmap(boolean value) { capRecBitmap = value; }
   public boolean getCapRecBold() { return capRecBold; }
   public void setCapRecBold(boolean value) { capRecBold = value; }
   public boolean getCapRecDhigh() { return capRecDhigh; }
   public void setCapRecDhigh(boolean value) { capRecDhigh = value; }
   public boolean getCapRecDwide() { return capRecDwide; }
   public void setCapRecDwide(boolean value) { capRecDwide = value; }
   public boolean getCapRecDwideDhigh() { return capRecDwideDhigh; }
   public void setCapRecDwideDhigh(boolean value) { capRecDwideDhigh = value; }
   public boolean getCapRecEmptySensor() { return capRecEmptySensor; }
   public boolean getCapRecItalic() { return capRecItalic; }
   public boolean getCapRecLeft90() { return capRecLeft90; }
   public boolean getCapRecNearEndSensor() { return capRecNearEndSensor; }
   public boolean getCapRecPapercut() { return capRecPapercut; }
   public void setCapRecPapercut(boolean value) { capRecPapercut = value; }
   public boolean getCapRecPresent() { return capRecPresent; }
   public void setCapRecPresent(boolean value) { capRecPresent = value; }
   public boolean getCapRecRight90() { return capRecRight90; }
   public boolean getCapRecRotate180() { return capRecRotate180; }
   public boolean getCapRecStamp() { return capRecStamp; }
   public boolean getCapRecUnderline() { return capRecUnderline; }
   public void setCapRecUnderline(boolean value) { capRecUnderline = value; }
   public boolean getCapSlp2Color() { return capSlp2Color; }
   public boolean getCapSlpBarCode() { return capSlpBarCode; }
   public boolean getCapSlpBitmap() { return capSlpBitmap; }
   public void setCapSlpBitmap(boolean value) { capSlpBitmap = value; }
   public boolean getCapSlpBold() { return capSlpBold; }
   public void setCapSlpBold(boolean value) { capSlpBold = value; }
   public boolean getCapSlpDhigh() { return capSlpDhigh; }
   public void setCapSlpDhigh(boolean value) { capSlpDhigh = value; }
   public boolean getCapSlpDwide() { return capSlpDwide; }
   public void setCapSlpDwide(boolean value) { capSlpDwide = value; }
   public boolean getCapSlpDwideDhigh() { return capSlpDwideDhigh; }
   public void setCapSlpDwideDhigh(boolean value) { capSlpDwideDhigh = value; }
   public boolean getCapSlpEmptySensor() { return capSlpEmptySensor; }
   public void setCapSlpEmptySensor(boolean value) { capSlpEmptySensor = value; }
   public boolean getCapSlpFullslip() { return capSlpFullslip; }
   public void setCapSlpFullslip(boolean value) { capSlpFullslip = value; }
   public boolean getCapSlpItalic() { return capSlpItalic; }
   public boolean getCapSlpLeft90() { return capSlpLeft90; }
   public void setCapSlpLeft90(boolean value) { capSlpLeft90 = value; }
   public boolean getCapSlpNearEndSensor() { return capSlpNearEndSensor; }
   public boolean getCapSlpPresent() { return capSlpPresent; }
   public void setCapSlpPresent(boolean value) { capSlpPresent = value; }
   public boolean getCapSlpRight90() { return capSlpRight90; }
   public boolean getCapSlpRotate180() { return capSlpRotate180; }
   public boolean getCapSlpUnderline() { return capSlpUnderline; }
   public boolean getCapTransaction() { return capTransaction; }
   public void setCapTransaction(boolean value) { capTransaction = value; }
   public int getCharacterSet() { return characterSet; }
   public void setCharacterSet(int value) { characterSet = value; }
   public String getCharacterSetList() { return characterSetList; }
   public void setCharacterSetList(String value) { characterSetList = value; }
   public boolean getCoverOpen() { return coverOpen; }
   public void setCoverOpen(boolean value) { coverOpen = value; }
   public int getErrorLevel() { return errorLevel; }
   /**
    * The throws clause is part of the signature, but this body only assigns and never throws. The
    * same holds for setErrorStation and setErrorString.
    */
   public void setErrorLevel(int value) throws JposException { errorLevel = value; }
   public int getErrorStation() { return errorStation; }
   public void setErrorStation(int value) throws JposException { errorStation = value; }
   public String getErrorString() { return errorString; }
   /**
    * Stores the reference as given, so null is kept and returned by getErrorString.
    */
   public void setErrorString(String value) throws JposException { errorString = value; }
   public boolean getFlagWhenIdle() { return flagWhenIdle; }
   public void setFlagWhenIdle(boolean value) { flagWhenIdle = value; }
   public String getFontTypefaceList() { return fontTypefaceList; }
   public void setFontTypefaceList(String value) { fontTypefaceList = value; }
   public boolean getJrnEmpty() { return jrnEmpty; }
   public void setJrnEmpty(boolean value) { jrnEmpty = value; }
   public boolean getJrnLetterQuality() { return jrnLetterQuality; }
   public void setJrnLetterQuality(boolean value) { jrnLetterQuality = value; }
   public int getJrnLineChars() { return jrnLineChars; }
   /**
    * Accepts any int, including 0 or negatives; it is not checked against getJrnLineCharsList or
    * jrnLineWidth.
    */
   public void setJrnLineChars(int value) { jrnLineChars = value; }
   public String getJrnLineCharsList() { return jrnLineCharsList; }
   public void setJrnLineCharsList(String value) { jrnLineCharsList = value; }
   public int getJrnLineHeight() { return jrnLineHeight; }
   public void setJrnLineHeight(int value) { jrnLineHeight = value; }
   public int getJrnLineSpacing() { return jrnLineSpacing; }
   public void setJrnLineSpacing(int value) { jrnLineSpacing = value; }
   public int getJrnLineWidth() { return jrnLineWidth; }
   public void setJrnLineWidth(int value) { jrnLineWidth = value; }
   public boolean getJrnNearEnd() { return jrnNearEnd; }
   public void setJrnNearEnd(boolean value) { jrnNearEnd = value; }
   public int getMapMode() { return mapMode; }
   /**
    * Only the mode number changes. Sizes stored earlier keep their numeric values, for example a
    * recLineHeight of 24 still reads 24 after this call.
    */
   public void setMapMode(int value) { mapMode = value; }
   public String getRecBarCodeRotationList() { return recBarCodeRotationList; }
   public void setRecBarCodeRotationList(String value) { recBarCodeRotationList = value; }
   public boolean getRecEmpty() { return recEmpty; }
   public void setRecEmpty(boolean value) { recEmpty = value; }
   public boolean getRecLetterQuality() { return recLetterQuality; }
   public void setRecLetterQuality(boolean value) { recLetterQuality = value; }
   public int getRecLineChars() { return recLineChars; }
   /**
    * Like the Jrn setter, this does not validate against recLineCharsList. Setting 42 when the
    * list holds other values still stores 42.
    */
   public void setRecLineChars(int value) { recLineChars = value; }
   public String getRecLineCharsList() { return recLineCharsList; }
   public void setRecLineCharsList(String value) { recLineCharsList = value; }
   public int getRecLineHeight() { return recLineHeight; }
   public void setRecLineHeight(int value) { recLineHeight = value; }
   public int getRecLineSpacing() { return recLineSpacing; }
   public void setRecLineSpacing(int value) { recLineSpacing = value; }
   public int getRecLineWidth() { return recLineWidth; }
   public void setRecLineWidth(int value) { recLineWidth = value; }
   public int getRecLinesToPaperCut() { return recLinesToPaperCut; }
   /**
    * A plain store. Setting recLineHeight or recLineSpacing afterwards leaves this value
    * unchanged.
    */
   public void setRecLinesToPaperCut(int value) { recLinesToPaperCut = value; }
   public boolean getRecNearEnd() { return recNearEnd; }
   public void setRecNearEnd(boolean value) { recNearEnd = value; }
   public int getRecSidewaysMaxChars() { return recSidewaysMaxChars; }
   public void setRecSidewaysMaxChars(int value) { recSidewaysMaxChars = value; }
   public int getRecSidewaysMaxLines() { return recSidewaysMaxLines; }
   public void setRecSidewaysMaxLines(int value) { recSidewaysMaxLines = value; }
   public int getRotateSpecial() { return rotateSpecial; }
   public void setRotateSpecial(int value) { rotateSpecial = value; }
   public String getSlpBarCodeRotationList() { return slpBarCodeRotationList; }
   public void setSlpBarCodeRotationList(String value) { slpBarCodeRotationList = value; }
   public boolean getSlpEmpty() { return slpEmpty; }
   public void setSlpEmpty(boolean value) { slpEmpty = value; }
   public boolean getSlpLetterQuality() { return slpLetterQuality; }
   public void setSlpLetterQuality(boolean value) { slpLetterQuality = value; }
   public int getSlpLineChars() { return slpLineChars; }
   /**
    * Stores the value unchecked against slpLineCharsList or slpLineWidth.
    */
   public void setSlpLineChars(int value) { slpLineChars = value; }
   public String getSlpLineCharsList() { return slpLineCharsList; }
   public void setSlpLineCharsList(String value) { slpLineCharsList = value; }
   public int getSlpLineHeight() { return slpLineHeight; }
   public void setSlpLineHeight(int value) { slpLineHeight = value; }
   public int getSlpLineSpacing() { return slpLineSpacing; }
   public void setSlpLineSpacing(int value) { slpLineSpacing = value; }
   public int getSlpLineWidth() { return slpLineWidth; }
   public void setSlpLineWidth(int value) { slpLineWidth = value; }
   public int getSlpLinesNearEndToEnd() { return slpLinesNearEndToEnd; }
   /**
    * Stored independently of slpMaxLines, so this value may exceed it.
    */
   public void setSlpLinesNearEndToEnd(int value) { slpLinesNearEndToEnd = value; }
   public int getSlpMaxLines() { return slpMaxLines; }
   public void setSlpMaxLines(int value) { slpMaxLines = value; }
   public boolean getSlpNearEnd() { return slpNearEnd; }
   public void setSlpNearEnd(boolean value) { slpNearEnd = value; }
   public int getSlpSidewaysMaxChars() { return slpSidewaysMaxChars; }
   public void setSlpSidewaysMaxChars(int value) { slpSidewaysMaxChars = value; }
   public int getSlpSidewaysMaxLines() { return slpSidewaysMaxLines; }
   /**
    * The last sideways setter; like all the others, it keeps no history and triggers no
    * notification.
    */
   public void setSlpSidewaysMaxLines(int value) { slpSidewaysMaxLines = value; }
}
