/*
 * Resolves a configuration value by name through a fixed chain: a JVM system property first, then
 * a resource bundle, then the first line of a `META-INF/services/<name>` resource from the system
 * class loader. The default bundle is built from the "dif" source once and kept in a static field.
 * On a 4690 system, the bundle factory also gets a suffixer carrying the store number and, on
 * terminals, the terminal number. The integer and default variants all wrap the string lookup, so
 * they follow the same order of sources.
 */
package com.ibm.retail.di.net;

import com.ibm.OS4690.util.OS4690Util;
import com.ibm.retail.si.util.AEFBundleFactory;
import com.ibm.retail.si.util.PropertySuffixer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Resources {
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
    /**
     * The class is looked up by name and stored in resourcesClass here. That field has no
     * initializer of its own, so the value assigned during this static initialization is kept.
     */
    static Log logger = LogFactory.getLog(
                            (Resources.resourcesClass == null ? 
                                                    (Resources.resourcesClass = classForName("com.ibm.retail.di.net.Resources"))
                                                    :
                                                    Resources.resourcesClass));
    /**
     * Loaded lazily by getPropertyBundle() and reused by later lookups. A null result or a thrown
     * exception leaves it null, so the next lookup tries to load the bundle again.
     */
    private static ResourceBundle cachedBundle = null;

    static Class resourcesClass;

    public static String getMessagingPropertiesSource() {
        return "dif";
    }
    public static String getMetaServicesPath() {
        return "META-INF/services/";
    }
    public static InputStream findResourceAsStream(String aResource) {
        return ClassLoader.getSystemResourceAsStream(aResource);
    }
    /**
     * Find a system value given its symbolic name. The default bundle name is null
     * @param aProperty The symbolic property name
     * @return The property value, or null if not defined
     */
    public static String findPropertyAsString(String aProperty) {
        return findPropertyAsString(null, aProperty);
    }
    /**
     * Find a system value given its symbolic name, using the default bundle if the
     * bundle name is null
     * @param aBaseBundle The bundle name, or null
     * @param aProperty The symbolic property name
     * @return The property value, or null if not defined
     */
    public static String findPropertyAsString(String aBaseBundle, String aProperty) {
        // A system property beats every other source, so a value set on the JVM command line
        // overrides both bundle and META-INF settings.
        String resource = System.getProperty(aProperty);
        if (resource != null)
            return resource;
        ResourceBundle bundle = null;
        try {
            if (null == aBaseBundle) {
                bundle = getPropertyBundle();
            } else {
                bundle = getPropertyBundle(aBaseBundle);
            }
            if (bundle != null) {
                // getString throws MissingResourceException for an absent key; it is caught below
                // and resource stays null, so the lookup falls through to META-INF.
                resource = bundle.getString(aProperty);
            }
        } catch (MissingResourceException mrE) {
              if (logger.isDebugEnabled())
                  logger.debug(
                          new StringBuffer()
                        .append("resources: lookup: [")
                        .append(aBaseBundle)
                        .append(", ")
                        .append(aProperty)
                        .append(": MissingResourceException]")
                        .toString());
        } catch (Exception e) {
            // Any other failure, such as a bundle that cannot be built, is only logged and also
            // falls through to the META-INF lookup.
            logger.debug(
                    new StringBuffer()
                  .append("Failed to load resource from properties chain [")
                  .append(aBaseBundle)
                  .append(", ")
                  .append(aProperty)
                  .append("]")
                  .toString(),
                  e
                  );
        }
        
        // For the property "a.b" this reads the resource "META-INF/services/a.b".
        if (null == resource) {
            // still not found...look in /META-INF
            String metaProperty = 
                (new StringBuffer())
              .append(getMetaServicesPath())
              .append(aProperty)
              .toString();
            
            try {
                InputStream in = null;
                // use the system class loader
                in = ClassLoader.getSystemResourceAsStream(metaProperty);
                if (in != null) {
                    // grab the first line
                    BufferedReader bReader = 
                        new BufferedReader(
                                    new InputStreamReader(in, "UTF-8"));
                    String line = bReader.readLine();
                    bReader.close();
                    // Only the first line is used. An empty first line counts as not found, so the
                    // method returns null.
                    if (line != null && !"".equals(line)) {
                        resource = line;
                    } // line != null
                } // in != null
            } catch (Exception e) {
                logger.warn("Failed to locate resource: " + aProperty + ": ", e);
            }// /META-INF services lookup
        } // resource == null
        
        return resource;
    }
    private static ResourceBundle getPropertyBundle() throws Exception {
        if (null == cachedBundle) {
            cachedBundle = getPropertyBundle(getMessagingPropertiesSource());
        } // bundle == null
        return cachedBundle;
    }
    /**
     * Can be utilized by implementors to get a bundle using the default configuration
     * @param baseBundle the source
     */
    public static ResourceBundle getPropertyBundle(String baseBundle) throws Exception {
        ResourceBundle bundle = null;
        PropertySuffixer suffixer = null;
        // add 4690 resolvers if needed
        if (OS4690Util.is4690()) {
            Vector v = new Vector();
            String storeNum = OS4690Util.getStoreNumber();
            if (storeNum != null)
                v.addElement(storeNum);
            logger.debug("resources: 4690 store number [" + storeNum + "]");
            if (OS4690Util.isTerminal()) {
                String terminalNum = OS4690Util.getTerminalNumber();
                if (terminalNum != null)
                    v.addElement(terminalNum);
                logger.debug("resources: 4690 terminal number [" + terminalNum + "]");
            }
            // When no number is known, the plain factory call is used instead of one with an empty
            // suffixer.
            if (v.size() > 0) {
                // The values are copied into a final array so the anonymous suffixer can return
                // it.
                final String[] suffixes = new String[v.size()];
                v.copyInto(suffixes);
                suffixer = 
                    new PropertySuffixer() {
                        public Object[] getSuffixes() { return suffixes; }
                     };
            }
        } // is4690?

        if (null == suffixer) {
            bundle = AEFBundleFactory.getBundle(baseBundle);
        } else {
            bundle = AEFBundleFactory.getBundle(baseBundle, suffixer);
        } // suffixer null?            
        return bundle;
    }
    
    /**
     * Returns null both when the property is not found and when its text is not an integer. For
     * example, "12a" logs a warning and yields null.
     */
    public static Integer findPropertyAsInt(String aProperty) {
        String resource = findPropertyAsString(aProperty);
        if (resource != null) {
            try {
                return new Integer(Integer.parseInt(resource));
            } catch (Exception e) {
                logger.warn("Failed to parse resource as integer", e);
                return null;
            }
        } // resource != null
        return null;
    }

    /**
     * The default replaces only a null result. An empty string, for example from a system
     * property, is returned as it is.
     */
    public static String findPropertyAsStringOrDefault(String aProperty, String aDefault) {
        String resource = findPropertyAsString(aProperty);
        if (resource == null)
            resource = aDefault;
        return resource;
    }
    /**
     * The default applies when the value is missing and also when it fails to parse as an integer.
     */
    public static Integer findPropertyAsIntOrDefault(String aProperty, int aDefault) {
        Integer resource = findPropertyAsInt(aProperty);
        if (resource == null)
            resource = new Integer(aDefault);
        return resource;
    }
    
    /**
     * Turns the checked ClassNotFoundException into an error, so it can be used inside the static
     * logger initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
