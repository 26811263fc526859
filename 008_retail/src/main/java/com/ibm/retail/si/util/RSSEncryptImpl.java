package com.ibm.retail.si.util;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Registry of RSSEncrypt implementations keyed by their identifier.
  * Encoding uses the default key, decoding selects the implementation
  * by the first two characters of the encoded string.
  */
public class RSSEncryptImpl implements RSSEncrypt, RSSSecurityInt 

{
    /**
     * Shared instance from getInstance; the public constructor still creates independent
     * registries.
     */
    public static RSSEncryptImpl rei = null;
    
    private static Log log = LogFactory.getLog(RSSEncryptImpl.class);
    private static final boolean DEBUGTRACE = false; 
    
    private hexUtils hexutil = new hexUtils();
    private final Hashtable keyCrypto = new Hashtable();
    
    /**
     * Mirrors whether keyCrypto is non-empty; encode and decode check this flag before the lookup.
     */
    private boolean hasKeys = false; // maintain a state to see if there are any implementations
    private String defaultKey = "99";
    
    static String copyright(){
        return "\n\n(C) Copyright Example Vendor 2004,2008. " +
                    "All Rights Reserved.\n\n";
    }
    
    public static synchronized RSSEncryptImpl getInstance() {
        if (rei == null) {
            rei = new RSSEncryptImpl();
        }
        return rei;
    }
    
    /**
     * Registers the stock encryptor and makes its identifier the default, so a new registry can
     * encode straight away.
     */
    public RSSEncryptImpl () 
    {
        super();
        
        // Set up a default encryptor and ID
        RSSEncrypt re = (RSSEncrypt)new RSSStockEncrypt();
            
        registerEncryptor(re);
        // now force default encoder to be key added
        defaultKey = re.getIdentifier();
    }
    
    /**
     * returns the current id to be used for encoding new strings
     */
    public String getIdentifier() 
    {
        return defaultKey;
    }
    
    /**
     * Sets the current identifier, which will also 
     * signal the current encoder to be used
     * @param newerKey new ID to be used for default encode mechanism
     */
    public void setIdentifier(String newerKey) {
        // A null or unregistered key leaves the current default in place, with only a warning for
        // the unregistered case.
        if (newerKey != null) {
            if (isRegisteredKey(newerKey)) {
                defaultKey = newerKey;
                log.info("Default encrypt key has been changed to: " + newerKey);
            } else {
                log.warn("Requested key: " + newerKey + " is not registered, cannot make default");
            }
        }
    }
    
    
    /**
     * Encodes a String and returns value
     * Will use default encryption key
     *
     * @param value
     * @return encoded string
     */
    public String encode(String value) 
    {
        return encode(value,defaultKey); 
    }
    
    /**
     * Encodes a string with a particular keyed value
     *
     * @param value
     * @param key
     * @return encode string
     */
    public String encode(String value,String key)
    throws IllegalArgumentException 
    {
        if(value == null) {
            return value;
        }
       
        if (hasKeys) 
        {
            RSSEncrypt externalDecrypt = (RSSEncrypt)keyCrypto.get(key); // fast lookup to get encryptor
            if (externalDecrypt != null) 
            {
                String encoded = externalDecrypt.encode(value);
                return encoded;
            }
            
        }
        
        throw new IllegalArgumentException("Supplied key: " + key + " not configured in Encryptor list");
        
    }
    
    
    /**
     * Attempts to register an external crypto mechanism. Requires that all external implementations
     * return a valid key. An encryptor already registered under the same key is replaced.
     *
     * @return boolean whether registration succeeded. Can't throw out exceptions since this can
     * be called by parties outside our direct control.
     * @param purebred RSSEncrypt encrypt implementation
     */
    public boolean registerEncryptor(RSSEncrypt purebred) 
    {
        // Any exception thrown by the implementation's getIdentifier or getEncryptorName is
        // swallowed and reported as false.
        synchronized (keyCrypto) {
            boolean success = false;
            
            if (purebred != null) 
            {
                try 
                {
                    String ident = purebred.getIdentifier();
                // A new encryptor with an existing identifier replaces the old one, so strings
                // encoded by the old one are then decoded by the new one.
                if (keyCrypto.containsKey(ident)) // key already exists!!
                {
                    RSSEncrypt oldKey = (RSSEncrypt)keyCrypto.remove(ident);
                    log.info("Replacing current Encrypt key: " + oldKey.getIdentifier() + " - " + oldKey.getEncryptorName());
                }
                keyCrypto.put(ident,purebred);
                log.info("Encrypt key added to list: " + ident + " - " + purebred.getEncryptorName());
                    
                hasKeys = true;
                success = true;
                
                } catch (Exception e) {
                    } 
                }
            return success;
        }
    }
    
