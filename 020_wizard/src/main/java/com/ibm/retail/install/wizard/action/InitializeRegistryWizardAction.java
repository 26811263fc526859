/*
 * When initializeRegistry is true, looks up the registry service and initializes the registry;
 * otherwise the lookup is the only thing it does. A ServiceException from either call is caught
 * and written to the wizard log rather than rethrown, so the wizard goes on.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;

public class InitializeRegistryWizardAction extends WizardAction {

    /**
     * Defaults to false, so execute only fetches the service unless this bean property has been
     * set to true.
     */
    public boolean initializeRegistry = false;

    public InitializeRegistryWizardAction() {
        super();
    }

    /**
     * @return Returns the initializeRegistry.
     */
    public boolean getInitializeRegistry() {
        return initializeRegistry;
    }

    /**
     * @param initializeRegistry
     *            The initializeRegistry to set.
     */
    public void setInitializeRegistry(boolean initializeRegistry) {
        this.initializeRegistry = initializeRegistry;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.installshield.wizard.WizardAction#execute(com.installshield.wizard.WizardBeanEvent)
     */
    public void execute(WizardBeanEvent event) {
        String rootDir = "null";
        try {

            // get access to the registry service
            RegistryService registryService = (RegistryService) getServices()
                    .getService("registryService");

            // The lookup runs before this check, so a lookup failure is logged even when no
            // initialization was asked for.
            if (initializeRegistry) {
                // initialize the registry
                registryService.initializeRegistry();
            }
        } catch (ServiceException se) {
            // Nothing is written unless log output is enabled and err events are logged. The
            // exception data follows only when stack traces are turned on.
            WizardLog wLog = getWizard().getWizardLog();
            if (wLog.isLogOutputEnabled()) {
                if (isEventLogged("err")) {
                    logEvent(this, "err",
                            "Error occured getting RegistryService.");
                    if (wLog.getLogExceptionStackTraces()) {
                        logEvent(this, "err", se.getData());
                    }
                }
            }
        }
    }
}
