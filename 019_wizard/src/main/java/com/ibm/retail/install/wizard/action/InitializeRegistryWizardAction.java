/*
 * Calls the registry service's initializeRegistry only when the initializeRegistry flag is true.
 * The service is always looked up, even when the flag is false. A ServiceException from the lookup
 * or the call is not rethrown. It is written to the wizard log as an "err" event, and only when
 * log output and "err" events are both enabled.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;

public class InitializeRegistryWizardAction extends WizardAction {

    /**
     * Public and defaulting to false, so unless a setter or direct assignment turns it on, execute
     * only performs the service lookup.
     */
    public boolean initializeRegistry = false;

    /**
     * Default constructor.
     */
    public InitializeRegistryWizardAction() {
        super();
    }

    //  initializeRegistry
    /**
     * Method which gets the value
     * @return boolean value for if should initialize registry.
     */
    public boolean getInitializeRegistry() {
        return (initializeRegistry);
    }

    //  initializeRegistry
    /**
     * Method which sets the value
     * @param b value for if should initialize registry.
     */
    public void setInitializeRegistry(boolean b) {
        initializeRegistry = b;
    }

    public void execute(WizardBeanEvent event) {
        String rootDir = "null";

        try {
            RegistryService registryService = (RegistryService) getServices().getService("registryService");
            if (initializeRegistry == true) {
                registryService.initializeRegistry();
                System.out.println("after initializeRegistry");
            }
        } catch (ServiceException se) {
            WizardLog wLog = getWizard().getWizardLog();
            if (wLog.isLogOutputEnabled() && isEventLogged("err")) {
                logEvent(this, "err", "Error occured getting RegistryService.");
                // The exception's data is added only when the wizard log is set to record stack
                // traces; otherwise just the short message is logged.
                if (wLog.getLogExceptionStackTraces()) {
                    logEvent(this, "err", se.getData());
                }
            }

        }

    }

}
