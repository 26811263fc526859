/*
 * Exposes a line display to remote callers by forwarding each property read, property write and
 * method call to the device service object returned by the inherited getDeviceService(), cast to
 * the JavaPOS LineDisplayService12 or LineDisplayService13 interface. Every member has the same
 * shape: fetch the service, cast it, call the matching service method, and turn any failure into
 * either a JposException or a RemoteException. Members of the release 1.2 set cast to
 * LineDisplayService12, while the four power members cast to LineDisplayService13. A service
 * object that lacks the needed interface therefore gets JPOS_E_ILLEGAL for those calls. This class
 * keeps no state of its own and enforces no call order; the service decides which calls are valid
 * when.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.LineDisplayService12;
import jpos.services.LineDisplayService13;

/**
 * Package-private, so only code in this package can create it. getDeviceService() and isZombie()
 * are not defined here, so they are inherited, and every method below depends on both.
 */
class RemoteLineDisplayControl extends RemoteDeviceControlImpl implements RemoteLineDisplayControl14 {

	/**
	 * Legal notice text held as a public constant; it plays no part in forwarding calls.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
			+ "5639-P49 \n"
			+ "(C) Copyright IBM Corp. 2004. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Only passes the DeviceServer to the base constructor; nothing else is set up, so any state
	 * the methods read lives in the base class. A RemoteException from that constructor reaches
	 * the creator.
	 */
	RemoteLineDisplayControl (DeviceServer deviceServer) 
			throws RemoteException {
		super(deviceServer);
	}
	
