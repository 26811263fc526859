package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.PropertyEqualsCondition;
import com.ibm.retail.AEF.automation.PropertyNotEqualsCondition;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFError;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Defines method names for the Appliance Error Framework (AEF) automation 
 * error handling used with command actions.<p> 
 * 
 */
public abstract class ErrorHelperImpl implements ErrorHelper
{
  /**
   * Copyright method.
   */
  static String copyright()
  {
      return "\n\n" 
      + "Licensed Materials - Property of Example Vendor\n"
      + "xxxx-xxx \n"
      + "(C) Copyright Example Vendor 2003. All Rights Reserved.\n" 
      + "US Government Users Restricted Rights - Use, duplication or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  }

  /**
   * The workstation object.
   */
  protected Workstation workstation = null;
  /**
   * The terminal session.
   */
  protected AEFSession terminalSession = null;
  /**
   * The terminal session session ID.
   */
  protected String sessionID = null;
  /**
   * The POS Data Provider.
   */
  protected POSDataProvider dataProvider = null;
  
  /**
   * The error to handle.
   */
  protected AEFError theErrorToHandle = null;

  /**
   * The outer exception to handle.
   */
  protected AEFException outerException = null;

  /**
   * The interval between checks for a condition.
   */
  protected int sleepInterval = 0;
  
  /**
   * The timeout period to wait for the expected condition being checked to be 
   * true.
   */
  protected int opTimeout = 0;
  
  /**
   * The temporary AEFMessage object to enable ready transmission with the 
   * logging facility.
   */
  protected AEFMessage tempAEFMessage = null;
  
  /** 
   * Whether the errorHelper has changed the locking of an input device.
   */
  protected boolean inputDeviceStateChanged = false;
  
  /**
   * A reference to a parent error handler.
   */
  protected AEFErrorHandler parentErrorHandler = null;
  
  /**
   * The constructor.
   * @throws AEFException if the error cannot be created.
   */
  public ErrorHelperImpl() throws AEFException
  {
    try
    {
      // Every helper takes its session, terminal number, data provider and workstation from the
      // current thread's session context.
      terminalSession = SessionContext.getSession();
      sessionID = terminalSession.getTerminalNumber();
      // The message object is created before the remote calls, so the warning below can use it if
      // only the later calls fail.
      tempAEFMessage = new AEFMessage( sessionID, ""  );
      dataProvider = terminalSession.getPOSDataProvider();
      workstation = terminalSession.getWorkstation();
    }
    catch ( RemoteException re )
    {
      // Remote exceptions are logged and not rethrown
      if ( log.isWarnEnabled() )
      {
        String text = "There was a remote exception thrown in the constructor of " 
             + "ErrorHelperImpl.";
        // tempAEFMessage is null when getTerminalNumber itself failed, so the plain-text log call
        // is used instead.
        if ( tempAEFMessage != null )
        {
          tempAEFMessage.setMessage( text );
          log.warn(tempAEFMessage, re );
        }
        else
        {
          log.warn( text, re );
        }
        
      }
    }
  }

  /**
   * Gets the AEFError object that is being handled.
   */
  public AEFError getError ()
  {
    return theErrorToHandle;
  }

  /**
   * Sets the AEFError object that is being handled.
   * @param aTaskErr the AEFError object which is being handled.
   */
  public void setError ( AEFError aTaskErr )
  {
    theErrorToHandle = aTaskErr;
  }
  
  /**
   * Gets the AEFException object that is being processed in the main UI thread 
   * at the time of the error.
   * @return the AEFException object being processed.
   */ 
  public AEFException getOuterException ()
  {
    return outerException;
  }

  /**
   * Sets the main UI AEFException object that is being processed by the UI 
   * thread at the time of the error.
   * 
   * @param parmException the AEFException object which is being handled.
   */
  public void setOuterException ( AEFException parmException )
  {
    outerException = parmException;
  }
  
  /**
   * Gets the wait interval, read once from the configuration property
   * ERROR_HANDLER_SLEEP_INTERVAL_1 (default 2000 milliseconds).<br>
   * @return the sleep interval
   */
  public int getSleepInterval()
  {
    // Zero means "not yet read", so the property is read once and cached. If the property holds 0,
    // it is read again on every call.
    if ( sleepInterval == 0 )
    {
      try
      {
        String timeout = ConfigProps.get(
            "ERROR_HANDLER_SLEEP_INTERVAL_1" );
        if ( timeout != null )
        {
          // A negative value is accepted here; sleep(int) then skips waiting.
          sleepInterval = Integer.parseInt( timeout );
        }
        else
        {
          sleepInterval = 2000;
        }
      }
      catch ( NumberFormatException nfe )
      {
        // The value of the timeout is not an integer . Continue with the 
        // default value
        sleepInterval = 2000;
        if ( log.isWarnEnabled() )
        {
          tempAEFMessage.setMessage(
              "There was an exception thrown in ErrorHelperImpl.getSleepInterval.");
          log.warn(tempAEFMessage, nfe );
          
        }
      }
    }
    
    return sleepInterval;
  }
  
  /**
   * Wait some period of time based on a property, then let
   * this thread continue processing.
   */
  public void sleep()
  {
    sleep ( getSleepInterval() );
  }
  
  
  /**
   * @param userInterval The amount of time to wait in milli-seconds.
   * Wait some period of time before continuing.
   */
  public void sleep( int userInterval )
  {
    try
    {
      // Negative intervals return immediately, because Thread.sleep would throw
      // IllegalArgumentException for them.
      if ( userInterval >= 0 )
      {
        Thread.sleep( userInterval );
      }
    }
    catch ( InterruptedException e )
    {  
      if ( log.isDebugEnabled() )
      {
        tempAEFMessage.setMessage(
            "There was an exception thrown in ErrorHelperImpl.sleep.");
        log.debug(tempAEFMessage, e );
        
      }
    }  
  }
  
  
  /**
   * Waits for any of the conditions in the array states of type 
   * <code>String</code> to occur. 
   * The conditions specified are to wait on the POS device POS_STATE property.
   * 
   * @param states - the condition action's defined state mask to wait on
   * @param timeout - the timeout amount
   * @return the result of waiting on the conditions
   * @throws AEFException - the AEF exception
   */
  public int waitForStates( String[] states, int timeout ) throws AEFException
  {
    int retVal = -1;
    ConditionLock lock = null;
    // An empty states array gives a wait with no conditions; the outcome then depends on
    // ConditionLock.
    Condition[] conditions = new Condition[states.length];
    
    for ( int i = 0; i < states.length; i++ )
    {
      conditions[i] = new PropertyEqualsCondition( "POS_DEVICE", 
        "POS_STATE", states[i] );
    }

    lock = new ConditionLock();
    
    if ( log.isDebugEnabled() )
    {
      tempAEFMessage.setMessage(
          "About to wait on the perform action for 'WaitForStates'");
      log.debug(tempAEFMessage );
      
    }

    // The wait is satisfied when POS_STATE equals any one of the given states.
    retVal = lock.wait( "wait-for-states", conditions, timeout, true );

    if ( log.isDebugEnabled() )
    {
      tempAEFMessage.setMessage( "WaitForStates return was " + retVal + ".");
      log.debug(tempAEFMessage );
      
    }

    return retVal;
  }

  /**
   * Waits for any of the sub-conditions in the array subStates of type 
   * <code>String</code> to occur.<br>The conditions specified are to wait on 
   * the POS device subState property.
   * 
   * @param subStates - the condition action's defined state mask to wait on
   * @param timeout - the timeout amount
   * @return the result of waiting on the conditions
   * @throws AEFException - the AEF exception
   */
  public int waitForSubStates( String[] subStates, int timeout ) 
    throws AEFException
  {
    int retVal = -1;
    ConditionLock lock = null;
    Condition[] conditions = new Condition[subStates.length];
    
    for ( int i = 0; i < subStates.length; i++ )
    {
      conditions[i] = new PropertyEqualsCondition( 
        "POS_DEVICE", "subState", subStates[i] );
    }

    lock = new ConditionLock();
    
    if ( log.isDebugEnabled() )
    {
      tempAEFMessage.setMessage(
          "About to wait on the perform action for 'WaitForSubStates'");
      log.debug(tempAEFMessage );
      
    }

    // The wait uses the same label as waitForStates, so the two cannot be told apart by that name.
    retVal = lock.wait( "wait-for-states", conditions, timeout, true );

    if ( log.isDebugEnabled() )
    {
      tempAEFMessage.setMessage( "WaitForSubStates return was " + retVal + ".");
      log.debug( tempAEFMessage );
      
    }

    return retVal;
  }

  /**
   * Waits for any of the sub-conditions in the array subStates of type 
   * <code>String</code> to occur.<br>The conditions specified are to wait on 
   * the POS device subState property using the default 
   * <code>opTimeout</code> value.
   * 
   * @param subStates - the condition action's defined sub-state mask to wait on
   * @return the result of waiting on the conditions
   * @throws AEFException - the AEF exception
   */
  public int waitForSubStates( String[] subStates ) throws AEFException
  {
    return waitForSubStates( subStates, getTimeout() );
  }


  /**
   * Waits for the POS state to change from the specified 
   * <code>String</code>.<br>The condition specified is to wait on the POS 
   * device POS_STATE property not equal to this state.
   * 
   * @param state - the condition action's defined state to wait on
   * @param timeout - the timeout amount
   * @return the result of waiting on the condition
   * @throws AEFException - the AEF exception
   */
  public int waitForStateChange( String state, int timeout ) throws AEFException
  {
    int retVal = -1;
    ConditionLock lock = null;
    Condition[] conditions = new Condition[1];
    
    // The wait succeeds as soon as POS_STATE holds any value other than the given state.
    conditions[0] = new PropertyNotEqualsCondition( 
      "POS_DEVICE", "POS_STATE", state );

    lock = new ConditionLock();
    
    if ( log.isDebugEnabled() )
    {
      tempAEFMessage.setMessage(
          "About to wait on the perform action for 'WaitForStateChange'");
      log.debug(tempAEFMessage );
      
    }

    retVal = lock.wait( "wait-for-state-change", conditions, timeout, true );

    if ( log.isDebugEnabled() )
    {
      tempAEFMessage.setMessage( "WaitForStateChange return was " + retVal + ".");
      log.debug(tempAEFMessage );
      
    }

    return retVal;
  }

  /**
   * Waits for the POS state to change from the specified 
   * <code>String</code>.<br>The condition specified is to wait on the POS 
   * device POS_STATE property not equal to this state using the default 
   * <code>opTimeout</code> value.
   * 
   * @param state - the condition action's defined state to wait on
   * @return the result of waiting on the condition
   * @throws AEFException - the AEF exception
   */
  public int waitForStateChange( String state ) throws AEFException
  {
    return waitForStateChange( state, getTimeout() );
  }

  /**
   * <P>Gets the value of the timeout from the configuration property 
   * <code>KEY_SEQUENCE_TIMEOUT</code>.  The default value is 60 seconds.</P>
   * @return the opTimeout The timeout value in milliseconds to wait for 
   *         completion of expected operations.
   */
  public int getTimeout()
  {
    // As with the sleep interval, zero means not yet read. The default is set before parsing, so a
    // bad value keeps 60000 ms.
    if ( opTimeout == 0 )
    {
      try
      {
        opTimeout = 60000;
        String timeout = ConfigProps.get( 
            "KEY_SEQUENCE_TIMEOUT" );

        if ( timeout != null )
        {
          // A configured value of 0 leaves opTimeout at 0, so the property is parsed again on
          // every call.
          opTimeout = Integer.parseInt( timeout );
        }
      }
      catch ( NumberFormatException nfe )
      {
        // The value of the timeout is not an integer . Continue with the default value
        if ( log.isWarnEnabled() )
        {
          tempAEFMessage.setMessage(
              "There was an exception thrown in ErrorHelperImpl.getTimeout().");
          log.warn(tempAEFMessage, nfe );
          
        }
      }
    }
    return opTimeout;
  }
  
  /**
   * Determines if the device with the specified logical name is emulated.
   * @return true if the device's target logical name contains "Emulator".
   * @throws AEFException if the device registry cannot be read
   */
  public boolean isEmulatedDevice( String emulatedDeviceLogicalName )
    throws AEFException
  {
    DeviceRegistry deviceRegistry = null;
    boolean retVal = false;
    try
    {
      // The cast requires the session to be an AEFSessionImpl; a ClassCastException is wrapped in
      // the AEFException below along with any other failure.
      deviceRegistry = ( ( AEFSessionImpl )terminalSession ).getDeviceRegistry();
      retVal = isEmulatedDevice( deviceRegistry, emulatedDeviceLogicalName );
    }
    catch ( Exception e )
    {
      throw new AEFException(
          -259, 
          0,
          "ErrorHelperImpl.isEmulatedDevice: Caught a Java POS exception.",
          e );
    }
    return retVal;
  }
  
  /**
   * Determines if the device with the specified logical name in the given
   * device registry is emulated.
   * @return true if the device's target logical name contains "Emulator".
   * @throws JposException if the device cannot be found in the registry
   */
  public boolean isEmulatedDevice( DeviceRegistry deviceRegistry, String emulatedDeviceLogicalName )
    throws JposException
  {
    boolean emulatedDevice = false;
    
    try
    {
      // An unknown logical name makes getJposEntry return null, and the resulting
      // NullPointerException is mapped to JPOS_E_NOEXIST.
      String targetLogicalName 
        = ( String ) deviceRegistry.getJposEntry( emulatedDeviceLogicalName ).getPropertyValue(
        "targetLogicalName" );
  
      // The match is a case-sensitive substring test, so "MyEmulatorPrinter" counts as emulated.
      if ( targetLogicalName != null
        && targetLogicalName.indexOf( "Emulator" )
        >= 0 )
      {
        emulatedDevice = true;
      }
    }
    catch ( java.lang.NullPointerException npx )
    {
      // A NullPointerException occurred when accessing the DeviceRegistry.
      throw new JposException( JposConst.JPOS_E_NOEXIST );
    }
    return emulatedDevice;
  }
    
  /**
   * Returns the current POS_STATE of the POS device as text, or null if the remote call fails. A
   * null property value throws NullPointerException.
   */
  public String getCurrentState()
  {
    String retVal = null;
    try
    {
      retVal = dataProvider.getPropertyValue( "POS_DEVICE",
        "POS_STATE" ).toString();
    }
    catch ( RemoteException re )
    {
      if ( log.isWarnEnabled() )
      { 
        tempAEFMessage.setMessage(
            "There was a remote exception thrown in getCurrentState() of " 
             + "ErrorHelperImpl.");
        log.warn(tempAEFMessage, re );
        
      }
    }
    return retVal;
  }
  
  /**
   * Locks or unlocks input devices only if the current state differs, and records that this helper
   * changed them.
   */
  public void setInputDevicesLocked( boolean flag ) 
    throws AEFException
  {
    try
    {
      boolean inputLocked = workstation.getInputDevicesLocked();

      if ( inputLocked != flag )
      {
        // The flag is toggled rather than set, so two opposite changes cancel each other and
        // resetInputDevices then does nothing.
        inputDeviceStateChanged = !inputDeviceStateChanged;
        // The change goes through the current thread's session, while the check above reads the
        // cached workstation; both must refer to the same workstation.
        SessionContext.getSession().getWorkstation().setInputDevicesLocked( flag );
      }
    }
    catch ( RemoteException re )
    {
      if ( log.isWarnEnabled() )
      {
        tempAEFMessage.setMessage(
            "There was a remote exception thrown in setInputDevicesLocked() of " 
             + "ErrorHelperImpl.");
        log.warn(tempAEFMessage, re );
        
      }
    }
  }
  
  
  /**
   * Undoes a change made by setInputDevicesLocked by inverting the workstation's current lock
   * state.
   */
  public void resetInputDevices() 
    throws AEFException
  {
    try
    {
      if ( inputDeviceStateChanged )
      {
        // The flag is cleared before the remote call, so if that call fails the reset is not
        // retried.
        inputDeviceStateChanged = false;
        SessionContext.getSession().getWorkstation().setInputDevicesLocked(
          !workstation.getInputDevicesLocked() );
      }
    }
    catch ( RemoteException re )
    {
      if ( log.isWarnEnabled() )
      {
        tempAEFMessage.setMessage(
            "There was a remote exception thrown in resetInputDevices() of " 
             + "ErrorHelperImpl.");
        log.warn(tempAEFMessage, re );
        
      }
    }
  }
  
  /**
   * This method will get the parent error handler.
   * @return the error handler.
   */
  public AEFErrorHandler getErrorHandler()
  {
    return parentErrorHandler;
  }
  
  /**
   * This method is used to set the error handler.
   * @param theErrorHandler the new error handler
   */
  public void setErrorHandler( AEFErrorHandler theErrorHandler )
  {
    parentErrorHandler = theErrorHandler;
  }
  
  /**
   * Logger for this class
   */
  protected static Log log = LogFactory.getLog( com.ibm.retail.AEF.util.ErrorHelperImpl.class );

}
