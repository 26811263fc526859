package com.ibm.retail.si.util;

import com.ibm.OS4690.ControllerApplicationServices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class holds the SSL parameters used by socket connections.
 * <p>
 * The @see isEnable method is used to determine if SSL is going to be used.
 * </p>
 * <p>
 * It is modelled as a singleton and must be obtained prior to use.
 * <p>
 * 
 */
public class SSLParms {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor"
			+ "\n5639-P49,5724-I03"
			+ "\n(C) Copyright Example Vendor 2004,2008. All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication or"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor."
			+ "\n\n";
	
	private static final Log log = LogFactory.getLog(SSLParms.class);

	/**
	 * SSL provider IBMJSSE
	 */
	public static final String JSSE = "IBMJSSE";

	/**
	 * SSL provider IBMJSSE2
	 */
	public static final String JSSE2 = "IBMJSSE2";

	/**
	 * SSL provider IBMJSSEFIPS
	 */
	public static final String FIPS = "IBMJSSEFIPS";

	/**
	 * Default SSL provider which is currently IBMJSSE
	 */
	public static final String DEFAULT = JSSE;

	/**
	 * Selects the key store
	 */
	public static final String KEYS = "KEY";

	/**
	 * Selects the trust store
	 */
	public static final String TRUST = "TRUST";

	public static final String DEFAULT_MARKER = "DEFAULT";

	public static final String DISABLE_SSL = "NOSSL";

	public static final String GUI_SEARCH_NAME = "GUI";

	private static String sslAlias = null;

	public static final String[] SSL4690_FILE_PATH = {
		"c:\\adx_idt1\\","\\"};
	
	public static final String SSL4690_FILE = "ssl.pro";

	public static final String[] keyNames = { "AEF.enable", "AEFIO.enable",
			"RMA.enable", "DEFAULT.enable" };

	public int count = 0;

	/**
	 * True if we are running on a 4690 systems, false otherwise
	 */
	private static boolean system4690 = false;

	/**
	 * True if we have already checked for 4690 status
	 */
	private static boolean system4690Tested = false;

	/**
	 * The singleton instance
	 */
	private static SSLParms instance = null;

	public static Hashtable htnames = new Hashtable();

	public static SSLSetup current = null;

	public static boolean firstDisable = true;

	private static String prefix = null;

	private KeyStore keyStore = null;

	/**
	 * When true, trace and debug messages are also written to standard out
	 */

	private static boolean sslTest = false;

	static Class sslParmsClass;

	/**
	 * Return the singleton starting instance
	 * 
	 * @return
	 */
	synchronized public static SSLParms getInstance() {
		if (instance == null)
			instance = new SSLParms();
		return instance;
	}

	synchronized public static SSLSetup configureSSL() {
		return configureSSL(DEFAULT_MARKER);
	}

