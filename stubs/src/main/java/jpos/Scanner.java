// Stand-in for the JavaPOS Scanner device control (jpos.Scanner, not served).
package jpos;

import jpos.events.DataListener;
import jpos.events.DirectIOListener;
import jpos.events.ErrorListener;
import jpos.events.StatusUpdateListener;
import jpos.services.ScannerService12;
import jpos.services.ScannerService13;

/**
 * Stand-in for the JavaPOS Scanner device control: opens its logical name through
 * jpos.loader.JposServiceLoader (see BaseJposControl) and forwards each scanner
 * call to the device service of the entry.
 */
public class Scanner extends BaseJposControl implements ScannerControl14
{
    public Scanner()
    {
        deviceControlDescription = "Scanner JavaPOS control (stand-in)";
        deviceControlVersion = 1004000;
    }

    public boolean getAutoDisable() throws JposException
    {
        return ((ScannerService12)getService(ScannerService12.class)).getAutoDisable();
    }

    public void setAutoDisable(boolean autoDisable) throws JposException
    {
        ((ScannerService12)getService(ScannerService12.class)).setAutoDisable(autoDisable);
    }

    public int getDataCount() throws JposException
    {
        return ((ScannerService12)getService(ScannerService12.class)).getDataCount();
    }

    public boolean getDataEventEnabled() throws JposException
    {
        return ((ScannerService12)getService(ScannerService12.class)).getDataEventEnabled();
    }

    public void setDataEventEnabled(boolean dataEventEnabled) throws JposException
    {
        ((ScannerService12)getService(ScannerService12.class)).setDataEventEnabled(dataEventEnabled);
    }

    public boolean getDecodeData() throws JposException
    {
        return ((ScannerService12)getService(ScannerService12.class)).getDecodeData();
    }

    public void setDecodeData(boolean decodeData) throws JposException
    {
        ((ScannerService12)getService(ScannerService12.class)).setDecodeData(decodeData);
    }

    public byte[] getScanData() throws JposException
    {
        return ((ScannerService12)getService(ScannerService12.class)).getScanData();
    }

    public byte[] getScanDataLabel() throws JposException
    {
        return ((ScannerService12)getService(ScannerService12.class)).getScanDataLabel();
    }

    public int getScanDataType() throws JposException
    {
        return ((ScannerService12)getService(ScannerService12.class)).getScanDataType();
    }

    public void clearInput() throws JposException
    {
        ((ScannerService12)getService(ScannerService12.class)).clearInput();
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
        return ((ScannerService13)getService(ScannerService13.class)).getCapPowerReporting();
    }

    public int getPowerNotify() throws JposException
    {
        return ((ScannerService13)getService(ScannerService13.class)).getPowerNotify();
    }

    public void setPowerNotify(int powerNotify) throws JposException
    {
        ((ScannerService13)getService(ScannerService13.class)).setPowerNotify(powerNotify);
    }

    public int getPowerState() throws JposException
    {
        return ((ScannerService13)getService(ScannerService13.class)).getPowerState();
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
