/*
 * Base Swing action for wizard navigation that keeps the container it acts on and offers setters
 * for the standard Action keys. By default it is enabled only when a container exists and its
 * current panel is present and reports itself complete; the help and close actions override this
 * to stay always enabled.
 */
package com.ibm.retail.ui.wizard;

import javax.swing.AbstractAction;

public abstract class WizardAction extends AbstractAction {

	protected WizardContainer container;
	
	public WizardAction(WizardContainer container) {
		this.container = container;
	}
	
	public boolean isEnabled() {
		if (container == null) {
			return false;
		}
		WizardPanel panel = container.getCurrentPanel();
		if (panel == null) {
			return false;
		}
		return panel.isComplete();
	}
	
	protected void setName(String name) {
		this.putValue(AbstractAction.NAME, name);		
	}
	
	protected void setDescription(String description) {
		this.putValue(AbstractAction.SHORT_DESCRIPTION, description);		
	}
	
	protected void setLongDescription(String longDescription) {
		this.putValue(AbstractAction.LONG_DESCRIPTION, longDescription);		
	}
	
	protected void setMnemonic(int keycode) {
		// Swing reads MNEMONIC_KEY as an Integer key code.
		this.putValue(AbstractAction.MNEMONIC_KEY, new Integer(keycode));
	}
	
}
