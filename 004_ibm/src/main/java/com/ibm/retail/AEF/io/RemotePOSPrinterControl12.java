/*
 * Declares, as a package-private remote interface, the calls a client can make on a POS printer
 * that runs behind a remote boundary. The calls cover capability queries, property getters and
 * setters, and print and paper-handling commands, mostly grouped by the journal (Jrn), receipt
 * (Rec) and slip (Slp) stations. Every method declares both JposException, for errors raised
 * through the JavaPOS device layer, and RemoteException, for failure of the remote call itself, so
 * callers must handle the two apart. RemotePOSPrinterControl13 extends this interface, so an
 * implementation of that later level must still supply every method here.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * Only types in com.ibm.retail.AEF.io can name this interface directly; interface members are
 * implicitly public and abstract, so the explicit modifiers below change nothing.
 */
interface RemotePOSPrinterControl12 extends RemoteDeviceControl {
  /**
   * Unlike the other Cap getters, which answer with a boolean, this one returns an int, so it
   * reports a code rather than a yes or no flag.
   */
  public abstract int getCapCharacterSet() throws JposException, RemoteException;

  /**
   * The three CapConcurrent getters each name one pair of stations: journal with receipt, journal
   * with slip, and receipt with slip.
   */
  public abstract boolean getCapConcurrentJrnRec() throws JposException, RemoteException;

  public abstract boolean getCapConcurrentJrnSlp() throws JposException, RemoteException;

  public abstract boolean getCapConcurrentRecSlp() throws JposException, RemoteException;

  public abstract boolean getCapCoverSensor() throws JposException, RemoteException;

  /**
   * The journal capability block is smaller than the receipt and slip blocks that follow: it has
   * no bar code, bitmap or rotation entries (Left90, Right90, Rotate180).
   */
  public abstract boolean getCapJrn2Color() throws JposException, RemoteException;

  public abstract boolean getCapJrnBold() throws JposException, RemoteException;

  public abstract boolean getCapJrnDhigh() throws JposException, RemoteException;

  public abstract boolean getCapJrnDwide() throws JposException, RemoteException;

  public abstract boolean getCapJrnDwideDhigh() throws JposException, RemoteException;

  public abstract boolean getCapJrnEmptySensor() throws JposException, RemoteException;

  public abstract boolean getCapJrnItalic() throws JposException, RemoteException;

  public abstract boolean getCapJrnNearEndSensor() throws JposException, RemoteException;

  public abstract boolean getCapJrnPresent() throws JposException, RemoteException;

  public abstract boolean getCapJrnUnderline() throws JposException, RemoteException;

  /**
   * Receipt capabilities; within this interface only the receipt station has papercut and stamp
   * queries.
   */
  public abstract boolean getCapRec2Color() throws JposException, RemoteException;

  public abstract boolean getCapRecBarCode() throws JposException, RemoteException;

  public abstract boolean getCapRecBitmap() throws JposException, RemoteException;

  public abstract boolean getCapRecBold() throws JposException, RemoteException;

  public abstract boolean getCapRecDhigh() throws JposException, RemoteException;

  public abstract boolean getCapRecDwide() throws JposException, RemoteException;

  public abstract boolean getCapRecDwideDhigh() throws JposException, RemoteException;

  public abstract boolean getCapRecEmptySensor() throws JposException, RemoteException;

  public abstract boolean getCapRecItalic() throws JposException, RemoteException;

  public abstract boolean getCapRecLeft90() throws JposException, RemoteException;

  public abstract boolean getCapRecNearEndSensor() throws JposException, RemoteException;

  public abstract boolean getCapRecPapercut() throws JposException, RemoteException;

  public abstract boolean getCapRecPresent() throws JposException, RemoteException;

  public abstract boolean getCapRecRight90() throws JposException, RemoteException;

  public abstract boolean getCapRecRotate180() throws JposException, RemoteException;

  public abstract boolean getCapRecStamp() throws JposException, RemoteException;

  public abstract boolean getCapRecUnderline() throws JposException, RemoteException;

  public abstract boolean getCapSlp2Color() throws JposException, RemoteException;

  public abstract boolean getCapSlpBarCode() throws JposException, RemoteException;

  public abstract boolean getCapSlpBitmap() throws JposException, RemoteException;

  public abstract boolean getCapSlpBold() throws JposException, RemoteException;

  public abstract boolean getCapSlpDhigh() throws JposException, RemoteException;

  public abstract boolean getCapSlpDwide() throws JposException, RemoteException;

  public abstract boolean getCapSlpDwideDhigh() throws JposException, RemoteException;

