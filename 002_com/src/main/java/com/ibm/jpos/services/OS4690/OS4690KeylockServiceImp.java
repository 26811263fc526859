/*
 * Provides a shareable keylock service for the 4690 platform, in which claim and release do
 * nothing. Enabling starts a KeyboardMonitorThread if none is running, and close stops it. The key
 * position lives in the service state and changes through two paths: keylock status events
 * arriving at postEvent, and updateKeyPosition, which polls the device. Both paths change the
 * position while holding this object's monitor and call notifyAll, which is what
 * waitForKeylockChange blocks on.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;
import com.ibm.jpos.services.KeylockServiceImp;
import com.ibm.jpos.services.KeylockServiceState;
import com.ibm.jpos.util.JposEventContainer;
import com.ibm.jpos.util.OS4690.ArrayUtil;

import java.io.IOException;

import jpos.JposConst;
import jpos.JposException;
import jpos.KeylockConst;
import jpos.events.JposEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

public class OS4690KeylockServiceImp extends OS4690DeviceServiceImp implements KeylockServiceImp, Def4690IBMKeylock, Def4690, Def4690IBMKeyboard, JposConst
{
    private DeviceServiceAbstraction serviceAbstraction;
    private EventQueueManager eventQueueManager;
    private Object eventSource;
    private KeylockServiceState serviceState;
    private KeyboardMonitorThread monitorThread;
    private boolean debug = false;

    protected OS4690KeylockServiceImp(DeviceServiceAbstraction serviceAbstraction) throws JposException
    {
        super(serviceAbstraction);
        // Any failure here, including a failed cast of the state, prints the stack trace and ends
        // the JVM.
        try
        {
            this.serviceState = (KeylockServiceState) serviceAbstraction.getDeviceServiceState();
            this.serviceAbstraction = serviceAbstraction;
            serviceState.setPositionCount(POSITION_COUNT);
        } catch (Throwable t)
        {
            t.printStackTrace();
            System.exit(1);
        }
    }

    protected String getOS4690DeviceClass()
    {
        return "PosKeylock";
    }

    public boolean isShareable()
    {
        return true;
    }

    public void open(String logicalName, EventCallbacks eventCallbacks) throws JposException
    {
        super.open(logicalName, eventCallbacks);
        eventSource = eventCallbacks.getEventSource();
        // The queue manager is fetched at open, so postEvent can be used from open onward.
        eventQueueManager = serviceAbstraction.getEventQueueManager();
    }

    public void claim(int timeout) throws JposException
    {
    }

    public void release() throws JposException
    {
    }

    public void close() throws JposException
    {
        if (monitorThread != null)
        {
            KeyboardMonitorThread.stop(this);
            monitorThread = null;
        }
        super.close();
    }

    /**
     * A failure to start the thread is only printed, and the device stays enabled. Disabling
     * leaves the thread running, and postEvent then drops its keylock events.
     */
    public void setDeviceEnabled(boolean enabled) throws JposException
    {
        if (enabled)
        {
            super.setDeviceEnabled(enabled);
            if (monitorThread == null)
            {
                try
                {
                    monitorThread = KeyboardMonitorThread.start(this);
                } catch (JposException je)
                {
                    je.printStackTrace();
                }
            }
        } else
        {
            super.setDeviceEnabled(enabled);
        }
    }

    public KeylockServiceState getServiceState()
    {
        return serviceState;
    }

    public Object getEventSource()
    {
        return eventSource;
    }

    public void postEvent(JposEventContainer eventContainer)
    {
        eventQueueManager.postEvent(eventContainer);
    }
    
    /**
     * Keylock status events are ignored while the device is disabled. Otherwise the position is
     * stored and waiters are woken before the event is queued. Any other event is queued directly.
     */
    public void postEvent(JposEvent event)
    {
        if (event instanceof KeyboardMonitorThread.KeylockStatusUpdateEvent)
        {
            if (!getDeviceInfo().isEnabled())
                return;
            
            synchronized (this)
            {
                setKeyPosition(((StatusUpdateEvent) event).getStatus());
                this.notifyAll();
            }
        }
        
        eventQueueManager.postEvent(event);
    }

    public int getKeyPosition()
    {
        synchronized (this)
        {
            return serviceState.getKeyPosition();
        }
    }

    /**
     * Uses the same monitor that waitForKeylockChange waits on. A JposException from the state is
     * printed and not passed on.
     */
    public void setKeyPosition(int keyPosition)
    {
        synchronized (this)
        {
            try
            {
                serviceState.setKeyPosition(keyPosition);
            } catch (JposException je)
            {
                je.printStackTrace();
            }
        }
    }

    /**
     * LOCK_KP_LOCK is refused, and a target equal to the current position returns at once. A
     * positive timeout or JPOS_FOREVER waits for the change. A zero or negative timeout returns at
     * once for LOCK_KP_ANY and throws a timeout for any other position.
     */
    public void waitForKeylockChange(int keyPosition, int timeout) throws JposException
    {
        try
        {
            debug("waitForKeylockChange", "keyPosition=" + keyPosition + " timeout=" + timeout);

            int initialPos = getKeyPosition();

            if (keyPosition == KeylockConst.LOCK_KP_LOCK)
                throw new JposException(JPOS_E_ILLEGAL, "LOCK_KP_LOCK position not supported");

            if (keyPosition == initialPos)
                return;

            if (timeout > 0 || timeout == JPOS_FOREVER)
            {
                // The +1 keeps a finite wait from ever being wait(0), which would never time out.
                // With JPOS_FOREVER (-1) the value is 0, so wait(0) blocks until notified. With a
                // timeout of 100 the first wait is 101 ms, and if 60 ms pass, 41 ms remain.
                int remainingWaitTime = timeout + 1;
                synchronized (this)
                {
                    while (true)
                    {
                        if (timeout == JPOS_FOREVER || remainingWaitTime > 0)
                        {
                            long currentTime = System.currentTimeMillis();

                            try
                            {
                                this.wait(remainingWaitTime);
                            } catch (InterruptedException ie)
                            {
                            }

                            // Elapsed time is subtracted after each wakeup. A wakeup that does not
                            // reach the target loops, and once the remaining time falls to zero or
                            // below the loop throws JPOS_E_TIMEOUT.
                            if (timeout != JPOS_FOREVER)
                                remainingWaitTime -= (int) (System.currentTimeMillis() - currentTime);

                            // LOCK_KP_ANY waits for any change from the initial position
                            if (keyPosition == KeylockConst.LOCK_KP_ANY)
                            {
                                if (getKeyPosition() == initialPos)
                                    continue;
                                else
                                    return;
                            } else if (getKeyPosition() != keyPosition)
                                continue;
                            else
                                return;
                        }

                        // timed out so throw an exception
                        throw new JposException(JPOS_E_TIMEOUT);
                    }
                }
            } else if (keyPosition == KeylockConst.LOCK_KP_ANY)
            {
                return;
            }
            debug("waitForKeylockChange", "throwing exception, timeout less than zero");
            throw new JposException(JPOS_E_TIMEOUT, "Illegal timeout value: " + timeout);
        } catch (Throwable t)
        {
            if (debug)
            {
                t.printStackTrace();
                debug("waitForKeylockChange", "caught exception");
            }
            // A JposException is rethrown unchanged, and any other Throwable is wrapped as
            // JPOS_E_FAILURE.
            if (t instanceof JposException)
                throw (JposException) t;
            throw new JposException(JPOS_E_FAILURE, t.getMessage());
        }
    }

    /**
     * This command and buffer are reused on every poll and are touched only inside
     * updateKeyPosition's synchronized block.
     */
    DevCmd cmd = new DevCmd();
    byte[] getBuf = new byte[8];

    public int updateKeyPosition()
    {
        synchronized (this)
        {
            cmd.cmd = 4;
            cmd.getTable = 133;
            cmd.devInfo = this.getDeviceInfo();
            cmd.getBuf = getBuf;
            cmd.getBufSiz = getBuf.length;
            cmd.cmdInProg = true;
            int keyPosition = KeylockConst.LOCK_KP_NORM;

            try
            {
                sendCommand(cmd);

                // determine key position from returned status
                int status = ArrayUtil.bytesToShort(getBuf, 4);

                // The order of the checks matters. Bit 0x8000 wins first, so 0xA000 gives
                // supervisor; a zero status gives position 4; then bit 0x2000 gives lock; anything
                // else gives normal.
                if ((status & 0x8000) == 0x8000)
                    keyPosition = KeylockConst.LOCK_KP_SUPR;
                else if ((status & 0x0FFFF) == 0)
                    keyPosition = 4;
                else if ((status & 0x2000) == 0x2000)
                    keyPosition = KeylockConst.LOCK_KP_LOCK;
                else
                    keyPosition = KeylockConst.LOCK_KP_NORM;

                // The state is updated before the event is posted, so woken waiters read the new
                // position. The posted event is a plain StatusUpdateEvent, so postEvent queues it
                // without the enabled check. If sendCommand fails, the state is left as it was and
                // LOCK_KP_NORM is returned.
                boolean changing = serviceState.getKeyPosition() != keyPosition;
                
                serviceState.setKeyPosition(keyPosition);
                
                if (changing)
                {
                    // post status update event 
                    postEvent(new StatusUpdateEvent(eventSource, keyPosition));
                    this.notifyAll();
                }
                
                
            } catch (JposException je)
            {
                je.printStackTrace();
            }

            return keyPosition;
        }
    }


    /**
     * Formats bytes as two-digit lowercase hex inside braces. For example, 0x0A and 0xFF become "{
     * 0a ff }".
     */
    private static String getString(byte[] data, int start, int length)
    {
        StringBuffer retVal = new StringBuffer(3 + (3 * data.length));

        retVal.append("{ ");

        for (int i = start, end = start + length; i < end; i++)
        {
            if ((data[i] & 0xff) < 0x10)
                retVal.append('0');
            retVal.append(Integer.toHexString(data[i] & 0xff) + " ");
        }

        retVal.append('}');

        return retVal.toString();
    }

    byte[] enterHit = new byte[1];

    /**
     * When debug is set, prints the message and then blocks until a byte is read from standard
     * input.
     */
    private void debug(String method, String msg)
    {
        if (!debug)
            return;
        System.out.println("Keylock." + method + "(): " + msg);
        System.out.println("Press enter to continue...");
        try
        {
            System.in.read(enterHit);
        } catch (IOException ignore)
        {
        }
    }

}
