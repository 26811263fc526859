// Stand-in for the JavaPOS POSKeyboard device control (jpos.POSKeyboard, not served).
package jpos;

import jpos.events.DataListener;
import jpos.events.DirectIOListener;
import jpos.events.ErrorListener;
import jpos.events.StatusUpdateListener;
import jpos.services.POSKeyboardService12;
import jpos.services.POSKeyboardService13;

/**
 * Stand-in for the JavaPOS POSKeyboard device control: opens its logical name through
 * jpos.loader.JposServiceLoader (see BaseJposControl) and forwards each keyboard
 * call to the device service of the entry.
 */
public class POSKeyboard extends BaseJposControl implements POSKeyboardControl14
{
    public POSKeyboard()
    {
        deviceControlDescription = "POSKeyboard JavaPOS control (stand-in)";
        deviceControlVersion = 1004000;
    }

    public boolean getCapKeyUp() throws JposException
    {
        return ((POSKeyboardService12)getService(POSKeyboardService12.class)).getCapKeyUp();
    }

    public boolean getAutoDisable() throws JposException
    {
        return ((POSKeyboardService12)getService(POSKeyboardService12.class)).getAutoDisable();
    }

    public void setAutoDisable(boolean autoDisable) throws JposException
    {
        ((POSKeyboardService12)getService(POSKeyboardService12.class)).setAutoDisable(autoDisable);
    }

    public int getDataCount() throws JposException
    {
        return ((POSKeyboardService12)getService(POSKeyboardService12.class)).getDataCount();
    }

    public boolean getDataEventEnabled() throws JposException
    {
        return ((POSKeyboardService12)getService(POSKeyboardService12.class)).getDataEventEnabled();
    }

    public void setDataEventEnabled(boolean dataEventEnabled) throws JposException
    {
        ((POSKeyboardService12)getService(POSKeyboardService12.class)).setDataEventEnabled(dataEventEnabled);
    }

    public int getEventTypes() throws JposException
    {
        return ((POSKeyboardService12)getService(POSKeyboardService12.class)).getEventTypes();
    }

    public void setEventTypes(int eventTypes) throws JposException
    {
        ((POSKeyboardService12)getService(POSKeyboardService12.class)).setEventTypes(eventTypes);
    }

    public int getPOSKeyData() throws JposException
    {
        return ((POSKeyboardService12)getService(POSKeyboardService12.class)).getPOSKeyData();
    }

    public int getPOSKeyEventType() throws JposException
    {
        return ((POSKeyboardService12)getService(POSKeyboardService12.class)).getPOSKeyEventType();
    }

    public void clearInput() throws JposException
    {
        ((POSKeyboardService12)getService(POSKeyboardService12.class)).clearInput();
    }

    public void addDataListener(DataListener l)
    {
        dataListeners.addElement(l);
    }

    public void removeDataListener(DataListener l)
    {
        dataListeners.removeElement(l);
    }

    public void addDirectIOListener(DirectIOListener l)
    {
        directIOListeners.addElement(l);
    }

    public void removeDirectIOListener(DirectIOListener l)
    {
        directIOListeners.removeElement(l);
    }

    public void addErrorListener(ErrorListener l)
    {
        errorListeners.addElement(l);
    }

    public void removeErrorListener(ErrorListener l)
    {
        errorListeners.removeElement(l);
    }

    public int getCapPowerReporting() throws JposException
    {
        return ((POSKeyboardService13)getService(POSKeyboardService13.class)).getCapPowerReporting();
    }

    public int getPowerNotify() throws JposException
    {
        return ((POSKeyboardService13)getService(POSKeyboardService13.class)).getPowerNotify();
    }

    public void setPowerNotify(int powerNotify) throws JposException
    {
        ((POSKeyboardService13)getService(POSKeyboardService13.class)).setPowerNotify(powerNotify);
    }

    public int getPowerState() throws JposException
    {
        return ((POSKeyboardService13)getService(POSKeyboardService13.class)).getPowerState();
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
