/*
 * Forwards each ScaleService14 call a JavaPOS application makes to a remote control object
 * obtained from the ProxyDeviceService superclass, so the scale itself is served from the far side
 * of a remote link. Each method casts that object to RemoteScaleControl12 or RemoteScaleControl13,
 * calls the method of the same name, and maps failures onto JposException codes: a JposException
 * passes through unchanged, a wrong interface becomes JPOS_E_ILLEGAL, a RemoteException becomes
 * JPOS_E_OFFLINE, a null control becomes JPOS_E_CLOSED and anything else becomes JPOS_E_FAILURE.
 * The protected getRemoteDeviceControlClass override names the remote class to bind, and instances
 * come only from newInstance.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.ScaleService14;

/**
 * Works purely by delegation: besides the shared class cache it holds no scale state, so
 * properties such as tare weight, unit price and the event flags live on the remote control and
 * every getter asks it afresh.
 */
class ProxyScaleService extends ProxyDeviceService implements ScaleService14 {

	public static final String COPYRIGHT =
		"\n\n"
			+ "Licensed Materials - Property of IBM\n"
			+ "5639-P49 \n"
			+ "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
			+ "\n";

	/**
	 * Static factory, needed because the constructor is private; any JposException the superclass
	 * constructor throws reaches the caller unchanged.
	 */
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		return new ProxyScaleService(logicalDeviceName, jposEntry);
	}

	/**
	 * Hands the logical device name and configuration entry straight to ProxyDeviceService; this
	 * class adds no setup of its own.
	 */
	private ProxyScaleService(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		super(logicalDeviceName, jposEntry);
	}

	/**
	 * Caches the remote control class for all instances, so the lookup by name runs once rather
	 * than on every call; null means not yet loaded. It is not synchronized, so concurrent first
	 * calls may each run the lookup, but Class.forName returns the same Class object to both.
	 */
	static Class remoteScaleControlClass = null;

	/**
	 * Resolves the class by name on first call rather than when this class is loaded; if it cannot
	 * be found, classForName turns that into a NoClassDefFoundError thrown from here.
	 */
	protected Class getRemoteDeviceControlClass() {
		if (remoteScaleControlClass == null) {
			remoteScaleControlClass = classForName("com.ibm.retail.AEF.io.RemoteScaleControl");
		}
		return remoteScaleControlClass;
	}

	/**
	 * Packs major, minor and build as major*1000000 + minor*1000 + build, so 1, 4, 0 gives 1000000
	 * + 4000 + 0 = 1004000.
	 */
	protected int getProxyDeviceServiceVersion() {
		// version 1.4.0
		return 1004000;
	}

	/**
	 * Sets the pattern every method below repeats. The catch clauses are ordered from most to
	 * least specific, and the order matters: if the generic Exception clause came first, a
	 * JposException thrown by the remote side would be rewrapped as JPOS_E_FAILURE and lose its
	 * own code. For example, a cast that fails gives JPOS_E_ILLEGAL, a dropped link gives
	 * JPOS_E_OFFLINE, and a null control gives JPOS_E_CLOSED.
	 */
	public boolean getCapDisplay() throws JposException {
		try {
			// Capability reads at this level use the RemoteScaleControl12 interface; a remote
			// object that does not implement it takes the ClassCastException branch.
			return ((RemoteScaleControl12) getRemoteDeviceControl()).getCapDisplay();
		} catch (JposException jx) {
			// Rethrown as is, so the error code chosen by the remote side reaches the application
			// intact.
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			// The link to the remote control failed; this is reported as JPOS_E_OFFLINE, and the
			// RemoteException's message and cause are not carried along.
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			// Calling through a null control throws NullPointerException, which lands here; this
			// second call to getRemoteDeviceControl tells that case apart and reports
			// JPOS_E_CLOSED instead of a generic failure.
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			// Any other exception is wrapped with its toString text as the message and itself as
			// the origin, so its stack trace stays available to the caller.
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Same RemoteScaleControl12 forwarding and error mapping as getCapDisplay; the int comes back
	 * exactly as the remote control reports it, with no unit conversion here.
	 */
	public int getMaximumWeight() throws JposException {
		try {
			return ((RemoteScaleControl12) getRemoteDeviceControl()).getMaximumWeight();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the remote control's unit code unchanged; pairing it with getMaximumWeight or
	 * readWeight results is left to the caller.
	 */
	public int getWeightUnit() throws JposException {
		try {
			return ((RemoteScaleControl12) getRemoteDeviceControl()).getWeightUnit();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Passes the caller's weight array and timeout through untouched; this proxy neither checks
	 * the array length nor waits itself, so any timeout handling happens on the remote control.
	 */
	public void readWeight(int[] weight, int timeout) throws JposException {
		try {
			((RemoteScaleControl12) getRemoteDeviceControl()).readWeight(weight, timeout);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * From here on the methods cast to RemoteScaleControl13, so a remote control that implements
	 * RemoteScaleControl12 but not RemoteScaleControl13 answers these with JPOS_E_ILLEGAL while
	 * the four calls above still work.
	 */
	public boolean getCapDisplayText() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getCapDisplayText();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Same RemoteScaleControl13 forwarding; the capability flag is read from the remote control on
	 * every call, never cached here.
	 */
	public boolean getCapPriceCalculating() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getCapPriceCalculating();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the remote control's power reporting capability code unchanged; it pairs with
	 * getPowerNotify and getPowerState further down.
	 */
	public int getCapPowerReporting() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getCapPowerReporting();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Tells the caller whether setTareWeight is meaningful; this proxy does not consult it before
	 * forwarding setTareWeight.
	 */
	public boolean getCapTareWeight() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getCapTareWeight();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability flag for zeroScale; zeroScale below forwards regardless of its value.
	 */
	public boolean getCapZeroScale() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getCapZeroScale();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads the flag back from the remote control; this proxy keeps no copy, so the value reflects
	 * whatever setAsyncMode last stored there.
	 */
	public boolean getAsyncMode() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getAsyncMode();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The flag is forwarded only; nothing in this class changes how readWeight behaves based on
	 * it.
	 */
	public void setAsyncMode(boolean asyncMode) throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).setAsyncMode(asyncMode);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Read from the remote control on each call, like every other property here.
	 */
	public boolean getAutoDisable() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getAutoDisable();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwarded unchanged; any disabling after a read happens on the remote side.
	 */
	public void setAutoDisable(boolean autoDisable) throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).setAutoDisable(autoDisable);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The count of queued data comes from the remote control; clearInput below is the call in this
	 * class that acts on that queue.
	 */
	public int getDataCount() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getDataCount();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Read back from the remote control, matching the last value setDataEventEnabled sent.
	 */
	public boolean getDataEventEnabled() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getDataEventEnabled();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the flag; this proxy does not deliver events itself, so event delivery follows
	 * whatever the remote control does with it.
	 */
	public void setDataEventEnabled(boolean dataEventEnabled) throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).setDataEventEnabled(dataEventEnabled);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Gives the limit that displayText text should respect; displayText itself does not check it
	 * here.
	 */
	public int getMaxDisplayTextChars() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getMaxDisplayTextChars();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returned as a long, as the remote control reports it; this proxy does no price arithmetic.
	 */
	public long getSalesPrice() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getSalesPrice();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Read from the remote control; no local copy of the tare is kept.
	 */
	public int getTareWeight() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getTareWeight();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The value goes through unchecked; range checks against getMaximumWeight, if any, are up to
	 * the remote control.
	 */
	public void setTareWeight(int tareWeight) throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).setTareWeight(tareWeight);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Read back from the remote control as a long.
	 */
	public long getUnitPrice() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getUnitPrice();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwarded unchanged; a failed remote call leaves the caller with a JposException and no
	 * local rollback is needed because nothing is stored here.
	 */
	public void setUnitPrice(long unitPrice) throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).setUnitPrice(unitPrice);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Read from the remote control; the codes it may hold are bounded by getCapPowerReporting.
	 */
	public int getPowerNotify() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getPowerNotify();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwarded unchanged; any rule about when this may be set is enforced on the remote side,
	 * which reports it through the passed-through JposException.
	 */
	public void setPowerNotify(int powerNotify) throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).setPowerNotify(powerNotify);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Current power state as the remote control reports it.
	 */
	public int getPowerState() throws JposException {
		try {
			return ((RemoteScaleControl13) getRemoteDeviceControl()).getPowerState();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the request to empty queued input on the remote control; getDataCount reflects the
	 * outcome.
	 */
	public void clearInput() throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).clearInput();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The text is forwarded without checking its length against getMaxDisplayTextChars or testing
	 * for null; the remote control decides how to handle either.
	 */
	public void displayText(String text) throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).displayText(text);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwarded even when getCapZeroScale is false; the remote control decides whether to refuse.
	 */
	public void zeroScale() throws JposException {
		try {
			((RemoteScaleControl13) getRemoteDeviceControl()).zeroScale();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
	 * getRemoteDeviceControlClass need not declare it; only the message is kept, not the original
	 * exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
