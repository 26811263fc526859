/*
 * Declares what LineDisplayService forwards to the device: one setter per writable property,
 * called before the cached value changes, plus the text, window and descriptor operations.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The LineDisplay calls of a service implementation.
 */
public interface LineDisplayServiceImp extends DeviceServiceImp
{
   /**
    * Each setter receives a single value; throwing JposException keeps LineDisplayService from
    * caching it.
    */
   void setCursorRow(int row) throws JposException;

   void setCursorColumn(int column) throws JposException;

   void setCursorUpdate(boolean cursorUpdate) throws JposException;

   void setDescriptor(int descriptor, int attribute) throws JposException;

   void setCharacterSet(int characterSet) throws JposException;

   void setCurrentWindow(int window) throws JposException;

   void setDeviceBrightness(int brightness) throws JposException;

   void setInterCharacterWait(int wait) throws JposException;

   void setMarqueeFormat(int format) throws JposException;

   void setMarqueeRepeatWait(int wait) throws JposException;

   void setMarqueeType(int type) throws JposException;

   void setMarqueeUnitWait(int wait) throws JposException;

   void clearDescriptors() throws JposException;

   void clearText() throws JposException;

   /**
    * The viewport is placed on the display by row and column and sized by height and width, while
    * the window's height and width are passed separately, so the window size may differ from the
    * viewport.
    */
   void createWindow(int viewportRow, int viewportColumn, int viewportHeight, int viewportWidth, int windowHeight, int windowWidth) throws JposException;

   void destroyWindow() throws JposException;

   void displayText(String data, int attribute) throws JposException;

   void displayTextAt(int row, int column, String data, int attribute) throws JposException;

   void refreshWindow(int window) throws JposException;

   void scrollText(int direction, int units) throws JposException;
}
