/*
 * Exposes a PIN pad device service to remote callers by forwarding each call to the service object
 * held by the superclass. Every public method reads that service with getDeviceService(), casts it
 * to PINPadService13 and calls the method of the same name with the same arguments, returning its
 * result unchanged. All methods map failures the same way. A JposException from the service passes
 * through as is, and a service of the wrong type becomes JPOS_E_ILLEGAL. Any other exception
 * becomes a RemoteException when isZombie() is true, JPOS_E_CLOSED when getDeviceService() returns
 * null, or otherwise JPOS_E_FAILURE wrapping the cause. No instance fields are declared here, so
 * the service reference is read fresh on every call.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.services.PINPadService13;

/**
 * This class extends RemoteDeviceControlImpl and implements 
 * the RemotePINPadControl14 interface.  It supports PINPad service instances 
 * conforming to the PINPadService13 interface and forwards each remote call
 * to the actual PINPad service instance.
 */ 
class RemotePINPadControl extends RemoteDeviceControlImpl implements RemotePINPadControl14
{
  public static final String COPYRIGHT =  
    "\n\n" +
    "Licensed Materials - Property of Example Corp\n" +
    "5639-P49 \n" +
    "(C) Copyright Example Corp. 2004. All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication or\n"+
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  /**
   * Local constructor.
   */
  RemotePINPadControl(DeviceServer deviceServer) throws RemoteException { 
    // Package-private, so only code in this package can create the control; the DeviceServer goes
    // to the superclass, whose getDeviceService() and isZombie() every method below relies on.
    super(deviceServer);
  }

