package com.ibm.retail.install.wizard.action;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.ibm.retail.install.wizard.condition.PackageInstalledWizardCondition;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Sets system properties describing which versions of a component are
 * installed, based on the entries in the registry.
 * 
 * 
 */
public class SetPackageInstalledPropertiesWizardAction extends
        WizardAction {
    /**
     * The constructor.
     */
    public SetPackageInstalledPropertiesWizardAction() {

    }

    /**
     * Get the component name.
     * 
     * @return String the component name.
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     * Set the component name.
     * 
     * @param nv
     *            String set the component name.
     */
    public void setComponentName(String nv) {
        componentName = nv;
    }

    /**
     * Execute this action.
     * 
     * @param event
     *            the triggering wizard bean event
     */
    public void execute(WizardBeanEvent event) {
        String productName = "IBMRetailStoreIntegrator";
        // UIDs must start with product plus component, for example "IBMRetailStoreIntegratorPOS";
        // the set keeps each UID with the product prefix removed.
        String packageName = productName + componentName;

        WizardLog wLog = getWizard().getWizardLog();

        try {
            // get access to the registry service
            RegistryService registryService = (RegistryService) (event
                    .getWizard().getServices().getService("registryService"));

            if (registryService != null) {
                // initialize the registry
                registryService.initializeRegistry();
                // get all UIDs for all objects in the registry
                String uids[] = registryService.getAllSoftwareObjectUIDs();
                // create a SortedSet since it arrives unsorted
                SortedSet packages = new TreeSet(PackageInstalledWizardCondition.VERSION_ORDER);
                // iterate over UIDs containing the packageName
                for (int i = 0; i < uids.length; i++) {

                    if (uids[i].startsWith(packageName)) {
                        // The TreeSet sorts shorter entries first, then as text, and drops
                        // duplicates, so "POS1900" sorts before "POS11000".
                        packages.add(uids[i].substring(productName.length()));
                        if (wLog.isEventLogged("dbg")) {
                            logEvent(this, "dbg",
                                    "Key added: "
                                            + uids[i].substring(productName
                                                    .length()));
                        }
                    }

                    // These checks run on every UID in the loop, so the properties follow the set
                    // as it grows; with three or more entries none are set again, but values
                    // written earlier stay.
                    if (packages.size() == 1 || packages.size() == 2) {
                        System.setProperty(componentName + "OnePackage",
                                "true");
                        // get the name of the last element removing the
                        // component name
                        System.setProperty(componentName + "LatestVersion",
                                ((String) packages.last()).substring(
                                        componentName.length(), ((String) packages.last()).length()));
                        if (wLog.isEventLogged("dbg")) {
                            logEvent(this, "dbg",
                                    componentName
                                            + "OnePackage: "
                                            + System.getProperty(componentName
                                                    + "OnePackage"));
                            logEvent(this, "dbg",
                                    componentName
                                            + "LatestVersion: "
                                            + System.getProperty(componentName
                                                    + "LatestVersion"));
                        }
                    }

                    // Because the set is sorted, with two entries first() is the lower one and is
                    // recorded as the backup version.
                    if (packages.size() == 2) {
                        // only additional matters if there are 2 packages
                        System.setProperty(componentName + "TwoPackages",
                                "true");
                        // get the name of the first element removing the
                        // component name
                        System.setProperty(componentName + "BackupVersion",
                                ((String) packages.first()).substring(componentName.length()));
                        if (wLog.isEventLogged("dbg")) {
                            logEvent(this, "dbg",
                                    componentName
                                            + "TwoPackages: "
                                            + System.getProperty(componentName
                                                    + "TwoPackages"));
                            logEvent(this, "dbg",
                                    componentName
                                            + "BackupVersion: "
                                            + System.getProperty(componentName
                                                    + "BackupVersion"));
                        }
                    }
                }
                // SIRootDirectory is not set here; this only logs the value an earlier action may
                // have stored.
                if (wLog.isEventLogged("dbg")) {
                    logEvent(this, "dbg",
                            "SIRootDirectory: "
                                    + System.getProperty("SIRootDirectory"));
                }
            }
        } catch (ServiceException se) {
            // Only a ServiceException is caught, and it is logged only when log output and "err"
            // events are both enabled.
            if (wLog.isLogOutputEnabled()) {
                if (isEventLogged("err")) {
                    logEvent(this, "err",
                            "Error occured getting RegistryService.");
                    if (wLog.getLogExceptionStackTraces()) {
                        logEvent(this, "err",
                                se.getData());
                    }
                }
            }
        }
    }

    public void build(WizardBuilderSupport support) {
        super.build(support);
        try {
            support.putRequiredService("systemUtilService");
            support.putClass(getClass().getName());
        } catch (Exception e) {
            support.logEvent(this, "err", "Unable to build "
                    + getClass().getName());
        }
    }

    /**
     * Holds the same value as the local productName in execute; execute does not use this
     * constant.
     */
    public static final String PRODUCT = "IBMRetailStoreIntegrator";

    private String componentName = "";
}
