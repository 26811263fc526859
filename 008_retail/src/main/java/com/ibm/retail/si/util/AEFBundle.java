package com.ibm.retail.si.util;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.TerminalApplicationServices;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AEFBundle is a replacement for the Java ResourceBundle class.
 *  
 */
public class AEFBundle extends ResourceBundle
{
	/*
	 * Property Keys whose value we want to cut out.
	 */
	public static final String PASSWORD = "Password";
	
	public static final String OVERRIDE_NUMBER = "override.number";
	
	public static final String USERNAME = "Username";
   
	/*
	 * Property Values that mask the actual data and are used in all logging.
	 */
	public static final String PASSWORD_MASK = "PW_NOT_LOGGED";
	
	public static final String OVERRIDE_NUMBER_MASK = "OVERRIDE_NUMBER_NOT_LOGGED";
	
	public static final String USERNAME_MASK = "USERNAME_NOT_LOGGED";
	
	private static final ArrayList textKeyList =  getTextKey(); 
				 
	private static final ArrayList textValueList = getTextValue();
	
	private boolean usedPasswordInClear = false; 
	
	private static final boolean securityTest_defect19656 = false;
	
	private static final String ENCRYPTED_VALUE_MASK = "############################################################";
  
	/**
	 * Loaded resource bundles in load order.  Lookups start at the last loaded bundle.
	 */
	protected Vector vectorBundle;

	protected Vector bundleNames;

	protected Enumeration bundleEnumeration;

	protected Hashtable keys;

	/**
	 * Stable names of keys that were found with the "_encrypted" suffix.
	 */
	protected HashMap encryptedKeys;
	
	protected HashMap override;

	protected HashMap baseOverride;
  
  protected String file = null;
  
  protected boolean suffixedFilesUsed = false;

	/**
	 * Cheap object used as Hashtable value
	 */
	protected static Integer dummy = new Integer(0);

	static Class logClass;

	private static Log log =
		LogFactory.getLog(
			(logClass == null) ? logClass =
               loadClass("com.ibm.retail.si.util.AEFBundle")
				: logClass);
  
  static String copyright() {
    return("\n\n(C) Copyright Example Vendor 2004,2008. All Rights Reserved.\n\n");
  }

	private static final String APP = "app";

	private static final String SIIBM = "siibm";

	private static final String SIBUSP = "sibusp";

	private static final String SICOMPANY = "sicompany";

	private static final String SISTORE = "sistore";

	private static final String SITERMINAL = "siterminal";

	private static final String SIUSER = "siuser";

	private static final String USER = "user";
 
  private static final boolean TEST_8434 = false;
  
  private boolean globalEncrypted = false;
	
  /**
   * This suffix can be used to indicate that a key was encrypted, but its
   * stable name is still useful.
   */
  public static final String ENCRYPTED_SUFFIX = "_encrypted";
  
	/**
	 * Property key holding a regular expression for keys to treat as encrypted
	 */
	private static final String ENCRYPTED_PATTERN = "encrypt_pattern";
	
	private String encrypt_pattern = null;
	
	private static RSSEncryptImpl rei = null;
  
  private static final Object reiLock = new Object();

  private final Object lock = new Object();
 

