/*
 * Approval panel that prints its current selection to standard output at each entry and exit hook,
 * and clears the wizard UI's stopped flag just before entry.
 */
package com.ibm.retail.install.wizard.panel;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.ApprovalPanel;

public class DecisionPanel extends ApprovalPanel {


	private void refreshNavStates() {
		getWizard().getUI().setStopped(false);
		
		System.out.println( "refresh Nav getSelection()=" + getSelection() );
	}

	public boolean queryEnter(WizardBeanEvent event) {
		refreshNavStates();

	System.out.println( "queryEntered getSelection()=" + getSelection() );
		
		// The inherited check still decides whether entry happens; the logging above does not
		// affect it.
		return super.queryEnter(event);
	}
	public boolean entered(WizardBeanEvent event) {
	System.out.println( "Entered getSelection()=" + getSelection() );
	return true;
	}
	public void exited(WizardBeanEvent event) {
	System.out.println( "exited getSelection()=" + getSelection() );
	}
	public boolean queryExit(WizardBeanEvent event) {
		
		
	System.out.println( "queryExit getSelection()=" + getSelection() );
	// Exit is allowed whatever the selection, because the inherited queryExit is never called.
	return true;
	}


	public void build(WizardBuilderSupport builder) {
		super.build(builder);
	}
	
}
