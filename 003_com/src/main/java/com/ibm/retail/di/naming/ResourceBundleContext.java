package com.ibm.retail.di.naming;

import com.ibm.retail.di.net.Resources;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * An implemenation of the context interface supported by the contents of a
 * resource bundle lookup. This is used by default by the ContextFactory
 * Searches are performed first on the Context then on the resource bundle.
 */

public class ResourceBundleContext extends ContextImpl implements Context {
	private ResourceBundle bundle;
	private String bundleName;

	/**
	 * Constructs a new context and loads the supplied resource bundle using the
	 * {@link Resources#getPropertyBundle(String)} method.
	 * 
	 * @param aBundleName
	 *            the name of the resource bundle to load
	 * @throws NamingException
	 *             if an exception occurs loading the bundle
	 */
	public ResourceBundleContext(String aBundleName) throws NamingException {
		bundleName = aBundleName;
		try {
			// Any failure, including an unchecked one, is wrapped with its cause kept.
			bundle = Resources.getPropertyBundle(aBundleName);
		} catch (Exception e) {
			throw new NamingException("Failed to read resource bundle", e);
		}

	}

	// If there is an object in the context with this name, return it, else
	// return the corresponding resource from the bundle
	public Object lookup(String aName) {
		// Entries bound at runtime take precedence over bundle entries with the same name.
		Object obj = super.lookup(aName);
		if( null == obj) {
            try {
                // ResourceBundle throws MissingResourceException for an unknown key; the catch
                // below turns that into a null result, matching the Context contract.
                obj = bundle.getObject(aName);
                if( obj != null) {
                    if (logger.isDebugEnabled())
                            logger.debug(
                                "context: lookup: ["
                                    + bundleName
                                    + ", "
                                    + aName
                                    + "="
                                    + obj
                                    + "]");                
                }
            }
            catch(MissingResourceException mrE) {
            }
            catch (Exception e) {
			    // Other bundle errors are logged at debug level only, and lookup returns null.
			    logger.debug(e);
            }
        }
		return obj;
	}

	public String[] list() {
		// Bundle keys come first, followed by the names bound at runtime.
		Enumeration e = bundle.getKeys();
		Vector v = new Vector();

		while (e.hasMoreElements()) {
			v.addElement(e.nextElement());
		}
		// A name present both in the bundle and bound at runtime appears twice in the result.
		String[] dynamicList = super.list();
		for (int i = 0; i < dynamicList.length; i++) {
			v.addElement(dynamicList[i]);
		}

		String[] keys = new String[v.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = (String) v.elementAt(i);
		}
		return keys;
	}
}
