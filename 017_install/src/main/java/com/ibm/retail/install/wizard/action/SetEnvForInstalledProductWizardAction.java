/*
 * Sets one environment variable through the system utility service when the wizard action runs,
 * using envVar as the name and value as resolved by the wizard services at that moment. If the
 * service cannot be obtained, the error is logged when logging allows it and the wizard continues.
 * build declares the service and packages this class.
 */
package com.ibm.retail.install.wizard.action;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.system.SystemUtilService;

public class SetEnvForInstalledProductWizardAction extends WizardAction
{
    public String envVar = "SI_HOME";
    /**
     * Left unresolved until execute, so the expression is expanded against the wizard state at run
     * time.
     */
    public String value = "$J(SIRootDirectory)";

    public SetEnvForInstalledProductWizardAction()
    {
    }

    public String getEnvVar()
    {
        return envVar;
    }

    public void setEnvVar(String name)
    {
        this.envVar = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String newValue)
    {
        this.value = newValue;
    }

    public void execute(WizardBeanEvent wizardbeanevent)
    {
      WizardLog wLog=getWizard().getWizardLog();
      try
      {
          SystemUtilService sus=(SystemUtilService)getServices().getService("systemUtilService");
          String resolvedVal=getServices().resolveString(value);
          sus.setEnvironmentVariable(envVar,resolvedVal);
          // The debug line logs both the raw and the resolved value, which shows what the
          // expression expanded to.
          if (wLog.isEventLogged("dbg"))
              logEvent(this, "dbg", "Env var: "+envVar+" value: "+value+" resolved value: "+resolvedVal);
      }
      catch(ServiceException serviceexception)
      { 
        if (wLog.isLogOutputEnabled()&&isEventLogged("err"))
        {
          logEvent(this, "err", "Error occured getting SystemUtilService.");
          if (wLog.getLogExceptionStackTraces())
            logEvent( this, "err", serviceexception.getData());
        }
      }
    }

    public void build(WizardBuilderSupport wizardbuildersupport)
    {
      super.build(wizardbuildersupport);

      try
      {
        wizardbuildersupport.putRequiredService("systemUtilService");
        wizardbuildersupport.putClass(this.getClass().getName());
      }
      catch (Exception ex)
      {
        // Build problems are logged instead of thrown, so the build continues.
        wizardbuildersupport.logEvent(this,"err", "Unable to build " + getClass().getName());
      }
    }

}
