package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.PINPadService14;

/**
 * Both the class and its factory are package-private, so only code in com.ibm.retail.AEF.io can
 * create it. getRemoteDeviceControl, used by every forwarding method below, is not declared here
 * and so is inherited; this class keeps no per-instance state of its own.
 */
class ProxyPINPadService extends ProxyDeviceService implements PINPadService14
{
  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM" +
      "\n5639-P49 " +
      "\n(C) Copyright IBM Corp. 2004. All Rights Reserved." +
      "\nUS Government Users Restricted Rights - Use, duplication or" +
      "\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp." +
      "\n\n";


  /**
   * Returning the new proxy as a JposServiceInstance compiles only because the ProxyDeviceService
   * side of the hierarchy supplies that type. The factory adds no checks of its own and passes
   * both arguments on unchanged; any JposException from construction reaches the caller as is.
   */
  static JposServiceInstance newInstance( String  logicalDeviceName,
                                          JposEntry jposEntry
                                        )
      throws JposException
      {
         return new ProxyPINPadService(
             logicalDeviceName,
             jposEntry
         );
      }


  /**
   * Private, so newInstance is the only way to build one. Any validation of the logical name or
   * the configuration entry happens in the superclass constructor.
   */
  private ProxyPINPadService( String logicalName,
      JposEntry entry
  )
      throws JposException
   {
      // Java requires this super call to come first. The arguments go to the base class unchanged,
      // so whatever it does with the name and entry happens before any PIN pad method can run.
      super( logicalName,
          entry
      );
   }



  // the remote control class is loaded on first use and cached
  protected Class getRemoteDeviceControlClass()
  {
    // The assignment inside the conditional both stores the loaded class and yields it, so only
    // the first call pays for Class.forName. If loading fails, loadClass throws
    // NoClassDefFoundError before the assignment completes. The field then stays null, and the
    // next call tries to load the class again instead of returning null.
    return remotePINPadControlClass == null?
           (remotePINPadControlClass = loadClass( "com.ibm.retail.AEF.io.RemotePINPadControl" ))
           : remotePINPadControlClass;
  }
  /**
   * The field is static, so one loaded Class object is shared by every ProxyPINPadService instance
   * in the class loader. It stays null until getRemoteDeviceControlClass first runs.
   */
  static Class remotePINPadControlClass;


  /**
   * Returns the same constant on every call and never touches the remote control, so it can be
   * asked for before any control is set up.
   */
  protected int getProxyDeviceServiceVersion()
  {
    return 1004000;
  }



