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
 * Counts installed versions of this component in the registry and publishes the results as system
 * properties for later wizard steps.
 */
public class CheckInstalledPackagesWizardAction extends WizardAction
{

  public static final String PRODUCT = "IBMRetailStoreIntegrator";

  private String keyPrefix = "";
  private boolean initializeRegistry = false;

  public CheckInstalledPackagesWizardAction()
  {
  }
    
  public String getKeyPrefix()
  {
    return this.keyPrefix;
  }
  public void setKeyPrefix( String prefix )
  {
    this.keyPrefix=prefix;
  } 
      
  public boolean getInitializeRegistry()
  {
    return this.initializeRegistry;
  }
  public void setInitializeRegistry( boolean initialize )
  {
    this.initializeRegistry=initialize;
  } 
    
  public void execute(WizardBeanEvent wizardbeanevent)
  {
    String componentName=getServices().resolveString("$P(name)").trim();
    // Registry keys look like PRODUCT followed by component name and version, so this prefix
    // selects one component.
    String prefix=PRODUCT+componentName;

    try
    {
      RegistryService regServ1 = (RegistryService) getServices().getService("registryService");
      // The null check below comes after this call, so a null service with initializeRegistry set
      // throws first.
      if (initializeRegistry)
        regServ1.initializeRegistry();
      if (regServ1!=null)
      {
        String[] keys = regServ1.getAllSoftwareObjectUIDs();
      
        SortedSet ss = new TreeSet(PackageInstalledWizardCondition.VERSION_ORDER);
        // Save the version numbers of all the installed packages in a sorted set:    
        for (int i=0; i<keys.length; i++)
          if (keys[i].startsWith(prefix))
            ss.add(keys[i].substring(PRODUCT.length()));
      
        // If more than two versions of the package are installed, flag it in a system property:        
        if (ss.size()>2)
          System.setProperty(componentName+"MoreThanTwo","true");
        // The set sorts shorter strings first, then lexically, so last is taken as the latest and
        // first as the backup version; "9" sorts before "10".
        if (ss.size()==1||ss.size()==2)
        {
          // In order to determine which version of the package is installed, we store the version in 
          // a system property called componentNameLatestVersion.
          System.setProperty(componentName+"LatestVersion",((String)ss.last()).substring(componentName.length()));
      
          // If there are 2 versions of the package installed on the computer:
          System.setProperty(componentName+"TwoPackages","false");
          if (ss.size()==2)
          {
            System.setProperty(componentName+"TwoPackages","true");
            System.setProperty(componentName+"BackupVersion",((String)ss.first()).substring(componentName.length()));
          }
        }    
      }
    }
    catch(ServiceException serviceexception)
    {
      WizardLog wLog=getWizard().getWizardLog();
      if (wLog.isLogOutputEnabled()&&isEventLogged("err"))
      {
        logEvent(this, "err", "Error occured getting RegistryService.");
        if (wLog.getLogExceptionStackTraces())
          logEvent( this, "err", serviceexception.getData());
      }
    }
  }
  
  public void build(WizardBuilderSupport wizardbuildersupport)
  {
    wizardbuildersupport.putRequiredService("registryService");
  }
}
