/*
 * Serves cash changer calls arriving from a remote client by forwarding each one to the device
 * service object returned by getDeviceService(). Every property and method casts that object to
 * CashChangerService12, or to CashChangerService13 for the power members, and calls the matching
 * service method with the arguments unchanged. All share one error translation: device errors pass
 * through as they are, a service lacking the required interface yields JPOS_E_ILLEGAL, and any
 * other exception becomes a RemoteException when the control is a zombie, JPOS_E_CLOSED when no
 * service is attached, or otherwise JPOS_E_FAILURE wrapping the original exception. The class has
 * no instance fields; the service reference and the zombie flag are reached through the inherited
 * getDeviceService() and isZombie().
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.CashChangerService12;
import jpos.services.CashChangerService13;

/**
 * Implementing RemoteCashChangerControl14 commits this class to every 1.2 and 1.3 member, since
 * that interface adds nothing itself and extends the 1.3 one.
 */
class RemoteCashChangerControl 
  extends RemoteDeviceControlImpl 
  implements RemoteCashChangerControl14 {

  /**
   * A license notice string constant; no code in this class reads it.
   */
  public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of Acme\n" +
    "5639-P49 \n" + 
    "(C) Copyright Acme Ltd. 2004. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

  /**
   * Package-private, so only code in this package can create one; the DeviceServer goes straight
   * to the superclass and nothing else is set up here.
   */
  RemoteCashChangerControl(DeviceServer deviceServer) 
    throws RemoteException {
    super(deviceServer);
  }

  // Properties
  
  public boolean getCapDiscrepancy() throws JposException, RemoteException {
    // The cast sits inside the try, so a service that does not implement CashChangerService12
    // lands in the ClassCastException handler. If getDeviceService() returns null, the cast still
    // succeeds, the call throws NullPointerException, and the general handler turns that into
    // JPOS_E_CLOSED unless the control is a zombie.
    try {
      return ((CashChangerService12)getDeviceService()).getCapDiscrepancy();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      // The zombie check comes first, so a zombie control reports a RemoteException even when its
      // service is also null; getDeviceService() is read again here, so the closed test reflects
      // the state after the failure, not before the call.
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      // Example: an IllegalStateException from the service becomes JPOS_E_FAILURE with that
      // exception's toString() as the message and the exception itself as the cause.
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Each capability getter repeats this forwarding and error mapping, differing only in the
   * service getter it calls.
   */
  public boolean getCapEmptySensor() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getCapEmptySensor();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Capabilities are not cached; every call makes a fresh service request, so the answer follows
   * whatever service getDeviceService() returns at that moment.
   */
  public boolean getCapFullSensor() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getCapFullSensor();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public boolean getCapNearEmptySensor() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getCapNearEmptySensor();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public boolean getCapNearFullSensor() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getCapNearFullSensor();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * AsyncMode is neither stored nor cached in this class, so each get reflects the service's
   * current value.
   */
  public boolean getAsyncMode() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getAsyncMode();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * The boolean goes to the service unchanged; any rejection by the service arrives as its
   * JposException and is rethrown as is.
   */
  public void setAsyncMode(boolean asyncMode) throws JposException, RemoteException {
    try {
      ((CashChangerService12)getDeviceService()).setAsyncMode(asyncMode);
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * AsyncResultCode and its extended form are read fresh from the service on each call, with the
   * standard error mapping.
   */
  public int getAsyncResultCode() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getAsyncResultCode();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public int getAsyncResultCodeExtended() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getAsyncResultCodeExtended();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Currency lists and codes pass through as strings, with no parsing or validation in this layer.
   */
  public String getCurrencyCashList() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getCurrencyCashList();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public String getCurrencyCode() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getCurrencyCode();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * A null or unsupported currency code is not checked here; a NullPointerException thrown by the
   * service becomes JPOS_E_FAILURE unless the control is a zombie or has no service.
   */
  public void setCurrencyCode(String currencyCode) throws JposException, RemoteException {
    try {
      ((CashChangerService12)getDeviceService()).setCurrencyCode(currencyCode);
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public String getCurrencyCodeList() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getCurrencyCodeList();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * This layer does not check CurrentExit against getDeviceExits().
   */
  public int getCurrentExit() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getCurrentExit();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * An out-of-range exit number reaches the service as is.
   */
  public void setCurrentExit(int exit) throws JposException, RemoteException {
    try {
      ((CashChangerService12)getDeviceService()).setCurrentExit(exit);
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public int getDeviceExits() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getDeviceExits();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * DeviceStatus and FullStatus are plain int pass-throughs of whatever the service returns.
   */
  public int getDeviceStatus() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getDeviceStatus();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public String getExitCashList() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getExitCashList();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public int getFullStatus() throws JposException, RemoteException {
    try {
      return ((CashChangerService12)getDeviceService()).getFullStatus();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  // Methods
  
  public void dispenseCash(String cashList) throws JposException, RemoteException {
    // Dispense requests are forwarded without inspecting the cash list or the amount; no
    // formatting or limit is checked in this layer.
    try {
      ((CashChangerService12)getDeviceService()).dispenseCash(cashList);
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * An amount of zero or below is passed on unchanged.
   */
  public void dispenseChange(int amount) throws JposException, RemoteException {
    try {
      ((CashChangerService12)getDeviceService()).dispenseChange(amount);
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Both arrays go to the service for it to fill; a null array is not checked here, and any
   * resulting exception is mapped by the general handler.
   */
  public void readCashCounts(String[] cashCounts, boolean[] discrepancy) throws JposException, RemoteException {
    try {
      ((CashChangerService12)getDeviceService()).readCashCounts(cashCounts, discrepancy);
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  // 1.3 Specific methods
  
  public int getCapPowerReporting() throws JposException, RemoteException {
    // The 1.3 members cast to CashChangerService13, so a service implementing only the 1.2
    // interface yields JPOS_E_ILLEGAL here while the 1.2 members above still work.
    try {
      return ((CashChangerService13)getDeviceService()).getCapPowerReporting();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * PowerNotify is forwarded in both directions without caching, so getPowerNotify returns what
   * the service currently holds.
   */
  public int getPowerNotify() throws JposException, RemoteException {
    try {
      return ((CashChangerService13)getDeviceService()).getPowerNotify();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  public void setPowerNotify(int powerNotify) throws JposException, RemoteException {
    try {
      ((CashChangerService13)getDeviceService()).setPowerNotify(powerNotify);
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * PowerState comes straight from the service; this class adds no power tracking of its own.
   */
  public int getPowerState() throws JposException, RemoteException {
    try {
      return ((CashChangerService13)getDeviceService()).getPowerState();
    } catch (JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) { throw new RemoteException("zombie"); }
      if (getDeviceService() == null) { throw new JposException(JposConst.JPOS_E_CLOSED); }
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
    }
  }
}
