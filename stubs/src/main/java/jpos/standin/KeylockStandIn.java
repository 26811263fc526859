// Stand-in for a physical Keylock device and its JavaPOS service (not in this project).
package jpos.standin;

import jpos.JposConst;
import jpos.JposException;
import jpos.KeylockConst;
import jpos.services.KeylockService14;

/**
 * Stand-in keylock service (the project has no keylock service off the
 * terminal). Input lines: the key position 1 (lock), 2 (normal) or 3
 * (supervisor); a change is reported as a status update with the position.
 */
public class KeylockStandIn extends StandInService implements KeylockService14, KeylockConst
{
    private int keyPosition = LOCK_KP_NORM;

    protected synchronized void input(String line)
    {
        int position;
        try {
            position = Integer.parseInt(line);
        } catch (NumberFormatException e) {
            position = 0;
        }
        if (position < LOCK_KP_LOCK || position > LOCK_KP_SUPR) {
            System.err.println(logicalName + ": input \"" + line + "\" is no key position 1..3");
            return;
        }
        if (position != keyPosition) {
            keyPosition = position;
            notifyAll();
            fireStatusUpdate(position);
        }
    }

    public synchronized int getKeyPosition() throws JposException
    {
        return keyPosition;
    }

    /**
     * Fixed at 3 in this stub; a keylock service reports the number of positions its device has.
     */
    public int getPositionCount() throws JposException
    {
        return 3;
    }

    public synchronized void waitForKeylockChange(int keyPosition, int timeout) throws JposException
    {
        long end = System.currentTimeMillis() + timeout;
        int start = this.keyPosition;
        while (keyPosition == LOCK_KP_ANY ? this.keyPosition == start : this.keyPosition != keyPosition) {
            long left = timeout == JposConst.JPOS_FOREVER ? 0 : end - System.currentTimeMillis();
            if (timeout != JposConst.JPOS_FOREVER && left <= 0)
                throw new JposException(JposConst.JPOS_E_TIMEOUT, "no key change");
            try {
                wait(left);
            } catch (InterruptedException e) {
                throw new JposException(JposConst.JPOS_E_FAILURE, "interrupted", e);
            }
        }
    }
}
