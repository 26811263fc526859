// Stand-in for the JavaPOS LineDisplay device control (jpos.LineDisplay, not served).
package jpos;

import jpos.events.DirectIOListener;
import jpos.events.StatusUpdateListener;
import jpos.services.LineDisplayService12;
import jpos.services.LineDisplayService13;

/**
 * Stand-in for the JavaPOS LineDisplay device control: opens its logical name through
 * jpos.loader.JposServiceLoader (see BaseJposControl) and forwards each line display
 * call to the device service of the entry.
 */
public class LineDisplay extends BaseJposControl implements LineDisplayControl14
{
    public LineDisplay()
    {
        deviceControlDescription = "LineDisplay JavaPOS control (stand-in)";
        deviceControlVersion = 1004000;
    }

    public int getCapBlink() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCapBlink();
    }

    public boolean getCapBrightness() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCapBrightness();
    }

    public int getCapCharacterSet() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCapCharacterSet();
    }

    public boolean getCapDescriptors() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCapDescriptors();
    }

    public boolean getCapHMarquee() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCapHMarquee();
    }

    public boolean getCapICharWait() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCapICharWait();
    }

    public boolean getCapVMarquee() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCapVMarquee();
    }

    public int getCharacterSet() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCharacterSet();
    }

    public void setCharacterSet(int characterSet) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setCharacterSet(characterSet);
    }

    public String getCharacterSetList() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCharacterSetList();
    }

    public int getColumns() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getColumns();
    }

    public int getCurrentWindow() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCurrentWindow();
    }

    public void setCurrentWindow(int currentWindow) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setCurrentWindow(currentWindow);
    }

    public int getCursorColumn() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCursorColumn();
    }

    public void setCursorColumn(int cursorColumn) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setCursorColumn(cursorColumn);
    }

    public int getCursorRow() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCursorRow();
    }

    public void setCursorRow(int cursorRow) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setCursorRow(cursorRow);
    }

    public boolean getCursorUpdate() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getCursorUpdate();
    }

    public void setCursorUpdate(boolean cursorUpdate) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setCursorUpdate(cursorUpdate);
    }

    public int getDeviceBrightness() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getDeviceBrightness();
    }

    public void setDeviceBrightness(int deviceBrightness) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setDeviceBrightness(deviceBrightness);
    }

    public int getDeviceColumns() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getDeviceColumns();
    }

    public int getDeviceDescriptors() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getDeviceDescriptors();
    }

    public int getDeviceRows() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getDeviceRows();
    }

    public int getDeviceWindows() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getDeviceWindows();
    }

    public int getInterCharacterWait() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getInterCharacterWait();
    }

    public void setInterCharacterWait(int interCharacterWait) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setInterCharacterWait(interCharacterWait);
    }

    public int getMarqueeFormat() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getMarqueeFormat();
    }

    public void setMarqueeFormat(int marqueeFormat) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setMarqueeFormat(marqueeFormat);
    }

    public int getMarqueeRepeatWait() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getMarqueeRepeatWait();
    }

    public void setMarqueeRepeatWait(int marqueeRepeatWait) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setMarqueeRepeatWait(marqueeRepeatWait);
    }

    public int getMarqueeType() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getMarqueeType();
    }

    public void setMarqueeType(int marqueeType) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setMarqueeType(marqueeType);
    }

    public int getMarqueeUnitWait() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getMarqueeUnitWait();
    }

    public void setMarqueeUnitWait(int marqueeUnitWait) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setMarqueeUnitWait(marqueeUnitWait);
    }

    public int getRows() throws JposException
    {
        return ((LineDisplayService12)getService(LineDisplayService12.class)).getRows();
    }

    public void clearDescriptors() throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).clearDescriptors();
    }

    public void clearText() throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).clearText();
    }

    public void createWindow(int viewportRow, int viewportColumn, int viewportHeight, int viewportWidth, int windowHeight, int windowWidth) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).createWindow(viewportRow, viewportColumn, viewportHeight, viewportWidth, windowHeight, windowWidth);
    }

    public void destroyWindow() throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).destroyWindow();
    }

    public void displayText(String data, int attribute) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).displayText(data, attribute);
    }

    public void displayTextAt(int row, int column, String data, int attribute) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).displayTextAt(row, column, data, attribute);
    }

    public void refreshWindow(int window) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).refreshWindow(window);
    }

    public void scrollText(int direction, int units) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).scrollText(direction, units);
    }

    public void setDescriptor(int descriptor, int attribute) throws JposException
    {
        ((LineDisplayService12)getService(LineDisplayService12.class)).setDescriptor(descriptor, attribute);
    }

    public void addDirectIOListener(DirectIOListener l)
    {
        directIOListeners.addElement(l);
    }

    public void removeDirectIOListener(DirectIOListener l)
    {
        directIOListeners.removeElement(l);
    }

    public int getCapPowerReporting() throws JposException
    {
        // The 1.3 power members work here whenever the service object implements
        // LineDisplayService13, whatever version it reports, unlike the JavaPOS control, which
        // goes by the version the service gave at open.
        return ((LineDisplayService13)getService(LineDisplayService13.class)).getCapPowerReporting();
    }

    public int getPowerNotify() throws JposException
    {
        return ((LineDisplayService13)getService(LineDisplayService13.class)).getPowerNotify();
    }

    public void setPowerNotify(int powerNotify) throws JposException
    {
        ((LineDisplayService13)getService(LineDisplayService13.class)).setPowerNotify(powerNotify);
    }

    public int getPowerState() throws JposException
    {
        return ((LineDisplayService13)getService(LineDisplayService13.class)).getPowerState();
    }

    public void addStatusUpdateListener(StatusUpdateListener l)
    {
        statusUpdateListeners.addElement(l);
    }

    public void removeStatusUpdateListener(StatusUpdateListener l)
    {
        statusUpdateListeners.removeElement(l);
    }
}
