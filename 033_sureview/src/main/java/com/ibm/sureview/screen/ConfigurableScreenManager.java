/*
 * Screen manager whose current screen is built from configuration by the screen factory. Each init
 * first replaces currentScreen with a new configurable screen for the current screen ID, then lets
 * ScreenManager run, which then acts on that new screen. User panels and user actions are never
 * handled here. posState and svState property changes are turned into state processing.
 */
package com.ibm.sureview.screen;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.DynamicKeyboard;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

public class ConfigurableScreenManager extends ScreenManager
{
	private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, "
		+ "5639-N74 (c) Copyright Example Vendor 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    public void init(int stateID)
    {
        currentScreen = (SureviewScreen)FactoryTable.getScreenFactory().makeConfigurableScreen(getCurrentScreenID());
        super.init(stateID);
    }

    public void init(ActionEvent evt)
    {
        currentScreen = (SureviewScreen)FactoryTable.getScreenFactory().makeConfigurableScreen(getCurrentScreenID());
        super.init(evt);
    }
    
    /**
     * Always false, so no user panel is reported for any state.
     */
    public boolean checkForUserPanel(int stateID) 
	{
        return false;
    }

    protected boolean processUserAction(int stateID)
    {
        boolean processed = false; //this means that the state was NOT processed
        return(processed);
    }  

    /**
     * Handles posState and svState changes by ending any dynamic keypad input and
     * processing the new state; all other property changes go to the current screen.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Any other property goes to currentScreen. These two cast currentScreen to
        // ConfigurableScreenImpl and expect the new state to arrive as an Integer.
        if (evt.getPropertyName().equals("posState") || (evt.getPropertyName().equals("svState")))
        {
            DynamicKeyboard keyboard = ((ConfigurableScreenImpl)currentScreen).getDynamicKeypad();
            if (keyboard != null)
            {
                ((ConfigurableScreenImpl)currentScreen).endDynamicKeypadInput();
            }

            // wasStateIDProcessed stays false while processStateID runs and then holds its result.
            wasStateIDProcessed = false;
            Integer newStateID = (Integer)evt.getNewValue();
            int nextState = newStateID.intValue();
            boolean processed = processStateID(nextState);
            wasStateIDProcessed = processed;

        }
        else
        {
            currentScreen.propertyChange(evt);
        }
    }

    public void showDynamicKeyboardForState(int state)
    {
        ((ConfigurableScreenImpl)currentScreen).showDynamicKeypad(state);
    }
}
