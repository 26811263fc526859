package com.ibm.retail.install.wizard.condition;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;

/**
 * Wizard Condition used to check for IBM Director Level
 */
public class DirectorWizardCondition extends WizardBeanCondition
{
///////////////////////////////////////////////////////////////////////////
//   build (WizardBuilderSupport)
///////////////////////////////////////////////////////////////////////////

public void build (WizardBuilderSupport support)
{
    super.build (support);
    
    // Add required services to wizard builder support object 
    support.putRequiredService ("systemUtilService");
    support.putRequiredService ("win32RegistryService");
    support.putRequiredService ("fileService");
}

///////////////////////////////////////////////////////////////////////////
//   defaultName()
///////////////////////////////////////////////////////////////////////////

public String defaultName()
{
    // Name shown for this condition in the wizard builder.
    return ("IBM Director PreReq Condition");
}

///////////////////////////////////////////////////////////////////////////
//   describe()
///////////////////////////////////////////////////////////////////////////

public String describe()
{
    return ("Check if IBM Director "+MAJOR_VERSION+"."+MINOR_VERSION+" (or higher) is installed.");
}

///////////////////////////////////////////////////////////////////////////
//   evaluateTrueCondition()
///////////////////////////////////////////////////////////////////////////

protected boolean evaluateTrueCondition()
{
	// Stays false on any error or unknown system, so the condition fails when the level cannot be
	// confirmed.
	boolean goodVersion = false;

    logEvent (this, "dbg", ">> DirectorProductCondition.evaluateTrueCondition() -start");
    
    try
    {
        SystemUtilService service = (SystemUtilService)getWizardBean().getServices().getService ("systemUtilService");
        Properties        prop    = service.getOSProperties();
        
        String opSys = prop.getProperty("os.name").trim();
        logEvent (this, "dbg", ">> Operating system name = " + opSys);
        // Test for windows
        if (opSys.indexOf ("Windows") != -1)
        {
        	// get version from registry (4 = HKEY_LOCAL_MACHINE)
            Win32RegistryService regService = 
            	(Win32RegistryService)getWizardBean().getServices().getService ("win32RegistryService");
        	// check for server installations first
            if (regService.keyExists (4, SERVER_VERSION_KEY))
            {
                String version = regService.getStringValue (4,
		                					     			 SERVER_VERSION_KEY,
								                			 "Version",
								                			 false);
                logEvent (this, "dbg", ">> IBM Director version = " + version);
                // check if the version is a good level
                goodVersion = checkVersionString (version);
            }
        	// check for product installations
            else if (regService.keyExists (4, PRODUCT_VERSION_KEY))
            {
            	String version = regService.getStringValue (4,
		                					     			 PRODUCT_VERSION_KEY,
								                			 "Version",
								                			 false);
                logEvent (this, "dbg", ">> IBM Director version = " + version);
                // check if the version is a good level
            	goodVersion = checkVersionString (version);
            }
        }
        // Test for linux
        else if ( opSys.equalsIgnoreCase("Linux") )
        {
        	// get version from install data and version files
            FileService fileService = (FileService)getWizardBean().getServices().getService ("fileService");
            // check for server install data first
            if (fileService.fileExists(LINUX_SERVER_PATH))
            {
            	// The version file name differs by install type: version.srv for server,
            	// version.con for console.
            	goodVersion = readAndCheckInstallData(fileService,LINUX_SERVER_PATH,"/version.srv");
            }
            else if (fileService.fileExists(LINUX_CONSOLE_PATH))
            {
            	goodVersion = readAndCheckInstallData(fileService,LINUX_CONSOLE_PATH,"/version.con");
            }
        }
    }
    catch (ServiceException sx)
    {
        logEvent (this, "err", sx);
    }
    catch (Exception ex)
    {
        logEvent (this, "err", ex);
    }

    return goodVersion;
}

///////////////////////////////////////////////////////////////////////////
//   readAndCheckInstallData()
///////////////////////////////////////////////////////////////////////////

