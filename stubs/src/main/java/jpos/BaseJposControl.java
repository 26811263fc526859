// Stand-in for the common part of the JavaPOS device controls (not served).
package jpos;

import java.util.Vector;

import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.DirectIOEvent;
import jpos.events.DirectIOListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
 * Stand-in for the common part of the JavaPOS device controls (the controls
 * package is not served). open(logicalName) asks jpos.loader.JposServiceLoader
 * for a connection to the entry of that name, connects (the entry's
 * JposServiceInstanceFactory creates the device service) and opens the service
 * with this control's EventCallbacks; the other calls are forwarded to the
 * service. Events the service fires reach the listeners added to the control.
 */
public abstract class BaseJposControl implements BaseControl
{
    protected String deviceControlDescription;
    protected int deviceControlVersion;

    protected Vector dataListeners = new Vector();
    protected Vector directIOListeners = new Vector();
    protected Vector errorListeners = new Vector();
    protected Vector outputCompleteListeners = new Vector();
    protected Vector statusUpdateListeners = new Vector();

    private JposServiceConnection serviceConnection;
    private BaseService service;

    /**
     * The service of the open device; JPOS_E_CLOSED before open and after close.
     */
    protected BaseService getService() throws JposException
    {
        if (service == null)
            throw new JposException(JposConst.JPOS_E_CLOSED, "Control not opened");
        return service;
    }

    /**
     * The service of the open device as the service interface of the version
     * that brought the called member; JPOS_E_NOSERVICE for an older service.
     */
    protected BaseService getService(Class serviceInterface) throws JposException
    {
        BaseService s = getService();
        // In this stub, whether a member is available depends only on whether the service object
        // implements the interface. The JavaPOS controls instead compare against the version the
        // service reported through getDeviceServiceVersion when it was opened.
        if (!serviceInterface.isInstance(s))
            throw new JposException(JposConst.JPOS_E_NOSERVICE,
                "Device service does not implement " + serviceInterface.getName());
        return s;
    }

    public String getDeviceControlDescription()
    {
        return deviceControlDescription;
    }

    public int getDeviceControlVersion()
    {
        return deviceControlVersion;
    }

    public String getCheckHealthText() throws JposException
    {
        return getService().getCheckHealthText();
    }

    public boolean getClaimed() throws JposException
    {
        return getService().getClaimed();
    }

    public boolean getDeviceEnabled() throws JposException
    {
        return getService().getDeviceEnabled();
    }

    public void setDeviceEnabled(boolean deviceEnabled) throws JposException
    {
        getService().setDeviceEnabled(deviceEnabled);
    }

    public String getDeviceServiceDescription() throws JposException
    {
        return getService().getDeviceServiceDescription();
    }

    public int getDeviceServiceVersion() throws JposException
    {
        return getService().getDeviceServiceVersion();
    }

    public boolean getFreezeEvents() throws JposException
    {
        return getService().getFreezeEvents();
    }

    public void setFreezeEvents(boolean freezeEvents) throws JposException
    {
        getService().setFreezeEvents(freezeEvents);
    }

    public String getPhysicalDeviceDescription() throws JposException
    {
        return getService().getPhysicalDeviceDescription();
    }

    public String getPhysicalDeviceName() throws JposException
    {
        return getService().getPhysicalDeviceName();
    }

    public int getState()
    {
        if (service == null)
            return JposConst.JPOS_S_CLOSED;
        try {
            return service.getState();
        } catch (JposException e) {
            return JposConst.JPOS_S_ERROR;
        }
    }

    public void claim(int timeout) throws JposException
    {
        getService().claim(timeout);
    }

    public void release() throws JposException
    {
        getService().release();
    }

    public void checkHealth(int level) throws JposException
    {
        getService().checkHealth(level);
    }

    public void directIO(int command, int[] data, Object object) throws JposException
    {
        getService().directIO(command, data, object);
    }

    public synchronized void open(String logicalDeviceName) throws JposException
    {
        if (service != null)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Device control already open");
        // Open here never asks the service for its version. The JavaPOS controls read
        // getDeviceServiceVersion during open and fail with JPOS_E_NOSERVICE when the service is
        // too old for the control.
        JposServiceConnection connection = JposServiceLoader.findService(logicalDeviceName);
        connection.connect();
        BaseService opened;
        try {
            opened = (BaseService) connection.getService();
            opened.open(logicalDeviceName, new Callbacks());
        } catch (ClassCastException e) {
            connection.disconnect();
            throw new JposException(JposConst.JPOS_E_NOSERVICE,
                "Service of " + logicalDeviceName + " is no JavaPOS service", e);
        } catch (JposException e) {
            connection.disconnect();
            throw e;
        }
        serviceConnection = connection;
        service = opened;
    }

    public synchronized void close() throws JposException
    {
        getService().close();
        try {
            serviceConnection.disconnect();
        } finally {
            service = null;
            serviceConnection = null;
        }
    }

    /**
     * Hands the events of the device service to the listeners of this control.
     */
    private class Callbacks implements EventCallbacks
    {
        public BaseControl getEventSource()
        {
            return BaseJposControl.this;
        }

        public void fireDataEvent(DataEvent e)
        {
            Object[] listeners = dataListeners.toArray();
            for (int i = 0; i < listeners.length; i++)
                ((DataListener) listeners[i]).dataOccurred(e);
        }

        public void fireDirectIOEvent(DirectIOEvent e)
        {
            Object[] listeners = directIOListeners.toArray();
            for (int i = 0; i < listeners.length; i++)
                ((DirectIOListener) listeners[i]).directIOOccurred(e);
        }

        public void fireErrorEvent(ErrorEvent e)
        {
            Object[] listeners = errorListeners.toArray();
            for (int i = 0; i < listeners.length; i++)
                ((ErrorListener) listeners[i]).errorOccurred(e);
        }

        public void fireOutputCompleteEvent(OutputCompleteEvent e)
        {
            Object[] listeners = outputCompleteListeners.toArray();
            for (int i = 0; i < listeners.length; i++)
                ((OutputCompleteListener) listeners[i]).outputCompleteOccurred(e);
        }

        public void fireStatusUpdateEvent(StatusUpdateEvent e)
        {
            Object[] listeners = statusUpdateListeners.toArray();
            for (int i = 0; i < listeners.length; i++)
                ((StatusUpdateListener) listeners[i]).statusUpdateOccurred(e);
        }
    }
}