	/**
	 * Returns the service's CapBlink value unchanged. Its catch clauses define the error contract
	 * that every method below repeats, so they are explained once here.
	 */
	public int getCapBlink()
			throws JposException, RemoteException {
		try {
			// getDeviceService() is called on every invocation and no reference is kept in this
			// class, so whatever the base class returns at call time is used.
			return ((LineDisplayService12)getDeviceService()).getCapBlink();
		} catch (JposException jx) {
			// A JposException from the service already carries a JavaPOS error code, so it is
			// rethrown as is. Otherwise the generic clause below would wrap it as JPOS_E_FAILURE.
			throw jx;				
		} catch (ClassCastException ccx) {
			// This clause must come before the Exception clause, because Java rejects a subclass
			// catch placed after its superclass. It fires when the service object does not
			// implement the cast interface and reports that as JPOS_E_ILLEGAL.
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			// Any other exception is sorted in a fixed order. The zombie test comes first and
			// produces a RemoteException, so the caller gets the RMI exception type instead of a
			// JavaPOS code.
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			// Checked only after the zombie test, and getDeviceService() is called again here.
			// Example: if it returns null, the cast of null succeeds, the call throws
			// NullPointerException, that exception lands in this clause, and the caller sees
			// JPOS_E_CLOSED rather than JPOS_E_FAILURE.
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			// Last resort: JPOS_E_FAILURE, with the original exception's toString() as the message
			// and the exception itself kept as the cause.
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Boolean capability read from the service on every call; the result is not cached here.
	 */
	public boolean getCapBrightness()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCapBrightness();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the service's int capability code unchanged; this class neither interprets nor
	 * range-checks it.
	 */
	public int getCapCharacterSet()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCapCharacterSet();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards CapDescriptors. Nothing here requires a caller to check it before setDescriptor or
	 * clearDescriptors; those calls are forwarded whatever this returns.
	 */
	public boolean getCapDescriptors()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCapDescriptors();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards CapHMarquee with the same error mapping as getCapBlink. A failing call therefore
	 * surfaces as JPOS_E_ILLEGAL, JPOS_E_CLOSED, JPOS_E_FAILURE, the service's own JposException,
	 * or a RemoteException.
	 */
	public boolean getCapHMarquee()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCapHMarquee();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards CapICharWait. setInterCharacterWait below is forwarded whether or not this
	 * capability is reported.
	 */
	public boolean getCapICharWait()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCapICharWait();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Same pattern as getCapHMarquee, through the 1.2 interface.
	 */
	public boolean getCapVMarquee()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCapVMarquee();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads back whatever character set the service holds. setCharacterSet does not store its
	 * argument here, so this class cannot answer from a local copy.
	 */
	public int getCharacterSet()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCharacterSet();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Nothing here checks the argument against getCharacterSetList. A rejection comes back as the
	 * service's own JposException and is rethrown unchanged.
	 */
	public void setCharacterSet(int characterSet)
			throws JposException, RemoteException {
		// A void call, so success just means the method returns; only the catch clauses shape any
		// other outcome.
		try {
			((LineDisplayService12)getDeviceService()).setCharacterSet(characterSet);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The list string is returned exactly as the service built it, with no parsing or splitting
	 * here.
	 */
	public String getCharacterSetList()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCharacterSetList();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards Columns. getDeviceColumns below reads a separate service property through the same
	 * pattern; neither value is derived from the other here.
	 */
	public int getColumns()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getColumns();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the current window number as an int, unchanged.
	 */
	public int getCurrentWindow()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCurrentWindow();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The window number is not range-checked against getDeviceWindows here; any value, including
	 * negative ones, reaches the service.
	 */
	public void setCurrentWindow(int window)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setCurrentWindow(window);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the cursor column as the service reports it.
	 */
	public int getCursorColumn()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCursorColumn();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The column is passed through without bounds checking against getColumns.
	 */
	public void setCursorColumn(int column)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setCursorColumn(column);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the cursor row as the service reports it.
	 */
	public int getCursorRow()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCursorRow();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The row is passed through without bounds checking against getRows.
	 */
	public void setCursorRow(int row)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setCursorRow(row);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Boolean read straight from the service.
	 */
	public boolean getCursorUpdate()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getCursorUpdate();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Passes the flag to the service; no local copy is kept for getCursorUpdate to return.
	 */
	public void setCursorUpdate(boolean update)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setCursorUpdate(update);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards DeviceBrightness as an int.
	 */
	public int getDeviceBrightness()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getDeviceBrightness();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Example: if the service object does not implement LineDisplayService12,
	 * setDeviceBrightness(50) fails on the cast with JPOS_E_ILLEGAL, and the value never reaches
	 * the service.
	 */
	public void setDeviceBrightness(int brightness)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setDeviceBrightness(brightness);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Device column count from the service, independent of getColumns.
	 */
	public int getDeviceColumns()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getDeviceColumns();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards DeviceDescriptors as an int, unchanged.
	 */
	public int getDeviceDescriptors()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getDeviceDescriptors();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Device row count from the service, independent of getRows.
	 */
	public int getDeviceRows()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getDeviceRows();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards DeviceWindows as the service reports it.
	 */
	public int getDeviceWindows()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getDeviceWindows();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the inter-character wait value from the service.
	 */
	public int getInterCharacterWait()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getInterCharacterWait();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The milliseconds value is passed as an int with no unit conversion; zero or negative values
	 * reach the service unchanged.
	 */
	public void setInterCharacterWait(int milliseconds)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setInterCharacterWait(milliseconds);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards MarqueeFormat as the service's int code.
	 */
	public int getMarqueeFormat()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getMarqueeFormat();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The format code is not validated here; the service decides whether it is acceptable.
	 */
	public void setMarqueeFormat(int format)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setMarqueeFormat(format);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards MarqueeRepeatWait as the service reports it.
	 */
	public int getMarqueeRepeatWait()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getMarqueeRepeatWait();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The milliseconds value goes to the service unchanged, like setInterCharacterWait.
	 */
	public void setMarqueeRepeatWait(int milliseconds)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setMarqueeRepeatWait(milliseconds);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards MarqueeType as the service's int code.
	 */
	public int getMarqueeType()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getMarqueeType();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The type code is passed through unchecked; a rejection comes back as the service's
	 * JposException.
	 */
	public void setMarqueeType(int type)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setMarqueeType(type);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards MarqueeUnitWait as the service reports it.
	 */
	public int getMarqueeUnitWait()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getMarqueeUnitWait();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The milliseconds value goes to the service unchanged.
	 */
	public void setMarqueeUnitWait(int milliseconds)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setMarqueeUnitWait(milliseconds);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Row count as the service reports it; setCursorRow does not consult it.
	 */
	public int getRows()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService12)getDeviceService()).getRows();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Void call with no arguments; success is a normal return, and failures follow the mapping
	 * explained at getCapBlink.
	 */
	public void clearDescriptors()
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).clearDescriptors();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the clear request to the service; no local state is reset here.
	 */
	public void clearText()
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).clearText();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The six sizing arguments are forwarded in the order they arrive, matching the service
	 * method's parameter order. Reordering them here would silently change the window the service
	 * creates.
	 */
	public void createWindow(int viewportRow, int viewportColumn, int viewportHeight, int viewportWidth, int windowHeight,
			int windowWidth)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).createWindow(viewportRow, viewportColumn, viewportHeight, viewportWidth, windowHeight,
					windowWidth);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the destroy request to the service; which window is affected is left to the
	 * service.
	 */
	public void destroyWindow()
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).destroyWindow();
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The text is handed over unchanged, even when null or empty. A NullPointerException raised
	 * inside the service is reported as JPOS_E_FAILURE, unless the control is a zombie or
	 * getDeviceService() returns null.
	 */
	public void displayText(String text, int attribute)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).displayText(text, attribute);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Arguments are forwarded as row, column, text, attribute, the same order they are received
	 * in; no position check is made here.
	 */
	public void displayTextAt(int row, int column, String text, int attribute)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).displayTextAt(row, column, text, attribute);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The window number goes to the service unchecked.
	 */
	public void refreshWindow(int window)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).refreshWindow(window);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Direction and units are forwarded unchanged; a zero or negative unit count is left for the
	 * service to judge.
	 */
	public void scrollText(int direction, int units)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).scrollText(direction, units);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the descriptor number and state pair unchanged, whatever getCapDescriptors reports.
	 */
	public void setDescriptor(int descriptor, int state)
			throws JposException, RemoteException {
		try {
			((LineDisplayService12)getDeviceService()).setDescriptor(descriptor, state);
		} catch (JposException jx) {
			throw jx;				
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * First of four members that cast to LineDisplayService13. Example: for a service implementing
	 * only LineDisplayService12, this cast throws ClassCastException and the caller gets
	 * JPOS_E_ILLEGAL "illegal method", while every 1.2 member above still works.
	 */
	public int getCapPowerReporting()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService13)getDeviceService()).getCapPowerReporting();
		} catch (JposException jx) {
			// Rethrown unchanged, as in the 1.2 members.
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			// The zombie test still takes precedence here, so JPOS_E_CLOSED is reported only for a
			// non-zombie control whose service is null.
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards PowerNotify through the 1.3 interface.
	 */
	public int getPowerNotify()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService13)getDeviceService()).getPowerNotify();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * The notify value goes to the service unchecked. As with the other 1.3 members, it fails with
	 * JPOS_E_ILLEGAL if the service object lacks LineDisplayService13.
	 */
	public void setPowerNotify(int notify)
			throws JposException, RemoteException {
		try {
			((LineDisplayService13)getDeviceService()).setPowerNotify(notify);
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards PowerState through the 1.3 interface.
	 */
	public int getPowerState()
			throws JposException, RemoteException {
		try {
			return ((LineDisplayService13)getDeviceService()).getPowerState();
		} catch (JposException jx) {
			throw jx;
		} catch (ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		} catch (Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

}
