package com.ibm.tss.simulator;

import com.ibm.retail.AEF.util.AEFMessage;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * POS Application SIGNON Action
 * 
 */
public class SignOnActionImpl extends POSActionImpl
{
  /**
   * Loaded by name through classForName, so a missing class becomes a NoClassDefFoundError when
   * this class is initialised.
   */
  private static Log log = LogFactory.getLog(classForName("com.ibm.tss.simulator.SignOnActionImpl"));

  //  key of the closed prompt string
  public static final String CLOSED_PROMPT = "CLOSED_PROMPT";
  
  
  public SignOnActionImpl()
  {
    super();
    setAttributes();
  }

  /**
   * constructor
   * @param posapp
   */
  public SignOnActionImpl(POSApplication posapp)
  {
    super(posapp);
    setAttributes();
  }

  /**
   * method:  setAttributes
   * action class for SIGNON action
   */
  protected void setAttributes()
  {
    // set SIGNON package state and sub-state 
    state = 2;
    // State and sub-state numbers are shown on the session view through setState and setSubState
    // during initialize.
    subState = 11042;
    stateName = "SIGON";

    // function code 78 leads to the PASSWORD action
    validFunctionCodes = new HashMap();
    // Function code "78" is the only code this action accepts; it maps to the PASSWORD action.
    validFunctionCodes.put("78", "PASSWORD");
  }

  /**
   * method:  initialize
   * 
   */
  public void initialize()
  {
    //debug log
    if (log.isTraceEnabled())
    {
      log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: initializing SIGNON action"));
    }
    
    if (lineDisplay != null)
    {
      lineDisplay.clearDisplay(0);
      lineDisplay.clearDisplay(1);
      lineDisplay.displayText(POSSimStrings.getString("CLOSED_PROMPT"), 0, 0);
    }
    setState(state);
    setSubState(subState);
    
    // Turned on and then straight off, which marks an empty unit of work.
    setUnitOfWork(true);
    setUnitOfWork(false);
  }

  public String performAction(int command)
  {
    //debug log
    if (log.isTraceEnabled())
    {
      log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: performing SIGNON action"));
    }
    
    String nextAction = "PASSWORD";
    
    // get the string from input and use as the operator id
    posapp.setOperator(posapp.getString());
    
    return nextAction;
  }  
  static Class classForName(String className)
  {
    try
    {
    return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
