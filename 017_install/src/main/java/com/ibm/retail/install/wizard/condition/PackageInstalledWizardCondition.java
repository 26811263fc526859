package com.ibm.retail.install.wizard.condition;

import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.WizardServices;

import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class determines if this Installation is a new installation
 * or an upgrade.  If the program is already installed this is 
 * considered an upgrade.
 * The RegistryService is used to look through the local install
 * registry to find this program's information.  If information
 * about this program is found then the other attributes of this
 * condition bean are used to determine if the found version
 * of IBM BA SI is 'less than', 'equal to' or 'greater than' the
 * version of IBM BA SI currently being installed.  The registry
 * entries are looked up using the name of the product being installed.
 */
public class PackageInstalledWizardCondition extends WizardBeanCondition
{
  public static final int VERSION_IGNORE       = -1;  //Dont look at verion just check if installed
  public static final int VERSION_EQUAL        =  1;
  public static final int VERSION_GREATER_THAN =  2;
  public static final int VERSION_LESS_THAN    =  3;

  /**
   * Constant used by this Bean to find
   * IBM BA SI entries in the soft object registry.
   */
  public static final String PRODUCT = "IBMRetailStoreIntegrator";
  
  /**
   * Registry key prefix property of this bean.
   */
  private String keyPrefix;
  
  /**
   * Major version component.
   */
  private String major;
  
  /**
   * Minor version component.
   */
  private String minor;
  
  /**
   * Maintenance version component.
   */
  private String maintenance;

  /**
   * Update version component.
   */
  private String update;
  
  /**
   * Determines how this Bean is evaluated.
   * DEFAULT : VERSION_IGNORE
   */
  private int versionOperation;
  
  /**
   * Determines if the Registry should be refreshed.
   */
  private boolean initializeRegistry;
  
  /**
   * Constructor initialize fields
   */
  public PackageInstalledWizardCondition()
  {
    keyPrefix     = "";
    major         = "";
    minor         = "";
    maintenance   = "";
    update        = "";
    versionOperation = VERSION_IGNORE;
    initializeRegistry = false;  
  }
  
  /**
   * @return keyPrefix
   */
  public String getKeyPrefix ()
  {
    return keyPrefix;
  }
  
  /**
   * @param value
   */
  public void setKeyPrefix(String value)
  {
    keyPrefix = value;
  }

  /**
   * @return major version
   */
  public String getMajor()
  {
    return major;
  }
  
  /**
   * @param value
   */
  public void setMajor(String value)
  {
    major = value;
  }
  
  /**
   * @return minor version
   */
  public String getMinor()
  {
    return minor;
  }

  /**
   * @param value
   */
  public void setMinor(String value)
  {
    minor = value;
  }
  
  /**
   * @return maintenance version
   */
  public String getMaintenance()
  {
    return maintenance;
  }
  
  /**
   * @param value
   */
  public void setMaintenance(String value)
  {
    maintenance = value;
  }

  /**
   * @return update version
   */
  public String getUpdate()
  {
    return update;
  }
  
  /**
   * @param value
   */
  public void setUpdate(String value)
  {
    update = value;
  }

  /**
   * @return version operation
   */
  public int getVersionOperation()
  {
    return versionOperation;
  }
  
  /**
   * @param value
   */
  public void setVersionOperation(int value)
  {
    versionOperation = value;
  }

  /**
   * @return initialize registry
   */
  public boolean getInitializeRegistry()
  {
    return initializeRegistry;
  }
  
  /**
   * @param value
   */
  public void setInitializeRegistry(boolean value)
  {
    initializeRegistry = value;
  }
  
  /**
   *  Compares the given installed version with the version built
   *  from the major, minor, maintenance and update properties.
   */
  public int compareVersion(String version)
  {
    WizardServices     services   = getWizardBean().getWizard().getServices();
    String             installedVer = version;
    // The four parts are resolved and joined with no separator, so 1, 2, 0, 3 becomes "1203"; the
    // trim only touches the ends of the joined string.
    String             currentVer = (services.resolveString(major)).concat(services.resolveString(minor)).concat(services.resolveString(maintenance)).concat(services.resolveString(update)).trim();
    WizardLog          wLog  = getWizardBean().getWizard().getWizardLog();
  
    if (wLog.isEventLogged("dbg"))
    {
      logEvent (this, "dbg",  "Comparing: "+installedVer); 
      logEvent (this, "dbg",  "Currently installing/uninstalling: "+currentVer); 
    }
    
    // A shorter string counts as lower, then the strings are compared as text, so "9" sorts
    // before "10".
    int tmp = VERSION_ORDER.compare(currentVer, installedVer); 
    
    if (wLog.isEventLogged("dbg"))
    {
      logEvent (this, "dbg",  "tmp: "+tmp); 
    }
    if (tmp==0)
    {
      return VERSION_EQUAL;
    }
    // A negative result means the installed version sorts after the one being installed.
    if (tmp < 0)
    {
      return VERSION_LESS_THAN;
    }
    return VERSION_GREATER_THAN;
  }

  /**
   *   Orders version strings: a shorter string is lower, strings of one length compare as text.
   */
  public static final Comparator VERSION_ORDER = new Comparator()
  {
    public int compare(Object a, Object b)
    {
      int d = ((String) a).length() - ((String) b).length();
      return d != 0 ? d : ((String) a).compareTo((String) b);
    }
  };

