package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.services.CashDrawerService12;
import jpos.services.CashDrawerService13;

/**
 RemoteCashDrawerControl is the server proxy object for cash drawer service objects
*/
class RemoteCashDrawerControl
	extends RemoteDeviceControlImpl
	implements RemoteCashDrawerControl14
{
	/**
	 * Wraps the device service held by RemoteDeviceControlImpl. Each method casts that service to
	 * the JavaPOS service interface that first defines the property or method: CashDrawerService12
	 * for 1.2 members, CashDrawerService13 for 1.3 members.
	 */
	RemoteCashDrawerControl (DeviceServer server)
		throws RemoteException
	{
		super (server);
	}

	/**
	 * gets the CapStatus property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if this object is a zombie
	 * @return capStatus
	 */
	public boolean getCapStatus ()
		throws JposException, RemoteException
	{
		// Every method uses the same error mapping, so a change to it should be made in all of
		// them. The catch order matters: JposException must stay first so errors reported by the
		// service keep their own code, and ClassCastException must come before the generic
		// handler.
		try
		{
		  return ((CashDrawerService12) getDeviceService ()).getCapStatus ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			// The service does not implement the interface version this member needs, so the call
			// is refused with code 106 rather than reported as a generic failure.
			throw new JposException (106, "illegal method");
		}
		catch (Exception x)
		{
			// Any other exception, such as a NullPointerException from a missing service, is
			// classified in this order. A zombie object gives RemoteException, a null service
			// gives code 101, and anything else is wrapped with code 111 and keeps the original
			// exception as its cause.
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (101);
			else
				throw new JposException (111, x.toString (), x);
		}
	}
	
	/**
	 * gets the DrawerOpened property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if this object is a zombie
	 * @return DrawerOpened
	 */
	public boolean getDrawerOpened ()
		throws JposException, RemoteException
	{
		try
		{
		  return ((CashDrawerService12) getDeviceService ()).getDrawerOpened ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (106, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (101);
			else
				throw new JposException (111, x.toString (), x);
		}
	}
	
	/**
	 * opens the drawer through the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if this object is a zombie
	 */
	public void openDrawer ()
		throws JposException, RemoteException
	{
		try
		{
		  ((CashDrawerService12) getDeviceService ()).openDrawer ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (106, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (101);
			else
				throw new JposException (111, x.toString (), x);
		}
	}
	
	/**
	 * waits for the drawer to be closed through the device service
	 * @param beepTimeout beepTimeout
	 * @param lateTimeout lateTimeout
	 * @param beepFrequency beepFrequency
	 * @param beepDuration beepDuration
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if this object is a zombie
	 */
	public void waitForDrawerClose 
	(
		int beepTimeout, 
		int lateTimeout,
		int beepFrequency,
		int beepDuration
	)
		throws JposException, RemoteException
	{
		try
		{
		  ((CashDrawerService12) getDeviceService ()).waitForDrawerClose (beepTimeout, lateTimeout, beepFrequency, beepDuration);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (106, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (101);
			else
				throw new JposException (111, x.toString (), x);
		}
	}
	
	/**
	 * gets the CapPowerReporting property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if this object is a zombie
	 * @return the power reporting capability
	 */
	public int getCapPowerReporting ()
		throws JposException, RemoteException
	{
		try
		{
		  // Services that only reach the 1.2 level fail this cast and get code 106, even though
		  // the remote interface exposes the method.
		  return ((CashDrawerService13) getDeviceService ()).getCapPowerReporting ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (106, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (101);
			else
				throw new JposException (111, x.toString (), x);
		}
	}
	
	/**
	 * gets the PowerNotify property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if this object is a zombie
	 * @return powerNotify
	 */
	public int getPowerNotify ()
		throws JposException, RemoteException
	{
		try
		{
		  return ((CashDrawerService13) getDeviceService ()).getPowerNotify ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (106, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (101);
			else
				throw new JposException (111, x.toString (), x);
		}
	}
	
	/**
	 * sets the PowerNotify property of the device service
	 * @param powerNotify powerNotify
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if this object is a zombie
	 */
	public void setPowerNotify (int powerNotify)
		throws JposException, RemoteException
	{
		try
		{
		  ((CashDrawerService13) getDeviceService ()).setPowerNotify (powerNotify);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (106, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (101);
			else
				throw new JposException (111, x.toString (), x);
		}
	}
	
	/**
	 * gets the PowerState property of the device service
	 * @exception JposException if the service fails or does not support this method
	 * @exception RemoteException if this object is a zombie
	 * @return powerState
	 */
	public int getPowerState ()
		throws JposException, RemoteException
	{
		try
		{
		  return ((CashDrawerService13) getDeviceService ()).getPowerState ();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException (106, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie ())
				throw new RemoteException ("zombie");
			else if (getDeviceService () == null)
				throw new JposException (101);
			else
				throw new JposException (111, x.toString (), x);
		}
	}
	
	public final static String COPYRIGHT =
		"\n\nLicensed Materials - Property of Sample Vendor\n" +
		"5639-P49 \n" +
		"(C) Copyright Sample Vendor 2004. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
}
