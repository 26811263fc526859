package com.ibm.retail.install.wizard.action;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;

/**
 * Wizard action that finds an existing install folder and sets it as the installLocation property
 * of the product bean.
 */
public class SetupInstallLocationWizardAction extends WizardAction
{

///////////////////////////////////////////////////////////////////////////
//   build (WizardBuilderSupport)
///////////////////////////////////////////////////////////////////////////

public void build (WizardBuilderSupport support)
{
    super.build (support);

    // Add required services to wizard builder support object
    support.putRequiredService ("systemUtilService");
    // All three services used by getInstallRoot must be registered here, or the lookups fail at
    // run time.
    support.putRequiredService ("win32RegistryService");
    support.putRequiredService ("fileService");
}

///////////////////////////////////////////////////////////////////////////
//   execute (WizardBeanEvent)
///////////////////////////////////////////////////////////////////////////

public void execute (WizardBeanEvent event)
{
    try
    {
        ProductService pservice = (ProductService)getService ("productService");

        // Get installation location from platform dependent source and set
        // installation location property of product bean
        String rootInstall = getInstallRoot();
        // When no install folder is found the product bean keeps its existing install location.
        if (rootInstall != null)
        {
        	// Bean id and property name must match the product definition, or the value is set on
        	// the wrong bean or not at all.
        	pservice.setProductBeanProperty("/product.xml", "bean5", "installLocation", rootInstall);

        } // if rootInstall != null
        
    }   // try
    catch (ServiceException sx)
    {
        logEvent (this, "err", sx);
    }

} // execute()

///////////////////////////////////////////////////////////////////////////
//   getInstallRoot()
///////////////////////////////////////////////////////////////////////////

private String getInstallRoot()
{
    String installRoot = null;

    try
    {
        SystemUtilService service = (SystemUtilService)getService ("systemUtilService");
        Properties        prop    = service.getOSProperties();

        // Only "Windows" (anywhere in the name) and exactly "Linux" are handled; any other system
        // yields null.
        String opSys = prop.getProperty ("os.name").trim();

        // Test for windows
        if (opSys.indexOf ("Windows") != -1)
        {
        	// get root from registry (4 = HKEY_LOCAL_MACHINE)
            Win32RegistryService regService = (Win32RegistryService)getService ("win32RegistryService");
        	// check for server installations first
            if (regService.keyExists (4, SERVER_VERSION_KEY))
            {
                // The server key wins when both keys exist; the last argument is passed as false.
                installRoot = regService.getStringValue (4,
                                                         SERVER_VERSION_KEY,
                                                         "Root",
                                                         false);
                logEvent (this, "dbg", ">> IBM Director installation folder = " + installRoot);
            }
        	// check for product installations
            else if (regService.keyExists (4, PRODUCT_VERSION_KEY))
            {
                installRoot = regService.getStringValue (4,
                                                         PRODUCT_VERSION_KEY,
                                                         "Root",
                                                         false);
                logEvent (this, "dbg", ">> IBM Director installation folder = " + installRoot);
            }
        }
    	// Test for linux
        else if ( opSys.equalsIgnoreCase("Linux") )
        {
           	// get root from the install data files
            FileService fileService = (FileService)getService ("fileService");
            // check for server install data first
            installRoot = readInstallLocation (fileService,"/etc/ibm/director/twgserver/twgserver");
            // if the install location was not found then check for console files
            if ( installRoot == null )
            {
                installRoot = readInstallLocation (fileService,"/etc/ibm/director/twgconsole/twgconsole");
            }
        }

    }
    catch (ServiceException sx)
    {
        // Errors are logged and null is returned, so the caller just skips setting the location.
        logEvent (this, "err", sx);
    }
    catch (Exception ex)
    {
        logEvent (this, "err", ex);
    }

    return installRoot;
}

///////////////////////////////////////////////////////////////////////////
//   readInstallLocation()
///////////////////////////////////////////////////////////////////////////

private String readInstallLocation(FileService fs, String instFile)
    throws ServiceException
{
    // Returns null when the file is missing or has no TWG_ROOTDIR line.
    String installRoot = null;
    
    // Verify that the install data file exists
    if ( fs.fileExists(instFile) )
    {
        // Read the install data file
        String [] fileContents = fs.readAsciiFile (instFile);
        boolean found = false;
        for (int i = 0; ( i < fileContents.length ) && !found; i++)
        {
            // Search for TWG_ROOTDIR value
            if (fileContents[i].indexOf ("TWG_ROOTDIR") != -1)
            {
                // extract folder location
                int idx = fileContents[i].indexOf("=");
                // Takes the text after the first '=', e.g. "TWG_ROOTDIR=/opt/ibm/director" gives
                // "/opt/ibm/director"; without '=', indexOf is -1 and the whole line is returned.
                installRoot = fileContents[i].substring(idx + 1);
                logEvent (this, "dbg", ">> IBM Director installation folder = " + installRoot);
                found = true;
            }
        } // for (int i = 0; ( i < fileContents.length ) && !found; i++)
    }
    
    return installRoot;
    
} // readInstallLocation

///////////////////////////////////////////////////////////////////////////
//   Constants
///////////////////////////////////////////////////////////////////////////

// IBM Director version information
private static final String SERVER_VERSION_KEY  = "SOFTWARE\\IBM\\IBM Director Server\\CurrentVersion";
private static final String PRODUCT_VERSION_KEY = "SOFTWARE\\IBM\\Director\\CurrentVersion";

} // class SetupInstallLocationWizardAction
