package com.ibm.sureview.screen;

import com.ibm.sureview.factory.FactoryTable;

/**
 * Manages the Customer Lookup screen.
 */
public class CustomerLookupScreenManager extends ScreenManager {

  /**
   * Unique Copyright Notice
   */     
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
    "Restricted Materials of IBM " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright IBM Corp. 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Default constructor.
   */
  public CustomerLookupScreenManager() {
    // The screen is created once per manager, when the manager is constructed.
    createScreen();
  }

  /**
   * Creates the customer lookup screen.
   */
  public void createScreen() {
    currentScreen = FactoryTable.getScreenFactory().makeCustomerLookupScreen(); 
  }


  /**
   * Initializes the screen manager.
   * @param stateID The initial screen state transition identifier.
   */
  public void init(int stateID) {
    super.init(stateID);
    // processStateID adds nothing to the superclass behavior. It is called here so that the first
    // state gets the same handling as later transitions.
    processStateID(stateID);
  }


  /**
   * Process State Transition IDs received from BusinessObject
   * @param newStateID Screen State transition ID from the system.
   * @return <code>true</code> signifies that the ScreenManager
   * has processed the stateID.
   */
  public boolean processStateID(int newStateID) {
    return super.processStateID(newStateID);
  }

  
  /**
   * Performs a database query.
   */
  public void searchDataBase() {
      ((CustomerLookupScreen)currentScreen).searchDataBase();
  }  

}