  public abstract boolean getCapSlpEmptySensor() throws JposException, RemoteException;

  /**
   * The full-slip capability exists only for the slip station.
   */
  public abstract boolean getCapSlpFullslip() throws JposException, RemoteException;

  public abstract boolean getCapSlpItalic() throws JposException, RemoteException;

  public abstract boolean getCapSlpLeft90() throws JposException, RemoteException;

  public abstract boolean getCapSlpNearEndSensor() throws JposException, RemoteException;

  public abstract boolean getCapSlpPresent() throws JposException, RemoteException;

  public abstract boolean getCapSlpRight90() throws JposException, RemoteException;

  public abstract boolean getCapSlpRotate180() throws JposException, RemoteException;

  public abstract boolean getCapSlpUnderline() throws JposException, RemoteException;

  /**
   * Capability query that matches transactionPrint below.
   */
  public abstract boolean getCapTransaction() throws JposException, RemoteException;

  /**
   * In JavaPOS asynchronous mode, print calls return before the output is done, and getOutputID
   * identifies the queued request.
   */
  public abstract boolean getAsyncMode() throws JposException, RemoteException;

  public abstract void setAsyncMode(boolean value) throws JposException, RemoteException;

  public abstract int getCharacterSet() throws JposException, RemoteException;

  public abstract void setCharacterSet(int value) throws JposException, RemoteException;

  /**
   * Returns the allowed character sets as one String, not an array, so the caller must split it
   * before picking a value for setCharacterSet.
   */
  public abstract String getCharacterSetList() throws JposException, RemoteException;

  public abstract boolean getCoverOpen() throws JposException, RemoteException;

  /**
   * ErrorLevel, ErrorStation and ErrorString together describe the most recent output error: how
   * severe it was, which station it occurred on, and its text.
   */
  public abstract int getErrorLevel() throws JposException, RemoteException;

  public abstract int getErrorStation() throws JposException, RemoteException;

  public abstract String getErrorString() throws JposException, RemoteException;

  public abstract boolean getFlagWhenIdle() throws JposException, RemoteException;

  public abstract void setFlagWhenIdle(boolean value) throws JposException, RemoteException;

  public abstract String getFontTypefaceList() throws JposException, RemoteException;

  public abstract boolean getJrnEmpty() throws JposException, RemoteException;

  /**
   * Each station repeats the same settings block: settable letter quality, line chars, line height
   * and line spacing, plus a line chars list and a read-only line width and near-end state.
   */
  public abstract boolean getJrnLetterQuality() throws JposException, RemoteException;

  public abstract void setJrnLetterQuality(boolean value) throws JposException, RemoteException;

  public abstract int getJrnLineChars() throws JposException, RemoteException;

  public abstract void setJrnLineChars(int value) throws JposException, RemoteException;

  public abstract String getJrnLineCharsList() throws JposException, RemoteException;

  public abstract int getJrnLineHeight() throws JposException, RemoteException;

  public abstract void setJrnLineHeight(int value) throws JposException, RemoteException;

  public abstract int getJrnLineSpacing() throws JposException, RemoteException;

  public abstract void setJrnLineSpacing(int value) throws JposException, RemoteException;

  public abstract int getJrnLineWidth() throws JposException, RemoteException;

  public abstract boolean getJrnNearEnd() throws JposException, RemoteException;

  /**
   * In JavaPOS, the map mode sets the units of the int line height, spacing and width properties
   * and of the size arguments to the print methods.
   */
  public abstract int getMapMode() throws JposException, RemoteException;

  public abstract void setMapMode(int value) throws JposException, RemoteException;

  public abstract int getOutputID() throws JposException, RemoteException;

  public abstract String getRecBarCodeRotationList() throws JposException, RemoteException;

  public abstract boolean getRecEmpty() throws JposException, RemoteException;

  public abstract boolean getRecLetterQuality() throws JposException, RemoteException;

  public abstract void setRecLetterQuality(boolean value) throws JposException, RemoteException;

  public abstract int getRecLineChars() throws JposException, RemoteException;

  public abstract void setRecLineChars(int value) throws JposException, RemoteException;

  public abstract String getRecLineCharsList() throws JposException, RemoteException;

  public abstract int getRecLineHeight() throws JposException, RemoteException;

  public abstract void setRecLineHeight(int value) throws JposException, RemoteException;

  public abstract int getRecLineSpacing() throws JposException, RemoteException;

  public abstract void setRecLineSpacing(int value) throws JposException, RemoteException;

