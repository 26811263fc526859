/*
 * Routes state changes to the current screen and forwards screen requests such as input, prompts,
 * information messages, palettes and notebooks to it. propertyChange handles "posState" and
 * "svState" events: it removes any dynamic keyboard, runs the processStateID chain (user panel,
 * user action, clear state, disable states), then falls back to a configured user function code
 * and, for POS states only, a dynamic keyboard. The result is kept in wasStateIDProcessed, and all
 * other property events go straight to the screen. Subclasses must set currentScreen, which most
 * methods dereference without a check.
 */
package com.ibm.sureview.screen;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.application.StateChangeTrigger;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.DynamicKeyboard;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.resource.SVProperties;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
  * <code>ScreenManager</code> is an abstract class which routes state
  * changes and input requests to the current SureviewScreen.
  * <p>
  */
public abstract class ScreenManager
{
   private static final String copyrightNotice = 
      "Licensed Materials - Property of Example Corp. All Rights Reserved.";

   protected SureviewScreen currentScreen = null; // currently displayed screen
   protected int currentStateID;
   /**
    * Not assigned in this class; processUserState declares a local variable of the same name
    * instead.
    */
   protected int userFunctionCode;       // any user function code to process
   /**
    * The keyboard shown for the last unhandled POS state, kept so the next state event can take it
    * off the entry panel.
    */
   protected DynamicKeyboard dynamicKeyboard;
   /**
    * Set to false while a state event is being handled, then to that event's result; init sets it
    * to true.
    */
   protected boolean wasStateIDProcessed;
   protected InputSequences inputSequences = 
           FactoryTable.getInputSequencesFactory().makeInputSequences();
   /**
    * The state used by init(ActionEvent) when the event does not come from a state change trigger.
    */
   protected int defaultState;
   protected String currentScreenId;

   /**
    * processes a POS change state message by determining if the
    * given state falls into any of the general categories application
    * states.
    * @return true if we processed it; false otherwise so state can be
    * further processed by the subclasses.
    */
   public boolean processStateID(int newStateID)
   {
       boolean processed = false;

       currentScreen.setStateID(newStateID);

       processed = checkForUserPanel(newStateID);

       if (!processed)
       {
           processed = processUserAction(newStateID);

           if (!processed)
           {
               if (isClearState(newStateID))
               {
                   processClearState();
                   processed = true;
               }
               else if (newStateID == StateID.DISABLE_INPUT)
               {
                   getScreen().disableInput(null);    
                   processed = true;
               }
               else if(SVProperties.isThisADisplayDismissDialogState(newStateID))
               {
                   getScreen().disableInputWithCancel();
                   processed = true;
               }
               else if (SVProperties.isDisableInputState(newStateID))
               {
                   getScreen().disableInput(null);
                   processed = true;
               }
           }
       }

       return processed;
   }

   public void propertyChange(PropertyChangeEvent evt)
   {
      if (evt.getPropertyName().equals("posState")
       || evt.getPropertyName().equals("svState")
      )
      {
         // Marked unprocessed up front so a query made during handling sees false.
         wasStateIDProcessed = false;    
         if(dynamicKeyboard != null)
         {
            // The keyboard is removed only if it is still the entry panel's current control, since
            // a user panel or keypad may have replaced it; the reference is dropped in either
            // case.
            if(((Screen)currentScreen).entryPanel.getCurrentControl() ==
               dynamicKeyboard)
            {
               ((Screen)currentScreen).entryPanel.stopInput();
            }

            dynamicKeyboard = null;
         }

         // The event's new value is expected to be an Integer; any other type fails the cast.
         Integer newStateID = (Integer)evt.getNewValue();
         int nextState = newStateID.intValue();
         boolean processed = processStateID(nextState);

         if(!(processed))
         {
            processed = processUserState(nextState);
            // A dynamic keyboard is shown only when it is configured for the state, nothing else
            // handled the state, and the event is "posState". For example, an unhandled "svState"
            // event with a configured keyboard shows nothing and leaves wasStateIDProcessed false.
            if((SVProperties.showDynamicKeyboardForState(nextState) &&
                (!processed)) && evt.getPropertyName().equals("posState"))
            {
               showDynamicKeyboardForState(nextState);
            }
         }

         wasStateIDProcessed = processed;
      }  
      else
      {
         currentScreen.propertyChange(evt);
      }
   }

   public boolean isClearState(int stateID)
   {
       return inputSequences.isClearState(stateID);
   }

   protected void processClearState()
   {
      currentScreen.processClearState();
   }

   /**
    * Creates a fresh "USER" basic input action on each call, gives it the configured function code
    * and the POS state, and fires it with a null event; it returns true whenever a code is
    * configured.
    */
   protected boolean processUserState(int stateID)
   {
      boolean processed = false;
      Integer fc = SVProperties.getUserFunctionCode(stateID);
      if(fc != null)
      {
         int userFunctionCode = fc.intValue();

         SureviewAction userAction;
         userAction = FactoryTable.getActionFactory().makeBasicInputAction("USER");
         userAction.setFunctionKeyConstant(userFunctionCode);
         userAction.setPOSStateID(stateID);
         userAction.actionPerformed(null);
         processed = true;
      }

      return processed;
   }