	/**
	 * Constructor 1 loads the named bundle, its suffixed variants, and the bundles chained
	 * through the nextFile property.  When a chain ends, loading goes on with the default
	 * app, siibm, sibusp, sicompany, sistore, siterminal, siuser, user sequence.
	 * 
	 * upc_en.properties
	 * 		nextFile=upc
	 * 		upc.properties
	 * 			capture_upc =true;
	 *                             nextFile=capturepoint
	 *                capturepoint.properties
	 *                      capture_capturepoint=false;
	 *                                              nextFile=root
	 * 
	 * 						root.properties
	 * 							capture_root=true;
	 * 							nextFile=
	 * 
	 * @param fileName -the first file in the opening group of properties
	 * @param suffixer -supplies suffixes for optional variant files, may be null
	 * @throws AEFException if no properties file could be loaded
	 */
	public AEFBundle(String fileName, PropertySuffixer suffixer) throws AEFException
	{
		file = fileName;
		vectorBundle = new Vector();
		vectorBundle.removeAllElements();

		bundleNames = new Vector();
		// bundleNames records every loaded file name, so a nextFile chain that loops back to a
		// file already loaded stops instead of loading it again.
		bundleNames.removeAllElements();
		encryptedKeys = new HashMap();

		checkDecryptorInstance();

		boolean appLoader = false;
		String fileName2 = fileName;
		
		int FileCounter = 0;
		// A name starting with "app" is treated as the app-level file. The prefix is cut off to
		// form the base of the default sequence, and FileCounter starts at 1 so the default walk
		// does not load the "app" entry a second time.
		if (fileName.startsWith(APP))
		{
			FileCounter++;
			appLoader = true;
			fileName2 = fileName.substring(3);
		}

		
		// The trailing null is the end marker. Once FileCounter reaches it, nextFile becomes null,
		// the inner loop cannot start, and the outer loop ends.
		String[] PropertyFiles = new String[]
				{
			APP + fileName2,
			SIIBM + fileName2,
			SIBUSP + fileName2,
			SICOMPANY + fileName2,
			SISTORE + fileName2,
			SITERMINAL + fileName2,
			SIUSER + fileName2,
			USER + fileName2,
			null };
		
		try
		{
			if (log.isInfoEnabled())
				log.info("Attempting to load properties file : " + fileName);
			
			// Only the first file is loaded with topLevel true, so encrypt_pattern is read only
			// while this file and the overrides are visible.
			addFoundPropertyFiles(file, true);
			/*
			 * Load suffixed variants of the file, if any.
			 */
			if (suffixer!=null){
				Object[] suffixArray = suffixer.getSuffixes();
				if (suffixArray != null){
					for (int i=0; i<suffixArray.length; i++){
						if (suffixArray[i]!= null && suffixArray[i] instanceof String){
							String suffixedfilename = file + "_" + ((String) suffixArray[i]);
							try{
								if (log.isDebugEnabled())
									log.debug("Attempting to load properties File : " + suffixedfilename);
								addFoundPropertyFiles(suffixedfilename,false);
								suffixedFilesUsed = true;
							} catch (MissingResourceException mre1){
								// ignore missing optional bundle with suffix
							}
						}
					}
				}
			}
			
			
			String nextFile = null;
			try
			{
				// The nextFile value is read without decryption, because decryption applies only
				// to values.
				nextFile = getString("nextFile", false);
			}
			catch (MissingResourceException mre)
			{
				/*
				 * No nextFile, continue with the default sequence.
				 */
				nextFile = PropertyFiles[FileCounter++];
			}
			nextFile = replaceFileNameVariables(nextFile);
			
			// Each pass follows one nextFile chain until it ends, is missing, or repeats a loaded
			// file. It then takes the next name from the default sequence, whose own nextFile may
			// start a new chain.
			while (FileCounter < PropertyFiles.length)
			{
				boolean chainIntact = true;
				
				while (nextFile != null
						&& !bundleNames.contains(nextFile)
						&& chainIntact && !nextFile.equals(""))
				{
					/*
					 * Follow the nextFile chain.
					 */
					if (log.isDebugEnabled() || appLoader)
						log.debug("Attempting to load properties file : " + nextFile);
					try
					{
						addFoundPropertyFiles(nextFile, false);
					}
					catch (MissingResourceException mre2)
					{
						// A missing link ends only this chain. Suffixed variants of the missing
						// name are still tried below.
						chainIntact = false;
					}
					/*
					 * Load suffixed variants of the file, if any.
					 */
					if (suffixer!=null){
						Object[] suffixArray = suffixer.getSuffixes();
						if (suffixArray != null){
							for (int i=0; i<suffixArray.length; i++){
								if (suffixArray[i]!= null && suffixArray[i] instanceof String){
									String suffixedfilename = nextFile + "_" + ((String) suffixArray[i]);
									try{
										if (log.isDebugEnabled())
											log.debug("Attempting to load properties file : " + suffixedfilename);
										addFoundPropertyFiles(suffixedfilename,false);
										suffixedFilesUsed = true;
									} catch (MissingResourceException mre1){
										// ignore missing optional bundle with suffix
									}
								}
							}
						}
					}
					
					try{
						if (chainIntact == true){
							// The chain continues from the most recently added bundle. When
							// suffixed variants were loaded, that is the last suffixed file rather
							// than nextFile itself.
							nextFile =
								((ResourceBundle) vectorBundle.lastElement()).getString("nextFile");
							// Pre-process nextFile string for variable substitution.
							nextFile = replaceFileNameVariables(nextFile);
						}
					}
					catch (MissingResourceException mre)
					{
						// This returns us to the outer loop
						chainIntact = false;
					}
				}
				
				/*
				 * Exit from nth file chain.  Get next file from defaulted sequence.
				 */
				nextFile = PropertyFiles[FileCounter++];
				nextFile = replaceFileNameVariables(nextFile);
			}
		}
		catch (MissingResourceException mrex)
		{
			// Whether anything was loaded is checked below.
		}

		 // now we handle the "tail" file whose name is stored in SIProps

		if(log.isDebugEnabled())
		{
			log.debug("Get tail file for base="+ fileName);
		}
		// The tail file is loaded last, so its values win over every earlier bundle. Unlike the
		// chain files, a missing tail file throws MissingResourceException out of the constructor.
		String tailFile = SIProps.get(fileName + ".tail");
		if(tailFile != null)
		{
			if(log.isDebugEnabled())
			{
				log.debug("Adding tail file base="+ fileName+ " tail=" + tailFile);
			}
			
			addFoundPropertyFiles(tailFile, false);
		}
		
		// Sanity check - make sure we got at least 1 bundle to use
		if(bundleNames.size() == 0)
		{
			log.error("AEFBundle(" + file + ") : Bundle file not found.");
			throw new AEFException(AEFConst.CONFIG_ERROR, -1880, "AEFBundle(" + file + ") unable to load properties file");
		}

		// This fills the shared keys cache with raw names, "_encrypted" suffixes included.
		Enumeration baseKeys = getKeysEncrypted();
		int keyEncryptedCount = 0;
		int keyCount = 0;
		// Build the list of encrypted keys.
		while(baseKeys.hasMoreElements()){
			keyCount++;
			String baseKey = (String)baseKeys.nextElement();
			if (baseKey.endsWith(ENCRYPTED_SUFFIX)){
				keyEncryptedCount++;
				// Everything before the first "_encrypted" becomes the stable name, so
				// "db_encrypted" maps to "db".
				String stableKey = baseKey.substring(0,baseKey.indexOf(ENCRYPTED_SUFFIX));
				if (stableKey != null && stableKey.length() > 0){
						encryptedKeys.put(stableKey,new Boolean(false));
				}
			}
		}
		/*
		 * If all of keys were encrypted, remember that we can ignore the keyList and just map to the stable name.
		 */
		if (keyEncryptedCount == keyCount){
			globalEncrypted = true;
			// We don't need the keyList anymore.
			encryptedKeys.clear();
		}
		
		if (keyEncryptedCount > 0){
			
				// Rebuild the key cache with stable names on the next getKeys().
				keys = null;
		}
	}

