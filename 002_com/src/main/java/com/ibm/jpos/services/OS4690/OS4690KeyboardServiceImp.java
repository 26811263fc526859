/*
 * Provides a POS keyboard service for the 4690 platform on top of the shared device service base.
 * The constructor loads an optional scan code translation table named by the KeyTranslationFile
 * property. open records the callbacks and leaves the device disabled and idle. claim fetches the
 * event queue manager and starts a single KeyboardMonitorThread, and release or close stops it.
 * Keyboard data events reach the queue through postEvent only while the device is enabled.
 * directIO reads or changes the keyboard lights by sending DevCmd objects that initDC fills in.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.POSKeyboardServiceImp;
import com.ibm.jpos.services.POSKeyboardServiceState;
import com.ibm.jpos.util.JposEntryInfo;
import com.ibm.jpos.util.JposEventContainer;
import com.ibm.poss.Keyboard;
import com.ibm.poss.PosDef;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSKeyboardConst;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;

abstract public class OS4690KeyboardServiceImp extends OS4690DeviceServiceImp implements POSKeyboardServiceImp, PosDef, Keyboard, POSKeyboardConst, Def4690, Def4690IBMKeyboard
{
    /**
     * When true, every debug call prints its message and then blocks until a byte is read from
     * standard input, so it pauses on each method entry and exit.
     */
    private static boolean debug = false;
    /**
     * Created by claim and cleared by release or close, always while synchronized on this, so at
     * most one monitor thread runs per instance.
     */
    private KeyboardMonitorThread monitorThread;

    private POSKeyboardServiceState serviceState;
    private DeviceServiceAbstraction serviceAbstraction;
    private EventQueueManager eventQueueManager;
    private EventCallbacks eventCallbacks;
    private Object eventSource;
    private JposException errorEventException;
    private boolean dataEventEnabled = true;

    protected OS4690KeyboardServiceImp(DeviceServiceAbstraction serviceAbstraction) throws JposException
    {
        super(serviceAbstraction);
        // Must be assigned before initTranslationTable runs, because that method reads the entry
        // info from this state.
        this.serviceState = (POSKeyboardServiceState) serviceAbstraction.getDeviceServiceState();
        this.serviceAbstraction = serviceAbstraction;
        initTranslationTable();
    }

    public void open(String logicalName, EventCallbacks eventCallbacks) throws JposException
    {
        debug("open", "entry");
        super.open(logicalName, eventCallbacks);
        eventSource = eventCallbacks.getEventSource();
        this.eventCallbacks = eventCallbacks;
        // The state passes through busy while the device is forced disabled, so every open ends
        // idle and disabled whatever the enable state was before.
        this.serviceState.setState(JposConst.JPOS_S_BUSY);
        this.serviceState.setDeviceEnabled(false);
        this.serviceState.setState(JposConst.JPOS_S_IDLE);
        debug("open", "exit");
    }

    public void claim(int timeout) throws JposException
    {
        debug("claim", "entry");
        super.claim(timeout);

        this.serviceState.setState(JposConst.JPOS_S_IDLE);
        // postEvent and initDC use this manager, so they rely on claim having run first.
        this.eventQueueManager = serviceAbstraction.getEventQueueManager();

        synchronized (this)
        {
            // The null check means a repeated claim does not start a second monitor thread.
            if (monitorThread == null)
                monitorThread = KeyboardMonitorThread.start(this);
        }
        debug("claim", "exit");
    }

    public void release() throws JposException
    {
        debug("release", "entry");

        synchronized (this)
        {
            if (monitorThread != null)
            {
                debug("release", "##stopping thread");
                // The thread is stopped before the base release runs, so it no longer polls a
                // device that is being released.
                KeyboardMonitorThread.stop(this);
                monitorThread = null;
            }
        }
        super.release();
        debug("release", "exit");
    }

    public synchronized void close() throws JposException
    {
        debug("close", "entry");

        synchronized (this)
        {
            if (monitorThread != null)
            {
                debug("close", "@@stopping thread");
                KeyboardMonitorThread.stop(this);
                monitorThread = null;
            }
        }
        super.close();
        debug("close", "exit");
    }

    public void setDeviceEnabled(boolean enabled) throws JposException
    {
        debug("setDeviceEnabled", "entry");
        super.setDeviceEnabled(enabled);
        debug("setDeviceEnabled", "exit");
    }

    protected final String getOS4690DeviceClass()
    {
        return "PosKeyboard";
    }

    /*
     * the event source taken from the callbacks at open
     */
    public Object getEventSource()
    {
        return eventSource;
    }

    public POSKeyboardServiceState getServiceState()
    {
        return serviceState;
    }

    public void postEvent(JposEvent event)
    {
        eventQueueManager.postEvent(event);
    }

    /**
     * Data events are dropped while the device is disabled. With auto-disable set, the device
     * turns off after one data event is posted, so later data waits until the application enables
     * it again. All other event containers are posted without any check.
     */
    public void postEvent(JposEventContainer eventContainer)
    {
        if (eventContainer instanceof KeyboardMonitorThread.KeyboardDataEvent)
        {
            if (!serviceState.getDeviceEnabled())
                return; // ignore data if the device is disabled

            eventQueueManager.postEvent(eventContainer);

            if (serviceState.getAutoDisable())
            {
                serviceState.setDeviceEnabled(false);
                return;
            }
        } else
            eventQueueManager.postEvent(eventContainer);
    }

    /**
     * Scan code translation loaded from the KeyTranslationFile property; null means no translation.
     */
    private short[] translationTable;

    /**
     * Uses the scan code as an index into the table. For example, a file line "0x41 0x61" makes
     * 0x41 return 0x61, while a code with no line returns itself because the table starts as an
     * identity map. With no table every code is returned unchanged, and a code of 512 or more
     * throws a RuntimeException.
     */
    public int getKeyTranslation(int origCode)
    {
        debug("getKeyTranslation", " original: " + Integer.toHexString(origCode));
        if (translationTable != null)
        {
            if (origCode < translationTable.length)
                origCode = translationTable[origCode];
            else
                throw new RuntimeException("INVALID SCANCODE, EXCEEDS TRANSLATION TABLE SIZE: 0x" + Integer.toHexString(origCode));
        }

        debug("getKeyTranslation", " new: " + Integer.toHexString(origCode));
        return origCode;
    }

    public void setAutoDisable(boolean autoDisable) throws JposException
    {
    }

    public void setDataEventEnabled(boolean dataEventEnabled) throws JposException
    {
    }

    public void setDecodeData(boolean decodeData) throws JposException
    {
    }

    public void clearInput() throws JposException
    {
    }

    public void setEventTypes(int types) throws JposException
    {
        // Key down and key down/up events are supported, so any other value is refused.
        if (types != KBD_ET_DOWN && types != KBD_ET_DOWN_UP)
            throw new JposException(JposConst.JPOS_E_ILLEGAL);
    }

    /**
     * A null, empty or "NULL" property leaves translationTable null, which turns translation off.
     * Otherwise a 512-entry identity table is built and then changed by each "scanCode
     * translation" pair in the file.
     */
    private void initTranslationTable()
    {
        String translationFileName = "";

        JposEntryInfo jei = serviceState.getJposEntryInfo();
        if (jei != null)
            translationFileName = (String) jei.getPropertyValue("KeyTranslationFile");

        if (translationFileName == null || translationFileName.equals("") || translationFileName.equals("NULL"))
            return; // assume default mapping

        translationTable = new short[512];
        // The identity fill happens before the file is opened, so a file that cannot be read still
        // leaves a table that maps every code to itself.
        for (short i = 0; i < translationTable.length; i++)
            translationTable[i] = i;

        try
        {
            BufferedReader in = null;
            in = new BufferedReader(new FileReader(translationFileName));
            String line = null;
            PrintWriter error = null;
            boolean doError = true;
            int lineNumber = 0;
            while ((line = in.readLine()) != null)
            {
                lineNumber++;
                // Lines are trimmed and split on whitespace. A blank line has no tokens and is
                // skipped.
                StringTokenizer tok = new StringTokenizer(line.trim());

                try
                {
                    if (tok.hasMoreTokens())
                    {
                        // Short.decode accepts decimal, 0x or # hex, and octal with a leading
                        // zero. A line with only one token throws NoSuchElementException here, and
                        // that is handled like a parse error below.
                        short scanCode = Short.decode(tok.nextToken()).shortValue();
                        short translation = Short.decode(tok.nextToken()).shortValue();

                        // Only indexes 0 through 511 are stored. A bad line leaves its entry
                        // unchanged, and reading continues with the next line.
                        if (scanCode >= 0 && scanCode < translationTable.length)
                            translationTable[scanCode] = translation;
                        else
                            throw new Exception("0x" + Integer.toHexString(scanCode) + " is not a valid scan code, " +
                                "must be within 1 thru 0x" + Integer.toHexString(translationTable.length - 1).toUpperCase());
                    }
                } catch (Exception e)
                {
                    try
                    {
                        // Only the first bad line writes to standard error and creates the error
                        // file. Later bad lines only append to that writer, and if creating it
                        // failed, error stays null and their details are dropped.
                        if (doError)
                        {
                            System.err.println("ERROR IN INTERPRETING KEY TRANSLATION FILE: " + translationFileName);
                            String errorFileName = "";
                            // The name is cut at the first dot and then uppercased, so
                            // "keymap.dat" gives "KEYMAP.ERR" and a name with no dot, such as
                            // "keys", gives "KEYS.ERR".
                            if (translationFileName.indexOf('.') >= 0)
                                errorFileName = translationFileName.substring(0, translationFileName.indexOf('.')) + ".ERR";
                            else
                                errorFileName = translationFileName + ".ERR";

                            errorFileName = errorFileName.toUpperCase();
                            error = new PrintWriter(new BufferedWriter(new FileWriter(errorFileName)));
                            System.err.println("SEE " + errorFileName + " FOR DETAILS");
                        }
                        if (error != null)
                        {
                            error.println("AT LINE " + lineNumber + " ERROR TYPE WAS: " + e.getClass().getName());
                            error.println("AT LINE " + lineNumber + " ERROR MESSAGE WAS: " + e.getMessage());
                        }
                    } catch (Exception ignore)
                    {
                    }
                    doError = false;
                }
            }
            // The reader and error writer are closed only after the whole file has been read. An
            // exception from opening or reading the file goes to the outer handler, which keeps
            // whatever entries were already stored.
            in.close();
            if (error != null)
                error.close();
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("UNABLE TO OPEN KEY TRANSLATION FILE: " + translationFileName);
        }
    }

    /**
     * One-byte buffer that the debug pause reads the user's keypress into.
     */
    byte[] enterHit = new byte[1];

    private void debug(String method, String msg)
    {
        if (!debug)
            return;
        System.out.println("Keyboard." + method + "(): " + msg + " THIS: " + this);
        System.out.println("Press enter to continue...");
        try
        {
            System.in.read(enterHit);
        } catch (IOException ignore)
        {
        }
    }

    public void directIO(int command, int[] data, Object object) throws JposException
    {
        // 200: get light status, 201: turn a light on, 202: turn a light off
        switch (command)
        {
            case 200:
                directIOGetKbdLightStatus(data);
                break;
            case 201:
                directIOTurnKbdLight(data, true);
                break;
            case 202:
                directIOTurnKbdLight(data, false);
                break;
            default:
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
        }
    }

    /**
     * Sends command 4 on a fresh DevCmd and copies byte 6 of the 8-byte get buffer into data[0].
     * The cast sign-extends, so a status byte with its high bit set comes out negative.
     */
    protected synchronized void directIOGetKbdLightStatus(int[] data) throws JposException
    {
        DevCmd devCmd;

        if (data == null || data.length < 1)
            throw new JposException(JposConst.JPOS_E_ILLEGAL);

        devCmd = new DevCmd();
        initDC(devCmd);

        devCmd.cmdInProg = true;
        devCmd.cmd = 4;

        sendCommand(devCmd);

        data[0] = (int) devCmd.getBuf[6]; /** get the keyboard light status byte */
    }

    /**
     * @param data    data[0] selects the light: 1, 2 or 4
     * @param onOrOff true for On, false for Off
     */
    protected synchronized void directIOTurnKbdLight(int[] data, boolean onOrOff) throws JposException
    {
        DevCmd devCmd;
        int presentMask = 0;

        if (data == null || data.length < 1)
            throw new JposException(JposConst.JPOS_E_ILLEGAL);

        // read status from 4690
        devCmd = new DevCmd();
        initDC(devCmd);
        devCmd.cmdInProg = true;
        devCmd.cmd = 4;

        sendCommand(devCmd);
        // Byte 6 of the reply holds the current light bits, which are changed below without
        // altering the other lights.
        byte currentRecentMask = devCmd.getBuf[6];

        // select the light to change
        switch (data[0])
        {
            case 1:
                presentMask = 0x01;
                break;
            case 2:
                presentMask = 0x02;
                break;
            case 4:
                presentMask = 0x04;
                break;
            default:
                throw new JposException(JposConst.JPOS_E_ILLEGAL);
        }

        int newStatus = 0;

        // For example, with current bits 0x03, data[0] = 4 turning on gives 0x07, and data[0] = 1
        // turning off gives 0x02.
        if (onOrOff)
            newStatus = currentRecentMask | presentMask;
        else
            newStatus = currentRecentMask & ~presentMask;

        // A second fresh DevCmd carries the write. The new bit pattern travels in specialBufSiz
        // alongside a 4-byte specialBuf.
        devCmd = new DevCmd();
        initDC(devCmd);

        devCmd.cmdInProg = true;
        devCmd.cmd = 8;
        devCmd.specialOption = 102;
        devCmd.specialFlag = 0;
        devCmd.specialBuf = new byte[4];
        devCmd.specialBufSiz = newStatus;

        sendCommand(devCmd);
    }

    /**
     * Fills the fields shared by every command here: device info, queue manager, abstraction and
     * callbacks, an 8-byte get buffer whose byte 6 the light methods read, and a 1-byte write
     * buffer.
     */
    void initDC(DevCmd devCmd)
    {
        devCmd.devInfo = super.getDeviceInfo();
        devCmd.serviceEventQueueManager = eventQueueManager;
        devCmd.serviceAbstraction = serviceAbstraction;
        devCmd.callbackHandler = eventCallbacks;
        devCmd.getTable = -123;
        devCmd.getBuf = new byte[8];
        devCmd.getBufSiz = 8;
        devCmd.setTable = -123;
        devCmd.writeBuf = new byte[1];
        devCmd.writeBufSiz = 1;
    }
}
