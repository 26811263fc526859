package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.util.RSSEncrypt;
import com.ibm.retail.si.util.RSSEncryptImpl;
import com.ibm.retail.si.util.RSSSecurityInt;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The encyptor object to use for all encryption of passwords.
 * Use getEncImpl() to retrieve it. getSecEncId() returns the identifier
 * that marks the start of an encrypted string.
 */
public class RegisterSecEnc {
    /** RMA copyright notiation. */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    // Log instance.
    private static Log log = LogFactory.getLog(RegisterSecEnc.class);
    // The implementation.
    private static RSSEncryptPBEJCEImpl rmaEncImpl = null;
    
    
    /**
     * Initialize the implementation
     */
    public static synchronized void register() {
        // Initialization happens once. The method is synchronized so concurrent callers do not
        // build two instances.
        if (rmaEncImpl == null) {
            if (log.isDebugEnabled()) {
                log.debug("Initializing encode/decode implementation.");
            }
            RSSSecurityInt enc = RSSEncryptImpl.getInstance();
            // Password, algorithm and salt here must stay identical, or strings encoded earlier
            // can no longer be decoded.
            byte[] s = { 0, 0, 0, 0, 0, 0, 0, 0 };
            try {
                rmaEncImpl = new 
                    RSSEncryptPBEJCEImpl("PBE_PASSWORD_PLACEHOLDER", 
                      RSSEncryptPBEJCEImpl.MD5_DES, s);
            } catch (Exception x) {
                if (log.isErrorEnabled()) {
                    log.error ("Exception creating RMA encode/decode implementation.", x);
                }
            }
            // This also runs when construction failed. In that case null is registered, rmaEncImpl
            // stays null, and the next call tries again.
            enc.registerEncryptor(rmaEncImpl);
        }
    }
    
    
    /**
     * Get the implementation from the register. Will also initialize the 
     * registered implementation.
     * 
     * @return the instance of RSSEncrypt
     */
    public static RSSEncrypt getEncImpl() {
        register();
        // This is null if construction of the encryptor failed.
        return rmaEncImpl;
    }

    /** 
     * Get the identifier for RMA's encryption.
     * @return secure encoding identifier.
     */
    public static String getSecEncId() {
        register();
        // This relies on register() having created rmaEncImpl.
        return rmaEncImpl.getIdentifier();
    }
}
