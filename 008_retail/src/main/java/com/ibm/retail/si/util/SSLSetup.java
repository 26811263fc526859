package com.ibm.retail.si.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class holds the parameters and contexts used to create
 * SSL Sockets for the different jsse providers.
 * 
 */ 
public class SSLSetup {
  
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n5639-P49,5724-I03\n(C) Copyright Northwind Corp. 2004,2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Northwind Corp.\n\n";

  private static final Log log = LogFactory.getLog(SSLSetup.class);
  
  
   /**
   * A legal provider allowed string
   */
  public static final String JSSE        = "IBMJSSE";
  
   /**
   * A legal provider allowed string
   */
  public static final String JSSE2       = "IBMJSSE2";
  
   /**
   * A legal provider allowed string
   */
  public static final String FIPS        = "IBMJSSEFIPS";
  
    
   /**
   * A legal provider allowed string
   */
  public static final String DEFAULT     = JSSE;
  
   /**
   * Legal providers array
   */
  private String[] legalProviders = 
  {JSSE, JSSE2, FIPS, DEFAULT};
  
   /**
   * Provider classes, in the order of the legal providers array
   */
  private String[] legalProvidersClasses = 
  {"com.ibm.jsse.IBMJSSEProvider",      // JSSE
   "com.ibm.jsse2.IBMJSSEProvider2",    // JSSE2
   "com.ibm.fips.jsse.IBMJSSEFIPSProvider", // FIPS
   "com.ibm.jsse.IBMJSSEProvider"};         // DEFAULT
  
  
   /**
   * A legal protocol allowed string
   */
  public static final String TLS         = "TLS";
  
   public static final String SSL_TLS    = "SSL_TLS";
  
   /**
   * Legal protocols array
   */
  private String[] legalProtocols = 
  {TLS, SSL_TLS};
  
   /**
   * A legal security allowed string
   */
  public static final String SSL_LOW     = "LOW";
  
   /**
   * A legal security allowed string
   */
  public static final String SSL_MEDIUM  = "MEDIUM";
  
   /**
   * A legal security allowed string
   */
  public static final String SSL_HIGH    = "HIGH";
 
   /**
   * Legal security array
   */
  private String[] legalSecurity = 
  {SSL_LOW, SSL_MEDIUM, SSL_HIGH};
  
   /**
   * A legal Suite allowed string
   */
  public static final String SSL_MD5     = "MD5";
  
   /**
   * A legal Suite allowed string
   */
  public static final String SSL_DES    = "DES";
   /**
   * A legal Suite allowed string
   */
  public static final String SSL_TRIPLEDES     = "3DES";
  
   /**
   * A legal Suite allowed string
   */
  public static final String SSL_RC4     = "RC4";
   
  /**
   * A legal Suite allowed string
   */
  public static final String SSL_SHA     = "SHA";
  
   /**
   * legalCiphers array
   */
  private String[] legalCiphers = 
  {SSL_MD5, SSL_DES, SSL_TRIPLEDES, SSL_RC4,SSL_SHA};

  /**
   * valid securityLevel 
   */
  private String securityLevel = "";
  
  /**
   * valid cipherSuites
   */
  private String cipherSuites = "";

   /**
   * contexts of a particular cipherSuite case;
   * cipherSuite when set to null uses all the ciphers available from the provider
   */
  private String[] cipherSuite = null;
    
  /** provider keys filename */
  private String keyFileName = "";
  
  /** provider keys password */
  private String keyPassword = "";

  /* provider password may be encrypted so this tells us the user name
     used for performing the signon in order to decrypt */
  private String keyUsername = "";
  
  /** provider truststore filename */
  private String trustFileName = "";
  /** provider truststore user name */
  private String trustUserName = "";
  /** provider truststore user password */
  private String trustPassWord = "";
  
  /**
   * The protocol used to initialize the context 
   */
  private String protocol = TLS;
  
  /**
   * The selected jsse provider, checked against the valid providers
   */
  private String provider = DEFAULT;
  
