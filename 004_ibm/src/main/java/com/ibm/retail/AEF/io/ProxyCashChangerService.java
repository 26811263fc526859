/*
 * Forwards every cash changer call from a JavaPOS application to the remote control returned by
 * the inherited getRemoteDeviceControl(). Base properties and methods cast that control to
 * RemoteCashChangerControl12, and the power reporting ones cast it to RemoteCashChangerControl13.
 * Every forwarding method maps failures the same way: a JposException passes through, a failed
 * cast becomes JPOS_E_ILLEGAL, and a RemoteException becomes JPOS_E_OFFLINE. Anything else becomes
 * JPOS_E_CLOSED when no control is present, or JPOS_E_FAILURE otherwise. Instances come only from
 * the static newInstance factory, and the remote control class is looked up lazily by name and
 * cached in a static field shared by all instances.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.CashChangerService14;

/**
 * Declares no instance fields, so any per-device state is inherited from ProxyDeviceService; the
 * only field added here is the static class cache further down.
 */
class ProxyCashChangerService extends ProxyDeviceService
	implements CashChangerService14 {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme Vendor\n"
			+ "5639-P49 \n"
			+ "(C) Copyright Acme Vendor 2004. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";

	/**
	 * This is the only way to construct the class from outside, since the constructor is private.
	 * It returns the proxy typed as the loader's JposServiceInstance and lets any JposException
	 * from the superclass constructor propagate.
	 */
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		return new ProxyCashChangerService(logicalDeviceName, jposEntry);
	}


	
	/**
	 * Hands the logical device name and its configuration entry straight to ProxyDeviceService;
	 * nothing is checked or stored here.
	 */
	private ProxyCashChangerService(String deviceName, JposEntry jposEntry) throws JposException {
		super(deviceName, jposEntry);
	}

	/**
	 * Looks up RemoteCashChangerControl by name the first time it is asked and stores the result
	 * in the static field, so later calls on any instance return the cached Class without another
	 * lookup. If the class cannot be found, loadClass throws NoClassDefFoundError before the
	 * assignment, the field stays null, and the next call tries again.
	 */
	protected Class getRemoteDeviceControlClass() {
		return (remoteCashChangerControlClass == null)
			? (remoteCashChangerControlClass = loadClass("com.ibm.retail.AEF.io.RemoteCashChangerControl"))
			: remoteCashChangerControlClass;
    }
	
	/**
	 * Returns a fixed version constant that does not depend on the device or its configuration;
	 * ProxyCashDrawerService returns the same value.
	 */
	protected int getProxyDeviceServiceVersion() {
		return 1004000;
	}

	/**
	 * Every forwarding method below follows one pattern: cast, call, then translate the exception.
	 * The three specific catch clauses must come before the catch-all Exception clause, or Java
	 * rejects them as unreachable.
	 */
	public boolean getCapDiscrepancy() throws JposException {
		try {
		    // The cast throws ClassCastException when the remote object does not implement
		    // RemoteCashChangerControl12, which the second clause reports as JPOS_E_ILLEGAL with
		    // the text "illegal method".
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCapDiscrepancy();
		} catch (JposException jx) {
			// A JposException raised by the remote control is rethrown as is, keeping its original
			// error code and message.
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			// A RemoteException means the remote call itself failed, so the device is reported as
			// offline; the original exception is not attached as a cause.
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			// Example: if getRemoteDeviceControl() returns null, the cast of null succeeds and the
			// method call then throws NullPointerException, which lands here. This second call
			// again sees null, so the caller gets JPOS_E_CLOSED rather than a generic failure.
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				// With a control present, any other exception is wrapped, keeping its toString()
				// as the message and the exception itself as the cause.
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	
	/**
	 * The four sensor capability getters that follow use the same 1.2 interface and the same error
	 * mapping as getCapDiscrepancy; only the forwarded method differs.
	 */
	public boolean getCapEmptySensor() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCapEmptySensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * The value comes straight from the remote control; this proxy caches no capability flags, so
	 * every read goes to the remote side.
	 */
	public boolean getCapFullSensor() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCapFullSensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	public boolean getCapNearEmptySensor() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCapNearEmptySensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	public boolean getCapNearFullSensor() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCapNearFullSensor();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * The proxy keeps no local copy of the mode, so each read asks the remote control.
	 */
	public boolean getAsyncMode() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getAsyncMode();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	/**
	 * The new mode is passed to the remote control without validation and is not recorded here, so
	 * getAsyncMode reflects only what the remote control reports back.
	 */
	public void setAsyncMode(boolean asyncMode) throws JposException {
		try {
		    ((RemoteCashChangerControl12)getRemoteDeviceControl()).setAsyncMode(asyncMode);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * The result code comes back unchanged from the remote control; this proxy does not interpret
	 * or reset it.
	 */
	public int getAsyncResultCode() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getAsyncResultCode();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	/**
	 * Forwarded like getAsyncResultCode; the extended code is not combined with or checked against
	 * the basic one here.
	 */
	public int getAsyncResultCodeExtended() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getAsyncResultCodeExtended();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	/**
	 * The returned list string is passed back unparsed; its format is whatever the remote control
	 * produces.
	 */
	public String getCurrencyCashList() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCurrencyCashList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	public String getCurrencyCode() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCurrencyCode();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * The currency code is forwarded as given, with no check against getCurrencyCodeList. Any
	 * rejection comes back from the remote control as a JposException and is rethrown unchanged.
	 */
	public void setCurrencyCode(String currencyCode) throws JposException {
		try {
		    ((RemoteCashChangerControl12)getRemoteDeviceControl()).setCurrencyCode(currencyCode);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	public String getCurrencyCodeList() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCurrencyCodeList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * Reads the selected exit from the remote control; the proxy does not track it between
	 * setCurrentExit calls.
	 */
	public int getCurrentExit() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getCurrentExit();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * No range check against getDeviceExits is done here. An out-of-range exit number reaches the
	 * remote control, and any JposException it raises passes through unchanged.
	 */
	public void setCurrentExit(int currentExit) throws JposException {
		try {
		    ((RemoteCashChangerControl12)getRemoteDeviceControl()).setCurrentExit(currentExit);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	public int getDeviceExits() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getDeviceExits();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * Status values are returned exactly as the remote control reports them; no mapping or
	 * filtering happens in the proxy.
	 */
	public int getDeviceStatus() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getDeviceStatus();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * Like getCurrencyCashList, the string is returned unparsed; it is not combined with
	 * getCurrentExit here.
	 */
	public String getExitCashList() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getExitCashList();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	public int getFullStatus() throws JposException {
		try {
		    return ((RemoteCashChangerControl12)getRemoteDeviceControl()).getFullStatus();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * The cash list string is forwarded unparsed; its format is checked, if at all, only by the
	 * remote control.
	 */
	public void dispenseCash(String cashList) throws JposException {
		try {
		    ((RemoteCashChangerControl12)getRemoteDeviceControl()).dispenseCash(cashList);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * The amount is passed through untouched, so a zero or negative value is not rejected at this
	 * layer.
	 */
	public void dispenseChange(int amount) throws JposException {
		try {
		    ((RemoteCashChangerControl12)getRemoteDeviceControl()).dispenseChange(amount);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * The caller's two arrays are handed to the remote call as they are. This method writes
	 * nothing into them itself, so what they hold afterwards depends entirely on the remote
	 * control.
	 */
	public void readCashCounts(String[] cashCounts, boolean[] discrepancy)
		throws JposException {
		try {
		    ((RemoteCashChangerControl12)getRemoteDeviceControl()).readCashCounts(cashCounts, discrepancy);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	/**
	 * The power reporting methods from here on cast to RemoteCashChangerControl13 instead. A
	 * remote control that implements only the 1.2 interface fails this cast, so these calls report
	 * JPOS_E_ILLEGAL while the 1.2 methods above keep working.
	 */
	public int getCapPowerReporting() throws JposException {
		try {
		    return ((RemoteCashChangerControl13)getRemoteDeviceControl()).getCapPowerReporting();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	public int getPowerNotify() throws JposException {
		try {
		    return ((RemoteCashChangerControl13)getRemoteDeviceControl()).getPowerNotify();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	/**
	 * The notify value is forwarded without checking it against getCapPowerReporting; the remote
	 * control decides whether it is allowed.
	 */
	public void setPowerNotify(int powerNotify) throws JposException {
		try {
		    ((RemoteCashChangerControl13)getRemoteDeviceControl()).setPowerNotify(powerNotify);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	public int getPowerState() throws JposException {
		try {
		    return ((RemoteCashChangerControl13)getRemoteDeviceControl()).getPowerState();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}

	/**
	 * Shared by all instances and read and written without synchronization; it is null until
	 * getRemoteDeviceControlClass first succeeds.
	 */
	static Class remoteCashChangerControlClass;
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping only the
	 * message. Because that is an Error rather than an Exception, callers need not declare it and
	 * catch (Exception) handlers do not catch it.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