  /**
   * The forwarding pattern used throughout runs as one expression: fetch the inherited control,
   * cast it to RemotePINPadControl13, invoke the matching method and return its result. The four
   * catch blocks that follow turn each kind of failure into a JposException, so callers only ever
   * see that type or an Error.
   */
  public int getCapDisplay() throws JposException
  {
    try
    {
      // If getRemoteDeviceControl yields null, casting null still succeeds, and the call then
      // throws NullPointerException. That exception skips the specific handlers and lands in the
      // final catch-all, which is where the closed case is detected.
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getCapDisplay());
    }
    catch( JposException jx )
    {
      // This handler must stay first. JposException is an Exception, so without it the catch-all
      // would wrap an error from the device as JPOS_E_FAILURE and lose its original error code.
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      // This handler covers the whole try expression. So a ClassCastException thrown by the cast,
      // when the control does not implement RemotePINPadControl13, and one thrown inside the
      // remote method itself both become JPOS_E_ILLEGAL with the text "illegal method".
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      // Catching RemoteException compiles only because the remote interface method can throw it.
      // It is reported as JPOS_E_OFFLINE with no message and without the RemoteException attached,
      // so the remote failure's detail does not reach the caller.
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      // getRemoteDeviceControl is queried a second time here, outside the try, to decide the code.
      // If it is null, the result is JPOS_E_CLOSED. Otherwise it is JPOS_E_FAILURE, carrying
      // x.toString() as the message and x as the original exception. For example, a
      // NullPointerException from a null control gives JPOS_E_CLOSED.
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * The integer comes straight from the remote control, with no range check or mapping here. Like
   * the display capability above, it can fail with JPOS_E_CLOSED when no control is present.
   */
  public int getCapLanguage() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getCapLanguage());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * The boolean is returned exactly as the remote control reports it. This proxy keeps no cache,
   * so every read is a fresh remote call.
   */
  public boolean getCapKeyboard() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getCapKeyboard());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * The MAC capability is read remotely on each call. computeMAC and verifyMAC below do not
   * consult it before forwarding.
   */
  public boolean getCapMACCalculation() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getCapMACCalculation());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * This is a shared device property, yet it still goes through the RemotePINPadControl13 cast. If
   * the control is not that type, even this common property fails with JPOS_E_ILLEGAL.
   */
  public int getCapPowerReporting() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getCapPowerReporting());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * Same error mapping as the other capability reads: a remote transport failure becomes
   * JPOS_E_OFFLINE, and a null control becomes JPOS_E_CLOSED.
   */
  public boolean getCapTone() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getCapTone());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * The string reference from the remote call is returned unchanged, including null if the remote
   * side returns null.
   */
  public String getAccountNumber() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getAccountNumber());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The account number is forwarded without any length, format or null check here. Any rejection
   * comes back as a JposException from the remote control and is rethrown unchanged.
   */
  public void setAccountNumber( String accountNumber ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setAccountNumber( accountNumber );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * There is no local copy of this value, so each read reflects whatever the remote control holds
   * at that moment.
   */
  public String getAdditionalSecurityInformation() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getAdditionalSecurityInformation());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * The amount is a long passed back as received. No scaling or unit conversion happens in this
   * proxy.
   */
  public long getAmount() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getAmount());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The long value reaches the remote control unchanged. Negative or zero amounts are not screened
   * here; accepting them is up to the remote side.
   */
  public void setAmount( long amount ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setAmount( amount );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The list string is returned exactly as produced remotely. The proxy does not split or parse
   * it.
   */
  public String getAvailableLanguagesList() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getAvailableLanguagesList());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * This works the same way as the language list: the remote string comes back as is, and null
   * passes through.
   */
  public String getAvailablePromptsList() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getAvailablePromptsList());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * The count is read live from the remote control on each call, so two successive reads can
   * differ if input arrives in between.
   */
  public int getDataCount() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getDataCount());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * This reports the remote control's flag. The proxy keeps no separate event state that could
   * drift from it.
   */
  public boolean getDataEventEnabled() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getDataEventEnabled());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The flag is forwarded as given. Whatever event delivery follows from enabling it is handled
   * outside this method.
   */
  public void setDataEventEnabled( boolean dataEventEnabled ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setDataEventEnabled( dataEventEnabled );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The value is returned as the remote control provides it. Nothing is decoded, copied or checked
   * here.
   */
  public String getEncryptedPIN() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getEncryptedPIN());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }

  /**
   * Paired with setMaximumPINLength below. The value read here comes from the remote control, not
   * from anything stored by an earlier set call in this proxy.
   */
  public int getMaximumPINLength() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getMaximumPINLength());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * There is no check against the minimum length here. If the value conflicts with the remote
   * control's state, the JposException it throws is rethrown unchanged.
   */
  public void setMaximumPINLength( int maximumPINLength ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setMaximumPINLength( maximumPINLength );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The merchant identifier string is returned from the remote control as received.
   */
  public String getMerchantID() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getMerchantID());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The identifier goes through unchanged, including null. How null is treated depends on the
   * remote control.
   */
  public void setMerchantID( String merchantID ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setMerchantID( merchantID );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * This is read from the remote control on every call. It shares the same cast and error mapping
   * as its maximum-length counterpart.
   */
  public int getMinimumPINLength() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getMinimumPINLength());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * No comparison with the maximum length happens here, so either setter can be called first as
   * far as this proxy is concerned.
   */
  public void setMinimumPINLength( int minimumPINLength ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setMinimumPINLength( minimumPINLength );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * This reflects the remote control's state after enablePINEntry or the end of a transaction. It
   * is not tracked locally.
   */
  public boolean getPINEntryEnabled() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getPINEntryEnabled());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * Even this base device property goes through the RemotePINPadControl13 cast, so it depends on
   * the control being of that type.
   */
  public int getPowerNotify() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getPowerNotify());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The notify setting is forwarded as an int without checking it against the power reporting
   * capability. Any such refusal comes from the remote call.
   */
  public void setPowerNotify( int powerNotify ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setPowerNotify( powerNotify );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The current power state is read remotely. If the remote link fails, the caller gets
   * JPOS_E_OFFLINE instead of a value.
   */
  public int getPowerState() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getPowerState());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The prompt code is returned as the remote control reports it, with no mapping to local
   * constants.
   */
  public int getPrompt() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getPrompt());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The prompt value is not checked against the available prompts list here. An unsupported value
   * can only be refused by the remote control.
   */
  public void setPrompt( int prompt ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setPrompt( prompt );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The language string comes back as set on the remote control, possibly null.
   */
  public String getPromptLanguage() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getPromptLanguage());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The string is not validated against the available languages list before forwarding.
   * Validation, if any, happens in the remote call.
   */
  public void setPromptLanguage( String promptLanguage ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setPromptLanguage( promptLanguage );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The terminal identifier is read remotely each time and returned unchanged.
   */
  public String getTerminalID() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getTerminalID());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The identifier is passed to the remote control as given, with no trimming or length check.
   */
  public void setTerminalID( String terminalID ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setTerminalID( terminalID );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The array returned by the remote call is handed back directly. No defensive copy is made in
   * this method.
   */
  public byte[] getTrack1Data() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getTrack1Data());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The caller's array is passed straight into the remote call, with no null or length check here.
   */
  public void setTrack1Data( byte[] track1Data ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setTrack1Data( track1Data );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * This behaves like the track 1 read: the byte array from the remote control is returned as
   * received.
   */
  public byte[] getTrack2Data() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getTrack2Data());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The array reference is forwarded unchanged. An empty or null array reaches the remote control
   * as is.
   */
  public void setTrack2Data( byte[] track2Data ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setTrack2Data( track2Data );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The third track's bytes come straight from the remote control, with the same error mapping as
   * the other track reads.
   */
  public byte[] getTrack3Data() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getTrack3Data());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * This forwards the caller's array unchanged, matching the other two track setters.
   */
  public void setTrack3Data( byte[] track3Data ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setTrack3Data( track3Data );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The transaction type is read from the remote control as an int. Its meaning is not interpreted
   * here.
   */
  public int getTransactionType() throws JposException
  {
    try
    {
      return (((RemotePINPadControl13) getRemoteDeviceControl()).getTransactionType());
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The type code is forwarded without any range check in this proxy.
   */
  public void setTransactionType( int transactionType ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).setTransactionType( transactionType );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * Both arguments go to the remote control in the same order they arrive. This proxy enforces no
   * ordering among beginEFTTransaction, enablePINEntry and endEFTTransaction; any sequencing error
   * arrives as a JposException from the remote call.
   */
  public void beginEFTTransaction( String pinPadSystem, int transactionHost ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).beginEFTTransaction( pinPadSystem, transactionHost );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The clear request is forwarded. Any local state that depends on it, such as the data count, is
   * read back from the remote control afterwards rather than reset here.
   */
  public void clearInput() throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).clearInput();
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * Both the data string and the mac array reference are passed through, with no null or length
   * check on mac here. Whatever the remote call does with the array's elements is not handled by
   * this proxy.
   */
  public void computeMAC( String data, String[] mac ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).computeMAC( data, mac );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * This only forwards the request. The effect on PINEntryEnabled is visible by reading that
   * property back from the remote control.
   */
  public void enablePINEntry() throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).enablePINEntry();
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The completion code is passed unchanged. A call made without an open transaction is not caught
   * here; any refusal comes from the remote control.
   */
  public void endEFTTransaction( int completionCode ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).endEFTTransaction( completionCode );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The key number and key string are forwarded together exactly as given. This proxy performs no
   * validation or transformation of the key.
   */
  public void updateKey( int keyNumber, String key ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).updateKey( keyNumber, key );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * The message is sent to the remote control for checking. A failed verification reported as a
   * JposException passes through the first catch with its code intact.
   */
  public void verifyMAC( String message ) throws JposException
  {
    try
    {
      ((RemotePINPadControl13) getRemoteDeviceControl()).verifyMAC( message );
    }
    catch( JposException jx )
    {
      throw jx;
    }
    catch( ClassCastException ccx )
    {
      throw new JposException( JposConst.JPOS_E_ILLEGAL, "illegal method" );
    }
    catch( RemoteException rx )
    {
      throw new JposException( JposConst.JPOS_E_OFFLINE );
    }
    catch( Exception x )
    {
      if( this.getRemoteDeviceControl() == null )
        throw new JposException( JposConst.JPOS_E_CLOSED );
      else
        throw new JposException( JposConst.JPOS_E_FAILURE, x.toString(), x );
    }

  }


  /**
   * This is static and package-private; getRemoteDeviceControlClass uses it to resolve the remote
   * control class by name.
   */
  static Class loadClass( String className )
  {
      try
      {
         // The single-argument Class.forName resolves the name with the loader that defined this
         // class, and initializes the class on first load.
         return Class.forName( className );
      }
      catch( ClassNotFoundException e )
      {
         // The checked ClassNotFoundException becomes an unchecked Error carrying only its
         // message, so callers need not declare it. The original exception is not attached as the
         // cause.
         throw new NoClassDefFoundError( e.getMessage() );
      }
  }

}