  /**
   * Receipt only; the slip station has getSlpLinesNearEndToEnd and getSlpMaxLines in its place.
   */
  public abstract int getRecLinesToPaperCut() throws JposException, RemoteException;

  public abstract int getRecLineWidth() throws JposException, RemoteException;

  public abstract boolean getRecNearEnd() throws JposException, RemoteException;

  public abstract int getRecSidewaysMaxChars() throws JposException, RemoteException;

  public abstract int getRecSidewaysMaxLines() throws JposException, RemoteException;

  /**
   * Works with rotatePrint, which takes the rotation to apply.
   */
  public abstract int getRotateSpecial() throws JposException, RemoteException;

  public abstract void setRotateSpecial(int value) throws JposException, RemoteException;

  public abstract String getSlpBarCodeRotationList() throws JposException, RemoteException;

  public abstract boolean getSlpEmpty() throws JposException, RemoteException;

  public abstract boolean getSlpLetterQuality() throws JposException, RemoteException;

  public abstract void setSlpLetterQuality(boolean value) throws JposException, RemoteException;

  public abstract int getSlpLineChars() throws JposException, RemoteException;

  public abstract void setSlpLineChars(int value) throws JposException, RemoteException;

  public abstract String getSlpLineCharsList() throws JposException, RemoteException;

  public abstract int getSlpLineHeight() throws JposException, RemoteException;

  public abstract void setSlpLineHeight(int value) throws JposException, RemoteException;

  public abstract int getSlpLinesNearEndToEnd() throws JposException, RemoteException;

  public abstract int getSlpLineSpacing() throws JposException, RemoteException;

  public abstract void setSlpLineSpacing(int value) throws JposException, RemoteException;

  public abstract int getSlpLineWidth() throws JposException, RemoteException;

  public abstract int getSlpMaxLines() throws JposException, RemoteException;

  public abstract boolean getSlpNearEnd() throws JposException, RemoteException;

  public abstract int getSlpSidewaysMaxChars() throws JposException, RemoteException;

  public abstract int getSlpSidewaysMaxLines() throws JposException, RemoteException;

  /**
   * beginInsertion and endInsertion bracket the loading of a slip, and beginRemoval and endRemoval
   * bracket taking it out, so each begin call comes before its end call.
   */
  public abstract void beginInsertion(int value) throws JposException, RemoteException;

  public abstract void beginRemoval(int value) throws JposException, RemoteException;

  public abstract void clearOutput() throws JposException, RemoteException;

  public abstract void cutPaper(int value) throws JposException, RemoteException;

  public abstract void endInsertion() throws JposException, RemoteException;

  public abstract void endRemoval() throws JposException, RemoteException;

  /**
   * Takes the target station, the bar code data, the symbology code, the size (height, width), the
   * alignment and the position of any human-readable text.
   */
  public abstract void printBarCode(int station, String data, int symbology, int height, int width, int alignment, int textPosition) throws JposException, RemoteException;

  public abstract void printBitmap(int station, String FileName, int width, int alignment) throws JposException, RemoteException;

  /**
   * Both methods take a station and a data String; in JavaPOS, printImmediate outputs at once
   * without waiting behind queued output, while printNormal follows the usual output path.
   */
  public abstract void printImmediate(int station, String data) throws JposException, RemoteException;

  public abstract void printNormal(int station, String data) throws JposException, RemoteException;

  /**
   * Its parameter names a combination of stations, not one station, and it takes one data String
   * per station; the CapConcurrent getters report which pairs can print together.
   */
  public abstract void printTwoNormal(int stations, String data1, String data2) throws JposException, RemoteException;

  public abstract void rotatePrint(int station, int rotation) throws JposException, RemoteException;

  /**
   * Stores a bitmap under bitmapNumber for one station, so that later print data can refer to it
   * by number instead of passing the file name again.
   */
  public abstract void setBitmap(int bitmapNumber, int station, String fileName, int width, int alignment) throws JposException, RemoteException;

  /**
   * The location selects where the logo data is printed.
   */
  public abstract void setLogo(int location, String data) throws JposException, RemoteException;

  /**
   * The control argument starts or ends a transaction, so output in between is grouped on the
   * station; a start call must be matched by an end call.
   */
  public abstract void transactionPrint(int station, int control) throws JposException, RemoteException;

  /**
   * Asks whether the data could be printed on the station, without printing it.
   */
  public abstract void validateData(int station, String data) throws JposException, RemoteException;
}

/** 
 * RemotePOSPrinterControl12, a JPOS-compliant interface which, when implemented,
	allows one to Control a POS Printer.<br>
	<br>
 */
