/*
 * Exposes a line display to a JavaPOS application over a LineDisplayServiceState cache and a
 * LineDisplayServiceImp that drives the device. Getters run the open check and then only read the
 * cache, never reaching the device. Writable properties go to the implementation first and are
 * stored in the cache only if that call returns normally, so a value the implementation rejects
 * with an exception leaves the old one readable. Text, window and descriptor operations require
 * the enabled check and are forwarded with their arguments unchanged, without touching the cache.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.LineDisplayService14;

/**
 * The LineDisplay service the JavaPOS loader creates: properties from its LineDisplayServiceState, the
 * device calls through its LineDisplayServiceImp.
 */
public class LineDisplayService extends DeviceServiceAbstraction implements LineDisplayService14
{
   /**
    * Creates the service with a new, empty LineDisplayServiceState.
    */
   public LineDisplayService()
   {
      this(new LineDisplayServiceState());
   }

   /**
    * Lets a subclass supply a subclass of LineDisplayServiceState with extra properties; state()
    * still works because its cast accepts any subclass.
    */
   protected LineDisplayService(LineDisplayServiceState state)
   {
      super(state);
   }

   /**
    * Downcast of the state held by the base class; throws ClassCastException if that object is not
    * a LineDisplayServiceState.
    */
   private LineDisplayServiceState state()
   {
      return (LineDisplayServiceState) getDeviceServiceState();
   }

   private LineDisplayServiceImp imp() throws JposException
   {
      return (LineDisplayServiceImp) getImp();
   }

   public int getCapBlink() throws JposException
   {
      checkOpen();
      return state().getCapBlink();
   }

   public boolean getCapBrightness() throws JposException
   {
      checkOpen();
      return state().getCapBrightness();
   }

   public int getCapCharacterSet() throws JposException
   {
      checkOpen();
      return state().getCapCharacterSet();
   }

   public boolean getCapDescriptors() throws JposException
   {
      checkOpen();
      return state().getCapDescriptors();
   }

   public boolean getCapHMarquee() throws JposException
   {
      checkOpen();
      return state().getCapHMarquee();
   }

   public boolean getCapICharWait() throws JposException
   {
      checkOpen();
      return state().getCapICharWait();
   }

   public boolean getCapVMarquee() throws JposException
   {
      checkOpen();
      return state().getCapVMarquee();
   }

   public int getCharacterSet() throws JposException
   {
      checkOpen();
      return state().getCharacterSet();
   }

   /**
    * The order matters: if the implementation throws, the cached character set is not changed, so
    * getCharacterSet keeps reporting the last value the device accepted. Every setter below
    * follows the same order.
    */
   public void setCharacterSet(int p0) throws JposException
   {
      checkOpen();
      imp().setCharacterSet(p0);
      state().setCharacterSet(p0);
   }

   public String getCharacterSetList() throws JposException
   {
      checkOpen();
      return state().getCharacterSetList();
   }

   public int getColumns() throws JposException
   {
      checkOpen();
      return state().getColumns();
   }

   public int getCurrentWindow() throws JposException
   {
      checkOpen();
      return state().getCurrentWindow();
   }

   public void setCurrentWindow(int p0) throws JposException
   {
      checkOpen();
      imp().setCurrentWindow(p0);
      state().setCurrentWindow(p0);
   }

   public int getCursorColumn() throws JposException
   {
      checkOpen();
      return state().getCursorColumn();
   }

   /**
    * Each cursor setter sends just one coordinate, so moving the cursor to, say, row 1 column 5
    * takes two calls; if the second one fails, the cache holds the new row with the old column.
    */
   public void setCursorColumn(int p0) throws JposException
   {
      checkOpen();
      imp().setCursorColumn(p0);
      state().setCursorColumn(p0);
   }

   public int getCursorRow() throws JposException
   {
      checkOpen();
      return state().getCursorRow();
   }

   public void setCursorRow(int p0) throws JposException
   {
      checkOpen();
      imp().setCursorRow(p0);
      state().setCursorRow(p0);
   }

   public boolean getCursorUpdate() throws JposException
   {
      checkOpen();
      return state().getCursorUpdate();
   }

   public void setCursorUpdate(boolean p0) throws JposException
   {
      checkOpen();
      imp().setCursorUpdate(p0);
      state().setCursorUpdate(p0);
   }

