/*
 * Exposes a JavaPOS CAT device service to remote RMI callers: each public method fetches the
 * service object from the base class through getDeviceService(), casts it to CATService14 and
 * forwards the call with its arguments unchanged. The service's result is returned as is, except
 * for the transaction type, which is parsed from text to an int. This class keeps no state of its
 * own; the device service and the zombie flag come from inherited methods and are read again on
 * every call. Every method maps failures the same way: a JposException from the service passes
 * through, a service of the wrong type becomes JPOS_E_ILLEGAL, and any other exception becomes a
 * RemoteException if the control is a zombie, JPOS_E_CLOSED if no service is present, or
 * JPOS_E_FAILURE wrapping the cause.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.CATService14;

/**
 * Being package-private, the class can be named and constructed only from inside its package;
 * other code works with it through RemoteCATControl14 or its base types. Every public method
 * repeats one try/catch template, so a change to the error mapping has to be made in each method
 * to keep them consistent.
 */
class RemoteCATControl extends RemoteDeviceControlImpl implements RemoteCATControl14
{
/**
 * A compile-time constant built only from literals, so its text is inlined into any class that
 * refers to it rather than read from this class at run time.
 */
public static final String COPYRIGHT =
"\n\nLicensed Materials - Property of Example Vendor\n"
+"5639-P49 \n" 
+"(C) Copyright Example Vendor Inc. 2004. All Rights Reserved.\n"
+"US Government Users Restricted Rights - Use, duplication or\n"
+"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"
;


/**
 * Passes the DeviceServer straight to the base class and adds no fields; any RemoteException from
 * the base constructor reaches whoever creates the control.
 */
RemoteCATControl(DeviceServer ds) throws RemoteException {
	super(ds);
}


/**
 * Returns the service's capability flag without caching it, so each call queries the service again
 * and reflects its current answer.
 */
public boolean getCapAdditionalSecurityInformation() throws JposException, RemoteException
{
  try {
    // The cast is done on every call rather than once, so a service that does not implement
    // CATService14 is caught here each time and reported through the ClassCastException branch.
    return ((CATService14) getDeviceService()).getCapAdditionalSecurityInformation();
  } catch (final JposException jx) {
    // Rethrows the same object, so the service's error code and message reach the caller
    // unaltered. This clause has to come before the Exception clause, because Java rejects a catch
    // for a subclass placed after a catch for its superclass.
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    // Reached only when getDeviceService() returns an object that is not a CATService14. A null
    // service never gets here, because casting null succeeds and the NullPointerException from the
    // call falls to the generic catch.
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    // Zombie state is checked before a missing service, so a zombie control with no service
    // reports RemoteException rather than JPOS_E_CLOSED. Example: service null, not zombie: the
    // call throws NullPointerException, this branch finds getDeviceService() null and throws
    // JPOS_E_CLOSED.
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * No device-state check happens here; conditions such as the device being open are left to the
 * service, or to the NullPointerException path when no service is set.
 */
public boolean getCapAuthorizeCompletion() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapAuthorizeCompletion();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    // The JPOS_E_FAILURE branch uses the caught exception's toString() as the message and attaches
    // the exception as the cause, so the caller sees both its type and its text.
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * The result is a primitive boolean, so no null value can come back through this method.
 */
public boolean getCapAuthorizePreSales() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapAuthorizePreSales();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    // The message is fixed text and the ClassCastException is not attached as a cause, so the
    // caller gets only the JPOS_E_ILLEGAL code.
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Forwarded exactly like the other capability getters; any change in error handling has to be
 * mirrored here.
 */
public boolean getCapAuthorizeRefund() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapAuthorizeRefund();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Reads the capability flag from the service each time, so its value follows the service even if
 * that changes between calls.
 */
public boolean getCapAuthorizeVoid() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapAuthorizeVoid();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Same forwarding and mapping; a service that is a CATService14 but fails internally surfaces as
 * JPOS_E_FAILURE.
 */
public boolean getCapAuthorizeVoidPreSales() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapAuthorizeVoidPreSales();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Flag read from the service; getCenterResultCode further down fetches the related text through
 * the same path.
 */
public boolean getCapCenterResultCode() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapCenterResultCode();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Paired in this class with checkCard, which is forwarded through the same cast and error mapping.
 */
public boolean getCapCheckCard() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapCheckCard();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Unlike most capability getters here this returns an int, passed through with no range check, so
 * whatever code the service gives reaches the caller.
 */
public int getCapDailyLog() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapDailyLog();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Boolean read from the service each call; no default is supplied here if the service cannot
 * answer, only the mapped exception.
 */
public boolean getCapInstallments() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapInstallments();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Flag read from the service; getPaymentDetail below returns the matching text through the same
 * cast.
 */
public boolean getCapPaymentDetail() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapPaymentDetail();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * The authorize methods below take a tax amount that this class hands on without looking at this
 * flag, so any check against it is the service's.
 */
public boolean getCapTaxOthers() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapTaxOthers();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Read on each call from the service; getTransactionNumber below returns the related text value.
 */
public boolean getCapTransactionNumber() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapTransactionNumber();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Capability flag only; the current mode is read and written through getTrainingMode and
 * setTrainingMode below.
 */
public boolean getCapTrainingMode() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCapTrainingMode();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * The text is returned exactly as the service gives it, including null, with no masking or
 * trimming in this class.
 */
public String getAccountNumber() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getAccountNumber();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Returns whatever the service currently holds; the value written through the setter below is kept
 * only by the service.
 */
public String getAdditionalSecurityInformation() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getAdditionalSecurityInformation();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * The argument, null included, goes to the service unchecked; any validation and the resulting
 * JposException come from the service.
 */
public void setAdditionalSecurityInformation(String passedAdditionalSecurityInformation) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).setAdditionalSecurityInformation(passedAdditionalSecurityInformation);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * String result passed through unaltered; null from the service reaches the caller as null.
 */
public String getApprovalCode() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getApprovalCode();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Reads the mode from the service; this class keeps no copy, so the answer always reflects the
 * service's stored value.
 */
public boolean getAsyncMode() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getAsyncMode();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * The flag is stored only in the service, so a later getAsyncMode shows whatever the service kept,
 * even if it adjusted the value.
 */
public void setAsyncMode(boolean passedAsyncMode) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).setAsyncMode(passedAsyncMode);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Returned as the service gives it; no conversion or lookup happens here.
 */
public String getCardCompanyID() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCardCompanyID();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Text result forwarded unchanged; the matching capability flag is read by getCapCenterResultCode
 * above.
 */
public String getCenterResultCode() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getCenterResultCode();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Returns the service's text as is; this class does not store or combine results from
 * accessDailyLog calls.
 */
public String getDailyLog() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getDailyLog();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Int value read from the service each call, with no range check; the authorize methods take a
 * payment condition argument that is also passed through unchecked.
 */
public int getPaymentCondition() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getPaymentCondition();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Text forwarded as the service returns it, null included.
 */
public String getPaymentDetail() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getPaymentDetail();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * An int here, unlike getTransactionNumber, which returns text; neither is converted by this
 * class.
 */
public int getSequenceNumber() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getSequenceNumber();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Text value returned unaltered from the service.
 */
public String getSlipNumber() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getSlipNumber();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Reads the current mode from the service rather than from any cached field.
 */
public boolean getTrainingMode() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getTrainingMode();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * The new mode is held only by the service; if the service refuses it, its JposException passes to
 * the caller unchanged.
 */
public void setTrainingMode(boolean passedTrainingMode) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).setTrainingMode(passedTrainingMode);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Returned as text unaltered, in contrast with getTransactionType below, which converts its text
 * to a number.
 */