	/**
	 * Synchronized on the class, so configuration, the shared alias and the cache are updated by
	 * one caller at a time. A null, empty or blank marker falls back to DEFAULT_MARKER.
	 */
	synchronized public static SSLSetup configureSSL(String marker) {

		String localMarker = (marker == null) ? DEFAULT_MARKER : marker.trim();

		SSLSetup sslConstruct = null;

		if (localMarker.equals(""))
			localMarker = DEFAULT_MARKER;
		if (isTraceEnabled()) {
			trace("SSL config started for " + localMarker);
		}
		// If the marker equals the alias left by the previous call, the last setup is returned as
		// is. sslAlias holds the resolved alias from the bundle, not the marker that was asked
		// for.
		if (sslAlias != null && sslAlias.equalsIgnoreCase(localMarker)) {
			// then we set the current, and exit
			if (isTraceEnabled()) {
				trace("SSL already configured for " + localMarker);
			}
			return current;
		} else {
			setSslAlias(localMarker);
		}

		// Setups are cached by marker, so each marker is built only once per JVM.
		if (getSslAlias() != null && htnames.containsKey(localMarker)) {
			// we've loaded this one already
			if (isTraceEnabled()) {
				trace("SSL config contained in hashtable for " + localMarker);
			}
			current = (SSLSetup) htnames.get(localMarker);
			return current;
		}

		// at this point we are going to add them by hand
		sslConstruct = new SSLSetup(localMarker);

		// The NOSSL marker never reads the bundle. It caches a default SSLSetup and returns it.
		if (localMarker.equals(DISABLE_SSL)) {
			// we turn it off
			htnames.put(localMarker, sslConstruct);
			if (firstDisable && isTraceEnabled())
				trace("SSL setting NO SSL configuration in hashtable");

			current = sslConstruct;
			return sslConstruct;
		}

		AEFBundle sslBundle = null;

		try {
			// Any exception from here to the catch, including a missing "ssl" bundle, leaves
			// sslBundle null. The setup is then cached with its default values and no properties
			// are read.
			sslBundle = AEFBundleFactory.getBundle("ssl");



            /**
             * Check for 4690 override files
             */
            // this overrides all other settings and
            // must be used on 4690 controller and clients
            boolean found = true;
            // ssl.pro is read only on 4690. Its values go into the bundle override map, so they
            // take priority over the bundle's own entries.
            if (isSystem4690()) {
                PropertyMgr pm = null;
                boolean fileFound = false;
                String ssl_lookup = null;

                // The paths are tried in order, and the first ssl.pro that opens wins. A
                // FileNotFoundException just moves on to the next path.
                for (int location = 0; location < SSL4690_FILE_PATH.length; location++) {
                    try {
                        ssl_lookup = SSL4690_FILE_PATH[location] + SSL4690_FILE;

                        if (log.isTraceEnabled())
                            log.trace("Looking for :" + ssl_lookup);
                        pm = new PropertyMgr(ssl_lookup);
                        fileFound = true;

                        log.info(
                                "SSL override file found :" + ssl_lookup);
                        break;
                    } catch (FileNotFoundException fnfe) {
                        // okay to fail
                    }
                }

                if (fileFound) {
					/*
					 * after reading the file, we load the selection
					 * properties into the override hashmap, this allows us to
					 * override certain values during run time. Currently, this
					 * overrides the defaults, and what ever else is defined.
					 */

                    HashMap hs = sslBundle.getOverride();

                    // Only the keys listed in keyNames are copied from ssl.pro. Keys absent from
                    // the file keep any override that is already there.
                    for (int k = 0; k < keyNames.length; k++) {
                        String locals = pm.getProperty(keyNames[k], null);
                        if (locals != null) {

                            if (hs == null)
                                hs = new HashMap();

                            hs.put(keyNames[k], locals);
                            found = true;
                        }

                    }

                    if (found) {
                        StringBuffer retVal = null;
                        sslBundle.setOverride(hs);
                        Iterator overrideKeys = sslBundle
                                .getOverrideKeys();
                        if (overrideKeys != null) {
                            retVal = new StringBuffer(100);
                            retVal.append("\n\nOverrides\n\n");
                            while (overrideKeys.hasNext()) {

                                String x = (String) overrideKeys.next();

                                retVal.append("[" + x + "=" + (String) hs.get(x)
                                        + "]\n");
                            }
                            log.info(retVal);
                            retVal = null;
                        }

                    }
                    hs = null;
                    pm.dispose();
                    pm = null;
                } else {
                    if (log.isTraceEnabled())
                        log.trace("SSL override file: ssl.pro was not found.");
                }
            }


		} catch (Exception e) {
			log.warn("No SSL property file found. Clear text");
		}
		
		
		// Two-step lookup. The marker, stored as sslAlias, is turned into "<marker>.alias", and
		// that property's value becomes the alias for every later property. For example, marker
		// "AEF" reads "AEF.alias", and if that gives "RMA", the next read is "RMA.enable".
		if (sslBundle != null) {
			
			if ( isTraceEnabled() ) {
				trace("SSL alias: " + marker );			
				trace("SSL looking for: " + getFullProperty(getSslAlias(),"alias"));
			}
			
			// If "<marker>.alias" is missing, sslAlias becomes null and the else branch below
			// leaves SSL off.
			setSslAlias(sslBundle.getConfigString(getFullProperty(getSslAlias(),
					"alias"), null));


			if ( isTraceEnabled() )
				trace("SSL double lookup alias " + getSslAlias());

			if (sslAlias != null) {
				setSslAlias(sslAlias.trim());

				if ( isTraceEnabled() ) {
					trace("SSL alias is set to " + sslAlias);
				}
				// Several markers can point to one alias. A setup already built for that alias is
				// shared and also cached under this marker.
				if (htnames.containsKey(sslAlias)) {
					if ( isTraceEnabled() )
						trace("SSL config already loaded for " + localMarker);
					current = (SSLSetup) htnames.get(sslAlias);
					htnames.put(localMarker, current);
					return current;
				}

				// SSL stays off unless "<alias>.enable" is true. When it is off, none of the other
				// properties are read.
				sslConstruct.setEnable(sslBundle.getConfigBoolean(getFullProperty(
						getSslAlias(), "enable"), false));
				
				if ( isTraceEnabled() )
					trace("SSL enable is  " + getFullProperty(
						getSslAlias(), "enable") + " : " + sslConstruct.isEnable());

				if (sslConstruct.isEnable()) {
					sslConstruct.setSslDebug(sslBundle.getConfigBoolean(
							getFullProperty(getSslAlias(), "debug"), false));
					sslConstruct.setClientClientAuthentication(sslBundle
							.getConfigBoolean(getFullProperty(getSslAlias(),
									"ClientAuthentication"), false));
					sslConstruct.setSecurityLevel(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), "SecurityLevel"), "LOW"));
					// CipherSuite is read only when SecurityLevel is something other than LOW. At
					// LOW it stays unset.
					if (!sslConstruct.getSecurityLevel().equals("LOW")) {
						sslConstruct.setCipherSuite(sslBundle.getConfigString(
								getFullProperty(getSslAlias(), "CipherSuite"),
								null));
					}
					sslConstruct.setProvider(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), "provider"), DEFAULT));
					sslConstruct.setProtocol(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), "protocol"), "TLS"));
					// prefix is static and is worked out only once per JVM. Every later alias uses
					// the same key and trust property names.
					if (prefix == null) {
						prefix = "";
						if (isSystem4690()) {
							prefix = "Server";
							// Prefixes by platform: a 4690 controller uses "Server", a 4690
							// non-controller uses "GUI", "GUI1" or "GUI2", and anything else uses
							// "". For example, with alias "AEF" on a client, the first read is
							// "AEF.GUIKeyFileName".
							if (!ControllerApplicationServices.isController()) {
								File f = null;
								boolean isControl = false;
								prefix = "GUI";
								int inc_file = 0;
								// At most three prefixes are tried. The first one whose
								// KeyFileName names an existing file is kept. A null name makes
								// new File throw, and that attempt is skipped.
								while (inc_file < 3) {
									try {
										if (inc_file > 0)
											prefix = "GUI" + inc_file;
										sslConstruct.setKeyFileName(sslBundle.getConfigString(getFullProperty (
												getSslAlias(),
												prefix + "KeyFileName"),
												null));
										/*
										 * this is a sanity check that the key
										 * file for this prefix exists
										 */
										f = new File(sslConstruct.getKeyFileName());
										if (f != null && f.exists()) {
											isControl = true;
											f = null;
											break;
										}
									} catch (Exception e) {
										// it's okay we may not exist
									}
									inc_file++;
								}
								// If none of them matched, prefix is left at the last one tried
								// ("GUI2").
								if (!isControl)
									log
											.error("Couldn't find the required RSSKEY path");
							}
							log.info("SSL keys are 4690 " + prefix + " based.");
						} else {
							log.info("SSL keys are external to 4690 ");
						}
					}
					// The key file name is read again with the final prefix. This overwrites
					// whatever the probe loop set.
					sslConstruct.setKeyFileName(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), prefix
									+ "KeyFileName"), null));
					sslConstruct.setKeyPassword(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), prefix
									+ "KeyPassword"), null));
					sslConstruct.setKeyUserName(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), prefix
									+ "KeyUserName"), null));
					sslConstruct.setTrustFileName(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), prefix
									+ "TrustFileName"), null));
					sslConstruct.setTrustUserName(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), prefix
									+ "TrustUserName"), null));
					sslConstruct.setTrustPassWord(sslBundle.getConfigString(
							getFullProperty(getSslAlias(), prefix
									+ "TrustPassword"), null));

					// The trust store is set as JVM-wide system properties, so the last alias
					// configured with a TrustFileName applies to every default SSL context.
					if (sslConstruct.getTrustFileName() != null) {

						try {
							log
									.debug("SSL Initialization: Setting Trust name and password");
							System.setProperty("javax.net.ssl.trustStore",
									sslConstruct.getTrustFileName());
							System.setProperty("javax.net.ssl.trustStorePassword",
									sslConstruct.getTrustPassWord());
						} catch (Exception e) {
							log
									.error("SSL Socket initialization: Cannot set Property: "
											+ e.getMessage());
						}
					}

				}
				// ssl is enabled...

			} else {
				// we have failed to load our alias
				log.warn("Cannot locate requested ssl alias: " + marker);
				log.warn("Defaulting to NON-SSL");
			}

		} // then we have found the ssl bundle

		// Providers are initialised whatever the outcome, including the bundle-missing and
		// alias-missing paths. The resolved alias is recorded on the setup before it is cached.
		current = sslConstruct;

		// SSL is set up so lets go and do the providers
		sslConstruct.initProviders();
		sslConstruct.setSslAlias(sslAlias);
		htnames.put(localMarker, sslConstruct);
		current = sslConstruct;
		return sslConstruct;
	}

	/**
	 * Creates a keystore on the supplied sets given the assumption that
	 * getProvider() returns a valid provider
	 * 
	 * @param sets
	 *            -
	 * @return - keystore based on keyfiles
	 * @throws KeyStoreException
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 */
	synchronized public KeyStore createKeystore(SSLSetup sets)
			throws KeyStoreException, IOException, NoSuchAlgorithmException,
			CertificateException {

		// Loads the key store (KEYS), not the trust store.
		return createKeystore(sets, KEYS);
	}

	/**
	 * Creates a keystore on the supplied sets given the assumption that
	 * getProvider() returns a valid provider
	 * 
	 * @param sets
	 *            -
	 * @param type -
	 *            do you want to key or a trust
	 * @return - keystore based on keyfiles
	 * @throws KeyStoreException
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 */
	synchronized public KeyStore createKeystore(SSLSetup sets, String type)
			throws KeyStoreException, IOException, NoSuchAlgorithmException,
			CertificateException {

		// Always a JKS store, whatever provider the setup names. The result also replaces the
		// instance's keyStore field.
		keyStore = KeyStore.getInstance("JKS");
		// Any type other than KEYS selects the trust file and trust password.
		String kfName = type.equals(KEYS) ? sets.getKeyFileName() : sets
				.getTrustFileName();
		String kfPwd = type.equals(KEYS) ? sets.getKeyPassword() : sets
				.getTrustPassWord();

		try {
			keyStore.load(new FileInputStream(kfName), kfPwd.toCharArray());
		} catch (NoSuchAlgorithmException nsa) {
			log
					.warn("SSL " + type + ": " + kfName
							+ " is corrupt or Algorithm incorrect");
			throw nsa;
		} catch (IOException ioe) {
			log.warn("SSL " + type + ": " + kfName
					+ " is corrupt or cannot be found");
			throw ioe;
		} catch (CertificateException ce) {
			log.warn("SSL " + type + ": " + kfName
					+ " has a Certificate error");
			log.warn(ce.getMessage());
			throw ce;
		} catch (NullPointerException npe) {
			if (kfName == null) {
				log.warn("SSL " + type + ": Supplied KeyFilename is null");
			} else {
				log.warn("SSL " + type + ": " + kfName
						+ " has an incorrect or null password error");
			}
			// The message does not distinguish the two cases; only the warning logged above does.
			throw new CertificateException("Keystore file could not be opened");
		}

		return keyStore;
	}

	/**
	 * Return convenient access keystore
	 * 
	 * @return - valid KeyStore
	 */
	public KeyStore getKeyStore() {
		return keyStore;
	}

	/**
	 * Allows you to set the keystore used to hold the key data from SSL
	 * 
	 * @param keyStore
	 *            -
	 */
	public void setKeyStore(KeyStore keyStore) {
		this.keyStore = keyStore;
	}

	// /////////////
	// Properties
	// /////////////

	/**
	 * Are we running on a 4690 system?
	 * 
	 * @return - true if the 4690 controller services are available
	 */
	public static boolean isSystem4690() {

		// special code for determining if we were running under the 4690 OS
		// we only do this once
		// then this is kept static for rest of application

		if (!system4690Tested) {
			try {
				ControllerApplicationServices.isController();
				system4690 = true;
			} catch (Throwable t) {
				// not running on system
				// which is OK
			}
			system4690Tested = true;
		}
		return system4690;
	}

	/**
	 * This method is used to return a tagged property. Basically, it borrows
	 * the level concept of properties to return a desired property
	 * 
	 * @param sslAlias
	 *            -
	 * @param tag -
	 *            searched for on first attempt
	 * @return - the property name relative the sslAlias, or relative to
	 *         the default
	 */

	private static String getFullProperty (String sslAlias,String tag) {

		// Builds "<alias>.<tag>", or "default.<tag>" when the alias is null. For example, ("AEF",
		// " enable ") gives "AEF.enable". The tag is trimmed, but the alias is not.
		String retval = null;
		if ( sslAlias != null )
			retval = sslAlias + "." + tag.trim();
		else
			retval = "default." + tag.trim();
		
		return retval;
	}

	/**
	 * 
	 * @return - all known setups
	 */
	static public Hashtable getSSLSetups() {

		// Returns the live cache, not a copy. Changes made through it affect later lookups.
		return htnames;
	}

	/**
	 * This method is used to return the ssl start setting
	 * 
	 * @param alias
	 *            - a null value results in the default setting
	 * @return - @see com.ibm.retail.si.util.SSLSetup object
	 * 
	 */
	synchronized static public SSLSetup getSSLData(String alias) {

		SSLSetup retval = null;
		// A null alias maps to DEFAULT_MARKER. Anything not yet cached is built through
		// configureSSL, which also makes it the current setup.
		String marker = (alias == null) ? DEFAULT_MARKER : alias.trim();

		if (htnames.containsKey(marker)) {
			retval = (SSLSetup) htnames.get(marker);
		} else {
			retval = configureSSL(marker);
		}

		return retval;
	}

	/**
	 * Get the key file name
	 * 
	 * @return Returns the keyFileName.
	 */
	public String getKeyFileName() {

		// This and the instance accessors below delegate to current. configureSSL or getSSLData
		// must have run first, otherwise current is null.
		return current.getKeyFileName();
	}

	/**
	 * Set the key file name
	 * 
	 * @param keyFileName
	 *            The keyFileName to set.
	 */
	public void setKeyFileName(String keyFileName) {
		current.setKeyFileName(keyFileName);
	}

	/**
	 * Get the key password
	 * 
	 * @return Returns the keyPassword.
	 */
	public String getKeyPassword() {

		return current.getKeyPassword();
	}

	/**
	 * Set the key password
	 * 
	 * @param password
	 *            The keyPassword to set.
	 */
	public void setKeyPassword(String password) {
		current.setKeyPassword(password);
	}

	/**
	 * Get the key user name
	 * 
	 * @return Returns the keyUserName.
	 */
	public String getKeyUserName() {

		return current.getKeyUserName();
	}

	/**
	 * Set the key user name
	 * 
	 * @param username
	 *            The keyUserName to set.
	 */
	public void setKeyUserName(String username) {
		current.setKeyUserName(username);
	}

	/**
	 * Get the security level, LOW by default
	 * 
	 * @return Returns the securityLevel.
	 */
	public String getSecurityLevel() {

		return current.getSecurityLevel();
	}

	/**
	 * Set the security level
	 * 
	 * @param securityLevel
	 *            The securityLevel to set.
	 */
	public void setSecurityLevel(String securityLevel) {
		current.setSecurityLevel(securityLevel);
	}

	/**
	 * Checks for the LOW security level
	 * 
	 * @return if Security level is Low
	 */
	public boolean isSecurityLow() {
		// The comparison is exact and case-sensitive against "LOW".
		return current.getSecurityLevel().equals("LOW");
	}

	/**
	 * Built by provider
	 * 
	 * @return Returns the cipherSuite if it exists
	 */
	public String getCipherSuiteString() {

		return current.getCipherSuiteString();
	}

	/**
	 * Used with SSLEngine
	 * 
	 * @return Returns the cipherSuite.
	 */
	public String[] getCipherSuite() {

		return current.getCipherSuite();
	}

	/**
	 * Sets the cipher suite
	 * 
	 * @param cipherSuite
	 *            The cipherSuite to set.
	 */
	public void setCipherSuite(String cipherSuite) {
		current.setCipherSuite(cipherSuite);
	}

	/**
	 * Get the trust filename
	 * 
	 * @return Returns the trustFileName.
	 */
	public String getTrustFileName() {

		return current.getTrustFileName();
	}

	/**
	 * Set the trust file name
	 * 
	 * @param trustFileName
	 *            The trustFileName to set.
	 */
	public void setTrustFileName(String trustFileName) {
		current.setTrustFileName(trustFileName);
	}

	/**
	 * Get the Trust user name
	 * 
	 * @return Returns the trustUserName.
	 */
	public String getTrustUserName() {

		return current.getTrustUserName();
	}

	/**
	 * Set the trust user name
	 * 
	 * @param trustUserName
	 *            The trustUserName to set.
	 */
	public void setTrustUserName(String trustUserName) {
		current.setTrustUserName(trustUserName);
	}

	/**
	 * Get the trust password
	 * 
	 * @return Returns the trustPassWord.
	 */
	public String getTrustPassWord() {

		return current.getTrustPassWord();
	}

	/**
	 * Set the trust password
	 * 
	 * @param trustPassWord
	 *            The trustPassWord to set.
	 */
	public void setTrustPassWord(String trustPassWord) {
		current.setTrustPassWord(trustPassWord);
	}

	/**
	 * Is SSL enabled for this connection. This is a property that will dictate
	 * if SSL is to be used
	 * 
	 * @return Returns the enable.
	 */
	public boolean isEnable() {

		return current.isEnable();
	}

	/**
	 * Enable the use of SSL
	 * 
	 * @param enable
	 *            The enable to set.
	 */
	public void setEnable(boolean enable) {
		current.setEnable(enable);
	}

	/**
	 * Determines if SSL will authenticate the client
	 * 
	 * @return Returns the clientClientAuthentication.
	 */
	public boolean isClientClientAuthentication() {

		return current.isClientClientAuthentication();
	}

	/**
	 * Determines if client authentication is required
	 * 
	 * @param clientClientAuthentication
	 *            The clientClientAuthentication to set.
	 */
	public void setClientClientAuthentication(
			boolean clientClientAuthentication) {
		current.setClientClientAuthentication(clientClientAuthentication);
	}

	/**
	 * Gets the provider to be used to create the correct keystore object
	 * 
	 * @return Returns the provider.
	 */
	public String getProvider() {

		return current.getProvider();
	}

	/**
	 * Set the provider for use
	 * 
	 * @param provider
	 *            The provider to set.
	 */
	public void setProvider(String provider) {
		current.setProvider(provider);
	}

	public String getDefaultProvider() {
		return current.getDefaultProvider();
	}

	/**
	 * Sets the protocol to be used
	 * 
	 * @param protocol
	 */
	public void setProtocol(String protocol) {
		current.setProtocol(protocol);
	}

	/**
	 * Gets the protocol to be used
	 * 
	 * @return protocol
	 */
	public String getProtocol() {
		return current.getProtocol();
	}

	/**
	 * Get the current SSL alias, as set by configureSSL(.) or by the
	 * setSslAlias(.) method
	 * 
	 * @return Returns the current SSL alias.
	 */
	public static String getSslAlias() {

		return sslAlias;
	}

	/**
	 * Set the current SSL alias for the SSL configuration.
	 * 
	 * @param alias
	 *            The SSL alias to set.
	 */
	static public void setSslAlias(String alias) {

		sslAlias = alias;
	}

	public boolean isCiphersConfigured() {
		return current.isCiphersConfigured();
	}

	public void setCiphersConfigured(boolean value) {
		current.setCiphersConfigured(value);
	}

	public void buildCipherChain(String[] possibleCiphers) {

		current.buildCipherChain(possibleCiphers);
	}
	
	public boolean isSslDebug() {
		return current.isSslDebug();
	}

	public void setSslDebug(boolean sslDebug) {
		current.setSslDebug(sslDebug);
	}

	/**
	 * 
	 * @return Returns true if TRACE is enabled
	 * 
	 */
	private static boolean isTraceEnabled() {
		if (sslTest) {
			return true;
		}
        return log.isTraceEnabled();
	}

	/**
	 * 
	 * @param msg
	 *            -
	 */
	private static void trace(String msg) {
		// When sslTest is set, messages are echoed to standard out even if the logger would drop
		// them.
		if (sslTest || log.isTraceEnabled()) {
			if (sslTest) {
				System.out.println(msg);
			}
			log.trace(msg);
		}
	}

	/**
	 * 
	 * @param msg
	 *            -
	 */
	private static void debug(String msg) {
		if (sslTest || log.isDebugEnabled()) {
			if (sslTest) {
				System.out.println(msg);
			}
			log.debug(msg);
		}
	}

	/**
	 * Test main
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		SSLParms sslp = getInstance();

		/*
		 * This statement will read which ever ssl alias came in.
		 */
		SSLParms parms = sslp;
		// Configures the "AEF" marker and prints whether SSL ended up enabled.
		SSLSetup ssl = parms.configureSSL("AEF");

		System.out.println("SSL is : " + ssl.isEnable());
		System.out.println("This system is a 4690: " + sslp.isSystem4690());

		ssl = null;
		sslp = null;

	}
	
	static Class classForName(String className) {
		try {
			// The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError that
			// keeps the same message.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		
	}

}
