package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * Sets a Java system property to a given value.
 *
 */
public class SetJavaPropertyWizardAction extends WizardAction
{
    /**
     * The constructor.
     */
    public SetJavaPropertyWizardAction()
    {
    }

    /**
     * Get the system property name.
     * @return String the system property name.
     */
    public String getEnvVar()
    {
        return envVar;
    }

    /**
     * Set the system property name.
     * @param nv String set the system property name.
     */
    public void setEnvVar(String nv)
    {
        envVar = nv;
    }

    /**
     * Get the value.
     * @return String the value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Set the value.
     * @param nv String set the value.
     */
    public void setValue(String nv)
    {
        value = nv;
    }

    /**
     * Execute this action.
     * @param event the triggering wizard bean event
     */
    public void execute(WizardBeanEvent event)
    {
        // Both fields default to empty, and the JDK rejects an empty property name, so envVar must
        // be set before this runs.
        System.setProperty(envVar, value);
    }

    public void build(WizardBuilderSupport support) {
        super.build(support);
        try {
            // The build step puts this class into the installer so it can be loaded at run time;
            // failures are logged and not rethrown.
            support.putRequiredService("systemUtilService");
            support.putClass(getClass().getName());
        }
        catch (Exception e) {
            support.logEvent(
                this,
                "err",
                "Unable to build " + getClass().getName());
        }
    }
    
    public String envVar = "";
    public String value = "";

}
