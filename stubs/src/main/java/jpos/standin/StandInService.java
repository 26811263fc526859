// Stand-in for a physical JavaPOS input device (not in this project): its input is a text file.
package jpos.standin;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.events.DataEvent;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceInstance;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
 * Stand-in for a JavaPOS device with no device service in the project: the
 * device's input is a plain text file named by the entry property inputFile.
 * While the device is open, each line appended to that file is handed to
 * input(String) of the category's service, which fires status update events
 * through the control's EventCallbacks while the device is enabled. Input
 * devices queue their lines as data (queueData) and deliver one data event at
 * a time while DeviceEnabled and DataEventEnabled are set, as JavaPOS does:
 * DataEventEnabled is cleared with each event, AutoDisable disables the device.
 */
public abstract class StandInService implements BaseService, JposServiceInstance
{
    JposEntry entry;

    protected String logicalName;
    protected EventCallbacks callbacks;
    protected boolean claimed;
    protected boolean deviceEnabled;
    protected boolean freezeEvents;
    protected boolean autoDisable;
    protected boolean dataEventEnabled;
    private final LinkedList data = new LinkedList();
    private int state = JposConst.JPOS_S_CLOSED;
    private Thread inputReader;

    /** One line of device input. */
    protected abstract void input(String line);

    /**
     * Called about every 100 ms while the device is open; delivers the next
     * queued data.
     */
    protected void tick()
    {
        String next;
        synchronized (this) {
            if (data.isEmpty() || !deviceEnabled || !dataEventEnabled || freezeEvents)
                return;
            next = (String) data.removeFirst();
            dataEventEnabled = false;
            if (autoDisable)
                deviceEnabled = false;
        }
        callbacks.fireDataEvent(new DataEvent(callbacks.getEventSource(), dataReceived(next)));
    }

    /** Queues one line of input data for a data event. */
    protected synchronized void queueData(String line)
    {
        data.addLast(line);
    }

    /**
     * Sets the data properties of the category from one line of input, just
     * before its data event; returns the status of the event.
     */
    protected int dataReceived(String line)
    {
        return 0;
    }

    public boolean getAutoDisable() throws JposException
    {
        return autoDisable;
    }

    public void setAutoDisable(boolean autoDisable) throws JposException
    {
        this.autoDisable = autoDisable;
    }

    public synchronized int getDataCount() throws JposException
    {
        return data.size();
    }

    public boolean getDataEventEnabled() throws JposException
    {
        return dataEventEnabled;
    }

    public void setDataEventEnabled(boolean dataEventEnabled) throws JposException
    {
        this.dataEventEnabled = dataEventEnabled;
    }

    public synchronized void clearInput() throws JposException
    {
        data.clear();
    }

    protected void fireStatusUpdate(int status)
    {
        if (deviceEnabled && !freezeEvents)
            callbacks.fireStatusUpdateEvent(new StatusUpdateEvent(callbacks.getEventSource(), status));
    }

    public void open(String logicalName, EventCallbacks callbacks) throws JposException
    {
        this.logicalName = logicalName;
        this.callbacks = callbacks;
        state = JposConst.JPOS_S_IDLE;
        Object inputFile = entry.getPropertyValue("inputFile");
        if (inputFile != null) {
            final File file = new File(inputFile.toString());
            inputReader = new Thread("stand-in " + logicalName) {
                public void run() {
                    readInput(file);
                }
            };
            inputReader.setDaemon(true);
            inputReader.start();
        }
    }

    /** Follows the input file from its end at open time until close. */
    private void readInput(File file)
    {
        long position = file.length();
        StringBuilder line = new StringBuilder();
        while (Thread.currentThread() == inputReader) {
            if (file.length() < position)
                position = 0;
            if (file.length() > position) {
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.seek(position);
                    byte[] b = new byte[(int) (file.length() - position)];
                    in.readFully(b);
                    position += b.length;
                    for (char c : new String(b, StandardCharsets.UTF_8).toCharArray()) {
                        if (c == '\n') {
                            if (line.toString().trim().length() > 0)
                                input(line.toString().trim());
                            line.setLength(0);
                        } else {
                            line.append(c);
                        }
                    }
                } catch (IOException e) {
                    System.err.println(logicalName + ": cannot read " + file + ": " + e);
                }
            }
            tick();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void close() throws JposException
    {
        Thread reader = inputReader;
        inputReader = null;
        if (reader != null)
            reader.interrupt();
        deviceEnabled = false;
        claimed = false;
        state = JposConst.JPOS_S_CLOSED;
    }

    public void deleteInstance() throws JposException
    {
        if (state != JposConst.JPOS_S_CLOSED)
            close();
    }

    /**
     * The timeout is ignored and claiming always succeeds here; a JavaPOS service refuses a claim
     * while another control holds the device.
     */
    public void claim(int timeout) throws JposException
    {
        claimed = true;
    }

    public void release() throws JposException
    {
        deviceEnabled = false;
        claimed = false;
    }

    public String getCheckHealthText() throws JposException
    {
        return "Internal HCheck: Successful";
    }

    public boolean getClaimed() throws JposException
    {
        return claimed;
    }

    public boolean getDeviceEnabled() throws JposException
    {
        return deviceEnabled;
    }

    public void setDeviceEnabled(boolean deviceEnabled) throws JposException
    {
        // No claim is needed to enable here; a UnifiedPOS service of an exclusive-use device
        // throws JPOS_E_NOTCLAIMED instead.
        this.deviceEnabled = deviceEnabled;
    }

    public String getDeviceServiceDescription() throws JposException
    {
        return "Stand-in device service";
    }

    public int getDeviceServiceVersion() throws JposException
    {
        return 1014000;
    }

    public boolean getFreezeEvents() throws JposException
    {
        return freezeEvents;
    }

    public void setFreezeEvents(boolean freezeEvents) throws JposException
    {
        this.freezeEvents = freezeEvents;
    }

    public String getPhysicalDeviceDescription() throws JposException
    {
        Object description = entry.getPropertyValue("productDescription");
        return description != null ? description.toString() : "Stand-in device reading " + entry.getPropertyValue("inputFile");
    }

    public String getPhysicalDeviceName() throws JposException
    {
        Object name = entry.getPropertyValue("productName");
        return name != null ? name.toString() : logicalName;
    }

    public int getState() throws JposException
    {
        return state;
    }

    /**
     * Does nothing in this stub and leaves CheckHealthText fixed; a JavaPOS service runs the test
     * and sets the text from its result.
     */
    public void checkHealth(int level) throws JposException
    {
    }

    public void directIO(int command, int[] data, Object object) throws JposException
    {
        throw new JposException(JposConst.JPOS_E_ILLEGAL, "directIO not supported");
    }

    public int getCapPowerReporting() throws JposException
    {
        return JposConst.JPOS_PR_NONE;
    }

    public int getPowerNotify() throws JposException
    {
        return JposConst.JPOS_PN_DISABLED;
    }

    public void setPowerNotify(int powerNotify) throws JposException
    {
        if (powerNotify != JposConst.JPOS_PN_DISABLED)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "no power reporting");
    }

    public int getPowerState() throws JposException
    {
        return JposConst.JPOS_PS_UNKNOWN;
    }
}
