/*
 * Cash drawer service for an OS4690 JavaPOS stack, built on the shared per-driver DeviceInfo of
 * its superclass. The constructor fills a DevCmd from that DeviceInfo. open records the callbacks
 * and event source and reads the device number from the JPOS entry. claim fetches the event queue
 * manager that postEvent needs. Enabling starts a single CashDrawerMonitorThread, and release or
 * close flag it to stop. openDrawer hands its IOCtl code to that thread and then sleeps for a
 * fixed wait.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.jpos.services.CashDrawerServiceImp;
import com.ibm.jpos.services.CashDrawerServiceState;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.util.Debug;
import com.ibm.jpos.util.JposEntryInfo;
import com.ibm.jpos.util.JposEventContainer;
import com.ibm.poss.Drawer;
import com.ibm.poss.PosDef;

import jpos.CashDrawerConst;
import jpos.JposException;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;

public abstract class OS4690CashDrawerServiceImp extends OS4690DeviceServiceImp
    implements CashDrawerServiceImp, PosDef, Drawer, CashDrawerConst, Def4690
{
    CashDrawerServiceState m_ssServiceState;
    DeviceServiceAbstraction m_saServiceAbstraction;
    EventQueueManager m_seqmEQManager;
    EventCallbacks m_ecHandler;
    private Object m_esEventSource;
    DeviceInfo m_diDInfo;
    DevCmd m_dcDevCmd;
    CashDrawerMonitorThread m_cmt;
    JposException errorEventException;
    /**
     * Holds this default only until open replaces it with the entry's posNdeviceNumber property.
     */
    int m_nAddress = 84;
    /**
     * Tracing is off by default, so debugMsg returns before building any string.
     */
    protected static Debug m_dbObj = new Debug(false);
    /**
     * Milliseconds that openDrawer sleeps after handing the open request to the monitor thread.
     */
    public static final int OD_WAIT_TIME = 300;
    public static final int WD_CLOSE_WAIT_TIME = 300;

    protected OS4690CashDrawerServiceImp(DeviceServiceAbstraction abstraction)
        throws JposException
    {
        super(abstraction);
        debugMsg("Constructor", "Entry");
        // The cast requires the abstraction's state to be a CashDrawerServiceState; any other type
        // throws ClassCastException during construction.
        m_ssServiceState = (CashDrawerServiceState) abstraction.getDeviceServiceState();
        m_saServiceAbstraction = abstraction;
        // Instances whose entries share a driverName receive the same DeviceInfo object, so
        // enable, open and claim state is shared between them.
        m_diDInfo = getDI();
        m_dcDevCmd = new DevCmd();
        // Must run after getDI, because initDC copies m_diDInfo into the command.
        initDC(m_dcDevCmd);
        debugMsg("Constructor", "Exit");
    }

    DeviceInfo getDI()
    {
        debugMsg("GetDI", "Entry");
        DeviceInfo info = super.getDeviceInfo();
        debugMsg("GetDI", "Exit");
        return info;
    }

    void initDC(DevCmd cmd)
    {
        cmd.devInfo = m_diDInfo;
        cmd.serviceEventQueueManager = m_seqmEQManager;
        cmd.serviceAbstraction = m_saServiceAbstraction;
        cmd.callbackHandler = m_ecHandler;
        cmd.getTable = -122;
        // Each size field is kept equal to its array: an 8-byte read buffer and a 1-byte write
        // buffer.
        cmd.getBuf = new byte[8];
        cmd.getBufSiz = 8;
        cmd.setTable = -122;
        cmd.writeBuf = new byte[1];
        cmd.writeBufSiz = 1;
    }

    public boolean isShareable()
    {
        // Returning true makes the base setDeviceEnabled register this instance with
        // DeviceInfo.share when enabling.
        return true;
    }

    CashDrawerServiceState getSSS()
    {
        return m_ssServiceState;
    }

    Object getEventSource()
    {
        return m_esEventSource;
    }

    public synchronized void deleteImp() throws JposException
    {
        debugMsg("deleteImp", "Entry");
        super.deleteImp();
        debugMsg("deleteImp", "Exit");
    }

    protected final String getOS4690DeviceClass()
    {
        return "PosDrawer";
    }

    public void openDrawer() throws JposException
    {
        debugMsg("OpenDrawer", "Entry");
        int ioctlCode = 5401;
        // Before the device is enabled there is no monitor thread, so the request is not
        // forwarded, but the sleep below still happens.
        if(m_cmt != null)
            m_cmt.processIOCtl(ioctlCode);
        try
        {
            Thread.currentThread();
            // Subclasses can change the pause by overriding getOpenDrawerWaitTime; an interrupt
            // ends the sleep early without reporting it.
            Thread.sleep(getOpenDrawerWaitTime());
        }
        catch(InterruptedException e) { }
        debugMsg("OpenDrawer", "Exit");
    }

    public void waitForDrawerClose(int beepTimeout, int beepFrequency, int beepDuration, int beepDelay) throws JposException
    {
        debugMsg("waitForDrawerClose", "Entry");
        debugMsg("waitForDrawerClose", "Exit");
    }

    public void beep(int frequency, int duration, int delay) throws JposException
    {
        debugMsg("beep", "Entry");
        // Writes the ASCII BEL character to standard output, then sleeps for delay milliseconds.
        System.out.print("\007");
        try
        {
            Thread.currentThread();
            Thread.sleep(delay);
        }
        catch(InterruptedException e) { }
        debugMsg("beep", "Exit");
    }

    public int getWaitDrawerCloseWaitTime() throws JposException
    {
        return WD_CLOSE_WAIT_TIME;
    }

    protected int getOpenDrawerWaitTime()
    {
        return OD_WAIT_TIME;
    }

    public void setDeviceEnabled(boolean enable) throws JposException
    {
        debugMsg("setDeviceEnabled", "Entry");
        // The superclass updates the shared DeviceInfo enabled flag before the monitor thread is
        // considered.
        super.setDeviceEnabled(enable);
        if(enable)
        {
            // Locking on this together with the null check lets only one monitor thread exist;
            // enabling again while one runs does nothing.
            synchronized(this)
            {
                if(m_cmt == null)
                {
                    m_cmt = new CashDrawerMonitorThread(this);
                    // The stop flag is cleared before start so the thread begins in its running
                    // state.
                    m_cmt.m_bStopped = false;
                    m_cmt.start();
                }
            }
        }
        debugMsg("setDeviceEnabled", "Exit");
    }

    public void open(String logicalName, EventCallbacks callbacks) throws JposException
    {
        debugMsg("open", "Entry");
        super.open(logicalName, callbacks);
        // callbacks is dereferenced here, so passing null throws NullPointerException after
        // super.open has already run.
        m_esEventSource = callbacks.getEventSource();
        m_ecHandler = callbacks;
        ((DeviceServiceState)m_ssServiceState).setState(JPOS_S_BUSY);
        ((DeviceServiceState)m_ssServiceState).setDeviceEnabled(false);
        ((DeviceServiceState)m_ssServiceState).setState(JPOS_S_IDLE);
        JposEntryInfo jeinfo = ((DeviceServiceState)m_ssServiceState).getJposEntryInfo();
        debugMsg("open", jeinfo.getLogicalName());
        debugMsg("open", jeinfo.getImpClassName());
        debugMsg("open", jeinfo.getAbstractionClassName());
        debugMsg("open", String.valueOf(jeinfo.getPropertyValue("posNslotNumber")));
        debugMsg("open", String.valueOf(jeinfo.getPropertyValue("posNportNumber")));
        debugMsg("open", String.valueOf(jeinfo.getPropertyValue("posNdeviceNumber")));
        debugMsg("open", String.valueOf(jeinfo.getPropertyValue("devCat")));
        // posNdeviceNumber must be present as an Integer; otherwise this throws after the state
        // has already been set to idle.
        m_nAddress = ((Integer)jeinfo.getPropertyValue("posNdeviceNumber")).intValue();
        debugMsg("open", "Exit");
    }

    public void claim(int timeout) throws JposException
    {
        debugMsg("claim", "Entry");
        super.claim(timeout);
        // Until claim succeeds this stays null and postEvent discards every event.
        m_seqmEQManager = m_saServiceAbstraction.getEventQueueManager();
        ((DeviceServiceState)m_ssServiceState).setState(JPOS_S_IDLE);
        debugMsg("claim", "Exit");
    }

    void setOnLine(boolean online)
    {
        super.getDeviceInfo().setOnline(online);
    }

    public void release() throws JposException
    {
        synchronized(this)
        {
            if(m_cmt != null)
            {
                // Only the flag is set and the reference dropped; release does not wait for the
                // thread to finish.
                m_cmt.setStopFlag();
                m_cmt = null;
            }
        }
        super.release();
    }

    public synchronized void close() throws JposException
    {
        debugMsg("close", "Entry");
        super.close();
        // After close, getSSS returns null.
        m_ssServiceState = null;
        m_esEventSource = null;
        if(m_cmt != null)
        {
            m_cmt.setStopFlag();
            m_cmt = null;
        }
        debugMsg("close", "Exit");
    }

    void postEvent(Object event, boolean isContainer)
    {
        // Events posted before claim are silently dropped.
        if(m_seqmEQManager == null)
            return;
        // isContainer must match the runtime type of event, or the cast throws ClassCastException.
        if(isContainer)
            m_seqmEQManager.postEvent((JposEventContainer)event);
        else
            m_seqmEQManager.postEvent((JposEvent)event);
    }

    static void debugMsg(String method, String message)
    {
        if(!m_dbObj.isOn())
            return;
        m_dbObj.println(new StringBuffer("OS4690CashDrawerServiceImp:").append(method).append(" ").append(message).toString());
    }
}