	private void addFoundPropertyFiles(String FileName, boolean topLevel)
		throws AEFException
	{
		// getBundle throws before the name is recorded, so bundleNames and vectorBundle hold only
		// bundles that actually loaded, in the same order.
		vectorBundle.addElement(ResourceBundle.getBundle(FileName));

		bundleNames.addElement(FileName);
		/*
		 * We will only key on topLevel specified encryption.
		 */
		if (topLevel){
			if (encrypt_pattern == null){
				try{
					encrypt_pattern = getString(ENCRYPTED_PATTERN,false);
					if (encrypt_pattern != null && encrypt_pattern.length() > 0){
						log.trace("Encrypted Regular Expression pattern :" + encrypt_pattern + ": detected on " + FileName);
						try{
							// Running a match on a sample string makes any syntax error in the
							// pattern surface here as an AEFException, instead of failing later
							// inside isEncrypted.
							String sampleText = "1234asdf";
							sampleText.matches(encrypt_pattern);
						} catch (Exception e){
							throw new AEFException(AEFConst.CONFIG_ERROR,
																	   -1880,
																	   "AEFBundle(" + file + ") Attempt to use invalid Regular Expression as Security Wildcard. Expression: this.encrypt_pattern " );
						}
					} else {
						// The silly property file has an empty String.  Just set to null.
						encrypt_pattern = null;
					}
				} catch (MissingResourceException mre){
					// Click - nothing to do.
				}
			}
		}
	}

	/**
	 * Constructor 2 - try to load a bundle with the given name and all of it's parents
	 * 
	 * @param fileName -file name to look for
	 * @throws AEFException if no properties file could be loaded
	 */
	public AEFBundle(String fileName) throws AEFException
	{
		this(fileName, null);

	}

