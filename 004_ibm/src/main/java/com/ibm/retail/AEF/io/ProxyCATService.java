/*
 * Adapts the JavaPOS CATService14 interface to a remote device control. Each CAT property and
 * method, apart from the power ones, casts the object from getRemoteDeviceControl() to
 * RemoteCATControl14, forwards the call with its arguments unchanged and returns the result. Every
 * forwarding method maps failures the same way: a JposException passes through, a failed cast
 * becomes JPOS_E_ILLEGAL, a RemoteException becomes JPOS_E_OFFLINE, and any other exception
 * becomes JPOS_E_CLOSED when no control is held or JPOS_E_FAILURE otherwise. Instances come only
 * from newInstance, and the remote control class is loaded by name once and cached in a static
 * field. Power properties are answered locally.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.CATService14;

/**
 * <p>Proxy object for a dynamically-loaded JposServiceInstance that runs on a remote JavaPOS server</p>
 */

class ProxyCATService extends ProxyDeviceService
                         implements CATService14 {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  /** Returns a new instance of this class
   *
   * @param logicalDeviceName the logical device name
   * @param jposEntry the JposEntry for this device
   * @throws JposException if anything goes wrong
   */
  static JposServiceInstance newInstance(String logicalDeviceName, JposEntry jposEntry) throws JposException {
      // The constructor is private, so this factory is the only way for other code to create the
      // proxy. A JposException raised while the superclass sets itself up from the logical name
      // and JposEntry reaches the caller unchanged.
      return new ProxyCATService(logicalDeviceName, jposEntry);
  }

  /** Constructor
   *
   * @param logicalDeviceName the logical device name
   * @param jposEntry the JposEntry for this device
   * @throws JposException if anything goes wrong
   */
  private ProxyCATService(String logicalDeviceName, JposEntry jposEntry) throws JposException {
      // All per-instance setup happens in ProxyDeviceService; this class declares no instance
      // fields of its own, only the static class cache below.
      super(logicalDeviceName, jposEntry);
  }

  /*
   *  @see com.ibm.retail.AEF.io.ProxyDeviceService#getRemoteDeviceControlClass()
   */
  static Class remoteCATControlClass;
  /**
   * On the first call the static field is null, so the class is looked up by name and stored, and
   * the assignment expression itself yields the Class that is returned. Later calls, from any
   * instance, return the cached object without another lookup. If the lookup fails, classForName
   * throws an Error and the field stays null.
   */
  protected Class getRemoteDeviceControlClass() {
      return
          remoteCATControlClass == null
          ? remoteCATControlClass = classForName("com.ibm.retail.AEF.io.RemoteCATControl")
          : remoteCATControlClass;
  }

  /*
   * @see com.ibm.retail.AEF.io.ProxyDeviceService#getProxyDeviceServiceVersion()
   */
  protected int getProxyDeviceServiceVersion() {
      // Fixed constant handed to the superclass through this hook; it is the same for every
      // instance and does not depend on the remote device.
      return 1004000;
  }

/*
 * 
 * Remote method call implementations
 */

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapAdditionalSecurityInformation}
 */