public String getTransactionNumber() throws JposException, RemoteException
{
  try {
    return ((CATService14) getDeviceService()).getTransactionNumber();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Same pattern. The service gives the type as a String; it is passed on as an int.
 */
public int getTransactionType() throws JposException, RemoteException
{
  try {
    // Integer.parseInt throws NumberFormatException for null or non-numeric text, and that
    // exception falls to the generic catch. Example: service returns "12" and the caller gets 12;
    // service returns "abc", the service is present and not a zombie, and the caller gets
    // JPOS_E_FAILURE carrying the NumberFormatException.
    return Integer.parseInt(((CATService14) getDeviceService()).getTransactionType());
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    // In this method the generic catch can also be reached by a parse failure, so a zombie control
    // or missing service is reported the same way even when parsing was the cause.
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * The three ints are passed in the same order with no range checks; bad arguments are reported by
 * the service as a JposException.
 */
public void accessDailyLog(int passedFunction, int passedIndex, int passedCount) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).accessDailyLog(passedFunction, passedIndex, passedCount);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Timeout and payment condition are ints, while amount and tax are longs; no arithmetic is done
 * here, so the amount is never combined with the tax before forwarding.
 */
public void authorizeCompletion(int passedTimeout, long passedAmount, long passedTaxOthers, int passedPaymentCondition) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).authorizeCompletion(passedTimeout, passedAmount, passedTaxOthers, passedPaymentCondition);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Arguments go to the service in the order received; any timeout handling and any waiting happen
 * inside the service call.
 */
public void authorizePreSales(int passedTimeout, long passedAmount, long passedTaxOthers, int passedPaymentCondition) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).authorizePreSales(passedTimeout, passedAmount, passedTaxOthers, passedPaymentCondition);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Forwarded with the same four arguments and error mapping as the other authorize calls.
 */
public void authorizeRefund(int passedTimeout, long passedAmount, long passedTaxOthers, int passedPaymentCondition) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).authorizeRefund(passedTimeout, passedAmount, passedTaxOthers, passedPaymentCondition);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Returns nothing, so a completed call means only that the service raised no exception; any result
 * is read back through the getters above.
 */
