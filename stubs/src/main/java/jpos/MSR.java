// Stand-in for the JavaPOS MSR device control (jpos.MSR, not served).
package jpos;

import jpos.events.DataListener;
import jpos.events.ErrorListener;
import jpos.events.StatusUpdateListener;
import jpos.services.MSRService12;
import jpos.services.MSRService15;

/**
 * Stand-in for the JavaPOS MSR device control: opens its logical name through
 * jpos.loader.JposServiceLoader (see BaseJposControl) and forwards each MSR
 * call to the device service of the entry.
 */
public class MSR extends BaseJposControl
{
    public MSR()
    {
        deviceControlDescription = "MSR JavaPOS control (stand-in)";
        deviceControlVersion = 1005000;
    }

    public String getAccountNumber() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getAccountNumber();
    }

    public boolean getAutoDisable() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getAutoDisable();
    }

    public void setAutoDisable(boolean autoDisable) throws JposException
    {
        ((MSRService12)getService(MSRService12.class)).setAutoDisable(autoDisable);
    }

    /**
     * Unlike jpos.MSR, this stub has a setter for DataEventEnabled but no getDataEventEnabled, so
     * the flag can be written here but not read back.
     */
    public void setDataEventEnabled(boolean dataEventEnabled) throws JposException
    {
        ((MSRService12)getService(MSRService12.class)).setDataEventEnabled(dataEventEnabled);
    }

    /**
     * Unlike jpos.MSR, this stub has a setter for DecodeData but no getDecodeData, so the flag can
     * be written here but not read back.
     */
    public void setDecodeData(boolean decodeData) throws JposException
    {
        ((MSRService12)getService(MSRService12.class)).setDecodeData(decodeData);
    }

    public int getErrorReportingType() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getErrorReportingType();
    }

    public void setErrorReportingType(int errorReportingType) throws JposException
    {
        ((MSRService12)getService(MSRService12.class)).setErrorReportingType(errorReportingType);
    }

    public String getExpirationDate() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getExpirationDate();
    }

    public String getFirstName() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getFirstName();
    }

    public String getMiddleInitial() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getMiddleInitial();
    }

    public boolean getParseDecodeData() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getParseDecodeData();
    }

    public void setParseDecodeData(boolean parseDecodeData) throws JposException
    {
        ((MSRService12)getService(MSRService12.class)).setParseDecodeData(parseDecodeData);
    }

    public String getServiceCode() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getServiceCode();
    }

    public String getSuffix() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getSuffix();
    }

    public String getSurname() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getSurname();
    }

    public String getTitle() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getTitle();
    }

    public byte[] getTrack1Data() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getTrack1Data();
    }

    public byte[] getTrack1DiscretionaryData() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getTrack1DiscretionaryData();
    }

    public byte[] getTrack2Data() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getTrack2Data();
    }

    public byte[] getTrack2DiscretionaryData() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getTrack2DiscretionaryData();
    }

    public byte[] getTrack3Data() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getTrack3Data();
    }

    public int getTracksToRead() throws JposException
    {
        return ((MSRService12)getService(MSRService12.class)).getTracksToRead();
    }

    public void setTracksToRead(int tracksToRead) throws JposException
    {
        ((MSRService12)getService(MSRService12.class)).setTracksToRead(tracksToRead);
    }

    /**
     * Unlike jpos.MSR, which also has removeDataListener, removeErrorListener and
     * removeStatusUpdateListener, this stub only adds data, error and status update listeners, so
     * a listener added here stays in its list for the life of the control.
     */
    public void addDataListener(DataListener l)
    {
        dataListeners.addElement(l);
    }

    public void addErrorListener(ErrorListener l)
    {
        errorListeners.addElement(l);
    }

    public void addStatusUpdateListener(StatusUpdateListener l)
    {
        statusUpdateListeners.addElement(l);
    }

    public byte[] getTrack4Data() throws JposException
    {
        return ((MSRService15)getService(MSRService15.class)).getTrack4Data();
    }

    public boolean getTransmitSentinels() throws JposException
    {
        return ((MSRService15)getService(MSRService15.class)).getTransmitSentinels();
    }

    public void setTransmitSentinels(boolean transmitSentinels) throws JposException
    {
        ((MSRService15)getService(MSRService15.class)).setTransmitSentinels(transmitSentinels);
    }
}
