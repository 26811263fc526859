// Stand-in for com.installshield.util.LocalizedStringResolver of the installer runtime (not served).
package com.installshield.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 * Stand-in for com.installshield.util.LocalizedStringResolver of the installer runtime (not
 * served): a string of a resource bundle in the default locale; the key when there is none.
 */
public class LocalizedStringResolver {
    public static String resolve(String bundle, String key) {
        try {
            return ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