	/**
	 * Looks the key up in the overrides and then in the bundles, starting at the last loaded one.
	 * 
	 * @param key
	 * @return object
	 * @throws MissingResourceException
	 */
	public Object handleGetObject(String key) throws MissingResourceException{
		return handleGetObject(key,true);
	}
	
	/**
	 * Looks the key up in the overrides and then in the bundles, starting at the last loaded one.
	 * 
	 * @param key
	 * @param decrypt - automatically decrypts data, if possible.
	 * @return object
	 * @throws MissingResourceException
	 */
	public Object handleGetObject(String key, boolean decrypt) throws MissingResourceException
	{
		datumHolder dh = new datumHolder(decrypt);

		// This value is left in place only when the key was found in an override, because the
		// bundle loop below reassigns it.
		int bundleIndex = 10;

		/*
		 * Overrides first; the "_encrypted" variant of the key has precedence.
		 */
		if (!key.endsWith(ENCRYPTED_SUFFIX)){
			dh.returnObject = checkOverride(key+ENCRYPTED_SUFFIX);
			if (dh.returnObject != null){
				dh.found = true;
				dh.encrypted = true;
			}
		}
		if (!dh.found){
			dh.returnObject = checkOverride(key);
			if (dh.returnObject != null){
				dh.found = true;
			}
		}
		

		if (!dh.found){
			for (bundleIndex = vectorBundle.size() - 1;bundleIndex >= 0;bundleIndex--){
				/*
				 * Within each bundle the encrypted key name has precedence.
				 */
				if (!key.endsWith(ENCRYPTED_SUFFIX)){
					try{
						dh.returnObject = ((ResourceBundle) vectorBundle.elementAt(bundleIndex)).getObject(key + ENCRYPTED_SUFFIX);
						if (dh.returnObject != null){
							dh.found = true;
							dh.encrypted = true;
							break;
						}
					}catch (MissingResourceException ec){
						// Click - we try the base.
					}
				}
				try{
					dh.returnObject = ((ResourceBundle) vectorBundle.elementAt(bundleIndex)).getObject(key);
					dh.found = true;
					break;
				} catch (MissingResourceException ev){
					// Click - we try the next layer.
				}
			}
		}
		

		if (!dh.found)
		{
			if (!key.equals("nextFile"))
			{
				if (log.isTraceEnabled()){
					log.trace("AEFBundle.handleGetObject() [base bundle file = "
								+ file
								+ "] missing resource : "
								+ key);
				}
			}

			throw new MissingResourceException(
				"Can't find resource for bundle AEFBundle[" + file + "], key " + key,
				"AEFBundle[" + file + "]",
				key);
			
			
		}
		
		/*
		 * Decrypt values of encrypted keys.  A value that decodes to itself was stored in clear.
		 */
		if (dh.decryptState){
			datumHolder dhDecrypt = new datumHolder();
			boolean suspectPassword = false;
			// The flag is true for values found under a suffixed key, suffixed keys, keys matching
			// encrypt_pattern, keys recorded in encryptedKeys, or every key when globalEncrypted is
			// set. Other values are returned without decoding.
			suspectPassword = dh.encrypted || isEncrypted(key,bundleIndex);
			if (suspectPassword){
				dh.setDecryptedReturnObject(rei.decode((String)dh.returnObject));
				if (!dh.equality){
					return dh.decryptedReturnObject;
				} else {
					if (!usedPasswordInClear){
						log.warn("Security: Property bundle " + file +  " contains at least one property (property " + key + ") that should be encrypted but is not.");
						usedPasswordInClear = true;
					}
				}
			}
		}
		
		return dh.returnObject;
	}
	
