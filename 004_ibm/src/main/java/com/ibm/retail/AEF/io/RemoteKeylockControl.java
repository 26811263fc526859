/*
 * Serves keylock calls by casting the common control's local service to KeylockService12 for the
 * position methods or KeylockService13 for the power methods. Every method maps failures the same
 * way: a JposException from the service passes through unchanged, a service lacking the needed
 * interface gives JPOS_E_ILLEGAL, and any other exception becomes RemoteException for a zombie,
 * JPOS_E_CLOSED when no service is open, or JPOS_E_FAILURE wrapping the cause.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.KeylockService12;
import jpos.services.KeylockService13;

/**
 RemoteKeylockControl is the server proxy object for keylock service objects
*/
class RemoteKeylockControl
	extends RemoteDeviceControlImpl
	implements RemoteKeylockControl14
{
	RemoteKeylockControl(DeviceServer server)
		throws RemoteException
	{
		super (server);
	}

	public int getKeyPosition()
		throws JposException, RemoteException
	{
		try
		{
		  // With no service open, casting null succeeds and the call throws NullPointerException,
		  // which the last catch turns into JPOS_E_CLOSED.
		  return ((KeylockService12) getDeviceService ()).getKeyPosition ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			// The service was loaded but does not implement this version's interface, so the
			// method is reported as illegal rather than failed.
			throw new JposException (JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			// The order matters: a zombie's service is also null, so testing zombie first makes a
			// dead client see RemoteException, not JPOS_E_CLOSED.
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (JposConst.JPOS_E_CLOSED);
			else
				throw new JposException (JposConst.JPOS_E_FAILURE, x.toString (), x);
		}
	}

	public int getPositionCount()
		throws JposException, RemoteException
	{
		try
		{
		  return ((KeylockService12) getDeviceService ()).getPositionCount ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (JposConst.JPOS_E_CLOSED);
			else
				throw new JposException (JposConst.JPOS_E_FAILURE, x.toString (), x);
		}
	}

	/**
	 * The wait runs on the RMI call's own thread, so the client's call stays blocked until the
	 * service returns or throws.
	 */
	public void waitForKeylockChange(int keyPosition, int timeout)
		throws JposException, RemoteException
	{
		try
		{
		  ((KeylockService12) getDeviceService ()).waitForKeylockChange (keyPosition, timeout);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (JposConst.JPOS_E_CLOSED);
			else
				throw new JposException (JposConst.JPOS_E_FAILURE, x.toString (), x);
		}
	}

	public int getCapPowerReporting()
		throws JposException, RemoteException
	{
		try
		{
		  // The power methods need KeylockService13; a service that only implements
		  // KeylockService12 gets JPOS_E_ILLEGAL here while the position methods still work for
		  // it.
		  return ((KeylockService13) getDeviceService ()).getCapPowerReporting ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (JposConst.JPOS_E_CLOSED);
			else
				throw new JposException (JposConst.JPOS_E_FAILURE, x.toString (), x);
		}
	}

	public int getPowerNotify()
		throws JposException, RemoteException
	{
		try
		{
		  return ((KeylockService13) getDeviceService ()).getPowerNotify ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (JposConst.JPOS_E_CLOSED);
			else
				throw new JposException (JposConst.JPOS_E_FAILURE, x.toString (), x);
		}
	}

	public int getPowerState()
		throws JposException, RemoteException
	{
		try
		{
		  return ((KeylockService13) getDeviceService ()).getPowerState ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (JposConst.JPOS_E_CLOSED);
			else
				throw new JposException (JposConst.JPOS_E_FAILURE, x.toString (), x);
		}
	}

	/**
	 * The same mapping as the getters; a JposException thrown by the service, for example for an
	 * unsupported value, reaches the client unchanged.
	 */
	public void setPowerNotify(int powerNotify)
		throws JposException, RemoteException
	{
		try
		{
		  ((KeylockService13) getDeviceService ()).setPowerNotify (powerNotify);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (JposConst.JPOS_E_CLOSED);
			else
				throw new JposException (JposConst.JPOS_E_FAILURE, x.toString (), x);
		}
	}
}
