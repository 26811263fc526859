/*
 * Turns a bean inside another wizard on or off. execute resolves the configured reference string,
 * loads that external wizard, finds the bean with the target ID in its wizard tree, and sets its
 * active flag to the configured value. Failures print to standard error and never throw, so the
 * calling wizard keeps running.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;

public class SubBeanActiveSettingWizardAction extends WizardAction
{
	private String targetBeanID = "";
	private String ref = "";
	private boolean flag = false;
	
	public String getTargetBeanID()
	{
		return this.targetBeanID;
	}
	
	public void setTargetBeanID(String beanID)
	{
		this.targetBeanID = beanID;
	}
	
	public String getWizardRef()
	{
		return this.ref;
	}
	
	public void setWizardRef(String wizardRef)
	{
		this.ref = wizardRef;
	}
	
	public boolean getValue()
	{
		return this.flag;
	}

	public void setValue(boolean value)
	{
		this.flag = value;
	}

	public void execute(WizardBeanEvent wizardbeanevent)
	{
		WizardBean mywizard = null;
		try
		{
			// An exception anywhere in this chain leaves mywizard null, so the missing-bean
			// message below also prints after the load message.
			mywizard= this.getWizard().getExternalWizard(resolveString(this.ref)).getWizardTree().findWizardBean(this.targetBeanID);
		}
		catch(Exception e)
		{
			System.err.println("Could not load wizard");
		}
		
		if(mywizard == null)
		{
			System.err.println("Could not find bean "+this.targetBeanID);
		}
		else
			mywizard.setActive(this.flag);
	}
}