	/**
	 * Looks for keys across all bundles and overrides
	 * 
	 * @param key
	 * @return
	 * @throws MissingResourceException
	 */
	public ArrayList handleGetObjects(String key) throws MissingResourceException
	{
		ArrayList returnObjects = new ArrayList();
		
		// An override returns that single value and hides every bundle value. The "_encrypted" key
		// variants are never consulted here.
		Object returnObject = checkOverride(key);
		if (returnObject != null)
		{
			returnObjects.add(returnObject);
			
			return returnObjects;
		}
		
		int bundleSize = vectorBundle.size();
		// Values are collected oldest bundle first, which is the opposite of the order used by
		// handleGetObject.
		for (int i = 0; i < bundleSize; i++)
		{
			try
			{
				returnObject = ((ResourceBundle) vectorBundle.elementAt(i)).getObject(key);
				returnObjects.add(returnObject);
				
			}
			catch (MissingResourceException ev)
			{
			}
		}

		if (returnObjects.isEmpty())
		{
			if (!key.equals("nextFile"))
			{
				if (log.isTraceEnabled()){
					log.trace("AEFBundle.handleGetObjects() [base bundle file = "
								+ file
								+ "] missing resource : "
								+ key);
				}	
			}

			throw new MissingResourceException(
				"Can't find resource for bundle AEFBundle[" + file + "], key " + key,
				"AEFBundle[" + file + "]",
				key);
			
			
		}
		
		return returnObjects;
	}

	public void setOverride(HashMap override)
	{
		synchronized (lock)
		{
			this.override = override;
			// Overrides add keys, so the cached key set is dropped and rebuilt on the next
			// enumeration.
			keys = null;
		}
	}

	public HashMap getOverride()
	{
		HashMap override;
		
		synchronized (lock)
		{
			override = this.override;
		}
		
		return override;
	}

	public Iterator getOverrideKeys()
	{
		synchronized (lock)
		{
			if (override == null)
				return null;
			return (override.keySet()).iterator();
		}
	}

	public Object checkOverride(String key)
	{
		Object retVal = null;
		
		synchronized (lock)
		{
			if (override != null)
			{
				retVal = override.get(key);
			}
			
			if (retVal == null)
			{				
				// The factory-level override map is fetched again on every call, so changes made
				// there show up without rebuilding this bundle. An instance override takes
				// precedence over it.
				baseOverride = AEFBundleFactory.getOverride(file);
				if (baseOverride != null)
				{
					retVal = baseOverride.get(key);
				}
			}
		}
		
		return retVal;
	}

	public void removeOverride()
	{
		synchronized (lock)
		{
			override = null;
			keys = null;
		}
	}

	/**
	 * Returns the raw keys of all bundles and overrides, "_encrypted" suffixes included.
	 * 
	 * @return enumeration - all raw keys
	 */
	public Enumeration getKeysEncrypted()
	{
		synchronized (lock)
		{
			// getKeysEncrypted and getKeys share one keys cache. Whichever runs after the cache is
			// cleared decides whether it holds raw or stable names.
			if (keys == null)
			{
				keys = new Hashtable();
			
				int i;
	
				for (i = 0; i < vectorBundle.size(); i++)
				{
					Enumeration bundleKeys =
						((ResourceBundle) vectorBundle.elementAt(i)).getKeys();
	
					while (bundleKeys.hasMoreElements())
						keys.put(bundleKeys.nextElement(),dummy);
				}
				Iterator overrideKeys = getOverrideKeys();
				if (overrideKeys != null)
				{
					while (overrideKeys.hasNext())
					{
						keys.put(overrideKeys.next(), dummy);
					}
				}	
			}
					
			// This enumerates the shared keys cache while the lock is held only for this return,
			// not while callers iterate.
			return keys.keys();
		}
	}
	
	/**
	 * This is the leg that returns "pretty keys", with any "_encrypted" suffix removed.
	 * 
	 * @return enumeration - all keys by their stable names
	 */
	public Enumeration getKeys()
	{
		synchronized (lock)
		{
			if (keys == null)
			{
				keys = new Hashtable();
			
				int i;
	
				for (i = 0; i < vectorBundle.size(); i++)
				{
					Enumeration bundleKeys =
						((ResourceBundle) vectorBundle.elementAt(i)).getKeys();
	
					while (bundleKeys.hasMoreElements())
						buildUniformKeyList((String)bundleKeys.nextElement());
				}
				Iterator overrideKeys = getOverrideKeys();
				if (overrideKeys != null)
				{
					while (overrideKeys.hasNext())
					{
						buildUniformKeyList((String)overrideKeys.next());
					}
				}	
			}
					
			return keys.keys();
		}
	}
  /**
   * Provide a uniform key space.  Do not allow both MyKey and MyKey_encrypted.
   * We are trying to produce a stable list for other cloient software that does
   * not want to directly manage encryption.
   * @param testKey
   */
  private void buildUniformKeyList(String testKey){
    if (testKey.endsWith(ENCRYPTED_SUFFIX)){
      // Both "MyKey" and "MyKey_encrypted" collapse to one "MyKey" entry.
      keys.put(testKey.substring(0,testKey.indexOf(ENCRYPTED_SUFFIX)),dummy);
    } else {
      keys.put(testKey,dummy);
    }
  }

