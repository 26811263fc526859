// Stand-in for a physical MotionSensor device and its JavaPOS service (not in this project).
package jpos.standin;

import jpos.JposConst;
import jpos.JposException;
import jpos.MotionSensorConst;
import jpos.services.MotionSensorService17;

/**
 * Stand-in motion sensor service (the project has none). Input lines:
 * "present" (motion seen) and "absent" (motion stopped); MOTION_M_ABSENT is
 * reported Timeout ms after the motion stopped, unless it starts again.
 */
public class MotionSensorStandIn extends StandInService implements MotionSensorService17, MotionSensorConst
{
    private boolean motion;
    private int timeout = 1000;
    private long absentAt = -1;

    protected synchronized void input(String line)
    {
        if (line.equalsIgnoreCase("present")) {
            absentAt = -1;
            if (!motion) {
                motion = true;
                notifyAll();
                fireStatusUpdate(MOTION_M_PRESENT);
            }
        } else if (line.equalsIgnoreCase("absent")) {
            if (motion && absentAt < 0)
                absentAt = System.currentTimeMillis() + timeout;
        } else {
            System.err.println(logicalName + ": input \"" + line + "\" is neither present nor absent");
        }
    }

    protected synchronized void tick()
    {
        if (absentAt >= 0 && System.currentTimeMillis() >= absentAt) {
            absentAt = -1;
            motion = false;
            fireStatusUpdate(MOTION_M_ABSENT);
        }
    }

    public synchronized boolean getMotion() throws JposException
    {
        return motion;
    }

    public int getTimeout() throws JposException
    {
        return timeout;
    }

    public void setTimeout(int timeout) throws JposException
    {
        if (timeout < 0)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "negative timeout");
        this.timeout = timeout;
    }

    public synchronized void waitForMotion(int timeout) throws JposException
    {
        long end = System.currentTimeMillis() + timeout;
        while (!motion) {
            long left = timeout == JposConst.JPOS_FOREVER ? 0 : end - System.currentTimeMillis();
            if (timeout != JposConst.JPOS_FOREVER && left <= 0)
                throw new JposException(JposConst.JPOS_E_TIMEOUT, "no motion");
            try {
                wait(left);
            } catch (InterruptedException e) {
                throw new JposException(JposConst.JPOS_E_FAILURE, "interrupted", e);
            }
        }
    }
}
