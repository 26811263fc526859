package com.ibm.retail.AEF.util;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFError;
import com.ibm.retail.si.util.AEFException;

import jpos.JposException;

/**
 * Defines method names for the Appliance Error Framework (AEF) automation error 
 * handling used with commands.<p> 
 * Defines the constants for the returned <code>ERROR_</code> 
 * operation status of the method <code>handleError</code>. Recommended 
 * values for <code>ERROR_HANDLED</code> are <code>0</code> 
 * (zero) for success or <code>-1</code> (negative one) 
 * if the <code>handleError</code> method is unable to handle the error.
 */
public interface ErrorHelper
{

  
  /**
   * The status returned if the <code>handleError</code> method 
   * is unable to handle the error.
   */
  public static final int ERROR_IS_FATAL = -1;
  
  /**
   * The status returned if the <code>handleError</code> method 
   * is able to handle the error.
   */
  public static final int ERROR_HANDLED = 0;

  /**
   * What an error helper does for each error handling mode of POSAutomationProvider.getErrorHandlingMode():
   * HANDLE_AUTOMATIC (1) the helper clears the error and goes on, HANDLE_DEFAULT (2) the operator
   * clears it (input unlocked, no timeout), HANDLE_CALLBACK (3) the error is handed back.
   */
  public static final int AEF_CONTINUE_ERROR = 1;
  public static final int AEF_WAIT_FOR_OPERATOR = 2;
  public static final int AEF_FAIL_ERROR = 3;
  
  /**
   * Gets the <code>AEFError</code> object that is being handled.
   * @return the AEFError object being handled.
   */ 
  public AEFError getError ();
  
  /**
   * Sets the <code>AEFError</code> object that is being handled.
   * @param anError the AEFError object which is being handled.
   */
  public void setError ( AEFError anError );
  
  /**
   * The error handling of the <code>AEFError</code> object.  The 
   * <code>handleError</code> method routine will change one or more POS 
   * device condition to the indicated condition if this condition is not yet 
   * true within a specified timeout period for a specified number of retries. 
   * Before the action is tried, each of the alternate 
   * actions of that action is tried.  If this fails, each alternate actions of 
   * those alternate actions is tried, and so on.  If one of the actions and 
   * its alternate actions is successful, then the originally failed action will 
   * run again.<br>
   * If one of the alternate actions is successfully run, and the originally 
   * failed action fails again, then the next alternate action of that 
   * alternate action will also run. As long as the alternate action runs 
   * successfully and the original action fails, this process will continue 
   * until all alternate actions are processed. If the original failed action is 
   * successful and all of its alternate actions do not return 
   * <code>ERROR_IS_FATAL</code>, then the process will return 
   * <code>ERROR_HANDLED</code>. 
   * Otherwise, it will return <code>ERROR_IS_FATAL</code>.
   * @param applObj the condition object.
   * @param action the action that was not successfully driven.
   * @param securityCondition the condition which, if not yet true, will keep the 
   *                          action from being initiated.
   * @param completeCondition the condition which, if true, will denote success of 
   *                          the action and stop the retrying of the action.
   * @param timeout the time to wait before deeming that a retry has been 
   *                unsuccessful.
   * @param retries the number of times to retry a given action that has not 
   *                yet successfully executed.<br>
   *                If this is the analyze condition method, then the last action 
   *                that was in error will be driven again if a retry is 
   *                desired. The retry should be for the return value to be the 
   *                same as <code>ERROR_HANDLED</code> and not 
   *                just for the return of <code>true</code> for the original action.
   * @return the status of the <code>handleError</code> operation.
   */
  public int handleError ( ConditionLock applObj, AEFAction action,
    Condition[] securityCondition, Condition[] completeCondition,    
    int timeout, int retries );

  /**
   * Gets the <code>AEFException</code> object that is being processed in the 
   * main UI thread at the time of the error.
   * @return the AEFException object being processed.
   */ 
  public AEFException getOuterException ();

  /**
   * Sets the main UI <code>AEFException</code> object that is being processed 
   * by the UI thread at the time of the error.
   * 
   * @param parmException the AEFException object which is being handled.
   */
  public void setOuterException ( AEFException parmException );
  
  
  /**
   * @return The interval that a thread should wait before continuing.
   */
  public int getSleepInterval();
  
  /**
   * Wait some period of time based on a property, then let
   * this thread continue processing.
   */
  public void sleep();
  
  /**
   * @param intervalAmount The amount of time to wait in milli-seconds.
   * Wait some period of time before continuing.
   */
  public void sleep( int intervalAmount );
  
  /**
   * Determines if the device with the specified logical name is emulated.
   * @return true if the device is emulated.
   * @throws AEFException if the device registry cannot be read
   */
  public boolean isEmulatedDevice( String compoundLogicalDeviceName )
  throws AEFException;
  
  /**
   * Determines if the device with the specified logical name in the given
   * device registry is emulated.
   * @return true if the device is emulated.
   * @throws JposException if the device cannot be found in the registry
   */
  public boolean isEmulatedDevice( DeviceRegistry deviceRegistry, String compoundLogicalDeviceName )
    throws JposException;
  
  /**
   * This method returns the value of the POS_STATE;
   * @return the current POS_STATE
   */
  public String getCurrentState();
  
  
  /**
   * This method is used to set input devices as locked or unlocked..
   * This method will toggle the locked state of the input devices.
   * It will do nothing if the desired state is the same as the current state.
   * After the error is handled elsewhere, resetInputDevices() should be called to 
   * reset it to it's original state.
   * @param desiredState desiredState whether it should be locked.
   * @exception AEFException which could be raised
   */
  public abstract void setInputDevicesLocked(boolean desiredState) throws AEFException;
  
  /**
   * This method is used to reset the input devices back to their initial state.
   * @exception AEFException which could be raised
   */
  public abstract void resetInputDevices() throws AEFException;
  
  /**
   * This method will get the error handler.
   * @return the error handler.
   */
  public AEFErrorHandler getErrorHandler();
  
  /**
   * This method is used to set the error handler.
   * @param errHandler the new error handler
   */
  public void setErrorHandler( AEFErrorHandler errHandler );

}