public void authorizeSales(int passedTimeout, long passedAmount, long passedTaxOthers, int passedPaymentCondition) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).authorizeSales(passedTimeout, passedAmount, passedTaxOthers, passedPaymentCondition);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Amount and tax reach the service as given, with no sign or range check in this class.
 */
public void authorizeVoid(int passedTimeout, long passedAmount, long passedTaxOthers, int passedPaymentCondition) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).authorizeVoid(passedTimeout, passedAmount, passedTaxOthers, passedPaymentCondition);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Same four-argument forwarding; errors raised by the service pass through as its own
 * JposException.
 */
public void authorizeVoidPreSales(int passedTimeout, long passedAmount, long passedTaxOthers, int passedPaymentCondition) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).authorizeVoidPreSales(passedTimeout, passedAmount, passedTaxOthers, passedPaymentCondition);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Timeout and card type are handed on unchanged; getCapCheckCard above reports the related
 * capability.
 */
public void checkCard(int passedTimeout, int passedCardType) throws JposException, RemoteException

{
  try {
    ((CATService14) getDeviceService()).checkCard(passedTimeout, passedCardType);
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}

/**
 * Also goes through the CATService14 cast, so a service of another type gets JPOS_E_ILLEGAL even
 * for this call.
 */
public void clearOutput() throws JposException, RemoteException
{
  try {
    ((CATService14) getDeviceService()).clearOutput();
  } catch (final JposException jx) {
    throw jx;
  } catch (final java.lang.ClassCastException ccx) {
    throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
  } catch (final Exception x) {
    // Same ordering as every other method: zombie first, then missing service, then JPOS_E_FAILURE
    // wrapping the cause.
    if(isZombie())
      throw new RemoteException("zombie");
    else if(getDeviceService() == null)
      throw new JposException(JposConst.JPOS_E_CLOSED);
    else
      throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
  }
}


}