   /**
    * Fires the action configured for the state with a null event and reports whether one existed.
    */
   protected boolean processUserAction(int stateID)
   {
       boolean processed = false;

       SureviewAction act = SVProperties.getUserAction(stateID);
       if (act != null)
       {
           act.actionPerformed(null);
           processed = true;
       }

       return processed;
   }

   /**
    * Replaces the entry panel's centre with a keyboard built for this state and stores it so
    * propertyChange can remove it later.
    */
   public void showDynamicKeyboardForState(int state)
   {
      dynamicKeyboard = FactoryTable.getGUIComponentFactory().makeDynamicKeyboard(state);
      ((Screen)currentScreen).entryPanel.startInput(dynamicKeyboard, BorderLayout.CENTER);
   }

   public SureviewScreen getScreen()
   {
      return currentScreen;
   }

   public String getTitle()
   {
      return currentScreen.getTitle();
   }

   /**
    * initializes the current screen for the given state and applies any
    * user panel or user action defined for it.
    */
   public void init(int stateID)
   {
       currentScreen.setStateID(stateID);
       currentScreen.init(stateID);    
       checkForUserPanel(stateID);
       processUserAction(stateID);
       wasStateIDProcessed = true;
   }

   /**
    * A state change trigger supplies its own state through its getState; any other command falls
    * back to defaultState.
    */
   public void init(ActionEvent evt)
   {
       int triggerState = 0;

       // a state change trigger supplies its own state
       if (evt.getActionCommand().equals(
           StateChangeTrigger.ELEMENT_TYPE))
       {
           StateChangeTrigger sct = (StateChangeTrigger)evt.getSource();
           triggerState = sct.getState();
       }
       else
       {
           triggerState = defaultState;
       }

       init(triggerState);
   }

   /**
    * A configured user panel takes the place of the screen's own state change.
    */
   public void changeToCurrentState(int stateID)
   {
       if(!(checkForUserPanel(stateID)))
       {
           currentScreen.changeToCurrentState(stateID);
       }
   }

   public void close()
   {
       currentScreen.close();
       currentScreen.setVisible(false);
   }

   public String getInput(SureviewAction a, String infoMsg, String promptMsg, InputValidation iv)
   {
       return currentScreen.getKeyPadInput(a,infoMsg, promptMsg,iv);
   }

   /**
    * Only Screen subclasses can stop input; for other screen types this does nothing.
    */
   public void cancelInput()
   {
      if(currentScreen instanceof Screen)
      {
         ((Screen)currentScreen).stopInput();
      }
   }

   public boolean promptForConfirmation(String message)
   {
       return currentScreen.promptForConfirmation(message);
   }

   public void displayHelp()
   {
       currentScreen.displayHelp();
   }

   public void toggleOrientation()
   {
      currentScreen.toggleOrientation();
   }

   public void updateInformation(String infoMsg)
   {
       currentScreen.updateInformation(infoMsg);
   }

   public void updateInformationIcon(Icon ico)
   {
       currentScreen.updateInformationIcon(ico);
   }

   public void displayDisabledScreen(boolean display)
   {
       currentScreen.displayDisabledScreen(display);
   }

   public void displayPalette(String paletteName, boolean useWrapper)
   {
        currentScreen.displayPalette(paletteName, useWrapper);
   }

   public void displayPalette(String paletteName)
   {
        currentScreen.displayPalette(paletteName);
   }

   public void displayNotebook(String notebookName)
   {
       currentScreen.displayNotebook(notebookName);
   }

   public boolean wasLastStateIDProcessed()
   {
       return wasStateIDProcessed;
   }

   /**
    * When the state has a user panel, the field is cleared and made read-only and keypad input
    * ends before the panel takes the entry panel's centre. When it has none, the screen is left
    * untouched and false is returned.
    */
   public boolean checkForUserPanel(int stateID)
   {
       boolean retVal = false;
       
       JComponent userPanel = SVProperties.getUserPanel(stateID); 
       if(userPanel != null)
       {
           currentScreen.clearInputField();
           currentScreen.getCurrentInputField().setEditable(false);
           currentScreen.endKeyPadInput();
           currentScreen.getEntryPanel().startInput(userPanel, 
               java.awt.BorderLayout.CENTER);
           retVal = true;
       }
       return retVal;
   }

   /**
    * Returns the current screen id.
    * @return a String indicating the current screen id
    */
   public String getCurrentScreenID()
   {
       return currentScreenId;
   }

   /**
    * Sets the current screen id.
    * @param id a String indicating the id of the current screen
    */
   public void setCurrentScreenID(String id)
   {
       currentScreenId = id;
   }
}