  /** the SSL Provider that will be installed at runtime */
  private Provider nextProvider = null;
  
  /** the default provider we used*/
  private String defaultProvider = "";
  
  /** the slot the provider is installed in*/
  private int providerSlot = -1;
  
  /**
   * alias or name used to represent something to do with the ssl construct
   * created. This is mostly used to describe which instance of the security is
   * performed against.
   */
  private String alias = "DEFAULT";  // defaults to default alias
  
  
  /**
   * Flag to indicate if SSL connections are allowed
   */
  private boolean enable = false;
  
  /**
   * Flag to indicate if we have client client authentication
   */
  private boolean clientClientAuthentication = false;
  
  /**
   * Flag to indicate if we have requested SSL debugging
   */
  private boolean sslDebug = false;
  
  
  // key and trust stores
  private KeyStore keyStore   = null;
  private KeyStore trustStore = null;
  
  /** client trust managers */
  private TrustManager[] tm = null;
  /** server trust managers */
  private TrustManager[] serverTm = null;
  
  private boolean CiphersConfigured = false;
  private boolean descriptor = false;
  
  // Pointers to the factories, keep for destruction 
  private KeyManagerFactory kmf = null;
  private TrustManagerFactory tmf = null;
  
  
  /**
   * constructors
   */
  
  // return an empty SSLSetup object with the default alias
  public SSLSetup() { }
  
  // return an empty SSLSetup object with a provided alias
  public SSLSetup(String alias) {
    this.alias = prettyUp(alias, true, false);   // keep alias case
  }
  
  /**
   * Methods
   */
  
  
  /***
  *   Routine to execute setup prior to starting the creation of SSLSockets. 
  *   The purpose is to install the selected provider.
  */
  
  public void initProviders() {
    
    // Nothing is installed and no provider is chosen until SSL is enabled, so defaultProvider
    // stays "" until then.
    if (!enable) return;   // nothing to install
    

    log.debug("SSL provider: " + getProvider());
    
    // Determine provider to use
    defaultProvider = getProvider().toUpperCase();
    String selectedProvider = null;
    int prov = 0;   // keep for messages
    for (prov = 0; prov < legalProviders.length; prov++) {
      if (defaultProvider.equals(legalProviders[prov])) {
        selectedProvider = legalProvidersClasses[prov];
        break;
      }
    }
    // When no entry matches, the loop has run to the end and prov equals legalProviders.length, so
    // indexing with it here throws ArrayIndexOutOfBoundsException. In practice setProvider only
    // stores legal values, so the search normally succeeds.
    if (selectedProvider == null){
      // never found a match, so use the default
      log.warn("No provider supplied, defaulting to " + legalProviders[prov]);
      defaultProvider = legalProviders[prov];
      selectedProvider = legalProvidersClasses[prov];
    }
      
    // Try to create the provider by invoking its constructor.. 
    Class proc = null;
    Constructor cons = null;
    try {
      proc = Class.forName(selectedProvider);
    } catch (ClassNotFoundException cnf) {
      log.warn("Could not find provider " + selectedProvider + " in classpath");
      // Use the JSSE provider of this JVM instead.
      Provider[] jvmProviders = Security.getProviders("SSLContext." + getProtocol());
      if (jvmProviders != null) defaultProvider = jvmProviders[0].getName();
      return;
    }
    try {
      cons = proc.getConstructor((Class[]) null);
    } catch (NoSuchMethodException nsm) {
      log.warn("Could not locate constructor for provider " + selectedProvider);
      return;
    }
    try {
      nextProvider = (Provider)cons.newInstance((Object[])null);
    } catch (InstantiationException ie) {
       log.warn("Could not Instantiate " + selectedProvider);
       return;
    } catch (IllegalAccessException iae) {
      log.warn("Illegal Access to " + selectedProvider);
      return;
    } catch (InvocationTargetException ite) {
      log.warn("Could not invoke constructor in " + selectedProvider);
      return;
    }
    // Security.addProvider returns -1 when a provider of that name is already registered; that
    // case is logged and not treated as an error.
    providerSlot = Security.addProvider(nextProvider);
    if (providerSlot < 0) {
      // provider is already present
      log.debug("SSL provider: " + defaultProvider + " Already present");
    } else {
      log.info("SSL provider: " + defaultProvider + " installed in slot: " + getProviderSlot());
    }    
    return;
  }  
  
