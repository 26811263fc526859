package com.ibm.retail.css;

import com.ibm.retail.oscommon.mgmt.MBeanServerLocator;
import com.ibm.retail.oscommon.mgmt.ObjectNameFactory;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Vector;

import javax.management.ObjectName;

/**
 * Management support for software inventory
 */
public class CSSMgmtSoftwareInventory implements CSSMgmtSoftwareInventoryMBean
{
    // Platform-specific inventory implementation class
    private static final String PFM_CLASSNAME = "com.ibm.retail.css.platform.CSSSoftwareInventory";
    private static final String TOF_INCLUDE = PFM_CLASSNAME;
    private static final String TOF_OK_TO_IGNORE = "com.ibm.retail.si.mgmt.swdist.MgmtSftComponent";

    /**
     * Inventory data provider
     */
    public interface Inventory
    {
        public Date getInstallationDate();        
        public String[] getFiles();
    }

    private Inventory inventory;
    private String installedPath;
    private long packageSize;
    private MgmtSftComponent[] components;
    
    public CSSMgmtSoftwareInventory()
    {
        try
        {
            // The platform class must have a public no-argument constructor and implement
            // Inventory; any failure to load or cast it ends the JVM, so init() never runs with a
            // null inventory.
            inventory = (Inventory)Class.forName(PFM_CLASSNAME).newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(1);
        }
        init();
        register();
    }

    private void init()
    {
        // Get the list of files from platform CSSSoftwareInventory object
        String[] filenames = inventory.getFiles();

        // Sized to the file count as an upper bound; dirs ends up with one entry per distinct
        // parent directory.
        Vector dirs = new Vector(filenames.length);
        Vector componentsV = new Vector(filenames.length);
        
        for (int i = 0; i < filenames.length; i++)
        {
            File file = new File(filenames[i]);
            
            // Listed files that do not exist are skipped entirely: they add no component, no size
            // and no directory.
            if (file.exists())
            {
                String name = file.getName();
                String dir = file.getParent();
                long length = file.length();

                // Keeps first-seen order of directories so installedPath is stable for a given
                // file list, e.g. files in /a, /b, /a give "/a" then "/b".
                if (!dirs.contains(dir))
                {
                    dirs.addElement(dir);
                }
                // Sums byte lengths of existing files only; File.length() returns 0 for a file it
                // cannot read.
                packageSize += length;
                
                componentsV.addElement(new MgmtSftComponent(name, file.getPath(), length));
            }
        }

        // Empty file list or no existing files gives a zero-length array, so getComponentCount()
        // returns 0 rather than failing.
        components = new MgmtSftComponent[componentsV.size()];
        componentsV.copyInto(components);
        
        // Combine all the directories containing files into a single string with directories separated by path separator
        installedPath = "";
        // Directories are joined with the platform path separator, e.g. "/a:/b" on Unix or
        // "C:\a;C:\b" on Windows; no files leaves an empty string.
        for (int i = 0; i < dirs.size(); i++)
        {
            if (installedPath.length() > 0)
            {
                installedPath += File.pathSeparatorChar;
            }
            installedPath += dirs.elementAt(i);
        }
    }
    

    /**
     * Register this inventory as a managed object
     */
    private void register()
    {
        try 
        {
            // Registration failures are swallowed, so the object stays usable even when it is not
            // visible as a managed bean.
            ObjectName name = ObjectNameFactory.createObjectName("Inventory", "CSS", "1", "0");             

            MBeanServerLocator.registerMBean(this, name);
            
        } 
        catch (Exception e) 
        {
        }         
    }

    /**
     * Debugging method used to dump all information in this managed object
     */
    private void dump()
    {
        try
        {
            Class clazz = this.getClass();
            Method[] methods = clazz.getDeclaredMethods();
            
            for (int i = 0; i < methods.length; i++)
            {
                // Only public no-argument methods declared here are invoked, so the output covers
                // exactly the getters of this class.
                if (methods[i].getParameterTypes().length == 0 && (methods[i].getModifiers() & Modifier.PUBLIC) != 0)
                {
                    System.out.print(methods[i].getName() + ": ");
                    System.out.println(methods[i].invoke(this, null));
                    }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }    
    }
    
    /**
     * Get the software manufacturer
     */
    public String getManufacturer()
    {
        return "Example Corp";
    }
    
    /**
     * Get product name
     */
    public String getProductName()
    {
        return "CSS";        
    }

    /**
     * Get product description
     */
    public String getDescription()
    {
        return "Client Session Server";    
    }
    
    /**
     * Get the product version composed of major version, minor version, fix level and build number
     */
    public String getVersion()
    {
        // Major and minor are joined by '.', then fix level and build are appended after spaces,
        // e.g. "1.0  20040528 09:07:19" with an empty fix level.
        return "" + getMajorVersion() + '.' + getMinorVersion() + ' ' + getFixLevel() + ' ' + getBuildNumber();
    }
    
    /**
     * Get the product major version
     */
    public int getMajorVersion()
    {
        return Version.MAJOR_VERSION;
    }

    /**
     * Get the product minor version
     */
    public int getMinorVersion()
    {
        return Version.MINOR_VERSION;
    }

    /**
     * Get the product maintenance level
     */
    public String getFixLevel()
    {
        return "";
    }

    /**
     * Get the product build used to generate time or source control id
     */
    public String getBuildNumber()
    {
        // The build number is the maintenance level string from Version.
        return Version.MAINT_LEVEL;
    }
        
    /**
     * Get the product serial number
     */
    public String getSerialNumber()
    {
        return "";        
    }

    /**
     * Get the installation date
     */
    public Date getInstallationDate()
    {
        return inventory.getInstallationDate();
    }     
    
    /**
     * Get the current state
     */
    public int getCurrentState()
    {
        return 7;        
    }
    

    /**
     * Get the path where all distributed components are installed
     */
    public String getInstalledPath()
    {
        return installedPath;        
    }

    /**
     * Get total size in bytes of all installed files
     */
    public long getPackageSize()
    {
        return packageSize;
    }

    /**
     * Get the number of components in the inventory
     */
    public int getComponentCount()
    {
        // Fixed at construction; the list is not refreshed if files change later.
        return components.length;
    }

    /**
     * Get the components in the inventory
     */
    public MgmtSftComponent[] getComponents()
    {
        return components;
    }
}