	/**
	 * @return the base file name this bundle was created with
	 */
	public String getFilename()
	{
		return file;
	}
 
    public String getConfigString(String key, String defaultValue)
    {
    	return getConfigString(key, defaultValue, null);
    }
	/*
	 * This is a chance to encapsulate while limiting or resricting access
	 * to direct or actual properties.  In some cases, this needs to return a String
	 * unconditionally.
	 */
    public String getConfigString(String key, String defaultValue, Log log)
    {
    	String value = defaultValue;
    	try
    	{
    		// getString goes through handleGetObject, so the value comes back decrypted where that
    		// applies.
    		value = getString(key);
    	}
    	catch (MissingResourceException mre1)
    	{
            if (log != null && log.isWarnEnabled())
            {
            	log.warn("Missing property: " + key);
            }
    	}
    	return value;
    }

    public String getConfigStringList(String key, String defaultValue, Log log)
    {
    	StringBuffer value = new StringBuffer();
    	try
    	{
    		ArrayList strings = handleGetObjects(key);
    		Iterator iter = strings.iterator();
    		while (iter.hasNext())
    		{
    			String string = (String)iter.next();
    			if (string != null)
    			{
    				string = string.trim();
    				value.append(string);
    				// Values are joined with commas without doubling a trailing comma. For
    				// example, "a", "b," and "c" give "a,b,c". When any value is missing, the
    				// result is the default instead.
    				if (iter.hasNext() && !string.endsWith(","))
    				{
    					value.append(",");
    				}
    			}
    		}
    	}
    	catch (MissingResourceException mre1)
    	{
    		value.append(defaultValue);
    		
            if (log != null && log.isWarnEnabled())
            {
            	log.warn("Missing property: " + key);
            }
    	}
    	
    	return value.toString();
    }

    public boolean getConfigBoolean(String key, boolean defaultValue)
    {
    	return getConfigBoolean(key, defaultValue, null);
    }
    public boolean getConfigBoolean(String key, boolean defaultValue, Log log)
    {
    	String value = getConfigString(key, String.valueOf(defaultValue), log);
    	// Any text other than a case-insensitive "true" gives false.
    	return Boolean.valueOf(value).booleanValue();
    }
    
    public int getConfigInteger(String key, int defaultValue)
    {
        return getConfigInteger(key, defaultValue, null);
    }
    public int getConfigInteger(String key, int defaultValue, Log log)
    {
    	int intValue = defaultValue;
    	String value = null;
    	try
    	{
    		value = getConfigString(key, String.valueOf(defaultValue), log);
    		// A value such as "12x" fails to parse, and the default is returned with a warning.
    		intValue = Integer.valueOf(value).intValue();
    	}
    	catch (NumberFormatException nfe)
    	{
            if (log != null && log.isWarnEnabled())
            {
            	log.warn("Invalid property: " + key + " = " + value);
            }
    	}		
    	return intValue;
    }
  

    /**
     * Looks up a property and publishes it as a system property.  When the property is missing,
     * a non-empty default is published instead; otherwise the existing system property is returned.
     * 
     * @param key
     * @param SystemPropKey
     * @param defaultValue
     * @return
     */
    public String getSysConfigString(String key, String SystemPropKey,String defaultValue)
    {
    	return getSysConfigString(key, SystemPropKey, defaultValue, null);
    }
	/*
	 * This is a chance to encapsulate while limiting or resricting access
	 * to direct or actual properties.  In some cases, this needs to return a String
	 * unconditionally.
	 */
    public String getSysConfigString(String key, String SystemPropKey, String defaultValue,
                                     Log log)
    {
    	String value = defaultValue;
    	try
    	{
    		value = getString(key);
           System.getProperties().put(SystemPropKey,value);
    	}
    	catch (MissingResourceException mre1)
    	{
            if (log != null && log.isWarnEnabled())
            {
            	log.warn("Missing property: " + key);
            }
            // When the property is missing and the default is null or empty, the system property
            // is left as it was and its current value is returned.
            if(value != null && value.length() > 0){
               System.getProperties().put(SystemPropKey,value);
            } else {
               value = System.getProperties().getProperty(SystemPropKey);
            }
    	}
    	return value;
    }
    
    
 