  /**
   * Routine to validate that a configured value is legal
   * returns false if something not correct was found
   * @param options the String [] array of legal values
   * @param entry the string containing what was just set to be verified
   * @param ident identifer used for messaging
   * 
   */
  public boolean verifyOptions(String[] options, String entry, String ident) {
    // check all the input parms well
    String find = entry;
    if (entry == null) find = "__null__";
    
    for (int k = 0; k < options.length; k++) {
      if (options[k].equals(find)) {
        return true;       // legal, all is good
      }
    }
    
    // at this point we can assume the entry was not correct
    // Build a complete list of legal values to print 
    StringBuffer sb = new StringBuffer(100);
    for (int k = 0; k < options.length; k++) {
      if (k > 0) sb.append(","); // don't put a leading comma
      sb.append(options[k]);   
    }
    
    // print warnnings
    log.warn("" + find + " is not a valid option for set " + ident);
    log.warn("Allowed values are: " + sb.toString());
    
    return false;
  }
    
  /**
   * simple routine to handle the uppercase/lowercase issue.
   * 
   */
  private String prettyUp(String target, boolean convertNull) {
    return prettyUp(target, convertNull, true);  // default to uppercase
  }
  
  /**
   * convertNull true returns null for null input, false returns "". Every caller in this class
   * passes true, so a null reaches the field or check unchanged.
   */
  private String prettyUp(String target, boolean convertNull, boolean Upper) {
    if (target != null) {
       if (Upper) {
         return target.trim().toUpperCase();
       } else {
         return target.trim(); // preserve case
       }
    } else {
      if (convertNull == false) return "";
      else return null;
    }
  }
  
  /**
   * getter/setters
   */ 

  // the alias for this connection
  public String getSslAlias() {
    // A null alias only comes from setSslAlias(null) or the constructor with null, and it is
    // reported as DEFAULT_NOSSL.
    if (alias == null) {
      alias = "DEFAULT_NOSSL";
    }
    return alias;
  }
  
  public void setSslAlias(String alias) {
    this.alias = prettyUp(alias, true, false); // no ucase
  }
  
  // the provider used for this connection
  public String getDefaultProvider() {
    return defaultProvider;
  }
  public void setDefaultProvider(String defaultProvider) {
    this.defaultProvider = prettyUp(defaultProvider, true, false); // no ucase
  }
  
  
  
  /**
   * The protocol used to initialize the context 
   */
  public String getProtocol() {
    return protocol;
  }
  
  /**
   * The value is upper-cased before the check, so "tls" is accepted as TLS, while null or an
   * unknown protocol falls back to TLS with a warning.
   */
  public void setProtocol(String Protocol) {
    String optionSelected = prettyUp(Protocol, true);
    if (verifyOptions(legalProtocols, optionSelected, "Protocols")) {
      protocol = optionSelected;
    } else {
      log.warn("Illegal SSL Protocol selected, defaulting to " + TLS);
      protocol = TLS;   // invalid protocols here get reset to defaults
    }
  }
  
  /**
   * The The slot in which the active security provider is installed
   */
  public int getProviderSlot() {
    return providerSlot;
  }
  public void setProviderSlot(int providerSlot) {
    this.providerSlot = providerSlot;
  }

  // returns the securityLevel: LOW, MEDIUM or HIGH
  public String getSecurityLevel() {
    return securityLevel;
  }
  
  /**
   * Returns whether security level set to "LOW"
   * 
   * @return <code>true</code> if low, <code>false</code>
   *         if medium or high.
   */
  public boolean isSecurityLow() {
    return ((securityLevel != null) && (securityLevel.equals(SSL_LOW)));
  }
  
