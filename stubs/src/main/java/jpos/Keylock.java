// Stand-in for the JavaPOS Keylock device control (jpos.Keylock, not served).
package jpos;

import jpos.events.DirectIOListener;
import jpos.events.StatusUpdateListener;
import jpos.services.KeylockService12;
import jpos.services.KeylockService13;

/**
 * Stand-in for the JavaPOS Keylock device control: opens its logical name through
 * jpos.loader.JposServiceLoader (see BaseJposControl) and forwards each keylock
 * call to the device service of the entry.
 */
public class Keylock extends BaseJposControl implements KeylockControl14
{
    public Keylock()
    {
        deviceControlDescription = "Keylock JavaPOS control (stand-in)";
        deviceControlVersion = 1004000;
    }

    public int getKeyPosition() throws JposException
    {
        return ((KeylockService12)getService(KeylockService12.class)).getKeyPosition();
    }

    public int getPositionCount() throws JposException
    {
        return ((KeylockService12)getService(KeylockService12.class)).getPositionCount();
    }

    public void waitForKeylockChange(int keyPosition, int timeout) throws JposException
    {
        ((KeylockService12)getService(KeylockService12.class)).waitForKeylockChange(keyPosition, timeout);
    }

    public void addDirectIOListener(DirectIOListener l)
    {
        directIOListeners.addElement(l);
    }

    public void removeDirectIOListener(DirectIOListener l)
    {
        directIOListeners.removeElement(l);
    }

    public void addStatusUpdateListener(StatusUpdateListener l)
    {
        statusUpdateListeners.addElement(l);
    }

    public void removeStatusUpdateListener(StatusUpdateListener l)
    {
        statusUpdateListeners.removeElement(l);
    }

    public int getCapPowerReporting() throws JposException
    {
        // The 1.3 power members work here whenever the service object implements KeylockService13,
        // whatever version it reports, unlike the JavaPOS control, which goes by the version the
        // service gave at open.
        return ((KeylockService13)getService(KeylockService13.class)).getCapPowerReporting();
    }

    public int getPowerNotify() throws JposException
    {
        return ((KeylockService13)getService(KeylockService13.class)).getPowerNotify();
    }

    public void setPowerNotify(int powerNotify) throws JposException
    {
        ((KeylockService13)getService(KeylockService13.class)).setPowerNotify(powerNotify);
    }

    public int getPowerState() throws JposException
    {
        return ((KeylockService13)getService(KeylockService13.class)).getPowerState();
    }
}
