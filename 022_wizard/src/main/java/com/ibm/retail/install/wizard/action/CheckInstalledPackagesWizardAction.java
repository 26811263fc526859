/*
 * Reads the software object UIDs in the install registry and keeps those that begin with the
 * product name followed by the resolved $P(name) component type. It publishes the installed
 * versions of that component as system properties named after the component type. The entries are
 * sorted with the comparator shared with PackageInstalledWizardCondition, so both classes pick the
 * same highest and lowest versions. The properties are set for the whole JVM, so any later code in
 * the same process can read them. Nothing is set when no UID matches.
 */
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
 * Looks up the installed versions of the current component in the registry
 * and publishes them as system properties.
 */
public class CheckInstalledPackagesWizardAction extends WizardAction {
  
  /** Product name */
  public static final String PRODUCT  = "IBMRetailStoreIntegrator";
  
  private String keyPrefix = "";
  private boolean initializeRegistry = false;
  
  public String getKeyPrefix() {
    return keyPrefix;
  }

  public void setKeyPrefix(String value) {
    this.keyPrefix = value;
  }
  
  public boolean getInitializeRegistry() {
    return initializeRegistry;
  }

  public void setInitializeRegistry(boolean value) {
    this.initializeRegistry = value;
  }
  
  /**
   * Executes the action.
   * @param event The bean event.
   */
  public void execute(WizardBeanEvent event) {
    String componentType = this.getServices().resolveString("$P(name)").trim();
    // UIDs are expected to hold the product name, then the component type, then the version; for
    // example, a type of Server matches IBMRetailStoreIntegratorServer2100.
    String prefix = PRODUCT + componentType;
    try {
            RegistryService registryService = (RegistryService) this.getServices().getService("registryService");
            if (initializeRegistry)
              registryService.initializeRegistry();
            if (registryService != null) {
                String soNames[] = registryService.getAllSoftwareObjectUIDs();
                // A TreeSet drops duplicate UIDs and keeps shorter strings first, then lexicographic
                // order, so first() is the lowest and last() the highest version string.
                SortedSet installedVersion = new TreeSet(PackageInstalledWizardCondition.VERSION_ORDER);
                for (int i = 0; i < soNames.length; i++) {
                    if (soNames[i].startsWith(prefix)) 
                      installedVersion.add(soNames[i].substring(this.PRODUCT.length()));
                }
                // With three or more versions only this flag is set, and the check below then
                // returns without writing a version property; zero versions also return with
                // nothing set.
                if (installedVersion.size() > 2)
                    System.setProperty(componentType + "MoreThanTwo", "true");
                if (installedVersion.size() != 1 && installedVersion.size() != 2) {
                    return;
                } else {
                    // Tracing two UIDs that end in Server2000 and Server2100: last() is
                    // Server2100, so LatestVersion becomes 2100, and BackupVersion below becomes
                    // 2000.
                    System.setProperty(componentType + "LatestVersion", ((String)installedVersion.last()).substring(componentType.length()));
                    // Reset to false first so that a single installed version overwrites a true
                    // value left by an earlier run in the same JVM.
                    System.setProperty(componentType + "TwoPackages", "false");
                    if (installedVersion.size() == 2) {
                      System.setProperty(componentType + "TwoPackages", "true");
                      System.setProperty(componentType + "BackupVersion", ((String)installedVersion.first()).substring(componentType.length()));
                    }
                    return;
                }
            }
      } catch (ServiceException cause) {
          WizardLog wLog = this.getWizard().getWizardLog();
          // The failure is only logged and never rethrown, so the wizard continues with no version
          // properties written by this action.
          if (wLog.isLogOutputEnabled() && this.isEventLogged("err")) {
              this.logEvent(this, "err", "Error occured getting RegistryService.");
              if (wLog.getLogExceptionStackTraces()) {
                  this.logEvent(this, "err", cause.getData());
              }
          }
      }
  }
  
    /**
     * Describes the required services for this wizard action.
     * @param builder contains the required service declaration
     *    
     */
    public void build(WizardBuilderSupport builder) {
      // Declares the registry service so the builder includes it; execute looks it up under this
      // same name.
      builder.putRequiredService("registryService");
    }
}