 public boolean readAndCheckInstallData(FileService fs, String instFile, String versFile)
	throws ServiceException
{
	// Read the install data file
	String [] fileContents = fs.readAsciiFile (instFile);
    // Only the first TWG_ROOTDIR line is used.
    String installDir = "";
    boolean doneSearching = false;
    boolean found = false;
    for (int i = 0; ( i < fileContents.length ) && !doneSearching; i++)
    {
        // Search for TWG_ROOTDIR value
        if (fileContents[i].indexOf ("TWG_ROOTDIR") != -1)
        {
        	// extract folder location
        	int idx = fileContents[i].indexOf("=");
        	installDir = fileContents[i].substring(idx + 1);
            found = true;
            doneSearching = true;
        }
    } // for (int i = 0; ( i < fileContents.length ) && !doneSearching; i++)
    
    // If the root install directory was found check for the version info
    if ( found )
    {
        // installDir is joined to versFile as is; versFile starts with '/', so a root directory
        // ending in '/' gives a double slash.
        String versionPath = installDir+versFile;
        // Verify that the version file exists
        if ( fs.fileExists(versionPath) )
        {
            // read the file and check for the codebase_version
            found = false;
            doneSearching = false;
            fileContents = fs.readAsciiFile(versionPath);
            for (int j = 0; ( j < fileContents.length ) && !doneSearching; j++)
            {
                // The key must start the line, unlike the TWG_ROOTDIR search, which matches
                // anywhere.
                if (fileContents[j].indexOf ("codebase_version") == 0)
                {
                	// extract version string
                	int idx = fileContents[j].indexOf("=");
                	String version = fileContents[j].substring(idx + 1);
                    doneSearching = true;
                    // Returns at the first codebase_version line; a missing version file or key
                    // gives false.
                    return checkVersionString (version);
                }
            } // for (int j = 0; ( j < fileContents.length ) && !doneSearching; j++)
        }
    }

    return false;

} // readAndCheckInstallData

///////////////////////////////////////////////////////////////////////////
//   checkVersionString()
///////////////////////////////////////////////////////////////////////////

private boolean checkVersionString(String version)
{
    // Parse the version string and check for MAJOR_VERSION.MINOR_VERSION (or higher)
    // version string should be something like major.minor.*.*
    int idx = version.indexOf(".");
    // A string without a dot, or starting with one, counts as too low, e.g. "6" returns false.
    if ( idx > 0 )
    {
        // Non-numeric parts throw NumberFormatException here; the caller's catch turns that into
        // false.
        int majorVer = Integer.parseInt(version.substring(0,idx));
        String minorStr = version.substring(idx+1);
        int idx2 = minorStr.indexOf(".");
        int minorVer = 0;
        if ( idx2 > 0 )
        {
            minorVer = Integer.parseInt(minorStr.substring(0,idx2));
        }
        else
        {
            minorVer = Integer.parseInt(minorStr);
        }
        
        // With 5.10 as the minimum: 5.10.0 and 6.0 pass, 5.9 fails, since the minor part is
        // compared as a number, not as text.
        if ( (majorVer > MAJOR_VERSION) ||
        	  ((majorVer == MAJOR_VERSION) && (minorVer >= MINOR_VERSION)) )
        {
        	return true;
        }
    }
    return false;
}

///////////////////////////////////////////////////////////////////////////
//   Constants
///////////////////////////////////////////////////////////////////////////
    
private static final int MAJOR_VERSION = 5;
private static final int MINOR_VERSION = 10;

// IBM Director version information
private static final String SERVER_VERSION_KEY  = "SOFTWARE\\IBM\\IBM Director Server\\CurrentVersion";
private static final String PRODUCT_VERSION_KEY = "SOFTWARE\\IBM\\Director\\CurrentVersion";
private static final String LINUX_SERVER_PATH  = "/etc/ibm/director/twgserver/twgserver";
private static final String LINUX_CONSOLE_PATH = "/etc/ibm/director/twgconsole/twgconsole";

} // class DirectorWizardCondition
