/*
 * Caches the line display's properties so that LineDisplayService can answer reads without the
 * device. The service writes the writable properties here after the implementation accepts them.
 * The service itself calls none of the other setters, such as those for columns, rows and device
 * sizes. No setter checks its argument.
 */
package com.ibm.jpos.services;

/**
 * The LineDisplay properties of a device service.
 */
public class LineDisplayServiceState extends DeviceServiceState
{
   /**
    * Capability and size fields start at 0 or false until a setter, where one exists, assigns
    * them.
    */
   private int capBlink;
   private boolean capBrightness;
   private int capCharacterSet;
   private boolean capDescriptors;
   private boolean capHMarquee;
   private boolean capICharWait;
   private boolean capVMarquee;
   private int characterSet;
   /**
    * Starts as an empty string, so getCharacterSetList returns a non-null value before any setter
    * runs.
    */
   private String characterSetList = "";
   private int columns;
   /**
    * currentWindow, cursorColumn and cursorRow hold the values last accepted through the service's
    * setters; nothing here ties them to columns or rows.
    */
   private int currentWindow;
   private int cursorColumn;
   private int cursorRow;
   private boolean cursorUpdate;
   private int deviceBrightness;
   private int deviceColumns;
   private int deviceDescriptors;
   private int deviceRows;
   private int deviceWindows;
   private int interCharacterWait;
   private int marqueeFormat;
   private int marqueeRepeatWait;
   private int marqueeType;
   private int marqueeUnitWait;
   private int rows;

   public int getCapBlink() { return capBlink; }
   public boolean getCapBrightness() { return capBrightness; }
   public int getCapCharacterSet() { return capCharacterSet; }
   public void setCapCharacterSet(int value) { capCharacterSet = value; }
   public boolean getCapDescriptors() { return capDescriptors; }
   public boolean getCapHMarquee() { return capHMarquee; }
   public boolean getCapICharWait() { return capICharWait; }
   public boolean getCapVMarquee() { return capVMarquee; }
   public int getCharacterSet() { return characterSet; }
   public void setCharacterSet(int value) { characterSet = value; }
   public String getCharacterSetList() { return characterSetList; }
   /**
    * Stores the string as given, null included, so a null here replaces the initial empty string.
    */
   public void setCharacterSetList(String value) { characterSetList = value; }
   public int getColumns() { return columns; }
   public void setColumns(int value) { columns = value; }
   public int getCurrentWindow() { return currentWindow; }
   public void setCurrentWindow(int value) { currentWindow = value; }
   public int getCursorColumn() { return cursorColumn; }
   public void setCursorColumn(int value) { cursorColumn = value; }
   public int getCursorRow() { return cursorRow; }
   public void setCursorRow(int value) { cursorRow = value; }
   public boolean getCursorUpdate() { return cursorUpdate; }
   public void setCursorUpdate(boolean value) { cursorUpdate = value; }
   public int getDeviceBrightness() { return deviceBrightness; }
   public void setDeviceBrightness(int value) { deviceBrightness = value; }
   public int getDeviceColumns() { return deviceColumns; }
   public void setDeviceColumns(int value) { deviceColumns = value; }
   public int getDeviceDescriptors() { return deviceDescriptors; }
   public void setDeviceDescriptors(int value) { deviceDescriptors = value; }
   public int getDeviceRows() { return deviceRows; }
   public void setDeviceRows(int value) { deviceRows = value; }
   public int getDeviceWindows() { return deviceWindows; }
   public int getInterCharacterWait() { return interCharacterWait; }
   public void setInterCharacterWait(int value) { interCharacterWait = value; }
   public int getMarqueeFormat() { return marqueeFormat; }
   public void setMarqueeFormat(int value) { marqueeFormat = value; }
   public int getMarqueeRepeatWait() { return marqueeRepeatWait; }
   public void setMarqueeRepeatWait(int value) { marqueeRepeatWait = value; }
   public int getMarqueeType() { return marqueeType; }
   public void setMarqueeType(int value) { marqueeType = value; }
   public int getMarqueeUnitWait() { return marqueeUnitWait; }
   public void setMarqueeUnitWait(int value) { marqueeUnitWait = value; }
   public int getRows() { return rows; }
   public void setRows(int value) { rows = value; }

   /**
    * Starts as an empty array rather than null; the setter stores the caller's array itself, so
    * later changes the caller makes to that array show here.
    */
   private int[] validCharacterSets = new int[0];

   public void setValidCharacterSets(int[] value) { validCharacterSets = value; }
}
