package com.ibm.sureview.sa.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ButtonBar;
import com.ibm.sureview.guiComponent.TouchButton;
import com.ibm.sureview.sa.application.SAStateID;
import com.ibm.sureview.sa.factory.SAActionFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

/**
 *    This class implements a Self Checkout specific SignOnButtonBar.
 *
 *    The sign on button bar buttons are replaced by this class. There are 4 
 *    buttons: help, change password, force sign off and left/right.
 *
 *    This class extends the generic ButtonBar class so that it can listen
 *    for property changes from the application.
 * 
 *  @see com.ibm.sureview.guiComponent.ButtonBar
 */
public class SASignOnButtonBar extends ButtonBar
{
  //------------------------------------------------------------------------------
  // Define the copyright notice so that it goes into the object.
  //------------------------------------------------------------------------------
  private static final String copyrightNotice = "Licensed Materials - Property of Northwind Traders Restricted Materials of Northwind Traders 5799-RQQ, 5639-N74 (c) Copyright Northwind Traders 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.";

  /** Number of maximum SignOnButtonBar buttons. */
  public static final int MAX_BUTTONS = 4;

  /** First Button. */
  public static final int BUTTON_INDEX_1 = 0;
  /** Second Button. */
  public static final int BUTTON_INDEX_2 = 1;
  /** Third Button. */
  public static final int BUTTON_INDEX_3 = 2;
  /** Fourth Button. */
  public static final int BUTTON_INDEX_4 = 3;

  /** Button Bar buttons. */
  protected TouchButton []     buttons;
  /** Actions corresponding to the buttons in the button bar. */
  protected SureviewAction [] actions;
  /** The Left Button. */
  protected TouchButton        leftButton;
  /** The button to change the password. */
  protected TouchButton        changeButton;
  /** The button to force sign off the current operator. */
  protected TouchButton        forceSignOffButton;

  /**
   * The override action is created once and reused. preMgrOverrideAction and
   * preMgrOverrideActionVisible hold the third slot's action and visibility while the override is
   * shown.
   */
  protected SureviewAction     scanOverrideAction;
  protected SureviewAction     preMgrOverrideAction;
  protected ActionListener     scanOverrideListener;
  protected boolean            preMgrOverrideActionVisible;

  /** Constructor.  Adds itself as a PropertyChangeListener to the application */
  public SASignOnButtonBar()
  {
      // Making this a propertyChangeEvent listener
      SureviewApplication.getInstance().addPropertyChangeListener(this);
  }

  /** Adds the Actions to the sign on button bar. These have information 
      about the help function, Change Password function, Force Sign Off function
      and left buttons */
  protected void addActions() 
  {
      // The arrays are sized from maxButtons(), so the four index constants must stay below that
      // value.
      buttons = new TouchButton[maxButtons()];
      actions = new SureviewAction[maxButtons()];
      
      actions[BUTTON_INDEX_1] = FactoryTable.getActionFactory().makeHelpAction();
      buttons[BUTTON_INDEX_1] = add(actions[BUTTON_INDEX_1]);
      
      actions[BUTTON_INDEX_2] = 
              FactoryTable.getActionFactory().makeSureviewAction("ChangePassword"); 
      buttons[BUTTON_INDEX_2] = add(actions[BUTTON_INDEX_2]);    
      changeButton = buttons[BUTTON_INDEX_2];

      actions[BUTTON_INDEX_3] = 
              FactoryTable.getActionFactory().makeSimpleKeyAction("ForceSignOff");
      buttons[BUTTON_INDEX_3] = add(actions[BUTTON_INDEX_3]);
      forceSignOffButton = buttons[BUTTON_INDEX_3];
      // Force sign off starts hidden and is shown only in SPEC_SO.
      forceSignOffButton.setVisible(false);

      actions[BUTTON_INDEX_4] = FactoryTable.getActionFactory().makeLeftRightAction();
      buttons[BUTTON_INDEX_4] = add(actions[BUTTON_INDEX_4]);
      leftButton = buttons[BUTTON_INDEX_4];
  }
  
