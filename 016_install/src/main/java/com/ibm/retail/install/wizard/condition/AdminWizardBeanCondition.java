/*
 * Decides whether the installing user has administrator or root rights by asking the wizard's
 * security service. It registers that service at build time so the lookup in evaluateTrueCondition
 * can find it.
 */
package com.ibm.retail.install.wizard.condition;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.SecurityService;

/**
 * Evaluates true if the security service reports the current user as an
 * administrator (administrative/root privileges).
 */
public class  AdminWizardBeanCondition extends WizardBeanCondition 
{
	/* (non-Javadoc)
	 * @see com.installshield.wizard.WizardBeanCondition#evaluateTrueCondition()
	 */
	public boolean evaluateTrueCondition() 
	{
		boolean isAdmin = false;

		try 
		{
			// Looks up the service under the same name that build registers, so the two strings
			// must match.
			SecurityService secService =
				(SecurityService) getWizardBean().getWizard().getServices().getService("securityService");

			isAdmin = secService.isCurrentUserAdmin();
		} catch (ServiceException e) {
			// A service failure is logged, and the condition falls back to false, so the user is
			// treated as not an administrator.
			logEvent(this,"err",e);
		}

		return isAdmin;
	}

	public String defaultName()
	{
		return "Admin Condition";
	}
	
	public String describe() {
		String msg = "User must ";
		// 2 marks a negated condition
		if(getEvaluate() == 2)
			msg += "not ";

		// With evaluate set to 2, the text reads "User must not have administrative/root
		// privileges."
		msg += "have administrative/root privileges.";
		return msg;
	}
	
	/* (non-Javadoc)
	 * @see com.installshield.wizard.WizardBeanCondition#build(com.installshield.wizard.WizardBuilderSupport)
	 */
	public void build(WizardBuilderSupport support)
	{
		super.build(support);
		support.putRequiredService("securityService");
	}
	
}
