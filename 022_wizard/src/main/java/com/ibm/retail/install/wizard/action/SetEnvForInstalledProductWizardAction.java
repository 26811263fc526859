/*
 * Resolves a configurable expression through the wizard services and stores the result in a named
 * environment variable through the system utility service. By default SI_HOME receives the
 * resolved SIRootDirectory value, and the bean setters can replace both before execute runs.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.system.SystemUtilService;

/**
 * Sets an environment variable to a resolved value.
 */
public class SetEnvForInstalledProductWizardAction extends WizardAction {
  
  public String envVar = "SI_HOME";
  public String value = "$J(SIRootDirectory)";
  
  public String getEnvVar() {
    return envVar;
  }

  public void setEnvVar(String value) {
    this.envVar = value;
  }
  
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
  
  /**
   * Executes the action.
   * @param event The bean event.
   */
  public void execute(WizardBeanEvent event) {
      try {
              SystemUtilService utilService = (SystemUtilService) this.getServices().getService("systemUtilService");
              // The value is resolved when the action executes, not when it is set, so
              // placeholders pick up whatever the wizard holds at that moment.
              utilService.setEnvironmentVariable(envVar, this.getServices().resolveString(value));
      } catch (ServiceException cause) {
          WizardLog wLog = this.getWizard().getWizardLog();
          // A missing service is only logged, so the variable stays unset and the wizard goes on.
          if (wLog.isLogOutputEnabled() && this.isEventLogged("err")) {
              this.logEvent(this, "err", "Error occured getting SystemUtilService.");
              if (wLog.getLogExceptionStackTraces()) {
                  this.logEvent(this, "err", cause.getData());
              }
          }
      }
  }
  
    /**
     * Defines the required services and classes for this wizard action.
     * @param services the builder support class
     */
    public void build(WizardBuilderSupport services) {
        super.build(services);
        try {
            services.putRequiredService("systemUtilService");
            // Registers this class by name alongside the service; an exception from either call is
            // logged, not thrown.
            services.putClass(this.getClass().getName());
        }
        catch (Exception e) {
            services.logEvent(this, "err", "Unable to build " + this.getClass().getName());
        }
        
    }
}
