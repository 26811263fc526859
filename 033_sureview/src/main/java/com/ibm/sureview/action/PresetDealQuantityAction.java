package com.ibm.sureview.action;

import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.util.Hashtable;

/**
 * Collects a deal quantity that is not validated as a money amount. The action that was current
 * when this one was pressed is performed again once the POS state reaches PRESET_AMOUNT.
 */
public class PresetDealQuantityAction extends BasicInputAction
                               implements java.beans.PropertyChangeListener
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft " +
												  "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 " +
												  "(c) Copyright Examplesoft 1999, 2003  All Rights Reserved. " +
												  "US Government Users Restricted Rights - Use, duplication or " +
												  "disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * The action that was current when this action was performed; it is
   * performed again once the preset amount state is reached.
   */
  protected SureviewAction savedAction;

  /**
   * Constructs a new PresetDealQuantityAction.
   *	The input is not validated as a money amount.
   */
  public PresetDealQuantityAction()
  {
      super("DealPricing");
      // inputValidation may be null after construction, so it is checked before money validation
      // is turned off.
      if(inputValidation != null)
        inputValidation.setMoney(false);
  }

  /**
   * Constructor for use as part of the generic Sureview action factory.
   */
  public PresetDealQuantityAction (SureviewActionData actionData)
  {
      super(actionData);
      if(inputValidation != null)
        inputValidation.setMoney(false);
  }

  /**
   * Constructor for use as part of the Sureview configurable action factory.
   */
  public PresetDealQuantityAction(String aID, Hashtable attributeList)
  {
        super(aID, attributeList);
        if(inputValidation != null)
            inputValidation.setMoney(false);
  }

  /**
   * Invoked when this action is performed.
   */
  public void actionPerformed( java.awt.event.ActionEvent e )
  {
      /*
       * Set a Property change listener so we can save this action for reset
       */
        SureviewApplication.getInstance().addPropertyChangeListener(this);
        // Captured before the base class runs, so it records the action that was current when this
        // one was pressed.
        savedAction = SureviewApplication.getInstance().getCurrentAction();

        super.actionPerformed(e);

        // The preset-in-progress flag is cleared after every performance.
        resetPresetInProgress();
  }

  public void cancelAction()
  {
        // Removing the listener on cancel keeps the saved action from being replayed by a later
        // state change.
        SureviewApplication.getInstance().removePropertyChangeListener(this);

        super.cancelAction();

        resetPresetInProgress();
  }

  public void resetPresetInProgress()
  {
       SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.PRESET_KEY_IN_PROGRESS, new Boolean(false));
  }

  /**
   * This is the property change handler for determining when a new state has been
   * transitioned into.
   * When the preset amount state is reached the saved action is performed
   * and this listener is removed.
   */
  public void propertyChange(java.beans.PropertyChangeEvent evt)
  {
      if(evt.getPropertyName().equals("posState")) {
          // posState events must carry an Integer state ID.
          final int newStateId = ((Integer)evt.getNewValue()).intValue();

        // Only the first transition into PRESET_AMOUNT replays the saved action, because the
        // listener removes itself right after.
        if(newStateId == StateID.PRESET_AMOUNT) {
            savedAction.actionPerformed(null);
            SureviewApplication.getInstance().removePropertyChangeListener(this);
        }
      }
  }
}
