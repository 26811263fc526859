/*
 * Polls one cash drawer on a background thread. Every 250 ms run() resets a shared DevCmd, sends
 * command 4 and takes the status byte for the till or safe address. It turns that byte into a
 * state code. On a change, displayStatus reports online transitions to the service and
 * posmTillEvent records open or closed and posts a StatusUpdateEvent. start() blocks until the
 * first poll pass ends, setStopFlag ends the loop, and processIOCtl opens the drawer using a
 * separate DevCmd.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.CashDrawerServiceState;
import com.ibm.jpos.util.Debug;
import com.ibm.poss.Drawer;
import com.ibm.poss.Errno;

import jpos.CashDrawerConst;
import jpos.JposException;
import jpos.events.StatusUpdateEvent;

/**
 * Monitor cashdrawer thread
 *
 */
public class CashDrawerMonitorThread extends Thread implements CashDrawerConst, Drawer, Errno
{
    private DeviceInfo m_di;
    private boolean initialPollComplete = false;
    /**
     * Online state last passed to setOnLine, so displayStatus calls setOnLine only when the drawer
     * moves between online and offline.
     */
    boolean m_bCashDrawerOnline = false;
    boolean m_bInitInProgress = true;
    boolean m_bStopped = true;
    /**
     * Raw status byte from the last successful poll; it stays -1 until a till or safe reading
     * arrives, and -1 maps to state 0.
     */
    short m_sStatus = -1;
    OS4690CashDrawerServiceImp m_csi;
    CashDrawerServiceState m_css;
    private DevCmd m_devCmd;
    /**
     * Command block for drawer-open requests, kept apart from m_devCmd so an open does not
     * overwrite the block the poll loop is using.
     */
    private DevCmd m_ioctlDevCmd;
    private static Debug m_dbObj = new Debug(false);
    final static int PosDRAWER_DISCONNECT = 2;
    final static int PosDRAWER_OFFLINE = 3;


    CashDrawerMonitorThread(OS4690CashDrawerServiceImp csi)
    {
        debugMsg("CashDrawerMonitorThread.constructor", "Entry");
        m_csi = csi;
        m_devCmd = new DevCmd();

        m_di = m_csi.getDI();

        m_csi.initDC(m_devCmd);
        m_css = m_csi.getSSS();
        debugMsg("CashDrawerMonitorThread.constructor", "Exit");
    }

    /**
     * After starting the thread, waits on this object until run() finishes one poll pass and
     * notifies; interrupts are ignored. run() polls only while m_bStopped is false, so start()
     * returns only once that holds.
     */
    public void start()
    {
        super.start();
        synchronized(this)
        {
            while (!initialPollComplete)
            {
                try
                {
                    this.wait();
                }
                catch (InterruptedException ex)
                {
                }
            }
        }
    }

    protected synchronized void posmTillEvent(boolean drawerOpened)
    {
        m_css.setDrawerOpened(drawerOpened);

        StatusUpdateEvent sue = new StatusUpdateEvent(m_csi.getEventSource(), drawerOpened ?
                                               CASH_SUE_DRAWEROPEN : CASH_SUE_DRAWERCLOSED);
        if (m_csi != null)
        {
            m_csi.postEvent(sue, false);
        }
    }
    private boolean stopFlag = false;

    /**
     * notifyAll wakes run() if it waits in its idle branch; a thread in its 250 ms sleep sees the
     * flag at its next loop test.
     */
    public void setStopFlag() {
        synchronized (this) {
            stopFlag = true;

            // Wake the monitor if it is waiting.
            notifyAll();
        }
    }

    public void run()
    {
        DevCmd devCmd = m_devCmd;
        int ret = 0;
        // Previous state code, starting at 1 (closed): a drawer already closed at the first poll
        // causes no displayStatus call or event, while one already open does.
        int currentState = 1;
        int status;
        debugMsg("CashDrawerMonitorThread.run()", "Entry");
        while (stopFlag == false)
        {
            if(m_bStopped == false)
            {
                ret = -1;
                // Get Status every 250ms
                m_csi.initDC(devCmd);
                try
                {
                    ret = sendCmd(4, devCmd);
                }
                catch(JposException e)
                {
                    //Drop exception cause no one's catching it.
                    debugMsg("run", e.getMessage());
                }
                if (ret == 0)
                {
                    // Till and safe drawers report in different reply bytes, 6 and 7; any other
                    // address leaves m_sStatus unchanged.
                    if (m_csi.m_nAddress == 84)  // Till drawer.
                    {
                        m_sStatus = (short)devCmd.getBuf[6];
                    }

                    if (m_csi.m_nAddress == 131)  // Safe drawer.
                    {
                        m_sStatus = (short)devCmd.getBuf[7];
                    }

                    // Raw 0 gives state 1 (closed), raw 1 gives 5 (open), anything else 0. For
                    // example raw 1 gives 5, and 5 & 0x04 is 4, so the event reports open; raw 0
                    // gives 1, and 1 & 0x04 is 0, so it reports closed.
                    switch(m_sStatus)
                    {
                    case 0:
                        status = 1;      //Close
                        break;
                    case 1:
                        status = 5;      //Open
                        break;
                    default:
                        status = 0;
                    }
                    if (currentState != status)
                    {
                        displayStatus((short)status);
                        if (status != 0) posmTillEvent((status & 0x04) == 0x04 ? true : false);
                    }
                    currentState = status;
                }
                // Signals start() after the first pass whether or not the poll succeeded, so
                // start() does not depend on the device answering.
                if(!initialPollComplete)
                {
                    synchronized(this)
                    {
                        initialPollComplete = true;
                        notifyAll();
                    }
                }
                try
                {
                    sleep(250);
                }
                catch (InterruptedException ex)
                {
                }
            }
            else
            {
                synchronized (this)
                {
                    try
                    {
                        this.wait();
                    }
                    catch (InterruptedException ex)
                    {
                    }
                }
            }
        }
    }

