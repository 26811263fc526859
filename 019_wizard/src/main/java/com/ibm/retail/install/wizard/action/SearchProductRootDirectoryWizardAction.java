/*
 * Looks up the registry service and scans its software object UIDs in the order they are returned.
 * It takes the install location of the newest object under the first UID that starts with
 * searchHint. That location is published as the Java system property SIRootDirectory, with one
 * trailing file separator removed, so later beans can read it from the JVM.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;

public class SearchProductRootDirectoryWizardAction extends WizardAction {

    public String searchHint = "IBMRetailStoreIntegrator";

    /**
     * Default constructor.
     */
    public SearchProductRootDirectoryWizardAction() {
        super();
    }

    //  searchHint
    /**
     * Method which gets the value
     * @return String value for searchHint.
     */
    public String getSearchHint() {
        return (searchHint);
    }

    //  searchHint
    /**
     * Method which sets the value
     * @param s value for searchHint.
     */
    public void setSearchHint(String s) {
        searchHint = s;
    }

    public void execute(WizardBeanEvent event) {
        // Fallback value: if the service is null or no UID matches, SIRootDirectory is set to the
        // four-letter text "null", not to a Java null.
        String rootDir = "null";

        try {
            RegistryService registryService = (RegistryService) getServices().getService("registryService");

            if (registryService != null) {

                String[] keys = registryService.getAllSoftwareObjectUIDs();
                for (int i = 0; i < keys.length; i++) {
                    System.out.println("all keys: " + keys[i]);
                    // Prefix match only, so the hint "IBMRetailStoreIntegrator" also matches
                    // longer UIDs; break keeps the first match.
                    if (keys[i].startsWith(searchHint)) {
                        rootDir = registryService.getNewestSoftwareObject(keys[i]).getInstallLocation();
                        break;
                    }

                }
            }

            // Strips a single trailing separator: with "/" as separator, "/opt/si/" becomes
            // "/opt/si", while "/opt/si//" becomes "/opt/si/".
            if (rootDir.endsWith(System.getProperty("file.separator"))) {
                System.setProperty("SIRootDirectory", rootDir.substring(0, rootDir.length() - 1));
            } else {
                System.setProperty("SIRootDirectory", rootDir);
            }
            System.out.println("SIRootDirectory: " + System.getProperty("SIRootDirectory"));
        } catch (ServiceException se) {
            // Reached when the service lookup or a registry call throws; SIRootDirectory is then
            // left unchanged, because setProperty is inside the try.
            WizardLog wLog = getWizard().getWizardLog();
            if (wLog.isLogOutputEnabled() && isEventLogged("err")) {
                logEvent(this, "err", "Error occured getting RegistryService.");
                if (wLog.getLogExceptionStackTraces()) {
                    logEvent(this, "err", se.getData());
                }
            }

        }

    }

}