  /**
   *   The product name is used to find the registry entries for the
   *   product that we are trying to install.
   */
  public boolean evaluateTrueCondition()
  {
    int result = -999;
    WizardBean theWizBean = getWizardBean();
    WizardServices services   = theWizBean.getWizard().getServices();
    // Registry keys are expected to look like PRODUCT, then the product name, then the joined
    // version, and the lookup depends on that layout.
    String componentName = services.resolveString("$P(name)").trim();
    String prefix = PRODUCT.concat( componentName);

    WizardLog          wLog  = getWizardBean().getWizard().getWizardLog();
  
    try
    {
      RegistryService registryService = (RegistryService)theWizBean.getWizard().getServices().getService( "registryService" );
      
      // The registry is refreshed only when asked and only if the service was found.
      if (initializeRegistry && registryService != null)
        {
          registryService.initializeRegistry();
        }
      
      if (registryService != null)
      {
        String[] keys = registryService.getAllSoftwareObjectUIDs();
        SortedSet ss = new TreeSet(VERSION_ORDER);
        
        for( int i = 0; i < keys.length; i++)
          {
            if(keys[i].startsWith(prefix))
              {
                // The PRODUCT part is dropped but the product name is kept, so later substrings
                // strip componentName.length() to leave just the version.
                ss.add (keys[i].substring(PRODUCT.length()));
                if (wLog.isEventLogged("dbg"))
                {
                  logEvent ( this, "dbg",  "Key added: "+keys[i].substring(PRODUCT.length())); 
                }          
              }
          }
        
        if (wLog.isEventLogged("dbg"))
        {
          logEvent ( this, "dbg",  "versionOperation: "+versionOperation); 
          logEvent ( this, "dbg",  " size: "+ss.size()); 
        }          
        // In ignore mode the result is simply "not installed": any matching key makes this false.
        if (versionOperation == VERSION_IGNORE)
        {
          if (ss.size() != 0)
          {
            return false;
          }
          else
          {
            return true;
          }
        }

        // With no installed entry, the install counts as newer than what is installed.
        if (ss.size() == 0)
          {
            result = VERSION_GREATER_THAN;
          }

        // One or two entries are compared against the highest sorted key. With three or more,
        // result stays -999 and matches no operation, so the condition is false.
        if (ss.size() ==1 || ss.size() == 2)
          {
            result = compareVersion(((String)ss.last( )).substring(componentName.length()));

            // These system properties stay set for the rest of the process, and later beans can
            // read them; they are never cleared on a later evaluation.
            System.setProperty(componentName+"OnePackage", "true");
            System.setProperty(componentName+"LatestVersion", ((String)ss.last( )).substring(componentName.length()));
            if (wLog.isEventLogged("dbg"))
            {
              logEvent ( this, "dbg",  componentName+"OnePackage: "+System.getProperty(componentName+"OnePackage")); 
              logEvent ( this, "dbg",  componentName+"LatestVersion: "+System.getProperty(componentName+"LatestVersion")); 
            }          
            // With two entries, the lower sorted one is published as the backup version.
            if (ss.size() == 2)
              {
                System.setProperty(componentName+"TwoPackages", "true");
                System.setProperty(componentName+"BackupVersion", ((String)ss.first( )).substring(componentName.length()));
                if (wLog.isEventLogged("dbg"))
                {
                  logEvent ( this, "dbg",  componentName+"TwoPackages: "+System.getProperty(componentName+"TwoPackages")); 
                  logEvent ( this, "dbg",  componentName+"BackupVersion: "+System.getProperty(componentName+"BackupVersion")); 
                }          
              }
          }
      }
    }
    catch ( ServiceException se )
    {
      // A registry failure is only logged; result stays -999, so the condition is false unless the
      // operation is ignore.
      if (wLog.isLogOutputEnabled() && isEventLogged("err"))
      {
        logEvent(this, "err", "Error occured getting RegistryService.");
        if ( wLog.getLogExceptionStackTraces() )
        {
          logEvent(this, "err", se.getData());
        }
      }
    }
    if (wLog.isEventLogged("dbg"))
    {
      logEvent ( this, "dbg",  "SIRootDirectory: "+System.getProperty("SIRootDirectory")); 
      logEvent ( this, "dbg",  "version operation: "+versionOperation+" result: "+result); 
    }          
    // The condition is true only when the comparison equals the configured operation.
    if (versionOperation == result)
       return true;
    else
       return false; 
  }
  
  /** 
   * Default name shown when the bean has not been customized.
   */
  public String defaultName()
  {
    return "Package Installed Condition";
  }

  /**
   * Returns a short description of this bean for wizard tree. 
   */
  public String describe()
  {
    String msg = "Installing Package must ";
    // 2 means the condition is evaluated as false
    if (getEvaluate() == 2) msg += "not ";
    msg += "same as Version Operation";
    return msg;
  }
  
  /**
   * Build the bean.
   */
  public void build(WizardBuilderSupport support)
  {
    // Declares the registry service so the built installer includes it for the lookup in
    // evaluateTrueCondition.
    support.putRequiredService( "registryService" );
  }
}
