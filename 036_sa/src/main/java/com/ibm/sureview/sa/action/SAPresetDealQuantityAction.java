package com.ibm.sureview.sa.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.application.SAStateID;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * This class provides the action to preset the keyboard prompt so that the Quantity Prompt
 * appears when the Multi item Deal key is depressed.  The action that was current when
 * the key was pressed is re-activated once the application returns to the main state.
 */
public class SAPresetDealQuantityAction extends BasicInputAction
	implements StateChangeListener
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  /**
   * Action current when the deal key was pressed; re-run on return to the main state.
   */
  protected SureviewAction savedAction;
	
	/**
	 * SAPresetDealQuantityAction simple constructor
	 */
	public SAPresetDealQuantityAction()
	{
	   super("DealPricing");
	}

  /**
   * SAPresetDealQuantityAction constructor
   */
  public SAPresetDealQuantityAction(SureviewActionData actionData)
  {
    super(actionData);
  }

  /**
   * SAPresetDealQuantityAction params constructor
   */
  public SAPresetDealQuantityAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);
  }
	
  /**
   * Creates an InputValidation object that requires non-money data.
   */
  protected void makeInputValidation()
  {
    super.makeInputValidation();
    
    // The entry must be present and is treated as a quantity, not money.
    if (inputValidation != null) 
    {
      inputValidation.setMoney( false );
      inputValidation.setDataRequired( true );
    }
  }
  
  
  /**
   * Add the event listener and
   * record the current action so it can be re-activated
   */
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    // Listening begins before the parent runs so a state change it causes is seen.
    SureviewApplication.getInstance().addStateChangeListener(this);

    // remember the current action so it can be reactivated
    savedAction = SureviewApplication.getInstance().getCurrentAction();
    
    super.actionPerformed(e);
  }
  
  
  /** 
   * cancelAction restores original state and deactivates state change listener
   */
  public void cancelAction(){
    // Listening stops before the parent cancel so its state changes do not re-run the saved
    // action.
    SureviewApplication.getInstance().removeStateChangeListener(this);
    super.cancelAction();
    
    resetPresetInProgress();
  }
  
  /**
   * reset WorkstationStatus to indicate a preset key is no longer in progress
   */
  public void resetPresetInProgress()
  {
    SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.PRESET_KEY_IN_PROGRESS, new Boolean(false));     
  }

     /**
   * action proceeds after a change of state
   */
	public void stateChanged(StateChangeEvent scevt)
	{
      // On reaching the main state the saved action is re-run with a null event and listening
      // ends, so this happens once per key press.
      if (scevt.getStateId() == SAStateID.MAIN)
      {
        savedAction.actionPerformed(null);
        SureviewApplication.getInstance().removeStateChangeListener(this);
      }
  }
}
