// Stand-in for the JavaPOS MotionSensor device control (jpos.MotionSensor, not served).
package jpos;

import jpos.events.StatusUpdateListener;
import jpos.services.MotionSensorService17;

/**
 * Stand-in for the JavaPOS MotionSensor device control: opens its logical name through
 * jpos.loader.JposServiceLoader (see BaseJposControl) and forwards each motion sensor
 * call to the device service of the entry.
 */
public class MotionSensor extends BaseJposControl
{
    public MotionSensor()
    {
        deviceControlDescription = "MotionSensor JavaPOS control (stand-in)";
        deviceControlVersion = 1007000;
    }

    public boolean getMotion() throws JposException
    {
        return ((MotionSensorService17)getService(MotionSensorService17.class)).getMotion();
    }

    public int getTimeout() throws JposException
    {
        return ((MotionSensorService17)getService(MotionSensorService17.class)).getTimeout();
    }

    public void setTimeout(int timeout) throws JposException
    {
        ((MotionSensorService17)getService(MotionSensorService17.class)).setTimeout(timeout);
    }

    /**
     * This stub has no removeStatusUpdateListener, unlike the JavaPOS control.
     */
    public void addStatusUpdateListener(StatusUpdateListener l)
    {
        statusUpdateListeners.addElement(l);
    }
}