   public int getDeviceBrightness() throws JposException
   {
      checkOpen();
      return state().getDeviceBrightness();
   }

   public void setDeviceBrightness(int p0) throws JposException
   {
      checkOpen();
      imp().setDeviceBrightness(p0);
      state().setDeviceBrightness(p0);
   }

   public int getDeviceColumns() throws JposException
   {
      checkOpen();
      return state().getDeviceColumns();
   }

   public int getDeviceDescriptors() throws JposException
   {
      checkOpen();
      return state().getDeviceDescriptors();
   }

   public int getDeviceRows() throws JposException
   {
      checkOpen();
      return state().getDeviceRows();
   }

   public int getDeviceWindows() throws JposException
   {
      checkOpen();
      return state().getDeviceWindows();
   }

   public int getInterCharacterWait() throws JposException
   {
      checkOpen();
      return state().getInterCharacterWait();
   }

   public void setInterCharacterWait(int p0) throws JposException
   {
      checkOpen();
      imp().setInterCharacterWait(p0);
      state().setInterCharacterWait(p0);
   }

   public int getMarqueeFormat() throws JposException
   {
      checkOpen();
      return state().getMarqueeFormat();
   }

   public void setMarqueeFormat(int p0) throws JposException
   {
      checkOpen();
      imp().setMarqueeFormat(p0);
      state().setMarqueeFormat(p0);
   }

   public int getMarqueeRepeatWait() throws JposException
   {
      checkOpen();
      return state().getMarqueeRepeatWait();
   }

   public void setMarqueeRepeatWait(int p0) throws JposException
   {
      checkOpen();
      imp().setMarqueeRepeatWait(p0);
      state().setMarqueeRepeatWait(p0);
   }

   public int getMarqueeType() throws JposException
   {
      checkOpen();
      return state().getMarqueeType();
   }

   public void setMarqueeType(int p0) throws JposException
   {
      checkOpen();
      imp().setMarqueeType(p0);
      state().setMarqueeType(p0);
   }

   public int getMarqueeUnitWait() throws JposException
   {
      checkOpen();
      return state().getMarqueeUnitWait();
   }

   public void setMarqueeUnitWait(int p0) throws JposException
   {
      checkOpen();
      imp().setMarqueeUnitWait(p0);
      state().setMarqueeUnitWait(p0);
   }

   public int getRows() throws JposException
   {
      checkOpen();
      return state().getRows();
   }

   /**
    * Operations from here on run checkEnabled instead of checkOpen, and none of them writes to the
    * cache in this class.
    */
   public void clearDescriptors() throws JposException
   {
      checkEnabled();
      imp().clearDescriptors();
   }

   public void clearText() throws JposException
   {
      checkEnabled();
      imp().clearText();
   }

   /**
    * The six ints pass through in the implementation's order: viewport row, column, height and
    * width, then window height and width.
    */
   public void createWindow(int p0, int p1, int p2, int p3, int p4, int p5) throws JposException
   {
      checkEnabled();
      imp().createWindow(p0, p1, p2, p3, p4, p5);
   }

   public void destroyWindow() throws JposException
   {
      checkEnabled();
      imp().destroyWindow();
   }

   public void displayText(String p0, int p1) throws JposException
   {
      checkEnabled();
      imp().displayText(p0, p1);
   }

   /**
    * p0 and p1 are the row and column, p2 the text and p3 its attribute.
    */
   public void displayTextAt(int p0, int p1, String p2, int p3) throws JposException
   {
      checkEnabled();
      imp().displayTextAt(p0, p1, p2, p3);
   }

   public void refreshWindow(int p0) throws JposException
   {
      checkEnabled();
      imp().refreshWindow(p0);
   }

   /**
    * p0 is the scroll direction and p1 the number of units.
    */
   public void scrollText(int p0, int p1) throws JposException
   {
      checkEnabled();
      imp().scrollText(p0, p1);
   }

   /**
    * Changes a descriptor through the implementation only; unlike the property setters above, no
    * descriptor value is cached.
    */
   public void setDescriptor(int p0, int p1) throws JposException
   {
      checkEnabled();
      imp().setDescriptor(p0, p1);
   }
}
