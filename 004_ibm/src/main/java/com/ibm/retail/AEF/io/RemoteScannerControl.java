/*
 * Exposes a scanner device service to remote callers by passing each property read, property write
 * and clearInput call straight to the service object returned by getDeviceService(). Version 1.2
 * members cast that service to ScannerService12, and the power members cast it to
 * ScannerService13. Every member uses the same try block, so callers see only JposException or
 * RemoteException. A service lacking the needed interface yields JPOS_E_ILLEGAL. Other errors
 * become a "zombie" RemoteException, JPOS_E_CLOSED or JPOS_E_FAILURE, tested in that order.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.ScannerService12;
import jpos.services.ScannerService13;

/**
 * Implementing RemoteScannerControl14 brings in every method of RemoteScannerControl12 and
 * RemoteScannerControl13, and this class supplies all of them. It adds no fields, so each call
 * looks up the current service again.
 */
class RemoteScannerControl extends RemoteDeviceControlImpl implements RemoteScannerControl14 {

	public final static String COPYRIGHT = "\n" + //$NON-NLS-1$
			"\n" + //$NON-NLS-1$
			"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
			"5639-P49 \n" + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2004. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$
			"\n"; //$NON-NLS-1$

	/**
	 * The DeviceServer goes to RemoteDeviceControlImpl unchanged, and nothing else is set up here.
	 */
	RemoteScannerControl(DeviceServer device) throws RemoteException {
		super(device);
	}

	public boolean getAutoDisable() throws JposException, RemoteException {
		try {
			return ((ScannerService12) getDeviceService()).getAutoDisable();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			// When the service is null, the cast still succeeds but the call throws
			// NullPointerException, which lands here. If isZombie() is false and
			// getDeviceService() is still null, the caller gets JPOS_E_CLOSED.
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			// Any remaining exception is wrapped with its toString() as the message and the
			// original kept as the cause.
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The flag is passed through unchanged, and the service applies or rejects it.
	 */
	public void setAutoDisable(boolean autoDisable) throws JposException, RemoteException {
		try {
			((ScannerService12) getDeviceService()).setAutoDisable(autoDisable);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns whatever count the service reports, with no caching, so two calls can differ if data
	 * arrives in between.
	 */
	public int getDataCount() throws JposException, RemoteException {
		try {
			return ((ScannerService12) getDeviceService()).getDataCount();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public boolean getDataEventEnabled() throws JposException, RemoteException {
		try {
			return ((ScannerService12) getDeviceService()).getDataEventEnabled();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Changing this flag is left entirely to the service, and this wrapper adds no event handling
	 * of its own.
	 */
	public void setDataEventEnabled(boolean enabled) throws JposException, RemoteException {
		try {
			((ScannerService12) getDeviceService()).setDataEventEnabled(enabled);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public boolean getDecodeData() throws JposException, RemoteException {
		try {
			return ((ScannerService12) getDeviceService()).getDecodeData();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The value is forwarded unchanged, and its effect on the scan data getters below is up to the
	 * service.
	 */
	public void setDecodeData(boolean decode) throws JposException, RemoteException {
		try {
			((ScannerService12) getDeviceService()).setDecodeData(decode);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The array is returned exactly as the service hands it back, with no null check or length
	 * check here.
	 */
	public byte[] getScanData() throws JposException, RemoteException {
		try {
			return ((ScannerService12) getDeviceService()).getScanData();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Uses the same forwarding as getScanData, so a null or empty array from the service reaches
	 * the caller unchanged.
	 */
	public byte[] getScanDataLabel() throws JposException, RemoteException {
		try {
			return ((ScannerService12) getDeviceService()).getScanDataLabel();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The int code comes straight from the service, and no mapping or range check happens here.
	 */
	public int getScanDataType() throws JposException, RemoteException {
		try {
			return ((ScannerService12) getDeviceService()).getScanDataType();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards to the service, and any failure is mapped the same way as the property calls.
	 */
	public void clearInput() throws JposException, RemoteException {
		try {
			((ScannerService12) getDeviceService()).clearInput();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * From here on the cast is to ScannerService13, so a service that implements only
	 * ScannerService12 makes these power members fail with JPOS_E_ILLEGAL.
	 */
	public int getCapPowerReporting() throws JposException, RemoteException {
		try {
			return ((ScannerService13) getDeviceService()).getCapPowerReporting();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	public int getPowerNotify() throws JposException, RemoteException {
		try {
			return ((ScannerService13) getDeviceService()).getPowerNotify();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The notify value is not range checked here, so an invalid value surfaces only as whatever
	 * exception the service throws.
	 */
	public void setPowerNotify(int notify) throws JposException, RemoteException {
		try {
			((ScannerService13) getDeviceService()).setPowerNotify(notify);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Gets the state fresh from the service on each call, with the same error mapping as above.
	 */
	public int getPowerState() throws JposException, RemoteException {
		try {
			return ((ScannerService13) getDeviceService()).getPowerState();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method"); //$NON-NLS-1$;
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie"); //$NON-NLS-1$
			} else if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

}