    /**
     * Attempts to deregister an external crypto mechanism. If it is already removed, then no
     * error is thrown. Only currently registered external mechansims are allowed to be 
     * removed.
     */
    public boolean deregisterEncryptor(String keyIdentifier) 
    {
        synchronized (keyCrypto) {
            if (keyCrypto.containsKey(keyIdentifier))
            {
                RSSEncrypt oldKey = (RSSEncrypt)keyCrypto.remove(keyIdentifier);
                log.info("Deregistering Encrypt key: " + oldKey.getIdentifier() + " - " + oldKey.getEncryptorName());
                // Keeps hasKeys in step with the table so encode and decode stop trying once the
                // last key is gone.
                hasKeys = keyCrypto.isEmpty() ? false: true;
                return true;
            }
            else return false;
        }
    }
    
    
    /**
     * Deregisters all external implementations of crypto
     * Returns whether all keys could be removed or not
     */
    public boolean deregisterAll() 
    {
        synchronized (keyCrypto) {
            keyCrypto.clear();
        }
        
        hasKeys = false;
        log.info("All registered keys have been cleared");
        
        return true;
        
    }
    
    /**
     * Decrypts given string to plain. SHOULD NOT THROW AN EXCEPTION
     * If a null or non-registered identifier is encountered, then the
     * original String should be returned.
     *
     * @param encrypted encoded string to decrypt
     * @return decrypted string, or the original string
     */
    public String decode(String encrypted) 
    {
        
        // Strings shorter than two characters cannot carry an identifier and are returned
        // unchanged.
        if (encrypted == null || encrypted.length() < 2 ) 
        {
            return encrypted;
        }
        
        
        if (hasKeys) 
        {
            // the first two chars of a possibly encrypted string is the identification of our custom encrypt mechanism
            String sKey = encrypted.substring(0,2);
            RSSEncrypt externalDecrypt = (RSSEncrypt)keyCrypto.get(sKey); // fast lookup to get decryptor
            if (externalDecrypt != null) 
            {
                String decrypted = externalDecrypt.decode(encrypted);
                return decrypted;
            }
            
        }
        // Unknown prefixes fall through unchanged, so plain-text values decode to themselves.
        return encrypted;
    }
    
    /**
     * Returns the number of valid registered keys.
     *
     * @return int number of registered keys
     */
    public int getNumberOfRegisteredKeys() 
    {
        return keyCrypto.size();
    }
    
    /**
     * Returns true if there exists an @code RSSEncrypt purebred with an identifier matching the value passed in
     * Otherwise returns false
     *
     */
    public boolean isRegisteredKey(String key) 
    {
        return keyCrypto.containsKey(key);
    }
    
    /**
     * Returns true if there exists an @code RSSEncrypt purebred registered
     * @throws NullPointerException if the object passed in is null
     */
    public boolean isRegisteredKey(RSSEncrypt purebred) 
    throws NullPointerException 
    {
        if(purebred != null) 
        {
            return isRegisteredKey( purebred.getIdentifier() );
        }
        else 
        {
            // A null argument is rejected explicitly rather than looked up.
            throw new NullPointerException("RSSEncrypt object cannot be null");
        }
    }
    
    /**
     * returns the name of the encryptor registered under the default key
     */
    public String getEncryptorName() 
    {
        // Reports a fixed message when the default key has been deregistered.
        if ( isRegisteredKey(defaultKey)) 
        {
            RSSEncrypt externalDecrypt = (RSSEncrypt)keyCrypto.get(defaultKey); // fast lookup to get decryptor
            if (externalDecrypt != null) 
            {
                return externalDecrypt.getEncryptorName();
            }
            
        } 
        return "No key is registered";
    }
    
}
