/*
 * Client-side JavaPOS signature capture service that forwards each signature capture property and
 * method to a remote device control object returned by getRemoteDeviceControl() from the
 * ProxyDeviceService base. Each forwarder casts that object to a version-specific remote interface
 * (RemoteSignatureCaptureControl12 or RemoteSignatureCaptureControl13), makes the call, and turns
 * failures into JposException codes in one fixed order: a JposException passes through unchanged,
 * a failed cast becomes JPOS_E_ILLEGAL, a RemoteException becomes JPOS_E_OFFLINE, and anything
 * else becomes JPOS_E_CLOSED when no remote control exists or JPOS_E_FAILURE otherwise. The remote
 * control class is loaded by name on first request and cached in a static field shared by all
 * instances.
 */
package com.ibm.retail.AEF.io;

import java.awt.Point;
import java.rmi.RemoteException;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.SignatureCaptureService14;

/**
 * Proxy for the 1.4 signature capture service interface; the connection, lifecycle and remote
 * lookup come from ProxyDeviceService, and this class adds only the typed forwarding and error
 * mapping.
 */
class ProxySignatureCaptureService extends ProxyDeviceService implements SignatureCaptureService14 {
     public static final java.lang.String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 \n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  /**
   * Static factory and the only way to build an instance, since the constructor is private; any
   * JposException from the base constructor propagates to the caller.
   */
  static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry)
    throws JposException {
    return new ProxySignatureCaptureService(logicalDeviceName, jposEntry);
  }

  /**
   * Passes the logical name and configuration entry straight to the base class, which holds them;
   * this class keeps no per-instance state of its own.
   */
  private ProxySignatureCaptureService(String logicalDeviceName, JposEntry jposEntry)
    throws JposException {
    super(logicalDeviceName, jposEntry);
  }

  /**
   * Lazy cache: the first call loads the class by name and stores it in the static field, and
   * later calls return the stored value. If loading fails, loadClass throws NoClassDefFoundError
   * before the assignment, so the field stays null and the next call tries again.
   */
  protected java.lang.Class getRemoteDeviceControlClass() {
    return remoteSignatureCaptureControlClass == null
      ? remoteSignatureCaptureControlClass = loadClass("com.ibm.retail.AEF.io.RemoteSignatureCaptureControl")
      : remoteSignatureCaptureControlClass;
  }

  /**
   * In the JavaPOS version encoding of major * 1000000 + minor * 1000 + build, 1004000 reads as
   * 1.4.0, which matches the SignatureCaptureService14 interface declared above.
   */
  protected int getProxyDeviceServiceVersion()
  {
    return 1004000;
  }

  /**
   * Static, so every proxy instance in the same class loader shares one cached value; null until
   * getRemoteDeviceControlClass first runs.
   */
  static java.lang.Class remoteSignatureCaptureControlClass;

  // ----------------------------------------------------------------
  // SignatureCaptureService1.2
  // ----------------------------------------------------------------
  
  public boolean getCapDisplay() throws JposException {
	    // The catch order matters: JposException comes first so an error raised by the remote side
	    // reaches the caller with its own code instead of being wrapped by the general Exception
	    // handler as JPOS_E_FAILURE.
	    try {
	       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getCapDisplay();
	    } catch(JposException jx) {
	       // Rethrown as is, keeping the remote error code and message intact.
	       throw jx;
	    } catch(ClassCastException ccx) {
	       // A ClassCastException means the remote control object does not implement the 1.2
	       // remote interface, so the call is reported as not supported rather than as a failure.
	       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
	    } catch(RemoteException rx) {
	       // A RemoteException is a transport problem, so it maps to JPOS_E_OFFLINE and the cause
	       // is not attached.
	       throw new JposException(JPOS_E_OFFLINE);
	    } catch(Exception x) {
	       // If no remote control exists, the cast of null succeeds and the call throws
	       // NullPointerException, which lands here; the second lookup then yields JPOS_E_CLOSED.
	       // Any other unexpected exception becomes JPOS_E_FAILURE, with its text and cause kept.
	       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
	       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
	    }
	  }	
	
  /**
   * Same forwarding and error mapping as getCapDisplay; the returned flag comes from the remote
   * object unchanged.
   */
  public boolean getCapRealTimeData() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getCapRealTimeData();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Reads the remote user-terminated capability through the 1.2 interface; no local caching, so
   * every read is a remote round trip.
   */
  public boolean getCapUserTerminated() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getCapUserTerminated();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Getter half of the AutoDisable property; the value lives on the remote side, not in this
   * proxy.
   */
  public boolean getAutoDisable() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getAutoDisable();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  /**
   * The flag is forwarded unchanged; any rejection by the remote service comes back as its own
   * JposException.
   */
  public void setAutoDisable(boolean enable) throws JposException {
    try {
       ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).setAutoDisable(enable);
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * The count is read remotely on each call, so two calls in a row can differ if data arrives
   * between them.
   */
  public int getDataCount() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getDataCount();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Reads the remote DataEventEnabled flag; the proxy keeps no local copy to fall out of step.
   */
  public boolean getDataEventEnabled() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getDataEventEnabled();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
 
  /**
   * Enabling or disabling data events is decided entirely by the remote control; this method only
   * relays the boolean.
   */
  public void setDataEventEnabled(boolean enable) throws JposException {
    try {
       ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).setDataEventEnabled(enable);
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * The horizontal coordinate bound is taken from the remote device on each call rather than
   * stored at open time.
   */
  public int getMaximumX() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getMaximumX();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  /**
   * Counterpart of getMaximumX for the vertical bound, with the same error mapping.
   */
  public int getMaximumY() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getMaximumY();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Returns whatever point array the remote call delivers; this method neither checks it for null
   * nor changes it.
   */
  public Point[] getPointArray() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getPointArray();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Raw capture bytes are passed through as received from the remote control, with no decoding
   * here.
   */
  public byte[] getRawData() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getRawData();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Getter of RealTimeDataEnabled, read from the remote control through the 1.2 interface.
   */
  public boolean getRealTimeDataEnabled() throws JposException {
    try {
       return ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).getRealTimeDataEnabled();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Relays the new RealTimeDataEnabled value; whether it is accepted is decided remotely.
   */
  public void setRealTimeDataEnabled(boolean enable) throws JposException {
    try {
       ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).setRealTimeDataEnabled(enable);
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * The name argument is forwarded unchanged; no null or empty check happens in this proxy.
   */
  public void beginCapture(String name) throws JposException {
    try {
       ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).beginCapture(name);
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
  
  /**
   * Asks the remote control to discard its buffered input; failures follow the same mapping as
   * every other forwarder.
   */
  public void clearInput() throws JposException {
    try {
       ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).clearInput();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }
 
  /**
   * Forwards the end of a capture to the remote control; no local capture state is kept to check
   * it against.
   */
  public void endCapture() throws JposException {
    try {
       ((RemoteSignatureCaptureControl12)getRemoteDeviceControl()).endCapture();
    } catch(JposException jx) {
       throw jx;
    } catch(ClassCastException ccx) {
       throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
       throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
       if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
       else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  // ----------------------------------------------------------------
  // SignatureCaptureService1.3
  // ----------------------------------------------------------------
  
  public int getCapPowerReporting() throws JposException {
    // The 1.3 members cast to RemoteSignatureCaptureControl13 instead, so a remote object that
    // implements only the 1.2 interface makes these calls fail with JPOS_E_ILLEGAL while the 1.2
    // members still work.
    try {
      return ((RemoteSignatureCaptureControl13)getRemoteDeviceControl()).getCapPowerReporting();
    } catch(JposException jx) {
      throw jx;
    } catch(ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
      throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
      if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
      else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  /**
   * Reads the current power notification setting from the remote control through the 1.3
   * interface.
   */
  public int getPowerNotify() throws JposException {
    try {
      return ((RemoteSignatureCaptureControl13)getRemoteDeviceControl()).getPowerNotify();
    } catch(JposException jx) {
      throw jx;
    } catch(ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
      throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
      if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
      else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  /**
   * The value is forwarded with no range check here; validation, if any, happens on the remote
   * side.
   */
  public void setPowerNotify(int value) throws JposException {
    try {
      ((RemoteSignatureCaptureControl13)getRemoteDeviceControl()).setPowerNotify(value);
    } catch(JposException jx) {
      throw jx;
    } catch(ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
      throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
      if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
      else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  /**
   * Power state is queried remotely on every call; a RemoteException here yields JPOS_E_OFFLINE
   * rather than a power state value.
   */
  public int getPowerState() throws JposException {
    try {
      return ((RemoteSignatureCaptureControl13)getRemoteDeviceControl()).getPowerState();
    } catch(JposException jx) {
      throw jx;
    } catch(ClassCastException ccx) {
      throw new JposException(JPOS_E_ILLEGAL, "illegal method");
    } catch(RemoteException rx) {
      throw new JposException(JPOS_E_OFFLINE);
    } catch(Exception x) {
      if (getRemoteDeviceControl() == null) throw new JposException(JPOS_E_CLOSED);
      else throw new JposException(JPOS_E_FAILURE, x.toString(), x);
    }
  }

  // ----------------------------------------------------------------

  static java.lang.Class loadClass(String className) {
    // Class.forName uses this class's loader and initializes the named class; the checked
    // ClassNotFoundException is turned into a NoClassDefFoundError so that callers such as
    // getRemoteDeviceControlClass need not declare it, and only the message of the original
    // exception is kept.
    try {
      return java.lang.Class.forName(className);
    } catch(java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }



}