    /**
     * States 1 and 5 both count as online; PosDRAWER_OFFLINE goes offline only if the drawer was
     * online, and the remaining cases only log.
     */
    void displayStatus(short status)
    {
        debugMsg("CashDrawerMonitorThread.GetCashDrawerData", "status = " + status);
        if(status == 1)
        {
            debugMsg("CashDrawerMonitorThread.GetCashDrawerData", "status = dev online");
            if (m_bCashDrawerOnline == false ) {
                m_csi.setOnLine(true);
                m_bCashDrawerOnline = true;
            }
        }
        else if(status == 5)
        {
            debugMsg("CashDrawerMonitorThread.GetCashDrawerData", "status = dev online");
            if (m_bCashDrawerOnline == false ) {
                m_csi.setOnLine(true);
                m_bCashDrawerOnline = true;
            }
        }
        else if (status == PosDRAWER_OFFLINE)
        {
            debugMsg("CashDrawerMonitorThread.GetCashDrawerData", "status = dev offline");
            if (m_bCashDrawerOnline == true ) {
                m_csi.setOnLine(false);
                m_bCashDrawerOnline = false;
            }
        }
        else if (status == PosDRAWER_DISCONNECT)
        {
            debugMsg("CashDrawerMonitorThread.GetCashDrawerData", "status = dev not connected");
        }
        else
        {
            debugMsg("CashDrawerMonitorThread.GetCashDrawerData", "status = unknown");
        }
    }

    /**
     * Accepts only code 5401, which opens the drawer. It throws JPOS_E_OFFLINE when the device is
     * offline, and JPOS_E_ILLEGAL for other codes or for an address other than till (84) or safe
     * (131). writeBuf[0] selects 1 for till or 2 for safe, command 2 is sent, and sendCmd's 0 or
     * -1 is returned.
     */
    public synchronized int processIOCtl(int ioctlCode) throws JposException
    {
        int ret = 0;

        // If we have not created an ioctl DevCmd, create one.
        if (m_ioctlDevCmd == null)
        {
            m_ioctlDevCmd = new DevCmd();
            m_csi.initDC(m_ioctlDevCmd);
        }

        switch (ioctlCode)
        {
            case 5401:
                if (!((OS4690DeviceServiceImp)m_csi).getDeviceInfo().isOnline())
                {
                    ret = -1;
                    throw new JposException(jpos.JposConst.JPOS_E_OFFLINE, "CashDrawer is offline.");
                }
                if (m_csi.m_nAddress == 84)
                {
                    // Open till cash drawer.
                    m_ioctlDevCmd.writeBuf[0] = 1;
                    ret = sendCmd(2,m_ioctlDevCmd);
                }
                else if (m_csi.m_nAddress == 131)
                {
                    // Open Safe cash drawer.
                    m_ioctlDevCmd.writeBuf[0] = 2;
                    ret = sendCmd(2,m_ioctlDevCmd);
                }
                else
                {
                    ret = -1;
                    throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "Invalid command: "+ioctlCode);
                }
                break;

            default:
                ret = -1;
                throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL, "Invalid command: "+ioctlCode);
        }

        return ret;
    }

    /**
     * Marks the block in progress and sets the command before handing it to the service; a
     * JposException becomes -1, so callers see failure only through the return value.
     */
    int sendCmd(int cmd,DevCmd devCmd) throws JposException
    {
        int ret = 0;

        try
        {
            devCmd.cmdInProg = true;
            devCmd.cmd = cmd;
            ret = ((OS4690DeviceServiceImp)m_csi).sendCommand(devCmd);
        }
        catch(JposException e)
        {
            ret = -1;
        }
        return ret;
    }

    static void debugMsg(String strFrom, String strMsg)
    {
        if (m_dbObj.isOn() == false)
        {
            return;
        }
        m_dbObj.println("OS4690CashDrawerServiceImp:"+strFrom+" "+strMsg);
    }

}
