package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

/**
 * Writes the resolved message to the console.
 * 
 *  
 */
public class WriteMessageToConsolelWizardAction extends WizardAction {
	/**
	 * The constructor.
	 */
	public WriteMessageToConsolelWizardAction() {
	}

	/**
	 * Get the message.
	 * 
	 * @return String the message.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Set the message.
	 * 
	 * @param nv
	 *            The new message value.
	 */
	public void setMessage(String nv) {
		message = nv;
	}

	/**
	 * Execute this action.
	 * 
	 * @param event
	 *            the triggering wizard bean event
	 */
	public void execute(WizardBeanEvent event) {
		// The message is resolved through the wizard services before printing, so placeholders in
		// it are expanded.
		System.out.println(getServices().resolveString(message));
	}
	private String message = "";

}