  /**
   * An illegal or null level is stored as LOW, the first entry of legalSecurity, and is not
   * rejected.
   */
  public void setSecurityLevel(String securityLevel) {
    String optionSelected = prettyUp(securityLevel, true);
    if (verifyOptions(legalSecurity, optionSelected, "Security")) {
      this.securityLevel = optionSelected;
    } else {
      log.warn("Illegal Security Level selected, defaulting to " + legalSecurity[0]);
      this.securityLevel = legalSecurity[0];   // defaults to LOW
    }
  }
  
   /**
    * returns the first configured cipherSuite,
    * or null when all cipherSuites of the provider are enabled
    */
   
   public String getCipherSuiteString() {
     // When non-null the array always has at least one entry, because rebuildCipherList sets it to
     // null for an empty list.
     if (cipherSuite != null) 
       return cipherSuite[0];
     else
       return null;
   }
   
  // returns the configured cipherSuites, null when all are enabled
  public String[] getCipherSuite() {
    return cipherSuite;
  }
  
  public void setCipherSuite(String ciphers) {

    // The whole string is upper-cased before splitting, so suite names are matched in upper case
    // from here on.
    String optionSelected = prettyUp(ciphers, true);
    
    String item;   // to be used later
    
    if (optionSelected != null) {
      StringTokenizer st = new StringTokenizer(optionSelected, ",");     // CipherSuite items are delimited by ","  e.g. "SSL_RSA_WITH_NULL_MD5, SSL_RSA_WITH_NULL_SHA"
      // This placeholder is replaced by rebuildCipherList. If the list ends up empty, for instance
      // from the input "," , cipherSuite becomes null, which means all ciphers.
      cipherSuite = new String[1];  // create a dummy for now, no wildcarding   
      LinkedList ll = new LinkedList();  // holds our candidates and eliminates possible duplicates
      
      while (st.hasMoreTokens()) {
        item = st.nextToken().trim();  // trim any whitespace
        
        if (sslDebug) log.info("CipherSuite candidate: " + item);
        
        // check for the old wildcard, don't do any more processing
        if (item.equals("*")) {
          log.info("CipherSuite Wildcard detected: " + item);
          cipherSuite = null;   // default is to use ALL ciphers
          ll = new LinkedList();
          break;
        } 
        
        // An underscore is the only test for a full suite name. These names skip the legalCiphers
        // check and are only removed when duplicated.
        if (item.indexOf("_") > -1) {        // looks like a legal CipherSuite
          // CipherSuite looks ok, accept it, unless its a duplicate
          if (checkDuplicates(ll, item)) {   // true if no duplicates found
            ll.add(item);                    // add the valid suite
            if (sslDebug) log.info("CipherSuite accepted: " + item);
          } else {
            // skip duplicates
            log.info("Duplicate Cipher Suite requested: " + item);
          } 
        } else {   // no underscore
          if (verifyOptions(legalCiphers, item, "CipherSuite"))  { 
            cipherSuites = item;                        // set the string
            if (sslDebug) log.info("CipherSuite accepted: " + item);
            descriptor = true;                          // indicates we have found a "Main" CipherSuite value
            ll.add(item);                               // add the item
          } else {
            // Throw in a bogus cipher here, so that socket creates will fail and the proper message will show
            log.warn("Illegal Cipher Suite selected:" + item + ", socket will fail to be created.");
            // The "invalid" suffix keeps a rejected descriptor out of the descriptor path and
            // makes sure no provider suite matches it, so socket creation fails instead of falling
            // back to all ciphers. For example, "AES" becomes "AESinvalid".
            cipherSuites = item = item + "invalid";
            if (checkDuplicates(ll, item)) {
              ll.add(item);                             // add the item             
            }
          }  
        }
      }
      log.info("Cipher Suite initial configuration completed: ");
      rebuildCipherList(ll);
    } else {    // it was null
      cipherSuite = null;
    }
    
    if (cipherSuite == null) {
      log.info("All SSL Cipher Suites for this provider are enabled.");
    } else {
      if (sslDebug) {           
        log.info("Cipher suites that have been configured:");
        for (int point = 0; point < cipherSuite.length; point++) {
          log.info(" " + (point + 1) + ": " + cipherSuite[point]);
        }
      }
    }
  }

