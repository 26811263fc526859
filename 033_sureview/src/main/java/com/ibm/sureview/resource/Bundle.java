/*
 * Merges a chain of resource bundles into one ResourceBundle view. The constructor loads a base
 * bundle and then follows the names found under the IBMNextFile key, and after that under the
 * nextFile key. Each named bundle is appended to vectorBundle and its name to bundleNames. A name
 * already in bundleNames ends the chain, so a cycle stops. Lookups search the loaded bundles from
 * newest to oldest, so a later bundle overrides an earlier one. Key enumeration yields each
 * chained bundle's keys, then the base keys that no chained bundle defines.
 */
package com.ibm.sureview.resource;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class Bundle extends ResourceBundle
{
	private final static String copyrightNotice = "Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, "
		+ "5639-N74 (c) Copyright Example Vendor 1999, 2003  All Rights Reserved. US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Loaded bundles in load order; once the constructor has run, index 0 holds the base bundle.
	 */
	protected Vector vectorBundle;
	/**
	 * Bundle names at the same indexes as vectorBundle, used to detect a name that is already
	 * loaded.
	 */
	protected Vector bundleNames;
	
	public Bundle(String fileName)
	{
	    vectorBundle = new Vector();
	    vectorBundle.removeAllElements();
	    bundleNames = new Vector();
	    bundleNames.removeAllElements();
	    getBaseBundle(fileName);
	    try
	    {
	        // getString goes through handleGetObject, so the first link is searched for in every
	        // loaded bundle, newest first; a missing key throws and skips the loop.
	        String nextFile = getString("IBMNextFile");
	        while ( (nextFile != null) && (!bundleNames.contains(nextFile)))
	        {
    	        vectorBundle.addElement(getBundle(nextFile));
    	        bundleNames.addElement(nextFile);
    	        
                //Up to this point, lastElement is the same as nextFile
    	        nextFile = ((ResourceBundle)vectorBundle.lastElement()).getString("IBMNextFile");
	        }
	    }
	    catch (MissingResourceException mrex)
	    {
	    	//There may not be an IBMNextFile element in the file which is fine.
	    }
	    try
	    {
	        // This chain starts after the IBMNextFile chain, so its first nextFile value is
	        // searched for in all bundles loaded so far, the latest chained one first.
	        String nextFile = getString("nextFile");
	        while ( (nextFile != null) && (!bundleNames.contains(nextFile)))
	        {
    	        vectorBundle.addElement(getBundle(nextFile));
    	        bundleNames.addElement(nextFile);
    
                //Up to this point, lastElement is the same as nextFile
                nextFile = ((ResourceBundle)vectorBundle.lastElement()).getString("nextFile");                
	        }
	    }
	    catch (MissingResourceException mrex)
	    {
	    	//There may not be a nextFile element in the file which is fine.
	    }
	}
	
	/**
	 * Adds fileName only if it is not yet loaded; in the constructor bundleNames is still empty,
	 * so the base bundle is added. ResourceBundle.getBundle throws MissingResourceException when
	 * the bundle can't be found, and the constructor does not catch that call.
	 */
	protected void getBaseBundle(String fileName)
	{
	    //If bundleNames is empty, get base bndl
	    if (bundleNames.isEmpty())
	    {
	        vectorBundle.addElement(getBundle(fileName));
	        bundleNames.addElement(fileName);
	    }
	    //Check to see the fileName isn't already in the vector if it isn't
	    else if (!bundleNames.contains(fileName))
	    {
	        vectorBundle.addElement(getBundle(fileName));
	        bundleNames.addElement(fileName);
	    }
	    //else this is a loop, do nothing
	}
	
	public Object handleGetObject(String key) throws SureviewMissingResourceException
	{
	    Object returnObject = null;
	    int numElements = vectorBundle.size();
	    try
	    {
	        // The newest bundle is tried first. Example: with [base, A, B] and a key only in base,
	        // B fails here, then the loop tries B again, then A, then base, and returns base's
	        // value.
	        returnObject = ((ResourceBundle)vectorBundle.lastElement()).getObject(key);
	    }
	    catch (MissingResourceException e)
	    {
	        //look thru the other files
	        boolean found = false;
	        while ((numElements > 0) && (! found))
	        {
    	        try
    	        {
    	            returnObject = ((ResourceBundle)vectorBundle.elementAt(numElements-1)).getObject(key);
        	        found = true;
    	        }
    	        catch (MissingResourceException ev)
    	        {
    	            numElements--;
    	        }
	        }
	        if (!found)
	        {
                // Reached only after every bundle misses; the message is this bundle's toString,
                // with "Bundle" as the class name.
                throw new SureviewMissingResourceException(this.toString(), "Bundle", key);
	        }
	    }
	    return(returnObject);
	}

	public Enumeration getKeys()
	{
	    
	    // A single bundle's own keys are returned directly, and several bundles use the merged
	    // BundleEnumeration; each call replaces the shared bundleEnumeration field.
	    if (vectorBundle.size() > 1)
	    {
	        bundleEnumeration = new BundleEnumeration();
	    }
	    else
	    {
	        bundleEnumeration = ((ResourceBundle)vectorBundle.elementAt(0)).getKeys();
	    }
	    return(bundleEnumeration);
	}
	
	protected Enumeration bundleEnumeration;
	protected class BundleEnumeration implements Enumeration
	{
		final Enumeration parentKeys;
		Enumeration childKeys;
		Enumeration vectorElements = null;
		final Vector tempKeys;
		Object temp;

		public BundleEnumeration()
		{
			// Works on a copy so the base bundle can be split off: parentKeys holds the base keys
			// and tempKeys only the chained bundles. This needs at least two bundles, which
			// getKeys ensures.
			tempKeys = (Vector)vectorBundle.clone();
			parentKeys = ((ResourceBundle)tempKeys.elementAt(0)).getKeys();
			tempKeys.removeElementAt(0);
			vectorElements = tempKeys.elements();
			childKeys = ((ResourceBundle)vectorElements.nextElement()).getKeys(); 
		}

		/**
		 * temp holds the prefetched next key and hasMoreElements primes it, so hasMoreElements
		 * must be called before the first nextElement, which otherwise returns null.
		 */
		public boolean hasMoreElements() { 
			if (temp == null)
			{
				nextElement();
			}
			return(temp != null); 
		}

		/**
		 * Returns the prefetched key and prefetches the one after it: first the keys of each
		 * chained bundle in order, then the base keys.
		 */
		public Object nextElement() {
			Object returnVal = temp;
			// A bundle with no keys of its own is passed over.
			while (!childKeys.hasMoreElements() && vectorElements.hasMoreElements())
			{
				childKeys = ((ResourceBundle)vectorElements.nextElement()).getKeys();
			}
			if (childKeys.hasMoreElements())
			{
				temp = childKeys.nextElement();
			}
			else
			{
				temp = null;
				while (temp == null)
				{
					if (parentKeys.hasMoreElements())
					{
						temp = parentKeys.nextElement();
						Object temp2;
						temp2 = null;
						// A base key that any chained bundle also resolves is dropped, because the
						// chained value overrides it; only base keys are checked this way.
						for (int i = 0; (i < tempKeys.size()) && (temp2 == null); i++)
						{
							try {
							 temp2 = ((ResourceBundle)tempKeys.elementAt(i)).getObject((String)temp);
							} catch(MissingResourceException exp) { temp2 = null; }
						}

						if (temp2 != null)
						{
							temp = null;
						}
					}
					else
					{
						break; //temp is already null
					}
				}
			}
			return(returnVal);
		}
	}

}