  /**
   * Remote version of PINPadControl.getCapDisplay
   */
  public int getCapDisplay() throws jpos.JposException, java.rmi.RemoteException 
  {  
    // The try covers both the getDeviceService() read and the cast, so a missing or mistyped
    // service is caught by the handlers below instead of reaching the remote caller as an
    // unchecked exception.
    try { 
      // The cast is checked at run time: a service that is not a PINPadService13 throws
      // ClassCastException here, while a null service passes the cast and then fails with
      // NullPointerException on the call itself.
      return(((PINPadService13) getDeviceService()).getCapDisplay()); 
    } catch (jpos.JposException jx) {
      // Rethrown unchanged so the service's own error code and message reach the caller; this
      // handler must stay ahead of the Exception handler, which would otherwise wrap it as
      // JPOS_E_FAILURE, and Java rejects a subclass handler placed after its superclass.
      throw jx;
    } catch (ClassCastException ccx) {
      // Any attached object that does not implement PINPadService13 ends here and yields
      // JPOS_E_ILLEGAL with the text illegal method, rather than a failure code.
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      // The zombie check runs first, so a zombie control reports a RemoteException even when its
      // service is also null.
      if (isZombie()) {
        // Only this branch turns a local exception into a RemoteException, so the caller receives
        // an RMI exception rather than a JposException carrying an error code.
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        // getDeviceService() is read again here instead of reusing the value from the try; trace:
        // service null, cast of null succeeds, getCapDisplay() throws NullPointerException,
        // isZombie() false, null found here, so JPOS_E_CLOSED.
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        // Any remaining exception, such as a RuntimeException raised inside the service, becomes
        // JPOS_E_FAILURE with its toString() as message and the exception kept as the original
        // cause; Errors are not Exceptions and pass through uncaught.
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getCapLanguage
   */
  public int getCapLanguage() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The int from the service's getCapLanguage() is returned without any range check, so whatever
    // code the service reports is exactly what the remote caller sees.
    try { 
      return(((PINPadService13) getDeviceService()).getCapLanguage()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      // A wrong service type is reported as JPOS_E_ILLEGAL even though getCapLanguage is part of
      // the remote interface, because the check is on the object's type, not on the method name.
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getCapKeyboard
   */
  public boolean getCapKeyboard() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The boolean comes straight from the service; there is no cached copy here, so two calls can
    // give different answers if the service changes its value between them.
    try { 
      return(((PINPadService13) getDeviceService()).getCapKeyboard()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getCapMACCalculation
   */
  public boolean getCapMACCalculation() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Forwarded with no arguments; the result depends only on the service currently returned by
    // getDeviceService() at the moment of the call.
    try { 
      return(((PINPadService13) getDeviceService()).getCapMACCalculation()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getCapPowerReporting
   */
  public int getCapPowerReporting() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The int returned is the service's value as is; no translation between code sets happens in
    // this class.
    try { 
      return(((PINPadService13) getDeviceService()).getCapPowerReporting()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      // For example, a RuntimeException thrown while the control is a zombie is reported as
      // RemoteException, not as JPOS_E_FAILURE, because this test precedes the others.
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getCapTone
   */
  public boolean getCapTone() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Same forwarding path as the other capability getters: fetch, cast, call, return the boolean
    // unchanged.
    try { 
      return(((PINPadService13) getDeviceService()).getCapTone()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getAccountNumber
   */ 
  public String getAccountNumber() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The String is returned as the service gives it, including null; no formatting or masking is
    // applied on this side.
    try { 
      return(((PINPadService13) getDeviceService()).getAccountNumber()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setAccountNumber
   */ 
  public void setAccountNumber(String accountNumber) throws jpos.JposException,java.rmi.RemoteException 
  {    
    // The argument is handed to the service untouched, so null or empty strings are accepted or
    // refused only by the service; a refusal arrives as JposException and is rethrown by the next
    // handler.
    try { 
      ((PINPadService13) getDeviceService()).setAccountNumber(accountNumber); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getAdditionalSecurityInformation
   */ 
  public String getAdditionalSecurityInformation() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the service's String unchanged; a null from the service is not an error here and
    // reaches the caller as null.
    try { 
      return(((PINPadService13) getDeviceService()).getAdditionalSecurityInformation()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getAmount
   */ 
  public long getAmount() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The long value passes through without conversion, so the full long range the service can
    // report reaches the caller intact.
    try { 
      return(((PINPadService13) getDeviceService()).getAmount()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setAmount
   */ 
  public void setAmount(long amount) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Any long, including a negative value or Long.MAX_VALUE, goes straight through; range rules,
    // if any, are enforced by the service and come back as JposException.
    try { 
      ((PINPadService13) getDeviceService()).setAmount(amount); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        // A NullPointerException raised inside a live service is also classed as JPOS_E_CLOSED if
        // the service has been detached by the time this check runs.
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getAvailableLanguagesList
   */ 
  public String getAvailableLanguagesList() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The list String is returned exactly as the service builds it; no parsing or splitting of its
    // contents happens here.
    try { 
      return(((PINPadService13) getDeviceService()).getAvailableLanguagesList()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getAvailablePromptsList
   */ 
  public String getAvailablePromptsList() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Forwards to getAvailablePromptsList() and returns the String unchanged, with the same
    // exception mapping as every other method in the class.
    try { 
      return(((PINPadService13) getDeviceService()).getAvailablePromptsList()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getDataCount
   */ 
  public int getDataCount() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The count is read from the service on each call; nothing here keeps or decrements it.
    try { 
      return(((PINPadService13) getDeviceService()).getDataCount()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getDataEventEnabled
   */ 
  public boolean getDataEventEnabled() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the service's flag directly; whether events are actually delivered is decided
    // entirely by the service.
    try { 
      return(((PINPadService13) getDeviceService()).getDataEventEnabled()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setDataEventEnabled
   */ 
  public void setDataEventEnabled(boolean enabled) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The boolean is forwarded as given; calling it with the current value still makes the service
    // call, since no comparison is done here.
    try { 
      ((PINPadService13) getDeviceService()).setDataEventEnabled(enabled); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getEncryptedPIN
   */ 
  public String getEncryptedPIN() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The String from the service is returned as is, with no decoding or inspection, and null is
    // passed on unchanged.
    try { 
      return(((PINPadService13) getDeviceService()).getEncryptedPIN()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getMaximumPINLength
   */ 
  public int getMaximumPINLength() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the service's int with no check against getMinimumPINLength(); any mismatch between
    // the two is the service's concern.
    try { 
      return(((PINPadService13) getDeviceService()).getMaximumPINLength()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setMaximumPINLength
   */ 
  public void setMaximumPINLength(int maximumPINLength) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // No check against the minimum happens here; for example setting 4 while the minimum is 6 is
    // passed on, and any error comes back from the service as JposException.
    try { 
      ((PINPadService13) getDeviceService()).setMaximumPINLength(maximumPINLength); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getMerchantID
   */ 
  public String getMerchantID() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Forwards to getMerchantID() and returns the String, which may be null if the service returns
    // null.
    try { 
      return(((PINPadService13) getDeviceService()).getMerchantID()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setMerchantID
   */ 
  public void setMerchantID(String merchantID) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The value goes to the service unchanged; empty or null strings are not filtered on this
    // side.
    try { 
      ((PINPadService13) getDeviceService()).setMerchantID(merchantID); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getMinimumPINLength
   */ 
  public int getMinimumPINLength() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the int from the service as is; the pair with getMaximumPINLength() is not
    // cross-checked here.
    try { 
      return(((PINPadService13) getDeviceService()).getMinimumPINLength()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setMinimumPINLength
   */ 
  public void setMinimumPINLength(int minimumPINLength) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Passed through unvalidated; zero or negative values reach the service, which alone decides
    // whether to refuse them.
    try { 
      ((PINPadService13) getDeviceService()).setMinimumPINLength(minimumPINLength); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getPINEntryEnabled
   */ 
  public boolean getPINEntryEnabled() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The flag reflects only what the service reports at this moment; there is no local tracking
    // of enablePINEntry() calls.
    try { 
      return(((PINPadService13) getDeviceService()).getPINEntryEnabled()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getPowerNotify
   */ 
  public int getPowerNotify() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the service's int setting unchanged, with no mapping to or from named constants in
    // this class.
    try { 
      return(((PINPadService13) getDeviceService()).getPowerNotify()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setPowerNotify
   */ 
  public void setPowerNotify(int powerNotify) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The int is forwarded without checking it against getCapPowerReporting(); any refusal comes
    // from the service as JposException.
    try { 
      ((PINPadService13) getDeviceService()).setPowerNotify(powerNotify); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getPowerState
   */ 
  public int getPowerState() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Read afresh from the service on each call, so the value can change between calls as the
    // service updates it.
    try { 
      return(((PINPadService13) getDeviceService()).getPowerState()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getPrompt
   */ 
  public int getPrompt() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the service's current prompt code directly; this class holds no copy of it.
    try { 
      return(((PINPadService13) getDeviceService()).getPrompt()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setPrompt
   */ 
  public void setPrompt(int prompt) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The int goes to the service as given; an unknown code is refused, if at all, by the service.
    try { 
      ((PINPadService13) getDeviceService()).setPrompt(prompt); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getPromptLanguage
   */ 
  public String getPromptLanguage() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The String is returned unchanged; no check against getAvailableLanguagesList() is done here.
    try { 
      return(((PINPadService13) getDeviceService()).getPromptLanguage()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setPromptLanguage
   */ 
  public void setPromptLanguage(String promptLanguage) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Forwarded as is, so a language missing from the available list is only rejected if the
    // service rejects it.
    try { 
      ((PINPadService13) getDeviceService()).setPromptLanguage(promptLanguage); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getTerminalID
   */ 
  public String getTerminalID() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the service's String unchanged, null included.
    try { 
      return(((PINPadService13) getDeviceService()).getTerminalID()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setTerminalID
   */ 
  public void setTerminalID(String terminalID) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The ID String is passed on without trimming or length checks.
    try { 
      ((PINPadService13) getDeviceService()).setTerminalID(terminalID); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getTrack1Data
   */ 
  public byte[] getTrack1Data() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The byte array reference from the service is returned directly; it may be null or of any
    // length.
    try { 
      return(((PINPadService13) getDeviceService()).getTrack1Data()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setTrack1Data
   */ 
  public void setTrack1Data(byte[] track1Data) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The array reference received is passed to the service as is, so a null or empty array
    // reaches it unchanged.
    try { 
      ((PINPadService13) getDeviceService()).setTrack1Data(track1Data); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getTrack2Data
   */ 
  public byte[] getTrack2Data() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the service's array reference without copying on this side.
    try { 
      return(((PINPadService13) getDeviceService()).getTrack2Data()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setTrack2Data
   */ 
  public void setTrack2Data(byte[] track2Data) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Forwards the array unchanged; its length is not checked here.
    try { 
      ((PINPadService13) getDeviceService()).setTrack2Data(track2Data); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getTrack3Data
   */ 
  public byte[] getTrack3Data() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Same pass-through as the other track getters: the service's array, or null, goes back to the
    // caller.
    try { 
      return(((PINPadService13) getDeviceService()).getTrack3Data()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setTrack3Data
   */ 
  public void setTrack3Data(byte[] track3Data) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The array is handed to the service as received; no validation of its contents happens on
    // this side.
    try { 
      ((PINPadService13) getDeviceService()).setTrack3Data(track3Data); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.getTransactionType
   */ 
  public int getTransactionType() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Returns the int code from the service as is.
    try { 
      return(((PINPadService13) getDeviceService()).getTransactionType()); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.setTransactionType
   */ 
  public void setTransactionType(int transactionType) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The int is forwarded unchecked; an unsupported code is refused only by the service.
    try { 
      ((PINPadService13) getDeviceService()).setTransactionType(transactionType); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.beginEFTTransaction
   */ 
  public  void beginEFTTransaction(String account, int
transaction) throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Both arguments are forwarded in the same order, and the account String is not checked
    // against getAccountNumber() here.
    try { 
      ((PINPadService13) getDeviceService()).beginEFTTransaction(account, transaction); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.clearInput
   */ 
  public  void clearInput() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Takes no arguments and returns nothing; success is signalled only by the absence of an
    // exception.
    try { 
      ((PINPadService13) getDeviceService()).clearInput(); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.computeMAC
   */ 
  public  void computeMAC(String message, String [] messages)
throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The messages array reference is passed on as received, so any element the service sets is
    // written into this same array object; a null array is not checked here.
    try { 
      ((PINPadService13) getDeviceService()).computeMAC(message, messages); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.enablePINEntry
   */ 
  public  void enablePINEntry() throws jpos.JposException, java.rmi.RemoteException 
  {    
    // No precondition is checked here; if the service requires a transaction to be under way
    // first, it reports that through JposException.
    try { 
      ((PINPadService13) getDeviceService()).enablePINEntry(); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.endEFTTransaction
   */ 
  public  void endEFTTransaction(int completionCode)
throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The completion code goes to the service unchanged; pairing this call with
    // beginEFTTransaction() is not tracked in this class.
    try { 
      ((PINPadService13) getDeviceService()).endEFTTransaction(completionCode); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote Version of PINPadControl.updateKey
   */
   public  void updateKey(int key, String keyValue)
throws jpos.JposException, java.rmi.RemoteException 
  {    
    // Both the int and the String are forwarded in order, with no check on the String's length or
    // content.
    try { 
      ((PINPadService13) getDeviceService()).updateKey(key, keyValue); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
  
  /**
   * Remote version of PINPadControl.verifyMAC
   */ 
  public  void verifyMAC(String macData)
throws jpos.JposException, java.rmi.RemoteException 
  {    
    // The MAC data String is passed on as is; a mismatch is reported only as the service chooses,
    // usually through JposException, which the next handler rethrows.
    try { 
      ((PINPadService13) getDeviceService()).verifyMAC(macData); 
    } catch (jpos.JposException jx) {
      throw jx;
    } catch (ClassCastException ccx) {
      // A service that implements an older or different interface, so the cast fails, gets
      // JPOS_E_ILLEGAL here as in every other method.
      throw new jpos.JposException(jpos.JposConst.JPOS_E_ILLEGAL, "illegal method");
    } catch (Exception x) {
      if (isZombie()) {
        throw new java.rmi.RemoteException("zombie");
      } else if (getDeviceService() == null) {
        throw new jpos.JposException(jpos.JposConst.JPOS_E_CLOSED);
      } else {
        // Last resort for all other exceptions: JPOS_E_FAILURE keeps the original exception as its
        // cause, so the caller can still inspect what the service threw.
        throw new jpos.JposException(jpos.JposConst.JPOS_E_FAILURE, x.toString(), x);
      }
    }    
  }
}