  private boolean checkDuplicates(LinkedList ll, String item) {  
    boolean flag = true;   // innocent until proven guilty
    // lets check to see if we already have it
    for (int iterate = 0; iterate < ll.size(); iterate++) {
      String x = (String) ll.get(iterate);
      if (x.equals(item)) {
        flag = false;
        break;
      }
    }
    return flag;
  }
  
  /**
   * Only Strings are ever added to the list, so the cast does not fail. The array keeps the order
   * in which entries were added.
   */
  private void rebuildCipherList(LinkedList ll) {
    if (ll.size() > 0) {
      try {
        Object[] cipherNames = ll.toArray();
        cipherSuite = new String[cipherNames.length];       // create room for new one
        for (int k = 0; k < cipherNames.length; k++) {
          cipherSuite[k] = (String) cipherNames[k];
        }
      } catch (Throwable t) {
        log.error("Exception: " + t.getMessage());
      }
    } else {
      cipherSuite = null;
    }
  }
  
  /**
   * @return Returns the CiphersConfigured.
   */
  public boolean isCiphersConfigured() {
    return CiphersConfigured;
  }
  /**
   * @param CiphersConfigured The CiphersConfigured to set.
   */
  public void setCiphersConfigured(boolean CiphersConfigured) {
    this.CiphersConfigured = CiphersConfigured;
  }
  
  /*
   * This method gives the opportunity for just-in-time configuration of a cipher list
   * against the ciphers supported by the provider.
   * 
   * This method should only be called once. 
   * 
   * If we have not had a descriptive "normal" cipher, just keep the configured set.
   * If the user is wanting ALL ciphers by setting '*' in the original list then
   * nothing is done.
   */
  public synchronized void buildCipherChain(String[] possibleCiphers) {
      
    // CiphersConfigured makes this run only once, and a null cipherSuite means all provider
    // ciphers are kept. Calling setCipherSuite again afterwards does not clear the flag, so the
    // new list is never matched against the provider.
    if (CiphersConfigured) return;       // don't reset
    if (cipherSuite == null) return;
     
    CiphersConfigured = true;   // prevent duplicate processing
    
    // we have some ciphers only if descriptor is set
    if (descriptor) {
      // Set entries in possibleCiphers that contain a requested value
      // into the chain, no duplicates allowed
      
      boolean foundIt;  // control variable
      int index;        // conrtol variable
      LinkedList ll = new LinkedList();
      
      for (int point = 0; point < cipherSuite.length; point++) {
        // check each value in thecipherSuite list
        foundIt = false;     // assume we do not have a match yet
        index = 0;
        while (index < possibleCiphers.length) {
          // An exact match (ignoring case) adds that cipher and stops scanning for this entry. Any
          // other cipher that merely contains the entry is added and scanning goes on, so "RC4"
          // pulls in every provider suite whose name includes "RC4" in upper case, because indexOf
          // is case sensitive.
          if (!possibleCiphers[index].equalsIgnoreCase(cipherSuite[point])) {
            if (possibleCiphers[index].indexOf(cipherSuite[point]) > -1) {
              // found at least a partial
              if (checkDuplicates(ll, possibleCiphers[index])) {
                ll.add(possibleCiphers[index]);              // grab a cipher we have
              }
              foundIt = true;
            }  
            index++;
          } else {
            if (checkDuplicates(ll, possibleCiphers[index])) {
              ll.add(possibleCiphers[index]);    // grab a cipher we have
            }
            foundIt = true;
            break;
          }
        }  
        // A requested entry that matches nothing is passed through unchanged, so the provider
        // rejects it later and the failure shows up when the socket is created.
        if (foundIt == false) {
          // we have not found a match for our requested cipher suite.
          // Add what is in cipherSuite to the chain so the connection fails
          ll.add(cipherSuite[point]);
          log.warn("Invalid cipher requested.. SSL connection will fail: " + cipherSuite[point]);
        }
      }
      rebuildCipherList(ll); 
    }
  }
  
