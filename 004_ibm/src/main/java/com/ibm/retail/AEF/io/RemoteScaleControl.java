/*
 * Serves remote scale requests by forwarding each one to the JavaPOS scale service the control
 * currently holds, and maps any failure to a JposException or RemoteException. Every method
 * fetches the service through the inherited getDeviceService(), casts it to ScaleService12 for the
 * four base calls or to ScaleService13 for the rest, and calls the method of the same name,
 * returning its result unchanged. Errors are sorted in a fixed order: a service JposException
 * passes through, and a failed cast becomes JPOS_E_ILLEGAL. Anything else becomes RemoteException
 * when the control is a zombie, JPOS_E_CLOSED when no service is held, and JPOS_E_FAILURE
 * otherwise.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.ScaleService12;
import jpos.services.ScaleService13;

/**
 * Implements the whole RemoteScaleControl14 chain, so it must supply every 1.2 and 1.3 scale
 * method. It holds no instance fields of its own; all state sits in the base class.
 */
class RemoteScaleControl
extends RemoteDeviceControlImpl
implements RemoteScaleControl14 {
   public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

   /**
    * Passes the device server to the base class; getDeviceService and isZombie, used by every
    * method below, are inherited rather than defined here.
    */
   RemoteScaleControl(DeviceServer ds) throws RemoteException {
      super(ds);
   }

	public boolean getCapDisplay() throws JposException, RemoteException {
		try {
			// The cast targets ScaleService12, so this call works with a 1.2-level service as well
			// as with ScaleService13 services, which extend that interface.
			return ((ScaleService12)getDeviceService()).getCapDisplay();
		} catch(JposException jx) {
			// A JposException from the service is rethrown unchanged. This catch must stay ahead
			// of the generic Exception catch, or the device's own error code would be replaced by
			// JPOS_E_FAILURE.
			throw jx;
		} catch(ClassCastException ccx) {
			// Reached when the service object does not implement the interface it is cast to; a
			// ClassCastException raised inside the service call also lands here and is reported
			// the same way.
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			// The zombie test runs before the null test, so a zombie control reports
			// RemoteException even when its service is also gone.
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			// Casting null never fails, so a null service gets past the cast and throws
			// NullPointerException at the call. For example, getDeviceService() returning null
			// ends here as JPOS_E_CLOSED.
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			// Any other failure is wrapped with its toString() as the message and the original as
			// the cause. The caller sees JPOS_E_FAILURE while the root exception stays attached.
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return maximum weight from JavaPOS implementation
	 */
	public int getMaximumWeight() throws JposException, RemoteException {
		try {
			// Uses the same error mapping as getCapDisplay; the value is whatever the service
			// reports, with no range check or unit conversion here.
			return ((ScaleService12)getDeviceService()).getMaximumWeight();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return weight unit selected 
	 */
	public int getWeightUnit() throws JposException, RemoteException {
		try {
			// Returns the service's unit code untouched; callers interpret it against the JavaPOS
			// scale unit constants.
			return ((ScaleService12)getDeviceService()).getWeightUnit();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @param weightData receives the weight read
	 * @param timeout read timeout
	 * @throws JposException
	 * @throws RemoteException
	 */
	public void readWeight(int[]weightData,int timeout) throws JposException, RemoteException {
		// The caller's array is handed to the service as is. This method neither allocates it nor
		// checks its length, and the timeout goes through without validation.
		try {
			((ScaleService12)getDeviceService()).readWeight(weightData,timeout);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return display text capability
	 */
	public boolean getCapDisplayText() throws JposException, RemoteException {
		try {
			// From here on every method casts to ScaleService13. Against a service that implements
			// only ScaleService12, each of them fails with JPOS_E_ILLEGAL "illegal method" rather
			// than a failure code.
			return ((ScaleService13)getDeviceService()).getCapDisplayText();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return price calc capability
	 */
	public boolean getCapPriceCalculating() throws JposException, RemoteException {
		try {
			// The capability flag is read from the service on every call; nothing is cached, so
			// each read is a full service call.
			return ((ScaleService13)getDeviceService()).getCapPriceCalculating();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return power reporting capability
	 */
	public int getCapPowerReporting() throws JposException, RemoteException {
		try {
			// Returns an int capability code rather than a flag, passed back exactly as the
			// service gives it.
			return ((ScaleService13)getDeviceService()).getCapPowerReporting();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return tare weight capability
	 */
	public boolean getCapTareWeight() throws JposException, RemoteException {
		try {
			return ((ScaleService13)getDeviceService()).getCapTareWeight();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return zero scale capability
	 */
	public boolean getCapZeroScale() throws JposException, RemoteException {
		try {
			// This is a read-only capability; unlike the paired properties below it has no setter
			// here.
			return ((ScaleService13)getDeviceService()).getCapZeroScale();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return async mode on/off
	 */
	public boolean getAsyncMode() throws JposException, RemoteException {
		try {
			// Reports the service's current mode; how readWeight behaves under each mode is
			// decided entirely by the service.
			return ((ScaleService13)getDeviceService()).getAsyncMode();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @param b async mode on/off
	 */
	public void setAsyncMode(boolean b) throws JposException, RemoteException {
		// The new mode takes effect only if the service accepts it. A rejection comes back as the
		// service's own JposException, and no local copy is kept to roll back.
		try {
			((ScaleService13)getDeviceService()).setAsyncMode(b);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return auto disable state
	 */
	public boolean getAutoDisable() throws JposException, RemoteException {
		// Paired with setAutoDisable, and both go straight to the service, so a value read here
		// reflects the service's state rather than the last value set through this object.
		try {
			return ((ScaleService13)getDeviceService()).getAutoDisable();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @param enable auto disable state
	 */
	public void setAutoDisable(boolean enable) throws JposException, RemoteException {
		// The flag reaches the service exactly as given, with no checks here.
		try {
			((ScaleService13)getDeviceService()).setAutoDisable(enable);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return determine how many things are ready to be handled 
	 */
	public int getDataCount() throws JposException, RemoteException {
		try {
			// The count comes from the service's queue; per JavaPOS, clearInput below empties that
			// queue and the count drops to zero.
			return ((ScaleService13)getDeviceService()).getDataCount();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return data event state
	 */
	public boolean getDataEventEnabled() throws JposException, RemoteException {
		try {
			return ((ScaleService13)getDeviceService()).getDataEventEnabled();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @param b data event state
	 */
	public void setDataEventEnabled(boolean b) throws JposException, RemoteException {
		// Whether queued data events are delivered after this call is up to the service; nothing
		// in this class dispatches events.
		try {
			((ScaleService13)getDeviceService()).setDataEventEnabled(b);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return maximum number of display text characters
	 */
	public int getMaxDisplayTextChars() throws JposException, RemoteException {
		try {
			// displayText below does not compare its string's length with this limit, so an
			// over-long string is left for the service to reject.
			return ((ScaleService13)getDeviceService()).getMaxDisplayTextChars();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return sales price
	 * @see ScaleService13#getSalesPrice()
	 */
	public long getSalesPrice() throws JposException, RemoteException {
		try {
			// Price values are longs, matching the JavaPOS currency type; no scaling is applied
			// here.
			return ((ScaleService13)getDeviceService()).getSalesPrice();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return tare weight
	 */
	public int getTareWeight() throws JposException, RemoteException {
		try {
			return ((ScaleService13)getDeviceService()).getTareWeight();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @param weight new tare weight value
	 */
	public void setTareWeight(int weight) throws JposException, RemoteException {
		// Does not consult getCapTareWeight first. A service without tare support answers with its
		// own JposException, which is rethrown unchanged.
		try {
			((ScaleService13)getDeviceService()).setTareWeight(weight);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return unit price
	 */
	public long getUnitPrice() throws JposException, RemoteException {
		try {
			return ((ScaleService13)getDeviceService()).getUnitPrice();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @param unitPrice unit price
	 */
	public void setUnitPrice(long unitPrice) throws JposException,RemoteException  {
		// The unit price is forwarded untouched; any combining of it with the weight into a sales
		// price happens in the service.
		try {
			((ScaleService13)getDeviceService()).setUnitPrice(unitPrice);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return power notification mode
	 */
	public int getPowerNotify() throws JposException, JposException, RemoteException {
		try {
			// Power notify and power state also go through ScaleService13, so they too need a
			// 1.3-level service.
			return ((ScaleService13)getDeviceService()).getPowerNotify();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @param n see JavaPOS specification
	 */
	public void setPowerNotify(int n) throws JposException,JposException, RemoteException  {
		// n is forwarded without a range check; an invalid value is for the service to reject.
		try {
			((ScaleService13)getDeviceService()).setPowerNotify(n);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @return power state
	 */
	public int getPowerState() throws JposException, JposException, RemoteException  {
		try {
			return ((ScaleService13)getDeviceService()).getPowerState();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * remove queued data events
	 */
	public void clearInput() throws JposException, RemoteException  {
		// Per JavaPOS this discards queued input; it is forwarded as is, since this class keeps no
		// queue of its own to clear.
		try {
			((ScaleService13)getDeviceService()).clearInput();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * @param s display text on the scale
	 */
	public void displayText(String s) throws JposException, RemoteException  {
		// A null string is passed through as well; any check on it is up to the service.
		try {
			((ScaleService13)getDeviceService()).displayText(s);
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
	/**
	 * Zero out scale
	 */
	public void zeroScale() throws JposException, RemoteException  {
		// As with every method here, nothing is checked before the call: a closed or zombie
		// control is detected only after the service call has thrown.
		try {
			((ScaleService13)getDeviceService()).zeroScale();
		} catch(JposException jx) {
			throw jx;
		} catch(ClassCastException ccx) {
			throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");
		} catch(Exception x) {
			if (isZombie()) {
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);
		}
	}
}
