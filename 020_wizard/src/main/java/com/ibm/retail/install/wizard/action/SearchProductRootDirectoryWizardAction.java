package com.ibm.retail.install.wizard.action;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;

/**
 * Looks up the install location of the product in the registry and stores it
 * in the SIRootDirectory system property.
 */
public class SearchProductRootDirectoryWizardAction extends WizardAction {
    /**
     * The constructor.
     */
    public SearchProductRootDirectoryWizardAction() {
    }

    /**
     * Get the search hint.
     * 
     * @return String the search hint.
     */
    public String getSearchHint() {
        return searchHint;
    }

    /**
     * Set the search hint.
     * 
     * @param hint
     *            String set the search hint.
     */
    public void setSearchHint(String hint) {
        searchHint = hint;
    }

    /**
     * Execute this action.
     * 
     * @param event
     *            the triggering wizard bean event
     */
    public void execute(WizardBeanEvent event) {
        // The literal text "null" is the fallback, so SIRootDirectory is set to "null" when no UID
        // matches or the service is missing.
        String rootDir = "null";

        try {
            // get access to the registry service
            RegistryService registryService = (RegistryService) getServices()
                    .getService("registryService");

            if (registryService != null) {
                // get all UIDs for all objects in the registry
                String uids[] = registryService.getAllSoftwareObjectUIDs();

                // iterate over to search for pattern
                for (int i = 0; i < uids.length; i++) {
                    // search for product pattern
                    if (uids[i].startsWith(searchHint)) {
                        // take the install location of the newest matching object
                        rootDir = registryService
                                .getNewestSoftwareObject(uids[i]).getInstallLocation();
                        // Stop after the first matching UID; any later matches are ignored.
                        break;
                    }
                }
            }

            // One trailing separator is removed, so "/opt/x/" becomes "/opt/x"; only a single
            // trailing separator is stripped.
            if (rootDir.endsWith(System.getProperty("file.separator"))) {
                System.setProperty("SIRootDirectory",
                        rootDir.substring(0, rootDir.length() - 1));
            } else {
                System.setProperty("SIRootDirectory", rootDir);
            }
        } catch (ServiceException se) {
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

    /**
     * This default prefix is the same string as the PRODUCT constant used by
     * SetPackageInstalledPropertiesWizardAction.
     */
    public String searchHint = "IBMRetailStoreIntegrator";
}
