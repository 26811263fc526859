/*
 * Opens the keylock through the terminal interface, enables it on a background thread that keeps
 * retrying, and reports whether the key is in the supervisor position. As a JIOP shutdown listener
 * it closes the device at shutdown: jiopShutdown closes it directly once enabled, and otherwise
 * the retry thread sees the closed flag and closes it as it ends.
 */
package com.ibm.OS4690.jiop;

import jpos.BaseControl;
import jpos.JposException;
import jpos.KeylockConst;
import jpos.KeylockControl12;
import jpos.KeylockControl14;

/**
  *<p>Enables the JavaPOS keylock device and reports whether
  *the manager's key is turned on.
  */ 

final class KeyLockControl implements Runnable, IOPShutdownListener, KeylockConst
{
    private JIOPBackEnd     jiop;
    private KeylockControl14      keyLock;
	private boolean                 keyLockEnabled;
    private boolean                 closed;

    KeyLockControl(JIOPBackEnd jiop)
    {
        this.jiop = jiop;
        keyLockEnabled = false;
        closed         = false;

        // With JIOP.NoDev set no device is opened, keyLock stays null and isManagersKeyOn returns
        // false, but the shutdown listener is still registered.
        if (jiop.getProperties().getProperty("JIOP.NoDev") == null)
        {
            try
            {
                keyLock = (KeylockControl14)
				     jiop.getOS4690Accessor().getJavaPOSControlOrService(4);

                if (keyLock != null)
                {
                    Thread thread = new Thread(this, "KeyLock - enable");
                    thread.start();
                }
                else
                {
                  jiop.debug.println("Null KeylockControl!");
                }
            }
            catch (JposException je)
            {
                keyLock = null;
                jiop.debug.println("Keylock not configured");
                // Returning here skips the shutdown listener registration below.
                return;
            }
        }
        jiop.addIOPShutdownListener(null, this);
    }

    /**
     * Exceptions from setDeviceEnabled are ignored so the loop simply tries again; even a
     * successful enable waits out the 15-second sleep before the loop ends.
     */
    public void run()
    {
        // Retry enabling the keylock every 15 seconds until it succeeds or JIOP shuts down
        while (!keyLockEnabled  && !closed)
        {
            try
            {
            ((BaseControl) keyLock).setDeviceEnabled(true);
                keyLockEnabled = true;
            }
            catch (JposException je) {}
            try
            {
                Thread.sleep(15000L);
            }
            catch (InterruptedException ie) {}
        }
        if (closed)
            reset();
    }

    boolean isManagersKeyOn()
    {
		if (!keyLockEnabled)
			return false;
		
        boolean result = false;
        try
        {
			// 3 is the supervisor key position
			result = ((KeylockControl12) keyLock).getKeyPosition() == 3;
        }
        catch (JposException je)
        {
            jiop.trace.caught(this, "keylock", (short)0, je);
        }

        return result;
    }

    public void jiopShutdown()
    {
        jiop.debug.println("JIOP Shutdown, releasing keylock");
        closed = true;
		if (keyLock != null && keyLockEnabled)
			reset();
    }

    /**
     * If close throws, the assignments below are skipped, so keyLockEnabled and keyLock keep their
     * previous values.
     */
    void reset()
    {
      try
      {
		  if (keyLock != null)
        	((BaseControl) keyLock).close();
		keyLockEnabled = false;
		keyLock        = null;
      }
      catch (JposException je)
      {
          jiop.trace.caught(this, "Failed to release keylock",
					(short)0, je);
      }
	}
}
