/*
 * On entering, turns the AWT wizard's cancel button into a Quit button and makes this panel its
 * listener, so a click exits the wizard with status 0. Once the panel is entered, the UI is set
 * stopped.
 */
package com.ibm.retail.install.wizard.panel;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanelAWTImpl;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FinishButtonPanelAWTImpl extends TextDisplayPanelAWTImpl
                                implements
                                        ActionListener
{
        /**
         * Set in entering from the navigation controller, which must return an AWT Button for the
         * cast to succeed.
         */
        Button cancelButton;

	public void entered( WizardBeanEvent evt )
	{
		super.entered( evt );
        
		AWTWizardUI ui = (AWTWizardUI) getWizard().getUI();
        	ui.setStopped( true );
	}

    public void entering( WizardBeanEvent evt )
    {
    	AWTWizardUI 	ui = (AWTWizardUI)getWizard().getUI();

        cancelButton = (Button) ui.getNavigationController().cancel();
        ui.getNavigationController().setCancelType(2);

       	cancelButton.setLabel( "Quit" );
        cancelButton.addActionListener(this);
    }


	public void initialize( WizardBeanEvent evt )
	{
		super.initialize( evt );
	}

    public void actionPerformed (ActionEvent e)
    {
        getWizard().exit( 0 );
    }
}
