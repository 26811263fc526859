/*
 * Makes a scanner device service that does no device work itself and forwards each scanner call to
 * a remote scanner control object obtained from ProxyDeviceService through
 * getRemoteDeviceControl(). Callers get instances from the static factory, and the remote control
 * class is loaded by name once and cached for all instances. Every forwarding method casts the
 * remote control to the interface for its service level (1.2 or 1.3) and turns each kind of
 * failure into a JposException with a fixed error code. The catch order is the same in every
 * method, so errors for a given failure match across the whole scanner API.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.ScannerService14;

/*
 * <p> Proxy for device services. 
 * All device service calls will be routed to this proxy which merely routes them to the remote service.
 * 
 * <p> See {@link com.ibm.retail.AEF.io.RemoteScannerControl RemoteScannerControl}
 */
class ProxyScannerService extends ProxyDeviceService implements ScannerService14 {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n"
			+ "5639-P49 \n" + "(C) Copyright Example Corp. 2004. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** Cached remote scanner control class */
	static Class remoteScannerControlClass;

	/**
	 * Creates a new Jpos Scanner Service instance
	 */
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		// The constructor is private, so this factory is the only way outside the class to get an
		// instance; it returns the new service as the JposServiceInstance type.
		return new ProxyScannerService(logicalDeviceName, jposEntry);
	}

	/**
	 * Constructs a new Jpos Scanner Service object
	 */
	private ProxyScannerService(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		// Passes the logical device name and configuration entry unchanged to ProxyDeviceService
		// and adds no scanner-specific setup.
		super(logicalDeviceName, jposEntry);
	}

	/**
	 * Return class for remote device control - scanner proxy control object 
	 * 
	 * @return the class of the device control
	 */
	protected Class getRemoteDeviceControlClass() {
		// Loads the class on the first call and stores it in the static field, so later calls on
		// any instance reuse it. The name is a plain string the compiler does not check, so
		// renaming or moving RemoteScannerControl needs this literal changed too, or loading fails
		// with NoClassDefFoundError from classForName.
		return ((remoteScannerControlClass == null)
						? (remoteScannerControlClass = classForName("com.ibm.retail.AEF.io.RemoteScannerControl"))
						: remoteScannerControlClass);
	}

	/**
	 * Return the service version number of this scanner proxy
	 */
	protected int getProxyDeviceServiceVersion() {
		// Fixed value reported as this proxy's service version; it is returned as is and is not
		// computed from the remote control.
		return 1004000;
	}

	// ================================================================
	// METHODS DEFINED IN INTERFACE ScannerService12
	// ================================================================

	public boolean getAutoDisable() throws JposException {
		// The cast picks the 1.2 interface. Each catch below maps one kind of failure.
		// JposException passes through unchanged; it must come before the Exception catch, or
		// device errors would be rewrapped as JPOS_E_FAILURE. A remote object lacking this
		// interface gives ClassCastException, mapped to JPOS_E_ILLEGAL. RemoteException, caught
		// before Exception because it is a subclass, is mapped to JPOS_E_OFFLINE.
		try { 
			return ((RemoteScannerControl12)getRemoteDeviceControl()).getAutoDisable();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			// Casting null throws no ClassCastException, so a null control reaches this catch as a
			// NullPointerException from the method call. The second lookup then reports
			// JPOS_E_CLOSED; any other unexpected exception becomes JPOS_E_FAILURE with the
			// original attached as the cause.
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Setters follow the same mapping as getters; the return inside try ends the method only after
	 * the remote call completes without throwing.
	 */
	public void setAutoDisable(boolean autoDisable) throws JposException {
		try { 
			((RemoteScannerControl12)getRemoteDeviceControl()).setAutoDisable(autoDisable);
			return;
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reports the count the remote control returns; nothing is counted or cached on this side.
	 */
	public int getDataCount() throws JposException {
		try { 
			return ((RemoteScannerControl12)getRemoteDeviceControl()).getDataCount();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads the flag straight from the remote control, so its value always reflects the remote
	 * side's state.
	 */
	public boolean getDataEventEnabled() throws JposException {
		try { 
			return ((RemoteScannerControl12)getRemoteDeviceControl()).getDataEventEnabled();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The new value is only sent to the remote control and is not kept here, so a later
	 * getDataEventEnabled asks the remote side again.
	 */
	public void setDataEventEnabled(boolean dataEventEnabled) throws JposException {
		try { 
			((RemoteScannerControl12)getRemoteDeviceControl()).setDataEventEnabled(dataEventEnabled);
			return;
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Like every getter here, a null remote control ends as JPOS_E_CLOSED, not as a null or
	 * default result.
	 */
	public boolean getDecodeData() throws JposException {
		try { 
			return ((RemoteScannerControl12)getRemoteDeviceControl()).getDecodeData();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Sends the flag unchanged to the remote control; any check on the value is left to the remote
	 * side.
	 */
	public void setDecodeData(boolean decodeData) throws JposException {
		try { 
			((RemoteScannerControl12)getRemoteDeviceControl()).setDecodeData(decodeData);
			return;
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public byte[] getScanData() throws JposException {
		try { 
			// Returns the array the remote call yields; this proxy neither copies nor checks it,
			// and a null array is returned as null.
			return ((RemoteScannerControl12)getRemoteDeviceControl()).getScanData();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public byte[] getScanDataLabel() throws JposException {
		try { 
			// Returned as the remote call yields it, with no copy or length check, like
			// getScanData.
			return ((RemoteScannerControl12)getRemoteDeviceControl()).getScanDataLabel();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public int getScanDataType() throws JposException {
		try { 
			// The type code is passed through as an int, with no check that it is a known value.
			return ((RemoteScannerControl12)getRemoteDeviceControl()).getScanDataType();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public void clearInput() throws JposException {
		try { 
			((RemoteScannerControl12)getRemoteDeviceControl()).clearInput();
			return;
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}


	// ================================================================
	// METHODS DEFINED IN INTERFACE ScannerService13
	// ================================================================

	public int getCapPowerReporting() throws JposException {
		try { 
			// Methods from here on cast to the 1.3 interface, so a remote control that implements
			// RemoteScannerControl12 but not RemoteScannerControl13 makes these calls fail with
			// JPOS_E_ILLEGAL while the 1.2 calls above still work.
			return ((RemoteScannerControl13)getRemoteDeviceControl()).getCapPowerReporting();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public int getPowerNotify() throws JposException {
		try { 
			// The value is passed through unchanged, with the same 1.3 cast and error mapping as
			// getCapPowerReporting.
			return ((RemoteScannerControl13)getRemoteDeviceControl()).getPowerNotify();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public void setPowerNotify(int powerNotify) throws JposException {
		try { 
			((RemoteScannerControl13)getRemoteDeviceControl()).setPowerNotify(powerNotify);
			return;
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public int getPowerState() throws JposException {
		try { 
			// Reads the current power state from the remote control each time it is called, with
			// no local copy.
			return ((RemoteScannerControl13)getRemoteDeviceControl()).getPowerState();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) { 
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) { 
			throw new JposException(JposConst.JPOS_E_OFFLINE); 
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null)
				throw new JposException(JposConst.JPOS_E_CLOSED);
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	static Class classForName(String className) {
		try {
			// Resolves the class through Class.forName, which also initializes the loaded class.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an Error, keeping its message. Because
			// it is an Error, the catch (Exception) blocks in the forwarding methods do not
			// intercept it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
