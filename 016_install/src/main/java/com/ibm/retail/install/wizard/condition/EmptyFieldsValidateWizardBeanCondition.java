/*
 * Checks whether the user left every field of type 2 blank on another wizard panel, found by the
 * target bean ID. Fields of other types are ignored.
 */
package com.ibm.retail.install.wizard.condition;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

/**
 * Evaluates true if none of the target panel's fields of type 2
 * holds non-blank text.
 */
public class EmptyFieldsValidateWizardBeanCondition extends WizardBeanCondition {

	private String targetBeanID = "";

	public String getTargetBeanId() {
		return targetBeanID;
	}

	/**
	 * Must name a UserInputPanel in the wizard tree before evaluation, because the lookup casts
	 * the found bean to that type.
	 */
	public void setTargetBeanId(String value) {
		targetBeanID = value;
	}

	public boolean evaluateTrueCondition() {

		boolean empty = true;
		UserInputPanel panel = (UserInputPanel)getWizardBean().getWizardTree().findWizardBean(targetBeanID);
		UserInputField[] fields = panel.getFields();
		for(int i=0; i<fields.length; i++) {
			// Values are trimmed first, so a field holding only spaces counts as empty; the first
			// non-blank one ends the loop with false.
			if(fields[i].getType() == 2 &&
			   fields[i].getValue().trim().length()>0) {
				empty = false;
				break;
			}
		}
		return empty;
	}

	public String defaultName() {
		return "User Input Fields Empty Condition";
	}
	

	public String describe() {
	
		String msg = "User Input Fields must ";
		// 2 marks a negated condition
		if(getEvaluate() == 2)
			msg += "not ";

		msg += "empty.";
		return msg;
	}
	
	
	public void build(WizardBuilderSupport support) {
		// Adds nothing beyond the superclass build, since this check needs no wizard service.
		super.build(support);
	}
}
