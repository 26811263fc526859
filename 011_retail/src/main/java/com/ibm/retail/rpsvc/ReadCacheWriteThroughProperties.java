package com.ibm.retail.rpsvc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The ReadCacheWriteThroughProperties class is a modified sub-class of the
 * Properties class. It encapsulates the java utilities Properties class
 * and uses this implementation to read the *.properties file.  Unlike
 * the <code>Properties</code> class, however, write operation will 
 * occur directly to the file creating a 'read-cache' type
 * implementation. The
 * loading of the file will otherwise behave the same as when loading
 * a <code>Properties</code> object
 * 
 */
class ReadCacheWriteThroughProperties extends Properties
{
	protected static final Logger log = Logger.getLogger("com.ibm.retail.rpsvc.RemotePropertiesServer");
	File prpFile;
	/**
	 * Set during the initial load so that each put() from load does not rewrite the file.
	 */
	private boolean isLoading = false;
	
	ReadCacheWriteThroughProperties(String prpFileName)
	{
		this(prpFileName, (String) null);
	}	
	
	ReadCacheWriteThroughProperties(String prpFileName, String defFileName)
	{
		
		// Load default properties, if any:
		if (defFileName != null)
		{
			File defFile = new File(defFileName);
			if (defFile.exists())
			{
				try
				{
					InputStream defIn = new FileInputStream(defFile);
					// Defaults are held separately and never written back by saveToFile().
					this.defaults = new Properties();
					defaults.load(defIn);
					defIn.close();
				} catch (IOException e)
				{
					if(log.isLoggable(Level.FINEST))
						log.log(Level.FINEST, "Failed to load defaults: " + defFileName, e);
					// A partly read defaults file is discarded entirely.
					this.defaults = null;
				}
			}
		} 

		// Load properties:
		try
		{	
			prpFile = new File(prpFileName);
			if (prpFile.exists())
			{
				// A missing file simply yields an empty set; the first write creates it.
				InputStream prpIn = new FileInputStream(prpFile);
				isLoading = true;
				load(prpIn);
				isLoading=false;
				prpIn.close();
			}
		} catch (IOException e)
		{
			isLoading = false;
			if (log.isLoggable(Level.FINEST))
				log.log(Level.FINEST, "Failed to load normal properties: " + prpFile, e);
		}
	}

	public synchronized Object put(Object key, Object value)
	{
		if(log.isLoggable(Level.FINEST))
			log.finest("put method: "+(String) key+"="+(String) value);
		Object retVal = super.put(key, value);
		// Every put outside loading rewrites the whole file, so bulk updates cost one write each.
		if (!isLoading) saveToFile();
		return retVal;
	}
	
	public synchronized Object remove(Object key)
	{
		if(log.isLoggable(Level.FINEST))
			log.finest("Removing key: "+key);
		Object retVal = super.remove(key);
		// Saves even when the key was absent.
		saveToFile();
		return retVal;
	}
	
	/**
	 * Overwrites the file in place; a failure is logged only, leaving memory and file out of step.
	 */
	private void saveToFile()
	{
		try
		{
			OutputStream prpOut = new FileOutputStream(prpFile);
			super.store(prpOut, "IRES Remote Properties File");
			prpOut.close();
		} catch (IOException e)
		{
			if(log.isLoggable(Level.SEVERE))
				log.log(Level.SEVERE, "Failed to save!", e);
		}
	}

}
