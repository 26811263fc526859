/*
 * Wizard condition that finds the installed versions of the current component in the install
 * registry, as CheckInstalledPackagesWizardAction does, and compares the newest one with a version
 * built from four configurable parts. evaluateTrueCondition produces a result code and is true
 * only when that code equals versionOperation. As a side effect it publishes the latest version
 * and, when there are two, the backup version as system properties. VERSION_ORDER is the shared
 * ordering used both for the sorted set and for the comparison.
 */
package com.ibm.retail.install.wizard.condition;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.WizardServices;

import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * checks if the Package is installed.
 */
public class PackageInstalledWizardCondition extends WizardBeanCondition {
  
  /**
   * Result codes for compareVersion and allowed values for versionOperation; each code states how
   * the configured version relates to the installed one.
   */
  public static final int VERSION_IGNORE = -1;
  public static final int VERSION_EQUAL = 1;
  public static final int VERSION_GREATER_THAN = 2;
  public static final int VERSION_LESS_THAN = 3;

     /** Product name */
    public static final String PRODUCT = "IBMRetailStoreIntegrator";
  
    private String keyPrefix = "";
    private String major = "";
    private String minor = "";
    private String maintenance = "";
    private String update = "";
    private int versionOperation = VERSION_IGNORE;
    private boolean initializeRegistry = false;

    public String getKeyPrefix() {
        return keyPrefix;
    }

    public void setKeyPrefix(String value) {
        this.keyPrefix = value;
    }
    
    public String getMajor() {
        return major;
    }

    public void setMajor(String value) {
        this.major = value;
    }
    
    public String getMinor() {
        return minor;
    }

    public void setMinor(String value) {
        this.minor = value;
    }
    
    public String getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(String value) {
        this.maintenance = value;
    }
    
    public String getUpdate() {
        return update;
    }

    public void setUpdate(String value) {
        this.update = value;
    }
    
    
    public int getVersionOperation() {
        return versionOperation;
    }

    public void setVersionOperation(int value) {
        this.versionOperation = value;
    }
    public boolean getInitializeRegistry() {
      return initializeRegistry;
    }

    public void setInitializeRegistry(boolean value) {
      this.initializeRegistry = value;
    }
    /**
     * Joins the major, minor, maintenance and update parts and compares the result with the
     * installed version, first by length and then as plain strings. For example, "1"+"0"+"0"+"0"
     * gives "1000". Because a shorter string counts as lower, "9" counts as less than "10".
     */
    public int compareVersion (String installedVer) {
        WizardServices wizardService = this.getWizardBean().getWizard().getServices();
        String lineVersion = installedVer;
        // Each part is resolved separately and only the joined string is trimmed, so spaces inside
        // a part count toward the length that VERSION_ORDER compares first.
        String currentVersion =
          (wizardService.resolveString(major) + 
          wizardService.resolveString(minor) + 
          wizardService.resolveString(maintenance) + 
          wizardService.resolveString(update)).trim();
        // The configured version is the first argument: configured 1000 against installed 1100
        // gives a negative result and so VERSION_LESS_THAN.
        int result = VERSION_ORDER.compare(currentVersion, lineVersion);
        if (result == 0) {
            return VERSION_EQUAL;
        } else if (result < 0) {
            return VERSION_LESS_THAN;
        } else {
            return VERSION_GREATER_THAN;
        }
    }
    /**
     * Orders version strings: a shorter string is lower, strings of one length compare as text.
     */
    public static final Comparator VERSION_ORDER = new Comparator() {
        public int compare(Object a, Object b) {
            // For 9 against 10, d is -1, so 9 is lower; for 1000 against 1001, d is 0 and
            // compareTo decides. Arguments that are not Strings raise ClassCastException.
            int d = ((String) a).length() - ((String) b).length();
            return d != 0 ? d : ((String) a).compareTo((String) b);
        }
    };
    /**
     * Returns true if the registry lookup result matches the version operation.
     * @return boolean 
     */
    public boolean evaluateTrueCondition() {
        // Stays -999 when the registry service is null or more than two versions are found; this
        // matches none of the four constants, so the condition is false unless versionOperation is
        // itself -999.
        int result = -999;
        String componentType = this.getWizardBean().getWizard().getServices().resolveString("$P(name)").trim();
        String prefix = PRODUCT + componentType;
      try {
            RegistryService registryService = (RegistryService) this.getWizardBean().getWizard().getServices().getService("registryService");
            if (initializeRegistry)
              registryService.initializeRegistry();
            if (registryService != null) {
                String soNames[] = registryService.getAllSoftwareObjectUIDs();
                SortedSet installedVersion = new TreeSet(VERSION_ORDER);
                for (int i = 0; i < soNames.length; i++) {
                    if (soNames[i].startsWith(prefix)) 
                      installedVersion.add(soNames[i].substring(this.PRODUCT.length()));
                }
                // No installed version gives 2, the same code as VERSION_GREATER_THAN, so a
                // greater-than check is also true on a fresh install.
                if (installedVersion.size() == 0) {
                    result = 2;
                }
                if (installedVersion.size() == 1 || installedVersion.size() == 2) {
                    // Only the newest version is compared; substring drops the component type so
                    // that just the version part remains.
                    result = compareVersion(((String)installedVersion.last()).substring(componentType.length()));
                    System.setProperty(componentType + "LatestVersion", ((String)installedVersion.last()).substring(componentType.length()));
                    // With one version, TwoPackages and BackupVersion are not touched here, unlike
                    // in CheckInstalledPackagesWizardAction, so they keep any earlier value.
                    if (installedVersion.size() == 2) {
                      System.setProperty(componentType + "TwoPackages", "true");
                      System.setProperty(componentType + "BackupVersion", ((String)installedVersion.first()).substring(componentType.length()));
                    }
                }
            }
      } catch (ServiceException cause) {
          // After a service failure, result keeps its current value and the return below still
          // runs.
          WizardLog wLog = this.getWizardBean().getWizard().getWizardLog();
          if (wLog.isLogOutputEnabled() && this.isEventLogged("err")) {
              this.logEvent(this, "err", "Error occured getting RegistryService.");
              if (wLog.getLogExceptionStackTraces()) {
                  this.logEvent(this, "err", cause.getData());
              }
          }
      }
      // VERSION_IGNORE (-1) is never produced as a result, so with that setting this returns
      // false.
      return (versionOperation == result);
    }

    /**
     * Returns the default name of the condition.
     * @return String
     */
    public String defaultName() {
        return "Package Installed Condition";
    }

    /**
     * Describes the condition.
     * @return String
     */    
    public String describe() {
        String message = "Installing Package must ";

        // The wording depends on the evaluate mode inherited from WizardBeanCondition; a mode of 2
        // adds the negation.
        if (getEvaluate() == 2) 
            message += "not ";
        
        message += "same as Version Operation";
        
        return message;
    }   

    public void build(WizardBuilderSupport builder) {
        // Uses the same service name as the lookup in evaluateTrueCondition.
        builder.putRequiredService("registryService");
    }
    
}
