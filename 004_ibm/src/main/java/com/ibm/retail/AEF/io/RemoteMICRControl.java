/*
 * Forwards each remote MICR request to the device service held by the RemoteDeviceControlImpl
 * base, and turns every failure into a JposException or a RemoteException. Each method casts
 * getDeviceService() to MICRService12 for the 1.2 properties and methods, or to MICRService13 for
 * the power ones, and passes the caller's argument on unchanged. The try/catch block is the same
 * in every method: a JposException passes through, and a failed cast becomes JPOS_E_ILLEGAL.
 * Anything else becomes a RemoteException when isZombie() is true, otherwise JPOS_E_NOSERVICE when
 * no service is present, otherwise JPOS_E_FAILURE carrying the cause. The class has no instance
 * fields of its own.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.services.MICRService12;
import jpos.services.MICRService13;

/**
 * Implements the 1.4 interface, which adds nothing to 1.3, so this non-abstract class has to
 * supply every 1.2 and 1.3 MICR method itself.
 */
class RemoteMICRControl extends RemoteDeviceControlImpl  implements RemoteMICRControl14
{
    public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Examplesoft Ltd.\n"
    + "5639-P49 \n"
    + "(C) Copyright Examplesoft Ltd. 2004. All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n";
    
	/**
	 * Passes the DeviceServer straight to the base constructor and does no setup of its own. The
	 * RemoteException in its signature lets a failure there reach whoever creates the control.
	 */
	RemoteMICRControl(DeviceServer ds) throws RemoteException
	{
		super(ds);
	}

	public boolean getCapValidationDevice() throws JposException, RemoteException
	{
		// The catch order matters. JposException and ClassCastException are both subclasses of
		// Exception, so they have to be caught first; otherwise the general handler would wrap a
		// device error as JPOS_E_FAILURE.
		try
		{
			return((MICRService12) getDeviceService()).getCapValidationDevice();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			// A ClassCastException here means the loaded service does not implement MICRService12.
			// The property is then reported as an illegal method rather than as a failure.
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			// Worked case: if getDeviceService() returns null, the cast still succeeds, the call
			// throws NullPointerException, and control lands here. The zombie test runs first, so
			// a zombie control answers with RemoteException; otherwise the null check gives
			// JPOS_E_NOSERVICE.
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			// Every remaining exception becomes JPOS_E_FAILURE, with its toString() as the message
			// and the original kept as the cause.
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public boolean getAutoDisable() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getAutoDisable();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * Setters follow the same mapping. Nothing is cached here, so the next getAutoDisable asks the
	 * service again rather than returning this value.
	 */
	public void setAutoDisable(boolean autoDisable) throws JposException, RemoteException
	{
		try
		{
			((MICRService12) getDeviceService()).setAutoDisable(autoDisable);
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * The MICR field getters return the service's strings as given, with no trimming, parsing or
	 * null check, so a null from the service reaches the caller as null.
	 */
	public String getAccountNumber() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getAccountNumber();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public String getAmount() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getAmount();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public String getBankNumber() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getBankNumber();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * Returns the service's int code untouched; no range check is applied on this side.
	 */
	public int getCheckType() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getCheckType();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public int getCountryCode() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getCountryCode();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * Each call asks the service afresh, because no count is kept in this class.
	 */
	public int getDataCount() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getDataCount();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public boolean getDataEventEnabled() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getDataEventEnabled();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * The flag goes to the service as given. This class has no event queue of its own, so what
	 * happens after enabling is up to the service alone.
	 */
	public void setDataEventEnabled(boolean eventEnabled) throws JposException, RemoteException
	{
		try
		{
			((MICRService12) getDeviceService()).setDataEventEnabled(eventEnabled);
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public String getEPC() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getEPC();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public String getRawData() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getRawData();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public String getSerialNumber() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getSerialNumber();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public String getTransitNumber() throws JposException, RemoteException
	{
		try
		{
			return((MICRService12) getDeviceService()).getTransitNumber();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * The timeout is handed over unchanged, so any value, including zero or a negative one, is
	 * judged by the service, and any JposException it throws is rethrown as is.
	 */
	public void beginInsertion(int timeout) throws JposException, RemoteException
	{
		try
		{
			((MICRService12) getDeviceService()).beginInsertion(timeout);
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public void beginRemoval(int timeout) throws JposException, RemoteException
	{
		try
		{
			((MICRService12) getDeviceService()).beginRemoval(timeout);
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * Goes straight to the service, since this class holds no input of its own to discard.
	 */
	public void clearInput() throws JposException, RemoteException
	{
		try
		{
			((MICRService12) getDeviceService()).clearInput();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * No ordering between beginInsertion and endInsertion is kept here. Each call goes straight to
	 * the service, so a sequence error surfaces only as the service's own JposException.
	 */
	public void endInsertion() throws JposException, RemoteException
	{
		try
		{
			((MICRService12) getDeviceService()).endInsertion();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public void endRemoval() throws JposException, RemoteException
	{
		try
		{
			((MICRService12) getDeviceService()).endRemoval();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * From here on the cast is to MICRService13. A service that implements only MICRService12
	 * therefore answers every power call with JPOS_E_ILLEGAL, while the 1.2 calls above keep
	 * working.
	 */
	public int getCapPowerReporting() throws JposException, RemoteException
	{
		try
		{
			return((MICRService13) getDeviceService()).getCapPowerReporting();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	public int getPowerNotify() throws JposException, RemoteException
	{
		try
		{
			return((MICRService13) getDeviceService()).getPowerNotify();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * The power-notify value goes to the service untouched. A service that is not a MICRService13
	 * is rejected through the ClassCastException path, since the cast fails before the setter is
	 * reached.
	 */
	public void setPowerNotify(int powerNotify) throws JposException, RemoteException
	{
		try
		{
			((MICRService13) getDeviceService()).setPowerNotify(powerNotify);
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}

	/**
	 * Read fresh from the MICRService13 service on each call; the same zombie, null-service and
	 * failure mapping applies here.
	 */
	public int getPowerState() throws JposException, RemoteException
	{
		try
		{
			return((MICRService13) getDeviceService()).getPowerState();
		}
		catch(JposException jx)
		{
			throw jx;
		}
		catch(ClassCastException ccx)
		{
			throw new JposException(JPOS_E_ILLEGAL,"illegal method");
		}
		catch(Exception x)
		{
			if(isZombie()) throw new RemoteException("zombie");
			if(getDeviceService() == null) throw new JposException(JPOS_E_NOSERVICE);
			throw new JposException(JPOS_E_FAILURE,x.toString(),x);
		}
	}
}
