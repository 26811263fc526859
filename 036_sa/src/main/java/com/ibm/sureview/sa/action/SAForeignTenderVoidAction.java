package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * Void key action that, after the state reaches the configured second state, performs a second key
 * action once.
 */
public class SAForeignTenderVoidAction extends SimpleKeyAction
{

  private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 (c) Copyright Examplesoft Inc. 2001, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
  
  public SAForeignTenderVoidAction(SureviewActionData actionData) {
    super(actionData);
  
    // param2, param3 and param4 must hold integers, or NumberFormatException is thrown while the
    // action is being built.
    secondAction = FactoryTable.getActionFactory().makeSimpleKeyAction(actionData.getParam1());
    Integer fint = new Integer(actionData.getParam2());
    secondAction.setSureviewStateID(fint);
    fint = new Integer(actionData.getParam4());
    secondState = fint.intValue();
    fint = new Integer(actionData.getParam3());
    secondAction.setFunctionKeyConstant(fint);
  }
  
  public SAForeignTenderVoidAction(String aID, Hashtable Attributes) {
    super(aID,Attributes);
  }
  
  /**
   * Builds the second action, which is performed when the second state is reached.
   * Parameters: param1 is its action ID, param2 its Sureview state ID,
   * param3 its function key constant and param4 the state that triggers it.
   */
  protected void initializeAction() {
    
    secondAction = FactoryTable.getActionFactory().makeSimpleKeyAction(actionData.getParam1());
    Integer fint = new Integer(actionData.getParam2());
    secondAction.setSureviewStateID(fint);
    fint = new Integer(actionData.getParam4());
    secondState = fint.intValue();
    fint = new Integer(actionData.getParam3());
    secondAction.setFunctionKeyConstant(fint);
    
    super.initializeAction();
  }
  
  /**
   * Registers for state change events, then performs the key action.
   */
  public void actionPerformed(ActionEvent e) {
    //register for state change event
    SureviewApplication.getInstance().addPropertyChangeListener(this);
    // Registering before performing the key action means a state change caused by that action is
    // still seen.
    super.actionPerformed(e);
  }
  
  /**
   * Cancelling stops listening, so the second action does not run later.
   */
  public void cancelAction() {
    SureviewApplication.getInstance().removePropertyChangeListener(this);
    super.cancelAction();
  }
  
  /**
   * When the state has transitioned, do the second action.
   * if the new state is the second state, then perform the action.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getPropertyName().equals("posState") ||
        evt.getPropertyName().equals("svState"))
    {
      // Both state properties must carry Integer values.
      int newStateId =((Integer)evt.getNewValue()).intValue();
      if (newStateId == secondState)
      {
        //unregister for state change event, and execute special foreign void code
        SureviewApplication.getInstance().removePropertyChangeListener(this);
        secondAction.actionPerformed(null);
      }      
    }
  }
  
  /**
   * Action performed once the second state is reached.
   */
  protected SureviewAction secondAction;
  protected int secondState;
}