	/**
	 * Replaces the first %nodename% in a file name with the terminal number, the
	 * controller id or the host name, whichever is available first.
	 * @param inName
	 * @return outName
	 */
	public String replaceFileNameVariables(String inName) {
		String retVal = inName;


		// Only the first "%nodename%" is replaced.
		if (inName != null && inName.indexOf("%nodename%") >= 0) {
		  	String subVal = null;
				// Any error or missing class here is swallowed, so the next source is tried: the
				// terminal number, then the controller id, then the host name, then "".
				try {
					subVal = TerminalApplicationServices
							.getTerminalStatus().getTerminalNumber();
					subVal = subVal.trim();
				} catch (Throwable ignore) {
				}

			if (subVal == null) {
				try {
					subVal = ControllerApplicationServices.getControllerStatus()
														  .getControllerId();
					subVal = subVal.trim();
				} catch (Throwable ignore) {
				}
			}
			if (subVal == null) {
				try {
					subVal = InetAddress.getLocalHost().getHostName();
					subVal = subVal.trim();
				} catch (UnknownHostException uhe) {
				}
			}
			if (subVal == null) {
				subVal =  "";
			}
			// replaceFirst treats both arguments as regular-expression text, so a "$" or "\" in
			// subVal would be read as replacement syntax.
			retVal = retVal.replaceFirst("%nodename%", subVal);
		}
		return retVal;

	}
 
  
   /**
    * Here is where we have to suppress the display of data.
    * 
    * @return String
    */
   public String toString()
   {
      StringBuffer retVal = new StringBuffer(10000);
      String key = null;
      Enumeration  bundleKeys = getKeys();
      Object valueForKey = null;
      
      while (bundleKeys.hasMoreElements())
      {
         key = (String) bundleKeys.nextElement();
         try
         {
         	// Reading the value through handleGetObject decrypts it. Encrypted keys then have the
         	// value replaced by a run of '#' characters before it is appended.
         	valueForKey = handleGetObject(key);
         	if(isEncrypted(key)){
              valueForKey = ENCRYPTED_VALUE_MASK;
         	}
         }
         catch (MissingResourceException mre)
         {
         	valueForKey = "";
         }
         retVal.append("   [");
         retVal.append(key);
         retVal.append(" = ");
         
		   boolean notFound = true;
		   int i;
         
		   // A key is masked when it contains one of the names, compared case-sensitively, for
		   // example "db.Password". The mask wins over the value, even the '#' placeholder.
		   for (i = 0; i < textKeyList.size() && notFound; i++)
		   {
		      if(key.indexOf((String) textKeyList.get(i)) > -1)
		      {
				   notFound = false; 
		      }
		   }
         
		   if(notFound)
		   {
		      retVal.append(valueForKey);
		   }
		   else
		   {
		      // The for loop increments i once more after the match, so --i steps back to the
		      // matching index. For "db.Password", i ends at 1 and index 0 picks PASSWORD_MASK.
		      retVal.append((String) textValueList.get(--i));
		   }
         retVal.append("]");
		   retVal.append("\n");
      }
      
      retVal.append("\n" + "\n");
      
      return retVal.toString();
   }
	
	private static ArrayList getTextKey()
	{
		// The order must match getTextValue, because toString pairs the two lists by index.
		ArrayList tk = new ArrayList(3);
		tk.add(PASSWORD);
		tk.add(OVERRIDE_NUMBER);
		tk.add(USERNAME);
		return tk;
	} 

	
	private static ArrayList getTextValue()
	{
		ArrayList tv = new ArrayList(3);
		tv.add(PASSWORD_MASK);
		tv.add( OVERRIDE_NUMBER_MASK);
		tv.add(USERNAME_MASK);
		
		return tv;
	}
  
  /**
   * Used to determine is a key name represents a property and/or property filter patern that is flagged with "encrypted".
   * 
   * @param key - a key within the property file.
   * @return
   */
  public boolean isEncrypted(String key){
    return isEncrypted(key,-1);
  }
  
