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
 * Condition comparing the version of the component being installed against versions found in the
 * registry, true when the comparison result equals versionOperation.
 */
public class PackageInstalledWizardCondition extends WizardBeanCondition
{

    public static final int VERSION_IGNORE       = -1;
    public static final int VERSION_EQUAL        = 1;
    public static final int VERSION_GREATER_THAN = 2;
    public static final int VERSION_LESS_THAN    = 3;
    /**
     * Registry UIDs are expected to be this prefix, then the component name, then the version
     * digits.
     */
    public static final String PRODUCT             = "IBMRetailStoreIntegrator";


    // variables pertinent to the condition
    private String keyPrefix     = "";
    private String major         = "";
    private String minor         = "";
    private String maintenance   = "";
    private String update        = "";

    /**
     * VERSION_IGNORE (-1) can never equal a computed result, so with it the condition is always
     * false.
     */
    private int    versionOperation = VERSION_IGNORE; // equal, more-recent, less-recent
    private boolean initializeRegistry = false;

    /** 
     * Default constructor. Invokes the superclass constructor.
     */
    public PackageInstalledWizardCondition() 
    {
        super();
    }

    //  getKeyPrefix method comment.
    /**
     * Method which gets the keyPrefix value.
     * @return   the keyPrefix.
     */
    public String getKeyPrefix() 
    {
        return keyPrefix;
    }

    //  setKeyPrefix method comment.
    /**
     * Method which sets the keyPrefix value.
     * @param   keyPrefix   the keyPrefix.
     */
    public void setKeyPrefix( String keyPrefix ) 
    {
        this.keyPrefix = keyPrefix;
    }

    //  getMajor method comment.
    /**
     * Method which returns the major version.
     * @return   the major.
     */
    public String getMajor() 
    {
        return major;
    }

    //  setMajor method comment.
    /**
     * Method which sets the major version.
     * @param   major   the major.
     */
    public void setMajor( String major ) {
        this.major = major;
    }

    //  getMinor method comment.
    /**
     * Method which gets the minor version.
     * @return   the minor.
     */
    public String getMinor()
    {
        return minor;
    }

    //  setMinor method comment.
    /**
     * Method which sets the minor version.
     * @param   minor   the minor.
     */
    public void setMinor(String minor) 
    {
        this.minor = minor;
    }

    //  getMaintenance method comment.
    /**
     * Method which returns the maintenance version.
     * @return   the maintenance.
     */
    public String getMaintenance() 
    {
        return maintenance;
    }

    //  setMaintenance method comment.
    /**
     * Method which sets the maintenance version.
     * @param   maintenance   the maintenance.
     */
    public void setMaintenance( String maintenance ) 
    {
        this.maintenance = maintenance;
    }

    //  getUpdate method comment.
    /**
     * Method which returns the update version.
     * @return   the update version.
     */
    public String getUpdate() 
    {
        return update;
    }
    
    //  setUpdate method comment.
    /**
     * Method which sets the update version.
     * @param   update   the update value.
     */
    public void setUpdate( String update ) 
    {
        this.update = update;
    }

    //  getVersionOperation method comment.
    /**
     * Method which returns the versionOperation value.
     * @return   the versionOperation value.
     */
    public int getVersionOperation() 
    {
        return versionOperation;
    }

    //  setVersionOperation method comment.
    /**
     * Method which sets the versionOperation value.
     * @param   versionOperation   the versionOperation value.
     */
    public void setVersionOperation( int versionOperation ) 
    {
        this.versionOperation = versionOperation;
    }

    // getInitializeRegistry method comment.
    /**
     * Method which returns the initializeRegistry value.
     * @return   the initializeRegistry value.
     */
    public boolean getInitializeRegistry() 
    {
        return initializeRegistry;
    }

    //  setInitializeRegistry method comment.
    /**
     * Method which sets the initializeRegistry value.
     * @param   initializeRegistry   the initializeRegistry value.
     */
    public void setInitializeRegistry( boolean initializeRegistry ) 
    {
        this.initializeRegistry = initializeRegistry;
    }
    