public boolean getCapAdditionalSecurityInformation() throws JposException {

    // returnValue needs no initial value: every catch branch below throws, so the compiler can
    // prove it is assigned whenever control reaches the return.
    boolean returnValue;

    try {

        // The cast is checked at run time: if the held control is not a RemoteCATControl14, a
        // ClassCastException is thrown before any remote call. If getRemoteDeviceControl() returns
        // null, casting null succeeds and the method call then throws NullPointerException
        // instead.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapAdditionalSecurityInformation();

    } catch(JposException jx) {

        // Caught first so that an error code produced by the remote device reaches the caller as
        // is; without this branch the generic Exception handler would rewrap it as JPOS_E_FAILURE.
        throw jx;

    } catch (ClassCastException ccx) {

        // Raised only when the held control does not implement RemoteCATControl14; the description
        // is always the fixed text "illegal method".
        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        // A RemoteException means the call failed on the remote link. This catch must come before
        // catch(Exception), because Java rejects a catch for a subclass placed after one for its
        // superclass.
        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        // getRemoteDeviceControl() is called a second time to tell the cases apart. Trace: with no
        // control held, the call above throws NullPointerException, lands here, the check finds
        // null and JPOS_E_CLOSED is thrown; with a control held, the original exception becomes
        // the cause of a JPOS_E_FAILURE.
        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapAuthorizeCompletion}
 */
public boolean getCapAuthorizeCompletion() throws JposException {

    boolean returnValue;

    try {

        // The boolean comes back from the remote control unchanged. A false here means the remote
        // side answered false, never that the call failed, since every failure throws instead of
        // returning.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapAuthorizeCompletion();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapAuthorizePreSales}
 */
public boolean getCapAuthorizePreSales() throws JposException {

    boolean returnValue;

    try {

        // Nothing is cached locally: each read of this capability costs one remote call, and two
        // reads can differ if the remote side changes its answer.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapAuthorizePreSales();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapAuthorizeRefund}
 */
public boolean getCapAuthorizeRefund() throws JposException {

    boolean returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapAuthorizeRefund();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        // The new JposException carries only the JPOS_E_OFFLINE code; the RemoteException's
        // message and cause are dropped at this point.
        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapAuthorizeVoid}
 */
public boolean getCapAuthorizeVoid() throws JposException {

    boolean returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapAuthorizeVoid();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        // Errors are not caught here: an Error such as NoClassDefFoundError passes every catch and
        // reaches the caller unchanged, since catch(Exception) covers only Exception and its
        // subclasses.
        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapAuthorizeVoidPreSales}
 */
public boolean getCapAuthorizeVoidPreSales() throws JposException {

    boolean returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapAuthorizeVoidPreSales();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        // The FAILURE exception keeps x as its cause, and x.toString() puts the class name and
        // message into the description; for example an IllegalStateException with message "busy"
        // gives "java.lang.IllegalStateException: busy".
        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapCenterResultCode}
 */
public boolean getCapCenterResultCode() throws JposException {

    boolean returnValue;

    try {

        // Boolean capability read through the same path as getCenterResultCode further down, which
        // returns the matching String.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapCenterResultCode();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapCheckCard}
 */
public boolean getCapCheckCard() throws JposException {

    boolean returnValue;

    try {

        // checkCard further down forwards the actual card check without reading this capability
        // first, so the proxy performs no local gate between the two.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapCheckCard();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapDailyLog}
 */
public int getCapDailyLog() throws JposException {

    int returnValue;

    try {

        // This capability is an int rather than a boolean; the value passes through unchanged, so
        // its range is whatever the remote control returns and no local mapping to JposConst
        // values is done.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapDailyLog();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapInstallments}
 */
public boolean getCapInstallments() throws JposException {

    boolean returnValue;

    try {

        // No local check of device state comes first, so any rule about when this property may be
        // read is left to the remote side, whose JposException the first catch passes on.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapInstallments();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapPaymentDetail}
 */
public boolean getCapPaymentDetail() throws JposException {

    boolean returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapPaymentDetail();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapTaxOthers}
 */
public boolean getCapTaxOthers() throws JposException {

    boolean returnValue;

    try {

        // The authorize methods below forward taxOthers without consulting this capability, so any
        // such check is left to the caller or the remote side.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapTaxOthers();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapTransactionNumber}
 */
public boolean getCapTransactionNumber() throws JposException {

    boolean returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapTransactionNumber();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCapTrainingMode}
 */
public boolean getCapTrainingMode() throws JposException {

    boolean returnValue;

    try {

        // setTrainingMode below forwards its argument without reading this capability first.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCapTrainingMode();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getAccountNumber}
 */
public String getAccountNumber() throws JposException {

    String returnValue;

    try {

        // The String is returned exactly as received, null included if the remote control returns
        // null; no trimming or formatting happens here.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getAccountNumber();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getAdditionalSecurityInformation}
 */
public String getAdditionalSecurityInformation() throws JposException {

    String returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getAdditionalSecurityInformation();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#setAdditionalSecurityInformation}
 */
public void setAdditionalSecurityInformation(String additionalSecurityInformation) throws JposException {

    // The argument, null included, is handed to the remote control as is. A void call has no
    // result, so only the exception mapping matters; when a RemoteException arrives, the proxy
    // cannot tell whether the remote property was already changed.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).setAdditionalSecurityInformation(additionalSecurityInformation);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getApprovalCode}
 */
public String getApprovalCode() throws JposException {

    String returnValue;

    try {

        // Same cast, forward and error mapping as the capability reads; only the return type
        // differs.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getApprovalCode();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getAsyncMode}
 */
public boolean getAsyncMode() throws JposException {

    boolean returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getAsyncMode();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#setAsyncMode}
 */
public void setAsyncMode(boolean asyncMode) throws JposException {

    // The mode lives only on the remote side; this proxy keeps no copy, so getAsyncMode asks the
    // remote control again on each read.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).setAsyncMode(asyncMode);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCardCompanyID}
 */
public String getCardCompanyID() throws JposException {

    String returnValue;

    try {

        // The String from the remote side is passed through unchanged; an empty or null value is
        // not turned into an error here.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCardCompanyID();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getCenterResultCode}
 */
public String getCenterResultCode() throws JposException {

    String returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getCenterResultCode();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getDailyLog}
 */
public String getDailyLog() throws JposException {

    String returnValue;

    try {

        // The proxy keeps nothing between accessDailyLog and this read; both go straight to the
        // remote control, so the result reflects the remote state at the moment of this call.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getDailyLog();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getPaymentCondition}
 */
public int getPaymentCondition() throws JposException {

    int returnValue;

    try {

        // The int passes through without a local range check; any mapping to named constants is up
        // to the caller.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getPaymentCondition();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getPaymentDetail}
 */
public String getPaymentDetail() throws JposException {

    String returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getPaymentDetail();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getSequenceNumber}
 */
public int getSequenceNumber() throws JposException {

    int returnValue;

    try {

        // Read fresh on each call; two calls around another operation can return different numbers
        // because nothing is stored in the proxy.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getSequenceNumber();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getSlipNumber}
 */
public String getSlipNumber() throws JposException {

    String returnValue;

    try {

        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getSlipNumber();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getTrainingMode}
 */
public boolean getTrainingMode() throws JposException {

    boolean returnValue;

    try {

        // Answered by the remote control; setTrainingMode below stores nothing locally either.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getTrainingMode();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#setTrainingMode}
 */
public void setTrainingMode(boolean trainingMode) throws JposException {

    // The boolean is forwarded as given; if the remote side refuses the change, its JposException
    // reaches the caller through the first catch.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).setTrainingMode(trainingMode);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getTransactionNumber}
 */
public String getTransactionNumber() throws JposException {

    String returnValue;

    try {

        // Returned as received from the remote control; no parsing into a number happens, unlike
        // getTransactionType.
        returnValue = ((RemoteCATControl14) getRemoteDeviceControl()).getTransactionNumber();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#getTransactionType}
 */
public String getTransactionType() throws JposException {

    // Integer.toString gives plain decimal text, for example 10 becomes "10" and -1 becomes "-1".
    // The conversion runs only after the remote call has returned, so a failed call never reaches
    // it.
    String returnValue;

    try {

        // The remote control passes the transaction type as an int; the service interface gives it as a String.
        returnValue = Integer.toString(((RemoteCATControl14) getRemoteDeviceControl()).getTransactionType());

    } catch(JposException jx) {

        // Integer.toString throws nothing, so any JposException here comes from the remote
        // getTransactionType and passes through unchanged.
        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

    return returnValue;

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#accessDailyLog}
 */
public void accessDailyLog(int type, int index, int count) throws JposException {

    // type, index and count are forwarded without local range checks; if the remote side rejects
    // them, its JposException reaches the caller unchanged.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).accessDailyLog(type,index,count);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#authorizeCompletion}
 */
public void authorizeCompletion(int timeout, long amount, long taxOthers, int processingData) throws JposException {

    // amount and taxOthers are long on both sides, so the full 64-bit value crosses without
    // narrowing. The caller's thread waits until the remote call returns or fails.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).authorizeCompletion(timeout,amount,taxOthers,processingData);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#authorizePreSales}
 */
public void authorizePreSales(int timeout, long amount, long taxOthers, int processingData) throws JposException {

    // The remote call receives timeout, amount, taxOthers and processingData in exactly this
    // order; swapping amount and taxOthers would still compile because both are long.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).authorizePreSales(timeout,amount,taxOthers,processingData);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#authorizeRefund}
 */
public void authorizeRefund(int timeout, long amount, long taxOthers, int processingData) throws JposException {

    // No local check of amount is made, so zero or negative values reach the remote control
    // unchanged.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).authorizeRefund(timeout,amount,taxOthers,processingData);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#authorizeSales}
 */
public void authorizeSales(int timeout, long amount, long taxOthers, int processingData) throws JposException {

    // If the link fails during the call, the RemoteException becomes JPOS_E_OFFLINE and the caller
    // learns nothing from the proxy about whether the remote side finished the authorization.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).authorizeSales(timeout,amount,taxOthers,processingData);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#authorizeVoid}
 */
public void authorizeVoid(int timeout, long amount, long taxOthers, int processingData) throws JposException {

    // Forwarded with the same four arguments and the same error mapping as the other authorize
    // calls; only the remote method differs.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).authorizeVoid(timeout,amount,taxOthers,processingData);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#authorizeVoidPreSales}
 */
public void authorizeVoidPreSales(int timeout, long amount, long taxOthers, int processingData) throws JposException {

    // timeout is passed on untouched; the proxy applies no timeout of its own, so the wait ends
    // only when the remote call returns or throws.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).authorizeVoidPreSales(timeout,amount,taxOthers,processingData);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#checkCard}
 */
public void checkCard(int timeout, int processingData) throws JposException {

    // Takes only timeout and processingData; both are forwarded as given, without consulting
    // getCapCheckCard.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).checkCard(timeout,processingData);

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}

/**
 * Remote method call implementation of 
 * {@link jpos.services.CATService14#clearOutput}
 */
public void clearOutput() throws JposException {

    // The proxy has no output queue of its own, so only what the remote side holds can be cleared
    // by this call.
    try {

        ((RemoteCATControl14) getRemoteDeviceControl()).clearOutput();

    } catch(JposException jx) {

        throw jx;

    } catch (ClassCastException ccx) {

        throw new JposException(JposConst.JPOS_E_ILLEGAL,"illegal method");

    } catch(RemoteException rx) {

        throw new JposException(JposConst.JPOS_E_OFFLINE);

    } catch(Exception x) {

        if (getRemoteDeviceControl() == null)

            throw new JposException(JposConst.JPOS_E_CLOSED);

        else

            throw new JposException(JposConst.JPOS_E_FAILURE,x.toString(),x);

    }

}
/**
 * The remote CAT control has no power reporting: the power properties are
 * those of a device without it.
 */
public int getCapPowerReporting() throws JposException {
    return JposConst.JPOS_PR_NONE;
}

/**
 * Always disabled, matching setPowerNotify, which accepts no other value; no remote call is made.
 */
public int getPowerNotify() throws JposException {
    return JposConst.JPOS_PN_DISABLED;
}

public void setPowerNotify(int powerNotify) throws JposException {
    // Only JPOS_PN_DISABLED passes, and it changes nothing because no value is stored; for example
    // JPOS_PN_ENABLED throws JPOS_E_ILLEGAL. The check is local, so it behaves the same with or
    // without a remote control held.
    if (powerNotify != JposConst.JPOS_PN_DISABLED)
        throw new JposException(JposConst.JPOS_E_ILLEGAL, "power reporting not supported");
}

public int getPowerState() throws JposException {
    // Fixed answer with no remote call, since power state is never tracked by this proxy.
    return JposConst.JPOS_PS_UNKNOWN;
}

/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
 * getRemoteDeviceControlClass needs no throws clause. That Error escapes every catch(Exception) in
 * this class; the original message is kept, but the exception is not attached as cause.
 */
static Class classForName(String className) {
    try {
        // The one-argument Class.forName loads through the defining class loader of this class, so
        // the named class must be visible to that loader.
        return Class.forName(className);
    } catch (ClassNotFoundException e) {

        // Shouldn't ever happen
        throw new NoClassDefFoundError(e.getMessage());
    }
}
}
