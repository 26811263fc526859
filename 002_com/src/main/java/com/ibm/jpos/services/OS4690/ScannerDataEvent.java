/*
 * Wraps a scanner read in a DataEvent with status 0. The service-state fields are written only in
 * prepareToFire, just before the event is delivered, so ScanData and its related fields match the
 * event being fired.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.ScannerServiceState;
import com.ibm.jpos.util.JposEventContainer;

import jpos.ScannerConst;
import jpos.events.DataEvent;
import jpos.events.JposEvent;

class ScannerDataEvent implements JposEventContainer, ScannerConst
{
    private ScannerServiceState   m_sss;
    ScannerMonitorThread          m_smt;
    private DataEvent             m_deObj;
    private byte[]                m_byData;
    private byte[]                m_byScanDataLabel;
    private Object                m_esEventSource;

    public ScannerDataEvent(ScannerMonitorThread a_smt,
            byte[] a_byData)
    {
        m_smt = a_smt;
        m_sss = m_smt.getServiceState();
        m_esEventSource = m_smt.getEventSource();
        // The bytes are copied so that later reuse of the caller's buffer cannot change what this
        // event reports.
        m_byData = new byte[a_byData.length];
        System.arraycopy(a_byData, 0, m_byData, 0, m_byData.length);
        m_deObj = new DataEvent(m_esEventSource, 0);
    }

    public JposEvent getJposEvent()
    {
        return m_deObj;
    }

    public void prepareToFire()
    {
        synchronized(m_sss)
        {
            try
            {
                m_sss.setScanData(m_byData);
    
                // With decoding on, the label gets the raw bytes. If the label type maps to
                // unknown, ScanData is replaced with the thread's m_byDataRSS. With decoding off,
                // the label is set to empty.
                if (m_sss.getDecodeData())
                {
                    m_sss.setScanDataLabel(m_byData);
                    
                    if (m_smt.getDataType(m_smt.m_nLblType)==ScannerConst.SCAN_SDT_UNKNOWN)
                      m_sss.setScanData(m_smt.m_byDataRSS);
                    
                    m_sss.setScanDataType(m_smt.getDataType(m_smt.m_nLblType));
                }
                else
                {
                    m_sss.setScanDataLabel(new byte[]{});
                }
            }
            catch(Exception e)
            {
                // A failure here is only logged, and the event still fires with whatever state was
                // already set.
                ScannerMonitorThread.debugMsg("ScannerDataEvent.prepareToFire",
                    "set decode data failed = " + e.getMessage());
            }
        }
    }

    public void doneFiring()
    {
    }
}
