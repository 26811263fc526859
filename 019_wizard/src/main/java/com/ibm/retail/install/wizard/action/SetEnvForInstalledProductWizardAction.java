package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.system.SystemUtilService;

/**
 * Wizard action that sets an environment variable, SI_HOME by default, to a resolved string that
 * by default reads the SIRootDirectory system property.
 */
public class SetEnvForInstalledProductWizardAction extends WizardAction {
    
    public String envVar = "SI_HOME";
    /**
     * Resolved only at execute time, so SIRootDirectory must already have been set by an earlier
     * action.
     */
    public String value = "$J(SIRootDirectory)";

    /**
     * Default constructor.
     */
    public SetEnvForInstalledProductWizardAction() {
        super();
    }

    //  envVar
    /**
     * Method which gets the value
     * @return String value for envVar.
     */
    public String getEnvVar() {
        return (envVar);
    }

    //  envVar
    /**
     * Method which sets the value
     * @param s value for envVar.
     */
    public void setEnvVar(String s) {
        envVar = s;
    }

    //  value
    /**
     * Method which gets the value
     * @return  String value for value.
     */
    public String getValue() {
        return (value);
    }

    //  value
    /**
     * Method which sets the value
     * @param s value for value.
     */
    public void setValue(String s) {
        value = s;
    }

    
    
	public void execute(WizardBeanEvent event) {
		
        try {
            SystemUtilService sus = (SystemUtilService) getServices().getService("systemUtilService");
            sus.setEnvironmentVariable(envVar, getServices().resolveString(value));
            // The label always reads SI_HOME even when envVar names another variable.
            System.out.println("SI_HOME: "+sus.getEnvironmentVariable(envVar));
            
        } catch (ServiceException se) {
            WizardLog wLog = getWizard().getWizardLog();
            if (wLog.isLogOutputEnabled() && isEventLogged("err")) {
                logEvent(this, "err", "Error occured getting SystemUtilService.");
                if (wLog.getLogExceptionStackTraces()) {
                    logEvent(this, "err", se.getData());
                }
            }
        
        }
	}
	

	/**
	 * Declares systemUtilService as required so it is available at run time; build failures are
	 * logged rather than thrown.
	 */
	public void build(WizardBuilderSupport support) {
		super.build(support);

		try {
			support.putRequiredService("systemUtilService");

			support.putClass(getClass().getName());
		} catch (Exception e) {
			support.logEvent(this, "err", "Unable to build " + getClass().getName());
		}
	}
    

}
