/*
 * Acts as a JavaPOS POS keyboard service that forwards every property read, property write and
 * clearInput call to a remote control object supplied by getRemoteDeviceControl. Version 1.2
 * members cast that object to RemotePOSKeyboardControl12, and the power members cast it to
 * RemotePOSKeyboardControl13. Each member maps failures the same way: a JposException is rethrown
 * as is, a failed cast becomes JPOS_E_ILLEGAL, a RemoteException becomes JPOS_E_OFFLINE, and
 * anything else becomes JPOS_E_CLOSED or JPOS_E_FAILURE. Instances come only from the static
 * newInstance, and the remote control class is looked up by name once and then cached in a static
 * field.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.POSKeyboardService14;

class ProxyPOSKeyboardService extends ProxyDeviceService
	implements POSKeyboardService14
{
	public static final String COPYRIGHT =
	"\n\nLicensed Materials - Property of Example Corp\n" +
	"5639-P49 \n" +
	"(C) Copyright Example Corp. 2004. All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Stays null until the first call to getRemoteDeviceControlClass stores the loaded Class here,
     * and is then shared by every instance of this service.
     */
    static Class remotePOSKeyboardControlClass;

	/**
	 * Since the constructor is private, this factory is the only way to create the service; it
	 * hands the logical device name and its JposEntry to the superclass and returns the proxy as a
	 * JposServiceInstance.
	 */
	static
		JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry)
		throws JposException
	{
		return new ProxyPOSKeyboardService(logicalDeviceName, jposEntry);
	}

	private
		ProxyPOSKeyboardService(String logicalDeviceName, JposEntry jposEntry)
		throws JposException
	{
		super(logicalDeviceName, jposEntry);
	}

	/**
	 * On the first call the class is resolved by its fully qualified name and stored in the static
	 * field, and later calls return the cached Class without another lookup; if the class is
	 * missing, classForName throws NoClassDefFoundError instead of a checked exception.
	 */
	protected
		Class getRemoteDeviceControlClass()
	{
		return ( remotePOSKeyboardControlClass == null
		       ? ( remotePOSKeyboardControlClass = classForName("com.ibm.retail.AEF.io.RemotePOSKeyboardControl") )
		       : remotePOSKeyboardControlClass
		       );
	}

	protected
		int getProxyDeviceServiceVersion()
	{
		// In JavaPOS numbering (major×1000000 + minor×1000 + build), 1004000 reads as 1.4.0, which
		// matches the POSKeyboardService14 interface implemented here.
		return 1004000;
	}

	// POSKeyboard properties

    /**
     * True if KeyUp events are reported
     */
		public boolean
		getCapKeyUp()
		throws JposException
	{
		// The remote control is fetched again on every call and cast to
		// RemotePOSKeyboardControl12; every member below repeats this try block and its four catch
		// clauses, changing only the interface and the method called.
		try
		{
			return
				((RemotePOSKeyboardControl12) getRemoteDeviceControl()). getCapKeyUp();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			// A cast failure means the remote control object does not implement the interface this
			// member needs, so the call is reported as an illegal method rather than as a general
			// failure.
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			// The RemoteException is not attached to the JposException thrown here, so its detail
			// is lost to the caller.
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			// Any other exception ends up here, including the NullPointerException thrown when
			// getRemoteDeviceControl returned null: casting null succeeds, but calling a method on
			// it does not. For example, with no remote control present this second lookup also
			// sees null and JPOS_E_CLOSED is thrown; otherwise the exception is wrapped in
			// JPOS_E_FAILURE with its text.
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * True if the service is to disable the POSKeyboard after each data event
     */
		public boolean
		getAutoDisable()
		throws JposException
	{
		// The value comes only from the remote control; this proxy caches nothing, so each read is
		// a separate remote call.
		try
		{
			return
				((RemotePOSKeyboardControl12) getRemoteDeviceControl()). getAutoDisable();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public void
		setAutoDisable(boolean autoDisable)
		throws JposException
	{
		// No local copy of the flag is kept, so a later getAutoDisable returns whatever the remote
		// side holds.
		try
		{
			((RemotePOSKeyboardControl12) getRemoteDeviceControl()). setAutoDisable(autoDisable);
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * Number of POSKeyData events in the input queue
     */
		public int
		getDataCount()
		throws JposException
	{
		try
		{
			return
				((RemotePOSKeyboardControl12) getRemoteDeviceControl()). getDataCount();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * Is the service enabled to receive data events?
     */
		public boolean
		getDataEventEnabled()
		throws JposException
	{
		try
		{
			return
				((RemotePOSKeyboardControl12) getRemoteDeviceControl()). getDataEventEnabled();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public void
		setDataEventEnabled(boolean enabled)
		throws JposException
	{
		// The flag is passed through unchanged, and this proxy does no checking of its own before
		// the remote call.
		try
		{
			((RemotePOSKeyboardControl12) getRemoteDeviceControl()). setDataEventEnabled(enabled);
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * Key event types to be reported
     */
		public int
		getEventTypes()
		throws JposException
	{
		try
		{
			return
				((RemotePOSKeyboardControl12) getRemoteDeviceControl()). getEventTypes();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public void
		setEventTypes(int eventTypes)
		throws JposException
	{
		// eventTypes is sent as given with no range check in this proxy. A JposException raised by
		// the remote call reaches the caller unchanged through the first catch clause.
		try
		{
			((RemotePOSKeyboardControl12) getRemoteDeviceControl()). setEventTypes(eventTypes);
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * POSKeyData from the first POSKeyData event in the input queue
     */
		public int
		getPOSKeyData()
		throws JposException
	{
		// The key data is read from the remote control on each call; this proxy keeps no input
		// queue of its own.
		try
		{
			return
				((RemotePOSKeyboardControl12) getRemoteDeviceControl()). getPOSKeyData();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * POSKeyEventType from the first POSKeyData event in
     * the input queue
     */
		public int
		getPOSKeyEventType()
		throws JposException
	{
		// Like getPOSKeyData, this is a separate remote call, so the two values are read at
		// different moments and are not taken as one atomic snapshot.
		try
		{
			return
				((RemotePOSKeyboardControl12) getRemoteDeviceControl()). getPOSKeyEventType();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}


    /**
     * Clears the data in the event queue.
     */
		public void
		clearInput()
		throws JposException
	{
		// Clearing runs only on the remote control, because this proxy holds no buffered input of
		// its own to discard.
		try
		{
			((RemotePOSKeyboardControl12) getRemoteDeviceControl()). clearInput();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

	// New POSKeyboard v1.3 properties

    /**
     * Power reporting capabilities.
     */
		public int
		getCapPowerReporting()
		throws JposException
	{
		try
		{
			// From here on the cast is to RemotePOSKeyboardControl13, so if the remote control
			// object is not a RemotePOSKeyboardControl13, these power members report
			// JPOS_E_ILLEGAL "illegal method" rather than JPOS_E_FAILURE.
			return
				((RemotePOSKeyboardControl13) getRemoteDeviceControl()). getCapPowerReporting();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * Power notification state.
     */
		public int
		getPowerNotify()
		throws JposException
	{
		try
		{
			return
				((RemotePOSKeyboardControl13) getRemoteDeviceControl()). getPowerNotify();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public void
		setPowerNotify(int powerNotify)
		throws JposException
	{
		// This uses the same version 1.3 cast as getPowerNotify, so both the setter and the getter
		// fail with an illegal method error on a remote control object that lacks that interface.
		try
		{
			((RemotePOSKeyboardControl13) getRemoteDeviceControl()). setPowerNotify(powerNotify);
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * Current power state.
     */
		public int
		getPowerState()
		throws JposException
	{
		try
		{
			return
				((RemotePOSKeyboardControl13) getRemoteDeviceControl()). getPowerState();
		}
		catch ( JposException jx )
		{
			throw jx;
		}
		catch ( ClassCastException ccx )
		{
			throw
				new JposException(JPOS_E_ILLEGAL, "illegal method");
		}
		catch ( RemoteException rx )
		{
			throw
				new JposException(JPOS_E_OFFLINE);
		}
		catch ( Exception x )
		{
			if (null == getRemoteDeviceControl())
			{
				throw new JposException(JPOS_E_CLOSED);
			}
			throw
				new JposException(JPOS_E_FAILURE, x.toString(), x);
		}
	}

    /**
     * Loads a class by fully qualified name and turns the checked ClassNotFoundException into
     * NoClassDefFoundError, keeping its message; because that is an Error, it passes through any
     * catch (Exception) clause.
     */
    static
    Class classForName(String className)
    {
        Class result;
        try
        {
            // Class.forName with one argument uses the class loader that loaded this class and
            // also initializes the loaded class.
            result = Class.forName(className);
        }
        catch (ClassNotFoundException cnfx)
        {
            throw (new NoClassDefFoundError(cnfx.getMessage()));
        }
        return result;
    }
}
