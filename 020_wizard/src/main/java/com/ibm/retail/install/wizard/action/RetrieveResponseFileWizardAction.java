package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

/**
 * Reads the -silent and -options arguments from the wizard command line.
 */
public class RetrieveResponseFileWizardAction extends WizardAction {
    /**
     * The constructor.
     */
    public RetrieveResponseFileWizardAction() {
    }

    /**
     * Get the indicator that the installation is silent or not.
     * 
     * @return String the indicator.
     */
    public String getSilent() {
        return silent;
    }

    /**
     * Set the indicator that the installation is silent or not.
     * 
     * @param nv
     *            String set the indicator whether the installation is silent or
     *            not.
     */
    public void setSilent(String nv) {
        silent = nv;
    }

    /**
     * Get the options.
     * 
     * @return String the options.
     */
    public String getOptions() {
        return options;
    }

    /**
     * Set the options.
     * 
     * @param nv
     *            String set the options.
     */
    public void setOptions(String nv) {
        options = nv;
    }

    /**
     * Get the response file.
     * 
     * @return String the response file.
     */
    public String getResponseFile() {
        return responseFile;
    }

    /**
     * Set the response file.
     * 
     * @param nv
     *            String set the response file.
     */
    public void setResponseFile(String nv) {
        responseFile = nv;
    }

    /**
     * Execute this action.
     * 
     * @param event
     *            the triggering wizard bean event
     */
    public void execute(WizardBeanEvent event) {

        String args[] = getWizard().getCommandLineArgs();

        // Arguments are compared exactly and case-sensitively, and a later "-options" overwrites
        // the response file from an earlier one.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-silent")) {
                silent = "-silent";
            }
            if (args[i].equals("-options")) {
                options = "-options";
                // When "-options" is the last argument, options is still set but responseFile
                // keeps its earlier value.
                if (i + 1 < args.length) {
                    responseFile = args[i + 1];
                }
            }
        }
    }

    /**
     * Empty strings mean the flag was not given, because execute only ever writes the literal flag
     * text here.
     */
    public String silent = "";
    public String options = "";
    public String responseFile = "";
}
