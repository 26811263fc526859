/*
 * Runs as a background thread that reads length-prefixed scanner records from an input stream,
 * decodes each record's status, label type and data, and posts data or error events through the
 * owning service implementation. run loops until setStopFlag is called, and each pass calls
 * getScannerData once. The first pass that ends with the scanner online clears m_bInitInProgress
 * and wakes any thread waiting on this object. stopFlag and m_bInitInProgress are guarded by this
 * object's monitor, and the auto-disable step locks the shared ScannerServiceState so that the
 * enabled state and the disable command change together.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.ScannerServiceState;
import com.ibm.jpos.util.Debug;
import com.ibm.jpos.util.OS4690.ArrayUtil;
import com.ibm.poss.Scanner;

import java.io.IOException;
import java.io.InputStream;

import jpos.ScannerConst;
import jpos.events.ErrorEvent;

public class ScannerMonitorThread extends Thread
    implements ScannerConst, Scanner, Def4690IBMScanner
{
    private DeviceInfo m_di;
    private DevCmd m_devCmd;
    /**
     * Set and cleared only by displayStatus, from the status word of each record.
     */
    boolean m_bScannerOnline;
    /**
     * Starts true and becomes false once, on the first loop pass that finds the scanner online.
     */
    boolean m_bInitInProgress;
    int m_nLblType;
    /**
     * Bit flags: 1 at construction, 2 added on each pass while offline, and 4 set by
     * getPrimaryLabelType for label types that must be reported as errors.
     */
    short m_sLblFlags;
    /**
     * Label payload of the latest record, without its header bytes.
     */
    byte m_byData[];
    /**
     * Payload of the latest record preceded by its two label type bytes.
     */
    byte m_byDataRSS[];
    short m_sStatus;
    byte m_byPriLabelType;
    byte m_bySecLabelType;
    InputStream m_isInPipe;
    OS4690ScannerServiceImp m_ssi;
    ScannerServiceState m_sss;

    /**
     * The DevCmd is set up by the service before the first read, but getScannerData replaces its
     * readBuf for every record.
     */
    ScannerMonitorThread(OS4690ScannerServiceImp ssi, InputStream isInPipe)
    {
        m_bScannerOnline = false;
        m_bInitInProgress = true;
        m_sLblFlags = 1;
        m_sStatus = -1;
        m_byPriLabelType = -1;
        m_bySecLabelType = -1;
        debugMsg("ScannerMonitorThread.constructor", "Entry");
        m_ssi = ssi;
        m_isInPipe = isInPipe;
        m_devCmd = new DevCmd();
        m_di = m_ssi.getDI();
        m_ssi.initDC(m_devCmd);
        m_sss = m_ssi.getSSS();
        debugMsg("ScannerMonitorThread.constructor", "Exit");
    }

    /**
     * Locking here pairs with the locked reads in run and getScannerData, so the reader thread
     * sees the change on its next check.
     */
    public void setStopFlag()
    {
        synchronized(this)
        {
            stopFlag = true;
        }
    }

    Object getEventSource()
    {
        return m_ssi.getEventSource();
    }

    ScannerServiceState getServiceState()
    {
        return m_sss;
    }

    /**
     * Stopping only takes effect between records: a read that is already blocked must return or
     * throw before the flag is seen.
     */
    public void run()
    {
        debugMsg("ScannerMonitorThread.run()", "Entry");
        do
        {
            synchronized(this)
            {
                if(stopFlag)
                    break;
            }
            getScannerData();
            if(!m_bScannerOnline)
            {
                // Marks the offline condition in the label flags on each pass until a status word
                // reports the device online.
                m_sLblFlags |= 2;
            } else
            if(m_bInitInProgress)
            {
                // Guarded by the monitor so that notifyAll is legal here and a waiter sees the
                // cleared flag when it wakes.
                synchronized(this)
                {
                    m_bInitInProgress = false;
                    notifyAll();
                }
            }
        } while(true);
    }

    /**
     * Reads one record in two steps: a 2-byte total length, then that length minus 2 bytes. In
     * readBuf, bytes 0-1 hold a length, 2-3 the status, 4 is skipped, 5 the primary label type, 6
     * the secondary type, and 7 onward the label data. Status is handled before the length range
     * check is applied to the payload.
     */
    void getScannerData()
    {
        m_devCmd.readBuf = new byte[2];
        m_devCmd.readBufSiz = 2;
        int cnt = 0;
        debugMsg("ScannerMonitorThread.GetScannerData", "calling read to get length");
        try
        {
            // The count is only logged. Parsing relies on the total length decoded from these two
            // bytes.
            cnt = m_isInPipe.read(m_devCmd.readBuf, 0, 2);
        }
        catch(IOException e)
        {
            // An IOException while stopping is expected, since the stream may be closed under the
            // read, so no error event is posted then.
            boolean bLog = true;
            synchronized(this)
            {
                if(stopFlag)
                    bLog = false;
            }
            if(bLog)
            {
                e.printStackTrace();
                postErrorEvent();
                debugMsg("ScannerMonitorThread.GetScannerData", (new StringBuffer("IOEx can't get length ")).append(e.getMessage()).toString());
            } else
            {
                debugMsg("Exception occurred when reading from Scanner data pipe...", "stop flag set, assuming things are okay.");
            }
            return;
        }
        // The total includes these two length bytes, so the rest of the record is bufferSz - 2
        // bytes long.
        short bufferSz = ArrayUtil.bytesToShort(m_devCmd.readBuf, 0);
        debugMsg("ScannerMonitorThread.GetScannerData", (new StringBuffer("buffer length = ")).append(bufferSz).toString());
        m_devCmd.readBuf = new byte[bufferSz - 2];
        m_devCmd.readBufSiz = bufferSz - 2;
        debugMsg("ScannerMonitorThread.GetScannerData", "calling read to get rest of the scanner data");
        try
        {
            cnt = m_isInPipe.read(m_devCmd.readBuf, 0, bufferSz - 2);
        }
        catch(IOException e)
        {
            debugMsg("ScannerMonitorThread.GetScannerData", (new StringBuffer("IOEx can't read rest of the data ")).append(e.getMessage()).toString());
            return;
        }
        debugMsg("ScannerMonitorThread.GetScannerData", (new StringBuffer("got rest of the data -> length = ")).append(cnt).toString());
        debugMsg("ScannerMonitorThread.GetScannerData", (new StringBuffer("MIN and MAX = ")).append(9).append("   ").append(253).toString());
        // Records outside 9..253 bytes are dropped without an event. A 9-byte record is the bare
        // header and carries no label data.
        if(bufferSz < 9 || bufferSz > 253)
        {
            debugMsg("ScannerMonitorThread.GetScannerData", (new StringBuffer("invalid data length = ")).append(bufferSz).toString());
            return;
        }
        short sDataIndex = 0;
        int i = 0;
        // sDataLen is not used again. The payload size is derived from bufferSz instead.
        short sDataLen = ArrayUtil.bytesToShort(m_devCmd.readBuf, sDataIndex);
        sDataIndex += 2;
        m_sStatus = ArrayUtil.bytesToShort(m_devCmd.readBuf, sDataIndex);
        displayStatus(m_sStatus);
        sDataIndex += 2;
        // Skips the byte at index 4, so the primary label type is read from index 5.
        sDataIndex++;
        m_byPriLabelType = m_devCmd.readBuf[sDataIndex++];
        m_bySecLabelType = m_devCmd.readBuf[sDataIndex++];
        // Example: bufferSz 20 gives an 18-byte readBuf and 11 data bytes, copied from indices 7
        // through 17, the last index of readBuf.
        m_byData = new byte[bufferSz - 9];
        for(i = 0; i < m_byData.length; i++)
            m_byData[i] = m_devCmd.readBuf[sDataIndex++];

        // Starts at index 5 and takes two more bytes than m_byData. With bufferSz 20 that is 13
        // bytes, indices 5 through 17.
        m_byDataRSS = new byte[bufferSz - 9 + 2];
        int sAimIDIndex = 5;
        for(int i1 = 0; i1 < m_byDataRSS.length; i1++)
            m_byDataRSS[i1] = m_devCmd.readBuf[sAimIDIndex++];

        debugMsg("ScannerMonitorThread.GetScannerData", (new StringBuffer("Raw Data = ")).append(new String(m_byData)).toString());
        getPrimaryLabelType(m_byPriLabelType, m_bySecLabelType);
        // Bit 4 is set by getPrimaryLabelType for certain primary types. When it is set, the
        // record becomes an error event and no data is delivered. The bit is cleared here, so
        // only the record that set it takes this path.
        if((m_sLblFlags & 0xc) != 0)
        {
            m_sLblFlags &= ~4;
            debugMsg("ScannerMonitorThread.GetScannerData", "received an error flag posting an error event");
            postErrorEvent();
            return;
        }
        // Holding the state lock keeps the device-enabled flag and the disable command in step for
        // other users of the same state.
        synchronized(m_sss)
        {
            if(m_sss.getAutoDisable() && bufferSz > 9)
            {
                try
                {
                    m_ssi.enableScanner(false);
                }
                catch(Exception e)
                {
                    postErrorEvent();
                }
                // The state is marked disabled even if the disable call failed and an error event
                // was posted.
                m_sss.setDeviceEnabled(false);
            }
        }
        try
        {
            // Only records carrying label data produce a data event, and data events pass true for
            // the data-count argument where error events pass false.
            if(bufferSz > 9)
            {
                debugMsg("ScannerMonitorThread.GetScannerData", "everything seems ok posting a data event");
                postScnEvent(new ScannerDataEvent(this, m_byData), true);
            }
        }
        catch(Exception e)
        {
            debugMsg("ScannerMonitorThread.GetScannerData", (new StringBuffer("error in posting a data event ")).append(e.getMessage()).toString());
        }
        return;
    }

    /**
     * Matches the whole status word, so a value combining two of these bits falls through and
     * nothing happens. Only offline, online and device-failure statuses change state or post
     * events. The others are only logged.
     */
    void displayStatus(short sStatus)
    {
        ErrorEvent ee = null;
        switch(sStatus)
        {
        case 0:
            debugMsg("ScannerMonitorThread.GetScannerData", "status = normal");
            break;

        case 16384: 
            debugMsg("ScannerMonitorThread.GetScannerData", "status = dev online");
            // Online is reported to the service only on the change from offline, not on every
            // record.
            if(!m_bScannerOnline)
            {
                m_ssi.setOnLine(true);
                m_bScannerOnline = true;
            }
            break;

        case 256: 
            debugMsg("ScannerMonitorThread.GetScannerData", "status = modulo error");
            break;

        case 4096: 
            debugMsg("ScannerMonitorThread.GetScannerData", "status = buffer overflow");
            break;

        case 1024: 
            debugMsg("ScannerMonitorThread.GetScannerData", "status = dev off line");
            m_ssi.setOnLine(false);
            m_bScannerOnline = false;
            // In JavaPOS terms this is E_OFFLINE at the input locus with a retry response.
            ee = new ErrorEvent(getEventSource(), 108, 0, 2, 11);
            postScnEvent(ee, false);
            break;

        case 512: 
            debugMsg("ScannerMonitorThread.GetScannerData", "status = crc error");
            break;

        case 2048: 
            debugMsg("ScannerMonitorThread.GetScannerData", "status = dev failure");
            postErrorEvent();
            break;
        }
    }

    /**
     * Maps the internal label type codes produced by getPrimaryLabelType and getSecondaryLabelType
     * to JavaPOS SCAN_SDT constants, and returns 0 for any other code, including -1.
     */
    int getDataType(int read)
    {
        int retTypValue = 0;
        switch(read)
        {
        case 4096: 
            retTypValue = SCAN_SDT_EAN13;
            break;

        case 8192: 
            retTypValue = SCAN_SDT_EAN8;
            break;

        case 16384: 
            retTypValue = SCAN_SDT_UPCE;
            break;

        // Low bits 1 and 2 added to a base code select the supplemental variant, e.g. 16384 is
        // UPC-E and 16385 or 16386 is UPC-E with supplement.
        case 16385: 
        case 16386: 
            retTypValue = SCAN_SDT_UPCE_S;
            break;

        case 32768: 
            retTypValue = SCAN_SDT_UPCA;
            break;

        case 32769: 
        case 32770: 
            retTypValue = SCAN_SDT_UPCA_S;
            break;

        case 65536: 
            retTypValue = SCAN_SDT_Code128;
            break;

        case 131072: 
            retTypValue = SCAN_SDT_Code93;
            break;

        case 262144: 
            retTypValue = SCAN_SDT_Code39;
            break;

        case 524288: 
            retTypValue = SCAN_SDT_Codabar;
            break;

        case 4:
            retTypValue = SCAN_SDT_TF;
            break;

        case 8:
            retTypValue = SCAN_SDT_ITF;
            break;

        case 128: 
            retTypValue = SCAN_SDT_UPCD5;
            break;

        case 256: 
            retTypValue = SCAN_SDT_UPCD4;
            break;

        case 512: 
            retTypValue = SCAN_SDT_UPCD3;
            break;

        case 1024: 
            retTypValue = SCAN_SDT_UPCD2;
            break;

        case 2048: 
            retTypValue = SCAN_SDT_UPCD1;
            break;

        case 4097: 
        case 4098: 
            retTypValue = SCAN_SDT_EAN13_S;
            break;

        case 8193: 
        case 8194: 
            retTypValue = SCAN_SDT_EAN8_S;
            break;
        }
        return retTypValue;
    }

    /**
     * Sets m_nLblType from the primary label type byte. Some types also set flag 4, which makes
     * getScannerData post an error event in place of data. A byte over 127 arrives negative after
     * widening and hits the default case.
     */
    void getPrimaryLabelType(int priLabelType, int secLabelType)
    {
        switch(priLabelType)
        {
        case 17:
            m_nLblType = 2048;
            break;

        case 12:
            m_nLblType = 8192;
            break;

        case 18:
            m_nLblType = 1024;
            break;

        case 20:
            m_nLblType = 512;
            break;

        case 21:
            m_nLblType = 512;
            m_sLblFlags |= 4;
            break;

        case 22:
            m_nLblType = 4096;
            break;

        case 13:
            m_nLblType = 32768;
            break;

        case 23:
            m_nLblType = 256;
            break;

        case 25:
            m_nLblType = 256;
            m_sLblFlags |= 4;
            break;

        case 29:
            m_nLblType = 128;
            break;

        case 30:
            m_nLblType = 128;
            m_sLblFlags |= 4;
            break;

        case 31:
            m_nLblType = 2048;
            m_sLblFlags |= 4;
            break;

        case 10:
            m_nLblType = 16384;
            break;

        // Type 11 defers to the secondary byte. Example: secondary 17 gives 32769, which
        // getDataType maps to SCAN_SDT_UPCA_S.
        case 11:
            m_nLblType = getSecondaryLabelType(secLabelType);
            break;

        case 27:
            m_nLblType = 128;
            m_sLblFlags |= 4;
            break;

        case 28:
            m_nLblType = 128;
            m_sLblFlags |= 4;
            break;

        case 24:
            m_nLblType = 256;
            m_sLblFlags |= 4;
            break;

        case 15:
            m_nLblType = 2048;
            m_sLblFlags |= 4;
            break;

        case 16:
            m_nLblType = 2048;
            m_sLblFlags |= 4;
            break;

        case 19:
            m_nLblType = 1024;
            m_sLblFlags |= 4;
            break;

        // Unlisted types leave m_nLblType holding the value from the previous record.
        default:
            break;
        }
    }


    /**
     * Returns an internal label code for the secondary label type byte, or -1 when the byte is not
     * recognised.
     */
    int getSecondaryLabelType(int secLabelType)
    {
        int lblType = -1;
        switch(secLabelType)
        {
        case 17:
            lblType = 32769;
            break;

        case 21:
            lblType = 4097;
            break;

        case 22:
            lblType = 32770;
            break;

        case 29:
            lblType = 8193;
            break;

        case 23:
            lblType = 8194;
            break;

        case 18:
            lblType = 16386;
            break;

        case 19:
            lblType = 4098;
            break;

        case 20:
            lblType = 16385;
            break;

        case 24:
            lblType = 65536;
            break;

        // Both 12 and 13 yield the same code, which getDataType maps to SCAN_SDT_ITF.
        case 12:
        case 13:
            lblType = 8;
            break;

        case 10:
            lblType = 262144;
            break;

        case 25:
            lblType = 131072;
            break;

        case 14:
            lblType = 524288;
            break;

        case 11:
        case 15:
        case 16:
        default:
            lblType = -1;
            break;
        }
        return lblType;
    }

    /**
     * Events are dropped without notice when no service implementation is attached.
     */
    void postScnEvent(Object pEvt, boolean bSetDataCnt)
    {
        if(m_ssi != null)
            m_ssi.postScnEvent(pEvt, bSetDataCnt);
    }

    /**
     * Posts an ErrorEvent with JavaPOS E_FAILURE, at the input locus with a retry response.
     * Nothing is posted when the service has no event source.
     */
    void postErrorEvent()
    {
        if(getEventSource() != null)
        {
            ErrorEvent ee = new ErrorEvent(getEventSource(), 111, 0, 2, 11);
            postScnEvent(ee, false);
        }
    }

    /**
     * Every message is prefixed with the service implementation's class name, not this thread's.
     */
    static void debugMsg(String sLocation, String sMsg)
    {
        m_dbObj.println((new StringBuffer("OS4690ScannerServiceImp:")).append(sLocation).append(" ").append(sMsg).toString());
    }

    /**
     * Shared by every instance of this thread.
     */
    private static Debug m_dbObj = new Debug(false);
    private boolean stopFlag;

    {
        // Runs as part of each constructor, so a new thread always starts unstopped.
        stopFlag = false;
    }
}
