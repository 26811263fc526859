package com.ibm.retail.si.util;

import java.util.HashMap;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A bundle factory is used to create and hold on to bundles that are requested by
 * the application.  It keeps a table of the bundles so they can be easily accessed.
 * The application can request a bundle from the factory even if the factory has
 * not been initialized.  The factory will then go out and load the bundle at the time
 * it is requested.
 * 
 * <h3>Internal Use Only Information</h3>
 * The AEFBundleFactory is a very simple factory that simply hands out AEFBundles
 * based on requests from the application.  It keeps these bundles in a table so that
 * they can be easily accessed.
 * <br>
 * Bundles are stored in the table keyed by the file name followed by the suffix.
 * If a suffixer is passed in but no suffixed version of the property file is found,
 * the bundle for the name of the file without a suffix is loaded as well.
 * <br>
 * <h3>Group</h3>
 * application component framework
 */
public class AEFBundleFactory
{
    static String copyright() {
        return "\n\n(C) Copyright Example Systems Ltd. 2004,2008. All Rights Reserved.\n\n";
    }
    
    /**
     * This hashtable contains all the AEFBundles that have been gotten.
     */
    public static Hashtable bundleTable = new Hashtable();
    /** This table stores the override maps that are going to be applied to all bundles.
     * The Hashtable is keyed by the full name of the bundle (for locale specific bundles)
     * this includes locale, suffix, and extension.
     */
    public static Hashtable overrideTable = new Hashtable();
    
    /**
     * Guards bundleTable and writes to overrideTable. Holding it across a whole lookup keeps two
     * threads from both constructing and storing a bundle for the same key.
     */
    public static Object lock = new Object();
    
	
	private static Log log = LogFactory.getLog(AEFBundleFactory.class);

    /**
     * Contents are logged by default. Use the overload with printContents=false to keep bundle
     * values out of the log.
     */
    public static AEFBundle getBundle(String file, String suffix, PropertySuffixer suffixer) throws AEFException
    {
        return getBundle(file, suffix, suffixer, true);
    }

    public static AEFBundle getBundle(String file, String suffix, PropertySuffixer suffixer, boolean printContents) throws AEFException
    {
        boolean dumpBundle = false;
        AEFBundle retBundle = null;
        synchronized (lock)
        {
            // The key is the plain concatenation of file and suffix, so ("a", "bc") and ("ab",
            // "c") share one entry, and hasBundle must be given the same concatenated string.
            retBundle = (AEFBundle) bundleTable.get(file + suffix);
            if (retBundle == null)
            {
                // Loading happens inside the lock, so a slow load holds up every other getBundle
                // and hasBundle call until it finishes.
                retBundle = new AEFBundle(file, suffixer);
                if (suffixer == null || retBundle.suffixedFilesUsed)
                {
                    // NOTE: Since this only do the logs when the bundle is first loaded, the contents of the bundle have
                    //       an opportunity to be stale.  What happens when the bundle contents change at runtime?
                    //       The log for that would never be produced.
                    dumpBundle = true;
                }
                else
                {
                    // With a suffixer but no suffixed files, the unsuffixed parent bundle is
                    // loaded too. The recursive call re-enters the lock, which Java monitors allow
                    // for the thread that already holds it.
                    dumpBundle = false;
                    // We have retrieved a bundle that uses suffixes but there
                    // were no files found for the suffix so we make sure the
                    // parent bundle is loaded as well.
                    getBundle(file, "", null, printContents);
                }
                // The bundle is stored under file + suffix even when no suffixed files were found.
                // Later requests with that suffix then get this bundle back without loading it
                // again.
                bundleTable.put(file + suffix, retBundle);
            }
        }
        // The log is written outside the lock so that building the string does not block other
        // callers. It runs only on the call that first loaded the bundle.
        if (dumpBundle && log.isInfoEnabled())
        {
            // NOTE: Since this only do the logs when the bundle is first loaded, the contents of the bundle have
            //       an opportunity to be stale.  What happens when the bundle contents change at runtime?
            //       The log for that would never be produced.
            StringBuffer bundleData = new StringBuffer(10 * 1000);
            bundleData.append("Properties file : ");
            bundleData.append(file);
            bundleData.append(":");
            bundleData.append(suffix);
            bundleData.append("\n");

            // if the contents are supposed to be logged, append the contents of the bundle.
            if (printContents)
            {
                bundleData.append(retBundle.toString());
            }
            else
            {
                bundleData.append("Contents not logged.");
            }
            log.info(bundleData);
        }
        return retBundle;
    }

    /**
     * Caches under the bare file name, since the suffix is empty.
     */
    public static AEFBundle getBundle(String bundleFile, PropertySuffixer suffixer) throws AEFException
    {
        return getBundle(bundleFile, "", suffixer);
    }

    public static AEFBundle getBundle(String bundleFile, PropertySuffixer suffixer, boolean printContents) throws AEFException
    {
        return getBundle(bundleFile, "", suffixer, printContents);
    }

    public static AEFBundle getBundle(String bundleFile) throws AEFException
    {
        return getBundle(bundleFile, (PropertySuffixer) null);
    }

    public static AEFBundle getBundle(String bundleFile, boolean printContents) throws AEFException
    {
        return getBundle(bundleFile, (PropertySuffixer) null, printContents);
    }

    /**
     * Tests whether or not the bundle has been loaded.
     * 
     * @param file
     *            the key of the bundle
     * @return true if the bundle exists in the factory, false otherwise
     */
    public static boolean hasBundle(String file)
    {
        boolean retVal = false;
        synchronized (lock)
        {
            Object obj = bundleTable.get(file);
            if (obj != null)
            {
                retVal = true;
            }
        }
        return retVal;
    }
    
    /** 
     * Sets an override hashtable to be used by all AEFBundles that are loaded
     * for the passed in file name.
     * @param file The name of the file, includes locale, suffix, and extension.
     * @param override The map for default values to be applied to all bundles.
     */
    public static void setOverride (String file, HashMap override)
    {
        synchronized (lock)
        {
            overrideTable.put (file, override);
        }
    }
    /** 
     * Returns the current map of default values for the passed in bundle name.
     * @param file The name of the file, includes locale, suffix, and extension.
     * @return The map of default values, or null if none is stored.
     */
    public static HashMap getOverride (String file)
    {
        HashMap retMap = null;
        // The read is not synchronized with setOverride. Hashtable's own per-call locking still
        // makes the single get consistent.
        retMap = (HashMap) overrideTable.get(file);
        return retMap;
    }
    /** 
     * Removes the map of default values for the passed in file name.
     * Any bundles that have been loaded using the override hashtable
     * must be unloaded and reloaded in order for the change to take effect.
     * @param file The name of the file, includes locale, suffix, and extension.
     */
    public static void removeOverride (String file)
    {
        // Removing an override does not touch bundles already in bundleTable; they keep whatever
        // values they were loaded with.
        overrideTable.remove(file);
    }
    
}
