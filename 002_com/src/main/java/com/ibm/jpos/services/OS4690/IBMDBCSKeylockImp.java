package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import java.util.Date;

import jpos.JposConst;
import jpos.JposException;
import jpos.KeylockConst;

public class IBMDBCSKeylockImp 
extends OS4690KeylockServiceImp
{

	protected IBMDBCSKeylockImp(DeviceServiceAbstraction abstraction) throws JposException 
	{
		super(abstraction);
	}

	/**
	  * Waits until the keylock reaches the given position, or for any change when LOCK_KP_ANY is given.
	  */
	 public void waitForKeylockChange(int keylockPos, int timeout)
	 throws JposException
	 {
		 int currentPos;
		 int changedPos;
		 boolean noTimeout;
		 long msStart;
		 long msDiff;

		 currentPos = getKeyPosition();

		 // no need to wait for change if we are already there
		 if (keylockPos == currentPos)
			 return;

		 // wait forever if timeout is -1
		 noTimeout = (timeout == -1);

		 // a zero or negative timeout other than -1 is only accepted for LOCK_KP_ANY
		 if (timeout <= 0 && !noTimeout )
		 {
			 if (keylockPos == KeylockConst.LOCK_KP_ANY)
			 {
				 return; // just drop out
			 }

			 throw new JposException(JposConst.JPOS_E_TIMEOUT,"Illegal timeout value: " + timeout);
		 }

		 // wait one millisecond longer than specified
		 timeout = timeout + 1;

		 // wait, timeout or interrupted
		 synchronized (this)
		 {
			 // throw timeout exception if end of while loop is reached
			 do
			 {
				 // time wait as it could be interrupted
				 msStart = (new Date()).getTime();

				 try
				 {
					 // Wakes on notify or on timeout. Either way the position is read again, so
					 // early wakeups are harmless.
					 this.wait(timeout);
				 }
				 catch (InterruptedException ex)
				 {

				 }

				 // deduct elapsed time
				 if (!noTimeout)
				 {
					 msDiff = (new Date()).getTime();
					 // Elapsed wall time is subtracted, e.g. 500 ms minus a 200 ms wake leaves 300
					 // ms.
					 timeout -= (msDiff - msStart);
				 }

				 // check if it is what we are waiting for
				 if (keylockPos == KeylockConst.LOCK_KP_ANY)
				 {
					 changedPos = super.getKeyPosition();

					 if (changedPos != currentPos)
						 return;
				 }
				 else
				 {
					 changedPos = super.getKeyPosition();

					 if(changedPos == keylockPos)
						 return;
				 }

			 } while (noTimeout || timeout > 0);
		 }
		 // Reached only when the remaining time is used up without a match.
		 throw new JposException(JposConst.JPOS_E_TIMEOUT);
	 }
}
