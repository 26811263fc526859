/*
 * Declares, as a package-private remote interface, the calls a client can make on a remote order
 * display. The calls cover capability and state queries, unit selection, and commands that draw,
 * copy, save and restore rectangular video regions and control clocks, cursor, tone and grouped
 * output. Every method declares JposException and RemoteException, so a failed device call and a
 * failed remote call reach the caller as different exceptions. Power reporting is already part of
 * this level, and RemoteRemoteOrderDisplayControl14 extends the interface without adding methods.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteRemoteOrderDisplayControl13 extends RemoteDeviceControl {
  public abstract int getCapPowerReporting() throws JposException, RemoteException;

  public abstract boolean getCapSelectCharacterSet() throws JposException, RemoteException;

  public abstract boolean getCapTone() throws JposException, RemoteException;

  public abstract boolean getCapTouch() throws JposException, RemoteException;

  public abstract boolean getCapTransaction() throws JposException, RemoteException;

  public abstract boolean getAsyncMode() throws JposException, RemoteException;

  public abstract void setAsyncMode(boolean value) throws JposException, RemoteException;

  /**
   * Duration and frequency of the automatic tone, which is relevant only where getCapTone reports
   * support.
   */
  public abstract int getAutoToneDuration() throws JposException, RemoteException;

  public abstract void setAutoToneDuration(int value) throws JposException, RemoteException;

  public abstract int getAutoToneFrequency() throws JposException, RemoteException;

  public abstract void setAutoToneFrequency(int value) throws JposException, RemoteException;

  public abstract int getCharacterSet() throws JposException, RemoteException;

  public abstract String getCharacterSetList() throws JposException, RemoteException;

  public abstract int getClocks() throws JposException, RemoteException;

  /**
   * Selects the display unit that later unit-level calls act on; getEventUnitID and getEventUnits
   * report which unit or units raised the last event.
   */
  public abstract int getCurrentUnitID() throws JposException, RemoteException;

  public abstract void setCurrentUnitID(int value) throws JposException, RemoteException;

  public abstract int getDataCount() throws JposException, RemoteException;

  public abstract boolean getDataEventEnabled() throws JposException, RemoteException;

  public abstract void setDataEventEnabled(boolean value) throws JposException, RemoteException;

  public abstract String getErrorString() throws JposException, RemoteException;

  /**
   * ErrorUnits reports which units failed, much as UnitsOnline reports which units are connected.
   */
  public abstract int getErrorUnits() throws JposException, RemoteException;

  public abstract String getEventString() throws JposException, RemoteException;

  public abstract int getEventType() throws JposException, RemoteException;

  public abstract void setEventType(int value) throws JposException, RemoteException;

  public abstract int getEventUnitID() throws JposException, RemoteException;

  public abstract int getEventUnits() throws JposException, RemoteException;

  public abstract int getOutputID() throws JposException, RemoteException;

  public abstract int getPowerNotify() throws JposException, RemoteException;

  public abstract void setPowerNotify(int value) throws JposException, RemoteException;

  public abstract int getPowerState() throws JposException, RemoteException;

  public abstract int getSystemClocks() throws JposException, RemoteException;

  public abstract int getSystemVideoSaveBuffers() throws JposException, RemoteException;

  public abstract int getTimeout() throws JposException, RemoteException;

  public abstract void setTimeout(int value) throws JposException, RemoteException;

  public abstract int getUnitsOnline() throws JposException, RemoteException;

  public abstract int getVideoDataCount() throws JposException, RemoteException;

  public abstract int getVideoMode() throws JposException, RemoteException;

  public abstract void setVideoMode(int value) throws JposException, RemoteException;

  public abstract String getVideoModesList() throws JposException, RemoteException;

  public abstract int getVideoSaveBuffers() throws JposException, RemoteException;

  public abstract void clearInput() throws JposException, RemoteException;

  public abstract void clearOutput() throws JposException, RemoteException;

  /**
   * Takes column before row, as do controlCursor and restoreVideoRegion, while the region, copy,
   * display and box methods take row before column, so check the order at each call site.
   */
  public abstract void clearVideo(int column, int row) throws JposException, RemoteException;

  public abstract void clearVideoRegion(int row, int column, int height, int width,
                                        int screenColor, int characterColor) throws JposException, RemoteException;

  /**
   * The unit argument selects which clock is controlled; the remaining arguments give the time,
   * size and colours for that clock.
   */
  public abstract void controlClock(int unit, int function, int clockInfo, int hour,
                                    int minute, int second, int columnSize, int rowSize, int bgColor,
                                    int color) throws JposException, RemoteException;

  public abstract void controlCursor(int column, int row) throws JposException, RemoteException;

  public abstract void copyVideoRegion(int sourceRow, int sourceColumn, int targetRow,
                                       int targetColumn, int height, int width, int videoAttribute) throws JposException, RemoteException;

  /**
   * The string is written at the given row and column, with separate character and video
   * attributes.
   */
  public abstract void displayData(int row, int column, int characterAttribute,
                                   int videoAttribute, String displayData) throws JposException, RemoteException;

  public abstract void drawBox(int row, int column, int height, int width, int bordertype,
                               int backgroundAttribute, int foregroundAttribute) throws JposException, RemoteException;

  /**
   * Region IDs link saveVideoRegion, restoreVideoRegion and freeVideoRegion: restore and free act
   * on the region earlier saved under that ID.
   */
  public abstract void freeVideoRegion(int regionID, int videoAttribute)
    throws JposException, RemoteException;

  public abstract void resetVideo(int videoAttribute) throws JposException, RemoteException;

  public abstract void restoreVideoRegion(int column, int row, int screenMode,
                                          int regionID) throws JposException, RemoteException;

  public abstract void saveVideoRegion(int row, int column, int height, int width,
                                       int regionID, int videoAttribute) throws JposException, RemoteException;

  public abstract void selectChararacterSet(int characterSet, int videoAttribute)
    throws JposException, RemoteException;

  public abstract void setCursor(int type, int baud, int rate) throws JposException, RemoteException;

  /**
   * Groups display output in the same way transactionPrint does for the printer; getCapTransaction
   * reports support.
   */
  public abstract void transactionDisplay(int mode, int videoAttribute)
    throws JposException, RemoteException;

  /**
   * Within the given rectangle, cells that have fromAttribute are changed to toAttribute.
   */
  public abstract void updateVideoRegionAttribute(int row, int column, int height,
                                                  int width, int fromAttribute, int toAttribute, int ResetAttribute)
    throws JposException, RemoteException;

  /**
   * Plays a tone of the given frequency and duration, repeated numberOfCycles times with
   * interSoundWait between repeats.
   */
  public abstract void videoSound(int frequency, int duration, int numberOfCycles,
                                  int interSoundWait, int videoAttribute)
    throws JposException, RemoteException;
}

/** 
 * RemoteRemoteOrderDisplayControl13, a JPOS-compliant interface which, when implemented,
 * allows a remote client to control a Remote Order Display.<br>
 * <br>
 */
