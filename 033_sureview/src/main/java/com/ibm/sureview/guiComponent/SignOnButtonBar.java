/*
 * Builds the sign-on screen's button bar and switches its keys as the application's POS state
 * changes. addActions adds a Help key, a SignOff key that starts hidden and a left/right key, all
 * made by the action factory. The constructor subscribes the bar to the application's property
 * changes, so propertyChange can swap which of the last two keys is visible.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.application.StateID;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;

import java.beans.PropertyChangeEvent;

public class SignOnButtonBar extends ButtonBar
{	
       	protected TouchButton leftButton;
       	protected TouchButton signOffButton;
         
        public SignOnButtonBar() 
	{	
		// Registering here is what lets posState changes reach propertyChange for the life of the
		// bar.
		SureviewApplication.getInstance().addPropertyChangeListener(this);
        }
        
        protected void addActions()
	{
		// Create the Help action button
		SureviewAction help = FactoryTable.getActionFactory().makeHelpAction(); 
		add(help);
		
        	SureviewAction signOff = FactoryTable.getActionFactory().makeSimpleKeyAction("SignOff");
        	// The SignOff and left/right buttons are kept in fields so propertyChange can toggle
        	// them later; Help is never toggled.
        	signOffButton   =  add(signOff);
		signOffButton.setVisible(false);
		
        	SureviewAction left = FactoryTable.getActionFactory().makeLeftRightAction();
        	leftButton      =  add(left);
        	
        }
         
         
        public void propertyChange(PropertyChangeEvent evt)
         {
         	// Only posState events matter; the new value is cast to Integer, so it must be one.
         	// Any state other than SIGNON or PASSWORD leaves the keys as they are.
         	if (evt.getPropertyName().equals("posState"))
         	{
         		if (((Integer)evt.getNewValue()).intValue() == StateID.SIGNON)
         		{
         			leftButton.setVisible(true);
         			signOffButton.setVisible(false);
				repaint();
         		} /* end for if new state for sign on */
         		else if (((Integer)evt.getNewValue()).intValue() == StateID.PASSWORD)
         		{
         			leftButton.setVisible(false);
         			signOffButton.setVisible(true);
				repaint();
         		} /* end for else if new state for password */
         	} /* end for if posState message */
         }
                
}