  /**
   * This method will listen for property change depending upon the State and 
   * Form buttons on this panel would be visible
   * @param evt the property change event.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
      //now we listen for changes in posState
      if (evt.getPropertyName().equals("posState") ||
          evt.getPropertyName().equals("svState"))
      {
         int newStateID = ((Integer)evt.getNewValue()).intValue();
         // Each state change first puts back any scan override action, so the override lasts only
         // while EXPECTING_MANAGER_OVERRIDE is the state.
         this.disableScanManagerOverrideButton();

         if (newStateID == StateID.SIGNON)
         {
           leftButton.setVisible(true);
           changeButton.setVisible(true);
           repaint();
         }
         else if (newStateID == StateID.PASSWORD)
         {
           leftButton.setVisible(false);
           changeButton.setVisible(false);
           repaint();
         }
         else if (newStateID == -503)
         {
           leftButton.setVisible(false);
           changeButton.setVisible(false);
           repaint();
         }
         else if (newStateID == SAStateID.EXPECTING_MANAGER_OVERRIDE ) 
         {
           if (scanOverrideAction == null)
           {
              scanOverrideAction =  
                        ((SAActionFactory) FactoryTable.getActionFactory()).makeSAScanOverrideAction("ScanOverride"); 
           }

           //Here we replace the third button's action with the scan override action.
           preMgrOverrideAction = this.getAction(BUTTON_INDEX_3);
           // The visibility is recorded here, but disableScanManagerOverrideButton does not use
           // it.
           preMgrOverrideActionVisible = this.getButton(BUTTON_INDEX_3).isComponentVisible();
           this.replaceAction(BUTTON_INDEX_3, scanOverrideAction);

           //Since we are replacing the existing action that might have been DISABLED with another, we have to 
           //manually Enable this new action.
           scanOverrideAction.setEnabled(true);


           // Pressing the override button puts the earlier action back. A new listener is made on
           // each entry, and the restore removes only the latest one.
           scanOverrideListener = new ActionListener()
           {
               public void actionPerformed(ActionEvent ae)
               {
                 disableScanManagerOverrideButton();
               }
           }; 

           buttons[BUTTON_INDEX_3].addActionListener(scanOverrideListener);
         }

         // Force sign off visibility is driven only by posState. It runs after the override swap,
         // so it also enables or disables whatever action is in slot 3 at that point.
         if (evt.getPropertyName().equals("posState"))
         {
            // Show the force sign off button only in the special sign off state
            if (newStateID == SAStateID.SPEC_SO)
            {
               changeButton.setVisible(false);
               forceSignOffButton.setVisible(true);
               getAction(BUTTON_INDEX_3).setEnabled(true);
            }
            else 
            {
               forceSignOffButton.setVisible(false);
               getAction(BUTTON_INDEX_3).setEnabled(false);
            }
         }
      }
  } 

  /**
   * Replaces the action at the designated index with the passed in action.
   * This will remove the old action as a listener for property change events.
   * <P>
   * Parameter: idx of the desired action
   * Parameter: acts the new action
   */
  public void replaceAction(int idx, SureviewAction acts)
  {
      // Remove old action as a listener for property change event.
      actions[idx].removePropertyChangeListener(buttons[idx]);
      // The button is unhooked from the old action before the new one is attached, so a press
      // never fires both actions.
      buttons[idx].removeActionListener(actions[idx]);

      // Replace old action with new action, adding new action as a listener
      // for property change event.
      buttons[idx].setText(acts.getName());
      buttons[idx].setIcon(acts.getIcon());
      buttons[idx].addActionListener(acts);
      actions[idx] = acts;
      actions[idx].addPropertyChangeListener(buttons[idx]);

      buttons[idx].setEnabled(actions[idx].isEnabled());
      // The replaced button is always made visible, even if the old one was hidden.
      buttons[idx].setVisible(true);
  }        


  /**
   * Gets the maximum number of buttons displayed on the button bar.
   *<P>
   *Returns: the maximum number of buttons displayed on the button bar.
   */
  public int maxButtons() 
  {
     return MAX_BUTTONS ;
  }

  /**
   * Gets the button at the specified index.
   *<P>
   * Parameter: 
   * index number of the desired button within the array
   *<P>
   * Returns:
   * the requested button.
   */
  public TouchButton getButton(int i)
  {
      // No bounds check. Valid indexes are 0 to MAX_BUTTONS-1.
      return buttons[i];
  }

  /**
   * Sets the button at the specified index.
   *<P>
   * Parameter: 
   * index number of the button within the array and the new button
   */
  public void setButton ( int i, TouchButton tbutt)
  {
      buttons[i] = tbutt;
  }

  /**
   * Sets the action for the button at the specified index.
   *<P>
   * Parameter: 
   * index number of the action within the array and the new action
   */
  public void setAction( int i, SureviewAction act)
  {
      actions[i] = act;
  }

  /**
   * Gets the action for the button at the specified index.
   *<P>
   * Parameter: 
   * index number of the desired action within the array
   *<P>
   * Returns:
   * the requested sureview action.
   */
  public SureviewAction getAction( int i)
  {
      return actions[i];
  }

  /**
   * Restores the action that was replaced by the scan manager override action.
   */
public void disableScanManagerOverrideButton()
{
   // Does nothing unless an override is active, so repeated calls are harmless.
   if (preMgrOverrideAction != null)
   {
      this.getButton(BUTTON_INDEX_3).removeActionListener(scanOverrideListener);
      this.replaceAction(BUTTON_INDEX_3, preMgrOverrideAction);
      // Clearing the saved action marks the override as finished.
      preMgrOverrideAction = null;

      repaint();
   }       
}

}
