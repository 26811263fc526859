/*
 * Declares the line display calls a remote client can make at the JavaPOS 1.2 level: capability
 * getters, read/write properties as get/set pairs, and display operations. Every method declares
 * both JposException, for device errors, and java.rmi.RemoteException, for failures of the remote
 * call itself, so each caller has to handle both. The interface is package-private and extends
 * RemoteDeviceControl, and the 1.3 line display interface in this package extends it in turn.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

interface RemoteLineDisplayControl12 extends RemoteDeviceControl
{
	
/**
 * The getCap methods have no setters here, so they are read-only through this interface; the
 * int-typed ones hand back a code rather than a yes/no flag.
 */
public int getCapBlink() throws JposException,RemoteException;

public boolean getCapBrightness() throws JposException,RemoteException;

public int getCapCharacterSet() throws JposException,RemoteException;

public boolean getCapDescriptors() throws JposException,RemoteException;

public boolean getCapHMarquee() throws JposException,RemoteException;

public boolean getCapICharWait() throws JposException,RemoteException;

public boolean getCapVMarquee() throws JposException,RemoteException;

/**
 * The character set is chosen by an int, while getCharacterSetList returns the available choices
 * as one String rather than an array.
 */
public int getCharacterSet() throws JposException,RemoteException;

public void setCharacterSet(int characterSet) throws JposException,RemoteException;

public String getCharacterSetList() throws JposException,RemoteException;

public int getColumns() throws JposException,RemoteException;

public int getCurrentWindow() throws JposException,RemoteException;

public void setCurrentWindow(int currentWindow) throws JposException,RemoteException;

public int getCursorColumn() throws JposException,RemoteException;

public void setCursorColumn (int cursorColumn) throws JposException,RemoteException;

public int getCursorRow() throws JposException,RemoteException;

public void setCursorRow(int cursorRow) throws JposException,RemoteException;

public boolean getCursorUpdate() throws JposException,RemoteException;

public void setCursorUpdate(boolean cursorUpdate) throws JposException,RemoteException;

public int getDeviceBrightness() throws JposException,RemoteException;

public void setDeviceBrightness(int deviceBrightness) throws JposException,RemoteException;

/**
 * The getDevice values and getRows/getColumns have no matching setters here, so a client can only
 * read them.
 */
public int getDeviceColumns() throws JposException,RemoteException;

public int getDeviceDescriptors() throws JposException,RemoteException;

public int getDeviceRows() throws JposException,RemoteException;

public int getDeviceWindows() throws JposException,RemoteException;

public int getInterCharacterWait() throws JposException,RemoteException;

public void setInterCharacterWait(int interCharacterWait) throws JposException,RemoteException;

public int getMarqueeFormat() throws JposException,RemoteException;

public void setMarqueeFormat(int marqueeFormat) throws JposException,RemoteException;

public int getMarqueeRepeatWait() throws JposException,RemoteException;

public void setMarqueeRepeatWait(int marqueeRepeatWait) throws JposException,RemoteException;

public int getMarqueeType() throws JposException,RemoteException;

public void setMarqueeType(int marqueeType) throws JposException,RemoteException;

public int getMarqueeUnitWait() throws JposException,RemoteException;

public void setMarqueeUnitWait(int marqueeUnitWait) throws JposException,RemoteException;

public int getRows() throws JposException,RemoteException;

public void clearDescriptors() throws JposException,RemoteException;

public void clearText() throws JposException,RemoteException;

/**
 * Takes six ints: the viewport's row, column, height and width, then the window's own height and
 * width. No range is checked in this declaration.
 */
public void createWindow(int viewportRow, int viewportColumn, int viewportHeight, int viewportWidth, int windowHeight, int windowWidth) throws JposException,RemoteException;

public void destroyWindow() throws JposException,RemoteException;

/**
 * displayText carries only the text and an attribute int, while displayTextAt below adds an
 * explicit row and column before the same two arguments.
 */
public void displayText(String data, int attribute) throws JposException,RemoteException;

public void displayTextAt(int row, int column, String data, int attribute) throws JposException,RemoteException;

public void refreshWindow(int window) throws JposException,RemoteException;

public void scrollText(int direction, int units) throws JposException,RemoteException;

/**
 * setDescriptor and clearDescriptors go with getCapDescriptors and getDeviceDescriptors; the
 * descriptor index and attribute are both plain ints.
 */
public void setDescriptor(int descriptor, int attribute) throws JposException,RemoteException; 

}
