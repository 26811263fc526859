/*
 * Forwards each cash drawer call to the remote control returned by the inherited
 * getRemoteDeviceControl(). It casts to RemoteCashDrawerControl12 for drawer status, opening and
 * waiting, and to RemoteCashDrawerControl13 for power reporting. Every method translates failures
 * the same way: JposException passes through, a failed cast gives JPOS_E_ILLEGAL, and
 * RemoteException gives JPOS_E_OFFLINE. Other exceptions give JPOS_E_CLOSED if the control is
 * null, or JPOS_E_FAILURE with the cause attached. Construction goes only through newInstance, and
 * the RemoteCashDrawerControl class is looked up once by name and cached statically.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.CashDrawerService14;

class ProxyCashDrawerService extends ProxyDeviceService
	implements CashDrawerService14 {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Acme Vendor\n"
			+ "5639-P49 \n"
			+ "(C) Copyright Acme Vendor 2004. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";

	/**
	 * This is the only construction path, since the constructor is private; it returns the proxy
	 * as a JposServiceInstance.
	 */
	static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
		return new ProxyCashDrawerService(logicalDeviceName, jposEntry);
	}
	
	
	private ProxyCashDrawerService(String deviceName, JposEntry jposEntry) throws JposException {
		super(deviceName, jposEntry);
	}

	/**
	 * Looks up RemoteCashDrawerControl on first use and caches it for all instances. A failed
	 * lookup leaves the cache null, so a later call retries.
	 */
	protected Class getRemoteDeviceControlClass() {
		return (remoteCashDrawerControlClass == null)
			? (remoteCashDrawerControlClass = loadClass("com.ibm.retail.AEF.io.RemoteCashDrawerControl"))
			: remoteCashDrawerControlClass;
    }
	
	protected int getProxyDeviceServiceVersion() {
		return 1004000;
	}

	public boolean getCapStatus() throws JposException {
		try {
		    return ((RemoteCashDrawerControl12)getRemoteDeviceControl()).getCapStatus();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}  catch (RemoteException rx) {
			throw new JposException(JposConst.JPOS_E_OFFLINE);
		} catch (Exception x) {
			// A null control makes the call above throw NullPointerException, which arrives here.
			// The repeated null check then reports JPOS_E_CLOSED instead of JPOS_E_FAILURE.
			if (getRemoteDeviceControl() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			} else {
				throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
			}
		}
	}
	
	
	public boolean getDrawerOpened() throws JposException {
		try {
		    return ((RemoteCashDrawerControl12)getRemoteDeviceControl()).getDrawerOpened();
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
	 * Opening is forwarded as a single remote call; the proxy does not consult getDrawerOpened
	 * before or after it.
	 */
	public void openDrawer() throws JposException {
		try {
		    ((RemoteCashDrawerControl12)getRemoteDeviceControl()).openDrawer();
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
	 * All four beep parameters go to the remote control unchanged and unchecked, and how long this
	 * call blocks is decided by the remote side.
	 */
	public void waitForDrawerClose(int beepTimeout, int beepFrequency, int beepDuration, int beepDelay)
		throws JposException {
		try {
		    ((RemoteCashDrawerControl12)getRemoteDeviceControl()).waitForDrawerClose(beepTimeout, beepFrequency, beepDuration, beepDelay);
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
	 * From here the power methods cast to RemoteCashDrawerControl13. A control implementing only
	 * the 1.2 interface fails the cast, and these calls report JPOS_E_ILLEGAL.
	 */
	public int getCapPowerReporting() throws JposException {
		try {
		    return ((RemoteCashDrawerControl13)getRemoteDeviceControl()).getCapPowerReporting();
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
		    return ((RemoteCashDrawerControl13)getRemoteDeviceControl()).getPowerNotify();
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


	public void setPowerNotify(int powerNotify) throws JposException {
		try {
		    ((RemoteCashDrawerControl13)getRemoteDeviceControl()).setPowerNotify(powerNotify);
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
		    return ((RemoteCashDrawerControl13)getRemoteDeviceControl()).getPowerState();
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
	 * Null until the first successful lookup; shared by every instance and read and written
	 * without synchronization.
	 */
	static Class remoteCashDrawerControlClass;
	
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so catch (Exception)
	 * handlers do not catch it; only the message of the original exception is kept.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
