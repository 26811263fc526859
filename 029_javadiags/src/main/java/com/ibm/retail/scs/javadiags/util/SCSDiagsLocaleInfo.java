/*
 * Picks a locale from the configured default locale ID and loads two resource bundles for it, one
 * of labels and one of error strings, which loadLabel and loadDisplayString then read by key.
 * loadLocale runs from the constructor and chooses among three cases: an empty ID uses the JVM
 * default locale, an ID without an underscore is replaced by en_US, and an ID with an underscore
 * is also made the JVM-wide default. getInstance hands out one lazily built shared instance,
 * though the public constructor allows others.
 */
package com.ibm.retail.scs.javadiags.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * class will be used to change the Locale information
 */

public class SCSDiagsLocaleInfo
{

    /**
     * Holds the string returned by the latest lookup from either bundle; the lookup methods are
     * synchronized because they write this shared field.
     */
    private String labels;
    private ResourceBundle resource;
    private ResourceBundle errorResource;
    /**
     * Ends up holding the locale string actually chosen, for example "en_US" in the second case or
     * the previous JVM default after a failed load in the third case.
     */
    private String languagePack;
    private String languageCode[];
    /**
     * Set only in the empty-ID case, to the JVM default at load time.
     */
    Locale defaultLocale;
    /**
     * The JVM default saved before the third case changes it, so a failed load can restore it.
     */
    Locale backupLocale;

    private Logger log = Logger.getLogger(this.getClass().getName());

    private static SCSDiagsLocaleInfo localeInfo = null;

    /**
     * Default constructor
     */
    public SCSDiagsLocaleInfo()
    {
        super();
        loadLocale();
    }

    /**
     * Returns the translated label for the given key
     */
    public synchronized String loadLabel(String compName)
    {
        // ResourceBundle.getString throws MissingResourceException when the key is absent from the
        // bundle and its parents; it is not caught here, so callers receive it.
        labels = resource.getString(compName);
        return labels;
    }

    /**
     * Returns the translated error string for the given key
     */
    public synchronized String loadDisplayString(String labelName)
    {
        labels = errorResource.getString(labelName);
        return labels;
    }

    /**
     * Loads the resource bundles for the configured locale
     */
    public void loadLocale()
    {
        // An empty string selects the JVM default; any other value is then checked for an
        // underscore.
        languagePack = SCSDiagsConfigLoader.getDefaultLocaleID();

        if (languagePack.equals(""))
        {
            defaultLocale = Locale.getDefault();
            languagePack = defaultLocale.toString();

            try
            {
                // The bundle locale is built from the default locale's language and country; the
                // country may be empty.
                resource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsStrings", new Locale(defaultLocale.getLanguage(), defaultLocale.getCountry()));
                errorResource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsErrorStrings", new Locale(defaultLocale.getLanguage(), defaultLocale.getCountry()));
                log.debug("loadLocale(): languagePack loaded successfully");
            }

            catch (MissingResourceException mre)
            {
                // Falls back to en_US; if these bundles are missing too, the exception escapes
                // from loadLocale and the constructor.
                resource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsStrings", new Locale("en", "US"));
                errorResource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsErrorStrings", new Locale("en", "US"));
                log.error("loadLocale(): MissingResourceException");
                log.error("Exception trace:",mre);
            }

        }
        else if (!languagePack.contains("_"))
        {
            // Any value without an underscore, such as "fr", is discarded and en_US is used
            // instead.
            languagePack = "en_US";
            languageCode = languagePack.split("_");

            try
            {
                resource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsStrings", new Locale(languageCode[0], languageCode[1]));
                errorResource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsErrorStrings", new Locale(languageCode[0], languageCode[1]));
                log.debug("loadLocale(): languagePack loaded successfully");
            }

            catch (MissingResourceException mre)
            {
                resource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsStrings", new Locale("en", "US"));
                errorResource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsErrorStrings", new Locale("en", "US"));
                log.error("loadLocale(): MissingResourceException");
                log.error("Exception trace:",mre);
            }

        }
        else
        {
            // "fr_CA" splits into language "fr" and country "CA"; parts after a second underscore
            // are ignored.
            languageCode = languagePack.split("_");
            try
            {
                backupLocale = Locale.getDefault();
                // Changing the default affects every later Locale.getDefault call in the JVM and
                // the fallback locale ResourceBundle.getBundle tries when an exact bundle is
                // missing; on success it stays changed.
                Locale.setDefault(new Locale(languageCode[0], languageCode[1]));
                resource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsStrings", new Locale(languageCode[0], languageCode[1]));
                errorResource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsErrorStrings", new Locale(languageCode[0], languageCode[1]));
                log.debug("loadLocale(): languagePack loaded successfully");
            }

            catch (MissingResourceException mre)
            {
                log.error("loadLocale(): MissingResourceException");
                log.error("Exception trace:",mre);
                // Restores the saved JVM default and loads both bundles for it; a failure during
                // this reload is not caught.
                Locale.setDefault(backupLocale);
                languagePack = backupLocale.toString();
                resource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsStrings", new Locale(backupLocale.getLanguage(), backupLocale.getCountry()));
                errorResource = ResourceBundle.getBundle("com.ibm.retail.scs.languagepack.SCSDiagsErrorStrings", new Locale(backupLocale.getLanguage(), backupLocale.getCountry()));
                log.error("loadLocale(): Locale is set to Default : " + languagePack);
            }
        }

    }

    /**
     * Gets the instance of SCSDiagsLocaleInfo
     * 
     * @return the instance of SCSDiagsLocaleInfo
     */
    public static SCSDiagsLocaleInfo getInstance()
    {
        // Creates the instance on the first call; later calls return the same object even if the
        // configured ID has since changed.
        if (localeInfo == null)
            localeInfo = new SCSDiagsLocaleInfo();
        return localeInfo;

    }
}