    /**
     * This method compares the current version with the installed version.
     *
     * @param ver the version string of the installed product
     * @return <br><code>VERSION_LESS_THAN</code>    if current &lt; installed
     *         <br><code>VERSION_GREATER_THAN</code> if current &gt; installed
     *         <br><code>VERSION_EQUAL</code>        if current == installed
     */
    public int compareVersion( String ver ){
		
		WizardServices services = getWizardBean().getWizard().getServices();
        String installedVer = ver;
        // The four version parts are resolved and concatenated without separators, e.g.
        // "1","2","0","3" gives "1203".
        String currentVer = (services.resolveString( major )
                              + services.resolveString( minor )
                              + services.resolveString( maintenance )
                              + services.resolveString( update )).trim();

		System.out.println("installed: "+installedVer);
		System.out.println("current installing: "+currentVer);

		// A shorter string counts as lower, then the strings are compared as text, so "9" sorts
		// before "10".
		int tmp = VERSION_ORDER.compare(currentVer, installedVer);

		if (tmp == 0) return VERSION_EQUAL;
		if (tmp <  0) return VERSION_LESS_THAN;
		else return VERSION_GREATER_THAN;
	}

	/**
	 * Orders version strings: a shorter string is lower, strings of one length compare as text.
	 */
	public static final Comparator VERSION_ORDER = new Comparator() {
		public int compare(Object a, Object b) {
			int d = ((String) a).length() - ((String) b).length();
			return d != 0 ? d : ((String) a).compareTo((String) b);
		}
	};
    
	public boolean evaluateTrueCondition(){
		// Sentinel kept when the registry lookup fails or more than two versions are found; it
		// matches no version constant, so the condition is then false.
		int result = -999;
	   // prefix of the attributes

		String componentName = getWizardBean().getWizard().getServices().resolveString("$P(name)").trim();
		String prefix                  = new StringBuffer()
										.append(PRODUCT)
										.append(componentName)
										.toString();
		
		try {
				RegistryService registryService = (RegistryService) getWizardBean().getWizard().getServices().getService("registryService");
				// Optionally reloads the registry before reading it.
				if(initializeRegistry == true){
					registryService.initializeRegistry();
				}
			
				if (registryService != null) {
	
					String[] keys = registryService.getAllSoftwareObjectUIDs();
					SortedSet ss = new TreeSet(VERSION_ORDER);
					for (int i = 0; i < keys.length; i++){
						if (keys[i].startsWith(prefix)) {
						// The set stores UIDs without the PRODUCT prefix, so entries are
						// componentName plus version, sorted by VERSION_ORDER.
						ss.add(keys[i].substring(PRODUCT.length()));
						System.out.println("keys added to SortedSet: " + keys[i]);
						}
					}
	
					// No installed version means the current one is treated as newer.
					if (ss.size() == 0) {
						result =  VERSION_GREATER_THAN;
					} else if (ss.size() == 1 || ss.size() == 2) {
						// Only the highest-sorting version is compared; the component name is cut
						// off to leave the version digits.
						result =  compareVersion(((String) ss.last()).substring(componentName.length()));
						// Publishes the latest installed version as the system property
						// componentName + "LatestVersion" for later beans.
						System.setProperty(componentName + "LatestVersion", ((String) ss.last()).substring(componentName.length()));
						System.out.println(componentName + "LatestVersion = " + ((String) ss.last()).substring(componentName.length()));
						// With exactly two installed versions, the lower one is also published as
						// the backup version and TwoPackages is set to "true".
						if(ss.size() == 2){
							System.setProperty(componentName + "TwoPackages", "true");
							System.setProperty(componentName + "BackupVersion", ((String) ss.first()).substring(componentName.length()));
							System.out.println(componentName + "BackupVersion = " + ((String) ss.first()).substring(componentName.length()));
						}
					}
				}
	
		} catch (ServiceException se) {
			WizardLog wLog = getWizardBean().getWizard().getWizardLog();
			if (wLog.isLogOutputEnabled() && isEventLogged("err")) {
				logEvent(this, "err", "Error occured getting RegistryService.");
				if (wLog.getLogExceptionStackTraces()) {
					logEvent(this, "err", se.getData());
				}
			}
		}
		System.out.println("result = " + result);
		System.out.println("versionOperation = " + versionOperation);
		System.out.println("result = versionOperation = " + (versionOperation == result) );
		// True only when the comparison result equals the configured versionOperation.
		return (versionOperation == result);
	}

    /**
     * @return String The default name for this bean. 
     */
    public String defaultName() 
    {
        return "Package Installed Condition";
    }

    /** Return description of semantics of this condition bean for panel designer tool
     * @return description of semantics of this condition bean 
     */
    public String describe() {
        String msg = "Installing Package must ";
        // evaluate mode 2 inverts the condition
        if(getEvaluate() == 2){
            msg += "not ";
        }
        msg += "same as Version Operation";
        return msg;
    }

    /*=======================================================================
     * build method implementation
     * Registers the registry service required at run time.
     *=======================================================================*/
    public void build( WizardBuilderSupport support ) 
    {
        support.putRequiredService("registryService");

    } // build
    
}