    /**
     * Used to determine is a key name represents a property and/or property filter patern that is flagged with "encrypted".
     * 
     * @param key - a key within the property file.
     * @param position - a detail property loading index.
     * @return
     */
    public boolean isEncrypted(String key,int position){
      if (key == null){
        return false;
      }
      try{
        // The suffix check ignores case, so "Key_ENCRYPTED" also counts as encrypted.
        if (key.toLowerCase().endsWith(ENCRYPTED_SUFFIX)){
          return true;
        }
        if (encrypt_pattern!=null) {
          // String.matches must match the whole key, not just a part of it.
          if (key.matches(encrypt_pattern)){
            return true;
          }
        }
        // Here is our super high level property that tells us every single thing would be encrypted.
        if (globalEncrypted){
          return true;
        }
        // encryptedKeys holds stable names, so both "key" and "key_encrypted" are recognised.
        if (this.encryptedKeys.containsKey(key)){
          return true;
        } else if (this.encryptedKeys.containsKey(key + ENCRYPTED_SUFFIX)){
          return true;
        }
        if (position != 0){
          return false;
        } return false;
      } catch (Exception e){
        // Any exception here, including one from the regular expression, is logged and the key is
        // reported as not encrypted.
        log.warn("Encrypt detection Exception: " + e.getMessage());
        return false;
      }
    }
    

    /**
     * Logs the keys this bundle treats as encrypted: every key when all keys
     * are encrypted, otherwise the collected encrypted keys.
     * 
     */
    protected void displayEncryptedKeys(){
      if (globalEncrypted){
        Enumeration keyEnum = getKeys();
        while(keyEnum.hasMoreElements()){
          String storedKey = (String) keyEnum.nextElement();
          log.info("Encrypted key: " + storedKey);
        }
      } else {
        Set combinedKeys = encryptedKeys.keySet();
        Iterator in = combinedKeys.iterator();
        while (in.hasNext()){
          String storedKey = (String) in.next();
          log.info("Encrypted key: " + storedKey);
        }
      }
    }

    /**
     * Helper method that returns a stored version of our encryptedKeys;
     * 
     * @return
     */
    protected HashMap getEncryptedKeys(){
      return encryptedKeys;
    }
    
    /**
     * We do this at many tiers of abstraction
     * 
     * @param key - property name
     * @param how - decryption flag
     * @return
     */
    protected String getString(String key,boolean how){
      return (String) handleGetObject(key,how);
    }
    
    protected String getRawKey(String key){
      return (String) handleGetObject(key,false);
    }
  
  
    
  /**
   * One decoder instance is shared by all bundles and created only once, under reiLock.
   */
  private static boolean checkDecryptorInstance(){
    synchronized(reiLock){
        if (rei == null){
          rei = RSSEncryptImpl.getInstance();
        }
    }
    return true;
  }
  
  protected boolean isGlobalEncrypted(){
    return globalEncrypted;
  }
  
  protected boolean isUsedPasswordInClear(){
    return usedPasswordInClear;
  }
  
  public static void main(String[] args){
    AEFBundle configBundle = null;
    try {
  
       configBundle = new AEFBundle("security");
     } catch (AEFException ae){
       
      }
  }
  
  static Class loadClass(String className)
  {
    try
    {
      return(Class.forName(className));
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  private class datumHolder{
    boolean found;
    boolean decryptState;
    boolean equality;
    boolean encrypted;
    int levelFound;
    Object returnObject;
    datumHolder(){
      found = false;
      decryptState = false;
      equality = false;
      encrypted = false;
      levelFound = -10;
      returnObject = null;
    }
    
    datumHolder(boolean decrypt){
      this();
      decryptState = decrypt;
    }
  
    private Object decryptedReturnObject;
  
    /**
     * @return Returns the decryptedReturnObject.
     */
    public Object getDecryptedReturnObject() {
      return decryptedReturnObject;
    }
    
    /**
     * Stores the decrypted value and records whether it equals the raw value.
     * 
     * @param decryptedReturnObject The decryptedReturnObject to set.
     */
    public void setDecryptedReturnObject(Object decryptedReturnObject) {
      this.decryptedReturnObject = decryptedReturnObject;
      // equality is true only when both values are non-null and equal as strings, meaning the
      // stored value was not encrypted. The cast assumes both values are Strings.
      if (this.decryptedReturnObject != null && this.returnObject != null){
        equality = ((String)this.decryptedReturnObject).equals((String)this.returnObject);
      } else {
        equality = false;
      }
    }
    
  }
}