  // simple get/setters
  public String getKeyFileName() {
    return keyFileName;
  }
  public void setKeyFileName(String keyFileName) {
    this.keyFileName = prettyUp(keyFileName, true, false);
  }
  
  public String getKeyPassword() {
    return keyPassword;
  }
  public void setKeyPassword(String keyPassword) {
    this.keyPassword = prettyUp(keyPassword, true, false);
  }
  
  public String getKeyUserName() {
    return keyUsername;
  }
  public void setKeyUserName(String keyUsername) {
    this.keyUsername = prettyUp(keyUsername, true, false);
  }
  
  public String getTrustFileName() {
    return trustFileName;
  }
  public void setTrustFileName(String trustFileName) {
    this.trustFileName = prettyUp(trustFileName, true, false);
  }
  
  public String getTrustUserName() {
    return trustUserName;
  }
  public void setTrustUserName(String trustUserName) {
    this.trustUserName = prettyUp(trustUserName, true, false);
  }
  
  public String getTrustPassWord() {
    return trustPassWord;
  }
  public void setTrustPassWord(String trustPassWord) {
    this.trustPassWord = prettyUp(trustPassWord, true, false);
  }

  

  public String getProvider() {
    return provider;
  }
  /**
   * Upper-casing happens before the check, so "ibmjsse2" is accepted and an unknown value becomes
   * IBMJSSE.
   */
  public void setProvider(String provider) {
    String optionSelected = prettyUp(provider, true);
    if (verifyOptions(legalProviders, optionSelected, "Provider")) {
      this.provider = optionSelected;
    } else {
      log.warn("Illegal provider selected, defaulting to " + DEFAULT);
      this.provider = DEFAULT;   // defaults to JSSE
    }
  }
  
  public boolean isEnable() {
    return enable;
  }
  public void setEnable(boolean enable) {
    this.enable = enable;
  }
  
  public boolean isClientClientAuthentication() {
    return clientClientAuthentication;
  }
  public void setClientClientAuthentication(boolean clientClientAuthentication) {
    this.clientClientAuthentication = clientClientAuthentication;
  }
  
  public boolean isSslDebug() {
    return sslDebug;
  }
  public void setSslDebug(boolean sslDebug) {
    this.sslDebug = sslDebug;
  }
  
  public KeyStore getKeyStore() {
    return keyStore;
  }
  
  /**
   * Any type other than "KEYS", including other case forms, selects the trust store. A null type
   * throws NullPointerException.
   */
  public KeyStore getKeyStore(String type) {
    if (type.equals("KEYS")) {
      return keyStore;
    } else {
      return trustStore;
    }
  }
  
  public void setKeyStore(KeyStore keyStore) {
    setKeyStore(keyStore, "KEYS");
  }

  public void setKeyStore(KeyStore keyStore, String type) {
    if (type.equals("KEYS")) {
      this.keyStore = keyStore;
    } else {
      this.trustStore = keyStore;
    }
  }
  
  public void setKeyManagerFactory(KeyManagerFactory kmf) {
    this.kmf = kmf;
  }
  
  public KeyManagerFactory getKeyManagerFactory() {
    return kmf;
  }
  
  public void setTrustManagerFactory(TrustManagerFactory tmf) {
    this.tmf = tmf;
  }
  
  public TrustManagerFactory getTrustManagerFactory() {
    return tmf;
  }
  
  public TrustManager[] getTrustManager() {
    return tm;
  }
  
  public void setTrustManager(TrustManager[] ts) {
    this.tm = ts;
  }            
  
  public TrustManager[] getServerTrustManager() {
    return serverTm;
  }
  
  public void setServerTrustManager(TrustManager[] ts) {
    this.serverTm = ts;
  }            
  
  /**
   * Only the factory references are dropped here; the stores and trust managers are kept.
   */
  public void dispose() {
    kmf = null;
    tmf = null;
  }
  
}
