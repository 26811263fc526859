/*
 * Swing form of the finish panel: entering relabels the navigation controller's cancel button to
 * Quit and makes this panel its listener, and entered sets the UI stopped.
 */
package com.ibm.retail.install.wizard.panel;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.TextDisplayPanelSwingImpl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class FinishButtonPanelSwingImpl extends TextDisplayPanelSwingImpl
                                implements
                                        ActionListener
{
        /**
         * Holds the cancel button taken in entering; the cast needs the controller to supply a
         * JButton.
         */
        JButton cancelButton;

	public void entered( WizardBeanEvent evt )
	{
		super.entered( evt );
        
		SwingWizardUI ui = (SwingWizardUI) getWizard().getUI();
        	ui.setStopped( true );
	}

    public void entering( WizardBeanEvent evt )
    {
    	SwingWizardUI 	ui = (SwingWizardUI)getWizard().getUI();

        cancelButton = (JButton) ui.getNavigationController().cancel();
        ui.getNavigationController().setCancelType(2);

       	cancelButton.setText( "Quit" );
        cancelButton.addActionListener(this);
    }


	public void initialize( WizardBeanEvent evt )
	{
		super.initialize( evt );
	}

    public void actionPerformed (ActionEvent e)
    {
        // Any click on the Quit button ends the wizard with exit status 0.
        getWizard().exit( 0 );
    }
}
